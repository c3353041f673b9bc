/*
 * Abstract binding for the carousel_item layout. It holds final references to a progress bar, a
 * container, a thumbnail image, a title text and a nested ThumbnailItemBinding, plus a bindable
 * LandscapePackshotViewModel. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. Callers then supply the view model through
 * the abstract setViewModel.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CarouselItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.ImageView thumbnail;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final ThumbnailItemBinding shimmerBinding;
    /**
     * Read back by getViewModel. It stays null until a subclass assigns it, so callers of
     * getViewModel must handle null.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel viewModel;
    /**
     * Receives views that the subclass has already located. _localFieldCount goes to
     * ViewDataBinding as the number of observable fields this binding tracks.
     */
    protected CarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ProgressBar progressBar
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.ImageView thumbnail
        , android.widget.TextView title
        , ThumbnailItemBinding shimmerBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.container = container;
        this.thumbnail = thumbnail;
        this.title = title;
        this.shimmerBinding = shimmerBinding;
    }
    /**
     * Uses DataBindingUtil's default binding component. With attachToRoot false, the root only
     * supplies layout parameters and the view is not added to it.
     */
    @NonNull
    public static CarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both inflate paths end here with the carousel_item layout id, so the returned binding
        // always wraps that layout.
        return ViewDataBinding.<CarouselItemBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the returned root has no parent layout
     * parameters.
     */
    @NonNull
    public static CarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static CarouselItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return ViewDataBinding.<CarouselItemBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.carousel_item, null, false, bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from carousel_item, using the default binding
     * component.
     */
    public static CarouselItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CarouselItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (CarouselItemBinding)bind(bindingComponent, view, com.obratia.core_ui_page.R.layout.carousel_item);
    }

    @Nullable
    public com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel getViewModel() {
        return viewModel;
    }
    public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel viewModel);

}
