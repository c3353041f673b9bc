/*
 * Gives typed access to the image_card layout: its ImageView and ConstraintLayout plus one
 * ProgressViewModel variable. Every bind and inflate overload ends in ViewDataBinding.bind or
 * inflateInternal with the image_card layout id, filling in the default component when none is
 * passed, and casts the result to this type. getViewModel only returns the protected field, so a
 * subclass's setViewModel must store into it for reads to see the value.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.ProgressViewModel;

public abstract class ImageCardBinding extends ViewDataBinding {

    /**
     * Read by getViewModel and written only by subclasses, since it is protected and no setter
     * body exists here.
     */
    @Bindable
    protected ProgressViewModel viewModel;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ConstraintLayout cardLayout;

    /**
     * Views arrive already resolved from the layout; the constructor just stores them, so both
     * final fields stay fixed for the life of the binding.
     */
    protected ImageCardBinding(Object _bindingComponent,
                               View _root,
                               int _localFieldCount,
                               ImageView thumbnail_image,
                               ConstraintLayout card_layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.thumbnailImage = thumbnail_image;
        this.cardLayout = card_layout;
    }

    public static ImageCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from image_card.
        return (ImageCardBinding) ViewDataBinding.bind(component, view, com.obratia.core_ui.R.layout.image_card);
    }

    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the caller adds the view
     * itself.
     */
    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup root,
                                           boolean attachToRoot,
                                           @Nullable Object component) {
        return (ImageCardBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui.R.layout.image_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable Object component) {
        // A null root means the layout parameters declared on the layout's root view are not
        // applied.
        return (ImageCardBinding) ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui.R.layout.image_card, null, false, component);
    }

    @Nullable
    public ProgressViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable ProgressViewModel viewModel);
}
