/*
 * Binds a SeriesEpisodeViewModel to an episode button. It covers clickability, content
 * description, season/episode text, expiry text and its visibility, and the progress bar's max,
 * progress, visibility and color. It also chooses a normal or expired background with a matching
 * icon tint. The flow is the same as the other bindings: setViewModel registers slot 0 and sets
 * bit 0, property callbacks set bits 1 to 6, and invalidateAll sets bit 7. executeBindings reads
 * only the getters whose masks match, then writes the views. Focus, description, title and text
 * visibility have no bit of their own and refresh only with bit 0 or 7.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class DiscoverTvSeriesEpisodeButtonBindingImpl extends DiscoverTvSeriesEpisodeButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the see-more button at slot 6 is found by resource id; slots 0 to 5 come from view
        // tags.
        sViewsWithIds.put(R.id.series_episode_see_more, 6);
    }

    public DiscoverTvSeriesEpisodeButtonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 7 covers slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DiscoverTvSeriesEpisodeButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The three null arguments leave those superclass view fields null in this binding, since
        // this layout supplies no view for them.
        super(bindingComponent, root, 1
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        this.seriesEpisodeButton.setTag(null);
        this.seriesEpisodeButtonContainer.setTag(null);
        this.seriesEpisodeButtonIcon.setTag(null);
        this.seriesEpisodeButtonSeasonEpisodeText.setTag(null);
        this.seriesEpisodeExpireDate.setTag(null);
        this.seriesEpisodeProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 7 is in every mask of executeBindings, so the next pass rewrites every bound
                // view property.
                mDirtyFlags = 0x80L;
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
        // Returns false for any id other than BR.viewModel; a non-null object of the wrong type
        // fails at the cast.
        boolean variableSet = true;
        // BR.viewModel is the binding id of the viewModel variable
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
        // Moves the slot-0 listener to the new model and sets bit 0, which every mask also
        // contains, so all getters are read again.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isEpisodeClickable
        else if (fieldId == 229) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // isExpiredBackground
        else if (fieldId == 187) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // episodeProgressBarEpisodeLength
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // episodeProgressBarWatched
        else if (fieldId == 174) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // episodeProgressBarVisibility
        else if (fieldId == 173) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // expireText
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
        // The snapshot and clearing happen under the lock, so changes made while binding set fresh
        // bits for a later pass. Bits 8 to 13 are OR-ed only into this local copy and never reach
        // mDirtyFlags.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            com.obratia.bravialounge.viewmodels.SeriesEpisodeViewModel viewModel = mViewModel;
            boolean viewModelIsEpisodeButtonFocused = false;
            boolean viewModelIsExpiredBackground = false;
            int viewModelIsExpiredBackgroundColor = 0;
            int viewModelEpisodeProgressBarWatched = 0;
            java.lang.String viewModelXperiaTitle = null;
            int viewModelTextAndButtonVisibilityViewVISIBLEViewGONE = 0;
            android.graphics.drawable.Drawable viewModelIsExpiredBackgroundSeriesExpiredEpisodeBackgroundViewModelIsExpiredBackgroundSeriesEpisodeBackground = null;
            int viewModelEpisodeProgressBarVisibility = 0;
            java.lang.String viewModelMetadataDescription = null;
            java.lang.String viewModelExpireText = null;
            boolean viewModelIsEpisodeClickable = false;
            int viewModelEpisodeProgressBarEpisodeLength = 0;
            boolean viewModelTextAndButtonVisibility = false;

        if ((dirtyFlags & 0xffL) != 0) {


            // Mask 0x83 is flag 0, flag 7 and the isEpisodeClickable bit; with a null model the
            // button becomes not clickable.
            if (((dirtyFlags & 0x83L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isEpisodeClickable
                        viewModelIsEpisodeClickable = viewModel.getIsEpisodeClickable();
                    }
            }
            // Mask 0x85 (flag 0, flag 7 or isExpiredBackground) drives both the background
            // drawable and the icon tint. With a null model the flag stays false, giving the
            // normal background and a white tint.
            if (((dirtyFlags & 0x85L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.isExpiredBackground
                        viewModelIsExpiredBackground = viewModel.isExpiredBackground();
                    }
                // The expired branch records 0x800 and 0x200 and the normal branch records 0x400
                // and 0x100, all in the local copy only.
                if((dirtyFlags & 0x85L) != 0) {
                    if(viewModelIsExpiredBackground) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.isExpiredBackground ? @drawable/series_expired_episode_background : @drawable/series_episode_background
                    viewModelIsExpiredBackgroundSeriesExpiredEpisodeBackgroundViewModelIsExpiredBackgroundSeriesEpisodeBackground = viewModelIsExpiredBackground ? AppCompatResources.getDrawable(this.seriesEpisodeButtonContainer.getContext(),  R.drawable.series_expired_episode_background) : (AppCompatResources.getDrawable(this.seriesEpisodeButtonContainer.getContext(),  R.drawable.series_episode_background));
                    // read viewModel.isExpiredBackground ? @color/drop_shadow_end : @color/white
                    viewModelIsExpiredBackgroundColor = viewModelIsExpiredBackground ? getColorFromResource(seriesEpisodeButtonIcon, R.color.drop_shadow_end) : getColorFromResource(seriesEpisodeButtonIcon, R.color.white);
            }
            // These four values share mask 0x81. A change to only one of them, such as
            // metadataDescription, is picked up only after a notification with fieldId 0, a new
            // model or invalidateAll.
            if (((dirtyFlags & 0x81L) != 0)) {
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
                if((dirtyFlags & 0x81L) != 0) {
                    if(viewModelTextAndButtonVisibility) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // read viewModel.textAndButtonVisibility ? View.VISIBLE : View.GONE
                    viewModelTextAndButtonVisibilityViewVISIBLEViewGONE = ((viewModelTextAndButtonVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x89L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarEpisodeLength
                        viewModelEpisodeProgressBarEpisodeLength = viewModel.getEpisodeProgressBarEpisodeLength();
                    }
            }
            // Mask 0xc1 is flag 0, flag 7 or the expireText bit.
            if (((dirtyFlags & 0xc1L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.expireText
                        viewModelExpireText = viewModel.getExpireText();
                    }
            }
            if (((dirtyFlags & 0x91L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarWatched
                        viewModelEpisodeProgressBarWatched = viewModel.getEpisodeProgressBarWatched();
                    }
            }
            if (((dirtyFlags & 0xa1L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.episodeProgressBarVisibility
                        viewModelEpisodeProgressBarVisibility = viewModel.getEpisodeProgressBarVisibility();
                    }
            }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            this.seriesEpisodeButton.setClickable(viewModelIsEpisodeClickable);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Content description is applied only when the build SDK is at least 4; the text,
            // expiry visibility and progress color are always applied.
            if(getBuildSdkInt() >= 4) this.seriesEpisodeButton.setContentDescription(viewModelMetadataDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesEpisodeButtonSeasonEpisodeText, viewModelXperiaTitle);
            this.seriesEpisodeExpireDate.setVisibility(viewModelTextAndButtonVisibilityViewVISIBLEViewGONE);
            // BaseViewModel.setProgressBarColor receives the button's focus state to color the
            // progress bar.
            com.obratia.bravialounge.viewmodels.BaseViewModel.setProgressBarColor(this.seriesEpisodeProgress, viewModelIsEpisodeButtonFocused);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.seriesEpisodeButtonContainer, viewModelIsExpiredBackgroundSeriesExpiredEpisodeBackgroundViewModelIsExpiredBackgroundSeriesEpisodeBackground);
            // The tint is applied only on SDK 21 or higher, where ImageView.setImageTintList
            // exists. Converters wraps the single color int in a ColorStateList.
            if(getBuildSdkInt() >= 21) this.seriesEpisodeButtonIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelIsExpiredBackgroundColor));
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesEpisodeExpireDate, viewModelExpireText);
        }
        // setMax runs before setProgress in the same pass. With an old max of 100 and new values
        // of max 3000 and progress 2500, setting progress first would clamp it to 100.
        if ((dirtyFlags & 0x89L) != 0) {
            this.seriesEpisodeProgress.setMax(viewModelEpisodeProgressBarEpisodeLength);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.seriesEpisodeProgress.setProgress(viewModelEpisodeProgressBarWatched);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // The int from getEpisodeProgressBarVisibility is passed straight to setVisibility, so
            // it must be a View visibility constant; with a null model it is 0, View.VISIBLE.
            this.seriesEpisodeProgress.setVisibility(viewModelEpisodeProgressBarVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isEpisodeClickable
        flag 2 (0x4L): viewModel.isExpiredBackground
        flag 3 (0x8L): viewModel.episodeProgressBarEpisodeLength
        flag 4 (0x10L): viewModel.episodeProgressBarWatched
        flag 5 (0x20L): viewModel.episodeProgressBarVisibility
        flag 6 (0x40L): viewModel.expireText
        flag 7 (0x80L): null
        flags 8-11 (0x100L-0x800L): viewModel.isExpiredBackground branches
        flags 12-13 (0x1000L, 0x2000L): viewModel.textAndButtonVisibility ? View.VISIBLE : View.GONE
    flag mapping end*/
}
