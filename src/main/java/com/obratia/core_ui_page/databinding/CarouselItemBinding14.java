/*
 * Declares the typed view handle for the series_trailer_carousel_item layout. It holds references
 * to the layout's views and a bindable SeriesTrailerViewModel slot, while a concrete subclass
 * supplies setViewModel and the binding work. Callers get an instance through the inflate
 * overloads, which create the view tree, or through bind, which wraps a view that is already
 * inflated. Both paths go through ViewDataBinding with this layout id and, unless one is given,
 * the default binding component.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel;

public abstract class CarouselItemBinding14 extends ViewDataBinding {

    // variables
    @Bindable
    protected SeriesTrailerViewModel mViewModel;
    // views
   @Nullable
   public final ConstraintLayout headerLayout;
   @Nullable
   public final ConstraintLayout footerLayout;
   @Nullable
   public final Guideline startGuideline;
   @NonNull
   public final ImageView coverImage;
   @Nullable
   public final ConstraintLayout clickableLayout;
   @NonNull
   public final TextView titleText;
   @Nullable
   public final ConstraintLayout textLayout;
   @Nullable
   public final TextView subtitleText;
   @Nullable
   public final ProgressBar loadingProgress;

    /**
     * Receives views the subclass has already located and stores them. _localFieldCount is handed
     * to the base class, which uses it to size its table of observed fields.
     */
    protected CarouselItemBinding14(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout headerLayout, ConstraintLayout footerLayout, Guideline startGuideline
        , ImageView coverImage, ConstraintLayout clickableLayout, TextView titleText
        , ConstraintLayout textLayout, TextView subtitleText, ProgressBar loadingProgress) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.footerLayout = footerLayout;
        this.startGuideline = startGuideline;
        this.coverImage = coverImage;
        this.clickableLayout = clickableLayout;
        this.titleText = titleText;
        this.textLayout = textLayout;
        this.subtitleText = subtitleText;
        this.loadingProgress = loadingProgress;
    }
    /**
     * Left to the concrete subclass. getViewModel below only returns mViewModel, so it reflects
     * whatever that implementation stores there.
     */
    public abstract void setViewModel(@Nullable SeriesTrailerViewModel viewModel);
    @Nullable
    public SeriesTrailerViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Inflates the layout with no parent and without attaching it, using the default binding
     * component.
     */
    @NonNull
    public static CarouselItemBinding14 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A non-null root lets the inflater use that parent's layout parameters; attachToRoot decides
     * whether the new view is added to it.
     */
    @NonNull
    public static CarouselItemBinding14 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The cast relies on series_trailer_carousel_item resolving to a CarouselItemBinding14
     * subclass; the same holds for the overload below and for bind.
     */
    @NonNull
    @Deprecated
    public static CarouselItemBinding14 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((CarouselItemBinding14)ViewDataBinding.inflateInternal(inflater, R.layout.series_trailer_carousel_item, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static CarouselItemBinding14 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((CarouselItemBinding14)ViewDataBinding.inflateInternal(inflater, R.layout.series_trailer_carousel_item, null, false, component));
    }
    /**
     * Wraps a view inflated from series_trailer_carousel_item, using the default component.
     */
    public static CarouselItemBinding14 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static CarouselItemBinding14 bind(@NonNull View view, @Nullable Object component) {
        return (CarouselItemBinding14)bind(component, view, R.layout.series_trailer_carousel_item);
    }
}
