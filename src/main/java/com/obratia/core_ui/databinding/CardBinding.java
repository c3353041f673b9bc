/*
 * Gives typed access to the views of the card layout and to the SubOptionViewModel bound to it,
 * with static factories that either inflate R.layout.card or attach to a view that is already
 * inflated. Every factory ends in ViewDataBinding.inflateInternal or bind, which return the
 * concrete binding for the layout; the short overloads only add DataBindingUtil's default
 * component. A view model is assigned through the abstract setViewModel, while getViewModel just
 * returns the stored field.
 */
package com.obratia.core_ui.databinding;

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

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.SubOptionViewModel;

/**
 * Abstract, with a protected constructor: the factories below return the concrete subclass that
 * does the binding, so callers hold this type rather than build it.
 */
public abstract class CardBinding extends ViewDataBinding {
  /**
   * Nullable, unlike the other views, so code that uses leftIcon or rightIcon must check it for
   * null first.
   */
  @Nullable
  public final ImageView leftIcon;

  @Nullable
  public final ImageView rightIcon;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected SubOptionViewModel mViewModel;

  protected CardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ConstraintLayout contentLayout, ImageView badgeIcon,
      TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.contentLayout = contentLayout;
    this.badgeIcon = badgeIcon;
    this.titleView = titleView;
  }

  public abstract void setViewModel(@Nullable SubOptionViewModel viewModel);

  @Nullable
  public SubOptionViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.card under root, adds the view to it only when
    // attachToRoot is true, and returns the binding for that layout cast to CardBinding.
    return ViewDataBinding.<CardBinding>inflateInternal(inflater, R.layout.card, root, attachToRoot, component);
  }

  @NonNull
  public static CardBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CardBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CardBinding>inflateInternal(inflater, R.layout.card, null, false, component);
  }

  public static CardBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.card, because bind builds the binding
    // for that layout id.
    return (CardBinding)bind(component, view, R.layout.card);
  }
}
