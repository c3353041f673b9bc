/*
 * Binds a search-results carousel title TextView to the searchResultsTitle of a
 * SearchFragmentViewModel, next to a RecyclerView that the binding only locates. setViewModel
 * registers the model in observable slot 0, so its property changes arrive through onFieldChange
 * and onChangeViewModel. Those methods set dirty bits and report whether a rebind is needed.
 * executeBindings takes a snapshot of the bits and clears them; if any bit was set, it rereads the
 * title and pushes it into the TextView. Every method reads or writes the dirty flags only under
 * the instance lock.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchFragmentViewModel;

public class SearchSearchResultsCarouselBindingImpl extends SearchSearchResultsCarouselBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the RecyclerView is listed by id, at index 2; the title at index 1 is not listed
        // here.
        sViewsWithIds.put(R.id.results_recycler_view, 2);
    }
    /**
     * The root RelativeLayout, taken from index 0.
     */
    private final RelativeLayout mboundView0;

    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.searchResultsTitle
        flag 2 (0x4L): null
    flag mapping end*/
    private long mDirtyFlags = -1L;

    public SearchSearchResultsCarouselBindingImpl(DataBindingComponent bindingComponent,
                                                  View root) {
        // Three array entries: the root, the title and the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SearchSearchResultsCarouselBindingImpl(DataBindingComponent bindingComponent,
                                                   View root,
                                                   Object[] bindings) {
        // Of the four view arguments, only the title and the RecyclerView at index 2 are filled.
        // The grid-view and last RecyclerView arguments get null.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , null
            , (RecyclerView) bindings[2]
            , null
            );
        // Clears the title's tag once mapping is done.
        this.carouselTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the 0x4 full-rebind flag so the title is filled on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the initial -1 with only the full-rebind bit.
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
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for any id except viewModel.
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
        // Puts the new model in slot 0 in place of any earlier one, so changes on a replaced model
        // stop reaching this binding.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets the viewModel bit so the next pass rereads the title from the new model.
            mDirtyFlags |= 0x1L;
        }
        // Notifies this binding's listeners of the new variable, then schedules the rebind.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((SearchFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(SearchFragmentViewModel ViewModel, int fieldId) {
        // Example: field 473 sets 0x2 and a whole-object change (0) sets 0x1. Both return true, so
        // a rebind follows. Any other field returns false and the title is left as it is.
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            // 473: id of the searchResultsTitle property
            case 473 :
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
            // The flags are copied and then cleared under the lock, so a change that arrives
            // during the pass sets fresh bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSearchResultsTitle = null;
        SearchFragmentViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any of them causes the title to be reread. For example,
        // flags 0x4 give 0x4 & 0x7 = 4.
        if ((dirtyFlags & 0x7L) != 0) {

                // When there is no model the title stays null, and null is what reaches the
                // TextView.
                if (viewModel != null) {
                    // read viewModel.searchResultsTitle
                    viewModelSearchResultsTitle = viewModel.getSearchResultsTitle();
                }
        }
        // Uses the same mask as the read above, so whenever the title is read it is also applied.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.carouselTitle, viewModelSearchResultsTitle);
        }
    }
}
