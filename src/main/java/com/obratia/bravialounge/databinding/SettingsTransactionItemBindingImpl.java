/*
 * Binds a transaction row. The constructor maps the root and two TextViews and queues a full
 * rebind. setViewModel observes the new TransactionViewModel and marks it dirty, and onFieldChange
 * marks it dirty again when the model reports a change. executeBindings snapshots and clears the
 * flags, then writes the model's title and description into the views, or clears both texts when
 * no model is set.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.viewmodels.TransactionViewModel;

/**
 * The settings_transaction_item layout's binding, as the mapper builds it: the row's title, its
 * description (type, date, amount and currency), from the TransactionViewModel.
 */
public class SettingsTransactionItemBindingImpl extends SettingsTransactionItemBinding {

    // 0x1: the view model or one of its properties changed; 0x2: a full rebind.
    private long mDirtyFlags = -1;

    public SettingsTransactionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root in 0, the title in 1 and the description in 2, with no ids or includes
        // to resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SettingsTransactionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 local field: the view model registered at id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.transactionTitle.setTag(null);
        this.transactionDescription.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first executeBindings writes the views even with no model, leaving both
        // texts null.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false without touching the binding.
        if (BR.viewModel == variableId) {
            setViewModel((TransactionViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable TransactionViewModel viewModel) {
        // Moves observation at id 0 to the new model, so its changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of the observed view model (slot 0) rewrites the row.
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
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears under the lock, so a flag set after this point is kept for the
            // next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionViewModel viewModel = mViewModel;
        String title = null;
        String description = null;
        // Either bit triggers the reads. For example, after setViewModel the flags are 0x1, and
        // 0x1 & 0x3 is 1, so the getters run; with no model they are skipped and both strings stay
        // null.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            title = viewModel.getTitle();
            description = viewModel.getTransactionDescription();
        }
        // Writes even when the strings are null, so setting the model to null clears the row
        // instead of leaving the previous transaction's text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.transactionTitle, title);
            TextViewBindingAdapter.setText(this.transactionDescription, description);
        }
    }
}
