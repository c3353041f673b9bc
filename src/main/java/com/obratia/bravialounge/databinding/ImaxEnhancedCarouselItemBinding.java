/*
 * Declares the binding for the imax_enhanced_carousel_item layout. It holds eleven view references
 * fixed at construction and a bindable PageItemViewModel that a subclass fills through
 * setViewModel. The static inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that was already inflated. The forms
 * without a component pass DataBindingUtil.getDefaultComponent() to the deprecated forms that take
 * one.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

public abstract class ImaxEnhancedCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout imaxEnhancedCarousel;

  @NonNull
  public final RelativeLayout imaxEnhancedCarouselBody;

  @NonNull
  public final TextView imaxEnhancedCarouselDescription;

  @NonNull
  public final RelativeLayout imaxEnhancedCarouselInfo;

  @NonNull
  public final ImageView imaxEnhancedCarouselLogo;

  @NonNull
  public final RelativeLayout imaxEnhancedPackshotOne;

  @NonNull
  public final RelativeLayout imaxEnhancedPackshotThree;

  @NonNull
  public final RelativeLayout imaxEnhancedPackshotTwo;

  @NonNull
  public final ImageView packshotMovieOne;

  @NonNull
  public final ImageView packshotMovieThree;

  @NonNull
  public final ImageView packshotMovieTwo;

  @Bindable
  protected PageItemViewModel mViewModel;

  /**
   * The view arguments come in a fixed order that must match the casts the subclass makes from its
   * bindings array. The base constructor also takes the count of observed local fields.
   */
  protected ImaxEnhancedCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout imaxEnhancedCarousel, RelativeLayout imaxEnhancedCarouselBody,
      TextView imaxEnhancedCarouselDescription, RelativeLayout imaxEnhancedCarouselInfo,
      ImageView imaxEnhancedCarouselLogo, RelativeLayout imaxEnhancedPackshotOne,
      RelativeLayout imaxEnhancedPackshotThree, RelativeLayout imaxEnhancedPackshotTwo,
      ImageView packshotMovieOne, ImageView packshotMovieThree, ImageView packshotMovieTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imaxEnhancedCarousel = imaxEnhancedCarousel;
    this.imaxEnhancedCarouselBody = imaxEnhancedCarouselBody;
    this.imaxEnhancedCarouselDescription = imaxEnhancedCarouselDescription;
    this.imaxEnhancedCarouselInfo = imaxEnhancedCarouselInfo;
    this.imaxEnhancedCarouselLogo = imaxEnhancedCarouselLogo;
    this.imaxEnhancedPackshotOne = imaxEnhancedPackshotOne;
    this.imaxEnhancedPackshotThree = imaxEnhancedPackshotThree;
    this.imaxEnhancedPackshotTwo = imaxEnhancedPackshotTwo;
    this.packshotMovieOne = packshotMovieOne;
    this.packshotMovieThree = packshotMovieThree;
    this.packshotMovieTwo = packshotMovieTwo;
  }

  /**
   * The subclass implementation also registers the model for change callbacks and schedules a
   * rebind.
   */
  public abstract void setViewModel(@Nullable PageItemViewModel viewModel);

  @Nullable
  public PageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ImaxEnhancedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component. attachToRoot decides whether the inflated view is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImaxEnhancedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.imax_enhanced_carousel_item and returns its binding cast to this type.
    return ViewDataBinding.<ImaxEnhancedCarouselItemBinding>inflateInternal(inflater, R.layout.imax_enhanced_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImaxEnhancedCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, container layout parameters are not applied and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImaxEnhancedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ImaxEnhancedCarouselItemBinding>inflateInternal(inflater, R.layout.imax_enhanced_carousel_item, null, false, component);
  }

  public static ImaxEnhancedCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImaxEnhancedCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout. The view must be that
    // layout's root for the cast to hold.
    return (ImaxEnhancedCarouselItemBinding)bind(component, view, R.layout.imax_enhanced_carousel_item);
  }
}
