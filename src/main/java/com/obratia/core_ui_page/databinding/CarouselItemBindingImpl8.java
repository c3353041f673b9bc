/*
 * Binds an EpisodeCarouselItemViewModel to an episode carousel cell: title and label text, an
 * image tint and root background chosen by playability, and a progress bar's max, value and
 * visibility. Observable changes on the model arrive at onFieldChange, which sets one bit per
 * property in mDirtyFlags, while setViewModel and invalidateAll set bits that cover every view.
 * requestRebind later runs executeBindings. It snapshots the bits, reads only the properties those
 * bits touch and writes only the matching views. A null model is allowed and yields no text, zero
 * progress and the non-playable, unwatched look.
 */
package com.obratia.core_ui_page.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel;

public class CarouselItemBindingImpl8 extends CarouselItemBinding11  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Each bit marks something to rebind. 0x1 is set when the view model is replaced or reports
     * BR._all, and 0x40 is set on full invalidation. 0x2 to 0x10 are the single-field bits set in
     * onCarouselFieldChanged; the label's 0x20 is set by none. The field starts as all ones until
     * the constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;
    public CarouselItemBindingImpl8(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots are mapped, and the casts below fix their order: 0 is the root
        // ConstraintLayout, 1 the image, 2 the title, 3 the progress bar and 4 the label. The null
        // arguments go to views this binding does not map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private CarouselItemBindingImpl8(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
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
        // These tags served only to let mapBindings find the views, so they are cleared once the
        // references are held.
        this.image.setTag(null);
        this.title.setTag(null);
        this.root.setTag(null);
        this.label.setTag(null);
        this.progress.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, so the views get their default values even before any
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone already matches every mask in
                // executeBindings.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This is true from construction until executeBindings clears the flags, and true again
        // after any later setter or field change sets a bit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted and forwarded to setViewModel; a value of the wrong type fails
     * the cast. Any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((EpisodeCarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable EpisodeCarouselItemViewModel ViewModel) {
        // Registering local field 0 moves the change listener from the previous model to this one.
        // Later notifications from the new model then reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask of executeBindings, so a new model, or null, refreshes
            // every bound view on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; a change reported for any other id is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onCarouselFieldChanged((EpisodeCarouselItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onCarouselFieldChanged(EpisodeCarouselItemViewModel ViewModel, int fieldId) {
        // Each property id maps to one bit. Title and playable both map to 0x2, so either one
        // rewrites the title text, tint and background together. runtimeMinutes (0x4) drives
        // setMax, progressMinutes (0x8) drives setProgress, and watched (0x10) drives progress
        // visibility. Any id not listed returns false and marks nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.watched) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.runtimeMinutes) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.playable) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.progressMinutes) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives while views are being
        // written sets fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelLabelText = null;
        int viewModelProgressMinutes = 0;
        int viewModelRuntimeMinutes = 0;
        boolean viewModelIsPlayable = false;
        boolean viewModelIsWatched = false;
        int viewModelIsPlayableImageTint = 0;
        Drawable viewModelIsPlayableRootBackground = null;
        int viewModelIsWatchedProgressVisibility = 0;
        // Read once into a local, so every property below comes from the same model even if
        // setViewModel runs meanwhile.
        EpisodeCarouselItemViewModel viewModel = mViewModel;

        // 0x7f covers bits 0x1 through 0x40. When none of them is set, no property is read and
        // every write below is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.labelText
                            viewModelLabelText = viewModel.getFormattedLabel();
                        }
                }
                // Example: a title notification leaves dirtyFlags at 0x2. Then 0x43 matches here
                // and in the isPlayable block, while 0x61, 0x49, 0x51 and 0x45 do not, so only the
                // title, tint and background are rewritten.
                if ((dirtyFlags & 0x43L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.progressMinutes
                            viewModelProgressMinutes = viewModel.getProgressMinutes();
                        }
                }
                // Tint and background are recomputed even for a null model; isPlayable then stays
                // false, and the non-playable colour and drawable are used.
                if ((dirtyFlags & 0x43L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isPlayable
                            viewModelIsPlayable = viewModel.isPlayable();
                        }
                        if((dirtyFlags & 0x43L) != 0) {
                            if(viewModelIsPlayable) {
                                    dirtyFlags |= 0x500L;
                            }
                            else {
                                    dirtyFlags |= 0x280L;
                            }
                        }

                        // read viewModel.isPlayable ? @color/cell_black : @color/null_color
                        viewModelIsPlayableImageTint = ((viewModelIsPlayable) ? (getColorFromResource(image, R.color.cell_black)) : (getColorFromResource(image, R.color.null_color)));
                        // read viewModel.isPlayable ? @drawable/left_icon_bg_classic_rounded : @drawable/classic_focus_bg
                        viewModelIsPlayableRootBackground = ((viewModelIsPlayable) ? (AppCompatResources.getDrawable(root.getContext(), R.drawable.left_icon_bg_classic_rounded)) : (AppCompatResources.getDrawable(root.getContext(), R.drawable.classic_focus_bg)));
                }
                // Example: watched true gives View.INVISIBLE, which hides the progress bar but
                // keeps its space in the layout. False, or a null model, gives View.VISIBLE.
                if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isWatched
                            viewModelIsWatched = viewModel.isWatched();
                        }
                        if((dirtyFlags & 0x51L) != 0) {
                            if(viewModelIsWatched) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }

                        // read viewModel.isWatched ? View.INVISIBLE : View.VISIBLE
                        viewModelIsWatchedProgressVisibility = ((viewModelIsWatched) ? (View.INVISIBLE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0x45L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.runtimeMinutes
                            viewModelRuntimeMinutes = viewModel.getRuntimeMinutes();
                        }
                }
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // setImageTintList exists only from API 21, so on older builds the image stays
            // untinted.
            if (getBuildSdkInt() >= 21) {
                this.image.setImageTintList(Converters.convertColorToColorStateList(viewModelIsPlayableImageTint));
            }
            ViewBindingAdapter.setBackground(this.root, viewModelIsPlayableRootBackground);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextViewBindingAdapter.setText(this.label, viewModelLabelText);
        }
        // setMax runs before setProgress, so when both change, the new progress is clamped against
        // the new runtime rather than the old one. For example, if max goes from 30 to 60 and
        // progress is 45, the progress stays 45 instead of being cut to 30.
        if ((dirtyFlags & 0x45L) != 0) {

            this.progress.setMax(viewModelRuntimeMinutes);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            this.progress.setProgress(viewModelProgressMinutes);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            this.progress.setVisibility(viewModelIsWatchedProgressVisibility);
        }
    }
}
