/*
 * Binds a HomeItemViewModel to the special carousel item layout, writing its title and description
 * into two TextViews and its visibility onto an inner RelativeLayout. setViewModel and the
 * property callback only OR bits into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits under the lock and rewrites only the views whose masks match. A separate
 * catch-all bit, set by invalidateAll from the constructor, forces the first pass to write all
 * three targets. The grid and the text area are kept as references and never bound.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class HomeSpecialCarouselItemBindingImpl extends HomeSpecialCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.horizontal_grid_view, 4);
        // Slots 4 and 5 are located by id; slots 0 to 3 are the remaining views cast below.
        sViewsWithIds.put(R.id.special_carousel_text_area, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public HomeSpecialCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots (0 to 5) are collected, one per kept view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private HomeSpecialCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here: 4 grid, 3 description, 5 text area, 2 title; the 1 reserves one
        // observable slot for the view model.
        super(bindingComponent, root, 1
            , (androidx.leanback.widget.HorizontalGridView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Only views found without an id have their marker tags cleared; slots 4 and 5 are left as
        // they are.
        this.specialCarouselDescription.setTag(null);
        this.specialCarouselTitle.setTag(null);
        setRootTag(root);
        // Queues the first full bind; without it the views stay empty until a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x10 is left set, and it lies in every mask: 0x10 & 0x13, 0x10 & 0x19
                // and 0x10 & 0x15 are all nonzero, so visibility, description and title are all
                // rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings zeroes the flags.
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
            // Ids other than viewModel are reported with false and ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.HomeItemViewModel ViewModel) {
        // Moves the slot-0 observer onto the new model so its changes reach onFieldChange; null
        // only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model refreshes every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; other slots return false.
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.HomeItemViewModel) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = all properties, 260 = visible, 123 = title, 121 = description
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.HomeItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field id 0 means any property may have changed, so the whole-model bit is
                    // set.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    // Bit 0x2 is only in mask 0x13, so a visibility change skips both text views.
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
        else if (fieldId == 121) {
            synchronized(this) {
                    // Example: a description change sets 0x8; 0x8 & 0x13 is 0, 0x8 & 0x19 is 0x8,
                    // 0x8 & 0x15 is 0, so only the description TextView is rewritten.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unknown field ids return false, meaning no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step lets changes during this pass set new bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.obratia.bravialounge.viewmodels.HomeItemViewModel viewModel = mViewModel;
        // viewModel.visible
        int viewModelVisible = 0;
        // viewModel.description
        java.lang.String viewModelDescription = null;
        // viewModel.title
        java.lang.String viewModelTitle = null;

        // 0x1f covers all five bits; with none set, the pass does nothing.
        if ((dirtyFlags & 0x1fL) != 0) {


                if ((dirtyFlags & 0x13L) != 0) {
                        // A null model leaves visibility at 0 (View.VISIBLE) and both strings
                        // null, and those defaults are still written below.
                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.getVisible();
                        }
                }
                if ((dirtyFlags & 0x19L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.description
                            viewModelDescription = viewModel.getDescription();
                        }
                }
                if ((dirtyFlags & 0x15L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0x13L) != 0) {

            // Visibility goes to the inner container in slot 1, not the root.
            this.mboundView1.setVisibility(viewModelVisible);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialCarouselDescription, viewModelDescription);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.specialCarouselTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.visible
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.description
        flag 4 (0x10L): null
    flag mapping end*/
}
