/*
 * Binds the sign-in layout to three models. A SignInViewModel drives this layout's text fields,
 * error texts, focus and click listeners, enabled states, border states and root alpha. An
 * AccountHelpViewModel and an InputViewModel are only forwarded to two included child bindings.
 * Setters and property callbacks each set bits in mDirtyFlags and request a rebind.
 * executeBindings snapshots those bits, calls only the getters whose mask intersects them, writes
 * the matching views, then flushes the child bindings. Two inverse listeners push user-edited
 * email and password text back into SignInViewModel, which makes those fields two-way.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.viewmodels.SignInViewModel;

public class SignInBindingImpl5 extends SignInFragmentBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sets up 23 binding slots. Slot 0, the root, hosts two included layouts whose bindings
        // land in slots 17 and 18.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"sign_in_top_portrait_menu_header", "privacy_policy"},
            new int[] {17, 18},
            new int[] {R.layout.sign_in_top_portrait_menu_header, R.layout.privacy_policy});
        // Slots 19 to 22 are found by view id. The other slots come from the tags and includes
        // that mapBindings handles.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vertical_guideline, 19);
        sViewsWithIds.put(R.id.verticalGuideline, 20);
        sViewsWithIds.put(R.id.logoLayout, 21);
        sViewsWithIds.put(R.id.bottomDividerExample, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener emailInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs through the text watcher that executeBindings installs on emailInput. It reads the
        // field's current text and stores it with setEmailAddress.
        @Override
        public void onChange() {
            // Inverse of viewModel.EmailAddress
            //         is viewModel.setEmailAddress((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.SignInViewModel viewModel = mViewModel;



            // While no view model is set, the edited text is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setEmailAddress(((java.lang.String) callbackArg_0));
            }
        }
    };
    private androidx.databinding.InverseBindingListener passwordInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Works like the email listener, but reads passwordInput and calls setPassword. It also
        // does nothing while mViewModel is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.Password
            //         is viewModel.setPassword((String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.obratia.bravialounge.viewmodels.SignInViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setPassword(((java.lang.String) callbackArg_0));
            }
        }
    };
    // fields
    // one bit per bound variable and observed property; 0x2000000L requests a full rebind
    private long mDirtyFlags = -1L;


    /**
     * Builds the 23-slot array, including the child bindings of the two includes, then delegates.
     */
    public SignInBindingImpl5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 5 observable local fields, one for each case 0 to 4 in onFieldChange. The null
        // arguments leave the matching parent fields null in this binding.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[13]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[22]
            , null
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , null
            , (android.widget.EditText) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[16]
            , (android.view.View) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[21]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[11]
            , null
            , (android.widget.ImageView) bindings[8]
            , (com.obratia.bravialounge.databinding.PrivacyPolicyBinding) bindings[18]
            , (android.widget.TextView) bindings[12]
            , null
            , (com.obratia.bravialounge.databinding.SignInTopPortraitMenuHeaderBinding) bindings[17]
            );
        // Clears the tags that mapBindings used on each view this class writes to.
        this.skipText.setTag(null);
        this.submitButton.setTag(null);
        this.headerContainer.setTag(null);
        this.errorText.setTag(null);
        this.emailInput.setTag(null);
        this.rootPanel.setTag(null);
        this.hintText.setTag(null);
        this.descriptionText.setTag(null);
        this.divider.setTag(null);
        this.captionText.setTag(null);
        this.passwordInput.setTag(null);
        this.buttonRow.setTag(null);
        this.linkText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.countdownText.setTag(null);
        this.arrowImage.setTag(null);
        // Makes this binding the container of the included one, so the child's rebind requests are
        // routed through this binding.
        setContainedBinding(this.toolbarBinding);
        this.counterText.setTag(null);
        setContainedBinding(this.extraBinding);
        setRootTag(root);
        // Schedules the first pass, which also installs the text watchers, because only a full
        // rebind does that.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set. Every mask in executeBindings contains it, so
                // the next pass reads every getter and writes every view.
                mDirtyFlags = 0x2000000L;
        }
        // The child bindings keep their own flags, so a full refresh has to invalidate them
        // separately.
        extraBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work in either child also counts, since executeBindings flushes both
            // children.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (extraBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable set by id to its typed setter. Ids not listed return false and change
        // nothing.
        if (com.obratia.bravialounge.BR.emailViewModel == variableId) {
            setEmailViewModel((AccountHelpViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.passwordViewModel == variableId) {
            setPasswordViewModel((InputViewModel) variable);
        }
        else if (859 == variableId) {
            setViewModel((SignInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEmailViewModel(@Nullable AccountHelpViewModel EmailViewModel) {
        // Uses local field 0 and bit 0x1. In executeBindings that bit only gates handing this
        // model to toolbarBinding.
        updateRegistration(0, EmailViewModel);
        this.mEmailViewModel = EmailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.emailViewModel);
        super.requestRebind();
    }
    @Override
    public void setPasswordViewModel(@Nullable InputViewModel PasswordViewModel) {
        // Uses local field 3 and bit 0x8, which only gates handing this model to extraBinding.
        updateRegistration(3, PasswordViewModel);
        this.mPasswordViewModel = PasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.passwordViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SignInViewModel ViewModel) {
        // Uses local field 4 and bit 0x10. Every SignInViewModel mask in executeBindings contains
        // 0x10, so a new model re-reads all of its getters.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner down so the included bindings use the same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        extraBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id given at registration. The casts show 0 is the email
        // model, 1 and 2 are the included bindings, 3 is the password model and 4 is the sign-in
        // model.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInState((AccountHelpViewModel) object, fieldId);
            case 1 :
                return onChangePrivacyPolicy((PrivacyPolicyBinding) object, fieldId);
            case 2 :
                return onChangeHeader((SignInTopPortraitMenuHeaderBinding) object, fieldId);
            case 3 :
                return onChangeAccountState((InputViewModel) object, fieldId);
            case 4 :
                return onChangeViewModel((SignInViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Specific properties of the email model are ignored. Only the whole-object change, fieldId 0,
     * marks it to be re-forwarded to toolbarBinding.
     */
    private boolean onChangeSignInState(AccountHelpViewModel EmailViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountState(InputViewModel PasswordViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrivacyPolicy(PrivacyPolicyBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeader(SignInTopPortraitMenuHeaderBinding ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SignInViewModel ViewModel, int fieldId) {
        // Each listed property id sets its own bit, and fieldId 0 sets 0x10, which re-reads
        // everything. For example, fieldId 241 sets 0x80; only mask 0x2000090 contains 0x80, so
        // the next pass reads getEmailHeader and updates hintText alone.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 399) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 405) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 241) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 458) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 404) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 238) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 239) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 524) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 533) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 529) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 519) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 518) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 521) {
            synchronized (this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 522) {
            synchronized (this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 291) {
            synchronized (this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 402) {
            synchronized (this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 406) {
            synchronized (this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 326) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // Unknown property ids return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock. A callback during this pass sets new bits and
        // is handled on a later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each model is read into a local once, so every step in this pass sees the same instance.
        AccountHelpViewModel emailViewModel = mEmailViewModel;
        InputViewModel passwordViewModel = mPasswordViewModel;
        SignInViewModel viewModel = mViewModel;
        // These defaults are what the views receive when viewModel is null: null texts, visibility
        // 0 (View.VISIBLE), alpha 0.0f and false for the booleans.
        java.lang.String viewModelBreadcrumbText = null;
        float viewModelLoggingInAlpha = 0.0f;
        java.lang.String viewModelPasswordErrorText = null;
        int viewModelEmailErrorVisibility = 0;
        java.lang.String viewModelEmailHeader = null;
        java.lang.String viewModelEmailAddress = null;
        java.lang.String viewModelHelpLinkText = null;
        boolean viewModelSubmitEnabled = false;
        java.lang.String viewModelEmailErrorText = null;
        java.lang.String viewModelPasswordHeader = null;
        boolean viewModelLoginButtonFocused = false;
        boolean viewModelPasswordMasked = false;
        com.obratia.bravialounge.FocusState viewModelEmailBorderState = null;
        int viewModelPasswordErrorVisibility = 0;
        java.lang.String viewModelLoginButtonText = null;
        com.obratia.bravialounge.FocusState viewModelPasswordBorderState = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        android.view.View.OnFocusChangeListener viewModelFocusChangeListener = null;
        java.lang.String viewModelForgotPasswordButtonText = null;
        boolean viewModelLoggingIn = false;
        boolean viewModelLoggingInNot = false;
        java.lang.String viewModelPassword = null;

        // 0x3fffff0 covers bit 0x10, every SignInViewModel property bit, and the full-rebind bit.
        // No getter runs when only the email-model, password-model or include bits changed.
        if ((dirtyFlags & 0x3fffff0L) != 0) {

            if ((dirtyFlags & 0x2000810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailAddress
                        viewModelEmailAddress = viewModel.getEmailAddress();
                    }
            }
            if ((dirtyFlags & 0x2001010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailErrorText
                        viewModelEmailErrorText = viewModel.getEmailErrorText();
                    }
            }
            // Both values are read together because the masked icon needs both. For example, if
            // only 0x8000 (fieldId 533) is set, this block runs and applyMaskedIcon updates, but
            // applyMaskedState, gated by 0x2010010, does not.
            if ((dirtyFlags & 0x2018010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordMasked
                        viewModelPasswordMasked = viewModel.getPasswordMasked();
                        // read viewModel.loginButtonFocused
                        viewModelLoginButtonFocused = viewModel.isLoginButtonFocused();
                    }
            }
            if ((dirtyFlags & 0x2004010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordHeader
                        viewModelPasswordHeader = viewModel.getPasswordHeader();
                    }
            }
            if ((dirtyFlags & 0x2000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListener();
                    }
            }
            if ((dirtyFlags & 0x3000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.helpLinkText
                        viewModelHelpLinkText = viewModel.getHelpLinkText();
                    }
            }
            if ((dirtyFlags & 0x2000030L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loggingInAlpha
                        viewModelLoggingInAlpha = viewModel.getLoggingInAlpha();
                    }
            }
            if ((dirtyFlags & 0x2040010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        viewModelPassword = viewModel.getPassword();
                    }
            }
            // loggingIn is read and negated together. With no model it stays false, so the inputs
            // end up enabled.
            if ((dirtyFlags & 0x2000410L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loggingIn
                        viewModelLoggingIn = viewModel.getLoggingIn();
                    }
                    // read !viewModel.loggingIn
                    viewModelLoggingInNot = !viewModelLoggingIn;
            }
            if ((dirtyFlags & 0x2100010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordErrorVisibility
                        viewModelPasswordErrorVisibility = viewModel.getPasswordErrorVisibility();
                    }
            }
            if ((dirtyFlags & 0x2020010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordBorderState
                        viewModelPasswordBorderState = viewModel.getPasswordBorderState();
                    }
            }
            if ((dirtyFlags & 0x2000090L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailHeader
                        viewModelEmailHeader = viewModel.getEmailHeader();
                    }
            }
            if ((dirtyFlags & 0x2000210L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.focusChangeListener
                        viewModelFocusChangeListener = viewModel.getFocusChangeListener();
                    }
            }
            if ((dirtyFlags & 0x2002010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.errorVisibility
                        viewModelEmailErrorVisibility = viewModel.getErrorVisibility();
                    }
            }
            if ((dirtyFlags & 0x2800010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loginButtonText
                        viewModelLoginButtonText = viewModel.getLoginButtonText();
                    }
            }
            if ((dirtyFlags & 0x2000110L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailBorderState
                        viewModelEmailBorderState = viewModel.getEmailBorderState();
                    }
            }
            if ((dirtyFlags & 0x2080010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordErrorText
                        viewModelPasswordErrorText = viewModel.getPasswordErrorText();
                    }
            }
            if ((dirtyFlags & 0x2400010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitEnabled
                        viewModelSubmitEnabled = viewModel.getSubmitEnabled();
                    }
            }
            if ((dirtyFlags & 0x2200010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.forgotPasswordButtonText
                        viewModelForgotPasswordButtonText = viewModel.getForgotPasswordButtonText();
                    }
            }
            if ((dirtyFlags & 0x2000050L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.breadcrumbText
                        viewModelBreadcrumbText = viewModel.getBreadcrumbText();
                    }
            }
        }
        // Each view write below is gated by its getter's mask or by a narrower one. A view changes
        // only when its source property was flagged, the model was replaced, or a full rebind was
        // requested.
        if ((dirtyFlags & 0x2001010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.skipText, viewModelEmailErrorText);
        }
        if ((dirtyFlags & 0x2002010L) != 0) {

            this.skipText.setVisibility(viewModelEmailErrorVisibility);
        }
        if ((dirtyFlags & 0x2400010L) != 0) {

            com.obratia.bravialounge.viewmodels.SignInViewModel.setEnabled(this.submitButton, viewModelSubmitEnabled);
        }
        if ((dirtyFlags & 0x2000210L) != 0) {

            // The model supplies one focus-change listener, and all five views share it. With no
            // model, null is passed to applyFocusListener.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.submitButton, viewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.emailInput, viewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.passwordInput, viewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.arrowImage, viewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.counterText, viewModelFocusChangeListener);
        }
        // Mask 0x2000010 has no property bit, so the click listener is re-applied only for a new
        // model, a whole-object change, or a full rebind.
        if ((dirtyFlags & 0x2000010L) != 0) {

            this.submitButton.setOnClickListener(viewModelClickListener);
            this.headerContainer.setOnClickListener(viewModelClickListener);
            ((androidx.constraintlayout.widget.ConstraintLayout) this.divider).setOnClickListener(viewModelClickListener);
            this.arrowImage.setOnClickListener(viewModelClickListener);
            this.counterText.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x2000050L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelBreadcrumbText);
        }
        if ((dirtyFlags & 0x2000410L) != 0) {

            // Both inputs are disabled while loggingIn is true and enabled again once it turns
            // false.
            this.emailInput.setEnabled(viewModelLoggingInNot);
            this.passwordInput.setEnabled(viewModelLoggingInNot);
        }
        if ((dirtyFlags & 0x2000810L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, viewModelEmailAddress);
        }
        // The text watchers feed the inverse listeners above. They are installed only when the
        // full-rebind bit is set, not on ordinary property changes.
        if ((dirtyFlags & 0x2000000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailInputandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x2000110L) != 0) {

            // The model class's static adapter applies the email border state to rootPanel here
            // and the password border state to buttonRow further down.
            com.obratia.bravialounge.viewmodels.SignInViewModel.setBorderState(this.rootPanel, viewModelEmailBorderState);
        }
        if ((dirtyFlags & 0x2000090L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelEmailHeader);
        }
        if ((dirtyFlags & 0x3000010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, viewModelHelpLinkText);
        }
        if ((dirtyFlags & 0x2800010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelLoginButtonText);
        }
        if ((dirtyFlags & 0x2010010L) != 0) {

            // Gated only by the passwordMasked bit 0x10000 (fieldId 529), which is narrower than
            // the shared read mask 0x2018010.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedState(this.passwordInput, viewModelPasswordMasked);
        }
        if ((dirtyFlags & 0x2040010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x2020010L) != 0) {

            com.obratia.bravialounge.viewmodels.SignInViewModel.setBorderState(this.buttonRow, viewModelPasswordBorderState);
        }
        if ((dirtyFlags & 0x2004010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.linkText, viewModelPasswordHeader);
        }
        if ((dirtyFlags & 0x2000030L) != 0) {
            // View.setAlpha exists from API level 11, so the call is guarded by the build SDK
            // level.
            if(getBuildSdkInt() >= 11) {

                this.mboundView0.setAlpha(viewModelLoggingInAlpha);
            }
        }
        if ((dirtyFlags & 0x2080010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countdownText, viewModelPasswordErrorText);
        }
        if ((dirtyFlags & 0x2100010L) != 0) {

            this.countdownText.setVisibility(viewModelPasswordErrorVisibility);
        }
        if ((dirtyFlags & 0x2018010L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.arrowImage, viewModelPasswordMasked, viewModelLoginButtonFocused);
        }
        // Bit 0x1 comes only from the email model, so toolbarBinding gets its model again only
        // when that model changes or a full rebind runs.
        if ((dirtyFlags & 0x2000001L) != 0) {

                this.toolbarBinding.setViewModel(emailViewModel);
        }
        if ((dirtyFlags & 0x2200010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.counterText, viewModelForgotPasswordButtonText);
        }
        // Bit 0x8 comes only from the password model, so extraBinding is re-given it the same way.
        if ((dirtyFlags & 0x2000008L) != 0) {

                this.extraBinding.setViewModel(passwordViewModel);
        }
        // The children are flushed after their variables were assigned above, so they bind the
        // models passed in during this same pass.
        executeBindingsOn(extraBinding);
        executeBindingsOn(toolbarBinding);
    }
}
