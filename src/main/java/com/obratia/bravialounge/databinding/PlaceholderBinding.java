/*
 * Abstract data-binding class for the placeholder layout. It carries no view references, only an
 * ItemViewModel slot. The one-argument inflate and bind and the three-argument inflateWithGroup
 * pass DataBindingUtil's default component to the deprecated overloads. Those overloads inflate or
 * bind R.layout.placeholder through ViewDataBinding and cast the result to this type.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ItemViewModel;

/**
 * Binding for layout id R.layout.placeholder that exposes no view fields, only the ItemViewModel variable.
 */
public abstract class PlaceholderBinding extends ViewDataBinding {

    @Bindable
    protected ItemViewModel viewModel;

    /**
     * Only the binding component, the root view and the count of observed fields are forwarded.
     * With no view fields, callers reach the layout's views through getRoot.
     */
    protected PlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * The subclass decides how a new ItemViewModel is stored and observed. getViewModel simply
     * returns the protected field, which is null until assigned.
     */
    public abstract void setViewModel(@Nullable ItemViewModel viewModel);

    @Nullable
    public ItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaceholderBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlaceholderBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.placeholder, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached root. Layout parameters
        // declared on the layout's root element therefore take effect only once the caller adds it
        // to a parent.
        return (PlaceholderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.placeholder, null, false, component);
    }

    public static PlaceholderBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaceholderBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        return (PlaceholderBinding) ViewDataBinding.bind(component, view, R.layout.placeholder);
    }
}
