/*
 * Declares the binding for the hero item layout: it holds the pager and pip-row views and the
 * @Bindable HomeItemViewModel, and creates instances by inflating or binding
 * R.layout.home_hero_item. Each factory without a component argument fills in DataBindingUtil's
 * default component and delegates to the deprecated overload that takes one.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.HomeItemViewModel;

public abstract class HomeHeroItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout heroPipsLayout;

  @NonNull
  public final ViewPager heroViewpager;

  /**
   * Written by the subclass setter and returned by getViewModel; it is null until a model is set.
   */
  @Bindable
  protected HomeItemViewModel mViewModel;

  /**
   * The local field count is passed on to ViewDataBinding for observer slots, and the two views
   * are stored as given.
   */
  protected HomeHeroItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout heroPipsLayout, ViewPager heroViewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heroPipsLayout = heroPipsLayout;
    this.heroViewpager = heroViewpager;
  }

  public abstract void setViewModel(@Nullable HomeItemViewModel viewModel);

  @Nullable
  public HomeItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the root only supplies layout parameters and the inflated tree is not
   * added to it.
   */
  @NonNull
  public static HomeHeroItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeroItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HomeHeroItemBinding>inflateInternal(inflater, R.layout.home_hero_item, root, attachToRoot, component);
  }

  @NonNull
  public static HomeHeroItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  @Deprecated
  public static HomeHeroItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HomeHeroItemBinding>inflateInternal(inflater, R.layout.home_hero_item, null, false, component);
  }

  @NonNull
  public static HomeHeroItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeroItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from this layout and casts the result to this type.
    return (HomeHeroItemBinding)bind(component, view, R.layout.home_hero_item);
  }
}
