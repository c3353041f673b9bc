/*
 * Binds a PageItemViewModel to the enhanced carousel item. The only bound value is visible, which
 * is applied to the inner layout at slot 1. The other ten non-root views are located by id for the
 * base class's public fields and are never written here. setViewModel and onChangeViewModel set
 * bits in mDirtyFlags and request a rebind. executeBindings takes and clears those bits and, if
 * any of the three is set, reads getVisible and applies it.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class ImaxEnhancedCarouselItemBindingImpl extends ImaxEnhancedCarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 to 11 are found by id. Slots 0 (the root) and 1 (the layout whose visibility is
        // bound) have no entry here, yet the constructor casts and untags them like the rest.
        sViewsWithIds.put(R.id.imax_enhanced_carousel_info, 2);
        sViewsWithIds.put(R.id.imax_enhanced_carousel_logo, 3);
        sViewsWithIds.put(R.id.imax_enhanced_carousel_description, 4);
        sViewsWithIds.put(R.id.imax_enhanced_carousel_body, 5);
        sViewsWithIds.put(R.id.imax_enhanced_packshot_one, 6);
        sViewsWithIds.put(R.id.packshot_movie_one, 7);
        sViewsWithIds.put(R.id.imax_enhanced_packshot_two, 8);
        sViewsWithIds.put(R.id.packshot_movie_two, 9);
        sViewsWithIds.put(R.id.imax_enhanced_packshot_three, 10);
        sViewsWithIds.put(R.id.packshot_movie_three, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ImaxEnhancedCarouselItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve is the slot count mapBindings fills, one for each index 0 to 11 used by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ImaxEnhancedCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order. For example, the
        // description TextView is slot 4 and packshot two is slot 8.
        super(bindingComponent, root, 1
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[9]
            );
        this.imaxEnhancedCarousel.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // After tagging the root, invalidateAll marks the binding stale so the first pass applies
        // visibility even before setViewModel is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. It lies inside the 0x7 mask, so this bit alone
                // forces the visibility write.
                mDirtyFlags = 0x4L;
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
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel) {
        // Local field 0 now listens to the new model, so its change callbacks reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel, int fieldId) {
        // Field id 0 marks 0x1, and the id that sets 0x2 is the only other one handled. Any other
        // property change on the model returns false and triggers nothing, since no other value is
        // bound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        int viewModelVisible = 0;
        com.obratia.bravialounge.viewmodels.PageItemViewModel viewModel = mViewModel;

        // Every bit passes 0x7, so any dirty state re-reads visible. Example: the model fires
        // field id 260, mDirtyFlags becomes 0x2, and 0x2 & 0x7 = 0x2, so getVisible is read once
        // and applied to mboundView1.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getVisible();
                }
        }
        // With a null view model the value stays 0, which Android treats as View.VISIBLE.
        if ((dirtyFlags & 0x7L) != 0) {

            this.mboundView1.setVisibility(viewModelVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): visible
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
