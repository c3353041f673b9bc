/*
 * Concrete binding for the serview_preview_carousel layout. It looks up its views by id and keeps
 * a ServicePreviewPageItemViewModel without binding any of its values. setViewModel only stores
 * the model, executeBindings only clears mDirtyFlags, and onViewModelChange marks a bit for an
 * all-properties notification.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.ServicePreviewPageItemViewModel;

public class PageListItemBindingImpl extends PageListItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each view id to the slot index that mapBindings fills; slot 0 is left for the root,
    // which gives the four slots requested below.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.subtitle, 1);
    sViewsWithIds.put(R.id.title, 2);
    sViewsWithIds.put(R.id.list, 3);
  }

  private long mDirtyFlags = -1L;
  @NonNull
  private final ConstraintLayout rootLayout;

  public PageListItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PageListItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        ,(RecyclerView) bindings[3] //list
        ,(TextView) bindings[2] //title
        ,(TextView) bindings[1] //subtitle
        );
    // Only the root's tag is cleared; the id-mapped views are found by id rather than by tag.
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 marks a full invalidation, so hasPendingBindings reports true until executeBindings
        // runs.
        mDirtyFlags = 0x2L;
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
      if (PageResourceIds.viewModel == variableId) {
        setViewModel((ServicePreviewPageItemViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ServicePreviewPageItemViewModel ViewModel) {
    // Nothing is registered and no rebind is requested, so the views do not change when a model is
    // set.
    this.mViewModel = ViewModel;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChange((ServicePreviewPageItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Any property id other than _all returns false, so only an all-properties change marks the
   * binding dirty.
   */
  private boolean onViewModelChange(ServicePreviewPageItemViewModel ViewModel, int fieldId) {
    if (fieldId == PageResourceIds._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
