/*
 * Declares thirty view handles for the list_item layout, plus a VideoDetailViewModel slot whose
 * setter a concrete subclass supplies. The constructor only stores each view it receives; the
 * subclass looks the views up before it calls here. Every static inflate and bind overload
 * resolves to ViewDataBinding.inflateInternal or ViewDataBinding.bind with R.layout.list_item and
 * casts the result. The overloads without a component argument forward with
 * DataBindingUtil.getDefaultComponent().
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

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.VideoDetailViewModel;

public abstract class ListItemBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ImageView thumbnailImage;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View clickTarget;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView leftIcon;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.RelativeLayout headerLayout;
    @NonNull
    public final android.widget.RelativeLayout footerLayout;
    @NonNull
    public final android.widget.RelativeLayout controlsLayout;
    @NonNull
    public final TextView captionText;
    @NonNull
    public final View separatorView;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final android.widget.RelativeLayout overlayLayout;
    @NonNull
    public final TextView topText;
    @NonNull
    public final TextView middleText;
    @NonNull
    public final TextView bottomText;
    @NonNull
    public final TextView extraText;
    @NonNull
    public final android.widget.RelativeLayout actionLayout;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView footerText;
    @NonNull
    public final ImageView playImage;

    /**
     * This field is protected so the concrete subclass's setViewModel can assign it. getViewModel
     * reads it back unchanged and returns null until then.
     */
    @Bindable
    protected VideoDetailViewModel viewModel;

    /**
     * Most parameters share one of a few types (TextView, ImageView, View, RelativeLayout), so the
     * compiler cannot catch two swapped arguments. The subclass must list the views in exactly
     * this order, or fields will point at the wrong widgets.
     */
    protected ListItemBinding(Object bindingComponent, View root, int localFieldCount,
                           ImageView thumbnailImage, View dividerView, View clickTarget,
                           TextView titleText, TextView subtitleText, TextView detailText,
                           ImageView leftIcon, ImageView rightIcon, TextView statusText,
                           android.widget.LinearLayout contentLayout,
                           android.widget.RelativeLayout headerLayout,
                           android.widget.RelativeLayout footerLayout,
                           android.widget.RelativeLayout controlsLayout,
                           TextView captionText, View separatorView,
                           TextView valueText, ImageView badgeImage,
                           TextView labelText, TextView hintText,
                           ImageView logoImage, ImageView arrowImage,
                           android.widget.RelativeLayout overlayLayout,
                           TextView topText, TextView middleText,
                           TextView bottomText, TextView extraText,
                           android.widget.RelativeLayout actionLayout,
                           TextView summaryText, TextView footerText,
                           ImageView playImage) {
        // localFieldCount is passed to the base class untouched. It sizes the observable slots the
        // subclass can register.
        super(bindingComponent, root, localFieldCount);

        this.thumbnailImage = thumbnailImage;
        this.dividerView = dividerView;
        this.clickTarget = clickTarget;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.statusText = statusText;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.controlsLayout = controlsLayout;
        this.captionText = captionText;
        this.separatorView = separatorView;
        this.valueText = valueText;
        this.badgeImage = badgeImage;
        this.labelText = labelText;
        this.hintText = hintText;
        this.logoImage = logoImage;
        this.arrowImage = arrowImage;
        this.overlayLayout = overlayLayout;
        this.topText = topText;
        this.middleText = middleText;
        this.bottomText = bottomText;
        this.extraText = extraText;
        this.actionLayout = actionLayout;
        this.summaryText = summaryText;
        this.footerText = footerText;
        this.playImage = playImage;
    }

    public abstract void setViewModel(@Nullable VideoDetailViewModel viewModel);

    @Nullable
    public VideoDetailViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Supplies the default binding component and forwards to the overload below.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent,
                                        boolean attachToParent,
                                        @Nullable Object bindingComponent) {
        // inflateInternal inflates list_item into parent and attaches it only when attachToParent
        // is true. The cast assumes the binding it returns is a ListItemBinding.
        return (ListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                R.layout.list_item,
                parent,
                attachToParent,
                bindingComponent);
    }

    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Parentless variant: it forwards with the default component, and the overload below
        // passes a null parent and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable Object bindingComponent) {
        // With no parent, the inflated root comes back detached, and its layout attributes are not
        // resolved against any container.
        return (ListItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                R.layout.list_item,
                null,
                false,
                bindingComponent);
    }

    public static ListItemBinding bind(@NonNull View view) {
        // Wraps an existing view instead of inflating one, using the default component.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view's layout is list_item.
        return (ListItemBinding) androidx.databinding.ViewDataBinding.bind(
                bindingComponent,
                view,
                R.layout.list_item);
    }
}
