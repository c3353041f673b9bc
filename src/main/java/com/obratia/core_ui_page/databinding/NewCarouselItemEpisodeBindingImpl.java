/*
 * Binds a CarouselEpisodeItemViewModel to an eight-view episode carousel item through a dirty-bit
 * mask. setViewModel and onChangeViewModel only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears the mask and writes only the view groups whose bits
 * are set. Bit 0x1 (model replaced or all properties changed) and bit 0x40 (full invalidation)
 * appear in every mask, so they refresh everything; bits 0x2 to 0x20 each refresh one property
 * group. Every read and write of mDirtyFlags holds the lock on this binding.
 */
package com.obratia.core_ui_page.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselEpisodeItemViewModel;

public class NewCarouselItemEpisodeBindingImpl extends NewCarouselItemEpisodeBinding {

    /**
     * Both are null, so mapBindings locates views only through their binding tags, with no
     * included layouts and no extra id lookups.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public NewCarouselItemEpisodeBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 is the number of tagged views; each array index matches a view's tag index in the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private NewCarouselItemEpisodeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots (slot 0, the view model). Array order differs
        // from argument order: for example, index 0 is the root container and index 2 the button
        // container.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[7]
            , (ProgressBar) bindings[6]
            , (TextView) bindings[5]
            );
        // The tags were only needed by mapBindings to find these views; clearing them leaves each
        // view's tag free.
        this.seriesEpisodeButtonContainer.setTag(null);
        this.seriesEpisodeButtonIcon.setTag(null);
        this.seriesEpisodeButtonSeasonEpisodeText.setTag(null);
        this.seriesEpisodeButtonTitle.setTag(null);
        this.seriesEpisodeContainer.setTag(null);
        this.seriesEpisodeExpireDate.setTag(null);
        this.seriesEpisodeProgress.setTag(null);
        this.seriesEpisodeTitle.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x40 alone already matches every mask
                // tested in executeBindings.
                mDirtyFlags = 0x40L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((CarouselEpisodeItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CarouselEpisodeItemViewModel ViewModel) {
        // Moves the property listener in slot 0 from the previous model to this one, so its
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is part of every mask, so replacing the model refreshes all views on the next
            // pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CarouselEpisodeItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit and returns true so a rebind is scheduled; unknown ids
     * return false. Example: an episodeWatched change sets 0x8, which only mask 0x49 contains, so
     * only setProgress runs.
     */
    private boolean onChangeViewModel(CarouselEpisodeItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.expiredBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.episodeLength) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.episodeWatched) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.progressBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.watchTimeText) {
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
        // Snapshot and clear under the lock: changes reported during this pass set bits for the
        // next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps one model for the whole pass, even if setViewModel runs meanwhile.
        CarouselEpisodeItemViewModel ViewModel = mViewModel;
        int progressBackgroundColor = 0;
        Drawable buttonContainerBackground;
        int progressTintColor;
        int episodeWatched;
        int progressMax;
        int progressVisibility;
        String seasonEpisodeText;
        int buttonIconVisibility;
        int buttonTitleVisibility;
        String expireDateText;
        String episodeTitle;
        String title;

        // 0x7f is the union of all seven tracked bits; with none set, no view is touched.
        if ((dirtyFlags & 0x7fL) != 0) {
            // Focus, titles and season text have no bit of their own, so they refresh only on 0x1
            // or 0x40: a focus change reaches the views only after the model is replaced, notifies
            // all properties, or invalidateAll runs.
            long focusFlags = dirtyFlags & 0x41L;
            progressVisibility = View.GONE;
            if (focusFlags != 0) {
                boolean focused;
                if (ViewModel != null) {
                    focused = ViewModel.isFocused();
                    episodeTitle = ViewModel.getEpisodeTitle();
                    title = ViewModel.getTitle();
                    seasonEpisodeText = ViewModel.getSeasonEpisodeText();
                } else {
                    episodeTitle = null;
                    title = null;
                    seasonEpisodeText = null;
                    focused = false;
                }
                if (focusFlags != 0) {
                    if (focused) {
                        // These higher bits only record which branch was taken; no later mask
                        // tests them.
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x800L | 0x2000L;
                    }
                }
                // Example: focused true gives a visible icon, the focused tint and the focused
                // progress background; false hides the icon and uses the unfocused colours.
                buttonIconVisibility = focused ? View.VISIBLE : View.GONE;
                progressTintColor = getColorFromResource(seriesEpisodeProgress,
                        focused ? R.color.episode_progress_tint_focused : R.color.episode_progress_tint_unfocused);
                progressBackgroundColor = focused ? getColorFromResource(seriesEpisodeProgress, R.color.episode_progress_background_focused)
                        : getColorFromResource(seriesEpisodeProgress, R.color.episode_progress_background_unfocused);
                // A blank or null title hides the title with INVISIBLE, so it keeps its layout
                // space.
                boolean titleEmpty = Utility.isBlankOrNull(title);
                if ((dirtyFlags & 0x41L) != 0) {
                    dirtyFlags |= titleEmpty ? 0x40000L : 0x20000L;
                }
                buttonTitleVisibility = titleEmpty ? View.INVISIBLE : View.VISIBLE;
            } else {
                episodeTitle = null;
                title = null;
                seasonEpisodeText = null;
                // These zeros are never written to views, because 0x41 is clear and that is the
                // only mask that applies them.
                buttonIconVisibility = 0;
                progressBackgroundColor = 0;
                buttonTitleVisibility = 0;
                progressTintColor = 0;
            }
            // Null model or no matching bit gives progress 0.
            episodeWatched = (dirtyFlags & 0x49L) != 0 && ViewModel != null ? ViewModel.getEpisodeWatched() : 0;
            long expiredFlags = dirtyFlags & 0x43L;
            if (expiredFlags != 0) {
                boolean expiredBackground;
                if (ViewModel != null) {
                    expiredBackground = ViewModel.isExpiredBackground();
                } else {
                    expiredBackground = false;
                }
                if (expiredFlags != 0) {
                    dirtyFlags |= expiredBackground ? 0x100L : 0x80L;
                }
                // Expired episodes get the inactive selector drawable; otherwise the normal
                // episode selector is used.
                buttonContainerBackground = AppCompatResources.getDrawable(seriesEpisodeButtonContainer.getContext(),
                        expiredBackground ? R.drawable.discover_tv_series_episode_inactive_selector
                        : R.drawable.discover_tv_series_episode_selector);
            } else {
                buttonContainerBackground = null;
            }
            long progressFlags = dirtyFlags & 0x51L;
            if (progressFlags != 0) {
                boolean progressBarVisible;
                if (ViewModel != null) {
                    progressBarVisible = ViewModel.isProgressBarVisible();
                } else {
                    progressBarVisible = false;
                }
                if (progressFlags != 0) {
                    dirtyFlags |= progressBarVisible ? 0x10000L : 0x8000L;
                }
                // progressVisibility stays GONE unless the model reports the bar as visible; a
                // null model also gives GONE.
                if (progressBarVisible) {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = View.VISIBLE;
            }
            // The episode length becomes the progress maximum; a null model gives 0.
            progressMax = (dirtyFlags & 0x45L) != 0 && ViewModel != null ? ViewModel.getEpisodeLength() : 0;
            expireDateText = (dirtyFlags & 0x61L) != 0 && ViewModel != null ? ViewModel.getWatchTimeText() : null;
        } else {
            seasonEpisodeText = null;
            title = null;
            episodeTitle = null;
            expireDateText = null;
            buttonContainerBackground = null;
            progressMax = 0;
            episodeWatched = 0;
            buttonIconVisibility = 0;
            buttonTitleVisibility = 0;
            progressTintColor = 0;
            progressVisibility = 0;
        }
        // Each write below uses the same mask that computed its value, so a view never gets a
        // value that was not computed in this pass.
        if ((dirtyFlags & 0x43L) != 0) {
            ViewBindingAdapter.setBackground(this.seriesEpisodeButtonContainer, buttonContainerBackground);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.seriesEpisodeButtonIcon.setVisibility(buttonIconVisibility);
            TextViewBindingAdapter.setText(this.seriesEpisodeButtonSeasonEpisodeText, seasonEpisodeText);
            TextViewBindingAdapter.setText(this.seriesEpisodeButtonTitle, title);
            this.seriesEpisodeButtonTitle.setVisibility(buttonTitleVisibility);
            ViewBindingAdapter.setBackground(this.seriesEpisodeProgress, Converters.convertColorToDrawable(progressBackgroundColor));
            TextViewBindingAdapter.setText(this.seriesEpisodeTitle, episodeTitle);
            // Progress tint lists need API 21; on older builds the tint colour is skipped.
            if(getBuildSdkInt()>=21){
                this.seriesEpisodeProgress.setProgressTintList(Converters.convertColorToColorStateList(progressTintColor));
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.seriesEpisodeExpireDate, expireDateText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Max is set before progress, so when both change in one pass the progress is checked
            // against the new maximum.
            this.seriesEpisodeProgress.setMax(progressMax);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.seriesEpisodeProgress.setProgress(episodeWatched);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.seriesEpisodeProgress.setVisibility(progressVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.expiredBackground
        flag 2 (0x4L): viewModel.episodeLength
        flag 3 (0x8L): viewModel.episodeWatched
        flag 4 (0x10L): viewModel.progressBarVisible
        flag 5 (0x20L): viewModel.watchTimeText
        flag 6 (0x40L): null
    flag mapping end*/
}
