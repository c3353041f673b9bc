/*
 * Binds an IMAXTheaterItemViewModel to the banner item layout, setting the title text, the
 * visibility of the inner layout and a click listener on the banner image. Model changes only set
 * bits in mDirtyFlags and request a rebind; executeBindings takes and clears the bits and updates
 * the views whose masks match. A single nested OnClickListenerImpl is created lazily, kept in a
 * field and re-pointed at the current model on each rebind that touches the model, so clicks are
 * forwarded to that model's onClick. The logo and subscription-status views are kept as references
 * and never bound.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class ImaxBannerItemBindingImpl extends ImaxBannerItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 and 5 are located by id; the other four slots are cast in the private
        // constructor.
        sViewsWithIds.put(R.id.imax_latest_enhanced_movie_subscription_status, 4);
        sViewsWithIds.put(R.id.imax_latest_imax_enhanced_movie_logo, 5);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ImaxBannerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots (0 to 5) are collected, one per kept view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImaxBannerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order here: 4 status, 3 banner, 1 layout, 5 logo, 2 title; the 1 reserves one
        // observable slot for the model.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Marker tags are cleared only on views found without an id.
        this.imaxLatestImaxEnhancedMovieBanner.setTag(null);
        this.imaxLatestImaxEnhancedMovieLayout.setTag(null);
        this.imaxLatestImaxEnhancedMovieTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first full bind, including the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Leaves only bit 0x8, which lies in masks 0xb, 0x9 and 0xd, so visibility,
                // listener and title are all rewritten.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True until executeBindings zeroes the flags.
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
            setViewModel((com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel) variable);
        }
        else {
            // Unrecognised ids return false and are ignored.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel ViewModel) {
        // Moves the slot-0 observer onto the new model; null only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model also rebuilds the listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only slot 0 is registered; other slots return false.
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel) object, fieldId);
        }
        return false;
    }
    // field ids: 0 = all properties, 260 = visible, 123 = title
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Field id 0 means any property may have changed.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    // Bit 0x2 is only in mask 0xb; the listener (mask 0x9) and title (0xd) are
                    // untouched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    // Bit 0x4 is only in mask 0xd, so a title change does not rebuild the
                    // listener.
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
            // Reading and zeroing in one locked step keeps changes that arrive during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel viewModel = mViewModel;
        // viewModel.visible
        int viewModelVisible = 0;
        // viewModel.onClick(android.view.View)
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        // viewModel.title
        java.lang.String viewModelTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {


                if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.getVisible();
                        }
                }
                // Mask 0x9 is the model bit or the catch-all bit, because the listener depends
                // only on which model is set, not on its properties.
                if ((dirtyFlags & 0x9L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.onClick(android.view.View)
                            viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // With a null model the local stays null, so the banner's click listener is removed.
            this.imaxLatestImaxEnhancedMovieBanner.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Visibility goes to the layout in slot 1; with a null model it is set to 0
            // (View.VISIBLE).
            this.imaxLatestImaxEnhancedMovieLayout.setVisibility(viewModelVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.imaxLatestImaxEnhancedMovieTitle, viewModelTitle);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel value;
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel value) {
            this.value = value;
            // Returning null for a null model lets callers install no listener instead of one with
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Assumes setValue was given a non-null model; the binding only installs this listener
            // in that case.
            this.value.onClick(arg0); 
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
