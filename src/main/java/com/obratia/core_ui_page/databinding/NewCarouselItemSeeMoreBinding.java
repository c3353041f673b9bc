package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselSeeMoreItemViewModel;

/**
 * Binding of a "see more" carousel item bound to a CarouselSeeMoreItemViewModel; a subclass
 * applies the model to its layout's views.
 */
public abstract class NewCarouselItemSeeMoreBinding extends ViewDataBinding {

    @Bindable
    protected CarouselSeeMoreItemViewModel mViewModel;

    protected NewCarouselItemSeeMoreBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable CarouselSeeMoreItemViewModel viewModel);

    @Nullable
    public CarouselSeeMoreItemViewModel getViewModel() {
        return mViewModel;
    }
}
