/*
 * Typed binding for the playlist_row layout. It holds a title, an optional list and grid, a
 * divider, an icon and a subtitle, plus one bindable carousel playlist model. Static helpers
 * inflate playlist_row or bind an existing root through ViewDataBinding and cast the result. A
 * concrete subclass implements the setter.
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;

public abstract class PlaylistRowBinding extends ViewDataBinding {
    
    @NonNull
    public final TextView titleText;
    @Nullable
    public final RecyclerView recyclerView;
    @NonNull
    public final View divider;
    @Nullable
    public final ImageView iconImage;
    @Nullable
    public final TextView subtitleText;
    @Nullable
    public final HorizontalGridView horizontalGrid;
    

    @Bindable
    protected CarouselPlaylistViewModel playlistItemViewModel;

    /**
     * The positional parameters map textView to titleText, imageView to iconImage and textView2 to
     * subtitleText. Passing the two TextViews the other way round would still compile but would
     * swap the title and subtitle.
     */
    protected PlaylistRowBinding(Object binding, View root, int count, TextView textView, RecyclerView recyclerView, View divider, ImageView imageView, TextView textView2, HorizontalGridView horizontalGridView) {
        super(binding, root, count);
        this.titleText = textView;
        this.recyclerView = recyclerView;
        this.divider = divider;
        this.iconImage = imageView;
        this.subtitleText = textView2;
        this.horizontalGrid = horizontalGridView;
    }

    /**
     * The one-argument bindView, inflate and inflateWithGroup each delegate to the overload that
     * takes a component, passing DataBindingUtil's default component.
     */
    public static PlaylistRowBinding bindView(@NonNull View root) {
        return bindView(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PlaylistRowBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot) {
        return inflateWithGroup(inflater, parent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlaylistRowBinding bindView(@NonNull View root, @Nullable Object component) {
        // The cast requires the binder registered for R.layout.playlist_row to produce a
        // PlaylistRowBinding.
        return (PlaylistRowBinding) ViewDataBinding.bind(component, root, R.layout.playlist_row);
    }

    @Deprecated
    @NonNull
    public static PlaylistRowBinding inflateWithGroup(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToRoot, @Nullable Object component) {
        return (PlaylistRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.playlist_row, parent, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PlaylistRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent and attach set to false, the returned root is detached and has no
        // parent layout params.
        return (PlaylistRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.playlist_row, null, false, component);
    }

    /**
     * Returns null until subclass code stores a model.
     */
    @Nullable
    public CarouselPlaylistViewModel getPlaylistItemViewModel() {
        return this.playlistItemViewModel;
    }

    public abstract void setPlaylistItemViewModel(@Nullable CarouselPlaylistViewModel viewModel);
}
