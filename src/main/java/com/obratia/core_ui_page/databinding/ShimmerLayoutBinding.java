/*
 * Keeps the root ConstraintLayout's next-focus-left target in step with a PageItemViewModel.
 * setViewModel and the model's placeholderState, nextFocusLeftView or all-properties notifications
 * each set bit 0x1, and a full invalidation sets 0x2. executeBindings then passes
 * getNextFocusLeftView() to ViewHelpers.setNextFocusLeft. The two ShimmerView children are only
 * mapped and handed to the superclass; no value is bound to them here.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class ShimmerLayoutBinding extends ShimmerPlaceholderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // second_shimmer goes to slot 1 and first_shimmer to slot 2. The constructor passes slot 2
    // first and slot 1 second to the superclass.
    sViewsWithIds.put(R.id.second_shimmer, 1);
    sViewsWithIds.put(R.id.first_shimmer, 2);
  }

  @NonNull
  private final ConstraintLayout root;

  private long mDirtyFlags = -1L;

  public ShimmerLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ShimmerLayoutBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1,
        (ShimmerView) bindings[2],
        (ShimmerView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Only this full invalidation uses bit 0x2, and it passes the 0x3 mask in
          // executeBindings.
          mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (PageResourceIds.viewModel == variableId) {
      setViewModel((PageItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PageItemViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PageResourceIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((PageItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(PageItemViewModel ViewModel, int fieldId) {
    // Three ids share the single bit 0x1, so a change to any of them re-reads the focus view; that
    // includes a notification for all properties through _all. Other properties return false.
    if (fieldId == PageResourceIds.placeholderState || fieldId == PageResourceIds._all
        || fieldId == com.obratia.core_ui_page.BR.nextFocusLeftView) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View viewModelFirstViewFromAttachment = null;
    PageItemViewModel viewModel = this.viewModel;

    // Mask 0x3 covers both bits. For example, after setViewModel(null) the flags are 0x1, so the
    // target is read as null and the root's left focus target is set from null.
    if ((dirtyFlags & 0x3L) != 0) {



          // read viewModel != null ? viewModel.getNextFocusLeftView() : null
          viewModelFirstViewFromAttachment = viewModel != null ? viewModel.getNextFocusLeftView() : null;
    }
    // batch finished
    if ((dirtyFlags & 0x3L) != 0) {
      // api target 1

      ViewHelpers.setNextFocusLeft(this.root, viewModelFirstViewFromAttachment);
    }
  }

}
