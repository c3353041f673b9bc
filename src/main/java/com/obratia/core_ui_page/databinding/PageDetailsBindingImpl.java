/*
 * Binds a page screen's layout to two observable models: a grid model that decides whether the
 * included top-details header shows and how far down the vertical grid sits, and a page model that
 * drives header, footer, promo, error and loading visibility, plus the background image, colour
 * and a start margin. Setters and property callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits, recomputes only the expressions whose
 * masks match, and then pushes the values to the views. Bit 0x8000, set by invalidateAll() from
 * the constructor, is part of every mask and so forces a full first pass. The included header
 * binding is kept in step for invalidation, pending checks, lifecycle owner and execution.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;

/**
 * Extends PageBinding2, which holds the view fields and the two model fields that this class fills
 * and updates.
 */
public class PageDetailsBindingImpl extends PageBinding2 {

    /**
     * Describes the one included layout; mapBindings uses it to inflate-bind
     * new_top_details_layout and place its binding in slot 9.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null because every view this class uses is reached through the binding slots, not
     * through a separate id table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots, matching the count passed to mapBindings. Slots 0 to 8 hold plain views and
        // slot 9 holds the included binding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(10);
        // Slot 6 (promoLayout) is the parent of the include. Its child binding goes to slot 9, the
        // slot the constructor casts to PageItemHeaderBinding.
        sIncludes.setIncludes(6, 
            new String[] {"new_top_details_layout"},
            new int[] {9},
            new int[] {com.obratia.core_ui_page.R.layout.new_top_details_layout});
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout detailsLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout promoLayout;

    /**
     * Public entry point: mapBindings walks the inflated tree once and returns the ten slot
     * objects that the private constructor casts into fields.
     */
    public PageDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PageDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields (ids 0, 1 and 2) that onFieldChange
        // dispatches on. Each cast trusts that the layout put that view type in that slot, and a
        // mismatch fails here with ClassCastException.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (com.obratia.core_ui_page.databinding.PageItemHeaderBinding) bindings[9]
            , (androidx.leanback.widget.VerticalGridView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , null
            );
        // Clearing each tag releases the tag mapBindings used to find the view, so the view's tag
        // is free for other code.
        this.headerLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.detailsLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.detailsLayout.setTag(null);
        this.promoLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.promoLayout.setTag(null);
        this.backgroundImage.setTag(null);
        this.emptyView.setTag(null);
        this.errorView.setTag(null);
        // Registers the included binding as a child, so its changes and rebinds are tied to this
        // binding.
        setContainedBinding(this.itemBinding);
        this.verticalGrid.setTag(null);
        this.loadingBar.setTag(null);
        // Tags the root with this binding so it can be looked up again from the view.
        setRootTag(root);
        // Runs last, once every field is assigned, because the rebind it schedules reads those
        // fields.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with the single full-rebind bit rather than OR-ing it in. Since
     * 0x8000 is in every mask, the next pass recomputes everything anyway.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
        }
        // The included binding has its own dirty state and must be invalidated separately, or its
        // views would keep stale values.
        itemBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or the included binding still has
     * unbound changes. Only the flag read is locked.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The page fragment hands the grid's model on as listViewModel.
        if (BR.gridViewModel == variableId || BR.listViewModel == variableId) {
            // Two variable ids lead to the same setter, so whichever one is set last wins.
            setGridViewModel((com.obratia.core_ui_page.viewmodels.DetailsViewModel) variable);
        }
        else if (BR.pageViewModel == variableId) {
            setPageViewModel((com.obratia.core_ui_page.viewmodels.PageViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGridViewModel(@Nullable com.obratia.core_ui_page.viewmodels.DetailsViewModel GridViewModel) {
        updateRegistration(0, GridViewModel);
        this.gridViewModel = GridViewModel;
        synchronized(this) {
            // Bit 0x1 is tested by the 0x8009 and 0x8001 masks, which recompute the header
            // visibility and grid margin and hand the model to the included binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.gridViewModel);
        // Only schedules a pass; the views change later, when executeBindings runs.
        super.requestRebind();
    }
    @Override
    public void setPageViewModel(@Nullable com.obratia.core_ui_page.viewmodels.PageViewModel3 PageViewModel) {
        updateRegistration(2, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized(this) {
            // Bit 0x4 is part of every page-model mask, so replacing the model recomputes every
            // value derived from it.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageViewModel);
        super.requestRebind();
    }

    /**
     * The included binding needs the same owner, or its lifecycle-aware observations would not
     * follow this screen.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Set the LifecycleOwner on included layouts
        itemBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPageViewModelChanged((com.obratia.core_ui_page.viewmodels.DetailsViewModel) object, fieldId);
            case 1 :
                return onTopDetailsChanged((com.obratia.core_ui_page.databinding.PageItemHeaderBinding) object, fieldId);
            case 2 :
                return onDetailsViewModelChanged((com.obratia.core_ui_page.viewmodels.PageViewModel3) object, fieldId);
        }
        return false;
    }
    /**
     * Receives changes from the object registered as local id 0 by setGridViewModel.
     */
    private boolean onPageViewModelChanged(com.obratia.core_ui_page.viewmodels.DetailsViewModel PageViewModel, int fieldId) {
        // BR._all means every property may have changed, so it sets the same bit as replacing the
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.vM) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is set for any whole-object change of local id 1. Any other property id returns
     * false.
     */
    private boolean onTopDetailsChanged(com.obratia.core_ui_page.databinding.PageItemHeaderBinding TopDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Receives changes from the object registered as local id 2 by setPageViewModel. Each property
     * id sets its own bit from 0x10 to 0x4000, and each bit is tested by exactly one mask in
     * executeBindings. For example, BR.footerBackground sets 0x800, which only the 0x8804 mask
     * tests, so only getFadeGradient() is re-read and the footer background reset.
     */
    private boolean onDetailsViewModelChanged(com.obratia.core_ui_page.viewmodels.PageViewModel3 DetailsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.item) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.primaryButtonTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.isPromo) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.showSkeleton) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.imageDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.isEnhancePromo) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.footerBackground) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.colorCode) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.radiusBg) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.primaryButtonTitleVisibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change arriving mid-pass sets fresh
        // bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep one model instance for the whole pass even if a setter runs meanwhile.
        com.obratia.core_ui_page.viewmodels.DetailsViewModel gridViewModel = this.gridViewModel;
        com.obratia.core_ui_page.viewmodels.PageViewModel3 pageViewModel = this.pageViewModel;
        // These defaults are what the views get when a model is null: booleans false, so views are
        // GONE, drawables null, colour 0 and margins from the else branches.
        boolean gridViewModelShowTopDetails = false;
        int topDetailsVisibility = 0;
        float verticalGridMarginTop = 0f;
        boolean pageViewModelIsPromo = false;
        int promoLayoutVisibility = 0;
        android.graphics.drawable.Drawable viewModelRadiusBg = null;
        int viewModelColorCode = 0;
        java.lang.String viewModelBackgroundImage = null;
        boolean pageViewModelShowError = false;
        int errorViewVisibility = 0;
        boolean pageViewModelIsLoading = false;
        int loadingBarVisibility = 0;
        boolean pageViewModelShowHeaderAndFooter = false;
        int headerFooterVisibility = 0;
        android.graphics.drawable.Drawable viewModelImageDrawable = null;
        com.obratia.core.data.Pages.Page.PageType viewModelItem = null;
        boolean viewModelIsEnhancedPromo = false;
        android.graphics.drawable.Drawable viewModelFooterBackground = null;
        boolean pageViewModelUseAlternateMargin = false;
        float detailsLayoutMarginStart = 0f;

        // Mask 0x8009: full rebind (0x8000), vM change (0x8) or model replaced (0x1).
        if ((dirtyFlags & 0x8009L) != 0) {

                if (gridViewModel != null) {
                    // read gridViewModel.getCurrentItem() != null
                    gridViewModelShowTopDetails = gridViewModel.getCurrentItem() != null;
                }
            // The higher bits OR-ed here and in the later branches go into the local copy only,
            // after mDirtyFlags was cleared.
            if((dirtyFlags & 0x8009L) != 0) {
                if(gridViewModelShowTopDetails) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x10000000L;
                }
            }

                // read gridViewModel.getCurrentItem() != null ? View.VISIBLE : View.GONE
                topDetailsVisibility = ((gridViewModelShowTopDetails) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                // With a current item, the grid is pushed down by
                // vertical_grid_margin_top_with_details to make room for the visible header;
                // without one it uses vertical_grid_margin_top. A null grid model takes the second
                // branch.
                verticalGridMarginTop = gridViewModelShowTopDetails ?
                        verticalGrid.getResources().getDimension(R.dimen.vertical_grid_margin_top_with_details) :
                        verticalGrid.getResources().getDimension(R.dimen.vertical_grid_margin_top);
        }
        // Mask 0xfff4 joins 0x8000, 0x4 and every page-property bit from 0x10 to 0x4000. Each
        // inner block then narrows to the bits for its own value.
        if ((dirtyFlags & 0xfff4L) != 0) {

                // Mask 0xa004: full rebind, model replaced or the 0x2000 bit set by the radiusBg
                // property.
                if ((dirtyFlags & 0xa004L) != 0) {
                    if (pageViewModel != null) {
                        // read pageViewModel.isEnabled(): the container of the top details, whose
                        // own root shows while the grid has a focused item
                        pageViewModelIsPromo = pageViewModel.isEnabled();
                    }
                    // Repeats the outer test, so it is true whenever this block runs.
                    if ((dirtyFlags & 0xa004L) != 0) {
                        if (pageViewModelIsPromo) {
                                dirtyFlags |= 0x2000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000L;
                        }
                    }

                    // read pageViewModel.isPromo() ? View.VISIBLE : View.GONE
                    promoLayoutVisibility = ((pageViewModelIsPromo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0x8204 includes 0x200, which the imageDrawable property sets.
                if ((dirtyFlags & 0x8204L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.getSolidGradient()
                            viewModelRadiusBg = pageViewModel.getSolidGradient();
                        }
                }
                // Mask 0x8104 includes 0x100, set by the backgroundImage property.
                if ((dirtyFlags & 0x8104L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.getColorInt() when the page's colour parses
                            viewModelColorCode = pageViewModel.isColorValid() ? pageViewModel.getColorInt() : 0;
                        }
                }
                // Mask 0x8024 includes 0x20, set by the primaryButtonTitle property.
                if ((dirtyFlags & 0x8024L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.getImageUrl()
                            viewModelBackgroundImage = pageViewModel.getImageUrl();
                        }
                }
                // Mask 0x9004 includes 0x1000, set by the colorCode property.
                if ((dirtyFlags & 0x9004L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.showError()
                            pageViewModelShowError = pageViewModel.showError();
                        }
                    if((dirtyFlags & 0x9004L) != 0) {
                        if(pageViewModelShowError) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }

                        // read pageViewModel.showError() ? View.VISIBLE : View.GONE
                        errorViewVisibility = ((pageViewModelShowError) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0xc004 includes 0x4000, set by the primaryButtonTitleVisibility property.
                if ((dirtyFlags & 0xc004L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.isLoading()
                            pageViewModelIsLoading = pageViewModel.isLoading();
                        }
                    if((dirtyFlags & 0xc004L) != 0) {
                        if(pageViewModelIsLoading) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }

                        // read pageViewModel.isLoading() ? View.VISIBLE : View.GONE
                        loadingBarVisibility = ((pageViewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0x8404 includes 0x400, set by the isEnhancePromo property. The result
                // controls both header and footer.
                if ((dirtyFlags & 0x8404L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.isColorValid()
                            pageViewModelShowHeaderAndFooter = pageViewModel.isColorValid();
                        }
                    if((dirtyFlags & 0x8404L) != 0) {
                        if(pageViewModelShowHeaderAndFooter) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                    }

                        // read pageViewModel.isColorValid() ? View.VISIBLE : View.GONE
                        headerFooterVisibility = ((pageViewModelShowHeaderAndFooter) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Mask 0x8044 includes 0x40, set by the isPromo property.
                if ((dirtyFlags & 0x8044L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.getBackgroundDrawable()
                            viewModelImageDrawable = pageViewModel.getBackgroundDrawable();
                        }
                }
                // Mask 0x8084 includes 0x80, set by the showSkeleton property.
                if ((dirtyFlags & 0x8084L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.getPageState()
                            viewModelItem = pageViewModel.getPageState();
                        }

                        // A null page state, which includes a null model, counts as not
                        // ENHANCED_PROMO, so the image keeps its normal height.
                        if (viewModelItem != null) {
                            // read pageViewModel.getPageState().equals(ENHANCED_PROMO)
                            viewModelIsEnhancedPromo = viewModelItem.equals(com.obratia.core.data.Pages.Page.PageType.ENHANCED_PROMO);
                        }
                }
                // Mask 0x8804 includes 0x800, set by the footerBackground property.
                if ((dirtyFlags & 0x8804L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.getFadeGradient()
                            viewModelFooterBackground = pageViewModel.getFadeGradient();
                        }
                }
                // Mask 0x8014 includes 0x10, set by the item property.
                if ((dirtyFlags & 0x8014L) != 0) {

                        if (pageViewModel != null) {
                            // read pageViewModel.isPromo()
                            pageViewModelUseAlternateMargin = pageViewModel.isPromo();
                        }
                    if((dirtyFlags & 0x8014L) != 0) {
                        if(pageViewModelUseAlternateMargin) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }

                        // For example, isPromo() true selects
                        // details_margin_start_alternate, otherwise details_margin_start.
                        detailsLayoutMarginStart = pageViewModelUseAlternateMargin ?
                                detailsLayout.getResources().getDimension(R.dimen.details_margin_start_alternate) :
                                detailsLayout.getResources().getDimension(R.dimen.details_margin_start);
                }
        }

        // Apply phase: each block below uses the same mask as the block that computed its value.
        if ((dirtyFlags & 0x8204L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.headerLayout, viewModelRadiusBg);
        }
        if ((dirtyFlags & 0x8404L) != 0) {

            // Header and footer share one visibility value, so they show or hide together.
            this.headerLayout.setVisibility(headerFooterVisibility);
            this.footerLayout.setVisibility(headerFooterVisibility);
        }
        if ((dirtyFlags & 0x8804L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.footerLayout, viewModelFooterBackground);
        }
        if ((dirtyFlags & 0x8014L) != 0) {

            // Applies the start margin chosen above from the two dimension resources.
            com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginStart(this.detailsLayout, detailsLayoutMarginStart);
        }
        if ((dirtyFlags & 0xa004L) != 0) {

            // Visibility of the container that holds the included header.
            this.promoLayout.setVisibility(promoLayoutVisibility);
        }
        if ((dirtyFlags & 0x8024L) != 0) {

            // Both this and the next block target backgroundImage. When both are dirty, as after
            // invalidateAll(), the URL is bound first and the drawable second.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.backgroundImage, viewModelBackgroundImage);
        }
        if ((dirtyFlags & 0x8044L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageDrawable(this.backgroundImage, viewModelImageDrawable);
        }
        if ((dirtyFlags & 0x8084L) != 0) {

            // Passes the ENHANCED_PROMO test to the height adapter for the background image.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindHeightToMatchParent(this.backgroundImage, viewModelIsEnhancedPromo);
        }
        if ((dirtyFlags & 0x8104L) != 0) {

            // Converts the colour int into a drawable for the empty view's background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.emptyView, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelColorCode));
        }
        if ((dirtyFlags & 0x9004L) != 0) {

            this.errorView.setVisibility(errorViewVisibility);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            // The included layout's root follows the grid model's current item, while its parent
            // promoLayout follows the page model. Both must be visible for the header to show.
            this.itemBinding.getRoot().setVisibility(topDetailsVisibility);
            // Reuses the margin computed in the 0x8009 block.
            com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.verticalGrid, verticalGridMarginTop);
        }
        if ((dirtyFlags & 0x8001L) != 0) {

            // Passed only on replacement (0x1) or a full rebind, not on a vM change.
            this.itemBinding.setViewModel(gridViewModel);
        }
        if ((dirtyFlags & 0xc004L) != 0) {

            // Loading bar visibility, from isLoading().
            this.loadingBar.setVisibility(loadingBarVisibility);
        }
        // Runs the included binding's pending work last, after it has received its view model, so
        // it binds in this same pass.
        executeBindingsOn(itemBinding);
    }
    // dirty flag; all bits set until the first invalidateAll()
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
