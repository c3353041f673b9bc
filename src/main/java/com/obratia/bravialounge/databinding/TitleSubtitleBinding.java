/*
 * Ties the views of R.layout.title_subtitle to one ExpiryDateViewModel variable through Android
 * data binding. The views are a title TextView, a subtitle TextView and a RelativeLayout
 * container. A subclass implements setViewModel and writes the protected field that getViewModel
 * returns. The static inflate methods build the hierarchy from that layout, and the bind methods
 * wrap a view already inflated from it. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ExpiryDateViewModel;

public abstract class TitleSubtitleBinding extends ViewDataBinding {
  protected TitleSubtitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleView, TextView subtitleView, RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.container = container;
  }

  /**
   * Stays null until the subclass's setViewModel stores a model.
   */
  @Bindable
  protected ExpiryDateViewModel viewModel;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @Nullable
  public final RelativeLayout container;

  public abstract void setViewModel(@Nullable ExpiryDateViewModel viewModel);

  @Nullable
  public ExpiryDateViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller must add getRoot() to its hierarchy.
    return ViewDataBinding.<TitleSubtitleBinding>inflateInternal(inflater, R.layout.title_subtitle, null, false, bindingComponent);
  }

  @NonNull
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Hands root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<TitleSubtitleBinding>inflateInternal(inflater, R.layout.title_subtitle, root, attachToRoot, bindingComponent);
  }

  public static TitleSubtitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TitleSubtitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from R.layout.title_subtitle; the result is cast to this type.
    return (TitleSubtitleBinding)bind(bindingComponent, view, R.layout.title_subtitle);
  }
}
