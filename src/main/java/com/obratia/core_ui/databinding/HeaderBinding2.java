/*
 * Abstract binding for the header_2 layout. It holds the three views that implementations bind,
 * keeps the current ButtonViewModel and offers static inflate and bind helpers. Subclasses such as
 * CardBinding2 supply setViewModel and the binding logic, and the helpers return whichever
 * implementation the data binding library maps to header_2.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.ButtonViewModel;

public abstract class HeaderBinding2 extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ConstraintLayout footerLayout;

    @Bindable
    protected ButtonViewModel viewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass registers; CardBinding2
     * passes 1.
     */
    protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout constraintLayout, TextView titleView, ConstraintLayout footerLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.constraintLayout = constraintLayout;
        this.titleView = titleView;
        this.footerLayout = footerLayout;
    }

    public abstract void setViewModel(@Nullable ButtonViewModel viewModel);

    @Nullable
    public ButtonViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The non-deprecated helpers fill in the default DataBindingComponent and delegate to the
        // deprecated overloads.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<HeaderBinding2>inflateInternal(inflater, com.obratia.core_ui.R.layout.header_2, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static HeaderBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent the root view is inflated unattached, and its XML layout params are
        // not resolved against a parent.
        return ViewDataBinding.<HeaderBinding2>inflateInternal(inflater, com.obratia.core_ui.R.layout.header_2, null, false, bindingComponent);
    }

    public static HeaderBinding2 bind(@NonNull View view) {
        // Binds an already inflated view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeaderBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (HeaderBinding2)bind(bindingComponent, view, com.obratia.core_ui.R.layout.header_2);
    }
}
