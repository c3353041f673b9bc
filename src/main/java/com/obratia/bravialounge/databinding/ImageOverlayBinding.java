/*
 * Declares the view handles and the EpisodeTitleViewModel slot for the image_overlay layout, and
 * leaves setViewModel to a concrete subclass. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind keyed to R.layout.image_overlay, and
 * casts the result to this type. The overloads without a component argument fetch
 * DataBindingUtil.getDefaultComponent() and forward to the deprecated overloads that take one.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel;

public abstract class ImageOverlayBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;

    /**
     * The subclass's setViewModel assigns this field, and getViewModel returns it unchanged. It is
     * null until a model is set.
     */
    @Bindable
    protected EpisodeTitleViewModel viewModel;

    /**
     * The three ImageView parameters share one type, so a subclass that passes them in the wrong
     * order still compiles but wires each field to the wrong view.
     */
    protected ImageOverlayBinding(Object bindingComponent, View root, int localFieldCount,
                               ConstraintLayout rootLayout, ImageView firstImage,
                               ImageView secondImage, ImageView thirdImage) {
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
    }

    public abstract void setViewModel(@Nullable EpisodeTitleViewModel viewModel);

    @Nullable
    public EpisodeTitleViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // Forwards to the four-argument overload so that the default binding component is used.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent,
                                            boolean attachToParent,
                                            @Nullable Object bindingComponent) {
        return (ImageOverlayBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                R.layout.image_overlay,
                parent,
                attachToParent,
                bindingComponent);
    }

    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent. The deprecated overload passes null and false, so the
        // returned root stays detached and its layout params are not resolved against any
        // container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ImageOverlayBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable Object bindingComponent) {
        return (ImageOverlayBinding) androidx.databinding.ViewDataBinding.inflateInternal(
                inflater,
                R.layout.image_overlay,
                null,
                false,
                bindingComponent);
    }

    public static ImageOverlayBinding bind(@NonNull View view) {
        // Wraps a view that is already inflated instead of inflating a new one. The cast assumes
        // the view came from image_overlay.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ImageOverlayBinding) androidx.databinding.ViewDataBinding.bind(
                bindingComponent,
                view,
                R.layout.image_overlay);
    }
}
