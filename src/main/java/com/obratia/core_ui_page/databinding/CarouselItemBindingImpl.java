/*
 * Binds a LandscapePackshotViewModel to a carousel item made of a container with a thumbnail, a
 * progress bar and a title, plus an included product_info_banner layout held as shimmerBinding.
 * Three observable slots feed one dirty mask: slot 0 is the badge model returned by
 * getActionRouter, slot 1 is the packshot model and slot 2 is the included binding. Setters and
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings copies and clears
 * the mask, reads model values per group, writes the views, then hands the badge model to
 * shimmerBinding and runs its pending bindings. invalidateAll sets bit 7, which every view group's
 * mask includes.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class CarouselItemBindingImpl extends CarouselItemBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Seven binding slots; the include sits inside the view at index 3, and its binding is stored
    // at index 6 and then passed to the constructor as shimmerBinding.
    sIncludes = new ViewDataBinding.IncludedLayouts(7);
    sIncludes.setIncludes(3, 
            new String[] {"product_info_banner"},
            new int[] {6},
            new int[] {com.obratia.core_ui_page.R.layout.product_info_banner});
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView3;

  public CarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private CarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot indices come from mapBindings: 1 is the container, 2 the thumbnail, 4 the progress bar,
    // 5 the title and 6 the included binding; 0 and 3 are the two LinearLayouts kept privately
    // below.
    super(bindingComponent, root, 3
      , (android.widget.ProgressBar) bindings[4]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
      , (android.widget.ImageView) bindings[2]
      , (android.widget.TextView) bindings[5]
      , (com.obratia.core_ui_page.databinding.ThumbnailItemBinding) bindings[6]
      );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tags left by the layout. container's tag is reused later for the
    // analytics value.
    this.mboundView0.setTag(null);
    this.mboundView3 = (android.widget.LinearLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.progressBar.setTag(null);
    this.container.setTag(null);
    this.thumbnail.setTag(null);
    this.title.setTag(null);
    setContainedBinding(this.shimmerBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x80L;
    }
    // The include is invalidated too, so a full refresh reaches the banner views and not only this
    // binding's own.
    shimmerBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the include counts as pending here, so callers that check before executing
    // pending bindings do not skip the banner.
    if (shimmerBinding.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel) variable);
        }
        else {
            variableSet = false;
        }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel ViewModel) {
    // Slot 1 is the packshot model; moving the registration drops callbacks from the previous
    // model.
    updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
  }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same owner as this one.
        shimmerBinding.setLifecycleOwner(lifecycleOwner);
    }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeImageState((com.obratia.core_ui.viewmodels.BadgeViewModel2) object, fieldId);
        case 1 :
            return onChangeViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel) object, fieldId);
        case 2 :
            return onChangeBannerBinding((com.obratia.core_ui_page.databinding.ThumbnailItemBinding) object, fieldId);
    }
    return false;
  }
  /**
   * Any change on the badge model sets bit 0, which appears only in mask 0x83, so only the
   * included banner is handed the model again.
   */
  private boolean onChangeImageState(com.obratia.core_ui.viewmodels.BadgeViewModel2 ImageState, int fieldId) {
    if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
    }
    return false;
  }
  /**
   * Each observed property maps to its own bit so a change rebinds only its views: tagAnalytics
   * sets 0x8, contentDescription 0x10, focusable 0x20 and title 0x40, while imageState sets 0x1,
   * which re-reads getActionRouter and re-registers slot 0.
   */
  private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel ViewModel, int fieldId) {
    if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
    }
    else if (fieldId == com.obratia.core_ui_page.PageResourceIds.tagAnalytics) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
    }
    else if (fieldId == com.obratia.core_ui_page.PageResourceIds.contentDescription) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
    }
    else if (fieldId == com.obratia.core_ui_page.PageResourceIds.focusable) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
    }
    else if (fieldId == com.obratia.core_ui_page.PageResourceIds.imageState) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
    }
    else if (fieldId == com.obratia.core_ui_page.PageResourceIds.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
    }
    return false;
  }
  /**
   * Sets bit 2, which none of the masks in executeBindings test, so such a change leads only to
   * the executeBindingsOn call at the end of the pass.
   */
  private boolean onChangeBannerBinding(com.obratia.core_ui_page.databinding.ThumbnailItemBinding BannerBinding, int fieldId) {
    if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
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
    // Copy-and-clear under the lock lets changes made during the pass set new bits for the next
    // rebind.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelTagAnalytics = null;
    boolean viewModelPlayable = false;
    int viewModelProgress = 0;
    boolean viewModelIsProgressbarVisible = false;
    java.lang.String viewModelContentDescription = null;
    java.lang.String viewModelImageUrl = null;
    boolean viewModelIsFooterVisible = false;
    boolean viewModelFocusable = false;
    boolean viewModelIsSmallItem = false;
    com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel viewModel = this.viewModel;
    float viewModelThumbnailWidth = 0;
    int viewModelIsProgressbarVisibleViewVISIBLEViewGONE = 0;
    int viewModelPlayableViewVISIBLEViewGONE = 0;
    int viewModelIsFooterVisibleViewVISIBLEViewGONE = 0;
    java.lang.String viewModelTitle = null;
    com.obratia.core_ui.viewmodels.BadgeViewModel2 ImageState = null;

    // 0xfb is every bit from 0 to 7 except bit 2, the included binding's flag.
    if ((dirtyFlags & 0xfbL) != 0) {

        // Mask 0x82 runs on a new model or invalidateAll; progress, availability, image URL,
        // footer and layout style are read together here because they are refreshed only when the
        // whole model changes.
        if ((dirtyFlags & 0x82L) != 0) {

            if (viewModel != null) {
                // read (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress())
                viewModelProgress = (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress());
                // read (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress()) > 0
                viewModelIsProgressbarVisible = (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress()) > 0;
                // read viewModel.isAvailable()
                viewModelPlayable = viewModel.isAvailable();
                // read viewModel.getSubtitle4()
                viewModelImageUrl = viewModel.getSubtitle4();
                // read viewModel.isFooterVisible()
                viewModelIsFooterVisible = viewModel.isFooterEnabled();
                // read viewModel.getLayoutStyle() != com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel.LayoutStyle.STANDARD
                viewModelIsSmallItem = viewModel.getLayoutStyle() != com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel.LayoutStyle.STANDARD;
            }
            // The 0x100 to 0x8000 bits ORed into the local copy record which side of each ternary
            // was taken; they are not stored back into mDirtyFlags.
            if((dirtyFlags & 0x82L) != 0) {
                if(viewModelIsProgressbarVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x82L) != 0) {
                if(viewModelPlayable) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x82L) != 0) {
                if(viewModelIsFooterVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x82L) != 0) {
                if(viewModelIsSmallItem) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            // read (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress()) > 0 ? View.VISIBLE : View.GONE
            viewModelIsProgressbarVisibleViewVISIBLEViewGONE = ((viewModelIsProgressbarVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.isAvailable() ? View.VISIBLE : View.GONE
            viewModelPlayableViewVISIBLEViewGONE = ((viewModelPlayable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.isFooterVisible() ? View.VISIBLE : View.GONE
            viewModelIsFooterVisibleViewVISIBLEViewGONE = ((viewModelIsFooterVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.getLayoutStyle() != com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel.LayoutStyle.STANDARD ? @dimen/small_thumbnail_width : @dimen/thumbnail_width
            viewModelThumbnailWidth = this.thumbnail.getResources().getDimension((viewModelIsSmallItem) ? (com.obratia.core_ui_page.R.dimen.small_thumbnail_width) : (com.obratia.core_ui_page.R.dimen.thumbnail_width));
        }
        if ((dirtyFlags & 0x8aL) != 0) {

            if (viewModel != null) {
                // read viewModel.getName()
                viewModelTagAnalytics = viewModel.getName();
            }
        }
        if ((dirtyFlags & 0xa2L) != 0) {

            if (viewModel != null) {
                // read viewModel.getActive()
                viewModelFocusable = viewModel.getActive();
            }
        }
        if ((dirtyFlags & 0x92L) != 0) {

            // The container's contentDescription and the title text both read getTitle, but
            // through separate bits, 0x10 and 0x40, so each property change refreshes just its own
            // view.
            if (viewModel != null) {
                // read viewModel.getTitle()
                viewModelContentDescription = viewModel.getTitle();
            }
        }
        // 0x83 also includes bit 0, so a change on the badge model, or an imageState change on the
        // packshot model, re-reads getActionRouter.
        if ((dirtyFlags & 0x83L) != 0) {

            if (viewModel != null) {
                // read viewModel.getActionRouter()
                ImageState = viewModel.getActionRouter();
            }
            // Re-registering slot 0 each time moves the listener to the badge model now returned,
            // or clears it when that is null.
            updateRegistration(0, ImageState);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            if (viewModel != null) {
                // read viewModel.getTitle()
                viewModelTitle = viewModel.getTitle();
            }
        }
    }
    // batch finished
    if ((dirtyFlags & 0x82L) != 0) {

        // With a null model all these values keep their defaults: the LinearLayout, progress bar
        // and title are GONE, the thumbnail gets the standard width and the helper methods receive
        // null.
        this.mboundView3.setVisibility(viewModelPlayableViewVISIBLEViewGONE);
        this.progressBar.setProgress(viewModelProgress);
        this.progressBar.setVisibility(viewModelIsProgressbarVisibleViewVISIBLEViewGONE);
        // The static helpers take the whole model, which may be null, and are called only in this
        // group, so they re-run only on a new model or a full refresh.
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel.setProgressStyle(this.progressBar, viewModel);
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel.bindPackshotLayout(this.container, viewModel);
        com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.thumbnail, viewModelImageUrl);
        com.obratia.core_ui.utility.ViewHelpers.setLayoutWidth(this.thumbnail, viewModelThumbnailWidth);
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel.bindPackshotText(this.title, viewModel);
        this.title.setVisibility(viewModelIsFooterVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x8aL) != 0) {

        // The container tag is given the string from getName, so code reading that tag gets it
        // back; with a null model the tag is set to null.
        this.container.setTag(viewModelTagAnalytics);
    }
    if ((dirtyFlags & 0x92L) != 0) {

        if (android.os.Build.VERSION.SDK_INT >= 4) {
            this.container.setContentDescription(viewModelContentDescription);
        }
    }
    if ((dirtyFlags & 0xa2L) != 0) {

        // Focusability follows getActive and is refreshed on a focusable property change or a new
        // model.
        this.container.setFocusable(viewModelFocusable);
    }
    // Bit 7 comes only from invalidateAll, so this fixed thumbnail setup runs on the first pass
    // and on later full refreshes, not on model changes.
    if ((dirtyFlags & 0x80L) != 0) {

        // setClipToOutline exists only from API 21, hence the version check.
        if(android.os.Build.VERSION.SDK_INT >= 21) {
            this.thumbnail.setClipToOutline(true);
        }
        this.thumbnail.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
    }
    if ((dirtyFlags & 0xc2L) != 0) {

        TextViewBindingAdapter.setText(this.title, viewModelTitle);
    }
    if ((dirtyFlags & 0x83L) != 0) {

        // Set before executeBindingsOn so the banner applies the new badge model in this same
        // pass.
        this.shimmerBinding.setViewModel(ImageState);
    }
    // Runs the included binding's pending updates on every pass, even when no bit of this
    // binding's own mask was set.
    executeBindingsOn(shimmerBinding);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): ImageState
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): shimmerBinding
        flag 3 (0x8L): viewModel.tagAnalytics
        flag 4 (0x10L): viewModel.contentDescription
        flag 5 (0x20L): viewModel.focusable
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.getLayoutStyle() != com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel.LayoutStyle.STANDARD ? @dimen/small_thumbnail_width : @dimen/thumbnail_width
        flag 9 (0x200L): viewModel.getLayoutStyle() != com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel.LayoutStyle.STANDARD ? @dimen/small_thumbnail_width : @dimen/thumbnail_width
        flag 10 (0x400L): viewModel.isFooterVisible() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isFooterVisible() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress()) > 0 ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): (viewModel.getPackshotItem() == null ? 0 : viewModel.getPackshotItem().getProgress()) > 0 ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isAvailable() ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.isAvailable() ? View.VISIBLE : View.GONE
  flag mapping end*/
}
