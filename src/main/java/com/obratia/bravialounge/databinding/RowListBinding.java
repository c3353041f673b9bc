/*
 * Declares the binding type for the row_list layout. It exposes a title TextView, two optional
 * list views and a SearchBarViewModel. The static inflate and bind helpers pass R.layout.row_list
 * to the data binding library, which returns the subclass for that layout. The subclass implements
 * setViewModel.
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
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchBarViewModel;

public abstract class RowListBinding extends ViewDataBinding {
  /**
   * Nullable because a row_list variant can lack this grid. RowListBindingImpl passes null for it.
   */
  @Nullable
  public final HorizontalGridView gridList;

  /**
   * Also nullable, so callers must check that it exists before attaching an adapter.
   */
  @Nullable
  public final RecyclerView recyclerList;

  @NonNull
  public final TextView title;

  /**
   * Assigned only through a subclass's setViewModel. It is null until then.
   */
  @Bindable
  protected SearchBarViewModel viewModel;

  protected RowListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, HorizontalGridView gridList, RecyclerView recyclerList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.gridList = gridList;
    this.recyclerList = recyclerList;
  }

  public abstract void setViewModel(@Nullable SearchBarViewModel viewModel);

  @Nullable
  public SearchBarViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static RowListBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RowListBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RowListBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation goes through the library so the returned object is the binding subclass registered
    // for row_list.
    return ViewDataBinding.<RowListBinding>inflateInternal(inflater, R.layout.row_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static RowListBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RowListBinding>inflateInternal(inflater, R.layout.row_list, null, false, component);
  }

  public static RowListBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowListBinding bindView(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must be the root of an inflated row_list layout.
    return (RowListBinding)bind(component, view, R.layout.row_list);
  }
}
