/*
 * Declares the typed handles for the page_banner_item layout: a banner image, a logo image, title
 * and subscription-status text, and an inner RelativeLayout. It also holds a PageItemViewModel
 * slot. Static factories inflate that layout or bind to an existing view from it, and each one
 * passes the layout id to ViewDataBinding, which creates the concrete subclass. Overloads without
 * a component argument fill in DataBindingUtil's default component, and a subclass must supply the
 * five views and implement setViewModel.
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
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

public abstract class PageBannerItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView imaxLatestEnhancedMovieSubscriptionStatus;
    @NonNull
    public final ImageView imaxLatestImaxEnhancedMovieBanner;
    @NonNull
    public final RelativeLayout imaxLatestImaxEnhancedMovieLayout;
    @NonNull
    public final ImageView imaxLatestImaxEnhancedMovieLogo;
    @NonNull
    public final TextView imaxLatestImaxEnhancedMovieTitle;
    @Bindable
    protected PageItemViewModel mViewModel;

    /**
     * The five views arrive from the subclass in this fixed order, and _localFieldCount sizes the
     * superclass's table of observed fields.
     */
    protected PageBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView imaxLatestEnhancedMovieSubscriptionStatus
        , ImageView imaxLatestImaxEnhancedMovieBanner
        , RelativeLayout imaxLatestImaxEnhancedMovieLayout
        , ImageView imaxLatestImaxEnhancedMovieLogo
        , TextView imaxLatestImaxEnhancedMovieTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imaxLatestEnhancedMovieSubscriptionStatus = imaxLatestEnhancedMovieSubscriptionStatus;
        this.imaxLatestImaxEnhancedMovieBanner = imaxLatestImaxEnhancedMovieBanner;
        this.imaxLatestImaxEnhancedMovieLayout = imaxLatestImaxEnhancedMovieLayout;
        this.imaxLatestImaxEnhancedMovieLogo = imaxLatestImaxEnhancedMovieLogo;
        this.imaxLatestImaxEnhancedMovieTitle = imaxLatestImaxEnhancedMovieTitle;
    }
    /**
     * Subclasses decide whether storing the view model also registers a listener and schedules a
     * rebind.
     */
    public abstract void setViewModel(@Nullable PageItemViewModel viewModel);
    @Nullable
    public PageItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static PageBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PageBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root; otherwise root only supplies layout
        // parameters.
        return ViewDataBinding.<PageBannerItemBinding>inflateInternal(inflater, R.layout.page_banner_item, root, attachToRoot, component);
    }
    @NonNull
    public static PageBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PageBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and no attach, so the view has no parent layout parameters.
        return ViewDataBinding.<PageBannerItemBinding>inflateInternal(inflater, R.layout.page_banner_item, null, false, component);
    }
    @NonNull
    public static PageBannerItemBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static PageBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must have been inflated from page_banner_item so that the layout id resolves to
        // this binding type before the cast.
        return (PageBannerItemBinding)bind(component, view, R.layout.page_banner_item);
    }
}
