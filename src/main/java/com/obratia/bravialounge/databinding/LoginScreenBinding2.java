/*
 * Binds a SignInViewModel2 into a container whose single included layout, held in header as a
 * PageLayoutBinding, does the display work. The view model is registered as local field 1, and
 * onFieldChange handles the header as local field 0. Each sets its own dirty bit. executeBindings
 * passes the model to the header and then runs the header's own pending bindings. Invalidation,
 * pending checks and the lifecycle owner are also passed down to the header so the two stay in
 * step.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SignInViewModel2;

public class LoginScreenBinding2 extends ContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewIdsToSlots;

  static {
    // Slot 0, the root, contains one include named login_ui_main, which mapBindings places in slot
    // 1 of the two-slot array.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"login_ui_main"},
            new int[] {1},
            new int[] {R.layout.login_ui_main});
    sViewIdsToSlots = null;
  }

  /**
   * Bit 0x1 is a header change, 0x2 the view model and 0x4 a full rebind. The value -1 marks
   * everything dirty until the first pass.
   */
  private long mDirtyFlags = -1L;

  public LoginScreenBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIdsToSlots));
  }

  private LoginScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 is the number of local fields: the header at index 0 and the view model at index 1.
    super(bindingComponent, root, 2
        , (PageLayoutBinding) bindings[1]
        , (ConstraintLayout) bindings[0]
        );
    // Registers the header as a child of this binding, tying it to this binding's rebind cycle.
    setContainedBinding(this.header);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 4 is the full-rebind bit, which the 0x6 mask in executeBindings includes, so the model
        // is passed to the header again. header.invalidateAll marks the child dirty as well.
        mDirtyFlags = 4;
    }
    this.header.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // The child's pending work counts too, because executeBindingsOn runs it as part of this
    // binding.
    if (header.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (859 == variableId) {
        setViewModel((SignInViewModel2) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SignInViewModel2 ViewModel) {
    // Index 1 must match case 1 in onFieldChange, or the model's change callbacks would be routed
    // to the header handler.
    updateRegistration(1, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(859);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The header gets the same owner, so LiveData it observes follows this screen's lifecycle.
    this.header.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onLoginUiChanged((PageLayoutBinding) object, fieldId);
      case 1 :
        return onViewModelChanged((SignInViewModel2) object, fieldId);
    }
    return false;
  }
  private boolean onLoginUiChanged(PageLayoutBinding loginUi, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onViewModelChanged(SignInViewModel2 ViewModel, int fieldId) {
    if (fieldId == 0) {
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
      mDirtyFlags = 0;
    }
    SignInViewModel2 viewModel = this.viewModel;
    // 0x6 means view model or full rebind. A header-only change (0x1) does not pass the model
    // again.
    if ((dirtyFlags & 0x6L) != 0) {
      this.header.setViewModel(viewModel);
    }
    // This runs on every pass regardless of the flags, so the header's own dirty views are updated
    // here.
    executeBindingsOn(header);
  }
}
