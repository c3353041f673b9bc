/*
 * Declares the typed binding for the discovery_tv_fragment layout. It holds four included child
 * bindings, the three view models the layout binds, and static factories that inflate or bind that
 * layout. The setters are abstract and implemented in a subclass, while the getters here just
 * return the protected fields those setters fill.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class DiscoveryTvFragmentBinding extends ViewDataBinding {
  @NonNull
  public final DiscoveryDefaultTopDetailsBinding defaultDetails;

  @NonNull
  public final DiscoveryTopDetailsBinding movieDetails;

  @NonNull
  public final SpecialImageCarouselItemBinding netflix;

  @NonNull
  public final SpecialImageSonyCarouselItemBinding sony;

  /**
   * Written only through the subclass's setDetailsViewModel; getDetailsViewModel returns it
   * unchanged, which may be null.
   */
  @Bindable
  protected TopDetailsViewModel mDetailsViewModel;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel mNetflixViewModel;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel mSonyViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding and has to cover every observable slot the
   * subclass registers.
   */
  protected DiscoveryTvFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DiscoveryDefaultTopDetailsBinding defaultDetails, DiscoveryTopDetailsBinding movieDetails,
      SpecialImageCarouselItemBinding netflix, SpecialImageSonyCarouselItemBinding sony) {
    super(_bindingComponent, _root, _localFieldCount);
    this.defaultDetails = defaultDetails;
    // Each include is attached as a contained binding of this one, so a rebind that the child
    // requests is routed through this parent.
    setContainedBinding(this.defaultDetails);
    this.movieDetails = movieDetails;
    setContainedBinding(this.movieDetails);
    this.netflix = netflix;
    setContainedBinding(this.netflix);
    this.sony = sony;
    setContainedBinding(this.sony);
  }

  public abstract void setDetailsViewModel(@Nullable TopDetailsViewModel detailsViewModel);

  public TopDetailsViewModel getDetailsViewModel() {
    return mDetailsViewModel;
  }

  public abstract void setNetflixViewModel(
      @Nullable com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel netflixViewModel);

  public com.obratia.bravialounge.viewmodels.DiscoverTVFragmentViewModel getNetflixViewModel() {
    return mNetflixViewModel;
  }

  public abstract void setSonyViewModel(
      @Nullable com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel sonyViewModel);

  public com.obratia.bravialounge.viewmodels.DiscoverTVSonyViewModel getSonyViewModel() {
    return mSonyViewModel;
  }

  @NonNull
  public static DiscoveryTvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. Every inflate overload ends in inflateInternal with
    // R.layout.discovery_tv_fragment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoveryTvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DiscoveryTvFragmentBinding>inflateInternal(inflater, R.layout.discovery_tv_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static DiscoveryTvFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DiscoveryTvFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the returned root
    // view to a container itself.
    return ViewDataBinding.<DiscoveryTvFragmentBinding>inflateInternal(inflater, R.layout.discovery_tv_fragment, null, false, component);
  }

  @NonNull
  public static DiscoveryTvFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DiscoveryTvFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here selects which binding is built, and the cast assumes the view
    // really came from discovery_tv_fragment.
    return (DiscoveryTvFragmentBinding)bind(component, view, R.layout.discovery_tv_fragment);
  }
}
