/*
 * Binds an AccountHelpViewModel to a three-view layout: an icon that takes the model's click and
 * focus listeners, a help layout whose visibility follows getHelpVisible, and a label that shows
 * getQrUrl. Model changes only set bits in mDirtyFlags. executeBindings snapshots and clears them,
 * then re-reads only the getters whose bits are set. Bit 16 is the full refresh from
 * invalidateAll, and bit 1 is a model swap.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.viewmodels.BindingAdapters;

public class PrivacyPolicyBindingImpl extends PrivacyPolicyBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;

    public PrivacyPolicyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PrivacyPolicyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0, the layout root, is passed as the second argument, between the tagged views from
        // slots 1 and 2.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.iconImage.setTag(null);
        this.helpLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        AccountHelpViewModel viewModel = this.viewModel;
        String qrUrl = null;
        View.OnFocusChangeListener focusChangeListener = null;
        int helpVisibility = 0;
        View.OnClickListener clickListener = null;

        // 31 covers bits 1 to 16, and each inner mask is 16|1 plus one property bit. 25 adds 8 (id
        // 587, QR url), 21 adds 4 (id 458, focus listener) and 19 adds 2 (id 589, help
        // visibility). 17 is only the model or a full refresh, and it alone re-reads the click
        // listener.
        if ((dirtyFlags & 31L) != 0L) {
            if ((dirtyFlags & 25L) != 0L && viewModel != null) {
                qrUrl = viewModel.getQrUrl();
            }
            if ((dirtyFlags & 21L) != 0L && viewModel != null) {
                focusChangeListener = viewModel.getFocusChangeListener();
            }
            if ((dirtyFlags & 19L) != 0L) {
                boolean helpVisible = false;
                if (viewModel != null) {
                    helpVisible = viewModel.getHelpVisible();
                }
                // With a null model, helpVisible stays false, so the help layout becomes GONE
                // rather than keeping its last state.
                if ((dirtyFlags & 19L) != 0L) {
                    dirtyFlags |= helpVisible ? 64L : 32L;
                }
                helpVisibility = helpVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 17L) != 0L && viewModel != null) {
                clickListener = viewModel.getClickListener();
            }
        }

        if ((dirtyFlags & 21L) != 0L) {
            // The listener passed here is null whenever the model is null.
            BindingAdapters.applyFocusListenerIfPresent(this.iconImage, focusChangeListener);
        }
        if ((dirtyFlags & 17L) != 0L) {
            // Passing null removes any earlier click listener, so clearing the model also drops
            // the icon's click handler.
            this.iconImage.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 19L) != 0L) {
            this.helpLayout.setVisibility(helpVisibility);
        }
        if ((dirtyFlags & 25L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, qrUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 matches every apply mask, so the first pass after construction sets all four view
            // properties even without a model.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (859 == variableId) {
            setViewModel((AccountHelpViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable AccountHelpViewModel viewModel) {
        // Slot 0 routes the model's property callbacks through onFieldChange, and bit 1 then
        // forces every getter to be re-read.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object observable, int id) {
        if (index != 0) {
            return false;
        }
        return onChangeViewModel((AccountHelpViewModel) observable, id);
    }

    private boolean onChangeViewModel(AccountHelpViewModel viewModel, int id) {
        // Example: a change with id 458 sets bit 4, so the next pass re-reads only
        // getFocusChangeListener and re-applies it to the icon.
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (id == 589) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        if (id == 458) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        if (id == 587) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }
}
