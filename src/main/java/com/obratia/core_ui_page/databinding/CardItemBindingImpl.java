/*
 * Applies a TitlePageItemViewModel to the card_item views through a bitmask of dirty flags.
 * Setters and property-change callbacks only set bits in mDirtyFlags under a lock and request a
 * rebind. executeBindings later takes and clears the mask in one step and updates only the views
 * whose mask matches. Bit 0 means the whole model changed, bits 1 and 2 track the background color
 * and image URL properties, and bit 3, set by invalidateAll, forces every view to refresh.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CardItemBindingImpl extends CardItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
  @NonNull
  private final ImageView thumbnail;

  public CardItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings collects the layout's tagged views into a five-slot array: index 0 is the root,
    // 1 the title, 2 the inner layout, 3 the card and 4 the thumbnail.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private CardItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field is declared because only the view model is observed, in registration slot 0.
    super(bindingComponent, root, 1
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
      , (androidx.cardview.widget.CardView) bindings[3]
      , (android.widget.TextView) bindings[1]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.thumbnail = (android.widget.ImageView) bindings[4];
    this.thumbnail.setTag(null);
    this.rootLayout.setTag(null);
    this.card.setTag(null);
    this.title.setTag(null);
    setRootTag(root);
    // Invalidating at the end makes the first pass bind every view, even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning rather than OR-ing replaces any pending bits with bit 3 alone, and every mask
        // in executeBindings includes that bit.
        mDirtyFlags = 0x8L;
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
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel ViewModel) {
    // Moves the slot-0 listener to the new model, so property changes on the old one stop reaching
    // onChangeViewModel.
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
            return onChangeViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel ViewModel, int fieldId) {
    // A true result tells the base class the change matters and a rebind is requested; unknown
    // property ids return false and leave the flags alone.
    if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
    }
    else if (fieldId == com.obratia.core_ui_page.PageResourceIds.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
    }
    else if (fieldId == com.obratia.core_ui_page.PageResourceIds.imageUrl) {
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
    // The flags are copied and reset inside the lock, so a change arriving during the pass sets
    // fresh bits and schedules another rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelBackgroundColor = null;
    boolean viewModelShouldShow = false;
    int viewModelShouldShowViewVISIBLEViewGONE = 0;
    java.lang.String viewModelText = null;
    com.obratia.core_ui_page.viewmodels.pageitemviewmodels.TitlePageItemViewModel viewModel = mViewModel;
    java.lang.String viewModelImageUrl = null;
    // Mask 0x9 covers a new model or invalidateAll, 0xd adds the image URL bit and 0xb adds the
    // background color bit; for example, a backgroundColor change sets only 0x2, so only the card
    // background is rebound and the title and thumbnail are skipped.
    if ((dirtyFlags & 0xfL) != 0) {
    if ((dirtyFlags & 0x9L) != 0) {

            // With a null model the defaults stay: shouldShow is false, so the root layout is set
            // to GONE and the title text is set to null.
            if (viewModel != null) {
                // read viewModel.getHasDescription()
                viewModelShouldShow = viewModel.getHasDescription();
                // read viewModel.getText()
                viewModelText = viewModel.getDescription7();
            }
        if((dirtyFlags & 0x9L) != 0) {
                if(viewModelShouldShow) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
        }
            // read viewModel.getHasDescription() ? View.VISIBLE : View.GONE
            viewModelShouldShowViewVISIBLEViewGONE = ((viewModelShouldShow) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
    }
    if ((dirtyFlags & 0xdL) != 0) {

            if (viewModel != null) {
                // read viewModel.getImageUrl()
                viewModelImageUrl = viewModel.getSubtitle5();
            }
    }
    if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
                // read viewModel.getBackgroundColor()
                viewModelBackgroundColor = viewModel.getTitle17();
            }
    }
    }
    // batch finished
    if ((dirtyFlags & 0x9L) != 0) {

        // Focusability follows the same flag as visibility, on both the outer root and the inner
        // layout.
        this.mboundView0.setFocusable(viewModelShouldShow);
        this.rootLayout.setFocusable(viewModelShouldShow);
        this.rootLayout.setVisibility(viewModelShouldShowViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.title, viewModelText);
    }
    if ((dirtyFlags & 0xdL) != 0) {

        com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.thumbnail, viewModelImageUrl);
    }
    if ((dirtyFlags & 0xbL) != 0) {

        com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindCardBackgroundColor(this.card, viewModelBackgroundColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.backgroundColor
        flag 2 (0x4L): viewModel.imageUrl
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.getHasDescription() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.getHasDescription() ? View.VISIBLE : View.GONE
        flag mapping end*/
}
