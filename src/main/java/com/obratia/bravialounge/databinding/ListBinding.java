/*
 * Ties the views of R.layout.list_005b to a ChannelViewModel variable through Android data
 * binding. A subclass implements setViewModel and fills the protected field that getViewModel
 * returns. The static inflate methods build the hierarchy from that layout, and the bind methods
 * wrap a view already inflated from it. The overloads without a component argument use
 * DataBindingUtil's default component.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ChannelViewModel;

public abstract class ListBinding extends ViewDataBinding {
  /**
   * Receives the seven layout members in a fixed order and stores each in the final field of the
   * same name. A subclass must pass them in exactly this order, or each view lands in the wrong
   * field.
   */
  protected ListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ConstraintLayout contentLayout, RecyclerView recyclerView,
      TextView titleText, TextView subtitleText, TextView footerText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.actionText = actionText;
  }

  /**
   * Stays null until the subclass's setViewModel stores a model; getViewModel returns this
   * reference as is.
   */
  @Bindable
  protected ChannelViewModel viewModel;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final TextView footerText;

  @NonNull
  public final TextView actionText;

  public abstract void setViewModel(@Nullable ChannelViewModel viewModel);

  @Nullable
  public ChannelViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller must add getRoot() to its hierarchy.
    return ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.list_005b, null, false, bindingComponent);
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Hands root and attachToRoot through unchanged and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ListBinding>inflateInternal(inflater, R.layout.list_005b, root, attachToRoot, bindingComponent);
  }

  public static ListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from R.layout.list_005b; the result is cast to this type.
    return (ListBinding)bind(bindingComponent, view, R.layout.list_005b);
  }
}
