/*
 * Declares the typed binding for the fragment_coming_soon layout. It exposes two included child
 * bindings, seven plain views and two bindable view models, plus static factories that inflate or
 * bind that layout. The view model setters are abstract and left to a subclass, while the getters
 * return the protected fields those setters fill.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class FragmentComingSoonBinding extends ViewDataBinding {
  @NonNull
  public final ComingCarouselBinding comingCarousel;

  @NonNull
  public final TopDetailsLayoutBinding comingDetails;

  @NonNull
  public final TextView comingDirector;

  @NonNull
  public final ImageView comingImage;

  @NonNull
  public final ScrollView comingScrollview;

  @NonNull
  public final ImageView comingSoonBackgroundImage;

  @NonNull
  public final Button playButton;

  @NonNull
  public final Button reminderButton;

  @NonNull
  public final RecyclerView trailerRecyclerView;

  /**
   * Both view model fields are filled only by subclass setters and may be null until set.
   */
  @Bindable
  protected ComingSoonFragmentViewModel mFragmentViewModel;

  @Bindable
  protected TopDetailsViewModel mDetailsViewModel;

  /**
   * Only the two includes are attached as contained bindings; the plain views are simply stored,
   * and _localFieldCount goes straight to ViewDataBinding.
   */
  protected FragmentComingSoonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComingCarouselBinding comingCarousel, TopDetailsLayoutBinding comingDetails,
      TextView comingDirector, ImageView comingImage, ScrollView comingScrollview,
      ImageView comingSoonBackgroundImage, Button playButton, Button reminderButton,
      RecyclerView trailerRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.comingCarousel = comingCarousel;
    // Makes the carousel include a child of this binding, so rebinds it requests go through this
    // one; the details include below is attached the same way.
    setContainedBinding(this.comingCarousel);
    this.comingDetails = comingDetails;
    setContainedBinding(this.comingDetails);
    this.comingDirector = comingDirector;
    this.comingImage = comingImage;
    this.comingScrollview = comingScrollview;
    this.comingSoonBackgroundImage = comingSoonBackgroundImage;
    this.playButton = playButton;
    this.reminderButton = reminderButton;
    this.trailerRecyclerView = trailerRecyclerView;
  }

  public abstract void setFragmentViewModel(
      @Nullable com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel fragmentViewModel);

  public com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel getFragmentViewModel() {
    return mFragmentViewModel;
  }

  public abstract void setDetailsViewModel(@Nullable TopDetailsViewModel detailsViewModel);

  public TopDetailsViewModel getDetailsViewModel() {
    return mDetailsViewModel;
  }

  @NonNull
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component. Every inflate overload ends in
    // inflateInternal with R.layout.fragment_coming_soon.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentComingSoonBinding>inflateInternal(inflater, R.layout.fragment_coming_soon, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentComingSoonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is not attached to anything yet.
    return ViewDataBinding.<FragmentComingSoonBinding>inflateInternal(inflater, R.layout.fragment_coming_soon, null, false, component);
  }

  @NonNull
  public static FragmentComingSoonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentComingSoonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from fragment_coming_soon.
    return (FragmentComingSoonBinding)bind(component, view, R.layout.fragment_coming_soon);
  }
}
