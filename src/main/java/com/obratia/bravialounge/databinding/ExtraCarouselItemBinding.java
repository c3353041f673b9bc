/*
 * A concrete binding finds the packshot layout, the lock, movie and play images and the product
 * title, passes them to the protected constructor, and implements setViewModel for a
 * CarouselVamItemViewModel. The fields are final, so the views are fixed for the binding's life.
 * getViewModel returns mViewModel, which stays null until that binding assigns it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that ExtraCarouselItemBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class ExtraCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout extraPackshotLayout;

  @NonNull
  public final android.widget.ImageView extraPackshotLockIcon;

  @NonNull
  public final android.widget.ImageView extraPackshotMovie;

  @NonNull
  public final android.widget.ImageView extraPackshotPlayIcon;

  @NonNull
  public final android.widget.TextView extraProductTitle;

  @Bindable
  protected com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel mViewModel;

  /**
   * Stores each view exactly as passed; the observed-field count goes to ViewDataBinding.
   */
  protected ExtraCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.ConstraintLayout extraPackshotLayout, android.widget.ImageView extraPackshotLockIcon, android.widget.ImageView extraPackshotMovie, android.widget.ImageView extraPackshotPlayIcon, android.widget.TextView extraProductTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.extraPackshotLayout = extraPackshotLayout;
    this.extraPackshotLockIcon = extraPackshotLockIcon;
    this.extraPackshotMovie = extraPackshotMovie;
    this.extraPackshotPlayIcon = extraPackshotPlayIcon;
    this.extraProductTitle = extraProductTitle;
  }

  public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel viewModel);

  @Nullable
  public com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel getViewModel() {
    return mViewModel;
  }
}
