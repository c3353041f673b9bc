/*
 * Writes a PackshotViewModel's title into textView and drives the product_info_banner include as a
 * child binding. setViewModel and invalidateAll set dirty bits and request a rebind.
 * executeBindings takes and clears the bits under the lock, writes the title, then runs the
 * include. Invalidation and the pending check both reach into includedBinding.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.viewmodels.PackshotViewModel;

/**
 * Binds a search packshot (layout content_panel, which the app's mapper answers before core_ui's):
 * the title of its PackshotViewModel; the adapter loads the poster into imageView itself.
 */
public class ContentPanelBindingImpl extends ContentPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // The info banner included under the ConstraintLayout at index 3 takes slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // Index 3, the ConstraintLayout, holds the include, and its binding goes into slot 5. The
        // array size of 6 given to IncludedLayouts and mapBindings must reach that slot.
        sIncludes.setIncludes(3,
            new String[] {"product_info_banner"},
            new int[] {5},
            new int[] {com.obratia.bravialounge.R.layout.product_info_banner});
    }

    public ContentPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, null));
    }

    private ContentPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With a local field count of 0 the model is not observed, so only setViewModel or
        // invalidateAll bring a new title.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.obratia.core_ui_page.databinding.ThumbnailItemBinding) bindings[5]
            );
        // Makes the include a child binding, so its rebind requests go through this binding.
        setContainedBinding(this.includedBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Forwards the invalidation so the banner rebinds in the same pass.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding also counts as pending while the include has work of its own.
        return includedBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (BR.viewModel == variableId) {
            setViewModel((PackshotViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PackshotViewModel ViewModel) {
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x3 covers both flags. setViewModel sets 0x1 and 0x1 & 0x3 = 1, while invalidateAll
        // sets 0x2 and 0x2 & 0x3 = 2, so either rewrites the title. A null model writes null.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, mViewModel != null ? mViewModel.getTitle() : null);
        }
        // Runs the include's pending bindings after the title, in the same pass.
        executeBindingsOn(includedBinding);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
