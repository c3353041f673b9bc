/*
 * Drives the action and label text views of constraint_text_pair from a MessageViewModel.
 * setViewModel, and the listeners on the four LiveData fields, mark bits in mDirtyFlags and ask
 * for a rebind. executeBindings then reads only the fields whose bits are set and writes only the
 * matching views: message and messageVisible go to the label, secondaryMessage and
 * secondaryMessageVisible go to the action text. Taps on the action text reach onViewClick through
 * mCallback1, which calls performAction on the current view model. mDirtyFlags is read and written
 * only inside synchronized(this) blocks in the methods.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.generated.callback.ViewClickListener;
import com.obratia.core_ui.viewmodels.MessageViewModel;

public class ConstraintTextPairBindingImpl extends ConstraintTextPairBinding implements ViewClickListener.ClickCallback {

  /**
   * Null because there are no included layouts and no id-only views, so mapBindings yields just
   * the three views.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * The action text's click listener, built once with source id 1 and set during a full refresh.
   */
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  /**
   * Bits of pending work: 0x1 messageVisible, 0x2 secondaryMessage, 0x4 secondaryMessageVisible,
   * 0x8 view model, 0x10 message, 0x20 full refresh. invalidateAll in the constructor overwrites
   * this starting value with 0x20.
   */
  private long mDirtyFlags = -1L;

  public ConstraintTextPairBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 views are mapped: bindings[0] is the root, [1] is the label and [2] is the action text.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ConstraintTextPairBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 5 observation slots, ids 0 to 4, which onFieldChange and the registration calls in
    // executeBindings share.
    super(bindingComponent, root, 5
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    // Removes the tags that mapBindings used to locate these views; setRootTag then records this
    // binding on the root.
    this.rootLayout.setTag(null);
    this.actionText.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    mCallback1 = new ViewClickListener(this, 1);
    // This comes after mCallback1 is built, because the first pass it schedules attaches that
    // listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // A plain assignment is enough, since 0x20 alone satisfies every mask in executeBindings.
      mDirtyFlags = 0x20L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // A nonzero value, even just 0x20, means executeBindings still has work.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only BR.viewModel is accepted. Other ids return false, so the caller knows nothing was set.
    if (BR.viewModel == variableId) {
      setViewModel((com.obratia.core_ui.viewmodels.MessageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.MessageViewModel viewModel) {
    // Switches observation slot 3 from the old view model to the new one, or just clears it when
    // the new one is null.
    updateRegistration(3, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x8 is in every mask in executeBindings, so a new view model refreshes all four view
      // properties; for example, 0x8 & 0x29 = 0x8.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot ids map to fields: 0 messageVisible, 1 secondaryMessage, 2 secondaryMessageVisible, 3
    // view model, 4 message. Unknown ids return false, so no rebind follows.
    switch (localFieldId) {
      case 0 :
        return onLabelVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onActionTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
      case 2 :
        return onActionVisibilityChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
      case 3 :
        return onViewModelChanged((com.obratia.core_ui.viewmodels.MessageViewModel) object, fieldId);
      case 4 :
        return onLabelTextChanged((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
    }
    return false;
  }
  /**
   * Marks 0x1 only for a whole-value change (BR._all). Returning true lets the base class schedule
   * a rebind; any other field id is ignored.
   */
  private boolean onLabelVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelMessageVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x2 under the same rule, so only the action text is redone.
   */
  private boolean onActionTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelSecondaryMessage, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x4, which reaches only the action view's visibility.
   */
  private boolean onActionVisibilityChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelSecondaryMessageVisible, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * A single-property notification from the view model returns false here. Only BR._all marks the
   * view model dirty.
   */
  private boolean onViewModelChanged(MessageViewModel ViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x10, which only the 0x38 mask includes, so only the label text is refreshed.
   */
  private boolean onLabelTextChanged(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelMessage, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and zeroes the flags under the lock. Changes reported while the views are being
    // written set new bits and schedule another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelMessageGetValue = null;
    int viewModelMessageVisibleGetValueViewVISIBLEViewGONE = 0;
    java.lang.String viewModelSecondaryMessageGetValue = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelMessage = null;
    java.lang.Boolean viewModelSecondaryMessageVisibleGetValue = null;
    boolean safeUnboxViewModelSecondaryMessageVisibleGetValue = false;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelMessageVisible = null;
    int viewModelSecondaryMessageVisibleGetValueViewVISIBLEViewGONE = 0;
    androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelSecondaryMessageVisible = null;
    androidx.lifecycle.MutableLiveData<java.lang.String> viewModelSecondaryMessage = null;
    java.lang.Boolean viewModelMessageVisibleGetValue = null;
    boolean safeUnboxViewModelMessageVisibleGetValue = false;
    // A single read of the field keeps the whole pass on one view model, even if setViewModel runs
    // meanwhile.
    com.obratia.core_ui.viewmodels.MessageViewModel viewModel = this.viewModel;

    // If none of bits 0x1 to 0x20 is set, no field is read.
    if ((dirtyFlags & 0x3fL) != 0) {


      // 0x29 is full refresh, view model or messageVisible. For example, a message change leaves
      // 0x10, which fails this mask, so label visibility is neither recomputed nor written.
      if ((dirtyFlags & 0x29L) != 0) {

          if (viewModel != null) {
            // read ViewModel.messageVisible
            viewModelMessageVisible = viewModel.getMessageVisible();
          }
        // Points slot 0 at the current LiveData, or clears it on null. Values are delivered only
        // after the binding has a lifecycle owner.
        updateLiveDataRegistration(0, viewModelMessageVisible);


        // A null view model or null value stays null, and safeUnbox maps null to false, so the
        // label becomes GONE.
        if (viewModelMessageVisible != null) {
          // read ViewModel.messageVisible.getValue()
          viewModelMessageVisibleGetValue = viewModelMessageVisible.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.messageVisible.getValue())
        safeUnboxViewModelMessageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMessageVisibleGetValue);
        if((dirtyFlags & 0x29L) != 0) {
          if(safeUnboxViewModelMessageVisibleGetValue) {
                dirtyFlags |= 0x80L;
          }
          else {
                dirtyFlags |= 0x40L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.messageVisible.getValue())? View.VISIBLE : View.GONE
        viewModelMessageVisibleGetValueViewVISIBLEViewGONE = ((safeUnboxViewModelMessageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0x2a is full refresh, view model or secondaryMessage. With no source, the action text is
      // set to null.
      if ((dirtyFlags & 0x2aL) != 0) {

          if (viewModel != null) {
            // read ViewModel.secondaryMessage
            viewModelSecondaryMessage = viewModel.getSecondaryMessage();
          }
        updateLiveDataRegistration(1, viewModelSecondaryMessage);


        if (viewModelSecondaryMessage != null) {
          // read ViewModel.secondaryMessage.getValue()
          viewModelSecondaryMessageGetValue = viewModelSecondaryMessage.getValue();
        }
      }
      // 0x2c is full refresh, view model or secondaryMessageVisible. A null Boolean hides the
      // action view.
      if ((dirtyFlags & 0x2cL) != 0) {

          if (viewModel != null) {
            // read ViewModel.secondaryMessageVisible
            viewModelSecondaryMessageVisible = viewModel.getSecondaryMessageVisible();
          }
        updateLiveDataRegistration(2, viewModelSecondaryMessageVisible);


        if (viewModelSecondaryMessageVisible != null) {
          // read ViewModel.secondaryMessageVisible.getValue()
          viewModelSecondaryMessageVisibleGetValue = viewModelSecondaryMessageVisible.getValue();
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.secondaryMessageVisible.getValue())
        safeUnboxViewModelSecondaryMessageVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSecondaryMessageVisibleGetValue);
        if((dirtyFlags & 0x2cL) != 0) {
          if(safeUnboxViewModelSecondaryMessageVisibleGetValue) {
                dirtyFlags |= 0x200L;
          }
          else {
                dirtyFlags |= 0x100L;
          }
        }


        // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.secondaryMessageVisible.getValue())? View.VISIBLE : View.GONE
        viewModelSecondaryMessageVisibleGetValueViewVISIBLEViewGONE = ((safeUnboxViewModelSecondaryMessageVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
      }
      // 0x38 is full refresh, view model or message; it is the only read that bit 0x10 triggers.
      if ((dirtyFlags & 0x38L) != 0) {

          if (viewModel != null) {
            // read ViewModel.message
            viewModelMessage = viewModel.getMessage();
          }
        updateLiveDataRegistration(4, viewModelMessage);


        if (viewModelMessage != null) {
          // read ViewModel.message.getValue()
          viewModelMessageGetValue = viewModelMessage.getValue();
        }
      }
    }
    // Set only on full refresh. The listener does not need resetting when the view model changes,
    // because the click reads the current field.
    if ((dirtyFlags & 0x20L) != 0) {

      this.actionText.setOnClickListener(mCallback1);
    }
    // Each write repeats the mask of its read, so it never uses a value this pass left at its
    // default.
    if ((dirtyFlags & 0x2aL) != 0) {

      // TextViewBindingAdapter.setText skips the update when the text has not changed.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelSecondaryMessageGetValue);
    }
    if ((dirtyFlags & 0x2cL) != 0) {

      this.actionText.setVisibility(viewModelSecondaryMessageVisibleGetValueViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x38L) != 0) {

      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelMessageGetValue);
    }
    if ((dirtyFlags & 0x29L) != 0) {

      this.labelText.setVisibility(viewModelMessageVisibleGetValueViewVISIBLEViewGONE);
    }
  }

  /**
   * Ignores sourceId, since id 1 is the only callback. The field is copied to a local so the check
   * and the call see the same object; a click with no view model does nothing.
   */
  @Override
  public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    com.obratia.core_ui.viewmodels.MessageViewModel viewModel = this.viewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;



    viewModelJavaLangObjectNull = (viewModel) != (null);
    if (viewModelJavaLangObjectNull) {



      viewModel.performAction();
    }
  }
}
