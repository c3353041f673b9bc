/*
 * Connects a sign-in form layout to three view models and pushes their values into its text views,
 * layouts, listeners and two included bindings. Setters and property callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes a snapshot of those bits, reads
 * just the getters whose bits are set and writes just the views that depend on them. Bit 0x20000
 * stands for a full refresh and is part of every mask, so invalidateAll refreshes everything. The
 * email field is two-way: text typed into it flows back through inputTextListener to the
 * password-field view model.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.FocusState;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.PasswordFieldViewModel;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.EditTextBindingAdapters;

public class SignInBindingImpl2 extends SignInFormBinding3 {

    /**
     * Records two included layouts whose root views sit inside the view at binding index 0, at
     * indices 13 and 14 of the 19-slot bindings array that mapBindings fills.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, new String[]{"sign_in_top_portrait_menu_header","privacy_policy"},
            new int[]{13,14}, new int[]{R.layout.sign_in_top_portrait_menu_header,R.layout.privacy_policy});
        // Views that are located only by resource id, at indices 15 to 18; no expression writes to
        // them, and they are only handed to the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_login, 15);
        sViewsWithIds.put(R.id.svProgressBar, 16);
        sViewsWithIds.put(R.id.login_portrait_anchor, 17);
        sViewsWithIds.put(R.id.login_portrait_background_view, 18);
    }

    /**
     * Inverse side of the two-way email binding, installed on emailInput by the full-refresh
     * branch of executeBindings; each text change copies the current string into the view model,
     * so typed input reaches it without a rebind.
     */
    private InverseBindingListener inputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of forgotPasswordViewModel.getInputText()
            //         is forgotPasswordViewModel.setInputText(inputTextValue)
            String inputTextValue = TextViewBindingAdapter.getTextString(emailInput);
            // localize variables for thread safety
            PasswordFieldViewModel viewModel = forgotPasswordViewModel;
            boolean viewModelJavaLangObjectNull = false;

            // With no password-field view model set, the typed text is not stored anywhere.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setInputText(((String) (inputTextValue)));
            }
        }
    };
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;

    /**
     * Resolves the 19 binding slots from the inflated root, using the tables above, before the
     * private constructor casts them.
     */
    public SignInBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots, matching local field ids 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , null
            , (ConstraintLayout) bindings[15]
            , (ConstraintLayout) bindings[6]
            , (TextView) bindings[1]
            , (EditText) bindings[4]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[10]
            , (TextView) bindings[2]
            , null
            , (View) bindings[17]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[18]
            , null
            , (TextView) bindings[12]
            , (TextView) bindings[9]
            , (View) bindings[8]
            , (PrivacyPolicyBinding) bindings[14]
            , (View) bindings[16]
            , (ButtonStateObservable) bindings[13]
            );
        // Clears the tags that mapBindings used to find these views, so the tags no longer refer
        // to binding slots.
        this.passwordLayout.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.emailInput.setTag(null);
        this.submitLayout.setTag(null);
        this.titleText.setTag(null);
        this.descriptionText.setTag(null);
        this.contentLayout.setTag(null);
        this.signUpText.setTag(null);
        this.helpText.setTag(null);
        this.backgroundView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The name suffix and the array index differ here: this field holds slot 5, and the next
        // one holds slot 7.
        this.mboundView10 = (TextView) bindings[5];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[7];
        this.mboundView11.setTag(null);
        // Registers the two included bindings as children of this binding.
        setContainedBinding(this.toolbarBinding);
        setContainedBinding(this.loadingBinding);
        setRootTag(root);
        // Runs last, after every view field is assigned, so that the first pass of executeBindings
        // finds no null views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: any pending per-property bits are replaced by the
                // single full-refresh bit, which every mask in executeBindings already includes.
                mDirtyFlags = 0x20000L;
        }
        // The included bindings keep their own flags, so they have to be invalidated separately.
        loadingBinding.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending work counts if this binding or either included binding still has dirty
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingBinding.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the owner to the included bindings as well, so that they observe through the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingBinding.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this binding does not hold, which lets the caller know the
        // variable was ignored; a value of the wrong type fails the cast with a
        // ClassCastException.
        boolean variableSet = true;
        // variableId values are BR variable ids
        if (588 == variableId) {
            setSignInViewModel((AccountHelpViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.signUpViewModel == variableId) {
            setSignUpViewModel((InputViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.forgotPasswordViewModel == variableId) {
            setForgotPasswordViewModel((PasswordFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInViewModel(@Nullable AccountHelpViewModel ViewModel) {
        // Registration comes first, so later property changes on this object reach onFieldChange
        // as local field 0; passing null removes the previous listener.
        updateRegistration(0, ViewModel);
        this.signInViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is tested only by the 0x20001 mask, which rebinds the toolbar include.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(588);
        super.requestRebind();
    }
    @Override
    public void setSignUpViewModel(@Nullable InputViewModel ViewModel) {
        // Observed as local field 3; bit 0x8 only feeds the loading include through the 0x20008
        // mask.
        updateRegistration(3, ViewModel);
        this.signUpViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.signUpViewModel);
        super.requestRebind();
    }
    @Override
    public void setForgotPasswordViewModel(@Nullable PasswordFieldViewModel ForgotPasswordViewModel) {
        // Observed as local field 4; bit 0x10 is in every mask that reads this view model, so
        // replacing it refreshes all of its values.
        updateRegistration(4, ForgotPasswordViewModel);
        this.forgotPasswordViewModel = ForgotPasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.forgotPasswordViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given at registration. A true result marks the binding
        // dirty and schedules a rebind; any unlisted slot returns false and is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInViewModel((AccountHelpViewModel) object, fieldId);
            case 1 :
                return onChangeToolbarBinding((PrivacyPolicyBinding) object, fieldId);
            case 2 :
                return onChangeLoadingBinding((ButtonStateObservable) object, fieldId);
            case 3 :
                return onChangeSignUpViewModel((InputViewModel) object, fieldId);
            case 4 :
                return onChangeForgotPasswordViewModel((PasswordFieldViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInViewModel(AccountHelpViewModel SignInViewModel, int fieldId) {
        // Only property id 0, which stands for the whole object, matters here; changes to single
        // properties of this view model cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbarBinding(PrivacyPolicyBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingBinding(ButtonStateObservable LoadingBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSignUpViewModel(InputViewModel SignUpViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    // fieldId values are BR property ids; each maps to its own dirty flag
    private boolean onChangeForgotPasswordViewModel(PasswordFieldViewModel PasswordFieldViewModel, int fieldId) {
        // Each property id sets one bit, which the masks in executeBindings map to one getter: 162
        // forgotPasswordText, 242 description, 237 focusState, 340 editor action listener, 458
        // focus change listener, 233 inputText, 238 message, 133 buttonText, 244 buttonEnabled,
        // 326 helpText, 84 title, 297 signUpText. The click listener has no bit of its own and
        // only refreshes on 0x10 or 0x20000.
        if (fieldId == 0) {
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
        else if (fieldId == 242) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 340) {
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
        else if (fieldId == 233) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 238) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 244) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 326) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 297) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so any change made while views are
        // updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works from local copies, so a setter that runs on another thread during this pass cannot
        // change which objects are read.
        AccountHelpViewModel signInViewModel = this.signInViewModel;
        InputViewModel signUpViewModel = this.signUpViewModel;
        PasswordFieldViewModel forgotPasswordViewModel = this.forgotPasswordViewModel;
        // These defaults are what the views receive when the view model is null, so removing it
        // clears the bound text and listeners and disables the layout.
        String inputText = null;
        String message = null;
        View.OnFocusChangeListener onFocusChangeListener = null;
        String signUpTextValue = null;
        boolean buttonEnabled = false;
        View.OnClickListener onClickListener = null;
        TextView.OnEditorActionListener onEditorActionListener = null;
        String helpTextValue = null;
        String forgotPasswordTextValue = null;
        FocusState focusState = null;
        String description = null;
        String title = null;
        String buttonText = null;

        // Mask 0x3fff0 covers bit 0x10, every per-property bit and 0x20000, so the getters run
        // only when something about the password-field view model changed.
        if ((dirtyFlags & 0x3fff0L) != 0) {
            // Example: after property id 233 fires, dirtyFlags is 0x400; 0x400 & 0x20410 is
            // nonzero, so only inputText is read, and the other masks, such as 0x20810, give zero.
            if ((dirtyFlags & 0x20410L) != 0 && forgotPasswordViewModel != null) {
                inputText = forgotPasswordViewModel.getInputText();
            }
            if ((dirtyFlags & 0x20810L) != 0 && forgotPasswordViewModel != null) {
                message = forgotPasswordViewModel.getMessage();
            }
            if ((dirtyFlags & 0x20210L) != 0 && forgotPasswordViewModel != null) {
                onFocusChangeListener = forgotPasswordViewModel.getOnFocusChangeListener();
            }
            if ((dirtyFlags & 0x30010L) != 0 && forgotPasswordViewModel != null) {
                signUpTextValue = forgotPasswordViewModel.getSignUpText();
            }
            if ((dirtyFlags & 0x22010L) != 0 && forgotPasswordViewModel != null) {
                buttonEnabled = forgotPasswordViewModel.isButtonEnabled();
            }
            if ((dirtyFlags & 0x20010L) != 0 && forgotPasswordViewModel != null) {
                onClickListener = forgotPasswordViewModel.getOnClickListener();
            }
            if ((dirtyFlags & 0x20110L) != 0 && forgotPasswordViewModel != null) {
                onEditorActionListener = forgotPasswordViewModel.getOnEditorActionListener();
            }
            if ((dirtyFlags & 0x24010L) != 0 && forgotPasswordViewModel != null) {
                helpTextValue = forgotPasswordViewModel.getHelpText();
            }
            if ((dirtyFlags & 0x20030L) != 0 && forgotPasswordViewModel != null) {
                forgotPasswordTextValue = forgotPasswordViewModel.getForgotPasswordText();
            }
            if ((dirtyFlags & 0x20090L) != 0 && forgotPasswordViewModel != null) {
                focusState = forgotPasswordViewModel.getFocusState();
            }
            if ((dirtyFlags & 0x20050L) != 0 && forgotPasswordViewModel != null) {
                description = forgotPasswordViewModel.getDescription();
            }
            if ((dirtyFlags & 0x28010L) != 0 && forgotPasswordViewModel != null) {
                title = forgotPasswordViewModel.getTitle();
            }
            if ((dirtyFlags & 0x21010L) != 0 && forgotPasswordViewModel != null) {
                buttonText = forgotPasswordViewModel.getButtonText();
            }
        }
        // Each write below uses the same mask as the read that fills its value, so a view is
        // touched only if its value was read in this pass.
        if ((dirtyFlags & 0x22010L) != 0) {
            BindingAdapters.setEnabled(this.passwordLayout, buttonEnabled);
        }
        // One click listener is shared by the password layout, the content layout and the
        // background view.
        if ((dirtyFlags & 0x20010L) != 0) {
            this.passwordLayout.setOnClickListener(onClickListener);
            this.contentLayout.setOnClickListener(onClickListener);
            ((ConstraintLayout) this.backgroundView).setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x21010L) != 0) {
            // The button text doubles as the accessibility description of the password layout.
            AccessibilityDescriptions.setContentDescription(this.passwordLayout, buttonText, true);
            TextViewBindingAdapter.setText(this.mboundView11, buttonText);
        }
        if ((dirtyFlags & 0x20030L) != 0) {
            TextViewBindingAdapter.setText(this.forgotPasswordText, forgotPasswordTextValue);
        }
        if ((dirtyFlags & 0x20110L) != 0) {
            EditTextBindingAdapters.setOnEditorActionListener(this.emailInput, onEditorActionListener);
        }
        if ((dirtyFlags & 0x20210L) != 0) {
            EditTextBindingAdapters.setOnFocusChangeListener(this.emailInput, onFocusChangeListener);
        }
        if ((dirtyFlags & 0x20410L) != 0) {
            // Setting the text here also fires the text watcher, which writes the same string back
            // to the view model.
            TextViewBindingAdapter.setText(this.emailInput, inputText);
        }
        // Runs only on a full refresh, and comes before the focus-state write below. Since 0x20000
        // also matches 0x20090, that write then replaces FOCUSED with the view model's state, or
        // with null if no view model is set.
        if ((dirtyFlags & 0x20000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, inputTextListener);
            BindingAdapters.setFocusState(this.submitLayout, FocusState.FOCUSED);
        }
        if ((dirtyFlags & 0x20050L) != 0) {
            // The description text also becomes the accessibility description of the email field.
            AccessibilityDescriptions.setContentDescription(this.emailInput, description, false);
            TextViewBindingAdapter.setText(this.descriptionText, description);
        }
        if ((dirtyFlags & 0x20090L) != 0) {
            BindingAdapters.setFocusState(this.submitLayout, focusState);
        }
        if ((dirtyFlags & 0x28010L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            TextViewBindingAdapter.setText(this.signUpText, signUpTextValue);
        }
        if ((dirtyFlags & 0x24010L) != 0) {
            TextViewBindingAdapter.setText(this.helpText, helpTextValue);
        }
        if ((dirtyFlags & 0x20810L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView10, message);
        }
        // The included bindings get their view models here, before executeBindingsOn runs them, so
        // they bind against the current objects.
        if ((dirtyFlags & 0x20001L) != 0) {
            this.toolbarBinding.setViewModel(signInViewModel);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            this.loadingBinding.setViewModel(signUpViewModel);
        }
        // Runs any pending bindings of the includes synchronously, so that the whole form is
        // updated in one pass.
        executeBindingsOn(this.loadingBinding);
        executeBindingsOn(this.toolbarBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
