/*
 * Binds a section's views to a DataManagementActivityViewModel: the section description text, an
 * ImageView updated from the option state, and a button label TextView. setViewModel registers the
 * model and marks it dirty, and property callbacks set one bit per changed property.
 * executeBindings takes and clears the bits under the lock and updates only the views whose inputs
 * changed. Views without a binding expression, such as the RecyclerView, are only located and
 * passed to the superclass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.DataManagementActivityViewModel;

public class DataManagementSectionBindingImpl extends DataManagementSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 and 5 hold views that have ids but no bindings; the array built in the
        // constructor has 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_management_option_recycler_view, 4);
        sViewsWithIds.put(R.id.data_management_ata_button_layout, 5);
    }
    /**
     * TextView from slot 3 that has no superclass field; executeBindings writes the button label
     * into it.
     */
    @NonNull
    private final TextView mboundView3;

    public DataManagementSectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DataManagementSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, matching setViewModel's slot 0; bindings[0], the ConstraintLayout
        // root, is passed in as the section view.
        super(bindingComponent, root, 1
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[5]
            , (RecyclerView) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        this.dataManagementAtaButton.setTag(null);
        this.dataManagementSection.setTag(null);
        this.dataManagementSectionDescription.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Leaves a full pass pending so the first executeBindings fills all three views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so this single bit makes the next
                // pass refresh every view.
                mDirtyFlags = 0x10L;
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
        // Only BR.viewModel is handled; any other id returns false and has no effect.
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((DataManagementActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DataManagementActivityViewModel ViewModel) {
        // The slot 0 registration routes the model's property callbacks into onFieldChange.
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
                return onChangeViewModel((DataManagementActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(DataManagementActivityViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // BR._all sets the model bit 0x1, which every mask includes, so all views refresh;
            // each numeric id sets one property bit, and an unknown id returns false so no rebind
            // is scheduled.
            case com.obratia.bravialounge.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 475: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 330: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 3: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock keeps any bits set during the pass for
            // the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Utility.OPTION_OPACITY_STATE viewModelOptionState = null;
        String viewModelSectionDescription = null;
        String viewModelATAButtonText = null;
        DataManagementActivityViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x13 = 0x10 | 0x2 | 0x1, meaning a full invalidate, a replaced model or a changed
            // description. A null model leaves the string null, and that null is what setText
            // receives.
            if ((dirtyFlags & 0x13L) != 0) {
                if (viewModel != null) {
                    // read viewModel.sectionDescription
                    viewModelSectionDescription = viewModel.getSectionDescription();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {
                if (viewModel != null) {
                    // read viewModel.optionState
                    viewModelOptionState = viewModel.getOptionState();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.ATAButtonText
                    viewModelATAButtonText = viewModel.getATAButtonText();
                }
            }
        }
        // The ImageView is updated through BaseViewModel.setCheckBox with the option state, which
        // is null when there is no model.
        if ((dirtyFlags & 0x15L) != 0) {
            BaseViewModel.setCheckBox(this.dataManagementAtaButton, viewModelOptionState);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementSectionDescription, viewModelSectionDescription);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The button label goes to the slot 3 TextView held in mboundView3.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelATAButtonText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.sectionDescription
        flag 2 (0x4L): viewModel.optionState
        flag 3 (0x8L): viewModel.ATAButtonText
        flag 4 (0x10L): null
    flag mapping end*/
}
