/*
 * Binds a progress status card to a ProgressViewModel. A progress LiveData drives the progress
 * bar, a progressText LiveData drives the status text, and isIndeterminate switches between
 * showing the thumbnail and showing the status text. Setting the model and each notice only OR a
 * bit into dirtyFlags under the lock. executeBindings takes and clears the bits, re-reads the
 * affected values and re-registers both LiveData objects, so later value changes come back through
 * onFieldChange.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui.BR;

public class ProgressStatusBinding2 extends com.obratia.core_ui.databinding.ProgressStatusBinding {

    /**
     * With no includes and no id-only views, mapBindings fills only the four tagged slots, 0 to 3.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.TextView statusText;
    /**
     * Bits: 0x1 progress, 0x2 status text, 0x4 new view model, 0x8 isIndeterminate, 0x10 full
     * refresh.
     */
    private long dirtyFlags = -1L;

    public ProgressStatusBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent,
                root, 4, includes, viewsWithIds));
    }

    private ProgressStatusBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        // Three local ids: 0 and 1 for the two LiveData, 2 for the view model. Slot 3 and the root
        // slot 0 go to the superclass, while slots 1 and 2 are kept here.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.thumbnailImage.setTag(null);
        this.cardLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 is in all three masks in executeBindings, so the next pass redraws every view.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false and leaves the state
        // untouched.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.ProgressViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.ProgressViewModel ViewModel) {
        // Registers the model under id 2. Bit 0x4 is in all three masks, so a new model, or null,
        // refreshes the progress, the visibilities and the text.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 are registered by updateLiveDataRegistration in executeBindings. For
        // LiveData only BR._all matters, and it marks the single output fed by that data.
        switch (localFieldId) {
            case 0:
                return onChangeProgress((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1:
                return onChangeMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModel((com.obratia.core_ui.viewmodels.ProgressViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProgress(androidx.lifecycle.MutableLiveData<java.lang.Integer> Progress
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMessage(androidx.lifecycle.MutableLiveData<java.lang.String> Message
            , int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.ProgressViewModel ViewModel
            , int fieldId) {
        // Each property notice marks one output: indeterminate and progress set 0x1 (progress
        // bar), progressText sets 0x2 (status text) and isIndeterminate sets 0x8 (both
        // visibilities). Any other id returns false, so no rebind follows.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.indeterminate) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.progress) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.progressText) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.isIndeterminate) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taken and cleared in one locked step, so a notice that arrives during the pass waits for
        // the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> progressViewModelProgress = null;
        int progressProgress = 0;
        androidx.lifecycle.LiveData<java.lang.String> progressViewModelProgressText = null;
        java.lang.String progressProgressText = null;
        com.obratia.core_ui.viewmodels.ProgressViewModel viewModel = mViewModel;
        int imageViewVisibility = 0;
        boolean progressViewModelIsIndeterminate = false;
        int statusTextVisibility = 0;

        // Example: a new value on the progressText LiveData sets 0x2, so only the 0x16 block runs
        // and only the status text changes. A new view model sets 0x4, and all three blocks run.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        progressViewModelProgress = viewModel.getProgress();
                    }
                    // Re-registering on each pass moves the observer to the current LiveData; with
                    // no model it is null, which drops the old registration. The text LiveData is
                    // handled the same way under id 1.
                    updateLiveDataRegistration(0, progressViewModelProgress);

                    // read viewModel.progress.getValue(), a missing value counts as 0
                    progressProgress = androidx.databinding.ViewDataBinding.safeUnbox(
                            progressViewModelProgress != null ? progressViewModelProgress.getValue() : null);
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isIndeterminate()
                        progressViewModelIsIndeterminate = viewModel.isIndeterminate();
                    }

                    if (progressViewModelIsIndeterminate) {
                            dirtyFlags |= 0x140L;
                    }
                    else {
                            dirtyFlags |= 0xa0L;
                    }

                // read viewModel.isIndeterminate() ? VISIBLE : GONE
                imageViewVisibility = ((progressViewModelIsIndeterminate) ? (View.VISIBLE) : (View.GONE));

                // read viewModel.isIndeterminate() ? GONE : VISIBLE
                statusTextVisibility = ((progressViewModelIsIndeterminate) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressText
                        progressViewModelProgressText = viewModel.getProgressText();
                    }
                    updateLiveDataRegistration(1, progressViewModelProgressText);

                    if (progressViewModelProgressText != null) {
                        // read viewModel.progressText.getValue()
                        progressProgressText = progressViewModelProgressText.getValue();
                    }
            }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The two views swap: indeterminate shows the thumbnail and hides the status text,
            // otherwise the reverse. A null model counts as not indeterminate.
            this.thumbnailImage.setVisibility(imageViewVisibility);
            this.statusText.setVisibility(statusTextVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            this.progressBar.setProgress(progressProgress);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The text is null when the model, its LiveData or the LiveData's value is null, so
            // the status text is cleared.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, progressProgressText);
        }
    }
}
