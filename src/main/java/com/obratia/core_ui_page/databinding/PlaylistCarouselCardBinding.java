/*
 * Binds a card layout, made of a card view, an image, two row layouts and a grid, to a
 * PlaylistRowViewModel: the model's title text drives the card background and its subtitle text
 * the image. Three observable slots are reserved (carousel model 0, partner logo 1, playlist model
 * 2), but only the playlist setter registers a listener, raises a bit (0x4) and requests a rebind.
 * executeBindings does work only when 0x4 or the full-invalidation bit 0x8 is set.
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

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;

public class PlaylistCarouselCardBinding extends PlaylistPageBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // These three views are found by resource id, not by binding tag, and mapBindings places them
    // in slots 2, 3 and 4 of the five-element array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.row_title_layout, 2);
    sViewsWithIds.put(R.id.row_image_layout, 3);
    sViewsWithIds.put(R.id.list_row_grid, 4);
  }

  // views
  @NonNull
  private final CardView cardView;
  // variables
  private long mDirtyFlags = -1L;

  public PlaylistCarouselCardBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding
        .mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PlaylistCarouselCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The nulls fill the three superclass views this binding does not supply, so those fields stay
    // null in this class.
    super(bindingComponent, root, 3
        , null
        , null
        , (RelativeLayout) bindings[2]
        , (ImageView) bindings[1]
        , (RelativeLayout) bindings[3]
        , null
        , (HorizontalGridView) bindings[4]
    );
    // Slot 0 is the root card view, which only this class holds.
    this.cardView = (CardView) bindings[0];
    this.cardView.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone passes the 0xc guard, so the first pass applies the playlist values or their
      // null defaults.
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
    boolean variableSet = true;
    // BR.carouselViewModel and BR.viewModel are accepted; any other id returns false.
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
  public void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel CarouselViewModel) {
    // Only stores the reference: it registers no listener, sets no dirty bit and requests no
    // rebind, so calling it changes no view by itself.
    this.mCarouselViewModel = CarouselViewModel;
  }
  @Override
  public void setPlaylistViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel PlaylistViewModel) {
    // Slot 2 matches case 2 in onFieldChange and the 0x4 bit tested in executeBindings.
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
    // The cases follow the registration slots; slot 1 expects a CarouselItemBinding4 as the
    // observed object.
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
   * Each handler reacts only to BR._all, so an event for a single property of these objects sets
   * no bit.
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
    com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel playlistViewModel = this.mPlaylistViewModel;

    // Example: setPlaylistViewModel sets 0x4, and 0x4 & 0xc is non-zero, so both getters run; with
    // a null model, null is passed to both adapters.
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
  }
  /* flag mapping
      flag 0 (0x1L): carouselViewModel
      flag 1 (0x2L): partnerLogo
      flag 2 (0x4L): playlistViewModel
      flag 3 (0x8L): invalidate all
    flag mapping end*/
}
