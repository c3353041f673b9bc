/*
 * Binds a FeaturedPackshotCarouselItemViewModel to a layout made of a ConstraintLayout root and
 * one ImageView. setViewModel and property notifications set bits in mDirtyFlags under the lock.
 * executeBindings clears those bits and applies three values: the view model's name as the root's
 * tag, its title as the root's content description, and its getSubtitle4 value as the packshot
 * url. Bit 0x8 comes only from invalidateAll and also triggers outline clipping.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.FeaturedPackshotCarouselItemViewModel;

public class CarouselItemImageBinding extends FeaturedPackshotItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no extra id entries, mapBindings fills the two-slot array only from the layout's own
     * bound views.
     */
    @Nullable
    private static final SparseIntArray idToIndex = null;

    public CarouselItemImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, idToIndex));
    }
    private CarouselItemImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root layout and slot 1 the image. The count 1 is the single observed
        // field, the view model at slot 0.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            );
        this.constraintRoot.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask tested below (0x9, 0xb, 0xd, 0xf), so a full
                // invalidation reapplies all three values.
                mDirtyFlags = 0x8L;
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
        if (PageResourceIds.viewModel == variableId) {
            setViewModel((FeaturedPackshotCarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FeaturedPackshotCarouselItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((FeaturedPackshotCarouselItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(FeaturedPackshotCarouselItemViewModel ViewModel, int fieldId) {
        // The _all notification and a new view model share bit 0x1, which every mask includes.
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.packshotTag) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.packshotContentDescription) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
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
        FeaturedPackshotCarouselItemViewModel ViewModel = mViewModel;
        String packshotTag = null;
        String packshotContentDescription = null;
        String packshotUrl = null;

        // With a null view model all three strings stay null and are still applied whenever their
        // masks pass. So setting null clears the tag and description and passes a null url.
        if ((dirtyFlags & 0xfL) != 0) {
                if ((dirtyFlags & 0x9L) != 0) {
                        if (ViewModel != null) {
                            packshotUrl = ViewModel.getSubtitle4();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                        if (ViewModel != null) {
                            packshotTag = ViewModel.getName();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (ViewModel != null) {
                            packshotContentDescription = ViewModel.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The constructor cleared this tag, so after binding, the root's tag holds the view
            // model's name.
            this.constraintRoot.setTag(packshotTag);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.constraintRoot.setContentDescription(packshotContentDescription);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // bindPackshotUrl receives null when there is no view model.
            ViewBindingAdapters.bindPackshotUrl(this.imageView, packshotUrl);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // Outline clipping needs API 21 and is set only when 0x8 came from invalidateAll.
            if(getBuildSdkInt() >= 21) {
                this.imageView.setClipToOutline(true);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.packshotTag
        flag 2 (0x4L): viewModel.packshotContentDescription
        flag 3 (0x8L): null
    flag mapping end*/
}
