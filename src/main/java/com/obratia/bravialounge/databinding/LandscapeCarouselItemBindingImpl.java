/*
 * Binds a LandscapeCarouselItemViewModel to a carousel item made of a RelativeLayout root and one
 * ImageView. setViewModel and onChangeViewModel OR bits into mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits under the same lock, calls only the getters
 * the set bits need, and then sets the image's scale type, loads the image and sets the root's
 * content description. Bit 0x1 means the view model was replaced or reported a whole-object
 * change, 0x2 a change reported with field id 2, and 0x4 a full invalidation.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class LandscapeCarouselItemBindingImpl extends LandscapeCarouselItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public LandscapeCarouselItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array mapBindings returns has 2 slots: the root at index 0 and the ImageView at
        // index 1, which is how the private constructor reads them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LandscapeCarouselItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the view model, matching
        // updateRegistration(0, ...) and case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            );
        // mapBindings has already used these views' tags to find them, so the tags are cleared
        // here.
        this.landscapeCarouselPackshotMovie.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so bind and DataBindingUtil lookups on that view
        // return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning replaces any pending bits, and 0x4 is enough because both masks tested
                // in executeBindings (0x5 and 0x7) contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones starting value, counts as a pending bind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel; a value of the wrong type under that id
        // fails at the cast.
        boolean variableSet = true;
        // BR.viewModel is the id of the viewModel variable
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel ViewModel) {
        // Moves the property-change listener from the previous view model to this one, so its
        // changes reach onFieldChange as local field 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so anything listening for its viewModel property hears
        // about the swap.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel ViewModel, int fieldId) {
        // Field id 0 is the whole-object change and marks everything tied to the view model (0x1);
        // id 2 sets only 0x2, which refreshes just the content description. Returning true makes
        // the caller schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 2) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelMetadata = null;
        com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel viewModel = mViewModel;
        int viewModelMovieId = 0;
        boolean viewModelPortraitInLandscape = false;
        int viewModelPosition = 0;
        ImageView.ScaleType scaleTypeViewModelPortraitInLandscapeCENTERINSIDEImageViewScaleTypeFITXY = null;

        // 0x7 matches any of the three bits; only 0x5 (view model replaced or full invalidation)
        // rereads the image fields, while a 0x2-only change reads just the metadata.
        if ((dirtyFlags & 0x7L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null view model the defaults stay: null URL, movie id 0, position 0, and
                // portraitInLandscape false, which gives FIT_XY.
                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.movieId
                    viewModelMovieId = viewModel.getMovieId();
                    // read viewModel.portraitInLandscape
                    viewModelPortraitInLandscape = viewModel.getPortraitInLandscape();
                    // read viewModel.position
                    viewModelPosition = viewModel.getPosition();
                }
                if(viewModelPortraitInLandscape) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }

                // read viewModel.portraitInLandscape ? ImageView.ScaleType.CENTER_INSIDE : ImageView.ScaleType.FIT_XY
                scaleTypeViewModelPortraitInLandscapeCENTERINSIDEImageViewScaleTypeFITXY = ((viewModelPortraitInLandscape) ? (ImageView.ScaleType.CENTER_INSIDE) : (ImageView.ScaleType.FIT_XY));
            }
            if (viewModel != null) {
                // read viewModel.metadata
                viewModelMetadata = viewModel.getMetadata();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Example: portraitInLandscape true gives CENTER_INSIDE, which scales the image to fit
            // inside the view without distortion; false gives FIT_XY, which stretches it to fill
            // both dimensions.
            this.landscapeCarouselPackshotMovie.setScaleType(scaleTypeViewModelPortraitInLandscapeCENTERINSIDEImageViewScaleTypeFITXY);
            // The image is loaded through the static TrailerItemViewModel.loadImage with the URL,
            // movie id and position read above.
            com.obratia.bravialounge.viewmodels.TrailerItemViewModel.loadImage(this.landscapeCarouselPackshotMovie, viewModelImageUrl, viewModelMovieId, viewModelPosition);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The guard passes on API level 4 and above; the metadata string becomes the root's
            // accessibility description.
            if (getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(viewModelMetadata);
            }
        }
    }
    /**
     * Starts as all ones so hasPendingBindings reports true until the constructor's invalidateAll
     * replaces the value with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
