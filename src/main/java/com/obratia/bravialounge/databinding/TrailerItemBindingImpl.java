/*
 * Binds a TrailerItemViewModel into the trailer image and title. setViewModel registers the model
 * in observable slot 0, stores it, raises bit 0x1 and schedules a rebind. A change the model
 * reports raises the same bit through onFieldChange, while invalidateAll raises 0x2.
 * executeBindings clears the flags and, when either bit was set and a model is present, loads the
 * image and sets the title.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Stand-in for the generated TrailerItemBinding of layout trailer_item: the image loads the
 * trailer's packshot through TrailerItemViewModel.loadImage, the text shows its title.
 */
public class TrailerItemBindingImpl extends TrailerItemBinding {

    public TrailerItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three views are mapped: the root at index 0, the image at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TrailerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        ((View) bindings[0]).setTag(null);
        this.trailerImage.setTag(null);
        this.trailerTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.TrailerItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TrailerItemViewModel ViewModel) {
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
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TrailerItemViewModel viewModel = mViewModel;
        // Mask 0x3 covers both bits, so the views are refreshed after invalidateAll alone (0x2) or
        // after a model change alone (0x1). With no model nothing is written, and both views keep
        // what they last showed.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // loadImage is static and takes the movie id and position along with the URL, with the
            // image view as its target.
            com.obratia.bravialounge.viewmodels.TrailerItemViewModel.loadImage(this.trailerImage, viewModel.getImageUrl(), viewModel.getMovieId(), viewModel.getPosition());
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trailerTitle, viewModel.getTitle());
        }
    }

    /**
     * Although declared last, this initialiser runs after super() returns and before the
     * constructor body, so the 0x2 that invalidateAll sets there is not overwritten.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
