/*
 * Binds a sign-in form whose email and password fields, border, icons and texts are driven by a
 * text-field view model, and passes a separate view model into an included privacy-policy layout.
 * Each observable property of the text-field model that reports a change sets its own dirty bit in
 * onFieldChange. executeBindings then takes a snapshot of those bits and calls only the getters
 * and adapters whose masks overlap it. Every mask contains the full-rebind bit 0x80000, which
 * invalidateAll sets, so a full pass refreshes every view and installs text watchers that carry
 * edits back into the model through two inverse listeners. Invalidation, pending checks and the
 * lifecycle owner are forwarded to the included binding, which is executed last.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.ValidatedInputViewModel;
import com.obratia.bravialounge.viewmodels.ViewStateAdapters;

import textfield.TextFieldAdapters;

public class SignInBinding4 extends SignInBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static
    {
        // There are fifteen binding slots: index 12 holds the included privacy-policy binding, and
        // the email and reveal-email views, looked up by id, take indices 13 and 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0, new String[] {"privacy_policy"},
                new int[] {12}, new int[] {R.layout.privacy_policy});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.email, 13);
        sViewsWithIds.put(R.id.reveal_email, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView5;
    @Nullable
    private final com.obratia.bravialounge.databinding.PrivacyPolicyBinding mboundView0;
    @NonNull
    private final android.widget.TextView mboundView9;

    public SignInBinding4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SignInBinding4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable registration slots (0 to 3) that onFieldChange
        // dispatches on; the null arguments leave those superclass fields empty for this layout.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , null
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , null
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , null
            );
        this.titleText.setTag(null);
        this.mTopBorder.setTag(null);
        this.mboundView5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView5.setTag(null);
        // The included binding comes from slot 12, declared in the static block. It is kept as a
        // contained child so it is invalidated, checked and executed along with this binding.
        this.mboundView0 = (com.obratia.bravialounge.databinding.PrivacyPolicyBinding) bindings[12];
        setContainedBinding(this.mboundView0);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.mBackground.setTag(null);
        this.mCredential.setTag(null);
        this.mEmail.setTag(null);
        this.icon.setTag(null);
        this.mPassword.setTag(null);
        this.signUpText.setTag(null);
        this.mToggleIcon.setTag(null);
        this.mTopIcon.setTag(null);
        setRootTag(root);
        // Sets only bit 0x80000, which every mask in executeBindings includes, so the first pass
        // binds every view and installs the text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        // The included layout is invalidated too, because it only rebinds through
        // executeBindingsOn at the end of this binding's pass.
        mboundView0.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, because this binding
        // triggers its execution.
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Three variables are accepted: ids 588 and 822 and the generated registerViewModel id.
        // Any other id returns false.
        if (588 == variableId) {
            setSignInViewModel((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) variable);
        }
        else if (822 == variableId) {
            setLoginStatusViewModel((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.registerViewModel == variableId) {
            setRegisterViewModel((com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel SignInViewModel) {
        // Slot 0 routes this model's changes to onChangeSignInViewModel. Bit 0x1 is the only bit,
        // besides a full rebind, that sends this model on to the included layout.
        updateRegistration(0, SignInViewModel);
        this.signInViewModel = SignInViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(588);
        super.requestRebind();
    }
    @Override
    public void setLoginStatusViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.InputViewModel LoginStatusViewModel) {
        this.loginStatusViewModel = LoginStatusViewModel;
    }
    @Override
    public void setRegisterViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel RegisterViewModel) {
        // Slot 3 routes every property change of this model to onChangeRegisterViewModel. Bit 0x8
        // is in every mask for this model, so replacing the model refreshes every view that
        // depends on it.
        updateRegistration(3, RegisterViewModel);
        this.registerViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.registerViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots are 0 for the sign-in model, 1 for the button state, 2 for the login-status
        // model and 3 for the register model. Each handler returns true only for field ids it
        // tracks.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInViewModel((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) object, fieldId);
            case 1 :
                return onChangeButtonState((ButtonStateObservable) object, fieldId);
            case 2 :
                return onChangeLoginStatusViewModel((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) object, fieldId);
            case 3 :
                return onChangeRegisterViewModel((com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInViewModel(com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel SignInViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonState(ButtonStateObservable buttonState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoginStatusViewModel(com.obratia.bravialounge.sign_in.viewmodels.InputViewModel LoginStatusViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRegisterViewModel(com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel RegisterViewModel, int fieldId) {
        // fieldId 0 means the whole model changed and sets bit 0x8. Each other tracked field id
        // sets a single bit from 0x10 up to 0x40000, so only the views whose masks include that
        // bit are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 520) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 530) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 458) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 340) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 527) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 518) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 525) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 526) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 325) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 324) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 326) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // An untracked field id returns false and no rebind work is recorded for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change that arrives during this
        // pass sets new bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountHelpViewModel signInViewModel = this.signInViewModel;
        TextFieldViewModel registerViewModel = this.registerViewModel;
        // These locals keep their null or false defaults when the model is null. If a mask still
        // matches, those defaults are written to the views, which clears them.
        String email = null;
        String supportingText = null;
        View.OnFocusChangeListener focusChangeListener = null;
        boolean borderFocused = false;
        boolean borderShown = false;
        boolean interactive = false;
        boolean toggleIconShown = false;
        View.OnClickListener clickListener = null;
        TextView.OnEditorActionListener editActionListener = null;
        String titleText = null;
        boolean toggleEnabled = false;
        String signUpText = null;
        String credentialText = null;
        String password = null;
        String passwordHint = null;
        boolean passwordShown = false;

        // 0xffff8 covers bits 0x8 through 0x80000, that is, the register-model bit, its property
        // bits and the full-rebind bit. A change to the sign-in model alone (0x1) therefore skips
        // every getter.
        if ((dirtyFlags & 0xffff8L) != 0) {
            // Example: 0x80048 is the full-rebind bit 0x80000 plus property bit 0x40 plus model
            // bit 0x8. Field id 233 sets 0x40, so the email is read again and rebound while
            // unrelated getters are skipped.
            if ((dirtyFlags & 0x80048L) != 0) {
                    if (registerViewModel != null) {
                        email = registerViewModel.getEmail();
                    }
            }
            if ((dirtyFlags & 0x80208L) != 0) {
                    if (registerViewModel != null) {
                        focusChangeListener = registerViewModel.getFocusChangeListener();
                    }
            }
            // The border depends on property bits 0x10000 and 0x20000 as well as 0x8 and 0x80000,
            // so a change to either of those field ids reads both values again.
            if ((dirtyFlags & 0xb0008L) != 0) {
                    if (registerViewModel != null) {
                        borderFocused = registerViewModel.isBorderFocused();
                        borderShown = registerViewModel.isBorderShown();
                    }
            }
            // interactive and toggleIconShown share a mask that covers bits 0x80 and 0x100, so a
            // change to either field id reads both again.
            if ((dirtyFlags & 0x80188L) != 0) {
                    if (registerViewModel != null) {
                        interactive = registerViewModel.isInteractive();
                        toggleIconShown = registerViewModel.isToggleIconShown();
                    }
            }
            // The click listener has no property bit of its own; it is read again only when the
            // whole model changes or on a full rebind.
            if ((dirtyFlags & 0x80008L) != 0) {
                    if (registerViewModel != null) {
                        clickListener = registerViewModel.getClickListener();
                    }
            }
            if ((dirtyFlags & 0x80408L) != 0) {
                    if (registerViewModel != null) {
                        editActionListener = registerViewModel.getEditActionListener();
                    }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                    if (registerViewModel != null) {
                        titleText = registerViewModel.getTitleText();
                    }
            }
            // This mask includes both 0x800 and 0x4000, so either property change reads the pair
            // passwordShown and toggleEnabled again.
            if ((dirtyFlags & 0x84808L) != 0) {
                    if (registerViewModel != null) {
                        passwordShown = registerViewModel.isPasswordShown();
                        toggleEnabled = registerViewModel.isToggleEnabled();
                    }
            }
            if ((dirtyFlags & 0x80018L) != 0) {
                    if (registerViewModel != null) {
                        signUpText = registerViewModel.getSignUpText();
                    }
            }
            if ((dirtyFlags & 0x80028L) != 0) {
                    if (registerViewModel != null) {
                        credentialText = registerViewModel.getCredentialText();
                    }
            }
            if ((dirtyFlags & 0x81008L) != 0) {
                    if (registerViewModel != null) {
                        password = registerViewModel.getPassword();
                    }
            }
            if ((dirtyFlags & 0x82008L) != 0) {
                    if (registerViewModel != null) {
                        passwordHint = registerViewModel.getPasswordHint();
                    }
            }
            if ((dirtyFlags & 0x88008L) != 0) {
                    if (registerViewModel != null) {
                        supportingText = registerViewModel.getSupportingText();
                    }
            }
        }
        // All reads happen before any view is written. Each write that uses a value read above is
        // guarded by a mask contained in the mask of that read, so it never writes a value that
        // was not just read.
        if ((dirtyFlags & 0xc0008L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 0x80008L) != 0) {
            ((RelativeLayout) this.mTopBorder).setOnClickListener(clickListener);
            this.mBackground.setOnClickListener(clickListener);
            this.mTopIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x80208L) != 0) {
            BindingAdapters.applyFocusChangeListener((RelativeLayout) this.mTopBorder, focusChangeListener);
            BindingAdapters.applyFocusChangeListener(this.mBackground, focusChangeListener);
            BindingAdapters.applyFocusChangeListener(this.mPassword, focusChangeListener);
            BindingAdapters.applyFocusChangeListener(this.mTopIcon, focusChangeListener);
        }
        if ((dirtyFlags & 0xb0008L) != 0) {
            // The arguments are passed as borderShown then borderFocused, the reverse of the order
            // in which they were read.
            BindingAdapters.applyBorderState((RelativeLayout) this.mTopBorder, borderShown, borderFocused);
        }
        // The included layout receives the sign-in model only when bit 0x1 is set or on a full
        // rebind.
        if ((dirtyFlags & 0x80001L) != 0) {
            this.mboundView0.setViewModel(signInViewModel);
        }
        if ((dirtyFlags & 0x88008L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, supportingText);
        }
        if ((dirtyFlags & 0x80108L) != 0) {
            // Both clickable and focusable follow interactive, so a background that is not
            // interactive neither reacts to taps nor takes focus.
            ViewStateAdapters.applyClickable(this.mBackground, interactive);
            this.mBackground.setFocusable(interactive);
        }
        if ((dirtyFlags & 0x80028L) != 0) {
            TextViewBindingAdapter.setText(this.mCredential, credentialText);
        }
        // These calls run only under the full-rebind bit, so field configuration and text watchers
        // are installed once per invalidateAll rather than on every property change.
        if ((dirtyFlags & 0x80000L) != 0) {
            // one-time setup on a full rebind
            TextFieldAdapters.configure(this.mEmail, true);
            TextViewBindingAdapter.setTextWatcher(this.mEmail, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, registerViewModel2EmailEmailAndroidTextAttrChanged);
            // The field icon is set once with fixed arguments and does not depend on the model.
            ValidatedInputViewModel.applyFocusIcon(this.icon, false, true);
            TextFieldAdapters.configure(this.mPassword, true);
            TextViewBindingAdapter.setTextWatcher(this.mPassword, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, registerViewModel2PasswordPasswordAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x80048L) != 0) {
            // TextViewBindingAdapter.setText leaves the view unchanged when the text is the same,
            // which stops this write and the email watcher from sending the same value back and
            // forth.
            TextViewBindingAdapter.setText(this.mEmail, email);
        }
        if ((dirtyFlags & 0x80408L) != 0) {
            BindingAdapters.applyEditorActionListener(this.mPassword, editActionListener);
        }
        if ((dirtyFlags & 0x80808L) != 0) {
            BindingAdapters.applyPasswordShown(this.mPassword, passwordShown);
        }
        if ((dirtyFlags & 0x81008L) != 0) {
            TextViewBindingAdapter.setText(this.mPassword, password);
        }
        if ((dirtyFlags & 0x82008L) != 0) {
            this.mPassword.setHint(passwordHint);
        }
        if ((dirtyFlags & 0x80018L) != 0) {
            TextViewBindingAdapter.setText(this.signUpText, signUpText);
        }
        if ((dirtyFlags & 0x80188L) != 0) {
            ValidatedInputViewModel.applyFocusIcon(this.mToggleIcon, toggleIconShown, interactive);
        }
        // The top icon reflects both whether the password is shown and whether toggling is
        // enabled.
        if ((dirtyFlags & 0x84808L) != 0) {
            BindingAdapters.applyToggleIcon(this.mTopIcon, passwordShown, toggleEnabled);
        }
        // The included layout is executed last, after it may have been given a new model above.
        executeBindingsOn(mboundView0);
    }
    // Two-way binding: pushes edited text back into the view model
    private InverseBindingListener registerViewModel2EmailEmailAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the email field's current text as a string and stores it through setEmail;
            // when no model is set, the edit is simply not stored.
            String newValue = TextViewBindingAdapter.getTextString(mEmail);
            // localize variables for thread safety
            TextFieldViewModel registerViewModel = SignInBinding4.this.registerViewModel;
            if (registerViewModel != null) {
                registerViewModel.setEmail(newValue);
            }
        }
    };
    private InverseBindingListener registerViewModel2PasswordPasswordAndroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Works like the email listener, but reads the password field and stores the value
            // through setPassword.
            String newValue = TextViewBindingAdapter.getTextString(mPassword);
            // localize variables for thread safety
            TextFieldViewModel registerViewModel = SignInBinding4.this.registerViewModel;
            if (registerViewModel != null) {
                registerViewModel.setPassword(newValue);
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: signInViewModel
        0x2L: button state
        0x4L: loginStatusViewModel
        0x8L: registerViewModel
        0x10L..0x40000L: registerViewModel properties
        0x80000L: full rebind
    */
}
