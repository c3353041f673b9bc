/*
 * Abstract data-binding base for the page_item_live_premium_title layout. It holds one final
 * reference per bound view, each supplied once through the subclass constructor, plus a @Bindable
 * LivePremiumTitlePageItemViewModel field whose setter the subclass implements. Every static
 * inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * that layout id. The overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.views.CountDownTimerView;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.LivePremiumTitlePageItemViewModel;

public abstract class PageItemBinding8 extends ViewDataBinding {
  @NonNull
  public final View leftBackground;

  @NonNull
  public final View rightBackground;

  @NonNull
  public final View shadowView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final HorizontalGridView gridList;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final CountDownTimerView countdownTimer;

  @NonNull
  public final ConstraintLayout badgeLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout actionLayout;

  /**
   * Protected so the subclass setter can assign it; the getter returns whatever is stored, which
   * is null until something assigns it.
   */
  @Bindable
  protected LivePremiumTitlePageItemViewModel pageItemViewModel;

  protected PageItemBinding8(Object _bindingComponent, View _root, int _localFieldCount,
      View leftBackground, View rightBackground, View shadowView, ImageView thumbnail,
      RecyclerView itemList, HorizontalGridView gridList, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, TextView titleText, LinearLayout footerLayout,
      ImageView iconImage, TextView durationText, CountDownTimerView countdownTimer,
      ConstraintLayout badgeLayout, TextView subtitleText, LinearLayout actionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftBackground = leftBackground;
    this.rightBackground = rightBackground;
    this.shadowView = shadowView;
    this.thumbnail = thumbnail;
    this.itemList = itemList;
    this.gridList = gridList;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.footerLayout = footerLayout;
    this.iconImage = iconImage;
    this.durationText = durationText;
    this.countdownTimer = countdownTimer;
    this.badgeLayout = badgeLayout;
    this.subtitleText = subtitleText;
    this.actionLayout = actionLayout;
  }

  @Nullable
  public LivePremiumTitlePageItemViewModel getPageItemViewModel() {
    return pageItemViewModel;
  }

  public abstract void setPageItemViewModel(@Nullable
      LivePremiumTitlePageItemViewModel pageItemViewModel);

  @NonNull
  public static PageItemBinding8 inflate(@NonNull LayoutInflater inflater) {
    // The default component is passed as a single second argument, so this resolves to the
    // (LayoutInflater, Object) overload and inflates with no parent and no attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PageItemBinding8 inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and forwards to the four-argument inflate; attachToRoot only
    // has an effect when root is non-null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null, LayoutInflater applies root's layout params to the inflated view even
    // if attachToRoot is false.
    return ViewDataBinding.<PageItemBinding8>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_live_premium_title, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PageItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root, the layout params declared on the layout's root element are ignored;
    // adding the view to a container later falls back to that container's default params.
    return ViewDataBinding.<PageItemBinding8>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_live_premium_title, null, false, component);
  }

  public static PageItemBinding8 bind(@NonNull View view) {
    // Used for a view already inflated from this layout, with the default component filled in.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageItemBinding8 bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's static bind with this layout id; the cast assumes the view
    // was inflated from page_item_live_premium_title.
    return (PageItemBinding8)bind(component, view, com.obratia.core_ui_page.R.layout.page_item_live_premium_title);
  }
}
