/*
 * Declares the popular searches carousel's three views and the SearchFragmentViewModel they show,
 * leaving the setter to each subclass. The title TextView, the leanback HorizontalGridView and the
 * RecyclerView are all final and non-null, fixed at construction.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.TextView;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;
import com.obratia.bravialounge.viewmodels.SearchFragmentViewModel;

/** Holds the views that SearchPopularSearchesCarouselBindingImpl, SearchPopularSearchesCarouselBindingTelevisionImpl binds as public final fields; a subclass supplies them. */
public abstract class SearchPopularSearchesCarouselBinding extends ViewDataBinding {
  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final HorizontalGridView popularHorizontalGridView;

  @NonNull
  public final RecyclerView popularRecyclerView;

  @Bindable
  protected SearchFragmentViewModel mViewModel;

  /**
   * HorizontalGridView extends RecyclerView, so a grid view passed in the last slot also compiles;
   * the argument order must follow the fields.
   */
  protected SearchPopularSearchesCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView carouselTitle, HorizontalGridView popularHorizontalGridView, RecyclerView popularRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselTitle = carouselTitle;
    this.popularHorizontalGridView = popularHorizontalGridView;
    this.popularRecyclerView = popularRecyclerView;
  }

  public abstract void setViewModel(@Nullable SearchFragmentViewModel viewModel);

  /**
   * Returns mViewModel as it stands, which is null until it has been assigned.
   */
  @Nullable
  public SearchFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
