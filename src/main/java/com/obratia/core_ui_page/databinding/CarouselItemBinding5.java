/*
 * Keeps a row made of a root layout, an image and a title text in step with a
 * CarouselPartnerItemViewModel by means of a bit set of dirty flags. The setter and the
 * observable-change callbacks only raise bits under the instance lock and ask for a rebind.
 * executeBindings later takes and clears the bits in one locked step and pushes only the affected
 * model values into the views. Bit 0x1 stands for the whole model, 0x2 and 0x4 for single
 * properties, and 0x8 for a full invalidation, so each view update is guarded by a mask that joins
 * its own bit with 0x1 and 0x8.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;

public class CarouselItemBinding5 extends CarouselItemBinding4 {

  /**
   * With no included layouts and no id-only views, mapBindings fills its three slots from the
   * layout's binding tags alone.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // variables
  private long mDirtyFlags = -1L;

  public CarouselItemBinding5(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CarouselItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is the root layout, slot 1 the image and slot 2 the title; the count 1 reserves a
    // single observable slot, which setCarouselViewModel fills at index 0.
    super(bindingComponent, root, 1
        , (RelativeLayout) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
    );
    // Clears the tags mapBindings used to find these views, then marks the binding for a full
    // first bind.
    this.rootLayout.setTag(null);
    this.imageView.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The single bit 0x8 passes every guard in executeBindings (0x9, 0xb, 0xd), so all views are
      // bound even before any model arrives.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns false for any id other than BR.viewModel, so the caller can tell that the variable
    // does not belong to this layout.
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel CarouselViewModel) {
    // Moves property-change listening to the new model in slot 0, so that its later events reach
    // onFieldChange with localFieldId 0.
    updateRegistration(0, CarouselViewModel);
    this.mCarouselViewModel = CarouselViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCarouselItemCardViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Maps a model property id to a dirty bit and returns true only for ids this layout reads; any
   * other property id returns false and leaves the flags unchanged.
   */
  private boolean onChangeCarouselItemCardViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.noActionUrl) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.subtitle) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Reading and clearing the flags in one locked step means a change that arrives during
      // binding sets fresh bits for the next pass instead of being wiped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel carouselViewModel = this.mCarouselViewModel;
    // read carouselViewModel.hasNoActionUrl()
    boolean carouselViewModelHasNoActionUrl = false;
    // read carouselViewModel.getSubtitle()
    java.lang.String carouselViewModelSubtitle = null;
    // read carouselViewModel.getBackgroundColor()
    int carouselViewModelBackgroundColor = 0;
    // read carouselViewModel.getPartnerName()
    java.lang.String carouselViewModelPartnerName = null;
    // read carouselViewModel.getTitle()
    java.lang.String carouselViewModelTitle = null;

    if ((dirtyFlags & 0xfL) != 0) {

      // Example: a noActionUrl event sets only 0x2. Since 0x2 & 0x9 is 0, the image and title are
      // left alone, while 0x2 & 0xb is non-zero, so only clickability is read again and applied.
      if ((dirtyFlags & 0x9L) != 0) {
        // With a null model the locals keep their defaults: null title and content description,
        // text colour 0, and a root that is not clickable.
        if (carouselViewModel != null) {
          carouselViewModelBackgroundColor = carouselViewModel.getBackgroundColor();
          carouselViewModelPartnerName = carouselViewModel.getPartnerName();
          carouselViewModelTitle = carouselViewModel.getTitle();
        }
      }
      if ((dirtyFlags & 0xbL) != 0) {
          if (carouselViewModel != null) {
            carouselViewModelHasNoActionUrl = carouselViewModel.hasNoActionUrl();
          }
      }
      if ((dirtyFlags & 0xdL) != 0) {
          if (carouselViewModel != null) {
            carouselViewModelSubtitle = carouselViewModel.getSubtitle();
          }
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      this.rootLayout.setClickable(carouselViewModelHasNoActionUrl);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // api target 4
      if (getBuildSdkInt() >= 4) {
        this.rootLayout.setContentDescription(carouselViewModelSubtitle);
      }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // The partner name is passed to the image URL adapter, and the background colour is used as
      // the title's text colour.
      ViewBindingAdapters.bindImageUrl(this.imageView, carouselViewModelPartnerName);
      TextViewBindingAdapter.setText(this.titleText, carouselViewModelTitle);
      this.titleText.setTextColor(carouselViewModelBackgroundColor);
    }
  }
  /* flag mapping
      flag 0 (0x1L): carouselViewModel
      flag 1 (0x2L): carouselViewModel.noActionUrl
      flag 2 (0x4L): carouselViewModel.subtitle
      flag 3 (0x8L): invalidate all
    flag mapping end*/
}
