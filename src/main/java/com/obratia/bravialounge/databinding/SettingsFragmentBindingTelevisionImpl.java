/*
 * Binds the views of a settings screen to a SettingsFragmentViewModel and rewrites only the views
 * whose inputs changed, tracking pending work as bits of a long mask. The constructor finds the
 * views and five included sub-layout bindings through mapBindings, then invalidates everything so
 * the first pass writes all views. Later, setViewModel or a property change reported through
 * onFieldChange sets bits under the object lock and asks for a rebind. executeBindings then copies
 * and clears the mask, calls the getters whose bits are set, and writes text, visibility, alpha,
 * column widths and click listeners. It also hands the view model to each included binding and
 * runs them, and a single reusable OnClickListenerImpl sends row clicks back to the view model.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/**
 * Television version of the settings fragment binding implementation.
 */
public class SettingsFragmentBindingTelevisionImpl extends SettingsFragmentBinding {

    /**
     * Tells mapBindings which layouts are pulled in by include and which slots their bindings
     * take. Built once in the static block and shared by every instance.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slot numbers for the views that mapBindings locates by id. Built once and
     * shared by all instances, like sIncludes.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 75 is the length of the slot array mapBindings fills, and the public constructor passes
        // the same number. Slots below 60 hold the views the constructor reads directly, 60 to 64
        // the included layouts, and 65 to 74 the id-mapped views set up below.
        sIncludes = new ViewDataBinding.IncludedLayouts(75);
        // Index 0 is the root slot (bindings[0], cast to RelativeLayout as
        // settingsFragmentContainer), so all five layouts are included directly under it. The
        // three arrays are matched by position: layout name i goes into slot 60 + i together with
        // layout resource i. All three must therefore keep the same length and order, or an
        // included binding would land in the wrong field.
        sIncludes.setIncludes(0,
                new String[]{"settings_account_options",
                        "settings_help_about_options",
                        "settings_legal_options",
                        "settings_new_legal_options",
                        "settings_new_privacy_policy"},
                new int[]{60, 61, 62, 63, 64},
                new int[]{R.layout.settings_account_options,
                        R.layout.settings_help_about_options,
                        R.layout.settings_legal_options,
                        R.layout.settings_new_legal_options,
                        R.layout.settings_new_privacy_policy});

        // Each id gets its own fixed slot that the private constructor reads back. For example,
        // R.id.settings_profile_icon is stored at 68 and arrives as the ImageView argument taken
        // from bindings[68]. R.id.settings_suboption_contact is stored at 74 and arrives as a
        // RelativeLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_background_gradient, 65);
        sViewsWithIds.put(R.id.settings_left_column_background, 66);
        sViewsWithIds.put(R.id.settings_email_layout, 67);
        sViewsWithIds.put(R.id.settings_profile_icon, 68);
        sViewsWithIds.put(R.id.settings_option_container, 69);
        sViewsWithIds.put(R.id.settings_option_pure_stream_layout, 70);
        sViewsWithIds.put(R.id.settings_option_speedtest_layout, 71);
        sViewsWithIds.put(R.id.settings_suboption_version, 72);
        sViewsWithIds.put(R.id.settings_suboption_opensource, 73);
        sViewsWithIds.put(R.id.settings_suboption_contact, 74);
    }

    /**
     * Pending-change mask. Bits 0, 1, 3, 4 and 5 belong to the included layouts, bit 2 to the view
     * model as a whole, bits 6 to 49 to single view-model properties, and bit 50 to a full
     * refresh. It starts at -1, but the constructor's invalidateAll call replaces that before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;
    private long mDirtyFlags_1 = -1L;

    /**
     * One listener object kept for the life of this binding. executeBindings creates it the first
     * time and afterwards only retargets it through setValue, so views that already hold it follow
     * the current view model.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the view tree under root once and fills 75 slots from binding tags, the
     * include table and the id table. The private constructor then casts each slot into its field.
     */
    public SettingsFragmentBindingTelevisionImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }

    /**
     * Called only from the public constructor. bindings has one entry per slot, and an entry is
     * null where mapBindings found nothing for that slot.
     */
    private SettingsFragmentBindingTelevisionImpl(DataBindingComponent bindingComponent, View root,
                                                 Object[] bindings) {
        // The 6 is the number of observable local slots, which matches cases 0 to 5 in
        // onFieldChange. The remaining arguments are slots cast in the order the base class takes
        // its fields. Each literal null leaves that base-class field null for this binding, so
        // code that reaches those fields through SettingsFragmentBinding must cope with null here.
        super(bindingComponent, root, 6, null,
                (android.view.View) bindings[20],
                (com.obratia.bravialounge.databinding.SettingsAccountOptionsBinding) bindings[60],
                null,
                (android.widget.ImageView) bindings[1],
                (android.view.View) bindings[65],
                null,
                (android.widget.LinearLayout) bindings[67],
                (android.widget.RelativeLayout) bindings[0],
                null,
                (android.view.View) bindings[33],
                (com.obratia.bravialounge.databinding.SettingsHelpAboutOptionsBinding) bindings[61],
                (android.view.View) bindings[66],
                null,
                (android.view.View) bindings[41],
                (com.obratia.bravialounge.databinding.SettingsLegalOptionsBinding) bindings[62],
                null,
                (android.widget.LinearLayout) bindings[50],
                (com.obratia.bravialounge.databinding.SettingsNewLegalOptionsBinding) bindings[63],
                (com.obratia.bravialounge.databinding.SettingsNewPrivacyPolicyBinding) bindings[64],
                (android.widget.RelativeLayout) bindings[4],
                (android.widget.TextView) bindings[5],
                (android.widget.LinearLayout) bindings[69],
                (android.widget.RelativeLayout) bindings[6],
                (android.widget.TextView) bindings[7],
                (android.widget.RelativeLayout) bindings[8],
                (android.widget.RelativeLayout) bindings[18],
                (android.widget.TextView) bindings[19],
                (android.widget.TextView) bindings[9],
                (android.widget.RelativeLayout) bindings[10],
                (android.widget.ImageView) bindings[11],
                (android.widget.RelativeLayout) bindings[70],
                (android.widget.RelativeLayout) bindings[14],
                (android.widget.RelativeLayout) bindings[71],
                (android.widget.TextView) bindings[15],
                null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, null, null, null, null, null, null, null,
                (android.widget.ImageView) bindings[68],
                (android.widget.RelativeLayout) bindings[74],
                (android.widget.TextView) bindings[38],
                (android.widget.RelativeLayout) bindings[27],
                (android.widget.TextView) bindings[28],
                (android.widget.LinearLayout) bindings[55],
                (android.widget.TextView) bindings[56],
                (android.widget.RelativeLayout) bindings[34],
                (android.widget.TextView) bindings[35],
                (android.widget.RelativeLayout) bindings[51],
                (android.widget.TextView) bindings[52],
                (android.widget.RelativeLayout) bindings[31],
                (android.widget.TextView) bindings[32],
                null, null,
                (android.widget.RelativeLayout) bindings[73],
                (android.widget.TextView) bindings[37],
                (android.widget.RelativeLayout) bindings[53],
                (android.widget.TextView) bindings[54],
                null,
                (android.widget.RelativeLayout) bindings[58],
                (android.widget.TextView) bindings[59],
                null,
                (android.widget.RelativeLayout) bindings[46],
                (android.widget.TextView) bindings[47],
                (android.widget.RelativeLayout) bindings[12],
                (android.widget.TextView) bindings[13],
                (android.widget.RelativeLayout) bindings[23],
                (android.widget.TextView) bindings[24],
                (android.widget.RelativeLayout) bindings[29],
                (android.widget.TextView) bindings[30],
                (android.widget.RelativeLayout) bindings[48],
                (android.widget.TextView) bindings[49],
                (android.widget.RelativeLayout) bindings[16],
                (android.widget.TextView) bindings[17],
                (android.widget.RelativeLayout) bindings[25],
                (android.widget.TextView) bindings[26],
                (android.widget.RelativeLayout) bindings[42],
                (android.widget.RelativeLayout) bindings[44],
                (android.widget.TextView) bindings[45],
                (android.widget.TextView) bindings[43],
                (android.widget.RelativeLayout) bindings[21],
                (android.widget.TextView) bindings[22],
                (android.widget.RelativeLayout) bindings[39],
                (android.widget.TextView) bindings[40],
                (android.widget.RelativeLayout) bindings[72],
                (android.widget.TextView) bindings[36],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[3],
                (android.widget.ImageView) bindings[57]);

        // setTag(null) removes the tag that mapBindings used to find each view, so the tag does
        // not stay on the view afterwards. setContainedBinding marks each included binding as
        // belonging to this one, so its rebind requests are handled through this binding.
        this.settingsAccountOptions.setTag(null);
        setContainedBinding(this.settingsAccountOptionsLayout);

        this.settingsBackground.setTag(null);
        this.settingsFragmentContainer.setTag(null);
        this.settingsHelpAboutOptions.setTag(null);
        setContainedBinding(this.settingsHelpAboutOptionsLayout);

        this.settingsLegalOptions.setTag(null);
        setContainedBinding(this.settingsLegalOptionsLayout);

        this.settingsNewLegalOptions.setTag(null);
        setContainedBinding(this.settingsNewLegalOptionsLayout);

        setContainedBinding(this.settingsNewPrivacyPolicyLayout);

        // Option container layouts
        this.settingsOptionAccount.setTag(null);
        this.settingsOptionAccountText.setTag(null);
        this.settingsOptionHelpabout.setTag(null);
        this.settingsOptionHelpaboutText.setTag(null);
        this.settingsOptionLegal.setTag(null);
        this.settingsOptionLegalNew.setTag(null);
        this.settingsOptionLegalNewText.setTag(null);
        this.settingsOptionLegalText.setTag(null);
        // Pure stream
        this.settingsOptionPureStream.setTag(null);
        this.settingsOptionPureStreamImage.setTag(null);
        // Speed test
        this.settingsOptionSpeedtest.setTag(null);
        this.settingsOptionSpeedtestText.setTag(null);

        // Sub options
        this.settingsSuboptionContactText.setTag(null);
        this.settingsSuboptionCredit.setTag(null);
        this.settingsSuboptionCreditText.setTag(null);
        this.settingsSuboptionDoNotSellMyData.setTag(null);
        this.settingsSuboptionDoNotSellMyDataText.setTag(null);
        this.settingsSuboptionFaq.setTag(null);
        this.settingsSuboptionFaqText.setTag(null);
        this.settingsSuboptionLegalDocuments.setTag(null);
        this.settingsSuboptionLegalDocumentsText.setTag(null);
        this.settingsSuboptionLogout.setTag(null);
        this.settingsSuboptionLogoutText.setTag(null);
        this.settingsSuboptionOpensourceText.setTag(null);
        this.settingsSuboptionOptionalData.setTag(null);
        this.settingsSuboptionOptionalDataText.setTag(null);
        this.settingsSuboptionPrivacyPolicy.setTag(null);
        this.settingsSuboptionPrivacyPolicyText.setTag(null);
        this.settingsSuboptionPromoTerms.setTag(null);
        this.settingsSuboptionPromoTermsText.setTag(null);
        this.settingsSuboptionPureStream.setTag(null);
        this.settingsSuboptionPureStreamText.setTag(null);
        this.settingsSuboptionRedeem.setTag(null);
        this.settingsSuboptionRedeemText.setTag(null);
        this.settingsSuboptionResetpassword.setTag(null);
        this.settingsSuboptionResetpasswordText.setTag(null);
        this.settingsSuboptionSambatv.setTag(null);
        this.settingsSuboptionSambatvText.setTag(null);
        this.settingsSuboptionStarttest.setTag(null);
        this.settingsSuboptionStarttestText.setTag(null);
        this.settingsSuboptionSubscription.setTag(null);
        this.settingsSuboptionSubscriptionText.setTag(null);
        this.settingsSuboptionTerms.setTag(null);
        this.settingsSuboptionTermsOfUse.setTag(null);
        this.settingsSuboptionTermsOfUseText.setTag(null);
        this.settingsSuboptionTermsText.setTag(null);
        this.settingsSuboptionTransactionhistory.setTag(null);
        this.settingsSuboptionTransactionhistoryText.setTag(null);
        this.settingsSuboptionTroubleshoot.setTag(null);
        this.settingsSuboptionTroubleshootText.setTag(null);
        this.settingsSuboptionVersionText.setTag(null);

        this.settingsTitle.setTag(null);
        this.settingsUserEmail.setTag(null);
        this.settingsYourPrivacyChoicesIcon.setTag(null);
        // Stores this binding on the root view, so the data binding library can find the binding
        // again from that view.
        setRootTag(root);
        // Runs last because it triggers the first full pass, and executeBindings uses fields that
        // are assigned only by the lines above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 50 (1125899906842624 equals 1L << 50) is enough for a full refresh,
            // because every mask that executeBindings tests contains bit 50 (0x4000000000000).
            // This assignment also replaces the constructor's -1.
            mDirtyFlags = 1125899906842624L;
            mDirtyFlags_1 = 0L;
        }
        // The included bindings are invalidated as well, so a full refresh also rewrites their
        // views when executeBindings reaches the executeBindingsOn calls at its end.
        settingsAccountOptionsLayout.invalidateAll();
        settingsHelpAboutOptionsLayout.invalidateAll();
        settingsLegalOptionsLayout.invalidateAll();
        settingsNewLegalOptionsLayout.invalidateAll();
        settingsNewPrivacyPolicyLayout.invalidateAll();
        // requestRebind schedules executeBindings instead of running it at once, so several
        // invalidations made before the next frame are handled in one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Both mask words are read under the same lock their writers use. A nonzero value in
            // either word means this binding has work pending.
            if (mDirtyFlags != 0 || mDirtyFlags_1 != 0) {
                return true;
            }
        }

        // An included binding can have work pending while this binding's own masks are clear, so
        // each include is asked in turn. The first one that answers true decides the result, and
        // these calls run outside the lock.
        if (settingsAccountOptionsLayout.hasPendingBindings()) {
            return true;
        }
        if (settingsHelpAboutOptionsLayout.hasPendingBindings()) {
            return true;
        }
        if (settingsLegalOptionsLayout.hasPendingBindings()) {
            return true;
        }
        if (settingsNewLegalOptionsLayout.hasPendingBindings()) {
            return true;
        }
        return settingsNewPrivacyPolicyLayout.hasPendingBindings();
    }

    /**
     * The cast below throws ClassCastException if BR.viewModel is passed together with an object
     * of another type. A null variable is accepted and clears the view model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // BR.viewModel is the only variable id this binding accepts, and it is the same id setViewModel
        // announces through notifyPropertyChanged. Any other id returns false so the caller knows
        // the value was not taken.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((SettingsFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsFragmentViewModel viewModel) {
        // Local slot 2 starts observing the new view model and stops observing the old one, so
        // later property changes on it arrive in onFieldChange as case 2. Passing null only
        // removes the registration.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 2 appears in every per-property mask, so a new view model re-reads each getter
            // and rewrites each bound view. The troubleshoot label is the one exception: its test
            // (0x4000000000000) contains only bit 50, so it is not rewritten here.
            mDirtyFlags |= 1L << 2;
        }
        // Tells anything observing this binding that its viewModel variable has changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each included binding receives the same owner, so lifecycle-aware observation inside the
        // sub-layouts follows the same owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        settingsAccountOptionsLayout.setLifecycleOwner(lifecycleOwner);
        settingsHelpAboutOptionsLayout.setLifecycleOwner(lifecycleOwner);
        settingsLegalOptionsLayout.setLifecycleOwner(lifecycleOwner);
        settingsNewLegalOptionsLayout.setLifecycleOwner(lifecycleOwner);
        settingsNewPrivacyPolicyLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot a watched object was registered under: 2 for the view model and
        // the other values for the included bindings. Each handler sets its bit and returns true
        // when it recognises the change, and the library schedules a rebind when true is returned.
        switch (localFieldId) {
            case 0:
                return onChangeSettingsNewLegalOptionsLayout((SettingsNewLegalOptionsBinding) object, fieldId);
            case 1:
                return onChangeSettingsHelpAboutOptionsLayout((SettingsHelpAboutOptionsBinding) object, fieldId);
            case 2:
                return onChangeViewModel((SettingsFragmentViewModel) object, fieldId);
            case 3:
                return onChangeSettingsNewPrivacyPolicyLayout((SettingsNewPrivacyPolicyBinding) object, fieldId);
            case 4:
                return onChangeSettingsAccountOptionsLayout((SettingsAccountOptionsBinding) object, fieldId);
            case 5:
                return onChangeSettingsLegalOptionsLayout((SettingsLegalOptionsBinding) object, fieldId);
        }
        // An unknown slot returns false, so no bit is set and no pass is scheduled.
        return false;
    }

    private boolean onChangeSettingsNewLegalOptionsLayout(SettingsNewLegalOptionsBinding binding, int fieldId) {
        // Field id 0 is the library's id for a change to the whole object, and only that id sets
        // bit 0; narrower changes reported by this include are ignored here. No mask in
        // executeBindings tests bit 0. Returning true still matters, because the pass it triggers
        // ends by running executeBindingsOn on each include.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsHelpAboutOptionsLayout(SettingsHelpAboutOptionsBinding binding, int fieldId) {
        // Same rule as the new-legal include, but recorded in bit 1.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(SettingsFragmentViewModel viewModel, int fieldId) {
        // Each recognised field id sets its own bit between 6 and 49, and executeBindings tests
        // that bit together with bits 2 and 50. Field id 0 sets bit 2 instead, which, like
        // setViewModel, redoes every view-model-bound property. Any id not listed returns false
        // and causes no pass.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 2;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 1L << 6;
            }
            return true;
        } else if (fieldId == 479) {
            synchronized (this) {
                mDirtyFlags |= 1L << 7;
            }
            return true;
        } else if (fieldId == 575) {
            synchronized (this) {
                mDirtyFlags |= 1L << 8;
            }
            return true;
        } else if (fieldId == 317) {
            synchronized (this) {
                mDirtyFlags |= 1L << 9;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 1L << 10;
            }
            return true;
        } else if (fieldId == 321) {
            synchronized (this) {
                mDirtyFlags |= 1L << 11;
            }
            return true;
        } else if (fieldId == 216) {
            synchronized (this) {
                mDirtyFlags |= 1L << 12;
            }
            return true;
        } else if (fieldId == 324) {
            synchronized (this) {
                mDirtyFlags |= 1L << 13;
            }
            return true;
        } else if (fieldId == 243) {
            synchronized (this) {
                mDirtyFlags |= 1L << 14;
            }
            return true;
        } else if (fieldId == 429) {
            synchronized (this) {
                mDirtyFlags |= 1L << 15;
            }
            return true;
        } else if (fieldId == 430) {
            synchronized (this) {
                mDirtyFlags |= 1L << 16;
            }
            return true;
        } else if (fieldId == 502) {
            synchronized (this) {
                mDirtyFlags |= 1L << 17;
            }
            return true;
        } else if (fieldId == 486) {
            synchronized (this) {
                mDirtyFlags |= 1L << 18;
            }
            return true;
        } else if (fieldId == 485) {
            synchronized (this) {
                mDirtyFlags |= 1L << 19;
            }
            return true;
        } else if (fieldId == 329) {
            synchronized (this) {
                mDirtyFlags |= 1L << 20;
            }
            return true;
        } else if (fieldId == 487) {
            synchronized (this) {
                mDirtyFlags |= 1L << 21;
            }
            return true;
        } else if (fieldId == 506) {
            synchronized (this) {
                mDirtyFlags |= 1L << 22;
            }
            return true;
        } else if (fieldId == 242) {
            synchronized (this) {
                mDirtyFlags |= 1L << 23;
            }
            return true;
        } else if (fieldId == 539) {
            synchronized (this) {
                mDirtyFlags |= 1L << 24;
            }
            return true;
        } else if (fieldId == 7) {
            synchronized (this) {
                mDirtyFlags |= 1L << 25;
            }
            return true;
        } else if (fieldId == 563) {
            synchronized (this) {
                mDirtyFlags |= 1L << 26;
            }
            return true;
        } else if (fieldId == 503) {
            synchronized (this) {
                mDirtyFlags |= 1L << 27;
            }
            return true;
        } else if (fieldId == 507) {
            synchronized (this) {
                mDirtyFlags |= 1L << 28;
            }
            return true;
        } else if (fieldId == 492) {
            synchronized (this) {
                mDirtyFlags |= 1L << 29;
            }
            return true;
        } else if (fieldId == 453) {
            synchronized (this) {
                mDirtyFlags |= 1L << 30;
            }
            return true;
        } else if (fieldId == 504) {
            synchronized (this) {
                mDirtyFlags |= 1L << 31;
            }
            return true;
        } else if (fieldId == 496) {
            synchronized (this) {
                mDirtyFlags |= 1L << 32;
            }
            return true;
        } else if (fieldId == 217) {
            synchronized (this) {
                mDirtyFlags |= 1L << 33;
            }
            return true;
        } else if (fieldId == 494) {
            synchronized (this) {
                mDirtyFlags |= 1L << 34;
            }
            return true;
        } else if (fieldId == 510) {
            synchronized (this) {
                mDirtyFlags |= 1L << 35;
            }
            return true;
        } else if (fieldId == 498) {
            synchronized (this) {
                mDirtyFlags |= 1L << 36;
            }
            return true;
        } else if (fieldId == 491) {
            synchronized (this) {
                mDirtyFlags |= 1L << 37;
            }
            return true;
        } else if (fieldId == 244) {
            synchronized (this) {
                mDirtyFlags |= 1L << 38;
            }
            return true;
        } else if (fieldId == 509) {
            synchronized (this) {
                mDirtyFlags |= 1L << 39;
            }
            return true;
        } else if (fieldId == 508) {
            synchronized (this) {
                mDirtyFlags |= 1L << 40;
            }
            return true;
        } else if (fieldId == 501) {
            synchronized (this) {
                mDirtyFlags |= 1L << 41;
            }
            return true;
        } else if (fieldId == 505) {
            synchronized (this) {
                mDirtyFlags |= 1L << 42;
            }
            return true;
        } else if (fieldId == 291) {
            synchronized (this) {
                mDirtyFlags |= 1L << 43;
            }
            return true;
        } else if (fieldId == 495) {
            synchronized (this) {
                mDirtyFlags |= 1L << 44;
            }
            return true;
        } else if (fieldId == 520) {
            synchronized (this) {
                mDirtyFlags |= 1L << 45;
            }
            return true;
        } else if (fieldId == 499) {
            synchronized (this) {
                mDirtyFlags |= 1L << 46;
            }
            return true;
        } else if (fieldId == 493) {
            synchronized (this) {
                mDirtyFlags |= 1L << 47;
            }
            return true;
        } else if (fieldId == 573) {
            synchronized (this) {
                mDirtyFlags |= 1L << 48;
            }
            return true;
        } else if (fieldId == 500) {
            synchronized (this) {
                mDirtyFlags |= 1L << 49;
            }
            return true;
        }
        // Ids not listed above do not mark anything and do not schedule a rebind.
        return false;
    }

    private boolean onChangeSettingsNewPrivacyPolicyLayout(SettingsNewPrivacyPolicyBinding binding, int fieldId) {
        // Same rule as the other includes, but for the privacy-policy include and recorded in bit
        // 3.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 3;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsAccountOptionsLayout(SettingsAccountOptionsBinding binding, int fieldId) {
        // Same rule as the other includes, but for the account include and recorded in bit 4.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsLegalOptionsLayout(SettingsLegalOptionsBinding binding, int fieldId) {
        // Same rule as the other includes, but for the legal include and recorded in bit 5.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L << 5;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared while the lock is held. A change that arrives while this
        // pass runs therefore sets fresh bits and gets a pass of its own instead of being wiped
        // out.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            mDirtyFlags_1 = 0;
        }
        // The view model is read once into a local, so the whole pass works with one object even
        // if setViewModel runs meanwhile. Every getter call below is guarded by a null check.
        SettingsFragmentViewModel viewModel = mViewModel;
        // When the view model is null, these defaults reach the views: null text, alpha 0, and
        // visibility 0, which equals View.VISIBLE. The rows driven by booleans (reset password,
        // speed test, privacy choices) fall back to View.GONE instead.
        float pureStreamOptionOpacity = 0.0f;
        String optionSpeedTestTextViewModelGetOptionSpeedTestText = null;
        float legalNewOptionOpacity = 0.0f;
        int speedTestOptionsVisibility = 0;
        int legalVisible = 0;
        int newLegalVisible = 0;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        String subOptionOpenSourceTextViewModelGetSubOptionOpenSourceText = null;
        String subOptionResetPasswordTextViewModelGetSubOptionResetPasswordText = null;
        String subOptionFaqTextViewModelGetSubOptionFaqText = null;
        int pureStreamOptionsVisibility = 0;
        String subOptionOptionalDataTextViewModelGetSubOptionOptionalDataText = null;
        String subOptionDoNotSellMyDataTextViewModelGetSubOptionDoNotSellMyDataText = null;
        String subOptionPrivacyTextViewModelGetSubOptionPrivacyText = null;
        float speedTestOptionOpacity = 0.0f;
        String subOptionContactTextViewModelGetSubOptionContactText = null;
        String optionHelpAboutTextViewModelGetOptionHelpAboutText = null;
        boolean tertiaryOptionFocusedViewModelGetTertiaryOptionFocused = false;
        float suboptionWidth = 0.0f;
        float suboptionWidth1 = 0.0f;
        float suboptionWidth2 = 0.0f;
        float suboptionWidth3 = 0.0f;
        int accountOptionsVisibility = 0;
        String transactionHistoryTextViewModelGetTransactionHistoryText = null;
        float legalOptionOpacity = 0.0f;
        String subOptionSambaTvTextViewModelGetSubOptionSambaTvText = null;
        int legalOptionsVisibility = 0;
        int newLegalOptionsVisibility = 0;
        String userEmailTextViewModelGetUserEmail = null;
        boolean resetPasswordButtonVisibleViewModelGetResetPasswordButtonVisible = false;
        int resetPasswordButtonVisibility = 0;
        String subOptionPureStreamTextViewModelGetSubOptionPureStreamText = null;
        boolean speedTestOptionVisible = false;
        int speedTestOptionVisibility = 0;
        String optionLegalTextViewModelGetOptionLegalText = null;
        String settingsTitleTextViewModelGetSettingsTitleText = null;
        String subOptionLogoutTextViewModelGetSubOptionLogoutText = null;
        String subOptionVersionTextViewModelGetSubOptionVersionText = null;
        String subOptionTermsTextViewModelGetSubOptionTermsText = null;
        boolean usTerritory = false;
        int privacyChoicesIconVisibility = 0;
        String optionAccountTextViewModelGetOptionAccountText = null;
        String subOptionRedeemTextViewModelGetSubOptionRedeemText = null;
        float helpAboutOptionOpacity = 0.0f;
        String subOptionStartTestTextViewModelGetSubOptionStartTestText = null;
        String promoTermsTextViewModelGetSubOptionPromoTermsText = null;
        String backgroundUrlViewModelGetBackgroundUrl = null;
        String subOptionLegalDocumentsTextViewModelGetSubOptionLegalDocumentsText = null;
        int supportDataOptionVisibility = 0;
        String subOptionSubscriptionTextViewModelGetSubOptionSubscriptionText = null;
        float accountOptionOpacity = 0.0f;
        int helpAboutOptionsVisibility = 0;
        String termsOfUseTextViewModelGetSubOptionTermsOfUseText = null;
        String subOptionCreditTextViewModelGetSubOptionCreditText = null;
        // Each bit of dirtyFlags marks a view model property whose views must be refreshed
        if ((dirtyFlags & 0x7ffffffffffc4L) != 0) {
            // Each read block has the same shape: its property bit, plus bit 2 for a new view
            // model and bit 50 for a full refresh. Here the property bit is bit 20 (0x100000),
            // which onChangeViewModel sets for field id 329.
            if (((dirtyFlags & 0x4000000100004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionSpeedTestText
                    optionSpeedTestTextViewModelGetOptionSpeedTestText = viewModel.getOptionSpeedTestText();
                }
            }
            if (((dirtyFlags & 0x4000000800004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.legalNewOptionOpacity
                    legalNewOptionOpacity = viewModel.getLegalNewOptionOpacity();
                }
            }
            if (((dirtyFlags & 0x4000000200004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.speedTestOptionsVisibility
                    speedTestOptionsVisibility = viewModel.getSpeedTestOptionsVisibility();
                }
            }
            // Only bits 2 and 50 (0x4000000000004) gate the values that have no property bit of
            // their own: both legal row visibilities and the click listener. These refresh only on
            // a new view model or a full refresh.
            if (((dirtyFlags & 0x4000000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getOldLegalVisible()
                    legalVisible = viewModel.getOldLegalVisible();
                    // read viewModel.getNewLegalVisible()
                    newLegalVisible = viewModel.getNewLegalVisible();
                }
                // When the view model is null this block is skipped and the local listener stays
                // null, so every row below gets a null click listener.
                if (viewModel != null) {
                    // read (viewModel::onClick)
                    if (mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue changes the target on the shared instance, so views that already
                    // hold it forward clicks to the new view model even before setOnClickListener
                    // runs again.
                    viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if (((dirtyFlags & 0x4001000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionOpenSourceText
                    subOptionOpenSourceTextViewModelGetSubOptionOpenSourceText = viewModel.getSubOptionOpenSourceText();
                }
            }
            if (((dirtyFlags & 0x4000080000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionResetPasswordText
                    subOptionResetPasswordTextViewModelGetSubOptionResetPasswordText = viewModel.getSubOptionResetPasswordText();
                }
            }
            if (((dirtyFlags & 0x4000400000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionFaqText
                    subOptionFaqTextViewModelGetSubOptionFaqText = viewModel.getSubOptionFaqText();
                }
            }
            if (((dirtyFlags & 0x4000000010004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.pureStreamOptionsVisibility
                    pureStreamOptionsVisibility = viewModel.getPureStreamOptionsVisibility();
                }
            }
            if (((dirtyFlags & 0x4400000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionOptionalDataText
                    subOptionOptionalDataTextViewModelGetSubOptionOptionalDataText = viewModel.getSubOptionOptionalDataText();
                }
            }
            if (((dirtyFlags & 0x4800000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionDoNotSellMyDataText
                    subOptionDoNotSellMyDataTextViewModelGetSubOptionDoNotSellMyDataText = viewModel.getSubOptionDoNotSellMyDataText();
                }
            }
            if (((dirtyFlags & 0x6000000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionPrivacyText
                    subOptionPrivacyTextViewModelGetSubOptionPrivacyText = viewModel.getSubOptionPrivacyText();
                }
            }
            if (((dirtyFlags & 0x4000000080004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.speedTestOptionOpacity
                    speedTestOptionOpacity = viewModel.getSpeedTestOptionOpacity();
                }
            }
            if (((dirtyFlags & 0x4002000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionContactText
                    subOptionContactTextViewModelGetSubOptionContactText = viewModel.getSubOptionContactText();
                }
            }
            if (((dirtyFlags & 0x4000000000804L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionHelpAboutText
                    optionHelpAboutTextViewModelGetOptionHelpAboutText = viewModel.getOptionHelpAboutText();
                }
            }
            // tertiaryOptionFocused picks the width for all four sub-option columns. True selects
            // R.dimen.settings_suboptions_width_unfocus and false selects
            // R.dimen.settings_suboptions_width. A null view model leaves the flag false.
            if (((dirtyFlags & 0x4000001000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.tertiaryOptionFocused
                    tertiaryOptionFocusedViewModelGetTertiaryOptionFocused = viewModel.getTertiaryOptionFocused();
                }
                if ((dirtyFlags & 0x4000001000004L) != 0) {
                    if (tertiaryOptionFocusedViewModelGetTertiaryOptionFocused) {
                        dirtyFlags |= 0x10000000000000L;
                        dirtyFlags |= 0x100000000000000L;
                        dirtyFlags |= 0x400000000000000L;
                        dirtyFlags |= 0x1000000000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                        dirtyFlags |= 0x80000000000000L;
                        dirtyFlags |= 0x200000000000000L;
                        dirtyFlags |= 0x800000000000000L;
                    }
                }

                // Each column looks up the dimension through its own view's Resources.
                // getDimension returns a pixel size as a float, and setLayoutWidth receives that
                // value further down.
                suboptionWidth = this.settingsHelpAboutOptions.getResources().getDimension(tertiaryOptionFocusedViewModelGetTertiaryOptionFocused ? R.dimen.settings_suboptions_width_unfocus : R.dimen.settings_suboptions_width);
                suboptionWidth1 = this.settingsNewLegalOptions.getResources().getDimension(tertiaryOptionFocusedViewModelGetTertiaryOptionFocused ? R.dimen.settings_suboptions_width_unfocus : R.dimen.settings_suboptions_width);
                suboptionWidth2 = this.settingsLegalOptions.getResources().getDimension(tertiaryOptionFocusedViewModelGetTertiaryOptionFocused ? R.dimen.settings_suboptions_width_unfocus : R.dimen.settings_suboptions_width);
                suboptionWidth3 = this.settingsAccountOptions.getResources().getDimension(tertiaryOptionFocusedViewModelGetTertiaryOptionFocused ? R.dimen.settings_suboptions_width_unfocus : R.dimen.settings_suboptions_width);
            }
            if (((dirtyFlags & 0x4000002000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.accountOptionsVisibility
                    accountOptionsVisibility = viewModel.getAccountOptionsVisibility();
                }
            }
            if (((dirtyFlags & 0x4000004000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.transactionHistoryText
                    transactionHistoryTextViewModelGetTransactionHistoryText = viewModel.getTransactionHistoryText();
                }
            }
            if (((dirtyFlags & 0x4000000004004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.legalOptionOpacity
                    legalOptionOpacity = viewModel.getLegalOptionOpacity();
                }
            }
            if (((dirtyFlags & 0x4040000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionSambaTvText
                    subOptionSambaTvTextViewModelGetSubOptionSambaTvText = viewModel.getSubOptionSambaTvText();
                }
            }
            if (((dirtyFlags & 0x4004000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.legalOptionsVisibility
                    legalOptionsVisibility = viewModel.getLegalOptionsVisibility();
                }
            }
            if (((dirtyFlags & 0x4080000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.newLegalOptionsVisibility
                    newLegalOptionsVisibility = viewModel.getNewLegalOptionsVisibility();
                }
            }
            if (((dirtyFlags & 0x4000000000104L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.userEmail
                    userEmailTextViewModelGetUserEmail = viewModel.getUserEmail();
                }
            }
            // resetPasswordButtonVisible becomes View.VISIBLE or View.GONE. When it is false, or
            // the view model is null, the reset-password row is removed from the layout rather
            // than left as a gap.
            if (((dirtyFlags & 0x4000040000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.resetPasswordButtonVisible
                    resetPasswordButtonVisibleViewModelGetResetPasswordButtonVisible = viewModel.getResetPasswordButtonVisible();
                }
                if ((dirtyFlags & 0x4000040000004L) != 0) {
                    if (resetPasswordButtonVisibleViewModelGetResetPasswordButtonVisible) {
                        dirtyFlags |= 0x40000000000000L;
                    } else {
                        dirtyFlags |= 0x20000000000000L;
                    }
                }
                resetPasswordButtonVisibility = resetPasswordButtonVisibleViewModelGetResetPasswordButtonVisible ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x4000000020004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionPureStreamText
                    subOptionPureStreamTextViewModelGetSubOptionPureStreamText = viewModel.getSubOptionPureStreamText();
                }
            }
            // Same boolean-to-visibility rule as above, here for the speed-test option row.
            if (((dirtyFlags & 0x4000000040004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.speedTestOptionVisible
                    speedTestOptionVisible = viewModel.isSpeedTestOptionVisible();
                }
                if ((dirtyFlags & 0x4000000040004L) != 0) {
                    if (speedTestOptionVisible) {
                        dirtyFlags |= 0x4000000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000000L;
                    }
                }
                speedTestOptionVisibility = speedTestOptionVisible ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x4000000002004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionLegalText
                    optionLegalTextViewModelGetOptionLegalText = viewModel.getOptionLegalText();
                }
            }
            if (((dirtyFlags & 0x4000000000084L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.settingsTitleText
                    settingsTitleTextViewModelGetSettingsTitleText = viewModel.getSettingsTitleText();
                }
            }
            if (((dirtyFlags & 0x4000100000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionLogoutText
                    subOptionLogoutTextViewModelGetSubOptionLogoutText = viewModel.getSubOptionLogoutText();
                }
            }
            if (((dirtyFlags & 0x4000800000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionVersionText
                    subOptionVersionTextViewModelGetSubOptionVersionText = viewModel.getSubOptionVersionText();
                }
            }
            if (((dirtyFlags & 0x4008000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionTermsText
                    subOptionTermsTextViewModelGetSubOptionTermsText = viewModel.getSubOptionTermsText();
                }
            }
            // This block runs for bit 48 (field id 573), bit 2 or bit 50. A false usTerritory,
            // including the null-view-model default, gives View.GONE for the privacy-choices icon.
            if (((dirtyFlags & 0x5000000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.usTerritory
                    usTerritory = viewModel.isUsTerritory();
                }
                if (!usTerritory) {
                    dirtyFlags |= 0x8000000000000000L;
                }
                privacyChoicesIconVisibility = usTerritory ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x4000000000204L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionAccountText
                    optionAccountTextViewModelGetOptionAccountText = viewModel.getOptionAccountText();
                }
            }
            if (((dirtyFlags & 0x4000008000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionRedeemText
                    subOptionRedeemTextViewModelGetSubOptionRedeemText = viewModel.getSubOptionRedeemText();
                }
            }
            if (((dirtyFlags & 0x4000000001004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.helpAboutOptionOpacity
                    helpAboutOptionOpacity = viewModel.getHelpAboutOptionOpacity();
                }
            }
            if (((dirtyFlags & 0x4000000400004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionStartTestText
                    subOptionStartTestTextViewModelGetSubOptionStartTestText = viewModel.getSubOptionStartTestText();
                }
            }
            if (((dirtyFlags & 0x4020000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionPromoTermsText
                    promoTermsTextViewModelGetSubOptionPromoTermsText = viewModel.getSubOptionPromoTermsText();
                }
            }
            if (((dirtyFlags & 0x4000000000044L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.backgroundUrl
                    backgroundUrlViewModelGetBackgroundUrl = viewModel.getBackgroundUrl();
                }
            }
            if (((dirtyFlags & 0x4100000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionLegalDocumentsText
                    subOptionLegalDocumentsTextViewModelGetSubOptionLegalDocumentsText = viewModel.getSubOptionLegalDocumentsText();
                }
            }
            if (((dirtyFlags & 0x4200000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.supportDataOptionVisibility
                    supportDataOptionVisibility = viewModel.getSupportDataOptionVisibility();
                }
            }
            if (((dirtyFlags & 0x4000010000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionSubscriptionText
                    subOptionSubscriptionTextViewModelGetSubOptionSubscriptionText = viewModel.getSubOptionSubscriptionText();
                }
            }
            if (((dirtyFlags & 0x4000000000404L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.accountOptionOpacity
                    accountOptionOpacity = viewModel.getAccountOptionOpacity();
                }
            }
            if (((dirtyFlags & 0x4000200000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.helpAboutOptionsVisibility
                    helpAboutOptionsVisibility = viewModel.getHelpAboutOptionsVisibility();
                }
            }
            if (((dirtyFlags & 0x4010000000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionTermsOfUseText
                    termsOfUseTextViewModelGetSubOptionTermsOfUseText = viewModel.getSubOptionTermsOfUseText();
                }
            }
            if (((dirtyFlags & 0x4000000008004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.pureStreamOptionOpacity
                    pureStreamOptionOpacity = viewModel.getPureStreamOptionOpacity();
                }
            }
            if (((dirtyFlags & 0x4000020000004L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.subOptionCreditText
                    subOptionCreditTextViewModelGetSubOptionCreditText = viewModel.getSubOptionCreditText();
                }
            }
        }
        // The widths are applied under the same mask as the tertiaryOptionFocused read, so all
        // four columns change size in one pass. Three of the fields, which were passed to the
        // constructor as View, are cast to LinearLayout for the call.
        if ((dirtyFlags & 0x4000001000004L) != 0) {
            SettingsFragmentViewModel.setLayoutWidth((LinearLayout) this.settingsAccountOptions, suboptionWidth3);
            SettingsFragmentViewModel.setLayoutWidth((LinearLayout) this.settingsHelpAboutOptions, suboptionWidth);
            SettingsFragmentViewModel.setLayoutWidth((LinearLayout) this.settingsLegalOptions, suboptionWidth2);
            SettingsFragmentViewModel.setLayoutWidth(this.settingsNewLegalOptions, suboptionWidth1);
        }
        // The view model's int goes straight to setVisibility, so it has to be one of the View
        // visibility constants.
        if ((dirtyFlags & 0x4000002000004L) != 0) {
            ((LinearLayout) this.settingsAccountOptions).setVisibility(accountOptionsVisibility);
        }
        // On a new view model or a full refresh, the view model is first pushed into each included
        // binding, so the executeBindingsOn calls at the end of this pass bind against it. The
        // shared listener then goes on each clickable row.
        if ((dirtyFlags & 0x4000000000004L) != 0) {
            this.settingsAccountOptionsLayout.setViewModel(viewModel);
            this.settingsHelpAboutOptionsLayout.setViewModel(viewModel);
            this.settingsLegalOptionsLayout.setViewModel(viewModel);
            this.settingsNewLegalOptionsLayout.setViewModel(viewModel);
            this.settingsNewPrivacyPolicyLayout.setViewModel(viewModel);
            // Every row gets the same listener, so the view model's onClick can tell rows apart
            // only by the View it receives.
            this.settingsOptionAccount.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsOptionHelpabout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            // The old and new legal rows take their visibility from two separate getters,
            // getOldLegalVisible and getNewLegalVisible, so the view model decides which of the
            // two rows shows.
            this.settingsOptionLegal.setVisibility(legalVisible);
            this.settingsOptionLegal.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsOptionLegalNew.setVisibility(newLegalVisible);
            this.settingsOptionLegalNew.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsOptionPureStream.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsOptionSpeedtest.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionCredit.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionDoNotSellMyData.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionFaq.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionLegalDocuments.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionLogout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionOptionalData.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionPrivacyPolicy.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionPromoTerms.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionPureStream.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionRedeem.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionResetpassword.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionSambatv.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionStarttest.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionSubscription.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionTerms.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionTermsOfUse.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionTransactionhistory.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.settingsSuboptionTroubleshoot.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        // loadBackgroundImageIntoView receives whatever getBackgroundUrl returned, which is null
        // when there is no view model.
        if ((dirtyFlags & 0x4000000000044L) != 0) {
            BaseViewModel.loadBackgroundImageIntoView(this.settingsBackground, backgroundUrlViewModelGetBackgroundUrl);
        }
        if ((dirtyFlags & 0x4000200000004L) != 0) {
            ((LinearLayout) this.settingsHelpAboutOptions).setVisibility(helpAboutOptionsVisibility);
        }
        if ((dirtyFlags & 0x4004000000004L) != 0) {
            ((LinearLayout) this.settingsLegalOptions).setVisibility(legalOptionsVisibility);
        }
        if ((dirtyFlags & 0x4080000000004L) != 0) {
            this.settingsNewLegalOptions.setVisibility(newLegalOptionsVisibility);
        }
        if ((dirtyFlags & 0x4000000000204L) != 0) {
            TextViewBindingAdapter.setText(this.settingsOptionAccountText, optionAccountTextViewModelGetOptionAccountText);
        }
        // View.setAlpha exists from API level 11, so every opacity write is skipped on older
        // builds. The text and visibility writes have no such check.
        if ((dirtyFlags & 0x4000000000404L) != 0 && getBuildSdkInt() >= 11) {
            this.settingsOptionAccountText.setAlpha(accountOptionOpacity);
        }
        if ((dirtyFlags & 0x4000000000804L) != 0) {
            TextViewBindingAdapter.setText(this.settingsOptionHelpaboutText, optionHelpAboutTextViewModelGetOptionHelpAboutText);
        }
        if ((dirtyFlags & 0x4000000001004L) != 0 && getBuildSdkInt() >= 11) {
            this.settingsOptionHelpaboutText.setAlpha(helpAboutOptionOpacity);
        }
        // The single property optionLegalText supplies the label for both the old and the new
        // legal rows.
        if ((dirtyFlags & 0x4000000002004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsOptionLegalNewText, optionLegalTextViewModelGetOptionLegalText);
            TextViewBindingAdapter.setText(this.settingsOptionLegalText, optionLegalTextViewModelGetOptionLegalText);
        }
        if ((dirtyFlags & 0x4000000800004L) != 0 && getBuildSdkInt() >= 11) {
            this.settingsOptionLegalNewText.setAlpha(legalNewOptionOpacity);
        }
        if ((dirtyFlags & 0x4000000004004L) != 0 && getBuildSdkInt() >= 11) {
            this.settingsOptionLegalText.setAlpha(legalOptionOpacity);
        }
        if ((dirtyFlags & 0x4000000008004L) != 0 && getBuildSdkInt() >= 11) {
            this.settingsOptionPureStreamImage.setAlpha(pureStreamOptionOpacity);
        }
        if ((dirtyFlags & 0x4000000040004L) != 0) {
            this.settingsOptionSpeedtest.setVisibility(speedTestOptionVisibility);
        }
        if ((dirtyFlags & 0x4000000080004L) != 0 && getBuildSdkInt() >= 11) {
            this.settingsOptionSpeedtestText.setAlpha(speedTestOptionOpacity);
        }
        if ((dirtyFlags & 0x4000000100004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsOptionSpeedtestText, optionSpeedTestTextViewModelGetOptionSpeedTestText);
        }
        if ((dirtyFlags & 0x4002000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionContactText, subOptionContactTextViewModelGetSubOptionContactText);
        }
        if ((dirtyFlags & 0x4000020000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionCreditText, subOptionCreditTextViewModelGetSubOptionCreditText);
        }
        if ((dirtyFlags & 0x4800000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionDoNotSellMyDataText, subOptionDoNotSellMyDataTextViewModelGetSubOptionDoNotSellMyDataText);
        }
        if ((dirtyFlags & 0x4000400000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionFaqText, subOptionFaqTextViewModelGetSubOptionFaqText);
        }
        if ((dirtyFlags & 0x4100000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionLegalDocumentsText, subOptionLegalDocumentsTextViewModelGetSubOptionLegalDocumentsText);
        }
        if ((dirtyFlags & 0x4000100000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionLogoutText, subOptionLogoutTextViewModelGetSubOptionLogoutText);
        }
        if ((dirtyFlags & 0x4001000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionOpensourceText, subOptionOpenSourceTextViewModelGetSubOptionOpenSourceText);
        }
        // supportDataOptionVisibility hides or shows the whole optional-data row, while its label
        // text is refreshed separately under bit 46.
        if ((dirtyFlags & 0x4200000000004L) != 0) {
            this.settingsSuboptionOptionalData.setVisibility(supportDataOptionVisibility);
        }
        if ((dirtyFlags & 0x4400000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionOptionalDataText, subOptionOptionalDataTextViewModelGetSubOptionOptionalDataText);
        }
        // Mask 0x6000000000004 is bit 49 plus bits 50 and 2, so field id 500 refreshes only this
        // label.
        if ((dirtyFlags & 0x6000000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionPrivacyPolicyText, subOptionPrivacyTextViewModelGetSubOptionPrivacyText);
        }
        if ((dirtyFlags & 0x4020000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionPromoTermsText, promoTermsTextViewModelGetSubOptionPromoTermsText);
        }
        if ((dirtyFlags & 0x4000000010004L) != 0) {
            this.settingsSuboptionPureStream.setVisibility(pureStreamOptionsVisibility);
        }
        if ((dirtyFlags & 0x4000000020004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionPureStreamText, subOptionPureStreamTextViewModelGetSubOptionPureStreamText);
        }
        if ((dirtyFlags & 0x4000008000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionRedeemText, subOptionRedeemTextViewModelGetSubOptionRedeemText);
        }
        if ((dirtyFlags & 0x4000040000004L) != 0) {
            this.settingsSuboptionResetpassword.setVisibility(resetPasswordButtonVisibility);
        }
        if ((dirtyFlags & 0x4000080000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionResetpasswordText, subOptionResetPasswordTextViewModelGetSubOptionResetPasswordText);
        }
        if ((dirtyFlags & 0x4040000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionSambatvText, subOptionSambaTvTextViewModelGetSubOptionSambaTvText);
        }
        // The start-test row uses the view model's int speedTestOptionsVisibility (bit 21). This
        // is a different value from the boolean that controls the speed-test option row above.
        if ((dirtyFlags & 0x4000000200004L) != 0) {
            this.settingsSuboptionStarttest.setVisibility(speedTestOptionsVisibility);
        }
        if ((dirtyFlags & 0x4000000400004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionStarttestText, subOptionStartTestTextViewModelGetSubOptionStartTestText);
        }
        if ((dirtyFlags & 0x4000010000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionSubscriptionText, subOptionSubscriptionTextViewModelGetSubOptionSubscriptionText);
        }
        if ((dirtyFlags & 0x4010000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionTermsOfUseText, termsOfUseTextViewModelGetSubOptionTermsOfUseText);
        }
        if ((dirtyFlags & 0x4008000000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionTermsText, subOptionTermsTextViewModelGetSubOptionTermsText);
        }
        if ((dirtyFlags & 0x4000004000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionTransactionhistoryText, transactionHistoryTextViewModelGetTransactionHistoryText);
        }
        // This label comes from StringManager rather than the view model, and its mask holds only
        // bit 50. It is therefore written on invalidateAll but not when the view model changes or
        // is replaced.
        if ((dirtyFlags & 0x4000000000000L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionTroubleshootText, StringManager.getText(StringManager.StringKey.troubleshooting));
        }
        if ((dirtyFlags & 0x4000800000004L) != 0) {
            TextViewBindingAdapter.setText(this.settingsSuboptionVersionText, subOptionVersionTextViewModelGetSubOptionVersionText);
        }
        if ((dirtyFlags & 0x4000000000084L) != 0) {
            TextViewBindingAdapter.setText(this.settingsTitle, settingsTitleTextViewModelGetSettingsTitleText);
        }
        if ((dirtyFlags & 0x4000000000104L) != 0) {
            TextViewBindingAdapter.setText(this.settingsUserEmail, userEmailTextViewModelGetUserEmail);
        }
        // Uses the same mask as the usTerritory read above, so the icon and its flag always update
        // together.
        if ((dirtyFlags & 0x5000000000004L) != 0) {
            this.settingsYourPrivacyChoicesIcon.setVisibility(privacyChoicesIconVisibility);
        }
        // The included bindings run last, after setViewModel was called on them above, so a new
        // view model reaches their views within this same pass.
        executeBindingsOn(settingsAccountOptionsLayout);
        executeBindingsOn(settingsHelpAboutOptionsLayout);
        executeBindingsOn(settingsLegalOptionsLayout);
        executeBindingsOn(settingsNewLegalOptionsLayout);
        executeBindingsOn(settingsNewPrivacyPolicyLayout);
    }

    /**
     * Forwards View clicks to a SettingsFragmentViewModel kept in a mutable field. executeBindings
     * keeps a single instance and retargets it instead of creating a new listener on each pass.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        /**
         * The current target: replaced by setValue and read on every click.
         */
        private SettingsFragmentViewModel value;

        /**
         * Always stores the argument, then returns null for a null target, so the result can go
         * straight to setOnClickListener and clear the listener. Otherwise it returns this for
         * chaining.
         */
        public OnClickListenerImpl setValue(SettingsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Calls onClick on whichever view model setValue stored last. In the shown code,
            // executeBindings calls setValue only with a non-null view model.
            this.value.onClick(arg0);
        }
    }
}
