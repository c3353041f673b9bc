/*
 * Binds a SeriesTrailerViewModel to a Leanback carousel item whose root is a BrowseFrameLayout.
 * setViewModel and property callbacks set bits in mDirtyFlags under the instance lock.
 * executeBindings reads and clears those bits to refresh three things: the header's content
 * description from subtitle, the cover image's visibility from focused, and the title from the
 * trailer subtitle. This bit layout differs from CarouselTextBinding, where subtitle and
 * trailerSubtitle hold the opposite bits, so masks cannot be copied between the two classes.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;

public class LeanbackCarouselItemBinding extends CarouselItemBinding14 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.item_layout, 4);
    }
    @NonNull
    private final androidx.leanback.widget.BrowseFrameLayout rootLayout;
    /**
     * Bits: 0x1 view model or nextFocusLeftView, 0x2 subtitle, 0x4 trailerSubtitle, 0x8 focused,
     * 0x10 invalidate-all.
     */
    private long mDirtyFlags = -1L;

    public LeanbackCarouselItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: the BrowseFrameLayout root at 0, the item_layout view at 4 found
        // by id, and the views tagged for binding at 1 to 3. Null is passed for the superclass
        // view parameters this layout lacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LeanbackCarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , null
                , null
                , (android.widget.ImageView) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (android.widget.TextView) bindings[2]
                , null
                , null
                , null
        );
        this.rootLayout = (androidx.leanback.widget.BrowseFrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.coverImage.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Starts the first bind. Until this call mDirtyFlags is -1, so every mask matches.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of all three render masks, 0x13, 0x15 and 0x19, so this bit alone
                // refreshes every bound view.
                mDirtyFlags = 0x10L;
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
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel ViewModel) {
        // Registers at local field 0, the single field counted in the constructor's super call, so
        // property changes on the view model reach onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel ViewModel, int fieldId) {
        if (fieldId == BR.nextFocusLeftView) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui.BindingIds.trailerSubtitle) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BR.subtitle) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // focused has its own bit so that a focus change only recomputes visibility: 0x8 matches
        // 0x19 but neither 0x13 nor 0x15.
        if (fieldId == com.obratia.core_ui.BindingIds.focused) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle6 = null;
        int viewModelIsFocusedCoverImageAndroidViewVisibi = 0;
        boolean viewModelIsFocused = false;
        java.lang.String viewModelSubtitle = null;
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers invalidate-all, a new view model and focused.
            if ((dirtyFlags & 0x19L) != 0) {
                    // With no view model, viewModelIsFocused stays false and the cover image
                    // becomes INVISIBLE, for example on a rebind after setViewModel(null).
                    if (viewModel != null) {
                        viewModelIsFocused = viewModel.getFocused();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsFocused) {
                            // 0x40 and 0x20 are written only into the local copy, recording which
                            // focus branch was taken; mDirtyFlags is left as it is.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // the cover image keeps its space while hidden
                    viewModelIsFocusedCoverImageAndroidViewVisibi = ((viewModelIsFocused) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x15 covers invalidate-all, a new view model or trailerSubtitle, and 0x13 covers
            // invalidate-all, a new view model or subtitle.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle6 = viewModel.getTrailerSubtitle();
                    }
            }
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // The content description needs API level 4 or later; below that the header is not
            // given one.
            if (getBuildSdkInt() >= 4) {
                this.headerLayout.setContentDescription(viewModelSubtitle);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.coverImage.setVisibility(viewModelIsFocusedCoverImageAndroidViewVisibi);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle6);
        }
    }
}
