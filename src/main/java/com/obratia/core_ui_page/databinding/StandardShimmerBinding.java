/*
 * Declares the binding for standard_shimmer_layout: a single non-null ShimmerView plus a bindable
 * PageItemViewModel, which subclasses set through setItemViewModel. The static inflate and bind
 * factories all resolve to standard_shimmer_layout and use DataBindingUtil's default component
 * when none is given.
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
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public abstract class StandardShimmerBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerView shimmer;
    /**
     * Written only through the subclass's setter. getItemViewModel returns it as stored, which is
     * null until set.
     */
    @Bindable
    protected PageItemViewModel itemViewModel;

    protected StandardShimmerBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ShimmerView shimmer) {
        // The base class is set up first; the shimmer reference is then kept for callers.
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmer = shimmer;
    }

    @Nullable
    public PageItemViewModel getItemViewModel() {
        return itemViewModel;
    }

    public abstract void setItemViewModel(@Nullable PageItemViewModel viewModel);

    @NonNull
    public static StandardShimmerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached with no parent, so the caller must attach the returned root.
        return inflateDetachedWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StandardShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static StandardShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The attaching overloads end here, with the standard_shimmer_layout id.
        return ViewDataBinding.<StandardShimmerBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.standard_shimmer_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static StandardShimmerBinding inflateDetachedWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (StandardShimmerBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.standard_shimmer_layout, null, false, component);
    }

    public static StandardShimmerBinding bind(@NonNull View view) {
        // For a view already inflated from standard_shimmer_layout. The result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StandardShimmerBinding bind(@NonNull View view, @Nullable Object component) {
        return (StandardShimmerBinding) bind(component, view, com.obratia.core_ui_page.R.layout.standard_shimmer_layout);
    }
}
