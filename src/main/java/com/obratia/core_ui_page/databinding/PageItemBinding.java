/*
 * Declares the typed handle over the page_item_premium_title layout. Public final fields expose
 * its containers, linear layouts, texts, images and plain views, and a protected viewModel slot
 * holds a PremiumTitlePageItemViewModel. The protected constructor, called by a concrete subclass,
 * copies each view it receives into its field and sets two extra aliases. The static inflate and
 * bind overloads produce instances from that layout.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel;

public abstract class PageItemBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @Nullable
  public final View firstView;

  @Nullable
  public final View fourthView;

  @Nullable
  public final View secondView;

  @Nullable
  public final View thirdView;

  @Nullable
  public final ConstraintLayout bottomContainer;

  @NonNull
  public final TextView fifthText;

  @Nullable
  public final LinearLayout firstLayout;

  @Nullable
  public final TextView firstText;

  @Nullable
  public final LinearLayout fourthLayout;

  @NonNull
  public final ImageView icon;

  @Nullable
  public final ImageView imageView;

  @Nullable
  public final TextView sixthText;

  @Nullable
  public final LinearLayout secondLayout;

  @Nullable
  public final TextView secondText;

  @Nullable
  public final ConstraintLayout topContainer;

  @NonNull
  public final LinearLayout thirdLayout;

  @Nullable
  public final TextView thirdText;

  @Nullable
  public final TextView fourthText;

  /** The root container and the gradient layer under the names the premium title holder uses. */
  @NonNull
  public final View contentLayout;

  @NonNull
  public final View gradientOverlay;

  @Bindable
  protected PremiumTitlePageItemViewModel viewModel;

  /**
   * Parameter order differs from field declaration order, so a subclass must pass views by
   * position in this signature, not in the field order above.
   */
  protected PageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View firstView, View secondView, View thirdView, View fourthView, ImageView imageView,
      LinearLayout firstLayout, TextView firstText, LinearLayout secondLayout, TextView secondText,
      View divider, ConstraintLayout topContainer, TextView thirdText, ImageView icon,
      TextView fourthText, ConstraintLayout bottomContainer, LinearLayout thirdLayout,
      TextView fifthText, TextView sixthText, LinearLayout fourthLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstView = firstView;
    this.fourthView = fourthView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.bottomContainer = bottomContainer;
    this.fifthText = fifthText;
    this.firstLayout = firstLayout;
    this.firstText = firstText;
    this.fourthLayout = fourthLayout;
    this.icon = icon;
    this.imageView = imageView;
    this.sixthText = sixthText;
    this.secondLayout = secondLayout;
    this.secondText = secondText;
    this.topContainer = topContainer;
    this.thirdLayout = thirdLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    // contentLayout is the same view handed to the superclass as root, so it and getRoot() are one
    // object.
    this.contentLayout = _root;
    // gradientOverlay is the same object as firstView, so anything done to one shows on the other.
    this.gradientOverlay = firstView;
  }

  public abstract void setViewModel(@Nullable PremiumTitlePageItemViewModel viewModel);

  @Nullable
  public PremiumTitlePageItemViewModel getViewModel() {
    // Returns null until the subclass's setViewModel has stored a model.
    return viewModel;
  }

  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends here or in the parentless variant below, always with
    // page_item_premium_title.
    return ViewDataBinding.<PageItemBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_premium_title, root, attachToRoot, component);
  }

  @NonNull
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach: the caller adds the root view to a container itself.
    return ViewDataBinding.<PageItemBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_premium_title, null, false, component);
  }

  public static PageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from page_item_premium_title; the cast expects the binding
    // type the library pairs with that layout.
    return (PageItemBinding)bind(component, view, com.obratia.core_ui_page.R.layout.page_item_premium_title);
  }
}
