/*
 * Exposes nine views of a details header layout, including two image views and two plain-View
 * gradients. It also holds the ExtrasTopDetailsViewModel that a subclass supplies through
 * setViewModel. The views are set once at construction, while the model arrives later and reads as
 * null until then.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that DetailsVamTopDetailsBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class DetailsVamTopDetailsBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView detailsTopVamDetailsHeader;

  @NonNull
  public final android.widget.ImageView detailsTopVamDetailsImage;

  /**
   * A plain View, so only View methods are available without a cast; the same holds for the left
   * gradient below.
   */
  @NonNull
  public final android.view.View detailsTopVamDetailsImageBottomGradient;

  @NonNull
  public final android.view.View detailsTopVamDetailsImageLeftGradient;

  @NonNull
  public final android.widget.TextView detailsTopVamDetailsMovieTitle;

  @NonNull
  public final android.widget.RelativeLayout detailsTopVamDetailsMovieTitleLayout;

  @NonNull
  public final android.widget.TextView detailsTopVamDetailsSummary;

  @NonNull
  public final android.widget.TextView detailsTopVamDetailsVamTitle;

  @NonNull
  public final android.widget.ImageView detailsTopVamTitleImage;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel mViewModel;

  protected DetailsVamTopDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView detailsTopVamDetailsHeader, android.widget.ImageView detailsTopVamDetailsImage, android.view.View detailsTopVamDetailsImageBottomGradient, android.view.View detailsTopVamDetailsImageLeftGradient, android.widget.TextView detailsTopVamDetailsMovieTitle, android.widget.RelativeLayout detailsTopVamDetailsMovieTitleLayout, android.widget.TextView detailsTopVamDetailsSummary, android.widget.TextView detailsTopVamDetailsVamTitle, android.widget.ImageView detailsTopVamTitleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsTopVamDetailsHeader = detailsTopVamDetailsHeader;
    this.detailsTopVamDetailsImage = detailsTopVamDetailsImage;
    this.detailsTopVamDetailsImageBottomGradient = detailsTopVamDetailsImageBottomGradient;
    this.detailsTopVamDetailsImageLeftGradient = detailsTopVamDetailsImageLeftGradient;
    this.detailsTopVamDetailsMovieTitle = detailsTopVamDetailsMovieTitle;
    this.detailsTopVamDetailsMovieTitleLayout = detailsTopVamDetailsMovieTitleLayout;
    this.detailsTopVamDetailsSummary = detailsTopVamDetailsSummary;
    this.detailsTopVamDetailsVamTitle = detailsTopVamDetailsVamTitle;
    this.detailsTopVamTitleImage = detailsTopVamTitleImage;
  }

  /**
   * Each subclass decides how the model is applied; this class only declares the setter.
   */
  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel getViewModel() {
    // Null until a subclass stores a model.
    return mViewModel;
  }
}
