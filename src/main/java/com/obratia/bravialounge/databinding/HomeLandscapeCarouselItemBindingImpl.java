/*
 * Binds a HomeItemViewModel to a carousel item layout with a title TextView, an inner
 * RelativeLayout whose visibility follows the model, and a horizontal grid that is kept only as a
 * view reference. Setters and property callbacks never touch views directly. They OR bits into
 * mDirtyFlags and request a rebind, and executeBindings later takes and clears those bits and
 * updates only the views whose bits are set. The constructor ends with invalidateAll so that the
 * first pass writes every bound view. Every read and write of mDirtyFlags takes the instance lock.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class HomeLandscapeCarouselItemBindingImpl extends HomeLandscapeCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The grid is located by its id and lands in slot 3 of the array handed to the private
        // constructor.
        sViewsWithIds.put(R.id.horizontal_grid_view, 3);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public HomeLandscapeCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots (0 to 3) are collected from the view tree, one per kept view, and the private
        // constructor then casts them by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HomeLandscapeCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, which updateRegistration(0, ...) uses for the view
        // model; slot 2 becomes carouselTitle and slot 3 horizontalGridView.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (androidx.leanback.widget.HorizontalGridView) bindings[3]
            );
        // Clearing these tags removes the markers used to find the views; the grid, found by id,
        // is not retagged.
        this.carouselTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Without this call nothing would be bound until a model was set or a property changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing leaves only the catch-all bit 0x8, which passes
                // both masks in executeBindings (0x8 & 0xb and 0x8 & 0xd are nonzero), so title
                // and visibility are both rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or callback until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.HomeItemViewModel) variable);
        }
        else {
            // Ids other than viewModel are not handled and are reported with false, so a caller
            // can tell the variable does not belong to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.HomeItemViewModel ViewModel) {
        // Moves the observer in slot 0 from the previous model to this one so its property changes
        // reach onFieldChange; passing null just drops the observer.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both masks (0xb and 0xd), so a new model, or null, refreshes title and
            // visibility together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; any other slot returns false and causes no
                // rebind.
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.HomeItemViewModel) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = all properties, 260 = visible, 123 = title
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.HomeItemViewModel ViewModel, int fieldId) {
        // Field id 0 means any property may have changed, so the whole-model bit is set.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    // Bit 0x2 passes only mask 0xb, so a visibility change leaves the title alone
                    // (0x2 & 0xd is 0).
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Returning false for unknown field ids tells the caller no rebind is needed.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step means a change arriving mid-pass sets fresh
            // bits and is handled by the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.obratia.bravialounge.viewmodels.HomeItemViewModel viewModel = mViewModel;
        // viewModel.visible
        int viewModelVisible = 0;
        // viewModel.title
        java.lang.String viewModelTitle = null;

        // 0xf covers all four bits; with none set, nothing is read or written.
        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xbL) != 0) {
                        // With a null model, visibility keeps its default 0 (View.VISIBLE) and a
                        // null title is passed on, so clearing the model leaves the container
                        // shown.
                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.getVisible();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Visibility goes to the inner container in slot 1, not to the root view.
            this.mboundView1.setVisibility(viewModelVisible);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): null
    flag mapping end*/
}
