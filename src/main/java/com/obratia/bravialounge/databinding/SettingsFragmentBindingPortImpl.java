/*
 * Binds a SettingsFragmentViewModel to a portrait settings screen: each row's text, visibility and
 * click handling, plus three included option layouts. Construction maps the inflated tree into a
 * 55-slot array, hands the typed views to the superclass, clears their tags and calls
 * invalidateAll to force a first full bind. Afterwards, view model property notifications arrive
 * in onFieldChange, which sets one bit per property in mDirtyFlags. executeBindings later reads
 * and clears those bits under the same lock, calls only the getters whose bits are set, writes the
 * matching views and then runs the three included bindings. One reused OnClickListenerImpl sends
 * every row's click to the view model's onClick.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/**
 * All of its state is the mDirtyFlags bitmask, the mViewModel reference and one cached listener,
 * so every rebind is decided by which bits are set when executeBindings runs.
 */
public class SettingsFragmentBindingPortImpl extends SettingsFragmentBinding {

    /**
     * Describes which slots of the bindings array hold included layouts, so mapBindings can
     * inflate them as child bindings instead of plain views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression, mapped from resource id to their slot in
     * the bindings array so they can still be handed to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 55 is the length of the bindings array: slots 0 through 54, the same count the public
        // constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(55);
        // Slot 46 is the parent view of the help/about include, and the include's own binding is
        // stored at slot 49; the superclass receives bindings[46] as a RelativeLayout and
        // bindings[49] as a SettingsHelpAboutOptionsBinding.
        sIncludes.setIncludes(46, 
            new String[] {"settings_help_about_options"},
            new int[] {49},
            new int[] {R.layout.settings_help_about_options});
        // Same scheme for the account include: parent container at slot 47, its binding at slot
        // 50.
        sIncludes.setIncludes(47, 
            new String[] {"settings_account_options"},
            new int[] {50},
            new int[] {R.layout.settings_account_options});
        // Same scheme for the legal include: parent container at slot 48, its binding at slot 51.
        sIncludes.setIncludes(48, 
            new String[] {"settings_legal_options"},
            new int[] {51},
            new int[] {R.layout.settings_legal_options});
        sViewsWithIds = new SparseIntArray();
        // Slots 52 to 54 sit after every tagged view and included binding, so adding a tagged view
        // to the layout shifts these numbers along with the 55 total.
        sViewsWithIds.put(R.id.settings_email_layout, 52);
        sViewsWithIds.put(R.id.settings_profile_icon, 53);
        sViewsWithIds.put(R.id.settings_dont_sell_data_title_container, 54);
    }
    // listeners
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    /**
     * Public entry point: mapBindings walks the root view tree once and fills the 55-slot array
     * that the private constructor then casts into typed fields.
     */
    public SettingsFragmentBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 55, sIncludes, sViewsWithIds));
    }
    /**
     * The 6 passed to the superclass is the number of observable local fields, matching the
     * localFieldId cases 0 to 5 handled in onFieldChange. Null arguments fill superclass fields
     * that have no view in this layout. Each cast must match the real view type at that slot or
     * construction fails with a ClassCastException.
     */
    private SettingsFragmentBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6
            , (RelativeLayout) bindings[47]
            , null
            , (SettingsAccountOptionsBinding) bindings[50]
            , null, null, null
            , (LinearLayout) bindings[54]
            , (LinearLayout) bindings[52]
            , null
            , (RelativeLayout) bindings[46]
            , null
            , (SettingsHelpAboutOptionsBinding) bindings[49]
            , null
            , (RelativeLayout) bindings[48]
            , null
            , (SettingsLegalOptionsBinding) bindings[51]
            , null, null, null, null, null, null, null, null, null, null
            , null, null, null, null, null, null, null, null, null
            , (RelativeLayout) bindings[43]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[35]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            , (RelativeLayout) bindings[20]
            , (TextView) bindings[21]
            , (RelativeLayout) bindings[33]
            , (TextView) bindings[34]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[29]
            , (TextView) bindings[30]
            , (RelativeLayout) bindings[12]
            , (TextView) bindings[13]
            , (RelativeLayout) bindings[40]
            , (TextView) bindings[41]
            , (RelativeLayout) bindings[23]
            , (TextView) bindings[24]
            , (RelativeLayout) bindings[36]
            , (TextView) bindings[37]
            , (RelativeLayout) bindings[18]
            , (TextView) bindings[19]
            , (RelativeLayout) bindings[27]
            , (TextView) bindings[28]
            , (RelativeLayout) bindings[38]
            , (TextView) bindings[39]
            , (RelativeLayout) bindings[14]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[16]
            , (TextView) bindings[17]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[11]
            , (RelativeLayout) bindings[25]
            , (TextView) bindings[26]
            , (RelativeLayout) bindings[45]
            , (ImageView) bindings[53]
            , null, null, null, null, null, null
            , null, null, null, null, null, null
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[7]
            , null, null, null, null, null, null
            , (TextView) bindings[44]
            , null, null, null, null, null, null, null, null, null, null
            , null, null, null, null, null, null, null, null, null
            , (RelativeLayout) bindings[8]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[31]
            , (TextView) bindings[32]
            , null, null, null
            , (TextView) bindings[2]
            , (ImageView) bindings[42]
            );
        // The tag only served to find this view while mapping bindings; clearing it leaves the
        // view's tag free for other use.
        this.settingsAccountLayout.setTag(null);
        // Links the included account binding to this one as its containing binding, so it is
        // handled as a child of this binding rather than as an independent one.
        setContainedBinding(this.settingsAccountOptionsLayout);
        this.settingsHelpAboutLayout.setTag(null);
        setContainedBinding(this.settingsHelpAboutOptionsLayout);
        this.settingsLegalLayout.setTag(null);
        setContainedBinding(this.settingsLegalOptionsLayout);
        this.settingsPortNewSuboptionPrivacyPolicy.setTag(null);
        this.settingsPortraitAccountOptions.setTag(null);
        this.settingsPortraitFragmentContainer.setTag(null);
        this.settingsPortraitHelpAboutOptions.setTag(null);
        this.settingsPortraitLegalOptions.setTag(null);
        this.settingsPortraitOptionAccount.setTag(null);
        this.settingsPortraitOptionAccountText.setTag(null);
        this.settingsPortraitOptionHelpabout.setTag(null);
        this.settingsPortraitOptionHelpaboutText.setTag(null);
        this.settingsPortraitOptionLegal.setTag(null);
        this.settingsPortraitOptionLegalText.setTag(null);
        this.settingsPortraitPrimaryOptionsLayout.setTag(null);
        this.settingsPortraitSuboptionContact.setTag(null);
        this.settingsPortraitSuboptionContactText.setTag(null);
        this.settingsPortraitSuboptionCredit.setTag(null);
        this.settingsPortraitSuboptionCreditText.setTag(null);
        this.settingsPortraitSuboptionDoNotSellMyData.setTag(null);
        this.settingsPortraitSuboptionDoNotSellMyDataText.setTag(null);
        this.settingsPortraitSuboptionFaq.setTag(null);
        this.settingsPortraitSuboptionFaqText.setTag(null);
        this.settingsPortraitSuboptionLegalDocuments.setTag(null);
        this.settingsPortraitSuboptionLegalDocumentsText.setTag(null);
        this.settingsPortraitSuboptionLogout.setTag(null);
        this.settingsPortraitSuboptionLogoutText.setTag(null);
        this.settingsPortraitSuboptionOpensource.setTag(null);
        this.settingsPortraitSuboptionOpensourceText.setTag(null);
        this.settingsPortraitSuboptionOptionalData.setTag(null);
        this.settingsPortraitSuboptionOptionalDataText.setTag(null);
        this.settingsPortraitSuboptionRedeem.setTag(null);
        this.settingsPortraitSuboptionRedeemText.setTag(null);
        this.settingsPortraitSuboptionResetpassword.setTag(null);
        this.settingsPortraitSuboptionResetpasswordText.setTag(null);
        this.settingsPortraitSuboptionSubscription.setTag(null);
        this.settingsPortraitSuboptionSubscriptionText.setTag(null);
        this.settingsPortraitSuboptionVersion.setTag(null);
        this.settingsPortraitSuboptionVersionText.setTag(null);
        this.settingsPortraitTertiaryOptionsLayout.setTag(null);
        this.settingsSuboptionNotification.setTag(null);
        this.settingsSuboptionNotificationText.setTag(null);
        this.settingsSuboptionPrivacyPolicyText.setTag(null);
        this.settingsSuboptionTransactionhistory.setTag(null);
        this.settingsSuboptionTransactionhistoryText.setTag(null);
        this.settingsSuboptionTroubleshoot.setTag(null);
        this.settingsSuboptionTroubleshootText.setTag(null);
        this.settingsUserEmail.setTag(null);
        this.settingsYourPrivacyChoicesIcon.setTag(null);
        // Stores this binding on the root view so it can later be looked up from the view, for
        // example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Must run after every field is assigned, because it marks all bindings dirty and
        // schedules the first executeBindings that fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // All reads and writes of mDirtyFlags in this class happen inside synchronized(this),
        // because change notifications and the binding pass may run on different threads.
        synchronized(this) {
                // Assigns instead of OR-ing: 0x400000000 is flag 34, the bind-everything bit.
                // Every mask tested in executeBindings includes it, so any bits dropped here are
                // covered anyway.
                mDirtyFlags = 0x400000000L;
        }
        // Included bindings keep their own dirty state, so each is invalidated explicitly;
        // otherwise only this binding's views would be rewritten.
        settingsHelpAboutOptionsLayout.invalidateAll();
        settingsAccountOptionsLayout.invalidateAll();
        settingsLegalOptionsLayout.invalidateAll();
        // Schedules executeBindings rather than running it now, so several invalidations before
        // the next frame become one binding pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (settingsHelpAboutOptionsLayout.hasPendingBindings()) {
            return true;
        }
        if (settingsAccountOptionsLayout.hasPendingBindings()) {
            return true;
        }
        if (settingsLegalOptionsLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((SettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsFragmentViewModel ViewModel) {
        // Registers the view model as observable local field 4, replacing any earlier registration
        // for that slot, so its property changes reach onFieldChange case 4. Passing null drops
        // the registration.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is flag 4. Every view model getter's mask in executeBindings contains 0x10, so
            // a new view model causes all of them to be read again. The troubleshoot text is the
            // exception, because its mask is only 0x400000000.
            mDirtyFlags |= 0x10L;
        }
        // BR.viewModel is the same id that setVariable accepts for viewModel.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        // Calls the superclass version directly, so the rebind is scheduled without going through
        // any override in this class.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        settingsHelpAboutOptionsLayout.setLifecycleOwner(lifecycleOwner);
        settingsAccountOptionsLayout.setLifecycleOwner(lifecycleOwner);
        settingsLegalOptionsLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsNewLegalOptionsLayout((SettingsNewLegalOptionsBinding) object, fieldId);
            case 1 :
                return onChangeSettingsAccountOptionsLayout((SettingsAccountOptionsBinding) object, fieldId);
            case 2 :
                return onChangeSettingsHelpAboutOptionsLayout((SettingsHelpAboutOptionsBinding) object, fieldId);
            case 3 :
                return onChangeSettingsLegalOptionsLayout((SettingsLegalOptionsBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((SettingsFragmentViewModel) object, fieldId);
            case 5 :
                return onChangeSettingsNewPrivacyPolicyLayout((SettingsNewPrivacyPolicyBinding) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the BR id for "all properties changed", so only a whole-object change on this
     * slot sets flag 0; any specific property change is ignored.
     */
    private boolean onChangeSettingsNewLegalOptionsLayout(SettingsNewLegalOptionsBinding SettingsNewLegalOptionsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 1 (0x2). No mask in executeBindings that reads view model values or writes views
     * contains 0x2, so this bit only makes hasPendingBindings report true until the next pass
     * clears it.
     */
    private boolean onChangeSettingsAccountOptionsLayout(SettingsAccountOptionsBinding SettingsAccountOptionsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 2 (0x4) for a whole-object change on the help/about include slot; like flag 1, it
     * only marks the binding dirty.
     */
    private boolean onChangeSettingsHelpAboutOptionsLayout(SettingsHelpAboutOptionsBinding SettingsHelpAboutOptionsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 3 (0x8) for a whole-object change on the legal include slot; it triggers a pass
     * but selects no view writes by itself.
     */
    private boolean onChangeSettingsLegalOptionsLayout(SettingsLegalOptionsBinding SettingsLegalOptionsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns each known view model property id into its own dirty bit, so executeBindings re-reads
     * just that getter. Example: fieldId 575 (userEmail) sets 0x80; of the inner masks only
     * 0x400000090 contains it, so only settingsUserEmail is rewritten. fieldId 0 sets 0x10
     * instead, which re-reads every getter.
     */
    private boolean onChangeViewModel(SettingsFragmentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-object change uses the same bit as setViewModel, so it costs a full
                    // re-read of the view model's getters.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 387) {
            // portraitPrimarySettingsLayoutVisible
            synchronized(this) {
                    // Bit 6 drives only the portrait primary options container's visibility.
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 575) {
            // userEmail
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 317) {
            // optionAccountText
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // accountOptionsVisibility
            synchronized(this) {
                    // Bit 9 is shared by two views: settingsAccountLayout and
                    // settingsPortraitAccountOptions both get the accountOptionsVisibility value.
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 432) {
            // pushNotificationSubOptionVisible
            synchronized(this) {
                    // Bit 10 feeds a boolean that executeBindings turns into View.VISIBLE or
                    // View.GONE for the notification row.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 303) {
            // notificationsText
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 563) {
            // transactionHistoryText
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 507) {
            // subOptionSubscriptionText
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 492) {
            // subOptionCreditText
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 503) {
            // subOptionRedeemText
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 453) {
            // resetPasswordButtonVisible
            synchronized(this) {
                    // Bit 16 feeds a boolean that executeBindings turns into View.VISIBLE or
                    // View.GONE for the reset-password row.
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 504) {
            // subOptionResetPasswordText
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 496) {
            // subOptionLogoutText
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 321) {
            // optionHelpAboutText
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 217) {
            // helpAboutOptionsVisibility
            synchronized(this) {
                    // Bit 20 sets visibility on both settingsHelpAboutLayout and
                    // settingsPortraitHelpAboutOptions.
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 494) {
            // subOptionFaqText
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 510) {
            // subOptionVersionText
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 498) {
            // subOptionOpenSourceText
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 491) {
            // subOptionContactText
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 324) {
            // optionLegalText
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 244) {
            // legalOptionsVisibility
            synchronized(this) {
                    // Bit 26 sets visibility on both settingsLegalLayout and
                    // settingsPortraitLegalOptions.
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 495) {
            // subOptionLegalDocumentsText
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 520) {
            // supportDataOptionVisibility
            synchronized(this) {
                    // Bit 28 drives only the optional-data row's visibility; its text has its own
                    // bit, 29.
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 499) {
            // subOptionOptionalDataText
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 493) {
            // subOptionDoNotSellMyDataText
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 573) {
            // usTerritory
            synchronized(this) {
                    // Bit 31 feeds isUsTerritory, which decides whether
                    // settingsYourPrivacyChoicesIcon is shown.
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 500) {
            // subOptionPrivacyText
            synchronized(this) {
                    // Bit 32 drives settingsSuboptionPrivacyPolicyText, whose value comes from
                    // getSubOptionPrivacyText.
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 392) {
            // portraitTertiarySettingsLayoutVisible
            synchronized(this) {
                    // Bit 33 is the last property bit; bit 34 (0x400000000) is kept for
                    // invalidateAll, so the two must not overlap.
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets flag 5 (0x20) for a whole-object change on slot 5. 0x20 is left out of every mask in
     * executeBindings, so it only marks the binding dirty.
     */
    private boolean onChangeSettingsNewPrivacyPolicyLayout(SettingsNewPrivacyPolicyBinding SettingsNewPrivacyPolicyLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing inside one lock means no notification can land between the read
            // and the reset and be lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every getter in this pass uses the same view model even if
        // setViewModel runs meanwhile.
        SettingsFragmentViewModel viewModel = mViewModel;
        // These defaults are what views get when the view model is null: null text, and 0 for
        // plain int visibilities, which equals View.VISIBLE. Boolean-backed rows start false and
        // so become View.GONE.
        java.lang.String viewModelUserEmail = null;
        boolean viewModelResetPasswordButtonVisible = false;
        int viewModelResetPasswordButtonVisibleViewVISIBLEViewGONE = 0;
        int viewModelPortraitTertiarySettingsLayoutVisible = 0;
        java.lang.String viewModelOptionLegalText = null;
        int viewModelPortraitPrimarySettingsLayoutVisible = 0;
        java.lang.String viewModelSubOptionOpenSourceText = null;
        int viewModelDataManagementVisibility = 0;
        View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelSubOptionResetPasswordText = null;
        java.lang.String viewModelSubOptionFaqText = null;
        java.lang.String viewModelSubOptionLogoutText = null;
        java.lang.String viewModelSubOptionVersionText = null;
        java.lang.String viewModelSubOptionOptionalDataText = null;
        java.lang.String viewModelSubOptionDoNotSellMyDataText = null;
        boolean viewModelIsUsTerritory = false;
        int viewModelIsUsTerritoryViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSubOptionPrivacyText = null;
        java.lang.String viewModelOptionAccountText = null;
        java.lang.String viewModelSubOptionContactText = null;
        java.lang.String viewModelSubOptionRedeemText = null;
        java.lang.String viewModelOptionHelpAboutText = null;
        int viewModelAccountOptionsVisibility = 0;
        java.lang.String viewModelNotificationsText = null;
        java.lang.String viewModelTransactionHistoryText = null;
        java.lang.String viewModelSubOptionLegalDocumentsText = null;
        int viewModelSupportDataOptionVisibility = 0;
        boolean viewModelPushNotificationSubOptionVisible = false;
        int viewModelPushNotificationSubOptionVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSubOptionSubscriptionText = null;
        int viewModelLegalOptionsVisibility = 0;
        int viewModelHelpAboutOptionsVisibility = 0;
        java.lang.String viewModelSubOptionCreditText = null;

        // 0x7ffffffd0 covers bits 4 and 6 through 34 and leaves out bits 0–3 and 5. A pass caused
        // only by include or slot-5 changes therefore skips every view model read.
        if ((dirtyFlags & 0x7ffffffd0L) != 0) {
            // Each getter is guarded by the full-bind bit, the view model bit 0x10 and its own
            // property bit. Example: 0x400000090 = bit 34 + bit 7 (userEmail) + bit 4.
            if ((dirtyFlags & 0x400000090L) != 0) {
                if (viewModel != null) {
                    viewModelUserEmail = viewModel.getUserEmail();
                }
            }
            if ((dirtyFlags & 0x400010010L) != 0) {
                if (viewModel != null) {
                    viewModelResetPasswordButtonVisible = viewModel.getResetPasswordButtonVisible();
                }
                if((dirtyFlags & 0x400010010L) != 0) {
                    if(viewModelResetPasswordButtonVisible) {
                            dirtyFlags |= 0x10000000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000000L;
                    }
                }
                // Turns the boolean into a visibility constant, for example true gives
                // View.VISIBLE and false, including the null view model case, gives View.GONE.
                viewModelResetPasswordButtonVisibleViewVISIBLEViewGONE = ((viewModelResetPasswordButtonVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x600000010L) != 0) {
                if (viewModel != null) {
                    viewModelPortraitTertiarySettingsLayoutVisible = viewModel.getPortraitTertiarySettingsLayoutVisible();
                }
            }
            if ((dirtyFlags & 0x402000010L) != 0) {
                if (viewModel != null) {
                    viewModelOptionLegalText = viewModel.getOptionLegalText();
                }
            }
            if ((dirtyFlags & 0x400000050L) != 0) {
                if (viewModel != null) {
                    viewModelPortraitPrimarySettingsLayoutVisible = viewModel.getPortraitPrimarySettingsLayoutVisible();
                }
            }
            if ((dirtyFlags & 0x400800010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionOpenSourceText = viewModel.getSubOptionOpenSourceText();
                }
            }
            // Only a full bind or a new view model reaches this block. getDataManagementVisibility
            // has no property bit in onChangeViewModel, so a change to it alone is not picked up
            // until one of those happens.
            if ((dirtyFlags & 0x400000010L) != 0) {
                if (viewModel != null) {
                    viewModelDataManagementVisibility = viewModel.getDataManagementVisibility();
                    // the click listener instance is reused across rebinds
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mViewModelOnClickAndroidViewViewOnClickListener)).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x400020010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionResetPasswordText = viewModel.getSubOptionResetPasswordText();
                }
            }
            if ((dirtyFlags & 0x400200010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionFaqText = viewModel.getSubOptionFaqText();
                }
            }
            if ((dirtyFlags & 0x400040010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionLogoutText = viewModel.getSubOptionLogoutText();
                }
            }
            if ((dirtyFlags & 0x400400010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionVersionText = viewModel.getSubOptionVersionText();
                }
            }
            if ((dirtyFlags & 0x420000010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionOptionalDataText = viewModel.getSubOptionOptionalDataText();
                }
            }
            if ((dirtyFlags & 0x440000010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionDoNotSellMyDataText = viewModel.getSubOptionDoNotSellMyDataText();
                }
            }
            // 0x480000010 = bit 34 + bit 31 (usTerritory) + bit 4. It feeds only the privacy
            // choices icon visibility.
            if ((dirtyFlags & 0x480000010L) != 0) {
                if (viewModel != null) {
                    viewModelIsUsTerritory = viewModel.isUsTerritory();
                }
                if((dirtyFlags & 0x480000010L) != 0) {
                    if(viewModelIsUsTerritory) {
                            dirtyFlags |= 0x4000000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000000L;
                    }
                }
                // For example, isUsTerritory() returning false gives View.GONE, so the privacy
                // choices icon is removed from layout, not just hidden.
                viewModelIsUsTerritoryViewVISIBLEViewGONE = ((viewModelIsUsTerritory) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x500000010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionPrivacyText = viewModel.getSubOptionPrivacyText();
                }
            }
            if ((dirtyFlags & 0x400000110L) != 0) {
                if (viewModel != null) {
                    viewModelOptionAccountText = viewModel.getOptionAccountText();
                }
            }
            if ((dirtyFlags & 0x401000010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionContactText = viewModel.getSubOptionContactText();
                }
            }
            if ((dirtyFlags & 0x400008010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionRedeemText = viewModel.getSubOptionRedeemText();
                }
            }
            if ((dirtyFlags & 0x400080010L) != 0) {
                if (viewModel != null) {
                    viewModelOptionHelpAboutText = viewModel.getOptionHelpAboutText();
                }
            }
            if ((dirtyFlags & 0x400000210L) != 0) {
                if (viewModel != null) {
                    viewModelAccountOptionsVisibility = viewModel.getAccountOptionsVisibility();
                }
            }
            if ((dirtyFlags & 0x400000810L) != 0) {
                if (viewModel != null) {
                    viewModelNotificationsText = viewModel.getNotificationsText();
                }
            }
            if ((dirtyFlags & 0x400001010L) != 0) {
                if (viewModel != null) {
                    viewModelTransactionHistoryText = viewModel.getTransactionHistoryText();
                }
            }
            if ((dirtyFlags & 0x408000010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionLegalDocumentsText = viewModel.getSubOptionLegalDocumentsText();
                }
            }
            if ((dirtyFlags & 0x410000010L) != 0) {
                if (viewModel != null) {
                    viewModelSupportDataOptionVisibility = viewModel.getSupportDataOptionVisibility();
                }
            }
            // 0x400000410 = bit 34 + bit 10 (pushNotificationSubOptionVisible) + bit 4. It
            // controls only whether the notification row is shown.
            if ((dirtyFlags & 0x400000410L) != 0) {
                if (viewModel != null) {
                    viewModelPushNotificationSubOptionVisible = viewModel.getPushNotificationSubOptionVisible();
                }
                if((dirtyFlags & 0x400000410L) != 0) {
                    if(viewModelPushNotificationSubOptionVisible) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                viewModelPushNotificationSubOptionVisibleViewVISIBLEViewGONE = ((viewModelPushNotificationSubOptionVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x400002010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionSubscriptionText = viewModel.getSubOptionSubscriptionText();
                }
            }
            if ((dirtyFlags & 0x404000010L) != 0) {
                if (viewModel != null) {
                    viewModelLegalOptionsVisibility = viewModel.getLegalOptionsVisibility();
                }
            }
            if ((dirtyFlags & 0x400100010L) != 0) {
                if (viewModel != null) {
                    viewModelHelpAboutOptionsVisibility = viewModel.getHelpAboutOptionsVisibility();
                }
            }
            if ((dirtyFlags & 0x400004010L) != 0) {
                if (viewModel != null) {
                    viewModelSubOptionCreditText = viewModel.getSubOptionCreditText();
                }
            }
        }
            // Each view write below uses the same mask as the read that produced its value, so a
            // view is written only in a pass where its value was read again.
            if ((dirtyFlags & 0x400000210L) != 0) {
                this.settingsAccountLayout.setVisibility(viewModelAccountOptionsVisibility);
                this.settingsPortraitAccountOptions.setVisibility(viewModelAccountOptionsVisibility);
            }
            if ((dirtyFlags & 0x400000010L) != 0) {
                // Passes the view model into the included bindings; their own views are filled
                // when executeBindingsOn runs at the end of this method.
                this.settingsAccountOptionsLayout.setViewModel(viewModel);
                this.settingsHelpAboutOptionsLayout.setViewModel(viewModel);
                this.settingsLegalOptionsLayout.setViewModel(viewModel);
                // Every clickable row shares one listener, which passes the clicked View to
                // viewModel.onClick; telling the rows apart is left to that method.
                this.settingsPortNewSuboptionPrivacyPolicy.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitOptionAccount.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitOptionHelpabout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitOptionLegal.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionContact.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionCredit.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionDoNotSellMyData.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                // The do-not-sell row's visibility comes from getDataManagementVisibility, so like
                // its listener it is refreshed only on a full bind or a new view model.
                this.settingsPortraitSuboptionDoNotSellMyData.setVisibility(viewModelDataManagementVisibility);
                this.settingsPortraitSuboptionFaq.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionLegalDocuments.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionLogout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionOpensource.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionOptionalData.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionRedeem.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionResetpassword.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionSubscription.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsPortraitSuboptionVersion.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsSuboptionNotification.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsSuboptionTransactionhistory.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
                this.settingsSuboptionTroubleshoot.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            }
            if ((dirtyFlags & 0x400100010L) != 0) {
                this.settingsHelpAboutLayout.setVisibility(viewModelHelpAboutOptionsVisibility);
                this.settingsPortraitHelpAboutOptions.setVisibility(viewModelHelpAboutOptionsVisibility);
            }
            if ((dirtyFlags & 0x404000010L) != 0) {
                this.settingsLegalLayout.setVisibility(viewModelLegalOptionsVisibility);
                this.settingsPortraitLegalOptions.setVisibility(viewModelLegalOptionsVisibility);
            }
            if ((dirtyFlags & 0x400000110L) != 0) {
                // TextViewBindingAdapter.setText returns early when the new text equals the
                // current text, so a rebind that re-reads an unchanged string does not reset the
                // TextView.
                TextViewBindingAdapter.setText(this.settingsPortraitOptionAccountText, viewModelOptionAccountText);
            }
            if ((dirtyFlags & 0x400080010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitOptionHelpaboutText, viewModelOptionHelpAboutText);
            }
            if ((dirtyFlags & 0x402000010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitOptionLegalText, viewModelOptionLegalText);
            }
            // 0x400000050 = bit 34 + bit 6 + bit 4. It is the only write controlled by the primary
            // layout's visibility property.
            if ((dirtyFlags & 0x400000050L) != 0) {
                this.settingsPortraitPrimaryOptionsLayout.setVisibility(viewModelPortraitPrimarySettingsLayoutVisible);
            }
            if ((dirtyFlags & 0x401000010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionContactText, viewModelSubOptionContactText);
            }
            if ((dirtyFlags & 0x400004010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionCreditText, viewModelSubOptionCreditText);
            }
            if ((dirtyFlags & 0x440000010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionDoNotSellMyDataText, viewModelSubOptionDoNotSellMyDataText);
            }
            if ((dirtyFlags & 0x400200010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionFaqText, viewModelSubOptionFaqText);
            }
            if ((dirtyFlags & 0x408000010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionLegalDocumentsText, viewModelSubOptionLegalDocumentsText);
            }
            if ((dirtyFlags & 0x400040010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionLogoutText, viewModelSubOptionLogoutText);
            }
            if ((dirtyFlags & 0x400800010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionOpensourceText, viewModelSubOptionOpenSourceText);
            }
            if ((dirtyFlags & 0x410000010L) != 0) {
                // The optional-data row's visibility (bit 28) and its text (bit 29) are
                // independent, so either can change without rewriting the other.
                this.settingsPortraitSuboptionOptionalData.setVisibility(viewModelSupportDataOptionVisibility);
            }
            if ((dirtyFlags & 0x420000010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionOptionalDataText, viewModelSubOptionOptionalDataText);
            }
            if ((dirtyFlags & 0x400008010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionRedeemText, viewModelSubOptionRedeemText);
            }
            if ((dirtyFlags & 0x400010010L) != 0) {
                // The row container, not only its text, is set to View.GONE, which removes the
                // whole reset-password row from layout.
                this.settingsPortraitSuboptionResetpassword.setVisibility(viewModelResetPasswordButtonVisibleViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x400020010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionResetpasswordText, viewModelSubOptionResetPasswordText);
            }
            if ((dirtyFlags & 0x400002010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionSubscriptionText, viewModelSubOptionSubscriptionText);
            }
            if ((dirtyFlags & 0x400400010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsPortraitSuboptionVersionText, viewModelSubOptionVersionText);
            }
            // 0x600000010 includes bit 33 (portraitTertiarySettingsLayoutVisible) and controls
            // only the tertiary container.
            if ((dirtyFlags & 0x600000010L) != 0) {
                this.settingsPortraitTertiaryOptionsLayout.setVisibility(viewModelPortraitTertiarySettingsLayoutVisible);
            }
            if ((dirtyFlags & 0x400000410L) != 0) {
                // The notification row is shown or removed by the boolean-derived constant, while
                // its text is refreshed separately under bit 11 (0x800).
                this.settingsSuboptionNotification.setVisibility(viewModelPushNotificationSubOptionVisibleViewVISIBLEViewGONE);
            }
            if ((dirtyFlags & 0x400000810L) != 0) {
                TextViewBindingAdapter.setText(this.settingsSuboptionNotificationText, viewModelNotificationsText);
            }
            if ((dirtyFlags & 0x500000010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsSuboptionPrivacyPolicyText, viewModelSubOptionPrivacyText);
            }
            if ((dirtyFlags & 0x400001010L) != 0) {
                TextViewBindingAdapter.setText(this.settingsSuboptionTransactionhistoryText, viewModelTransactionHistoryText);
            }
            // Only the full-bind bit guards this: the troubleshoot label comes from StringManager,
            // not the view model, so it is written on invalidateAll and not on setViewModel.
            if ((dirtyFlags & 0x400000000L) != 0) {
                TextViewBindingAdapter.setText(this.settingsSuboptionTroubleshootText, StringManager.getText(StringManager.StringKey.troubleshooting));
            }
            if ((dirtyFlags & 0x400000090L) != 0) {
                TextViewBindingAdapter.setText(this.settingsUserEmail, viewModelUserEmail);
            }
            // 0x480000010 matches the read block above, so the icon's visibility changes only when
            // usTerritory, the view model or a full bind is dirty.
            if ((dirtyFlags & 0x480000010L) != 0) {
                this.settingsYourPrivacyChoicesIcon.setVisibility(viewModelIsUsTerritoryViewVISIBLEViewGONE);
            }
        // Runs after this binding's own writes, in the same pass, so the included layouts use the
        // view model set just above.
        executeBindingsOn(settingsHelpAboutOptionsLayout);
        executeBindingsOn(settingsAccountOptionsLayout);
        executeBindingsOn(settingsLegalOptionsLayout);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The view model that clicks are sent to, replaced on each setValue call from
         * executeBindings.
         */
        private SettingsFragmentViewModel value;
        /**
         * Returns the listener itself for a non-null view model and null otherwise, so a caller
         * that assigns the result to a view gets no listener when there is no view model.
         */
        public OnClickListenerImpl setValue(SettingsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Passes the clicked view unchanged to the stored view model.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): settingsNewLegalOptionsLayout
        flag 1 (0x2L): settingsAccountOptionsLayout
        flag 2 (0x4L): settingsHelpAboutOptionsLayout
        flag 3 (0x8L): settingsLegalOptionsLayout
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): settingsNewPrivacyPolicyLayout
        flag 6 (0x40L): viewModel.portraitPrimarySettingsLayoutVisible
        flag 7 (0x80L): viewModel.userEmail
        flag 8 (0x100L): viewModel.optionAccountText
        flag 9 (0x200L): viewModel.accountOptionsVisibility
        flag 10 (0x400L): viewModel.pushNotificationSubOptionVisible
        flag 11 (0x800L): viewModel.notificationsText
        flag 12 (0x1000L): viewModel.transactionHistoryText
        flag 13 (0x2000L): viewModel.subOptionSubscriptionText
        flag 14 (0x4000L): viewModel.subOptionCreditText
        flag 15 (0x8000L): viewModel.subOptionRedeemText
        flag 16 (0x10000L): viewModel.resetPasswordButtonVisible
        flag 17 (0x20000L): viewModel.subOptionResetPasswordText
        flag 18 (0x40000L): viewModel.subOptionLogoutText
        flag 19 (0x80000L): viewModel.optionHelpAboutText
        flag 20 (0x100000L): viewModel.helpAboutOptionsVisibility
        flag 21 (0x200000L): viewModel.subOptionFaqText
        flag 22 (0x400000L): viewModel.subOptionVersionText
        flag 23 (0x800000L): viewModel.subOptionOpenSourceText
        flag 24 (0x1000000L): viewModel.subOptionContactText
        flag 25 (0x2000000L): viewModel.optionLegalText
        flag 26 (0x4000000L): viewModel.legalOptionsVisibility
        flag 27 (0x8000000L): viewModel.subOptionLegalDocumentsText
        flag 28 (0x10000000L): viewModel.supportDataOptionVisibility
        flag 29 (0x20000000L): viewModel.subOptionOptionalDataText
        flag 30 (0x40000000L): viewModel.subOptionDoNotSellMyDataText
        flag 31 (0x80000000L): viewModel.usTerritory
        flag 32 (0x100000000L): viewModel.subOptionPrivacyText
        flag 33 (0x200000000L): viewModel.portraitTertiarySettingsLayoutVisible
        flag 34 (0x400000000L): null
        flag 35 (0x800000000L): viewModel.pushNotificationSubOptionVisible ? View.VISIBLE : View.GONE
        flag 36 (0x1000000000L): viewModel.pushNotificationSubOptionVisible ? View.VISIBLE : View.GONE
        flag 37 (0x2000000000L): viewModel.usTerritory ? View.VISIBLE : View.GONE
        flag 38 (0x4000000000L): viewModel.usTerritory ? View.VISIBLE : View.GONE
        flag 39 (0x8000000000L): viewModel.resetPasswordButtonVisible ? View.VISIBLE : View.GONE
        flag 40 (0x10000000000L): viewModel.resetPasswordButtonVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
