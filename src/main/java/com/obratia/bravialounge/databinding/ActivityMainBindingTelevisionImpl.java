/*
 * Keeps the television main-activity menu views in step with a MainActivityViewModel. Construction
 * maps the inflated views into fields, and setting the view model registers a property listener on
 * it. Each property change it reports reaches onChangeViewModel, which sets one bit of mDirtyFlags
 * under the instance lock and asks for a rebind. executeBindings then takes and clears those bits,
 * calls only the getters whose bit, the whole-model bit or the invalidate-all bit is set, and
 * writes the results into menu texts, visibilities and icon alphas. Every mask it tests is built
 * from the flag mapping at the end.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * ActivityMainBinding for the television layout: the base class holds the view fields and
 * mViewModel, while this class keeps the dirty bits and the logic that reads the model and writes
 * the views.
 */
public class ActivityMainBindingTelevisionImpl extends ActivityMainBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the resource id of each view that has an id but no bound expression to its slot in the
     * bindings array; slots 29 to 43 follow the slots 0 to 28 used by the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_container, 29);
        sViewsWithIds.put(R.id.fragment_overlay, 30);
        sViewsWithIds.put(R.id.closed_menu, 31);
        sViewsWithIds.put(R.id.menu_icon_profile, 32);
        sViewsWithIds.put(R.id.closed_menu_icon_container, 33);
        sViewsWithIds.put(R.id.open_menu, 34);
        sViewsWithIds.put(R.id.menu_bravia_logo, 35);
        sViewsWithIds.put(R.id.menu_profile, 36);
        sViewsWithIds.put(R.id.menu_open_option_container, 37);
        sViewsWithIds.put(R.id.menu_home, 38);
        sViewsWithIds.put(R.id.menu_search, 39);
        sViewsWithIds.put(R.id.menu_library, 40);
        sViewsWithIds.put(R.id.menu_backstage, 41);
        sViewsWithIds.put(R.id.menu_settings, 42);
        sViewsWithIds.put(R.id.open_menu_credit_container, 43);
    }
    /**
     * Bound views with no field in the base class, so they are held here; mboundView7 receives the
     * imax visibility in executeBindings, and mboundView0 only has its tag cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView7;

    /**
     * mapBindings walks the view tree under root and fills a 44-slot array, one slot per mapped
     * view, which the private constructor then unpacks.
     */
    public ActivityMainBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to the type the base constructor expects at that position, so the argument
     * order must match ActivityMainBinding's parameter list and the slot numbers above; a slot
     * holding another view type fails here with ClassCastException.
     */
    private ActivityMainBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching local field id 0 used for the
        // view model.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (android.widget.FrameLayout) bindings[29]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[41]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.view.View) bindings[40]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.ImageView) bindings[36]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[39]
            , (android.widget.TextView) bindings[14]
            , (android.view.View) bindings[42]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.view.View) bindings[34]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[26]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // mapBindings found the bound views through their layout tags, so each tag is reset to
        // null once the view is held in a field.
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        // Every view that has a bound expression gets the same tag reset, after the super call has
        // assigned the base-class fields.
        this.menuBackstageText.setTag(null);
        this.menuCreditAdditionalText.setTag(null);
        this.menuCreditText.setTag(null);
        this.menuCreditTextOpen.setTag(null);
        this.menuDiscover.setTag(null);
        this.menuDiscoverText.setTag(null);
        this.menuHomeText.setTag(null);
        this.menuIconBackstage.setTag(null);
        this.menuIconCredits.setTag(null);
        this.menuIconDiscover.setTag(null);
        this.menuIconHome.setTag(null);
        this.menuIconImax.setTag(null);
        this.menuIconLibrary.setTag(null);
        this.menuIconRedeem.setTag(null);
        this.menuIconSearch.setTag(null);
        this.menuIconSettings.setTag(null);
        this.menuIconUnlimited.setTag(null);
        this.menuImax.setTag(null);
        this.menuImaxText.setTag(null);
        this.menuLibraryText.setTag(null);
        this.menuRedeem.setTag(null);
        this.menuRedeemText.setTag(null);
        this.menuSearchText.setTag(null);
        this.menuSettingsText.setTag(null);
        this.menuUnlimited.setTag(null);
        this.menuUnlimitedText.setTag(null);
        this.openMenuCreditLayout.setTag(null);
        // Links root to this binding so that later lookups from the root view return this
        // instance.
        setRootTag(root);
        // Called last, after every field is assigned, so the first binding pass can touch any
        // view.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with bit 23 alone rather than ORing it in; since bit 23 is part of
     * every mask in executeBindings, the next pass re-reads and rewrites everything, e.g. 0x800000
     * & 0x808001 is non-zero. The field starts as all ones, but the constructor calls this method,
     * so the first pass sees 0x800000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        // The rebind request is made outside the lock, after the bit is stored.
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting; only executeBindings sets the field back to zero, and
     * the read takes the same lock as every writer.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only the viewModel id and returns false for any other id without changing state. A
     * value of another type fails the cast with ClassCastException, while null is passed on to
     * setViewModel and clears the model.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.viewModel: binding id of the viewModel variable
            if (com.obratia.bravialounge.BR.viewModel == variableId) {
                setViewModel((com.obratia.bravialounge.viewmodels.MainActivityViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * updateRegistration moves the slot-0 listener to the new model before the field changes, so
     * the old model's property changes stop marking bits. Bit 0 is part of every mask, so a new
     * model, or null, refreshes every view on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.MainActivityViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // BR.viewModel is the binding id of the viewModel variable, the same id accepted by setVariable.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        // Only asks for a rebind; executeBindings runs later with whatever bits have built up by
        // then, so several changes can be written in one pass.
        super.requestRebind();
    }

    /**
     * Called through the listener that setViewModel registers; slot 0 is the only observed slot,
     * so any other slot returns false and no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.MainActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id reported by the view model into its dirty bit and returns true so a
     * rebind follows; ids not listed return false and mark nothing. fieldId 0 sets bit 0, the same
     * bit setViewModel sets, so every view is refreshed; each other id sets a single bit, e.g. 71
     * sets 0x2, the closedHomeIconOpacity bit, so only the home icon alpha is rewritten. Bits are
     * ORed, so several changes before one pass add up.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.MainActivityViewModel ViewModel, int fieldId) {
        // field ids are the binding ids of the view model properties, see the flag mapping below
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 73) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 74) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 224) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 322) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 327) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 325) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 332) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 326) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 320) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 323) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 318) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 328) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Reads the model and writes the views for the bits collected since the last pass. A read
     * phase calls each getter only when its mask matches, then a write phase updates each view
     * under the same mask, so an unchanged property costs neither a getter call nor a view update.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means bits set by another thread while views are
            // being written stay in mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        com.obratia.bravialounge.viewmodels.MainActivityViewModel viewModel = mViewModel;
        // Defaults stay in place when viewModel is null: texts become null, visibility ints 0,
        // which equals View.VISIBLE, and alphas 0, which makes those icons fully transparent.
        java.lang.String viewModelCreditText = null;
        int viewModelUnlimitedVisibility = 0;
        java.lang.String viewModelOptionLibraryText = null;
        java.lang.String viewModelOptionSettingsText = null;
        int viewModelDiscoverVisibility = 0;
        float viewModelClosedImaxIconOpacity = 0;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelClosedRedeemIconOpacity = 0;
        java.lang.String viewModelOptionSearchText = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelClosedSettingsIconOpacity = 0;
        int viewModelImaxVisibility = 0;
        java.lang.String viewModelOptionHomeText = null;
        java.lang.String viewModelOptionImaxText = null;
        int viewModelCreditVisibility = 0;
        java.lang.String viewModelCreditAdditionalText = null;
        java.lang.String viewModelOptionUnlimitedText = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelClosedSearchIconOpacity = 0;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelClosedUnlimitedIconOpacity = 0;
        int viewModelRedeemVisibility = 0;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelClosedDiscoverIconOpacity = 0;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelClosedHomeIconOpacity = 0;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelClosedLibraryIconOpacity = 0;
        java.lang.String viewModelOptionBackstageText = null;
        float androidxDatabindingViewDataBindingSafeUnboxViewModelClosedBackstageIconOpacity = 0;
        java.lang.String viewModelOptionDiscoverText = null;
        java.lang.String viewModelOptionRedeemText = null;

        // 0xffffff covers bits 0 to 23; when none are set no getter is called, though the write
        // blocks below still test their own masks.
        if ((dirtyFlags & 0xffffffL) != 0) {


            // Each mask is the property's own bit plus bit 0 (whole model) and bit 23
            // (invalidateAll), e.g. 0x808001 = 0x8000 (optionLibraryText) + 0x1 + 0x800000.
            if (((dirtyFlags & 0x808001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionLibraryText
                    viewModelOptionLibraryText = viewModel.getOptionLibraryText();
                }
            }
            if (((dirtyFlags & 0xa00001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionSettingsText
                    viewModelOptionSettingsText = viewModel.getOptionSettingsText();
                }
            }
            // The three supported flags have no bits of their own, so they are read only when the
            // model is set, reports fieldId 0 or is invalidated. With a null model all three stay
            // false, so the discover, redeem and unlimited views become GONE, while the imax and
            // credit views keep the default 0, VISIBLE.
            if (((dirtyFlags & 0x800001L) != 0)) {
                boolean viewModelDiscoverTVSupported = false;
                boolean viewModelEstSupported = false;
                boolean viewModelSvodSupported = false;

                    if (viewModel != null) {
                        // read viewModel.discoverTVSupported
                        viewModelDiscoverTVSupported = viewModel.getDiscoverTVSupported();
                        // read viewModel.estSupported
                        viewModelEstSupported = viewModel.getEstSupported();
                        // read viewModel.svodSupported
                        viewModelSvodSupported = viewModel.getSvodSupported();
                    }
                // The outcome of each flag is recorded in bits 24 to 29 of the local copy only;
                // mDirtyFlags is not touched, so these bits end with the pass. Inside this block
                // the repeated mask test always holds. False maps to GONE, which removes the view
                // from layout rather than leaving a blank space.
                if((dirtyFlags & 0x800001L) != 0) {
                    if(viewModelDiscoverTVSupported) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                if((dirtyFlags & 0x800001L) != 0) {
                    if(viewModelEstSupported) {
                            dirtyFlags |= 0x20000000L;
                    }
                    else {
                            dirtyFlags |= 0x10000000L;
                    }
                }
                if((dirtyFlags & 0x800001L) != 0) {
                    if(viewModelSvodSupported) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read viewModel.discoverTVSupported ? View.VISIBLE : View.GONE
                    viewModelDiscoverVisibility = ((viewModelDiscoverTVSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.estSupported ? View.VISIBLE : View.GONE
                    viewModelRedeemVisibility = ((viewModelEstSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.svodSupported ? View.VISIBLE : View.GONE
                    viewModelUnlimitedVisibility = ((viewModelSvodSupported) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Bit 8 (0x100) drives the collapsed imax icon alpha.
            if (((dirtyFlags & 0x800101L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedImaxIconOpacity
                    viewModelClosedImaxIconOpacity = viewModel.getClosedImaxIconOpacity();
                }
            }
            if (((dirtyFlags & 0x801001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.creditText
                    viewModelCreditText = viewModel.getCreditText();
                }
            }
            // 0x800003 = 0x2 (closedHomeIconOpacity) + 0x1 + 0x800000.
            if (((dirtyFlags & 0x800003L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedHomeIconOpacity
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClosedHomeIconOpacity = viewModel.getClosedHomeIconOpacity();
                }
            }
            if (((dirtyFlags & 0x804001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionSearchText
                    viewModelOptionSearchText = viewModel.getOptionSearchText();
                }
            }
            if (((dirtyFlags & 0x800005L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedSearchIconOpacity
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClosedSearchIconOpacity = viewModel.getClosedSearchIconOpacity();
                }
            }
            // 0xc00001 = 0x400000 (creditAdditionalText, bit 22) + 0x1 + 0x800000.
            if (((dirtyFlags & 0xc00001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.creditAdditionalText
                    viewModelCreditAdditionalText = viewModel.getCreditAdditionalText();
                }
            }
            if (((dirtyFlags & 0x800201L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedBackstageIconOpacity
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClosedBackstageIconOpacity = viewModel.getClosedBackstageIconOpacity();
                }
            }
            // The credit visibility arrives as a ready-made int from the model and is used
            // unchanged on three views below.
            if (((dirtyFlags & 0x800801L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.creditVisibility
                    viewModelCreditVisibility = viewModel.getCreditVisibility();
                }
            }
            if (((dirtyFlags & 0x802001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionHomeText
                    viewModelOptionHomeText = viewModel.getOptionHomeText();
                }
            }
            if (((dirtyFlags & 0x810001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionUnlimitedText
                    viewModelOptionUnlimitedText = viewModel.getOptionUnlimitedText();
                }
            }
            if (((dirtyFlags & 0x820001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionRedeemText
                    viewModelOptionRedeemText = viewModel.getOptionRedeemText();
                }
            }
            if (((dirtyFlags & 0x900001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionBackstageText
                    viewModelOptionBackstageText = viewModel.getOptionBackstageText();
                }
            }
            if (((dirtyFlags & 0x800009L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedLibraryIconOpacity
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClosedLibraryIconOpacity = viewModel.getClosedLibraryIconOpacity();
                }
            }
            if (((dirtyFlags & 0x880001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionImaxText
                    viewModelOptionImaxText = viewModel.getOptionImaxText();
                }
            }
            if (((dirtyFlags & 0x840001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.optionDiscoverText
                    viewModelOptionDiscoverText = viewModel.getOptionDiscoverText();
                }
            }
            if (((dirtyFlags & 0x800011L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedUnlimitedIconOpacity
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClosedUnlimitedIconOpacity = viewModel.getClosedUnlimitedIconOpacity();
                }
            }
            if (((dirtyFlags & 0x800041L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedDiscoverIconOpacity
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClosedDiscoverIconOpacity = viewModel.getClosedDiscoverIconOpacity();
                }
            }
            // The imax visibility is likewise taken as a ready-made int, unlike the three
            // supported flags, which are booleans turned into VISIBLE or GONE here.
            if (((dirtyFlags & 0x800081L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.imaxVisibility
                    viewModelImaxVisibility = viewModel.getImaxVisibility();
                }
            }
            if (((dirtyFlags & 0x800401L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedSettingsIconOpacity
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClosedSettingsIconOpacity = viewModel.getClosedSettingsIconOpacity();
                }
            }
            if (((dirtyFlags & 0x800021L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.closedRedeemIconOpacity
                    androidxDatabindingViewDataBindingSafeUnboxViewModelClosedRedeemIconOpacity = viewModel.getClosedRedeemIconOpacity();
                }
            }
        }
        // The write phase reuses each read mask, so a view is only written when its value was
        // computed in this pass; e.g. bit 7 alone (0x80) reaches only the two imax views.
        if ((dirtyFlags & 0x800081L) != 0) {

            // The row and its menu item share one visibility value, so they always show or hide
            // together.
            this.mboundView7.setVisibility(viewModelImaxVisibility);
            this.menuImax.setVisibility(viewModelImaxVisibility);
        }
        if ((dirtyFlags & 0x900001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuBackstageText, viewModelOptionBackstageText);
        }
        if ((dirtyFlags & 0xc00001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuCreditAdditionalText, viewModelCreditAdditionalText);
        }
        // The same credit text goes to the label in the closed menu and the one in the open menu.
        if ((dirtyFlags & 0x801001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuCreditText, viewModelCreditText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuCreditTextOpen, viewModelCreditText);
        }
        // One visibility value controls the credit label, the credit icon and the open-menu credit
        // layout.
        if ((dirtyFlags & 0x800801L) != 0) {

            this.menuCreditText.setVisibility(viewModelCreditVisibility);
            this.menuIconCredits.setVisibility(viewModelCreditVisibility);
            this.openMenuCreditLayout.setVisibility(viewModelCreditVisibility);
        }
        // A single block serves six views because all three supported values share the mask
        // 0x800001.
        if ((dirtyFlags & 0x800001L) != 0) {

            this.menuDiscover.setVisibility(viewModelDiscoverVisibility);
            this.menuIconDiscover.setVisibility(viewModelDiscoverVisibility);
            this.menuIconRedeem.setVisibility(viewModelRedeemVisibility);
            this.menuIconUnlimited.setVisibility(viewModelUnlimitedVisibility);
            this.menuRedeem.setVisibility(viewModelRedeemVisibility);
            this.menuUnlimited.setVisibility(viewModelUnlimitedVisibility);
        }
        if ((dirtyFlags & 0x840001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuDiscoverText, viewModelOptionDiscoverText);
        }
        if ((dirtyFlags & 0x802001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuHomeText, viewModelOptionHomeText);
        }
        if ((dirtyFlags & 0x800201L) != 0) {

            // View.setAlpha exists only from API level 11, so on older builds the alpha is not
            // applied; the same check guards every icon alpha below.
            if (getBuildSdkInt() >= 11) {
                this.menuIconBackstage.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelClosedBackstageIconOpacity);
            }
        }
        if ((dirtyFlags & 0x800041L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.menuIconDiscover.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelClosedDiscoverIconOpacity);
            }
        }
        // The home icon alpha follows bit 1, the bit onChangeViewModel sets for fieldId 71.
        if ((dirtyFlags & 0x800003L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.menuIconHome.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelClosedHomeIconOpacity);
            }
        }
        // The imax icon alpha is written even when the imax row itself is hidden by the visibility
        // block above.
        if ((dirtyFlags & 0x800101L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.menuIconImax.setAlpha(viewModelClosedImaxIconOpacity);
            }
        }
        if ((dirtyFlags & 0x800009L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.menuIconLibrary.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelClosedLibraryIconOpacity);
            }
        }
        if ((dirtyFlags & 0x800021L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.menuIconRedeem.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelClosedRedeemIconOpacity);
            }
        }
        if ((dirtyFlags & 0x800005L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.menuIconSearch.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelClosedSearchIconOpacity);
            }
        }
        if ((dirtyFlags & 0x800401L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.menuIconSettings.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelClosedSettingsIconOpacity);
            }
        }
        if ((dirtyFlags & 0x800011L) != 0) {

            if (getBuildSdkInt() >= 11) {
                this.menuIconUnlimited.setAlpha(androidxDatabindingViewDataBindingSafeUnboxViewModelClosedUnlimitedIconOpacity);
            }
        }
        // Text writes from here on follow the same scheme: one property bit plus bits 0 and 23 per
        // label.
        if ((dirtyFlags & 0x880001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuImaxText, viewModelOptionImaxText);
        }
        if ((dirtyFlags & 0x808001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuLibraryText, viewModelOptionLibraryText);
        }
        if ((dirtyFlags & 0x820001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuRedeemText, viewModelOptionRedeemText);
        }
        if ((dirtyFlags & 0x804001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuSearchText, viewModelOptionSearchText);
        }
        // 0xa00001 = 0x200000 (optionSettingsText, bit 21) + 0x1 + 0x800000.
        if ((dirtyFlags & 0xa00001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuSettingsText, viewModelOptionSettingsText);
        }
        if ((dirtyFlags & 0x810001L) != 0) {

            // The last label, driven by bit 16 (0x10000), completes the pass; bits set after the
            // snapshot wait in mDirtyFlags for the next one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.menuUnlimitedText, viewModelOptionUnlimitedText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.closedHomeIconOpacity
        flag 2 (0x4L): viewModel.closedSearchIconOpacity
        flag 3 (0x8L): viewModel.closedLibraryIconOpacity
        flag 4 (0x10L): viewModel.closedUnlimitedIconOpacity
        flag 5 (0x20L): viewModel.closedRedeemIconOpacity
        flag 6 (0x40L): viewModel.closedDiscoverIconOpacity
        flag 7 (0x80L): viewModel.imaxVisibility
        flag 8 (0x100L): viewModel.closedImaxIconOpacity
        flag 9 (0x200L): viewModel.closedBackstageIconOpacity
        flag 10 (0x400L): viewModel.closedSettingsIconOpacity
        flag 11 (0x800L): viewModel.creditVisibility
        flag 12 (0x1000L): viewModel.creditText
        flag 13 (0x2000L): viewModel.optionHomeText
        flag 14 (0x4000L): viewModel.optionSearchText
        flag 15 (0x8000L): viewModel.optionLibraryText
        flag 16 (0x10000L): viewModel.optionUnlimitedText
        flag 17 (0x20000L): viewModel.optionRedeemText
        flag 18 (0x40000L): viewModel.optionDiscoverText
        flag 19 (0x80000L): viewModel.optionImaxText
        flag 20 (0x100000L): viewModel.optionBackstageText
        flag 21 (0x200000L): viewModel.optionSettingsText
        flag 22 (0x400000L): viewModel.creditAdditionalText
        flag 23 (0x800000L): invalidateAll
        flag 24 (0x1000000L): viewModel.svodSupported is false
        flag 25 (0x2000000L): viewModel.svodSupported is true
        flag 26 (0x4000000L): viewModel.discoverTVSupported is false
        flag 27 (0x8000000L): viewModel.discoverTVSupported is true
        flag 28 (0x10000000L): viewModel.estSupported is false
        flag 29 (0x20000000L): viewModel.estSupported is true
    flag mapping end*/
}
