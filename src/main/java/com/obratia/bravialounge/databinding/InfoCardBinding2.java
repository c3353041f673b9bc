/*
 * Binds a SettingsViewModel to a card made of a container, two text views and a list: it shows or
 * hides the container and fills both texts along with their accessibility descriptions. Property
 * changes from the view model set bits in dirtyFlags through handleFieldChange, and
 * executeBindings applies only the values whose mask those bits hit. Bit 0x1 (a new view model or
 * field id 0) and bit 0x10 (invalidateAll) are in every mask, so either one refreshes all three
 * views.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public class InfoCardBinding2 extends ContentListBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViews = new SparseIntArray();

  private long dirtyFlags = -1;

  static {
    // The RecyclerView is found by id into slot 3; it is passed to the superclass but never
    // written here.
    sViews.put(R.id.recycler_view, 3);
  }

  public InfoCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: the root layout at 0, the two text views at 1 and 2, the list at 3.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViews));
  }

  private InfoCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (TextView) bindings[2], (TextView) bindings[1],
        (RecyclerView) bindings[3]);
    this.constraintLayout.setTag(null);
    this.label.setTag(null);
    this.value.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Id 21 sets 0x2 (container visibility, mask 0x13), 475 sets 0x4 (second text, mask 0x15) and 22
   * sets 0x8 (first text, mask 0x19); any other id returns false and requests no rebind.
   */
  private boolean handleFieldChange(SettingsViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 21) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 475) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 22) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copies and clears the bits under the lock, so changes arriving during the pass lead to
    // another pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Defaults used when the view model is null: visibility 0 is View.VISIBLE, and both texts
    // become null.
    int viewModelContainerVisi = 0;
    java.lang.String viewModelSecondText = null;
    java.lang.String viewModelFirstText = null;
    SettingsViewModel viewModel = this.mViewModel;

    // Example: id 475 leaves only 0x4; 0x4 & 0x15 is non-zero while 0x4 & 0x19 and 0x4 & 0x13 are
    // zero, so only the second text is read and written.
    if ((dirtyFlags & 0x1fL) != 0) {


      if ((dirtyFlags & 0x19L) != 0) {
        if (viewModel != null) {
          // read viewModel.firstText
          viewModelFirstText = viewModel.getFirstText();
        }
      }
      if ((dirtyFlags & 0x13L) != 0) {
        if (viewModel != null) {
          // read viewModel.containerVisibility
          viewModelContainerVisi = viewModel.getContainerVisibility();
        }
      }
      if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          // read viewModel.secondText
          viewModelSecondText = viewModel.getSecondText();
        }
      }
    }
    if ((dirtyFlags & 0x13L) != 0) {

      this.constraintLayout.setVisibility(viewModelContainerVisi);
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // The text and its accessibility description come from the same value, with false as the
      // last argument.
      TextViewBindingAdapter.setText(this.label, viewModelFirstText);
      AccessibilityDescriptions.bindAccessibilityDescription(this.label, viewModelFirstText, false);
    }
    if ((dirtyFlags & 0x15L) != 0) {

      TextViewBindingAdapter.setText(this.value, viewModelSecondText);
      AccessibilityDescriptions.bindAccessibilityDescription(this.value, viewModelSecondText, false);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns 0x10, which every mask contains, so the next pass refreshes all three views.
      dirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (859 == variableId) {
      setViewModel((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable SettingsViewModel ViewModel) {
    // Observes the new view model in slot 0, the slot that onFieldChange routes to
    // handleFieldChange.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(859);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return handleFieldChange((SettingsViewModel) object, fieldId);
    }
    return false;
  }
}
