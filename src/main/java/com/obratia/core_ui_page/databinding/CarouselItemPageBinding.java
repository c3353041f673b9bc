/*
 * Binds a five-view item (root, thumbnail, logo, badge and title) to two observable models at
 * once: a VamCarouselItemViewModel and a SingleCarouselViewModel. Each model has its own
 * observable slot and its own dirty bit (0x1 and 0x2), plus one bit for each property this layout
 * listens to (description 0x4, unlocked 0x8), and 0x10 forces a full bind. executeBindings takes
 * and clears the bits, calls only the getters whose masks are hit, turns the locked and unlocked
 * booleans into View.VISIBLE or View.GONE, and then writes each view under the same masks.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;

public class CarouselItemPageBinding extends PageItemBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  // variables
  private long mDirtyFlags = -1L;

  public CarouselItemPageBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private CarouselItemPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Two observable slots are reserved: 0 for the carousel model and 1 for the page item model.
    // The array slots map to 0 root, 1 logo, 2 title, 3 badge and 4 thumbnail.
    super(bindingComponent, root, 2
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[4]
        , (ImageView) bindings[1]
        , (ImageView) bindings[3]
        , (TextView) bindings[2]
    );
    this.rootLayout.setTag(null);
    this.thumbnailImage.setTag(null);
    this.logoImage.setTag(null);
    this.badgeImage.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 passes each guard (0x15, 0x11, 0x1a), so the first pass binds every view from
      // whatever models are set, or from defaults.
      mDirtyFlags = 0x10L;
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
    boolean variableSet = true;
    // Two ids are accepted: the carousel model comes in under BR.carouselItemViewModel and the
    // page item model under BR.viewModel; any other id returns false.
    if (BR.carouselItemViewModel == variableId) {
      setCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
      setPageItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel CarouselViewModel) {
    // The registration slot here must match case 0 in onFieldChange, or this model's events would
    // be sent to the wrong handler.
    updateRegistration(0, CarouselViewModel);
    this.mCarouselViewModel = CarouselViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.carouselItemViewModel);
    super.requestRebind();
  }
  @Override
  public void setPageItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel PageItemViewModel) {
    // Slot 1 pairs with case 1 in onFieldChange.
    updateRegistration(1, PageItemViewModel);
    this.mPageItemViewModel = PageItemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCarouselItemViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel) object, fieldId);
      case 1 :
        return onChangePageItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Tracks only a whole-model event (0x1) or a description change (0x4); any other property of
   * this model returns false and sets no bit.
   */
  private boolean onChangeCarouselItemViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.description) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Tracks only a whole-model event (0x2) or an unlocked change (0x8).
   */
  private boolean onChangePageItemViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.unlocked) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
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
    com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel carouselViewModel = this.mCarouselViewModel;
    com.obratia.core_ui_page.viewmodels.pageitemviewmodels.SingleCarouselViewModel pageItemViewModel = this.mPageItemViewModel;
    java.lang.String carouselViewModelDescription = null;
    int pageItemViewModelIsUnlockedViewVISIBLEViewGONE = 0;
    float carouselViewModelAlpha = 0f;
    int carouselViewModelIsLockedViewVISIBLEViewGONE = 0;
    java.lang.String carouselViewModelId = null;
    java.lang.String carouselViewModelTitle = null;

    // Example: a description event sets 0x4. Since 0x4 & 0x15 is non-zero, the description is read
    // again, but 0x4 & 0x11 is 0, so isLocked, getId, getTitle and getAlpha are skipped.
    if ((dirtyFlags & 0x15L) != 0) {
      if ((dirtyFlags & 0x11L) != 0) {

        boolean carouselViewModelIsLocked = false;
        // With a null carousel model, locked stays false, so the thumbnail becomes GONE, the id
        // and title become null and the alpha becomes 0.
        if (carouselViewModel != null) {
          carouselViewModelIsLocked = carouselViewModel.isLocked();
          carouselViewModelId = carouselViewModel.getId();
          carouselViewModelTitle = carouselViewModel.getTitle();
          carouselViewModelAlpha = carouselViewModel.getAlpha();
        }
        // Records the branch taken in bit 0x40 (locked) or 0x20 (not locked) of the local copy
        // only; the view updates below test just 0x15, 0x11 and 0x1a.
        if((dirtyFlags & 0x11L) != 0) {
          if(carouselViewModelIsLocked) {
              dirtyFlags |= 0x40L;
          }
          else {
              dirtyFlags |= 0x20L;
          }
        }
        // read carouselViewModel.isLocked() ? View.VISIBLE : View.GONE
        carouselViewModelIsLockedViewVISIBLEViewGONE = (carouselViewModelIsLocked) ? View.VISIBLE : View.GONE;
      }
      if (carouselViewModel != null) {
        carouselViewModelDescription = carouselViewModel.getDescription();
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {

        // A null page model counts as not unlocked, so the badge ends up GONE.
        boolean pageItemViewModelIsUnlocked = false;
        if (pageItemViewModel != null) {
          pageItemViewModelIsUnlocked = pageItemViewModel.isUnlocked();
        }
      if((dirtyFlags & 0x1aL) != 0) {
        // Records the branch in bit 0x100 (unlocked) or 0x80 (locked) of the local copy.
        if(pageItemViewModelIsUnlocked) {
            dirtyFlags |= 0x100L;
        }
        else {
            dirtyFlags |= 0x80L;
        }
      }
        // read pageItemViewModel.isUnlocked() ? View.VISIBLE : View.GONE
        pageItemViewModelIsUnlockedViewVISIBLEViewGONE = ((pageItemViewModelIsUnlocked) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x15L) != 0) {
      // api target 4
      if (getBuildSdkInt() >= 4) {
        this.rootLayout.setContentDescription(carouselViewModelDescription);
      }
    }
    // The thumbnail is shown only while the item is locked; the logo URL comes from the model id,
    // and its alpha is applied only on API 11 and later.
    if ((dirtyFlags & 0x11L) != 0) {
      this.thumbnailImage.setVisibility(carouselViewModelIsLockedViewVISIBLEViewGONE);
      ViewBindingAdapters.bindImageUrl(this.logoImage, carouselViewModelId);
      TextViewBindingAdapter.setText(this.titleText, carouselViewModelTitle);
      // api target 11
      if (getBuildSdkInt() >= 11) {
        this.logoImage.setAlpha(carouselViewModelAlpha);
      }
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      // The badge is shown only while unlocked. Example: an unlocked event sets 0x8, and 0x8 &
      // 0x1a is non-zero while 0x8 & 0x11 and 0x8 & 0x15 are 0, so the badge is the only view
      // touched.
      this.badgeImage.setVisibility(pageItemViewModelIsUnlockedViewVISIBLEViewGONE);
    }
  }
  /* flag mapping
      flag 0 (0x1L): carouselViewModel
      flag 1 (0x2L): pageItemViewModel
      flag 2 (0x4L): carouselViewModel.description
      flag 3 (0x8L): pageItemViewModel.unlocked
      flag 4 (0x10L): invalidate all
      flag 5 (0x20L): carouselViewModel.locked ? View.VISIBLE : View.GONE
      flag 6 (0x40L): carouselViewModel.locked ? View.VISIBLE : View.GONE
      flag 7 (0x80L): pageItemViewModel.unlocked ? View.VISIBLE : View.GONE
      flag 8 (0x100L): pageItemViewModel.unlocked ? View.VISIBLE : View.GONE
    flag mapping end*/
}
