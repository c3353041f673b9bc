/*
 * Binds a ChannelViewModel to a list layout, filling a title, subtitle, description and action
 * label and showing or hiding the root layout. Setting a model, or a property change it reports,
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes those bits under a
 * lock and pushes only the values whose bits are set into their views. Bits set while a pass is
 * running are kept for the next pass, because the field is cleared only at the moment of the
 * snapshot.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ChannelViewModel;

public class ChannelListBinding extends ListBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewIdsToSlots;

  static {
    sIncludes = null;
    // Only the recycler view is found by id, and it goes into slot 6 of the seven-slot array built
    // in the public constructor. mapBindings fills the other slots from the view tags in the
    // layout.
    sViewIdsToSlots = new SparseIntArray();
    sViewIdsToSlots.put(R.id.recyclerView, 6);
  }

  @NonNull
  private final TextView descriptionView;

  // 0x1 view model, 0x2 title, 0x4 action text, 0x8 subtitle, 0x10 visibility,
  // 0x20 description, 0x40 full rebind
  private long mDirtyFlags = -1L;

  public ChannelListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks root once and returns an array of views indexed by slot, and the private
    // constructor casts each one to its field type.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIdsToSlots));
  }

  private ChannelListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 tells the base class to track one observable, the view model that setViewModel
    // registers as local field 0.
    super(bindingComponent, root, 1
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[6]
        , (TextView) bindings[1]
        , (TextView) bindings[3]
        , (TextView) null
        , (TextView) bindings[2]
        );
    this.rootLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.titleText.setTag(null);
    this.descriptionView = (TextView) bindings[5];
    this.descriptionView.setTag(null);
    this.subtitleText.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    // Starting fully dirty makes the first executeBindings write every view before any model is
    // set. With no model every text is null and the root is GONE.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 64 is 0x40, the full-rebind bit. Every mask tested in executeBindings includes it, so
        // each view is rewritten on the next pass.
        mDirtyFlags = 64;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // The initial value of -1 keeps this true until the first executeBindings clears the
        // flags.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 859 is accepted. Any other id returns false, which tells the caller that the
    // variable does not belong to this binding.
    if (859 == variableId) {
        setViewModel((ChannelViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable ChannelViewModel ViewModel) {
    // Registering the model as local field 0 sends its property callbacks to onFieldChange, so the
    // switch there must use the same index.
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      // Bit 0x1 is part of every mask in executeBindings, so a new model refreshes all five view
      // updates.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(859);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelFieldChanged((ChannelViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Each known fieldId ORs its own bit, so only the views that read that property update on the
   * next pass. fieldId 0 sets 0x1, like a model swap, and refreshes all of them. An unknown id
   * returns false and schedules nothing.
   */
  private boolean onViewModelFieldChanged(ChannelViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 800) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 155) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 154) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 646) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 269) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are copied and reset together under the lock, so a change that lands during the
    // pass sets fresh bits instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ChannelViewModel viewModel = this.viewModel;
    boolean viewModelIsVisible = false;
    String viewModelSubtitle = null;
    String viewModelTitle = null;
    int viewModelIsVisibleViewVISIBLEViewGONE = 0;
    String viewModelActionText = null;
    String viewModelDescription = null;

    // 0x7f covers the seven defined bits, so nothing is read from the model when nothing is dirty.
    if ((dirtyFlags & 0x7fL) != 0) {


      // 0x51 is view model, visibility and full rebind together. For example, a visibility change
      // sets only 0x10. That reads isVisible and sets the root to VISIBLE or GONE, while the 0x49,
      // 0x43, 0x45 and 0x61 masks miss and no text is touched.
      if ((dirtyFlags & 0x51L) != 0) {
          // A null model counts as not visible, so the root is GONE.
          viewModelIsVisible = (viewModel != null) ? viewModel.isVisible() : false;
          if((dirtyFlags & 0x51L) != 0) {
              if(viewModelIsVisible) {
                      dirtyFlags |= 0x100L;
              }
              else {
                      dirtyFlags |= 0x80L;
              }
          }

          viewModelIsVisibleViewVISIBLEViewGONE = (viewModelIsVisible ? View.VISIBLE : View.GONE);
      }
      if ((dirtyFlags & 0x49L) != 0) {

          // With a null model the string stays null, and setText then clears the subtitle.
          if (viewModel != null) {
              viewModelSubtitle = viewModel.getSubtitle();
          }
      }
      if ((dirtyFlags & 0x43L) != 0) {

          if (viewModel != null) {
              viewModelTitle = viewModel.getTitle();
          }
      }
      if ((dirtyFlags & 0x45L) != 0) {

          if (viewModel != null) {
              viewModelActionText = viewModel.getActionText();
          }
      }
      if ((dirtyFlags & 0x61L) != 0) {

          if (viewModel != null) {
              viewModelDescription = viewModel.getDescription();
          }
      }
    }
    // Views are written only after all reads, and each write is guarded by the same mask as its
    // read, so a view is set only from a value read in this pass.
    if ((dirtyFlags & 0x51L) != 0) {
      this.rootLayout.setVisibility(viewModelIsVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x43L) != 0) {
      TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
    }
    if ((dirtyFlags & 0x61L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionView, viewModelDescription);
    }
    if ((dirtyFlags & 0x49L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
    }
    if ((dirtyFlags & 0x45L) != 0) {
      TextViewBindingAdapter.setText(this.actionText, viewModelActionText);
    }
  }
}
