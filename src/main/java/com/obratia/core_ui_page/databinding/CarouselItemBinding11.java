/*
 * Declares the view references and the view model slot for the carousel_item_episode_discover_tv
 * layout, plus static helpers that inflate that layout or bind an existing view to it. The
 * concrete subclass passes the views it found into the constructor and implements setViewModel,
 * which fills mViewModel for getViewModel to return. Each inflate and bind overload without a
 * component argument forwards to the default binding component.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel;

public abstract class CarouselItemBinding11 extends ViewDataBinding {
  /**
   * Marked nullable, unlike image or title, so code that uses container, subtitle or badge should
   * null-check them.
   */
  @Nullable
  public final ConstraintLayout container;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  @Nullable
  public final TextView subtitle;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView label;

  @NonNull
  public final ProgressBar progress;

  @Nullable
  public final TextView badge;

  /**
   * Written by the subclass's setViewModel, and read back both by getViewModel and by the
   * subclass's binding pass.
   */
  @Bindable
  protected EpisodeCarouselItemViewModel mViewModel;

  /**
   * Only stores the view references handed in; _localFieldCount tells the base class how many
   * observable fields the subclass tracks.
   */
  protected CarouselItemBinding11(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ImageView image, TextView title, TextView subtitle,
      ConstraintLayout root, TextView label, ProgressBar progress, TextView badge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.image = image;
    this.title = title;
    this.subtitle = subtitle;
    this.root = root;
    this.label = label;
    this.progress = progress;
    this.badge = badge;
  }

  public abstract void setViewModel(@Nullable EpisodeCarouselItemViewModel viewModel);

  @Nullable
  public EpisodeCarouselItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CarouselItemBinding11 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Named apart from the four-argument inflate, so callers can pass a parent and an attach flag
   * without supplying a component.
   */
  @NonNull
  public static CarouselItemBinding11 inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params and the new view is returned
    // unattached.
    return ViewDataBinding.<CarouselItemBinding11>inflateInternal(inflater, R.layout.carousel_item_episode_discover_tv, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CarouselItemBinding11 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CarouselItemBinding11>inflateInternal(inflater, R.layout.carousel_item_episode_discover_tv, null, false, component);
  }

  /**
   * Binds a view that was already inflated elsewhere, for example by an adapter, using the default
   * component.
   */
  public static CarouselItemBinding11 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CarouselItemBinding11 bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a carousel_item_episode_discover_tv layout, or the cast fails.
    return (CarouselItemBinding11)bind(component, view, R.layout.carousel_item_episode_discover_tv);
  }
}
