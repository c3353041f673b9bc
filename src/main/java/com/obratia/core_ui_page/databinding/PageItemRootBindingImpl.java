/*
 * Keeps a page item model for a layout whose only view is its root, binding nothing to that view.
 * setViewModel stores the model, marks bit 0x1 dirty, notifies BR.viewModel listeners and requests
 * a rebind, and executeBindings then only resets the flags. The flag field starts at -1, with
 * every bit set, so the binding counts as pending even before the constructor's invalidateAll
 * runs.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

/**
 * Binding for R.layout.placeholder_item. It keeps the page item model its holder sets through BR.viewModel
 * and writes nothing to its single root view.
 */
public class PageItemRootBindingImpl extends PageItemBinding3 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // 0x1: viewModel, 0x2: invalidate all
  private long mDirtyFlags = -1L;

  public PageItemRootBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings gets a count of 1 and no id table, so its array holds only the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private PageItemRootBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    ((View) bindings[0]).setTag(null);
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
    // A null variable reaches setViewModel and is stored as null.
    if (BR.viewModel == variableId) {
      setViewModel((PageItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PageItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so there is never a field change to act on.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
