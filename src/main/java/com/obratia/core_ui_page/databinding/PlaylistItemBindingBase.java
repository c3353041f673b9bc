/*
 * Abstract binding for a playlist row. The constructor stores the recycler view, title text and
 * root layout that a subclass passes in. The PlaylistItemsViewModel sits in a bindable field that
 * the subclass's setViewModel writes and getViewModel reads back.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that PlaylistPageItemBinding binds as public final fields, in the order its constructor passes them; a subclass supplies them. */
public abstract class PlaylistItemBindingBase extends ViewDataBinding {
  /**
   * These three fields are marked non-null, so a subclass must pass a real view for each one.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;

  @NonNull
  public final android.widget.TextView titleText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Stays null until the subclass's setViewModel assigns it; getViewModel returns it unchanged.
   */
  @Bindable
  protected com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel mViewModel;

  protected PlaylistItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.TextView titleText, androidx.constraintlayout.widget.ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel viewModel);

  @Nullable
  public com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel getViewModel() {
    return mViewModel;
  }
}
