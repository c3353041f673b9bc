package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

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

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.LandscapeCarouselItemViewModel getViewModel() {
    return mViewModel;
  }
}
