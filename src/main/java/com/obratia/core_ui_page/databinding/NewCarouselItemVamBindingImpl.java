/*
 * Binds a carousel item view model to five views in a ConstraintLayout item: a title, an image
 * with variable opacity, a lock icon and a play icon. setViewModel or setVariable stores the
 * model, observes it as field 0, marks it dirty and requests a rebind, while invalidateAll marks
 * everything dirty. executeBindings later copies model values onto the views. mDirtyFlags is
 * shared by these callers and executeBindings and is only touched under the object's lock. A
 * change to extraPlayButtonVisible alone sets its own bit, so only the play icon is refreshed.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;

public class NewCarouselItemVamBindingImpl extends NewCarouselItemVamBinding  {

    /**
     * There are no included layouts and no views found by id alone, so mapBindings locates all
     * five views through their binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public NewCarouselItemVamBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns five views indexed by binding slot, with
        // index 0 being the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private NewCarouselItemVamBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the view model.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags the layout used to mark these views, now that they have been
        // located.
        this.extraPackshotLayout.setTag(null);
        this.extraPackshotLockIcon.setTag(null);
        this.extraPackshotMovie.setTag(null);
        this.extraPackshotPlayIcon.setTag(null);
        this.extraProductTitle.setTag(null);
        setRootTag(root);
        // Queues the first full bind so the views show model values (or defaults) before any
        // setter is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-invalidate bit and overwrites the all-ones start value. It
                // satisfies both the 0x5 and 0x7 tests in executeBindings, so every view is
                // written once.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings clears the flags, and true
            // again after any setter or accepted field change sets a bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel ViewModel) {
        // Moves the change listener to this model as observed field 0, so its later property
        // notifications arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that viewModel changed, then schedules
        // executeBindings instead of updating views right away.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed, so it is treated like a model replacement
        // (0x1). extraPlayButtonVisible sets only 0x2, and any other property returns false and
        // causes no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BR.extraPlayButtonVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change arriving while views are
            // being updated sets fresh bits and causes another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelVamTitle = null;
        boolean viewModelExtraPlayButtonVisible = false;
        int viewModelLockedViewVISIBLEViewGONE = 0;
        float viewModelPackshotOpacity = 0f;
        boolean viewModelLocked = false;
        int viewModelExtraPlayButtonVisibleViewVISIBLEViewGONE = 0;
        // With a null model every read below is skipped and the defaults apply: no image URL or
        // title, opacity 0f, and both icons GONE.
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {


            // Bits 0x1 or 0x4 mean the model was replaced or everything was invalidated, so the
            // image URL, opacity, title and lock state are read again; a lone 0x2 skips them.
            if ((dirtyFlags & 0x5L) != 0) {

                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.packshotOpacity
                    viewModelPackshotOpacity = viewModel.getPackshotOpacity();
                    // read viewModel.vamTitle
                    viewModelVamTitle = viewModel.getVamTitle();
                    // read viewModel.isLocked()
                    viewModelLocked = viewModel.isLocked();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(viewModelLocked) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                // read viewModel.isLocked() ? View.VISIBLE : View.GONE
                viewModelLockedViewVISIBLEViewGONE = ((viewModelLocked) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // The play-button flag is read for any of the three bits. Example: if the dirty
                // value is only 0x2 and the flag is true, the play icon becomes VISIBLE and the
                // other views are left untouched.
                if (viewModel != null) {
                    // read viewModel.isExtraPlayButtonVisible()
                    viewModelExtraPlayButtonVisible = viewModel.isExtraPlayButtonVisible();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(viewModelExtraPlayButtonVisible) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


            // read viewModel.isExtraPlayButtonVisible() ? View.VISIBLE : View.GONE
            viewModelExtraPlayButtonVisibleViewVISIBLEViewGONE = ((viewModelExtraPlayButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Writes the values read under 0x5: the lock icon is VISIBLE when the item is locked and
        // GONE otherwise, the image is loaded from its URL, the title is set, and the image alpha
        // is set.
        if ((dirtyFlags & 0x5L) != 0) {

            this.extraPackshotLockIcon.setVisibility(viewModelLockedViewVISIBLEViewGONE);
            com.obratia.core_ui.viewmodels.BaseViewModel.loadImageIntoView(this.extraPackshotMovie, viewModelImageUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraProductTitle, viewModelVamTitle);
            // setAlpha is applied only when getBuildSdkInt reports API level 11 or higher.
            if(getBuildSdkInt() >= 11) {
                this.extraPackshotMovie.setAlpha(viewModelPackshotOpacity);
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.extraPackshotPlayIcon.setVisibility(viewModelExtraPlayButtonVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
