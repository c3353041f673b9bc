/*
 * Binds an EpisodeViewModel to a seven-view layout rooted in a ConstraintLayout: episode code and
 * name texts, a message text, a focus image and a progress bar. setViewModel and the registered
 * model's property callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * later snapshots and clears those bits, calls only the getters whose bits are set and applies
 * only the matching view updates. Bit 1 means the model itself changed, bits 2 to 128 each map to
 * one property id through onChangeViewModel, and 256 is the full refresh that invalidateAll sets.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.EpisodeViewModel;

public class PlaybackBarBindingImpl extends LoadingOverlayBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 256 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public PlaybackBarBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: index 0 is the root and 1 to 6 are the other views. All are found by their
        // binding tags, since sViewsWithIds is null.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PlaybackBarBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingFields) {
        // Indices 4 and 5 are passed out of numeric order. The base constructor's parameter order
        // decides which view each one becomes. Index 6 is the action text the episode adapter sets.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindingFields[0], (android.widget.ImageView) bindingFields[1], (android.widget.TextView) bindingFields[2], (android.widget.TextView) bindingFields[3], (android.widget.TextView) bindingFields[6], (android.widget.TextView) bindingFields[5], (android.widget.ProgressBar) bindingFields[4]);
        this.rootLayout.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        this.progressBar.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshotting and clearing under the lock means a property change that arrives while
        // views are updated sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        EpisodeViewModel viewModel = this.viewModel;
        boolean isSelected = false;
        boolean canSelect = false;
        boolean isFromList = false;
        boolean isEnabled = false;
        boolean isFocused = false;
        String episodeCode = null;
        String episodeName = null;
        int messageTextVisibility = 0;
        int progressBarVisibility = 0;
        int progressPercent = 0;
        int progress = 0;
        String titleWithStatus = null;
        android.graphics.drawable.Drawable rootBackgroundDrawable = null;
        int imageVisibility = 0;
        String availabilityText = null;

        // 511 covers every bit from 1 to 256, so when none is set no getter runs. Each later mask
        // is 256|1 plus one property bit. A full refresh or a new model therefore re-reads
        // everything, while one property change re-reads only its own getter.
        if ((dirtyFlags & 511L) != 0L) {
            // With a null model, every value keeps the default declared above: texts null, flags
            // false, and visibilities 0, which equals View.VISIBLE.
            if ((dirtyFlags & 257L) != 0L && viewModel != null) {
                episodeCode = viewModel.getEpisodeCode();
                isSelected = viewModel.isSelected();
                canSelect = viewModel.canSelect();
                episodeName = viewModel.getEpisodeName();
                isFromList = viewModel.isFromList();
            }

            // This block runs even when the model is null. A cleared model therefore still gets
            // the episode_border_front drawable, because canSelect is false, and a GONE message
            // text.
            if ((dirtyFlags & 257L) != 0L) {
                dirtyFlags |= canSelect ? 16384L : 8192L;
                dirtyFlags |= isFromList ? 1024L : 512L;
                rootBackgroundDrawable = AppCompatResources.getDrawable(this.rootLayout.getContext(),
                        canSelect ? R.drawable.episode_border_back : R.drawable.episode_border_front);
                messageTextVisibility = isFromList ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 259L) != 0L && viewModel != null) {
                isEnabled = viewModel.isEnabled();
            }
            if ((dirtyFlags & 289L) != 0L && viewModel != null) {
                progressPercent = viewModel.getProgressPercent();
            }
            if ((dirtyFlags & 321L) != 0L && viewModel != null) {
                progress = viewModel.getProgress();
            }
            if ((dirtyFlags & 261L) != 0L && viewModel != null) {
                titleWithStatus = viewModel.getTitleWithStatus();
            }
            if ((dirtyFlags & 273L) != 0L && viewModel != null) {
                progressBarVisibility = viewModel.getVisibility();
            }
            // Bit 128 (property id 266) re-reads only the message text's content. Its visibility
            // follows isFromList instead.
            if ((dirtyFlags & 385L) != 0L && viewModel != null) {
                availabilityText = viewModel.getAvailabilityText();
            }
            if ((dirtyFlags & 265L) != 0L) {
                if (viewModel != null) {
                    isFocused = viewModel.isFocused();
                }
                if ((dirtyFlags & 265L) != 0L) {
                    dirtyFlags |= isFocused ? 4096L : 2048L;
                }
                imageVisibility = isFocused ? View.VISIBLE : View.GONE;
            }
        }

        // Example: after setViewModel the flags are 1, and every mask below contains bit 1, so all
        // steps run. After only property id 352 the flags are 2, so only setClickable runs.
        if ((dirtyFlags & 257L) != 0L) {
            ViewBindingAdapter.setBackground(this.rootLayout, rootBackgroundDrawable);
            TextViewBindingAdapter.setText(this.titleText, episodeCode);
            TextViewBindingAdapter.setText(this.subtitleText, episodeName);
            this.messageText.setVisibility(messageTextVisibility);
            BindingAdapters.applyProgressColors(this.progressBar, isSelected);
        }
        if ((dirtyFlags & 259L) != 0L) {
            this.rootLayout.setClickable(isEnabled);
        }
        // The content description is applied only when ViewDataBinding reports a build SDK level
        // of at least 4.
        if ((dirtyFlags & 261L) != 0L && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.rootLayout.setContentDescription(titleWithStatus);
        }
        if ((dirtyFlags & 265L) != 0L) {
            this.imageView.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 385L) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, availabilityText);
        }
        if ((dirtyFlags & 273L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 289L) != 0L) {
            this.progressBar.setMax(progressPercent);
        }
        if ((dirtyFlags & 321L) != 0L) {
            this.progressBar.setProgress(progress);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 256 alone matches every mask in executeBindings. The next pass therefore rewrites
            // all seven views, even with no model set.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // 859 is the variable id this binding routes to setViewModel. Any other id is refused with
        // false.
        if (859 == variableId) {
            setViewModel((EpisodeViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable EpisodeViewModel viewModel) {
        // Registers the model in observable slot 0, the single slot given to the base constructor.
        // Its property callbacks then reach onFieldChange with index 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is part of every apply mask, so a new model forces a full re-read on the next
            // executeBindings.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int id) {
        if (index != 0) {
            return false;
        }
        return onChangeViewModel((EpisodeViewModel) observable, id);
    }

    private boolean onChangeViewModel(EpisodeViewModel viewModel, int id) {
        // id 0 is treated like a model swap and sets bit 1. Each other listed id sets one bit that
        // executeBindings tests, and an unknown id returns false without touching the flags.
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (id == 352) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        if (id == 124) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        if (id == 357) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        if (id == 249) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        if (id == 248) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        if (id == 250) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        if (id == 266) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }
}
