/*
 * Gives the collection banner layout a typed binding whose subclass applies a
 * CollectionBannerViewModel to its artwork, title, container and two grids. Every static factory
 * ends in the library's bind or inflateInternal with the new_page_item_collection_banner layout id
 * and a cast to this type. The factories without a component argument use DataBindingUtil's
 * default component.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CollectionBannerViewModel;

/**
 * Base binding for the new_page_item_collection_banner layout. It exposes the layout's views as final fields and
 * holds the bindable CollectionBannerViewModel, which subclasses apply in setViewModel.
 */
public abstract class PlaylistItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView artwork;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Nullable unlike the other views, so callers must check primaryGrid and secondaryGrid for null
   * before use.
   */
  @Nullable
  public final HorizontalGridView primaryGrid;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Nullable
  public final HorizontalGridView secondaryGrid;

  @NonNull
  public final TextView title;

  /**
   * Null until setViewModel runs; getViewModel returns it as is.
   */
  @Bindable
  protected CollectionBannerViewModel mViewModel;

  /**
   * View arguments are stored in the order given; _localFieldCount sizes the base class's table of
   * observable registrations.
   */
  protected PlaylistItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView artwork, TextView title, ConstraintLayout container,
      HorizontalGridView primaryGrid, HorizontalGridView secondaryGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.artwork = artwork;
    this.title = title;
    this.container = container;
    this.primaryGrid = primaryGrid;
    this.secondaryGrid = secondaryGrid;
  }

  /**
   * Expects a view inflated from new_page_item_collection_banner, because the result is cast to this type. Uses the
   * default binding component.
   */
  public static PlaylistItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PlaylistItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (PlaylistItemBinding)bind(component, view, com.obratia.core_ui_page.R.layout.new_page_item_collection_banner);
  }

  /**
   * With no parent, the root view's layout attributes have no parent to build layout parameters
   * from, so they are dropped until the view is added somewhere.
   */
  @NonNull
  public static PlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithoutParent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateParent is passed to the inflater as its attach flag: true adds the new root to parent,
   * while false only uses parent to create layout parameters.
   */
  @NonNull
  public static PlaylistItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean inflateParent) {
    return inflateWithComponent(inflater, parent, inflateParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PlaylistItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean inflateParent, @Nullable Object component) {
    return (PlaylistItemBinding)inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_collection_banner, parent, inflateParent, component);
  }

  @Deprecated
  @NonNull
  public static PlaylistItemBinding inflateWithoutParent(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PlaylistItemBinding)inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_collection_banner, null, false, component);
  }

  @Nullable
  public CollectionBannerViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable CollectionBannerViewModel viewModel);
}
