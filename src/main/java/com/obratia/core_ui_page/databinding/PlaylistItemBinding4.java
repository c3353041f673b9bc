/*
 * Abstract data-binding base for the playlist_item layout. It keeps five final view references,
 * set once by the subclass constructor, and a @Bindable CarouselPlaylistViewModel whose setter the
 * subclass implements. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * bind with that layout id. The shorter overloads fill in DataBindingUtil.getDefaultComponent().
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;

public abstract class PlaylistItemBinding4 extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView trackList;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView artwork;

  @NonNull
  public final TextView subtitleText;

  /**
   * Protected so the subclass setter can assign it; the getter returns it unchanged, null until
   * something assigns it.
   */
  @Bindable
  protected CarouselPlaylistViewModel playlistItemViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding to size the observer slots, and the views are stored
   * as given, so they must come from this layout.
   */
  protected PlaylistItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, RecyclerView trackList, LinearLayout container, ImageView artwork,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.trackList = trackList;
    this.container = container;
    this.artwork = artwork;
    this.subtitleText = subtitleText;
  }

  @Nullable
  public CarouselPlaylistViewModel getPlaylistItemViewModel() {
    return playlistItemViewModel;
  }

  public abstract void setPlaylistItemViewModel(@Nullable
      CarouselPlaylistViewModel playlistItemViewModel);

  @NonNull
  public static PlaylistItemBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Passing the default component as a single second argument matches the (LayoutInflater,
    // Object) overload, so the view is inflated without a parent and left unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaylistItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PlaylistItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params for the inflated view even when attachToRoot is
    // false.
    return ViewDataBinding.<PlaylistItemBinding4>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.playlist_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PlaylistItemBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PlaylistItemBinding4>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.playlist_item, null, false, component);
  }

  public static PlaylistItemBinding4 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistItemBinding4 bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from playlist_item.
    return (PlaylistItemBinding4)bind(component, view, com.obratia.core_ui_page.R.layout.playlist_item);
  }
}
