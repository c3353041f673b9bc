/*
 * Holds the DiscoverTVFragmentViewModel given to the item's binding. getViewModel returns whatever
 * setViewModel last stored, or null before any call.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout special_image_carousel_item, which discovery_tv_fragment includes: it holds the view model the fragment hands on. */
public abstract class SpecialImageCarouselItemBinding extends ViewDataBinding {

    @Bindable
    protected com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel mViewModel;

    protected SpecialImageCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * A subclass stores the model in mViewModel and schedules a rebind, and getViewModel reads it
     * back from there.
     */
    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel viewModel);

    @Nullable
    public com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel getViewModel() {
        return mViewModel;
    }
}
