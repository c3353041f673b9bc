/*
 * Binds a playlist card whose header holds an included partner-logo layout with its own nested
 * binding. The playlist model drives the card background and image, while the carousel model is
 * registered here but used only to be passed on to the nested binding. Invalidation, the pending
 * check, the lifecycle owner and execution all reach the nested binding too, so the parent and the
 * nested views are bound in the same pass.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;

public class PlaylistCarouselIncludeBinding extends PlaylistPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // The array has seven slots; the view in slot 2 includes new_carousel_item_partner_logo, and
    // that layout's binding is stored in slot 3.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(2, 
      new String[] {"new_carousel_item_partner_logo"},
      new int[] {3},
      new int[] {R.layout.new_carousel_item_partner_logo});
    sViewsWithIds = new SparseIntArray();
    // These views are found by id and placed in slots 4, 5 and 6.
    sViewsWithIds.put(R.id.row_title_layout, 4);
    sViewsWithIds.put(R.id.row_image_layout, 5);
    sViewsWithIds.put(R.id.carousel_grid, 6);
  }

  // views
  @NonNull
  private final CardView cardView;
  // variables
  private long mDirtyFlags = -1L;

  public PlaylistCarouselIncludeBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private PlaylistCarouselIncludeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3, the nested binding, goes to the superclass as a CarouselItemBinding4, and slot 2 is
    // the header layout that contains it.
    super(bindingComponent, root, 3
        , (HorizontalGridView) bindings[6]
        , (CarouselItemBinding4) bindings[3]
        , (RelativeLayout) bindings[4]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[5]
        , (RelativeLayout) bindings[2]
        , null
    );
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    // Links the nested binding to this one, so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.carouselItemBinding);
    this.imageView.setTag(null);
    this.headerLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x8L;
    }
    // A full invalidation also invalidates the nested binding, so the next pass rebinds both.
    carouselItemBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }

    // Pending work in the nested binding counts as pending here, even when this binding's own
    // flags are 0.
    if (carouselItemBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.carouselViewModel == variableId) {
      setCarouselViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel) variable);
    }
    else if (BR.viewModel == variableId) {
      setPlaylistViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The nested binding gets the same lifecycle owner as this one.
    carouselItemBinding.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel CarouselViewModel) {
    // Registers the carousel model in slot 0 and raises 0x1, which executeBindings uses to forward
    // the model.
    updateRegistration(0, CarouselViewModel);
    this.mCarouselViewModel = CarouselViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.carouselViewModel);
    super.requestRebind();
  }
  @Override
  public void setPlaylistViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel PlaylistViewModel) {
    updateRegistration(2, PlaylistViewModel);
    this.mPlaylistViewModel = PlaylistViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeCarouselItemCardViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel) object, fieldId);
      case 1 :
        return onChangePartnerLogo((CarouselItemBinding4) object, fieldId);
      case 2 :
        return onChangePlaylistItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Each handler reacts only to BR._all; single-property events from these objects set no bit.
   */
  private boolean onChangeCarouselItemCardViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePartnerLogo(CarouselItemBinding4 object, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePlaylistItemViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel object, int fieldId) {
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
    com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel carouselViewModel = this.mCarouselViewModel;
    com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel playlistViewModel = this.mPlaylistViewModel;

    // The playlist values are applied when 0x4 or 0x8 is set; with a null playlist model, both
    // adapters receive null.
    if ((dirtyFlags & 0xcL) != 0) {

        // read playlistViewModel.getSubtitleText()
        java.lang.String playlistViewModelSubtitleText = null;
        // read playlistViewModel.getTitleText()
        java.lang.String playlistViewModelTitleText = null;

        if (playlistViewModel != null) {
          playlistViewModelSubtitleText = playlistViewModel.getSubtitleText();
          playlistViewModelTitleText = playlistViewModel.getTitleText();
        }

        ViewBindingAdapters.bindCardBackgroundColor(this.cardView, playlistViewModelTitleText);
        ViewBindingAdapters.bindImageUrl(this.imageView, playlistViewModelSubtitleText);
    }
      // Example: setCarouselViewModel sets 0x1. Since 0x1 & 0xc is 0, the card is left alone, but
      // 0x1 & 0x9 is non-zero, so the model is handed to the nested binding.
      if ((dirtyFlags & 0x9L) != 0) {
        this.carouselItemBinding.setCarouselViewModel(carouselViewModel);
      }
    // This runs after the model is handed down, so the nested binding's executeBindings sees the
    // new model within this same pass.
    executeBindingsOn(carouselItemBinding);
  }
  /* flag mapping
      flag 0 (0x1L): carouselViewModel
      flag 1 (0x2L): partnerLogo
      flag 2 (0x4L): playlistViewModel
      flag 3 (0x8L): invalidate all
    flag mapping end*/
}
