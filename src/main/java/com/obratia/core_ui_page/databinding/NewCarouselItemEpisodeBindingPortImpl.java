/*
 * Binds a CarouselEpisodeItemViewModel to a five-view portrait episode item. It uses the same
 * dirty-bit scheme and bit layout as the landscape binding: setViewModel and property changes mark
 * bits, and executeBindings reads and clears them. The portrait layout has no button container,
 * button title or episode title. The expired state drives both the icon tint and the container
 * background. A hidden progress bar uses INVISIBLE rather than GONE.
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

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselEpisodeItemViewModel;

public class NewCarouselItemEpisodeBindingPortImpl extends NewCarouselItemEpisodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public NewCarouselItemEpisodeBindingPortImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the number of tagged views in the portrait layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewCarouselItemEpisodeBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing null for the button container, button title and episode title leaves those
        // inherited fields null. Nothing here writes to them.
        super(bindingComponent, root, 1
            , null
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , null
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (ProgressBar) bindings[3]
            , null
            );
        this.seriesEpisodeButtonIcon.setTag(null);
        this.seriesEpisodeButtonSeasonEpisodeText.setTag(null);
        this.seriesEpisodeContainer.setTag(null);
        this.seriesEpisodeExpireDate.setTag(null);
        this.seriesEpisodeProgress.setTag(null);
        setRootTag(root);
        // Sets the full-invalidation bit so the first rebind fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone matches every mask in executeBindings, so it replaces rather than
                // merges the flags.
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
        // Any variable id other than viewModel is rejected with false.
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
        // Re-registers slot 0 so the new model's property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((CarouselEpisodeItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Same id-to-bit mapping as the landscape binding: 0x2 expired, 0x4 length, 0x8 watched, 0x10
     * progress visibility, 0x20 watch time; each returns true to trigger a rebind.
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
        // Snapshot and clear together under the lock, so changes arriving mid-pass are kept for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CarouselEpisodeItemViewModel ViewModel = mViewModel;
        int buttonIconTint = 0;
        String seasonEpisodeText;
        Drawable containerBackground;
        int progressVisibility;
        String expireDateText;
        int episodeWatched;
        int progressMax;

        // Any of the seven bits (0x7f) triggers computation; otherwise every view keeps its value.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The season/episode view shows the portrait episode title. It refreshes only on 0x1
            // or 0x40, because no property bit covers it.
            seasonEpisodeText = (dirtyFlags & 0x41L) != 0 && ViewModel != null ? ViewModel.getEpisodeTitlePortrait() : null;
            episodeWatched = (dirtyFlags & 0x49L) != 0 && ViewModel != null ? ViewModel.getEpisodeWatched() : 0;
            long expiredFlags = dirtyFlags & 0x43L;
            if (expiredFlags != 0) {
                boolean expiredBackground;
                if (ViewModel != null) {
                    expiredBackground = ViewModel.isExpiredBackground();
                } else {
                    expiredBackground = false;
                }
                // The bits added here record the branch taken and are not tested by any later
                // mask.
                if (expiredFlags != 0) {
                    if (expiredBackground) {
                        dirtyFlags |= 0x100L | 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L | 0x800L;
                    }
                }
                // Example: an expired episode tints the icon with drop_shadow_end and uses the
                // expired background; otherwise it uses series_episode_button_icon and the normal
                // background.
                buttonIconTint = getColorFromResource(seriesEpisodeButtonIcon,
                        expiredBackground ? R.color.drop_shadow_end : R.color.series_episode_button_icon);
                containerBackground = AppCompatResources.getDrawable(seriesEpisodeContainer.getContext(),
                        expiredBackground ? R.drawable.series_expired_episode_background
                        : R.drawable.series_episode_background);
            } else {
                containerBackground = null;
                buttonIconTint = 0;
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
                    dirtyFlags |= progressBarVisible ? 0x400L : 0x200L;
                }
                // An INVISIBLE bar keeps its space, so the layout does not shift when progress
                // appears.
                progressVisibility = progressBarVisible ? View.VISIBLE : View.INVISIBLE;
            } else {
                // This value is never applied, because 0x51 is clear on this path.
                progressVisibility = View.VISIBLE;
            }
            // Null model gives maximum 0 and, below, null expire text.
            progressMax = (dirtyFlags & 0x45L) != 0 && ViewModel != null ? ViewModel.getEpisodeLength() : 0;
            expireDateText = (dirtyFlags & 0x61L) != 0 && ViewModel != null ? ViewModel.getWatchTimeText() : null;
        } else {
            expireDateText = null;
            seasonEpisodeText = null;
            containerBackground = null;
            progressMax = 0;
            episodeWatched = 0;
            progressVisibility = 0;
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // Image tint lists need API 21; older builds keep the icon's own colours.
            if(getBuildSdkInt()>=21){
                this.seriesEpisodeButtonIcon.setImageTintList(Converters.convertColorToColorStateList(buttonIconTint));
            }
            ViewBindingAdapter.setBackground(this.seriesEpisodeContainer, containerBackground);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.seriesEpisodeButtonSeasonEpisodeText, seasonEpisodeText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.seriesEpisodeExpireDate, expireDateText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            // Max is written before progress, so a combined update checks progress against the new
            // maximum.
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
