/*
 * Binds the full studio access layout, which has seven mapped views including an included
 * top-details layout, to a studio access view model and a top-details view model. Setters and
 * change callbacks record dirty bits under the lock and request a rebind. executeBindings clears
 * the bits, calls only the affected getters, and updates the visibility of the background and
 * gradient views and the details container, the recycler view's top margin, and the included
 * binding's view model. The included binding is invalidated, given the lifecycle owner, and
 * executed at the end of each pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.StudioAccessFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public class FragmentStudioAccessBindingImpl extends FragmentStudioAccessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven slots. Slot 4, the details container, holds the top_details_layout include, and that
    // include's binding lands in slot 6.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(4, 
            new String[] {"top_details_layout"},
            new int[] {6},
            new int[] {R.layout.top_details_layout});
    // No view is mapped by id alone.
    sViewsWithIds = null;
  }

  public FragmentStudioAccessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentStudioAccessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots map to base fields by position: 3 is the default gradient, 1 the background, 2 the
    // background gradient, 0 the root container, 5 the recycler view, 6 the included binding and 4
    // the details container. The grid view is null because this variant has none.
    super(bindingComponent, root, 3
        , (View) bindings[3]
        , (View) bindings[1]
        , (View) bindings[2]
        , (RelativeLayout) bindings[0]
        , (androidx.leanback.widget.VerticalGridView) null
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (TopDetailsLayoutBinding) bindings[6]
        , (RelativeLayout) bindings[4]
        );
    // Clears the tags left on bound views for mapping before the root is tagged with this binding.
    this.defaultBackgroundGradient.setTag(null);
    this.studioAccessBackground.setTag(null);
    this.studioAccessBackgroundGradient.setTag(null);
    this.studioAccessContainer.setTag(null);
    this.studioAccessRecyclerView.setTag(null);
    this.studioAccessTopVamDetailsContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x80 is part of every mask in executeBindings, so this forces every view update.
      mDirtyFlags = 0x80L;
    }
    // Invalidated too, since each pass ends by executing the included binding.
    studioAccessTopVamDetails.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (studioAccessTopVamDetails.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 248 routes to setTopDetailsViewModel and BR.viewModel routes to setViewModel. Other ids
    // return false.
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
    // Observed slot 1, which onFieldChange case 1 handles.
    updateRegistration(1, topDetailsViewModel);
    this.mTopDetailsViewModel = topDetailsViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(248);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable StudioAccessFragmentViewModel viewModel) {
    // Slot 2. Bit 0x4 is part of every read mask, so a new view model rereads all four getters.
    updateRegistration(2, viewModel);
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(110);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding observes lifecycle-aware data with the same owner.
    studioAccessTopVamDetails.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The slots here differ from the port variant: 0 is the included binding, 1 the top-details
    // view model and 2 the studio view model.
    switch (localFieldId) {
      case 0 :
        return onChangeStudioAccessTopVamDetails((TopDetailsLayoutBinding) object, fieldId);
      case 1 :
        return onChangeTopDetailsViewModel((TopDetailsViewModel) object, fieldId);
      case 2 :
        return onChangeViewModel((StudioAccessFragmentViewModel) object, fieldId);
    }
    return false;
  }

  private boolean onChangeStudioAccessTopVamDetails(TopDetailsLayoutBinding StudioAccessTopVamDetails,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeTopDetailsViewModel(TopDetailsViewModel TopDetailsViewModel,
      int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModel(StudioAccessFragmentViewModel ViewModel, int fieldId) {
    // Field id 0 means the whole view model changed and is handled like a new object. Each named
    // property below sets only its own bit.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    } else if (fieldId == 208) {
      // studioAccessBackgroundVisible
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    } else if (fieldId == 303) {
      // defaultBackgroundGradientVisible
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    } else if (fieldId == 196) {
      // studioTopDetailsVisible
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    } else if (fieldId == 28) {
      // studioAccessVerticalGridViewMarginTop
      synchronized(this) {
        // For example, a margin change sets 0x40. In executeBindings, 0x40 & 0xfc and 0x40 & 0xc4
        // are non-zero, while 0x8c, 0x94 and 0xa4 miss, so only the recycler view's margin is
        // rewritten.
        mDirtyFlags |= 0x40L;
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
    TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
    StudioAccessFragmentViewModel viewModel = mViewModel;
    // Zero defaults are used when the view model is null: visibility 0 is View.VISIBLE, and the
    // margin value passed is 0.
    int viewModelStudioAccessBackgroundVisible = 0;
    int viewModelStudioAccessVerticalGridViewMarginTop = 0;
    int viewModelDefaultBackgroundGradientVisible = 0;
    int viewModelStudioTopDetailsVisible = 0;

    // 0xfc covers bits 0x4 to 0x80, that is, the view model, its four properties and the full-pass
    // bit. A pass triggered only by 0x1 or 0x2 calls no getter.
    if ((dirtyFlags & 0xfcL) != 0) {
        if (viewModel != null) {
            // Each read mask is the property bit plus 0x4 and 0x80. For example, 0x8c is for
            // background visibility.
            if ((dirtyFlags & 0x8cL) != 0) {
                // read viewModel.studioAccessBackgroundVisible
                viewModelStudioAccessBackgroundVisible = viewModel.getStudioAccessBackgroundVisible();
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.studioAccessVerticalGridViewMarginTop
                viewModelStudioAccessVerticalGridViewMarginTop = viewModel.getStudioAccessVerticalGridViewMarginTop();
            }
            if ((dirtyFlags & 0x94L) != 0) {
                // read viewModel.defaultBackgroundGradientVisible
                viewModelDefaultBackgroundGradientVisible = viewModel.getDefaultBackgroundGradientVisible();
            }
            if ((dirtyFlags & 0xa4L) != 0) {
                // read viewModel.studioTopDetailsVisible
                viewModelStudioTopDetailsVisible = viewModel.getStudioTopDetailsVisible();
            }
        }
    }
    if ((dirtyFlags & 0x94L) != 0) {
        this.defaultBackgroundGradient.setVisibility(viewModelDefaultBackgroundGradientVisible);
    }
    if ((dirtyFlags & 0x8cL) != 0) {
        this.studioAccessBackground.setVisibility(viewModelStudioAccessBackgroundVisible);
        // The background and its gradient share one visibility value.
        this.studioAccessBackgroundGradient.setVisibility(viewModelStudioAccessBackgroundVisible);
    }
    if ((dirtyFlags & 0xc4L) != 0) {
        // The margin goes through a static method of SearchFragmentViewModel, which is given the
        // recycler view and the value read above.
        com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.studioAccessRecyclerView, viewModelStudioAccessVerticalGridViewMarginTop);
    }
    // Mask 0x82: only a new top-details view model or a full pass reaches the included binding.
    if ((dirtyFlags & 0x82L) != 0) {
        this.studioAccessTopVamDetails.setViewModel(topDetailsViewModel);
    }
    if ((dirtyFlags & 0xa4L) != 0) {
        this.studioAccessTopVamDetailsContainer.setVisibility(viewModelStudioTopDetailsVisible);
    }
    // Runs the included binding's pending work after its view model was set above.
    executeBindingsOn(studioAccessTopVamDetails);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): studioAccessTopVamDetails
        flag 1 (0x2L): topDetailsViewModel
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): viewModel.studioAccessBackgroundVisible
        flag 4 (0x10L): viewModel.defaultBackgroundGradientVisible
        flag 5 (0x20L): viewModel.studioTopDetailsVisible
        flag 6 (0x40L): viewModel.studioAccessVerticalGridViewMarginTop
        flag 7 (0x80L): null
    flag mapping end*/
}
