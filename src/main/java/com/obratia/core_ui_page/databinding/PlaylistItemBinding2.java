/*
 * Writes a CollectionBannerViewModel into a playlist row: a background color on rootLayout, the
 * artwork image, the title text and the title text color. Dirty bits are 1 for a new or wholly
 * changed model, 2 for a titleTextColor notice and 4 for invalidateAll. executeBindings reads the
 * background, artwork and title only under mask 0x5, but reads the text color whenever any bit is
 * set. A lone color notice therefore updates just the title color.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel;

public class PlaylistItemBinding2 extends PlaylistItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The separator layout and the HorizontalGridView are found by id at indexes 3 and 4; indexes
    // 0 to 2 are located by their binding tags.
    sViewsWithIds.put(R.id.titleSeparatorLayout, 3);
    sViewsWithIds.put(R.id.playlistRow, 4);
  }

  private long mDirtyFlags = -1L;

  public PlaylistItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PlaylistItemBinding2(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives observable slot 0 to the view model registered in
    // setViewModel.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (ConstraintLayout) bindings[3]
        , (HorizontalGridView) bindings[4]
        , null
        );
    this.rootLayout.setTag(null);
    this.artwork.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 4 lies inside both masks 0x5 and 0x7, so a full invalidation refreshes every bound
      // view.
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
    if (BR.viewModel == variableId) {
      setViewModel((CollectionBannerViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable CollectionBannerViewModel viewModel) {
    updateRegistration(0, viewModel);
    this.mViewModel = viewModel;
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
        return onPlaylistItemChanged((CollectionBannerViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onPlaylistItemChanged(CollectionBannerViewModel PlaylistItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.titleTextColor) {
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
    java.lang.String artworkUrlPlaylistItem = null;
    java.lang.String titlePlaylistItem = null;
    com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel viewModel = this.mViewModel;
    int titleTextColorPlaylistItem = 0;
    // Both colors default to 0, so a null model yields a transparent background drawable and a
    // transparent title color.
    int backgroundColorPlaylistItem = 0;

    if ((dirtyFlags & 0x7L) != 0) {

        if ((dirtyFlags & 0x5L) != 0) {
          if (viewModel != null) {
            // read viewModel.artworkUrl
            artworkUrlPlaylistItem = viewModel.getDescription6();
            // read viewModel.backgroundColor
            backgroundColorPlaylistItem = viewModel.getBackgroundColor();
            // read viewModel.title
            titlePlaylistItem = viewModel.getTitle();
          }
        }
        // This read sits outside the 0x5 check because the text color must also be reread for bit
        // 2; the outer 0x7 check already guarantees that some bit is set.
        if (viewModel != null) {
          // read viewModel.titleTextColor
          titleTextColorPlaylistItem = viewModel.getTextColor();
        }
    }
    if ((dirtyFlags & 0x5L) != 0) {

      // convertColorToDrawable wraps the int color in a ColorDrawable before it is set as the
      // background.
      ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(backgroundColorPlaylistItem));
      // Example: after setViewModel the flags are 0x1, which passes both masks, so the background,
      // artwork, text and text color are all written in one pass.
      com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.artwork, artworkUrlPlaylistItem);
      TextViewBindingAdapter.setText(this.title, titlePlaylistItem);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      this.title.setTextColor(titleTextColorPlaylistItem);
    }
  }
}
