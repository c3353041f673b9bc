/*
 * Binds a ResetPasswordActivityViewModel to the thirteen views of a reset-password layout and
 * keeps them in sync in both directions. Setting the view model registers it as the one observed
 * field. Each property change reported through onFieldChange sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings takes a snapshot of those bits, clears them, and calls only
 * the view model getters whose bits are set. It then pushes those values into texts, visibilities,
 * the enabled state, backgrounds and masking. Typing in the password field flows back into
 * setPassword through an inverse listener, and click and focus events reach the view model through
 * two reusable listener stubs.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityResetPasswordBindingPortImpl extends ActivityResetPasswordBinding  {

    /**
     * Null for both tells mapBindings that there are no included layouts and no extra id-only
     * views to collect, so all 13 slots come from the bound views alone.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    /**
     * Both cached listener stubs are created on the first bind that has a non-null view model.
     * Later binds re-point them with setValue instead of allocating new ones.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener resetPasswordPasswordandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings installs, after each edit of the
        // password field. It copies the field's current text into the view model, which is the
        // reverse half of the password binding.
        @Override
        public void onChange() {
            // Inverse of viewModel.password
            //         is viewModel.setPassword(((java.lang.String) callbackArg_0))
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(resetPasswordPassword);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull4 = (viewModel) != (null);
            // With no view model set, the typed text is kept nowhere but the EditText. Once a view
            // model arrives, bit 0x1 makes the next pass overwrite the field with getPassword().
            if (viewModelJavaLangObjectNull4) {


                viewModel.setPassword(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    public ActivityResetPasswordBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of 13 slots. Slot 0 is the root ConstraintLayout, and slots
        // 1 to 12 are handed to the superclass fields in the fixed order below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields. Only the view model, at local field 0,
        // is observed, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding markers that mapBindings used to locate each view, leaving every
        // view's tag unset.
        this.mboundView0.setTag(null);
        this.resetPasswordBreadcrumb.setTag(null);
        this.resetPasswordBreadcrumbText.setTag(null);
        this.resetPasswordButton.setTag(null);
        this.resetPasswordButtonText.setTag(null);
        this.resetPasswordEmailAddress.setTag(null);
        this.resetPasswordEmailBackground.setTag(null);
        this.resetPasswordHeader.setTag(null);
        this.resetPasswordPassword.setTag(null);
        this.resetPasswordPasswordBackground.setTag(null);
        this.resetPasswordPasswordErrorMessage.setTag(null);
        this.resetPasswordPasswordHeader.setTag(null);
        this.resetPasswordVisibilityIcon.setTag(null);
        // Links the root view to this binding so the binding can later be found from the view.
        setRootTag(root);
        // Sets only bit 0x8000. Every read and write mask in executeBindings includes that bit, so
        // the first pass pushes every value and also installs the password text watcher, which is
        // gated on 0x8000 alone.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x8000 on its own already forces every
                // branch in executeBindings and any other bits would add nothing.
                mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set. This includes the initial -1 value and the 0x8000 from
            // invalidateAll until executeBindings clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the view model variable, id BR.viewModel per the comment below, is accepted. Any other id
        // returns false and changes nothing.
        boolean variableSet = true;
        // viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel ViewModel) {
        // Registers this binding as a listener on the new view model under local field 0 and drops
        // the registration on the old one, so later property notifications arrive in
        // onFieldChange. A null view model only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every per-property mask, so replacing the view model refreshes
            // all views and listeners. It does not reinstall the text watcher, which needs 0x8000.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the view model registered in setViewModel, is the only one. Any other id
        // reports no change and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised fieldId sets exactly one dirty bit and returns true so the caller schedules
     * a rebind; fieldId 0 means the whole view model changed and sets 0x1, which every read mask
     * covers. Example: a passwordErrorText change (352) sets 0x800, and of the per-property blocks
     * only the two using mask 0x8801 match, so getPasswordErrorText is reread and the error
     * message text is reset while all other views are left untouched.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel viewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // breadcrumbText
        if (fieldId == 56) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // header
        if (fieldId == 208) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // emailBackgroundState
        if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // emailAddress
        if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // passwordHeader
        if (fieldId == 355) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // passwordIconFocused
        if (fieldId == 357) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // passwordTextMasked
        if (fieldId == 363) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // resetPasswordVisibilityIconVisibility
        if (fieldId == 458) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // passwordBackgroundState
        if (fieldId == 350) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // password
        if (fieldId == 349) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // passwordErrorText
        if (fieldId == 352) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // passwordErrorTextVisibility
        if (fieldId == 353) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // resetPasswordButtonEnabled
        if (fieldId == 452) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // submitButtonText
        if (fieldId == 513) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Property ids that no view uses return false, so they trigger no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under one lock means a property change that arrives
            // during this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults remain when the view model is null: null strings, false, 0 and null
        // listeners are pushed to the views. A missing view model therefore clears the texts,
        // disables the button, sets visibilities to 0 (View.VISIBLE) and detaches click listeners.
        int passwordErrorTextVisibility = 0;
        boolean isResetPasswordButtonEnabled = false;
        com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel viewModel = mViewModel;
        java.lang.String emailAddress = null;
        java.lang.String breadcrumbText = null;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState passwordBackgroundState = null;
        java.lang.String passwordErrorText = null;
        java.lang.String passwordHeader = null;
        com.obratia.bravialounge.Utility.EntryFieldBackgroundState emailBackgroundState = null;
        boolean isPasswordTextMasked = false;
        java.lang.String submitButtonText = null;
        boolean isPasswordIconFocused = false;
        int resetPasswordVisibilityIconVisibility = 0;
        java.lang.String password = null;
        java.lang.String header = null;
        OnFocusChangeListenerImpl viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        // 0xffff covers all sixteen bits. Each inner mask is 0x8000, plus 0x1, plus the property's
        // own bit, so a value is reread on a full invalidation, a new view model or a change to
        // that value. Example: 0x8011 for emailAddress is 0x8000 + 0x10 + 0x1.
        if ((dirtyFlags & 0xffffL) != 0) {


            if ((dirtyFlags & 0x8011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailAddress
                        emailAddress = viewModel.getEmailAddress();
                    }
            }
            // Both booleans are read under one mask, 0x80c1, because applyMaskedIcon needs both. A
            // change to either 0x80 or 0x40 rereads both.
            if ((dirtyFlags & 0x80c1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordTextMasked
                        isPasswordTextMasked = viewModel.isPasswordTextMasked();
                        // read viewModel.passwordIconFocused
                        isPasswordIconFocused = viewModel.isPasswordIconFocused();
                    }
            }
            if ((dirtyFlags & 0x8021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordHeader
                        passwordHeader = viewModel.getPasswordHeader();
                    }
            }
            if ((dirtyFlags & 0x8005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.header
                        header = viewModel.getHeader();
                    }
            }
            if ((dirtyFlags & 0x8201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordBackgroundState
                        passwordBackgroundState = viewModel.getPasswordBackgroundState();
                    }
            }
            if ((dirtyFlags & 0xc001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.submitButtonText
                        submitButtonText = viewModel.getSubmitButtonText();
                    }
            }
            if ((dirtyFlags & 0xa001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isResetPasswordButtonEnabled
                        isResetPasswordButtonEnabled = viewModel.isResetPasswordButtonEnabled();
                    }
            }
            if ((dirtyFlags & 0x8003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.breadcrumbText
                        breadcrumbText = viewModel.getBreadcrumbText();
                    }
            }
            // The listeners depend only on the view model itself (0x1) or on a full invalidation.
            // setValue returns the stub itself here because viewModel is non-null inside this
            // branch.
            if ((dirtyFlags & 0x8001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onFocusChange
                        mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? new OnFocusChangeListenerImpl() : mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
                        viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener.setValue(viewModel);
                        // read viewModel::onClick
                        mViewModelOnClickAndroidViewViewOnClickListener = (mViewModelOnClickAndroidViewViewOnClickListener == null) ? new OnClickListenerImpl() : mViewModelOnClickAndroidViewViewOnClickListener;
                        viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                    }
            }
            if ((dirtyFlags & 0x8009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.emailBackgroundState
                        emailBackgroundState = viewModel.getEmailBackgroundState();
                    }
            }
            if ((dirtyFlags & 0x8801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordErrorText
                        passwordErrorText = viewModel.getPasswordErrorText();
                    }
            }
            if ((dirtyFlags & 0x8101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.resetPasswordVisibilityIconVisibility
                        resetPasswordVisibilityIconVisibility = viewModel.getResetPasswordVisibilityIconVisibility();
                    }
            }
            if ((dirtyFlags & 0x8401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.password
                        password = viewModel.getPassword();
                    }
            }
            if ((dirtyFlags & 0x9001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.passwordErrorTextVisibility
                        passwordErrorTextVisibility = viewModel.getPasswordErrorTextVisibility();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8001L) != 0) {

            // The breadcrumb, the button and the visibility icon share one click stub. The button,
            // the password field and the icon share one focus stub. The view model's onClick and
            // onFocusChange therefore receive the view and must tell the sources apart.
            this.resetPasswordBreadcrumb.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // Focus wiring goes through the static BaseViewModel.onFocusChange with the view and
            // the stub, not through setOnFocusChangeListener directly.
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.resetPasswordButton, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.resetPasswordButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.resetPasswordPassword, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.resetPasswordVisibilityIcon, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.resetPasswordVisibilityIcon.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x8003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetPasswordBreadcrumbText, breadcrumbText);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            this.resetPasswordButton.setEnabled(isResetPasswordButtonEnabled);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetPasswordButtonText, submitButtonText);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetPasswordEmailAddress, emailAddress);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            // The two entry-field backgrounds are drawn by LoginActivityViewModel.setBackground
            // from an EntryFieldBackgroundState, which is null when no view model is set.
            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.setBackground(this.resetPasswordEmailBackground, emailBackgroundState);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetPasswordHeader, header);
        }
        // Text masking is reapplied only for the 0x80 bit (plus 0x1 and 0x8000). A change to icon
        // focus (0x40) alone leaves the field's masking as it was.
        if ((dirtyFlags & 0x8081L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedText(this.resetPasswordPassword, isPasswordTextMasked);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            // The adapter's setText leaves the EditText alone when its text already equals the
            // value. If setPassword from the inverse listener reports a password change, the
            // rebind finds matching text and does not rewrite the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetPasswordPassword, password);
        }
        if ((dirtyFlags & 0x8000L) != 0) {

            // Gated on 0x8000 alone, so the watcher that feeds
            // resetPasswordPasswordandroidTextAttrChanged is installed on the first pass and on
            // any later invalidateAll, and stays attached across view model swaps.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.resetPasswordPassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, resetPasswordPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            com.obratia.bravialounge.viewmodels.LoginActivityViewModel.setBackground(this.resetPasswordPasswordBackground, passwordBackgroundState);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetPasswordPasswordErrorMessage, passwordErrorText);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            this.resetPasswordPasswordErrorMessage.setVisibility(passwordErrorTextVisibility);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetPasswordPasswordHeader, passwordHeader);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            this.resetPasswordVisibilityIcon.setVisibility(resetPasswordVisibilityIconVisibility);
        }
        if ((dirtyFlags & 0x80c1L) != 0) {

            // Runs for 0x80c1, so either a masking change (0x80) or an icon focus change (0x40)
            // redraws the icon from both values read above.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.resetPasswordVisibilityIcon, isPasswordTextMasked, isPasswordIconFocused);
        }
    }
    // Listener Stub Implementations
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        /**
         * The view model that focus events are forwarded to. It is replaced on every rebind that
         * carries bit 0x1 or 0x8000 with a non-null view model.
         */
        private com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel value) {
            this.value = value;
            // Returns null for a null view model, so a caller would attach no listener rather than
            // one that forwards to nothing.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) { 
            // Forwards to the view model given in the most recent setValue call.
            this.value.onFocusChange(arg0, arg1); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Same pattern as the focus stub: holds the view model that clicks from the breadcrumb,
         * the button and the icon are sent to.
         */
        private com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel value;
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.ResetPasswordActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
