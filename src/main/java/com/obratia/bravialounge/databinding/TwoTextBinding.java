/*
 * Abstract data-binding class for the two_text layout, with two text views and an
 * ExpiryDateViewModel slot that a concrete subclass fills through setViewModel. Instances come
 * from inflating R.layout.two_text or from binding an existing view. Both paths go through
 * ViewDataBinding and cast the result to this type, and the short overloads supply
 * DataBindingUtil's default component.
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
import com.obratia.bravialounge.viewmodels.ExpiryDateViewModel;

/**
 * Binding for layout id R.layout.two_text with two text views and an ExpiryDateViewModel variable.
 */
public abstract class TwoTextBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final android.widget.TextView titleText;

    @Bindable
    protected ExpiryDateViewModel viewModel;

    /**
     * The order here is subtitleText before titleText, the reverse of many other bindings. A
     * subclass must pass the views in exactly this order, or the two labels swap silently.
     */
    protected TwoTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView subtitleText
        , android.widget.TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    /**
     * Abstract so the subclass handles observing the model and scheduling a rebind. getViewModel
     * just returns the stored field.
     */
    public abstract void setViewModel(@Nullable ExpiryDateViewModel viewModel);

    @Nullable
    public ExpiryDateViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TwoTextBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TwoTextBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Only when attachToRoot is true does root receive the inflated view. Otherwise it
        // supplies layout parameters alone.
        return (TwoTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.two_text, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static TwoTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TwoTextBinding) ViewDataBinding.inflateInternal(inflater, R.layout.two_text, null, false, component);
    }

    public static TwoTextBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TwoTextBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Wraps an already inflated two_text tree. No new views are created.
        return (TwoTextBinding) ViewDataBinding.bind(component, view, R.layout.two_text);
    }
}
