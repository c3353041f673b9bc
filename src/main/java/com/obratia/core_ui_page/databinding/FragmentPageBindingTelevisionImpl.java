/*
 * Data binding for the television page layout. It pushes values from a PageFragmentViewModel and a
 * TopDetailsViewModel into the page's background, gradient, grid, loading bar and included
 * top-details views. Setters and observed property changes each OR a bit into mDirtyFlags and ask
 * for a rebind. executeBindings then takes and clears those bits, reads only the view-model
 * properties whose bits are set, and updates the matching views. The included top-details binding
 * gets the same lifecycle owner and invalidation, and it is executed at the end of each pass.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.PageFragmentViewModel;
import com.obratia.core_ui_page.viewmodels.TopDetailsViewModel;

public class FragmentPageBindingTelevisionImpl extends FragmentPageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has 10 binding slots. The include at slot 9 sits inside the container at slot
        // 6 and is inflated from new_top_details_layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(6, 
            new String[] {"new_top_details_layout"},
            new int[] {9},
            new int[] {R.layout.new_top_details_layout});
        // Null here means no view is looked up by id alone. mapBindings finds every slot by its
        // binding tag.
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;

    public FragmentPageBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root and returns the views and the included binding,
        // indexed 0 to 9, for the private constructor below to cast.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPageBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observation ids (0 to 2) that onFieldChange switches on.
        // The slot order passed here must match the superclass constructor's parameter order.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[5]
            , (com.obratia.core_ui_page.databinding.NewTopDetailsLayoutBinding) bindings[9]
            , (androidx.leanback.widget.VerticalGridView) bindings[7]
            , (android.widget.ProgressBar) bindings[8]
            , null
            );
        // Clearing each tag removes the marker mapBindings used to find the view, once the view is
        // held in a field.
        this.enhancedPromoFirstGradient.setTag(null);
        this.enhancedPromoSecondGradient.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.pageBackground.setTag(null);
        this.pageBackgroundColor.setTag(null);
        this.pageBackgroundGradient.setTag(null);
        // Registers the included top-details binding as a child of this one.
        setContainedBinding(this.pageDetails);
        this.pageGridView.setTag(null);
        this.pageLoading.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. It replaces the all-ones starting value of mDirtyFlags
        // with the single full-rebind bit 0x4000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is the full-rebind bit. Every check in executeBindings includes it, so
                // each view update runs on the next pass.
                mDirtyFlags = 0x4000L;
        }
        // Marks the included binding for a full rebind too; executeBindings runs it through
        // executeBindingsOn.
        pageDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means executeBindings has work left. The included binding is
            // checked next, so either one pending reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pageDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Maps a layout variable id to its typed setter. An unknown id leaves state alone and
        // returns false. A value of the wrong type for a known id fails in the cast.
        boolean variableSet = true;
        if (BR.newTopDetailsViewModel == variableId) {
            setNewTopDetailsViewModel((TopDetailsViewModel) variable);
        }
        else if (BR.newViewModel == variableId) {
            setNewViewModel((PageFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNewTopDetailsViewModel(@Nullable TopDetailsViewModel NewTopDetailsViewModel) {
        // Observes the new view model under local id 0, so its property changes reach
        // onFieldChange case 0. Bit 0x1 then rebinds both the top-details visibility and the
        // included binding's view model. A null view model is accepted; the bind pass then treats
        // it as not visible.
        updateRegistration(0, NewTopDetailsViewModel);
        this.mNewTopDetailsViewModel = NewTopDetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newTopDetailsViewModel);
        super.requestRebind();
    }
    @Override
    public void setNewViewModel(@Nullable PageFragmentViewModel NewViewModel) {
        // Observes the page view model under local id 2. Bit 0x4 is part of every page-related
        // check, so swapping the view model refreshes all the views that depend on it.
        updateRegistration(2, NewViewModel);
        this.mNewViewModel = NewViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.newViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData-style expressions in the included layout update with the
        // same lifecycle.
        pageDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true asks the base class to schedule a rebind. Ids other than 0 to 2, and
        // property ids a handler does not list, return false and cause no work.
        switch (localFieldId) {
            case 0 :
                return onChangeNewTopDetailsViewModel((TopDetailsViewModel) object, fieldId);
            case 1 :
                return onChangePageDetails((NewTopDetailsLayoutBinding) object, fieldId);
            case 2 :
                return onChangeNewViewModel((PageFragmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewTopDetailsViewModel(TopDetailsViewModel NewTopDetailsViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.visible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageDetails(NewTopDetailsLayoutBinding PageDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNewViewModel(PageFragmentViewModel NewViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundImage) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.pageType) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.promotionFirstGradient) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.leftGradientVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.promotionSecondGradient) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundGradientVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == BR.contentAreaVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.loadingBarVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass sets
        // new bits for a later pass instead of being cleared unseen.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.TopDetailsViewModel newTopDetailsViewModel = mNewTopDetailsViewModel;
        com.obratia.core_ui_page.viewmodels.PageFragmentViewModel newViewModel = mNewViewModel;
        // These defaults are what the views receive when the matching view model is null. For
        // example, false visibility becomes GONE, drawables become null and the colour becomes 0.
        int newTopDetailsViewModelVisibleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable newViewModelPromotionFirstGradient = null;
        boolean newViewModelIsContentAreaVisible = false;
        android.graphics.drawable.Drawable newViewModelPromotionSecondGradient = null;
        boolean newViewModelIsEnhancedPromo = false;
        java.lang.String newViewModelBackgroundUrl = null;
        float newTopDetailsViewModelVisibleViewVISIBLEViewGONEPageGridViewAndroidDimenDestinationGridMarginTopDetailsVisibleViewGONEPageGridViewAndroidDimenDestinationGridMarginTopDetailsGone = 0f;
        boolean newTopDetailsViewModelVisible = false;
        int newViewModelContentAreaVisibleViewVISIBLEViewGONE = 0;
        android.graphics.drawable.ColorDrawable newViewModelBackgroundColorDrawable = null;
        boolean newViewModelIsBackgroundGradientVisible = false;
        int newViewModelIsBackgroundGradientVisibleViewVISIBLEViewGONE = 0;
        com.obratia.core.data.Pages.Page.PageType newViewModelPageType = null;
        boolean newViewModelIsLoadingBarVisible = false;
        android.graphics.drawable.Drawable newViewModelBackgroundImage = null;
        int newViewModelIsLeftGradientVisibleViewVISIBLEViewGONE = 0;
        int newViewModelIsLoadingBarVisibleViewVISIBLEViewGONE = 0;
        int newViewModelBackgroundColor = 0;
        boolean newViewModelIsLeftGradientVisible = false;

        // 0x7ff4 joins every page-view-model bit (0x4 and 0x10 through 0x4000). If only
        // top-details bits are set, such as 0x8 alone, this whole read section is skipped.
        if ((dirtyFlags & 0x7ff4L) != 0L) {


            // 0x5004 is full rebind, view-model swap or contentAreaVisible. For a backgroundColor
            // change (0x80), 0x80 & 0x5004 is 0, so this read is skipped.
            if ((dirtyFlags & 0x5004L) != 0L) {

                    if (newViewModel != null) {
                        // read newViewModel.contentAreaVisible
                        newViewModelIsContentAreaVisible = newViewModel.isContentAreaVisible();
                    }
                if((dirtyFlags & 0x5004L) != 0) {
                    if(newViewModelIsContentAreaVisible) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    newViewModelContentAreaVisibleViewVISIBLEViewGONE = newViewModelIsContentAreaVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4104L) != 0L) {


                    if (newViewModel != null) {
                        // read newViewModel.promotionFirstGradient
                        newViewModelPromotionFirstGradient = newViewModel.getPromotionFirstGradient();
                    }
            }
            if ((dirtyFlags & 0x4084L) != 0L) {


                    if (newViewModel != null) {
                        // read newViewModel.backgroundColor
                        newViewModelBackgroundColor = newViewModel.getBackgroundColor();
                    }


                    // Wraps the colour int in a ColorDrawable for the background. A null view
                    // model gives colour 0.
                    newViewModelBackgroundColorDrawable = androidx.databinding.adapters.Converters.convertColorToDrawable(newViewModelBackgroundColor);
            }
            if ((dirtyFlags & 0x4014L) != 0L) {


                    if (newViewModel != null) {
                        // read newViewModel.backgroundUrl
                        newViewModelBackgroundUrl = newViewModel.getBackgroundUrl();
                    }
            }
            if ((dirtyFlags & 0x4804L) != 0L) {

                    if (newViewModel != null) {
                        // read newViewModel.isBackgroundGradientVisible
                        newViewModelIsBackgroundGradientVisible = newViewModel.isBackgroundGradientVisible();
                    }
                if((dirtyFlags & 0x4804L) != 0) {
                    if(newViewModelIsBackgroundGradientVisible) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    newViewModelIsBackgroundGradientVisibleViewVISIBLEViewGONE = newViewModelIsBackgroundGradientVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Bit 0x40 or a swap re-reads the page type.
            if ((dirtyFlags & 0x4044L) != 0L) {


                    if (newViewModel != null) {
                        // read newViewModel.pageType
                        newViewModelPageType = newViewModel.getPageType();
                    }


                    // read PageType.ENHANCED_PROMO.equals(newViewModelPageType)
                    newViewModelIsEnhancedPromo = com.obratia.core.data.Pages.Page.PageType.ENHANCED_PROMO.equals(newViewModelPageType);
            }
            // 0x6004 adds the loadingBarVisible bit 0x2000 to the full-rebind and swap bits.
            if ((dirtyFlags & 0x6004L) != 0L) {

                    if (newViewModel != null) {
                        // read newViewModel.loadingBarVisible
                        newViewModelIsLoadingBarVisible = newViewModel.isLoadingBarVisible();
                    }
                if((dirtyFlags & 0x6004L) != 0) {
                    if(newViewModelIsLoadingBarVisible) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    newViewModelIsLoadingBarVisibleViewVISIBLEViewGONE = newViewModelIsLoadingBarVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x4024L) != 0L) {


                    if (newViewModel != null) {
                        // read newViewModel.backgroundImage
                        newViewModelBackgroundImage = newViewModel.getBackgroundImage();
                    }
            }
            if ((dirtyFlags & 0x4204L) != 0L) {

                    if (newViewModel != null) {
                        // read newViewModel.leftGradientVisible
                        newViewModelIsLeftGradientVisible = newViewModel.isLeftGradientVisible();
                    }
                if((dirtyFlags & 0x4204L) != 0) {
                    if(newViewModelIsLeftGradientVisible) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    newViewModelIsLeftGradientVisibleViewVISIBLEViewGONE = newViewModelIsLeftGradientVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x4404L) != 0L) {


                    if (newViewModel != null) {
                        // read newViewModel.promotionSecondGradient
                        newViewModelPromotionSecondGradient = newViewModel.getPromotionSecondGradient();
                    }
            }
        }
        // 0x4009 is full rebind, top-details swap (0x1) or visible change (0x8). A null
        // top-details view model counts as not visible.
        if ((dirtyFlags & 0x4009L) != 0) {
                if (newTopDetailsViewModel != null) {
                    // read newTopDetailsViewModel.visible
                    newTopDetailsViewModelVisible = newTopDetailsViewModel.isVisible();
                }
            if((dirtyFlags & 0x4009L) != 0) {
                if(newTopDetailsViewModelVisible) {
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                }
            }


                newTopDetailsViewModelVisibleViewVISIBLEViewGONE = newTopDetailsViewModelVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                // grid top margin depends on whether the top details are shown
                newTopDetailsViewModelVisibleViewVISIBLEViewGONEPageGridViewAndroidDimenDestinationGridMarginTopDetailsVisibleViewGONEPageGridViewAndroidDimenDestinationGridMarginTopDetailsGone = (newTopDetailsViewModelVisible ? (pageGridView.getResources().getDimension(R.dimen.destination_grid_margin_top_details_visible)) : (pageGridView.getResources().getDimension(R.dimen.destination_grid_margin_top_details_gone)));
        }
        if ((dirtyFlags & 0x5004L) != 0) {
            this.mboundView6.setVisibility(newViewModelContentAreaVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4104L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.enhancedPromoFirstGradient, newViewModelPromotionFirstGradient);
        }
        if ((dirtyFlags & 0x4204L) != 0) {
            // leftGradientVisible alone drives the visibility of both promo gradient views.
            this.enhancedPromoFirstGradient.setVisibility(newViewModelIsLeftGradientVisibleViewVISIBLEViewGONE);
            this.enhancedPromoSecondGradient.setVisibility(newViewModelIsLeftGradientVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4404L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.enhancedPromoSecondGradient, newViewModelPromotionSecondGradient);
        }
        // The backgroundUrl and backgroundImage blocks both write to pageBackground. When both
        // bits are set, as on a full rebind, loadImageIntoView is called before setNonNullImage.
        if ((dirtyFlags & 0x4014L) != 0) {
            com.obratia.core_ui.viewmodels.BaseViewModel.loadImageIntoView(this.pageBackground, newViewModelBackgroundUrl);
        }
        if ((dirtyFlags & 0x4024L) != 0) {
            com.obratia.core_ui.viewmodels.BaseViewModel.setNonNullImage(this.pageBackground, newViewModelBackgroundImage);
        }
        if ((dirtyFlags & 0x4044L) != 0) {
            // A change to pageType alone (0x4040) reaches only this height call.
            com.obratia.core_ui.viewmodels.BaseViewModel.setHeightToMatchParent(this.pageBackground, newViewModelIsEnhancedPromo);
        }
        if ((dirtyFlags & 0x4084L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.pageBackgroundColor, newViewModelBackgroundColorDrawable);
        }
        if ((dirtyFlags & 0x4804L) != 0) {
            this.pageBackgroundGradient.setVisibility(newViewModelIsBackgroundGradientVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            this.pageDetails.getRoot().setVisibility(newTopDetailsViewModelVisibleViewVISIBLEViewGONE);
            com.obratia.core_ui.utility.ViewUtility.setTopMargin(this.pageGridView, newTopDetailsViewModelVisibleViewVISIBLEViewGONEPageGridViewAndroidDimenDestinationGridMarginTopDetailsVisibleViewGONEPageGridViewAndroidDimenDestinationGridMarginTopDetailsGone);
        }
        // Only a full rebind or a replaced top-details view model (0x4001) hands it to the
        // included binding. A visible change (0x8) does not.
        if ((dirtyFlags & 0x4001L) != 0) {
            this.pageDetails.setViewModel(newTopDetailsViewModel);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            this.pageLoading.setVisibility(newViewModelIsLoadingBarVisibleViewVISIBLEViewGONE);
        }
        // Runs the included binding's pending work after this layout's values are applied, within
        // the same pass.
        executeBindingsOn(pageDetails);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll narrows it to 0x4000. Its
     * setters, property callbacks and executeBindings read and write it only under
     * synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
