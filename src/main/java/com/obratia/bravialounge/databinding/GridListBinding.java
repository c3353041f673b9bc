/*
 * Binds the grid_list_0087 layout to a TitleDetailsViewModel: a ConstraintLayout root, a
 * LinearLayout container and a Leanback VerticalGridView. Subclasses pass the three views to the
 * constructor and implement setViewModel. The static inflate and bind methods create instances
 * from that layout with the default binding component unless one is supplied.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

public abstract class GridListBinding extends ViewDataBinding {
  @Bindable
  protected TitleDetailsViewModel viewModel;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final VerticalGridView gridView;

  @NonNull
  public final LinearLayout listContainer;

  /** The grid under the name the details fragment uses. */
  @NonNull
  public final VerticalGridView episodesGrid;

  /**
   * Takes three views; the fourth field is filled from one of them and is not a separate view.
   */
  protected GridListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView gridView, ConstraintLayout constraintRoot, LinearLayout listContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.constraintRoot = constraintRoot;
    this.listContainer = listContainer;
    // episodesGrid holds the same object as gridView. Setting an adapter, focus or scrolling
    // through either field changes the one grid, so code must not assume that two grids exist.
    this.episodesGrid = gridView;
  }

  public abstract void setViewModel(@Nullable TitleDetailsViewModel viewModel);

  @Nullable
  public TitleDetailsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root stays detached until a caller adds it to
    // a container.
    return ViewDataBinding.<GridListBinding>inflateInternal(inflater, R.layout.grid_list_0087, null, false, component);
  }

  @NonNull
  public static GridListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static GridListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is non-null and attachToRoot is true, the inflated view is added to root as part
    // of this call.
    return ViewDataBinding.<GridListBinding>inflateInternal(inflater, R.layout.grid_list_0087, root, attachToRoot, component);
  }

  public static GridListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GridListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a binding created for the grid_list_0087 layout id passed here.
    return (GridListBinding)bind(component, view, R.layout.grid_list_0087);
  }
}
