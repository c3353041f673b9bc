package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselLandscapePackshotItemViewModel;

/** Holds the views that NewCarouselItemLandscapePackshotBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class NewCarouselItemLandscapePackshotBinding extends ViewDataBinding {
  @NonNull
  public final ImageView packshotMovie;

  @Bindable
  protected CarouselLandscapePackshotItemViewModel mViewModel;

  protected NewCarouselItemLandscapePackshotBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView packshotMovie) {
    super(_bindingComponent, _root, _localFieldCount);
    this.packshotMovie = packshotMovie;
  }

  public abstract void setViewModel(@Nullable CarouselLandscapePackshotItemViewModel viewModel);

  @Nullable
  public CarouselLandscapePackshotItemViewModel getViewModel() {
    return mViewModel;
  }
}
