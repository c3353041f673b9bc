/*
 * Binds a SettingGroupViewModel to one switch row: a title, a note, a value shown in two text
 * views, a right-hand icon drawn from a CheckState, and a switch, each with its own visibility.
 * setViewModel registers the model in observer slot 0 and sets bit 0x1; onChangeViewModel maps
 * each known property id to one bit from 0x2 to 0x400, and invalidateAll sets 0x800.
 * executeBindings takes and clears those bits, calls only the getters whose masks they hit, then
 * updates only the matching views. Bits 0x1 and 0x800 appear in every mask, so either one
 * refreshes the whole row.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.CheckState;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;

public class SwitchItemBinding extends SwitchSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // hintText and textContainer are found by resource id into slots 7 and 8 of the 9-slot
        // array; slots 0 to 6 hold the seven views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hintText, 7);
        sViewsWithIds.put(R.id.textContainer, 8);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public SwitchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes nine view arguments and one is passed null because no slot of this
        // layout fills it; the root RelativeLayout in slot 0 is not among them and is kept in
        // mboundView0 instead.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[8]
            , (Switch) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[7]
            , null
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the tags mapBindings relied on, so the bound views keep no leftover tag.
        this.mboundView0.setTag(null);
        this.rightIcon.setTag(null);
        this.settingSwitch.setTag(null);
        this.title.setTag(null);
        this.note.setTag(null);
        this.value.setTag(null);
        this.valueHint.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value with 0x800, so the first pass refreshes every view
        // before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x800 alone is enough because every mask in executeBindings includes it.
                mDirtyFlags = 0x800L;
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
        // Only id 859 is accepted, as the view model; any other id returns false, and a value of
        // another type under 859 fails the cast.
        if (859 == variableId) {
            setViewModel((SettingGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingGroupViewModel ViewModel) {
        // Moves the change listener to the new view model, so its property changes reach
        // onFieldChange under local field id 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so the whole row is redrawn for a new model.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its view model property changed, then schedules a
        // pass rather than binding at once.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other local id is not this binding's concern.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SettingGroupViewModel) object, fieldId);
    }

    // fieldId is a generated property id; 0 stands for all properties
    private boolean onChangeViewModel(SettingGroupViewModel viewModel, int fieldId) {
        // For example, id 767 sets 0x40, which only mask 0x841 contains, so the next pass reads
        // getValue and writes it into value and valueHint, leaving all visibilities alone; an
        // unknown id returns false and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    return true;
            }
        }
        if (fieldId == 491) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        if (fieldId == 351) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                    return true;
            }
        }
        if (fieldId == 771) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                    return true;
            }
        }
        if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                    return true;
            }
        }
        if (fieldId == 767) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                    return true;
            }
        }
        if (fieldId == 770) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                    return true;
            }
        }
        if (fieldId == 763) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                    return true;
            }
        }
        if (fieldId == 162) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                    return true;
            }
        }
        if (fieldId == 170) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                    return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a change reported during the pass
            // sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewModel is null: null texts and icon state, visibility 0
        // (View.VISIBLE) for icon, switch and note, and false for the switch state and both
        // shown-flags, so value and valueHint end up GONE.
        CheckState viewModelIconState = null;
        String viewModelValue = null;
        boolean viewModelSwitchChecked = false;
        int viewModelSwitchVisibility = 0;
        SettingGroupViewModel viewModel = this.viewModel;
        boolean viewModelValueHintShown = false;
        int viewModelValueHintVisibility = 0;
        String viewModelNote = null;
        int viewModelNoteVisibility = 0;
        String viewModelTitle = null;
        int viewModelIconVisibility = 0;
        int viewModelValueVisibility = 0;
        boolean viewModelValueShown = false;

        if ((dirtyFlags & 0x803L) != 0) {
                if (viewModel != null) {
                    viewModelIconState = viewModel.getIconState();
                }
        }
        if ((dirtyFlags & 0x805L) != 0) {
                if (viewModel != null) {
                    viewModelIconVisibility = viewModel.getIconVisibility();
                }
        }
        if ((dirtyFlags & 0x809L) != 0) {
                if (viewModel != null) {
                    viewModelSwitchChecked = viewModel.isSwitchChecked();
                }
        }
        if ((dirtyFlags & 0x811L) != 0) {
                if (viewModel != null) {
                    viewModelSwitchVisibility = viewModel.getSwitchVisibility();
                }
        }
        if ((dirtyFlags & 0x821L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
        }
        if ((dirtyFlags & 0x841L) != 0) {
                if (viewModel != null) {
                    viewModelValue = viewModel.getValue();
                }
        }
        if ((dirtyFlags & 0x881L) != 0) {
                if (viewModel != null) {
                    viewModelValueHintShown = viewModel.isValueHintVisible();
                }
                if ((dirtyFlags & 0x881L) != 0) {
                    if(viewModelValueHintShown) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // valueHint is VISIBLE only when isValueHintVisible is true; otherwise GONE, so it
                // takes no space in the row.
                viewModelValueHintVisibility = (viewModelValueHintShown) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xa01L) != 0) {
                if (viewModel != null) {
                    viewModelNote = viewModel.getNote();
                }
        }
        if ((dirtyFlags & 0xc01L) != 0) {
                if (viewModel != null) {
                    viewModelNoteVisibility = viewModel.getNoteVisibility();
                }
        }
        if ((dirtyFlags & 0x901L) != 0) {
                if (viewModel != null) {
                    viewModelValueShown = viewModel.isValueVisible();
                }
                if ((dirtyFlags & 0x901L) != 0) {
                    if(viewModelValueShown) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // value follows the same rule as valueHint but from its own flag, so the two can
                // be shown independently.
                viewModelValueVisibility = (viewModelValueShown) ? View.VISIBLE : View.GONE;
        }
        // Views are written in a second phase under the same masks as the reads, so a view changes
        // only when its input was read in this pass.
        if ((dirtyFlags & 0x803L) != 0) {
            BindingAdapters.applyCheckState(this.rightIcon, viewModelIconState);
        }
        if ((dirtyFlags & 0x805L) != 0) {
            this.rightIcon.setVisibility(viewModelIconVisibility);
        }
        if ((dirtyFlags & 0x809L) != 0) {
            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so rebinding the same value does not fire the switch's change listener
            // again.
            CompoundButtonBindingAdapter.setChecked(this.settingSwitch, viewModelSwitchChecked);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.settingSwitch.setVisibility(viewModelSwitchVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {
            TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
        if ((dirtyFlags & 0xa01L) != 0) {
            TextViewBindingAdapter.setText(this.note, viewModelNote);
        }
        if ((dirtyFlags & 0xc01L) != 0) {
            this.note.setVisibility(viewModelNoteVisibility);
        }
        if ((dirtyFlags & 0x841L) != 0) {
            // Both views show the same getValue text; only their visibilities differ, driven by
            // bits 0x100 and 0x80 respectively.
            TextViewBindingAdapter.setText(this.value, viewModelValue);
            TextViewBindingAdapter.setText(this.valueHint, viewModelValue);
        }
        if ((dirtyFlags & 0x901L) != 0) {
            this.value.setVisibility(viewModelValueVisibility);
        }
        if ((dirtyFlags & 0x881L) != 0) {
            this.valueHint.setVisibility(viewModelValueHintVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
