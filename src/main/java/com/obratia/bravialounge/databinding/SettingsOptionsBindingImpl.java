/*
 * Binds the options panel layout to a LoadingViewModel and drives the visibility of
 * progressIndicator from the model's timeoutExpired flag. mapBindings locates the views once into
 * a 15-slot array, and the constructor hands them to OptionsPanelBinding. After that, setViewModel
 * and property callbacks from the registered model set bits in mDirtyFlags and request a rebind.
 * executeBindings then snapshots and clears those bits, reads the model only if a relevant bit is
 * set, and applies the result. Every access to the flag word holds synchronized(this), so flag
 * updates and the snapshot cannot interleave.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.LoadingViewModel;

public class SettingsOptionsBindingImpl extends OptionsPanelBinding  {

    /**
     * There are no included sub-layouts, so mapBindings receives a null include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array. Slots 0 and 1 (the root and
        // progressIndicator) are not listed here; their tags are cleared in the constructor
        // instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.loadingLayout, 2);
        sViewsWithIds.put(R.id.progressIndicator, 3);
        sViewsWithIds.put(R.id.progressIcon, 4);
        sViewsWithIds.put(R.id.resolutionHeader, 5);
        sViewsWithIds.put(R.id.optionsContainer, 6);
        sViewsWithIds.put(R.id.movieModeCheckBox, 7);
        sViewsWithIds.put(R.id.movieMode21CheckBox, 8);
        sViewsWithIds.put(R.id.movieMode24CheckBox, 9);
        sViewsWithIds.put(R.id.movieMode25CheckBox, 10);
        sViewsWithIds.put(R.id.movieMode30CheckBox, 11);
        sViewsWithIds.put(R.id.editTextIpAddress, 12);
        sViewsWithIds.put(R.id.connectButton, 13);
        sViewsWithIds.put(R.id.radioGroupAutoConnect, 14);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // fields
    private long mDirtyFlags = -1L;


    /**
     * Builds a view array of 15 slots (the highest index used, 14, plus one), then delegates.
     */
    public SettingsOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingsOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 1 as the observable field count, which matches the single local field id 0 that
        // setViewModel registers.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.CheckBox) bindings[11]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.EditText) bindings[12]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[2]
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.Button) bindings[13]
            , (android.widget.Button) bindings[4]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.RadioGroup) bindings[14]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.progressIndicator.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first executeBindings, so the visibility is
        // applied even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing. Bit 0x4 alone is enough because the only mask
                // tested in executeBindings, 0x7, contains it.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only variable id 859 is recognised. Any other id returns false, and no state changes.
        if (859 == variableId) {
            setViewModel((LoadingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable LoadingViewModel ViewModel) {
        // Registers the new model under local field 0, so its property callbacks reach
        // onFieldChange case 0. The earlier model's registration is replaced.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsViewModel((LoadingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingsViewModel(LoadingViewModel ViewModel, int fieldId) {
        // fieldId 0, the whole-object change, is treated like a new model (bit 0x1), and fieldId
        // 398 sets bit 0x2. Any other property returns false, so no rebind is requested for it.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 398) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and resets the flags under the lock. A change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean settingsViewModelTimeoutExpired = false;
        int progressLoaderVisibility = 0;
        BindingAdapters settingsViewModel = this.viewModel;
        if ((dirtyFlags & 0x7L) != 0) {

                // With no model, timeoutExpired stays false, so the indicator resolves to GONE.
                if (settingsViewModel != null) {
                    // read settingsViewModel.timeoutExpired
                    settingsViewModelTimeoutExpired = settingsViewModel.isTimeoutExpired();
                }
            // Any bit in 0x7 leads here. For example, fieldId 398 alone gives 0x2, the model is
            // re-read, and timeoutExpired true yields View.VISIBLE while false yields View.GONE.
            if((dirtyFlags & 0x7L) != 0) {
                if(settingsViewModelTimeoutExpired) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // read settingsViewModel.timeoutExpired ? View.VISIBLE : View.GONE
                progressLoaderVisibility = settingsViewModelTimeoutExpired ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // When no bit in 0x7 was set, this write is skipped and the current visibility is left
            // unchanged.
            this.progressIndicator.setVisibility(progressLoaderVisibility);
        }
    }
}
