/*
 * Binds the birth-date step of account creation to a CreateAccountActivityViewModel using the
 * androidx data binding library. Setting the view model, or a change to one of its observable
 * properties, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and
 * clears those bits under the lock, reads only the properties whose bits are set, and pushes them
 * into the views. Text typed in the birth-date EditText goes the other way, through an
 * inverse-binding listener that calls setBirthDate. Click and focus events on the continue and
 * privacy-policy buttons reach the view model through two reusable listener holders.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class CreateAccountUiBirthdateBindingImpl extends CreateAccountUiBirthdateBinding  {

    /**
     * Both lookup tables are null, so mapBindings gets no included layouts and no extra id-only
     * views to collect for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private com.obratia.bravialounge.databinding.CreateAccountUiBirthdateBindingImpl.OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Listener holders are kept across rebinds. executeBindings creates each one on first use and
     * then only swaps the view model it forwards to.
     */
    private com.obratia.bravialounge.databinding.CreateAccountUiBirthdateBindingImpl.OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    // Inverse Binding Event Handlers

        private InverseBindingListener createAccountBirthDateandroidTextAttrChanged = new InverseBindingListener() {
            // Reads the EditText's current text when it changes and hands it to the bound view
            // model at the moment of the callback. With no view model bound, the edit is not
            // stored anywhere. This listener is attached only during a full refresh (bit 0x4000).
            @Override
            public void onChange() {
                // Inverse of viewModel.birthDate
                //         is viewModel.setBirthDate((java.lang.String) callbackArg_0)
                java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountBirthDate);
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.setBirthDate(((java.lang.String) (callbackArg_0)));
                }
            }
        };

    /**
     * mapBindings collects 9 bound views from the root into an array, indexed 0 to 8. The private
     * constructor then casts each entry to its widget type.
     */
    public CreateAccountUiBirthdateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CreateAccountUiBirthdateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; only the view model is observed, at local
        // field id 0. Null arguments leave those base-class view fields unset for this layout.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , null
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        // Once the views are mapped, their binding tags are cleared.
        this.continueButton.setTag(null);
        this.continueButtonText.setTag(null);
        this.createAccountBirthDate.setTag(null);
        this.createAccountBirthDateCheckbox.setTag(null);
        this.createAccountBirthDateInfo.setTag(null);
        this.createAccountPrivacyPolicy.setTag(null);
        this.createAccountPrivacyPolicyLayout.setTag(null);
        this.createAccountPrivacyPolicyReadButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Tags the root with this binding so the binding can be found again from that view.
        setRootTag(root);
        // Sets bit 0x4000 and schedules the first pass, so every view is written and the text
        // watcher is attached before the view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Every mask tested in executeBindings contains
                // 0x4000, so the next pass runs every read and every view update.
                mDirtyFlags = 0x4000L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means some view still shows an older value than the view model holds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the same id setViewModel notifies. Any other id returns false, telling the caller
        // this layout has no such variable.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel) {
        // Observes the new view model as local field 0, so its property notifications arrive in
        // onFieldChange with localFieldId 0. Passing null stops the observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings except the text-watcher one. A new
            // view model, including null, therefore refreshes every view that depends on it.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed, then schedules a
        // rebind.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered. Any other id returns false and
        // schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel, int fieldId) {
        // fieldId 0 is treated as a change to the whole view model. It sets the same bit as
        // setViewModel, which rereads every property.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthDateErrorActivated) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthDateIdFocused) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthDateValidated) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthdayCharacterToAdd) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthdayPositionToAdd) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthDateGetFocus) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthDateHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthDate) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.birthdateEntryFooter) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.registrationSubmitButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.submitButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.privacyPolicyVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.privacyPolicyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // An unknown property id leaves the views as they are.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared in one locked step. A change that arrives during this
        // pass sets fresh bits and schedules another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what reaches the views when no view model is bound. Text becomes
        // null, booleans false, the position 0, and the privacy-policy layout GONE.
        java.lang.String viewModelBirthdateEntryFooter = null;
        com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
        boolean viewModelIsBirthDateGetFocus = false;
        java.lang.String viewModelPrivacyPolicyText = null;
        boolean viewModelIsRegistrationSubmitButtonEnabled = false;
        boolean viewModelBirthDateErrorActivated = false;
        java.lang.String viewModelBirthDateHint = null;
        boolean viewModelIsBirthDateValidated = false;
        java.lang.String viewModelSubmitButtonText = null;
        java.lang.String viewModelBirthDate = null;
        android.widget.TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        boolean viewModelIsBirthDateIdFocused = false;
        com.obratia.bravialounge.databinding.CreateAccountUiBirthdateBindingImpl.OnFocusChangeListenerImpl viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        int viewModelBirthdayPositionToAdd = 0;
        com.obratia.bravialounge.databinding.CreateAccountUiBirthdateBindingImpl.OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelBirthdayCharacterToAdd = null;
        boolean viewModelIsPrivacyPolicyVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsPrivacyPolicyVisibleViewVISIBLEViewGONE = 0;

        // 0x7fff covers bits 0 to 14. When none of them is set, every read is skipped.
        if ((dirtyFlags & 0x7fffL) != 0) {


        // Example: a footer change sets 0x200. 0x200 & 0x4201 is nonzero, so the footer is read
        // here and written below. 0x200 & 0x4041 is zero, so focus and the other properties are
        // neither read nor touched.
        if (((dirtyFlags & 0x4201L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.birthdateEntryFooter
                    viewModelBirthdateEntryFooter = viewModel.getBirthdateEntryFooter();
                }
        }
        if (((dirtyFlags & 0x4041L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.isBirthDateGetFocus
                    viewModelIsBirthDateGetFocus = viewModel.isBirthDateGetFocus();
                }
        }
        if (((dirtyFlags & 0x6001L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.privacyPolicyText
                    viewModelPrivacyPolicyText = viewModel.getPrivacyPolicyText();
                }
        }
        if (((dirtyFlags & 0x4401L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.isRegistrationSubmitButtonEnabled
                    viewModelIsRegistrationSubmitButtonEnabled = viewModel.isRegistrationSubmitButtonEnabled();
                }
        }
        if (((dirtyFlags & 0x4081L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.birthDateHint
                    viewModelBirthDateHint = viewModel.getBirthDateHint();
                }
        }
        if (((dirtyFlags & 0x5001L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.isPrivacyPolicyVisible
                    viewModelIsPrivacyPolicyVisible = viewModel.isPrivacyPolicyVisible();
                }
            // Records which branch of the visibility expression was taken as bits 0x10000 or
            // 0x8000. It changes only the local copy, not mDirtyFlags.
            if((dirtyFlags & 0x5001L) != 0) {
                if(viewModelIsPrivacyPolicyVisible) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read viewModel.isPrivacyPolicyVisible ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsPrivacyPolicyVisibleViewVISIBLEViewGONE = ((viewModelIsPrivacyPolicyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0x400f covers bits 0 to 3 and 14. The checkbox depends on three properties, so a change
        // to any one of them rereads all three together.
        if (((dirtyFlags & 0x400fL) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.isBirthDateValidated
                    viewModelIsBirthDateValidated = viewModel.isBirthDateValidated();
                    // read viewModel.birthDateErrorActivated
                    viewModelBirthDateErrorActivated = viewModel.getBirthDateErrorActivated();
                    // read viewModel.isBirthDateIdFocused
                    viewModelIsBirthDateIdFocused = viewModel.isBirthDateIdFocused();
                }
        }
        if (((dirtyFlags & 0x4801L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.submitButtonText
                    viewModelSubmitButtonText = viewModel.getSubmitButtonText();
                }
        }
        if (((dirtyFlags & 0x4101L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.birthDate
                    viewModelBirthDate = viewModel.getBirthDate();
                }
        }
        // Listeners depend on no single property. They are rewired only for a new or whole view
        // model (bit 0) or a full refresh (bit 14).
        if (((dirtyFlags & 0x4001L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.onEditorActionListener
                    viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();

                    // listener stubs are created once and rebound to the current view model
                    if(mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) {
                        // Created lazily the first time a non-null view model is bound, then
                        // reused.
                        mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl();
                    }
                    // The view model is non-null here, so setValue returns the holder itself. When
                    // the view model is null, the local stays null and the views below lose their
                    // handlers.
                    viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener.setValue(viewModel);

                    if(mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        // 0x4031 covers bits 0, 4, 5 and 14. Position and character are always read and passed on
        // as a pair.
        if (((dirtyFlags & 0x4031L) != 0L)) {

                if (viewModel != null) {
                    // read viewModel.birthdayPositionToAdd
                    viewModelBirthdayPositionToAdd = viewModel.getBirthdayPositionToAdd();
                    // read viewModel.birthdayCharacterToAdd
                    viewModelBirthdayCharacterToAdd = viewModel.getBirthdayCharacterToAdd();
                }
        }
        }
        // batch finished
        if ((dirtyFlags & 0x4401L) != 0) {

            // Passes the enabled flag to a static binding adapter on BaseViewModel along with the
            // continue button.
            com.obratia.bravialounge.viewmodels.BaseViewModel.enableContinueButton(this.continueButton, viewModelIsRegistrationSubmitButtonEnabled);
        }
        if ((dirtyFlags & 0x4001L) != 0) {

            // One focus holder serves all three views. The view is passed with each event, so the
            // view model can tell which one changed focus.
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.continueButton, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            // The same click holder serves the continue button and the privacy-policy read button.
            this.continueButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountBirthDate, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onEditorAction(this.createAccountBirthDate, viewModelOnEditorActionListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountPrivacyPolicyReadButton, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.createAccountPrivacyPolicyReadButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            // Shows the submit text on the continue button's label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButtonText, viewModelSubmitButtonText);
        }
        // The error background is reapplied only for bits 0, 1 or 14, even though the error flag
        // is read under the wider 0x400f mask.
        if ((dirtyFlags & 0x4003L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.activateErrorBackground(this.createAccountBirthDate, viewModelBirthDateErrorActivated);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            // The focus request goes through a static adapter declared on SearchFragmentViewModel.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.requestFocus(this.createAccountBirthDate, viewModelIsBirthDateGetFocus);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            // Sets the hint directly on the EditText.
            this.createAccountBirthDate.setHint(viewModelBirthDateHint);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            // Writes the view model's birth date into the EditText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDate, viewModelBirthDate);
        }
        if ((dirtyFlags & 0x4031L) != 0) {

            // Gives the EditText's text-watcher adapter the position and character for insertion,
            // both read together above.
            com.obratia.bravialounge.viewmodels.BaseViewModel.bindTextWatcher(this.createAccountBirthDate, viewModelBirthdayPositionToAdd, viewModelBirthdayCharacterToAdd);
        }
        if ((dirtyFlags & 0x4000L) != 0) {

            // Runs only on a full refresh. The inverse listener reads mViewModel at callback time,
            // so swapping the view model does not require reattaching it.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountBirthDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountBirthDateandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x400fL) != 0) {

            // The checkbox state comes from three inputs at once: focused, validated and error.
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel.updateBirthDateCheckbox(this.createAccountBirthDateCheckbox, viewModelIsBirthDateIdFocused, viewModelIsBirthDateValidated, viewModelBirthDateErrorActivated);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            // Writes the footer text below the birth-date field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateInfo, viewModelBirthdateEntryFooter);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            // Writes the privacy-policy text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPrivacyPolicy, viewModelPrivacyPolicyText);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            // Uses the VISIBLE or GONE value computed from isPrivacyPolicyVisible. Without a view
            // model the layout is GONE.
            this.createAccountPrivacyPolicyLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPrivacyPolicyVisibleViewVISIBLEViewGONE);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick calls this without a null check. executeBindings attaches the holder only when
         * setValue returned this, which happens only for a non-null value.
         */
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the click listener
            // instead of attaching a holder that forwards to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClick(view); 
        }
    }
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        /**
         * Forwards focus events to the current view model. It follows the same rule as the click
         * holder: it is attached only when its value is non-null.
         */
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            // A null result tells executeBindings to detach focus handling from the three views.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View view,boolean hasFocus) {
            // Passes the view and the new focus state straight through, so the view model sees
            // which view gained or lost focus.
            this.value.onFocusChange(view,hasFocus); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.birthDateErrorActivated
        flag 2 (0x4L): viewModel.isBirthDateIdFocused
        flag 3 (0x8L): viewModel.isBirthDateValidated
        flag 4 (0x10L): viewModel.birthdayCharacterToAdd
        flag 5 (0x20L): viewModel.birthdayPositionToAdd
        flag 6 (0x40L): viewModel.isBirthDateGetFocus
        flag 7 (0x80L): viewModel.birthDateHint
        flag 8 (0x100L): viewModel.birthDate
        flag 9 (0x200L): viewModel.birthdateEntryFooter
        flag 10 (0x400L): viewModel.isRegistrationSubmitButtonEnabled
        flag 11 (0x800L): viewModel.submitButtonText
        flag 12 (0x1000L): viewModel.isPrivacyPolicyVisible
        flag 13 (0x2000L): viewModel.privacyPolicyText
        flag 14 (0x4000L): null
        flag 15 (0x8000L): viewModel.isPrivacyPolicyVisible ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.isPrivacyPolicyVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
