/*
 * Binds a LandscapePackshotViewModel to a layout made of a ConstraintLayout root, a ProgressBar
 * and an ImageView. Setting the model, or a change to one of its observed properties, ORs a bit
 * into mDirtyFlags under the object lock and asks for a rebind. executeBindings later takes and
 * clears those bits in one step, reads only the model values tied to the set bits, and pushes them
 * into the views. Bit 0x1 stands for the model itself or placeholderState, 0x2 for pageIndex, 0x4
 * for fallbackImage and 0x8 for a full invalidation.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;

public class CarouselProgressBinding extends CarouselImageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  private final ProgressBar progressBar;

  /**
   * Starts at -1 (all bits), but the constructor's invalidateAll replaces it with 0x8 before any
   * binding runs.
   */
  private long mDirtyFlags = -1L;

  public CarouselProgressBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three views are mapped into an array by index: slot 0 is the root, 1 the image and 2 the
    // progress bar, as the private constructor casts them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CarouselProgressBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1,
        (ImageView) bindings[1]
        );
    this.root = (ConstraintLayout) bindings[0];
    // Mapping is done, so each view's tag is cleared; setRootTag then stores this binding on the
    // root view.
    this.root.setTag(null);
    this.progressBar = (ProgressBar) bindings[2];
    this.progressBar.setTag(null);
    this.imageView.setTag(null);
    setRootTag(root);
    // Forces a first full binding pass, which also applies the one-time clip to outline.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
          // Assigns rather than ORs, because 0x8 alone already satisfies every mask tested in
          // executeBindings.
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
    // Only the viewModel id is accepted; any other id returns false.
    if (PageResourceIds.viewModel == variableId) {
      setViewModel((LandscapePackshotViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LandscapePackshotViewModel viewModel) {
    // Registering under local field 0 moves the property listener to the new model, so its later
    // changes reach onFieldChange as case 0.
    updateRegistration(0, viewModel);
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(PageResourceIds.viewModel);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((LandscapePackshotViewModel) object, fieldId);
    }
    return false;
  }
  private boolean onViewModelChanged(LandscapePackshotViewModel ViewModel, int fieldId) {
    if (fieldId == PageResourceIds.placeholderState) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == PageResourceIds.pageIndex) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == PageResourceIds.fallbackImage) {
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
      // Taking and zeroing the flags under the lock means a change made during binding sets fresh
      // bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float viewModelShouldShowFallbackImageViewModelDimenFallbackImageWidthViewModelDimenDefaultImageWidth = 0;
    java.lang.String viewModelSubtitle4 = null;
    int viewModelProgress = 0;
    boolean viewModelIsPlaceholder = false;
    boolean viewModelShouldShowFallbackImage = false;
    java.lang.String viewModelContentDescription = null;
    boolean viewModelUsesFallbackImage = false;
    int viewModelIsPlaceholderViewVISIBLEViewGONE = 0;
    android.widget.ImageView.ScaleType imageViewViewModelUsesFallbackImageImageViewScaleTypeCenterInsideImageViewScaleTypeFitXy = null;
    LandscapePackshotViewModel viewModel = this.viewModel;

    if ((dirtyFlags & 0xfL) != 0) {


      // Mask 0x9 runs when the model was set, placeholderState changed, or on full invalidation.
      // For example, after setViewModel the flags are 0x1, and 0x1 & 0x9 = 0x1, so image URL,
      // progress, visibility and width are all refreshed.
      if ((dirtyFlags & 0x9L) != 0) {

            // A null model leaves the defaults: no image URL, progress 0, and false for both
            // fallback reads. That later means the progress bar is GONE and the image gets the
            // default width.
            if (viewModel != null) {
              // read viewModel.getSubtitle4()
              viewModelSubtitle4 = viewModel.getSubtitle4();
              // read (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress())
              viewModelProgress = (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress());
              // read viewModel.shouldShowFallbackImage()
              viewModelIsPlaceholder = viewModel.shouldShowFallbackImage();
              // read viewModel.shouldShowFallbackImage()
              viewModelShouldShowFallbackImage = viewModel.shouldShowFallbackImage();
            }
        if((dirtyFlags & 0x9L) != 0) {
          if(viewModelIsPlaceholder) {
            dirtyFlags |= 0x200L;
          }
          else {
            dirtyFlags |= 0x100L;
          }
        }
        if((dirtyFlags & 0x9L) != 0) {
          if(viewModelShouldShowFallbackImage) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }


        // read viewModel.shouldShowFallbackImage() ? View.VISIBLE : View.GONE
        viewModelIsPlaceholderViewVISIBLEViewGONE = viewModelIsPlaceholder ? android.view.View.VISIBLE : android.view.View.GONE;
        // read viewModel.shouldShowFallbackImage() ? @dimen/fallback_image_width : @dimen/default_image_width
        viewModelShouldShowFallbackImageViewModelDimenFallbackImageWidthViewModelDimenDefaultImageWidth = viewModelShouldShowFallbackImage ? imageView.getResources().getDimension(R.dimen.fallback_image_width) : imageView.getResources().getDimension(R.dimen.default_image_width);
      }
      // Mask 0xd adds the fallbackImage bit. A fallbackImage change alone (0x4) reaches only this
      // block and the scale type.
      if ((dirtyFlags & 0xdL) != 0) {


            if (viewModel != null) {
              // read viewModel.getUsesFallbackImage()
              viewModelUsesFallbackImage = viewModel.getUsesFallbackImage();
            }
        if((dirtyFlags & 0xdL) != 0) {
          if(viewModelUsesFallbackImage) {
            dirtyFlags |= 0x80L;
          }
          else {
            dirtyFlags |= 0x40L;
          }
        }


        // read viewModel.getUsesFallbackImage() ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY
        imageViewViewModelUsesFallbackImageImageViewScaleTypeCenterInsideImageViewScaleTypeFitXy = viewModelUsesFallbackImage ? android.widget.ImageView.ScaleType.CENTER_INSIDE : android.widget.ImageView.ScaleType.FIT_XY;
      }
      // Mask 0xb adds the pageIndex bit, so a pageIndex change (0x2) re-reads only the title used
      // as the content description.
      if ((dirtyFlags & 0xbL) != 0) {

            if (viewModel != null) {
              // read viewModel.getTitle()
              viewModelContentDescription = viewModel.getTitle();
            }
      }
    }
    // batch finished
    if ((dirtyFlags & 0x8L) != 0) {
      // api target 21
      if(getBuildSdkInt() >= 21) {

        // Guarded by API level 21, where setClipToOutline exists. It runs only on full
        // invalidation, since no other bit includes 0x8.
        this.imageView.setClipToOutline(true);
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // api target 4
      if(getBuildSdkInt() >= 4) {

        this.root.setContentDescription(viewModelContentDescription);
      }
    }
    if ((dirtyFlags & 0x9L) != 0) {
      // api target 1

      this.progressBar.setProgress(viewModelProgress);
      // Visibility follows shouldShowFallbackImage(): VISIBLE when true, GONE when false or when
      // there is no model.
      this.progressBar.setVisibility(viewModelIsPlaceholderViewVISIBLEViewGONE);
      ViewBindingAdapters.bindImageUrl(this.imageView, viewModelSubtitle4);
      // The width comes from one of two dimension resources in pixels: fallback_image_width when
      // the fallback is shown, default_image_width otherwise.
      ViewHelpers.setLayoutWidth(this.imageView, viewModelShouldShowFallbackImageViewModelDimenFallbackImageWidthViewModelDimenDefaultImageWidth);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // api target 1

      this.imageView.setScaleType(imageViewViewModelUsesFallbackImageImageViewScaleTypeCenterInsideImageViewScaleTypeFitXy);
    }
  }

}
