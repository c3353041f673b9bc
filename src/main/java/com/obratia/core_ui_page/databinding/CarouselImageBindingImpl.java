/*
 * Concrete binding for list_carousel_image that passes the view model's first-item title to
 * ViewBindingAdapters.bindImageUrl for the image view. A long bit set tracks what is stale: bit
 * 0x1 for a new or wholly changed view model, and bit 0x2 for invalidateAll. Setters and change
 * callbacks set bits under the object lock and request a rebind. executeBindings later takes and
 * clears the bits in one locked step, and it applies the image only when either bit was set.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.ListCarouselItemViewModel;

public class CarouselImageBindingImpl extends CarouselImageBinding2 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public CarouselImageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a two-slot array, found through binding tags because no view ids are
    // mapped: slot 0 is the RelativeLayout root and slot 1 is the image view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private CarouselImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[1]
        );
    this.imageView.setTag(null);
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeCarouselImageViewModel(
      ListCarouselItemViewModel CarouselImageViewModel, int fieldId) {
    // Only a whole-object notification (BR._all) marks the model dirty. A change to one property
    // returns false and leaves the image as it is.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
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
    // localize variables for thread safety
    // carouselImageViewModel
    ListCarouselItemViewModel carouselImageViewModel = this.carouselImageViewModel;
    // carouselImageViewModel.firstItemTitle
    java.lang.String carouselImageViewModelFirstItemTitle = null;


    // Mask 0x3 covers both the model bit and the invalidate bit. With a null model the title stays
    // null, and null is passed to the adapter.
    if ((dirtyFlags & 0x3L) != 0) {



        if (carouselImageViewModel != null) {
          // read carouselImageViewModel.firstItemTitle
          carouselImageViewModelFirstItemTitle = carouselImageViewModel.getFirstItemTitle();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.imageView, carouselImageViewModelFirstItemTitle);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.carouselImageViewModel == variableId) {
      setCarouselImageViewModel((ListCarouselItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCarouselImageViewModel(
      @Nullable ListCarouselItemViewModel CarouselImageViewModel) {
    // Slot 0 matches case 0 in onFieldChange, so this model's notifications reach
    // onChangeCarouselImageViewModel.
    updateRegistration(0, CarouselImageViewModel);
    this.carouselImageViewModel = CarouselImageViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.carouselImageViewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCarouselImageViewModel((ListCarouselItemViewModel) object, fieldId);
    }
    return false;
  }
}
