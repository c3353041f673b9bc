/*
 * Gives typed access to the five views of the info_card layout and holds a bindable
 * SearchResultViewModel. The views are a RelativeLayout root, title, subtitle and detail
 * TextViews, and an ImageView. Subclasses fill the view fields through the constructor and
 * implement setViewModel. The static inflate and bind overloads create an instance from info_card
 * and fall back to DataBindingUtil's default component. All five view fields are NonNull.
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
import com.obratia.bravialounge.viewmodels.SearchResultViewModel;

public abstract class InfoCardBinding extends ViewDataBinding {
  @Bindable
  protected SearchResultViewModel viewModel;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The argument order is title, root, subtitle, detail, icon, which differs from the field order.
   * Subclasses must follow it, as InfoTextBinding does when it unpacks its bindings array.
   */
  protected InfoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RelativeLayout rootLayout, TextView subtitleText, TextView detailText,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.rootLayout = rootLayout;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.iconImage = iconImage;
  }

  /**
   * Implemented by subclasses. Until one of them assigns the protected field, getViewModel returns
   * null.
   */
  public abstract void setViewModel(@Nullable SearchResultViewModel viewModel);

  @Nullable
  public SearchResultViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and does not attach, so the caller decides where the card's root is
    // placed.
    return ViewDataBinding.<InfoCardBinding>inflateInternal(inflater, R.layout.info_card, null, false, component);
  }

  @NonNull
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InfoCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the card is added to root before the binding
    // is returned.
    return ViewDataBinding.<InfoCardBinding>inflateInternal(inflater, R.layout.info_card, root, attachToRoot, component);
  }

  public static InfoCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InfoCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id info_card is passed to bind, and the result is cast to this type.
    return (InfoCardBinding)bind(component, view, R.layout.info_card);
  }
}
