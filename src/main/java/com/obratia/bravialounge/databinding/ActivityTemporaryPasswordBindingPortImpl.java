/*
 * Keeps the views of the temporary password screen, laid out under a ConstraintLayout root, in
 * step with a TemporaryPasswordActivityViewModel. The constructor collects ten views found through
 * their binding tags, passes them to the parent type and calls invalidateAll. setViewModel and the
 * view model's property notices set bits in mDirtyFlags, and executeBindings clears those bits and
 * updates only the affected views. Besides header and button text, it drives a breadcrumb, an
 * email header, an email error message with its own visibility and the email field's background
 * state. Typed email text returns to the view model through an inverse listener.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

public  class ActivityTemporaryPasswordBindingPortImpl extends ActivityTemporaryPasswordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id map, each view in the array is one that mapBindings finds by its binding tag;
        // no view is fetched by id alone.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on first use and reused afterwards; setValue in executeBindings points it at
     * whichever view model is current.
     */
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ActivityTemporaryPasswordBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots, 0 to 9: the root plus the nine views whose tags the constructor clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTemporaryPasswordBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, only the view model. The arguments are
        // positional and must match the parent constructor's order, with null for each view this
        // layout has none of.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , null
            , null
            , (android.widget.EditText) bindings[6]
            , null
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            , null
            , null
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Each captured view's binding tag is cleared once mapBindings has used it to fill the
        // array.
        this.mboundView0.setTag(null);
        this.temporaryPasswordBreadcrumb.setTag(null);
        this.temporaryPasswordBreadcrumbText.setTag(null);
        this.temporaryPasswordButton.setTag(null);
        this.temporaryPasswordButtonText.setTag(null);
        this.temporaryPasswordEmailAddress.setTag(null);
        this.temporaryPasswordEmailBackground.setTag(null);
        this.temporaryPasswordEmailErrorMessage.setTag(null);
        this.temporaryPasswordEmailHeader.setTag(null);
        this.temporaryPasswordHeader.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // This runs last so the first pass sees every view field set. this.viewModel is still null
        // then, so the views get default values until setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x400 is flag 10, the full-rebind bit, and every mask in executeBindings
                // includes it, so the next pass refreshes every view and also attaches the text
                // watcher, whose mask is 0x400 alone.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings for later instead of running it inline.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Checked under the same lock that the setters and executeBindings use when they
            // change the flags.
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
            // A value of any other type fails this cast with ClassCastException instead of
            // returning false.
            setViewModel((com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel ViewModel) {
        // Moves the observer from the old view model to the new one as local field 0; null leaves
        // nothing observed.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 appears in every value mask, so a new or null view model refreshes all bound
            // views except the text watcher step.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding object that its viewModel variable changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists; any other id returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel ViewModel, int fieldId) {
        // Field id 0 is the whole-object change notice; it sets the view model bit, which rereads
        // every property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 208) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 511) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 513) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Properties no view uses return false, so no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so a change arriving mid-pass sets new bits
        // and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHeader = null;
        java.lang.String viewModelSubmitButtonText = null;
        java.lang.String viewModelEmailErrorText = null;
        // 0 equals View.VISIBLE, so when the view model is null the error message view is made
        // visible with null text, while the other strings are null and the button state is false.
        int viewModelEmailErrorTextVisibility = 0;
        OnFocusChangeListenerImpl viewModelOnFocusChangeListener = null;
        com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel viewModel = this.viewModel;
        OnClickListenerImpl viewModelOnClickListener = null;
        java.lang.String viewModelEmailHeader = null;
        boolean viewModelSubmitButtonEnabled = false;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelEmailBackgroundState = null;
        java.lang.String viewModelBreadcrumbText = null;
        java.lang.String viewModelEmailAddress = null;

        // 0x7ff covers all eleven flags; nothing is read when none is set.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Each read shares its mask with the update that uses it. Example: 0x421 is 0x400 |
            // 0x20 | 0x1, so the address is reread on a full rebind, an emailAddress notice or a
            // new view model.
            if ((dirtyFlags & 0x421L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailAddress
                    viewModelEmailAddress = viewModel.getEmailAddress();
                }
            }
            if ((dirtyFlags & 0x501L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitButtonEnabled
                    viewModelSubmitButtonEnabled = viewModel.isSubmitButtonEnabled();
                }
            }
            if ((dirtyFlags & 0x409L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailHeader
                    viewModelEmailHeader = viewModel.getEmailHeader();
                }
            }
            if ((dirtyFlags & 0x441L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailErrorText
                    viewModelEmailErrorText = viewModel.getEmailErrorText();
                }
            }
            if ((dirtyFlags & 0x405L) != 0) {
                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader = viewModel.getHeader();
                }
            }
            // 0x481 is 0x400 | 0x80 | 0x1; the visibility is read apart from the error text
            // (0x441), so either can change alone.
            if ((dirtyFlags & 0x481L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailErrorTextVisibility
                    viewModelEmailErrorTextVisibility = viewModel.getEmailErrorTextVisibility();
                }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitButtonText
                    viewModelSubmitButtonText = viewModel.getSubmitButtonText();
                }
            }
            if ((dirtyFlags & 0x403L) != 0) {
                if (viewModel != null) {
                    // read viewModel.breadcrumbText
                    viewModelBreadcrumbText = viewModel.getBreadcrumbText();
                }
            }
            // Listeners depend only on which view model is current, so they are refreshed on a
            // full rebind or a new view model (mask 0x401), not on property notices.
            if ((dirtyFlags & 0x401L) != 0) {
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
            // 0x411 is 0x400 | 0x10 | 0x1, tracking emailBackgroundState.
            if ((dirtyFlags & 0x411L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailBackgroundState
                    viewModelEmailBackgroundState = viewModel.getEmailBackgroundState();
                }
            }
        }
        if ((dirtyFlags & 0x401L) != 0) {
            // The breadcrumb and the submit button share one click wrapper, so the view model's
            // onClick receives the clicked view as its only way to tell them apart.
            this.temporaryPasswordBreadcrumb.setOnClickListener(viewModelOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.temporaryPasswordButton, viewModelOnFocusChangeListener);
            this.temporaryPasswordButton.setOnClickListener(viewModelOnClickListener);
            // The same focus wrapper is set on both the button and the email field; with no view
            // model both get null.
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.temporaryPasswordEmailAddress, viewModelOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x403L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordBreadcrumbText, viewModelBreadcrumbText);
        }
        if ((dirtyFlags & 0x501L) != 0) {
            // Enable state goes through LoginActivityViewModel's static helper; false when there
            // is no view model.
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.updateLogInButtonEnableState(this.temporaryPasswordButton, viewModelSubmitButtonEnabled);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordButtonText, viewModelSubmitButtonText);
        }
        if ((dirtyFlags & 0x421L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordEmailAddress, viewModelEmailAddress);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Runs only on a full rebind; the inverse listener is a fixed field, so one attachment
            // per invalidateAll is enough.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.temporaryPasswordEmailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, temporaryPasswordEmailAddressandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            // Applies the background through LoginActivityViewModel's static helper; with no view
            // model the state passed is null.
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.setBackground(this.temporaryPasswordEmailBackground, viewModelEmailBackgroundState);
        }
        if ((dirtyFlags & 0x441L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordEmailErrorMessage, viewModelEmailErrorText);
        }
        if ((dirtyFlags & 0x481L) != 0) {
            // The integer from the view model is passed straight to setVisibility, so it must be
            // one of View.VISIBLE, INVISIBLE or GONE.
            this.temporaryPasswordEmailErrorMessage.setVisibility(viewModelEmailErrorTextVisibility);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordEmailHeader, viewModelEmailHeader);
        }
        if ((dirtyFlags & 0x405L) != 0) {
            // The header text is refreshed only on mask 0x405: a full rebind, a header notice or a
            // new view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.temporaryPasswordHeader, viewModelHeader);
        }
    }
    /**
     * Forwards focus changes to the current view model; setValue returns null for a null view
     * model, so the views get no listener at all.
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
     * Forwards clicks to the current view model; as with the focus wrapper, a null view model
     * yields a null listener.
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
     * Invoked through the text watcher whenever the email field's text changes, and copies that
     * text into the view model.
     */
    private InverseBindingListener temporaryPasswordEmailAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.setEmailAddress(((String) callbackArg_0))
            //         is viewModel.setEmailAddress((androidx.databinding.adapters.TextViewBindingAdapter.getTextString(temporaryPasswordEmailAddress)))
            com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel viewModel = ActivityTemporaryPasswordBindingPortImpl.this.viewModel;
            java.lang.String viewModelEmailAddress = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // Read even when the view model is null, in which case the text is discarded.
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
        flag 1 (0x2L): viewModel.breadcrumbText
        flag 2 (0x4L): viewModel.header
        flag 3 (0x8L): viewModel.emailHeader
        flag 4 (0x10L): viewModel.emailBackgroundState
        flag 5 (0x20L): viewModel.emailAddress
        flag 6 (0x40L): viewModel.emailErrorText
        flag 7 (0x80L): viewModel.emailErrorTextVisibility
        flag 8 (0x100L): viewModel.submitButtonEnabled
        flag 9 (0x200L): viewModel.submitButtonText
        flag 10 (0x400L): null
    flag mapping end*/
}
