/*
 * Sizes the root RelativeLayout of content_to_redeem_blank_item from the view model's
 * pageTitleFocused flag: collapsed height when focused, expanded height when not. The model is
 * observed at local field 0, and both its changes and setViewModel set dirty bits and request a
 * rebind. executeBindings then rereads the flag, resolves the matching dimension and hands it to
 * HomeItemViewModel.setLayoutHeight.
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
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

public class ContentToRedeemBlankItemBindingImpl extends ContentToRedeemBlankItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // No view is looked up by id, because the root is the only view bound, matching the count of 1
    // passed to mapBindings.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Every bit is set initially, and the constructor's invalidateAll replaces this with 0x4.
   */
  private long mDirtyFlags = -1L;

  public ContentToRedeemBlankItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ContentToRedeemBlankItemBindingImpl(DataBindingComponent bindingComponent, View _root,
      Object[] bindings) {
    // One local field, slot 0, is reserved for observing the PageItemViewModel.
    super(bindingComponent, _root, 1
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(_root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.viewModel: viewModel variable id
    if (com.obratia.bravialounge.BR.viewModel == variableId) {
      setViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable PageItemViewModel ViewModel) {
    // Registers the new model at slot 0 so its change notifications reach onFieldChange, then
    // marks bit 0x1 and schedules a rebind.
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
        return onChangeViewModel((com.obratia.bravialounge.viewmodels.PageItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Reacts only to a whole-object change (0) or to pageTitleFocused (291). Any other property of
   * the model returns false and leaves the layout untouched.
   */
  private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PageItemViewModel ViewModel, int fieldId) {
    // 0: all properties changed
    if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    // 291: pageTitleFocused
    else if (fieldId == 291) {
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
    // The flags are read and zeroed together under the lock, so a notification arriving mid-bind
    // sets bits for a later pass rather than being cleared unseen.
    synchronized(this) {
        __mDirtyFlags = mDirtyFlags;
        mDirtyFlags = 0L;
    }
        // localize variables for thread safety
        boolean viewModelPageTitleFocused = false;
        float viewModelLayoutHeightViewMod0ViewModelViewModelLayoutH = 0.0f;
        com.obratia.bravialounge.viewmodels.PageItemViewModel viewModel = mViewModel;

        // Any of bits 0x1, 0x2 or 0x4 recomputes the height. With a null view model the flag stays
        // false, so the expanded dimension is used.
        if ((__mDirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                    // read ViewModel.pageTitleFocused
                    viewModelPageTitleFocused = viewModel.getPageTitleFocused();
                }
                if((__mDirtyFlags & 0x7L) != 0) {
                    if(viewModelPageTitleFocused) {
                            __mDirtyFlags |= 0x10L;
                    }
                    else {
                            __mDirtyFlags |= 0x8L;
                    }
                }

                    // read ViewModel.pageTitleFocused ? @dimen/content_to_redeem_blank_collapsed : @dimen/content_to_redeem_blank_expanded
                    viewModelLayoutHeightViewMod0ViewModelViewModelLayoutH = ((viewModelPageTitleFocused) ? (mboundView0.getResources().getDimension(R.dimen.content_to_redeem_blank_collapsed)) : (mboundView0.getResources().getDimension(R.dimen.content_to_redeem_blank_expanded)));
        }
        if ((__mDirtyFlags & 0x7L) != 0) {
            // getDimension yields a pixel value as a float, which is passed unchanged as the
            // root's height.
            com.obratia.bravialounge.viewmodels.HomeItemViewModel.setLayoutHeight(this.mboundView0, viewModelLayoutHeightViewMod0ViewModelViewModelLayoutH);
        }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.pageTitleFocused
      flag 2 (0x4L): invalidate all
      flag 3 (0x8L): ViewModel.pageTitleFocused is false
      flag 4 (0x10L): ViewModel.pageTitleFocused is true
    flag mapping end*/
}
