/*
 * Binds the new_page_item_enhanced_promo_top layout. It holds references to the layout's texts,
 * artwork image, container and separator, plus a PromotionItem that a concrete subclass writes
 * into them. Every inflate overload reaches inflateInternal with that layout id; the shorter ones
 * add DataBindingUtil's default component, a null parent or false for attaching. bind takes a view
 * already inflated from the same layout.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.PromotionItem;

public abstract class TopPageItemBinding extends ViewDataBinding {
  @Nullable
  public final TextView primaryText;

  @Nullable
  public final TextView secondaryText;

  @Nullable
  public final ImageView artworkImage;

  @Nullable
  public final ConstraintLayout container;

  @Nullable
  public final TextView countText;

  @Nullable
  public final TextView detailText;

  @Nullable
  public final View separatorView;

  /**
   * Protected and set only by subclasses through setTopPageItem, so getTopPageItem can return
   * null.
   */
  @Bindable
  protected PromotionItem topPageItem;

  /**
   * Arguments are stored exactly as given, and the fields are final, so a null view passed here
   * stays null for the life of the binding.
   */
  protected TopPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView primaryText, TextView secondaryText, ImageView artworkImage,
      ConstraintLayout container, TextView countText, TextView detailText, View separatorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.artworkImage = artworkImage;
    this.container = container;
    this.countText = countText;
    this.detailText = detailText;
    this.separatorView = separatorView;
  }

  @Nullable
  public PromotionItem getTopPageItem() {
    return topPageItem;
  }

  /**
   * Subclasses decide how the item reaches the views and when a rebind is requested.
   */
  public abstract void setTopPageItem(@Nullable PromotionItem topPageItem);

  @NonNull
  public static TopPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TopPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TopPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    // The layout id is written fully qualified, but it refers to the same R class that is imported
    // above.
    return ViewDataBinding.<TopPageItemBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_enhanced_promo_top, parent, attachToParent, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static TopPageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<TopPageItemBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_enhanced_promo_top, null, false, bindingComponent);
  }

  public static TopPageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TopPageItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from new_page_item_enhanced_promo_top.
    return (TopPageItemBinding)bind(bindingComponent, view, com.obratia.core_ui_page.R.layout.new_page_item_enhanced_promo_top);
  }
}
