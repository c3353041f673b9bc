/*
 * Declares the typed binding for the IMAX carousel item layout, with public final references to
 * its title and description TextViews and its horizontal grid, plus the IMAXTheaterItemViewModel a
 * subclass stores through the abstract setViewModel. Callers get an instance from the static
 * inflate or bind overloads. The short ones add the default component and delegate to the longer
 * ones, which call inflateInternal or bind for the imax_carousel_item resource and cast the result
 * to this class.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel;

public abstract class ImaxCarouselItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView carouselDescription;
    @NonNull
    public final TextView carouselTitle;
    @NonNull
    public final androidx.leanback.widget.HorizontalGridView horizontalGridView;

    @Bindable
    protected IMAXTheaterItemViewModel mViewModel;

    protected ImaxCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView carouselDescription
        , TextView carouselTitle
        , androidx.leanback.widget.HorizontalGridView horizontalGridView
    ) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.carouselDescription = carouselDescription;
        this.carouselTitle = carouselTitle;
        this.horizontalGridView = horizontalGridView;
    }

    public abstract void setViewModel(@Nullable IMAXTheaterItemViewModel viewModel);

    @Nullable
    public IMAXTheaterItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ImaxCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; attachToRoot false keeps the view out of the parent, which
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImaxCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; inflates imax_carousel_item with the given component.
        return ViewDataBinding.<ImaxCarouselItemBinding>inflateInternal(inflater, com.obratia.bravialounge.R.layout.imax_carousel_item, root, attachToRoot, component);
    }
    @NonNull
    public static ImaxCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImaxCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and false, so the view is created detached.
        return ViewDataBinding.<ImaxCarouselItemBinding>inflateInternal(inflater, com.obratia.bravialounge.R.layout.imax_carousel_item, null, false, component);
    }
    @NonNull
    public static ImaxCarouselItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImaxCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from imax_carousel_item.
        return (ImaxCarouselItemBinding)bind(component, view, com.obratia.bravialounge.R.layout.imax_carousel_item);
    }
}
