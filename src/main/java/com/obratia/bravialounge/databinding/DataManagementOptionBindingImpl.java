/*
 * Binds an OptionItemViewModel to one option row: a title and description, a switch with separate
 * on and off labels, a checkbox image, and a focus-magnet view. Change notifications from the view
 * model set bits in mDirtyFlags. executeBindings consumes those bits, calls only the getters whose
 * mask is hit, and writes the results to the views. Focus selects the text colours of the title
 * and description. Visibility comes either as ready View constants from the view model or as
 * booleans mapped here to VISIBLE or GONE. Data flows only from the view model to the views;
 * nothing is written back.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.OptionItemViewModel;

/**
 * Bits 0x1 to 0x1000 cover the view model and twelve properties, and 0x2000 marks a full
 * invalidation. 0x3fff is the union of these fourteen bits.
 */
public class DataManagementOptionBindingImpl extends DataManagementOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * One view, the read-more container, is found by its resource id rather than by a binding tag,
     * and it lands at index 8 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_management_container_read_more_layout, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DataManagementOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Scans nine views, indices 0 to 8, including the container mapped by id at index 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DataManagementOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The container at index 8 is handed to the base class, but it gets no tag cleared below
        // and no binding in executeBindings. The null arguments are view slots this layout does
        // not supply.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[8]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[7]
            , (Switch) bindings[1]
            , null
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , null
            , (TextView) bindings[5]
            , null
            , null
            );
        // Clears the tags of the seven tag-mapped views and of the root layout once mapping is
        // done.
        this.dataManagementOptionCheckbox.setTag(null);
        this.dataManagementOptionDescription.setTag(null);
        this.dataManagementOptionFocusMagnet.setTag(null);
        this.dataManagementOptionSwitch.setTag(null);
        this.dataManagementOptionSwitchOff.setTag(null);
        this.dataManagementOptionSwitchOn.setTag(null);
        this.dataManagementOptionTitle.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind with everything dirty, so the row shows view-model values
        // immediately.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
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
        // viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.OptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Switches observation slot 0 to the new view model and sets bit 0x1. Because 0x1 is in every
     * mask, all properties are re-read, and a null view model leaves the views at their defaults.
     */
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.OptionItemViewModel ViewModel) {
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
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.OptionItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field ids are matched as numeric literals rather than BR constants, so they must equal the
     * ids the view model notifies with. An id without a case returns false and schedules no
     * rebind. For example, a notification with id 545 sets 0x100; only mask 0x2101 tests that bit,
     * so just the title text is rewritten.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.OptionItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // Id 0 means every property changed. It sets 0x1, which is present in all masks.
            case 0: { // all properties
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 228: { // isEnabled
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 527: { // switchVisible
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 522: { // switchOffTextVisible
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 525: { // switchTextOn
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 523: { // switchOnTextVisible
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 330: { // optionState
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 67: { // checkboxVisible
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 545: { // title
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 230: { // isFocused
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 102: { // description
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 110: { // descriptionVisible
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 194: { // focusMagnetVisible
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        Utility.OPTION_OPACITY_STATE optionState = null;
        java.lang.String viewModelDescription = null;
        int viewModelGetIsFocusedTitleTextColor = 0;
        int viewModelGetIsFocusedDescriptionTextColor = 0;
        int viewModelDescriptionVisibleViewVISIBLEViewGONE = 0;
        int viewModelFocusMagnetVisibleViewVISIBLEViewGONE = 0;
        int viewModelSwitchVisibleViewVISIBLEViewGONE = 0;
        java.lang.String switchTextOn = null;
        boolean viewModelSwitchOnTextVisible = false;
        int viewModelSwitchOnTextVisibleViewVISIBLEViewGONE = 0;
        java.lang.String switchTextOff = null;
        int viewModelCheckboxVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsEnabled = false;
        boolean viewModelGetIsFocused = false;
        // When viewModel is null, every local keeps its default: null texts, false flags, a null
        // optionState, and visibility 0, which is View.VISIBLE.
        com.obratia.bravialounge.viewmodels.OptionItemViewModel viewModel = mViewModel;
        boolean viewModelSwitchOffTextVisible = false;
        int viewModelSwitchOffTextVisibleViewVISIBLEViewGONE = 0;
        java.lang.String title = null;

        // Takes and clears the flags under the lock, so a notification that arrives during this
        // pass starts another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // If none of the fourteen bits is set, nothing is read.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // optionState is a Utility.OPTION_OPACITY_STATE and is passed unchanged to
            // BaseViewModel.setCheckBox.
            if (((dirtyFlags & 0x2041L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getOptionState()
                    optionState = viewModel.getOptionState();
                }
            }
            if (((dirtyFlags & 0x2401L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getDescription()
                    viewModelDescription = viewModel.getDescription();
                }
            }
            // The colour lookups run even without a view model. In that case focus stays false and
            // the unfocused colour resource is used for both views.
            if (((dirtyFlags & 0x2201L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getIsFocused()
                    viewModelGetIsFocused = viewModel.getIsFocused();
                }
                if((dirtyFlags & 0x2201L) != 0) {
                    if(viewModelGetIsFocused) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.getIsFocused() ? data_management_option_title_focused : data_management_option_title_unfocused
                viewModelGetIsFocusedTitleTextColor = ((viewModelGetIsFocused) ? (getColorFromResource(dataManagementOptionTitle, R.color.data_management_option_title_focused)) : (getColorFromResource(dataManagementOptionTitle, R.color.data_management_option_title_unfocused)));
                // read viewModel.getIsFocused() ? data_management_option_title_focused : data_management_option_title_unfocused
                viewModelGetIsFocusedDescriptionTextColor = ((viewModelGetIsFocused) ? (getColorFromResource(dataManagementOptionDescription, R.color.data_management_option_title_focused)) : (getColorFromResource(dataManagementOptionDescription, R.color.data_management_option_title_unfocused)));
            }
            // getDescriptionVisible already returns an int visibility, which is used as is. The
            // focus-magnet, switch and checkbox visibility getters work the same way.
            if (((dirtyFlags & 0x2801L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getDescriptionVisible()
                    viewModelDescriptionVisibleViewVISIBLEViewGONE = viewModel.getDescriptionVisible();
                }
            }
            if (((dirtyFlags & 0x3001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getFocusMagnetVisible()
                    viewModelFocusMagnetVisibleViewVISIBLEViewGONE = viewModel.getFocusMagnetVisible();
                }
            }
            if (((dirtyFlags & 0x2005L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getSwitchVisible()
                    viewModelSwitchVisibleViewVISIBLEViewGONE = viewModel.getSwitchVisible();
                }
            }
            if (((dirtyFlags & 0x2011L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getSwitchTextOn()
                    switchTextOn = viewModel.getSwitchTextOn();
                }
            }
            // This flag is a boolean and is mapped below to VISIBLE or GONE, never INVISIBLE.
            if (((dirtyFlags & 0x2021L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getSwitchOnTextVisible()
                    viewModelSwitchOnTextVisible = viewModel.getSwitchOnTextVisible();
                }

                if(viewModelSwitchOnTextVisible) {
                       dirtyFlags |= 0x20000L;
                }
                else {
                       dirtyFlags |= 0x10000L;

                }


                viewModelSwitchOnTextVisibleViewVISIBLEViewGONE = viewModelSwitchOnTextVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // switchTextOff has no dirty bit of its own. It is re-read only on an all-properties
            // change, a new view model, or invalidateAll; a notification for that property alone
            // does not reach this block.
            if (((dirtyFlags & 0x2001L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getSwitchTextOff()
                    switchTextOff = viewModel.getSwitchTextOff();
                }
            }
            if (((dirtyFlags & 0x2081L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getCheckboxVisible()
                    viewModelCheckboxVisibleViewVISIBLEViewGONE = viewModel.getCheckboxVisible();
                }
            }
            // isEnabled drives the switch's checked state, not whether the view is enabled.
            if (((dirtyFlags & 0x2003L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getIsEnabled()
                    viewModelIsEnabled = viewModel.getIsEnabled();
                }
            }
            if (((dirtyFlags & 0x2009L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getSwitchOffTextVisible()
                    viewModelSwitchOffTextVisible = viewModel.getSwitchOffTextVisible();
                }

                if(viewModelSwitchOffTextVisible) {
                       dirtyFlags |= 0x200000L;
                }
                else {
                       dirtyFlags |= 0x100000L;

                }


                // For example, if switchOffTextVisible is false, the result is View.GONE, and the
                // off label takes no space in the layout.
                viewModelSwitchOffTextVisibleViewVISIBLEViewGONE = viewModelSwitchOffTextVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (((dirtyFlags & 0x2101L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.getTitle()
                    title = viewModel.getTitle();
                }
            }
        }
        // The apply phase starts here. Each block reuses the mask of the read that produced its
        // value.
        if ((dirtyFlags & 0x2041L) != 0) {
            BaseViewModel.setCheckBox(this.dataManagementOptionCheckbox, optionState);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            this.dataManagementOptionCheckbox.setVisibility(viewModelCheckboxVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementOptionDescription, viewModelDescription);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            // Both colours are written together because they come from the same focus read.
            this.dataManagementOptionDescription.setTextColor(viewModelGetIsFocusedDescriptionTextColor);
            this.dataManagementOptionTitle.setTextColor(viewModelGetIsFocusedTitleTextColor);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            this.dataManagementOptionDescription.setVisibility(viewModelDescriptionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            this.dataManagementOptionFocusMagnet.setVisibility(viewModelFocusMagnetVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            // With no view model, the switch is set to unchecked.
            CompoundButtonBindingAdapter.setChecked(this.dataManagementOptionSwitch, viewModelIsEnabled);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            this.dataManagementOptionSwitch.setVisibility(viewModelSwitchVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementOptionSwitchOff, switchTextOff);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            this.dataManagementOptionSwitchOff.setVisibility(viewModelSwitchOffTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementOptionSwitchOn, switchTextOn);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            this.dataManagementOptionSwitchOn.setVisibility(viewModelSwitchOnTextVisibleViewVISIBLEViewGONE);
        }
        // With no view model, the title text is set to null.
        if ((dirtyFlags & 0x2101L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementOptionTitle, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;

}
