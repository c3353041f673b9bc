/*
 * Binds the login screen's views to a LoginActivityViewModel and carries changes both ways. The
 * view model is observed through a single registered slot. Each property-change id it reports sets
 * one bit in a dirty mask. executeBindings later takes that mask, reads from the view model only
 * the properties whose own bit, the whole-model bit or the full-rebind bit is set, and writes them
 * to the matching views. The email and password fields also run the other way: text watchers copy
 * each edit back into the view model. Dirty bits are set and cleared under the instance lock, and
 * one shared click listener forwards clicks on five views to the view model.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.LoginActivityViewModel;
import com.obratia.bravialounge.viewmodels.TemporaryPasswordActivityViewModel;

/**
 * Concrete binding for the login layout. The superclass holds the view fields and mViewModel. This
 * class fills them from the inflated tree and decides, bit by bit, which of them to refresh on
 * each pass.
 */
public class LoginUiMainBindingImpl extends LoginUiMainBinding  {

    /**
     * No included layouts, so mapBindings has nothing to resolve beyond this layout's own views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression are found by id and placed at indexes
        // 19 to 23 of the bindings array, after the bound views at indexes 0 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.login_logo, 19);
        sViewsWithIds.put(R.id.sign_in_container, 20);
        sViewsWithIds.put(R.id.google_sign_in_icon, 21);
        sViewsWithIds.put(R.id.email_sign_in_container, 22);
        sViewsWithIds.put(R.id.login_privacy_policy_layout, 23);
    }
    /**
     * Created lazily on the first whole-model pass and reused afterwards, so each later pass
     * retargets this one listener object instead of allocating a new one.
     */
    private OnClickListenerImpl viewModelOnClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener loginEmailTextAttrChanged = new InverseBindingListener() {
        // Runs when the email field's text changes, once executeBindings has installed the text
        // watcher. It copies the current text into the view model, so typing updates the model
        // without waiting for a rebinding pass.
        @Override
        public void onChange() {
            // Inverse of viewModel.getEmailAddress()
            //         is viewModel.setEmailAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loginEmail);
            // localize variables for thread safety
            // viewModel
            LoginActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            // The flag is true when a view model is attached; with none attached, the edit stays
            // in the field and is not forwarded.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setEmailAddress(((java.lang.String) callbackArg_0));
            }
        }
    };
    /**
     * Same two-way path as the email listener, but for the password field. Each change of its text
     * is read as a string and handed to setPassword when a view model is attached, and is dropped
     * otherwise.
     */
    private InverseBindingListener loginPasswordTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getPassword()
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(loginPassword);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            LoginActivityViewModel viewModel = mViewModel;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {

                viewModel.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = -1L;

    public LoginUiMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills a 24-slot array with the views, using
        // sViewsWithIds for the id-only views. The private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private LoginUiMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed: each bindings index must match the type it is cast to and the
        // position of that argument in the superclass constructor, and null leaves that superclass
        // field without a view. The leading 1 is the count of observed fields, matching the single
        // slot 0 used by setViewModel.
        super(bindingComponent, root, 1
            , null
            , null
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[22]
            , (ConstraintLayout) bindings[3]
            , (ConstraintLayout) bindings[21]
            , (TextView) bindings[4]
            , (FrameLayout) bindings[0]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[13]
            , (ImageView) bindings[5]
            , null
            , (ImageView) bindings[8]
            , null
            , null
            , (ConstraintLayout) bindings[1]
            , (EditText) bindings[6]
            , null
            , null
            , null
            , null
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[2]
            , (ImageView) bindings[19]
            , null
            , (EditText) bindings[9]
            , null
            , null
            , null
            , null
            , (TextView) bindings[17]
            , null
            , (RelativeLayout) bindings[23]
            , (ImageView) bindings[16]
            , null
            , (TextView) bindings[18]
            , null
            , (TextView) bindings[11]
            , (ImageView) bindings[10]
            , null
            , (ConstraintLayout) bindings[20]
            );
        // Each bound view's tag is reset to null once the array is built; only the root keeps a
        // tag, set below, which ties this binding to it.
        this.emailRequirementDetails.setTag(null);
        this.googleSignInButton.setTag(null);
        this.googleSignInText.setTag(null);
        this.loadingSpinnerContainer.setTag(null);
        this.logInButton.setTag(null);
        this.logInButtonText.setTag(null);
        this.logInEmailAddressCheckbox.setTag(null);
        this.logInPasswordCheckbox.setTag(null);
        this.loginContainer.setTag(null);
        this.loginEmail.setTag(null);
        this.loginForgotPasswordButton.setTag(null);
        this.loginForgotPasswordText.setTag(null);
        this.loginHeader.setTag(null);
        this.loginPassword.setTag(null);
        this.loginPrivacyPolicy.setTag(null);
        this.loginPrivacyPolicyReadButton.setTag(null);
        this.orTextView.setTag(null);
        this.passwordRequirementDetails.setTag(null);
        this.passwordVisibilityIcon.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit set, so the first executeBindings refreshes every
        // view and installs the two text watchers, which are attached only under that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x1000000 is part of every refresh condition in
                // executeBindings, so on its own it forces all views to refresh. It also replaces
                // the all-ones value mDirtyFlags starts with.
                mDirtyFlags = 0x1000000L;
        }
        // Schedules executeBindings; the views are updated on a later pass, not inside this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending work, including one set by a property change that has
            // not been bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the viewModel variable is recognized; any other id leaves the binding unchanged and
        // returns false, so the caller can tell the variable was not applied.
        boolean variableSet = true;
        // viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(LoginActivityViewModel viewModel) {
        // Registers a property-change listener on the new model in observed slot 0, so its later
        // notifications arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is the whole-model bit. Every read and every view write in executeBindings
            // includes it in its mask, so a new model refreshes all views except the text
            // watchers, which only the full-rebind bit installs.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding, if any, that the viewModel variable changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed; any other slot returns false, so no rebinding
        // is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LoginActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id the view model reports to its own dirty bit and returns true, so a
     * rebinding is scheduled; an unlisted id returns false and leaves the views as they are. For
     * example, a loadingSpinnerAlpha change (id 258) sets 0x2, and on the next pass only the alpha
     * read and the loginContainer alpha write run.
     */
    private boolean onChangeViewModel(LoginActivityViewModel viewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // loadingSpinnerAlpha
        else if (fieldId == 258) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // headerText
        else if (fieldId == 209) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // googleLoginButtonEnabled
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // onFocusChangeListener
        else if (fieldId == 304) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // googleSignInText
        else if (fieldId == 205) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // emailAddressFocused
        else if (fieldId == 156) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // emailAddressValidated
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // emailHint
        else if (fieldId == 167) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // loggingIn
        else if (fieldId == 263) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // emailAddress
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // emailRequirementText
        else if (fieldId == 169) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 354) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 364) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // passwordTextMasked
        else if (fieldId == 363) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // passwordHint
        else if (fieldId == 356) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // password
        else if (fieldId == 349) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // passwordVisibilityIconFocused
        else if (fieldId == 367) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // passwordVisibilityIconVisibility
        else if (fieldId == 368) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // passwordRequirementText
        else if (fieldId == 362) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // mainUiLoginButtonEnabled
        else if (fieldId == 274) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        // loginButtonText
        else if (fieldId == 265) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        // forgotPasswordButtonText
        else if (fieldId == 201) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // privacyPolicyText
        else if (fieldId == 412) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step, so a property change that arrives while
        // views are being written sets bits for the next pass instead of being wiped by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand when no view model is attached: every string null, every boolean
        // false, alpha 0f. So a null model clears texts and hints and sets loginContainer alpha to
        // 0, while loggingIn false still leaves both input fields enabled.
        float viewModelLoadingSpinnerAlpha = 0f;
        java.lang.String viewModelEmailRequirementText = null;
        View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        boolean viewModelPasswordVisibilityIconFocused = false;
        java.lang.String viewModelLoginButtonText = null;
        java.lang.String viewModelGoogleSignInText = null;
        java.lang.String viewModelEmailAddress = null;
        boolean viewModelEmailAddressFocused = false;
        boolean viewModelEmailAddressValidated = false;
        boolean viewModelGoogleLoginButtonEnabled = false;
        java.lang.String viewModelForgotPasswordButtonText = null;
        // Read once into a local, so a concurrent setViewModel cannot switch models halfway
        // through this pass.
        LoginActivityViewModel viewModel = mViewModel;
        boolean viewModelPasswordTextMasked = false;
        java.lang.String viewModelPrivacyPolicyText = null;
        boolean viewModelPasswordVisibilityIconVisibility = false;
        int passwordVisibilityIconVisibility = 0;
        java.lang.String viewModelPassword = null;
        boolean viewModelPasswordValidated = false;
        boolean viewModelPasswordFocused = false;
        java.lang.String viewModelPasswordRequirementText = null;
        boolean viewModelLoggingIn = false;
        java.lang.String viewModelEmailHint = null;
        java.lang.String viewModelBufferText = null;
        OnClickListenerImpl viewModelOnClickListenerImpl = null;
        boolean viewModelLoggingInNot = false;
        java.lang.String viewModelHeaderText = null;
        java.lang.String viewModelPasswordHint = null;
        int emailRequirementDetailsVisibility = 0;
        boolean viewModelMainUiLoginButtonEnabled = false;

        // 0x1ffffff covers bits 0x1 through 0x1000000. If none is set, nothing is read, and every
        // write below is skipped as well, since each write mask lies inside this range.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // Each read mask is the property's own bit plus 0x1 and 0x1000000. For example, mask
            // 0x1000401 reads the email address when an emailAddress change has set 0x400, and the
            // matching write below uses the same mask.
            if (((dirtyFlags & 0x1000401L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.emailAddress
                        viewModelEmailAddress = viewModel.getEmailAddress();
                    }
            }
            if (((dirtyFlags & 0x1800001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.privacyPolicyText
                        viewModelPrivacyPolicyText = viewModel.getPrivacyPolicyText();
                    }
            }
            // The masking flag and the icon focus are read together because the icon adapter below
            // needs both, so a change to either 0x4000 or 0x20000 rereads both values.
            if (((dirtyFlags & 0x1024001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.passwordTextMasked
                        viewModelPasswordTextMasked = viewModel.isPasswordTextMasked();
                        // read viewModel.passwordVisibilityIconFocused
                        viewModelPasswordVisibilityIconFocused = viewModel.isPasswordVisibilityIconFocused();
                    }
            }
            if (((dirtyFlags & 0x1080001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.passwordRequirementText
                        viewModelPasswordRequirementText = viewModel.getPasswordRequirementText();
                    }
            }
            if (((dirtyFlags & 0x1000801L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.emailRequirementText
                        viewModelEmailRequirementText = viewModel.getEmailRequirementText();
                    }
            }
            // Validity and focus are read together because the checkbox helper takes both.
            if (((dirtyFlags & 0x1003001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.passwordValidated
                        viewModelPasswordValidated = viewModel.isPasswordValidated();
                        // read viewModel.passwordFocused
                        viewModelPasswordFocused = viewModel.getPasswordFocused();
                    }
            }
            if (((dirtyFlags & 0x1000009L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.googleLoginButtonEnabled
                        viewModelGoogleLoginButtonEnabled = viewModel.isGoogleLoginButtonEnabled();
                    }
            }
            if (((dirtyFlags & 0x1000005L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.headerText
                        viewModelHeaderText = viewModel.getHeaderText();
                    }
            }
            // True maps to View.VISIBLE and false to View.INVISIBLE, which hides the requirement
            // text and eye icon but keeps their layout space.
            if (((dirtyFlags & 0x1040001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.passwordVisibilityIconVisibility
                        viewModelPasswordVisibilityIconVisibility = viewModel.getPasswordVisibilityIconVisibility();
                    }
                if((dirtyFlags & 0x1040001L) != 0) {
                    if(viewModelPasswordVisibilityIconVisibility) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                    // read viewModel.passwordVisibilityIconVisibility ? View.VISIBLE : View.INVISIBLE
                    passwordVisibilityIconVisibility = ((viewModelPasswordVisibilityIconVisibility) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if (((dirtyFlags & 0x1000101L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.emailHint
                        viewModelEmailHint = viewModel.getEmailHint();
                    }
            }
            if (((dirtyFlags & 0x1000003L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.loadingSpinnerAlpha
                        viewModelLoadingSpinnerAlpha = viewModel.getLoadingSpinnerAlpha();
                    }
            }
            // Only the whole-model and full-rebind bits reach this block, so the buffer text and
            // the click listener are never refreshed by a single property change.
            if (((dirtyFlags & 0x1000001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.bufferText
                        viewModelBufferText = viewModel.getBufferText();

                        // reuse the cached click listener, creating it on first use
                        viewModelOnClickListenerImpl = (viewModelOnClickListener == null) ? (viewModelOnClickListener = new OnClickListenerImpl()) : viewModelOnClickListener;
                        // setValue points the shared listener at the current model and returns it;
                        // it returns null only for a null model, which this branch excludes.
                        viewModelOnClickListenerImpl = viewModelOnClickListenerImpl.setValue(viewModel);
                    }
            }
            if (((dirtyFlags & 0x1008001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.passwordHint
                        viewModelPasswordHint = viewModel.getPasswordHint();
                    }
            }
            if (((dirtyFlags & 0x1010001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            // Editing is allowed only while not logging in: loggingIn true disables both fields in
            // the write below, and false, also the default with no model, enables them.
            if (((dirtyFlags & 0x1000201L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.loggingIn
                        viewModelLoggingIn = viewModel.getLoggingIn();
                    }
                    // read !viewModel.loggingIn
                    viewModelLoggingInNot = !viewModelLoggingIn;
            }
            if (((dirtyFlags & 0x1000011L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.onFocusChangeListener
                        viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                    }
            }
            // Mask 0x10000c1 rereads focus and validity for the email checkbox. The requirement
            // text's visibility comes from focus alone: focus true gives VISIBLE, and focus false
            // gives INVISIBLE whenever bit 0x40, 0x1 or 0x1000000 is set, the only case in which
            // that visibility is written.
            if (((dirtyFlags & 0x10000c1L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.emailAddressValidated
                        viewModelEmailAddressValidated = viewModel.isEmailAddressValidated();
                        // read viewModel.emailAddressFocused
                        viewModelEmailAddressFocused = viewModel.getEmailAddressFocused();
                    }
                if((dirtyFlags & 0x1000041L) != 0) {
                    if(viewModelEmailAddressFocused) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                    // read viewModel.emailAddressFocused ? View.VISIBLE : View.INVISIBLE
                    emailRequirementDetailsVisibility = (((dirtyFlags & 0x1000041L) != 0) && !viewModelEmailAddressFocused) ? (View.INVISIBLE) : (View.VISIBLE);
            }
            if (((dirtyFlags & 0x1200001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.loginButtonText
                        viewModelLoginButtonText = viewModel.getLoginButtonText();
                    }
            }
            if (((dirtyFlags & 0x1000021L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.googleSignInText
                        viewModelGoogleSignInText = viewModel.getGoogleSignInText();
                    }
            }
            if (((dirtyFlags & 0x1400001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.forgotPasswordButtonText
                        viewModelForgotPasswordButtonText = viewModel.getForgotPasswordButtonText();
                    }
            }
            if (((dirtyFlags & 0x1100001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.mainUiLoginButtonEnabled
                        viewModelMainUiLoginButtonEnabled = viewModel.getMainUiLoginButtonEnabled();
                    }
            }
        }
        // Writes start here. Each is guarded by the same mask as its read, or a narrower one, so a
        // view is touched only when its value was read in this pass and otherwise keeps its last
        // value.
        if ((dirtyFlags & 0x1000801L) != 0) {

            TextViewBindingAdapter.setText(this.emailRequirementDetails, viewModelEmailRequirementText);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {

            this.emailRequirementDetails.setVisibility(emailRequirementDetailsVisibility);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {

            // The enabled flag is handed, along with the button, to
            // LoginActivityViewModel.updateLogInButtonEnableState; the same helper serves
            // logInButton below.
            LoginActivityViewModel.updateLogInButtonEnableState(this.googleSignInButton, viewModelGoogleLoginButtonEnabled);
        }
        if ((dirtyFlags & 0x1000011L) != 0) {

            // The single focus listener from the view model is attached to all seven focusable
            // controls, so focus moves on any of them reach the same handler.
            BaseViewModel.onFocusChange(this.googleSignInButton, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.logInButton, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.loginEmail, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.loginForgotPasswordButton, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.loginPassword, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.loginPrivacyPolicyReadButton, viewModelOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.passwordVisibilityIcon, viewModelOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x1000001L) != 0) {

            // All five clickable views share one listener, which forwards the clicked view to
            // viewModel.onClick. With no model the local stays null, and the views get a null
            // listener.
            this.googleSignInButton.setOnClickListener(viewModelOnClickListenerImpl);
            this.logInButton.setOnClickListener(viewModelOnClickListenerImpl);
            this.loginForgotPasswordButton.setOnClickListener(viewModelOnClickListenerImpl);
            this.loginPrivacyPolicyReadButton.setOnClickListener(viewModelOnClickListenerImpl);
            // orTextView takes the view model's buffer text, refreshed only for a new model or a
            // full rebind.
            TextViewBindingAdapter.setText(this.orTextView, viewModelBufferText);
            this.passwordVisibilityIcon.setOnClickListener(viewModelOnClickListenerImpl);
        }
        if ((dirtyFlags & 0x1000021L) != 0) {

            TextViewBindingAdapter.setText(this.googleSignInText, viewModelGoogleSignInText);
        }
        if ((dirtyFlags & 0x1100001L) != 0) {

            LoginActivityViewModel.updateLogInButtonEnableState(this.logInButton, viewModelMainUiLoginButtonEnabled);
        }
        if ((dirtyFlags & 0x1200001L) != 0) {

            TextViewBindingAdapter.setText(this.logInButtonText, viewModelLoginButtonText);
        }
        if ((dirtyFlags & 0x10000c1L) != 0) {

            // Both checkboxes go through
            // TemporaryPasswordActivityViewModel.updateEmailCheckboxState; this one passes the
            // email focus and validity flags.
            TemporaryPasswordActivityViewModel.updateEmailCheckboxState(this.logInEmailAddressCheckbox, viewModelEmailAddressFocused, viewModelEmailAddressValidated);
        }
        if ((dirtyFlags & 0x1003001L) != 0) {

            // The password checkbox passes the password focus and validity flags to the same
            // helper.
            TemporaryPasswordActivityViewModel.updateEmailCheckboxState(this.logInPasswordCheckbox, viewModelPasswordFocused, viewModelPasswordValidated);
        }
        if ((dirtyFlags & 0x1000003L) != 0) {

            // View.setAlpha exists from API level 11, so on older builds the container's alpha is
            // left unchanged.
            if (getBuildSdkInt() >= 11) {

                    this.loginContainer.setAlpha(viewModelLoadingSpinnerAlpha);
            }
        }
        if ((dirtyFlags & 0x1000101L) != 0) {

            this.loginEmail.setHint(viewModelEmailHint);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {

            this.loginEmail.setEnabled(viewModelLoggingInNot);
            this.loginPassword.setEnabled(viewModelLoggingInNot);
        }
        if ((dirtyFlags & 0x1000401L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the field already holds the same
            // text, which keeps the watcher and the model from bouncing the value back and forth
            // on each keystroke.
            TextViewBindingAdapter.setText(this.loginEmail, viewModelEmailAddress);
        }
        if ((dirtyFlags & 0x1000000L) != 0) {

            // Installed only under the full-rebind bit, so the watchers are attached on the first
            // pass after construction or after a later invalidateAll. The null callbacks leave
            // only the inverse listeners to be notified.
            TextViewBindingAdapter.setTextWatcher(this.loginEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginEmailTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.loginPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, loginPasswordTextAttrChanged);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {

            TextViewBindingAdapter.setText(this.loginForgotPasswordText, viewModelForgotPasswordButtonText);
        }
        if ((dirtyFlags & 0x1000005L) != 0) {

            TextViewBindingAdapter.setText(this.loginHeader, viewModelHeaderText);
        }
        if ((dirtyFlags & 0x1004001L) != 0) {

            // applyMaskedText takes the password field and the masking flag. It runs under 0x4000
            // but, unlike applyMaskedIcon below, not under the icon-focus bit 0x20000.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedText(this.loginPassword, viewModelPasswordTextMasked);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {

            this.loginPassword.setHint(viewModelPasswordHint);
        }
        if ((dirtyFlags & 0x1010001L) != 0) {

            TextViewBindingAdapter.setText(this.loginPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {

            TextViewBindingAdapter.setText(this.loginPrivacyPolicy, viewModelPrivacyPolicyText);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {

            TextViewBindingAdapter.setText(this.passwordRequirementDetails, viewModelPasswordRequirementText);
        }
        if ((dirtyFlags & 0x1040001L) != 0) {

            // The requirement text and the eye icon share one visibility value, so they are shown
            // and hidden together.
            this.passwordRequirementDetails.setVisibility(passwordVisibilityIconVisibility);
            this.passwordVisibilityIcon.setVisibility(passwordVisibilityIconVisibility);
        }
        if ((dirtyFlags & 0x1024001L) != 0) {

            // The icon adapter gets both the masking flag and the icon's focus flag, so a change
            // to either one refreshes it.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.passwordVisibilityIcon, viewModelPasswordTextMasked, viewModelPasswordVisibilityIconFocused);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model that clicks are forwarded to, replaced on each whole-model pass through
         * setValue.
         */
        private LoginActivityViewModel value;
        /**
         * Returning null for a null model lets the caller hand the result straight to
         * setOnClickListener and clear click handling.
         */
        public OnClickListenerImpl setValue(LoginActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the clicked view itself, which is the only information the model receives
            // about which of the five views was clicked.
            this.value.onClick(arg0); 
        }
    }
}
