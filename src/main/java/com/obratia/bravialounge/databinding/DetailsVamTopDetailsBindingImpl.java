/*
 * Binds an ExtrasTopDetailsViewModel to the top-details layout: four text views, two images loaded
 * from URLs, and the visibility of the movie title and the title image. setViewModel registers the
 * model as observable slot 0 and sets flag 0. Property callbacks go through onFieldChange to
 * onChangeViewModel, which sets one dirty bit per property. executeBindings takes a snapshot of
 * mDirtyFlags under the lock, clears it, calls only the getters whose masks match, and then writes
 * those values into the views.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class DetailsVamTopDetailsBindingImpl extends DetailsVamTopDetailsBinding {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no bound expression are located by resource id and stored at the given slots
        // of the bindings array. Slots 7 to 9 hold the two gradients and the title layout; slots 0
        // to 6 are filled from view tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_top_vam_details_image_left_gradient, 7);
        sViewsWithIds.put(R.id.details_top_vam_details_image_bottom_gradient, 8);
        sViewsWithIds.put(R.id.details_top_vam_details_movie_title_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DetailsVamTopDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 10 must cover the highest slot index used, which is 9 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DetailsVamTopDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding listens to; only the view model
        // uses slot 0. The casts must follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // The tags served only to locate the bound views during mapBindings, so they are cleared
        // once the fields are assigned.
        this.detailsTopVamDetailsHeader.setTag(null);
        this.detailsTopVamDetailsImage.setTag(null);
        this.detailsTopVamDetailsMovieTitle.setTag(null);
        this.detailsTopVamDetailsSummary.setTag(null);
        this.detailsTopVamDetailsVamTitle.setTag(null);
        this.detailsTopVamTitleImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Marks everything dirty so the first pending-bindings pass fills every view, even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
        // BR.viewModel is the binding id of the viewModel variable
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // topDetailsImageUrl
        else if (fieldId == 555) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // movieTitle
        else if (fieldId == 287) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // titleVisible
        else if (fieldId == 553) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // titleImageUrl
        else if (fieldId == 548) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // titleImageVisible
        else if (fieldId == 549) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // header
        else if (fieldId == 208) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // vamTitle
        else if (fieldId == 580) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // summary
        else if (fieldId == 519) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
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
            com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel viewModel = mViewModel;
            int viewModelTitleVisible = 0;
            java.lang.String viewModelTopDetailsImageUrl = null;
            java.lang.String viewModelMovieTitle = null;
            java.lang.String viewModelTitleImageUrl = null;
            int viewModelTitleImageVisible = 0;
            java.lang.String viewModelHeader = null;
            java.lang.String viewModelVamTitle = null;
            java.lang.String viewModelSummary = null;

        // 0x3ff spans bits 0 to 9; when none of them is set, no getter is called.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask combines flag 0 (model replaced), flag 9 (invalidateAll) and one property
            // bit. For example, 0x203 = 0x200 | 0x2 | 0x1.
            if (((dirtyFlags & 0x203L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getTopDetailsImageUrl()
                        viewModelTopDetailsImageUrl = viewModel.getTopDetailsImageUrl();
                    }
            }
            if (((dirtyFlags & 0x205L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getMovieTitle()
                        viewModelMovieTitle = viewModel.getMovieTitle();
                    }
            }
            if (((dirtyFlags & 0x209L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getTitleVisible()
                        viewModelTitleVisible = viewModel.getTitleVisible();
                    }
            }
            if (((dirtyFlags & 0x211L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getTitleImageUrl()
                        viewModelTitleImageUrl = viewModel.getTitleImageUrl();
                    }
            }
            if (((dirtyFlags & 0x241L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getHeader()
                        viewModelHeader = viewModel.getHeader();
                    }
            }
            if (((dirtyFlags & 0x281L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getVamTitle()
                        viewModelVamTitle = viewModel.getVamTitle();
                    }
            }
            if (((dirtyFlags & 0x301L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getSummary()
                        viewModelSummary = viewModel.getSummary();
                    }
            }
            if (((dirtyFlags & 0x221L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.getTitleImageVisible()
                        viewModelTitleImageVisible = viewModel.getTitleImageVisible();
                    }
            }
        }
        // All reads finish before any view is touched. Each write repeats the mask of its read, so
        // a view is written only when its value was just fetched.
        if ((dirtyFlags & 0x241L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTopVamDetailsHeader, viewModelHeader);
        }
        if ((dirtyFlags & 0x203L) != 0) {
            com.obratia.bravialounge.viewmodels.BaseViewModel.loadImageIntoView(this.detailsTopVamDetailsImage, viewModelTopDetailsImageUrl);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTopVamDetailsMovieTitle, viewModelMovieTitle);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            // The int from getTitleVisible goes straight into setVisibility, so it has to be one
            // of the View visibility constants.
            this.detailsTopVamDetailsMovieTitle.setVisibility(viewModelTitleVisible);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTopVamDetailsSummary, viewModelSummary);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTopVamDetailsVamTitle, viewModelVamTitle);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            com.obratia.bravialounge.viewmodels.BaseViewModel.loadImageIntoView(this.detailsTopVamTitleImage, viewModelTitleImageUrl);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            this.detailsTopVamTitleImage.setVisibility(viewModelTitleImageVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.topDetailsImageUrl
        flag 2 (0x4L): viewModel.movieTitle
        flag 3 (0x8L): viewModel.titleVisible
        flag 4 (0x10L): viewModel.titleImageUrl
        flag 5 (0x20L): viewModel.titleImageVisible
        flag 6 (0x40L): viewModel.header
        flag 7 (0x80L): viewModel.vamTitle
        flag 8 (0x100L): viewModel.summary
        flag 9 (0x200L): null
    flag mapping end*/
}
