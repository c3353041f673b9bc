/*
 * Declares the binding for the recycler layout, exposing its RecyclerView and a bindable
 * ViewingOptionsViewModel named viewOptions. The setter is abstract, and the getter returns the
 * stored field. Every static inflate and bind overload ends in inflateInternal or bind with
 * R.layout.recycler, and the short forms supply DataBindingUtil's default component.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.R;
import com.obratia.core_ui.view_options.ViewingOptionsViewModel;

public abstract class RecyclerBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;
    /**
     * Written only by the subclass's setter; null until set.
     */
    @Bindable
    protected ViewingOptionsViewModel viewOptions;

    protected RecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public abstract void setViewOptions(@Nullable ViewingOptionsViewModel viewOptions);

    @Nullable
    public ViewingOptionsViewModel getViewOptions() {
        return viewOptions;
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller adds the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                          boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.recycler. root supplies layout params and gets the view added only
        // when attachToRoot is true.
        return inflateInternal(inflater, R.layout.recycler, root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.recycler, null, false, bindingComponent);
    }

    /**
     * Expects the root of a recycler layout, since the result is cast to this type.
     */
    public static RecyclerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerBinding bind(@NonNull View view,
                                       @Nullable Object bindingComponent) {
        return (RecyclerBinding) bind(bindingComponent, view, R.layout.recycler);
    }
}
