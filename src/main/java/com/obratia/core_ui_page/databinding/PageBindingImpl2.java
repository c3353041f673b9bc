/*
 * Concrete binding for new_page_item_series_banner that holds only the root layout, the title text
 * and the horizontal grid. Three local field slots observe the carousel model (0), the item panel
 * (1) and the page model (2), and they map to dirty bits 0x1, 0x2 and 0x4; invalidateAll uses bit
 * 0x8. executeBindings reads the page model's display title and item scale. It applies them only
 * when bit 0x4 or 0x8 is set, which is mask 0xc.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel;

public class PageBindingImpl2 extends PageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public PageBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The three slots are assigned as follows: 0 is the ConstraintLayout root, 1 the title text
    // and 2 the horizontal grid.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private PageBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 3 matches the three onFieldChange cases. The four views this layout
    // lacks are passed as null.
    super(bindingComponent, root, 3
        , null, null, (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (TextView) bindings[1], null, null, (androidx.leanback.widget.HorizontalGridView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    this.horizontalGrid.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /**
   * Each onChange helper marks its own bit only for a whole-object notification and returns false
   * for a single-property change.
   */
  private boolean onChangeCarouselViewModel(CarouselPackshotItemViewModel CarouselViewModel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeItemPanel(CarouselItemBinding3 ItemPanel, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePageItemViewModel(EpisodeListViewModel pageItemViewModel, int fieldId) {
    if (fieldId == BR._all) {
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // pageItemViewModel
    EpisodeListViewModel pageItemViewModel = this.pageItemViewModel;
    // pageItemViewModel.displayTitle
    java.lang.String pageItemViewModelDisplayTitle = null;
    // pageItemViewModel.itemScale
    float pageItemViewModelItemScale = 0f;

    // Only bits 0x4 and 0x8 are in this mask, so flags holding just 0x1 or 0x2 leave the title and
    // grid untouched. Example: after invalidateAll the flags are 0x8, 0x8 & 0xc is nonzero, and
    // both values are read; with a null model they stay null and 0f.
    if ((dirtyFlags & 0xcL) != 0) {
        if (pageItemViewModel != null) {
          pageItemViewModelItemScale = pageItemViewModel.getItemScale();
          pageItemViewModelDisplayTitle = pageItemViewModel.getDisplayTitle();
        }
    }
    if ((dirtyFlags & 0xcL) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, pageItemViewModelDisplayTitle);
      com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindHeight(this.horizontalGrid, pageItemViewModelItemScale);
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
        // 0x8 alone passes the 0xc mask in executeBindings.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // The page model is accepted under BR.viewModel. Any id other than these two returns false.
    if (BR.carouselViewModel == variableId) {
      setCarouselViewModel((CarouselPackshotItemViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
        setPageItemViewModel((EpisodeListViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setCarouselViewModel(@Nullable CarouselPackshotItemViewModel CarouselViewModel) {
    // Only the field is written, so setting this model alone leaves the bound views unchanged.
    this.carouselViewModel = CarouselViewModel;
  }
  @Override
  public void setPageItemViewModel(@Nullable EpisodeListViewModel PageItemViewModel) {
    // Slot 2 matches onFieldChange case 2, whose helper sets the same 0x4 bit as this setter.
    updateRegistration(2, PageItemViewModel);
    this.pageItemViewModel = PageItemViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slots 0 to 2 map to the carousel model, the item panel and the page model. Any other slot
    // returns false.
    switch (localFieldId) {
      case 0 :
        return onChangeCarouselViewModel((CarouselPackshotItemViewModel) object, fieldId);
      case 1 :
        return onChangeItemPanel((CarouselItemBinding3) object, fieldId);
      case 2 :
        return onChangePageItemViewModel((EpisodeListViewModel) object, fieldId);
    }
    return false;
  }
}
