/*
 * Binds an episode carousel view model to a card whose root is a leanback BrowseFrameLayout,
 * updating texts, visibilities, backgrounds, a start margin, colors and progress from the model.
 * Setting the model or a property change sets bits in mDirtyFlags: bit 0 stands for a new model or
 * a whole-object or selected change, bits 1 to 8 for single properties, and bit 9 for
 * invalidateAll. executeBindings snapshots and clears the bits, calls only the getters whose masks
 * match, then applies the values. The selected state, re-read only for bits 0 or 9, decides the
 * image visibility, the subtitle's selected binding and the progress bar's tint and background
 * colors.
 */
package com.obratia.core_ui_page.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

public class CarouselItemBindingImpl9 extends CarouselItemLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 8 is found through the footer_layout id, while slots 0 through 7 are found by
        // binding tags.
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.footer_layout, 8);
    }
    // views
    @NonNull
    private final androidx.leanback.widget.BrowseFrameLayout mboundView0;

    /**
     * mapBindings fills a 9-slot array that the private constructor unpacks.
     */
    public CarouselItemBindingImpl9(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CarouselItemBindingImpl9(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model; null fills the base-class view slots this
        // layout lacks.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , null
            , null
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[2]
            , null
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , null
            );
        this.contentView.setTag(null);
        this.titleView.setTag(null);
        // The root BrowseFrameLayout from slot 0 is kept here because the base constructor takes
        // no parameter for it; executeBindings never updates it.
        this.mboundView0 = (androidx.leanback.widget.BrowseFrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.infoLayout.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.labelView.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x200 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is in every mask executeBindings tests, so it alone refreshes every view.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted; a value of the wrong type throws ClassCastException
        // from the cast, and other ids return false.
        boolean variableSet = true;
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel CarouselViewModel) {
        // Moves listener slot 0 to the new model so its property changes reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, CarouselViewModel);
        this.mCarouselViewModel = CarouselViewModel;
        synchronized(this) {
            // Bit 0 is in every mask, so a new model or null refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, so other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one dirty bit and returns true. _all and selected both map to bit
     * 0, which every mask contains, so either refreshes every view; isSelected and formattedLabel
     * are re-read only through bit 0 or bit 9. Unlisted ids set no bit and return false.
     */
    private boolean onChangeCarouselViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel CarouselViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.selected) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.subtitle) {
            // Bit 2 reaches only the info layout's content description.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.progressMinutes) {
            // Bit 5 reaches only setProgress.
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.showBadge) {
            // Bit 3 re-reads hasNewEpisodeBadge, which sets both the content view's visibility and
            // the subtitle's start margin.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.availabilityText) {
            // Bit 8 reaches only the labelView text.
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.playable) {
            // Bit 1 reaches only the info layout background.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.watched) {
            // Bit 6 reaches only the progress bar's visibility.
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.newEpisode) {
            // Bit 7 re-reads newBadgeText for titleView.
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.runtimeMinutes) {
            // Bit 4 reaches only the progress bar's max.
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during binding set bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null, 0 or false, which a null model leaves in place: not selected gives
        // an INVISIBLE image and inactive colors, and no badge gives GONE with the dimen_inactive
        // margin.
        java.lang.String carouselViewModelSubtitleFormattedLabel = null;
        int carouselViewModelIsSelectedImageViewAndroidVisibilityVISIBLEImageViewAndroidVisibilityINVISIBLE = 0;
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel carouselViewModel = mCarouselViewModel;
        java.lang.String carouselViewModelNewBadgeText = null;
        java.lang.String carouselViewModelSubtitle = null;
        int carouselViewModelProgressMinutes = 0;
        boolean carouselViewModelIsPlayable = false;
        boolean carouselViewModelIsWatched = false;
        java.lang.String carouselViewModelAvailabilityText = null;
        int carouselViewModelIsWatchedImageViewAndroidVisibilityINVISIBLEImageViewAndroidVisibilityVISIBLE = 0;
        boolean carouselViewModelHasNewEpisodeBadge = false;
        int carouselViewModelRuntimeMinutes = 0;
        int carouselViewModelHasNewEpisodeBadgeVISIBLEViewGONE = 0;
        boolean carouselViewModelIsSelected = false;
        Drawable carouselViewModelIsPlayableAppCompatResourcesGetDrawableInfoLayoutGetContextICON_ACTIVEAppCompatResourcesGetDrawableInfoLayoutGetContextICON_INACTIVE = null;
        float carouselViewModelHasNewEpisodeBadgeDimensionDimenActiveDimenInactive = 0;
        int carouselViewModelIsSelectedColorColorActive = 0;
        int carouselViewModelIsSelectedColorColorProgressActiveColorColorProgressInactive = 0;

        // All getter calls happen inside this block; bits 0 through 9 are the only ones set before
        // it.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Example: isSelected true makes imageView VISIBLE and resolves color_active for the
            // progress tint and color_progress_active for its background; false gives INVISIBLE,
            // color_inactive and color_progress_inactive. The colors are resolved against the
            // progress bar's context.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.isSelected
                        carouselViewModelIsSelected = carouselViewModel.isSelected();
                        // read carouselViewModel.formattedLabel
                        carouselViewModelSubtitleFormattedLabel = carouselViewModel.getFormattedLabel();
                    }
                if((dirtyFlags & 0x201L) != 0) {
                    if(carouselViewModelIsSelected) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read carouselViewModel.isSelected ? COLOR_ACTIVE : COLOR_INACTIVE
                    carouselViewModelIsSelectedColorColorActive = androidx.databinding.ViewDataBinding.getColorFromResource(progressBar, (carouselViewModelIsSelected) ? (com.obratia.core_ui_page.R.color.color_active) : (com.obratia.core_ui_page.R.color.color_inactive));
                    // read carouselViewModel.isSelected ? View.VISIBLE : ImageView.INVISIBLE
                    carouselViewModelIsSelectedImageViewAndroidVisibilityVISIBLEImageViewAndroidVisibilityINVISIBLE = ((carouselViewModelIsSelected) ? (android.view.View.VISIBLE) : (android.widget.ImageView.INVISIBLE));
                    // read carouselViewModel.isSelected ? COLOR_PROGRESS_ACTIVE : COLOR_PROGRESS_INACTIVE
                    carouselViewModelIsSelectedColorColorProgressActiveColorColorProgressInactive = androidx.databinding.ViewDataBinding.getColorFromResource(progressBar, (carouselViewModelIsSelected) ? (com.obratia.core_ui_page.R.color.color_progress_active) : (com.obratia.core_ui_page.R.color.color_progress_inactive));
            }
            if ((dirtyFlags & 0x301L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.availabilityText
                        carouselViewModelAvailabilityText = carouselViewModel.getAvailabilityText();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.progressMinutes
                        carouselViewModelProgressMinutes = carouselViewModel.getProgressMinutes();
                    }
            }
            // One read of hasNewEpisodeBadge yields both the pixel margin, taken from dimen_active
            // or dimen_inactive through subtitleView's resources, and the VISIBLE or GONE value.
            if ((dirtyFlags & 0x209L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.hasNewEpisodeBadge
                        carouselViewModelHasNewEpisodeBadge = carouselViewModel.hasNewEpisodeBadge();
                    }
                if((dirtyFlags & 0x209L) != 0) {
                    if(carouselViewModelHasNewEpisodeBadge) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read carouselViewModel.hasNewEpisodeBadge ? DIMEN_ACTIVE : DIMEN_INACTIVE
                    carouselViewModelHasNewEpisodeBadgeDimensionDimenActiveDimenInactive = ((carouselViewModelHasNewEpisodeBadge) ? (subtitleView.getResources().getDimension(com.obratia.core_ui_page.R.dimen.dimen_active)) : (subtitleView.getResources().getDimension(com.obratia.core_ui_page.R.dimen.dimen_inactive)));
                    // read carouselViewModel.hasNewEpisodeBadge ? View.VISIBLE : View.GONE
                    carouselViewModelHasNewEpisodeBadgeVISIBLEViewGONE = ((carouselViewModelHasNewEpisodeBadge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x205L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.subtitle
                        carouselViewModelSubtitle = carouselViewModel.getSubtitle();
                    }
            }
            // isPlayable picks icon_active or icon_inactive, loaded with the info layout's
            // context.
            if ((dirtyFlags & 0x203L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.isPlayable
                        carouselViewModelIsPlayable = carouselViewModel.isPlayable();
                    }
                if((dirtyFlags & 0x203L) != 0) {
                    if(carouselViewModelIsPlayable) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read carouselViewModel.isPlayable ? AppCompatResources.getDrawable(infoLayout.getContext(), com.obratia.core_ui_page.R.drawable.icon_active) : AppCompatResources.getDrawable(infoLayout.getContext(), com.obratia.core_ui_page.R.drawable.icon_inactive)
                    carouselViewModelIsPlayableAppCompatResourcesGetDrawableInfoLayoutGetContextICON_ACTIVEAppCompatResourcesGetDrawableInfoLayoutGetContextICON_INACTIVE = ((carouselViewModelIsPlayable) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(infoLayout.getContext(), com.obratia.core_ui_page.R.drawable.icon_active)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(infoLayout.getContext(), com.obratia.core_ui_page.R.drawable.icon_inactive)));
            }
            // isWatched true gives INVISIBLE and false gives VISIBLE; here only the progress bar
            // uses it.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.isWatched
                        carouselViewModelIsWatched = carouselViewModel.isWatched();
                    }
                if((dirtyFlags & 0x241L) != 0) {
                    if(carouselViewModelIsWatched) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read carouselViewModel.isWatched ? View.INVISIBLE : View.VISIBLE
                    carouselViewModelIsWatchedImageViewAndroidVisibilityINVISIBLEImageViewAndroidVisibilityVISIBLE = ((carouselViewModelIsWatched) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.newBadgeText
                        carouselViewModelNewBadgeText = carouselViewModel.getNewBadgeText();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.runtimeMinutes
                        carouselViewModelRuntimeMinutes = carouselViewModel.getRuntimeMinutes();
                    }
            }
        }
        // Each apply step reuses its read step's mask, so a view is set only when its value was
        // computed in this pass.
        if ((dirtyFlags & 0x209L) != 0) {

            ((LinearLayoutCompat) this.contentView).setVisibility(carouselViewModelHasNewEpisodeBadgeVISIBLEViewGONE);
            // The margin is passed as the float pixel value that getDimension returned.
            ViewHelpers.setLayoutMarginStart(this.subtitleView, carouselViewModelHasNewEpisodeBadgeDimensionDimenActiveDimenInactive);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, carouselViewModelNewBadgeText);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.infoLayout, carouselViewModelIsPlayableAppCompatResourcesGetDrawableInfoLayoutGetContextICON_ACTIVEAppCompatResourcesGetDrawableInfoLayoutGetContextICON_INACTIVE);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                this.infoLayout.setContentDescription(carouselViewModelSubtitle);
            }
        }
        // All selection-driven updates happen together, since they share mask 0x201.
        if ((dirtyFlags & 0x201L) != 0) {

            this.imageView.setVisibility(carouselViewModelIsSelectedImageViewAndroidVisibilityVISIBLEImageViewAndroidVisibilityINVISIBLE);
            ViewBindingAdapters.bindSelected(this.subtitleView, carouselViewModelIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, carouselViewModelSubtitleFormattedLabel);
            // The resolved progress color is wrapped into a drawable to become the bar's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.progressBar, androidx.databinding.adapters.Converters.convertColorToDrawable(carouselViewModelIsSelectedColorColorProgressActiveColorColorProgressInactive));
            // setProgressTintList exists only from API 21, so on older builds the tint is left as
            // it was.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {

                this.progressBar.setProgressTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(carouselViewModelIsSelectedColorColorActive));
            }
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, carouselViewModelAvailabilityText);
        }
        // Max is set before progress because ProgressBar clamps progress to the current max: with
        // an old max of 30, a new max of 60 and progress 45, the reverse order would store 30.
        if ((dirtyFlags & 0x211L) != 0) {

            this.progressBar.setMax(carouselViewModelRuntimeMinutes);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.progressBar.setProgress(carouselViewModelProgressMinutes);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.progressBar.setVisibility(carouselViewModelIsWatchedImageViewAndroidVisibilityINVISIBLEImageViewAndroidVisibilityVISIBLE);
        }
    }
    // dirty flag: bit 0 the view model, bits 1-8 its properties, bit 9 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
