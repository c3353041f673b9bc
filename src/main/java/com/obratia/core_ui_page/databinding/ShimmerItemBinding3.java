/*
 * Holds the single ShimmerView of the new_shimmer_item layout and a bindable PageItemViewModel.
 * Each inflate and bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.new_shimmer_item, using DataBindingUtil's default component when none is passed.
 * The concrete subclass those calls yield implements setPageItemViewModel, and the getter only
 * returns what that setter stored.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.R;

public abstract class ShimmerItemBinding3 extends ViewDataBinding {

    @NonNull
    public final ShimmerView shimmerView;
    /**
     * Stays null until the subclass setter stores a model.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel pageItemViewModel;

    protected ShimmerItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
            , ShimmerView shimmerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerView = shimmerView;
    }


    public abstract void setPageItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel pageItemViewModel);


    @Nullable
    public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel getPageItemViewModel() {
        return pageItemViewModel;
    }


    @NonNull
    public static ShimmerItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, by going through the two-argument
        // overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShimmerItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShimmerItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Parent-taking inflation ends here. attachToRoot decides whether the view is also added
        // to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.new_shimmer_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ShimmerItemBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.new_shimmer_item, null, false, component);
    }

    public static ShimmerItemBinding3 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShimmerItemBinding3 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the view having come from R.layout.new_shimmer_item.
        return (ShimmerItemBinding3) bind(component, view, R.layout.new_shimmer_item);
    }
}
