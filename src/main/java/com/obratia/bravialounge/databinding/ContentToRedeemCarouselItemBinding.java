/*
 * Typed binding for content_to_redeem_carousel_item that exposes its title TextView and a leanback
 * HorizontalGridView. It stores a ContentToRedeemItemViewModel for a subclass to apply. Each
 * static factory forwards to ViewDataBinding.inflateInternal or bind with
 * R.layout.content_to_redeem_carousel_item, substituting the default binding component when the
 * caller supplies none.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ContentToRedeemItemViewModel;

public abstract class ContentToRedeemCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView carouselTitle;

  /**
   * The horizontally scrolling row, fixed at construction and annotated non-null.
   */
  @NonNull
  public final HorizontalGridView horizontalGridView;

  /**
   * Assigned only through the subclass's setViewModel, so getViewModel may return null before that
   * call.
   */
  @Bindable
  protected ContentToRedeemItemViewModel mViewModel;

  protected ContentToRedeemCarouselItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView carouselTitle, HorizontalGridView horizontalGridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselTitle = carouselTitle;
    this.horizontalGridView = horizontalGridView;
  }

  public abstract void setViewModel(@Nullable ContentToRedeemItemViewModel viewModel);

  @Nullable
  public ContentToRedeemItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes root and attachToRoot through unchanged, so the inflated tree is added under root only
   * when attachToRoot is true.
   */
  @NonNull
  public static ContentToRedeemCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentToRedeemCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentToRedeemCarouselItemBinding>inflateInternal(inflater, R.layout.content_to_redeem_carousel_item, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place the returned root
   * itself.
   */
  @NonNull
  public static ContentToRedeemCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentToRedeemCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentToRedeemCarouselItemBinding>inflateInternal(inflater, R.layout.content_to_redeem_carousel_item, null, false, component);
  }

  public static ContentToRedeemCarouselItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The result is cast, so the view must have been inflated from content_to_redeem_carousel_item.
   */
  @Deprecated
  public static ContentToRedeemCarouselItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ContentToRedeemCarouselItemBinding)bind(component, view, R.layout.content_to_redeem_carousel_item);
  }
}
