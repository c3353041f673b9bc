/*
 * Binds a PageItemViewModel to a layout whose single RelativeLayout root takes one of two heights.
 * When isTopBlank is true the root gets the top_details_image_height dimension, otherwise
 * home_banner_height. setViewModel and property changes set dirty bits and schedule a rebind, and
 * executeBindings reads isTopBlank and applies the height through ViewUtility.setLayoutHeight.
 * mDirtyFlags is touched only inside synchronized(this).
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class PageBlankItemBindingImpl extends PageBlankItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The root is the only bound view, so there are no extra ids to map.
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Bit 0x1 is the view model, 0x2 is isTopBlank and 0x4 is a full rebind. Starting at -1 makes
     * the binding pending from creation.
     */
    private long mDirtyFlags = -1L;

    public PageBlankItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private PageBlankItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields: the view model at id 0.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                    // Assigning 0x4 marks a full rebind, which the 0x7 mask in executeBindings
                    // accepts.
                    mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id BR.viewModel reaches setViewModel. Any other id returns false.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            // A value of another type makes this cast throw ClassCastException. Null is accepted
            // and resets the height choice to home_banner_height.
            setViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel) {
        // Observes the new view model as local field 0, so its isTopBlank changes reach
        // onFieldChange.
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
    /**
     * fieldId 0 (whole object) sets 0x1 and isTopBlank (233) sets 0x2, and both return true so a
     * rebind is scheduled. Any other property returns false and the height is left as it is.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            // whole view model
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 233) {
            // isTopBlank
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock lets a change raised during this pass
        // schedule another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float isTopBlankDimensionViewModelDpApplicationContextTopDetailsImageHeightViewModelDpApplicationContextHomeBannerHeight = 0;
        boolean viewModelIsTopBlank = false;
        com.obratia.bravialounge.viewmodels.PageItemViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change recomputes the height. With no view model
        // isTopBlank stays false, which picks home_banner_height.
        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelIsTopBlank = viewModel.getIsTopBlank();
            }
        if((dirtyFlags & 0x7L) != 0) {
            if(viewModelIsTopBlank) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
            // read isTopBlank ? @dimen/top_details_image_height : @dimen/home_banner_height
            isTopBlankDimensionViewModelDpApplicationContextTopDetailsImageHeightViewModelDpApplicationContextHomeBannerHeight = ((viewModelIsTopBlank) ? (mboundView0.getResources().getDimension(R.dimen.top_details_image_height)) : (mboundView0.getResources().getDimension(R.dimen.home_banner_height)));
        }
        // getDimension returns the dimension in pixels as a float, and that value is passed
        // straight to setLayoutHeight for the root view.
        if ((dirtyFlags & 0x7L) != 0) {
            com.obratia.core_ui.utility.ViewUtility.setLayoutHeight(this.mboundView0, isTopBlankDimensionViewModelDpApplicationContextTopDetailsImageHeightViewModelDpApplicationContextHomeBannerHeight);
        }
    }
}
