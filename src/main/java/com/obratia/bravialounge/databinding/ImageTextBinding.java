/*
 * Declares the binding type for the image_text layout: an icon view, a label view and a
 * PackshotViewModel reference. Static factories inflate or bind that layout and return the typed
 * binding. Subclasses implement setViewModel and store the model in mViewModel, which getViewModel
 * returns.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PackshotViewModel;

public abstract class ImageTextBinding extends ViewDataBinding {

    // views
        @NonNull
        public final ImageView icon;
        @NonNull
        public final TextView label;

    /**
     * Set by a subclass's setViewModel and returned as is by getViewModel. Null until a model is
     * set.
     */
    @Bindable
    protected PackshotViewModel mViewModel;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
            this.icon = icon;
            this.label = label;
    }

    public abstract void setViewModel(@Nullable PackshotViewModel viewModel);

    public @Nullable PackshotViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ImageTextBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ImageTextBinding>inflateInternal(inflater, R.layout.image_text, root, attachToRoot, component);
    }

    @NonNull
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ImageTextBinding>inflateInternal(inflater, R.layout.image_text, null, false, component);
    }

    /**
     * Binds a view that is already inflated, using the default component.
     */
    public static ImageTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageTextBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the base class's bind result to this type.
        return (ImageTextBinding)bind(component, view, R.layout.image_text);
    }
}
