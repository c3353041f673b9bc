/*
 * Writes a LandscapePackshotViewModel into the carousel_item layout by setting the root
 * ConstraintLayout's content description from the item's subtitle. Changes are tracked as bits in
 * mDirtyFlags: setCarouselItem and whole-object notices set bit 1, subtitle notices set bit 2 and
 * invalidateAll sets bit 4. requestRebind later leads to executeBindings. That method copies and
 * clears the flags under the lock, then rereads the subtitle and applies it.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;

public class CarouselItemDescriptionBinding extends CarouselItemBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 1 of the bindings array is the view with id CarouselItem and is passed up as
    // shimmerView; index 0 is the root.
    sViewsWithIds.put(R.id.CarouselItem, 1);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, so the binding counts as pending until the constructor's
   * invalidateAll narrows the flags to 4.
   */
  private long mDirtyFlags = -1L;

  public CarouselItemDescriptionBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CarouselItemDescriptionBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The count of 1 reserves observable slot 0, which setCarouselItem fills with the item through
    // updateRegistration.
    super(bindingComponent, root, 1
        , (ShimmerView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the binding tag that mapBindings used to find this view; setRootTag then stores this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4L;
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
    // Only the viewModel variable id is accepted; any other id returns false and leaves the
    // binding untouched.
    if (BR.viewModel == variableId) {
      setCarouselItem((LandscapePackshotViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCarouselItem(@Nullable LandscapePackshotViewModel carouselItem) {
    // Moves the observer in slot 0 to the new item so its later property changes arrive through
    // onFieldChange; passing null only drops the old registration.
    updateRegistration(0, carouselItem);
    this.carouselItem = carouselItem;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onCarouselItemChanged((LandscapePackshotViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onCarouselItemChanged(LandscapePackshotViewModel CarouselItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.subtitle) {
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
    java.lang.String subtitleCarouselItem = null;
    com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel carouselItem = this.carouselItem;

    // Mask 0x7 covers all three bits, so any change, even a lone subtitle notice (0x2), rereads
    // the subtitle; with a null item the value stays null and the content description is cleared.
    if ((dirtyFlags & 0x7L) != 0) {


        if (carouselItem != null) {
          // read carouselItem.subtitle
          subtitleCarouselItem = carouselItem.getSubtitle();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

      if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(subtitleCarouselItem);
            }
    }
  }
}
