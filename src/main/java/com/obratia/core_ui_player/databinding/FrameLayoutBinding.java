/*
 * Abstract view binding for the frame_layout resource, exposing its FrameLayout as container.
 * Every inflateLayout overload ends in ViewDataBinding.inflateInternal with that layout id, and
 * the shorter ones fill in the default binding component. bindView wraps a view that is already
 * inflated instead.
 */
package com.obratia.core_ui_player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_player.R;

public abstract class FrameLayoutBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass mapped to this id.
   */
  @NonNull
  public final FrameLayout container;

  protected FrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  @NonNull
  public static FrameLayoutBinding inflateLayout(@NonNull LayoutInflater inflater) {
    // Routes through the component overload below, which inflates without a parent and without
    // attaching.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameLayoutBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FrameLayoutBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater.inflate: a non-null root supplies layout params,
    // and attachToRoot adds the view to that root.
    return ViewDataBinding.<FrameLayoutBinding>inflateInternal(inflater, R.layout.frame_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FrameLayoutBinding inflateLayout(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FrameLayoutBinding>inflateInternal(inflater, R.layout.frame_layout, null, false, component);
  }

  public static FrameLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FrameLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from frame_layout.
    return (FrameLayoutBinding)bind(component, view, R.layout.frame_layout);
  }
}
