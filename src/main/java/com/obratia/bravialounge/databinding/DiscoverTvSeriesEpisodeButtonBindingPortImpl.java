/*
 * Copies a SeriesEpisodeViewModel's values into an episode button layout and rewrites only the
 * views whose inputs changed. The constructor takes the views found by mapBindings, hands them to
 * the superclass and calls invalidateAll. setViewModel and onChangeViewModel record changes as
 * bits in mDirtyFlags, and requestRebind leads to executeBindings, which takes those bits,
 * re-reads the matching properties and writes them to the views. Each group of views is keyed by a
 * mask of one property bit plus 0x1 (new view model or all properties changed) and 0x80
 * (invalidateAll). Every read or write of mDirtyFlags happens under the instance lock.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class DiscoverTvSeriesEpisodeButtonBindingPortImpl extends DiscoverTvSeriesEpisodeButtonBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Two views carry no binding expression, so this table gives their ids the fixed array
        // slots 6 and 7; mapBindings fills the remaining slots 0 to 5 from the layout itself.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.discover_tv_series_episode_button_guideline, 6);
        sViewsWithIds.put(R.id.series_episode_see_more, 7);
    }

    public DiscoverTvSeriesEpisodeButtonBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the length of the bindings array, one slot for each index 0 to 7 that the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DiscoverTvSeriesEpisodeButtonBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass to track one observable local, the view model at local id 0.
        // Two views are passed as null, so those superclass fields stay null in this class and no
        // method here touches them.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.Button) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[7]
            );
        // Starts with every bit set; invalidateAll below then replaces the whole mask with 0x80.
        this.mDirtyFlags = -1;
        // Each bound view is left with a null tag once mapBindings has located it.
        this.seriesEpisodeButtonContainer.setTag(null);
        this.seriesEpisodeButtonIcon.setTag(null);
        this.seriesEpisodeButtonSeasonEpisodeText.setTag(null);
        this.seriesEpisodeContainer.setTag(null);
        this.seriesEpisodeExpireDate.setTag(null);
        this.seriesEpisodeProgress.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // The first pass writes every view. With no view model yet, each view gets its local
        // default: null texts, a GONE expire date, not clickable, the normal background and icon
        // color, and a progress bar with max 0, progress 0 and visibility 0, which is
        // View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the mask: 0x80 belongs to every group mask, so this bit
                // alone marks every view for the next pass.
                mDirtyFlags = 0x80L;
        }
        // Schedules executeBindings instead of binding now, so changes made before the pass
        // accumulate in the mask and are applied together.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any change bit is set; executeBindings zeroes the mask as it starts, so
            // this turns false once a pass begins.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // BR.viewModel is the same id passed to notifyPropertyChanged for viewModel. Any other id
            // returns false so the caller knows this binding has no such variable. A value of the
            // wrong type throws ClassCastException in the cast.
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
        // Moves the property listener from the old view model to this one as local 0, so its later
        // notifications reach onFieldChange with localFieldId 0; a null argument just drops the
        // old listener.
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
        // Only local id 0 exists, so notifications for any other local are ignored and report
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit and returns true only for ids this layout reads. Id 0
     * means all properties changed and sets 0x1, like a new view model. Each other known id sets
     * one bit that a single group tests: for example, id 172 sets 0x8, only mask 0x89 contains it,
     * so the next pass re-reads the episode length and calls only setMax. An unknown id sets
     * nothing and returns false.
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
        else if (fieldId == 187) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 173) {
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
        // Copying and zeroing the mask in one locked step means a change that arrives while views
        // are being written sets a fresh bit for the next pass instead of being wiped with this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default when its group is not dirty or the view model is null; the
        // write phase below uses a local only under the same mask that read it.
        java.lang.String viewModelXperiaTitle = null;
        int viewModelEpisodeProgressBarEpisodeLength = 0;
        int viewModelEpisodeProgressBarWatched = 0;
        java.lang.String viewModelMetadataDescription = null;
        boolean viewModelIsEpisodeButtonFocused = false;
        com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel viewModel = mViewModel;
        java.lang.String viewModelExpireText = null;
        boolean viewModelIsEpisodeClickable = false;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelExpiredBackgroundSeriesExpiredEpisodeBackgroundSeriesEpisodeBackground = null;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsExpiredBackgroundColorDropShadowEndColorSeriesEpisodeButtonIcon = 0;
        int viewModelEpisodeProgressBarVisibility = 0;
        boolean viewModelExpiredBackground = false;
        boolean viewModelTextAndButtonVisibility = false;
        int viewModelTextAndButtonTextAndButtonVisibilityVISIBLEVISIBLEGONE = 0;

        // 0xff covers every bit the change methods set, so a pass with none of them skips all
        // view-model reads.
        if ((dirtyFlags & 0xffL) != 0) {


            // Group 0x81 has no property bit of its own: these four values are re-read only for a
            // new view model, an all-properties change or invalidateAll.
            if ((dirtyFlags & 0x81L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEpisodeButtonFocused
                        viewModelIsEpisodeButtonFocused = viewModel.getIsEpisodeButtonFocused();
                        // read viewModel.metadataDescription
                        viewModelMetadataDescription = viewModel.getMetadataDescription();
                        // read viewModel.xperiaTitle
                        viewModelXperiaTitle = viewModel.getXperiaTitle();
                        // read viewModel.textAndButtonVisibility
                        viewModelTextAndButtonVisibility = viewModel.getTextAndButtonVisibility();
                    }


                    if ((dirtyFlags & 0x81L) != 0) {
                        if(viewModelTextAndButtonVisibility) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                    // read viewModel.textAndButtonVisibility ? View.VISIBLE : View.GONE
                    viewModelTextAndButtonTextAndButtonVisibilityVISIBLEVISIBLEGONE = viewModelTextAndButtonVisibility ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x83 adds bit 0x2 to the shared bits, so that one property change re-reads only
            // clickability.
            if ((dirtyFlags & 0x83L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEpisodeClickable
                        viewModelIsEpisodeClickable = viewModel.getIsEpisodeClickable();
                    }
            }
            if ((dirtyFlags & 0x89L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarEpisodeLength
                        viewModelEpisodeProgressBarEpisodeLength = viewModel.getEpisodeProgressBarEpisodeLength();
                    }
            }
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarWatched
                        viewModelEpisodeProgressBarWatched = viewModel.getEpisodeProgressBarWatched();
                    }
            }
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarVisibility
                        viewModelEpisodeProgressBarVisibility = viewModel.getEpisodeProgressBarVisibility();
                    }
            }
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.expireText
                        viewModelExpireText = viewModel.getExpireText();
                    }
            }
            // One flag picks two resources together: when expired, the icon tint comes from
            // drop_shadow_end and the container gets the expired episode background; otherwise the
            // icon uses series_episode_button_icon and the normal episode background. A null view
            // model counts as not expired.
            if ((dirtyFlags & 0x85L) != 0) {


                viewModelExpiredBackground = false;
                if (viewModel != null) {
                    // read viewModel.isExpiredBackground()
                    viewModelExpiredBackground = viewModel.isExpiredBackground();
                }

                if ((dirtyFlags & 0x85L) != 0) {
                    if(viewModelExpiredBackground) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                }

                // getColorFromResource resolves the color id through the icon view's context into
                // a color int.
                androidxDatabindingViewDataBindingSafeUnboxViewModelIsExpiredBackgroundColorDropShadowEndColorSeriesEpisodeButtonIcon = viewModelExpiredBackground? getColorFromResource(seriesEpisodeButtonIcon, R.color.drop_shadow_end) : getColorFromResource(seriesEpisodeButtonIcon, R.color.series_episode_button_icon);
                // AppCompatResources loads the drawable through the container's context, which
                // also supports vector drawables on older platform levels.
                androidxDatabindingViewDataBindingSafeUnboxViewModelExpiredBackgroundSeriesExpiredEpisodeBackgroundSeriesEpisodeBackground = viewModelExpiredBackground? androidx.appcompat.content.res.AppCompatResources.getDrawable(seriesEpisodeButtonContainer.getContext(), R.drawable.series_expired_episode_background) : androidx.appcompat.content.res.AppCompatResources.getDrawable(seriesEpisodeButtonContainer.getContext(), R.drawable.series_episode_background);
            }
        }
        // Each write block repeats the mask of its read block; writing under any other mask would
        // push a default local (null, 0 or false) onto a view whose value was not read in this
        // pass.
        if ((dirtyFlags & 0x81L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesEpisodeButtonSeasonEpisodeText, viewModelXperiaTitle);
                this.seriesEpisodeExpireDate.setVisibility(viewModelTextAndButtonTextAndButtonVisibilityVISIBLEVISIBLEGONE);
                // The focus flag is handed to BaseViewModel.setProgressBarColor together with the
                // progress bar view.
                com.obratia.bravialounge.viewmodels.BaseViewModel.setProgressBarColor(this.seriesEpisodeProgress, viewModelIsEpisodeButtonFocused);
                if(getBuildSdkInt() >= 4) {
                    this.seriesEpisodeContainer.setContentDescription(viewModelMetadataDescription);
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {

                this.seriesEpisodeContainer.setClickable(viewModelIsEpisodeClickable);
        }
        if ((dirtyFlags & 0x85L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.seriesEpisodeButtonContainer, androidxDatabindingViewDataBindingSafeUnboxViewModelExpiredBackgroundSeriesExpiredEpisodeBackgroundSeriesEpisodeBackground);
            // ImageView.setImageTintList exists only from API 21, so on older devices the icon
            // keeps its existing tint while the background still changes.
            if (getBuildSdkInt() >= 21) {
                // The single color int is wrapped in a ColorStateList so the same tint applies in
                // every view state.
                this.seriesEpisodeButtonIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(androidxDatabindingViewDataBindingSafeUnboxViewModelIsExpiredBackgroundColorDropShadowEndColorSeriesEpisodeButtonIcon));
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesEpisodeExpireDate, viewModelExpireText);
        }
        // setMax is written before setProgress because ProgressBar clamps progress to the current
        // max; with max still 0, a watched value of 1200 written first would be stored as 0.
        if ((dirtyFlags & 0x89L) != 0) {

                this.seriesEpisodeProgress.setMax(viewModelEpisodeProgressBarEpisodeLength);
        }
        if ((dirtyFlags & 0x91L) != 0) {

                this.seriesEpisodeProgress.setProgress(viewModelEpisodeProgressBarWatched);
        }
        // The value goes straight to setVisibility as a View visibility constant; the null view
        // model default 0 equals View.VISIBLE.
        if ((dirtyFlags & 0xa1L) != 0) {

                this.seriesEpisodeProgress.setVisibility(viewModelEpisodeProgressBarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
