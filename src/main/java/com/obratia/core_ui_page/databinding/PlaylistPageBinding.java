/*
 * Declares the abstract binding for new_page_item_partner_banner. It holds two horizontal grids, a
 * nested partner-logo item binding, an image and three relative layouts, plus two bindable view
 * models that subclasses set. Fields marked @Nullable may be null, so callers check them before
 * use. The factories add the default component, then call inflateInternal or bind with the fixed
 * layout id.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

public abstract class PlaylistPageBinding extends ViewDataBinding {

    /**
     * Row-level model, null until a subclass implementation of setPlaylistViewModel stores one.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel mPlaylistViewModel;
    /**
     * Has the same type as the model in CarouselItemBinding4, so one object can be handed to
     * carouselItemBinding as well.
     */
    @Bindable
    protected com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel mCarouselViewModel;
    @Nullable
    public final HorizontalGridView gridView;
    /**
     * Nullable, so callers check it before reaching its views or setting its model.
     */
    @Nullable
    public final CarouselItemBinding4 carouselItemBinding;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RelativeLayout rowLayout;
    @Nullable
    public final RelativeLayout headerLayout;
    @Nullable
    public final HorizontalGridView secondGridView;

    /**
     * Seven views arrive in a fixed order. The nullable ones may be passed as null and are stored
     * as given.
     */
    protected PlaylistPageBinding(Object bindingComponent, View root, int localFieldCount
        , HorizontalGridView gridView
        , CarouselItemBinding4 carouselItemBinding
        , RelativeLayout rootLayout
        , ImageView imageView
        , RelativeLayout rowLayout
        , RelativeLayout headerLayout
        , HorizontalGridView secondGridView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.gridView = gridView;
        this.carouselItemBinding = carouselItemBinding;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.rowLayout = rowLayout;
        this.headerLayout = headerLayout;
        this.secondGridView = secondGridView;
    }
    public abstract void setPlaylistViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel ViewModel);
    @Nullable
    public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel getPlaylistViewModel() {
        return mPlaylistViewModel;
    }
    public abstract void setCarouselViewModel(@Nullable com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel carouselViewModel);
    @Nullable
    public com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPartnerItemViewModel getCarouselViewModel() {
        return mCarouselViewModel;
    }

    @NonNull
    public static PlaylistPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflates with the given parent and attach flag, using the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static PlaylistPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller adds the returned root to a
        // hierarchy.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Expects the root of an inflated new_page_item_partner_banner layout and uses the default component.
     */
    public static PlaylistPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static PlaylistPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id is fixed, so every binding from this path is for
        // new_page_item_partner_banner.
        return ViewDataBinding.<PlaylistPageBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_partner_banner, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static PlaylistPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PlaylistPageBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_partner_banner, null, false, component);
    }
    @Deprecated
    public static PlaylistPageBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that bind returns for this layout id to this type.
        return (PlaylistPageBinding)bind(component, view, com.obratia.core_ui_page.R.layout.new_page_item_partner_banner);
    }
}
