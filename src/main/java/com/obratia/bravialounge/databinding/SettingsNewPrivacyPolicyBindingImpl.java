/*
 * Binds settings_new_privacy_policy to a SettingsFragmentViewModel. Construction keeps the three
 * mapped views, slots 0 to 2, in mBound. setViewModel registers the model as observed field 0 and
 * queues a rebind. executeBindings writes the panel's visibility, two texts and the click
 * listener. onFieldChange turns any change reported by the model into a rebind, and a null model
 * leaves the views untouched.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

/**
 * Binding for layout/settings_new_privacy_policy: the privacy policy entry's panel, shown while that entry has the
 * focus, with the entry that opens the policy. Any change of the view model rebinds the whole panel.
 */
public class SettingsNewPrivacyPolicyBindingImpl extends SettingsNewPrivacyPolicyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id; all three are found through their layout tags.
        sViewsWithIds = null;
    }

    /** The bound views, by their tag's number (binding_1 … binding_2). */
    private final View[] mBound = new View[3];

    // 0x1: viewModel, 0x2: invalidate all
    private long mDirtyFlags = -1L;

    public SettingsNewPrivacyPolicyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots, 0 to 2, all of them held in mBound.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsNewPrivacyPolicyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the view model registered at id 0.
        super(bindingComponent, root, 1
            );
        for (int i = 0; i < mBound.length; i++) {
            mBound[i] = (View) bindings[i];
            mBound[i].setTag(null);
        }
        setRootTag(root);
        // Queues a full rebind, which writes nothing until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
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
        // Observes the new model at field id 0, so its property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is ever registered; returning true requests the rebind.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Cleared before the reads, so a change arriving during them leads to another pass.
            mDirtyFlags = 0;
        }
        SettingsFragmentViewModel viewModel = mViewModel;
        // With no model, the views keep whatever they showed before.
        if (viewModel == null) {
            return;
        }
        // The model sets slot 0's visibility. Slot 1 gets the info text, and slot 2 gets the
        // entry's text plus the model as its click listener.
        mBound[0].setVisibility(viewModel.getPrivacyPolicyLayoutVisibility());
        text(1, viewModel.getLegalPrivacyInfoText());
        text(2, viewModel.getSubOptionPrivacyText());
        mBound[2].setOnClickListener(viewModel);
    }

    private void text(int tag, CharSequence text) {
        // Assumes the slot holds a TextView; only slots 1 and 2 are passed here.
        TextViewBindingAdapter.setText((TextView) mBound[tag], text);
    }
}
