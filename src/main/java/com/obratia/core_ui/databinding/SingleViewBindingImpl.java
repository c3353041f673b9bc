/*
 * Concrete binding for single_view that keeps the container's descendant focusability in step with
 * a ToolbarViewModel's actionEnabled flag. The setter and the observable callbacks only set bits
 * in mDirtyFlags under a lock and ask for a rebind. executeBindings later takes and clears those
 * bits, reads the model and applies the result to the container. Bit 0x1 marks a new or fully
 * changed model, 0x2 a change of actionEnabled, and 0x4 a full invalidation.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public class SingleViewBindingImpl extends SingleViewBinding {
  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Starts with all bits set, but the constructor's invalidateAll call replaces it with 0x4 before
   * any binding runs.
   */
  private long mDirtyFlags = -1L;

  public SingleViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private SingleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        );
    // Clears the tag that mapBindings used to find the view; setRootTag then records this binding
    // on the root view.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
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
    if (BR.viewModel == variableId) {
      setViewModel((ToolbarViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ToolbarViewModel ViewModel) {
    // Slot 0 matches the case in onFieldChange, so changes that the model reports arrive there as
    // localFieldId 0.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    // Example: on a clean binding this leaves mDirtyFlags at 0x1; executeBindings then sees 0x1 &
    // 0x7 != 0 and re-reads the model.
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((ToolbarViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(ToolbarViewModel ViewModel, int fieldId) {
    // Returning true tells the superclass that a rebind is needed; any other property id returns
    // false and sets no bits.
    if (fieldId == BR._all) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.actionEnabled) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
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
      // Because the bits are cleared inside the lock, a change that lands during the rest of this
      // pass sets fresh bits and requests another rebind.
      mDirtyFlags = 0;
    }
    boolean viewModelActionEnabled = false;
    ToolbarViewModel viewModel = this.viewModel;
    int viewModelActionEnabledDescendantsBlockDescendantsandFocusAfterDescendantsandBlocksandFocusAfterDescendants = 0;

    if ((dirtyFlags & 0x7L) != 0) {



                // A null model leaves actionEnabled false, so the container gets the blocking
                // value.
                if (viewModel != null) {
                  // read viewModel.actionEnabled
                  viewModelActionEnabled = viewModel.isActionEnabled();
                }
      if ((dirtyFlags & 0x7L) != 0) {
        if(viewModelActionEnabled) {
                dirtyFlags |= 0x10L;
        }
        else {
                dirtyFlags |= 0x8L;
        }
      }


                // focus after descendants when the action is enabled, otherwise block descendants
                viewModelActionEnabledDescendantsBlockDescendantsandFocusAfterDescendantsandBlocksandFocusAfterDescendants = ((viewModelActionEnabled) ? (0x40000) : (0x60000));
    }
    if ((dirtyFlags & 0x7L) != 0) {
        this.container.setDescendantFocusability(viewModelActionEnabledDescendantsBlockDescendantsandFocusAfterDescendantsandBlocksandFocusAfterDescendants);
    }
  }
}
