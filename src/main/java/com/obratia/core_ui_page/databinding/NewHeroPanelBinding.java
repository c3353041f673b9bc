/*
 * Declares the five views of the new_hero_panel layout and the bound HeroPanelViewModel, plus
 * static factories that either inflate that layout or bind a view already inflated from it. Each
 * overload without a component passes DataBindingUtil's default component to its deprecated twin,
 * and the twin does the work through ViewDataBinding. Subclasses in this package implement
 * setViewModel, which stores the model in mViewModel and refreshes the views.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel;

public abstract class NewHeroPanelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView homeHeroBg;

  @NonNull
  public final TextView homeHeroFeatureTextLine1;

  @NonNull
  public final TextView homeHeroFeatureTextLine2;

  @NonNull
  public final ImageView homeHeroSttImage;

  @NonNull
  public final LinearLayout homeHeroTextLayout;

  /**
   * Written only by a subclass's setViewModel; getViewModel returns it and is null until a model
   * has been set.
   */
  @Bindable
  protected HeroPanelViewModel mViewModel;

  /**
   * Receives the views already located by the subclass, so the public fields are final and fixed
   * for the binding's lifetime.
   */
  protected NewHeroPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView homeHeroBg, TextView homeHeroFeatureTextLine1, TextView homeHeroFeatureTextLine2,
      ImageView homeHeroSttImage, LinearLayout homeHeroTextLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.homeHeroBg = homeHeroBg;
    this.homeHeroFeatureTextLine1 = homeHeroFeatureTextLine1;
    this.homeHeroFeatureTextLine2 = homeHeroFeatureTextLine2;
    this.homeHeroSttImage = homeHeroSttImage;
    this.homeHeroTextLayout = homeHeroTextLayout;
  }

  public abstract void setViewModel(@Nullable HeroPanelViewModel viewModel);

  @Nullable
  public HeroPanelViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewHeroPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewHeroPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.new_hero_panel with the given parent and attach flag and returns the
    // binding for the new view tree.
    return ViewDataBinding.<NewHeroPanelBinding>inflateInternal(inflater, R.layout.new_hero_panel, root, attachToRoot, component);
  }

  @NonNull
  public static NewHeroPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewHeroPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<NewHeroPanelBinding>inflateInternal(inflater, R.layout.new_hero_panel, null, false, component);
  }

  public static NewHeroPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewHeroPanelBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from new_hero_panel; the cast expects the layout id to yield a
    // NewHeroPanelBinding.
    return (NewHeroPanelBinding)bind(component, view, R.layout.new_hero_panel);
  }
}
