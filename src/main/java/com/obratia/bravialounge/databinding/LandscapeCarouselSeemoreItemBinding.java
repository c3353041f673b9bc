/*
 * Declares the typed view handles and the view-model slot for the landscape_carousel_seemore_item
 * layout, and offers static factories that inflate that layout or bind to a view already inflated
 * from it. Every factory hands the layout id to ViewDataBinding, which creates the concrete
 * subclass; the non-deprecated overloads only add DataBindingUtil's default component. Subclasses
 * supply the two final views through the constructor and implement setViewModel.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel;

public abstract class LandscapeCarouselSeemoreItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView carouselSeemoreImage;
    @NonNull
    public final TextView carouselSeemoreText;
    @Bindable
    protected LandscapeCarouselItemViewModel mViewModel;

    /**
     * _localFieldCount sizes the superclass's table of observed fields; the two views are the ones
     * the subclass found in the inflated layout.
     */
    protected LandscapeCarouselSeemoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView carouselSeemoreImage
        , TextView carouselSeemoreText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carouselSeemoreImage = carouselSeemoreImage;
        this.carouselSeemoreText = carouselSeemoreText;
    }
    public abstract void setViewModel(@Nullable LandscapeCarouselItemViewModel viewModel);
    @Nullable
    public LandscapeCarouselItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static LandscapeCarouselSeemoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LandscapeCarouselSeemoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout parameters.
        return ViewDataBinding.<LandscapeCarouselSeemoreItemBinding>inflateInternal(inflater, R.layout.landscape_carousel_seemore_item, root, attachToRoot, component);
    }
    @NonNull
    public static LandscapeCarouselSeemoreItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LandscapeCarouselSeemoreItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passing a null root and false inflates a detached view without parent layout parameters.
        return ViewDataBinding.<LandscapeCarouselSeemoreItemBinding>inflateInternal(inflater, R.layout.landscape_carousel_seemore_item, null, false, component);
    }
    @NonNull
    public static LandscapeCarouselSeemoreItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static LandscapeCarouselSeemoreItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from landscape_carousel_seemore_item; the layout id lets
        // ViewDataBinding pick the matching subclass before the cast.
        return (LandscapeCarouselSeemoreItemBinding)bind(component, view, R.layout.landscape_carousel_seemore_item);
    }
}
