/*
 * Binds the search screen layout to a SearchBarViewModel. It maps the inflated views into the
 * fields of SearchBinding, registers the view model for property changes, and records each change
 * as a bit in mDirtyFlags. On the next rebind it pushes only the affected values onto the views.
 * The two included child bindings, toolbarLayout and navigationBar, are invalidated, handed the
 * lifecycle owner and executed together with this one, so their pending work also counts as
 * pending here. Text typed into the search input flows back through an InverseBindingListener to
 * the current view model's setSearchText.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.SearchBarViewModel;
import com.obratia.bravialounge.viewmodels.VideoDetailViewModel;
import com.obratia.bravialounge.views.CustomEditText;

public class SearchInputBinding extends SearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twelve binding slots in all; slot 1, the RelativeLayout, hosts the two included layouts,
        // whose bindings land in slots 7 and 8 of the array that mapBindings returns.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, 
            new String[] {"search_popular_searches_carousel", "search_search_results_carousel"},
            new int[] {7, 8},
            new int[] {R.layout.row_list, R.layout.list_screen});
        // These views carry an id but no binding expression; they still get slots 9 to 11 so the
        // private constructor can pass them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.search_input, 9);
        sViewsWithIds.put(R.id.search_input_binding_id_07fd, 10);
        sViewsWithIds.put(R.id.search_input_binding_id_07fe, 11);
    }
    // one bit per observed property; 0x80000 forces a full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView1;
    /**
     * mapBindings walks the inflated tree once and fills a 12-slot array laid out by the static
     * tables; the private constructor then casts each slot to its field type.
     */
    public SearchInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SearchInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable registrations this binding can hold, matching local
        // ids 0 to 4 in onFieldChange; each null is a superclass field this layout does not
        // contain.
        super(bindingComponent, root, 5
            , (RowListBinding) bindings[7]
            , null
            , (View) bindings[2]
            , (View) bindings[9]
            , (CustomEditText) bindings[3]
            , null
            , (View) bindings[5]
            , (ScrollView) bindings[0]
            , (Button) bindings[4]
            , (RelativeLayout) bindings[10]
            , (ImageView) bindings[11]
            , null
            , null
            , null
            , null
            , (TextView) bindings[6]
            , null
            , (ListScreenBinding2) bindings[8]
            , null
            );
        // Tags are cleared on every bound view once mapping is done; setContainedBinding links
        // each included binding so it is executed and checked together with this one.
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.toolbarLayout);
        this.divider.setTag(null);
        this.searchInput.setTag(null);
        this.spacer.setTag(null);
        this.scrollView.setTag(null);
        this.submitButton.setTag(null);
        this.hintText.setTag(null);
        setContainedBinding(this.navigationBar);
        setRootTag(root);
        // Runs last so the first executeBindings pass applies every value, using the defaults
        // while no view model has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any single-property bits, because the
                // full-rebind bit alone already selects every branch in executeBindings.
                mDirtyFlags = 0x80000L;
        }
        // The children keep their own dirty state apart from mDirtyFlags, so each one must be
        // invalidated separately.
        toolbarLayout.invalidateAll();
        navigationBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock guards only mDirtyFlags; the checks on the two included bindings run outside
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 195 goes to setItemViewModel; any id that matches neither branch leaves
            // variableSet false, which tells the caller the variable is not part of this layout.
            if (195 == variableId) {
                setItemViewModel((VideoDetailViewModel) variable);
            }
            else if (com.obratia.bravialounge.BR.searchViewModel == variableId) {
                setSearchViewModel((SearchBarViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable VideoDetailViewModel ItemViewModel) {
        // Only stores the reference: there is no registration, no dirty bit and no rebind request,
        // and executeBindings never reads this field.
        this.mItemViewModel = ItemViewModel;
    }
    @Override
    public void setSearchViewModel(@Nullable SearchBarViewModel SearchViewModel) {
        // Registers the new view model under local id 4 and replaces any earlier registration, so
        // its later property changes arrive in onFieldChange case 4.
        updateRegistration(4, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            // Bit 0x10 appears in every view mask in executeBindings except the text-watcher one,
            // so a new view model refreshes every bound value on the next pass.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so both included bindings use the same lifecycle owner as this one.
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id given to updateRegistration; returning true makes the
        // framework schedule a rebind, and false leaves the change ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeToolbarBinding((ListItemBinding) object, fieldId);
            case 1 :
                return onChangeCarouselViewModel((VideoDetailViewModel) object, fieldId);
            case 2 :
                return onChangePopularSearchesBinding((RowListBinding) object, fieldId);
            case 3 :
                return onChangeSearchResultsBinding((ListScreenBinding2) object, fieldId);
            case 4 :
                return onChangeSearchInputViewModel((SearchBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the whole observable changed; this handler and the next three map it to
     * their own bits, 0x1 to 0x8.
     */
    private boolean onChangeToolbarBinding(ListItemBinding ToolbarBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCarouselViewModel(VideoDetailViewModel CarouselViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopularSearchesBinding(RowListBinding PopularSearchesBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchResultsBinding(ListScreenBinding2 SearchResultsBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 maps to 0x10, the same bit a new view model sets; each listed property id then
     * maps to exactly one bit from 0x20 to 0x40000, and an unknown id returns false, so no rebind
     * follows.
     */
    private boolean onChangeSearchInputViewModel(SearchBarViewModel SearchInputViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 664) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 458) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 667) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 668) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 671) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 669) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 270) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 271) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 666) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 344) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 675) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 452) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 554) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 678) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Take and clear the flags under one lock, so a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so every getter in this pass sees the same view model even if
        // setSearchViewModel runs in the meantime.
        SearchBarViewModel searchViewModel = mSearchViewModel;
        // These defaults are what the views receive when the view model is null: null text, false
        // for focus flags and 0, View.VISIBLE, for visibilities.
        View.OnFocusChangeListener focusListener = null;
        boolean hintTextFocusable = false;
        String hintTextValue = null;
        String backgroundImage = null;
        int popularSearchesVisibility = 0;
        int hintTextVisibility = 0;
        String searchHint = null;
        int spacerVisibility = 0;
        int searchResultsVisibility = 0;
        String submitText = null;
        String searchContentDescription = null;
        boolean searchInputFocus = false;
        boolean submitFocus = false;
        String searchText = null;

        // 0xffff0 covers the view-model bits and the full-rebind bit; when only bits 0x1 to 0x8
        // are set, no getter runs.
        if ((dirtyFlags & 0xffff0L) != 0) {
            // Each mask combines the full-rebind bit, the view-model bit 0x10 and one property
            // bit. Example: property 458 sets 0x40, and 0x40 & 0x80050 is non-zero, so only the
            // focus listener is re-read here and reapplied below.
            if ((dirtyFlags & 0x80050L) != 0) {
                focusListener = searchViewModel != null ? searchViewModel.getFocusChangeListener() : null;
            }
            if ((dirtyFlags & 0x84010L) != 0) {
                hintTextFocusable = searchViewModel != null ? searchViewModel.isHintTextFocusable() : false;
            }
            if ((dirtyFlags & 0x88010L) != 0) {
                hintTextValue = searchViewModel != null ? searchViewModel.getHintText() : null;
            }
            if ((dirtyFlags & 0x80030L) != 0) {
                backgroundImage = searchViewModel != null ? searchViewModel.getBackgroundImage() : null;
            }
            if ((dirtyFlags & 0xa0010L) != 0) {
                popularSearchesVisibility = searchViewModel != null ? searchViewModel.getPopularSearchesVisibility() : 0;
            }
            if ((dirtyFlags & 0x90010L) != 0) {
                hintTextVisibility = searchViewModel != null ? searchViewModel.getHintTextVisibility() : 0;
            }
            if ((dirtyFlags & 0x80110L) != 0) {
                searchHint = searchViewModel != null ? searchViewModel.getSearchHint() : null;
            }
            if ((dirtyFlags & 0x82010L) != 0) {
                spacerVisibility = searchViewModel != null ? searchViewModel.getSpacerVisibility() : 0;
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                searchResultsVisibility = searchViewModel != null ? searchViewModel.getSearchResultsVisibility() : 0;
            }
            if ((dirtyFlags & 0x81010L) != 0) {
                submitText = searchViewModel != null ? searchViewModel.getSubmitText() : null;
            }
            if ((dirtyFlags & 0x80210L) != 0) {
                searchContentDescription = searchViewModel != null ? searchViewModel.getSearchContentDescription() : null;
            }
            if ((dirtyFlags & 0x80090L) != 0) {
                searchInputFocus = searchViewModel != null ? searchViewModel.isSearchInputFocusRequested() : false;
            }
            if ((dirtyFlags & 0x80810L) != 0) {
                submitFocus = searchViewModel != null ? searchViewModel.isSubmitFocusRequested() : false;
            }
            if ((dirtyFlags & 0x80410L) != 0) {
                searchText = searchViewModel != null ? searchViewModel.getSearchText() : null;
            }
        }
        // Each view write reuses its getter's mask, so a value is written only when it was
        // recomputed above.
        if ((dirtyFlags & 0xa0010L) != 0) {
            this.toolbarLayout.getRoot().setVisibility(popularSearchesVisibility);
        }
        if ((dirtyFlags & 0x80010L) != 0) {
            // The same view model goes to both included bindings; their own executeBindings, run
            // at the end of this method, applies it to their views.
            this.toolbarLayout.setViewModel(searchViewModel);
            ((ListScreenBinding2) this.navigationBar).setViewModel(searchViewModel);
        }
        if ((dirtyFlags & 0x80030L) != 0) {
            BindingAdapters.loadBackgroundImage((ImageView) this.divider, backgroundImage);
        }
        if ((dirtyFlags & 0x80050L) != 0) {
            BindingAdapters.applyFocusListener(this.searchInput, focusListener);
            BindingAdapters.applyFocusListener(this.submitButton, focusListener);
        }
        if ((dirtyFlags & 0x80090L) != 0) {
            SearchBarViewModel.applyRequestFocus(this.searchInput, searchInputFocus);
        }
        if ((dirtyFlags & 0x80110L) != 0) {
            this.searchInput.setHint(searchHint);
        }
        if ((dirtyFlags & 0x80210L) != 0) {
            // The content description is set only when getBuildSdkInt reports at least 4.
            if (getBuildSdkInt() >= 4) {

                this.searchInput.setContentDescription(searchContentDescription);
            }
        }
        if ((dirtyFlags & 0x80410L) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, searchText);
        }
        // Installed only on a full rebind; the watcher stays attached and calls
        // searchInputandroidTextAttrChanged on each text change, so it does not need to be
        // reinstalled for property changes.
        if ((dirtyFlags & 0x80000L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x82010L) != 0) {
            this.spacer.setVisibility(spacerVisibility);
        }
        if ((dirtyFlags & 0x80810L) != 0) {
            SearchBarViewModel.applyRequestFocus(this.submitButton, submitFocus);
        }
        if ((dirtyFlags & 0x81010L) != 0) {
            TextViewBindingAdapter.setText(this.submitButton, submitText);
        }
        if ((dirtyFlags & 0x84010L) != 0) {
            this.hintText.setFocusable(hintTextFocusable);
        }
        if ((dirtyFlags & 0x88010L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, hintTextValue);
        }
        if ((dirtyFlags & 0x90010L) != 0) {
            this.hintText.setVisibility(hintTextVisibility);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            this.navigationBar.getRoot().setVisibility(searchResultsVisibility);
        }
        // The included bindings execute after this pass has set their view model and root
        // visibility.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(navigationBar);
    }
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // pushes the text typed into the search input back to the view model
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            SearchBarViewModel viewModel = mSearchViewModel;
            boolean viewModelJavaLangObjectNull = false;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no view model set, the typed text is not stored anywhere; otherwise it goes
            // straight to setSearchText.
            if (viewModelJavaLangObjectNull) {
                viewModel.setSearchText(((String) callbackArg_0));
            }
        }
    };
}
