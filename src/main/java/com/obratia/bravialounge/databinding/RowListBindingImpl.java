/*
 * Binds a row_list layout, a root RelativeLayout with a title and a RecyclerView, to a
 * SearchBarViewModel whose helper text becomes the title. setViewModel subscribes to the model as
 * local field 0. onViewModelChanged marks the binding dirty on a whole-model change or a
 * helperText change. executeBindings clears the bits and copies the text into the title. This
 * variant has no grid, so gridList is null.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

public class RowListBindingImpl extends RowListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Only the RecyclerView is found by id, at slot 2. The root at slot 0 and the title at
        // slot 1 come from their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_list, 2);
    }

    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public RowListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots cover indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private RowListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are title, gridList and recyclerList in that order. gridList is null
        // because this layout has no HorizontalGridView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , null
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
        // Clears the binding tags on the title and, below, on the root.
        this.title.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit, and it falls inside the 0x7 mask that drives the
                // title.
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
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SearchBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchBarViewModel ViewModel) {
        // Replaces the listener registration with one on the new model, or removes it for null. It
        // then marks bit 0x1, notifies observers of variable 859 and schedules a rebind.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.bravialounge.viewmodels.SearchBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.bravialounge.viewmodels.SearchBarViewModel ViewModel, int fieldId) {
        // fieldId 0 sets 0x1 for a whole-model change, and 676, helperText, sets 0x2. Both return
        // true so the base class schedules a rebind. Other ids return false.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // helperText
            case 676: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and zeroed under the lock, so a later notification sets fresh
            // bits instead of being cleared unseen.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.SearchBarViewModel viewModel = this.viewModel;
        java.lang.String viewModelHelperText = null;

        // Any of the three bits triggers a re-read. Because the title is the only bound value, one
        // 0x7 mask covers everything. A null model leaves the helper text null.
        if ((dirtyFlags & 0x7L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.helperText
                        viewModelHelperText = viewModel.getHelperText();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The title gets the helper text through the library's TextView adapter.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHelperText);
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll sets it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.helperText
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
