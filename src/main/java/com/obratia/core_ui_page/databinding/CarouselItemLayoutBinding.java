/*
 * Declares the binding shape for the generic episode carousel item layout: twelve view references
 * fixed at construction, plus one EpisodeCarouselItemViewModel slot. Static factories inflate or
 * bind R.layout.carousel_item_episode_generic and cast the result to this type. A concrete
 * subclass for that resource supplies the views and implements the abstract setter.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel;

/**
 * Base binding for com.obratia.core_ui_page.R.layout.carousel_item_episode_generic, which holds an EpisodeCarouselItemViewModel.
 * Views marked NonNull exist in every configuration of the layout. Views marked Nullable may be
 * missing, and callers must null-check them.
 */
public abstract class CarouselItemLayoutBinding extends ViewDataBinding {
  @Bindable
  protected EpisodeCarouselItemViewModel mCarouselViewModel;

  @NonNull
  public final View contentView;

  @Nullable
  public final TextView titleView;

  @Nullable
  public final ConstraintLayout infoLayout;

  @Nullable
  public final ConstraintLayout overlayLayout;

  @Nullable
  public final Guideline guideline;

  @NonNull
  public final ImageView imageView;

  @Nullable
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView subtitleView;

  @Nullable
  public final ConstraintLayout footerLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final Button actionButton;

  /**
   * Each view argument is stored as given. A subclass may pass null for the Nullable ones its
   * layout lacks, while the NonNull ones are expected to be real views.
   */
  protected CarouselItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View contentView, TextView titleView, ConstraintLayout infoLayout,
      ConstraintLayout overlayLayout, Guideline guideline, ImageView imageView,
      ConstraintLayout containerLayout, TextView subtitleView, ConstraintLayout footerLayout,
      TextView labelView, ProgressBar progressBar, Button actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.overlayLayout = overlayLayout;
    this.guideline = guideline;
    this.imageView = imageView;
    this.containerLayout = containerLayout;
    this.subtitleView = subtitleView;
    this.footerLayout = footerLayout;
    this.labelView = labelView;
    this.progressBar = progressBar;
    this.actionButton = actionButton;
  }

  public abstract void setCarouselViewModel(@Nullable EpisodeCarouselItemViewModel carouselViewModel);

  @Nullable
  public EpisodeCarouselItemViewModel getCarouselViewModel() {
    return mCarouselViewModel;
  }

  @NonNull
  public static CarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null unless the app installed one with
    // DataBindingUtil.setDefaultComponent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root gets no LayoutParams from a container. Its
    // layout_width and layout_height attributes wait until the caller adds it to one.
    return (CarouselItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item_episode_generic, null, false, component);
  }

  /**
   * Passing the future parent lets the root's layout attributes produce LayoutParams, and
   * attachToParent true also adds the root to that parent.
   */
  @NonNull
  public static CarouselItemLayoutBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateAttached(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemLayoutBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (CarouselItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item_episode_generic, parent, attachToParent, component);
  }

  public static CarouselItemLayoutBinding bind(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast fails with ClassCastException if the binding created for this root is not a
   * CarouselItemLayoutBinding.
   */
  @Deprecated
  public static CarouselItemLayoutBinding bind(@NonNull View root,
      @Nullable Object component) {
    // The root must have been inflated from com.obratia.core_ui_page.R.layout.carousel_item_episode_generic.
    return (CarouselItemLayoutBinding) ViewDataBinding.bind(component, root, com.obratia.core_ui_page.R.layout.carousel_item_episode_generic);
  }
}
