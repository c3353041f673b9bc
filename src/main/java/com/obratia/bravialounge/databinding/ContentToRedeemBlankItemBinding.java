/*
 * Binding type for the content_to_redeem_blank_item layout, which exposes no child views, only the
 * root and a PageItemViewModel. The static inflate overloads create the view tree through
 * ViewDataBinding.inflateInternal, and bind attaches to an existing tree. Both fall back to the
 * default binding component when none is passed, and the subclass applies the model to the views.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

public abstract class ContentToRedeemBlankItemBinding extends ViewDataBinding {
  /**
   * Set by the subclass and returned by getViewModel; it is null until setViewModel is called.
   */
  @Bindable
  protected PageItemViewModel mViewModel;

  /**
   * Takes only the local field count because the layout names no child views to hold.
   */
  protected ContentToRedeemBlankItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(@Nullable PageItemViewModel viewModel);

  @Nullable
  public PageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContentToRedeemBlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentToRedeemBlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentToRedeemBlankItemBinding>inflateInternal(inflater, R.layout.content_to_redeem_blank_item, root, attachToRoot, component);
  }

  /**
   * Produces a detached tree with no parent, so the caller attaches the returned root.
   */
  @NonNull
  public static ContentToRedeemBlankItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentToRedeemBlankItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentToRedeemBlankItemBinding>inflateInternal(inflater, R.layout.content_to_redeem_blank_item, null, false, component);
  }

  public static ContentToRedeemBlankItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result, so the view must come from content_to_redeem_blank_item.
   */
  @Deprecated
  public static ContentToRedeemBlankItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentToRedeemBlankItemBinding)bind(component, view, R.layout.content_to_redeem_blank_item);
  }
}
