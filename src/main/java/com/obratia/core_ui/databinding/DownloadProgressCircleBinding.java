/*
 * Keeps a progress bar, its percent text and the root's visibility in step with a
 * DownloadProgressCircleViewModel. setViewModel and onFieldChange only set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose masks they hit. The change bits are 0x1 for progress, 0x2 for text, 0x4 for a replaced
 * model or all its properties, 0x8 for the visible property and 0x10 for a full rebind.
 */
package com.obratia.core_ui.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel;

/**
 * Binding for the download_progress_circle layout, which details screens include: a progress bar
 * and its percent text, shown while the model is visible. Local field slots are 0 for the progress
 * LiveData, 1 for the text LiveData and 2 for the view model.
 */
public class DownloadProgressCircleBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar downloadProgressBar;

    @NonNull
    public final TextView downloadProgressText;

    @Bindable
    protected DownloadProgressCircleViewModel mViewModel;

    // pending change bits; 0x10 marks a full rebind
    private long mDirtyFlags = -1L;

    public DownloadProgressCircleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The layout has three view slots: index 0 is the root, 1 the progress bar and 2 the text,
        // and the private constructor reads them by these indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private DownloadProgressCircleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3);
        this.downloadProgressBar = (ProgressBar) bindings[1];
        this.downloadProgressBar.setTag(null);
        this.downloadProgressText = (TextView) bindings[2];
        this.downloadProgressText.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value of mDirtyFlags with 0x10, so the first pass draws
        // every view even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel == variableId) {
            setViewModel((DownloadProgressCircleViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable DownloadProgressCircleViewModel viewModel) {
        // The model is registered in slot 2 before it is stored, so its later notifications reach
        // onFieldChange as local field 2. A null model leaves that slot unobserved.
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DownloadProgressCircleViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long bit;
        switch (localFieldId) {
            case 0:
                bit = 0x1L;
                break;
            case 1:
                bit = 0x2L;
                break;
            case 2:
                // The model's own property ids map onto the LiveData bits, so a notification for
                // progress redraws the bar just as a LiveData update would. Any other id gives 0,
                // and the method returns false.
                bit = fieldId == BR.visible ? 0x8L : fieldId == BR.progress ? 0x1L
                        : fieldId == BR.progressText ? 0x2L : fieldId == BR._all ? 0x4L : 0L;
                break;
            default:
                return false;
        }
        if (bit == 0L) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DownloadProgressCircleViewModel viewModel = mViewModel;
        // 0x15 covers progress, a model change and a full rebind. Example: a new progress value
        // sets 0x1, which matches this mask but neither 0x16 nor 0x1c, so only the bar is redrawn.
        // The LiveData registration is renewed here because a new model may return a different
        // LiveData.
        if ((dirtyFlags & 0x15L) != 0) {
            LiveData<Integer> progress = viewModel != null ? viewModel.getProgress() : null;
            updateLiveDataRegistration(0, progress);
            // safeUnbox turns a missing value into 0, so a null model or an empty LiveData shows
            // an empty bar.
            this.downloadProgressBar.setProgress(
                    ViewDataBinding.safeUnbox(progress != null ? progress.getValue() : null));
        }
        if ((dirtyFlags & 0x16L) != 0) {
            LiveData<String> text = viewModel != null ? viewModel.getProgressText() : null;
            updateLiveDataRegistration(1, text);
            TextViewBindingAdapter.setText(this.downloadProgressText, text != null ? text.getValue() : null);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // A null model hides the whole circle. isVisible is read directly rather than
            // observed, so only a visible notification, a model change or a full rebind updates
            // it.
            getRoot().setVisibility(viewModel != null && viewModel.isVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
