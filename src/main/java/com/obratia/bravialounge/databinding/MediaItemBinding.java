/*
 * Typed base for a layout of eleven views plus a bindable ScreenInfoViewModel, which a concrete
 * subclass keeps in mViewModel and pushes into those views. The static bind and inflate methods
 * resolve to R.layout.activity_account_help. The short overloads pass DataBindingUtil's default
 * component to the deprecated ones, which call ViewDataBinding and cast the result. Callers read
 * the model back through getViewModel and must set it through the subclass's setViewModel so that
 * its changes are observed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ScreenInfoViewModel;

/**
 * Layout binding whose views are driven by a {@link ScreenInfoViewModel}.
 */
public abstract class MediaItemBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView posterImage;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView durationText;
    @NonNull
    public final TextView ratingText;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView arrowImage;
    @NonNull
    public final TextView infoText;
    @Bindable
    protected ScreenInfoViewModel mViewModel;

    protected MediaItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                               RelativeLayout headerLayout, TextView titleText,
                               RelativeLayout contentLayout, ImageView posterImage,
                               ImageView logoImage, TextView subtitleText, TextView durationText,
                               TextView ratingText, ImageView badgeImage, ImageView arrowImage,
                               TextView infoText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.posterImage = posterImage;
        this.logoImage = logoImage;
        this.subtitleText = subtitleText;
        this.durationText = durationText;
        this.ratingText = ratingText;
        this.badgeImage = badgeImage;
        this.arrowImage = arrowImage;
        this.infoText = infoText;
    }

    public static MediaItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MediaItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes view is the root of activity_account_help, the layout this class maps
        // to.
        return (MediaItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_account_help);
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root, boolean attachToRoot,
                                           @Nullable Object bindingComponent) {
        // attachToRoot decides whether the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return (MediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_help, root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a detached tree without parent layout
        // parameters.
        return (MediaItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_account_help,
                null, false, bindingComponent);
    }

    @Nullable
    public ScreenInfoViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must also register for the model's property changes and schedule a rebind,
     * not just assign the field.
     */
    public abstract void setViewModel(@Nullable ScreenInfoViewModel viewModel);
}
