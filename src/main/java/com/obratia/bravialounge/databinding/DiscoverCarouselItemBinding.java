/*
 * Binds a single ImageView to a DiscoverCarouselItemViewModel. setViewModel stores the model, sets
 * a dirty bit and schedules a pass. executeBindings then shows the model's drawable, or clears the
 * image when no model is set. No listener is ever registered, so the image changes only through
 * setViewModel or invalidateAll.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DiscoverCarouselItemViewModel;

/**
 * Binding of layout discover_carousel_item, a Discover TV carousel tile: the image shows the view
 * model's drawable (getResId). The view model does not notify, so a new model rebinds the tile.
 */
public class DiscoverCarouselItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView discoverCarouselImage;
    @Nullable
    private DiscoverCarouselItemViewModel mViewModel;
    /**
     * The constructor's invalidateAll replaces this value with 0x1.
     */
    private long mDirtyFlags = -1L;

    public DiscoverCarouselItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root at 0 and the image view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private DiscoverCarouselItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.discoverCarouselImage = (ImageView) bindings[1];
        this.discoverCarouselImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @NonNull
    public static DiscoverCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns the binding it creates for it, cast to
        // this class.
        return DataBindingUtil.inflate(inflater, R.layout.discover_carousel_item, root, attachToRoot);
    }

    public void setViewModel(@Nullable DiscoverCarouselItemViewModel viewModel) {
        // No updateRegistration here: the model is stored but not observed.
        mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed, before the rebind
        // is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Nullable
    public DiscoverCarouselItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((DiscoverCarouselItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared but not read, so each pass rebinds the image whatever bits were
        // set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        DiscoverCarouselItemViewModel viewModel = mViewModel;
        if (viewModel != null) {
            discoverCarouselImage.setImageResource(viewModel.getResId());
        } else {
            // With no model, the previous image is removed rather than left showing.
            discoverCarouselImage.setImageDrawable(null);
        }
    }
}
