/*
 * Base for a data binding over the flag layout that exposes one bindable boolean. Every static
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with R.layout.flag.
 * The shorter overloads fill in DataBindingUtil's default component, and a concrete subclass
 * supplies setFlag.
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

import com.obratia.core_ui.R;

public abstract class FlagBinding extends ViewDataBinding {
    /**
     * Holds false until a subclass writes it; getFlag only reads it.
     */
    @Bindable
    protected boolean flag;

    protected FlagBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static FlagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Always inflates R.layout.flag. The cast holds only if that layout binds to
        // this type.
        return (FlagBinding) inflateInternal(inflater, R.layout.flag, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FlagBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (FlagBinding) inflateInternal(inflater, R.layout.flag, null, false, component);
    }

    /**
     * Wraps a view tree already inflated from the flag layout instead of inflating a new one, and
     * casts the binding found for it to this type.
     */
    public static FlagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FlagBinding bind(@NonNull View view, @Nullable Object component) {
        return (FlagBinding) bind(component, view, R.layout.flag);
    }

    public boolean getFlag() {
        return this.flag;
    }

    public abstract void setFlag(boolean flag);
}
