/*
 * Declares the binding type for the page_item_image layout. It holds final references to the
 * layout's nine views and a bindable HeroPanelViewModel, and leaves setItem to a concrete
 * subclass. Every static inflate and bind overload ends in the data binding library with this
 * layout's resource id. When no component is passed, the default binding component is used.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel;

public abstract class PageItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ShimmerView shimmerView;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final View spacerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final View footerSpacer;

  @NonNull
  public final LinearLayout rootLayout;

  @Bindable
  protected HeroPanelViewModel mItem;

  /**
   * The view arguments arrive already resolved from the inflated layout and are stored as they
   * are. _localFieldCount is the number of observable fields the concrete binding registers.
   */
  protected PageItemImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShimmerView shimmerView, ShapeableImageView imageView, View spacerView, TextView titleText,
      TextView subtitleText, RelativeLayout contentLayout, ImageView iconImage, View footerSpacer,
      LinearLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shimmerView = shimmerView;
    this.imageView = imageView;
    this.spacerView = spacerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.contentLayout = contentLayout;
    this.iconImage = iconImage;
    this.footerSpacer = footerSpacer;
    this.rootLayout = rootLayout;
  }

  public abstract void setItem(@Nullable HeroPanelViewModel item);

  @Nullable
  public HeroPanelViewModel getItem() {
    return mItem;
  }

  @NonNull
  public static PageItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageItemImageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root view is unattached and has no parent layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageItemImageBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_image, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PageItemImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<PageItemImageBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_image, null, false, component);
  }

  public static PageItemImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageItemImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast fails with a ClassCastException if the binding found for the view is not a
    // PageItemImageBinding.
    return (PageItemImageBinding)bind(component, view, com.obratia.core_ui_page.R.layout.page_item_image);
  }
}
