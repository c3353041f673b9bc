/*
 * Holds typed references to the views of the item_card layout (a FrameLayout, a ConstraintLayout,
 * five ImageViews and two TextViews) plus a bindable ItemDetailViewModel that subclasses supply
 * through setViewModel. The static inflate and bind methods all route into ViewDataBinding with
 * R.layout.item_card and cast the result. The overloads without a component use DataBindingUtil's
 * default component.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public abstract class ItemCardBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView imageBadge;

    @NonNull
    public final ImageView imagePrimary;

    @NonNull
    public final ImageView imageQuaternary;

    @NonNull
    public final ImageView imageSecondary;

    @NonNull
    public final ImageView imageTertiary;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it unchanged.
     */
    @Bindable
    protected com.obratia.bravialounge.viewmodels.ItemDetailViewModel viewModel;

    /**
     * The parameter order differs from the field declarations (imageBadge comes last, after the
     * two texts), so a subclass must pass views in exactly this order or the references end up
     * swapped.
     */
    protected ItemCardBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , ConstraintLayout root
            , ImageView imagePrimary
            , ImageView imageSecondary
            , ImageView imageTertiary
            , ImageView imageQuaternary
            , TextView titleText
            , TextView subtitleText
            , ImageView imageBadge
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.root = root;
        this.imagePrimary = imagePrimary;
        this.imageSecondary = imageSecondary;
        this.imageTertiary = imageTertiary;
        this.imageQuaternary = imageQuaternary;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageBadge = imageBadge;
    }

    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ItemDetailViewModel ViewModel);

    @Nullable
    public com.obratia.bravialounge.viewmodels.ItemDetailViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return (ItemCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_card, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the view is inflated detached and without a parent's layout
        // parameters.
        return (ItemCardBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_card, null, false, component);
    }

    public static ItemCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes view was inflated from item_card.
        return (ItemCardBinding) bind(component, view, R.layout.item_card);
    }
}
