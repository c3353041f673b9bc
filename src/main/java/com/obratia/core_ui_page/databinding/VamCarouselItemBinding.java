/*
 * Abstract binding for a carousel card whose subclass passes in a container, a content layout,
 * badge, primary and secondary images and a title view; it also holds a bindable
 * VamCarouselItemViewModel.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;

/**
 * Holds the views that CarouselItemCardBinding binds as public final fields, in the order its
 * constructor passes them; a subclass supplies them.
 */
public abstract class VamCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout vamItemContainer;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final ImageView primaryImage;

  @NonNull
  public final ImageView secondaryImage;

  @NonNull
  public final TextView titleView;

  /**
   * Unlike the other bases, this field has no m prefix; it stays null until the subclass's
   * setViewModel assigns it, and getViewModel returns it as is.
   */
  @Bindable
  protected VamCarouselItemViewModel viewModel;

  /**
   * The three ImageView parameters share a type, and so do the two ConstraintLayout ones, so
   * swapping their order still compiles but binds the wrong views.
   */
  protected VamCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout vamItemContainer, ConstraintLayout contentLayout, ImageView badgeImage,
      ImageView primaryImage, ImageView secondaryImage, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.vamItemContainer = vamItemContainer;
    this.contentLayout = contentLayout;
    this.badgeImage = badgeImage;
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable VamCarouselItemViewModel viewModel);

  @Nullable
  public VamCarouselItemViewModel getViewModel() {
    return viewModel;
  }
}
