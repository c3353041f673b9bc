/*
 * Writes a TitlePageItemViewModel into a card layout made of a root ConstraintLayout, an inner
 * rootLayout, a CardView, a title TextView and an ImageView. Dirty bits split the work: bit 1
 * marks a new or wholly changed model, bit 2 the groupId notice, bit 4 the iconUrl notice and bit
 * 8 invalidateAll. executeBindings reads only the getters whose bits are set, then applies each
 * view update under the same mask, so a single property notice touches only its own view.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel;

public class PageItemCardBinding extends CardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  @NonNull
  private final ImageView mboundView4;

  private long mDirtyFlags = -1L;

  public PageItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Five slots: index 0 is the root, 1 the title, 2 rootLayout, 3 the card and 4 the image; with
    // no id map, each of them is located by its binding tag.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private PageItemCardBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 1 gives observable slot 0 to the view model registered in
    // setViewModel.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[2]
        , (CardView) bindings[3]
        , (TextView) bindings[1]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView4 = (ImageView) bindings[4];
    this.mboundView4.setTag(null);
    this.rootLayout.setTag(null);
    this.card.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 8 lies inside masks 0x9, 0xb and 0xd, so a full invalidation rebinds every view.
      mDirtyFlags = 8L;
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
      setViewModel((TitlePageItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TitlePageItemViewModel viewModel) {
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
        return onPageItemChanged((TitlePageItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Returning true reports that a rebind is needed; any other field id sets no bit and returns
   * false.
   */
  private boolean onPageItemChanged(TitlePageItemViewModel PageItem, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == BR.groupId) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == BR.iconUrl) {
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
    java.lang.String iconUrlPageItem = null;
    java.lang.String groupPageItem = null;
    int groupPageItemViewVISIBLEViewGONE = 0;
    boolean isGroupPageItem = false;
    java.lang.String titlePageItem = null;
    com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel viewModel = this.mViewModel;

    if ((dirtyFlags & 0xfL) != 0) {

        // Mask 0x9 means a new model or a full invalidation; only then are the focus flag, the
        // visibility and the title reread.
        if ((dirtyFlags & 0x9L) != 0) {
          if (viewModel != null) {
            // read viewModel.group
            isGroupPageItem = viewModel.getHasDescription();
            // read viewModel.title
            titlePageItem = viewModel.getFooter();
          }
          if((dirtyFlags & 0x9L) != 0) {
            if(isGroupPageItem) {
                  dirtyFlags |= 0x20L;
            }
            else {
                  dirtyFlags |= 0x10L;
            }
          }

          // read viewModel.group ? View.VISIBLE : View.GONE
          groupPageItemViewVISIBLEViewGONE = ((isGroupPageItem) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: an iconUrl notice alone gives dirtyFlags 0x4, which passes 0xd but neither 0x9
        // nor 0xb, so only getSubtitle5 is read and only the image is rebound.
        if ((dirtyFlags & 0xdL) != 0) {
          if (viewModel != null) {
            // read viewModel.iconUrl
            iconUrlPageItem = viewModel.getSubtitle5();
          }
        }
        if ((dirtyFlags & 0xbL) != 0) {
          if (viewModel != null) {
            // read viewModel.groupId
            groupPageItem = viewModel.getTitle17();
          }
        }
    }
    if ((dirtyFlags & 0xdL) != 0) {

      com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.mboundView4, iconUrlPageItem);
    }
    if ((dirtyFlags & 0xbL) != 0) {

      com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindCardBackgroundColor(this.card, groupPageItem);
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // When getHasDescription is false, both layouts become unfocusable and rootLayout is hidden
      // with GONE; a null model gives the same result because the defaults stay false and null.
      this.mboundView0.setFocusable(isGroupPageItem);
      this.rootLayout.setFocusable(isGroupPageItem);
      this.rootLayout.setVisibility(groupPageItemViewVISIBLEViewGONE);
      TextViewBindingAdapter.setText(this.title, titlePageItem);
    }
  }
}
