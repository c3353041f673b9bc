/*
 * Binds the port variant of the studio access layout, which maps only the root container and the
 * recycler view, to the studio access view model. Only the recycler view's top margin is bound.
 * The setter and the change callback set dirty bits under the lock, and executeBindings reads the
 * margin getter and applies it whenever a relevant bit is set. The top-details view model is
 * accepted and stored but feeds no view in this variant.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.StudioAccessFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public class FragmentStudioAccessBindingPortImpl extends FragmentStudioAccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No includes and no id-only views, so mapBindings fills two slots.
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FragmentStudioAccessBindingPortImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FragmentStudioAccessBindingPortImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Only slot 0, the root container, and slot 1, the recycler view, exist. Every other base
    // field is null here, so code using the base type must null-check them.
    super(bindingComponent, root, 3
        , (View) null
        , (View) null
        , (View) null
        , (RelativeLayout) bindings[0]
        , (androidx.leanback.widget.VerticalGridView) null
        , (androidx.recyclerview.widget.RecyclerView) bindings[1]
        , (TopDetailsLayoutBinding) null
        , (RelativeLayout) null
        );
    // Clears the mapping tags on the two bound views.
    this.studioAccessContainer.setTag(null);
    this.studioAccessRecyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is part of mask 0x1a, so this forces the margin to be reapplied. There is no included
      // binding to invalidate here.
      mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Same ids as the other variant, so callers can set variables without knowing which layout was
    // inflated.
    if (248 == variableId) {
      setTopDetailsViewModel((TopDetailsViewModel) variable);
    }
    else if (com.obratia.bravialounge.BR.viewModel == variableId) {
      setViewModel((StudioAccessFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setTopDetailsViewModel(@Nullable TopDetailsViewModel topDetailsViewModel) {
    // Only stores the value for getTopDetailsViewModel. It sets no observation, dirty bit or
    // rebind request, and executeBindings never reads it.
    this.mTopDetailsViewModel = topDetailsViewModel;
  }

  @Override
  public void setViewModel(@Nullable StudioAccessFragmentViewModel viewModel) {
    // Slot 1 here, not slot 2 as in the other variant. onFieldChange case 1 handles its
    // notifications.
    updateRegistration(1, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(110);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots here: 0 is the top-details view model, 1 the studio view model and 2 the included
    // binding.
    switch (localFieldId) {
      case 0 :
        return onChangeTopDetailsViewModel((TopDetailsViewModel) object, fieldId);
      case 1 :
        return onChangeViewModel((StudioAccessFragmentViewModel) object, fieldId);
      case 2 :
        return onChangeStudioAccessTopVamDetails((TopDetailsLayoutBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeStudioAccessTopVamDetails(TopDetailsLayoutBinding StudioAccessTopVamDetails,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(StudioAccessFragmentViewModel ViewModel, int fieldId) {
    // Field id 0 and a margin change lead to the same single view update, because both bits fall
    // in mask 0x1a.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    } else if (fieldId == 28) {
      // studioAccessVerticalGridViewMarginTop
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTopDetailsViewModel(TopDetailsViewModel TopDetailsViewModel,
      int fieldId) {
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
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and clear under the lock, so changes that arrive during the pass set bits for the
      // next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    StudioAccessFragmentViewModel viewModel = mViewModel;
    // Stays 0 when the view model is null, so the margin value passed is then 0.
    int viewModelStudioAccessVerticalGridViewMarginTop = 0;

    // 0x1a is 0x2 for a new view model, 0x8 for a margin change and 0x10 for a full pass. For
    // example, a margin change sets 0x8, and 0x8 & 0x1a is 0x8, so the getter is read.
    if ((dirtyFlags & 0x1aL) != 0) {
        if (viewModel != null) {
            // read viewModel.studioAccessVerticalGridViewMarginTop
            viewModelStudioAccessVerticalGridViewMarginTop = viewModel.getStudioAccessVerticalGridViewMarginTop();
        }
    }
    // Same mask as the read, so the margin is applied exactly when it was recomputed, including 0
    // for a null view model.
    if ((dirtyFlags & 0x1aL) != 0) {
        com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.studioAccessRecyclerView, viewModelStudioAccessVerticalGridViewMarginTop);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): topDetailsViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): studioAccessTopVamDetails
        flag 3 (0x8L): viewModel.studioAccessVerticalGridViewMarginTop
        flag 4 (0x10L): null
    flag mapping end*/
}
