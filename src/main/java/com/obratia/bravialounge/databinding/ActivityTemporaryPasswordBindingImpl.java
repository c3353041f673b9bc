/*
 * Keeps the views of the temporary password screen in step with a
 * TemporaryPasswordActivityViewModel through data binding. The constructor collects the inflated
 * views into a sixteen-slot array, passes them to the parent type and calls invalidateAll.
 * setViewModel and the view model's property notices, which arrive through onFieldChange, set bits
 * in mDirtyFlags. executeBindings takes and clears those bits under the object lock, then updates
 * only the views whose bits are set. Text typed into the email field flows back to the view model
 * through an inverse listener that calls setEmailAddress.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Binds the layout variant whose root is a RelativeLayout; parent slots for views this layout
 * lacks receive null.
 */
public class ActivityTemporaryPasswordBindingImpl extends ActivityTemporaryPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to array slots 7 to 15 so that the parent can hold references to them;
     * executeBindings never updates any of these views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.temporary_password_sub_header_layout, 7);
        sViewsWithIds.put(R.id.temporary_password_sub_header_arrow, 8);
        sViewsWithIds.put(R.id.temporary_password_logo, 9);
        sViewsWithIds.put(R.id.temporary_password_options, 10);
        sViewsWithIds.put(R.id.temporary_password_entry_checkboxes_layout, 11);
        sViewsWithIds.put(R.id.temporary_password_options_layout, 12);
        sViewsWithIds.put(R.id.temporary_password_email_layout, 13);
        sViewsWithIds.put(R.id.temporary_password_buttons_horizontal, 14);
        sViewsWithIds.put(R.id.temporary_password_buttons_vertical, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created on first use and then reused; executeBindings points it at the current view model
     * through setValue instead of allocating a new wrapper on each pass.
     */
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ActivityTemporaryPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 16 covers slots 0 to 15, and 15 is the highest slot used in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivityTemporaryPasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only local field 0, the view model
        // registered in setViewModel, is watched. The remaining arguments are positional and must
        // follow the parent constructor's order, with null in each slot this layout has no view
        // for.
        super(bindingComponent, root, 1
            , null
            , null
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags on the root and on slots 1 to 6 held the binding markers that mapBindings used
        // to find those views; they are cleared once each view has been captured.
        this.mboundView0.setTag(null);
        this.temporaryPasswordButton.setTag(null);
        this.temporaryPasswordButtonText.setTag(null);
        this.temporaryPasswordEmailAddress.setTag(null);
        this.temporaryPasswordEmailAddressCheckbox.setTag(null);
        this.temporaryPasswordHeader.setTag(null);
        this.temporaryPasswordSubHeaderText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // This runs last so the first pass sees every view field set. this.viewModel is still null at
        // that point, so the views get null text and false states until setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x200 is flag 9, the full-rebind bit. Every mask in executeBindings includes it,
                // so the next pass refreshes every view; the 0x200-only mask that attaches the
                // text watcher is reached through this bit alone. Plain assignment is enough
                // because this bit already covers any other pending bits.
                mDirtyFlags = 0x200L;
        }
        // Schedules executeBindings instead of running it here, so several changes can be gathered
        // into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that the setters and executeBindings use, so a value
            // written by another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the variable id routed to setViewModel. Any other id returns false and leaves
        // this binding unchanged.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            // A variable that is not a TemporaryPasswordActivityViewModel fails this cast with
            // ClassCastException instead of returning false.
            setViewModel((com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel ViewModel) {
        // Stops observing the previous view model and observes the new one as local field 0, so
        // its property notices reach onFieldChange; passing null removes the observer.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every value mask in executeBindings, so a new view model, or
            // null, refreshes every bound view. Only the 0x200-only text watcher step is left out.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object, rather than of the view model, that its
        // viewModel variable changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the one slot registered in setViewModel; any other id returns false, so
        // no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel ViewModel, int fieldId) {
        // Field id 0 is the id a whole-object change notice carries; it sets the view model bit,
        // and that bit rereads every property. Returning true asks the base class to schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 208) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 490) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 511) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 513) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // A property that no view depends on returns false, so nothing is marked and no pass is
        // scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model is null: null strings,
        // false booleans and null listeners.
        java.lang.String viewModelEmailAddress = null;
        java.lang.String viewModelHeader = null;
        java.lang.String viewModelEmailHint = null;
        boolean viewModelEmailAddressValidated = false;
        java.lang.String viewModelSubHeader = null;
        java.lang.String viewModelSubmitButtonText = null;
        com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel viewModel = this.viewModel;
        boolean viewModelEmailAddressFocused = false;
        boolean viewModelSubmitButtonEnabled = false;
        OnFocusChangeListenerImpl viewModelOnFocusChangeListener = null;
        OnClickListenerImpl viewModelOnClickListener = null;

        // 0x3ff covers all ten flags; if none is set, every read below is skipped.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each read uses the same mask as the view update below that consumes it. Example:
            // 0x241 is 0x200 | 0x40 | 0x1, so the email address is reread on a full rebind, on an
            // emailAddress notice or on a new view model.
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailAddress
                    viewModelEmailAddress = viewModel.getEmailAddress();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitButtonEnabled
                    viewModelSubmitButtonEnabled = viewModel.isSubmitButtonEnabled();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitButtonText
                    viewModelSubmitButtonText = viewModel.getSubmitButtonText();
                }
            }
            // 0x219 is 0x200 | 0x10 | 0x8 | 0x1, so a notice for either emailAddressFocused or
            // emailAddressValidated rereads both, because the checkbox update takes the two
            // together.
            if ((dirtyFlags & 0x219L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailAddressValidated
                    viewModelEmailAddressValidated = viewModel.isEmailAddressValidated();
                    // read viewModel.emailAddressFocused
                    viewModelEmailAddressFocused = viewModel.getEmailAddressFocused();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (viewModel != null) {
                    // read viewModel.subHeader
                    viewModelSubHeader = viewModel.getSubHeader();
                }
            }
            // The listeners are refreshed only when the view model object is replaced or on a full
            // rebind (mask 0x201), not on property notices, because they depend only on which view
            // model is current.
            if ((dirtyFlags & 0x201L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onFocusChange
                    if (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) {
                        mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl();
                    }
                    viewModelOnFocusChangeListener = mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener.setValue(viewModel);
                    // read viewModel::onClick
                    if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailHint
                    viewModelEmailHint = viewModel.getEmailHint();
                }
            }
        }
        if ((dirtyFlags & 0x281L) != 0) {
            // Applies the enable state through a static helper of LoginActivityViewModel; with no
            // view model it receives false.
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.updateLogInButtonEnableState(this.temporaryPasswordButton, viewModelSubmitButtonEnabled);
        }
        if ((dirtyFlags & 0x201L) != 0) {
            // The same focus wrapper goes to both the submit button and the email field, so the
            // view model's onFocusChange gets the view as an argument to tell them apart.
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.temporaryPasswordButton, viewModelOnFocusChangeListener);
            this.temporaryPasswordButton.setOnClickListener(viewModelOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.temporaryPasswordEmailAddress, viewModelOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The button's TalkBack label and the text shown on the button are both taken from
            // submitButtonText, so they change together.
            com.obratia.bravialounge.utils.AccessibilityUtility.setTalkbackAccessibility(this.temporaryPasswordButton, viewModelSubmitButtonText, (java.lang.String) null);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordButtonText, viewModelSubmitButtonText);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.temporaryPasswordEmailAddress.setHint(viewModelEmailHint);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordEmailAddress, viewModelEmailAddress);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full rebind because the inverse listener it installs is a fixed
            // field; one attachment per invalidateAll is enough and property notices leave it in
            // place.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.temporaryPasswordEmailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, temporaryPasswordEmailAddressandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x219L) != 0) {
            // Passes focus first and validation second; with no view model both are false.
            com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel.updateEmailCheckboxState(this.temporaryPasswordEmailAddressCheckbox, viewModelEmailAddressFocused, viewModelEmailAddressValidated);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordHeader, viewModelHeader);
            // The header's TalkBack label is set from the same string as its visible text.
            com.obratia.bravialounge.utils.AccessibilityUtility.setTalkbackAccessibility(this.temporaryPasswordHeader, viewModelHeader, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordSubHeaderText, viewModelSubHeader);
            // The sub header follows the same pattern as the header: its text and its TalkBack
            // label come from one read of subHeader.
            com.obratia.bravialounge.utils.AccessibilityUtility.setTalkbackAccessibility(this.temporaryPasswordSubHeaderText, viewModelSubHeader, (java.lang.String) null);
        }
    }
    /**
     * Forwards focus changes to the current view model. setValue returns null for a null view
     * model, so the views get no listener rather than one whose call would dereference null.
     */
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view, boolean hasFocus) { 
            this.value.onFocusChange(view, hasFocus);
        }
    }
    /**
     * Forwards clicks to the current view model; as with the focus wrapper, setValue yields null
     * when there is no view model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel value;
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) { 
            this.value.onClick(view);
        }
    }
    /**
     * Called through the text watcher installed in executeBindings when the email field's text
     * changes, and writes the new text back into the view model.
     */
    private InverseBindingListener temporaryPasswordEmailAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setEmailAddress(((String) callbackArg_0))
            //         is viewModel.setEmailAddress((androidx.databinding.adapters.TextViewBindingAdapter.getTextString(temporaryPasswordEmailAddress)))
            com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel viewModel = ActivityTemporaryPasswordBindingImpl.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            java.lang.String viewModelEmailAddress = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // The text is read even when the view model is null; in that case it is dropped and
            // nothing is written.
            viewModelEmailAddress = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(temporaryPasswordEmailAddress);

            if (viewModelJavaLangObjectNull) {
                viewModel.setEmailAddress(((java.lang.String) (viewModelEmailAddress)));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.header
        flag 2 (0x4L): viewModel.subHeader
        flag 3 (0x8L): viewModel.emailAddressFocused
        flag 4 (0x10L): viewModel.emailAddressValidated
        flag 5 (0x20L): viewModel.emailHint
        flag 6 (0x40L): viewModel.emailAddress
        flag 7 (0x80L): viewModel.submitButtonEnabled
        flag 8 (0x100L): viewModel.submitButtonText
        flag 9 (0x200L): null
    flag mapping end*/
}
