/*
 * Typed binding for the playlist_container layout, holding the one LinearLayout it lays out and
 * one bindable playlist model. Its static helpers inflate the layout or bind an existing root
 * through ViewDataBinding and cast the result. The concrete subclass supplies the setter and the
 * binding logic.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;

public abstract class PlaylistContainerBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout playlistContainer;


    @Bindable
    protected PlaylistItemsViewModel playlistViewModel;

    /**
     * The single LinearLayout argument is stored as playlistContainer, and localFieldCount goes to
     * ViewDataBinding to size its observable slots.
     */
    protected PlaylistContainerBinding(Object bindingComponent, View rootView, int localFieldCount, LinearLayout view) {
        super(bindingComponent, rootView, localFieldCount);
        this.playlistContainer = view;
    }

    /**
     * Each one-argument helper forwards to the overload of the same name that takes a component,
     * filling in DataBindingUtil's default component.
     */
    public static PlaylistContainerBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistContainerBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateWithGroup(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaylistContainerBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds a playlist_container root that is already inflated; the cast requires the
        // registered binder to produce this type.
        return (PlaylistContainerBinding) ViewDataBinding.bind(component, view, R.layout.playlist_container);
    }

    @Deprecated
    @NonNull
    public static PlaylistContainerBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (PlaylistContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.playlist_container, parent, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PlaylistContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToParent false, so the caller must add the returned
        // root view.
        return (PlaylistContainerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.playlist_container, null, false, component);
    }

    @Nullable
    public PlaylistItemsViewModel getPlaylistViewModel() {
        return this.playlistViewModel;
    }

    /**
     * Passing null clears the model; what happens to the views is left to the implementing
     * subclass.
     */
    public abstract void setPlaylistViewModel(@Nullable PlaylistItemsViewModel viewModel);
}
