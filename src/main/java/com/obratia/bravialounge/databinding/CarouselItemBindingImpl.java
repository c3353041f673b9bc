/*
 * Pushes a CheckableItemViewModel's state into one carousel item's views through the Android data
 * binding library. setViewModel observes the model and raises a dirty bit, and onFieldChange turns
 * each later property change into its own bit. executeBindings then snapshots the bits and
 * rewrites only the views they touch. Every read or write of the bits happens inside
 * synchronized(this).
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;

/**
 * Binds a CheckableItemViewModel to one carousel item. checkState drives backgroundImage, mainText
 * fills emptyText, and statusText fills mboundView3.
 */
public class CarouselItemBindingImpl extends ListBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * bg_image and container are found by id into binding slots 4 and 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.bg_image, 4);
    sViewsWithIds.put(R.id.container, 5);
  }
  // views
  @NonNull
  private final TextView mboundView3;

  public CarouselItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 6 slots, indexes 0 to 5, which the private constructor hands
    // out by index.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private CarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves registration slot 0, the slot setViewModel observes the model
    // in.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (RelativeLayout) bindings[5]
        , (RecyclerView) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (TextView) bindings[1]
        );
    // Clears the markers mapBindings matched these views by.
    this.backgroundImage.setTag(null);
    this.contentLayout.setTag(null);
    this.emptyText.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, replacing the all-ones start value; 0x10 is in every mask in
        // executeBindings, so all three views are rewritten.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (859 == variableId) {
      setViewModel((com.obratia.bravialounge.viewmodels.CheckableItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.CheckableItemViewModel ViewModel) {
    // Moves the slot-0 observer to the new model, so the old model's changes stop reaching
    // onChangeViewModel.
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
        return onChangeViewModel((com.obratia.bravialounge.viewmodels.CheckableItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.CheckableItemViewModel ViewModel, int fieldId) {
    // Field id 0 sets 0x1 like a model swap; 686, 491 and 3 set 0x2, 0x4 and 0x8; any other id
    // marks nothing and returns false.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 686) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 491) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 3) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing under the lock means a change arriving mid-pass sets bits for the next
    // pass instead of being wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obratia.bravialounge.LoungeUtils.CheckState viewModelCheckState = null;
    java.lang.String viewModelMainText2 = null;
    java.lang.String viewModelStatusText1 = null;
    com.obratia.bravialounge.viewmodels.CheckableItemViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0x1fL) != 0) {

        // Each mask is one property bit plus 0x1 and 0x10: a change with id 686 sets 0x2, which
        // only 0x13 matches, so just emptyText is rewritten. A null model leaves the locals null
        // for the adapters.
        if ((dirtyFlags & 0x15L) != 0) {
            // read viewModel.checkState
            if (viewModel != null) {
                viewModelCheckState = viewModel.getFocusState4();
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // read viewModel.statusText
            if (viewModel != null) {
                viewModelStatusText1 = viewModel.getSecondaryText();
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // read viewModel.mainText
            if (viewModel != null) {
                viewModelMainText2 = viewModel.getPrimaryText();
            }
        }
    }
    if ((dirtyFlags & 0x15L) != 0) {
        com.obratia.bravialounge.viewmodels.BindingAdapters.applyCheckState(this.backgroundImage, viewModelCheckState);
    }
    if ((dirtyFlags & 0x13L) != 0) {
        TextViewBindingAdapter.setText(this.emptyText, viewModelMainText2);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        TextViewBindingAdapter.setText(this.mboundView3, viewModelStatusText1);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.mainText
      flag 2 (0x4L): viewModel.checkState
      flag 3 (0x8L): viewModel.statusText
      flag 4 (0x10L): null
    flag mapping end*/
}
