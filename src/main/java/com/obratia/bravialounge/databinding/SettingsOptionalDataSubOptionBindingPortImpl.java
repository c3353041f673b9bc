/*
 * Binds a second layout of the settings sub-option row to a SubOptionItemViewModel. It extends the
 * same base as SettingsOptionalDataSubOptionBindingImpl but fills a checkbox image, the row
 * layout, the switch and three text views. setViewModel attaches a listener, each property change
 * ORs one bit into mDirtyFlags, and executeBindings takes a snapshot of those bits, clears them
 * and updates only the views whose mask they touch. Here 0x2 is optionState, 0x4 opacity, 0x8
 * enabled, 0x10 and 0x20 the label visibilities, 0x40 title and 0x80 full invalidation. isFocused
 * and optionClickable are not bound by this layout.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class SettingsOptionalDataSubOptionBindingPortImpl extends SettingsOptionalDataSubOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the toggle layout is found by id alone, at slot 6; slots 0 to 5 hold the bound
        // views.
        sViewsWithIds.put(R.id.settings_optional_data_sub_option_toggle_layout, 6);
    }

    public SettingsOptionalDataSubOptionBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, the same count as the other row layout, though different views fill them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsOptionalDataSubOptionBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nulls fill the base-class slots for views this layout does not have. Code reaching those
        // fields through the base type gets null from this binding.
        super(bindingComponent, root, 1
            , null
            , null
            , (ImageView) bindings[1]
            , (RelativeLayout) bindings[0]
            , (Switch) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , null
            , (RelativeLayout) bindings[6]
            );
        // Clears the tags mapBindings matched on.
        this.settingsOptionalDataSubOptionCheckbox.setTag(null);
        this.settingsOptionalDataSubOptionItem.setTag(null);
        this.settingsOptionalDataSubOptionSwitch.setTag(null);
        this.settingsOptionalDataSubOptionSwitchTextOff.setTag(null);
        this.settingsOptionalDataSubOptionSwitchTextOn.setTag(null);
        this.settingsOptionalDataSubOptionTitle.setTag(null);
        setRootTag(root);
        // Full invalidation, so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is this class's all-views bit, and it is part of every mask below.
                mDirtyFlags = 0x80L;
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
        // Only the viewModel variable is accepted; any other id returns false.
        boolean variableSet = true;
        // viewModel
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
        // Registers the listener under local field 0, the only case onFieldChange handles. A null
        // view model only drops the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result is what makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SubOptionItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Property ids with no matching bit here, such as isFocused (230) or optionClickable (319),
     * return false, so changing them never rebinds this layout. Example: optionState (330) sets
     * 0x2. Only the 0x83 mask matches it, so the next pass refreshes just the checkbox.
     */
    private boolean onChangeViewModel(SubOptionItemViewModel ViewModel, int fieldId) {
        // Whole-object change, treated like a new view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // optionState
        else if (fieldId == 330) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // subOptionOpacity
        else if (fieldId == 497) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // enabled
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // switchOffTextVisible
        else if (fieldId == 522) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // switchOnTextVisible
        else if (fieldId == 523) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // title
        else if (fieldId == 545) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change made during this pass schedules another
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults stand when viewModel is null. A pass with 0x1 set then gives null texts and
        // option state, an unchecked switch, alpha 0, and visibility 0 (View.VISIBLE) for both
        // checkbox and switch.
        float viewModelSubOptionOpacity = 0f;
        boolean viewModelEnabled = false;
        // Holds viewModel.getTitle(), despite the different naming from the other locals.
        String subOptionTitle = null;
        boolean viewModelSwitchOnTextVisible = false;
        int viewModelSwitchOnTextVisibleViewVISIBLEViewGONE = 0;
        String viewModelSwitchTextOn = null;
        Utility.OPTION_OPACITY_STATE viewModelOptionState = null;
        String viewModelSwitchTextOff = null;
        int viewModelCheckboxVisible = 0;
        boolean viewModelSwitchOffTextVisible = false;
        int viewModelSwitchVisible = 0;
        int viewModelSwitchOffTextVisibleViewVISIBLEViewGONE = 0;
        SubOptionItemViewModel viewModel = mViewModel;

        // 0xff covers any property bit plus 0x1 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {

                // Checkbox and switch visibility and both labels have no bit of their own, so they
                // refresh only on a new view model or invalidation.
                if ((dirtyFlags & 0x81L) != 0) {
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
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.switchOnTextVisible
                            viewModelSwitchOnTextVisible = viewModel.getSwitchOnTextVisible();
                        }
                        if ((dirtyFlags & 0xa1L) != 0) {
                            dirtyFlags |= viewModelSwitchOnTextVisible ? 0x800L : 0x400L;
                        }
                        // GONE, so a hidden label takes no space in the row.
                        viewModelSwitchOnTextVisibleViewVISIBLEViewGONE = viewModelSwitchOnTextVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x85L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subOptionOpacity
                            viewModelSubOptionOpacity = viewModel.getSubOptionOpacity();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.switchOffTextVisible
                            viewModelSwitchOffTextVisible = viewModel.getSwitchOffTextVisible();
                        }
                        if ((dirtyFlags & 0x91L) != 0) {
                            dirtyFlags |= viewModelSwitchOffTextVisible ? 0x200L : 0x100L;
                        }
                        viewModelSwitchOffTextVisibleViewVISIBLEViewGONE = viewModelSwitchOffTextVisible ? View.VISIBLE : View.GONE;
                }
                // Matches an optionState change, a new view model or invalidation.
                if ((dirtyFlags & 0x83L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.optionState
                            viewModelOptionState = viewModel.getOptionState();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            subOptionTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelEnabled = viewModel.getEnabled();
                        }
                }
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // The checkbox image is updated through the static BaseViewModel.setCheckBox helper
            // rather than a direct setter. The helper receives null when no view model is set.
            BaseViewModel.setCheckBox(this.settingsOptionalDataSubOptionCheckbox, viewModelOptionState);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.settingsOptionalDataSubOptionCheckbox.setVisibility(viewModelCheckboxVisible);
            this.settingsOptionalDataSubOptionSwitch.setVisibility(viewModelSwitchVisible);
            TextViewBindingAdapter.setText(this.settingsOptionalDataSubOptionSwitchTextOff, viewModelSwitchTextOff);
            TextViewBindingAdapter.setText(this.settingsOptionalDataSubOptionSwitchTextOn, viewModelSwitchTextOn);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // View.setAlpha exists only from API 11; older builds keep the current alpha.
            if (getBuildSdkInt() >= 11) {
                this.settingsOptionalDataSubOptionSwitch.setAlpha(viewModelSubOptionOpacity);
            }
        }
        if ((dirtyFlags & 0x89L) != 0) {
            // enabled drives the switch's checked state, not View.setEnabled.
            CompoundButtonBindingAdapter.setChecked(this.settingsOptionalDataSubOptionSwitch, viewModelEnabled);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            this.settingsOptionalDataSubOptionSwitchTextOff.setVisibility(viewModelSwitchOffTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            this.settingsOptionalDataSubOptionSwitchTextOn.setVisibility(viewModelSwitchOnTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Sets the title text only; this layout applies no focus colour.
            TextViewBindingAdapter.setText(this.settingsOptionalDataSubOptionTitle, subOptionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
