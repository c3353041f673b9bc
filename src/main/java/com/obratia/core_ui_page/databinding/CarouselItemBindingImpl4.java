/*
 * Fills a title text view from a SeeMoreCarouselItemViewModel's see-more title. setViewModel
 * stores and observes the view model, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the bits under the lock, reads the title when bit 0x1 or the invalidate bit 0x2
 * is set, and writes it to titleText. The thumbnail image is only found and kept; no value is
 * bound to it here.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class CarouselItemBindingImpl4 extends CarouselItemBinding7 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The thumbnail is found by id at bindings index 2, which the constructor hands to the
        // superclass as thumbnailView.
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.thumbnail, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public CarouselItemBindingImpl4(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CarouselItemBindingImpl4(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 2 becomes thumbnailView and index 1 becomes titleText. The 1 is the single
        // observed slot that setViewModel uses.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.titleText.setTag(null);
        // The root RelativeLayout sits at index 0 and is kept here because the superclass has no
        // field for it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces pending bits with the invalidate bit 0x2, so the next pass rewrites the
                // title even when no view model was ever set.
                mDirtyFlags = 0x2L;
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
            setViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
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
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel ViewModel, int fieldId) {
        // Only the whole-object id _all sets bit 0x1 again. A change reported for the see-more
        // title alone returns false and leaves the shown title as it was.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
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
        java.lang.String viewModelTitle12 = null;
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel viewModel = this.viewModel;

        // With a null view model the title stays null, and null is what setText receives for
        // titleText.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.seeMoreTitle
                    viewModelTitle12 = viewModel.getSeeMoreTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle12);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
