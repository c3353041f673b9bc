/*
 * Maps the quick link carousel layout into a FrameLayout root and a HorizontalGridView found by
 * the grid_view id, and keeps the carousel model without writing any of its data to views. The
 * static id table puts the grid in slot 1 of the array that mapBindings fills, and the root takes
 * slot 0. setViewModel sets dirty bit 0x1, notifies listeners and requests a rebind, and
 * executeBindings just clears the flags.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselPageItemViewModel;

/**
 * Binding for R.layout.new_page_item_quick_link_carousel. The grid is looked up by id; its holder
 * sets the adapter, so executeBindings writes nothing.
 */
public class PageItemGridBindingImpl extends PageItemGridBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.grid_view, 1);
  }
  @NonNull
  private final FrameLayout mboundView0;

  // 0x1: viewModel, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public PageItemGridBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // A count of 2 sizes the array for the root and the grid.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private PageItemGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (HorizontalGridView) bindings[1]
        );
    // The cast fails unless the layout's root is a FrameLayout.
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // setRootTag stores this binding on the root so DataBindingUtil.getBinding can return it from
    // that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((CarouselPageItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CarouselPageItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to super is 0, so no observed field can reach this method.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
