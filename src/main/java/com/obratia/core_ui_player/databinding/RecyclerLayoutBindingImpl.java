/*
 * Concrete binding for recycler_layout, which has no layout variables. It maps the icon and list
 * views into slots and keeps the root ConstraintLayout. dirtyFlags only reports whether a binding
 * pass is pending.
 */
package com.obratia.core_ui_player.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_player.R;

public class RecyclerLayoutBindingImpl extends RecyclerLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sparseIds = new SparseIntArray();

  static {
    // Slots 1 and 2 hold icon and list and slot 0 is the root, so mapBindings is given 3 slots.
    sparseIds.put(R.id.icon, 1);
    sparseIds.put(R.id.list, 2);
  }

  @NonNull
  private final ConstraintLayout root;

  /**
   * -1 sets every bit; invalidateAll narrows it to 1 and executeBindings clears it.
   */
  private long dirtyFlags = -1L;

  public RecyclerLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    this(
        component,
        view,
        mapBindings(component, view, 3, includedLayouts, sparseIds));
  }

  private RecyclerLayoutBindingImpl(DataBindingComponent component, View view,
      Object[] objects) {
    super(
        component,
        view,
        0,
        (android.widget.ImageView) objects[1],
        (androidx.recyclerview.widget.RecyclerView) objects[2]);
    this.root = (ConstraintLayout) objects[0];
    // Clears the root's inflated tag before setRootTag records this binding on the view.
    this.root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  public void invalidateAll() {
    // Locking on this puts this write and the read in hasPendingBindings under the same monitor.
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // There is nothing to bind, so a pass only marks the binding clean, after which
      // hasPendingBindings returns false.
      dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int variableId) {
    return false;
  }
}
