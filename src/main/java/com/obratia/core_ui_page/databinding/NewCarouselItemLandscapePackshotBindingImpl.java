/*
 * Binds a CarouselLandscapePackshotItemViewModel to a landscape packshot tile with an image, a
 * progress bar and a root container. It tracks only whole-model changes: replacing the model or a
 * notification for all properties sets 0x1, and invalidateAll sets 0x2. Either bit refreshes every
 * view. Individual property notifications are ignored, so no rebind follows them.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselLandscapePackshotItemViewModel;

public class NewCarouselItemLandscapePackshotBindingImpl extends NewCarouselItemLandscapePackshotBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout mboundView0;
    private final ProgressBar mboundView2;

    public NewCarouselItemLandscapePackshotBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 tagged views: index 0 root, 1 image, 2 progress bar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private NewCarouselItemLandscapePackshotBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.packshotMovie.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit; with 0x1 it forms the only mask tested, 0x3.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CarouselLandscapePackshotItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(CarouselLandscapePackshotItemViewModel ViewModel) {
        // Re-registers slot 0 so the new model's notifications reach onFieldChange.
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
                return onChangeViewModel((CarouselLandscapePackshotItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-properties notification marks the item dirty; any specific property id returns
     * false and causes no rebind.
     */
    private boolean onChangeViewModel(CarouselLandscapePackshotItemViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model is null: empty image URL, progress 0, bar GONE,
        // scale type FIT_XY, no content description.
        int ViewModelProgress = 0;
        ImageView.ScaleType ViewModelIsPortraitImageUsedInLandscapeAndroidWidgetImageViewScaleTypeCenterInsideAndroidWidgetImageViewScaleTypeFitXY = null;
        String ViewModelImageUrl = null;
        int ViewModelProgressShownViewVISIBLEViewGONE = 0;
        String ViewModelContentDescription = null;
        boolean ViewModelProgressShown = false;
        boolean ViewModelIsPortraitImageUsedInLandscape = false;
        CarouselLandscapePackshotItemViewModel ViewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null packshot item counts as progress 0, which also hides the bar. Example:
                // progress 35 shows the bar at 35, while progress 0 hides it with GONE.
                if (ViewModel != null) {
                    // read ViewModel.imageUrl
                    ViewModelImageUrl = ViewModel.getImageUrl();
                    // read ViewModel.progress
                    ViewModelProgress = (ViewModel.getPackshotItem() == null ? 0 : ViewModel.getPackshotItem().getProgress());
                    // read ViewModel.progressShown
                    ViewModelProgressShown = (ViewModel.getPackshotItem() == null ? 0 : ViewModel.getPackshotItem().getProgress()) > 0;
                    // read ViewModel.isPortraitImageUsedInLandscape()
                    ViewModelIsPortraitImageUsedInLandscape = ViewModel.isPortraitImageUsedInLandscape();
                    // read ViewModel.contentDescription
                    ViewModelContentDescription = ViewModel.getTitle();
                }
            // These bits record which branch was taken and are not tested afterwards.
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ViewModelProgressShown ? 0x20L : 0x10L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= ViewModelIsPortraitImageUsedInLandscape ? 0x8L : 0x4L;
            }


            // read ViewModelProgressShown ? View.VISIBLE : View.GONE
            ViewModelProgressShownViewVISIBLEViewGONE = ViewModelProgressShown ? View.VISIBLE : View.GONE;
            // read ViewModelIsPortraitImageUsedInLandscape ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY
            ViewModelIsPortraitImageUsedInLandscapeAndroidWidgetImageViewScaleTypeCenterInsideAndroidWidgetImageViewScaleTypeFitXY = ViewModelIsPortraitImageUsedInLandscape ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY;
        }
        if ((dirtyFlags & 0x3L) != 0) {
                // Content description is set on the root, from the model's title.
                if(getBuildSdkInt()>=4){
                    this.mboundView0.setContentDescription(ViewModelContentDescription);
                }
            this.mboundView2.setProgress(ViewModelProgress);
            this.mboundView2.setVisibility(ViewModelProgressShownViewVISIBLEViewGONE);
            // Image loading goes through BaseViewModel.loadImageIntoView, which receives the URL
            // as read, including null when the model is null.
            BaseViewModel.loadImageIntoView(this.packshotMovie, ViewModelImageUrl);
            this.packshotMovie.setScaleType(ViewModelIsPortraitImageUsedInLandscapeAndroidWidgetImageViewScaleTypeCenterInsideAndroidWidgetImageViewScaleTypeFitXY);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
