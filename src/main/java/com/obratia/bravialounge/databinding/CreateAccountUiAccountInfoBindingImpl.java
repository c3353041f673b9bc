/*
 * Keeps the views of a create-account screen in step with a CreateAccountActivityViewModel. Values
 * flow from the view model into text, hints, check boxes, visibility, enabled state, focus and
 * listeners. Edits to the email and password fields flow back through two inverse listeners.
 * Pending work is a bit set in mDirtyFlags: setViewModel, invalidateAll and onChangeViewModel set
 * bits, and requestRebind schedules executeBindings. executeBindings takes and clears the bits,
 * then reads and writes only the properties whose bits are set. The two listener classes at the
 * end pass clicks and focus changes on to the bound view model.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

/**
 * mViewModel and the view fields such as continueButton come from the superclass through the
 * super(...) call. mViewModel is the only variable this binding accepts and the only object it
 * observes.
 */
public class CreateAccountUiAccountInfoBindingImpl extends CreateAccountUiAccountInfoBinding  {

    /**
     * Null because this layout includes no other bound layouts, so mapBindings gets nothing to
     * expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 16 to 18 of the bindings array for views found by id instead of by
     * binding tag. The constructor passes them to the superclass, but executeBindings never writes
     * to them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers must stay below the array size of 19 passed to mapBindings in the public
        // constructor. Slots 0 to 15 are filled from the tagged views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sign_up_container, 16);
        sViewsWithIds.put(R.id.create_account_entry_container, 17);
        sViewsWithIds.put(R.id.google_sign_in_icon, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Each listener is created lazily on the first pass of executeBindings with a non-null view
     * model, then kept and re-pointed through setValue. A replaced view model therefore reuses the
     * same listener objects.
     */
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener createAccountEmailAddressandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs through the text watcher that executeBindings attaches to the email field, on every
        // change to its text. mViewModel is read at event time, so a view model swapped in later
        // gets the edits without a new watcher.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailAddress
            //         is viewModel.setEmailAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountEmailAddress);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model bound, the typed text stays only in the EditText and is dropped
            // here.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // If the setter notifies BR.emailAddress, onChangeViewModel sets bit 0x10 and the
                // next pass writes the same text back to the field.
                viewModel.setEmailAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener createAccountPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Mirror of the email listener for the password field. It feeds setPassword, and the text
        // watcher is attached in the same executeBindings step.
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(createAccountPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;



            // Same null guard as the email listener: an edit made while no view model is bound
            // never reaches a view model.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // A notification of BR.password from this setter sets bit 0x400, which reruns only
                // the password setText at the end of executeBindings.
                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and returns 19 entries. Slot 0 is the root
     * ConstraintLayout, 1 to 15 are the tagged views and 16 to 18 come from sViewsWithIds.
     */
    public CreateAccountUiAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private CreateAccountUiAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, at local id 0 in
        // setViewModel and onFieldChange. The casts must follow the superclass field order, and
        // slots this layout does not supply are passed as null.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) null
            , (android.widget.TextView) null
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.RelativeLayout) null
            , (android.widget.TextView) bindings[13]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) null
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) null
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) null
            , (android.widget.TextView) null
            , (android.widget.TextView) null
            , (android.widget.TextView) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) null
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            );
        // mapBindings has already found these views by their binding tags. Clearing the tags
        // leaves each view's tag free for other use; these are the views executeBindings writes
        // to.
        this.continueButton.setTag(null);
        this.continueButtonText.setTag(null);
        this.createAccountEmailAddress.setTag(null);
        this.createAccountEmailAddressCheckbox.setTag(null);
        this.createAccountEmailAddressInfo.setTag(null);
        this.createAccountOr.setTag(null);
        this.createAccountPassword.setTag(null);
        this.createAccountPasswordCheckbox.setTag(null);
        this.createAccountPasswordInfo.setTag(null);
        this.createAccountPrivacyPolicy.setTag(null);
        this.createAccountPrivacyPolicyLayout.setTag(null);
        this.createAccountPrivacyPolicyReadButton.setTag(null);
        this.googleSignInButton.setTag(null);
        this.googleSignInText.setTag(null);
        // The root is kept in its own field because no superclass slot holds it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordVisibilityIcon.setTag(null);
        // Ties this binding to the root view so the binding can later be looked up from the view.
        setRootTag(root);
        // Runs last, after every field is set, so the first pass of executeBindings finds all
        // views in place.
        invalidateAll();
    }

    /**
     * Replaces every pending bit with bit 21 alone. Every mask in executeBindings includes
     * 0x200000, so the next pass rereads and rewrites everything. That includes the text-watcher
     * step, which tests only this bit.
     */
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200000L;
        }
        // Schedules a pass of executeBindings rather than running it at once, so several changes
        // in a row are applied together.
        requestRebind();
    }

    /**
     * Reports pending work only from this binding's own bits, since it holds no child bindings.
     */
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
        // Only BR.viewModel is accepted; any other id returns false and the value is ignored. A
        // value of the wrong type fails at the cast with a ClassCastException.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration at local id 0 moves the property observer from the old view model to the
     * new one, which routes its notifications to onFieldChange. Bit 0x1 then marks every read and
     * write except the text-watcher step. A new view model is therefore fully pulled in while the
     * watchers already on the fields stay.
     */
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel) {
        updateRegistration(0, (com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells whatever observes this binding that its viewModel variable changed, then schedules
        // a pass of executeBindings.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when an observed object notifies. Local id 0 is the view model; any other id
        // returns false, so no pass of executeBindings is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel, int fieldId) {
        // Field id 0 stands for a change to the whole object. It sets bit 0x1, which every read
        // mask in executeBindings contains, so all properties are read again. Each later test maps
        // one BR id to one bit, as listed in the flag table.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Example: a notification of BR.emailIdFocused sets 0x2. Only the 0x200007 read block and
        // the email checkbox write match it, so no other view is touched.
        if (fieldId == com.obratia.bravialounge.BR.emailIdFocused) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.emailAddressValidated) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.emailAddressHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.emailAddress) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.emailAddressInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.passwordIdFocused) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.passwordValidated) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.passwordMasked) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.passwordHint) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.password) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.passwordVisibilityIconFocused) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.passwordInfo) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.accountInfoValidated) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.submitButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.privacyPolicyVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.privacyPolicyText) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.orText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.googleRegistrationButtonEnabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.emailAddressGetFocus) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        if (fieldId == com.obratia.bravialounge.BR.googleSignInText) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // A property id not listed here changes no bit and returns false, so no pass of
        // executeBindings is scheduled for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, and the reads and writes run outside it.
        // A change that arrives during the pass sets fresh bits and gets its own pass instead of
        // being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubmitButtonText = null;
        java.lang.String viewModelEmailAddress = null;
        // When viewModel is null, each read below is skipped and the locals keep their defaults.
        // The writes then clear texts and hints to null, set booleans to false and set listeners
        // to null.
        com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
        java.lang.String viewModelPasswordHint = null;
        java.lang.String viewModelEmailAddressInfo = null;
        int viewModelPasswordInfoVisibility = 0;
        java.lang.String viewModelPassword = null;
        java.lang.String viewModelPrivacyPolicyText = null;
        boolean viewModelEmailAddressValidated = false;
        java.lang.String viewModelGoogleSignInText = null;
        boolean viewModelPasswordVisibilityIconFocused = false;
        boolean viewModelEmailIdFocused = false;
        boolean viewModelGoogleRegistrationButtonEnabled = false;
        java.lang.String viewModelPasswordInfo = null;
        java.lang.String viewModelEmailAddressHint = null;
        boolean viewModelPasswordValidated = false;
        java.lang.String viewModelOrText = null;
        boolean viewModelPrivacyPolicyVisible = false;
        int viewModelPrivacyPolicyVisibleViewGONE = 0;
        boolean viewModelAccountInfoValidated = false;
        OnFocusChangeListenerImpl viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        android.widget.TextView.OnEditorActionListener viewModelOnEditorActionAndroidWidgetTextViewIntAndroidViewKeyEventBooleanTrueFalse = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        boolean viewModelPasswordIdFocused = false;
        boolean viewModelEmailAddressGetFocus = false;
        boolean viewModelPasswordMasked = false;

        // 0x3fffff covers bits 0 to 21, that is, every bit the setters and invalidateAll can set.
        if ((dirtyFlags & 0x3fffffL) != 0) {


            // Each read mask is bit 21 (invalidate all), bit 0 (view model replaced) and the
            // property's own bit. For example, 0x200011 is 0x200000, 0x10 and 0x1, so emailAddress
            // is read only when one of those three is pending.
            if ((dirtyFlags & 0x200011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailAddress
                        viewModelEmailAddress = viewModel.getEmailAddress();
                    }
            }
            if ((dirtyFlags & 0x202001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountInfoValidated
                        viewModelAccountInfoValidated = viewModel.getAccountInfoValidated();
                    }
            }
            if ((dirtyFlags & 0x210001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.privacyPolicyText
                        viewModelPrivacyPolicyText = viewModel.getPrivacyPolicyText();
                    }
            }
            // Both properties are read together under 0x200007 because the email checkbox needs
            // both. A change to either one rereads the pair.
            if ((dirtyFlags & 0x200007L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmailIdFocused()
                        viewModelEmailIdFocused = viewModel.isEmailIdFocused();
                        // read viewModel.emailAddressValidated
                        viewModelEmailAddressValidated = viewModel.isEmailAddressValidated();
                    }
            }
            // 0x2000c1 covers passwordIdFocused (0x40) and passwordValidated (0x80). The
            // visibility result is computed even with no view model: with focus false it is
            // View.INVISIBLE, which hides the password info and eye icon but keeps their space.
            if ((dirtyFlags & 0x2000c1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordValidated
                        viewModelPasswordValidated = viewModel.isPasswordValidated();
                        // read viewModel.passwordIdFocused
                        viewModelPasswordIdFocused = viewModel.isPasswordIdFocused();
                    }
                if((dirtyFlags & 0x200041L) != 0) {
                    if(viewModelPasswordIdFocused) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read viewModel.passwordIdFocused ? View.VISIBLE : View.INVISIBLE
                    viewModelPasswordInfoVisibility = ((viewModelPasswordIdFocused) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if ((dirtyFlags & 0x204001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitButtonText
                        viewModelSubmitButtonText = viewModel.getSubmitButtonText();
                    }
            }
            if ((dirtyFlags & 0x240001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.googleRegistrationButtonEnabled
                        viewModelGoogleRegistrationButtonEnabled = viewModel.isGoogleRegistrationButtonEnabled();
                    }
            }
            // The listeners depend only on the view model itself, so only bit 0 or bit 21
            // refreshes them. The branch runs only for a non-null view model, so setValue never
            // returns null here. With a null view model, the locals stay null and the views'
            // listeners are removed.
            if ((dirtyFlags & 0x200001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onFocusChange(android.view.View, boolean)
                        viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = (((mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                        // read viewModel.onEditorActionListener
                        viewModelOnEditorActionAndroidWidgetTextViewIntAndroidViewKeyEventBooleanTrueFalse = viewModel.getOnEditorActionListener();
                        // read viewModel.onClick(android.view.View)
                        viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x200201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordHint
                        viewModelPasswordHint = viewModel.getPasswordHint();
                    }
            }
            if ((dirtyFlags & 0x200401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            if ((dirtyFlags & 0x200021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailAddressInfo
                        viewModelEmailAddressInfo = viewModel.getEmailAddressInfo();
                    }
            }
            if ((dirtyFlags & 0x200009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailAddressHint
                        viewModelEmailAddressHint = viewModel.getEmailAddressHint();
                    }
            }
            if ((dirtyFlags & 0x220001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.orText
                        viewModelOrText = viewModel.getOrText();
                    }
            }
            // Unlike the password info, a hidden privacy block uses View.GONE and takes no space.
            // With no view model, privacyPolicyVisible stays false, so the block collapses.
            if ((dirtyFlags & 0x208001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.privacyPolicyVisible
                        viewModelPrivacyPolicyVisible = viewModel.isPrivacyPolicyVisible();
                    }
                if((dirtyFlags & 0x208001L) != 0) {
                    if(viewModelPrivacyPolicyVisible) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.privacyPolicyVisible ? View.VISIBLE : View.GONE
                    viewModelPrivacyPolicyVisibleViewGONE = ((viewModelPrivacyPolicyVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x201001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordInfo
                        viewModelPasswordInfo = viewModel.getPasswordInfo();
                    }
            }
            // Masking and icon focus are read together because the eye icon depends on both. The
            // password text uses only the masked flag, under the narrower mask 0x200101.
            if ((dirtyFlags & 0x200901L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPasswordMasked()
                        viewModelPasswordMasked = viewModel.isPasswordMasked();
                        // read viewModel.isPasswordVisibilityIconFocused()
                        viewModelPasswordVisibilityIconFocused = viewModel.isPasswordVisibilityIconFocused();
                    }
            }
            // The emailAddressGetFocus value is applied to the Google sign-in button, not to the
            // email field; see the requestFocus call below.
            if ((dirtyFlags & 0x280001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmailAddressGetFocus()
                        viewModelEmailAddressGetFocus = viewModel.isEmailAddressGetFocus();
                    }
            }
            if ((dirtyFlags & 0x300001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.googleSignInText
                        viewModelGoogleSignInText = viewModel.getGoogleSignInText();
                    }
            }
        }
        // The write phase uses the same masks as the reads, so a view is written only when a value
        // it depends on changed. Both the continue button and the Google button go through
        // enableContinueButton.
        if ((dirtyFlags & 0x202001L) != 0) {

                com.obratia.bravialounge.viewmodels.BaseViewModel.enableContinueButton(this.continueButton, viewModelAccountInfoValidated);
        }
        // The same two listener objects are shared by every view listed here. The click and focus
        // handlers in the view model receive the View and can tell the views apart by it.
        if ((dirtyFlags & 0x200001L) != 0) {

            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.continueButton, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.continueButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // The email field gets only a focus listener. The password field also gets the
            // editor-action listener from the view model.
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountEmailAddress, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onEditorAction(this.createAccountPassword, viewModelOnEditorActionAndroidWidgetTextViewIntAndroidViewKeyEventBooleanTrueFalse);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountPassword, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.createAccountPrivacyPolicyReadButton, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.createAccountPrivacyPolicyReadButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.googleSignInButton, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.googleSignInButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.passwordVisibilityIcon, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.passwordVisibilityIcon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x204001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButtonText, viewModelSubmitButtonText);
        }
        if ((dirtyFlags & 0x200009L) != 0) {

            this.createAccountEmailAddress.setHint(viewModelEmailAddressHint);
        }
        if ((dirtyFlags & 0x200011L) != 0) {

            // TextViewBindingAdapter.setText leaves the field unchanged when the new text matches
            // what it already shows. This keeps the round trip through the inverse listener from
            // rewriting the text the user is typing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountEmailAddress, viewModelEmailAddress);
        }
        // Runs only with bit 21, so the watchers are attached on the first pass and on
        // invalidateAll, but not by setViewModel. The inverse listeners read mViewModel themselves
        // when the text changes.
        if ((dirtyFlags & 0x200000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountEmailAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountEmailAddressandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.createAccountPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, createAccountPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x200007L) != 0) {

                // The checkbox adapter takes both focus and validation state, matching the paired
                // read under 0x200007.
                com.obratia.bravialounge.viewmodels.BaseViewModel.setCheckBoxNoCheckState(this.createAccountEmailAddressCheckbox, viewModelEmailIdFocused, viewModelEmailAddressValidated);
        }
        if ((dirtyFlags & 0x200021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountEmailAddressInfo, viewModelEmailAddressInfo);
        }
        if ((dirtyFlags & 0x220001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountOr, viewModelOrText);
        }
        // Bit 0x100 alone, not the eye-icon focus bit, decides whether the password text masking
        // is reapplied.
        if ((dirtyFlags & 0x200101L) != 0) {

                com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedText(this.createAccountPassword, viewModelPasswordMasked);
        }
        if ((dirtyFlags & 0x200201L) != 0) {

            this.createAccountPassword.setHint(viewModelPasswordHint);
        }
        if ((dirtyFlags & 0x200401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x2000c1L) != 0) {

                com.obratia.bravialounge.viewmodels.BaseViewModel.setCheckBoxNoCheckState(this.createAccountPasswordCheckbox, viewModelPasswordIdFocused, viewModelPasswordValidated);
        }
        if ((dirtyFlags & 0x201001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPasswordInfo, viewModelPasswordInfo);
        }
        // Both views share one visibility value, so the info text and the eye icon appear and hide
        // together with password focus.
        if ((dirtyFlags & 0x200041L) != 0) {

            this.createAccountPasswordInfo.setVisibility(viewModelPasswordInfoVisibility);
            this.passwordVisibilityIcon.setVisibility(viewModelPasswordInfoVisibility);
        }
        if ((dirtyFlags & 0x210001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountPrivacyPolicy, viewModelPrivacyPolicyText);
        }
        if ((dirtyFlags & 0x208001L) != 0) {

            // With passwordIdFocused false or no view model, the value is INVISIBLE. For
            // privacyPolicyVisible false it is GONE.
            this.createAccountPrivacyPolicyLayout.setVisibility(viewModelPrivacyPolicyVisibleViewGONE);
        }
        if ((dirtyFlags & 0x240001L) != 0) {

                com.obratia.bravialounge.viewmodels.BaseViewModel.enableContinueButton(this.googleSignInButton, viewModelGoogleRegistrationButtonEnabled);
        }
        if ((dirtyFlags & 0x280001L) != 0) {

                // The focus request comes from a static adapter on SearchFragmentViewModel and
                // targets googleSignInButton.
                com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.requestFocus(this.googleSignInButton, viewModelEmailAddressGetFocus);
        }
        if ((dirtyFlags & 0x300001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.googleSignInText, viewModelGoogleSignInText);
        }
        if ((dirtyFlags & 0x200901L) != 0) {

                // Needs both the masked state and the icon's own focus state, which is why its
                // read and write share mask 0x200901.
                com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.passwordVisibilityIcon, viewModelPasswordMasked, viewModelPasswordVisibilityIconFocused);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model this listener forwards to. It is replaced through setValue on each pass
         * of executeBindings that refreshes the listeners.
         */
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        /**
         * Returns null for a null view model, so the caller can set a null listener and clear the
         * view's click handling in one expression.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged, so the view model decides what to do from which
            // view was clicked.
            this.value.onClick(arg0); 
        }
    }
    /**
     * Works the same way as OnClickListenerImpl, but for focus changes. It is shared by every view
     * that gets a focus listener in executeBindings.
     */
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel value) {
            this.value = value;
            // As in the click listener, a null view model yields a null listener and not a wrapper
            // around null.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Passes on both the view and its new focus state, true when it gained focus and false
            // when it lost it.
            this.value.onFocusChange(arg0, arg1); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): emailIdFocused
        flag 2 (0x4L): emailAddressValidated
        flag 3 (0x8L): emailAddressHint
        flag 4 (0x10L): emailAddress
        flag 5 (0x20L): emailAddressInfo
        flag 6 (0x40L): passwordIdFocused
        flag 7 (0x80L): passwordValidated
        flag 8 (0x100L): passwordMasked
        flag 9 (0x200L): passwordHint
        flag 10 (0x400L): password
        flag 11 (0x800L): passwordVisibilityIconFocused
        flag 12 (0x1000L): passwordInfo
        flag 13 (0x2000L): accountInfoValidated
        flag 14 (0x4000L): submitButtonText
        flag 15 (0x8000L): privacyPolicyVisible
        flag 16 (0x10000L): privacyPolicyText
        flag 17 (0x20000L): orText
        flag 18 (0x40000L): googleRegistrationButtonEnabled
        flag 19 (0x80000L): emailAddressGetFocus
        flag 20 (0x100000L): googleSignInText
        flag 21 (0x200000L): null
        flag 22 (0x400000L): passwordIdFocused ? View.VISIBLE : View.INVISIBLE
        flag 23 (0x800000L): passwordIdFocused ? View.VISIBLE : View.INVISIBLE
        flag 24 (0x1000000L): privacyPolicyVisible ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): privacyPolicyVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
