/*
 * Declares the typed binding for the special carousel item layout, with public final references to
 * its grid, title, description and text-area views and the view model field a subclass writes
 * through the abstract setViewModel. The static inflate and bind methods are the entry points.
 * Each short overload fills in the default component and delegates to a longer one, which ends in
 * inflateInternal or bind for the home_special_carousel_item resource and returns the result typed
 * as this class. Callers keep the returned binding and call setViewModel on it to fill the views.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.HomeItemViewModel;

public abstract class HomeSpecialCarouselItemBinding extends ViewDataBinding {
    @NonNull
    public final androidx.leanback.widget.HorizontalGridView horizontalGridView;
    @NonNull
    public final TextView specialCarouselDescription;
    @NonNull
    public final RelativeLayout specialCarouselTextArea;
    @NonNull
    public final TextView specialCarouselTitle;

    @Bindable
    protected HomeItemViewModel mViewModel;

    protected HomeSpecialCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.leanback.widget.HorizontalGridView horizontalGridView
        , TextView specialCarouselDescription
        , RelativeLayout specialCarouselTextArea
        , TextView specialCarouselTitle
    ) {
        // _localFieldCount is the number of observable slots the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.horizontalGridView = horizontalGridView;
        this.specialCarouselDescription = specialCarouselDescription;
        this.specialCarouselTextArea = specialCarouselTextArea;
        this.specialCarouselTitle = specialCarouselTitle;
    }

    public abstract void setViewModel(@Nullable HomeItemViewModel viewModel);

    @Nullable
    public HomeItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static HomeSpecialCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; with attachToRoot false the parent only supplies
        // layout parameters and the view is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeSpecialCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; inflates home_special_carousel_item and builds the matching binding
        // with the given component.
        return ViewDataBinding.<HomeSpecialCarouselItemBinding>inflateInternal(inflater, com.obratia.bravialounge.R.layout.home_special_carousel_item, root, attachToRoot, component);
    }
    @NonNull
    public static HomeSpecialCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeSpecialCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false, so the new view is created detached and without parent
        // layout parameters.
        return ViewDataBinding.<HomeSpecialCarouselItemBinding>inflateInternal(inflater, com.obratia.bravialounge.R.layout.home_special_carousel_item, null, false, component);
    }
    @NonNull
    public static HomeSpecialCarouselItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HomeSpecialCarouselItemBinding bind(@NonNull View view, @Nullable Object component) {
        // For a view already inflated from this layout; the cast assumes the view came from
        // home_special_carousel_item.
        return (HomeSpecialCarouselItemBinding)bind(component, view, com.obratia.bravialounge.R.layout.home_special_carousel_item);
    }
}
