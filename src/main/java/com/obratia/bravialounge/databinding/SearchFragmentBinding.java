/*
 * Binds a SearchBarViewModel to the search screen's input field, submit button, texts and result
 * list, and to an included carousel layout held as navigationBar. The model is observed in
 * registration slot 4, and each of its property changes sets one dirty bit in
 * onChangeSearchViewModel. executeBindings rewrites only the views whose masks those bits hit.
 * Binding also runs the other way: a text watcher on searchInput writes each edit back through
 * setInputText. This binding also invalidates the included binding, checks it for pending work,
 * passes it the same model and lifecycle owner, and executes it.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.views.CustomEditText;

public class SearchFragmentBinding extends SearchBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The size 8 matches the bound view count. The include inside root index 0 takes binding index
    // 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, 
        new String[] {"search_search_results_carousel"}, 
        new int[] {6}, 
        new int[] {R.layout.search_search_results_carousel});
    // With no id table, mapBindings fills the slots from binding markers and the include alone.
    sViewsWithIds = null;
  }

  // Pushes the edited search text back into the view model
  private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
        java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
        // Reads mSearchViewModel at each edit rather than capturing it, so the watcher follows
        // later setSearchViewModel calls without being reattached; with no model the edit is
        // dropped.
        com.obratia.bravialounge.viewmodels.SearchBarViewModel searchViewModel = mSearchViewModel;
        boolean searchViewModelJavaLangObjectNull = false;

        searchViewModelJavaLangObjectNull = (searchViewModel) != (null);
        if (searchViewModelJavaLangObjectNull) {

            searchViewModel.setInputText(((java.lang.String) (callbackArg_0)));
        }
    }
  };

  public SearchFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 8 slots, indexes 0 to 7, with index 6 taken by the included layout as sIncludes sets up.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private SearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 5 gives registration slots 0 to 4, the numbers onFieldChange routes by.
    super(bindingComponent, root, 5
        , null
        , (TextView) bindings[4]
        , (View) bindings[0]
        , null
        , (CustomEditText) bindings[2]
        , (LinearLayout) bindings[1]
        , null
        , null
        , (Button) bindings[3]
        , null
        , null
        , null
        , null
        , null
        , null
        , (TextView) bindings[7]
        , (RecyclerView) bindings[5]
        , (SearchSearchResultsCarouselBinding) bindings[6]
        , null
        );
    // Clears the markers mapBindings matched these views by.
    this.secondaryText.setTag(null);
    this.divider.setTag(null);
    this.searchInput.setTag(null);
    this.searchInputContainer.setTag(null);
    this.submitButton.setTag(null);
    this.hintText.setTag(null);
    this.resultList.setTag(null);
    // Links the included binding to this one so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.navigationBar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x4000, which every write mask in executeBindings includes, so the next pass
        // rewrites all views and attaches the text watcher. The included binding is invalidated
        // too, since this binding runs its bindings.
        mDirtyFlags = 0x4000L;
    }
    navigationBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Work pending only in the included binding still counts, since executeBindings runs it.
    if (navigationBar.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 195 selects itemViewModel and id BR.searchViewModel selects searchViewModel. Any other id returns false.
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
    // Only stores the value: no registration, dirty bit or rebind follows, and executeBindings
    // never reads it.
    this.mItemViewModel = ItemViewModel;
  }

  @Override
  public void setSearchViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchBarViewModel SearchViewModel) {
    // Slot 4 observes the new model and drops the observer on any earlier one. Bit 0x10 is in
    // every mask but the text watcher's, so a swap rewrites all views and forwards the model to
    // navigationBar again.
    updateRegistration(4, SearchViewModel);
    this.mSearchViewModel = SearchViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(859);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 4 is the one setSearchViewModel registers; slots 0 to 3 each mark one bit on field id
    // 0. Unknown slots return false.
    switch (localFieldId) {
      case 0 :
        return onChangeItemViewModel((com.obratia.bravialounge.databinding.ListItemBinding) object, fieldId);
      case 1 :
        return onChangeItemViewModelSearchState((com.obratia.bravialounge.viewmodels.VideoDetailViewModel) object, fieldId);
      case 2 :
        return onChangeItemViewModelNavigationBar((com.obratia.bravialounge.databinding.RowListBinding) object, fieldId);
      case 3 :
        return onChangeItemViewModelResultList((com.obratia.bravialounge.databinding.SearchSearchResultsCarouselBinding) object, fieldId);
      case 4 :
        return onChangeSearchViewModel((com.obratia.bravialounge.viewmodels.SearchBarViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItemViewModel(com.obratia.bravialounge.databinding.ListItemBinding ItemViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemViewModelSearchState(com.obratia.bravialounge.viewmodels.VideoDetailViewModel ItemViewModelSearchState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemViewModelNavigationBar(com.obratia.bravialounge.databinding.RowListBinding ItemViewModelNavigationBar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemViewModelResultList(com.obratia.bravialounge.databinding.SearchSearchResultsCarouselBinding ItemViewModelResultList, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSearchViewModel(com.obratia.bravialounge.viewmodels.SearchBarViewModel SearchViewModel, int fieldId) {
    // Maps each field id to one bit. For example 665 sets 0x20, which only the 0x4030 mask
    // matches, so just the border state of searchInputContainer is reapplied. Field id 0 sets 0x10
    // like a model swap.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 665) {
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
    else if (fieldId == 669) {
      synchronized(this) {
          mDirtyFlags |= 0x100L;
      }
      return true;
    }
    else if (fieldId == 270) {
      synchronized(this) {
          mDirtyFlags |= 0x200L;
      }
      return true;
    }
    else if (fieldId == 271) {
      synchronized(this) {
          mDirtyFlags |= 0x400L;
      }
      return true;
    }
    else if (fieldId == 567) {
      synchronized(this) {
          mDirtyFlags |= 0x800L;
      }
      return true;
    }
    else if (fieldId == 554) {
      synchronized(this) {
          mDirtyFlags |= 0x1000L;
      }
      return true;
    }
    else if (fieldId == 678) {
      synchronized(this) {
          mDirtyFlags |= 0x2000L;
      }
      return true;
    }
    else if (fieldId == com.obratia.bravialounge.BR.searchNoMatchesText || fieldId == 452) {
      synchronized(this) {
          mDirtyFlags |= 0x8000L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change arriving mid-pass sets bits for the next
    // pass rather than being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int searchViewModelHintVisibility = 0;
    int searchViewModelExpandedVisibility = 0;
    android.view.View.OnFocusChangeListener searchViewModelFocusChangeListener = null;
    java.lang.String searchViewModelSecondaryText = null;
    java.lang.String searchViewModelTitleText = null;
    java.lang.String searchViewModelInputText = null;
    com.obratia.bravialounge.LoungeUtils.FocusState searchViewModelFocusState2 = null;
    boolean searchViewModelIsClearable = false;
    boolean searchViewModelIsFocused = false;
    com.obratia.bravialounge.viewmodels.SearchBarViewModel searchViewModel = mSearchViewModel;

    // 0x7ff0 covers bits 4 to 14; the 0x8000 pair is read inline further down instead. With a null
    // model every local keeps its default of null, false or 0.
    if ((dirtyFlags & 0x7ff0L) != 0) {

        // Each read mask is a property bit plus 0x10 (model swapped) and 0x4000 (full
        // invalidation), and equals the mask of the write that uses the value.
        if ((dirtyFlags & 0x5010L) != 0) {
            // read searchViewModel.hintVisibility
            if (searchViewModel != null) {
                searchViewModelHintVisibility = searchViewModel.getHintVisibility();
            }
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            // read searchViewModel.expandedVisibility
            if (searchViewModel != null) {
                searchViewModelExpandedVisibility = searchViewModel.getExpandedVisibility();
            }
        }
        if ((dirtyFlags & 0x4050L) != 0) {
            // read searchViewModel.focusChangeListener
            if (searchViewModel != null) {
                searchViewModelFocusChangeListener = searchViewModel.getFocusChangeListener();
            }
        }
        if ((dirtyFlags & 0x4810L) != 0) {
            // read searchViewModel.secondaryText
            if (searchViewModel != null) {
                searchViewModelSecondaryText = searchViewModel.getSecondaryText();
            }
        }
        if ((dirtyFlags & 0x4410L) != 0) {
            // read searchViewModel.titleText
            if (searchViewModel != null) {
                searchViewModelTitleText = searchViewModel.getTitleText();
            }
        }
        if ((dirtyFlags & 0x4110L) != 0) {
            // read searchViewModel.inputText
            if (searchViewModel != null) {
                searchViewModelInputText = searchViewModel.getInputText();
            }
        }
        if ((dirtyFlags & 0x4030L) != 0) {
            // read searchViewModel.focusState2
            if (searchViewModel != null) {
                searchViewModelFocusState2 = searchViewModel.getFocusState2();
            }
        }
        if ((dirtyFlags & 0x4210L) != 0) {
            // read searchViewModel.clearable
            if (searchViewModel != null) {
                searchViewModelIsClearable = searchViewModel.isClearable();
            }
        }
        if ((dirtyFlags & 0x4090L) != 0) {
            // read searchViewModel.focused
            if (searchViewModel != null) {
                searchViewModelIsFocused = searchViewModel.isFocused();
            }
        }
    }
    if ((dirtyFlags & 0x4810L) != 0) {
        TextViewBindingAdapter.setText(this.secondaryText, searchViewModelSecondaryText);
    }
    if ((dirtyFlags & 0x4050L) != 0) {
        // The same focus listener is installed on both the input and the submit button.
        com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.searchInput, searchViewModelFocusChangeListener);
        com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.submitButton, searchViewModelFocusChangeListener);
    }
    if ((dirtyFlags & 0x4090L) != 0) {
        com.obratia.bravialounge.viewmodels.SearchBarViewModel.applyRequestFocus(this.searchInput, searchViewModelIsFocused);
    }
    if ((dirtyFlags & 0x4110L) != 0) {
        // TextViewBindingAdapter.setText leaves the view alone when its contents already match, so
        // text that came from the watcher is not written back over itself.
        TextViewBindingAdapter.setText(this.searchInput, searchViewModelInputText);
    }
    if ((dirtyFlags & 0x4000L) != 0) {
        // Attached only on full invalidation: the listener reads mSearchViewModel on each change,
        // so swapping the model needs no new watcher.
        TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, searchInputandroidTextAttrChanged);
    }
    if ((dirtyFlags & 0x4030L) != 0) {
        com.obratia.bravialounge.viewmodels.SearchBarViewModel.applyBorderState(this.searchInputContainer, searchViewModelFocusState2);
    }
    if ((dirtyFlags & 0x4210L) != 0) {
        com.obratia.bravialounge.viewmodels.SearchBarViewModel.applyRequestFocus(this.submitButton, searchViewModelIsClearable);
    }
    if ((dirtyFlags & 0x4410L) != 0) {
        TextViewBindingAdapter.setText(this.submitButton, searchViewModelTitleText);
    }
    if ((dirtyFlags & 0x5010L) != 0) {
        // resultList follows hintVisibility, while the included layout's root below follows
        // expandedVisibility.
        this.resultList.setVisibility(searchViewModelHintVisibility);
    }
    if ((dirtyFlags & 0x6010L) != 0) {
        this.navigationBar.getRoot().setVisibility(searchViewModelExpandedVisibility);
    }
    if ((dirtyFlags & 0xc010L) != 0) {
        // The no-results line: the status text, shown while no search runs after one found nothing.
        TextViewBindingAdapter.setText(this.hintText, searchViewModel != null ? searchViewModel.getStatusText() : null);
        // With no model the visibility falls back to 0, which is View.VISIBLE, while the text is
        // set to null.
        this.hintText.setVisibility(searchViewModel != null ? searchViewModel.getNoResultsVisibility() : 0);
    }
    if ((dirtyFlags & 0x4010L) != 0) {
        // Passes this binding's model on to the included layout under BR.searchViewModel.
        this.navigationBar.setVariable(com.obratia.bravialounge.BR.searchViewModel, searchViewModel);
    }
    // Runs the included binding's pending work in this same pass, after its variable has been set
    // above.
    ViewDataBinding.executeBindingsOn(navigationBar);
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same owner.
    navigationBar.setLifecycleOwner(lifecycleOwner);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): itemViewModel
      flag 1 (0x2L): itemViewModelSearchState
      flag 2 (0x4L): itemViewModelNavigationBar
      flag 3 (0x8L): itemViewModelResultList
      flag 4 (0x10L): searchViewModel
      flag 5 (0x20L): searchViewModel.focusState2
      flag 6 (0x40L): searchViewModel.focusChangeListener
      flag 7 (0x80L): searchViewModel.focused
      flag 8 (0x100L): searchViewModel.inputText
      flag 9 (0x200L): searchViewModel.clearable
      flag 10 (0x400L): searchViewModel.titleText
      flag 11 (0x800L): searchViewModel.secondaryText
      flag 12 (0x1000L): searchViewModel.hintVisibility
      flag 13 (0x2000L): searchViewModel.expandedVisibility
      flag 14 (0x4000L): null
      flag 15 (0x8000L): searchViewModel.statusText, searchViewModel.noResultsVisibility
    flag mapping end*/
}
