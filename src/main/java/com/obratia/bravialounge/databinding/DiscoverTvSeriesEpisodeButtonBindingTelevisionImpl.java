/*
 * Fills a television episode button layout from a SeriesEpisodeViewModel and rewrites only the
 * views whose inputs changed. mapBindings finds six views, the constructor passes them to the
 * superclass with null for the views this class does not bind, and invalidateAll schedules the
 * first pass. setViewModel and onChangeViewModel record changes as bits in mDirtyFlags under the
 * instance lock, and executeBindings takes and clears those bits, re-reads the matching properties
 * and writes them out. Each property's views are keyed by one bit plus 0x1 for a new view model or
 * an all-properties change and 0x80 for invalidateAll.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class DiscoverTvSeriesEpisodeButtonBindingTelevisionImpl extends DiscoverTvSeriesEpisodeButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs a fixed slot here, so the table is null and mapBindings fills every slot
        // from the layout itself.
        sViewsWithIds = null;
    }

    public DiscoverTvSeriesEpisodeButtonBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the bindings array length, covering indexes 0 to 5 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiscoverTvSeriesEpisodeButtonBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four view parameters get null, so those superclass fields stay null and this class never
        // reads them; the local count 1 is the view model at local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) null
            , (android.widget.Button) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) null
            );
        // Starts with every bit set; invalidateAll below then replaces the mask with 0x80.
        this.mDirtyFlags = -1;
        // Each bound view is left with a null tag once mapBindings has located it.
        this.seriesEpisodeButtonContainer.setTag(null);
        this.seriesEpisodeButtonIcon.setTag(null);
        this.seriesEpisodeButtonSeasonEpisodeText.setTag(null);
        this.seriesEpisodeButtonTitle.setTag(null);
        this.seriesEpisodeExpireDate.setTag(null);
        this.seriesEpisodeProgress.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // The first pass writes every view. With no view model the defaults apply: the normal
        // selector background, null title texts, a GONE expire date and play icon, not clickable,
        // and a progress bar with max 0, progress 0 and visibility 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the mask outright: 0x80 is in every group mask, so it alone marks all
                // views for the next pass.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings rather than binding now, so changes made before the pass
        // accumulate in the mask.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is set; executeBindings zeroes the mask as it starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.viewModel is the viewModel id. Other ids return false, and a value of the wrong type
            // throws ClassCastException in the cast.
            if (com.obratia.bravialounge.BR.viewModel == variableId) {
                setViewModel((com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel ViewModel) {
        // Moves the property listener from the old view model to this one as local 0, so its
        // notifications reach onFieldChange; a null argument just drops the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so a new view model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel variable changed, before the
        // rebind is requested.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other local reports false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit and returns true only for ids this layout reads. Id 0
     * means all properties changed and sets 0x1, the same bit a new view model sets. Each other
     * known id sets one bit tested by a single group: id 232 sets 0x4, only mask 0x85 contains it,
     * so the next pass re-reads and writes just the play icon visibility. An unknown id returns
     * false.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 232) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 173) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 185) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the mask in one locked step means a change that arrives mid-pass
        // sets a fresh bit for the next pass instead of being wiped with this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default when its group is not dirty or the view model is null; the
        // write phase uses a local only under the mask that read it.
        int viewModelEpisodeProgressBarEpisodeLength = 0;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayButtonVisibleVISIBLEGONE = 0;
        java.lang.String viewModelExpireText = null;
        int viewModelEpisodeProgressBarVisibility = 0;
        boolean viewModelIsEpisodeButtonFocused = false;
        boolean viewModelBackground = false;
        java.lang.String viewModelMetadataDescription = null;
        boolean viewModelIsPlayButtonVisible = false;
        com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelBackgroundDiscoverTvSeriesEpisodeInactiveSelectorDiscoverTvSeriesEpisodeSelector = null;
        java.lang.String viewModelSeasonEpisode = null;
        int viewModelEpisodeProgressBarWatched = 0;
        java.lang.String viewModelTitle = null;
        boolean viewModelIsEpisodeClickable = false;
        boolean viewModelTextAndButtonVisibility = false;
        int viewModelTextAndButtonVisibilityVISIBLEGONE = 0;

        // 0xff covers every bit the change methods set, so a pass with none of them skips all
        // reads.
        if ((dirtyFlags & 0xffL) != 0) {


            // Group 0x81 has no property bit of its own: these six values, among them the
            // background flag and both title texts, are re-read only for a new view model, an
            // all-properties change or invalidateAll.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.seasonEpisode
                        viewModelSeasonEpisode = viewModel.getSeasonEpisode();
                        // read viewModel.isEpisodeButtonFocused
                        viewModelIsEpisodeButtonFocused = viewModel.getIsEpisodeButtonFocused();
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                        // read viewModel.metadataDescription
                        viewModelMetadataDescription = viewModel.getMetadataDescription();
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                        // read viewModel.textAndButtonVisibility
                        viewModelTextAndButtonVisibility = viewModel.getTextAndButtonVisibility();
                    }


                    // A true background flag picks the inactive selector and false the normal
                    // selector, both loaded through the container's context; a null view model
                    // counts as false.
                    if ((dirtyFlags & 0x81L) != 0) {
                        if(viewModelBackground) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }


                    if ((dirtyFlags & 0x81L) != 0) {
                        if(viewModelTextAndButtonVisibility) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                    // read viewModel.background ? @drawable/discover_tv_series_episode_inactive_selector : @drawable/discover_tv_series_episode_selector
                    viewModelBackgroundDiscoverTvSeriesEpisodeInactiveSelectorDiscoverTvSeriesEpisodeSelector = viewModelBackground ? androidx.appcompat.content.res.AppCompatResources.getDrawable(seriesEpisodeButtonContainer.getContext(), R.drawable.discover_tv_series_episode_inactive_selector) : androidx.appcompat.content.res.AppCompatResources.getDrawable(seriesEpisodeButtonContainer.getContext(), R.drawable.discover_tv_series_episode_selector);
                    // read viewModel.textAndButtonVisibility ? View.VISIBLE : View.GONE
                    viewModelTextAndButtonVisibilityVISIBLEGONE = viewModelTextAndButtonVisibility ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Bit 0x2 alone re-reads clickability for the button container.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEpisodeClickable
                        viewModelIsEpisodeClickable = viewModel.getIsEpisodeClickable();
                    }
            }
            // Bit 0x4 alone re-reads whether the play icon shows; false, also in the null view
            // model case, becomes GONE so the icon takes no space.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isPlayButtonVisible
                        viewModelIsPlayButtonVisible = viewModel.getIsPlayButtonVisible();
                    }


                    if ((dirtyFlags & 0x85L) != 0) {

                        if(viewModelIsPlayButtonVisible) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                    // read viewModel.isPlayButtonVisible ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayButtonVisibleVISIBLEGONE = viewModelIsPlayButtonVisible ? android.view.View.VISIBLE :android.view.View.GONE;
            }
            // Bits 0x8, 0x10 and 0x20 each refresh one progress bar property, visibility, max and
            // progress, so a watched-time change leaves the other two alone.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarVisibility
                        viewModelEpisodeProgressBarVisibility = viewModel.getEpisodeProgressBarVisibility();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarEpisodeLength
                        viewModelEpisodeProgressBarEpisodeLength = viewModel.getEpisodeProgressBarEpisodeLength();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarWatched
                        viewModelEpisodeProgressBarWatched = viewModel.getEpisodeProgressBarWatched();
                    }
            }
            // Bit 0x40 re-reads only the expire text; its visibility comes from the 0x81 group
            // instead.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expireText
                        viewModelExpireText = viewModel.getExpireText();
                    }
            }
        }
        // Each write block repeats the mask of its read block; writing under any other mask would
        // push a default local (null, 0 or false) onto a view whose value was not read in this
        // pass.
        if ((dirtyFlags & 0x81L) != 0) {

                // Background, content description and clickability all target the button container
                // in this layout.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.seriesEpisodeButtonContainer, viewModelBackgroundDiscoverTvSeriesEpisodeInactiveSelectorDiscoverTvSeriesEpisodeSelector);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesEpisodeButtonSeasonEpisodeText, viewModelSeasonEpisode);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesEpisodeButtonTitle, viewModelTitle);
                this.seriesEpisodeExpireDate.setVisibility(viewModelTextAndButtonVisibilityVISIBLEGONE);
                // The focus flag is handed to BaseViewModel.setProgressBarColor together with the
                // progress bar view.
                com.obratia.bravialounge.viewmodels.BaseViewModel.setProgressBarColor(this.seriesEpisodeProgress, viewModelIsEpisodeButtonFocused);
                if(getBuildSdkInt() >= 4) {
                    this.seriesEpisodeButtonContainer.setContentDescription(viewModelMetadataDescription);
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {

                this.seriesEpisodeButtonContainer.setClickable(viewModelIsEpisodeClickable);
        }
        if ((dirtyFlags & 0x85L) != 0) {

                this.seriesEpisodeButtonIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPlayButtonVisibleVISIBLEGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesEpisodeExpireDate, viewModelExpireText);
        }
        if ((dirtyFlags & 0x89L) != 0) {

                // The value goes straight to setVisibility as a View visibility constant; the null
                // view model default 0 equals View.VISIBLE.
                this.seriesEpisodeProgress.setVisibility(viewModelEpisodeProgressBarVisibility);
        }
        // setMax comes before setProgress because ProgressBar clamps progress to the current max;
        // with max still 0, a watched value of 1200 written first would be stored as 0.
        if ((dirtyFlags & 0x91L) != 0) {

                this.seriesEpisodeProgress.setMax(viewModelEpisodeProgressBarEpisodeLength);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

                this.seriesEpisodeProgress.setProgress(viewModelEpisodeProgressBarWatched);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
