/*
 * Declares the typed handle for the home_fragment layout: public fields for its views, the
 * included top details binding, and two bindable view models, TopDetailsViewModel and
 * HomeFragmentViewModel, each with an abstract setter and a plain getter. The static inflate and
 * bind factories all resolve to the binding mapped to R.layout.home_fragment.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.HomeFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class HomeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View homeBackstagePass;

  @NonNull
  public final TopDetailsLayoutBinding homeDetails;

  @NonNull
  public final View homeDiscoverTv;

  @NonNull
  public final VerticalGridView homeGridView;

  @NonNull
  public final View homeImaxTheater;

  @NonNull
  public final ProgressBar homeLoading;

  @NonNull
  public final RecyclerView homeRecyclerView;

  @NonNull
  public final View homeSuperPeople;

  /**
   * Last values passed to the two setters; either may be null.
   */
  @Bindable
  protected TopDetailsViewModel mTopDetailsViewModel;

  @Bindable
  protected HomeFragmentViewModel mViewModel;

  protected HomeFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View homeBackstagePass, TopDetailsLayoutBinding homeDetails, View homeDiscoverTv,
      VerticalGridView homeGridView, View homeImaxTheater, ProgressBar homeLoading,
      RecyclerView homeRecyclerView, View homeSuperPeople) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeBackstagePass = homeBackstagePass;
    this.homeDetails = homeDetails;
    // Makes this binding the container of homeDetails, so rebind requests from the included layout
    // are routed through this binding's pass.
    setContainedBinding(this.homeDetails);
    this.homeDiscoverTv = homeDiscoverTv;
    this.homeGridView = homeGridView;
    this.homeImaxTheater = homeImaxTheater;
    this.homeLoading = homeLoading;
    this.homeRecyclerView = homeRecyclerView;
    this.homeSuperPeople = homeSuperPeople;
  }

  public abstract void setTopDetailsViewModel(@Nullable TopDetailsViewModel topDetailsViewModel);

  @Nullable
  public TopDetailsViewModel getTopDetailsViewModel() {
    return mTopDetailsViewModel;
  }

  public abstract void setViewModel(@Nullable HomeFragmentViewModel viewModel);

  @Nullable
  public HomeFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default binding component, null unless set through
    // DataBindingUtil.setDefaultComponent, to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching; the caller adds the root view itself.
    return ViewDataBinding.<HomeFragmentBinding>inflateInternal(inflater, R.layout.home_fragment, null, false, component);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for views inflated from the home_fragment layout.
    return (HomeFragmentBinding)bind(component, view, R.layout.home_fragment);
  }
}
