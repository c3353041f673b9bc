/*
 * Links an AutoScrollPageViewModel to a RelativeLayout root, so that the model's primaryId and
 * secondaryId become the root's next-focus-down and next-focus-left targets. Setters and property
 * listeners OR bits into mDirtyFlags under the object lock and request a rebind. executeBindings
 * then takes the bits and calls only the adapters whose inputs changed. Bit 0x1 is the model or
 * placeholderState, 0x2 secondaryId, 0x4 primaryId and 0x8 full invalidation.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.views.CustomDurationViewPager;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.AutoScrollPageViewModel;

public class PageListViewPagerBinding extends PageViewPagerBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // These are slot numbers for mapBindings. The view with id indicator_ji goes to slot 1 and is
    // handed on as the pager; gradient_layout_ji goes to slot 2 and is handed on as the container.
    sViewsWithIds.put(R.id.indicator_ji, 1);
    sViewsWithIds.put(R.id.gradient_layout_ji, 2);
  }

  @NonNull
  private final RelativeLayout root;

  private long mDirtyFlags = -1L;

  public PageListViewPagerBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private PageListViewPagerBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1,
        (LinearLayout) bindings[2],
        (CustomDurationViewPager) bindings[1]
        );
    this.root = (RelativeLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // 0x8 alone falls inside both the 0xb and 0xd masks, so a full invalidation reapplies
          // both focus targets.
          mDirtyFlags = 0x8L;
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
    if (PageResourceIds.viewModel == variableId) {
      setViewModel((AutoScrollPageViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AutoScrollPageViewModel viewModel) {
    // Local field 0 carries the model's property listener, which is why onFieldChange only handles
    // case 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PageResourceIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((AutoScrollPageViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(AutoScrollPageViewModel ViewModel, int fieldId) {
    if (fieldId == PageResourceIds.placeholderState) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == PageResourceIds.primaryId) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == PageResourceIds.secondaryId) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelPrimaryId = 0;
    int viewModelSecondaryId = 0;
    AutoScrollPageViewModel viewModel = this.viewModel;

    // Each id is read only when its own mask matches and a model exists; otherwise it stays 0. A
    // secondaryId change (0x2) matches 0xb but not 0xd, so only the left target is re-read and
    // set, and the leftover 0 for primaryId is never applied.
    if ((dirtyFlags & 0xfL) != 0) {



          // read viewModel != null ? viewModel.getPrimaryId() : 0
          viewModelPrimaryId = (((dirtyFlags & 0xdL) != 0 && viewModel != null) ? (viewModel.getPrimaryId()) : (0));
          // read viewModel.getSecondaryId()
          if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
            viewModelSecondaryId = viewModel.getSecondaryId();
          }
    }
    // batch finished
    if ((dirtyFlags & 0xbL) != 0) {
      // api target 1

      ViewBindingAdapters.bindNextFocusLeftId(this.root, viewModelSecondaryId);
    }
    // Runs for the model, primaryId or full invalidation; with no model, the down target is set
    // from 0.
    if ((dirtyFlags & 0xdL) != 0) {
      // api target 1

      ViewBindingAdapters.bindNextFocusDownId(this.root, viewModelPrimaryId);
    }
  }

}
