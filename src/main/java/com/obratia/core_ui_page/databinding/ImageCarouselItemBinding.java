/*
 * Declares the view fields and CarouselPackshotItemViewModel for the image_carousel_item layout,
 * with static methods that inflate the layout or bind an existing view. Overloads without a
 * component fetch DataBindingUtil's default component and delegate to those that take one. Those
 * pass R.layout.image_carousel_item to ViewDataBinding and cast the result. A concrete subclass
 * fills the fields through the constructor and implements setViewModel.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.databinding.ImageCardBinding;
import com.obratia.core_ui_page.R;

public abstract class ImageCarouselItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Subclasses write this through setViewModel, and getViewModel reads it back.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel viewModel;

    /**
     * overlay is the binding of an included image card layout rather than a view, so that layout's
     * own views are reached through it.
     */
    @NonNull
    public final com.obratia.core_ui.databinding.ImageCardBinding overlay;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;

    @NonNull
    public final android.widget.ImageView image;

    @NonNull
    public final android.view.View focusBorder;

    /**
     * All four children are marked non-null, so every subclass has to supply each one; they are
     * stored as given.
     */
    protected ImageCarouselItemBinding(
            Object _bindingComponent
            , View _root, int _localFieldCount, ImageCardBinding overlay, ConstraintLayout container, ImageView image, View focusBorder
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.overlay = overlay;
        this.container = container;
        this.image = image;
        this.focusBorder = focusBorder;
    }

    public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel viewModel);

    @Nullable
    public com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ImageCarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching, through the default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ImageCarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent
    ) {
        // parent supplies layout params, and the view is attached to it only when attachToParent
        // is true.
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageCarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup parent
            , boolean attachToParent, @Nullable Object bindingComponent
    ) {
        return (ImageCarouselItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_carousel_item, parent, attachToParent, bindingComponent);
    }

    @NonNull
    @Deprecated
    public static ImageCarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent
    ) {
        // Inflates standalone, with a null parent and attachToParent false.
        return (ImageCarouselItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_carousel_item, null, false, bindingComponent);
    }

    public static ImageCarouselItemBinding bind(@NonNull android.view.View view
    ) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageCarouselItemBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent
    ) {
        // Binds a view already inflated from image_carousel_item instead of inflating a new one.
        return (ImageCarouselItemBinding) bind(bindingComponent, view, R.layout.image_carousel_item);
    }
}
