/*
 * Typed access to the coming_carousel layout's title TextView and RecyclerView, plus the
 * ComingSoonFragmentViewModel it displays. The concrete subclass does the actual binding. Each
 * static factory delegates to ViewDataBinding.inflateInternal or bind with
 * R.layout.coming_carousel, using the default binding component when none is given.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ComingSoonFragmentViewModel;

public abstract class ComingCarouselBinding extends ViewDataBinding {
  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stored by the subclass's setViewModel and returned unchanged by getViewModel, so it is null
   * until a model is set.
   */
  @Bindable
  protected ComingSoonFragmentViewModel mViewModel;

  /**
   * Receives the title and list views already located. Both fields are final and non-null, so they
   * never change after construction.
   */
  protected ComingCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carouselTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselTitle = carouselTitle;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable ComingSoonFragmentViewModel viewModel);

  @Nullable
  public ComingSoonFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ComingCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ComingCarouselBinding>inflateInternal(inflater, R.layout.coming_carousel, root, attachToRoot, component);
  }

  /**
   * Inflates detached and with no parent, which leaves the caller to attach the returned root
   * view.
   */
  @NonNull
  public static ComingCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ComingCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ComingCarouselBinding>inflateInternal(inflater, R.layout.coming_carousel, null, false, component);
  }

  public static ComingCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from coming_carousel.
   */
  @Deprecated
  public static ComingCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (ComingCarouselBinding)bind(component, view, R.layout.coming_carousel);
  }
}
