/*
 * Binds one SubOptionItemViewModel to a row holding a switch layout, a switch, the switch's on/off
 * text and a title, and refreshes only the views whose inputs changed. A change arrives either
 * through setViewModel or through onFieldChange when the observed view model reports a property,
 * and each path sets a bit in mDirtyFlags under the object lock. requestRebind later leads to
 * executeBindings. That method snapshots and clears the bits, calls only the getters the set bits
 * need, and pushes the results to the views. invalidateAll sets the catch-all bit 0x20, so the
 * next pass refreshes every view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class DataManagementSubOptionItemBindingPortImpl extends DataManagementSubOptionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Gives the title layout, which has no binding expression, slot 5 of the six-entry array
        // that mapBindings fills, so the constructor can hand it to the superclass.
        sViewsWithIds.put(R.id.data_management_sub_option_title_layout, 5);
    }
    // Constructor
    public DataManagementSubOptionItemBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 6 is the size of the bindings array, which holds indexes 0 to 5 as read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DataManagementSubOptionItemBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, and slot 0 is the view model registered in
        // setViewModel. The nulls fill superclass view fields for which this variant passes no
        // view.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , null
            , null
            , (android.view.View) bindings[0]
            , (android.widget.Switch) bindings[2]
            , null
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Clears the tags the bound views carried from the layout, now that mapBindings has
        // located them.
        this.dataManagementOptionSwitchLayout.setTag(null);
        this.dataManagementSubOptionItem.setTag(null);
        this.dataManagementSubOptionSwitch.setTag(null);
        this.dataManagementSubOptionSwitchOnOffText.setTag(null);
        this.dataManagementSubOptionTitle.setTag(null);
        // Stores this binding on the root view, so later lookups of the binding for that view find
        // this instance.
        setRootTag(root);
        // Leaves only bit 0x20 set, replacing the all-ones initial value, so the first
        // executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x20 alone already passes every mask tested in
        // executeBindings (0x21, 0x23, 0x25, 0x29, 0x31).
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any dirty bit waits for executeBindings, which resets the flags to zero.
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
        // viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SubOptionItemViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel is left unset and reported as false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SubOptionItemViewModel ViewModel) {
        // Moves the property-change listener from the previous view model, if any, to this one as
        // observed field 0. A null argument only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new view model refreshes all
            // five views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed. Other ids return false and mark nothing
        // dirty.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SubOptionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SubOptionItemViewModel ViewModel, int fieldId) {
        // Field id 0 means every property may have changed, so it sets the same bit as replacing
        // the view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 319) {
            // Each of these ids sets one bit that executeBindings maps to a single view update.
            // For example, the id that sets 0x2 refreshes only the switch's clickable state.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 524) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 545) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // An unlisted field id changes no flags and returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change reported during this pass sets a
        // fresh bit for a later rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stay in place when viewModel is null: text and title null, switchVisible 0 (so
        // the layout is VISIBLE), not clickable, not checked.
        int dataManagementOptionSwitchLayoutVISIBLEViewModelGetSwitchVisible0VISIBLEGONE = 0;
        java.lang.String viewModelGetSwitchText = null;
        com.obratia.bravialounge.viewmodels.SubOptionItemViewModel viewModel = mViewModel;
        int viewModelGetSwitchVisible = 0;
        java.lang.String viewModelGetTitle = null;
        boolean viewModelGetOptionClickable = false;
        boolean viewModelGetEnabled = false;

        // 0x3f covers all six bits. When none is set, nothing is read, and every later test also
        // fails, so no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {


            // Example: a switchText change sets only 0x8. Since 0x8 & 0x29 is nonzero, only this
            // getter runs and only the on/off text is set.
            if ((dirtyFlags & 0x29L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.switchText
                        viewModelGetSwitchText = viewModel.getSwitchText();
                    }
            }
            // switchVisible has no bit of its own. It is read again only when the view model is
            // replaced, reports field 0, or invalidateAll runs.
            if ((dirtyFlags & 0x21L) != 0) {

                    // Only a value of exactly 0 shows the layout. Any other value, such as 8,
                    // hides it with GONE, which also removes its space.
                    if (viewModel != null) {
                        // read viewModel.switchVisible
                        viewModelGetSwitchVisible = viewModel.getSwitchVisible();
                    }


                    // read View.VISIBLE : View.GONE
                dataManagementOptionSwitchLayoutVISIBLEViewModelGetSwitchVisible0VISIBLEGONE = (viewModelGetSwitchVisible) == (0) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            if ((dirtyFlags & 0x31L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelGetTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.optionClickable
                        viewModelGetOptionClickable = viewModel.getOptionClickable();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelGetEnabled = viewModel.getEnabled();
                    }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.dataManagementOptionSwitchLayout.setVisibility(dataManagementOptionSwitchLayoutVISIBLEViewModelGetSwitchVisible0VISIBLEGONE);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            this.dataManagementSubOptionSwitch.setClickable(viewModelGetOptionClickable);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            // The adapter calls setChecked only when the current state differs, which avoids a
            // redundant checked-change callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.dataManagementSubOptionSwitch, viewModelGetEnabled);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The adapter leaves the view untouched when the text is equal, or when it is null and
            // the view is already empty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataManagementSubOptionSwitchOnOffText, viewModelGetSwitchText);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dataManagementSubOptionTitle, viewModelGetTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.optionClickable
        flag 2 (0x4L): viewModel.enabled
        flag 3 (0x8L): viewModel.switchText
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
