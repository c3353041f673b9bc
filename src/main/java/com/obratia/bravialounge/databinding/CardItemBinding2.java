/*
 * Abstract base for bindings of the activity_version layout. It keeps final references to the
 * card's views, assigned once through the constructor by a subclass, and the current
 * HeaderViewModel, which subclasses store in setViewModel. Both bindView overloads end in bind,
 * and every inflateView overload ends in ViewDataBinding.inflateInternal, each with
 * R.layout.activity_version, so every factory path yields a binding for that one layout. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.HeaderViewModel;

/**
 * Card layout binding with icon, header, title, thumbnail and subtitle views, plus an optional
 * container that ActivityVersionBindingImpl passes as null.
 */
public abstract class CardItemBinding2 extends ViewDataBinding {
    @NonNull
    public final ImageView icon;
    /**
     * Nullable because ActivityVersionBindingImpl always supplies null for this view.
     */
    @Nullable
    public final ConstraintLayout container;
    @NonNull
    public final RelativeLayout header;
    @NonNull
    public final TextView title;
    @NonNull
    public final ImageView thumbnail;
    @NonNull
    public final TextView subtitle;
    /**
     * Written only by subclass setViewModel implementations; it stays null until one is set.
     */
    @Bindable
    protected HeaderViewModel viewModel;

    /**
     * The views arrive already cast by the subclass; _localFieldCount is the number of observable
     * slots reserved in the superclass.
     */
    protected CardItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, ConstraintLayout container, RelativeLayout header, TextView title, ImageView thumbnail, TextView subtitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.header = header;
        this.title = title;
        this.thumbnail = thumbnail;
        this.subtitle = subtitle;
    }

    /**
     * getViewModel reads the viewModel field, so an implementation must store the model there for
     * the getter to reflect it.
     */
    public abstract void setViewModel(@Nullable HeaderViewModel viewModel);

    @Nullable
    public HeaderViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static CardItemBinding2 inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardItemBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardItemBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for activity_version is a CardItemBinding2.
        return (CardItemBinding2) ViewDataBinding.<CardItemBinding2>inflateInternal(inflater, R.layout.activity_version, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static CardItemBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CardItemBinding2) ViewDataBinding.<CardItemBinding2>inflateInternal(inflater, R.layout.activity_version, null, false, bindingComponent);
    }

    public static CardItemBinding2 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardItemBinding2 bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a hierarchy inflated from activity_version.
        return (CardItemBinding2) bind(bindingComponent, view, R.layout.activity_version);
    }
}
