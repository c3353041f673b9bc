/*
 * Abstract data-binding class for the icon_item layout. It holds final references to nine views
 * and a protected DetailsViewModel3 slot that a concrete subclass fills through setViewModel.
 * Callers get an instance in one of two ways: they inflate the layout with the static inflate
 * methods, or they wrap an existing view with bind. Both routes end in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, and the result
 * is cast to this type. The short factories pass DataBindingUtil's default component to the
 * overloads that take one.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;

/**
 * Base binding for layout id R.layout.icon_item with a DetailsViewModel3 variable. Every view field is
 * annotated non-null.
 */
public abstract class IconItemBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final View dividerOne;
    @NonNull
    public final View dividerTwo;
    @NonNull
    public final android.widget.TextView subtitleText;
    @NonNull
    public final RelativeLayout rowLayout;
    @NonNull
    public final android.widget.TextView labelOne;
    @NonNull
    public final android.widget.TextView labelTwo;
    @NonNull
    public final ImageView iconTwo;

    @Bindable
    protected DetailsViewModel3 viewModel;

    /**
     * The subclass calls this with views it has already located in the inflated layout. The values
     * are only stored here, so the non-null promises on the fields depend on what the caller
     * passes.
     */
    protected IconItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , ImageView iconImage
        , View dividerOne
        , View dividerTwo
        , android.widget.TextView subtitleText
        , RelativeLayout rowLayout
        , android.widget.TextView labelOne
        , android.widget.TextView labelTwo
        , ImageView iconTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.subtitleText = subtitleText;
        this.rowLayout = rowLayout;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.iconTwo = iconTwo;
    }

    /**
     * Left abstract, so storing the model and refreshing the views is the subclass's job.
     * getViewModel only reads back the protected field, which stays null until something assigns
     * it.
     */
    public abstract void setViewModel(@Nullable DetailsViewModel3 viewModel);

    @Nullable
    public DetailsViewModel3 getViewModel() {
        return viewModel;
    }

    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IconItemBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithGroup(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IconItemBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root view is not added to it.
        return (IconItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.icon_item, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static IconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (IconItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.icon_item, null, false, component);
    }

    public static IconItemBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconItemBinding bindWithComponent(@NonNull View view, @Nullable Object component) {
        // Binds a view tree that already exists, such as a row inflated elsewhere. No new views
        // are created, and the layout id tells ViewDataBinding which binding class to build.
        return (IconItemBinding) ViewDataBinding.bind(component, view, R.layout.icon_item);
    }
}
