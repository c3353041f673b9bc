/*
 * Binds a page row's view model to a layout holding a title text view and a leanback horizontal
 * grid. The only observed property is selected, and it, a new model and invalidateAll all lead to
 * one rebind that re-reads the selected index, the description flag and the display title
 * together. Focus is split by selection: the grid and title can take focus only while an index is
 * selected, and the root only while none is.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PageItemBindingImpl5 extends PageItemBinding6  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is found by id alone; all three slots come from binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PageItemBindingImpl5(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 slots hold the root at 0, the title at 1 and the grid at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PageItemBindingImpl5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the view model; the first view slot is null because this
        // layout has no view for it.
        super(bindingComponent, root, 1
            , null
            , (androidx.leanback.widget.HorizontalGridView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.gridView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 lies inside the only mask, 0x3, so it refreshes every view.
                mDirtyFlags = 0x2L;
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
            // A value of another type throws ClassCastException from the cast; other ids return
            // false.
            setPageViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel PageViewModel) {
        // Moves listener slot 0 to the new model so its selected changes reach onFieldChange.
        updateRegistration(0, PageViewModel);
        this.mPageViewModel = PageViewModel;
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
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel ViewModel, int fieldId) {
        // Only selected sets a bit; any other property id returns false, so a change to the title
        // or description alone does not refresh the views.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.selected) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change made during binding sets bits for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.CarouselItemsViewModel pageViewModel = mPageViewModel;
        boolean pageViewModelShowTitle = false;
        java.lang.String pageViewModelDisplayTitle = null;
        int pageViewModelShowTitleViewVISIBLEViewGONE = 0;
        boolean pageViewModelSelectedBoolean = false;
        boolean pageViewModelSelected = false;

        // Both dirty bits share mask 0x3, so all three getters always run together.
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                    // Selected means getSelectedIndex() is at least 0. Example: -1 gives false, so
                    // the root is focusable and the grid and title are not; 2 gives the reverse. A
                    // null model leaves selected false, the title GONE and its text null.
                    if (pageViewModel != null) {
                        // read PageViewModel.selected
                        pageViewModelSelected = pageViewModel.getSelectedIndex() >= 0;
                        // read PageViewModel.showTitle
                        pageViewModelShowTitle = pageViewModel.hasDescription();
                        // read PageViewModel.displayTitle
                        pageViewModelDisplayTitle = pageViewModel.getDisplayTitle();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                    if(pageViewModelShowTitle) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                    // read !(PageViewModel.selected)
                    pageViewModelSelectedBoolean = !(pageViewModelSelected);
                    // read (PageViewModel.showTitle) ? View.VISIBLE : View.GONE
                    pageViewModelShowTitleViewVISIBLEViewGONE = ((pageViewModelShowTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The root's focusability is the inverse of the selection.
            this.mboundView0.setFocusable(pageViewModelSelectedBoolean);
            this.gridView.setFocusable(pageViewModelSelected);
            this.titleView.setFocusable(pageViewModelSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, pageViewModelDisplayTitle);
            // The title is VISIBLE only when hasDescription() returns true, otherwise GONE.
            this.titleView.setVisibility(pageViewModelShowTitleViewVISIBLEViewGONE);
        }
    }
    // dirty flag: bit 0 the view model, bit 1 rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
