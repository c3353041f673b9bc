/*
 * Binds a search screen to a SearchBarViewModel and a VideoDetailViewModel, along with three
 * included layout bindings. Setting either model, or a property change a model reports, ORs a bit
 * into mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the lock, refetches only the values whose bits are set, and pushes them into the views and child
 * bindings. It finishes by running the children's own bindings. Bit 0x800000 is set by
 * invalidateAll and belongs to every mask, so a full invalidation refreshes every output. Text
 * typed into searchInput flows back to the search model through searchTextListener.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import com.obratia.bravialounge.R;

/**
 * Extends SearchBinding, whose constructor receives the resolved views; searchInput, rootContent,
 * mSearchViewModel and the other names used here belong to that superclass.
 */
public class SearchScreenBindingImpl extends SearchBinding  {

    /**
     * Tells mapBindings which layouts are included at which slots so it can create their bindings:
     * slot 1 holds two includes stored at indices 12 and 13, slot 3 one include stored at index
     * 11.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives view ids that carry no expression a fixed index, 14 to 16, in the bindings array so
     * mapBindings still resolves them.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 is the size of the bindings array, indices 0 to 16, and must match the count passed
        // to mapBindings in the constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"search_popular_searches_carousel", "search_search_results_carousel"},
            new int[] {12, 13},
            new int[] {com.obratia.bravialounge.R.layout.search_popular_searches_carousel,
                com.obratia.bravialounge.R.layout.search_search_results_carousel});
        sIncludes.setIncludes(3, 
            new String[] {"top_details_layout"},
            new int[] {11},
            new int[] {com.obratia.bravialounge.R.layout.top_details_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.search_input, 14);
        sViewsWithIds.put(R.id.search_input_binding_id_07fe, 15);
        sViewsWithIds.put(R.id.search_screen, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // writes the edited search text back to the view model
    private androidx.databinding.InverseBindingListener searchTextListener = new androidx.databinding.InverseBindingListener() {
        // Called after an edit to searchInput, through the text watcher installed in
        // executeBindings; the new text is stored in the search model, or dropped when no model is
        // set.
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // The field is read once into a local so the null check and the call use the same
            // model even if setSearchViewModel runs in between.
            com.obratia.bravialounge.viewmodels.SearchBarViewModel viewModel = mSearchViewModel;
            if (viewModel != null) {
                viewModel.setInputText(text);
            }
        }
    };

    public SearchScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and fills a 17-slot array with views and included
        // bindings, guided by sIncludes and sViewsWithIds, before the private constructor unpacks
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SearchScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of locally observed objects, matching onFieldChange's cases 0 to 4; each
        // bindings[i] is cast to the type the superclass expects, and the null arguments fill
        // superclass parameters this layout leaves empty.
        super(bindingComponent, root, 5
            , (com.obratia.bravialounge.databinding.RowListBinding) bindings[12]
            , null
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[14]
            , (com.obratia.bravialounge.views.CustomEditText) bindings[4]
            , null
            , (android.view.View) bindings[6]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.Button) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.ImageView) bindings[15]
            , (com.obratia.bravialounge.databinding.ListItemBinding) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , null
            , (com.obratia.bravialounge.databinding.ListScreenBinding2) bindings[13]
            , (android.view.View) bindings[16]
            );
        // The root RelativeLayout comes from index 1, while index 0 was passed above as the
        // ScrollView.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[1];
        // Clearing tags removes the markers mapBindings used to find these views.
        this.mboundView0.setTag(null);
        // Registers each included binding as a child of this one, so invalidation and lifecycle
        // reach it.
        setContainedBinding(this.navigationBar);
        this.searchInput.setTag(null);
        setContainedBinding(this.rootContent);
        setContainedBinding(this.toolbarLayout);
        this.divider.setTag(null);
        this.emptyState.setTag(null);
        this.scrollView.setTag(null);
        this.spacer.setTag(null);
        this.submitButton.setTag(null);
        this.bottomBar.setTag(null);
        this.countText.setTag(null);
        this.hintText.setTag(null);
        this.searchIcon.setTag(null);
        // setRootTag ties root to this binding, which is how DataBindingUtil.getBinding later
        // finds it.
        setRootTag(root);
        // Called last, once every view and child is in place; mDirtyFlags starts with all bits set
        // and this call narrows it to 0x800000 for the first full pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces rather than ORs the flags, since bit 0x800000 alone already selects every
        // output; children are invalidated too because their bindings run from executeBindingsOn
        // at the end of each pass.
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        navigationBar.invalidateAll();
        rootContent.invalidateAll();
        toolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True if this binding or any included binding has queued work; own flags are read under
        // the same lock the writers take.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        if (rootContent.hasPendingBindings()) {
            return true;
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Dispatches a variable id to its typed setter, with 195 compared as a literal and the
            // other id taken from BR.searchViewModel. Unknown ids return false so callers can tell
            // the variable was ignored; a value of the wrong type throws ClassCastException at the
            // cast.
            if (195 == variableId) {
                setItemViewModel((com.obratia.bravialounge.viewmodels.VideoDetailViewModel) variable);
            }
            else if (com.obratia.bravialounge.BR.searchViewModel == variableId) {
                setSearchViewModel((com.obratia.bravialounge.viewmodels.SearchBarViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable com.obratia.bravialounge.viewmodels.VideoDetailViewModel ItemViewModel) {
        // Slot 2 matches case 2 in onFieldChange, so later notifications from this model land in
        // onChangeSearchState and set the same 0x4 bit; passing null drops the observer.
        updateRegistration(2, ItemViewModel);
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }
    @Override
    public void setSearchViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchBarViewModel SearchViewModel) {
        // Slot 4 routes this model's notifications to onChangeScreenViewModel; bit 0x10 belongs to
        // every search-model mask, so replacing the model refetches all its values and hands it to
        // the nested bindings.
        updateRegistration(4, SearchViewModel);
        this.mSearchViewModel = SearchViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.searchViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on to the three included bindings so they observe with the same
        // lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
        rootContent.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Cases 0, 1 and 3 set bits 0x1, 0x2
        // and 0x8, which no mask in executeBindings contains, so they only cause a pass that ends
        // in executeBindingsOn. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeTopDetails((com.obratia.bravialounge.databinding.ListItemBinding) object, fieldId);
            case 1 :
                return onChangePopularCarousel((com.obratia.bravialounge.databinding.RowListBinding) object, fieldId);
            case 2 :
                return onChangeSearchState((com.obratia.bravialounge.viewmodels.VideoDetailViewModel) object, fieldId);
            case 3 :
                return onChangeResultsCarousel((com.obratia.bravialounge.databinding.ListScreenBinding2) object, fieldId);
            case 4 :
                return onChangeScreenViewModel((com.obratia.bravialounge.viewmodels.SearchBarViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopDetails(com.obratia.bravialounge.databinding.ListItemBinding TopDetails, int fieldId) {
        // Only fieldId 0, which stands for a change to the whole object, is tracked; any other id
        // returns false and schedules nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePopularCarousel(com.obratia.bravialounge.databinding.RowListBinding PopularCarousel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchState(com.obratia.bravialounge.viewmodels.VideoDetailViewModel SearchState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeResultsCarousel(com.obratia.bravialounge.databinding.ListScreenBinding2 ResultsCarousel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeScreenViewModel(com.obratia.bravialounge.viewmodels.SearchBarViewModel ScreenViewModel, int fieldId) {
        // Maps each property id of the search model to its own bit so executeBindings refetches
        // only that value. For example, fieldId 664 sets 0x20, which only mask 0x800030 contains,
        // so just getHintText runs and only the divider is updated. fieldId 0 sets 0x10 and
        // refreshes everything that depends on the model.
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
        else if (fieldId == 680) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 669) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 270) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 271) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 272) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 666) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 818) {
            // Sets two bits at once: 0x10000 selects the searching visibility (mask 0x810010) and
            // 0x100000 the margin masks 0x980010 and 0x900010.
            synchronized(this) {
                    mDirtyFlags |= 0x110000L;
            }
            return true;
        }
        else if (fieldId == 344) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 675) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 452) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 554) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 678) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        // Property ids not listed above are ignored and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing happen in one locked step, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are read once into locals so the whole pass works on one consistent pair
        // even if a setter runs meanwhile.
        com.obratia.bravialounge.viewmodels.VideoDetailViewModel itemViewModel = mItemViewModel;
        com.obratia.bravialounge.viewmodels.SearchBarViewModel searchViewModel = mSearchViewModel;
        float popularCarouselMargin = 0.0F;
        boolean searchViewModelSearching;
        boolean searchViewModelSearchActive;
        float resultsCarouselMargin;
        int searchViewModelExpandedVisibility;
        int searchViewModelResultsVisibility;
        java.lang.String searchViewModelTitleText;
        boolean searchViewModelIsClearable;
        int searchViewModelBackgroundResId;
        java.lang.String searchViewModelStatusText;
        java.lang.String searchViewModelHintText;
        int searchViewModelHintVisibility;
        java.lang.String searchViewModelDefaultText;
        int searchViewModelSecondaryVisibility;
        java.lang.String searchViewModelCombinedText;
        boolean searchViewModelFocused;
        int searchViewModelNoResultsVisibility;
        android.view.View.OnFocusChangeListener searchViewModelFocusChangeListener;
        java.lang.String searchViewModelInputText;
        int searchViewModelSearchingVisibility;

        // 0xfffff0 covers every search-model bit and the full bit. When none of these is set, the
        // else branch fills in defaults, and every output that uses them is guarded by a mask that
        // is then clear, so they are never written.
        if ((dirtyFlags & 0xfffff0L) != 0) {
            // Each value is fetched only when its own bit, 0x10 (model replaced) or 0x800000 (full
            // invalidation) is set, and falls back to false, 0 or null when the model is null.
            searchViewModelSearching = (dirtyFlags & 0x820010L) != 0 && searchViewModel != null ? searchViewModel.isSearching() : false;
            if ((dirtyFlags & 0x880010L) != 0 && searchViewModel != null) {
                searchViewModelNoResultsVisibility = searchViewModel.getNoResultsVisibility();
            } else {
                searchViewModelNoResultsVisibility = 0;
            }
            if ((dirtyFlags & 0x804010L) != 0 && searchViewModel != null) {
                searchViewModelExpandedVisibility = searchViewModel.getExpandedVisibility();
            } else {
                searchViewModelExpandedVisibility = 0;
            }
            if ((dirtyFlags & 0xc00010L) != 0 && searchViewModel != null) {
                searchViewModelResultsVisibility = searchViewModel.getResultsVisibility();
            } else {
                searchViewModelResultsVisibility = 0;
            }
            if ((dirtyFlags & 0x802010L) != 0 && searchViewModel != null) {
                searchViewModelTitleText = searchViewModel.getTitleText();
            } else {
                searchViewModelTitleText = null;
            }
            if ((dirtyFlags & 0x801010L) != 0 && searchViewModel != null) {
                searchViewModelIsClearable = searchViewModel.isClearable();
            } else {
                searchViewModelIsClearable = false;
            }
            if ((dirtyFlags & 0x810010L) != 0 && searchViewModel != null) {
                searchViewModelSearchingVisibility = searchViewModel.getSearchingVisibility();
            } else {
                searchViewModelSearchingVisibility = 0;
            }
            if ((dirtyFlags & 0x800410L) != 0 && searchViewModel != null) {
                searchViewModelBackgroundResId = searchViewModel.getBackgroundResId();
            } else {
                searchViewModelBackgroundResId = 0;
            }
            if ((dirtyFlags & 0x800050L) != 0 && searchViewModel != null) {
                searchViewModelFocusChangeListener = searchViewModel.getFocusChangeListener();
            } else {
                searchViewModelFocusChangeListener = null;
            }
            if ((dirtyFlags & 0x840010L) != 0 && searchViewModel != null) {
                searchViewModelStatusText = searchViewModel.getStatusText();
            } else {
                searchViewModelStatusText = null;
            }
            if ((dirtyFlags & 0x800030L) != 0 && searchViewModel != null) {
                searchViewModelHintText = searchViewModel.getHintText();
            } else {
                searchViewModelHintText = null;
            }
            // 0x980010 adds bits 0x80000 and 0x100000 to the usual two; isSearchActive is read
            // whenever either margin could change.
            long marginFlags = dirtyFlags & 0x980010L;
            if (marginFlags != 0) {
                if (searchViewModel != null) {
                    searchViewModelSearchActive = searchViewModel.isSearchActive();
                } else {
                    searchViewModelSearchActive = false;
                }
                if (marginFlags != 0) {
                    if (searchViewModelSearchActive) {
                        // These high bits live only in the local copy and are never stored back;
                        // 0x1000000 tells the code below that the search is inactive, so the
                        // no-results visibility decides the other margin.
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x900010L) != 0) {
                    dirtyFlags |= searchViewModelSearchActive ? 0x8000000L : 0x4000000L;
                }
                // Example: with the search active, toolbarLayout's margin is
                // R.dimen.search_screen, otherwise R.dimen.search_screen_binding_impl_dimen_0d49;
                // when no bit of 0x900010 is dirty it stays 0 and is not applied.
                resultsCarouselMargin = (dirtyFlags & 0x900010L) != 0
                        ? searchViewModelSearchActive ? getRoot().getResources().getDimension(R.dimen.search_screen)
                        : getRoot().getResources().getDimension(R.dimen.search_screen_binding_impl_dimen_0d49) : 0.0F;
            } else {
                resultsCarouselMargin = 0.0F;
                searchViewModelSearchActive = false;
            }
            if ((dirtyFlags & 0xa00010L) != 0 && searchViewModel != null) {
                searchViewModelHintVisibility = searchViewModel.getHintVisibility();
            } else {
                searchViewModelHintVisibility = 0;
            }
            if ((dirtyFlags & 0x800110L) != 0 && searchViewModel != null) {
                searchViewModelDefaultText = searchViewModel.getDefaultText();
            } else {
                searchViewModelDefaultText = null;
            }
            if ((dirtyFlags & 0x808010L) != 0 && searchViewModel != null) {
                searchViewModelSecondaryVisibility = searchViewModel.getSecondaryVisibility();
            } else {
                searchViewModelSecondaryVisibility = 0;
            }
            if ((dirtyFlags & 0x800210L) != 0 && searchViewModel != null) {
                searchViewModelCombinedText = searchViewModel.getCombinedText();
            } else {
                searchViewModelCombinedText = null;
            }
            if ((dirtyFlags & 0x800090L) != 0 && searchViewModel != null) {
                searchViewModelFocused = searchViewModel.isFocused();
            } else {
                searchViewModelFocused = false;
            }
            if ((dirtyFlags & 0x800810L) != 0 && searchViewModel != null) {
                searchViewModelInputText = searchViewModel.getInputText();
            } else {
                searchViewModelInputText = null;
            }
        } else {
            resultsCarouselMargin = 0.0F;
            searchViewModelSearching = false;
            searchViewModelBackgroundResId = 0;
            searchViewModelNoResultsVisibility = 0;
            searchViewModelSearchActive = false;
            searchViewModelExpandedVisibility = 0;
            searchViewModelResultsVisibility = 0;
            searchViewModelTitleText = null;
            searchViewModelIsClearable = false;
            searchViewModelSearchingVisibility = 0;
            searchViewModelFocusChangeListener = null;
            searchViewModelStatusText = null;
            searchViewModelHintText = null;
            searchViewModelHintVisibility = 0;
            searchViewModelDefaultText = null;
            searchViewModelSecondaryVisibility = 0;
            searchViewModelCombinedText = null;
            searchViewModelFocused = false;
            searchViewModelInputText = null;
        }
        // the popular carousel takes the first margin while the search is active or the no-results text is visible
        boolean searchActiveOrNoResultsVisible;
        // The visibility is fetched again because the fetch under 0x880010 may not have run. When
        // only 0x100000 is dirty the local still holds the default 0, which equals View.VISIBLE. A
        // null model keeps the earlier value.
        if ((dirtyFlags & 0x1000000L) != 0) {
            if (searchViewModel != null) {
                searchViewModelNoResultsVisibility = searchViewModel.getNoResultsVisibility();
            }
            searchActiveOrNoResultsVisible = searchViewModelNoResultsVisibility == View.VISIBLE;
        } else {
            searchActiveOrNoResultsVisible = false;
        }
        long popularMarginFlags = dirtyFlags & 0x980010L;
        if (popularMarginFlags != 0) {
            // An active search forces the R.dimen.search_screen margin whatever the no-results
            // visibility.
            if (searchViewModelSearchActive) {
                searchActiveOrNoResultsVisible = true;
            }
            if (popularMarginFlags != 0) {
                dirtyFlags |= searchActiveOrNoResultsVisible ? 0x20000000L : 0x10000000L;
            }
            popularCarouselMargin = searchActiveOrNoResultsVisible ? getRoot().getResources().getDimension(R.dimen.search_screen)
                    : getRoot().getResources().getDimension(R.dimen.search_screen_binding_impl_dimen_0d49);
        }
        if ((dirtyFlags & 0x980010L) != 0) {
            // rootContent takes this margin, while toolbarLayout takes resultsCarouselMargin
            // below; the two differ when the search is inactive but the no-results text is
            // visible.
            com.obratia.bravialounge.viewmodels.SearchBarViewModel.setTopMargin(this.rootContent.getRoot(), popularCarouselMargin);
        }
        if ((dirtyFlags & 0xa00010L) != 0) {
            this.rootContent.getRoot().setVisibility(searchViewModelHintVisibility);
        }
        if ((dirtyFlags & 0x800010L) != 0) {
            // Both children get the search model only when it is replaced or on full invalidation;
            // a property change alone does not reassign it here.
            this.rootContent.setSearchViewModel(searchViewModel);
            this.toolbarLayout.setViewModel(searchViewModel);
        }
        if ((dirtyFlags & 0x800030L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.loadBackgroundImage((ImageView) this.divider, searchViewModelHintText);
        }
        if ((dirtyFlags & 0x800050L) != 0) {
            // The single listener from the model is attached to both searchInput and submitButton.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.searchInput, searchViewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.submitButton, searchViewModelFocusChangeListener);
        }
        if ((dirtyFlags & 0x800090L) != 0) {
            com.obratia.bravialounge.viewmodels.SearchBarViewModel.applyRequestFocus(this.searchInput, searchViewModelFocused);
        }
        if ((dirtyFlags & 0x800110L) != 0) {
            this.searchInput.setHint(searchViewModelDefaultText);
        }
        if ((dirtyFlags & 0x800210L) != 0 && getBuildSdkInt() >= 4) {
            this.searchInput.setContentDescription(searchViewModelCombinedText);
        }
        if ((dirtyFlags & 0x800410L) != 0) {
            this.searchInput.setNextFocusDownId(searchViewModelBackgroundResId);
            this.submitButton.setNextFocusDownId(searchViewModelBackgroundResId);
        }
        if ((dirtyFlags & 0x800810L) != 0) {
            // countText mirrors the same input text. TextViewBindingAdapter.setText leaves a view
            // alone when its text is unchanged, so writing back what searchTextListener just
            // stored does not loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, searchViewModelInputText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, searchViewModelInputText);
        }
        if ((dirtyFlags & 0x800000L) != 0) {
            // The watcher is installed only on a full invalidation; since searchTextListener reads
            // mSearchViewModel at call time, a model set later still receives edits.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchTextListener);
        }
        if ((dirtyFlags & 0x808010L) != 0) {
            this.spacer.setVisibility(searchViewModelSecondaryVisibility);
        }
        if ((dirtyFlags & 0x801010L) != 0) {
            com.obratia.bravialounge.viewmodels.SearchBarViewModel.applyRequestFocus(this.submitButton, searchViewModelIsClearable);
        }
        if ((dirtyFlags & 0x802010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.submitButton, searchViewModelTitleText);
        }
        if ((dirtyFlags & 0x804010L) != 0) {
            this.submitButton.setVisibility(searchViewModelExpandedVisibility);
        }
        if ((dirtyFlags & 0x810010L) != 0) {
            // One visibility value drives four views together.
            this.navigationBar.getRoot().setVisibility(searchViewModelSearchingVisibility);
            this.searchIcon.setVisibility(searchViewModelSearchingVisibility);
            this.countText.setVisibility(searchViewModelSearchingVisibility);
            this.bottomBar.setVisibility(searchViewModelSearchingVisibility);
        }
        // Only bit 0x4 and the full bit touch the item model. Search-model changes never rebind
        // rootContent's variable.
        if ((dirtyFlags & 0x800004L) != 0) {
            this.rootContent.setViewModel(itemViewModel);
        }
        if ((dirtyFlags & 0x820010L) != 0) {
            this.hintText.setFocusable(searchViewModelSearching);
        }
        if ((dirtyFlags & 0x840010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, searchViewModelStatusText);
        }
        if ((dirtyFlags & 0x880010L) != 0) {
            this.hintText.setVisibility(searchViewModelNoResultsVisibility);
        }
        if ((dirtyFlags & 0x900010L) != 0) {
            com.obratia.bravialounge.viewmodels.SearchBarViewModel.setTopMargin(this.toolbarLayout.getRoot(), resultsCarouselMargin);
        }
        if ((dirtyFlags & 0xc00010L) != 0) {
            this.toolbarLayout.getRoot().setVisibility(searchViewModelResultsVisibility);
        }
        // Children bind last, after this pass has handed them new models and margins, and each
        // does work only if its own flags are set.
        executeBindingsOn(navigationBar);
        executeBindingsOn(rootContent);
        executeBindingsOn(toolbarLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
