/*
 * Binds a sign-in text-field screen to three view models and two included layouts.
 * registerViewModel drives most views: labels, error and support text, the password EditText's
 * value, its enabled state, the listeners and the focus border. signInViewModel is forwarded to
 * the included privacy-policy binding and loginStatusViewModel to the included header binding.
 * Setters and property callbacks set bits in mDirtyFlags. executeBindings then reads only the
 * getters behind set bits, writes the views and runs both child bindings. Text typed into
 * passwordInput flows back into registerViewModel through inputListener.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class SignInBindingImpl4 extends SignInBinding3  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 15 slots. The root (slot 0) includes the header layout in slot 12 and the
        // privacy-policy layout in slot 13, and center_shadow is found by its id into slot 14.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0
            , new String[] {"sign_in_top_portrait_menu_header", "privacy_policy"}
            , new int[] {12, 13}
            , new int[] {R.layout.sign_in_top_portrait_menu_header, R.layout.privacy_policy});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.center_shadow, 14);
    }
    /**
     * The root and description views are held in this class rather than by the parent.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView descriptionView;

    /**
     * Child binding for the included privacy-policy layout. It receives signInViewModel, and it is
     * invalidated, checked for pending work and executed together with this binding.
     */
    @Nullable
    private final PrivacyPolicyBinding privacyPolicyBinding;
    // Writes the text typed into passwordInput back to the view model
private InverseBindingListener inputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String; if no registerViewModel is set, the
            // typed text is not stored anywhere.
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordInput);
            boolean viewModelJavaLangObjectNull = false;
            com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel viewModel = registerViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                // If the model then reports its value (id 518), bit 0x2000 is set and
                // executeBindings writes the value back into passwordInput.
                viewModel.setValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings fills the 15 slots and creates the two included child bindings in slots 12 and
     * 13.
     */
    public SignInBindingImpl4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the count of observed local field ids: 0 signInViewModel, 1 header, 2
        // loginStatusViewModel, 3 registerViewModel, matching the cases in onFieldChange. Slot 12,
        // the header binding, goes to the parent; parent slots with no view here receive null.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , null
            , (android.widget.ImageView) bindings[5]
            , (ButtonStateObservable) bindings[12]
            );
        this.errorText.setTag(null);
        this.clickArea.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyPolicyBinding = (PrivacyPolicyBinding) bindings[13];
        // Makes the privacy-policy binding a child of this one; the header gets the same call
        // further down.
        setContainedBinding(this.privacyPolicyBinding);
        this.descriptionView = (android.widget.TextView) bindings[9];
        this.descriptionView.setTag(null);
        this.container.setTag(null);
        this.signUpText.setTag(null);
        this.label.setTag(null);
        this.passwordInput.setTag(null);
        this.footerContainer.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.titleText.setTag(null);
        this.logoImage.setTag(null);
        setContainedBinding(this.header);
        setRootTag(root);
        // Full refresh on creation, so all views and both children are bound in the first pass.
        invalidateAll();
    }

    /**
     * Sets only the full-refresh bit 0x20000 and then invalidates both included bindings, so one
     * call refreshes the whole screen. 0x20000 is in every mask of executeBindings and is the only
     * bit that attaches the text watcher.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        header.invalidateAll();
        privacyPolicyBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if this binding has unconsumed bits or either child still has work, checked in that
     * order.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (privacyPolicyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts the three view-model ids; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // signInViewModel
        if (588 == variableId) {
            setSignInViewModel((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) variable);
        }
        // loginStatusViewModel
        else if (822 == variableId) {
            setLoginStatusViewModel((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) variable);
        }
        // registerViewModel
        else if (com.obratia.bravialounge.BR.registerViewModel == variableId) {
            setRegisterViewModel((com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter registers its model under its own local field id (0, 2, 3) and sets the matching
     * bit (0x1, 0x4, 0x8). A later callback from that object then reaches the right handler
     * through onFieldChange.
     */
    @Override
    public void setSignInViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel SignInViewModel) {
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
        updateRegistration(2, LoginStatusViewModel);
        this.loginStatusViewModel = LoginStatusViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(822);
        super.requestRebind();
    }
    @Override
    public void setRegisterViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel RegisterViewModel) {
        updateRegistration(3, RegisterViewModel);
        this.registerViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.registerViewModel);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to both included bindings, so they observe on the same
     * lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
            header.setLifecycleOwner(lifecycleOwner);
            privacyPolicyBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change by the local field id the object was registered under; an id outside 0 to 3
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onStateChanged((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) object, fieldId);
            case 1 :
                return onHeaderChanged((ButtonStateObservable) object, fieldId);
            case 2 :
                return onFormChanged((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) object, fieldId);
            case 3 :
                return onActionsChanged((com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) marks bit 0x1; any other id returns false and causes
     * no rebind.
     */
    private boolean onStateChanged(com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel StateViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * A whole-object change of the header marks bit 0x2; other ids are ignored.
     */
    private boolean onHeaderChanged(ButtonStateObservable Header, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFormChanged(com.obratia.bravialounge.sign_in.viewmodels.InputViewModel FormViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Each tracked property of registerViewModel owns one bit from 0x10 to 0x10000. Field id 0
     * sets 0x8, the same bit as replacing the model, which makes every registerViewModel read in
     * executeBindings run again.
     */
    private boolean onActionsChanged(com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel ActionsViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // hint
            case 162: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // placeholder
            case 235: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            // text
            case 233: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // supportText
            case 525: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // modeThreeSelected
            case 526: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // focusChangeListener
            case 458: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            // enabled
            case 527: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // focusState
            case 519: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            // editorActionListener
            case 340: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            // value
            case 518: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            // valueValid
            case 530: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            // label
            case 133: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            // errorMessage
            case 326: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so callbacks arriving during the view
        // writes set bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel signInViewModel = this.signInViewModel;
        boolean enabled = false;
        boolean valueValid = false;
        java.lang.String supportText = null;
        boolean modeThreeSelected = false;
        java.lang.String hint = null;
        android.view.View.OnClickListener clickListener = null;
        java.lang.String text = null;
        java.lang.String placeholder = null;
        android.view.View.OnFocusChangeListener focusChangeListener = null;
        java.lang.String label = null;
        android.widget.TextView.OnEditorActionListener editorActionListener = null;
        java.lang.String errorMessage = null;
        java.lang.String value = null;
        com.obratia.bravialounge.sign_in.viewmodels.InputViewModel loginStatusViewModel = this.loginStatusViewModel;
        com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel registerViewModel = this.registerViewModel;
        com.obratia.bravialounge.FocusState focusState = null;

        // 0x3fff8 spans bits 3 to 17, every bit that needs registerViewModel. Changes to
        // signInViewModel (0x1) or loginStatusViewModel (0x4) skip this block and are only
        // forwarded to the children below.
        if ((dirtyFlags & 0x3fff8L) != 0) {

                // Each read mask is 0x20000 (full refresh) | 0x8 (model replaced or whole model
                // changed) | the property's own bit; here 0x20048 adds 0x40 for text. With a null
                // model every value stays null or false.
                if ((dirtyFlags & 0x20048L) != 0 && registerViewModel != null) {
                    // read viewModel.text
                    text = registerViewModel.getText();
                }
                if ((dirtyFlags & 0x20808L) != 0 && registerViewModel != null) {
                    // read viewModel.focusState
                    focusState = registerViewModel.getFocusState();
                }
                if ((dirtyFlags & 0x20208L) != 0 && registerViewModel != null) {
                    // read viewModel.focusChangeListener
                    focusChangeListener = registerViewModel.getFocusChangeListener();
                }
                if ((dirtyFlags & 0x20028L) != 0 && registerViewModel != null) {
                    // read viewModel.placeholder
                    placeholder = registerViewModel.getPlaceholder();
                }
                if ((dirtyFlags & 0x24008L) != 0 && registerViewModel != null) {
                    // read viewModel.valueValid
                    valueValid = registerViewModel.isValueValid();
                }
                // clickListener has no bit of its own, so it is re-read only on a full refresh or
                // when the model is replaced or reports field id 0.
                if ((dirtyFlags & 0x20008L) != 0 && registerViewModel != null) {
                    // read viewModel.clickListener
                    clickListener = registerViewModel.getClickListener();
                }
                if ((dirtyFlags & 0x21008L) != 0 && registerViewModel != null) {
                    // read viewModel.editorActionListener
                    editorActionListener = registerViewModel.getEditorActionListener();
                }
                if ((dirtyFlags & 0x30008L) != 0 && registerViewModel != null) {
                    // read viewModel.errorMessage
                    errorMessage = registerViewModel.getErrorMessage();
                }
                // enabled and modeThreeSelected are read together because applyMaskedIcon needs
                // both. Example: a modeThreeSelected callback (526) sets 0x100. 0x100 & 0x20508 is
                // nonzero, so both values are read and the icon is redrawn, while 0x100 & 0x20408
                // is zero, so applyInputEnabled is skipped.
                if ((dirtyFlags & 0x20508L) != 0 && registerViewModel != null) {
                    // read viewModel.enabled
                    enabled = registerViewModel.isEnabled();
                    // read viewModel.modeThreeSelected
                    modeThreeSelected = registerViewModel.isModeThreeSelected();
                }
                if ((dirtyFlags & 0x20018L) != 0 && registerViewModel != null) {
                    // read viewModel.hint
                    hint = registerViewModel.getHint();
                }
                if ((dirtyFlags & 0x20088L) != 0 && registerViewModel != null) {
                    // read viewModel.supportText
                    supportText = registerViewModel.getSupportText();
                }
                if ((dirtyFlags & 0x22008L) != 0 && registerViewModel != null) {
                    // read viewModel.value
                    value = registerViewModel.getValue();
                }
                if ((dirtyFlags & 0x28008L) != 0 && registerViewModel != null) {
                    // read viewModel.label
                    label = registerViewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, errorMessage);
        }
        // One listener is set on the click area, the container and the logo image.
        if ((dirtyFlags & 0x20008L) != 0) {
            ((androidx.constraintlayout.widget.ConstraintLayout) this.clickArea).setOnClickListener(clickListener);
            this.container.setOnClickListener(clickListener);
            this.logoImage.setOnClickListener(clickListener);
        }
        // Forwards signInViewModel to the privacy-policy child when that model is set or on a full
        // refresh.
        if ((dirtyFlags & 0x20001L) != 0) {
            privacyPolicyBinding.setViewModel(signInViewModel);
        }
        if ((dirtyFlags & 0x28008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionView, label);
        }
        // valueValid controls both the container's enabled state and whether it can take focus.
        if ((dirtyFlags & 0x24008L) != 0) {
            com.obratia.bravialounge.viewmodels.SignInViewModel.setEnabled(this.container, valueValid);
            this.container.setFocusable(valueValid);
        }
        // One focus listener is shared by the container, the input and the logo image.
        if ((dirtyFlags & 0x20208L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.container, focusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.passwordInput, focusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.logoImage, focusChangeListener);
        }
        if ((dirtyFlags & 0x20018L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signUpText, hint);
        }
        if ((dirtyFlags & 0x20048L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
        }
        if ((dirtyFlags & 0x21008L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyEditorActionListener(this.passwordInput, editorActionListener);
        }
        if ((dirtyFlags & 0x20408L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyInputEnabled(this.passwordInput, enabled);
        }
        // Writes the model's value into passwordInput; together with inputListener this gives the
        // field two-way text binding.
        if ((dirtyFlags & 0x22008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, value);
        }
        // The watcher carrying inputListener is attached only when bit 0x20000 is set, which
        // happens through invalidateAll, not on ordinary value changes.
        if ((dirtyFlags & 0x20000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputListener);
        }
        if ((dirtyFlags & 0x20808L) != 0) {
            com.obratia.bravialounge.viewmodels.SignInViewModel.setBorderState(this.footerContainer, focusState);
        }
        if ((dirtyFlags & 0x20088L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPasswordText, supportText);
        }
        if ((dirtyFlags & 0x20028L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, placeholder);
        }
        if ((dirtyFlags & 0x20508L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.logoImage, enabled, modeThreeSelected);
        }
        // Forwards loginStatusViewModel to the header child when it is set or on a full refresh.
        if ((dirtyFlags & 0x20004L) != 0) {
            header.setViewModel(loginStatusViewModel);
        }
        // The children run after this binding has handed them their view models, so they bind the
        // new models in the same pass.
        executeBindingsOn(header);
        executeBindingsOn(privacyPolicyBinding);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x20000.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): signInViewModel
        flag 1 (0x2L): header
        flag 2 (0x4L): loginStatusViewModel
        flag 3 (0x8L): registerViewModel
        flag 4 (0x10L): registerViewModel.hint
        flag 5 (0x20L): registerViewModel.placeholder
        flag 6 (0x40L): registerViewModel.text
        flag 7 (0x80L): registerViewModel.supportText
        flag 8 (0x100L): registerViewModel.modeThreeSelected
        flag 9 (0x200L): registerViewModel.focusChangeListener
        flag 10 (0x400L): registerViewModel.enabled
        flag 11 (0x800L): registerViewModel.focusState
        flag 12 (0x1000L): registerViewModel.editorActionListener
        flag 13 (0x2000L): registerViewModel.value
        flag 14 (0x4000L): registerViewModel.valueValid
        flag 15 (0x8000L): registerViewModel.label
        flag 16 (0x10000L): registerViewModel.errorMessage
        flag 17 (0x20000L): null
    flag mapping end*/
}
