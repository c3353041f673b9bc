/*
 * Binds the coming_carousel layout to a ComingSoonFragmentViewModel, keeping the title TextView
 * equal to the model's carousel title. setViewModel and change notifications from the observed
 * model only record dirty bits and ask for a rebind. executeBindings then consumes those bits and
 * pushes the title text whenever any bit is set.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel;

public class ComingCarouselBindingImpl extends ComingCarouselBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // The RecyclerView is the only view resolved by id, into bindings[2]; mapBindings is told that
    // three views exist in total.
    sViewsWithIds.put(R.id.recycler_view, 2);
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Every bit is set at first, until invalidateAll in the constructor narrows the value to 0x4.
   */
  private long mDirtyFlags = -1L;

  public ComingCarouselBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ComingCarouselBindingImpl(DataBindingComponent bindingComponent, View _root,
      Object[] bindings) {
    super(bindingComponent, _root, 1
        , (android.widget.TextView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[2]
        );
    this.carouselTitle.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    // Marks everything dirty and requests the first rebind, so the title is written even if no
    // model is ever set, in which case it gets null text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * True while any dirty bit is set, that is, until executeBindings has consumed them.
   */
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
    // BR.viewModel: viewModel variable id
    if (com.obratia.bravialounge.BR.viewModel == variableId) {
      setViewModel((com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ComingSoonFragmentViewModel ViewModel) {
    // Slot 0 now observes the new model, and bit 0x1 together with requestRebind makes the next
    // pass reread the title.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(110);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeViewModel((com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Only a whole-object change (id 0) or property 128 counts, and both return true so a rebind
   * follows. Other ids return false and are dropped.
   */
  private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel ViewModel, int fieldId) {
    // 0: all properties changed
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    else if (fieldId == 128) {
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
        return false;
  }

  @Override
  protected void executeBindings() {
    long __mDirtyFlags = 0;
    // The snapshot and reset happen under the same lock the setters use, so a change racing with
    // this pass is kept for the next one.
    synchronized(this) {
        __mDirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
        // localize variables for thread safety
        java.lang.String viewModelCarouselTitle = null;
        com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel viewModel = mViewModel;

        // Masking with 0x7 means bits 0x1, 0x2 and 0x4 all lead to the same single update of the
        // title.
        if ((__mDirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.carouselTitle
                    viewModelCarouselTitle = viewModel.getCarouselTitle();
                }
        }
        if ((__mDirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselTitle, viewModelCarouselTitle);
        }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel property 128
      flag 2 (0x4L): invalidate all
    flag mapping end*/
}
