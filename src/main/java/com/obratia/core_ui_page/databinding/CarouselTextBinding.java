/*
 * Binds a SeriesTrailerViewModel to a text-only carousel item that has no included layouts.
 * setViewModel and property callbacks from the view model set bits in mDirtyFlags under the
 * instance lock. executeBindings later reads and clears those bits, re-reading only the strings
 * whose bits are set. Views that carry no bound value are found by id and handed to the
 * superclass, together with the root and the title view.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;

/**
 * Text carousel item whose root is textLayout. It writes the trailer subtitle into titleText and
 * subtitle into the root's content description.
 */
public class CarouselTextBinding extends CarouselItemBinding14 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.guideline, 2);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.inner_layout, 3);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.cover_image, 4);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.progressBar, 5);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.label_text, 6);
    }
    /**
     * Bits: 0x1 view model or nextFocusLeftView, 0x2 trailerSubtitle, 0x4 subtitle, 0x8 invalidate-all.
     */
    private long mDirtyFlags = -1L;

    public CarouselTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are seven slots: the root at 0, the title view at 1, and the five id-mapped views
        // at 2 to 6. The superclass also receives null for two of its view parameters.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CarouselTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , null
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , null
                , (android.widget.TextView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[5]
        );
        this.titleText.setTag(null);
        this.textLayout.setTag(null);
        setRootTag(root);
        // Sets the first real dirty state. Before this call mDirtyFlags is -1, so
        // hasPendingBindings already reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone is enough, because both masks used in executeBindings, 0xb and 0xd,
                // include it.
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
        // The listener at local field 0 feeds onViewModelChanged. Bit 0x1 then makes
        // executeBindings re-read both strings.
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
        // Each recognised property sets its own bit and returns true; unknown ids return false and
        // cause no rebind. A nextFocusLeftView change sets 0x1, which here only re-reads both
        // strings, because this class binds no focus target.
        if (fieldId == BR.nextFocusLeftView) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui.BindingIds.trailerSubtitle) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BR.subtitle) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSubtitle6 = null;
        java.lang.String viewModelSubtitle = null;
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel viewModel = mViewModel;

        // 0xb covers invalidate-all, a new view model or trailerSubtitle, and 0xd covers
        // invalidate-all, a new view model or subtitle. For example, a subtitle-only change sets
        // 0x4. Then 0x4 & 0xb is 0, so the title is left alone, while 0x4 & 0xd is 4, so the
        // content description is updated.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0xbL) != 0) {

                    // With a null view model both strings stay null, and null is written into the
                    // title and the content description.
                    if (viewModel != null) {
                        viewModelSubtitle6 = viewModel.getTrailerSubtitle();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle6);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // setContentDescription exists from API level 4 onward; on older levels the
            // description is skipped.
            if (getBuildSdkInt() >= 4) {
                this.textLayout.setContentDescription(viewModelSubtitle);
            }
        }
    }
}
