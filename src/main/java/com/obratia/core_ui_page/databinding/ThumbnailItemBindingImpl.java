/*
 * Binds a BadgeViewModel2 to three views. The icon becomes the image view's background and the
 * title fills the text view. The highlighted flag shows the text view or hides it with GONE, and
 * is also passed to bindSelected. Each property has its own dirty bit, so a change to one property
 * rewrites only the views it feeds. setViewModel and onChangeViewModel set bits under the lock,
 * and executeBindings takes and clears them, using masks to decide what to read and write.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ThumbnailItemBindingImpl extends ThumbnailItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no views looked up by id, all three views come from bindings indices 0 to 2 found
        // by mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;

    public ThumbnailItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ThumbnailItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the observed-slot count goes to the superclass, which has no view fields; the views
        // are kept in the private fields below.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit is 0x10 because 0x1 to 0x8 belong to the view model and its
                // three properties. Every mask in executeBindings includes it, so all views are
                // rewritten.
                mDirtyFlags = 0x10L;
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
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.BadgeViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.BadgeViewModel2 ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui.viewmodels.BadgeViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.BadgeViewModel2 ViewModel, int fieldId) {
        // Each recognised property sets only its own bit: icon sets 0x2, title 0x4 and highlighted
        // 0x8. _all sets 0x1, which every mask includes, so a whole-object change rewrites all
        // three views. Any other id returns false and causes no rebind.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.icon) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.title) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.highlighted) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHighlightedViewVISIBLEViewVISIBLEGONE = 0;
        boolean viewModelHighlighted = false;
        android.graphics.drawable.Drawable viewModelIcon = null;
        java.lang.String viewModelTitle = null;
        com.obratia.core_ui.viewmodels.BadgeViewModel2 viewModel = mViewModel;

        // 0x1f is the union of the five tracked bits, so no property is read when none of them is
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10, 0x8 and 0x1. For example, a highlighted change sets only 0x8:
            // highlighted is reread, while title and icon keep their null locals and are not
            // written, because masks 0x15 and 0x13 miss.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.highlighted
                    viewModelHighlighted = viewModel.getHighlighted();
                }
            }
            if((dirtyFlags & 0x19L) != 0) {
                if(viewModelHighlighted) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                if((dirtyFlags & 0x19L) != 0) {
                        // read viewModel.highlighted ? View.VISIBLE : View.GONE
                        viewModelHighlightedViewVISIBLEViewVISIBLEGONE = ((viewModelHighlighted) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }


                if ((dirtyFlags & 0x15L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }


                if ((dirtyFlags & 0x13L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.icon
                            viewModelIcon = viewModel.getIcon();
                        }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Mask 0x13 is the invalidate, icon and view model bits. The icon, null included, is
            // set as the image view's background rather than its image.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, viewModelIcon);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView2.setVisibility(viewModelHighlightedViewVISIBLEViewVISIBLEGONE);
            // Visibility and selection share the 0x19 mask, so they are always written together
            // from the same highlighted value.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindSelected(this.mboundView2, viewModelHighlighted);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.icon
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.highlighted
        flag 4 (0x10L): null
        flag 5 (0x20L): viewModel.highlighted ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.highlighted ? View.VISIBLE : View.GONE
    flag mapping end*/
}
