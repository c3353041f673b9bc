/*
 * Binds an episode carousel view model to a card layout. The model's strings fill the subtitle,
 * label and button views, its flags set the content view's visibility, the overlay background and
 * the image and progress visibility, and its minute counts drive the progress bar. Setting the
 * model or receiving a property change only sets bits in mDirtyFlags and asks for a rebind.
 * executeBindings later snapshots and clears those bits, calls only the getters whose masks match,
 * and pushes the results to the views. Every mask contains bit 0 (new model or whole-object
 * change) and bit 8 (invalidateAll), so either one refreshes every view, while a single property
 * bit refreshes only its own views.
 */
package com.obratia.core_ui_page.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CarouselButtonBindingImpl extends CarouselItemLayoutBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 8 of the bindings array is filled by finding start_guideline through its id, while
        // slots 0 through 7 are the views found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.start_guideline, 8);
    }

    /**
     * mapBindings walks the tree under root into a 9-slot array, which the private constructor
     * then unpacks into typed fields.
     */
    public CarouselButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CarouselButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, here just the view model; null fills each
        // base-class view slot that this layout has no view for.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[5]
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[2]
            , null
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[7]
            );
        // Each tagged view has its tag cleared once mapping is done; the guideline in slot 8 was
        // found by id and gets no such call.
        this.contentView.setTag(null);
        this.overlayLayout.setTag(null);
        this.imageView.setTag(null);
        this.subtitleView.setTag(null);
        this.footerLayout.setTag(null);
        this.labelView.setTag(null);
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        // Stores this binding on the root view so the binding can later be looked up from the
        // view.
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x100 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough: 0x100 is in every mask executeBindings
                // tests, so it alone forces every read and every view update.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it on this call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only the viewModel id is accepted, and the value is cast to
        // EpisodeCarouselItemViewModel, so an object of another type throws ClassCastException;
        // any other id returns false and changes nothing.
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
        // Moves listener slot 0 from the old model to the new one, so later property changes of
        // this model reach onFieldChange with localFieldId 0.
        updateRegistration(0, CarouselViewModel);
        this.mCarouselViewModel = CarouselViewModel;
        synchronized(this) {
            // Bit 0 is in every mask, so a new model refreshes every view. With null, every getter
            // is skipped and the local defaults are applied: content view GONE, inactive
            // background, image and progress VISIBLE, null texts, max and progress 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true only for the listed property ids. A whole-object change and SELECTED share bit 0
     * with a new model, and every mask includes 0x1, so either refreshes every view.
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
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.progressMinutes) {
            // Bit 5 (0x20) is matched only by mask 0x121, so this change reruns just setProgress.
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.subtitle) {
            // Bit 1 reaches only the 0x103 step, the footer layout's content description;
            // formattedLabel and seeMoreText sit under 0x101 and are re-read only for bit 0 or bit
            // 8.
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.watched) {
            // Bit 3 reaches the 0x109 step, which sets both the image and progress bar visibility.
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.availabilityText) {
            // Bit 7 reaches only the labelView text step.
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.playable) {
            // Bit 2 reaches only the overlay background step.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.showBadge) {
            // Bit 6 re-reads hasNewEpisodeBadge and updates only the content view's visibility.
            synchronized(this) {
                mDirtyFlags |= 0x40L;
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
        // An unlisted property id sets no bit, so no view is touched for it.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock means a change that arrives while views
            // are being updated sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false; these are the values pushed to the views when
        // the model is null.
        Drawable carouselViewModelIsPlayableAppCompatResourcesGetDrawableOverlayLayoutGetContextBACKGROUND_ACTIVEAppCompatResourcesGetDrawableOverlayLayoutGetContextBACKGROUND_INACTIVE = null;
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel carouselViewModel = mCarouselViewModel;
        int carouselViewModelIsWatchedImageViewAndroidVisibilityINVISIBLEImageViewAndroidVisibilityVISIBLE = 0;
        java.lang.String carouselViewModelSubtitleFormattedLabel = null;
        boolean carouselViewModelIsPlayable = false;
        boolean carouselViewModelIsWatched = false;
        java.lang.String carouselViewModelSubtitle = null;
        int carouselViewModelHasNewEpisodeBadgeViewVISIBLEViewGONE = 0;
        java.lang.String carouselViewModelAvailabilityText = null;
        java.lang.String carouselViewModelSeeMoreText = null;
        int carouselViewModelRuntimeMinutes = 0;
        boolean carouselViewModelHasNewEpisodeBadge = false;
        int carouselViewModelProgressMinutes = 0;

        // All getter calls live inside this block, and only bits 0 through 8 can be set before it
        // runs.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // formattedLabel and seeMoreText share mask 0x101, so no single property bit selects
            // them.
            if ((dirtyFlags & 0x101L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.seeMoreText
                        carouselViewModelSeeMoreText = carouselViewModel.getSeeMoreText();
                        // read carouselViewModel.formattedLabel
                        carouselViewModelSubtitleFormattedLabel = carouselViewModel.getFormattedLabel();
                    }
            }
            if ((dirtyFlags & 0x181L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.availabilityText
                        carouselViewModelAvailabilityText = carouselViewModel.getAvailabilityText();
                    }
            }
            if ((dirtyFlags & 0x121L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.progressMinutes
                        carouselViewModelProgressMinutes = carouselViewModel.getProgressMinutes();
                    }
            }
            if ((dirtyFlags & 0x141L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.hasNewEpisodeBadge
                        carouselViewModelHasNewEpisodeBadge = carouselViewModel.hasNewEpisodeBadge();
                    }
                if((dirtyFlags & 0x141L) != 0) {
                    if(carouselViewModelHasNewEpisodeBadge) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read carouselViewModel.hasNewEpisodeBadge ? View.VISIBLE : View.GONE
                    carouselViewModelHasNewEpisodeBadgeViewVISIBLEViewGONE = ((carouselViewModelHasNewEpisodeBadge) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x103L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.subtitle
                        carouselViewModelSubtitle = carouselViewModel.getSubtitle();
                    }
            }
            // isPlayable picks one of two drawables, both loaded with the overlay layout's
            // context.
            if ((dirtyFlags & 0x105L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.isPlayable
                        carouselViewModelIsPlayable = carouselViewModel.isPlayable();
                    }
                if((dirtyFlags & 0x105L) != 0) {
                    if(carouselViewModelIsPlayable) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read carouselViewModel.isPlayable ? AppCompatResources.getDrawable(overlayLayout.getContext(), com.obratia.core_ui_page.R.drawable.background_active) : AppCompatResources.getDrawable(overlayLayout.getContext(), com.obratia.core_ui_page.R.drawable.background_inactive)
                    carouselViewModelIsPlayableAppCompatResourcesGetDrawableOverlayLayoutGetContextBACKGROUND_ACTIVEAppCompatResourcesGetDrawableOverlayLayoutGetContextBACKGROUND_INACTIVE = ((carouselViewModelIsPlayable) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(overlayLayout.getContext(), com.obratia.core_ui_page.R.drawable.background_active)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(overlayLayout.getContext(), com.obratia.core_ui_page.R.drawable.background_inactive)));
            }
            // Example: a watched change gives flags 0x8, so only this read and the 0x109 apply
            // step run; isWatched true yields INVISIBLE for the image and progress bar, false
            // yields VISIBLE.
            if ((dirtyFlags & 0x109L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.isWatched
                        carouselViewModelIsWatched = carouselViewModel.isWatched();
                    }
                if((dirtyFlags & 0x109L) != 0) {
                    if(carouselViewModelIsWatched) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read carouselViewModel.isWatched ? View.INVISIBLE : View.VISIBLE
                    carouselViewModelIsWatchedImageViewAndroidVisibilityINVISIBLEImageViewAndroidVisibilityVISIBLE = ((carouselViewModelIsWatched) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x111L) != 0) {

                    if (carouselViewModel != null) {
                        // read carouselViewModel.runtimeMinutes
                        carouselViewModelRuntimeMinutes = carouselViewModel.getRuntimeMinutes();
                    }
            }
        }
        // Each apply step reuses its read step's mask, so a view is set only when its value was
        // computed in this pass.
        if ((dirtyFlags & 0x141L) != 0) {

            this.contentView.setVisibility(carouselViewModelHasNewEpisodeBadgeViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.overlayLayout, carouselViewModelIsPlayableAppCompatResourcesGetDrawableOverlayLayoutGetContextBACKGROUND_ACTIVEAppCompatResourcesGetDrawableOverlayLayoutGetContextBACKGROUND_INACTIVE);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            this.imageView.setVisibility(carouselViewModelIsWatchedImageViewAndroidVisibilityINVISIBLEImageViewAndroidVisibilityVISIBLE);
            this.progressBar.setVisibility(carouselViewModelIsWatchedImageViewAndroidVisibilityINVISIBLEImageViewAndroidVisibilityVISIBLE);
        }
        if ((dirtyFlags & 0x101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, carouselViewModelSubtitleFormattedLabel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, carouselViewModelSeeMoreText);
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // The subtitle becomes the footer layout's content description only when
            // getBuildSdkInt() is at least 4.
            if(androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                this.footerLayout.setContentDescription(carouselViewModelSubtitle);
            }
        }
        if ((dirtyFlags & 0x181L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelView, carouselViewModelAvailabilityText);
        }
        // setMax runs before setProgress. ProgressBar clamps progress to the current max, so with
        // an old max of 30, a new max of 60 and progress 45, setting progress first would store 30
        // and leave it there.
        if ((dirtyFlags & 0x111L) != 0) {

            this.progressBar.setMax(carouselViewModelRuntimeMinutes);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.progressBar.setProgress(carouselViewModelProgressMinutes);
        }
    }
    // dirty flag: bit 0 the view model, bits 1-7 its properties, bit 8 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
