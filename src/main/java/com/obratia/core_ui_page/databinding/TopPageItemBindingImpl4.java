/*
 * Binds one text view of a top page item layout to a TopPageItemViewModel's subtitle. setViewModel
 * registers the model as observed field 0, stores it in mItem and requests a rebind.
 * onViewModelChange marks a bit when the model reports an all-properties or subtitle10 change.
 * executeBindings then writes getSubtitle into labelText. Every dirty bit leads to the same single
 * update, so the bits only decide whether a pass is needed.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.BaseTopPageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.TopPageItemViewModel;

public class TopPageItemBindingImpl4 extends NewPageItemTopBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  private long mDirtyFlags = -1L;

  public TopPageItemBindingImpl4(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Two slots: 0 for the root layout and 1 for the only other bound view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TopPageItemBindingImpl4(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Seven of the base class's view arguments are null here; only bindings[1] is passed on.
    super(bindingComponent, root, 1
        ,null // container
        ,null // image
        ,null // errorStub
        ,null // subtitle2
        ,(TextView) bindings[1] //priceText
        ,null // ratingText
        ,null // errorText
        ,null // emptyWarn
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.labelText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x4 marks a full invalidation; it falls within the 0x7 mask in executeBindings, so the
        // first pass sets the label.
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
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
      if (PageResourceIds.viewModel == variableId) {
        // The viewModel variable id is routed to setViewModel. Any other id returns false.
        setViewModel((TopPageItemViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TopPageItemViewModel Item) {
    // Registering slot 0 routes the model's change notifications to onFieldChange, which forwards
    // them to onViewModelChange.
    updateRegistration(0, Item);
    this.mItem = Item;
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
        return onViewModelChange((TopPageItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChange(TopPageItemViewModel Item, int fieldId) {
    if (fieldId == PageResourceIds._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    // A subtitle10 change sets 0x2, which also matches the 0x7 mask, so the label is read again.
    if (fieldId == PageResourceIds.subtitle10) {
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
    // Taking and clearing the flags under the lock lets changes made during the pass schedule
    // another one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String ItemSubtitle10 = null;
    TopPageItemViewModel Item = mItem;

    // 0x7 covers all three bits, so any change or invalidation reads the subtitle again; with a
    // null model the label is set to null text.
    if ((dirtyFlags & 0x7L) != 0) {
                if (Item != null) {
                    ItemSubtitle10 = Item.getSubtitle();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        TextViewBindingAdapter.setText(this.labelText, ItemSubtitle10);
    }
  }
}
