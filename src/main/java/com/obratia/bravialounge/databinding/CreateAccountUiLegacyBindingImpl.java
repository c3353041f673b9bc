/*
 * Binds a create-account form layout to a CreateAccountActivityViewModel, pushing view-model
 * values into its text fields, info labels, checkboxes, visibility states, focus and listeners,
 * and pushing edits in four EditTexts back into the view model. Views are located once at
 * construction through mapBindings and held in fields. Property-change notifications from the view
 * model set bits in mDirtyFlags, and executeBindings later takes and clears those bits, reading
 * only the getters and updating only the views whose bits are set. Replacing the view model or
 * invalidating everything sets bits that every update block tests, so the whole form is refreshed.
 * The text watchers that feed edits back are attached only during the full-invalidate pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel;
import com.obratia.bravialounge.viewmodels.SearchFragmentViewModel;

/**
 * Holds one observed variable, the view model in local field slot 0, plus a 64-bit dirty mask in
 * which bits 0 to 42 follow individual view-model properties and bit 43 means refresh everything.
 */
public class CreateAccountUiLegacyBindingImpl extends CreateAccountUiLegacyBinding  {

    /**
     * No included layouts take part, so mapBindings gets null for the includes table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views carry ids but no bound expressions, so mapBindings finds them by id and
        // stores each in the slot named here; for example create_account_entry_birth_date lands in
        // bindings[29], which the constructor passes on as a RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_account_entry_checkboxes_layout, 24);
        sViewsWithIds.put(R.id.create_account_entry_layout, 25);
        sViewsWithIds.put(R.id.create_account_voucher_layout, 26);
        sViewsWithIds.put(R.id.create_account_entry_email, 27);
        sViewsWithIds.put(R.id.create_account_entry_password, 28);
        sViewsWithIds.put(R.id.create_account_entry_birth_date, 29);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // variables
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener createAccountBirthDateandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getBirthDate()
            //         is viewModel.setBirthDate((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountBirthDate);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the typed text is simply dropped; it is not stored anywhere
            // for a view model bound later.
            if (viewModelJavaLangObjectNull) {




                viewModel.setBirthDate(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same reverse path as the birth date listener, feeding the email EditText text into
     * setEmailAddress.
     */
    private InverseBindingListener createAccountEmailAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmailAddress()
            //         is viewModel.setEmailAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountEmailAddress);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmailAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same reverse path, feeding the password EditText text into setPassword; the string passes
     * through unchanged, whatever masking is applied to the view.
     */
    private InverseBindingListener createAccountPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same reverse path, feeding the voucher EditText text into setVoucherCode.
     */
    private InverseBindingListener createAccountVoucherCodeandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getVoucherCode()
            //         is viewModel.setVoucherCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountVoucherCode);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setVoucherCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Public entry point: mapBindings walks the inflated tree into an array of 30 slots (indices 0
     * to 29), covering both tagged bound views and the id-only views listed in sViewsWithIds, then
     * delegates to the private constructor.
     */
    public CreateAccountUiLegacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the found views to the base binding in its fixed parameter order; each cast must match
     * the view type at that slot in the layout or construction fails with a ClassCastException.
     */
    private CreateAccountUiLegacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields this binding tracks, matching the single
        // registration slot 0 that setViewModel uses for the view model; the null entries leave
        // base-class view fields empty for this layout.
        super(bindingComponent, root, 1
            , (TextView) bindings[7]
            , (View) bindings[8]
            , (EditText) bindings[17]
            , (ImageView) bindings[5]
            , null
            , (TextView) bindings[18]
            , null, null, null, null, null, null, null, null, null
            , (EditText) bindings[11]
            , (ImageView) bindings[3]
            , (TextView) bindings[12]
            , null, null, null
            , (RelativeLayout) bindings[29]
            , (LinearLayout) bindings[24]
            , (RelativeLayout) bindings[27]
            , (LinearLayout) bindings[25]
            , (RelativeLayout) bindings[28]
            , null, null
            , (EditText) bindings[13]
            , null
            , (ImageView) bindings[4]
            , null
            , (TextView) bindings[16]
            , null
            , (ImageView) bindings[15]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[23]
            , null
            , (RelativeLayout) bindings[21]
            , (ImageView) bindings[22]
            , (TextView) bindings[1]
            , null
            , (ImageView) bindings[2]
            , (EditText) bindings[6]
            , null, null, null, null, null
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (RelativeLayout) bindings[26]
            , null, null
            , (RelativeLayout) bindings[19]
            , (TextView) bindings[20]
            , null
            );
        // Each bound view's tag is reset to null after mapBindings has used it to find the view,
        // so the tag is free for other use and is not mistaken for binding data later.
        this.createAccountAppliedVoucher.setTag(null);
        this.createAccountAppliedVoucherUnderline.setTag(null);
        this.createAccountBirthDate.setTag(null);
        this.createAccountBirthDateCheckbox.setTag(null);
        this.createAccountBirthDateInfo.setTag(null);
        this.createAccountEmailAddress.setTag(null);
        this.createAccountEmailAddressCheckbox.setTag(null);
        this.createAccountEmailAddressInfo.setTag(null);
        this.createAccountPassword.setTag(null);
        this.createAccountPasswordCheckbox.setTag(null);
        this.createAccountPasswordInfo.setTag(null);
        this.createAccountPasswordVisibilityToggle.setTag(null);
        this.createAccountPasswordVisibilityToggleLayout.setTag(null);
        this.createAccountPrivacyPolicy.setTag(null);
        this.createAccountPrivacyPolicyLayout.setTag(null);
        this.createAccountPrivacyPolicyReadButton.setTag(null);
        this.createAccountTitle.setTag(null);
        this.createAccountVoucherCheckbox.setTag(null);
        this.createAccountVoucherCode.setTag(null);
        this.createAccountVoucherInfo.setTag(null);
        this.createAccountVoucherInfoApplied.setTag(null);
        // The root is kept in its own field because, unlike the other slots, the base constructor
        // does not receive it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitButton.setTag(null);
        this.submitButtonText.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Must come last, after every view field is assigned, because it schedules the first
        // executeBindings pass, which touches all of them; it also replaces the all-ones starting
        // value of mDirtyFlags with just bit 43.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Writes to mDirtyFlags are locked because property callbacks may set bits from other
        // threads while executeBindings is taking and clearing them.
        synchronized(this) {
                mDirtyFlags = 0x80000000000L;
        }
        // Only schedules a pass; the views change later, when executeBindings runs, not during
        // this call.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            // A value of the wrong type for this id fails here with a ClassCastException rather
            // than returning false.
            setViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel) {
        // Registers this binding as a property-change observer of the new view model in local slot
        // 0, which routes its notifications to onFieldChange with localFieldId 0; passing null
        // just removes the registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0 is part of every update mask except the text-watcher one, so replacing the
            // view model re-reads every getter and re-applies every value and listener, but does
            // not re-attach the text watchers.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that variable BR.viewModel changed.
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
    // Each observed property id of the view model marks its own dirty bit.
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel, int fieldId) {
        // Field id 0 sets the same bit as replacing the view model, so a change reported under id
        // 0 makes executeBindings refresh every view-model-driven view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base binding the change affects this layout, so it
            // schedules a rebind; the bit set above decides what that rebind updates.
            return true;
        }
        else if (fieldId == 88) {
            // Example of the id-to-bit mapping: id 88 sets 0x2, which appears only in mask
            // 0x80000000003, so the only effect is re-reading getCreateAccountTitle and setting
            // the title text.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 596) {
            // Ids 596 and 605 set 0x4 and 0x8; both fall inside mask 0x8000000000d, so either one
            // re-reads the voucher focus and validation flags and redraws the voucher checkbox.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 605) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 168) {
            // Bit 0x10 is in both 0x80000000011 and 0x80000000031, so this id updates both the
            // email info visibility and the email checkbox.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 161) {
            // Bit 0x20 is only in 0x80000000031: the email checkbox is redrawn, but the email info
            // visibility is not recomputed because its mask 0x11 lacks this bit.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 359) {
            // Ids 359 and 364 set 0x40 and 0x80, both in mask 0x800000000c1, which redraws the
            // password checkbox from the password focus and validation flags.
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 364) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 34) {
            // Ids 34 and 40 set 0x100 and 0x200, both in mask 0x80000000301, which redraws the
            // birth date checkbox.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 62) {
            // Ids 62 and 394 set 0x400 and 0x800, together forming mask 0x80000000c01, so a change
            // to either re-reads both the voucher character and position and re-applies the
            // voucher text watcher.
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 394) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 592) {
            // From here to bit 0x200000, each voucher-related id drives a single voucher view:
            // focus request, hint, text, visibility of the original or applied voucher, underline
            // and info labels.
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 593) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 591) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 336) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 10) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 597) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 598) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 599) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 157) {
            // Ids 157, 158, 155 and 159 set bits 0x400000 to 0x2000000, driving the email focus
            // request, hint, text and info text one to one.
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 361) {
            // Bit 0x4000000 is in two masks, 0x80004000001 and 0x80044000001, so this id updates
            // both the text masking of the password field and the visibility toggle icon.
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 356) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 349) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 358) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 367) {
            // Bit 0x40000000 appears only in 0x80044000001, so this id redraws the toggle icon but
            // leaves the password text masking alone.
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 360) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 50) {
            // Ids 50 and 51 set bits 0x100000000 and 0x200000000, together forming mask
            // 0x80300000001, which re-applies the birth date text watcher with a fresh character
            // and position.
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 512) {
            // Ids 512 and 513 drive submit button focusability and the submit label text.
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 513) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 414) {
            // Ids 414 and 412 set bits 0x20000000000 and 0x40000000000, driving privacy policy
            // layout visibility and the privacy policy text; bit 42 is the highest property bit,
            // just below the bit 43 full-refresh flag.
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == 412) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        // Ids not listed return false, so changes to other view-model properties trigger no rebind
        // at all.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step; changes that arrive while the views
        // are updated set fresh bits and lead to another pass, rather than being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // One read of mViewModel keeps the whole pass on a single object even if setViewModel runs
        // concurrently.
        com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
        // These defaults remain when the view model is null: null strings, false flags and 0 for
        // ints; because View.VISIBLE is 0, visibility values read straight from getters default to
        // visible, while the two values computed by ternaries fall to GONE.
        OnFocusChangeListenerImpl viewModelOnFocusChangeListener = null;
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        OnClickListenerImpl viewModelOnClickListener = null;
        java.lang.String viewModelBirthdayCharacterToAdd = null;
        int viewModelVoucherInfoAppliedVisibility = 0;
        int viewModelBirthDateInfoVisibility = 0;
        boolean viewModelEmailIdFocused = false;
        int privacyPolicyLayoutVisibility = 0;
        boolean viewModelEmailAddressValidated = false;
        int emailAddressInfoVisibility = 0;
        boolean viewModelVoucherIdFocused = false;
        boolean viewModelVoucherValidated = false;
        int appliedVoucherUnderlineVisibility = 0;
        boolean viewModelBirthDateValidated = false;
        boolean viewModelBirthDateFocused = false;
        int viewModelBirthdayPositionToAdd = 0;
        java.lang.String viewModelBirthDateContentDescription = null;
        java.lang.String viewModelAppliedVoucherCode = null;
        int originalVoucherIsVisible = 0;
        java.lang.String viewModelBirthDateHint = null;
        java.lang.String viewModelPasswordHint = null;
        java.lang.String viewModelCharacterToAdd = null;
        int viewModelPositionToAdd = 0;
        java.lang.String viewModelBirthdateInfo = null;
        java.lang.String viewModelEmailAddressInfo = null;
        int appliedVoucherIsVisible = 0;
        boolean viewModelPasswordMasked = false;
        boolean viewModelPasswordVisibilityIconFocused = false;
        boolean emailAddressFocusRequested = false;
        java.lang.String viewModelVoucherCodeHint = null;
        int viewModelPasswordIconVisibility = 0;
        java.lang.String viewModelEmailAddress = null;
        boolean voucherCodeFocusRequested = false;
        java.lang.String viewModelPrivacyPolicyText = null;
        java.lang.String viewModelBirthDate = null;
        boolean viewModelPasswordValidated = false;
        boolean viewModelPasswordIdFocused = false;
        java.lang.String viewModelSubmitButtonText = null;
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelVoucherInfo = null;
        java.lang.String viewModelVoucherInfoApplied = null;
        boolean viewModelSubmitButtonFocusability = false;
        java.lang.String viewModelEmailAddressHint = null;
        java.lang.String viewModelPasswordInfo = null;
        java.lang.String viewModelCreateAccountTitle = null;
        java.lang.String viewModelVoucherCode = null;

        // 0xfffffffffff covers bits 0 through 43, every bit onChangeViewModel, setViewModel or
        // invalidateAll can set, so any pending work enters the read phase.
        if ((dirtyFlags & 0xfffffffffffL) != 0) {


            // Each read mask is one property bit plus bit 0 and bit 43; for example 0x80000200001
            // re-reads the applied voucher info visibility when that property changes, the view
            // model is replaced, or everything is invalidated.
            if (((dirtyFlags & 0x80000200001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getVoucherInfoAppliedVisibility()
                        viewModelVoucherInfoAppliedVisibility = viewModel.getVoucherInfoAppliedVisibility();
                    }
            }
            // Both email flags are read together under mask 0x31 because the checkbox needs both,
            // while the visibility below needs only the focus flag and uses the narrower 0x11.
            if (((dirtyFlags & 0x80000000031L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isEmailIdFocused()
                        viewModelEmailIdFocused = viewModel.isEmailIdFocused();
                        // read viewModel.isEmailAddressValidated()
                        viewModelEmailAddressValidated = viewModel.isEmailAddressValidated();
                    }
                // These bits go into the local copy only and do not change which views are updated
                // below.
                if((dirtyFlags & 0x80000000011L) != 0) {
                    if(viewModelEmailIdFocused) {
                            dirtyFlags |= 0x800000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000L;
                    }
                    // read viewModel.isEmailIdFocused() ? View.VISIBLE : View.GONE
                    emailAddressInfoVisibility = (viewModelEmailIdFocused) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
            }
            // Mask 0x8000000000d combines bits 0x4 and 0x8, so a change to either voucher flag
            // re-reads both before the checkbox is drawn.
            if (((dirtyFlags & 0x8000000000dL) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isVoucherIdFocused()
                        viewModelVoucherIdFocused = viewModel.isVoucherIdFocused();
                        // read viewModel.isVoucherValidated()
                        viewModelVoucherValidated = viewModel.isVoucherValidated();
                    }
            }
            if (((dirtyFlags & 0x80000040001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getAppliedVoucherUnderlineIsVisible()
                        appliedVoucherUnderlineVisibility = viewModel.getAppliedVoucherUnderlineIsVisible();
                    }
            }
            if (((dirtyFlags & 0x80000000301L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isBirthDateValidated()
                        viewModelBirthDateValidated = viewModel.isBirthDateValidated();
                        // read viewModel.isBirthDateFocused()
                        viewModelBirthDateFocused = viewModel.isBirthDateFocused();
                    }
            }
            // Listeners are rebuilt only when the view model is replaced or everything is
            // invalidated, never on a single property change, because they depend on the view
            // model object itself, not its state.
            if (((dirtyFlags & 0x80000000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::onFocusChange
                        viewModelOnFocusChangeListener = (((mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                        // read viewModel.getOnEditorActionListener()
                        viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                        // read viewModel::onClick
                        viewModelOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Character and position are read as a pair so bindTextWatcher always gets values read
            // in the same pass.
            if (((dirtyFlags & 0x80300000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getBirthdayCharacterToAdd()
                        viewModelBirthdayCharacterToAdd = viewModel.getBirthdayCharacterToAdd();
                        // read viewModel.getBirthdayPositionToAdd()
                        viewModelBirthdayPositionToAdd = viewModel.getBirthdayPositionToAdd();
                    }
            }
            if (((dirtyFlags & 0x80400000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getBirthDateContentDescription()
                        viewModelBirthDateContentDescription = viewModel.getBirthDateContentDescription();
                    }
            }
            if (((dirtyFlags & 0x80000010001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getAppliedVoucherCode()
                        viewModelAppliedVoucherCode = viewModel.getAppliedVoucherCode();
                    }
            }
            if (((dirtyFlags & 0x80000008001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getOriginalVoucherIsVisible()
                        originalVoucherIsVisible = viewModel.getOriginalVoucherIsVisible();
                    }
            }
            if (((dirtyFlags & 0x80800000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getBirthDateHint()
                        viewModelBirthDateHint = viewModel.getBirthDateHint();
                    }
            }
            if (((dirtyFlags & 0x80008000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getPasswordHint()
                        viewModelPasswordHint = viewModel.getPasswordHint();
                    }
            }
            if (((dirtyFlags & 0x80000000c01L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getCharacterToAdd()
                        viewModelCharacterToAdd = viewModel.getCharacterToAdd();
                        // read viewModel.getPositionToAdd()
                        viewModelPositionToAdd = viewModel.getPositionToAdd();
                    }
            }
            if (((dirtyFlags & 0x82000000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getBirthdateInfo()
                        viewModelBirthdateInfo = viewModel.getBirthdateInfo();
                    }
            }
            if (((dirtyFlags & 0x80002000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getEmailAddressInfo()
                        viewModelEmailAddressInfo = viewModel.getEmailAddressInfo();
                    }
            }
            // The visibility is worked out right here instead of in the apply phase: visible true
            // gives View.VISIBLE, otherwise View.GONE, so with no view model the privacy policy
            // layout is hidden.
            if (((dirtyFlags & 0xa0000000001L) != 0)) {
                boolean viewModelPrivacyPolicyVisible = false;

                    if (viewModel != null) {
                        // read viewModel.isPrivacyPolicyVisible()
                        viewModelPrivacyPolicyVisible = viewModel.isPrivacyPolicyVisible();
                    }
                    if(viewModelPrivacyPolicyVisible) {
                            dirtyFlags |= 0x200000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000L;
                    }
                    // read viewModel.isPrivacyPolicyVisible() ? View.VISIBLE : View.GONE
                    privacyPolicyLayoutVisibility = (viewModelPrivacyPolicyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if (((dirtyFlags & 0x80000020001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getAppliedVoucherIsVisible()
                        appliedVoucherIsVisible = viewModel.getAppliedVoucherIsVisible();
                    }
            }
            // Read together under the combined mask because the toggle icon needs both flags; the
            // masking of the password text itself uses only the first.
            if (((dirtyFlags & 0x80044000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPasswordMasked()
                        viewModelPasswordMasked = viewModel.isPasswordMasked();
                        // read viewModel.isPasswordVisibilityIconFocused()
                        viewModelPasswordVisibilityIconFocused = viewModel.isPasswordVisibilityIconFocused();
                    }
            }
            if (((dirtyFlags & 0x80000400001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isEmailAddressGetFocus()
                        emailAddressFocusRequested = viewModel.isEmailAddressGetFocus();
                    }
            }
            if (((dirtyFlags & 0x80000002001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getVoucherCodeHint()
                        viewModelVoucherCodeHint = viewModel.getVoucherCodeHint();
                    }
            }
            if (((dirtyFlags & 0x80020000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getPasswordIconVisibility()
                        viewModelPasswordIconVisibility = viewModel.getPasswordIconVisibility();
                    }
            }
            if (((dirtyFlags & 0x80001000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getEmailAddress()
                        viewModelEmailAddress = viewModel.getEmailAddress();
                    }
            }
            // A focus request flag read here is applied later through a static helper that also
            // takes the target view.
            if (((dirtyFlags & 0x80000001001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isVoucherCodeGetFocus()
                        voucherCodeFocusRequested = viewModel.isVoucherCodeGetFocus();
                    }
            }
            if (((dirtyFlags & 0xc0000000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getPrivacyPolicyText()
                        viewModelPrivacyPolicyText = viewModel.getPrivacyPolicyText();
                    }
            }
            if (((dirtyFlags & 0x81000000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getBirthDate()
                        viewModelBirthDate = viewModel.getBirthDate();
                    }
            }
            if (((dirtyFlags & 0x800000000c1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isPasswordValidated()
                        viewModelPasswordValidated = viewModel.isPasswordValidated();
                        // read viewModel.isPasswordIdFocused()
                        viewModelPasswordIdFocused = viewModel.isPasswordIdFocused();
                    }
            }
            if (((dirtyFlags & 0x90000000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getSubmitButtonText()
                        viewModelSubmitButtonText = viewModel.getSubmitButtonText();
                    }
            }
            if (((dirtyFlags & 0x80010000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getPassword()
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            if (((dirtyFlags & 0x80000080001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getVoucherInfo()
                        viewModelVoucherInfo = viewModel.getVoucherInfo();
                    }
            }
            if (((dirtyFlags & 0x80000100001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getVoucherInfoApplied()
                        viewModelVoucherInfoApplied = viewModel.getVoucherInfoApplied();
                    }
            }
            if (((dirtyFlags & 0x88000000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getSubmitButtonFocusability()
                        viewModelSubmitButtonFocusability = viewModel.getSubmitButtonFocusability();
                    }
            }
            if (((dirtyFlags & 0x80000800001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getEmailAddressHint()
                        viewModelEmailAddressHint = viewModel.getEmailAddressHint();
                    }
            }
            if (((dirtyFlags & 0x80080000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getPasswordInfo()
                        viewModelPasswordInfo = viewModel.getPasswordInfo();
                    }
            }
            // Mask 0x80000000003 adds bit 0x2 to the common bits, so the title is the only view
            // this property drives.
            if (((dirtyFlags & 0x80000000003L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getCreateAccountTitle()
                        viewModelCreateAccountTitle = viewModel.getCreateAccountTitle();
                    }
            }
            if (((dirtyFlags & 0x80000004001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getVoucherCode()
                        viewModelVoucherCode = viewModel.getVoucherCode();
                    }
            }
            if (((dirtyFlags & 0x84000000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.getBirthDateInfoVisibility()
                        viewModelBirthDateInfoVisibility = viewModel.getBirthDateInfoVisibility();
                    }
            }
        }
        // Focus and click listeners are wired only when the view model object changes; when it is
        // null, the variables above stay null and the views are given null listeners.
        if ((dirtyFlags & 0x80000000001L) != 0) {

            // Every focusable part of the form, including the submit button and the password
            // toggle, reports focus changes to the same view-model callback, which gets the view
            // as its first argument.
            BaseViewModel.onFocusChange(this.createAccountAppliedVoucher, viewModelOnFocusChangeListener);
            BaseViewModel.onEditorAction(this.createAccountBirthDate, viewModelOnEditorActionListener);
            BaseViewModel.onFocusChange(this.createAccountBirthDate, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.createAccountEmailAddress, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.createAccountPassword, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.createAccountPasswordVisibilityToggleLayout, viewModelOnFocusChangeListener);
            // The password toggle, the privacy policy read button and the submit button share one
            // click listener; the view model receives the clicked view.
            this.createAccountPasswordVisibilityToggleLayout.setOnClickListener(viewModelOnClickListener);
            this.createAccountPrivacyPolicyReadButton.setOnClickListener(viewModelOnClickListener);
            BaseViewModel.onFocusChange(this.createAccountVoucherCode, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.submitButton, viewModelOnFocusChangeListener);
            this.submitButton.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x80000010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountAppliedVoucher, viewModelAppliedVoucherCode);
        }
        if ((dirtyFlags & 0x80000020001L) != 0) {

            this.createAccountAppliedVoucher.setVisibility(appliedVoucherIsVisible);
        }
        if ((dirtyFlags & 0x80000040001L) != 0) {

            this.createAccountAppliedVoucherUnderline.setVisibility(appliedVoucherUnderlineVisibility);
        }
        if ((dirtyFlags & 0x80400000001L) != 0) {

            // setContentDescription exists on View only from API level 4, so the call is guarded
            // by the build SDK level.
            if (getBuildSdkInt() >= 4) {
                this.createAccountBirthDate.setContentDescription(viewModelBirthDateContentDescription);
            }
        }
        if ((dirtyFlags & 0x80800000001L) != 0) {

            this.createAccountBirthDate.setHint(viewModelBirthDateHint);
        }
        if ((dirtyFlags & 0x81000000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDate, viewModelBirthDate);
        }
        // Re-applied whenever the birthday character or position changes, handing both to a static
        // BaseViewModel helper together with the birth date field.
        if ((dirtyFlags & 0x80300000001L) != 0) {

            BaseViewModel.bindTextWatcher(this.createAccountBirthDate, viewModelBirthdayPositionToAdd, viewModelBirthdayCharacterToAdd);
        }
        // Only bit 43 opens this block, so the watchers are attached during the first bind and any
        // later invalidateAll, not when the view model is swapped; the inverse listeners read
        // mViewModel at event time and so follow a swap anyway.
        if ((dirtyFlags & 0x80000000000L) != 0) {

            // The three null callbacks mean only the attribute-changed listener runs on edits,
            // sending the text to the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountBirthDate, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountBirthDateandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountEmailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountEmailAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountPasswordandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountVoucherCode, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountVoucherCodeandroidTextAttrChanged);
        }
        // A static view-model helper draws each checkbox from a focused flag and a validated flag;
        // the same call pattern follows for the email, password and voucher checkboxes.
        if ((dirtyFlags & 0x80000000301L) != 0) {

            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel.updateCreateAccountCheckboxes(this.createAccountBirthDateCheckbox, viewModelBirthDateFocused, viewModelBirthDateValidated);
        }
        if ((dirtyFlags & 0x82000000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountBirthDateInfo, viewModelBirthdateInfo);
        }
        if ((dirtyFlags & 0x84000000001L) != 0) {

            this.createAccountBirthDateInfo.setVisibility(viewModelBirthDateInfoVisibility);
        }
        // Focus is requested through a static helper on SearchFragmentViewModel, passed the email
        // field and the flag read from isEmailAddressGetFocus.
        if ((dirtyFlags & 0x80000400001L) != 0) {

            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.requestFocus(this.createAccountEmailAddress, emailAddressFocusRequested);
        }
        if ((dirtyFlags & 0x80000800001L) != 0) {

            this.createAccountEmailAddress.setHint(viewModelEmailAddressHint);
        }
        if ((dirtyFlags & 0x80001000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountEmailAddress, viewModelEmailAddress);
        }
        // Uses the wider mask 0x31, so a change in either the email focus or the email validation
        // redraws the checkbox.
        if ((dirtyFlags & 0x80000000031L) != 0) {

            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel.updateCreateAccountCheckboxes(this.createAccountEmailAddressCheckbox, viewModelEmailIdFocused, viewModelEmailAddressValidated);
        }
        if ((dirtyFlags & 0x80002000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountEmailAddressInfo, viewModelEmailAddressInfo);
        }
        // Uses mask 0x11, matching where emailAddressInfoVisibility was computed, so the value
        // applied here is always one computed in this same pass.
        if ((dirtyFlags & 0x80000000011L) != 0) {

            this.createAccountEmailAddressInfo.setVisibility(emailAddressInfoVisibility);
        }
        // Masking of the password text depends only on the masked flag; the icon focus flag does
        // not trigger this call.
        if ((dirtyFlags & 0x80004000001L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedText(this.createAccountPassword, viewModelPasswordMasked);
        }
        if ((dirtyFlags & 0x80008000001L) != 0) {

            this.createAccountPassword.setHint(viewModelPasswordHint);
        }
        if ((dirtyFlags & 0x80010000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x800000000c1L) != 0) {

            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel.updateCreateAccountCheckboxes(this.createAccountPasswordCheckbox, viewModelPasswordIdFocused, viewModelPasswordValidated);
        }
        if ((dirtyFlags & 0x80080000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPasswordInfo, viewModelPasswordInfo);
        }
        // One property value sets the visibility of both the password info label and the toggle
        // layout, so they always show or hide together.
        if ((dirtyFlags & 0x80020000001L) != 0) {

            this.createAccountPasswordInfo.setVisibility(viewModelPasswordIconVisibility);
            this.createAccountPasswordVisibilityToggleLayout.setVisibility(viewModelPasswordIconVisibility);
        }
        // The toggle icon is drawn from both the masked state and the focus state of the icon.
        if ((dirtyFlags & 0x80044000001L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.createAccountPasswordVisibilityToggle, viewModelPasswordMasked, viewModelPasswordVisibilityIconFocused);
        }
        if ((dirtyFlags & 0xc0000000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPrivacyPolicy, viewModelPrivacyPolicyText);
        }
        // Applies the GONE or VISIBLE value worked out in the read phase.
        if ((dirtyFlags & 0xa0000000001L) != 0) {

            this.createAccountPrivacyPolicyLayout.setVisibility(privacyPolicyLayoutVisibility);
        }
        if ((dirtyFlags & 0x80000000003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountTitle, viewModelCreateAccountTitle);
        }
        if ((dirtyFlags & 0x8000000000dL) != 0) {

            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel.updateCreateAccountCheckboxes(this.createAccountVoucherCheckbox, viewModelVoucherIdFocused, viewModelVoucherValidated);
        }
        // Same focus helper as the email field, here driven by the voucher code focus flag.
        if ((dirtyFlags & 0x80000001001L) != 0) {

            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.requestFocus(this.createAccountVoucherCode, voucherCodeFocusRequested);
        }
        if ((dirtyFlags & 0x80000002001L) != 0) {

            this.createAccountVoucherCode.setHint(viewModelVoucherCodeHint);
        }
        if ((dirtyFlags & 0x80000004001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherCode, viewModelVoucherCode);
        }
        // Visibility int comes straight from the view model, so with no view model the voucher
        // field is visible, since 0 is View.VISIBLE.
        if ((dirtyFlags & 0x80000008001L) != 0) {

            this.createAccountVoucherCode.setVisibility(originalVoucherIsVisible);
        }
        // Voucher counterpart of the birth date watcher, fed by the voucher character and position
        // pair.
        if ((dirtyFlags & 0x80000000c01L) != 0) {

            BaseViewModel.bindTextWatcher(this.createAccountVoucherCode, viewModelPositionToAdd, viewModelCharacterToAdd);
        }
        if ((dirtyFlags & 0x80000080001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherInfo, viewModelVoucherInfo);
        }
        if ((dirtyFlags & 0x80000100001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherInfoApplied, viewModelVoucherInfoApplied);
        }
        if ((dirtyFlags & 0x80000200001L) != 0) {

            this.createAccountVoucherInfoApplied.setVisibility(viewModelVoucherInfoAppliedVisibility);
        }
        // Focusability of the submit button follows the view model, so it can be taken out of
        // focus navigation without hiding it.
        if ((dirtyFlags & 0x88000000001L) != 0) {

            this.submitButton.setFocusable(viewModelSubmitButtonFocusability);
        }
        // Last step of the pass; the submit label text is set on its own TextView, separate from
        // the button view.
        if ((dirtyFlags & 0x90000000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButtonText, viewModelSubmitButtonText);
        }
    }
    // Listener Stub Implementations
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        /**
         * The view model that focus events go to, replaced on each retarget in executeBindings.
         */
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        /**
         * Returns null for a null view model so the caller attaches no listener at all, rather
         * than one that would forward to null.
         */
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) { 
            // Forwards the view and its new focus state to the held view model; executeBindings
            // calls setValue only with a non-null view model, so a wrapper it attaches has a
            // target.
            this.value.onFocusChange(arg0, arg1); 
        }
    }
    /**
     * Click counterpart of OnFocusChangeListenerImpl, cached and retargeted in the same way.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        /**
         * Same rule as the focus wrapper: a null view model yields null, so no click listener is
         * set.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Passes the clicked view to the held view model, which serves the toggle, read and
            // submit buttons alike.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
