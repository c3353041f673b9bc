/*
 * Keeps a progress card in step with a ProgressViewModel. The constructor finds the views once.
 * Setting the view model, a change event from it, or an update of its progress or text LiveData
 * each sets a bit in mDirtyFlags and leads to a rebind. executeBindings then reads the view model
 * and writes only the views whose bits are set. mDirtyFlags is only touched inside
 * synchronized(this) blocks, so a change that arrives during a bind is kept for the next pass. The
 * card container, thumbnail and viewModel fields come from the superclass.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.viewmodels.ProgressViewModel;

public class ProgressStatusBindingImpl extends ImageCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no views found by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.ProgressBar progressBar;
    @NonNull
    private final android.widget.TextView statusText;
    // pending change bits; 0x20 marks a full rebind
    private long mDirtyFlags = -1L;

    public ProgressStatusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects four views into an array: 0 is the card layout, 1 the progress bar,
        // 2 the status text and 3 the thumbnail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProgressStatusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed slots: the progress LiveData, the text LiveData and the view
        // model, matching the ids in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the binding tags the layout placed on each view, now that the views are held in
        // fields.
        this.cardLayout.setTag(null);
        this.progressBar = (android.widget.ProgressBar) bindings[1];
        this.progressBar.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        this.thumbnailImage.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 lies inside every mask in executeBindings
                // (0x25, 0x34, 0x2c, 0x26), so this one bit refreshes all views.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means the views are stale, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, which tells the caller the variable was not
        // handled.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.ProgressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.ProgressViewModel ViewModel) {
        // Moves observation of slot 2 to the new model, so change events from the old model no
        // longer reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in all four masks in executeBindings, so a new model refreshes the progress,
            // the text and both visibility groups.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 and 1 come from
        // updateLiveDataRegistration in executeBindings, and 2 from setViewModel. An unknown slot
        // returns false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProgressData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeStatusTextData((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModel((com.obratia.core_ui.viewmodels.ProgressViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProgressData(MutableLiveData<Integer> ProgressData, int fieldId) {
        // A LiveData reports only BR._all, so any value change sets 0x1. That bit passes only the
        // 0x25 mask, so only the progress bar is updated.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusTextData(MutableLiveData<String> StatusTextData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.ProgressViewModel ViewModel, int fieldId) {
        // Each view model property maps to its own bit. For example, a visible change sets 0x8,
        // which passes only the 0x2c mask, so only the card visibility is set again. Returning
        // true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.progressData) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.statusTextData) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.indeterminate) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so changes that arrive during
            // this pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the model once means every branch works on the same model.
        ProgressViewModel viewModel = this.viewModel;
        int viewModelIsVisibleViewVISIBLEViewGONE = 0;
        String viewModelStatusTextDataValue = null;
        int viewModelProgress = 0;
        int viewModelIsIndeterminateViewVISIBLEViewGONE = 0;
        int viewModelIsIndeterminateViewGONEViewVISIBLE = 0;

        // 0x3f covers all six change bits; if none is set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                LiveData<Integer> viewModelProgressData = null;
                if (viewModel != null) {
                    // read viewModel.progressData
                    viewModelProgressData = viewModel.getProgress();
                }
                // Re-registers slot 0 on the current LiveData, or on none when the model is null,
                // so later value changes call onChangeProgressData.
                updateLiveDataRegistration(0, viewModelProgressData);
                // A null LiveData or a null value unboxes to 0, so the bar then shows 0 progress.
                viewModelProgress = ViewDataBinding.safeUnbox(viewModelProgressData != null ? viewModelProgressData.getValue() : null);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                boolean viewModelIsIndeterminate = false;
                if (viewModel != null) {
                    // read viewModel.isIndeterminate
                    viewModelIsIndeterminate = viewModel.isIndeterminate();
                }
                if ((dirtyFlags & 0x34L) != 0) {
                    if (viewModelIsIndeterminate) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                // When indeterminate, the thumbnail shows and the text is hidden; otherwise it is
                // the reverse. A null model reads as false, so the text shows and the thumbnail is
                // gone.
                viewModelIsIndeterminateViewVISIBLEViewGONE = ((viewModelIsIndeterminate) ? (View.VISIBLE) : (View.GONE));
                viewModelIsIndeterminateViewGONEViewVISIBLE = ((viewModelIsIndeterminate) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0x2cL) != 0) {
                boolean viewModelIsVisible = false;
                if (viewModel != null) {
                    // read viewModel.isVisible
                    viewModelIsVisible = viewModel.isVisible();
                }
                if ((dirtyFlags & 0x2cL) != 0) {
                    if (viewModelIsVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // A null model reads as false, which hides the whole card.
                viewModelIsVisibleViewVISIBLEViewGONE = ((viewModelIsVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x26L) != 0) {
                LiveData<String> viewModelStatusTextData = null;
                if (viewModel != null) {
                    // read viewModel.statusTextData
                    viewModelStatusTextData = viewModel.getProgressText();
                }
                updateLiveDataRegistration(1, viewModelStatusTextData);
                // With a null LiveData the text value stays null.
                if (viewModelStatusTextData != null) {
                    viewModelStatusTextDataValue = viewModelStatusTextData.getValue();
                }
            }
        }

        // Views are written only after all values are read. Each write sits behind the same mask
        // that computed its value, so a view whose inputs did not change keeps its current state.
        if ((dirtyFlags & 0x34L) != 0) {
            this.thumbnailImage.setVisibility(viewModelIsIndeterminateViewVISIBLEViewGONE);
            this.statusText.setVisibility(viewModelIsIndeterminateViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            this.cardLayout.setVisibility(viewModelIsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.progressBar.setProgress(viewModelProgress);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusTextDataValue);
        }
    }
}
