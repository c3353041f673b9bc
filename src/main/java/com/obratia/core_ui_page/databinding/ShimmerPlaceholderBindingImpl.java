/*
 * Binds the shimmer placeholder layout to one observed PageItemViewModel. On each rebind it asks
 * the item to create a placeholder view and passes that view, together with the root layout, to
 * ViewHelpers.setNextFocusLeft. Dirty state is a bit mask in which 0x1 means a new item or a
 * full-change notification and 0x2 means invalidateAll. executeBindings takes and clears that mask
 * under the object lock before acting.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class ShimmerPlaceholderBindingImpl extends PageShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIndexes;
    static {
        includedLayouts = null;
        sparseIndexes = new SparseIntArray();
        // second_shimmer takes slot 1 and first_shimmer takes slot 2. That is why the constructor
        // passes objs[2] before objs[1].
        sparseIndexes.put(R.id.second_shimmer, 1);
        sparseIndexes.put(R.id.first_shimmer, 2);
    }

    /**
     * Every bit is set at construction until invalidateAll replaces the mask with 0x2. Every
     * access to it is inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    public ShimmerPlaceholderBindingImpl(@Nullable DataBindingComponent context, @NonNull View root) {
        // Three slots: the root at 0 and the two shimmer views at 1 and 2.
        this(context, root, mapBindings(context, root, 3, includedLayouts, sparseIndexes));
    }

    private ShimmerPlaceholderBindingImpl(DataBindingComponent context, View root, Object[] objs) {
        super(context, root, 1
                , (ShimmerView) objs[2], (ShimmerView) objs[1]);
        rootLayout = (ConstraintLayout) objs[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x2 together with the item bit 0x1 forms the 0x3 mask tested
                // in executeBindings.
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
        // Any variable id other than item is rejected with false.
        if (PageResourceIds.item == variableId) {
            setPageItem((PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageItem(@Nullable PageItemViewModel PageItem) {
        // Moves observation slot 0 to the new item before storing it, so the item's notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, PageItem);
        this.pageItem = PageItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PageResourceIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPlaceholderFieldChanged((PageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onPlaceholderFieldChanged(PageItemViewModel PageItem, int fieldId) {
        // Only the whole-object notification marks the binding dirty. Single-property
        // notifications return false because the only value read, createPlaceholderView(), is not
        // tied to a property id.
        if (fieldId == PageResourceIds._all) {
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
            // Snapshot then clear, so a change that arrives during the view update sets new bits
            // and schedules another pass.
            mDirtyFlags = 0;
        }
        android.view.View placeholderView = null;
        PageItemViewModel PageItem = pageItem;

        // Each pass with bit 0x1 or 0x2 creates a new placeholder view. With a null item, null is
        // passed to setNextFocusLeft instead.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (PageItem != null) {
                        // read PageItem.createPlaceholderView()
                        placeholderView = PageItem.createPlaceholderView();
                    }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewHelpers.setNextFocusLeft(this.rootLayout, placeholderView);
        }
    }
}
