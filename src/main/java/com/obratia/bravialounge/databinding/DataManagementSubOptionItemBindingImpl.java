/*
 * Binds a sub-option item's views to a SubOptionItemViewModel: an image driven by the option
 * state, a switch, two switch labels and a title. setViewModel registers the model in observable
 * slot 0 and marks it dirty, and property callbacks through onFieldChange set one bit per changed
 * property in mDirtyFlags. executeBindings takes and clears the bits under the lock, calls only
 * the getters those bits require, turns booleans into View visibilities or a title color, and
 * writes the results to the views. The two label texts and the switch and checkbox visibilities
 * are re-read only on a full invalidate or a model swap.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.SubOptionItemViewModel;

public class DataManagementSubOptionItemBindingImpl extends DataManagementSubOptionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 and 7 keep views that have ids but no bindings, inside the 8-slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_management_sub_option_title_layout, 6);
        sViewsWithIds.put(R.id.data_management_read_more_button, 7);
    }

    public DataManagementSubOptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DataManagementSubOptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The two nulls fill superclass fields for views this layout does not have; bindings[0],
        // the root, is passed in as the item view.
        super(bindingComponent, root, 1
            , null
            , (ImageView) bindings[7]
            , (ImageView) bindings[1]
            , (View) bindings[0]
            , (Switch) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , null
            , (TextView) bindings[5]
            , (View) bindings[6]
            );
        this.dataManagementSubOptionCheckbox.setTag(null);
        this.dataManagementSubOptionItem.setTag(null);
        this.dataManagementSubOptionSwitch.setTag(null);
        this.dataManagementSubOptionSwitchOff.setTag(null);
        this.dataManagementSubOptionSwitchOn.setTag(null);
        this.dataManagementSubOptionTitle.setTag(null);
        setRootTag(root);
        // Leaves a full pass pending so the first executeBindings sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x200 is part of every mask, so this one bit forces every getter to be re-read
                // on the next pass.
                mDirtyFlags = 0x200L;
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
        // Only BR.viewModel is accepted; any other id returns false and leaves the state alone.
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((SubOptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubOptionItemViewModel ViewModel) {
        // Registers the model in observable slot 0, replacing any earlier one, so its callbacks
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask, including 0x201, which guards the four properties
            // that have no bit of their own.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SubOptionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SubOptionItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // BR._all sets the same bit as a model swap, so all views refresh; each numeric id
            // sets one property bit from the flag mapping, and an unknown id returns false so no
            // rebind is scheduled.
            case com.obratia.bravialounge.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 330: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 497: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 170: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 319: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 522: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 523: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 545: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 230: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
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
            // The bits are snapshotted and cleared under the lock, so callbacks arriving during
            // the pass set bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a null model produces: null strings, false, 0, and an opacity of
        // 0, so a missing model leaves the switch fully transparent once the alpha step runs.
        float viewModelSubOptionOpacity = 0;
        int viewModelSwitchOnTextVisibleViewVISIBLEViewGONE = 0;
        int viewModelSwitchOffTextVisibleViewVISIBLEViewGONE = 0;
        int viewModelTitleFocusedColor = 0;
        Utility.OPTION_OPACITY_STATE viewModelOptionState = null;
        int viewModelSwitchVisible = 0;
        String viewModelSwitchTextOn = null;
        int viewModelCheckboxVisible = 0;
        boolean viewModelSwitchOnTextVisible = false;
        String viewModelSwitchTextOff = null;
        boolean viewModelOptionClickable = false;
        boolean viewModelIsFocused = false;
        boolean viewModelEnabled = false;
        String viewModelTitle = null;
        boolean viewModelSwitchOffTextVisible = false;
        SubOptionItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x201 holds only the model and invalidate bits, so these four getters run together
            // and only when the model is replaced or everything is invalidated; a callback for one
            // of them alone returns false in onChangeViewModel and does not refresh it.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchTextOn
                        viewModelSwitchTextOn = viewModel.getSwitchTextOn();
                        // read viewModel.switchVisible
                        viewModelSwitchVisible = viewModel.getSwitchVisible();
                        // read viewModel.checkboxVisible
                        viewModelCheckboxVisible = viewModel.getCheckboxVisible();
                        // read viewModel.switchTextOff
                        viewModelSwitchTextOff = viewModel.getSwitchTextOff();
                    }
            }
            // 0x241 = 0x200 | 0x40 | 0x1. A true value becomes View.VISIBLE and false becomes
            // View.GONE, so a hidden label gives up its space.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchOnTextVisible
                        viewModelSwitchOnTextVisible = viewModel.getSwitchOnTextVisible();
                    }
                // The branch bit goes into the local copy only and is never stored back in
                // mDirtyFlags.
                if((dirtyFlags & 0x241L) != 0) {
                    if(viewModelSwitchOnTextVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read (viewModelSwitchOnTextVisible) ? (View.VISIBLE) : (View.GONE)
                    viewModelSwitchOnTextVisibleViewVISIBLEViewGONE = ((viewModelSwitchOnTextVisible) ? (View.VISIBLE) : (View.GONE));
            }
            // The opacity is a float that is later passed to setAlpha; with a null model it stays
            // 0.
            if ((dirtyFlags & 0x205L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subOptionOpacity
                        viewModelSubOptionOpacity = viewModel.getSubOptionOpacity();
                    }
            }
            // Same pattern as the on label: a true switchOffTextVisible gives View.VISIBLE and a
            // false one gives View.GONE.
            if ((dirtyFlags & 0x221L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.switchOffTextVisible
                        viewModelSwitchOffTextVisible = viewModel.getSwitchOffTextVisible();
                    }
                if((dirtyFlags & 0x221L) != 0) {
                    if(viewModelSwitchOffTextVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read (viewModelSwitchOffTextVisible) ? (View.VISIBLE) : (View.GONE)
                    viewModelSwitchOffTextVisibleViewVISIBLEViewGONE = ((viewModelSwitchOffTextVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x203L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionState
                        viewModelOptionState = viewModel.getOptionState();
                    }
            }
            // The clickable flag is read on its own bit 0x10, so it can change without touching
            // the switch's other properties.
            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.optionClickable
                        viewModelOptionClickable = viewModel.getOptionClickable();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // The focus flag picks one of two color resources, and getColorFromResource resolves
            // the chosen one through the title view; a null model leaves the flag false, so the
            // unfocused color is used.
            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isFocused
                    viewModelIsFocused = viewModel.getIsFocused();
                }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelIsFocused) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read (viewModelIsFocused) ? (@color/data_management_option_title_focused) : (@color/data_management_option_title_unfocused)
                    viewModelTitleFocusedColor = getColorFromResource(dataManagementSubOptionTitle, (viewModelIsFocused) ? (R.color.data_management_option_title_focused) : (R.color.data_management_option_title_unfocused));
            }
            if ((dirtyFlags & 0x209L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.enabled
                        viewModelEnabled = viewModel.getEnabled();
                    }
            }
        }
        // Writes use the same masks as the reads, so each view is set only when its inputs may
        // have changed.
        if ((dirtyFlags & 0x203L) != 0) {
            BaseViewModel.setCheckBox(this.dataManagementSubOptionCheckbox, viewModelOptionState);
        }
        // checkboxVisible and switchVisible are used directly as View visibility values; with a
        // null model both are 0, which is View.VISIBLE.
        if ((dirtyFlags & 0x201L) != 0) {
            this.dataManagementSubOptionCheckbox.setVisibility(viewModelCheckboxVisible);
            this.dataManagementSubOptionSwitch.setVisibility(viewModelSwitchVisible);
            TextViewBindingAdapter.setText(this.dataManagementSubOptionSwitchOff, viewModelSwitchTextOff);
            TextViewBindingAdapter.setText(this.dataManagementSubOptionSwitchOn, viewModelSwitchTextOn);
        }
        // setAlpha needs API 11
        if ((dirtyFlags & 0x205L) != 0 && getBuildSdkInt() >= 11) {
            // On builds below 11 this step is skipped and the switch keeps its current alpha.
            this.dataManagementSubOptionSwitch.setAlpha(viewModelSubOptionOpacity);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // The switch's checked state follows enabled; a null model leaves it unchecked.
            CompoundButtonBindingAdapter.setChecked(this.dataManagementSubOptionSwitch, viewModelEnabled);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            // optionClickable decides whether the switch itself takes clicks; with a null model it
            // is not clickable.
            this.dataManagementSubOptionSwitch.setClickable(viewModelOptionClickable);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.dataManagementSubOptionSwitchOff.setVisibility(viewModelSwitchOffTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            this.dataManagementSubOptionSwitchOn.setVisibility(viewModelSwitchOnTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementSubOptionTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // The color was already resolved in the read phase, so this step only applies it.
            this.dataManagementSubOptionTitle.setTextColor(viewModelTitleFocusedColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.optionState
        flag 2 (0x4L): viewModel.subOptionOpacity
        flag 3 (0x8L): viewModel.enabled
        flag 4 (0x10L): viewModel.optionClickable
        flag 5 (0x20L): viewModel.switchOffTextVisible
        flag 6 (0x40L): viewModel.switchOnTextVisible
        flag 7 (0x80L): viewModel.title
        flag 8 (0x100L): viewModel.isFocused
        flag 9 (0x200L): null
        flag 10 (0x400L): viewModel.switchOffTextVisible is false
        flag 11 (0x800L): viewModel.switchOffTextVisible is true
        flag 12 (0x1000L): viewModel.isFocused is false
        flag 13 (0x2000L): viewModel.isFocused is true
        flag 14 (0x4000L): viewModel.switchOnTextVisible is false
        flag 15 (0x8000L): viewModel.switchOnTextVisible is true
    flag mapping end*/
}
