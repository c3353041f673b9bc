/*
 * Declares the views and bindable view models of the fragment_imax_theater layout, leaving the
 * setters to layout-specific subclasses. Static inflate and bind methods create instances from
 * that layout resource.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.IMAXTheaterFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

/**
 * Holds references to the mapped views; subclasses track dirty state and apply values to them.
 */
public abstract class FragmentImaxTheaterBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView imaxGridView;

  @NonNull
  public final ProgressBar imaxLoading;

  @NonNull
  public final RecyclerView imaxRecyclerView;

  /**
   * Binding for the included details layout, registered with setContainedBinding in the
   * constructor.
   */
  @NonNull
  public final TopDetailsLayoutBinding imaxTheaterMovieDetails;

  @NonNull
  public final RelativeLayout imaxTopBg;

  /**
   * Backing fields for the getters below; only subclass setters assign them.
   */
  @Bindable
  protected TopDetailsViewModel mDetailsViewModel;

  @Bindable
  protected IMAXTheaterFragmentViewModel mViewModel;

  protected FragmentImaxTheaterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      VerticalGridView imaxGridView, ProgressBar imaxLoading, RecyclerView imaxRecyclerView,
      TopDetailsLayoutBinding imaxTheaterMovieDetails, RelativeLayout imaxTopBg) {
    // The local field count tells the base class how many observables subclasses may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.imaxGridView = imaxGridView;
    this.imaxLoading = imaxLoading;
    this.imaxRecyclerView = imaxRecyclerView;
    this.imaxTheaterMovieDetails = imaxTheaterMovieDetails;
    // Registering the included binding makes it part of this binding's lifecycle and rebind
    // passes.
    setContainedBinding(this.imaxTheaterMovieDetails);;
    this.imaxTopBg = imaxTopBg;
  }

  /**
   * Subclasses store the model and schedule a rebind.
   */
  public abstract void setDetailsViewModel(@Nullable TopDetailsViewModel detailsViewModel);

  @Nullable
  public TopDetailsViewModel getDetailsViewModel() {
    return mDetailsViewModel;
  }

  public abstract void setViewModel(@Nullable IMAXTheaterFragmentViewModel viewModel);

  @Nullable
  public IMAXTheaterFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentImaxTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImaxTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImaxTheaterBinding>inflateInternal(inflater, R.layout.fragment_imax_theater, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImaxTheaterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImaxTheaterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImaxTheaterBinding>inflateInternal(inflater, R.layout.fragment_imax_theater, null, false, component);
  }

  @NonNull
  public static FragmentImaxTheaterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentImaxTheaterBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentImaxTheaterBinding)bind(component, view, R.layout.fragment_imax_theater);
  }
}
