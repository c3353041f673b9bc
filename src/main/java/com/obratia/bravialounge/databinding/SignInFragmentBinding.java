/*
 * Binds three view models to a sign-in screen layout and its two included child layouts, keeping
 * the views and the view models in step. Each setter and each observed property change sets a bit
 * in a shared 64-bit dirty mask and asks for a rebind. executeBindings then takes a snapshot of
 * that mask and refreshes only the views whose bits are set. Two text fields also write their
 * typed text back into the BirthDateViewModel through inverse listeners. The root binding forwards
 * invalidation, lifecycle owner and pending-binding checks to the two included bindings, and it
 * runs their bindings after its own.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

/**
 * Holds 13 view slots from the layout and 4 observable slots: loginViewModel in slot 0, the header
 * binding in slot 1, registerViewModel in slot 2 and signInViewModel in slot 3.
 */
public class SignInFragmentBinding extends SignInFormBinding  {

    /**
     * Tells mapBindings that the view at slot 0 includes two layouts, which land in slots 10 and
     * 11 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 13 must match the count passed to mapBindings in the public constructor, or
        // slots 10 to 12 would not exist.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0,
            new String[] {"sign_in_top_portrait_menu_header", "privacy_policy"},
            new int[] {10, 11},
            new int[] {com.obratia.bravialounge.R.layout.sign_in_top_portrait_menu_header,
                    com.obratia.bravialounge.R.layout.privacy_policy});
        // Lets mapBindings find the spacer by its view id instead of by a tag, and put it in slot
        // 12.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.bravialounge.R.id.spacer, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The binding of the included layout from slot 11, owned by this binding, which forwards every
     * invalidate, lifecycle and execute call to it.
     */
    @Nullable
    private final com.obratia.bravialounge.databinding.PrivacyPolicyBinding privacyPolicyBinding;
    @NonNull
    private final android.widget.TextView titleText4;
    // listeners
    private InverseBindingListener firstInputListener = new InverseBindingListener() {
        // Fires when emailField's text changes and copies the text into
        // signInViewModel.setMonthText, so typing into the field updates the month value in the
        // view model.
        @Override
        public void onChange() {
            // Inverse of signInViewModel.monthText
            //         is signInViewModel.setMonthText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailField);
            // localize variables for thread safety
            // signInViewModel != null
            boolean signInViewModelJavaLangObjectNull = false;
            // signInViewModel
            com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel signInViewModel = SignInFragmentBinding.this.signInViewModel;

            // With no view model set, the typed text is dropped and goes nowhere.
            signInViewModelJavaLangObjectNull = (signInViewModel) != (null);
            if (signInViewModelJavaLangObjectNull) {

                signInViewModel.setMonthText(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same two-way path as the first listener, but it copies passwordField's text into
     * signInViewModel.setYearText.
     */
    private InverseBindingListener secondInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of signInViewModel.yearText
            //         is signInViewModel.setYearText((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(passwordField);
            // localize variables for thread safety
            // signInViewModel
            com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel signInViewModel = SignInFragmentBinding.this.signInViewModel;
            // signInViewModel != null
            boolean signInViewModelJavaLangObjectNull = false;

            signInViewModelJavaLangObjectNull = (signInViewModel) != (null);
            if (signInViewModelJavaLangObjectNull) {

                signInViewModel.setYearText(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * Walks the inflated view tree once, filling a 13-element array where each view sits at its
     * slot number, and hands it to the private constructor.
     */
    public SignInFragmentBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SignInFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable slots, matching cases 0 to 3 in onFieldChange; the
        // null arguments are superclass views that this layout variant does not have.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , null
            , (android.view.View) bindings[12]
            , (android.widget.TextView) bindings[2]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , null
            , (com.obratia.bravialounge.databinding.SignInTopPortraitMenuHeaderBinding) bindings[10]
            );
        // The tags were only needed to locate views during mapping, so they are cleared to leave
        // the views' tag free.
        this.containerLayout.setTag(null);
        this.emailField.setTag(null);
        this.passwordField.setTag(null);
        this.formLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.footerText.setTag(null);
        this.socialLayout.setTag(null);
        // Slot 0 is the root ConstraintLayout, kept here because the superclass has no field for
        // it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.privacyPolicyBinding = (com.obratia.bravialounge.databinding.PrivacyPolicyBinding) bindings[11];
        // Registers the included binding as a child, so it is tied to this binding's life.
        setContainedBinding(this.privacyPolicyBinding);
        this.titleText4 = (android.widget.TextView) bindings[9];
        this.titleText4.setTag(null);
        setContainedBinding(this.errorBanner);
        // Links the root view to this binding, so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Starts the first pass, so every view is filled from its initial values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the whole mask with the full-refresh bit 0x40000 rather than
                // OR-ing it in; every mask in executeBindings includes that bit, so every read,
                // view update and watcher attachment runs on the next pass.
                mDirtyFlags = 0x40000L;
        }
        // The child bindings keep their own dirty masks, so they must be invalidated separately to
        // refresh as well.
        errorBanner.invalidateAll();
        privacyPolicyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The check is done under the same lock the setters and onFieldChange use, so it sees
            // their latest bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts too, because executeBindings runs both
        // children.
        if (errorBanner.hasPendingBindings()) {
            return true;
        }
        if (privacyPolicyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // that the variable was not applied.
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.loginViewModel == variableId) {
            setLoginViewModel((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.registerViewModel == variableId) {
            setRegisterViewModel((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.signInViewModel == variableId) {
            setSignInViewModel((com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoginViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel LoginViewModel) {
        // Moves the property-change subscription in slot 0 to the new object, so its changes
        // arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, LoginViewModel);
        this.loginViewModel = LoginViewModel;
        synchronized(this) {
            // Bit 0x1 is read only by the 0x40001 check, which passes loginViewModel on to the
            // privacy-policy child.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding itself, then schedules executeBindings rather than
        // updating views right away.
        notifyPropertyChanged(com.obratia.bravialounge.BR.loginViewModel);
        super.requestRebind();
    }
    @Override
    public void setRegisterViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.InputViewModel RegisterViewModel) {
        // Slot 2 and bit 0x4 feed only the 0x40004 check, which passes registerViewModel to
        // errorBanner.
        updateRegistration(2, RegisterViewModel);
        this.registerViewModel = RegisterViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.registerViewModel);
        super.requestRebind();
    }
    @Override
    public void setSignInViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel SignInViewModel) {
        // Slot 3 and bit 0x8 belong to signInViewModel; 0x8 is part of every mask that reads from
        // it, so replacing the view model refreshes all of its views.
        updateRegistration(3, SignInViewModel);
        this.signInViewModel = SignInViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Both children must get the same owner, or their lifecycle-aware observers would not
        // follow the screen.
        super.setLifecycleOwner(lifecycleOwner);
        errorBanner.setLifecycleOwner(lifecycleOwner);
        privacyPolicyBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; for a slot not listed here,
        // false means no rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeSignInState((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) object, fieldId);
            case 1 :
                return onChangeHeaderState((com.obratia.bravialounge.databinding.SignInTopPortraitMenuHeaderBinding) object, fieldId);
            case 2 :
                return onChangeFormState((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) object, fieldId);
            case 3 :
                return onChangeViewModel((com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSignInState(com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel SignInState, int fieldId) {
        // Property id 0 means that all properties changed, so the whole object is treated as
        // dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderState(com.obratia.bravialounge.databinding.SignInTopPortraitMenuHeaderBinding HeaderState, int fieldId) {
        // Bit 0x2 is set for the header binding in slot 1, which is not among the setters here.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFormState(com.obratia.bravialounge.sign_in.viewmodels.InputViewModel FormState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    // Each observed property id of the view model marks its own dirty flag.
    private boolean onChangeViewModel(com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel ViewModel, int fieldId) {
        // Id 0 marks the whole view model through 0x8, which every signInViewModel mask contains;
        // each id below sets one narrower bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 66) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 458) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 67) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock, so a change that arrives while views are
        // updating sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // signInViewModel.getYearText()
        java.lang.String signInViewModelYearTextGetValue = null;
        // signInViewModel.isDateErrorShown()
        boolean isDateErrorShown = false;
        // signInViewModel.getOnFocusChangeListener()
        android.view.View.OnFocusChangeListener signInViewModelOnFocusChangeListener = null;
        // signInViewModel.getYearState()
        com.obratia.bravialounge.FocusState signInViewModelYearState = null;
        // signInViewModel.getFullDate()
        java.lang.String signInViewModelGetFullDate = null;
        // formState
        com.obratia.bravialounge.sign_in.viewmodels.InputViewModel formState = this.registerViewModel;
        // signInViewModel
        com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel signInViewModel = this.signInViewModel;
        // signInViewModel.isMonthInvalid()
        boolean isMonthInvalid = false;
        // signInState
        com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel signInState = this.loginViewModel;
        // signInViewModel.getStatusText()
        java.lang.String signInViewModelGetStatusText = null;
        // signInViewModel.getOnClickListener()
        android.view.View.OnClickListener signInViewModelOnClickListener = null;
        // isDateComplete || isMonthInvalid ? View.VISIBLE : View.GONE
        int isMonthInvalidViewVISIBLEViewGONE = 0;
        // isDateComplete || isMonthInvalid
        boolean isDateCompleteOrIsMonthInvalid = false;
        // signInViewModel.getMonthText()
        java.lang.String signInViewModelGetMonthText = null;
        // signInViewModel.getFooterText()
        java.lang.String signInViewModelFooterText = null;
        // signInViewModel.getSubtitleText()
        java.lang.String signInViewModelSubtitleText = null;
        // signInViewModel.getInputText()
        java.lang.String signInViewModelGetInputText = null;
        // signInViewModel.isDateComplete()
        boolean signInViewModelIsDateComplete = false;
        // signInViewModel.getMonthState()
        com.obratia.bravialounge.FocusState signInViewModelGetMonthState = null;
        // signInViewModel.getLabelText()
        java.lang.String signInViewModelGetLabelText = null;

        // 0x7fff8 covers bits 0x8 through 0x40000, that is, signInViewModel being replaced, any of
        // its observed properties, or a full refresh; when none is set, every getter call is
        // skipped.
        if (((dirtyFlags & 0x7fff8L) != 0)) {


            // Each getter runs only when its own bit, 0x8 or 0x40000 is set; with a null view
            // model the local keeps its default of null or false, and that default is pushed to
            // the view.
            if (((dirtyFlags & 0x41008L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getYearText()
                        signInViewModelYearTextGetValue = signInViewModel.getYearText();
                    }
            }
            if (((dirtyFlags & 0x40088L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getOnFocusChangeListener()
                        signInViewModelOnFocusChangeListener = signInViewModel.getOnFocusChangeListener();
                    }
            }
            if (((dirtyFlags & 0x40408L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getYearState()
                        signInViewModelYearState = signInViewModel.getYearState();
                    }
            }
            if (((dirtyFlags & 0x40108L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getFullDate()
                        signInViewModelGetFullDate = signInViewModel.getFullDate();
                    }
            }
            if (((dirtyFlags & 0x40808L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getStatusText()
                        signInViewModelGetStatusText = signInViewModel.getStatusText();
                    }
            }
            if (((dirtyFlags & 0x40008L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getOnClickListener()
                        signInViewModelOnClickListener = signInViewModel.getOnClickListener();
                    }
            }
            if (((dirtyFlags & 0x50008L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.isDateErrorShown()
                        isDateErrorShown = signInViewModel.isDateErrorShown();
                    }
            }
            if (((dirtyFlags & 0x40018L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getInputText()
                        signInViewModelGetInputText = signInViewModel.getInputText();
                    }
            }
            if (((dirtyFlags & 0x40208L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getMonthText()
                        signInViewModelGetMonthText = signInViewModel.getMonthText();
                    }
            }
            if (((dirtyFlags & 0x40048L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getMonthState()
                        signInViewModelGetMonthState = signInViewModel.getMonthState();
                    }
            }
            // Bits 0x400000 and 0x200000 sit above the stored range and live only in this local
            // copy, to record which branch was taken.
            if (((dirtyFlags & 0x4c008L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.isDateComplete()
                        signInViewModelIsDateComplete = signInViewModel.isDateComplete();
                    }
                    // isMonthInvalid is only read when the date is not complete
                    if (signInViewModelIsDateComplete) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            // Only when the date is not complete is 0x200000 set, so
                            // isMonthInvalid is never called when isDateComplete is true.
                            dirtyFlags |= 0x200000L;
                    }
            }
            if (((dirtyFlags & 0x42008L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getFooterText()
                        signInViewModelFooterText = signInViewModel.getFooterText();
                    }
            }
            if (((dirtyFlags & 0x40028L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getSubtitleText()
                        signInViewModelSubtitleText = signInViewModel.getSubtitleText();
                    }
            }
            if (((dirtyFlags & 0x60008L) != 0)) {

                    if (signInViewModel != null) {
                        // read signInViewModel.getLabelText()
                        signInViewModelGetLabelText = signInViewModel.getLabelText();
                    }
            }
        }
        // This check lies outside the outer guard because 0x200000 can only have been set inside
        // it.
        if (((dirtyFlags & 0x200000L) != 0)) {

                if (signInViewModel != null) {
                    // read signInViewModel.isMonthInvalid()
                    isMonthInvalid = signInViewModel.isMonthInvalid();
                }
        }
        if (((dirtyFlags & 0x4c008L) != 0)) {

                // read isDateComplete ? true : isMonthInvalid
                isDateCompleteOrIsMonthInvalid = ((signInViewModelIsDateComplete) ? (true) : (isMonthInvalid));
                if (isDateCompleteOrIsMonthInvalid) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
                // read isDateComplete || isMonthInvalid ? View.VISIBLE : View.GONE
                isMonthInvalidViewVISIBLEViewGONE = ((isDateCompleteOrIsMonthInvalid) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if (((dirtyFlags & 0x40048L) != 0)) {

            // Month border state goes to containerLayout, and year border state goes to
            // socialLayout further down.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyBorderState(this.containerLayout, signInViewModelGetMonthState);
        }
        if (((dirtyFlags & 0x40088L) != 0)) {

            // One listener object from the view model is shared by all three views.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.emailField, signInViewModelOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.passwordField, signInViewModelOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.formLayout, signInViewModelOnFocusChangeListener);
        }
        if (((dirtyFlags & 0x40108L) != 0)) {

            // emailField's hint comes from getFullDate and its text from getMonthText, under
            // separate bits, so one can change without rewriting the other.
            this.emailField.setHint(signInViewModelGetFullDate);
        }
        if (((dirtyFlags & 0x40208L) != 0)) {

            // TextViewBindingAdapter.setText leaves the view alone when the text already matches,
            // so the watcher's write back into the view model does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailField, signInViewModelGetMonthText);
        }
        if (((dirtyFlags & 0x40000L) != 0)) {

            // Text watchers are attached only on a full invalidation (bit 0x40000), not when the
            // view model is replaced. Each listener reads this.signInViewModel when it fires, so it
            // follows a new view model without being attached again.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstInputListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, secondInputListener);
        }
        if (((dirtyFlags & 0x40808L) != 0)) {

            this.passwordField.setHint(signInViewModelGetStatusText);
        }
        if (((dirtyFlags & 0x41008L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordField, signInViewModelYearTextGetValue);
        }
        if (((dirtyFlags & 0x50008L) != 0)) {

            // The isDateErrorShown flag is passed to a static helper together with formLayout.
            com.obratia.bravialounge.viewmodels.SignInViewModel.setEnabled(this.formLayout, isDateErrorShown);
        }
        if (((dirtyFlags & 0x40008L) != 0)) {

            // The click listener has no property bit of its own, so it is replaced only when the
            // view model is replaced or on a full refresh.
            this.formLayout.setOnClickListener(signInViewModelOnClickListener);
        }
        if (((dirtyFlags & 0x40018L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, signInViewModelGetInputText);
        }
        if (((dirtyFlags & 0x40028L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, signInViewModelSubtitleText);
        }
        if (((dirtyFlags & 0x42008L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, signInViewModelFooterText);
        }
        if (((dirtyFlags & 0x4c008L) != 0)) {

            // footerText gets its text from getFooterText and its visibility from the date check,
            // each under its own mask.
            this.footerText.setVisibility(isMonthInvalidViewVISIBLEViewGONE);
        }
        if (((dirtyFlags & 0x40408L) != 0)) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyBorderState(this.socialLayout, signInViewModelYearState);
        }
        // loginViewModel goes to the privacy-policy child as its view model; that child reacts to
        // its own changes.
        if (((dirtyFlags & 0x40001L) != 0)) {

            this.privacyPolicyBinding.setViewModel(signInState);
        }
        if (((dirtyFlags & 0x60008L) != 0)) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText4, signInViewModelGetLabelText);
        }
        // registerViewModel goes to errorBanner in the same way.
        if (((dirtyFlags & 0x40004L) != 0)) {

            this.errorBanner.setViewModel(formState);
        }
        // The children run last, so the view models set on them just above are applied in this
        // same pass.
        executeBindingsOn(errorBanner);
        executeBindingsOn(privacyPolicyBinding);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
