/*
 * Binds a page layout to a PageViewModel3, which controls the background image, an error view, a
 * progress bar and the page recycler, and tints the error view. Setters and observable callbacks
 * only OR bits into mDirtyFlags and ask for a rebind. executeBindings later takes those bits,
 * clears them, reads only the view-model properties whose bits are set, and writes the results to
 * the views. Bit 0x4 stands for the whole page model, 0x8 to 0x80 for imageUrl,
 * backgroundDrawable, pageState, enabled and shimmerShown, and 0x100 for a full invalidation that
 * sits inside every mask tested there.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PageBindingImpl3 extends PageBinding2  {

    /**
     * No included layouts and no id-only views, so mapBindings collects just the five views tagged
     * for binding.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * mapBindings walks the root and fills a five-slot array, indices 0 to 4, that the private
     * constructor then unpacks.
     */
    public PageBindingImpl3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PageBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching localFieldId 0 to 2 in onFieldChange.
        // The nulls fill view fields of PageBinding2 that this layout does not have.
        super(bindingComponent, root, 3
            , null, null, (android.widget.ImageView) bindings[1]
            , null, (android.view.View) bindings[2], null, null, (android.widget.ProgressBar) bindings[4], (com.obratia.core_ui_page.views.PageRecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags that mapBindings used to find the views gives the views back to
        // ordinary tag use.
        this.mboundView0.setTag(null);
        this.backgroundImage.setTag(null);
        this.errorView.setTag(null);
        this.loadingBar.setTag(null);
        this.pageRecycler.setTag(null);
        setRootTag(root);
        // Runs last so the first executeBindings writes every view once the fields above are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. Bit 0x100 is in every mask tested by executeBindings,
                // so the next pass refreshes every view.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the stored bits 0x1 to 0x100 are checked. The branch bits set inside
            // executeBindings live in a local copy and never reach this field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare, so generic callers can tell the
        // variable was ignored.
        // The page fragment hands the grid's model on as listViewModel.
        if (com.obratia.core_ui_page.PageResourceIds.gridViewModel == variableId || com.obratia.core_ui_page.PageResourceIds.listViewModel == variableId) {
            // Both ids go to the same setter.
            setGridViewModel((com.obratia.core_ui_page.viewmodels.DetailsViewModel) variable);
        }
        else if (com.obratia.core_ui_page.PageResourceIds.pageViewModel == variableId) {
            setPageViewModel((com.obratia.core_ui_page.viewmodels.PageViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGridViewModel(@Nullable com.obratia.core_ui_page.viewmodels.DetailsViewModel GridViewModel) {
        // Only stores the model. Unlike setPageViewModel, it registers no observer, sets no dirty
        // bit and requests no rebind, and executeBindings does not read this field.
        this.gridViewModel = GridViewModel;
    }
    @Override
    public void setPageViewModel(@Nullable com.obratia.core_ui_page.viewmodels.PageViewModel3 PageViewModel) {
        // Listens to the model in slot 2, so its property changes arrive in onFieldChange as
        // localFieldId 2. Any model that was in that slot before is dropped.
        updateRegistration(2, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized(this) {
            // 0x4 is part of every property mask, so a new model, or null, re-reads every value.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.pageViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class that a bit was set and a rebind should be scheduled.
        switch (localFieldId) {
            case 0 :
                return onPageViewModelChanged((com.obratia.core_ui_page.viewmodels.DetailsViewModel) object, fieldId);
            case 1 :
                return onItemViewModelChanged((com.obratia.core_ui_page.databinding.PageItemHeaderBinding) object, fieldId);
            case 2 :
                return onPageStateChanged((com.obratia.core_ui_page.viewmodels.PageViewModel3) object, fieldId);
        }
        return false;
    }
    /**
     * Only the _all id marks this slot dirty. Any other property id returns false, so no rebind
     * follows.
     */
    private boolean onPageViewModelChanged(com.obratia.core_ui_page.viewmodels.DetailsViewModel PageViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemViewModelChanged(com.obratia.core_ui_page.databinding.PageItemHeaderBinding ItemViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
    return false;
    }
    /**
     * Each property id sets its own bit, so only the views that depend on that property are
     * rewritten. The _all id sets 0x4 and refreshes all of them.
     */
    private boolean onPageStateChanged(com.obratia.core_ui_page.viewmodels.PageViewModel3 PageState, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.backgroundDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.pageState) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.enabled) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.shimmerShown) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String imageUrlPageState = null;
        com.obratia.core_ui_page.viewmodels.PageViewModel3 pageViewModel = this.pageViewModel;
        boolean pageStateEnabled = false;
        boolean pageStateShimmerShown = false;
        int pageStateColorInt = 0;
        boolean imageUrlPageStateIsBlank = false;
        boolean pageStateIsEnhancedPromo = false;
        android.graphics.drawable.Drawable imageUrlPageStateBackgroundDrawable = null;
        com.obratia.core.data.Pages.Page.PageType pageStatePageState = null;
        int pageStateEnabledVisibility = 0;
        int imageUrlPageStateVisibility = 0;
        int pageStateShimmerShownVisibility = 0;
        int pageStateBackgroundTint = 0;

        // 0x1fc covers bits 0x4 to 0x100. When only 0x1 or 0x2 is pending, no property is read.
        if ((dirtyFlags & 0x1fcL) != 0) {

            if ((dirtyFlags & 0x144L) != 0) {

                // With a null model, enabled stays false and the recycler is set to GONE.
                if (pageViewModel != null) {
                    // read pageViewModel.enabled
                    pageStateEnabled = pageViewModel.isEnabled();
                }
                if ((dirtyFlags & 0x144L) != 0) {
                    if (pageStateEnabled) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                pageStateEnabledVisibility = pageStateEnabled ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x11c combines imageUrl, backgroundDrawable, the whole model and full invalidation.
            // Both values are read together because the image adapter at the end of this method
            // takes both.
            if ((dirtyFlags & 0x11cL) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.imageUrl
                    imageUrlPageState = pageViewModel.getImageUrl();
                    // read pageViewModel.backgroundDrawable
                    imageUrlPageStateBackgroundDrawable = pageViewModel.getBackgroundDrawable();
                }
                // 0x10c leaves out backgroundDrawable, so the blank check and the errorView
                // visibility are redone only when the URL can have changed.
                if ((dirtyFlags & 0x10cL) != 0) {

                    // read Utility.isBlankOrNull(pageViewModel.imageUrl)
                    imageUrlPageStateIsBlank = com.obratia.core_ui.utility.Utility.isBlankOrNull(imageUrlPageState);
                    if ((dirtyFlags & 0x10cL) != 0) {
                        if (imageUrlPageStateIsBlank) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }

                    // The error view is shown only when the URL is not blank. A URL that
                    // Utility.isBlankOrNull accepts, including null from a null model, gives GONE.
                    imageUrlPageStateVisibility = imageUrlPageStateIsBlank ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.shimmerShown
                    pageStateShimmerShown = pageViewModel.isShimmerShown();
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    if (pageStateShimmerShown) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // shimmerShown true shows loadingBar as VISIBLE; false, or a null model, gives
                // GONE.
                pageStateShimmerShownVisibility = pageStateShimmerShown ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x124L) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.pageState
                    pageStatePageState = pageViewModel.getPageState();
                }

                // read pageViewModel.pageState.equals(PageType.ENHANCED_PROMO)
                pageStateIsEnhancedPromo = pageStatePageState != null ? pageStatePageState.equals(com.obratia.core.data.Pages.Page.PageType.ENHANCED_PROMO) : false;
                if ((dirtyFlags & 0x124L) != 0) {
                    if (pageStateIsEnhancedPromo) {
                            // 0x1000 records the promo branch in the local flags, and that bit
                            // alone gates the colorInt read below.
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // colorInt is read only when pageState equals ENHANCED_PROMO, because only that case uses
        // it.
        if ((dirtyFlags & 0x1000L) != 0) {

                if (pageViewModel != null) {
                    // read pageViewModel.colorInt
                    pageStateColorInt = pageViewModel.getColorInt();
                }
        }
        if ((dirtyFlags & 0x124L) != 0) {

            // If pageState is ENHANCED_PROMO and colorInt is 0xFF00FF00, the tint is that green.
            // For any other state, or null, the tint is page_error_tint, resolved through
            // errorView's context.
            pageStateBackgroundTint = pageStateIsEnhancedPromo ? pageStateColorInt : androidx.databinding.ViewDataBinding.getColorFromResource(errorView, com.obratia.core_ui_page.R.color.page_error_tint);
        }

        if ((dirtyFlags & 0x11cL) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindNullableImageAndUrl(this.backgroundImage, imageUrlPageStateBackgroundDrawable, imageUrlPageState);
        }
        // setBackgroundTintList exists only from API 21, so on older builds the tint is skipped
        // while the visibility updates still run.
        if ((dirtyFlags & 0x124L) != 0 && getBuildSdkInt() >= 21) {

            this.errorView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(pageStateBackgroundTint));
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            this.errorView.setVisibility(imageUrlPageStateVisibility);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.loadingBar.setVisibility(pageStateShimmerShownVisibility);
        }
        if ((dirtyFlags & 0x144L) != 0) {

            this.pageRecycler.setVisibility(pageStateEnabledVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
