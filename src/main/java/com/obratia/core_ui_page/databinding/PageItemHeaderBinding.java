/*
 * Declares the binding for page_item_header_layout. It holds references to the divider,
 * background, title, subtitle, duration, count and badge texts, artwork, play icon, overlay, click
 * target, selection border and two ConstraintLayouts, plus a bindable DetailsViewModel.
 * PageBinding2 exposes an instance of this type as its itemBinding. Subclasses implement
 * setViewModel, and the static inflate and bind factories all target page_item_header_layout,
 * using DataBindingUtil's default component unless one is given.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.DetailsViewModel;

public abstract class PageItemHeaderBinding extends ViewDataBinding {
    /**
     * Every view field here is marked NonNull, unlike the optional views of PageBinding2.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final View background;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final ImageView artwork;
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView playIcon;
    @NonNull
    public final TextView badgeText;
    @NonNull
    public final ConstraintLayout infoLayout;
    @NonNull
    public final View clickTarget;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View selectionBorder;
    /**
     * Written only through the subclass's setViewModel. getViewModel returns it as stored, which
     * is null until set.
     */
    @Bindable
    protected DetailsViewModel viewModel;

    protected PageItemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
            , View divider, View background, TextView titleText, TextView subtitleText
            , TextView durationText, ImageView artwork, View overlay, ImageView playIcon
            , TextView badgeText, ConstraintLayout infoLayout, View clickTarget
            , ConstraintLayout contentLayout, TextView countText, View selectionBorder) {
        // The base class is set up first. The constructor then only copies the view references
        // passed in, in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.background = background;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.artwork = artwork;
        this.overlay = overlay;
        this.playIcon = playIcon;
        this.badgeText = badgeText;
        this.infoLayout = infoLayout;
        this.clickTarget = clickTarget;
        this.contentLayout = contentLayout;
        this.countText = countText;
        this.selectionBorder = selectionBorder;
    }

    @Nullable
    public DetailsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Abstract, so getViewModel reflects a new model only if the implementing subclass assigns the
     * viewModel field.
     */
    public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

    @NonNull
    public static PageItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, leaving placement to the caller.
        return inflateDetachedWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageItemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The attaching overloads end here, with the page_item_header_layout id.
        return ViewDataBinding.<PageItemHeaderBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_header_layout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PageItemHeaderBinding inflateDetachedWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PageItemHeaderBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.page_item_header_layout, null, false, component);
    }

    public static PageItemHeaderBinding bind(@NonNull View view) {
        // For a view already inflated from page_item_header_layout. The result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageItemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (PageItemHeaderBinding) bind(component, view, com.obratia.core_ui_page.R.layout.page_item_header_layout);
    }
}
