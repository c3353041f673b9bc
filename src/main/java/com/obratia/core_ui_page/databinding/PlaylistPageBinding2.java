/*
 * Typed holder for the playlist_page layout. It exposes a recycler, a header, a divider, a
 * horizontal grid and a footer, and carries a PlaylistItemsViewModel for a concrete subclass to
 * bind. The inflate methods build the views from that layout, and bind wraps a view inflated from
 * it. The overloads without a component use DataBindingUtil's default component.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;

/**
 * Four of the five views are marked nullable: callers must null-check recyclerView, header,
 * gridView and footer before use. Only divider is guaranteed non-null.
 */
public abstract class PlaylistPageBinding2 extends ViewDataBinding {
  
  // Bindable Fields
  @Bindable
  protected PlaylistItemsViewModel viewModel;
  // Views
  @Nullable
  public final RecyclerView recyclerView;

  @Nullable
  public final TextView header;

  @NonNull
  public final View divider;

  @Nullable
  public final HorizontalGridView gridView;

  @Nullable
  public final TextView footer;

  // Constructor
  protected PlaylistPageBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, TextView header, View divider, HorizontalGridView gridView,
      TextView footer) {
    // References are stored exactly as the subclass passes them. A null view stays null for the
    // life of this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.header = header;
    this.divider = divider;
    this.gridView = gridView;
    this.footer = footer;
  }

  //Inflate & Bind
  @NonNull
  public static PlaylistPageBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlaylistPageBinding2 inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached, but its layout params are still
    // resolved against parent.
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaylistPageBinding2 inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {

    return (PlaylistPageBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.playlist_page, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PlaylistPageBinding2 inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {

    // The cast is valid because the binding class created for R.layout.playlist_page extends this
    // type.
    return (PlaylistPageBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.playlist_page, null, false, bindingComponent);
  }

  public static PlaylistPageBinding2 bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistPageBinding2 bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Meant for a view inflated from playlist_page, such as a recycled item view.
    return (PlaylistPageBinding2) ViewDataBinding.bind(bindingComponent, view, R.layout.playlist_page);
  }
  //  Getters and Setters

  @Nullable
  public PlaylistItemsViewModel getViewModel() {
    // Null until setViewModel runs.
    return viewModel;
  }
  public abstract void setViewModel(@Nullable PlaylistItemsViewModel viewModel);

}
