/*
 * Declares the binding type for the destination_top_item layout. It holds the description and
 * title TextViews, the underline View, and a bindable PageItemViewModel whose setter the
 * subclasses implement. All the static inflate and bind overloads resolve through the data binding
 * library with R.layout.destination_top_item, using the default component when none is passed.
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

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

public abstract class DestinationTopItemBinding extends ViewDataBinding {
    @Bindable
    protected PageItemViewModel mViewModel;

    /**
     * Receives views the subclass has already located and only stores them, writing no values into
     * them.
     */
    protected DestinationTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,TextView DestinationDescription,TextView DestinationTitle,View DestinationUnderline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.destinationDescription = DestinationDescription;
        this.destinationTitle = DestinationTitle;
        this.destinationUnderline = DestinationUnderline;
    }

    public abstract void setViewModel(@Nullable PageItemViewModel viewModel);

    @Nullable
    public PageItemViewModel getViewModel() {
        // Null until setViewModel has stored a model.
        return mViewModel;
    }

    @NonNull
    public static DestinationTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default component, which may be null if the app never set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DestinationTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root, as with LayoutInflater.
        return ViewDataBinding.<DestinationTopItemBinding>inflateInternal(inflater, R.layout.destination_top_item, root, attachToRoot, component);
    }

    public static DestinationTopItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestinationTopItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so a parent's layout params are not applied.
        return ViewDataBinding.<DestinationTopItemBinding>inflateInternal(inflater, R.layout.destination_top_item, null, false, component);
    }

    public static DestinationTopItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DestinationTopItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a root view already inflated from destination_top_item instead of inflating a new
        // one.
        return (DestinationTopItemBinding)bind(component, view, R.layout.destination_top_item);
    }
    @NonNull
    public final TextView destinationDescription;
    @NonNull
    public final TextView destinationTitle;
    @NonNull
    public final View destinationUnderline;
}
