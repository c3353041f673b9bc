package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.databinding.ImageCardBinding;
import com.obratia.core_ui_page.ResourceIds;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;

public abstract class CarouselItemBinding3 extends ViewDataBinding {
  @NonNull
  public final ImageCardBinding shimmer;

  @NonNull
  public final ThumbnailItemBinding includedContent;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View overlay;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected CarouselPackshotItemViewModel viewModel;

  protected CarouselItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      ImageCardBinding shimmer, ProgressBar progressBar, ConstraintLayout root,
      ImageView imageView, TextView titleView, View overlay, ThumbnailItemBinding includedContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmer = shimmer;
    this.progressBar = progressBar;
    this.root = root;
    this.imageView = imageView;
    this.titleView = titleView;
    this.overlay = overlay;
    this.includedContent = includedContent;
  }

  public abstract void setViewModel(@Nullable CarouselPackshotItemViewModel viewModel);

  @Nullable
  public CarouselPackshotItemViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static CarouselItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CarouselItemBinding3>inflateInternal(inflater, ResourceIds.LayoutIds.CAROUSEL_ITEM_3, root, attachToRoot, component);
  }

  @NonNull
  public static CarouselItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselItemBinding3>inflateInternal(inflater, ResourceIds.LayoutIds.CAROUSEL_ITEM_3, null, false, component);
  }

  public static CarouselItemBinding3 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemBinding3 bind(@NonNull View view, @Nullable Object component) {
    return (CarouselItemBinding3)bind(component, view, ResourceIds.LayoutIds.CAROUSEL_ITEM_3);
  }
}
