/*
 * Declares the abstract binding type for the packshot_shimmer layout. It exposes the layout's
 * ShimmerView and a bindable PageItemViewModel, and leaves setViewModel to the concrete class. The
 * static inflate and bind overloads all go through the data binding library with that layout id
 * and cast the result to this type; the shorter overloads fill in DataBindingUtil's default
 * component.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class PackshotShimmerBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.obratia.core_ui.views.ShimmerView shimmerView;
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel mViewModel;

    /**
     * The subclass resolves the shimmer view from its binding slots, and it is stored here once.
     */
    protected PackshotShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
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
    public static PackshotShimmerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, so the single inflateInternal call for an optional
        // parent lives in the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackshotShimmerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PackshotShimmerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.packshot_shimmer, root, attachToRoot, component);
    }
    @NonNull
    public static PackshotShimmerBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PackshotShimmerBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the returned root view is detached.
        return (PackshotShimmerBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.packshot_shimmer, null, false, component);
    }
    public static PackshotShimmerBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PackshotShimmerBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds a view that is already inflated; the layout id tells the library which binding to
        // create for it.
        return (PackshotShimmerBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.obratia.core_ui_page.R.layout.packshot_shimmer);
    }
}
