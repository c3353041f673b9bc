/*
 * Abstract binding for the sign_in layout that exposes the header, subtitle, action text and logo
 * views and holds two bindable view models; its static inflate and bind methods build it through
 * ViewDataBinding with either the default or a supplied component.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.ImageViewModel;

public abstract class SignInBinding2 extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView subtitleText;

  /**
   * Assigned by a concrete subclass's setViewModel, and getViewModel returns it as is.
   */
  @Bindable
  protected ImageViewModel mViewModel;

  /**
   * Kept separate from mViewModel and assigned through setStateViewModel.
   */
  @Bindable
  protected AccountHelpViewModel mStateViewModel;

  /**
   * _localFieldCount goes up to ViewDataBinding as the number of observed slots the concrete
   * subclass uses.
   */
  protected SignInBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView headerText, ImageView logoImage, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.headerText = headerText;
    this.logoImage = logoImage;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable ImageViewModel viewModel);

  @Nullable
  public ImageViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setStateViewModel(@Nullable AccountHelpViewModel stateViewModel);

  @Nullable
  public AccountHelpViewModel getStateViewModel() {
    return mStateViewModel;
  }

  /**
   * Inflates with no parent, so the root is not attached to anything.
   */
  @NonNull
  public static SignInBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to container only when _attachToParent is true, and container may be null.
   */
  @NonNull
  public static SignInBinding2 inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup container, boolean _attachToParent) {
    return inflate(inflater, container, _attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SignInBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<SignInBinding2>inflateInternal(inflater, com.obratia.bravialounge.R.layout.sign_in, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SignInBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SignInBinding2>inflateInternal(inflater, com.obratia.bravialounge.R.layout.sign_in, null, false, component);
  }

  /**
   * Binds a view that was already inflated from sign_in, using the default component.
   */
  public static SignInBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (SignInBinding2)ViewDataBinding.bind(component, view, com.obratia.bravialounge.R.layout.sign_in);
  }
}
