/*
 * Binds a CreateAccountActivityViewModel to a voucher-entry screen made of a title, an EditText
 * for the code, an info line, a background panel, and a continue button with its label. Change
 * notifications from the view model set bits in mDirtyFlags. executeBindings later consumes those
 * bits, calls only the getters whose mask is hit, and pushes the results into the views. Text
 * typed into the code field flows back through an inverse listener into setVoucherCode, so the
 * field and the view model stay linked both ways. Click and focus events reach the view model
 * through two small wrapper classes that are kept and reused across rebinds.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel;
import com.obratia.bravialounge.viewmodels.SearchFragmentViewModel;

/**
 * Every refresh is driven by one long bitmask. Bits 0x1 to 0x400 stand for the view model and ten
 * of its properties, and 0x800 marks a full invalidation. 0xfff is the union of all twelve bits.
 */
public class CreateAccountUiVoucherBindingPortImpl extends CreateAccountUiVoucherBinding  {

    /**
     * Null, so mapBindings maps no included layouts for this view tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so no view is looked up by resource id alone; all seven are found through their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Stays null until the first rebind that has a non-null view model.
     */
    @Nullable
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener createAccountVoucherCodeEntryandroidTextAttrChanged = new InverseBindingListener() {
        // Fires on each text change in the voucher EditText once the watcher has been attached
        // during a full invalidation. It copies the current text into the view model, and the
        // change is dropped if no view model is bound yet.
        @Override
        public void onChange() {
            // Inverse of viewModel.getVoucherCode()
            //         is viewModel.setVoucherCode((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createAccountVoucherCodeEntry);
            // mViewModel is read once into a local, so the null check and the setter call both see
            // the same instance.
            CreateAccountActivityViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setVoucherCode(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * Scans the inflated tree for seven bound views, indices 0 to 6, and hands the resulting array
     * to the private constructor.
     */
    public CreateAccountUiVoucherBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CreateAccountUiVoucherBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields and matches the single registration slot
        // 0 used for the view model. The null arguments are view slots this layout does not
        // supply, so those base-class fields stay null in this binding.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[5]
            , null
            , (TextView) bindings[6]
            , null
            , null
            , null
            , null
            , null
            , null
            , (EditText) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[2]
            );
        // Clears the tag of each view that mapBindings located, so the view no longer carries the
        // marker used while mapping.
        this.continueButton.setTag(null);
        this.createAccountNextButtonText.setTag(null);
        this.createAccountVoucherCodeEntry.setTag(null);
        this.createAccountVoucherEntryTitle.setTag(null);
        this.createAccountVoucherInfo.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.voucherEntryBackground.setTag(null);
        // Attaches this binding to the root view so the binding can be retrieved from the view
        // later.
        setRootTag(root);
        // Schedules the first bind with everything dirty. Without this call, no view would show
        // view-model values until some property changed.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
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
        // viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model in observation slot 0, replacing the previous registration, and
     * then sets bit 0x1. Every mask includes 0x1, so swapping the view model re-reads every
     * property. Passing null still schedules a rebind, and the views then receive default values.
     */
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to its own dirty bit and returns true so that a rebind is scheduled.
     * An id without a case returns false and causes no refresh. For example, a voucherEntryError
     * notification sets 0x100; only mask 0x901 tests that bit, so only the info text is rewritten.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 means all properties changed. Bit 0x1 appears in every mask, so everything is
            // re-read.
            case 0: { // all properties
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.voucherCodeHint: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.originalVoucherIsVisiblePortrait: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.voucherBackgroundState: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.characterToAdd: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.positionToAdd: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.voucherCodeGetFocus: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.voucherCode: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.voucherEntryError: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.voucherContinueButtonEnabled: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case com.obratia.bravialounge.BR.nextButtonText: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String viewModelCharacterToAdd = null;
        int viewModelPositionToAdd = 0;
        boolean viewModelVoucherCodeGetFocus = false;
        // When viewModel is null, every local keeps its default. Texts become null, the focus and
        // button flags become false, visibility becomes 0, and listeners become null; these
        // defaults are then applied to the views.
        com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
        int viewModelOriginalVoucherIsVisiblePortrait = 0;
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        java.lang.String viewModelNextButtonText = null;
        java.lang.String viewModelVoucherCodeHint = null;
        java.lang.String viewModelVoucherEntryError = null;
        boolean viewModelVoucherContinueButtonEnabled = false;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        OnFocusChangeListenerImpl viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        Utility.EntryFieldBackgroundState viewModelVoucherBackgroundState = null;
        java.lang.String viewModelVoucherCode = null;

        // Takes and clears the flags in one locked step. A change that is notified while the views
        // are being updated sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Nothing is read unless at least one of the twelve bits is set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x831 is 0x800 | 0x20 | 0x10 | 0x1. characterToAdd and positionToAdd share one mask
            // because both feed the same bindTextWatcher call.
            if (((dirtyFlags & 0x831L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getCharacterToAdd()
                    viewModelCharacterToAdd = viewModel.getCharacterToAdd();
                    // read viewModel.getPositionToAdd()
                    viewModelPositionToAdd = viewModel.getPositionToAdd();
                }
            }
            if (((dirtyFlags & 0x841L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.isVoucherCodeGetFocus()
                    viewModelVoucherCodeGetFocus = viewModel.isVoucherCodeGetFocus();
                }
            }
            if (((dirtyFlags & 0x805L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getOriginalVoucherIsVisiblePortrait()
                    viewModelOriginalVoucherIsVisiblePortrait = viewModel.getOriginalVoucherIsVisiblePortrait();
                }
            }
            // 0x801 has no property bit of its own. The editor-action listener and both wrappers
            // are refreshed only on a new view model, an all-properties change, or a full
            // invalidation.
            if (((dirtyFlags & 0x801L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getOnEditorActionListener()
                    viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                    // the listener wrappers are created once and reused on later rebinds
                    viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = (((mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if (((dirtyFlags & 0x809L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getVoucherBackgroundState()
                    viewModelVoucherBackgroundState = viewModel.getVoucherBackgroundState();
                }
            }
            if (((dirtyFlags & 0xc01L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getNextButtonText()
                    viewModelNextButtonText = viewModel.getNextButtonText();
                }
            }
            if (((dirtyFlags & 0x901L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getVoucherEntryError()
                    viewModelVoucherEntryError = viewModel.getVoucherEntryError();
                }
            }
            if (((dirtyFlags & 0x881L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getVoucherCode()
                    viewModelVoucherCode = viewModel.getVoucherCode();
                }
            }
            if (((dirtyFlags & 0xa01L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.isVoucherContinueButtonEnabled()
                    viewModelVoucherContinueButtonEnabled = viewModel.isVoucherContinueButtonEnabled();
                }
            }
            // voucherCodeHint is written as the title view's text, not as a hint on the EditText.
            if (((dirtyFlags & 0x803L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getVoucherCodeHint()
                    viewModelVoucherCodeHint = viewModel.getVoucherCodeHint();
                }
            }
        }
        // The apply phase starts here. Each block tests the same mask as the read that produced
        // its value, so a view is touched only when its source was re-read.
        if ((dirtyFlags & 0xa01L) != 0) {
            BaseViewModel.enableContinueButton(this.continueButton, viewModelVoucherContinueButtonEnabled);
        }
        if ((dirtyFlags & 0x801L) != 0) {
            // setOnClickListener(null) removes the click handler. When no view model is bound, the
            // two BaseViewModel adapters also receive null.
            this.continueButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            BaseViewModel.onFocusChange(this.createAccountVoucherCodeEntry, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            BaseViewModel.onEditorAction(this.createAccountVoucherCodeEntry, viewModelOnEditorActionListener);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountNextButtonText, viewModelNextButtonText);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // Receives false when no view model is bound.
            SearchFragmentViewModel.requestFocus(this.createAccountVoucherCodeEntry, viewModelVoucherCodeGetFocus);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountVoucherCodeEntry, viewModelVoucherCode);
        }
        if ((dirtyFlags & 0x831L) != 0) {
            // Receives the position and character that were read together above, or 0 and null
            // when there is no view model.
            BaseViewModel.bindTextWatcher(this.createAccountVoucherCodeEntry, viewModelPositionToAdd, viewModelCharacterToAdd);
        }
        // Only a full invalidation reaches this block. The inverse listener is therefore attached
        // after construction or after invalidateAll, not on ordinary property changes.
        if ((dirtyFlags & 0x800L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.createAccountVoucherCodeEntry, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, createAccountVoucherCodeEntryandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x803L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountVoucherEntryTitle, viewModelVoucherCodeHint);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            // The getter's int goes straight to setVisibility, so it must be a View visibility
            // constant. With no view model the value stays 0, which is View.VISIBLE.
            this.createAccountVoucherEntryTitle.setVisibility(viewModelOriginalVoucherIsVisiblePortrait);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountVoucherInfo, viewModelVoucherEntryError);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // Receives a Utility.EntryFieldBackgroundState, or null when no view model is bound.
            BaseViewModel.setCreateAccountBackground(this.voucherEntryBackground, viewModelVoucherBackgroundState);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private CreateAccountActivityViewModel value;
        /**
         * Returns null for a null view model so that no listener gets installed. The stored value
         * is overwritten in either case.
         */
        public OnClickListenerImpl setValue(CreateAccountActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this wrapper was handed out by setValue.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Follows the click wrapper's pattern and forwards each focus change with its hasFocus flag to
     * the view model.
     */
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private CreateAccountActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(CreateAccountActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            this.value.onFocusChange(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

}
