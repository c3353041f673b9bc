/*
 * Concrete binding for frame_layout, which has no layout variables. The constructor maps the
 * inflated views into slots and keeps the root. dirtyFlags then only tracks whether a binding pass
 * is still pending.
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

public class FrameLayoutBindingImpl extends FrameLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  @Nullable
  private static final SparseIntArray sparseIds = new SparseIntArray();

  static {
    // Maps the container id to slot 1 of the array that mapBindings fills; slot 0 holds the root.
    sparseIds.put(R.id.container, 1);
  }

  @NonNull
  private final ConstraintLayout root;

  /**
   * Starts with every bit set. invalidateAll sets it to 1 and executeBindings clears it to 0.
   */
  private long dirtyFlags = -1L;

  public FrameLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
    this(
        component,
        view,
        mapBindings(component, view, 2, includedLayouts, sparseIds));
  }

  private FrameLayoutBindingImpl(DataBindingComponent component, View view, Object[] objects) {
    super(
        component,
        view,
        0,
        (android.widget.FrameLayout) objects[1]);
    this.root = (ConstraintLayout) objects[0];
    // Clears the tag the inflated root carried before setRootTag records this binding on the view.
    this.root.setTag(null);
    setRootTag(view);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returns true for any variable id and stores nothing.
    return true;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Reports true while any bit remains, that is from construction or invalidateAll until
      // executeBindings runs.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  protected boolean onFieldChange(int fieldId, Object object, int variableId) {
    return false;
  }
}
