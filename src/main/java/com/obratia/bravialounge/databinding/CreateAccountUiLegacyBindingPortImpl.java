/*
 * Binds a create-account form (email, password, birth month and year, voucher code, breadcrumb,
 * privacy link and next button) to a CreateAccountActivityViewModel through Android data binding.
 * The constructor collects 33 view slots from the inflated tree and marks everything for a first
 * pass. setViewModel registers the view model as the single observed object at local slot 0.
 * Property changes it reports reach onChangeViewModel, which turns each field id into bits in
 * mDirtyFlags; executeBindings later snapshots those bits, calls only the getters whose bits are
 * set and writes the results into the views. In the other direction, five inverse listeners copy
 * edited text back into the view model's setters, and two small listener classes forward clicks
 * and focus changes to it, with each read or write of mDirtyFlags in these methods synchronized on
 * this binding.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import com.obratia.bravialounge.R;

/**
 * Extends CreateAccountUiLegacyBinding, whose constructor takes the bound views in a fixed order
 * and which provides the view fields used below (createAccountEmailAddress and the rest) along
 * with mViewModel.
 */
public class CreateAccountUiLegacyBindingPortImpl extends CreateAccountUiLegacyBinding {

    /**
     * This layout binds no included layouts, so mapBindings receives null for the include table.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that carry an id but no binding expression; each id maps to the slot in the
     * bindings array where mapBindings stores that view.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // Slots 30 to 32 come after the root at slot 0 and the expression-bound views at slots 1
        // to 29, which is why the array size passed to mapBindings is 33.
        sViewsWithIds.put(R.id.create_account_entry_layout, 30);
        sViewsWithIds.put(R.id.create_account_birth_date_layout, 31);
        sViewsWithIds.put(R.id.create_account_bottom_layout, 32);
    }

    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    /**
     * Both listener objects are created once, on the first pass that binds listeners with a
     * non-null view model, and then reused; later passes only change the view model they forward
     * to.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener createAccountBirthDateMonthEntryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings attaches to the month entry whenever its
        // text changes; it reads the current text as a String and stores it in the view model,
        // which completes the two-way binding for that field.
        @Override
        public void onChange() {
            // Inverse of viewModel.getBirthMonth()
            //         is viewModel.setBirthMonth((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountBirthDateMonthEntry);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The null check and the setter call both use the local copy, so they see the same
            // view model even if setViewModel replaces mViewModel in between. With no view model
            // bound, the typed text is simply not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // If the view model then reports the change, fieldId 41 sets bit 0x80000000, and
                // the next pass re-reads getBirthMonth and writes it back into this same field.
                viewModel.setBirthMonth(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Keeps the birth-year entry and the view model's birthYear in step in the field-to-model
     * direction; the model-to-field direction is the getBirthYear block in executeBindings.
     */
    private androidx.databinding.InverseBindingListener createAccountBirthDateYearEntryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires after each edit of the year entry and pushes the new text into setBirthYear.
        @Override
        public void onChange() {
            // Inverse of viewModel.getBirthYear()
            //         is viewModel.setBirthYear((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountBirthDateYearEntry);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // A null view model means the edit is dropped rather than stored.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A later report with fieldId 43 sets 0x400000000, which re-reads getBirthYear and
                // writes it back into the year entry.
                viewModel.setBirthYear(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Carries edits of the email field back into the view model's emailAddress.
     */
    private androidx.databinding.InverseBindingListener createAccountEmailAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Triggered by the watcher attached in the text-watcher block of executeBindings; it runs
        // after each change to the email text.
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmailAddress()
            //         is viewModel.setEmailAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountEmailAddress);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // The same local-copy null check as the other inverse listeners: nothing is stored
            // while no view model is bound.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // If the view model then reports fieldId 155, bit 0x80000 is set and the next pass
                // re-reads getEmailAddress into this field.
                viewModel.setEmailAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Carries edits of the password field back into the view model's password.
     */
    private androidx.databinding.InverseBindingListener createAccountPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each change of the password text; masking is applied separately by
        // applyMaskedText and does not affect what this listener reads.
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountPassword);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // Skips the store when no view model is bound.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A later report with fieldId 349 sets 0x1000000, which re-reads getPassword into
                // the password field.
                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Carries edits of the voucher code entry back into the view model's voucherCode.
     */
    private androidx.databinding.InverseBindingListener createAccountVoucherCodeEntryandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on each change of the voucher entry text; the separate watcher set up by
        // bindTextWatcher is attached to the same field in its own block.
        @Override
        public void onChange() {
            // Inverse of viewModel.getVoucherCode()
            //         is viewModel.setVoucherCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountVoucherCodeEntry);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // As in the other inverse listeners, the view model is checked for null before the
            // setter is called.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // If the view model then reports fieldId 591, bit 0x400 is set and the next pass
                // re-reads getVoucherCode into this field.
                viewModel.setVoucherCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the inflated root and returns an array of 33 slots filled from the views'
     * binding tags and from the sViewsWithIds table; the private constructor then unpacks that
     * array.
     */
    public CreateAccountUiLegacyBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private CreateAccountUiLegacyBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, at slot 0, which
        // matches updateRegistration(0, ...) in setViewModel. The arguments follow the superclass
        // constructor's order, and each null is passed for a view that has no slot in this layout.
        // Slot 31, for example, becomes the birth-date layout from sViewsWithIds.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[25]
            , null
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.EditText) bindings[22]
            , (android.widget.TextView) bindings[20]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.EditText) bindings[24]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[13]
            , null
            , null
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , null
            , null
            , null
            , (android.widget.LinearLayout) bindings[30]
            , null
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , null
            , (android.widget.TextView) bindings[19]
            , null
            , (android.widget.TextView) bindings[15]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[29]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[4]
            , null
            , null
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.RelativeLayout) bindings[26]
            , null
            , (android.widget.LinearLayout) bindings[5]
            );
        // Clears the tag that mapBindings used to find each bound view, so after construction
        // these views no longer carry binding tags.
        this.createAccountBirthDateErrorText.setTag(null);
        this.createAccountBirthDateMonthBackground.setTag(null);
        this.createAccountBirthDateMonthEntry.setTag(null);
        this.createAccountBirthDateTitle.setTag(null);
        this.createAccountBirthDateYearBackground.setTag(null);
        this.createAccountBirthDateYearEntry.setTag(null);
        this.createAccountBreadcrumb.setTag(null);
        this.createAccountBreadcrumbText.setTag(null);
        this.createAccountEmailAddress.setTag(null);
        this.createAccountEmailBackground.setTag(null);
        this.createAccountEmailErrorText.setTag(null);
        this.createAccountEmailTitle.setTag(null);
        this.createAccountNextButtonBg.setTag(null);
        this.createAccountNextButtonText.setTag(null);
        this.createAccountPassword.setTag(null);
        this.createAccountPasswordBackground.setTag(null);
        this.createAccountPasswordErrorText.setTag(null);
        this.createAccountPasswordTitle.setTag(null);
        this.createAccountPrivacyPolicyHyperlink.setTag(null);
        this.createAccountVoucherAppliedTitle.setTag(null);
        this.createAccountVoucherCodeEntry.setTag(null);
        this.createAccountVoucherCreditAmount.setTag(null);
        this.createAccountVoucherDisclaimer.setTag(null);
        this.createAccountVoucherEntryTitle.setTag(null);
        this.createAccountVoucherErrorText.setTag(null);
        this.createAccountVoucherSubscriptionLength.setTag(null);
        // The root ConstraintLayout at slot 0 is kept in this class's own field, because the
        // superclass constructor does not receive it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordVisibilityIcon.setTag(null);
        this.submitButton.setTag(null);
        this.voucherEntryBackground.setTag(null);
        // setRootTag links the root view to this binding. invalidateAll then sets the
        // initial-binding bit and requests the first pass, so every view is filled even before a
        // view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so only bit 42 (0x40000000000) remains, replacing the
                // -1L the field starts with. Every mask tested in executeBindings includes that
                // bit, so the next pass writes every view, and it is the only bit that attaches
                // the text watchers.
                mDirtyFlags = 0x40000000000L;
        }
        // Asks the base class for a binding pass, which will consume the bit set above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial-binding bit left by
            // invalidateAll. executeBindings clears the field to 0, after which this returns false
            // until a new change or invalidation sets a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // BR.viewModel is the only variable id this binding accepts; for any other id nothing is
        // stored, and false tells the caller the variable was not set.
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under the
            // viewModel id.
            setViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel) {
        // Moves the observation in local slot 0 to the new view model: its property changes now
        // reach onFieldChange with localFieldId 0, and changes from the previous view model stop
        // arriving. Passing null only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every mask in executeBindings except the text-watcher block. A new
            // view model therefore re-reads and rewrites all bound values and re-attaches the
            // listeners, while the text watchers stay as they were.
            mDirtyFlags |= 0x1L;
        }
        // Notifies anything observing this binding object itself that its viewModel variable
        // changed; this is separate from rebinding the views.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // setViewModel registers only slot 0, so any other slot falls through to false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a view model property id into one or more dirty bits. Returning true tells the base
     * class the change was handled, and it then schedules a pass; unknown ids return false and
     * cause no work. Worked case: fieldId 593 sets 0x4, so executeBindings sees dirtyFlags 0x4,
     * passes the outer 0x7ffffffffff test, matches only the 0x40000000005 mask, calls
     * getVoucherCodeHint and sets createAccountVoucherEntryTitle's text, skipping every other
     * getter and view.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel, int fieldId) {
        // fieldId 0 sets the same bit as binding a new view model, so every bound value is re-read
        // and the listeners are set again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 593) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 337) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 14) {
            // 0x2020 is bits 5 and 13, and both lead to getAppliedVoucherIsVisiblePortrait. Bit 5
            // (mask 0x40000000021) drives the applied-voucher title's visibility, and bit 13 (mask
            // 0x40000002001) drives the credit amount, disclaimer and subscription length, so one
            // notification updates all four views.
            synchronized(this) {
                    mDirtyFlags |= 0x2020L;
            }
            return true;
        }
        else if (fieldId == 590) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // Bit 7, set here, and bit 8, set by fieldId 394, share the 0x40000000181 mask. A
            // change to either one re-reads both characterToAdd and positionToAdd and calls
            // bindTextWatcher with the pair.
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 394) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 592) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 591) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 595) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 163) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 356) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 350) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 361) {
            // Bit 23 feeds two masks. 0x40000800001 reapplies applyMaskedText on the password
            // field, and 0x40002800001, which it shares with bit 25 from fieldId 367, re-reads
            // both passwordMasked and passwordVisibilityIconFocused for applyMaskedIcon.
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 349) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 367) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 358) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 351) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 43) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 295) {
            synchronized(this) {
                    // Bit 36 selects only the next button background's alpha update.
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 296) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 512) {
            synchronized(this) {
                    // Bit 38 re-reads submitButtonFocusability, and the next button's text color
                    // is resolved again from that value.
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 413) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 414) {
            // Bit 40 re-reads privacyPolicyVisible and recomputes the privacy link's visibility
            // from it.
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 412) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        // Any id not listed above leaves the flags untouched, and the false result means no pass
        // is requested.
        return false;
    }

    /**
     * Runs one binding pass. It takes and clears the pending bits, then first calls each view
     * model getter whose mask matches, then writes each fetched value to its views. Reading
     * everything before writing keeps each getter to one call per pass even when its value feeds
     * several views, as with the visibility shared by three voucher views.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a property change that arrives while this pass runs
        // sets bits in the now-empty field, and a later pass picks them up instead of this one
        // wiping them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts at its type's default (null, 0, false or 0f). When no view model is
        // bound, those defaults are what the views receive: texts become null, visibilities 0
        // (View.VISIBLE), the next button background's alpha 0 and the listeners null. The privacy
        // link still becomes GONE and the next button text takes the disabled color, because both
        // are derived outside the null checks from false defaults.
        java.lang.String viewModelAppliedVoucherCreditAmount = null;
        java.lang.String viewModelBirthMonthHint = null;
        java.lang.String viewModelNextButtonText = null;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelBirthdateMonthBackgroundState = null;
        OnFocusChangeListenerImpl viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        android.widget.TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelBirthdateYearBackgroundState = null;
        java.lang.String viewModelAppliedVoucherCode = null;
        java.lang.String viewModelBirthDateHint = null;
        java.lang.String viewModelPasswordHint = null;
        java.lang.String viewModelCharacterToAdd = null;
        int viewModelPositionToAdd = 0;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelVoucherBackgroundState = null;
        boolean viewModelPrivacyPolicyVisible = false;
        int viewModelPrivacyPolicyVisibility = 0;
        java.lang.String viewModelBirthdateEntryError = null;
        java.lang.String viewModelVoucherEntryError = null;
        java.lang.String viewModelAppliedVoucherSubscriptionLength = null;
        boolean viewModelPasswordMasked = false;
        boolean viewModelPasswordVisibilityIconFocused = false;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelEmailBackgroundState = null;
        boolean viewModelEmailAddressGetFocus = false;
        float viewModelNextButtonOpacity = 0;
        java.lang.String viewModelVoucherCodeHint = null;
        java.lang.String viewModelEmailEntryError = null;
        int viewModelPasswordIconVisibility = 0;
        java.lang.String viewModelEmailAddress = null;
        boolean viewModelVoucherCodeGetFocus = false;
        java.lang.String viewModelPrivacyPolicyText = null;
        boolean viewModelSubmitButtonFocusability = false;
        int viewModelSubmitButtonFocusabilityNextButtonTextColor = 0;
        int viewModelOriginalVoucherIsVisiblePortrait = 0;
        int viewModelAppliedVoucherIsVisiblePortrait = 0;
        java.lang.String viewModelBirthYearHint = null;
        java.lang.String viewModelBirthMonth = null;
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelPasswordEntryError = null;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelPasswordBackgroundState = null;
        boolean viewModelPrivacyPolicyUnderLine = false;
        java.lang.String viewModelEmailAddressHint = null;
        java.lang.String viewModelAppliedVoucherDisclaimer = null;
        int viewModelAppliedVoucherVisiblity = 0;
        java.lang.String viewModelBirthYear = null;
        java.lang.String viewModelBreadCrumbText = null;
        java.lang.String viewModelVoucherCode = null;

        // Read once into a local, so the whole pass works against one view model even if
        // setViewModel replaces mViewModel while it runs.
        com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
        // 0x7ffffffffff covers bits 0 to 42; if none of them is set, no getter runs. The write
        // phase below tests its masks separately against the same snapshot.
        if (((dirtyFlags & 0x7ffffffffffL) != 0)) {

            // Each mask pairs a property's own bit with bit 0 (new view model) and bit 42 (first
            // pass). Here 0x40000008001 is bits 42, 15 and 0, so getAppliedVoucherCreditAmount
            // runs on the first pass, after a view model change, or when fieldId 11 sets 0x8000.
            if ((dirtyFlags & 0x40000008001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appliedVoucherCreditAmount
                    viewModelAppliedVoucherCreditAmount = viewModel.getAppliedVoucherCreditAmount();
                }
            }
            if ((dirtyFlags & 0x40040000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthMonthHint
                    viewModelBirthMonthHint = viewModel.getBirthMonthHint();
                }
            }
            if ((dirtyFlags & 0x42000000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nextButtonText
                    viewModelNextButtonText = viewModel.getNextButtonText();
                }
            }
            if ((dirtyFlags & 0x40020000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthdateMonthBackgroundState
                    viewModelBirthdateMonthBackgroundState = viewModel.getBirthdateMonthBackgroundState();
                }
            }
            // The listeners depend only on which view model is bound, so only bits 0 and 42 select
            // this block. The two listener objects are created on first use and afterwards
            // retargeted through setValue, which returns the same instance each time.
            if ((dirtyFlags & 0x40000000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel::onFocusChange
                    viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = (((mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                    // read viewModel.onEditorActionListener
                    viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x40100000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthdateYearBackgroundState
                    viewModelBirthdateYearBackgroundState = viewModel.getBirthdateYearBackgroundState();
                }
            }
            if ((dirtyFlags & 0x40000000011L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appliedVoucherCode
                    viewModelAppliedVoucherCode = viewModel.getAppliedVoucherCode();
                }
            }
            if ((dirtyFlags & 0x40010000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthDateHint
                    viewModelBirthDateHint = viewModel.getBirthDateHint();
                }
            }
            if ((dirtyFlags & 0x40000200001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordHint
                    viewModelPasswordHint = viewModel.getPasswordHint();
                }
            }
            // The character and the position are read together because bindTextWatcher takes them
            // as a pair, and either one changing must resend both.
            if ((dirtyFlags & 0x40000000181L) != 0) {
                if (viewModel != null) {
                    // read viewModel.characterToAdd
                    viewModelCharacterToAdd = viewModel.getCharacterToAdd();
                    // read viewModel.positionToAdd
                    viewModelPositionToAdd = viewModel.getPositionToAdd();
                }
            }
            if ((dirtyFlags & 0x40000000041L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voucherBackgroundState
                    viewModelVoucherBackgroundState = viewModel.getVoucherBackgroundState();
                }
            }
            // When viewModel is null the getter is skipped, but the visibility below is still
            // derived from the false default.
            if ((dirtyFlags & 0x50000000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.privacyPolicyVisible
                    viewModelPrivacyPolicyVisible = viewModel.isPrivacyPolicyVisible();
                }
                if ((dirtyFlags & 0x50000000001L) != 0) {
                    if (viewModelPrivacyPolicyVisible) {
                            dirtyFlags |= 0x100000000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000000L;
                    }
                }
                // true gives 0, the value of View.VISIBLE; false gives View.GONE, so the hidden
                // link takes no layout space.
                viewModelPrivacyPolicyVisibility = ((viewModelPrivacyPolicyVisible) ? (0) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x40800000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthdateEntryError
                    viewModelBirthdateEntryError = viewModel.getBirthdateEntryError();
                }
            }
            if ((dirtyFlags & 0x40000000801L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voucherEntryError
                    viewModelVoucherEntryError = viewModel.getVoucherEntryError();
                }
            }
            if ((dirtyFlags & 0x40000004001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appliedVoucherSubscriptionLength
                    viewModelAppliedVoucherSubscriptionLength = viewModel.getAppliedVoucherSubscriptionLength();
                }
            }
            // Both values are read whenever either bit 23 or bit 25 is set, because
            // applyMaskedIcon needs the masked state and the focused state together.
            if ((dirtyFlags & 0x40002800001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordMasked
                    viewModelPasswordMasked = viewModel.isPasswordMasked();
                    // read viewModel.passwordVisibilityIconFocused
                    viewModelPasswordVisibilityIconFocused = viewModel.isPasswordVisibilityIconFocused();
                }
            }
            if ((dirtyFlags & 0x40000020001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailBackgroundState
                    viewModelEmailBackgroundState = viewModel.getEmailBackgroundState();
                }
            }
            if ((dirtyFlags & 0x40000040001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailAddressGetFocus
                    viewModelEmailAddressGetFocus = viewModel.isEmailAddressGetFocus();
                }
            }
            if ((dirtyFlags & 0x41000000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nextButtonOpacity
                    viewModelNextButtonOpacity = viewModel.getNextButtonOpacity();
                }
            }
            if ((dirtyFlags & 0x40000000005L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voucherCodeHint
                    viewModelVoucherCodeHint = viewModel.getVoucherCodeHint();
                }
            }
            if ((dirtyFlags & 0x40000100001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailEntryError
                    viewModelEmailEntryError = viewModel.getEmailEntryError();
                }
            }
            if ((dirtyFlags & 0x40004000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordIconVisibility
                    viewModelPasswordIconVisibility = viewModel.getPasswordIconVisibility();
                }
            }
            if ((dirtyFlags & 0x40000080001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailAddress
                    viewModelEmailAddress = viewModel.getEmailAddress();
                }
            }
            if ((dirtyFlags & 0x40000000201L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voucherCodeGetFocus
                    viewModelVoucherCodeGetFocus = viewModel.isVoucherCodeGetFocus();
                }
            }
            if ((dirtyFlags & 0x60000000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.privacyPolicyText
                    viewModelPrivacyPolicyText = viewModel.getPrivacyPolicyText();
                }
            }
            // submitButtonFocusability is read here only to pick the next button's text color;
            // nothing in this binding applies it to the button's focusability.
            if ((dirtyFlags & 0x44000000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.submitButtonFocusability
                    viewModelSubmitButtonFocusability = viewModel.getSubmitButtonFocusability();
                }
                if ((dirtyFlags & 0x44000000001L) != 0) {
                    if (viewModelSubmitButtonFocusability) {
                            dirtyFlags |= 0x400000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                    }
                }
                // Resolves a color resource against the button text view: the enabled color when
                // submitButtonFocusability is true, otherwise the disabled one, which is also what
                // a null view model yields.
                viewModelSubmitButtonFocusabilityNextButtonTextColor = getColorFromResource(this.createAccountNextButtonText, ((viewModelSubmitButtonFocusability) ? (R.color.portrait_button_text_color_enabled) : (R.color.portrait_button_text_color_disabled)));
            }
            if ((dirtyFlags & 0x40000000009L) != 0) {
                if (viewModel != null) {
                    // read viewModel.originalVoucherIsVisiblePortrait
                    viewModelOriginalVoucherIsVisiblePortrait = viewModel.getOriginalVoucherIsVisiblePortrait();
                }
            }
            if ((dirtyFlags & 0x40000000021L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appliedVoucherIsVisiblePortrait
                    viewModelAppliedVoucherIsVisiblePortrait = viewModel.getAppliedVoucherIsVisiblePortrait();
                }
            }
            if ((dirtyFlags & 0x40200000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthYearHint
                    viewModelBirthYearHint = viewModel.getBirthYearHint();
                }
            }
            if ((dirtyFlags & 0x40080000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthMonth
                    viewModelBirthMonth = viewModel.getBirthMonth();
                }
            }
            if ((dirtyFlags & 0x40001000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.password
                    viewModelPassword = viewModel.getPassword();
                }
            }
            if ((dirtyFlags & 0x40008000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordEntryError
                    viewModelPasswordEntryError = viewModel.getPasswordEntryError();
                }
            }
            if ((dirtyFlags & 0x40000400001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.passwordBackgroundState
                    viewModelPasswordBackgroundState = viewModel.getPasswordBackgroundState();
                }
            }
            if ((dirtyFlags & 0x48000000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.privacyPolicyUnderLine
                    viewModelPrivacyPolicyUnderLine = viewModel.getPrivacyPolicyUnderLine();
                }
            }
            if ((dirtyFlags & 0x40000010001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.emailAddressHint
                    viewModelEmailAddressHint = viewModel.getEmailAddressHint();
                }
            }
            if ((dirtyFlags & 0x40000001001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appliedVoucherDisclaimer
                    viewModelAppliedVoucherDisclaimer = viewModel.getAppliedVoucherDisclaimer();
                }
            }
            // Calls the same getter as the appliedVoucherIsVisiblePortrait read above, but is
            // keyed on bit 13 and stored in its own local. This lets the title and the three-view
            // group refresh independently; fieldId 14 sets both bits.
            if ((dirtyFlags & 0x40000002001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.appliedVoucherIsVisiblePortrait
                    viewModelAppliedVoucherVisiblity = viewModel.getAppliedVoucherIsVisiblePortrait();
                }
            }
            if ((dirtyFlags & 0x40400000001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.birthYear
                    viewModelBirthYear = viewModel.getBirthYear();
                }
            }
            if ((dirtyFlags & 0x40000000003L) != 0) {
                if (viewModel != null) {
                    // read viewModel.breadCrumbText
                    viewModelBreadCrumbText = viewModel.getBreadCrumbText();
                }
            }
            if ((dirtyFlags & 0x40000000401L) != 0) {
                if (viewModel != null) {
                    // read viewModel.voucherCode
                    viewModelVoucherCode = viewModel.getVoucherCode();
                }
            }
        }
        // From here each block repeats the mask used to read its value, so a view is written only
        // in passes where that value was fetched.
        if ((dirtyFlags & 0x40800000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateErrorText, viewModelBirthdateEntryError);
        }
        // Each entry background (month, year, email, password and voucher) has its own state bit
        // and is styled through BaseViewModel.setCreateAccountBackground, so one field's state can
        // change without touching the others.
        if ((dirtyFlags & 0x40020000001L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.setCreateAccountBackground(this.createAccountBirthDateMonthBackground, viewModelBirthdateMonthBackgroundState);
        }
        // Sets the shared listeners on the first pass or after a view model change. Focus changes
        // on all five entries go to viewModel.onFocusChange, and clicks on the breadcrumb, privacy
        // link, password icon and submit button all go to viewModel.onClick with the clicked view.
        // Only the month and year entries get the editor action listener.
        if ((dirtyFlags & 0x40000000001L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountBirthDateMonthEntry, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onEditorAction(this.createAccountBirthDateMonthEntry, viewModelOnEditorActionListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountBirthDateYearEntry, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onEditorAction(this.createAccountBirthDateYearEntry, viewModelOnEditorActionListener);
            this.createAccountBreadcrumb.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountEmailAddress, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountPassword, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.createAccountPrivacyPolicyHyperlink.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountVoucherCodeEntry, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.passwordVisibilityIcon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x40040000001L) != 0) {

            this.createAccountBirthDateMonthEntry.setHint(viewModelBirthMonthHint);
        }
        if ((dirtyFlags & 0x40080000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateMonthEntry, viewModelBirthMonth);
        }
        // Text watchers are attached only when bit 42 is set, that is after invalidateAll, and not
        // on a view model change. This still follows the current view model because each inverse
        // listener looks up mViewModel when the text changes instead of capturing it here.
        if ((dirtyFlags & 0x40000000000L) != 0) {

            // Only the final InverseBindingListener argument is used; the three null callbacks
            // mean no before, on or after text hooks are added.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountBirthDateMonthEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountBirthDateMonthEntryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountBirthDateYearEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountBirthDateYearEntryandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountEmailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountEmailAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountVoucherCodeEntry, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountVoucherCodeEntryandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x40010000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateTitle, viewModelBirthDateHint);
        }
        if ((dirtyFlags & 0x40100000001L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.setCreateAccountBackground(this.createAccountBirthDateYearBackground, viewModelBirthdateYearBackgroundState);
        }
        if ((dirtyFlags & 0x40200000001L) != 0) {

            this.createAccountBirthDateYearEntry.setHint(viewModelBirthYearHint);
        }
        if ((dirtyFlags & 0x40400000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateYearEntry, viewModelBirthYear);
        }
        // fieldId 55 sets bit 1 (0x2), which selects this block together with the
        // getBreadCrumbText read.
        if ((dirtyFlags & 0x40000000003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBreadcrumbText, viewModelBreadCrumbText);
        }
        if ((dirtyFlags & 0x40000040001L) != 0) {

            // Passes the view model's emailAddressGetFocus flag to the static requestFocus adapter
            // on SearchFragmentViewModel; the voucher entry uses the same adapter further down
            // with its own flag.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.requestFocus(this.createAccountEmailAddress, viewModelEmailAddressGetFocus);
        }
        if ((dirtyFlags & 0x40000080001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountEmailAddress, viewModelEmailAddress);
        }
        if ((dirtyFlags & 0x40000020001L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.setCreateAccountBackground(this.createAccountEmailBackground, viewModelEmailBackgroundState);
        }
        if ((dirtyFlags & 0x40000100001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountEmailErrorText, viewModelEmailEntryError);
        }
        if ((dirtyFlags & 0x40000010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountEmailTitle, viewModelEmailAddressHint);
        }
        if ((dirtyFlags & 0x41000000001L) != 0) {

            // View.setAlpha exists from API level 11, so on older builds the opacity is skipped
            // and the background keeps its current alpha.
            if (getBuildSdkInt() >= 11) {
                this.createAccountNextButtonBg.setAlpha(viewModelNextButtonOpacity);
            }
        }
        if ((dirtyFlags & 0x42000000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountNextButtonText, viewModelNextButtonText);
        }
        if ((dirtyFlags & 0x44000000001L) != 0) {

            this.createAccountNextButtonText.setTextColor(viewModelSubmitButtonFocusabilityNextButtonTextColor);
        }
        if ((dirtyFlags & 0x40000800001L) != 0) {

            // Masking of the password text follows bit 23 alone, while the icon block below also
            // listens to bit 25.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedText(this.createAccountPassword, viewModelPasswordMasked);
        }
        if ((dirtyFlags & 0x40001000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x40000400001L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.setCreateAccountBackground(this.createAccountPasswordBackground, viewModelPasswordBackgroundState);
        }
        if ((dirtyFlags & 0x40008000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPasswordErrorText, viewModelPasswordEntryError);
        }
        if ((dirtyFlags & 0x40000200001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPasswordTitle, viewModelPasswordHint);
        }
        if ((dirtyFlags & 0x48000000001L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyUnderline(this.createAccountPrivacyPolicyHyperlink, viewModelPrivacyPolicyUnderLine);
        }
        // Applies the GONE or VISIBLE value derived in the first phase; underline, visibility and
        // text of the privacy link each have their own bit.
        if ((dirtyFlags & 0x50000000001L) != 0) {

            this.createAccountPrivacyPolicyHyperlink.setVisibility(viewModelPrivacyPolicyVisibility);
        }
        if ((dirtyFlags & 0x60000000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPrivacyPolicyHyperlink, viewModelPrivacyPolicyText);
        }
        if ((dirtyFlags & 0x40000000011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherAppliedTitle, viewModelAppliedVoucherCode);
        }
        if ((dirtyFlags & 0x40000000021L) != 0) {

            this.createAccountVoucherAppliedTitle.setVisibility(viewModelAppliedVoucherIsVisiblePortrait);
        }
        if ((dirtyFlags & 0x40000000201L) != 0) {

            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.requestFocus(this.createAccountVoucherCodeEntry, viewModelVoucherCodeGetFocus);
        }
        if ((dirtyFlags & 0x40000000401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherCodeEntry, viewModelVoucherCode);
        }
        if ((dirtyFlags & 0x40000000181L) != 0) {

            // Runs when bit 7 or bit 8 changes, on the first pass, or after a view model change,
            // each time with both values read together in the first phase.
            com.obratia.bravialounge.viewmodels.BaseViewModel.bindTextWatcher(this.createAccountVoucherCodeEntry, viewModelPositionToAdd, viewModelCharacterToAdd);
        }
        if ((dirtyFlags & 0x40000008001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherCreditAmount, viewModelAppliedVoucherCreditAmount);
        }
        if ((dirtyFlags & 0x40000002001L) != 0) {

            // One visibility value, read under bit 13, shows or hides the credit amount,
            // disclaimer and subscription length together.
            this.createAccountVoucherCreditAmount.setVisibility(viewModelAppliedVoucherVisiblity);
            this.createAccountVoucherDisclaimer.setVisibility(viewModelAppliedVoucherVisiblity);
            this.createAccountVoucherSubscriptionLength.setVisibility(viewModelAppliedVoucherVisiblity);
        }
        if ((dirtyFlags & 0x40000001001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherDisclaimer, viewModelAppliedVoucherDisclaimer);
        }
        if ((dirtyFlags & 0x40000000005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherEntryTitle, viewModelVoucherCodeHint);
        }
        if ((dirtyFlags & 0x40000000009L) != 0) {

            // One visibility value controls the voucher entry title, its error text and the entry
            // background together, so the entry area appears or disappears as a unit.
            this.createAccountVoucherEntryTitle.setVisibility(viewModelOriginalVoucherIsVisiblePortrait);
            this.createAccountVoucherErrorText.setVisibility(viewModelOriginalVoucherIsVisiblePortrait);
            this.voucherEntryBackground.setVisibility(viewModelOriginalVoucherIsVisiblePortrait);
        }
        if ((dirtyFlags & 0x40000000801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherErrorText, viewModelVoucherEntryError);
        }
        if ((dirtyFlags & 0x40000004001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherSubscriptionLength, viewModelAppliedVoucherSubscriptionLength);
        }
        if ((dirtyFlags & 0x40004000001L) != 0) {

            this.passwordVisibilityIcon.setVisibility(viewModelPasswordIconVisibility);
        }
        if ((dirtyFlags & 0x40002800001L) != 0) {

            // This block and its read share the 0x40002800001 mask covering bits 23 and 25,
            // because the icon depends on both the masked state and the focused state.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.passwordVisibilityIcon, viewModelPasswordMasked, viewModelPasswordVisibilityIconFocused);
        }
        if ((dirtyFlags & 0x40000000041L) != 0) {

            // The voucher background has its own bit (0x40), so its state refreshes separately
            // from the voucher text, hint and error.
            com.obratia.bravialounge.viewmodels.BaseViewModel.setCreateAccountBackground(this.voucherEntryBackground, viewModelVoucherBackgroundState);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this click listener forwards to; executeBindings sets it through setValue
         * on each pass that rebinds listeners.
         */
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        /**
         * Returns null for a null view model, so no listener gets installed; otherwise it returns
         * this same instance, which lets executeBindings reuse one object across view model
         * changes.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view unchanged. The binding installs this listener only after
            // setValue has returned it, and that happens only with a non-null view model.
            this.value.onClick(arg0);
        }
    }
    /**
     * Follows the same pattern as OnClickListenerImpl for focus changes: one reusable instance
     * that forwards the view and its new focus state to whichever view model setValue last stored.
     */
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            // A null result means executeBindings hands null to the onFocusChange adapter instead
            // of this instance.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Passes through both the view and whether it gained or lost focus, so one view model
            // method handles focus for all five entry fields.
            this.value.onFocusChange(arg0, arg1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.breadCrumbText
        flag 2 (0x4L): viewModel.voucherCodeHint
        flag 3 (0x8L): viewModel.originalVoucherIsVisiblePortrait
        flag 4 (0x10L): viewModel.appliedVoucherCode
        flag 5 (0x20L): viewModel.appliedVoucherIsVisiblePortrait (applied title)
        flag 6 (0x40L): viewModel.voucherBackgroundState
        flags 7-8 (0x80L, 0x100L): viewModel.characterToAdd, viewModel.positionToAdd
        flag 9 (0x200L): viewModel.voucherCodeGetFocus
        flag 10 (0x400L): viewModel.voucherCode
        flag 11 (0x800L): viewModel.voucherEntryError
        flag 12 (0x1000L): viewModel.appliedVoucherDisclaimer
        flag 13 (0x2000L): viewModel.appliedVoucherIsVisiblePortrait (credit amount, disclaimer, subscription length)
        flag 14 (0x4000L): viewModel.appliedVoucherSubscriptionLength
        flag 15 (0x8000L): viewModel.appliedVoucherCreditAmount
        flag 16 (0x10000L): viewModel.emailAddressHint
        flag 17 (0x20000L): viewModel.emailBackgroundState
        flag 18 (0x40000L): viewModel.emailAddressGetFocus
        flag 19 (0x80000L): viewModel.emailAddress
        flag 20 (0x100000L): viewModel.emailEntryError
        flag 21 (0x200000L): viewModel.passwordHint
        flag 22 (0x400000L): viewModel.passwordBackgroundState
        flag 23 (0x800000L): viewModel.passwordMasked
        flag 24 (0x1000000L): viewModel.password
        flag 25 (0x2000000L): viewModel.passwordVisibilityIconFocused
        flag 26 (0x4000000L): viewModel.passwordIconVisibility
        flag 27 (0x8000000L): viewModel.passwordEntryError
        flag 28 (0x10000000L): viewModel.birthDateHint
        flag 29 (0x20000000L): viewModel.birthdateMonthBackgroundState
        flag 30 (0x40000000L): viewModel.birthMonthHint
        flag 31 (0x80000000L): viewModel.birthMonth
        flag 32 (0x100000000L): viewModel.birthdateYearBackgroundState
        flag 33 (0x200000000L): viewModel.birthYearHint
        flag 34 (0x400000000L): viewModel.birthYear
        flag 35 (0x800000000L): viewModel.birthdateEntryError
        flag 36 (0x1000000000L): viewModel.nextButtonOpacity
        flag 37 (0x2000000000L): viewModel.nextButtonText
        flag 38 (0x4000000000L): viewModel.submitButtonFocusability
        flag 39 (0x8000000000L): viewModel.privacyPolicyUnderLine
        flag 40 (0x10000000000L): viewModel.privacyPolicyVisible
        flag 41 (0x20000000000L): viewModel.privacyPolicyText
        flag 42 (0x40000000000L): initial binding
        flag 43 (0x80000000000L): viewModel.privacyPolicyVisible ? 0 : View.GONE == false
        flag 44 (0x100000000000L): viewModel.privacyPolicyVisible ? 0 : View.GONE == true
        flag 45 (0x200000000000L): viewModel.submitButtonFocusability ? enabled color : disabled color == false
        flag 46 (0x400000000000L): viewModel.submitButtonFocusability ? enabled color : disabled color == true
     */
    //end
}
