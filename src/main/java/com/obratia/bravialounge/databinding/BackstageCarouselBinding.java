/*
 * Typed handle on the backstage_carousel layout that exposes its title TextView and RecyclerView.
 * It also holds a BackstagePassFragmentViewModel, which the concrete subclass pushes into those
 * views. Every static inflate and bind method funnels into ViewDataBinding.inflateInternal or
 * bind, using the default component when none is given. Callers get a ready binding for either a
 * new or an existing view tree.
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
import com.obratia.bravialounge.viewmodels.BackstagePassFragmentViewModel;

public abstract class BackstageCarouselBinding extends ViewDataBinding {
  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Written only by the subclass's setViewModel; getViewModel returns it as is, so it is null
   * until a model is set.
   */
  @Bindable
  protected BackstagePassFragmentViewModel mViewModel;

  protected BackstageCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView carouselTitle, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselTitle = carouselTitle;
    this.recyclerView = recyclerView;
  }

  public abstract void setViewModel(@Nullable BackstagePassFragmentViewModel viewModel);

  @Nullable
  public BackstagePassFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Passes root and attachToRoot through unchanged, so the inflated tree is added under root only
   * when attachToRoot is true.
   */
  @NonNull
  public static BackstageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackstageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackstageCarouselBinding>inflateInternal(inflater, R.layout.backstage_carousel, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * itself.
   */
  @NonNull
  public static BackstageCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BackstageCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BackstageCarouselBinding>inflateInternal(inflater, R.layout.backstage_carousel, null, false, component);
  }

  /**
   * Expects a view inflated from backstage_carousel, because the result is cast to this type.
   */
  public static BackstageCarouselBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BackstageCarouselBinding bind(@NonNull View view, @Nullable Object component) {
    return (BackstageCarouselBinding)bind(component, view, R.layout.backstage_carousel);
  }
}
