/*
 * Binds an InputViewModel's getText to a CustomScrollingTextView inside a ConstraintLayout root,
 * through the ButtonStateObservable base. setViewModel and the model's callbacks set dirty bits
 * and request a rebind. executeBindings snapshots and clears the bits, then copies the text into
 * the view if any bit was set.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.views.CustomScrollingTextView;

public class ScrollingTextBindingImpl extends ButtonStateObservable {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    private long mDirtyFlags = -1L;

    public ScrollingTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the root, kept here in mRootLayout, and 1 is the scrolling text view
        // handed to the base constructor.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ScrollingTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindingFields) {
        super(bindingComponent, root, 1, (CustomScrollingTextView) bindingFields[1]);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindingFields[0];
        this.mRootLayout.setTag(null);
        this.scrollingText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a text change that arrives during
            // setText marks them again for another pass.
            mDirtyFlags = 0L;
        }
        InputViewModel viewModel = this.viewModel;
        String text = null;

        // 7 covers all three bits: 1 for a new model, 2 for property id 306 and 4 for a full
        // refresh. Any of them re-reads the text, and a null model leaves it null for the view.
        if ((dirtyFlags & 7L) != 0L && viewModel != null) {
            text = viewModel.getText();
        }

        if ((dirtyFlags & 7L) != 0L) {
            TextViewBindingAdapter.setText(this.scrollingText, text);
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
            // 4 alone matches the mask in executeBindings, so the first pass sets the text even
            // before a model exists.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (859 == variableId) {
            setViewModel((InputViewModel) value);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable InputViewModel viewModel) {
        // Observable slot 0 is the single slot given to the base constructor.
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
        return onChangeViewModel((InputViewModel) observable, id);
    }

    private boolean onChangeViewModel(InputViewModel viewModel, int id) {
        // Only ids 0 and 306 are handled, and both lead to the same text re-read. Other ids return
        // false without touching the flags.
        if (id == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (id == 306) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }
}
