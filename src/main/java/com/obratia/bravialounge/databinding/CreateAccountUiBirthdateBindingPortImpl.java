/*
 * Keeps the birth-date step of account creation in sync with a CreateAccountActivityViewModel. It
 * binds month and year entry fields with their hints and backgrounds, an error line, a title, and
 * a continue button with its label and enabled state. Property changes arrive through
 * onFieldChange, a new view model through setViewModel, and a full refresh through invalidateAll;
 * each sets bits in mDirtyFlags. executeBindings later takes and clears those bits and writes only
 * the views whose masks match. Typed month and year text flows back the other way through two
 * inverse listeners that call the view model's setters.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import com.obratia.bravialounge.R;

public class CreateAccountUiBirthdateBindingPortImpl extends CreateAccountUiBirthdateBinding   {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no expressions to their slot in the bindings array; the birth
     * date layout goes to slot 9, which the constructor hands to the base class as bindings[9].
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.create_account_birth_date_layout, 9);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    private CreateAccountUiBirthdateBindingPortImpl.OnClickListenerImpl viewModelOnClickListener;
    /**
     * Both listener adapters are created on the first pass that has a view model, then reused and
     * re-pointed at each later view model instead of being rebuilt.
     */
    private CreateAccountUiBirthdateBindingPortImpl.OnFocusChangeListenerImpl viewModelOnFocusChangeListener;
    // Inverse Binding Event Handlers

    private androidx.databinding.InverseBindingListener monthEntryTextChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when the month entry's text changes, through the watcher attached in
        // executeBindings, and pushes the current text into setBirthMonth.
        @Override
        public void onChange() {
            // Inverse of viewModel.birthMonth
            //         is viewModel.setBirthMonth(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountBirthDateMonthEntry);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // mViewModel is copied to a local once so the null check and the setter see the same
            // object; with no view model the typed text is dropped and nothing is stored.
            if (viewModelJavaLangObjectNull) {
                viewModel.setBirthMonth(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Mirror of monthEntryTextChanged for the year entry, feeding setBirthYear.
     */
    private androidx.databinding.InverseBindingListener yearEntryTextChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.birthYear
            //         is viewModel.setBirthYear(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountBirthDateYearEntry);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setBirthYear(((java.lang.String) callbackArg_0));
            }
        }
    };

    public CreateAccountUiBirthdateBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots cover indices 0 to 9: the root container at 0, the bound views at 1 to 8, and
        // the id-only layout at 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private CreateAccountUiBirthdateBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null arguments fill base-class view parameters that this class leaves unbound, so
        // those fields stay null here.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[7]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[6]
            , null
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[8]
            , null
            , null
            , null
            );
        // Each located view, including the root container below, has its tag reset to null once
        // mapBindings has found it.
        this.continueButton.setTag(null);
        this.createAccountBirthDateErrorText.setTag(null);
        this.createAccountBirthDateMonthBackground.setTag(null);
        this.createAccountBirthDateMonthEntry.setTag(null);
        this.createAccountBirthDateTitle.setTag(null);
        this.createAccountBirthDateYearBackground.setTag(null);
        this.createAccountBirthDateYearEntry.setTag(null);
        this.createAccountNextButtonText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Needed for the first frame to show data: invalidateAll sets 0x800, which every mask in
        // executeBindings contains, and it is the only bit that attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x800 alone already satisfies every mask, so
                // other pending bits would add nothing.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a property change, a new view model or a full invalidation, counts
            // as pending until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only BR.viewModel is accepted; any other id changes nothing and returns false, telling
        // the caller the variable is not part of this binding.
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel) {
        // Registers the view model under local field id 0, the only id onFieldChange handles. With
        // a null view model the next pass writes null or false into every bound view and clears
        // the listeners.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask except the watcher block, so a new view model re-reads
            // every property and re-points the listeners while the text watchers already attached
            // stay in place.
            mDirtyFlags |= 0x1L;
        }
        // BR.viewModel is the same variable id that setVariable accepts.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field id 0 is ever registered, so any other id reports no change.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised fieldId sets its own bit, following the flag mapping at the end of the
     * class. For example, fieldId 41 sets 0x10, and the next pass then matches only mask 0x811, so
     * it re-reads birthMonth and rewrites just the month entry text. An unrecognised fieldId marks
     * nothing and returns false.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // birthDateHint
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // birthdateMonthBackgroundState
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // birthMonthHint
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // birthMonth
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // birthdateYearBackgroundState
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // birthYearHint
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // birthYear
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // birthdateEntryError
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // registrationSubmitButtonEnabled
        else if (fieldId == 449) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // nextButtonText
        else if (fieldId == 296) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a change that arrives during this pass
        // sets fresh bits that remain for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, and that is exactly what the views receive when the view
        // model is null.
        java.lang.String viewModelBirthDateHint = null;
        java.lang.String viewModelBirthMonthHint = null;
        java.lang.String viewModelNextButtonText = null;
        java.lang.String viewModelBirthdateEntryError = null;
        java.lang.String viewModelBirthYearHint = null;
        java.lang.String viewModelBirthYear = null;
        java.lang.String viewModelBirthMonth = null;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelBirthdateMonthBackgroundState = null;
        boolean viewModelIsRegistrationSubmitButtonEnabled = false;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelBirthdateYearBackgroundState = null;
        com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
        android.widget.TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        CreateAccountUiBirthdateBindingPortImpl.OnClickListenerImpl viewModelOnClickListenerValue = null;
        CreateAccountUiBirthdateBindingPortImpl.OnFocusChangeListenerImpl viewModelOnFocusChangeListenerValue = null;

        // 0xfff covers all twelve flag bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0xfffL) != 0) {

            // Each mask is a property's own bit plus 0x1 for a new view model and 0x800 for a full
            // rebind. For example, 0x803 is 0x800 | 0x2 | 0x1, so birthDateHint is read only when
            // it changed, the view model changed, or everything was invalidated.
            if ((dirtyFlags & 0x803L) != 0) {
                // read viewModel.birthDateHint
                viewModelBirthDateHint = (viewModel != null) ? viewModel.getBirthDateHint() : null;
            }
            if ((dirtyFlags & 0x809L) != 0) {
                // read viewModel.birthMonthHint
                viewModelBirthMonthHint = (viewModel != null) ? viewModel.getBirthMonthHint() : null;
            }
            if ((dirtyFlags & 0xc01L) != 0) {
                // read viewModel.nextButtonText
                viewModelNextButtonText = (viewModel != null) ? viewModel.getNextButtonText() : null;
            }
            if ((dirtyFlags & 0x901L) != 0) {
                // read viewModel.birthdateEntryError
                viewModelBirthdateEntryError = (viewModel != null) ? viewModel.getBirthdateEntryError() : null;
            }
            if ((dirtyFlags & 0x841L) != 0) {
                // read viewModel.birthYearHint
                viewModelBirthYearHint = (viewModel != null) ? viewModel.getBirthYearHint() : null;
            }
            if ((dirtyFlags & 0x881L) != 0) {
                // read viewModel.birthYear
                viewModelBirthYear = (viewModel != null) ? viewModel.getBirthYear() : null;
            }
            if ((dirtyFlags & 0x811L) != 0) {
                // read viewModel.birthMonth
                viewModelBirthMonth = (viewModel != null) ? viewModel.getBirthMonth() : null;
            }
            if ((dirtyFlags & 0x805L) != 0) {
                // read viewModel.birthdateMonthBackgroundState
                viewModelBirthdateMonthBackgroundState = (viewModel != null) ? viewModel.getBirthdateMonthBackgroundState() : null;
            }
            // The enabled state defaults to false, so with no view model the continue button is
            // given false.
            if ((dirtyFlags & 0xa01L) != 0) {
                // read viewModel.isRegistrationSubmitButtonEnabled
                viewModelIsRegistrationSubmitButtonEnabled = (viewModel != null) ? viewModel.isRegistrationSubmitButtonEnabled() : false;
            }
            if ((dirtyFlags & 0x821L) != 0) {
                // read viewModel.birthdateYearBackgroundState
                viewModelBirthdateYearBackgroundState = (viewModel != null) ? viewModel.getBirthdateYearBackgroundState() : null;
            }

        }
        // The write phase reuses the read masks, so a view is written only in the same pass that
        // read its value.
        if ((dirtyFlags & 0xa01L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.enableContinueButton(this.continueButton, viewModelIsRegistrationSubmitButtonEnabled);
        }

        // Listeners depend on the view model object itself and not on any of its properties, hence
        // the 0x801 mask.
        if ((dirtyFlags & 0x801L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onEditorAction
                    viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                }


                // The cached adapter is re-pointed at the current view model. Because of the null
                // check, setValue never receives null here; with no view model the local stays
                // null and the views get a null listener.
                if (viewModel != null) {
                    // read (viewModel)::onFocusChange
                    viewModelOnFocusChangeListenerValue = (((viewModelOnFocusChangeListener == null) ? (viewModelOnFocusChangeListener = new CreateAccountUiBirthdateBindingPortImpl.OnFocusChangeListenerImpl()) : viewModelOnFocusChangeListener).setValue(viewModel));
                }


                if (viewModel != null) {
                    // read (viewModel)::onClick
                    viewModelOnClickListenerValue = (((viewModelOnClickListener == null) ? (viewModelOnClickListener = new CreateAccountUiBirthdateBindingPortImpl.OnClickListenerImpl()) : viewModelOnClickListener).setValue(viewModel));
                }
        }
        // One focus adapter and one editor action listener are shared by both entries, so the view
        // model's handlers receive either entry as the view argument.
        if ((dirtyFlags & 0x801L) != 0) {

            this.continueButton.setOnClickListener(viewModelOnClickListenerValue);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountBirthDateMonthEntry, viewModelOnFocusChangeListenerValue);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onEditorAction(this.createAccountBirthDateMonthEntry, viewModelOnEditorActionListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountBirthDateYearEntry, viewModelOnFocusChangeListenerValue);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onEditorAction(this.createAccountBirthDateYearEntry, viewModelOnEditorActionListener);
        }
        if ((dirtyFlags & 0x901L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateErrorText, viewModelBirthdateEntryError);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.setCreateAccountBackground(this.createAccountBirthDateMonthBackground, viewModelBirthdateMonthBackgroundState);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            this.createAccountBirthDateMonthEntry.setHint(viewModelBirthMonthHint);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateMonthEntry, viewModelBirthMonth);
        }
        // Watchers are attached only on a full invalidation. They hold no view model but read
        // mViewModel when text changes, so replacing the view model needs no re-attachment.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountBirthDateMonthEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, monthEntryTextChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountBirthDateYearEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, yearEntryTextChanged);
        }
        // The birthDateHint value goes into the title view, not into an entry hint.
        if ((dirtyFlags & 0x803L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateTitle, viewModelBirthDateHint);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.setCreateAccountBackground(this.createAccountBirthDateYearBackground, viewModelBirthdateYearBackgroundState);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.createAccountBirthDateYearEntry.setHint(viewModelBirthYearHint);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateYearEntry, viewModelBirthYear);
        }
        // 0xc01 combines the nextButtonText bit 0x400 with 0x801.
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountNextButtonText, viewModelNextButtonText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * onClick calls this without a null check; that holds because executeBindings attaches the
         * adapter only after setValue has received a non-null view model.
         */
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        /**
         * Returns null for a null value, so a caller can clear the view's listener in one
         * expression; otherwise returns itself, ready to pass to setOnClickListener.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        /**
         * Target of onFocusChange, bound under the same rule as the click adapter: it is attached
         * only after a non-null view model is set.
         */
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            this.value.onFocusChange(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.birthDateHint
        flag 2 (0x4L): viewModel.birthdateMonthBackgroundState
        flag 3 (0x8L): viewModel.birthMonthHint
        flag 4 (0x10L): viewModel.birthMonth
        flag 5 (0x20L): viewModel.birthdateYearBackgroundState
        flag 6 (0x40L): viewModel.birthYearHint
        flag 7 (0x80L): viewModel.birthYear
        flag 8 (0x100L): viewModel.birthdateEntryError
        flag 9 (0x200L): viewModel.isRegistrationSubmitButtonEnabled
        flag 10 (0x400L): viewModel.nextButtonText
        flag 11 (0x800L): invalidateAll
    flag mapping end*/
}
