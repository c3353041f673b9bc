/*
 * Binds an IMAXTheaterItemViewModel to the landscape carousel item. getTitle goes to carouselTitle
 * and getVisible sets the inner layout at slot 1, while the grid view is only located by id.
 * setViewModel and onChangeViewModel OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and writes only the views whose mask
 * matches.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class ImaxLandscapeCarouselItemBindingImpl extends ImaxLandscapeCarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the grid view is found by id, at slot 3. Slots 0 to 2 are the root, the inner
        // layout and the title.
        sViewsWithIds.put(R.id.horizontal_grid_view, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ImaxLandscapeCarouselItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImaxLandscapeCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.leanback.widget.HorizontalGridView) bindings[3]
            );
        this.carouselTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Tags the root with this binding, then marks everything stale so the title and visibility
        // are written on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both 0xd and 0xb, so this bit alone refreshes both views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The all-ones starting value also counts as pending.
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
            setViewModel((com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel ViewModel) {
        // Moves the local field 0 listener to this model before marking 0x1. That bit is in both
        // masks, so both values are read again.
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
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel ViewModel, int fieldId) {
        // Field id 0 marks 0x1. The id setting 0x2 reaches only the visibility mask 0xb, and the
        // one setting 0x4 reaches only the title mask 0xd. Other ids return false, so a change to
        // a property this layout does not show causes no rebind.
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
        else if (fieldId == 123) {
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
        // These are written only when the model is null: a null title and visibility 0, which
        // Android treats as View.VISIBLE.
        java.lang.String viewModelTitle = null;
        int viewModelVisible = 0;
        com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel viewModel = mViewModel;

        // 0xf is the union of all four bits. 0xd is the title bit 0x4 plus 0x1 and 0x8, and 0xb is
        // 0x2 plus 0x1 and 0x8. Example: dirty 0x2 gives 0x2 & 0xd = 0 and 0x2 & 0xb = 0x2, so
        // only visibility is read and written.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.mboundView1.setVisibility(viewModelVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): visible
        flag 2 (0x4L): title
        flag 3 (0x8L): invalidate all
    flag mapping end*/
}
