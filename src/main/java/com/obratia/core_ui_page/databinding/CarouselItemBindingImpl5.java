/*
 * Concrete binding for see_more_carousel_item that turns a SeeMoreCarouselItemViewModel into a
 * badge size, title text and the choice of which inner container is visible. Setters and change
 * callbacks set bits in mDirtyFlags under the object lock and request a rebind. executeBindings
 * then snapshots and clears those bits, derives every value from the model and applies them all
 * together whenever bit 0x1 (model) or 0x2 (invalidateAll) was set. The mode picks the container:
 * NORMAL shows mboundView1, VAM shows mboundView4, and any other mode or a null model hides both.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel;

public class CarouselItemBindingImpl5 extends CarouselItemBinding8 {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * These views are located by id rather than by binding tag, and they take slots 6, 7 and 8 after
   * the tagged slots 0 to 5.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iconView, 6);
    sViewsWithIds.put(R.id.arrowView, 7);
    sViewsWithIds.put(R.id.thumbnailView, 8);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView4;

  /**
   * Bit 0x1 means the view model changed and bit 0x2 means invalidateAll; higher bits are set only
   * in the local copy inside executeBindings. Starting at -1 marks everything stale until the
   * constructor's invalidateAll narrows it to 0x2.
   */
  private long mDirtyFlags = -1L;

  public CarouselItemBindingImpl5(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The nine slots are assigned as follows: 0, 1 and 4 are the ConstraintLayout containers, 2 is
    // the badge, 3 and 5 are the title and subtitle texts, and 6 to 8 are the id-mapped icon,
    // arrow and thumbnail.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private CarouselItemBindingImpl5(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots follow the base constructor's order, so slot 6 becomes iconView, 8 thumbnailView, 2
    // badgeView, 7 arrowView, 3 titleText and 5 subtitleText.
    super(bindingComponent, root, 1
        , (android.widget.ImageView) bindings[6]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        );
    // Tags are cleared only on the views that were located by binding tag.
    this.badgeView.setTag(null);
    this.titleText.setTag(null);
    this.subtitleText.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView4 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onChangeCarouselItemViewModel(SeeMoreCarouselItemViewModel CarouselItemViewModel,
      int fieldId) {
    // Only a whole-object notification marks the model dirty. A change to one property returns
    // false and leaves the views as they are.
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
    // The snapshot and reset happen in one locked step. A change made while bindings run therefore
    // sets fresh bits and a new rebind request instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // carouselItemViewModel.isPlayable ? R.dimen.library_carousel_item_empty_badge_width : R.dimen.library_carousel_item_badge_width
    float carouselItemViewModelIsPlayableBadgeViewAndroidDimenLibraryCarouselItemEmptyBadgeWidthBadgeViewAndroidDimenLibraryCarouselItemBadgeWidth = 0f;
    // carouselItemViewModel.title
    java.lang.String carouselItemViewModelTitle = null;
    // carouselItemViewModel
    SeeMoreCarouselItemViewModel carouselItemViewModel = this.carouselItemViewModel;
    // carouselItemViewModel.isPlayable
    boolean carouselItemViewModelIsPlayable = false;
    // carouselItemViewModel.mode
    com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel.SeeMoreMode carouselItemViewModelMode = null;
    // carouselItemViewModel.mode == SeeMoreMode.NORMAL
    boolean carouselItemViewModelModeSeeMoreModeNORMAL = false;
    // carouselItemViewModel.mode == SeeMoreMode.NORMAL ? View.VISIBLE : View.GONE
    int carouselItemViewModelModeSeeMoreModeNORMALViewVISIBLEViewGONE = 0;
    // carouselItemViewModel.mode == SeeMoreMode.VAM
    boolean carouselItemViewModelModeSeeMoreModeVAM = false;
    // carouselItemViewModel.mode == SeeMoreMode.VAM ? View.VISIBLE : View.GONE
    int carouselItemViewModelModeSeeMoreModeVAMViewVISIBLEViewGONE = 0;
    // carouselItemViewModel.isPlayable ? R.dimen.library_carousel_item_empty_badge_height : R.dimen.library_carousel_item_badge_height
    float carouselItemViewModelIsPlayableBadgeViewAndroidDimenLibraryCarouselItemEmptyBadgeHeightBadgeViewAndroidDimenLibraryCarouselItemBadgeHeight = 0f;

    if ((dirtyFlags & 0x3L) != 0) {



        // With a null model, title and mode stay null and isPlayable stays false. Both containers
        // then end up GONE, and the badge gets the regular, non-empty dimensions.
        if (carouselItemViewModel != null) {
          // read carouselItemViewModel.title
          carouselItemViewModelTitle = carouselItemViewModel.getTitle();
          // read carouselItemViewModel.mode
          carouselItemViewModelMode = carouselItemViewModel.getMode();
          // read carouselItemViewModel.isPlayable
          carouselItemViewModelIsPlayable = carouselItemViewModel.isPlayable();
        }
        if ((dirtyFlags & 0x3L) != 0) {
          // Records in the local copy which badge branch applies: 0x280 when playable, 0x140
          // otherwise.
          dirtyFlags |= (carouselItemViewModelIsPlayable) ? 0x280L : 0x140L;
        }
        // read carouselItemViewModel.mode == SeeMoreCarouselItemViewModel.SeeMoreMode.NORMAL
        carouselItemViewModelModeSeeMoreModeNORMAL = (carouselItemViewModelMode) == (com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel.SeeMoreMode.NORMAL);
        // read carouselItemViewModel.mode == SeeMoreCarouselItemViewModel.SeeMoreMode.VAM
        carouselItemViewModelModeSeeMoreModeVAM = (carouselItemViewModelMode) == (com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel.SeeMoreMode.VAM);
        // read carouselItemViewModel.isPlayable ? R.dimen.library_carousel_item_empty_badge_width : R.dimen.library_carousel_item_badge_width
        carouselItemViewModelIsPlayableBadgeViewAndroidDimenLibraryCarouselItemEmptyBadgeWidthBadgeViewAndroidDimenLibraryCarouselItemBadgeWidth = carouselItemViewModelIsPlayable ? badgeView.getResources().getDimension(R.dimen.library_carousel_item_empty_badge_width) : badgeView.getResources().getDimension(R.dimen.library_carousel_item_badge_width);
        // read carouselItemViewModel.isPlayable ? R.dimen.library_carousel_item_empty_badge_height : R.dimen.library_carousel_item_badge_height
        carouselItemViewModelIsPlayableBadgeViewAndroidDimenLibraryCarouselItemEmptyBadgeHeightBadgeViewAndroidDimenLibraryCarouselItemBadgeHeight = carouselItemViewModelIsPlayable ? badgeView.getResources().getDimension(R.dimen.library_carousel_item_empty_badge_height) : badgeView.getResources().getDimension(R.dimen.library_carousel_item_badge_height);
        // Likewise records the mode branches: 0x20 or 0x10 for NORMAL here, and 0x8 or 0x4 for VAM
        // below.
        if ((dirtyFlags & 0x3L) != 0) {
          if (carouselItemViewModelModeSeeMoreModeNORMAL) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }
        if ((dirtyFlags & 0x3L) != 0) {
          if (carouselItemViewModelModeSeeMoreModeVAM) {
            dirtyFlags |= 0x8L;
          }
          else {
            dirtyFlags |= 0x4L;
          }
        }
        // Example: mode NORMAL gives mboundView1 VISIBLE and mboundView4 GONE, mode VAM gives the
        // reverse, and a null or other mode gives GONE for both.
        carouselItemViewModelModeSeeMoreModeNORMALViewVISIBLEViewGONE = carouselItemViewModelModeSeeMoreModeNORMAL ? View.VISIBLE : View.GONE;
        carouselItemViewModelModeSeeMoreModeVAMViewVISIBLEViewGONE = carouselItemViewModelModeSeeMoreModeVAM ? View.VISIBLE : View.GONE;
    }

    // Badge sizes are resolved from badgeView's resources in pixels. A playable item gets the
    // empty-badge width and height, and any other item gets the regular badge size.
    if ((dirtyFlags & 0x3L) != 0) {
      com.obratia.core_ui.utility.ViewHelpers.setLayoutWidth(this.badgeView, carouselItemViewModelIsPlayableBadgeViewAndroidDimenLibraryCarouselItemEmptyBadgeWidthBadgeViewAndroidDimenLibraryCarouselItemBadgeWidth);
      com.obratia.core_ui.utility.ViewHelpers.setLayoutHeight(this.badgeView, carouselItemViewModelIsPlayableBadgeViewAndroidDimenLibraryCarouselItemEmptyBadgeHeightBadgeViewAndroidDimenLibraryCarouselItemBadgeHeight);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, carouselItemViewModelTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, carouselItemViewModelTitle);
      this.mboundView1.setVisibility(carouselItemViewModelModeSeeMoreModeNORMALViewVISIBLEViewGONE);
      this.mboundView4.setVisibility(carouselItemViewModelModeSeeMoreModeVAMViewVISIBLEViewGONE);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // True while any bit is set, including right after construction before the first
      // executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing them; 0x2 alone is enough because mask 0x3 treats
        // it like a model change.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // This layout's variable is registered under BR.viewModel. Any other id returns false, so
    // callers know the variable was not consumed.
    if (BR.viewModel == variableId) {
      setCarouselItemViewModel((SeeMoreCarouselItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCarouselItemViewModel(@Nullable SeeMoreCarouselItemViewModel CarouselItemViewModel) {
    // Slot 0 routes the model's notifications to onFieldChange case 0. updateRegistration replaces
    // any listener held earlier in that slot.
    updateRegistration(0, CarouselItemViewModel);
    this.carouselItemViewModel = CarouselItemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 exists, matching the local field count of 1 passed to the base constructor.
    switch (localFieldId) {
      case 0 :
        return onChangeCarouselItemViewModel((SeeMoreCarouselItemViewModel) object, fieldId);
    }
    return false;
  }
}
