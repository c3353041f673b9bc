package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPageItemViewModel;

/**
 * Binding of a standard carousel row bound to a CarouselPageItemViewModel: its items show in carouselItems, or on a
 * television layout in televisionCarouselItems; a layout holds one of the two and passes null for
 * the other.
 */
public abstract class NewPageItemCarouselStandardBinding extends ViewDataBinding {

    @Nullable
    public final RecyclerView carouselItems;

    @Nullable
    public final HorizontalGridView televisionCarouselItems;

    @Bindable
    protected CarouselPageItemViewModel mViewModel;

    protected NewPageItemCarouselStandardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            RecyclerView carouselItems, HorizontalGridView televisionCarouselItems) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carouselItems = carouselItems;
        this.televisionCarouselItems = televisionCarouselItems;
    }

    public abstract void setViewModel(@Nullable CarouselPageItemViewModel viewModel);

    @Nullable
    public CarouselPageItemViewModel getViewModel() {
        return mViewModel;
    }
}
