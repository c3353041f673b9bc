/*
 * Views typed @Nullable need not exist in every implementation: PageBindingImpl2 passes null for
 * recyclerView, headerLayout, itemPanel and overlayLayout. Callers must check those before use.
 * Every inflate and bind overload reaches the library with new_page_item_series_banner, and the
 * data-binding mapper decides which subclass is returned. The two view models are independent: one
 * is an EpisodeListViewModel, the other a CarouselPackshotItemViewModel.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.EpisodeListViewModel;

/**
 * Holds the views of com.obratia.core_ui_page.R.layout.new_page_item_series_banner and its two bindable view models. Subclasses
 * supply the setters and the rebinding logic.
 */
public abstract class PageBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  /**
   * A nested binding for an included layout rather than a plain view. PageBindingImpl2 observes it
   * through local field slot 1.
   */
  @Nullable
  public final CarouselItemBinding3 itemPanel;

  @Nullable
  public final HorizontalGridView horizontalGrid;

  @Nullable
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Nullable
  public final RecyclerView recyclerView;

  @Nullable
  public final RelativeLayout overlayLayout;

  @Bindable
  protected EpisodeListViewModel pageItemViewModel;

  @Bindable
  protected CarouselPackshotItemViewModel carouselViewModel;

  protected PageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ConstraintLayout headerLayout, ConstraintLayout rootLayout,
      TextView titleText, CarouselItemBinding3 itemPanel, RelativeLayout overlayLayout,
      HorizontalGridView horizontalGrid) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.headerLayout = headerLayout;
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.itemPanel = itemPanel;
    this.overlayLayout = overlayLayout;
    this.horizontalGrid = horizontalGrid;
  }

  /**
   * In PageBindingImpl2 this model drives the title text and the horizontal grid's height.
   */
  public abstract void setPageItemViewModel(@Nullable EpisodeListViewModel pageItemViewModel);

  @Nullable
  public EpisodeListViewModel getPageItemViewModel() {
    return pageItemViewModel;
  }

  /**
   * PageBindingImpl2 only stores this model: it registers no listener, sets no dirty bit and
   * requests no rebind.
   */
  public abstract void setCarouselViewModel(
      @Nullable CarouselPackshotItemViewModel carouselViewModel);

  @Nullable
  public CarouselPackshotItemViewModel getCarouselViewModel() {
    return carouselViewModel;
  }

  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Behaves like inflate with a parent, using the default binding component.
   */
  @NonNull
  public static PageBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_series_banner, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, com.obratia.core_ui_page.R.layout.new_page_item_series_banner, null, false, component);
  }

  /**
   * view must be the root of an new_page_item_series_banner layout, and the result is cast to PageBinding.
   */
  public static PageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageBinding bind(@NonNull View view, @Nullable Object component) {
    return (PageBinding)bind(component, view, com.obratia.core_ui_page.R.layout.new_page_item_series_banner);
  }
}
