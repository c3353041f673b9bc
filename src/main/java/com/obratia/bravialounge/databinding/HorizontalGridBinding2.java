/*
 * Gives typed access to the one HorizontalGridView in the horizontal_grid layout. The bind and
 * inflate methods without a component forward to deprecated overloads using DataBindingUtil's
 * default component. Those overloads let ViewDataBinding bind or inflate R.layout.horizontal_grid
 * and cast the result to this type.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import com.obratia.bravialounge.R;

/**
 * Layout binding holding a single {@link HorizontalGridView}.
 */
public abstract class HorizontalGridBinding2 extends ViewDataBinding {
  @NonNull
  public final HorizontalGridView gridView;

  /**
   * The grid view comes from the concrete binding that located it in the layout; this base class
   * only stores it.
   */
  protected HorizontalGridBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      HorizontalGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }

  public static HorizontalGridBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HorizontalGridBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Casts whatever binding ViewDataBinding returns for this layout id, so view must be the root
    // of a horizontal_grid layout.
    return (HorizontalGridBinding2)ViewDataBinding.bind(bindingComponent, view, R.layout.horizontal_grid);
  }

  @NonNull
  public static HorizontalGridBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HorizontalGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, root supplies layout parameters but the grid is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HorizontalGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (HorizontalGridBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.horizontal_grid, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static HorizontalGridBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached tree without parent layout
    // parameters.
    return (HorizontalGridBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.horizontal_grid, null, false, bindingComponent);
  }
}
