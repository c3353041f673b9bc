/*
 * Binds one settings sub-option row to a SubOptionItemViewModel. The view model's title, switch
 * state, opacity, clickability, on/off labels and focus colour are copied onto the row's switch
 * and text views. setViewModel attaches a property listener to the view model, and each property
 * change ORs one bit into mDirtyFlags and schedules a rebind. executeBindings then takes a
 * snapshot of those bits and updates only the views whose mask they hit. Bit 0x1 (new view model
 * or whole-object change) and bit 0x100 (invalidateAll) are part of every mask, so either one
 * refreshes every bound view.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.obratia.bravialounge.viewmodels.SubOptionItemViewModel;

public class SettingsOptionalDataSubOptionBindingImpl extends SettingsOptionalDataSubOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Stays null because the layout has no included bindings for mapBindings to attach.
        sIncludes = null;
        // Views that have an id but no bound expression are found by id and stored in the given
        // slot of the bindings array. Slots 5 and 6 here come after the five bound views in slots
        // 0 to 4.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_optional_data_sub_option_title_layout, 5);
        sViewsWithIds.put(R.id.setting_optional_data_sub_option_button, 6);
    }

    public SettingsOptionalDataSubOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 7-slot array, one slot per kept
        // view. The private constructor then casts each slot to its base-class field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SettingsOptionalDataSubOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class is shared with SettingsOptionalDataSubOptionBindingPortImpl, so slots
        // this layout does not have are passed as null. The 1 is the number of observed local
        // fields, matching the single slot 0 used by setViewModel.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[6]
            , null
            , null
            , (Switch) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[5]
            , null
            );
        // Clears the tags that mapBindings matched on, leaving the bound views untagged.
        this.dataManagementSubOptionItem.setTag(null);
        this.settingsOptionalDataSubOptionSwitch.setTag(null);
        this.settingsOptionalDataSubOptionSwitchTextOff.setTag(null);
        this.settingsOptionalDataSubOptionSwitchTextOn.setTag(null);
        this.settingsOptionalDataSubOptionTitle.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even before a view model is
        // set. This replaces the all-ones starting value of mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed: 0x100 alone is enough because every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x100L;
        }
        // Schedules executeBindings instead of running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x100 after invalidateAll, means the views still lag the view
            // model.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any variable id this layout does not declare, so the caller can tell
        // the value was ignored.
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
        // Moves the property-change listener from the previous view model to this one under local
        // field 0, the only case onFieldChange handles. Passing null only drops the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new view model refreshes all bound views.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding itself that its viewModel variable changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model registered in setViewModel. A true result is what makes
        // the binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SubOptionItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a BR property id from the view model's notification into a dirty bit, and returns
     * false for ids this layout does not bind. Example: a title change (545) sets 0x40. Only the
     * 0x141 mask matches it, so the next pass rereads and sets just the title text.
     */
    private boolean onChangeViewModel(SubOptionItemViewModel ViewModel, int fieldId) {
        // Id 0 is the whole-object notification, handled like a new view model.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // subOptionOpacity
        else if (fieldId == 497) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // enabled
        else if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // optionClickable
        else if (fieldId == 319) {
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
        // isFocused
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives while views are being
        // updated then sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default when the view model is null. With bit 0x1 set, a null view
        // model clears the texts, unchecks the switch, sets its alpha to 0 and its visibility to 0
        // (equal to View.VISIBLE), and picks the unfocused title colour.
        String viewModelSwitchTextOn = null;
        float viewModelSubOptionOpacity = 0f;
        int viewModelIsFocusedDataManagementOptionTitleFocusedDataManagementOptionTitleUnfocused = 0;
        boolean viewModelEnabled = false;
        SubOptionItemViewModel viewModel = mViewModel;
        boolean viewModelSwitchOnTextVisible = false;
        int viewModelSwitchOnTextVisibleViewVISIBLEViewGONE = 0;
        String viewModelSwitchTextOff = null;
        String viewModelTitle = null;
        int viewModelSwitchVisible = 0;
        boolean viewModelSwitchOffTextVisible = false;
        int viewModelSwitchOffTextVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsFocused = false;
        boolean viewModelOptionClickable = false;

        // 0x1ff covers every property bit plus 0x1 and 0x100. The getters below run only when
        // their own mask is dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // Switch visibility and both labels have no bit of their own, so they are reread
                // only on a new view model or full invalidation.
                if ((dirtyFlags & 0x101L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.switchTextOn
                            viewModelSwitchTextOn = viewModel.getSwitchTextOn();
                            // read viewModel.switchVisible
                            viewModelSwitchVisible = viewModel.getSwitchVisible();
                            // read viewModel.switchTextOff
                            viewModelSwitchTextOff = viewModel.getSwitchTextOff();
                        }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.switchOnTextVisible
                            viewModelSwitchOnTextVisible = viewModel.getSwitchOnTextVisible();
                        }
                        if ((dirtyFlags & 0x121L) != 0) {
                            dirtyFlags |= viewModelSwitchOnTextVisible ? 0x4000L : 0x2000L;
                        }
                        // GONE rather than INVISIBLE, so a hidden label takes no space in the row.
                        viewModelSwitchOnTextVisibleViewVISIBLEViewGONE = viewModelSwitchOnTextVisible ? View.VISIBLE : View.GONE;
                }
                // Matches the opacity bit 0x2 together with 0x1 and 0x100.
                if ((dirtyFlags & 0x103L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subOptionOpacity
                            viewModelSubOptionOpacity = viewModel.getSubOptionOpacity();
                        }
                }
                if ((dirtyFlags & 0x111L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.switchOffTextVisible
                            viewModelSwitchOffTextVisible = viewModel.getSwitchOffTextVisible();
                        }
                        if ((dirtyFlags & 0x111L) != 0) {
                            dirtyFlags |= viewModelSwitchOffTextVisible ? 0x400L : 0x200L;
                        }
                        viewModelSwitchOffTextVisibleViewVISIBLEViewGONE = viewModelSwitchOffTextVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x109L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.optionClickable
                            viewModelOptionClickable = viewModel.getOptionClickable();
                        }
                }
                if ((dirtyFlags & 0x141L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x181L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isFocused
                            viewModelIsFocused = viewModel.getIsFocused();
                        }
                        if ((dirtyFlags & 0x181L) != 0) {
                            dirtyFlags |= viewModelIsFocused ? 0x1000L : 0x800L;
                        }
                        // read viewModel.isFocused ? @color/data_management_option_title_focused : @color/data_management_option_title_unfocused
                        viewModelIsFocusedDataManagementOptionTitleFocusedDataManagementOptionTitleUnfocused = getColorFromResource(settingsOptionalDataSubOptionTitle, viewModelIsFocused ? R.color.data_management_option_title_focused : R.color.data_management_option_title_unfocused);
                }
                if ((dirtyFlags & 0x105L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.enabled
                            viewModelEnabled = viewModel.getEnabled();
                        }
                }
        }
        if ((dirtyFlags & 0x103L) != 0) {
            // View.setAlpha exists only from API 11, so older builds keep the switch's current
            // alpha.
            if (getBuildSdkInt() >= 11) {
                this.settingsOptionalDataSubOptionSwitch.setAlpha(viewModelSubOptionOpacity);
            }
        }
        if ((dirtyFlags & 0x105L) != 0) {
            // The enabled property drives the switch's checked state, not View.setEnabled.
            CompoundButtonBindingAdapter.setChecked(this.settingsOptionalDataSubOptionSwitch, viewModelEnabled);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            // optionClickable only controls whether the switch accepts clicks.
            this.settingsOptionalDataSubOptionSwitch.setClickable(viewModelOptionClickable);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            this.settingsOptionalDataSubOptionSwitch.setVisibility(viewModelSwitchVisible);
            TextViewBindingAdapter.setText(this.settingsOptionalDataSubOptionSwitchTextOff, viewModelSwitchTextOff);
            TextViewBindingAdapter.setText(this.settingsOptionalDataSubOptionSwitchTextOn, viewModelSwitchTextOn);
        }
        if ((dirtyFlags & 0x111L) != 0) {
            this.settingsOptionalDataSubOptionSwitchTextOff.setVisibility(viewModelSwitchOffTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.settingsOptionalDataSubOptionSwitchTextOn.setVisibility(viewModelSwitchOnTextVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            TextViewBindingAdapter.setText(this.settingsOptionalDataSubOptionTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // Uses the colour chosen in the 0x181 block above.
            this.settingsOptionalDataSubOptionTitle.setTextColor(viewModelIsFocusedDataManagementOptionTitleFocusedDataManagementOptionTitleUnfocused);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
