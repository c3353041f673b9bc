/*
 * Declares the abstract binding for the item_carousel_quick_link layout, holding the thumbnail
 * image view, the title text view and the bindable SeeMoreCarouselItemViewModel. Its static
 * factories inflate that layout, or bind an existing view, through ViewDataBinding and cast the
 * result to this type. The forms without a component argument pass DataBindingUtil's default
 * component to the deprecated forms that take one explicitly. Subclasses implement setViewModel
 * and supply the two views through the protected constructor.
 */
package com.obratia.core_ui_page.databinding;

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

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeeMoreCarouselItemViewModel;

public abstract class CarouselItemBinding7 extends ViewDataBinding {
    @NonNull
    public final ImageView thumbnailView;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected SeeMoreCarouselItemViewModel viewModel;

    public abstract void setViewModel(@Nullable SeeMoreCarouselItemViewModel seeMoreCarouselItemViewModel);

    @Nullable
    public SeeMoreCarouselItemViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The int is passed on as the number of observed local fields; the image and text views arrive
     * already found by the subclass.
     */
    protected CarouselItemBinding7(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.thumbnailView = imageView;
        this.titleText = textView;
    }

    @NonNull
    @Deprecated
    public static CarouselItemBinding7 inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // A null parent with attachToRoot false inflates a detached view, leaving layout
        // parameters to whatever later adds it to a parent.
        return (CarouselItemBinding7) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_carousel_quick_link, null, false, obj);
    }

    @NonNull
    public static CarouselItemBinding7 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CarouselItemBinding7 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflateWithParentAndComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CarouselItemBinding7 inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (CarouselItemBinding7) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_carousel_quick_link, viewGroup, z, obj);
    }

    @Deprecated
    public static CarouselItemBinding7 bindViewWithComponent(@NonNull View view, @Nullable Object obj) {
        // Binds a view that is already inflated; the cast assumes the view came from
        // item_carousel_quick_link.
        return (CarouselItemBinding7) ViewDataBinding.bind(obj, view, R.layout.item_carousel_quick_link);
    }

    public static CarouselItemBinding7 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
