/*
 * Binds a search-results layout that holds a single RecyclerView to a SearchFragmentViewModel,
 * with no title view. The constructor maps the root and the RecyclerView, passes null for the
 * three other view arguments, and marks everything dirty. No view reads from the model:
 * setViewModel only keeps the reference, and executeBindings just clears the dirty bits.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchFragmentViewModel;

public class SearchSearchResultsCarouselBindingPortImpl extends SearchSearchResultsCarouselBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The RecyclerView takes index 1, directly after the root, because there is no title
        // entry.
        sViewsWithIds.put(R.id.vertical_search_result_recycler_view, 1);
    }
    /**
     * The root RelativeLayout, taken from index 0.
     */
    private final RelativeLayout mboundView0;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public SearchSearchResultsCarouselBindingPortImpl(DataBindingComponent bindingComponent,
                                                      View root) {
        // Two array entries: the root and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SearchSearchResultsCarouselBindingPortImpl(DataBindingComponent bindingComponent,
                                                       View root,
                                                       Object[] bindings) {
        // Only the last view argument is filled, so the title, grid and other RecyclerView fields
        // are null here. Because the title is null, this constructor sets no tag on it.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , (RecyclerView) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind flag 0x2, so the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With only two flag bits, 0x2 is the full-rebind bit. Assigning it replaces the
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
            setViewModel((SearchFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(SearchFragmentViewModel ViewModel) {
        // Only keeps the reference. No observer is registered and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observable slot, which matches the count of 1 passed to the parent.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SearchFragmentViewModel ViewModel, int fieldId) {
        // Only the whole-object change id 0 sets a bit and returns true; every other field returns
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
            // false.
            mDirtyFlags = 0;
        }
    }
}
