/*
 * Declares the typed binding for the IMAX banner item layout, with public final references to its
 * subscription-status text, banner image, surrounding layout, logo and title, plus the
 * IMAXTheaterItemViewModel a subclass stores through the abstract setViewModel. The static inflate
 * and bind overloads are how callers obtain an instance. The short overloads add the default
 * component and delegate to the longer ones, which call inflateInternal or bind for the
 * imax_banner_item resource and cast the result to this class. The caller then sets the model on
 * the returned binding.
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

import com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel;

public abstract class ImaxBannerItemBinding extends ViewDataBinding {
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
    protected IMAXTheaterItemViewModel mViewModel;

    protected ImaxBannerItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView imaxLatestEnhancedMovieSubscriptionStatus
        , ImageView imaxLatestImaxEnhancedMovieBanner
        , RelativeLayout imaxLatestImaxEnhancedMovieLayout
        , ImageView imaxLatestImaxEnhancedMovieLogo
        , TextView imaxLatestImaxEnhancedMovieTitle
    ) {
        // _localFieldCount is the number of observable slots the subclass will register.
        super(_bindingComponent, _root, _localFieldCount);
        this.imaxLatestEnhancedMovieSubscriptionStatus = imaxLatestEnhancedMovieSubscriptionStatus;
        this.imaxLatestImaxEnhancedMovieBanner = imaxLatestImaxEnhancedMovieBanner;
        this.imaxLatestImaxEnhancedMovieLayout = imaxLatestImaxEnhancedMovieLayout;
        this.imaxLatestImaxEnhancedMovieLogo = imaxLatestImaxEnhancedMovieLogo;
        this.imaxLatestImaxEnhancedMovieTitle = imaxLatestImaxEnhancedMovieTitle;
    }

    public abstract void setViewModel(@Nullable IMAXTheaterItemViewModel viewModel);

    @Nullable
    public IMAXTheaterItemViewModel getViewModel() {
        // Returns whatever was last stored, including null before any model is set.
        return mViewModel;
    }

    @NonNull
    public static ImaxBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component; with attachToRoot false the view is not added to the
        // parent, which only provides layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImaxBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Marked deprecated; inflates imax_banner_item and creates the binding with the given
        // component.
        return ViewDataBinding.<ImaxBannerItemBinding>inflateInternal(inflater, com.obratia.bravialounge.R.layout.imax_banner_item, root, attachToRoot, component);
    }
    @NonNull
    public static ImaxBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImaxBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and false, so the view is created detached.
        return ViewDataBinding.<ImaxBannerItemBinding>inflateInternal(inflater, com.obratia.bravialounge.R.layout.imax_banner_item, null, false, component);
    }
    @NonNull
    public static ImaxBannerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ImaxBannerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from imax_banner_item.
        return (ImaxBannerItemBinding)bind(component, view, com.obratia.bravialounge.R.layout.imax_banner_item);
    }
}
