/*
 * Binds a SettingItemViewModel to a settings row holding a switch, a title text and a value text.
 * setViewModel listens to the model in observer slot 0, and onFieldChange turns four property ids
 * into the bits 0x2 to 0x10. executeBindings takes and clears mDirtyFlags under the lock and
 * updates only the views those bits reach. Bit 0x1 (new model or whole-object notice) and bit 0x20
 * (invalidateAll) are in every mask, so either one refreshes the whole row.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingItemViewModel;

public class SwitchRowBindingImpl extends SwitchItemBinding5 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The modal divider has an id but no binding expression; it fills slot 5 and is only handed to
     * the superclass.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.modal_divider, 5);
    }

    public SwitchRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 6 slots, indices 0 to 5, filled by binding tag or through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SwitchRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[1]
            , null
            , null
            , (android.view.View) bindings[0]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[3]
            , null
            , (android.widget.TextView) bindings[4]
            , null
            , (android.view.View) bindings[5]
            );
        // Tags are reset once mapBindings has found each view.
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // Runs last, after the view fields exist, since the rebind it schedules writes to them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the invalidate bit that every mask includes.
                mDirtyFlags = 0x20L;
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
        // Only variable id 859 is accepted; other ids return false.
        if (859 == variableId) {
            setViewModel((SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingItemViewModel viewModel) {
        // Moves the slot 0 listener onto this model so onFieldChange hears only from it.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
                return onChangeViewModel((SettingItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 478 sets 0x2 (switch clickability), 245 sets 0x4 (checked), 767 sets 0x8 (title
     * text), and 800 sets 0x10 (value text); id 0 counts as a new model.
     */
    private boolean onChangeViewModel(SettingItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 478) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 245) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 767) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock keeps changes that arrive mid-pass for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SettingItemViewModel viewModel = this.viewModel;
        String viewModelTitle = null;
        String viewModelValue = null;
        // With a null model the switch stays unchecked and not clickable, and both texts are set
        // to null.
        boolean viewModelSwitchEnabled = false;
        boolean viewModelChecked = false;
        int viewModelContentVisibility = 0;

        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getDescription();
            }
            // No single-property bit reaches mask 0x21, so row visibility changes only with a new
            // model or invalidateAll.
            long contentFlags = dirtyFlags & 0x21L;
            if (contentFlags != 0) {
                // the content row is only shown for view type 0
                boolean viewModelViewTypeZero = (viewModel != null ? viewModel.getVisibility() : 0) == 0;
                if (contentFlags != 0) {
                    dirtyFlags |= viewModelViewTypeZero ? 0x80L : 0x40L;
                }
                // Example: getVisibility() of 0, or a null model, gives VISIBLE; 1 gives GONE.
                viewModelContentVisibility = viewModelViewTypeZero ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                viewModelValue = viewModel.getValueText();
            }
            if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                // The switch takes taps only while isPending() is false.
                viewModelSwitchEnabled = !viewModel.isPending();
            }
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                viewModelChecked = viewModel.isChecked();
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.rootLayout.setVisibility(viewModelContentVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Blocking clicks leaves the checked state alone; that state still follows bit 0x4.
            this.toggleSwitch.setClickable(viewModelSwitchEnabled);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelChecked);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.valueText, viewModelValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.switchEnabled
        flag 2 (0x4L): viewModel.checked
        flag 3 (0x8L): viewModel.title
        flag 4 (0x10L): viewModel.value
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.viewType == 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.viewType == 0 ? View.VISIBLE : View.GONE
    flag mapping end*/
}
