/*
 * Binds one settings row to a SettingGroupViewModel: a switch, a checkbox, a note, titles and a
 * summary. Each observable property of the model maps to its own bit in dirtyFlags (see
 * onChangeViewModel). Bit 0x1 means the model object itself was replaced and 0x8000 means a full
 * rebind. executeBindings then recomputes, and writes to the views, only the values whose masks
 * meet the snapshot of those bits. Every mask there includes 0x1 and 0x8000, so a new model or an
 * invalidateAll refreshes everything, while a single property change touches only its own views.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.CheckState;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

@SuppressWarnings("unchecked")
public class SettingsItemBinding2 extends SwitchSettingBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;


    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // state
    private long dirtyFlags = 0xffffffffffffffffL;

    static {
        // No includes and no id-mapped views: all nine slots are found through binding tags.
        sIncludes = null;

        sViewsWithIds = null;
    }


    public SettingsItemBinding2(@Nullable final androidx.databinding.DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingsItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot casts must match the superclass constructor's parameter order. The null
        // arguments fill positions this layout has no view for.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[8]
            , (Switch) bindings[1]
            , null
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , null
            , (TextView) bindings[5]
            , null
            , null
            );
        // Clearing the tags after mapping leaves the views' own tags free for other code to use.
        this.noteDescription.setTag(null);
        this.settingsCheckbox.setTag(null);
        this.settingsNote.setTag(null);
        this.settingsSwitchRow.setTag(null);
        this.settingsSwitchSwitch.setTag(null);
        this.summarySetting.setTag(null);
        this.usageDetail.setTag(null);
        this.usageTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8000 is the full-rebind bit, and it appears in every mask in executeBindings,
                // so this one value refreshes all views.
                dirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the only variable id accepted; any other id returns false.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SettingGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingGroupViewModel ViewModel) {
        // Moves the observer in slot 0 to the new model, so that its property changes arrive at
        // onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a new model object, and it is part of every mask, so every view is
            // recomputed from the new model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SettingGroupViewModel) object, fieldId);
        }
        return false;
    }
    // maps the view model's observable property ids to dirty flags
    private boolean onChangeViewModel(SettingGroupViewModel ViewModel, int fieldId) {
        // Each property id sets the bit that selects its own recompute block. For example, 351
        // sets 0x2, which meets only masks 0x8003 and so refreshes just the checked state of the
        // switch. 800 sets two bits at once, 0x200 for the hint text on the title and checkbox and
        // 0x4 for the switch description, because both read the hint. Id 0 stands for the whole
        // object and sets 0x1 like a new model. Unknown ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
                    return true;
            }
        }
        else if (fieldId == 351) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
                    return true;
            }
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    dirtyFlags |= 0x204L;
                    return true;
            }
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
                    return true;
            }
        }
        else if (fieldId == 771) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
                    return true;
            }
        }
        else if (fieldId == 764) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
                    return true;
            }
        }
        else if (fieldId == 769) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
                    return true;
            }
        }
        else if (fieldId == 766) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
                    return true;
            }
        }
        else if (fieldId == 491) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
                    return true;
            }
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
                    return true;
            }
        }
        else if (fieldId == 353) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
                    return true;
            }
        }
        else if (fieldId == 350) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
                    return true;
            }
        }
        else if (fieldId == 170) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
                    return true;
            }
        }
        else if (fieldId == 282) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while views are
        // being written sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // variables
        SettingGroupViewModel viewModel = this.viewModel;
        // values
        java.lang.String viewModelSummaryText = null;
        java.lang.String viewModelOnText = null;
        // These defaults apply when the model is null or a value's block is skipped. A visibility
        // of 0 equals View.VISIBLE, so a null model leaves those views shown.
        int viewModelSwitchVisibility = 0;
        java.lang.String viewModelHintText = null;
        int viewModelCheckboxVisibility = 0;
        int viewModelSwitchOffVisibility = 0;
        int viewModelSwitchOnVisibility = 0;
        CheckState viewModelCheckState = null;
        int viewModelNoteVisibility = 0;
        int viewModelVisibility = 0;
        java.lang.String viewModelNoteText = null;
        java.lang.String switchDescription = null;
        boolean viewModelChecked = false;
        int viewModelEmptyItemVisibility = 0;
        float viewModelEmptyItemDimen = 0.0F;
        int viewModelNoteColor = 0;
        int viewModelHintColor = 0;
    
        // 0xffff covers all sixteen flag bits, from 0x1 through 0x8000; if no bit is set, no value
        // is read from the model.
        if ((dirtyFlags & 0xffffL) != 0) {
    
            if ((dirtyFlags & 0x8041L) != 0) {
                    if (viewModel != null) {
                        viewModelOnText = viewModel.getOnText();
                    }
            }
            if ((dirtyFlags & 0x8011L) != 0) {
                    if (viewModel != null) {
                        viewModelSwitchVisibility = viewModel.getSwitchVisibility();
                    }
            }
            if ((dirtyFlags & 0x8201L) != 0) {
                    if (viewModel != null) {
                        viewModelHintText = viewModel.getHintText();
                    }
            }
            if ((dirtyFlags & 0x8401L) != 0) {
                    if (viewModel != null) {
                        viewModelCheckboxVisibility = viewModel.getCheckboxVisibility();
                    }
            }
            // For example, fieldId 764 sets 0x20; then (0x20 & 0x8021) != 0, so only isSwitchOff
            // is read and only the summary's visibility changes below.
            if ((dirtyFlags & 0x8021L) != 0) {
                    boolean viewModelSwitchOff = false;
                    if (viewModel != null) {
                        viewModelSwitchOff = viewModel.isSwitchOff();
                    }
                if((dirtyFlags & 0x8021L) != 0) {
                    if(viewModelSwitchOff) {
                            // These higher bits are set on the local copy only and do not affect
                            // which views are written below.
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                    // When the model is null, viewModelSwitchOff stays false, so the summary is
                    // hidden (GONE).
                    viewModelSwitchOffVisibility = ((viewModelSwitchOff) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8081L) != 0) {
                    boolean viewModelSwitchOn = false;
                    if (viewModel != null) {
                        viewModelSwitchOn = viewModel.isSwitchOn();
                    }
                if((dirtyFlags & 0x8081L) != 0) {
                    if(viewModelSwitchOn) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                    viewModelSwitchOnVisibility = ((viewModelSwitchOn) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8101L) != 0) {
                    if (viewModel != null) {
                        viewModelCheckState = viewModel.getCheckState();
                    }
            }
            if ((dirtyFlags & 0xa001L) != 0) {
                    if (viewModel != null) {
                        viewModelNoteVisibility = viewModel.getNoteVisibility();
                    }
            }
            if ((dirtyFlags & 0xc001L) != 0) {
                    if (viewModel != null) {
                        viewModelVisibility = viewModel.getVisibility();
                    }
            }
            // Mask 0x800d holds both 0x4 (hint changed) and 0x8 (note changed), because the
            // description is built from both values. It is also the only block that reads the note
            // text, which the 0x8009 writer below relies on; 0x8009 is a subset of 0x800d, so the
            // text is always computed first.
            if ((dirtyFlags & 0x800dL) != 0) {
                    java.lang.String viewModelDescriptionHint = null;
                    if (viewModel != null) {
                        viewModelDescriptionHint = viewModel.getHintText();
                        viewModelNoteText = viewModel.getNoteText();
                    }
                    // spoken description of the switch: hint text followed by note text
                    switchDescription = viewModelDescriptionHint + " " + viewModelNoteText;
            }
            if ((dirtyFlags & 0x8003L) != 0) {
                    if (viewModel != null) {
                        viewModelChecked = viewModel.isChecked();
                    }
            }
            if ((dirtyFlags & 0x9001L) != 0) {
                    boolean viewModelEmptyItem = false;
                    if (viewModel != null) {
                        viewModelEmptyItem = viewModel.isEmptyItem();
                    }
                if((dirtyFlags & 0x9001L) != 0) {
                    if(viewModelEmptyItem) {
                            dirtyFlags |= 0x2020000L;
                    }
                    else {
                            dirtyFlags |= 0x1010000L;
                    }
                }
                    // The width resource is chosen by the empty-item state and applied to the note
                    // view below through SettingsViewModel.setViewWidth.
                    viewModelEmptyItemDimen = this.settingsNote.getResources().getDimension(viewModelEmptyItem ? R.dimen.empty_item_dimen_empty_item : R.dimen.empty_item_dimen);
                    viewModelEmptyItemVisibility = ((viewModelEmptyItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x8801L) != 0) {
                    boolean viewModelHighlighted = false;
                    if (viewModel != null) {
                        viewModelHighlighted = viewModel.isHighlighted();
                    }
                if((dirtyFlags & 0x8801L) != 0) {
                    if(viewModelHighlighted) {
                            dirtyFlags |= 0x880000L;
                    }
                    else {
                            dirtyFlags |= 0x440000L;
                    }
                }
                    // Highlighting switches both the note and the usage title between the same
                    // pair of color resources, each resolved against its own view.
                    viewModelNoteColor = ((viewModelHighlighted) ? (getColorFromResource(this.settingsNote, R.color.note_color_highlighted)) : (getColorFromResource(this.settingsNote, R.color.note_color)));
                    viewModelHintColor = ((viewModelHighlighted) ? (getColorFromResource(this.usageTitle, R.color.note_color_highlighted)) : (getColorFromResource(this.usageTitle, R.color.note_color)));
            }
            if ((dirtyFlags & 0x8001L) != 0) {
                    if (viewModel != null) {
                        viewModelSummaryText = viewModel.getSummaryText();
                    }
            }
        }
        // With the values computed, each block below writes to the views only for the bits that
        // are set; the masks are the same ones used above to compute those values.
        if ((dirtyFlags & 0x9001L) != 0) {
            this.noteDescription.setVisibility(viewModelEmptyItemVisibility);
            SettingsViewModel.setViewWidth(this.settingsNote, viewModelEmptyItemDimen);
        }
        if ((dirtyFlags & 0x8101L) != 0) {
            BindingAdapters.applyCheckState(this.settingsCheckbox, viewModelCheckState);
        }
        if ((dirtyFlags & 0x8201L) != 0) {
            // setContentDescription is only called when the platform level is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.settingsCheckbox.setContentDescription(viewModelHintText);
            }
            TextViewBindingAdapter.setText(this.usageTitle, viewModelHintText);
        }
        if ((dirtyFlags & 0x8401L) != 0) {
            this.settingsCheckbox.setVisibility(viewModelCheckboxVisibility);
        }
        if ((dirtyFlags & 0x8009L) != 0) {
            // Mask 0x8009 leaves out 0x4, so a change that only affects the hint (id 800) updates
            // the switch description but does not rewrite the note text.
            TextViewBindingAdapter.setText(this.settingsNote, viewModelNoteText);
        }
        if ((dirtyFlags & 0x8801L) != 0) {
            this.settingsNote.setTextColor(viewModelNoteColor);
            this.usageTitle.setTextColor(viewModelHintColor);
        }
        if ((dirtyFlags & 0xa001L) != 0) {
            this.settingsNote.setVisibility(viewModelNoteVisibility);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            this.settingsSwitchRow.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x8003L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.settingsSwitchSwitch, viewModelChecked);
        }
        // Reached under the same mask that built switchDescription, so the description is never
        // written without first being computed.
        if ((dirtyFlags & 0x800dL) != 0 && getBuildSdkInt() >= 4) {
            this.settingsSwitchSwitch.setContentDescription(switchDescription);
        }
        if ((dirtyFlags & 0x8011L) != 0) {
            this.settingsSwitchSwitch.setVisibility(viewModelSwitchVisibility);
        }
        if ((dirtyFlags & 0x8001L) != 0) {
            TextViewBindingAdapter.setText(this.summarySetting, viewModelSummaryText);
        }
        if ((dirtyFlags & 0x8021L) != 0) {
            // The summary is shown only while the switch is off; the matching 0x8081 block shows
            // the usage detail only while it is on.
            this.summarySetting.setVisibility(viewModelSwitchOffVisibility);
        }
        if ((dirtyFlags & 0x8041L) != 0) {
            TextViewBindingAdapter.setText(this.usageDetail, viewModelOnText);
        }
        if ((dirtyFlags & 0x8081L) != 0) {
            this.usageDetail.setVisibility(viewModelSwitchOnVisibility);
        }
    }
}
