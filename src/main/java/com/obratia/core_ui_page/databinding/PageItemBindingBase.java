/*
 * Defines the abstract binding for the page_item layout. It holds the layout's ShimmerView and a
 * bindable PageItemViewModel, and concrete subclasses supply setViewModel. Static factories either
 * inflate page_item or bind an existing view through ViewDataBinding, returning the library's
 * binding cast to this type; overloads without a component argument pass DataBindingUtil's default
 * one.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class PageItemBindingBase extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.obratia.core_ui.views.ShimmerView shimmerView;
    /**
     * Protected so the concrete subclass can assign it directly when its view model is set.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel mViewModel;

    /**
     * _localFieldCount tells the library how many observable slots the subclass will register;
     * shimmerView arrives already looked up.
     */
    protected PageItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , com.obratia.core_ui.views.ShimmerView shimmerView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerView = shimmerView;
    }
    public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel viewModel);
    @Nullable
    public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PageItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated tree is added to root; when it is false, root
        // only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PageItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PageItemBindingBase) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item, root, attachToRoot, component);
    }
    @NonNull
    public static PageItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PageItemBindingBase inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // No parent is given here, so the root view comes back detached.
        return (PageItemBindingBase) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item, null, false, component);
    }
    public static PageItemBindingBase bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PageItemBindingBase bind(@NonNull android.view.View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build for the given view.
        return (PageItemBindingBase) androidx.databinding.ViewDataBinding.bind(component, view, com.obratia.core_ui_page.R.layout.page_item);
    }
}
