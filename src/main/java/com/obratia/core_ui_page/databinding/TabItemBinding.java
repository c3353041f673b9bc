/*
 * Declares the abstract binding for the tab_item layout. It gives access to the layout's tab
 * LinearLayout, a separator view and a bindable TabViewModel, whose setter each concrete class
 * implements. Its inflate and bind factories hand the tab_item layout id to the data binding
 * library and cast the result; overloads that omit the component use DataBindingUtil's default
 * one.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel;

public abstract class TabItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout tabLayout;
    /**
     * Both views are resolved by the subclass from its binding slots and passed in; they are final
     * and are never reassigned.
     */
    @NonNull
    public final android.view.View separator;
    /**
     * Subclasses assign this in setViewModel and read it when they bind.
     */
    @Bindable
    protected TabViewModel mViewModel;

    protected TabItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout tabLayout
        , android.view.View separator
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.separator = separator;
    }
    public abstract void setViewModel(@Nullable TabViewModel viewModel);
    @Nullable
    public TabViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static TabItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Routes through the deprecated overload with the default component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TabItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TabItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.tab_item, root, attachToRoot, component);
    }
    @NonNull
    public static TabItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static TabItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        // Produces a detached root, since no parent is passed and nothing is attached.
        return (TabItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.tab_item, null, false, component);
    }
    public static TabItemBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TabItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view that was already inflated from tab_item in its binding.
        return (TabItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, com.obratia.core_ui_page.R.layout.tab_item);
    }
}
