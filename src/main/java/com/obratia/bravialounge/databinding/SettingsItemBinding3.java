/*
 * Concrete binding for a settings row that shows a check-state icon, a switch, a state text, a
 * label, a note and a row whose visibility follows the switch. Every change is recorded as a bit
 * in mDirtyFlags: bit 1 for a new view model, bits 2 to 256 for single view-model properties, and
 * bit 512 for a full invalidation. executeBindings snapshots and clears these bits. It then calls
 * only the getters whose mask matches and updates only the views whose mask matches, so a single
 * property change touches one view. With no model set, the texts become null, the switch is
 * unchecked and every visibility is 0.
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

import com.obratia.bravialounge.LoungeUtils.CheckState;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;

public class SettingsItemBinding3 extends SwitchSettingBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // These views are found by id only and stored at indices 7 to 9 of the mapped array, after
        // the root at 0 and the six bound views at 1 to 6. That gives the count of 10 passed to
        // mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontalDivider, 7);
        sViewsWithIds.put(R.id.verticalDivider, 8);
        sViewsWithIds.put(R.id.activationLayout, 9);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SettingsItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettingsItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Array slots are passed by position to the superclass, and the nulls leave those
        // superclass views unset. The 1 is the number of observed local fields, which is just the
        // view model.
        super(bindingComponent, root, 1, (LinearLayout) bindings[9], (ImageView) bindings[1], (TextView) bindings[6], null, (Switch) bindings[3], (RelativeLayout) bindings[2], null, null, (TextView) bindings[4], (TextView) bindings[5], (RelativeLayout) bindings[8], (RelativeLayout) bindings[7]);
        // The tags that mapBindings used to locate the bound views are cleared once the views are
        // held in fields.
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.toggleSwitch.setTag(null);
        this.subtitleRow.setTag(null);
        this.valueView.setTag(null);
        this.hintView.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);
        // Sets bit 512, so the first pass calls every getter and updates every view.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 512 is part of every per-view mask (515, 517, 521, 529, 545, 577, 641, 769), so
            // setting it forces a complete refresh.
            this.mDirtyFlags = 512L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 859 is accepted. Any other id returns false, so the caller knows
        // nothing was set.
        if (859 == variableId) {
            this.setViewModel((SettingGroupViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingGroupViewModel ViewModel) {
        // Observes the new model as local field 0, so its property events reach onFieldChange case
        // 0.
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 1 is part of every mask, so a new model, or null, re-reads all getters and
            // refreshes all views.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelFieldChanged((SettingGroupViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelFieldChanged(SettingGroupViewModel ViewModel, int fieldId) {
        // Each recognised property id sets exactly one bit: 0 sets 1, 491 sets 2, 107 sets 4, 771
        // sets 8, 351 sets 16, 767 sets 32, 800 sets 64, 162 sets 128 and 170 sets 256. Unknown
        // ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == 491) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == 107) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == 771) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else if (fieldId == 351) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }

            return true;
        } else if (fieldId == 767) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }

            return true;
        } else if (fieldId == 800) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }

            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }

            return true;
        } else if (fieldId == 170) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and then zeroing under the lock means a change that lands during this pass sets
        // a fresh bit for the next pass rather than being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        SettingGroupViewModel ViewModel = this.viewModel;
        String stateText = null;
        int valueVisibility = 0;
        String label = null;
        boolean isActive = false;
        int labelVisibility = 0;
        CheckState toggleState = null;
        String value = null;
        int toggleVisibility = 0;
        // 1023 covers bits 1 to 512. If none of them is set, the model is not read at all, and the
        // per-view checks below skip too.
        if ((1023L & dirtyFlags) != 0L) {
            // Each mask is 512 plus 1 plus one property bit. For example, 545 = 512 + 32 + 1, so
            // the state text is re-read on invalidation, on a new model, or when property 767
            // changes.
            if ((545L & dirtyFlags) != 0L && ViewModel != null) {
                stateText = ViewModel.getStateText();
            }

            // Example: property 771 sets bit 8, and 8 & 521 = 8, so the switch visibility is
            // fetched and the subtitle row updated. Meanwhile 8 & 545 = 0 leaves the state text
            // alone.
            if ((521L & dirtyFlags) != 0L) {
                valueVisibility = ViewModel != null ? ViewModel.getSwitchVisibility() : 0;
                // Only an exact 0 (View.VISIBLE) keeps the row visible, and a null model also
                // yields 0. A value such as View.GONE (8) fails the test and becomes INVISIBLE.
                boolean valueVisibilityStatus = valueVisibility == 0;
                if ((521L & dirtyFlags) != 0L) {
                    if (valueVisibilityStatus) {
                        dirtyFlags |= 2048L;
                    } else {
                        dirtyFlags |= 1024L;
                    }
                }

                // the toggle layout stays in place but turns invisible when the switch is not shown
                valueVisibility = valueVisibilityStatus ? View.VISIBLE : View.INVISIBLE;
            }

            if ((577L & dirtyFlags) != 0L && ViewModel != null) {
                label = ViewModel.getLabel();
            }

            if ((529L & dirtyFlags) != 0L && ViewModel != null) {
                isActive = ViewModel.isChecked();
            }

            if ((517L & dirtyFlags) != 0L && ViewModel != null) {
                labelVisibility = ViewModel.getCheckboxVisibility();
            }

            if ((515L & dirtyFlags) != 0L && ViewModel != null) {
                toggleState = ViewModel.getCheckState();
            }

            if ((769L & dirtyFlags) != 0L && ViewModel != null) {
                toggleVisibility = ViewModel.getNoteVisibility();
            }

            if ((641L & dirtyFlags) != 0L && ViewModel != null) {
                value = ViewModel.getNote();
            }
        }

        if ((515L & dirtyFlags) != 0L) {
            // Runs whenever the mask matches, even with a null model, in which case
            // applyCheckState receives a null state.
            BindingAdapters.applyCheckState(this.iconView, toggleState);
        }

        if ((517L & dirtyFlags) != 0L) {
            this.iconView.setVisibility(labelVisibility);
        }

        if ((641L & dirtyFlags) != 0L) {
            // The note text is written to titleView, and the note visibility below is applied to
            // that same view.
            TextViewBindingAdapter.setText(this.titleView, value);
        }

        if ((769L & dirtyFlags) != 0L) {
            this.titleView.setVisibility(toggleVisibility);
        }

        if ((529L & dirtyFlags) != 0L) {
            // With no model, isActive stays false, so the switch is set unchecked.
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, isActive);
        }

        if ((521L & dirtyFlags) != 0L) {
            this.subtitleRow.setVisibility(valueVisibility);
        }

        if ((545L & dirtyFlags) != 0L) {
            // The state text goes to valueView and the label to hintView below; both are null when
            // no model is set.
            TextViewBindingAdapter.setText(this.valueView, stateText);
        }

        if ((577L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.hintView, label);
        }

    }
}
