/*
 * Binds a create-account screen's views to a CreateAccountActivityViewModel and keeps the two in
 * sync in both directions. Changes come in through setViewModel, setVariable or property
 * notifications from the registered view model (onFieldChange); each one sets bits in the shared
 * mDirtyFlags under a lock and leads to a rebind. executeBindings then takes and clears those
 * bits, calls only the view model getters whose bits are set, and pushes the results into views,
 * listeners and adapter helpers. In the other direction, two inverse listeners copy text typed
 * into the e-mail and password fields back into the view model.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel;
import com.obratia.bravialounge.viewmodels.SearchFragmentViewModel;

public class CreateAccountUiAccountInfoBindingPortImpl extends CreateAccountUiAccountInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that need an id but get no bound expression, kept at slots 20 (scroll view) and 21
        // (sign-in icon) of the 22-slot bindings array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_account_scroll_view, 20);
        sViewsWithIds.put(R.id.google_sign_in_icon, 21);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Listener wrappers are created once on first need and reused on every later rebind; setValue
     * just points them at the current view model.
     */
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    // Writes the edited e-mail address back to the view model
    private InverseBindingListener createAccountEmailAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String, then hands it to the view model read at
            // the moment of the edit; if no view model is set, the edit is kept only in the view.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createAccountEmailAddress);
            CreateAccountActivityViewModel viewModel = mViewModel;
            // A null view model can occur before setViewModel is called or after it is called with
            // null, so the write-back is skipped rather than failing.
            if (viewModel != null) {
                viewModel.setEmailAddress(callbackArg_0);
            }
        }
    };
    // Writes the edited password back to the view model
    private InverseBindingListener createAccountPasswordandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(createAccountPassword);
            CreateAccountActivityViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setPassword(callbackArg_0);
            }
        }
    };
    /**
     * One bit per observed property of the view model, plus bit 0x1 for the view model itself and
     * bit 0x4000000 for a full refresh. It starts at -1 (all bits set) so that the first
     * executeBindings refreshes every view and installs the text watchers. All reads and writes
     * happen inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    // Forwards focus changes to viewModel::onFocusChange
    public static class OnFocusChangeListenerImpl implements View.OnFocusChangeListener{
        private CreateAccountActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(CreateAccountActivityViewModel value) {
            this.value = value;
            // Returning null when the view model is null lets the caller pass the result straight
            // to a view, which then clears its focus listener instead of keeping one that would
            // throw on the null value.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(View arg0, boolean arg1) {
            // value is only ever non-null here, because a wrapper with a null value is never
            // handed to a view.
            this.value.onFocusChange(arg0, arg1);
        }
    }
    // Forwards clicks to viewModel::onClick
    public static class OnClickListenerImpl implements View.OnClickListener{
        private CreateAccountActivityViewModel value;
        public OnClickListenerImpl setValue(CreateAccountActivityViewModel value) {
            this.value = value;
            // Same null rule as the focus wrapper: a null view model yields a null click listener,
            // so the bound views lose their click handling.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0);
        }
    }

    public CreateAccountUiAccountInfoBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a 22-entry array, one slot for each view
        // with a binding or a listed id; the private constructor below picks views out of it by
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CreateAccountUiAccountInfoBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields; slot 0 is the view model, which is why
        // onFieldChange only handles localFieldId 0. The null arguments fill superclass view slots
        // for which this layout has no view.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[17]
            , null
            , (RelativeLayout) bindings[1]
            , (TextView) bindings[2]
            , (EditText) bindings[10]
            , null
            , (TextView) bindings[11]
            , (TextView) bindings[8]
            , null
            , (TextView) bindings[18]
            , (TextView) bindings[7]
            , (EditText) bindings[15]
            , null
            , (TextView) bindings[16]
            , (TextView) bindings[12]
            , null
            , (TextView) bindings[19]
            , null
            , null
            , (ScrollView) bindings[20]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[9]
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[21]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[13]
            , null
            );
        // Clearing tags removes the markers that mapBindings used to find bound views, so the
        // views hold no leftover binding data.
        this.continueButton.setTag(null);
        this.createAccountBreadcrumb.setTag(null);
        this.createAccountBreadcrumbText.setTag(null);
        this.createAccountEmailAddress.setTag(null);
        this.createAccountEmailAddressInfo.setTag(null);
        this.createAccountEmailTitle.setTag(null);
        this.createAccountNextButtonText.setTag(null);
        this.createAccountOr.setTag(null);
        this.createAccountPassword.setTag(null);
        this.createAccountPasswordInfo.setTag(null);
        this.createAccountPasswordTitle.setTag(null);
        this.createAccountPrivacyPolicyHyperlink.setTag(null);
        this.createAccountTitle.setTag(null);
        this.createAccountVoucherMarketingMessage.setTag(null);
        this.emailEntryBackground.setTag(null);
        this.googleSignInButton.setTag(null);
        this.googleSignInText.setTag(null);
        // The root LinearLayout sits at index 0 and is held only here, since the superclass has no
        // slot for it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.passwordEntryBackground.setTag(null);
        this.passwordVisibilityIcon.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first bind; nothing is written to the views
        // until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: bit 0x4000000 alone is in every mask used by
                // executeBindings, so it forces every view, listener and text watcher to be set
                // again.
                mDirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is pending, including the initial -1 before the first
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the variable id for viewModel. Any other id is reported as not handled, so the
        // caller can try elsewhere.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((CreateAccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CreateAccountActivityViewModel viewModel) {
        // Slot 0 registration makes the view model's property notifications arrive in
        // onFieldChange with localFieldId 0; passing null drops the old registration.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 appears in every update mask except the text watcher one, so a new view
            // model refreshes all text, visibility, listeners and states without reinstalling the
            // watchers.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id BR.viewModel as setVariable, so observers of this binding see the viewModel
        // variable change.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        // Schedules the bind rather than running it now, so several changes in a row are folded
        // into one executeBindings pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells the caller that the change affected nothing here and no rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CreateAccountActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(CreateAccountActivityViewModel viewModel, int fieldId) {
        // fieldId 0 stands for a change of the whole object, so it sets bit 0x1, the same bit as
        // swapping in a new view model, and every view is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 55) {
            // Each branch maps one property id to one dirty bit. For example fieldId 55 sets 0x2,
            // which matches only the mask 0x4000003 in executeBindings, so only the breadcrumb
            // text is read and set again.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 602) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 603) {
            // fieldId 603 sets 0x10, matched by mask 0x4000011: the voucher message visibility is
            // recomputed while its text, on bit 0x8, is left alone.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 204) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 205) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 335) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 158) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 168) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 356) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 367) {
            // fieldId 367 sets 0x8000, which is in mask 0x4018001 but not in 0x4010001: the
            // masked-icon helper runs again, but the password's masked text is not reapplied.
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 361) {
            // fieldId 361 sets 0x10000, which is in both password-masking masks, so the text
            // masking and the icon are both refreshed.
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 359) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 350) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 349) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 360) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 5) {
            // fieldId 5 sets 0x200000, matched by mask 0x4200001, which re-enables or disables the
            // continue button.
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 296) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 413) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 414) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 412) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        // Unknown property ids set no bit and return false, so notifications for properties this
        // layout does not show cost no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy-then-clear under the lock: a change that arrives while views are being updated
            // sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // on another thread meanwhile.
        CreateAccountActivityViewModel viewModel = mViewModel;
        String viewModelEmailAddress = null;
        boolean viewModelAccountInfoValidated = false;
        String viewModelPrivacyPolicyText = null;
        // The defaults here (null, false, 0) are what the views receive when the view model is
        // null, since every getter call below is skipped in that case.
        int emailAddressInfoVisibility = 0;
        String viewModelNextButtonText = null;
        String viewModelVoucherMarketingMessage = null;
        boolean viewModelGoogleRegistrationButtonEnabled = false;
        OnFocusChangeListenerImpl viewModelOnFocusChange = null;
        TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        OnClickListenerImpl viewModelOnClick = null;
        int passwordInfoVisibility = 0;
        int passwordVisibilityIconVisibility = 0;
        String viewModelPasswordHint = null;
        String viewModelPassword = null;
        Utility.EntryFieldBackgroundState viewModelPasswordBackgroundState = null;
        boolean viewModelPrivacyPolicyUnderLine = false;
        String viewModelEmailAddressInfo = null;
        String viewModelEmailAddressHint = null;
        String viewModelOrText = null;
        int privacyPolicyVisibility = 0;
        String viewModelPasswordInfo = null;
        String viewModelCreateAccountTitle = null;
        String viewModelBreadCrumbText = null;
        int voucherMarketingMessageVisibility = 0;
        boolean isPasswordMasked = false;
        boolean isPasswordVisibilityIconFocused = false;
        Utility.EntryFieldBackgroundState viewModelEmailBackgroundState = null;
        boolean isRequestEmailFocus = false;
        String viewModelGoogleSignInText = null;

        // Mask 0x7ffffff covers bits 0 through 26, every bit onFieldChange, setViewModel or
        // invalidateAll can set; if none is set there is nothing to read.
        if ((dirtyFlags & 0x7ffffffL) != 0) {
            // Each getter is called only when its property bit, bit 0x1 or the full-refresh bit is
            // set. Here 0x4000801 means the e-mail text, a new view model, or invalidateAll.
            if ((dirtyFlags & 0x4000801L) != 0 && viewModel != null) {
                viewModelEmailAddress = viewModel.getEmailAddress();
            }
            if ((dirtyFlags & 0x4200001L) != 0 && viewModel != null) {
                viewModelAccountInfoValidated = viewModel.getAccountInfoValidated();
            }
            if ((dirtyFlags & 0x6000001L) != 0 && viewModel != null) {
                viewModelPrivacyPolicyText = viewModel.getPrivacyPolicyText();
            }
            if ((dirtyFlags & 0x4002001L) != 0) {
                boolean isEmailIdFocused = false;
                if (viewModel != null) {
                    // read viewModel.isEmailIdFocused()
                    isEmailIdFocused = viewModel.isEmailIdFocused();
                }
                if((dirtyFlags & 0x4002001L) != 0) {
                        if(isEmailIdFocused) {
                                dirtyFlags |= 0x1000000000L;
                        } else {
                                dirtyFlags |= 0x800000000L;
                        }
                }
                // INVISIBLE rather than GONE keeps the info line's space reserved, so the layout
                // does not shift when the e-mail field gains or loses focus.
                emailAddressInfoVisibility = isEmailIdFocused ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x4400001L) != 0 && viewModel != null) {
                viewModelNextButtonText = viewModel.getNextButtonText();
            }
            if ((dirtyFlags & 0x4000009L) != 0 && viewModel != null) {
                viewModelVoucherMarketingMessage = viewModel.getVoucherMarketingMessage();
            }
            if ((dirtyFlags & 0x4000021L) != 0 && viewModel != null) {
                viewModelGoogleRegistrationButtonEnabled = viewModel.isGoogleRegistrationButtonEnabled();
            }
            // Bit 0x1 or a full refresh only: the listeners depend on nothing but which view model
            // is bound, so no property change alone rebuilds them.
            if ((dirtyFlags & 0x4000001L) != 0 && viewModel != null) {
                // read viewModel::onFocusChange
                viewModelOnFocusChange = (((mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                // read viewModel.getOnEditorActionListener()
                viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                // read viewModel::onClick
                viewModelOnClick = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
            }
            if ((dirtyFlags & 0x4020001L) != 0) {
                boolean isPasswordIdFocused = false;
                if (viewModel != null) {
                    // read viewModel.isPasswordIdFocused()
                    isPasswordIdFocused = viewModel.isPasswordIdFocused();
                }
                if((dirtyFlags & 0x4020001L) != 0) {
                        if(isPasswordIdFocused) {
                                dirtyFlags |= 0x10000000L|0x400000000L;
                        } else {
                                dirtyFlags |= 0x8000000L|0x200000000L;
                        }
                }
                // Both values follow password focus, but the info line becomes INVISIBLE and keeps
                // its space while the visibility icon becomes GONE and gives its space up.
                passwordInfoVisibility = isPasswordIdFocused ? View.VISIBLE : View.INVISIBLE;
                passwordVisibilityIconVisibility = isPasswordIdFocused ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4004001L) != 0 && viewModel != null) {
                viewModelPasswordHint = viewModel.getPasswordHint();
            }
            if ((dirtyFlags & 0x4080001L) != 0 && viewModel != null) {
                viewModelPassword = viewModel.getPassword();
            }
            if ((dirtyFlags & 0x4040001L) != 0 && viewModel != null) {
                viewModelPasswordBackgroundState = viewModel.getPasswordBackgroundState();
            }
            if ((dirtyFlags & 0x4800001L) != 0 && viewModel != null) {
                viewModelPrivacyPolicyUnderLine = viewModel.getPrivacyPolicyUnderLine();
            }
            if ((dirtyFlags & 0x4001001L) != 0 && viewModel != null) {
                viewModelEmailAddressInfo = viewModel.getEmailAddressInfo();
            }
            if ((dirtyFlags & 0x4000101L) != 0 && viewModel != null) {
                viewModelEmailAddressHint = viewModel.getEmailAddressHint();
            }
            if ((dirtyFlags & 0x4000081L) != 0 && viewModel != null) {
                viewModelOrText = viewModel.getOrText();
            }
            if ((dirtyFlags & 0x5000001L) != 0) {
                boolean isPrivacyPolicyVisible = false;
                if(viewModel != null) {
                    // read viewModel.isPrivacyPolicyVisible()
                    isPrivacyPolicyVisible = viewModel.isPrivacyPolicyVisible();
                }
                if((dirtyFlags & 0x5000001L) != 0) {
                        if(isPrivacyPolicyVisible) {
                                dirtyFlags |= 0x100000000L;
                        } else {
                                dirtyFlags |= 0x80000000L;
                        }
                }
                // With no view model, isPrivacyPolicyVisible stays false, so the link is GONE.
                privacyPolicyVisibility = isPrivacyPolicyVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4100001L) != 0 && viewModel != null) {
                viewModelPasswordInfo = viewModel.getPasswordInfo();
            }
            if ((dirtyFlags & 0x4000005L) != 0 && viewModel != null) {
                viewModelCreateAccountTitle = viewModel.getCreateAccountTitle();
            }
            if ((dirtyFlags & 0x4000003L) != 0 && viewModel != null) {
                viewModelBreadCrumbText = viewModel.getBreadCrumbText();
            }
            if ((dirtyFlags & 0x4000011L) != 0) {
                boolean isVoucherMarketingMessageVisible = false;
                if (viewModel != null) {
                    // read viewModel.getVoucherMarketingMessageVisible()
                    isVoucherMarketingMessageVisible = viewModel.getVoucherMarketingMessageVisible();
                }
                if((dirtyFlags & 0x4000011L) != 0) {
                        if(isVoucherMarketingMessageVisible) {
                                dirtyFlags |= 0x40000000L;
                        } else {
                                dirtyFlags |= 0x20000000L;
                        }
                }
                voucherMarketingMessageVisibility = isVoucherMarketingMessageVisible ? View.VISIBLE : View.GONE;
            }
            // Both flags are read together under one mask, so a change to either one (0x8000 or
            // 0x10000) reads both.
            if ((dirtyFlags & 0x4018001L) != 0 && viewModel != null) {
                isPasswordMasked = viewModel.isPasswordMasked();
                isPasswordVisibilityIconFocused = viewModel.isPasswordVisibilityIconFocused();
            }
            if ((dirtyFlags & 0x4000201L) != 0 && viewModel != null) {
                viewModelEmailBackgroundState = viewModel.getEmailBackgroundState();
            }
            if ((dirtyFlags & 0x4000401L) != 0 && viewModel != null) {
                isRequestEmailFocus = viewModel.isEmailAddressGetFocus();
            }
            if ((dirtyFlags & 0x4000041L) != 0 && viewModel != null) {
                viewModelGoogleSignInText = viewModel.getGoogleSignInText();
            }
        }

        // Runs on the same mask as the read above, so with no view model the button is set to the
        // false default.
        if ((dirtyFlags & 0x4200001L) != 0) {
            BaseViewModel.enableContinueButton(this.continueButton, viewModelAccountInfoValidated);
        }
        // With a null view model all these listeners are null, so the calls remove any listeners
        // the views had before.
        if ((dirtyFlags & 0x4000001L) != 0) {
            this.continueButton.setOnClickListener(viewModelOnClick);
            this.createAccountBreadcrumb.setOnClickListener(viewModelOnClick);
            BaseViewModel.onFocusChange(this.createAccountEmailAddress, viewModelOnFocusChange);
            BaseViewModel.onFocusChange(this.createAccountPassword, viewModelOnFocusChange);
            BaseViewModel.onEditorAction(this.createAccountPassword, viewModelOnEditorActionListener);
            this.createAccountPrivacyPolicyHyperlink.setOnClickListener(viewModelOnClick);
            BaseViewModel.onFocusChange(this.googleSignInButton, viewModelOnFocusChange);
            this.googleSignInButton.setOnClickListener(viewModelOnClick);
            BaseViewModel.onFocusChange(this.passwordVisibilityIcon, viewModelOnFocusChange);
            this.passwordVisibilityIcon.setOnClickListener(viewModelOnClick);
        }
        if ((dirtyFlags & 0x4000003L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountBreadcrumbText, viewModelBreadCrumbText);
        }
        if ((dirtyFlags & 0x4000401L) != 0) {
            // Runs before the e-mail text is set; the focus request depends only on bit 0x400, a
            // new view model or a full refresh.
            SearchFragmentViewModel.requestFocus(this.createAccountEmailAddress, isRequestEmailFocus);
        }
        if ((dirtyFlags & 0x4000801L) != 0) {
            // Setting text the view model got from this field's own inverse listener does not
            // loop, because the library's setText leaves the view unchanged when the text already
            // matches.
            TextViewBindingAdapter.setText(this.createAccountEmailAddress, viewModelEmailAddress);
        }
        // Only the full-refresh bit installs the watchers, so they are added on the first bind and
        // after invalidateAll, not on each view model change; the inverse listeners read
        // mViewModel when called, so they follow a newly set view model.
        if ((dirtyFlags & 0x4000000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.createAccountEmailAddress, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, createAccountEmailAddressandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.createAccountPassword, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, createAccountPasswordandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x4001001L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountEmailAddressInfo, viewModelEmailAddressInfo);
        }
        if ((dirtyFlags & 0x4002001L) != 0) {
            this.createAccountEmailAddressInfo.setVisibility(emailAddressInfoVisibility);
        }
        if ((dirtyFlags & 0x4000101L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountEmailTitle, viewModelEmailAddressHint);
        }
        if ((dirtyFlags & 0x4400001L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountNextButtonText, viewModelNextButtonText);
        }
        if ((dirtyFlags & 0x4000081L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountOr, viewModelOrText);
        }
        // Uses the narrower mask 0x4010001, leaving out 0x8000, so a change to the icon focus flag
        // alone does not reapply masking to the password text.
        if ((dirtyFlags & 0x4010001L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedText(this.createAccountPassword, isPasswordMasked);
        }
        if ((dirtyFlags & 0x4080001L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountPassword, viewModelPassword);
        }
        if ((dirtyFlags & 0x4100001L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountPasswordInfo, viewModelPasswordInfo);
        }
        // One focus flag drives both views, so they are always updated in the same pass.
        if ((dirtyFlags & 0x4020001L) != 0) {
            this.createAccountPasswordInfo.setVisibility(passwordInfoVisibility);
            this.passwordVisibilityIcon.setVisibility(passwordVisibilityIconVisibility);
        }
        if ((dirtyFlags & 0x4004001L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountPasswordTitle, viewModelPasswordHint);
        }
        if ((dirtyFlags & 0x4800001L) != 0) {
            BaseViewModel.showPrivacyPolicyUnderline(this.createAccountPrivacyPolicyHyperlink, viewModelPrivacyPolicyUnderLine);
        }
        // Text, underline and visibility of the privacy link use separate bits (0x2000000,
        // 0x800000 and 0x1000000), so each is reapplied only when its own property changes.
        if ((dirtyFlags & 0x5000001L) != 0) {
            this.createAccountPrivacyPolicyHyperlink.setVisibility(privacyPolicyVisibility);
        }
        if ((dirtyFlags & 0x6000001L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountPrivacyPolicyHyperlink, viewModelPrivacyPolicyText);
        }
        if ((dirtyFlags & 0x4000005L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountTitle, viewModelCreateAccountTitle);
        }
        if ((dirtyFlags & 0x4000009L) != 0) {
            TextViewBindingAdapter.setText(this.createAccountVoucherMarketingMessage, viewModelVoucherMarketingMessage);
        }
        if ((dirtyFlags & 0x4000011L) != 0) {
            this.createAccountVoucherMarketingMessage.setVisibility(voucherMarketingMessageVisibility);
        }
        // The same helper styles the password background further down, each one fed by its own
        // state bit (0x200 for e-mail, 0x40000 for password).
        if ((dirtyFlags & 0x4000201L) != 0) {
            BaseViewModel.setCreateAccountBackground(this.emailEntryBackground, viewModelEmailBackgroundState);
        }
        // The Google button reuses the continue-button enabling helper, driven by bit 0x20 instead
        // of 0x200000.
        if ((dirtyFlags & 0x4000021L) != 0) {
            BaseViewModel.enableContinueButton(this.googleSignInButton, viewModelGoogleRegistrationButtonEnabled);
        }
        if ((dirtyFlags & 0x4000041L) != 0) {
            TextViewBindingAdapter.setText(this.googleSignInText, viewModelGoogleSignInText);
        }
        if ((dirtyFlags & 0x4040001L) != 0) {
            BaseViewModel.setCreateAccountBackground(this.passwordEntryBackground, viewModelPasswordBackgroundState);
        }
        // Gets both flags, so the icon reflects masking and its own focus together whenever either
        // of them changes.
        if ((dirtyFlags & 0x4018001L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.passwordVisibilityIcon, isPasswordMasked, isPasswordVisibilityIconFocused);
        }
    }
}
