/*
 * Binds a settings screen's views to a SettingsViewModel through the androidx data binding
 * runtime. A 64-bit dirty mask records what changed: view-model property notifications, changes in
 * included layouts, and a full-invalidate bit. executeBindings reads and clears that mask, pulls
 * only the matching view-model getters, and pushes the results into text views, widths,
 * visibilities, alpha values and click and focus listeners. Three included child bindings share
 * the view model and lifecycle owner. Work in progress for them is flushed at the end of each
 * pass. Writers set mask bits under the object's lock. The binding pass takes a snapshot of the
 * mask and then works without holding the lock.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;

public class SettingsBindingImpl2 extends HomeScreenBinding3  {

    /**
     * Include table for the 53-slot bindings array. Slot 0 is the root, and the three included
     * layouts are placed in slots 49, 50 and 51.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps views that have an id but no binding expression to their slot in the bindings array, so
     * mapBindings can still find them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The size 53 must match the slot count passed to mapBindings in the public constructor.
        // Slots 0 to 52 are all used, up to settings_background at 52.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(53);
        // Include 0 is the root layout. The three string names, slot indices and layout ids line
        // up by position. Reordering one array without the others would attach the wrong child
        // binding type to a slot.
        sIncludes.setIncludes(0, 
            new String[] {"settings_account_options", "settings_help_about_options", "settings_legal_options"},
            new int[] {49, 50, 51},
            new int[] {com.obratia.bravialounge.R.layout.settings_account_options,
                com.obratia.bravialounge.R.layout.settings_help_about_options,
                com.obratia.bravialounge.R.layout.settings_legal_options});
        sViewsWithIds = new android.util.SparseIntArray();
        // The settings_background view gets slot 52, which the private constructor hands to the
        // base class as a plain View.
        sViewsWithIds.put(com.obratia.bravialounge.R.id.settings_background, 52);
    }
    /**
     * Created lazily on the first pass that has a non-null view model. After that it is reused
     * across rebinds, and each pass swaps in the new view model.
     */
    private SettingsBindingImpl2.ViewModelClickListener mClickListener;

    /**
     * Starts with every bit set. The constructor's invalidateAll then overwrites it with only the
     * full-invalidate bit, 0x8000000000. Guarded by synchronized(this) everywhere it is written.
     */
    private long mDirtyFlags = -1L;

    /**
     * Entry point for inflation. mapBindings walks the root view and fills a 53-slot array with
     * the views and included bindings it finds, using the include and id tables above.
     */
    public SettingsBindingImpl2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 53, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped slots and passes each to the base class in its declared field order.
     * null stands for base fields this layout does not provide. The 8 passed first is the number
     * of local observable field ids, 0 to 7, that onFieldChange dispatches on.
     */
    private SettingsBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , null
            , null
            , null
            , (android.view.View) bindings[10]
            , (com.obratia.bravialounge.databinding.MainSettingsBinding) bindings[49]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[52]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[0]
            , null
            , (android.view.View) bindings[25]
            , (com.obratia.bravialounge.databinding.DetailsBinding) bindings[50]
            , (android.view.View) bindings[2]
            , null
            , (android.view.View) bindings[36]
            , (com.obratia.bravialounge.databinding.PlaybackInfoBinding) bindings[51]
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , null
            , null
            , (android.widget.TextView) bindings[9]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.RelativeLayout) bindings[13]
            , null
            , null
            , (android.widget.TextView) bindings[14]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[31]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.RelativeLayout) bindings[39]
            , null
            , null
            , (android.widget.TextView) bindings[40]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.TextView) bindings[46]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[47]
            , (android.widget.TextView) bindings[48]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[37]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[38]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[3]
            , null
            , null
            );
        // Clears the tag that the mapping step relied on to locate each bound view. Only the root
        // keeps a tag, set by setRootTag below.
        this.headerDivider.setTag(null);
        // Registers the included binding in slot 49 as a child of this one. This lets it be driven
        // by executeBindingsOn and by the lifecycle and invalidate calls forwarded below.
        setContainedBinding(this.leftPanel);
        this.logoImage.setTag(null);
        this.search.setTag(null);
        this.separatorBottom.setTag(null);
        setContainedBinding(this.playerControls);
        this.separatorStart.setTag(null);
        this.separatorEnd.setTag(null);
        setContainedBinding(this.progress);
        this.volumeSetting.setTag(null);
        this.volumeText.setTag(null);
        this.contrastSetting.setTag(null);
        this.contrastText.setTag(null);
        this.tintSetting.setTag(null);
        this.tintText.setTag(null);
        this.verticalLayout.setTag(null);
        this.helpText.setTag(null);
        this.versionSetting.setTag(null);
        this.aboutVersionText.setTag(null);
        this.verticalLayout2.setTag(null);
        this.resetAppsText.setTag(null);
        this.signOutContainer.setTag(null);
        this.signOutText.setTag(null);
        this.verticalLayout3.setTag(null);
        this.guestText.setTag(null);
        this.guideContainer.setTag(null);
        this.guideDescription.setTag(null);
        this.infoContainer.setTag(null);
        this.infoText.setTag(null);
        this.dialogContainer.setTag(null);
        this.dialogTitle.setTag(null);
        this.confirmContainer.setTag(null);
        this.confirmText.setTag(null);
        this.snackbarContainer.setTag(null);
        this.snackbarText.setTag(null);
        this.toastContainer.setTag(null);
        this.toastText.setTag(null);
        this.chipContainer.setTag(null);
        this.chipText.setTag(null);
        this.badgeContainer.setTag(null);
        this.badgeText.setTag(null);
        this.cancelContainer.setTag(null);
        this.exitContainer.setTag(null);
        this.exitText.setTag(null);
        this.cancelText.setTag(null);
        this.accountsContainer.setTag(null);
        this.accountsText.setTag(null);
        this.troubleshootingContainer.setTag(null);
        this.troubleshootingText.setTag(null);
        this.tagContainer.setTag(null);
        this.tagText.setTag(null);
        this.settingsHeader.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass. Without it the views would
        // keep their layout defaults until some view-model property changed.
        invalidateAll();
    }

    /**
     * Full refresh of this binding and its three included bindings. It sets only bit 0x8000000000.
     * That bit is present in every mask tested in executeBindings, so one pass rewrites every
     * view. It is the only bit that sets the troubleshooting text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000000000L;
        }
        // Children are invalidated after the lock is released, so this object's monitor is never
        // held while a child takes its own.
        this.leftPanel.invalidateAll();
        this.playerControls.invalidateAll();
        this.progress.invalidateAll();
        // Schedules executeBindings rather than running it inline, so several invalidations in a
        // row fold into one pass.
        requestRebind();
    }

    /**
     * Reports true if this binding or any included binding still has unapplied changes. Its own
     * mask is checked first, under the lock, and any nonzero bit counts, including bits that
     * executeBindings never tests.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked in declared order and stops at the first child that has pending work. A false
        // result therefore means all three children are clean.
        if (leftPanel.hasPendingBindings()) {
            return true;
        }
        if (playerControls.hasPendingBindings()) {
            return true;
        }
        if (progress.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Generic setter used by the data binding runtime. Id 859 is the only variable id accepted
     * here. Any other id leaves the binding untouched and returns false. A value of the wrong type
     * for id 859 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound view model. Passing null is allowed. In that case the getters are
     * skipped, every bound text becomes null, numbers fall back to zero and all click listeners
     * are removed on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel) {
        // Makes the view model local field 6. This drops the observer from any previous view
        // model, so later property notifications from the new one arrive in onFieldChange case 6.
        updateRegistration(6, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x40 is part of every mask except the one for the troubleshooting text. Swapping
            // the view model therefore re-reads every getter and rebinds the listeners and child
            // view models. The troubleshooting text is left as it was.
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that variable 859 changed. Only then is a rebind
        // requested.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    /**
     * The lifecycle owner is forwarded to each included binding so that LiveData-backed
     * expressions in them stay active and stop together with this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.leftPanel.setLifecycleOwner(lifecycleOwner);
        this.playerControls.setLifecycleOwner(lifecycleOwner);
        this.progress.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed object to its handler by the local field id it was
     * registered under. A true result means a mask bit was set and a rebind is needed. Unknown ids
     * return false, and nothing is rebound.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeRecyclerContent((com.obratia.bravialounge.databinding.RecyclerContentBinding) object, fieldId);
            case 1 :
                return onChangeAccountOptions((com.obratia.bravialounge.databinding.MainSettingsBinding) object, fieldId);
            case 2 :
                return onChangeContentList((com.obratia.bravialounge.databinding.ContentListBinding) object, fieldId);
            case 3 :
                return onChangeHelpAboutOptions((com.obratia.bravialounge.databinding.DetailsBinding) object, fieldId);
            case 4 :
                return onChangeSwitchItem((com.obratia.bravialounge.databinding.SwitchItemBinding4) object, fieldId);
            case 5 :
                return onChangeLegalOptions((com.obratia.bravialounge.databinding.PlaybackInfoBinding) object, fieldId);
            case 6 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) object, fieldId);
            case 7 :
                return onChangeItemBadge((com.obratia.bravialounge.databinding.ItemBadgeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below reacts only to a whole-object change (BR._all) and sets that object's own
     * bit. Bits 0x1 to 0x20 and 0x80 are outside every mask tested in executeBindings. A change
     * flagged here therefore re-reads no view-model value, and the included bindings are flushed
     * by executeBindingsOn anyway.
     */
    private boolean onChangeRecyclerContent(com.obratia.bravialounge.databinding.RecyclerContentBinding recyclerContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1, typed as the same binding class as the slot-49 include. It sets bit 0x2.
     */
    private boolean onChangeAccountOptions(com.obratia.bravialounge.databinding.MainSettingsBinding AccountOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentList(com.obratia.bravialounge.databinding.ContentListBinding contentList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3, typed as the same binding class as the slot-50 include. It sets bit 0x8.
     */
    private boolean onChangeHelpAboutOptions(com.obratia.bravialounge.databinding.DetailsBinding HelpAboutOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSwitchItem(com.obratia.bravialounge.databinding.SwitchItemBinding4 switchItem, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 5, typed as the same binding class as the slot-51 include. It sets bit 0x20.
     */
    private boolean onChangeLegalOptions(com.obratia.bravialounge.databinding.PlaybackInfoBinding LegalOptions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns each view-model property id into its own dirty bit, from 0x100 up to 0x4000000000.
     * Example: a notification for id 584 sets 0x200. The only mask containing 0x200 is
     * 0x8000000240, so the next pass reads isSeparatorStartExpanded and resizes separatorStart.
     * Nothing else is touched. Ids with no branch return false and trigger nothing.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel, int fieldId) {
        // A whole-object notification sets 0x40, the same bit setViewModel uses, so every
        // view-model-driven view is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 584) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 694) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 473) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 480) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 318) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 483) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 380) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 792) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 826) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 726) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 749) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 745) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 458) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 737) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 746) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 730) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 319) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 728) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 752) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 732) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 725) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 382) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 751) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 742) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 736) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 750) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 743) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 747) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        // Reached for property ids this binding does not display. Returning false avoids a
        // needless rebind.
        return false;
    }
    /**
     * Local field 7. It sets bit 0x80, which lies below the 0x100 start of the view-model property
     * bits and is outside every mask tested in executeBindings.
     */
    private boolean onChangeItemBadge(com.obratia.bravialounge.databinding.ItemBadgeBinding itemBadge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * One binding pass. It snapshots and clears the mask, then for each dirty bit group calls only
     * the view-model getters that group needs, then writes only the views whose masks intersect
     * the snapshot. Each mask is OR-ed with 0x40 (view model swapped) and 0x8000000000 (full
     * invalidate), so either event refreshes it.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the mask inside the lock means a notification that arrives while views are
        // being written sets a fresh bit and schedules another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one view model, even if setViewModel runs
        // on another thread meanwhile.
        com.obratia.bravialounge.viewmodels.SettingsViewModel viewModel = mViewModel;
        // Defaults used when the view model is null or its bit is clean: null text, 0 width or
        // alpha, visibility 0, and false for the booleans. They are only written to views whose
        // mask matched, so a clean value never overwrites a view.
        java.lang.String viewModelTintHeading = null;
        java.lang.String viewModelGuestLabel = null;
        java.lang.String viewModelSettingsHeaderText = null;
        java.lang.String viewModelToastText = null;
        java.lang.String viewModelResetAppsText = null;
        java.lang.String viewModelInfoText = null;
        java.lang.String viewModelSignOutText = null;
        java.lang.String viewModelTagLabel = null;
        java.lang.String viewModelCancelLabel = null;
        java.lang.String viewModelDialogTitle = null;
        java.lang.String viewModelVolumeHeading = null;
        java.lang.String viewModelHelpText = null;
        java.lang.String viewModelSnackbarText = null;
        java.lang.String viewModelContrastHeading = null;
        boolean viewModelHasFocus = false;
        float viewModelHeaderDividerWidth = 0;
        float viewModelSeparatorBottomWidth = 0;
        float viewModelSeparatorEndWidth = 0;
        int viewModelHeaderDividerVisibility = 0;
        boolean viewModelSeparatorStartExpanded = false;
        float viewModelSeparatorStartWidth = 0;
        float viewModelContrastTextAlpha = 0;
        java.lang.String viewModelGuideDescription = null;
        java.lang.String viewModelConfirmLabel = null;
        java.lang.String viewModelLogoUrl = null;
        java.lang.String viewModelAccountsText = null;
        float viewModelTintTextAlpha = 0;
        java.lang.String viewModelChipText = null;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        java.lang.String viewModelBadgeText = null;
        float viewModelVolumeTextAlpha = 0;
        int viewModelSeparatorEndVisibility = 0;
        int viewModelSeparatorBottomVisibility = 0;
        android.view.View.OnClickListener viewModelOnClick = null;
        java.lang.String viewModelExitText = null;
        java.lang.String viewModelVersionInfoText = null;

        // The 0xffffffff40 mask covers 0x40 and bits 0x100 through 0x8000000000, which are all the
        // view-model bits plus the full-invalidate bit. If only included-binding bits are dirty,
        // no getter is called.
        if ((dirtyFlags & 0xffffffff40L) != 0) {

            // Pattern for every block here: the property's own bit plus 0x40 plus 0x8000000000.
            // Example: 0x8000008040 is tint heading (bit 0x8000, from id 483), view model swap and
            // full invalidate.
            if ((dirtyFlags & 0x8000008040L) != 0) {
                // A null view model leaves the value at its null or zero default. That default is
                // still written to the view below, so old text is cleared rather than kept.
                if (viewModel != null) {
                    viewModelTintHeading = viewModel.getTintHeading();
                }
            }
            if ((dirtyFlags & 0x8040000040L) != 0) {
                if (viewModel != null) {
                    viewModelGuestLabel = viewModel.getGuestLabel();
                }
            }
            if ((dirtyFlags & 0x8000000440L) != 0) {
                if (viewModel != null) {
                    viewModelSettingsHeaderText = viewModel.getSettingsHeaderText();
                }
            }
            if ((dirtyFlags & 0x8002000040L) != 0) {
                if (viewModel != null) {
                    viewModelToastText = viewModel.getToastText();
                }
            }
            if ((dirtyFlags & 0x8010000040L) != 0) {
                if (viewModel != null) {
                    viewModelResetAppsText = viewModel.getResetAppsText();
                }
            }
            if ((dirtyFlags & 0x8001000040L) != 0) {
                if (viewModel != null) {
                    viewModelInfoText = viewModel.getInfoText();
                }
            }
            if ((dirtyFlags & 0x8004000040L) != 0) {
                if (viewModel != null) {
                    viewModelSignOutText = viewModel.getSignOutText();
                }
            }
            if ((dirtyFlags & 0x8020000040L) != 0) {
                if (viewModel != null) {
                    viewModelTagLabel = viewModel.getTagLabel();
                }
            }
            if ((dirtyFlags & 0x8200000040L) != 0) {
                if (viewModel != null) {
                    viewModelCancelLabel = viewModel.getCancelLabel();
                }
            }
            if ((dirtyFlags & 0x8400000040L) != 0) {
                if (viewModel != null) {
                    viewModelDialogTitle = viewModel.getDialogTitle();
                }
            }
            if ((dirtyFlags & 0x8000000840L) != 0) {
                if (viewModel != null) {
                    viewModelVolumeHeading = viewModel.getVolumeHeading();
                }
            }
            if ((dirtyFlags & 0x8080000040L) != 0) {
                if (viewModel != null) {
                    viewModelHelpText = viewModel.getHelpText();
                }
            }
            if ((dirtyFlags & 0x8000400040L) != 0) {
                if (viewModel != null) {
                    viewModelSnackbarText = viewModel.getSnackbarText();
                }
            }
            if ((dirtyFlags & 0x8000002040L) != 0) {
                if (viewModel != null) {
                    viewModelContrastHeading = viewModel.getContrastHeading();
                }
            }
            // Bit 0x20000, set by id 792, controls the focused width of three views at once:
            // headerDivider, separatorBottom and separatorEnd.
            if ((dirtyFlags & 0x8000020040L) != 0) {
                if (viewModel != null) {
                    viewModelHasFocus = viewModel.hasFocus();
                }
                // With a null view model, hasFocus stays false, so the unfocused dimension is
                // chosen.
                if(viewModelHasFocus) {
                        dirtyFlags |= 0x2a0000000000L;
                }
                else {
                        dirtyFlags |= 0x150000000000L;
                }
                // Dimensions are read from each view's own resources in pixels. All three views
                // use the same pair of dimens, separator_end_width_has_focus when focused and
                // separator_end_width otherwise, so they end up the same width.
                viewModelSeparatorEndWidth = viewModelHasFocus ? this.separatorEnd.getResources().getDimension(R.dimen.separator_end_width_has_focus) : this.separatorEnd.getResources().getDimension(R.dimen.separator_end_width);
                viewModelHeaderDividerWidth = viewModelHasFocus ? this.headerDivider.getResources().getDimension(R.dimen.separator_end_width_has_focus) : this.headerDivider.getResources().getDimension(R.dimen.separator_end_width);
                viewModelSeparatorBottomWidth = viewModelHasFocus ? this.separatorBottom.getResources().getDimension(R.dimen.separator_end_width_has_focus) : this.separatorBottom.getResources().getDimension(R.dimen.separator_end_width);
            }
            if ((dirtyFlags & 0x8000040040L) != 0) {
                if (viewModel != null) {
                    viewModelHeaderDividerVisibility = viewModel.getHeaderDividerVisibility();
                }
            }
            // Bit 0x200, set by id 584. When expanded, the
            // separator_start_width_separator_start_expanded dimen is picked, otherwise
            // separator_start_width.
            if ((dirtyFlags & 0x8000000240L) != 0) {
                if (viewModel != null) {
                    viewModelSeparatorStartExpanded = viewModel.isSeparatorStartExpanded();
                }
                if(viewModelSeparatorStartExpanded) {
                        dirtyFlags |= 0x800000000000L;
                }
                else {
                        dirtyFlags |= 0x400000000000L;
                }
                viewModelSeparatorStartWidth = this.separatorStart.getResources().getDimension(viewModelSeparatorStartExpanded ? R.dimen.separator_start_width_separator_start_expanded : R.dimen.separator_start_width);
            }
            if ((dirtyFlags & 0x8000004040L) != 0) {
                if (viewModel != null) {
                    viewModelContrastTextAlpha = viewModel.getContrastTextAlpha();
                }
            }
            if ((dirtyFlags & 0x8800000040L) != 0) {
                if (viewModel != null) {
                    viewModelGuideDescription = viewModel.getGuideDescription();
                }
            }
            if ((dirtyFlags & 0xa000000040L) != 0) {
                if (viewModel != null) {
                    viewModelConfirmLabel = viewModel.getConfirmLabel();
                }
            }
            if ((dirtyFlags & 0x8000000140L) != 0) {
                if (viewModel != null) {
                    viewModelLogoUrl = viewModel.getLogoUrl();
                }
            }
            if ((dirtyFlags & 0x8000080040L) != 0) {
                if (viewModel != null) {
                    viewModelAccountsText = viewModel.getAccountsText();
                }
            }
            if ((dirtyFlags & 0x8000010040L) != 0) {
                if (viewModel != null) {
                    viewModelTintTextAlpha = viewModel.getTintTextAlpha();
                }
            }
            if ((dirtyFlags & 0xc000000040L) != 0) {
                if (viewModel != null) {
                    viewModelChipText = viewModel.getChipText();
                }
            }
            if ((dirtyFlags & 0x8000800040L) != 0) {
                if (viewModel != null) {
                    viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                }
            }
            if ((dirtyFlags & 0x8000200040L) != 0) {
                if (viewModel != null) {
                    viewModelBadgeText = viewModel.getBadgeText();
                }
            }
            if ((dirtyFlags & 0x8000001040L) != 0) {
                if (viewModel != null) {
                    viewModelVolumeTextAlpha = viewModel.getVolumeTextAlpha();
                }
            }
            if ((dirtyFlags & 0x8100000040L) != 0) {
                if (viewModel != null) {
                    viewModelSeparatorEndVisibility = viewModel.getSeparatorEndVisibility();
                }
            }
            if ((dirtyFlags & 0x8008000040L) != 0) {
                if (viewModel != null) {
                    viewModelSeparatorBottomVisibility = viewModel.getSeparatorBottomVisibility();
                }
            }
            // The listener is only created or updated when the view model itself changed or
            // everything was invalidated, and only for a non-null model. With a null model,
            // viewModelOnClick stays null and the containers' click listeners are cleared below.
            if((dirtyFlags & 0x8000000040L) != 0 && viewModel != null) {
                if (mClickListener == null) {
                    mClickListener = new SettingsBindingImpl2.ViewModelClickListener();
                }
                // setViewModel returns the same listener instance each time, so a view model swap
                // retargets the existing listener that views already hold.
                viewModelOnClick = mClickListener.setViewModel(viewModel);
            }
            if ((dirtyFlags & 0x9000000040L) != 0) {
                if (viewModel != null) {
                    viewModelExitText = viewModel.getExitText();
                }
            }
            if ((dirtyFlags & 0x8000100040L) != 0) {
                if (viewModel != null) {
                    viewModelVersionInfoText = viewModel.getVersionInfoText();
                }
            }
        }
        // Applied with the three widths computed together in the focus block, so they never
        // disagree after a pass.
        if ((dirtyFlags & 0x8000020040L) != 0) {
            com.obratia.bravialounge.viewmodels.SettingsViewModel.setViewWidth((RelativeLayout) this.headerDivider, viewModelHeaderDividerWidth);
            com.obratia.bravialounge.viewmodels.SettingsViewModel.setViewWidth((RelativeLayout) this.separatorBottom, viewModelSeparatorBottomWidth);
            com.obratia.bravialounge.viewmodels.SettingsViewModel.setViewWidth((RelativeLayout) this.separatorEnd, viewModelSeparatorEndWidth);
        }
        if ((dirtyFlags & 0x8000040040L) != 0) {
            this.headerDivider.setVisibility(viewModelHeaderDividerVisibility);
        }
        // The view model and the shared click listener are pushed only on a swap or a full
        // invalidate. Property-only changes leave the children and the listeners as they are.
        if ((dirtyFlags & 0x8000000040L) != 0) {
            // The included bindings get the same view model. Their own executeBindings runs
            // through executeBindingsOn at the end of this pass.
            this.leftPanel.setViewModel(viewModel);
            this.playerControls.setViewModel(viewModel);
            this.progress.setViewModel(viewModel);
            // Every clickable container shares one listener. It forwards the clicked View to
            // SettingsViewModel.onClick, which can tell the containers apart by the view it
            // receives.
            this.volumeSetting.setOnClickListener(viewModelOnClick);
            this.contrastSetting.setOnClickListener(viewModelOnClick);
            this.tintSetting.setOnClickListener(viewModelOnClick);
            this.verticalLayout.setOnClickListener(viewModelOnClick);
            this.versionSetting.setOnClickListener(viewModelOnClick);
            this.verticalLayout2.setOnClickListener(viewModelOnClick);
            this.signOutContainer.setOnClickListener(viewModelOnClick);
            this.verticalLayout3.setOnClickListener(viewModelOnClick);
            this.guideContainer.setOnClickListener(viewModelOnClick);
            this.infoContainer.setOnClickListener(viewModelOnClick);
            this.dialogContainer.setOnClickListener(viewModelOnClick);
            this.confirmContainer.setOnClickListener(viewModelOnClick);
            this.snackbarContainer.setOnClickListener(viewModelOnClick);
            this.toastContainer.setOnClickListener(viewModelOnClick);
            this.chipContainer.setOnClickListener(viewModelOnClick);
            this.badgeContainer.setOnClickListener(viewModelOnClick);
            this.cancelContainer.setOnClickListener(viewModelOnClick);
            this.exitContainer.setOnClickListener(viewModelOnClick);
            this.accountsContainer.setOnClickListener(viewModelOnClick);
            this.troubleshootingContainer.setOnClickListener(viewModelOnClick);
            this.tagContainer.setOnClickListener(viewModelOnClick);
        }
        // Bit 0x100, set by id 47. The logo URL is handed to BindingAdapters.loadBackgroundImage,
        // including when it is null.
        if ((dirtyFlags & 0x8000000140L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.loadBackgroundImage(this.logoImage, viewModelLogoUrl);
        }
        if ((dirtyFlags & 0x8008000040L) != 0) {
            this.separatorBottom.setVisibility(viewModelSeparatorBottomVisibility);
        }
        // Unlike the other three width calls, this one passes the View without a RelativeLayout
        // cast.
        if ((dirtyFlags & 0x8000000240L) != 0) {
            com.obratia.bravialounge.viewmodels.SettingsViewModel.setViewWidth(this.separatorStart, viewModelSeparatorStartWidth);
        }
        if ((dirtyFlags & 0x8100000040L) != 0) {
            this.separatorEnd.setVisibility(viewModelSeparatorEndVisibility);
        }
        // TextViewBindingAdapter.setText skips the update when the text is unchanged, which avoids
        // needless relayouts on broad rebinds.
        if ((dirtyFlags & 0x8000000840L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.volumeText, viewModelVolumeHeading);
        }
        if ((dirtyFlags & 0x8000001040L) != 0) {
            // View.setAlpha exists from API 11 onward. On older builds the alpha value is computed
            // but not applied.
            if (getBuildSdkInt() >= 11) {
                this.volumeText.setAlpha(viewModelVolumeTextAlpha);
            }
        }
        if ((dirtyFlags & 0x8000002040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contrastText, viewModelContrastHeading);
        }
        if ((dirtyFlags & 0x8000004040L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.contrastText.setAlpha(viewModelContrastTextAlpha);
            }
        }
        if ((dirtyFlags & 0x8000008040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tintText, viewModelTintHeading);
        }
        if ((dirtyFlags & 0x8000010040L) != 0) {
            if (getBuildSdkInt() >= 11) {
                this.tintText.setAlpha(viewModelTintTextAlpha);
            }
        }
        if ((dirtyFlags & 0x8080000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.helpText, viewModelHelpText);
        }
        if ((dirtyFlags & 0x8000100040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutVersionText, viewModelVersionInfoText);
        }
        if ((dirtyFlags & 0x8010000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resetAppsText, viewModelResetAppsText);
        }
        if ((dirtyFlags & 0x8004000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signOutText, viewModelSignOutText);
        }
        if ((dirtyFlags & 0x8040000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guestText, viewModelGuestLabel);
        }
        // guideContainer and infoContainer both receive the same focus listener, through two
        // different adapters.
        if ((dirtyFlags & 0x8000800040L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.guideContainer, viewModelOnFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListenerIfPresent(this.infoContainer, viewModelOnFocusChangeListener);
        }
        // The guide description sets both the container's accessibility description (flag false)
        // and the visible text. Both come from the same bit 0x800000000, set by id 736.
        if ((dirtyFlags & 0x8800000040L) != 0) {
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.guideContainer, viewModelGuideDescription, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.guideDescription, viewModelGuideDescription);
        }
        if ((dirtyFlags & 0x8001000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.infoText, viewModelInfoText);
        }
        if ((dirtyFlags & 0x8400000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dialogTitle, viewModelDialogTitle);
        }
        if ((dirtyFlags & 0xa000000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmText, viewModelConfirmLabel);
        }
        if ((dirtyFlags & 0x8000400040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snackbarText, viewModelSnackbarText);
        }
        if ((dirtyFlags & 0x8002000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toastText, viewModelToastText);
        }
        if ((dirtyFlags & 0xc000000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chipText, viewModelChipText);
        }
        if ((dirtyFlags & 0x8000200040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.badgeText, viewModelBadgeText);
        }
        if ((dirtyFlags & 0x9000000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.exitText, viewModelExitText);
        }
        if ((dirtyFlags & 0x8200000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cancelText, viewModelCancelLabel);
        }
        if ((dirtyFlags & 0x8000080040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.accountsText, viewModelAccountsText);
        }
        // The only binding whose mask lacks 0x40. The text comes from StringManager rather than
        // the view model, so it is set again only on a full invalidate, never on a view model swap
        // or a property change.
        if ((dirtyFlags & 0x8000000000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.troubleshootingText, com.obratia.bravialounge.managers.StringManager.getText(com.obratia.bravialounge.managers.StringManager.StringKey.troubleshooting));
        }
        if ((dirtyFlags & 0x8020000040L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, viewModelTagLabel);
        }
        if ((dirtyFlags & 0x8000000440L) != 0) {
            // Bit 0x400, set by id 694. It updates the settings header text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsHeader, viewModelSettingsHeaderText);
        }
        // Runs any pending bindings in the three included layouts after this binding's own views
        // are written. The view model pushed above is therefore applied in the same pass.
        executeBindingsOn(leftPanel);
        executeBindingsOn(playerControls);
        executeBindingsOn(progress);
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * Click listener holder that delegates to the current view model. Its value is replaced on
         * each swap so views do not need new listener objects.
         */
        private com.obratia.bravialounge.viewmodels.SettingsViewModel value;
        /**
         * Returns this when given a view model and null when given null. The caller can hand the
         * result straight to setOnClickListener and clear clicks for a null model.
         */
        public ViewModelClickListener setViewModel(com.obratia.bravialounge.viewmodels.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Assumes value is non-null. This listener is only installed on views while
            // setViewModel last received a non-null model.
            this.value.onClick(view);
        }
    }
}
