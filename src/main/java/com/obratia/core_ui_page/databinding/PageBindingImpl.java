/*
 * Keeps the top and bottom margins of the page's root RelativeLayout in step with an
 * AutoScrollPageViewModel. Setting a model, or a property change reported by that model, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings later takes and clears all pending bits
 * under the lock and applies only the margins whose masks match. The indicator pager and the
 * gradient layout are found by id and passed to the superclass, but no value is bound to them
 * here.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.views.CustomDurationViewPager;

public class PageBindingImpl extends PageViewPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the array that mapBindings fills: slot 0 is the root, the
        // indicator goes to 1 and the gradient layout to 2, which is why the size below is 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.indicator_ji, 1);
        sViewsWithIds.put(R.id.gradient_layout_ji, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // pending change bits; all set until the first binding pass
    private long mDirtyFlags = -1L;

    public PageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the view model is the only one and uses id
        // 0.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[2]
            , (CustomDurationViewPager) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root's layout tag is cleared once mapBindings has used it, and setRootTag then links
        // this binding to the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 sits above the three change bits (0x1 model, 0x2 top, 0x4 bottom) and is in
                // both masks 0xb and 0xd, so one pass re-reads and applies both margins.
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
        // Only the viewModel variable belongs to this layout; any other id returns false and
        // leaves the binding untouched.
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel ViewModel) {
        // Registers under local id 0 for the new model's property callbacks, which onFieldChange
        // routes to onViewModelChanged.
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
                return onViewModelChanged((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel ViewModel, int fieldId) {
        // _all means every property may have changed, so it sets the same bit as a new model.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.topSpacing) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.bottomSpacing) {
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
            // Copying and zeroing under the lock means a change reported during the pass sets a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With no model both values stay 0, so both margins are set to 0.
        int viewModelBottomSpacing = 0;
        int viewModelTopSpacing = 0;

        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel viewModel = this.viewModel;
        if ((dirtyFlags & 0xfL) != 0) {


                // 0xd is 0x8|0x4|0x1. Example: a topSpacing change alone leaves 0x2; 0x2 & 0xd is
                // 0, so the bottom margin is skipped, while 0x2 & 0xb is 0x2, so the top margin is
                // re-read.
                if ((dirtyFlags & 0xdL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getBottomSpacing()
                            viewModelBottomSpacing = viewModel.getBottomSpacing();
                        }
                }
                if ((dirtyFlags & 0xbL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.getTopSpacing()
                            viewModelTopSpacing = viewModel.getTopSpacing();
                        }
                }
        }
            // The apply masks repeat the read masks, so a margin is set only in a pass that also
            // read its value.
            if ((dirtyFlags & 0xbL) != 0) {
                // api target 1

                com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.mboundView0, viewModelTopSpacing);
            }
            if ((dirtyFlags & 0xdL) != 0) {
                // api target 1

                com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginBottom(this.mboundView0, viewModelBottomSpacing);
            }
    }
}
