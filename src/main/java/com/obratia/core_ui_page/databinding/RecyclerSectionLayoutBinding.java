/*
 * Holds typed references to the recycler_section_layout views (a RecyclerView, a title TextView
 * and the ConstraintLayout root) and a bindable PlaylistItemsViewModel. Its static factories
 * inflate or bind that layout through the data binding library. A concrete subclass implements
 * setViewModel, and getViewModel returns the protected field that the subclass writes.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;

public abstract class RecyclerSectionLayoutBinding extends ViewDataBinding {
  @Bindable
  protected PlaylistItemsViewModel mViewModel;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * The subclass supplies the views after mapping the inflated tree, together with the count of
   * observable slots it tracks.
   */
  protected RecyclerSectionLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, TextView titleText,
      ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable PlaylistItemsViewModel viewModel);

  @Nullable
  public PlaylistItemsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RecyclerSectionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a component argument the default component is used, and the root is returned
    // detached from any parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RecyclerSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static RecyclerSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The cast holds because inflateInternal creates the binding registered for this layout id;
    // with attachToParent true the root is added to parent.
    return (RecyclerSectionLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_section_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerSectionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RecyclerSectionLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.recycler_section_layout, null, false, component);
  }

  public static RecyclerSectionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerSectionLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated recycler_section_layout so that the binding found
    // matches the cast.
    return (RecyclerSectionLayoutBinding)bind(component, view, R.layout.recycler_section_layout);
  }
}
