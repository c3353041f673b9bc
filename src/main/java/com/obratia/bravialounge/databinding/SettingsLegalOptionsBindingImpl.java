/*
 * Binds settings_legal_options by mapping the root LinearLayout and five id'd views into the base
 * fields, and tracks only whether a rebind is pending. setViewModel stores the model and sets the
 * viewModel bit, requestRebind schedules executeBindings, and executeBindings just clears the
 * flags because no view takes a value from the model. Nothing is registered for observation, so
 * changes inside the model never mark this binding dirty.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/**
 * Binding for layout/settings_legal_options. Its views are found by id for SettingsFragment, which wires them itself, so
 * executeBindings writes nothing.
 */
public class SettingsLegalOptionsBindingImpl extends SettingsLegalOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id to its slot in the bindings array. Slot 0 is taken by the root, so the ids
        // use slots 1 to 5, which the constructor casts to the matching field types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_optional_data_recycler_view, 1);
        sViewsWithIds.put(R.id.settings_promo_terms_layout, 2);
        sViewsWithIds.put(R.id.settings_sambatv_layout, 3);
        sViewsWithIds.put(R.id.settings_terms_of_service_layout, 4);
        sViewsWithIds.put(R.id.settings_terms_of_use_layout, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    // 0x1: viewModel, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public SettingsLegalOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the length of the bindings array: the root in slot 0 plus the five id'd views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SettingsLegalOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields means nothing is observed, which is why onFieldChange returns false for
        // every id.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Drops the layout tag from the root now that it is mapped; setRootTag then ties root to
        // this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with a pending full rebind, so the first executeBindings runs even before a view
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so the full-rebind bit replaces any pending viewModel bit;
            // for example, flags of 0x1 become 0x2.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings resets the flags to 0, because both the
            // initial -1 and the 0x2 set by invalidateAll are non-zero.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known; any other id returns false and leaves the binding
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((SettingsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsFragmentViewModel ViewModel) {
        // Stores only the reference; with no updateRegistration call, property changes inside the
        // model do not reach this binding.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the pending flags; there are no bindings to write.
            mDirtyFlags = 0;
        }
    }
}
