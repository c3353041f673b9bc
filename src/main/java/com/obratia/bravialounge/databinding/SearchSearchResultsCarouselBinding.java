/*
 * Declares the search results carousel's views and its SearchFragmentViewModel for each layout
 * variant's subclass to bind. The views are a title, a leanback HorizontalGridView and two
 * RecyclerViews, one of them named for vertical results. All four are final and non-null, set once
 * by the constructor.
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

/** Holds the views that SearchSearchResultsCarouselBindingImpl, SearchSearchResultsCarouselBindingPortImpl, SearchSearchResultsCarouselBindingTelevisionImpl binds as public final fields; a subclass supplies them. */
public abstract class SearchSearchResultsCarouselBinding extends ViewDataBinding {
  @NonNull
  public final TextView carouselTitle;

  @NonNull
  public final HorizontalGridView resultsHorizontalGridView;

  @NonNull
  public final RecyclerView resultsRecyclerView;

  @NonNull
  public final RecyclerView verticalSearchResultRecyclerView;

  /**
   * Bindable, so it gets a BR id that setVariable and notifyPropertyChanged can use.
   */
  @Bindable
  protected SearchFragmentViewModel mViewModel;

  /**
   * All of the last three parameters accept a RecyclerView, since HorizontalGridView is one, so
   * the compiler cannot catch a swap among them.
   */
  protected SearchSearchResultsCarouselBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView carouselTitle, HorizontalGridView resultsHorizontalGridView, RecyclerView resultsRecyclerView, RecyclerView verticalSearchResultRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carouselTitle = carouselTitle;
    this.resultsHorizontalGridView = resultsHorizontalGridView;
    this.resultsRecyclerView = resultsRecyclerView;
    this.verticalSearchResultRecyclerView = verticalSearchResultRecyclerView;
  }

  public abstract void setViewModel(@Nullable SearchFragmentViewModel viewModel);

  /**
   * Null until the view model has been assigned.
   */
  @Nullable
  public SearchFragmentViewModel getViewModel() {
    return mViewModel;
  }
}
