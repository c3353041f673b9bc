/*
 * Binds a CarouselPackshotItemViewModel to a carousel item. The item's content sits in a
 * ConstraintLayout holding a progress bar, a thumbnail, a title, a plain topFilter view and two
 * included layouts, progressCircle and productInfoBanner. setViewModel and the observable
 * callbacks only OR bits into mDirtyFlags and request a rebind. onFieldChange routes each callback
 * by its registration slot to a handler that picks the bit. executeBindings takes and clears those
 * bits under the lock, reads only the view-model values whose masks match, writes them to the
 * views and then flushes both included bindings.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;

public class CarouselItemBindingImpl2 extends CarouselItemBinding3  {

    /**
     * Include table for mapBindings. It has eight binding slots, and the view in slot 1 hosts the
     * two included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts mIncludes;
    @Nullable
    private static final SparseIntArray mSparseIds;
    static {
        mIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The container in slot 1 includes image_card and product_info_banner, and their bindings
        // land in slots 6 and 7. Those are the slots the constructor casts to ImageCardBinding and
        // ThumbnailItemBinding.
        mIncludes.setIncludes(1,
                new String[] {"image_card", "product_info_banner"},
                new int[] {6, 7},
                new int[] {com.obratia.core_ui.R.layout.image_card, R.layout.product_info_banner});

        // No view is looked up by id alone, so mapBindings finds every view through its binding
        // tag.
        mSparseIds = null;
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private long mDirtyFlags = -1L;

    public CarouselItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an eight-element array laid out as
        // the include table above describes; the private constructor then casts each slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, mIncludes, mSparseIds));
    }
    private CarouselItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable registration slots, ids 0 to 4 in onFieldChange.
        // bindings[0], the outer LinearLayout, is not passed up and is kept as mboundView0.
        super(bindingComponent, root, 5
            , (com.obratia.core_ui.databinding.ImageCardBinding) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[3]
            , (com.obratia.core_ui_page.databinding.ThumbnailItemBinding) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tags mapBindings used to locate the views. The root's tag is later reused to
        // hold the display text.
        this.mboundView0.setTag(null);
        this.progressBar.setTag(null);
        this.root.setTag(null);
        this.thumbnail.setTag(null);
        this.titleView.setTag(null);
        this.topFilter.setTag(null);
        // Attaches the included bindings as children of this one, so their rebinds run through
        // this binding.
        setContainedBinding(this.progressCircle);
        setContainedBinding(this.productInfoBanner);
        // Stores this binding on the root view so it can be fetched from the view later.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This is a plain assignment, not an OR. 0x1000 is in every mask of executeBindings, so it
        // alone makes every block run and earlier bits add nothing.
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        // The included bindings keep their own dirty state, so they are invalidated separately;
        // executeBindings flushes them at its end.
        progressCircle.invalidateAll();
        productInfoBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding counts, because this binding runs their bindings
        // from its own executeBindings.
        if (progressCircle.hasPendingBindings()) {
            return true;
        }
        if (productInfoBanner.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        // The cast throws if the object is not a CarouselPackshotItemViewModel, while null passes
        // through.
        if (PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel ViewModel) {
        // Moves observation in slot 3 from the old view model to the new one, so later property
        // changes arrive as onFieldChange(3, ...). Passing null drops the observer.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask of executeBindings except the clip-to-outline one, so a new
            // view model refreshes every bound value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included bindings observe with the same lifecycle as this
        // one.
        progressCircle.setLifecycleOwner(lifecycleOwner);
        productInfoBanner.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 is the ProgressViewModel from
        // getParentViewModel, 2 the BadgeViewModel2 from getActionRouter, and 3 the item view
        // model. A true return means a bit was set and a rebind follows; unknown slots return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeDownloadViewModel((com.obratia.core_ui.viewmodels.ProgressViewModel) object, fieldId);
            case 1 :
                return onChangeProgressCircle((com.obratia.core_ui.databinding.ImageCardBinding) object, fieldId);
            case 2 :
                return onChangeProgressViewModel((com.obratia.core_ui.viewmodels.BadgeViewModel2) object, fieldId);
            case 3 :
                return onChangeCarouselItemViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel) object, fieldId);
            case 4 :
                return onChangeProductInfoBanner((com.obratia.core_ui_page.databinding.ThumbnailItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDownloadViewModel(com.obratia.core_ui.viewmodels.ProgressViewModel DownloadViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                    // 0x1 appears only in masks 0x1fed and 0x1009. So a change here re-reads
                    // getParentViewModel and hands the result to progressCircle again.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressCircle(com.obratia.core_ui.databinding.ImageCardBinding ProgressCircle, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                    // 0x2 is in none of executeBindings' masks, so this change only leads to the
                    // included bindings being flushed at its end.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgressViewModel(com.obratia.core_ui.viewmodels.BadgeViewModel2 ProgressViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                    // Both 0x4 and the title bit 0x20 fall in mask 0x102c, which re-reads the
                    // badge model and hasType and reapplies the banner's focus and width. Only 0x4
                    // also reaches mask 0x100c, which sets the banner's view model.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.title) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each listed property raises one bit that selects one read block. 0x40 covers display text
     * and the root tag, 0x80 the subtitle, 0x100 visibility, 0x200 active padding, 0x400 the
     * highlighted overlay and 0x800 the footer label; searchPosition shares 0x4 with the badge
     * model.
     */
    private boolean onChangeCarouselItemViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel CarouselItemViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.metadata) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.pageIndex) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.available) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.showMetadata) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.parentProductId) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.searchPosition) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.itemType) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProductInfoBanner(com.obratia.core_ui_page.databinding.ThumbnailItemBinding ProductInfoBanner, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                    // 0x10, like 0x2, matches no mask, so only the final executeBindingsOn pass
                    // reacts to it.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that lands during binding then
        // sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, false or null, so a null view model yields these defaults. Progress
        // is 0; the progress bar, title, banner and topFilter are GONE; the root is INVISIBLE and
        // unfocusable; the banner width is WRAP_CONTENT; and the padding is the non-active one.
        int viewModelPageIndex = 0;
        com.obratia.core_ui.viewmodels.ProgressViewModel DownloadViewModel = null;
        boolean viewModelAvailable = false;
        boolean viewModelProductInfoBannerVisible = false;
        int viewModelHighlightedThumbnailOverlay = 0;
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel CarouselItemViewModel = viewModel;
        boolean viewModelShowFooterTitleViewVisibleGone = false;
        boolean viewModelVisible = false;
        com.obratia.core_ui.viewmodels.BadgeViewModel2 ProgressViewModel = null;
        boolean ProgressViewModelDisplay = false;
        int viewModelProductInfoBannerContainerLayoutWeight = 0;
        java.lang.String viewModelImageUrl4 = null;
        java.lang.String viewModelDisplayTextThumbnail = null;
        java.lang.String viewModelFooterLabel = null;
        float viewModelHighlightedParentProductPaddingRightCARouselViewModelPackshotWidth = 0;
        java.lang.String viewModelPackshotSubtitleText = null;

        // 0x1fed is the union of the read masks below, so a dirty word holding only 0x2 or 0x10
        // skips every read.
        if ((dirtyFlags & 0x1fedL) != 0) {


            // Page index, updateOnLoad, isAvailable, subtitle4 and footerEnabled have no bit of
            // their own. They are re-read only for a new view model or a full refresh.
            if ((dirtyFlags & 0x1008L) != 0) {
                    if (CarouselItemViewModel != null) {
                        // read viewModel.pageIndex
                        viewModelPageIndex = CarouselItemViewModel.getPageIndex();
                        // read viewModel.updateOnLoad
                        viewModelAvailable = CarouselItemViewModel.isUpdateOnLoad();
                        // read viewModel.productInfoBannerVisible
                        viewModelProductInfoBannerVisible = CarouselItemViewModel.isAvailable();
                    }


                    if((dirtyFlags & 0x1008L) != 0) {
                        if(viewModelAvailable) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }
                    if((dirtyFlags & 0x1008L) != 0) {
                        if(viewModelProductInfoBannerVisible) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                if (CarouselItemViewModel != null) {
                    // read viewModel.subtitle4
                    viewModelImageUrl4 = CarouselItemViewModel.getSubtitle4();
                    // read viewModel.footerEnabled
                    viewModelShowFooterTitleViewVisibleGone = CarouselItemViewModel.isFooterEnabled();
                }


                if((dirtyFlags & 0x1008L) != 0) {
                    if(viewModelShowFooterTitleViewVisibleGone) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1048L) != 0) {


                if (CarouselItemViewModel != null) {
                    // read viewModel.displayText
                    viewModelDisplayTextThumbnail = CarouselItemViewModel.getDisplayText();
                }
            }
            if ((dirtyFlags & 0x1108L) != 0) {


                if (CarouselItemViewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = CarouselItemViewModel.getVisible();
                }
                if((dirtyFlags & 0x1108L) != 0) {
                    if(viewModelVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
            }
            if ((dirtyFlags & 0x1009L) != 0) {


                if (CarouselItemViewModel != null) {
                    // read viewModel.downloadViewModel
                    DownloadViewModel = CarouselItemViewModel.getParentViewModel();
                }
                // Registering in slot 0 swaps the observed child model whenever the parent returns
                // a different one, null included. Its changes then come back as bit 0x1.
                updateRegistration(0, DownloadViewModel);
            }
            if ((dirtyFlags & 0x1088L) != 0) {


                if (CarouselItemViewModel != null) {
                    // read viewModel.subtitle
                    viewModelPackshotSubtitleText = CarouselItemViewModel.getSubtitle();
                }
            }
            if ((dirtyFlags & 0x102cL) != 0) {


                    if (CarouselItemViewModel != null) {
                        // read viewModel.badge
                        ProgressViewModel = CarouselItemViewModel.getActionRouter();
                    }
                    // Registers the badge model in slot 2 so its own changes arrive through
                    // onChangeProgressViewModel.
                    updateRegistration(2, ProgressViewModel);


                    if (ProgressViewModel != null) {
                        // read viewModel.badge.display
                        ProgressViewModelDisplay = ProgressViewModel.hasType();
                    }


                    if((dirtyFlags & 0x102cL) != 0) {
                        if(ProgressViewModelDisplay) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }
                // For example, hasType() true gives a width of 0 and false gives WRAP_CONTENT
                // (-2). setLayoutWidth applies the result to the banner root.
                if(ProgressViewModelDisplay) {
                        viewModelProductInfoBannerContainerLayoutWeight = 0;
                }
                else {
                        viewModelProductInfoBannerContainerLayoutWeight = android.view.ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
            if ((dirtyFlags & 0x1208L) != 0) {


                boolean viewModelDisplayProductSubtitleText1 = false;
                if (CarouselItemViewModel != null) {
                    // read viewModel.active
                    viewModelDisplayProductSubtitleText1 = CarouselItemViewModel.getActive();
                }
                if((dirtyFlags & 0x1208L) != 0) {
                    if(viewModelDisplayProductSubtitleText1) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if(viewModelDisplayProductSubtitleText1) {
                        // getDimension returns pixels. The value is packshot_padding_right_active
                        // when getActive() is true and packshot_padding_right otherwise.
                        viewModelHighlightedParentProductPaddingRightCARouselViewModelPackshotWidth = this.root.getResources().getDimension(R.dimen.packshot_padding_right_active);
                }
                else {
                        viewModelHighlightedParentProductPaddingRightCARouselViewModelPackshotWidth = this.root.getResources().getDimension(R.dimen.packshot_padding_right);
                }
            }
            if ((dirtyFlags & 0x1408L) != 0) {


                boolean viewModelDisplayProductSubtitleText2 = false;
                if (CarouselItemViewModel != null) {
                    // read viewModel.highlighted
                    viewModelDisplayProductSubtitleText2 = CarouselItemViewModel.getHighlighted();
                }
                if((dirtyFlags & 0x1408L) != 0) {
                    if(viewModelDisplayProductSubtitleText2) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                // getHighlighted() true shows topFilter; false sets it GONE, so it takes no space.
                if(viewModelDisplayProductSubtitleText2) {
                        viewModelHighlightedThumbnailOverlay = android.view.View.VISIBLE;
                }
                else {
                        viewModelHighlightedThumbnailOverlay = android.view.View.GONE;
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {


                if (CarouselItemViewModel != null) {
                    // read viewModel.footerLabel
                    viewModelFooterLabel = CarouselItemViewModel.getFooterLabel();
                }
            }
        }

        // ---------- batch of independent bindings ----------
        if ((dirtyFlags & 0x1009L) != 0) {
            // Runs on 0x1 as well as 0x8, so a replaced child model reaches progressCircle.
            this.progressCircle.setViewModel(DownloadViewModel);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
                // Everything read in the 0x1008 block is written together here. That includes the
                // two static adapters that receive the whole item view model, which may be null.
                this.progressBar.setProgress(viewModelPageIndex);
                this.progressBar.setVisibility(viewModelAvailable ? android.view.View.VISIBLE : android.view.View.GONE);
                com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel.setProgressStyle(this.progressBar, CarouselItemViewModel);
                com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel.bindPackshotLayout(this.root, CarouselItemViewModel);
                com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindPackshotUrl(this.thumbnail, viewModelImageUrl4);
                com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel.bindPackshotText(this.titleView, CarouselItemViewModel);
                this.titleView.setVisibility(viewModelShowFooterTitleViewVisibleGone ? android.view.View.VISIBLE : android.view.View.GONE);
                this.productInfoBanner.getRoot().setVisibility(viewModelProductInfoBannerVisible ? android.view.View.VISIBLE : android.view.View.GONE);
        }
        if ((dirtyFlags & 0x1048L) != 0) {
                // The root's tag holds the display text, which is why the constructor cleared the
                // binding tag first.
                this.root.setTag(viewModelDisplayTextThumbnail);
        }
        if ((dirtyFlags & 0x1088L) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.root.setContentDescription(viewModelPackshotSubtitleText);
            }
        }
        if ((dirtyFlags & 0x1108L) != 0) {
                this.root.setFocusable(viewModelVisible);
                // Hidden items use INVISIBLE rather than GONE, so they keep their space, and they
                // stop being focusable at the same time.
                this.root.setVisibility(viewModelVisible ? android.view.View.VISIBLE : android.view.View.INVISIBLE);
        }
        if ((dirtyFlags & 0x1208L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.root, viewModelHighlightedParentProductPaddingRightCARouselViewModelPackshotWidth);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // This setting does not depend on the view model, so it is applied only on a full
            // refresh; setClipToOutline needs API 21.
            if(getBuildSdkInt() >= 21) {

                this.thumbnail.setClipToOutline(true);
            }
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelFooterLabel);
        }
        if ((dirtyFlags & 0x1408L) != 0) {
                this.topFilter.setVisibility(viewModelHighlightedThumbnailOverlay);
        }
        if ((dirtyFlags & 0x102cL) != 0) {
                // Both banner calls use values from the 0x102c block: the hasType flag and the
                // width derived from it.
                com.obratia.core_ui_page.utility.PageItemUtils.setFocusedProductInfoBanner(this.productInfoBanner.getRoot(), ProgressViewModelDisplay);
                com.obratia.core_ui.utility.ViewHelpers.setLayoutWidth(this.productInfoBanner.getRoot(), viewModelProductInfoBannerContainerLayoutWeight);
        }
        if ((dirtyFlags & 0x100cL) != 0) {
                // Mask 0x100c lies inside read mask 0x102c, so ProgressViewModel is freshly read
                // whenever this runs. A title-only change (0x20) does not reset the banner's
                // model.
                this.productInfoBanner.setViewModel(ProgressViewModel);
        }

        // The included bindings are flushed last so they bind with the view models just handed to
        // them.
        executeBindingsOn(progressCircle);
        executeBindingsOn(productInfoBanner);
    }
}
