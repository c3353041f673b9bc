/*
 * Binds a LoginActivityViewModel to the portrait login layout, keeping the view model's properties
 * and the views in step in both directions. The constructor collects the layout's views into a
 * 28-slot array, hands most of them to the superclass fields, clears their tags and marks
 * everything dirty. Property changes arrive through onFieldChange and onChangeViewModel, which set
 * one bit per property in mDirtyFlags and ask for a rebind. executeBindings then takes and clears
 * those bits, calls only the getters whose bits are set, and pushes the values into the views.
 * Edits in the email and password fields flow back through two inverse listeners, and one shared
 * click listener sends taps on six views to the view model's onClick.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

/**
 * The view model is the only observable this binding tracks. mDirtyFlags is read and written only
 * inside synchronized(this), so the UI thread running executeBindings and any thread raising
 * property changes see a consistent set of bits.
 */
public class LoginUiMainBindingPortImpl extends LoginUiMainBinding {

    /**
     * Stays null because this layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the ids of views that take no binding expression to their slots in the bindings
        // array. These seven ids fill slots 21 to 27 of the 28 slots that mapBindings allocates in
        // the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.login_scroll_view, 21);
        sViewsWithIds.put(R.id.login_portrait_main_layout, 22);
        sViewsWithIds.put(R.id.google_sign_in_icon, 23);
        sViewsWithIds.put(R.id.login_entry_field_layout, 24);
        sViewsWithIds.put(R.id.login_email_layout, 25);
        sViewsWithIds.put(R.id.login_password_layout, 26);
        sViewsWithIds.put(R.id.log_in_next_button_bg, 27);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Its alpha follows the view model's loadingSpinnerAlpha in executeBindings.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    // variables
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener loginEmailandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Reads the current text of loginEmail and writes it into the view model's email address.
        // Runs from the text watcher that executeBindings installs on a full rebind, and does
        // nothing while no view model is bound.
        @Override
        public void onChange() {
            // Inverse of viewModel.emailAddress
            //         is viewModel.setEmailAddress((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginEmail);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel viewModel = mViewModel;

            // mViewModel is read once into a local, so the null check and the setter call use the
            // same reference even if setViewModel swaps the view model in between.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModel.setEmailAddress(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Does the same for the password field: every text change in loginPassword is copied into
     * viewModel.setPassword, and nothing happens while mViewModel is null.
     */
    private androidx.databinding.InverseBindingListener loginPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(loginPassword);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * One bit per view model property. 0x1 is the whole view model and 0x2 through 0x1000000 are
     * single properties, as set in onChangeViewModel. 0x2000000 means rebind everything. Starting
     * at -1 sets every bit, so a binding counts as pending from the moment it exists.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree under root and returns 28 slots: views found by tag plus
     * the ids listed in sViewsWithIds.
     */
    public LoginUiMainBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private LoginUiMainBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, the view model at id 0. The views follow
        // in the order of the superclass fields. A null is passed wherever this portrait layout
        // supplies no view for a field.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[11]
                , null
                , null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.TextView) bindings[7]
                , null
                , (android.widget.RelativeLayout) bindings[18]
                , null
                , null
                , (android.widget.RelativeLayout) bindings[27]
                , null
                , (android.widget.RelativeLayout) bindings[2]
                , (android.widget.TextView) bindings[3]
                , null
                , (android.widget.EditText) bindings[10]
                , (android.widget.RelativeLayout) bindings[9]
                , (android.widget.TextView) bindings[8]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.LinearLayout) bindings[24]
                , null
                , null
                , (android.widget.TextView) bindings[4]
                , null
                , (android.widget.TextView) bindings[19]
                , (android.widget.EditText) bindings[15]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[12]
                , (android.widget.LinearLayout) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
                , null
                , (android.widget.TextView) bindings[20]
                , null
                , null
                , (android.widget.ScrollView) bindings[21]
                , null
                , (android.widget.TextView) bindings[16]
                , null
                , (android.widget.ImageView) bindings[13]
                , (android.widget.TextView) bindings[17]
                , null
        );
        // Clearing the tags on the bound views removes the tag values that mapBindings used to
        // locate them, leaving those views with no tag set.
        this.bufferText.setTag(null);
        this.emailErrorMessage.setTag(null);
        this.googleSignInButton.setTag(null);
        this.googleSignInText.setTag(null);
        this.logInButton.setTag(null);
        this.loginBreadcrumb.setTag(null);
        this.loginBreadcrumbText.setTag(null);
        this.loginEmail.setTag(null);
        this.loginEmailBackground.setTag(null);
        this.loginEmailHeader.setTag(null);
        this.loginHeader.setTag(null);
        this.loginNextButtonText.setTag(null);
        this.loginPassword.setTag(null);
        this.loginPasswordBackground.setTag(null);
        this.loginPasswordHeader.setTag(null);
        this.loginPrivacyPolicyHyperlink.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.passwordErrorMessage.setTag(null);
        this.passwordVisibilityIcon.setTag(null);
        this.recoverPasswordLink.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks every view for binding and schedules the first executeBindings, so the views show
        // the view model's values as soon as one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigns rather than ORs in 0x2000000. Every mask tested in executeBindings
                    // includes this bit, so the next pass sets every view. It is also the only bit
                    // that installs the two text watchers.
                    mDirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings instead of running it now. Further invalidations before that
        // pass only add bits.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-rebind bit, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the variable id this binding routes to setViewModel. Any other id is refused with
        // false and its value is ignored.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            // A value that is not a LoginActivityViewModel makes this cast throw
            // ClassCastException. A null value is accepted and unbinds the views.
            setViewModel((com.obratia.bravialounge.viewmodels.LoginActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.LoginActivityViewModel ViewModel) {
        // Registers the new view model as observable local field 0 and drops the previous one. Its
        // later property changes come back through onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every read mask in executeBindings, so a new view model refreshes
            // all views.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object itself that its viewModel property changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so any other id returns false and no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.LoginActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the view model into one dirty bit. Returning true makes the
     * caller schedule a rebind. An unknown fieldId returns false and changes nothing. Example:
     * loggingIn (263) sets 0x200, which later passes only the 0x2000201 mask, so only the enabled
     * state of the two entry fields is refreshed.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.LoginActivityViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            // whole view model
            synchronized (this) {
                    // fieldId 0 means the whole object changed. The bit is the same one
                    // setViewModel sets, so all getters run again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 258) {
            // loadingSpinnerAlpha
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 264) {
            // loginBreadcrumbText
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 209) {
            // headerText
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 203) {
            // googleLoginButtonEnabled
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 205) {
            // googleSignInText
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 166) {
            // emailHeader
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 162) {
            // emailBackgroundState
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 304) {
            // onFocusChangeListener
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 263) {
            // loggingIn
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 155) {
            // emailAddress
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 164) {
            // emailErrorText
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 165) {
            // emailErrorTextVisibility
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 355) {
            // passwordHeader
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 367) {
            // passwordVisibilityIconFocused
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 363) {
            // passwordTextMasked
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 368) {
            // passwordVisibilityIconVisibility
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 350) {
            // passwordBackgroundState
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 349) {
            // password
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 352) {
            // passwordErrorText
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 353) {
            // passwordErrorTextVisibility
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 201) {
            // forgotPasswordButtonText
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 261) {
            // logInButtonEnabled
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 265) {
            // loginButtonText
            synchronized (this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 412) {
            // privacyPolicyText
            synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and zeroing under the lock means a property change that arrives while views
        // are being set adds new bits and triggers another pass, instead of being wiped out by
        // this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views get when no view model is bound: null text, false
        // flags, 0 visibility (View.VISIBLE) and alpha 0f.
        float viewModelLoadingSpinnerAlpha = 0f;
        java.lang.String viewModelBufferText = null;
        java.lang.String viewModelEmailAddress = null;
        com.obratia.bravialounge.viewmodels.LoginActivityViewModel viewModel = mViewModel;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        boolean viewModelLoggingInNot = false;
        java.lang.String viewModelForgotPasswordButtonText = null;
        java.lang.String viewModelGoogleSignInText = null;
        boolean viewModelLogInButtonEnabled = false;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelEmailBackgroundState = null;
        java.lang.String viewModelLoginBreadcrumbText = null;
        java.lang.String viewModelEmailErrorText = null;
        boolean viewModelIsPasswordTextMasked = false;
        boolean viewModelIsGoogleLoginButtonEnabled = false;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState viewModelPasswordBackgroundState = null;
        java.lang.String viewModelPasswordHeader = null;
        boolean viewModelIsPasswordVisibilityIconFocused = false;
        java.lang.String viewModelPrivacyPolicyText = null;
        int viewModelEmailErrorTextVisibility = 0;
        java.lang.String viewModelPassword = null;
        int viewModelPasswordErrorTextVisibility = 0;
        java.lang.String viewModelHeaderText = null;
        java.lang.String viewModelPasswordErrorText = null;
        java.lang.String viewModelLoginButtonText = null;
        java.lang.String viewModelEmailHeader = null;
        int viewModelPasswordVisibilityIconVisibilityViewVISIBLEViewGONE = 0;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0x3ffffff covers every bit from 0x1 to 0x2000000, that is, every bit set outside this
        // method.
        if ((dirtyFlags & 0x3ffffffL) != 0) {
            // Each mask is a property bit plus 0x1 (new view model) plus 0x2000000 (full rebind).
            // Example: 0x2000401 = 0x2000000 + 0x400 (emailAddress) + 0x1. A lone emailAddress
            // change (0x400) passes this test, while a lone passwordErrorText change (0x80000)
            // does not.
            if ((dirtyFlags & 0x2000401L) != 0) {
                if (viewModel != null) {
                    viewModelEmailAddress = viewModel.getEmailAddress();
                }
            }
            if ((dirtyFlags & 0x3000001L) != 0) {
                if (viewModel != null) {
                    viewModelPrivacyPolicyText = viewModel.getPrivacyPolicyText();
                }
            }
            if ((dirtyFlags & 0x2000801L) != 0) {
                if (viewModel != null) {
                    viewModelEmailErrorText = viewModel.getEmailErrorText();
                }
            }
            // One mask for two getters: 0x8000 (passwordTextMasked) and 0x4000
            // (passwordVisibilityIconFocused). Both values are read when either changes, because
            // applyMaskedIcon below takes both together.
            if ((dirtyFlags & 0x200c001L) != 0) {
                if (viewModel != null) {
                    viewModelIsPasswordTextMasked = viewModel.isPasswordTextMasked();
                    viewModelIsPasswordVisibilityIconFocused = viewModel.isPasswordVisibilityIconFocused();
                }
            }
            if ((dirtyFlags & 0x2002001L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordHeader = viewModel.getPasswordHeader();
                }
            }
            if ((dirtyFlags & 0x2000011L) != 0) {
                if (viewModel != null) {
                    viewModelIsGoogleLoginButtonEnabled = viewModel.isGoogleLoginButtonEnabled();
                }
            }
            if ((dirtyFlags & 0x2000009L) != 0) {
                if (viewModel != null) {
                    viewModelHeaderText = viewModel.getHeaderText();
                }
            }
            // Turns the boolean into View.VISIBLE or View.GONE. With no view model the boolean
            // stays false and the icon is set to GONE.
            if ((dirtyFlags & 0x2010001L) != 0) {
                boolean viewModelPasswordVisibilityIconVisibility = false;
                if (viewModel != null) {
                    viewModelPasswordVisibilityIconVisibility = viewModel.getPasswordVisibilityIconVisibility();
                }
                if (viewModelPasswordVisibilityIconVisibility) {
                    dirtyFlags |= 0x8000000L;
                }
                else {
                    dirtyFlags |= 0x4000000L;
                }
                viewModelPasswordVisibilityIconVisibilityViewVISIBLEViewGONE = viewModelPasswordVisibilityIconVisibility ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x2000003 combines bit 0x2 (loadingSpinnerAlpha) with the view model and full bits.
            // The resulting alpha is applied to mboundView1.
            if ((dirtyFlags & 0x2000003L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingSpinnerAlpha = viewModel.getLoadingSpinnerAlpha();
                }
            }
            // Bit 0x1 alone (plus the full bit) drives the buffer text and the click listener,
            // because neither has its own property bit.
            if ((dirtyFlags & 0x2000001L) != 0) {
                if (viewModel != null) {
                    viewModelBufferText = viewModel.getBufferText();
                    // read (android.view.View v) -> { viewModel.onClick(v) }
                    viewModelOnClickAndroidViewViewOnClickListener = ((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel);
                }
            }
            if ((dirtyFlags & 0x2040001L) != 0) {
                if (viewModel != null) {
                    viewModelPassword = viewModel.getPassword();
                }
            }
            if ((dirtyFlags & 0x2000201L) != 0) {
                // The entry fields are enabled with the negation of loggingIn, so they are
                // disabled while a login runs. With no view model loggingIn stays false and the
                // fields stay enabled.
                boolean viewModelLoggingIn = false;
                if (viewModel != null) {
                    viewModelLoggingIn = viewModel.getLoggingIn();
                }
                // read !viewModel.loggingIn
                viewModelLoggingInNot = !viewModelLoggingIn;
            }
            if ((dirtyFlags & 0x2100001L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordErrorTextVisibility = viewModel.getPasswordErrorTextVisibility();
                }
            }
            if ((dirtyFlags & 0x2020001L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordBackgroundState = viewModel.getPasswordBackgroundState();
                }
            }
            if ((dirtyFlags & 0x2000041L) != 0) {
                if (viewModel != null) {
                    viewModelEmailHeader = viewModel.getEmailHeader();
                }
            }
            if ((dirtyFlags & 0x2000101L) != 0) {
                if (viewModel != null) {
                    viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                }
            }
            if ((dirtyFlags & 0x2001001L) != 0) {
                if (viewModel != null) {
                    viewModelEmailErrorTextVisibility = viewModel.getEmailErrorTextVisibility();
                }
            }
            if ((dirtyFlags & 0x2800001L) != 0) {
                if (viewModel != null) {
                    viewModelLoginButtonText = viewModel.getLoginButtonText();
                }
            }
            if ((dirtyFlags & 0x2000081L) != 0) {
                if (viewModel != null) {
                    viewModelEmailBackgroundState = viewModel.getEmailBackgroundState();
                }
            }
            if ((dirtyFlags & 0x2080001L) != 0) {
                if (viewModel != null) {
                    viewModelPasswordErrorText = viewModel.getPasswordErrorText();
                }
            }
            if ((dirtyFlags & 0x2400001L) != 0) {
                if (viewModel != null) {
                    viewModelLogInButtonEnabled = viewModel.getLogInButtonEnabled();
                }
            }
            if ((dirtyFlags & 0x2000021L) != 0) {
                if (viewModel != null) {
                    viewModelGoogleSignInText = viewModel.getGoogleSignInText();
                }
            }
            if ((dirtyFlags & 0x2200001L) != 0) {
                if (viewModel != null) {
                    viewModelForgotPasswordButtonText = viewModel.getForgotPasswordButtonText();
                }
            }
            if ((dirtyFlags & 0x2000005L) != 0) {
                if (viewModel != null) {
                    viewModelLoginBreadcrumbText = viewModel.getLoginBreadcrumbText();
                }
            }
        }

        // One listener instance serves six views. With no view model it stays null, so
        // setOnClickListener(null) removes the click handlers.
        if ((dirtyFlags & 0x2000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bufferText, viewModelBufferText);
            this.googleSignInButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.logInButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.loginBreadcrumb.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.loginPrivacyPolicyHyperlink.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.passwordVisibilityIcon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.recoverPasswordLink.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2000801L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailErrorMessage, viewModelEmailErrorText);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
            this.emailErrorMessage.setVisibility(viewModelEmailErrorTextVisibility);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
            // The Google button and the log-in button both go through the view model's static
            // updateLogInButtonEnableState, each with its own flag and dirty bit.
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.updateLogInButtonEnableState(this.googleSignInButton, viewModelIsGoogleLoginButtonEnabled);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.googleSignInText, viewModelGoogleSignInText);
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.updateLogInButtonEnableState(this.logInButton, viewModelLogInButtonEnabled);
        }
        if ((dirtyFlags & 0x2000101L) != 0) {
            // One focus listener from the view model is applied to five views whenever bit 0x100
            // or a full/new-view-model bit is set.
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.logInButton, viewModelOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.loginEmail, viewModelOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.loginPassword, viewModelOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.passwordVisibilityIcon, viewModelOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.recoverPasswordLink, viewModelOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x2000005L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginBreadcrumbText, viewModelLoginBreadcrumbText);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            this.loginEmail.setEnabled(viewModelLoggingInNot);
            this.loginPassword.setEnabled(viewModelLoggingInNot);
        }
        if ((dirtyFlags & 0x2000401L) != 0) {
            // TextViewBindingAdapter.setText skips the view when its text already matches. This
            // keeps the inverse listener's write-back from causing another text change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginEmail, viewModelEmailAddress);
        }
        // Only the full-rebind bit installs the watchers, so they are attached once per
        // invalidateAll rather than on every property change. They call the inverse listeners,
        // which copy typed text into the view model.
        if ((dirtyFlags & 0x2000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginEmail, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginEmailandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.loginPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, loginPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.setBackground(this.loginEmailBackground, viewModelEmailBackgroundState);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginEmailHeader, viewModelEmailHeader);
        }
        if ((dirtyFlags & 0x2000009L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginHeader, viewModelHeaderText);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginNextButtonText, viewModelLoginButtonText);
        }
        // Only the masked flag (0x8000) matters here, while the icon below also reacts to the
        // focus bit 0x4000.
        if ((dirtyFlags & 0x2008001L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedText(this.loginPassword, viewModelIsPasswordTextMasked);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.setBackground(this.loginPasswordBackground, viewModelPasswordBackgroundState);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPasswordHeader, viewModelPasswordHeader);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginPrivacyPolicyHyperlink, viewModelPrivacyPolicyText);
        }
        // setAlpha is skipped on builds below API 11, so mboundView1 keeps its current alpha
        // there.
        if (((dirtyFlags & 0x2000003L) != 0) && (getBuildSdkInt() >= 11)) {
            this.mboundView1.setAlpha(viewModelLoadingSpinnerAlpha);
        }
        if ((dirtyFlags & 0x2080001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordErrorMessage, viewModelPasswordErrorText);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            this.passwordErrorMessage.setVisibility(viewModelPasswordErrorTextVisibility);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            this.passwordVisibilityIcon.setVisibility(viewModelPasswordVisibilityIconVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x200c001L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.passwordVisibilityIcon, viewModelIsPasswordTextMasked, viewModelIsPasswordVisibilityIconFocused);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.recoverPasswordLink, viewModelForgotPasswordButtonText);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.LoginActivityViewModel value;
        /**
         * Stores the view model and returns this listener, or null when given null, so a caller
         * ends up with no listener rather than one holding a null target.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.LoginActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Calls the view model's onClick with the tapped view.
            this.value.onClick(arg0); 
        }
    }
}
