/*
 * Ties a grid page item layout of six image slots, each in its own RelativeLayout container, to a
 * PageItemViewModel. The constructor walks the inflated view tree once through mapBindings, hands
 * the twelve slot views to the parent class, and marks everything dirty. No view reads from the
 * model. setViewModel only keeps the reference, and executeBindings just clears the dirty bits, so
 * those bits affect hasPendingBindings and nothing else.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

public class PageVerticalGridViewItemBindingImpl extends PageVerticalGridViewItemBinding {

    /**
     * There are no included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its index in the bindings array. Index 0 is reserved for the root, so
     * the ids take 1 to 12 in container-then-image pairs.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imax_grid_packshot_one, 1);
        sViewsWithIds.put(R.id.packshot_movie_one, 2);
        sViewsWithIds.put(R.id.imax_grid_packshot_two, 3);
        sViewsWithIds.put(R.id.packshot_movie_two, 4);
        sViewsWithIds.put(R.id.imax_grid_packshot_three, 5);
        sViewsWithIds.put(R.id.packshot_movie_three, 6);
        sViewsWithIds.put(R.id.imax_grid_packshot_four, 7);
        sViewsWithIds.put(R.id.packshot_movie_four, 8);
        sViewsWithIds.put(R.id.imax_grid_packshot_five, 9);
        sViewsWithIds.put(R.id.packshot_movie_five, 10);
        sViewsWithIds.put(R.id.imax_grid_packshot_six, 11);
        sViewsWithIds.put(R.id.packshot_movie_six, 12);
    }
    /**
     * The root ConstraintLayout, taken from index 0 of the bindings array.
     */
    private final ConstraintLayout mboundView0;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public PageVerticalGridViewItemBindingImpl(DataBindingComponent bindingComponent,
                                               View root) {
        // The array size of 13 is the root plus the twelve id-mapped views. An id index above 12
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PageVerticalGridViewItemBindingImpl(DataBindingComponent bindingComponent,
                                                View root,
                                                Object[] bindings) {
        // The 1 is the number of observable slots this binding can register. The views are passed
        // in a different order from their ids: the first container passed comes from index 9
        // (imax_grid_packshot_five), not index 1.
        super(bindingComponent, root, 1
            , (RelativeLayout) bindings[9]
            , (RelativeLayout) bindings[7]
            , (RelativeLayout) bindings[1]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[5]
            , (RelativeLayout) bindings[3]
            , (ImageView) bindings[10]
            , (ImageView) bindings[8]
            , (ImageView) bindings[2]
            , (ImageView) bindings[12]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's layout tag now that the root has been mapped.
        this.mboundView0.setTag(null);
        // Links the root view to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Starts with the full-rebind flag set, so executeBindings runs on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the catch-all flag. Assigning it, rather than OR-ing it in, replaces the
                // initial -1.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the -1 that is there before invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id except viewModel, so the caller can tell the variable was not
        // taken.
        boolean variableSet = true;
        // BR.viewModel: id of the viewModel variable
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(PageItemViewModel ViewModel) {
        // Only keeps the reference. No observer is registered and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, which matches the count of 1 passed to the parent.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PageItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PageItemViewModel ViewModel, int fieldId) {
        // Field id 0 is the whole-object change. Any other property change is ignored and returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the flags. hasPendingBindings then returns
            // false until the next invalidation.
            mDirtyFlags = 0;
        }
    }
}
