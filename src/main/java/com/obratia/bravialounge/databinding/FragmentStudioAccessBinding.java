/*
 * Declares the binding type for the studio access layout: the views and the included top-details
 * binding that a layout variant may supply, the two bindable view models, and factory methods that
 * inflate or bind the layout. Subclasses fill the fields from their mapped views and implement
 * both setters.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.StudioAccessFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class FragmentStudioAccessBinding extends ViewDataBinding {
  /**
   * Nullable because a layout variant may lack this view. The port variant passes null here, so
   * users of the base type must check before use.
   */
  @Nullable
  public final View defaultBackgroundGradient;

  @Nullable
  public final View studioAccessBackground;

  @Nullable
  public final View studioAccessBackgroundGradient;

  /**
   * Non-null in both variants here, where it is the root layout.
   */
  @NonNull
  public final RelativeLayout studioAccessContainer;

  @Nullable
  public final VerticalGridView studioAccessGridView;

  @Nullable
  public final RecyclerView studioAccessRecyclerView;

  @Nullable
  public final TopDetailsLayoutBinding studioAccessTopVamDetails;

  @Nullable
  public final RelativeLayout studioAccessTopVamDetailsContainer;

  /**
   * Assigned by the subclass setters. The getter returns the last stored value, which is null
   * before any set.
   */
  @Bindable
  protected StudioAccessFragmentViewModel mViewModel;

  @Bindable
  protected TopDetailsViewModel mTopDetailsViewModel;

  protected FragmentStudioAccessBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View defaultBackgroundGradient, View studioAccessBackground,
      View studioAccessBackgroundGradient, RelativeLayout studioAccessContainer,
      VerticalGridView studioAccessGridView, RecyclerView studioAccessRecyclerView,
      TopDetailsLayoutBinding studioAccessTopVamDetails,
      RelativeLayout studioAccessTopVamDetailsContainer) {
    // _localFieldCount sizes the table of observed objects that updateRegistration fills in
    // subclasses.
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultBackgroundGradient = defaultBackgroundGradient;
    this.studioAccessBackground = studioAccessBackground;
    this.studioAccessBackgroundGradient = studioAccessBackgroundGradient;
    this.studioAccessContainer = studioAccessContainer;
    this.studioAccessGridView = studioAccessGridView;
    this.studioAccessRecyclerView = studioAccessRecyclerView;
    this.studioAccessTopVamDetails = studioAccessTopVamDetails;
    // Attaches the included binding to this binding as its container.
    setContainedBinding(this.studioAccessTopVamDetails);
    this.studioAccessTopVamDetailsContainer = studioAccessTopVamDetailsContainer;
  }

  public abstract void setViewModel(@Nullable StudioAccessFragmentViewModel viewModel);

  @Nullable
  public StudioAccessFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTopDetailsViewModel(@Nullable TopDetailsViewModel topDetailsViewModel);

  @Nullable
  public TopDetailsViewModel getTopDetailsViewModel() {
    return mTopDetailsViewModel;
  }

  @NonNull
  public static FragmentStudioAccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent kept by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioAccessBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_studio_access into root, attaches it only when attachToRoot is
    // true, and returns the binding for the inflated view.
    return ViewDataBinding.<FragmentStudioAccessBinding>inflateInternal(inflater, R.layout.fragment_studio_access, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStudioAccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStudioAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the view is inflated detached and is not attached anywhere.
    return ViewDataBinding.<FragmentStudioAccessBinding>inflateInternal(inflater, R.layout.fragment_studio_access, null, false, component);
  }

  public static FragmentStudioAccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStudioAccessBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view. The cast assumes the view came from fragment_studio_access.
    return (FragmentStudioAccessBinding)bind(component, view, R.layout.fragment_studio_access);
  }
}
