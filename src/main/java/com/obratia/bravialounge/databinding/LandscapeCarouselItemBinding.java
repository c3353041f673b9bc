/*
 * Declares the landscape_carousel_item binding: one packshot ImageView as a public final field,
 * plus a @Bindable LandscapeCarouselItemViewModel slot. A subclass's setViewModel fills the slot
 * and getViewModel reads it. inflate goes through DataBindingUtil, which picks the binding class
 * from the layout resource.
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

/** Holds the views that LandscapeCarouselItemBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class LandscapeCarouselItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView landscapeCarouselPackshotMovie;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel mViewModel;

  protected LandscapeCarouselItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView landscapeCarouselPackshotMovie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.landscapeCarouselPackshotMovie = landscapeCarouselPackshotMovie;
  }

  @NonNull
  public static LandscapeCarouselItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The binding type comes from the declared return type, so the layout must be one that data
    // binding generates a binding for.
    return DataBindingUtil.inflate(inflater, R.layout.landscape_carousel_item, root, attachToRoot);
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }
}
