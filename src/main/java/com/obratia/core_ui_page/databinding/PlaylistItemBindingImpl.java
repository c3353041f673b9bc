/*
 * Applies a CollectionBannerViewModel to the collection banner views through a three-bit dirty
 * mask. setViewModel and the property callbacks set bits under a lock and request a rebind.
 * executeBindings copies and clears the mask, updates the background, artwork and title on a new
 * model or full refresh, and updates the title's text color whenever any bit is set. primaryGrid
 * is always null here, and the bindings never write to either grid or to the container.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PlaylistItemBindingImpl extends PlaylistItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Views with an id but no binding expression are placed by this map: container goes to slot 3
    // and secondary_grid to slot 4 of the five-slot array mapBindings fills, while the tagged
    // root, artwork and title take slots 0 to 2.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.obratia.core_ui_page.R.id.container, 3);
    sViewsWithIds.put(com.obratia.core_ui_page.R.id.secondary_grid, 4);
  }

  public PlaylistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private PlaylistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      , (android.widget.ImageView) bindings[1]
      , (android.widget.TextView) bindings[2]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , null
      , (androidx.leanback.widget.HorizontalGridView) bindings[4]
      );
    // Only the three tagged views have their tags cleared; the views found through sViewsWithIds
    // are left as they are.
    this.rootLayout.setTag(null);
    this.artwork.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 2 alone; both masks, 0x5 and 0x7, include it, so every view is rebound.
        mDirtyFlags = 0x4L;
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
      if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel ViewModel) {
    updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel ViewModel, int fieldId) {
    // A barColor change sets bit 1, which only mask 0x7 contains, so just the title's text color
    // is refreshed; unknown ids return false.
    if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
    }
    else if (fieldId == com.obratia.core_ui_page.PageResourceIds.barColor) {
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
    // Copied and cleared in one locked step, so changes made during the pass schedule another
    // rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int viewModelColor = 0;
    java.lang.String viewModelBackgroundImage = null;
    java.lang.String viewModelTitle = null;
    com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel viewModel = mViewModel;
    int viewModelBarColor = 0;
    if ((dirtyFlags & 0x7L) != 0) {
    if ((dirtyFlags & 0x5L) != 0) {

            if (viewModel != null) {
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
                // read viewModel.getColor()
                viewModelColor = viewModel.getBackgroundColor();
                // read viewModel.getDescription6()
                viewModelBackgroundImage = viewModel.getDescription6();
            }
    }
            // Read whenever any bit is set, because the text color is written under the wider 0x7
            // mask.
            if (viewModel != null) {
                // read viewModel.getBarColor()
                viewModelBarColor = viewModel.getTextColor();
            }
    }
    // batch finished
    if ((dirtyFlags & 0x5L) != 0) {

        // With a null model the color stays 0, which convertColorToDrawable turns into a fully
        // transparent drawable, and the artwork URL and title are null.
        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelColor));
        com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.artwork, viewModelBackgroundImage);
        TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // A null model leaves the color at 0, so the title text is drawn fully transparent.
        this.title.setTextColor(viewModelBarColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.barColor
        flag 2 (0x4L): null
        flag mapping end*/
}
