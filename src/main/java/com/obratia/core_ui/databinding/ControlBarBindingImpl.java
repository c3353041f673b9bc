/*
 * Binds a MessageViewModel to a control bar with two TextViews, labelText and actionText, inside a
 * ConstraintLayout. setViewModel and the observed LiveData values set bits in the shared
 * mDirtyFlags mask, and requestRebind then leads to executeBindings. That method snapshots and
 * clears the mask, reads only the LiveData whose bits are set, re-registers observers on them and
 * pushes text and visibility into the views. The bits are 0x1 visibilityA, 0x2 secondaryMessage,
 * 0x4 visibilityB, 0x8 viewModel, 0x10 message and 0x20 full invalidation. A click on actionText
 * goes through mCallback to onViewClick, which calls performAction on whatever view model is set
 * at that moment.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui.BindingIds;

public class ControlBarBindingImpl extends ThirdConstraintTextPairBinding implements com.obratia.core_ui.generated.callback.ViewClickListener.ClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts with every bit set, so hasPendingBindings reports true before the constructor's
     * invalidateAll narrows the mask to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ControlBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array from the inflated root; sIncludes and
        // sViewsWithIds are both null, so no included layouts or id lookups are added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ControlBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, 0 to 4, that onFieldChange dispatches on and
        // that updateRegistration and updateLiveDataRegistration fill.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags left on the views for mapBindings; setRootTag then ties the root back to
        // this binding.
        this.actionText.setTag(null);
        this.labelText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Created once and reused; it is attached to actionText only during a pass that carries
        // the 0x20 bit.
        mCallback = new com.obratia.core_ui.generated.callback.ViewClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: 0x20 alone is enough because every mask tested in
                // executeBindings includes 0x20, so each view setter runs on the next pass.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id leaves state untouched and returns false
        // so the caller knows it was not handled.
        if (BindingIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.MessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.MessageViewModel viewModel) {
        // Slot 3 observes the view model itself, so its own property notifications reach
        // onChangeViewModel and set 0x8 again.
        updateRegistration(3, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // 0x8 is part of all four masks in executeBindings, so a new view model rereads
            // message, secondaryMessage and both visibility flags.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0, 1, 2 and 4 are LiveData fields
        // registered in executeBindings, and 3 is the view model. A true return makes the caller
        // schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityA((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSecondaryMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVisibilityB((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModel((com.obratia.core_ui.viewmodels.MessageViewModel) object, fieldId);
            case 4 :
                return onChangeMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibilityA(androidx.lifecycle.MutableLiveData<java.lang.Boolean> visibilityA, int fieldId) {
        // Only a BindingIds._all change marks a bit; any other field id returns false and triggers
        // no rebind.
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryMessage(androidx.lifecycle.MutableLiveData<java.lang.String> secondaryMessage, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVisibilityB(androidx.lifecycle.MutableLiveData<java.lang.Boolean> visibilityB, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.MessageViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMessage(androidx.lifecycle.MutableLiveData<java.lang.String> message, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the mask under the lock means a change that arrives while the views
        // are being updated sets a fresh bit and is handled on the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String messageGetValue = null;
        int visibilityBViewVISIBLEViewGONE = 0;
        java.lang.String secondaryMessageGetValue = null;
        int visibilityAViewVISIBLEViewGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> visibilityA = null;
        androidx.lifecycle.LiveData<java.lang.String> secondaryMessage = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> visibilityB = null;
        androidx.lifecycle.LiveData<java.lang.String> message = null;
        // Read once into a local, so every read in this pass uses the same view model even if
        // setViewModel runs meanwhile.
        com.obratia.core_ui.viewmodels.MessageViewModel viewModel = this.viewModel;
        java.lang.Boolean visibilityAGetValue = null;
        java.lang.Boolean visibilityBGetValue = null;

        // 0x3f covers bits 0x1 through 0x20; with none of them set there is nothing to read.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x29 is 0x20 | 0x8 | 0x1: full invalidation, a new view model or a visibilityA
            // change. For example, with only 0x10 set this block is skipped.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityA
                        visibilityA = viewModel.getMessageVisible();
                    }
                    // Re-points slot 0 at the current visibilityA LiveData so its later changes
                    // call onChangeVisibilityA; this runs even when visibilityA stayed null.
                    updateLiveDataRegistration(0, visibilityA);


                    // A null LiveData or a null value leaves visibilityAGetValue null, which
                    // safeUnbox turns into false and so into View.GONE.
                    if (visibilityA != null) {
                        // read viewModel.visibilityA.getValue()
                        visibilityAGetValue = visibilityA.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityA.getValue())
                    boolean visibilityAGetValueAndroidXDatabindingViewDataBindingSafeUnboxVisibilityAGetVa = androidx.databinding.ViewDataBinding.safeUnbox(visibilityAGetValue);

                // Repeats the outer test and records the chosen branch in the local copy, 0x80 for
                // true and 0x40 for false; the member mask is not touched.
                if ((dirtyFlags & 0x29L) != 0) {
                    if(visibilityAGetValueAndroidXDatabindingViewDataBindingSafeUnboxVisibilityAGetVa) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityA.getValue()) ? View.VISIBLE : View.GONE
                    visibilityAViewVISIBLEViewGONE = ((visibilityAGetValueAndroidXDatabindingViewDataBindingSafeUnboxVisibilityAGetVa) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x2a is 0x20 | 0x8 | 0x2; the same mask gates the setText on actionText below, so
            // the text is read and written together.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondaryMessage
                        secondaryMessage = viewModel.getSecondaryMessage();
                    }
                    updateLiveDataRegistration(1, secondaryMessage);


                    if (secondaryMessage != null) {
                        // read viewModel.secondaryMessage.getValue()
                        secondaryMessageGetValue = secondaryMessage.getValue();
                    }
            }
            // 0x2c is 0x20 | 0x8 | 0x4; the result sets actionText's visibility, and as with
            // visibilityA a null value yields View.GONE.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityB
                        visibilityB = viewModel.getSecondaryMessageVisible();
                    }
                    updateLiveDataRegistration(2, visibilityB);


                    if (visibilityB != null) {
                        // read viewModel.visibilityB.getValue()
                        visibilityBGetValue = visibilityB.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityB.getValue())
                    boolean visibilityBGetValueAndroidXDatabindingViewDataBindingSafeUnboxVisibilityBGetVa = androidx.databinding.ViewDataBinding.safeUnbox(visibilityBGetValue);

                // Records the branch as above: 0x200 for visible, 0x100 for gone.
                if ((dirtyFlags & 0x2cL) != 0) {
                    if(visibilityBGetValueAndroidXDatabindingViewDataBindingSafeUnboxVisibilityBGetVa) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.visibilityB.getValue()) ? View.VISIBLE : View.GONE
                    visibilityBViewVISIBLEViewGONE = ((visibilityBGetValueAndroidXDatabindingViewDataBindingSafeUnboxVisibilityBGetVa) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x38 is 0x20 | 0x10 | 0x8, so a message change alone, bit 0x10, redoes only this
            // read and labelText's text.
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.message
                        message = viewModel.getMessage();
                    }
                    updateLiveDataRegistration(4, message);


                    if (message != null) {
                        // read viewModel.message.getValue()
                        messageGetValue = message.getValue();
                    }
            }
        }
        // Only the 0x20 pass attaches the click listener; later passes leave it in place.
        if ((dirtyFlags & 0x20L) != 0) {

            this.actionText.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            // A null secondaryMessageGetValue, from a missing view model or a LiveData holding
            // null, is handed to the adapter as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, secondaryMessageGetValue);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.actionText.setVisibility(visibilityBViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, messageGetValue);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            this.labelText.setVisibility(visibilityAViewVISIBLEViewGONE);
        }
    }

    /**
     * Built in the constructor with callback id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    @Override
    public final void onViewClick(int callbackId, android.view.View arg0) {
        // The view model is read at click time, so a click with none set does nothing.
        com.obratia.core_ui.viewmodels.MessageViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.performAction();
        }
    }
}
