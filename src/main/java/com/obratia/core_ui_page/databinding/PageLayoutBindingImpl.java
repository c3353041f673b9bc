/*
 * Binds PageViewModel3 state onto a RelativeLayout root holding a background image, an error view,
 * a progress bar and a PageRecyclerView. Setters and property callbacks only set bits in
 * mDirtyFlags under the instance lock and ask for a rebind. executeBindings later takes and clears
 * those bits and pushes values only to the views whose bits are set. The grid view model is stored
 * but not read while binding, and the header slot only sets a bit. Recycler, loading bar and error
 * view visibility, plus the root colour and error tint, all derive from the page view model.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui_page.BR;

public class PageLayoutBindingImpl extends PageBinding2  {

    /**
     * Both stay null, so mapBindings gets no include table and no id-to-index table for this
     * layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root RelativeLayout taken from bindings[0]; executeBindings sets its background colour.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public PageLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 views indexed by the layout's binding tags: 0 root, 1
        // background image, 2 error view, 3 recycler, 4 loading bar, as the casts in the private
        // constructor read them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PageLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 matches the slots handled in onFieldChange: 0 grid model, 1
        // header binding, 2 page model. The null entries are base views this layout does not
        // supply.
        super(bindingComponent, root, 3
            , null
            , null
            , (android.widget.ImageView) bindings[1]
            , null
            , (android.view.View) bindings[2]
            , null
            , null
            , (android.widget.ProgressBar) bindings[4]
            , (com.obratia.core_ui_page.views.PageRecyclerView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to find the views,
        // which frees the views' tags for other use.
        this.mboundView0.setTag(null);
        this.backgroundImage.setTag(null);
        this.errorView.setTag(null);
        this.loadingBar.setTag(null);
        this.pageRecycler.setTag(null);
        // setRootTag links root back to this binding so DataBindingUtil.getBinding(root) can find
        // it; invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x100 alone is enough because every view mask
                // tested in executeBindings contains it: 0x1fc, 0x144, 0x134, 0x184 and 0x10c.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is also true right after construction, since invalidateAll leaves 0x100 set
            // until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not use, so generic callers can tell the value
        // was ignored. A value of the wrong class for a matching id throws ClassCastException at
        // the cast.
        boolean variableSet = true;
        // The page fragment hands the grid's model on as listViewModel.
        if (BR.gridViewModel == variableId || BR.listViewModel == variableId) {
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
        // Stores the reference only: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads gridViewModel.
        this.gridViewModel = GridViewModel;
    }
    @Override
    public void setPageViewModel(@Nullable com.obratia.core_ui_page.viewmodels.PageViewModel3 PageViewModel) {
        // Registering slot 2 subscribes to the model's property changes, which come back through
        // onFieldChange with localFieldId 2. Passing null drops any earlier registration.
        updateRegistration(2, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized(this) {
            // 0x4 is in every view mask, so a new model, including null, refreshes all views on
            // the next pass.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells ViewDataBinding the change matters, so it requests a rebind;
        // unknown slots return false and are ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeGridViewModel((com.obratia.core_ui_page.viewmodels.DetailsViewModel) object, fieldId);
            case 1 :
                return onChangeHeaderViewModel((com.obratia.core_ui_page.databinding.PageItemHeaderBinding) object, fieldId);
            case 2 :
                return onChangePageViewModel((com.obratia.core_ui_page.viewmodels.PageViewModel3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGridViewModel(com.obratia.core_ui_page.viewmodels.DetailsViewModel GridViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHeaderViewModel(com.obratia.core_ui_page.databinding.PageItemHeaderBinding HeaderViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePageViewModel(com.obratia.core_ui_page.viewmodels.PageViewModel3 PageViewModel, int fieldId) {
        // Each property maps to one bit: _all 0x4, headerContainerVisible 0x8, backgroundDrawable
        // 0x10, errorContainerVisible 0x20, recyclerVisible 0x40, shimmerVisible 0x80. Any other
        // property id causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.headerContainerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.backgroundDrawable) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.errorContainerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.recyclerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.shimmerVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means changes that arrive while views are being
        // updated set fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when pageViewModel is null: recycler and loading bar become GONE,
        // and the page counts as not enhanced promo.
        boolean pageViewModelRecyclerVisible = false;
        int pageViewModelRecyclerVisibleViewVISIBLEViewGONE = 0;
        boolean pageViewModelIsEnhancedPromo = false;
        boolean pageViewModelImageUrlEmpty = false;
        int pageViewModelImageUrlEmptyViewGONEViewVISIBLE = 0;
        int pageViewModelColorInt = 0;
        com.obratia.core_ui_page.viewmodels.PageViewModel3 pageViewModel = this.pageViewModel;
        java.lang.String pageViewModelImageUrl = null;
        boolean pageViewModelShimmerVisible = false;
        int pageViewModelShimmerVisibleViewVISIBLEViewGONE = 0;
        com.obratia.core.data.Pages.Page.PageType pageViewModelPageState = null;
        android.graphics.drawable.Drawable pageViewModelBackgroundDrawable = null;

        // 0x1fc covers every page-model bit plus 0x100, so the grid bit (0x1) or header bit (0x2)
        // alone skips all work. For example, a shimmerVisible change gives 0x80, which matches
        // only 0x184, so only the loadingBar visibility is updated.
        if ((dirtyFlags & 0x1fcL) != 0) {


            // 0x144 means a full rebind, a new page model, or a recyclerVisible change.
            if ((dirtyFlags & 0x144L) != 0) {

                    if (pageViewModel != null) {
                        pageViewModelRecyclerVisible = pageViewModel.getRecyclerVisible();
                    }
                if((dirtyFlags & 0x144L) != 0) {
                    if(pageViewModelRecyclerVisible) {
                        dirtyFlags |= 0x4000L;
                    }
                    else {
                        dirtyFlags |= 0x2000L;
                    }
                }


                    pageViewModelRecyclerVisibleViewVISIBLEViewGONE = (pageViewModelRecyclerVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x134L) != 0) {


                    if (pageViewModel != null) {
                        pageViewModelImageUrl = pageViewModel.getImageUrl();
                        pageViewModelBackgroundDrawable = pageViewModel.getBackgroundDrawable();
                    }
                // 0x134 includes errorContainerVisible, so error view visibility follows its own
                // flag as well as backgroundDrawable changes.
                if ((dirtyFlags & 0x134L) != 0) {

                        pageViewModelImageUrlEmpty = com.obratia.core_ui.utility.Utility.isBlankOrNull(pageViewModelImageUrl);
                    if((dirtyFlags & 0x114L) != 0) {
                        if(pageViewModelImageUrlEmpty) {
                            dirtyFlags |= 0x400L;
                        }
                        else {
                            dirtyFlags |= 0x200L;
                        }
                    }


                        // the error view is hidden while there is no image url
                        pageViewModelImageUrlEmptyViewGONEViewVISIBLE = (pageViewModelImageUrlEmpty) ? android.view.View.GONE : android.view.View.VISIBLE;
                }
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (pageViewModel != null) {
                        pageViewModelShimmerVisible = pageViewModel.getShimmerVisible();
                    }
                if((dirtyFlags & 0x184L) != 0) {
                    if(pageViewModelShimmerVisible) {
                        dirtyFlags |= 0x10000L;
                    }
                    else {
                        dirtyFlags |= 0x8000L;
                    }
                }


                    pageViewModelShimmerVisibleViewVISIBLEViewGONE = (pageViewModelShimmerVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0x10c means a full rebind, a new page model, or headerContainerVisible, so a
            // headerContainerVisible change recolours the root and error view from the page state.
            if ((dirtyFlags & 0x10cL) != 0) {


                    if (pageViewModel != null) {
                        pageViewModelPageState = pageViewModel.getPageState();
                    }


                    if (pageViewModelPageState != null) {
                        // A null page state counts as not enhanced promo.
                        pageViewModelIsEnhancedPromo = pageViewModelPageState.equals(com.obratia.core.data.Pages.Page.PageType.ENHANCED_PROMO);
                    }
                if((dirtyFlags & 0x10cL) != 0) {
                    // The enhanced-promo arm sets 0x1000 and 0x40000, which the 0x41000 test below
                    // uses to fetch colorInt only when that colour will actually be shown.
                    if(pageViewModelIsEnhancedPromo) {
                            dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x800L;
                    }
                }
            }
        }

        if ((dirtyFlags & 0x41000L) != 0) {

                if (pageViewModel != null) {
                    pageViewModelColorInt = pageViewModel.getColorInt();
                }
        }

        int errorViewBackgroundTint = 0;
        int mboundView0BackgroundColor = 0;

        // Both values come from the same condition, so the root background and the error tint
        // always change together.
        if ((dirtyFlags & 0x10cL) != 0) {

                // enhanced promo pages use the page colour, all others the default page background
                errorViewBackgroundTint = ((pageViewModelIsEnhancedPromo) ? (pageViewModelColorInt) : (getColorFromResource(errorView, com.obratia.core_ui_page.R.color.page_background)));
                mboundView0BackgroundColor = ((pageViewModelIsEnhancedPromo) ? (pageViewModelColorInt) : (getColorFromResource(mboundView0, com.obratia.core_ui_page.R.color.page_background)));
        }

        if ((dirtyFlags & 0x10cL) != 0) {

                mboundView0.setBackgroundColor(mboundView0BackgroundColor);
            // View.setBackgroundTintList exists from API 21, so older devices keep the error
            // view's untinted background while the root colour is still applied.
            if (getBuildSdkInt() >= 21) {

                // Converters wraps the single colour int into a ColorStateList that is used for
                // every view state.
                this.errorView.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(errorViewBackgroundTint));
            }
        }
        if ((dirtyFlags & 0x134L) != 0) {

                // The drawable and URL are passed together, so the adapter sees both whenever the
                // model, its backgroundDrawable or errorContainerVisible changes.
                com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindNullableImageAndUrl(this.backgroundImage, pageViewModelBackgroundDrawable, pageViewModelImageUrl);
        }
        if ((dirtyFlags & 0x134L) != 0) {

                this.errorView.setVisibility(pageViewModelImageUrlEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                this.loadingBar.setVisibility(pageViewModelShimmerVisibleViewVISIBLEViewGONE);
        }
        // The recycler is VISIBLE when recyclerVisible is true and otherwise GONE, so it then
        // takes no layout space.
        if ((dirtyFlags & 0x144L) != 0) {

                this.pageRecycler.setVisibility(pageViewModelRecyclerVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag: 0x1 grid view model, 0x2 header binding, 0x4 page view model,
    // 0x8..0x80 page view model properties, 0x100 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
