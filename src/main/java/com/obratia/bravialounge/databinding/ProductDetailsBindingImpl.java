/*
 * Binds a TitleDetailsViewModel to a details screen that embeds three included child bindings: a
 * ProductInfoBannerTdp2Binding, a DetailsUpdateButtonLayoutBinding and a DetailsTabLayoutBinding.
 * The home model is observed in slot 5, and its badge model, fetched during binding, in slot 3.
 * The included bindings are handled in slots 0, 1 and 4, and the category model in slot 2.
 * Notifications set bits in mDirtyFlags under the instance lock. executeBindings reads only the
 * masked getters, turns boolean flags into VISIBLE or GONE, and pushes values into views and
 * children before running the children's own bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each pass through to all three children.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;
import com.obratia.core_ui.viewmodels.BadgeViewModel2;

/**
 * The view fields, the included-binding fields and the two view-model fields are inherited from
 * HomeScreenBinding and filled by the super constructor call.
 */
public class ProductDetailsBindingImpl extends HomeScreenBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    static {
        // Sized to the 23-slot bindings array. The update button and tab layouts are included
        // directly under slot 0 (the root) into slots 10 and 11, and the banner is included under
        // slot 1 into slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, 
            new String[] {"details_update_button_layout", "details_tab_layout"},
            new int[] {10, 11},
            new int[] {R.layout.details_update_button_layout,
                R.layout.details_tab_layout});
        sIncludes.setIncludes(1, 
            new String[] {"product_info_banner_tdp2"},
            new int[] {9},
            new int[] {R.layout.product_info_banner_tdp2});
        // Slots 12 to 22 are views found by layout id that have no bound expressions of their own.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.bottom_baseline, 12);
        sViewIds.put(R.id.main_layout, 13);
        sViewIds.put(R.id.product_play, 14);
        sViewIds.put(R.id.product_settings, 15);
        sViewIds.put(R.id.background_layout, 16);
        sViewIds.put(R.id.viewport, 17);
        sViewIds.put(R.id.vertical_layout, 18);
        sViewIds.put(R.id.background_image, 19);
        sViewIds.put(R.id.content_layout, 20);
        sViewIds.put(R.id.title_text, 21);
        sViewIds.put(R.id.tab_layout, 22);
    }
    /**
     * Bits 0x1, 0x2 and 0x10 are the three children, 0x4 the category model, 0x8 the badge model,
     * 0x20 a replaced or fully changed home model, 0x40 to 0x80000 single home-model field ids,
     * and 0x100000 a full rebind.
     */
    private long mDirtyFlags = -1L;

    public ProductDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewIds));
    }
    private ProductDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, 0 to 5, that onFieldChange dispatches on.
        super(bindingComponent, root, 6
                , (androidx.constraintlayout.widget.Guideline) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
                , (androidx.constraintlayout.widget.Guideline) bindings[12]
                , (com.obratia.bravialounge.databinding.ProductInfoBannerTdp2Binding) bindings[9]
                , (com.obratia.bravialounge.databinding.DetailsTabLayoutBinding) bindings[11]
                , (android.widget.ImageView) bindings[16]
                , (com.obratia.bravialounge.databinding.DetailsUpdateButtonLayoutBinding) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[18]
                , (androidx.cardview.widget.CardView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[20]
                , (android.view.View) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (android.view.View) bindings[15]
                , (androidx.constraintlayout.widget.Guideline) bindings[13]
                , (android.widget.FrameLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.helper.widget.Flow) bindings[19]
                );
        this.cardview.setTag(null);
        // Registers each included binding as a child of this one. Their pending work is then
        // flushed by the executeBindingsOn calls at the end of executeBindings.
        setContainedBinding(this.tvTdp2Banner);
        setContainedBinding(this.tvSchedule);
        setContainedBinding(this.tvSettingsButton);
        this.logo.setTag(null);
        this.infoLayout.setTag(null);
        this.date.setTag(null);
        this.duration.setTag(null);
        this.play.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Makes sure the first pass binds every view and every child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100000 is part of every getter mask in executeBindings, so this forces all
                // values to be reread.
                mDirtyFlags = 0x100000L;
        }
        // Children hold their own dirty state, so each must be invalidated separately for a full
        // refresh.
        tvTdp2Banner.invalidateAll();
        tvSettingsButton.invalidateAll();
        tvSchedule.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending work for the whole screen.
        if (tvTdp2Banner.hasPendingBindings()) {
            return true;
        }
        if (tvSettingsButton.hasPendingBindings()) {
            return true;
        }
        if (tvSchedule.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Two variables are accepted; any other id returns false.
        if (BR.categoryViewModel == variableId) {
            setCategoryViewModel((com.obratia.bravialounge.viewmodels.DetailsViewModel3) variable);
        }
        else if (BR.homeViewModel == variableId) {
            setHomeViewModel((com.obratia.bravialounge.viewmodels.TitleDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCategoryViewModel(@Nullable DetailsViewModel3 CategoryViewModel) {
        // Only stores the reference: no slot is registered, no bit is set and no rebind is
        // requested, and executeBindings never reads this field.
        this.categoryViewModel = CategoryViewModel;
    }
    @Override
    public void setHomeViewModel(@Nullable TitleDetailsViewModel HomeViewModel) {
        // Moves the slot-5 observation to the new home model, so its property changes reach
        // onChangeHomeViewModel.
        updateRegistration(5, HomeViewModel);
        this.homeViewModel = HomeViewModel;
        synchronized(this) {
            // Every getter mask includes 0x20, so a new home model rereads all values and rebinds
            // both children that take it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.homeViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed down so that each included binding uses the same lifecycle owner as this one.
        tvTdp2Banner.setLifecycleOwner(lifecycleOwner);
        tvSettingsButton.setLifecycleOwner(lifecycleOwner);
        tvSchedule.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTvSchedule((com.obratia.bravialounge.databinding.DetailsTabLayoutBinding) object, fieldId);
            case 1 :
                return onChangeTvTdp2Banner((com.obratia.bravialounge.databinding.ProductInfoBannerTdp2Binding) object, fieldId);
            case 2 :
                return onChangeCategoryViewModel((com.obratia.bravialounge.viewmodels.DetailsViewModel3) object, fieldId);
            case 3 :
                return onChangeBadgeViewModel((com.obratia.core_ui.viewmodels.BadgeViewModel2) object, fieldId);
            case 4 :
                return onChangeTvSettingsButton((com.obratia.bravialounge.databinding.DetailsUpdateButtonLayoutBinding) object, fieldId);
            case 5 :
                return onChangeHomeViewModel((com.obratia.bravialounge.viewmodels.TitleDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 lies outside every getter mask in executeBindings, so a child change only triggers a
     * pass whose effect is the executeBindingsOn calls.
     */
    private boolean onChangeTvSchedule(DetailsTabLayoutBinding TvSchedule, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 also misses every getter mask, so this change is carried out only through the
     * child's own binding pass.
     */
    private boolean onChangeTvSettingsButton(DetailsUpdateButtonLayoutBinding TvSettingsButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 lies outside every getter mask, so this change starts a rebind pass without
     * rereading any value.
     */
    private boolean onChangeCategoryViewModel(DetailsViewModel3 CategoryViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 lies outside every getter mask, just like the other child bits.
     */
    private boolean onChangeTvTdp2Banner(ProductInfoBannerTdp2Binding TvTdp2Banner, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is in mask 0x100028, so a badge notification rereads getBadgeViewModel and passes
     * the result to the banner again.
     */
    private boolean onChangeBadgeViewModel(BadgeViewModel2 BadgeViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each known field id maps to one bit, and unknown ids return false. For example, id 601 sets
     * 0x80, which matches only the masks 0x1000a0 (and 0x1fffe8 above them), so just getDate is
     * reread and written to the date view; id 603 sets 0x40, which refreshes only infoLayout's
     * visibility.
     */
    private boolean onChangeHomeViewModel(TitleDetailsViewModel HomeViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 603) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 601) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 703) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 609) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 610) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 500) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 514) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 503) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 812) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 806) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 807) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 80) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so notifications during this pass land in
        // the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so one pass uses one model throughout.
        com.obratia.bravialounge.viewmodels.TitleDetailsViewModel homeViewModel = this.homeViewModel;
        BadgeViewModel2 homeViewModelBadgeViewModel = null;
        int homeViewModelTabVisibility = 0;
        int homeViewModelSubtitleVisibility = 0;
        int homeViewModelLogoPlaceholder = 0;
        String homeViewModelLogoUrl = null;
        String homeViewModelDate = null;
        int homeViewModelLogoVisibility = 0;
        int homeViewModelInfoVisibility = 0;
        boolean homeViewModelBannerVisible = false;
        int homeViewModelBannerVisibility = 0;
        String homeViewModelDuration = null;
        String homeViewModelSubtitle = null;
        String homeViewModelPlayImage = null;
        boolean homeViewModelCardVisible = false;
        int homeViewModelCardVisibility = 0;
        int homeViewModelPlayVisibility = 0;
        boolean homeViewModelDurationVisible = false;
        int homeViewModelDurationVisibility = 0;

        // Skipped when only child or category bits (0x1, 0x2, 0x4, 0x10) are set, since no getter
        // depends on them.
        if ((dirtyFlags & 0x1fffe8L) != 0) {

            if ((dirtyFlags & 0x140020L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelTabVisibility = homeViewModel.getTabVisibility();
                    }
            }
            if ((dirtyFlags & 0x108020L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelSubtitleVisibility = homeViewModel.getSubtitleVisibility();
                    }
            }
            // 0x800 (id 500) and 0x1000 (id 514) share one mask because loadImage needs both the
            // URL and the placeholder.
            if ((dirtyFlags & 0x101820L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelLogoPlaceholder = homeViewModel.getLogoPlaceholder();
                        homeViewModelLogoUrl = homeViewModel.getLogoUrl();
                    }
            }
            if ((dirtyFlags & 0x1000a0L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelDate = homeViewModel.getDate();
                    }
            }
            if ((dirtyFlags & 0x102020L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelLogoVisibility = homeViewModel.getLogoVisibility();
                    }
            }
            if ((dirtyFlags & 0x100060L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelInfoVisibility = homeViewModel.getInfoVisibility();
                    }
            }
            if ((dirtyFlags & 0x100120L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelBannerVisible = homeViewModel.isBannerVisible();
                    }

                if((dirtyFlags & 0x100120L) != 0) {
                    if(homeViewModelBannerVisible) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }

                    // With a null model the flag stays false, so the banner becomes GONE rather
                    // than staying in its last state.
                    homeViewModelBannerVisibility = (homeViewModelBannerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x100220L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelDuration = homeViewModel.getDuration();
                    }
            }
            if ((dirtyFlags & 0x104020L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelSubtitle = homeViewModel.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x110020L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelPlayImage = homeViewModel.getPlayImage();
                    }
            }
            if ((dirtyFlags & 0x180020L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelCardVisible = homeViewModel.isCardVisible();
                    }

                if((dirtyFlags & 0x180020L) != 0) {
                    if(homeViewModelCardVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    // The same boolean also drives focusability below, so the card is focusable
                    // only while it is VISIBLE.
                    homeViewModelCardVisibility = (homeViewModelCardVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x100028L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelBadgeViewModel = homeViewModel.getBadgeViewModel();
                    }
                    // Runs even when the home model is null, so slot 3 then stops observing the
                    // old badge; otherwise observation moves to whichever badge the current model
                    // returns.
                    updateRegistration(3, homeViewModelBadgeViewModel);
            }
            if ((dirtyFlags & 0x120020L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelPlayVisibility = homeViewModel.getPlayVisibility();
                    }
            }
            if ((dirtyFlags & 0x100420L) != 0) {
                    if (homeViewModel != null) {
                        homeViewModelDurationVisible = homeViewModel.isDurationVisible();
                    }

                if((dirtyFlags & 0x100420L) != 0) {
                    if(homeViewModelDurationVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }

                    // Visibility depends on bit 0x400 (id 610) and the duration text on 0x200 (id
                    // 609), so each can change without redoing the other.
                    homeViewModelDurationVisibility = (homeViewModelDurationVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }
        if ((dirtyFlags & 0x180020L) != 0) {
            this.cardview.setVisibility(homeViewModelCardVisibility);
            this.cardview.setFocusable(homeViewModelCardVisible);
        }
        if ((dirtyFlags & 0x100120L) != 0) {
            // Visibility is applied to the included layout's root view, because the banner is
            // reached through its binding rather than as a plain view.
            this.tvTdp2Banner.getRoot().setVisibility(homeViewModelBannerVisibility);
        }
        if ((dirtyFlags & 0x100028L) != 0) {
            this.tvTdp2Banner.setBadgeViewModel(homeViewModelBadgeViewModel);
        }
        if ((dirtyFlags & 0x100020L) != 0) {
            // Both children receive the whole home model only when it is replaced, fully changed
            // or fully rebound (0x100020), not on single-field changes.
            this.tvSchedule.setPanelViewModel(homeViewModel);
            this.tvSettingsButton.setTitleViewModel(homeViewModel);
        }
        if ((dirtyFlags & 0x140020L) != 0) {
            this.tvSchedule.getRoot().setVisibility(homeViewModelTabVisibility);
        }
        if ((dirtyFlags & 0x102020L) != 0) {
            this.logo.setVisibility(homeViewModelLogoVisibility);
        }
        if ((dirtyFlags & 0x101820L) != 0) {
            // loadImage and loadIcon are static helpers on DetailsViewModel2; the logo gets both
            // the URL and a fallback value.
            DetailsViewModel2.loadImage(this.logo, homeViewModelLogoUrl, homeViewModelLogoPlaceholder);
        }
        if ((dirtyFlags & 0x100060L) != 0) {
            this.infoLayout.setVisibility(homeViewModelInfoVisibility);
        }
        if ((dirtyFlags & 0x1000a0L) != 0) {
            TextViewBindingAdapter.setText(this.date, homeViewModelDate);
        }
        if ((dirtyFlags & 0x100220L) != 0) {
            TextViewBindingAdapter.setText(this.duration, homeViewModelDuration);
        }
        if ((dirtyFlags & 0x100420L) != 0) {
            this.duration.setVisibility(homeViewModelDurationVisibility);
        }
        if ((dirtyFlags & 0x110020L) != 0) {
            DetailsViewModel2.loadIcon(this.play, homeViewModelPlayImage);
        }
        if ((dirtyFlags & 0x120020L) != 0) {
            this.play.setVisibility(homeViewModelPlayVisibility);
        }
        if ((dirtyFlags & 0x104020L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, homeViewModelSubtitle);
        }
        if ((dirtyFlags & 0x108020L) != 0) {
            this.subtitle.setVisibility(homeViewModelSubtitleVisibility);
        }
        // Runs last, so the values just handed to the children (badge model, panel and title
        // models, banner visibility) take effect in this same pass.
        executeBindingsOn(tvTdp2Banner);
        executeBindingsOn(tvSettingsButton);
        executeBindingsOn(tvSchedule);
    }
}
