/*
 * Exposes five views of a series banner layout, including a leanback HorizontalGridView and a
 * ConstraintLayout container. It also keeps the PageItemViewModel a subclass supplies through
 * setViewModel. The views are fixed at construction, and the model may be replaced later or stay
 * null.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that DiscoverTvSeriesBannerItemBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class DiscoverTvSeriesBannerItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout seriesBannerContainer;

  @NonNull
  public final android.widget.TextView seriesBannerEpisodesDescription;

  @NonNull
  public final androidx.leanback.widget.HorizontalGridView seriesBannerEpisodesHorizontalGridView;

  @NonNull
  public final android.widget.ImageView seriesBannerPackshot;

  @NonNull
  public final android.widget.RelativeLayout seriesBannerPackshotContainer;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.PageItemViewModel mViewModel;

  /**
   * Stores each view as passed. The local field count goes to ViewDataBinding for the subclass's
   * observables.
   */
  protected DiscoverTvSeriesBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout seriesBannerContainer, android.widget.TextView seriesBannerEpisodesDescription, androidx.leanback.widget.HorizontalGridView seriesBannerEpisodesHorizontalGridView, android.widget.ImageView seriesBannerPackshot, android.widget.RelativeLayout seriesBannerPackshotContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seriesBannerContainer = seriesBannerContainer;
    this.seriesBannerEpisodesDescription = seriesBannerEpisodesDescription;
    this.seriesBannerEpisodesHorizontalGridView = seriesBannerEpisodesHorizontalGridView;
    this.seriesBannerPackshot = seriesBannerPackshot;
    this.seriesBannerPackshotContainer = seriesBannerPackshotContainer;
  }

  /**
   * How the model reaches the views is left to each subclass.
   */
  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PageItemViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.PageItemViewModel getViewModel() {
    // Null until a subclass has stored a model.
    return mViewModel;
  }
}
