/*
 * Declares the abstract binding for item_thumbnail; it keeps a bindable BadgeViewModel2 and leaves
 * setViewModel to the subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with item_thumbnail, then casts the
 * result. The overloads without a component argument pass DataBindingUtil's default component to
 * the deprecated ones that take it.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.BadgeViewModel2;
import com.obratia.core_ui_page.R;

public abstract class ThumbnailItemBinding extends ViewDataBinding {

    @Bindable
    protected BadgeViewModel2 mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass registers;
     * ThumbnailItemBindingImpl passes 1.
     */
    protected ThumbnailItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable BadgeViewModel2 viewModel);

    @Nullable
    public BadgeViewModel2 getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Resolves to the two-argument overload taking Object, which inflates with a null parent
        // and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ThumbnailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_thumbnail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ThumbnailItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object component) {
        return (ThumbnailItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_thumbnail, null, false, component);
    }

    /**
     * Binds an existing view; the cast assumes that view was inflated from item_thumbnail.
     */
    public static ThumbnailItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThumbnailItemBinding bind(@NonNull View view,
                                            @Nullable Object component) {
        return (ThumbnailItemBinding) ViewDataBinding.bind(component, view, R.layout.item_thumbnail);
    }

}
