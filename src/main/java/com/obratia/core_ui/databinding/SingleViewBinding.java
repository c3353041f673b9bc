/*
 * Abstract data-binding class for the single_view layout. Its only captured view is a
 * ConstraintLayout container, and its one bindable variable is a ToolbarViewModel.
 * SingleViewBindingImpl extends it and supplies setViewModel and the rebind logic. The static
 * factories here inflate or bind R.layout.single_view, filling in DataBindingUtil's default
 * component when none is passed. MultiViewBinding holds an instance of it as a nested binding.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public abstract class SingleViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected ToolbarViewModel viewModel;

  /**
   * The single view arrives already cast by the subclass, which passes 1 as the count of
   * observable fields it tracks.
   */
  protected SingleViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

  @Nullable
  public ToolbarViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SingleViewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleViewBinding>inflateInternal(inflater, R.layout.single_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SingleViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SingleViewBinding>inflateInternal(inflater, R.layout.single_view, null, false, component);
  }

  public static SingleViewBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleViewBinding bindView(@NonNull View view, @Nullable Object component) {
    // Returns what bind produces for the view, cast to this type.
    return (SingleViewBinding)bind(component, view, R.layout.single_view);
  }
}
