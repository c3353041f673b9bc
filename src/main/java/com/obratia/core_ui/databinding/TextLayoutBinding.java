package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.BadgeViewModel;

/**
 * Abstract base class for the text layout binding.
 */
public abstract class TextLayoutBinding extends ViewDataBinding {

    /**
     * Holds the bound badge model. The implementation is responsible for storing it and scheduling
     * a rebind.
     */
    @Bindable
    protected BadgeViewModel mViewModel;

    @NonNull
    public final TextView label;

    /**
     * The label must be non-null. It is the only view this layout exposes.
     */
    protected TextLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * The implementation must store the model in mViewModel, because getViewModel reads that
     * field.
     */
    public abstract void setViewModel(@Nullable BadgeViewModel viewModel);

    @Nullable
    public BadgeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component, which may be null if none was set with
        // DataBindingUtil.setDefaultComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * {@link androidx.databinding.DataBindingComponent}.
     * This was done to ensure compatibility with Application that didn't include Data Binding.
     * If you want to use this method, make sure your project is properly configured for Data Binding.
     */
    @NonNull
    @Deprecated
    public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates text_layout with no parent and without attaching. The caller must add the root
        // view itself.
        return ViewDataBinding
      .<TextLayoutBinding>inflateInternal(inflater, R.layout.text_layout,
               null, false, component);
    }

    @NonNull
    public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup component, boolean attachToParent) {
        return inflate(inflater, component, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * {@link androidx.databinding.DataBindingComponent}.
     * This was done to ensure compatibility with Application that didn't include Data Binding.
     * If you want to use this method, make sure your project is properly configured for Data Binding.
     */
    @NonNull
    @Deprecated
    public static TextLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup component, boolean attachToParent, @Nullable Object component1) {
        // With attachToParent false, component only supplies layout params for the root of
        // text_layout.
        return ViewDataBinding
      .<TextLayoutBinding>inflateInternal(inflater, R.layout.text_layout, component, attachToParent, component1);
    }


    /**
     * The view must be the root of an inflated text_layout.
     */
    public static TextLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of type
     * {@link androidx.databinding.DataBindingComponent}.
     * This was done to ensure compatibility with Application that didn't include Data Binding.
     * If you want to use this method, make sure your project is properly configured for Data Binding.
     */
    @Deprecated
    public static TextLayoutBinding bind(@NonNull View view,
              @Nullable Object component
    ) {
        // The cast throws if the view belongs to a layout whose binding is not a
        // TextLayoutBinding.
        return (TextLayoutBinding) ViewDataBinding
      .bind(component, view, R.layout.text_layout);
    }

}
