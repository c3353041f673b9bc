/*
 * Binds a sign-in form's views to a SignInViewModel and keeps them in step with it. Edits typed
 * into the e-mail and password fields flow back to the model through two inverse listeners.
 * Property-change callbacks from the model set bits in one shared dirtyFlags word. executeBindings
 * later takes and clears those bits, re-reads only the model values whose bits are set, and pushes
 * them onto the matching views. The constructor maps the layout's views, clears their tags and
 * calls invalidateAll, so the first pass after construction updates every bound view.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.SignInViewModel;
import com.obratia.bravialounge.viewmodels.ValidatedInputViewModel;

import textinput.TextInputAdapters;

/**
 * Views come from the superclass fields, filled by the constructor. Observable model state is
 * tracked per local field id 0 to 4. Each tracked property owns one bit of dirtyFlags, and bit
 * 0x20000000 means rebind everything.
 */
public class SignInFormBinding5 extends SignInFragmentBinding2 {

    /**
     * Null because this layout pulls in no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps ids of views that carry no binding expression to their slots in the bindings array, so
     * mapBindings can place them by id alone.
     */
    @Nullable
    private static final SparseIntArray viewIdIndices;

    static {
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.action_bar, 18);
        viewIdIndices.put(R.id.nav_bar, 19);
        viewIdIndices.put(R.id.nav_bar_container, 20);
    }

    // writes edits of the e-mail field back to the view model
    private InverseBindingListener primaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String; if no view model is set yet, the edit is
            // simply not stored anywhere.
            String primaryTextString = TextViewBindingAdapter.getTextString(emailInput);
            SignInViewModel viewModel = SignInFormBinding5.this.mViewModel;
            if (viewModel != null) {
                viewModel.setEmailAddress(primaryTextString);
            }
        }
    };
    // writes edits of the password field back to the view model
    private InverseBindingListener secondaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same path as the e-mail listener, but it stores into setPassword.
            String secondaryTextString = TextViewBindingAdapter.getTextString(passwordInput);
            SignInViewModel viewModel = SignInFormBinding5.this.mViewModel;
            if (viewModel != null) {
                viewModel.setPassword(secondaryTextString);
            }
        }
    };
    // dirty flag
    private long dirtyFlags = -1L;

    public SignInFormBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 21 slots, indices 0 to 20. Slots 18 to 20 come from viewIdIndices
        // and the rest from the layout's binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, includedLayouts, viewIdIndices));
    }

    private SignInFormBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable local fields handled by onFieldChange. Each array slot
        // is cast to the superclass's expected view type; null fills superclass slots that get no
        // view here.
        super(bindingComponent, root, 5
                , null
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[18]
                , (FrameLayout) bindings[0]
                , (RelativeLayout) bindings[10]
                , (TextView) bindings[11]
                , (ImageView) bindings[3]
                , null
                , (ImageView) bindings[6]
                , null
                , null
                , (ConstraintLayout) bindings[1]
                , (EditText) bindings[4]
                , null
                , null
                , null
                , null
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[13]
                , (TextView) bindings[2]
                , (TextView) bindings[15]
                , (View) bindings[14]
                , null
                , (EditText) bindings[7]
                , null
                , null
                , null
                , (TextView) bindings[17]
                , (RelativeLayout) bindings[20]
                , (ImageView) bindings[16]
                , null
                , (TextView) bindings[9]
                , (ImageView) bindings[8]
                , null
                , null
                , (ConstraintLayout) bindings[19]
                , null
        );
        // Clears the tags that mapBindings used to find each bound view, so those tag values do
        // not stay on the views afterwards.
        this.nextText.setTag(null);
        this.progressOverlay.setTag(null);
        this.submitButton.setTag(null);
        this.submitButtonText.setTag(null);
        this.logoImage.setTag(null);
        this.closeImage.setTag(null);
        this.bottomBar.setTag(null);
        this.emailInput.setTag(null);
        this.helpText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.divider.setTag(null);
        this.passwordInput.setTag(null);
        this.statusText.setTag(null);
        this.iconImage.setTag(null);
        this.resendText.setTag(null);
        this.arrowImage.setTag(null);
        // Marks the root view as owned by this binding.
        setRootTag(root);
        // Schedules the first full pass, so every view gets its initial value from the model.
        invalidateAll();
    }

    /**
     * A fieldId of 0 is treated as the whole observable changing; any other property id is ignored
     * and reported as unhandled by returning false.
     */
    private boolean onChangePasswordState(PrivacyPolicyBinding passwordState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same shape as the other single-bit handlers, using bit 0x1 for local field 0.
     */
    private boolean onChangeSignInState(AccountHelpViewModel signInState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSignInEvent(InputViewModel signInEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeButtonState(ButtonStateObservable buttonState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps each watched property id of the view model to its own dirty bit, with fieldId 0 (the
     * whole model) setting 0x10. For example, fieldId 399 sets 0x20; in executeBindings only the
     * masks 0x20000030 contain that bit, so only loggingInAlpha is re-read and only bottomBar's
     * alpha is reapplied. Unknown ids return false, so no rebind is requested for them.
     */
    private boolean onChangeLoginViewModel(SignInViewModel loginViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 399) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 306) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 234) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 236) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 242) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 458) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 404) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 233) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 243) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 523) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 530) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 525) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        } else if (fieldId == 529) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
            }
            return true;
        } else if (fieldId == 518) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
            }
            return true;
        } else if (fieldId == 533) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
            }
            return true;
        } else if (fieldId == 532) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
            }
            return true;
        } else if (fieldId == 528) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
            }
            return true;
        } else if (fieldId == 534) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
            }
            return true;
        } else if (fieldId == 406) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
            }
            return true;
        } else if (fieldId == 76) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
            }
            return true;
        } else if (fieldId == 417) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
            }
            return true;
        } else if (fieldId == 291) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
            }
            return true;
        } else if (fieldId == 326) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
            }
            return true;
        } else if (fieldId == 587) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock. A change that arrives during this pass
        // sets fresh bits and triggers a later pass instead of being wiped out.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Every value below keeps its default when the model is null: null text, false flags, zero
        // alpha, VISIBLE. Those defaults are then pushed to the views.
        SignInViewModel viewModel = this.mViewModel;
        float loggingInAlpha = 0.0F;
        String passwordToggleHint = null;
        boolean accessibilityEnabled = false;
        boolean loginButtonFocused = false;
        String passwordRequirementText = null;
        String emailRequirementText = null;
        boolean passwordValid = false;
        boolean passwordFocused = false;
        View.OnClickListener clickListener = null;
        String helpLinkText = null;
        String headerText = null;
        int resendTextVisibility = View.VISIBLE;
        String password = null;
        boolean emailValid = false;
        boolean emailFocused = false;
        int nextTextVisibility = View.VISIBLE;
        String loginButtonText = null;
        boolean submitButtonEnabled = false;
        String emailAddress = null;
        View.OnFocusChangeListener focusChangeListener = null;
        String emailHint = null;
        boolean inputEnabled = false;
        String forgotPasswordButtonText = null;
        boolean passwordMasked = false;
        String passwordHint = null;
        String privacyPolicyText = null;

        // Covers bits 0x10 through 0x20000000, so model values are only read when a model
        // property, the model itself or a full rebind is pending.
        if ((dirtyFlags & 0x3ffffff0L) != 0L) {
            // Each read is guarded by a mask made of its own property bit, plus 0x10 (model
            // replaced) and 0x20000000 (full rebind). The apply phase below uses the same mask, so
            // a value is only written when it was just read.
            if ((dirtyFlags & 0x20001010L) != 0L && viewModel != null) {
                emailAddress = viewModel.getEmailAddress();
            }
            if ((dirtyFlags & 0x25800010L) != 0L && viewModel != null) {
                accessibilityEnabled = viewModel.isAccessibilityEnabled();
            }
            if ((dirtyFlags & 0x30000010L) != 0L && viewModel != null) {
                privacyPolicyText = viewModel.getPrivacyPolicyText();
            }
            // Both values are read under one mask because applyMaskedIcon at the end needs both. A
            // change to either bit re-reads the pair together.
            if ((dirtyFlags & 0x200a0010L) != 0L && viewModel != null) {
                passwordMasked = viewModel.getPasswordMasked();
                loginButtonFocused = viewModel.isLoginButtonFocused();
            }
            if ((dirtyFlags & 0x20200010L) != 0L && viewModel != null) {
                passwordRequirementText = viewModel.getPasswordRequirementText();
            }
            if ((dirtyFlags & 0x20002010L) != 0L && viewModel != null) {
                emailRequirementText = viewModel.getEmailRequirementText();
            }
            if ((dirtyFlags & 0x2000c010L) != 0L && viewModel != null) {
                passwordValid = viewModel.getPasswordValid();
                passwordFocused = viewModel.isPasswordFocused();
            }
            if ((dirtyFlags & 0x20000010L) != 0L && viewModel != null) {
                clickListener = viewModel.getClickListener();
            }
            if ((dirtyFlags & 0x28000010L) != 0L && viewModel != null) {
                helpLinkText = viewModel.getHelpLinkText();
            }
            if ((dirtyFlags & 0x20000050L) != 0L && viewModel != null) {
                headerText = viewModel.getHeaderText();
            }
            // The visibility is computed even with a null model, in which case inputFocused stays
            // false and resendText becomes INVISIBLE.
            if ((dirtyFlags & 0x20400010L) != 0L) {
                boolean inputFocused = false;
                if (viewModel != null) {
                    inputFocused = viewModel.isInputFocused();
                }
                dirtyFlags |= inputFocused ? 0x200000000L : 0x100000000L;
                resendTextVisibility = inputFocused ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x20000210L) != 0L && viewModel != null) {
                emailHint = viewModel.getEmailHint();
            }
            if ((dirtyFlags & 0x20000030L) != 0L && viewModel != null) {
                loggingInAlpha = viewModel.getLoggingInAlpha();
            }
            if ((dirtyFlags & 0x20010010L) != 0L && viewModel != null) {
                passwordHint = viewModel.getPasswordHint();
            }
            if ((dirtyFlags & 0x20040010L) != 0L && viewModel != null) {
                password = viewModel.getPassword();
            }
            // With a null model getLoggingIn is never called and the inputs count as enabled.
            if ((dirtyFlags & 0x20000810L) != 0L) {
                // inputs are locked while signing in
                inputEnabled = !(viewModel != null ? viewModel.getLoggingIn() : false);
            }
            if ((dirtyFlags & 0x20000410L) != 0L && viewModel != null) {
                focusChangeListener = viewModel.getFocusChangeListener();
            }
            // Validity and focus are fetched together for the e-mail icon, which needs both. Bit
            // 0x100 alone refreshes the icon, but nextText's visibility below reacts only to bit
            // 0x80 (or 0x10 or a full rebind).
            if ((dirtyFlags & 0x20000190L) != 0L) {
                if (viewModel != null) {
                    emailValid = viewModel.getEmailValid();
                    emailFocused = viewModel.isEmailFocused();
                }
                if ((dirtyFlags & 0x20000090L) != 0L) {
                    dirtyFlags |= emailFocused ? 0x80000000L : 0x40000000L;
                }
                // nextText stays VISIBLE unless this mask applies and the field is not focused.
                // For example, after invalidateAll (0x20000000) with emailFocused false,
                // nextTextVisibility becomes INVISIBLE.
                if ((dirtyFlags & 0x20000090L) != 0L && !emailFocused) {
                    nextTextVisibility = View.INVISIBLE;
                }
            }
            if ((dirtyFlags & 0x21800010L) != 0L && viewModel != null) {
                loginButtonText = viewModel.getLoginButtonText();
            }
            if ((dirtyFlags & 0x25000010L) != 0L && viewModel != null) {
                forgotPasswordButtonText = viewModel.getForgotPasswordButtonText();
            }
            if ((dirtyFlags & 0x22000010L) != 0L && viewModel != null) {
                submitButtonEnabled = viewModel.isSubmitButtonEnabled();
            }
            if ((dirtyFlags & 0x20100010L) != 0L && viewModel != null) {
                passwordToggleHint = viewModel.getPasswordToggleHint();
            }
        }
        // From here values are applied to views. The guards match the read masks above, so nothing
        // is written that was not refreshed in this pass.
        if ((dirtyFlags & 0x20002010L) != 0L) {
            TextViewBindingAdapter.setText(this.nextText, emailRequirementText);
        }
        if ((dirtyFlags & 0x20000090L) != 0L) {
            this.nextText.setVisibility(nextTextVisibility);
        }
        if ((dirtyFlags & 0x20000410L) != 0L) {
            // One focus listener from the model is shared by all six focusable views, so it is
            // replaced on all of them together.
            BindingAdapters.applyFocusListener(this.submitButton, focusChangeListener);
            BindingAdapters.applyFocusListener(this.emailInput, focusChangeListener);
            BindingAdapters.applyFocusListener(this.helpText, focusChangeListener);
            BindingAdapters.applyFocusListener(this.passwordInput, focusChangeListener);
            BindingAdapters.applyFocusListener(this.iconImage, focusChangeListener);
            BindingAdapters.applyFocusListener(this.arrowImage, focusChangeListener);
        }
        if ((dirtyFlags & 0x22000010L) != 0L) {
            SignInViewModel.setEnabled(this.submitButton, submitButtonEnabled);
        }
        if ((dirtyFlags & 0x20000010L) != 0L) {
            // The same click listener is set on five views; it receives the clicked View, which is
            // how it can tell them apart.
            this.submitButton.setOnClickListener(clickListener);
            this.helpText.setOnClickListener(clickListener);
            ((RelativeLayout) this.divider).setOnClickListener(clickListener);
            this.iconImage.setOnClickListener(clickListener);
            this.arrowImage.setOnClickListener(clickListener);
        }
        // This mask adds bit 0x1000000, and the text setter below does not, because the spoken
        // description also depends on accessibilityEnabled.
        if ((dirtyFlags & 0x21800010L) != 0L) {
            AccessibilityDescriptions.bindAccessibilityDescription(this.submitButton, loginButtonText, accessibilityEnabled);
        }
        if ((dirtyFlags & 0x20800010L) != 0L) {
            TextViewBindingAdapter.setText(this.submitButtonText, loginButtonText);
        }
        if ((dirtyFlags & 0x20000190L) != 0L) {
            ValidatedInputViewModel.applyFocusIcon(this.logoImage, emailFocused, emailValid);
        }
        if ((dirtyFlags & 0x2000c010L) != 0L) {
            ValidatedInputViewModel.applyFocusIcon(this.closeImage, passwordFocused, passwordValid);
        }
        // View.setAlpha exists only from API level 11, so older platforms skip the fade.
        if ((dirtyFlags & 0x20000030L) != 0L && getBuildSdkInt() >= 11) {
            this.bottomBar.setAlpha(loggingInAlpha);
        }
        // Runs only when the full-rebind bit is set, that is after invalidateAll, so each field's
        // text watcher is attached once per full pass and not on every property change.
        if ((dirtyFlags & 0x20000000L) != 0L) {
            TextInputAdapters.enableTextInput(this.emailInput, true);
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, primaryTextListener);
            TextInputAdapters.enableTextInput(this.passwordInput, true);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, secondaryTextListener);
        }
        // The hint doubles as the field's accessibility description, passed with a false flag.
        if ((dirtyFlags & 0x20000210L) != 0L) {
            this.emailInput.setHint(emailHint);
            AccessibilityDescriptions.bindAccessibilityDescription(this.emailInput, emailHint, false);
        }
        // Both fields share one enabled state, so they lock and unlock together.
        if ((dirtyFlags & 0x20000810L) != 0L) {
            this.emailInput.setEnabled(inputEnabled);
            this.passwordInput.setEnabled(inputEnabled);
        }
        if ((dirtyFlags & 0x20001010L) != 0L) {
            TextViewBindingAdapter.setText(this.emailInput, emailAddress);
        }
        // The forgot-password text is both the help link's description and the title text, under
        // two different masks.
        if ((dirtyFlags & 0x25000010L) != 0L) {
            AccessibilityDescriptions.bindAccessibilityDescription(this.helpText, forgotPasswordButtonText, accessibilityEnabled);
        }
        if ((dirtyFlags & 0x24000010L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, forgotPasswordButtonText);
        }
        if ((dirtyFlags & 0x20000050L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, headerText);
        }
        if ((dirtyFlags & 0x28000010L) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, helpLinkText);
        }
        if ((dirtyFlags & 0x20020010L) != 0L) {
            BindingAdapters.applyPasswordMask(this.passwordInput, passwordMasked);
        }
        if ((dirtyFlags & 0x20010010L) != 0L) {
            this.passwordInput.setHint(passwordHint);
            AccessibilityDescriptions.bindAccessibilityDescription(this.passwordInput, passwordHint, false);
        }
        if ((dirtyFlags & 0x20040010L) != 0L) {
            TextViewBindingAdapter.setText(this.passwordInput, password);
        }
        // The privacy policy text also serves as the icon's content description. The setter is
        // guarded for API level 4 and up.
        if ((dirtyFlags & 0x30000010L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, privacyPolicyText);
            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(privacyPolicyText);
            }
        }
        if ((dirtyFlags & 0x20200010L) != 0L) {
            TextViewBindingAdapter.setText(this.resendText, passwordRequirementText);
        }
        // Uses the value computed from isInputFocused, which defaults to VISIBLE only when this
        // mask did not apply.
        if ((dirtyFlags & 0x20400010L) != 0L) {
            this.resendText.setVisibility(resendTextVisibility);
        }
        if ((dirtyFlags & 0x20100010L) != 0L && getBuildSdkInt() >= 4) {
            this.arrowImage.setContentDescription(passwordToggleHint);
        }
        // The toggle icon depends on both the mask state and the login button's focus, read
        // together above.
        if ((dirtyFlags & 0x200a0010L) != 0L) {
            BindingAdapters.applyMaskedIcon(this.arrowImage, passwordMasked, loginButtonFocused);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20000000L;
        }
        requestRebind();
    }

    @Override
    public void setEmailViewModel(@Nullable AccountHelpViewModel emailViewModel) {
        this.mEmailViewModel = emailViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSignInState((AccountHelpViewModel) object, fieldId);
            case 1:
                return onChangePasswordState((PrivacyPolicyBinding) object, fieldId);
            case 2:
                return onChangeButtonState((ButtonStateObservable) object, fieldId);
            case 3:
                return onChangeSignInEvent((InputViewModel) object, fieldId);
            case 4:
                return onChangeLoginViewModel((SignInViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setPasswordViewModel(@Nullable InputViewModel passwordViewModel) {
        this.mPasswordViewModel = passwordViewModel;
    }

    @Override
    public void setViewModel(@Nullable SignInViewModel viewModel) {
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Announces the variable change under the same id that setVariable matches for this model.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.emailViewModel == variableId) {
            setEmailViewModel((AccountHelpViewModel) variable);
        } else if (com.obratia.bravialounge.BR.passwordViewModel == variableId) {
            setPasswordViewModel((InputViewModel) variable);
        } else if (859 == variableId) {
            setViewModel((SignInViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
