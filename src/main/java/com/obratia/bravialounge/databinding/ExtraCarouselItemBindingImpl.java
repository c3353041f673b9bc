/*
 * Binds a CarouselVamItemViewModel to a carousel item made of a packshot ImageView, lock and play
 * icons and a title. The constructor takes five views from mapBindings and calls invalidateAll;
 * setViewModel and onChangeViewModel set bits in mDirtyFlags, and executeBindings takes and clears
 * them, re-reads the matching properties and writes only the affected views. The lock icon, play
 * icon and title each have their own property bit, while the packshot opacity is refreshed only by
 * bit 0x1 or 0x10, that is a new view model, an all-properties change or invalidateAll.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExtraCarouselItemBindingImpl extends ExtraCarouselItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view needs a fixed slot, so the table is null and mapBindings fills every slot from
        // the layout itself.
        sViewsWithIds = null;
    }

    public ExtraCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array length, covering indexes 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExtraCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the superclass to track one observable local, the view model at local id 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mDirtyFlags = -1;
        this.extraPackshotLayout.setTag(null);
        this.extraPackshotLockIcon.setTag(null);
        this.extraPackshotMovie.setTag(null);
        this.extraPackshotPlayIcon.setTag(null);
        this.extraProductTitle.setTag(null);
        setRootTag(root);
        // The first pass writes every view. With no view model the defaults apply: alpha 0 on the
        // packshot image, GONE lock and play icons and a null title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 belongs to every group mask, so it alone marks all views for the next pass.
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
            // BR.viewModel is the viewModel id. Other ids return false, and a wrong type throws
            // ClassCastException.
            if (com.obratia.bravialounge.BR.viewModel == variableId) {
                setViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel ViewModel) {
        // Moves the property listener from the old view model to this one as local 0; a null
        // argument just drops the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every group mask, so a new view model refreshes every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 exists; any other local reports false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to one dirty bit and returns true only for ids this layout reads. Id 0
     * sets 0x1 like a new view model; for example id 260 sets 0x8, which only mask 0x19 contains,
     * so the next pass re-reads just the lock state. An unknown id returns false.
     */
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 415) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 374) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 260) {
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
        // Copying and zeroing the mask in one locked step keeps a change that arrives mid-pass for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        float viewModelPackshotOpacity = 0;
        java.lang.String viewModelProductTitle = null;
        int viewModelShowLabelVisibleGone = 0;
        boolean lockIconVisible = false;
        boolean viewModelPlayButtonVisible = false;
        com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselVamItemViewModel viewModel = mViewModel;
        int viewModelPlayButtonVisibleVisibleGone = 0;

        // 0x1f covers every bit the change methods set, so a pass with none of them skips all
        // reads.
        if ((dirtyFlags & 0x1fL) != 0) {


            // Opacity has no property bit of its own, so a notification with any id other than 0
            // never refreshes it.
            if ((dirtyFlags & 0x11L) != 0) {

                if (viewModel != null) {
                    // read viewModel.packshotOpacity
                    viewModelPackshotOpacity = viewModel.getPackshotOpacity();
                }
            }
            // The lock icon's visibility comes from isLocked: true gives VISIBLE, false or a null
            // view model gives GONE.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.lockIconVisible
                        lockIconVisible = viewModel.isLocked();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(lockIconVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    // read viewModel.lockIconVisible ? View.VISIBLE : View.GONE
                    viewModelShowLabelVisibleGone = lockIconVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Bit 0x4 re-reads only isExtraPlayButtonVisible; false becomes GONE so the play icon
            // takes no space.
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playButtonVisible
                        viewModelPlayButtonVisible = viewModel.isExtraPlayButtonVisible();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelPlayButtonVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read viewModel.playButtonVisible ? View.VISIBLE : View.GONE
                    viewModelPlayButtonVisibleVisibleGone = viewModelPlayButtonVisible ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // The title text comes from getVamTitle and is refreshed by bit 0x2.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.productTitle
                        viewModelProductTitle = viewModel.getVamTitle();
                    }
            }
        }
        // Each write block repeats the mask of its read block, so a view gets a default value only
        // when its group was actually read.
        if ((dirtyFlags & 0x19L) != 0) {

            this.extraPackshotLockIcon.setVisibility(viewModelShowLabelVisibleGone);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // View.setAlpha exists only from API 11, so on older devices the packshot keeps its
            // existing opacity.
            if (getBuildSdkInt() >= 11) {
                this.extraPackshotMovie.setAlpha(viewModelPackshotOpacity);
            }
        }
        if ((dirtyFlags & 0x15L) != 0) {

            this.extraPackshotPlayIcon.setVisibility(viewModelPlayButtonVisibleVisibleGone);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraProductTitle, viewModelProductTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
