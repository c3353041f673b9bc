/*
 * Base for the vertical search result item binding. The container, info text, title text and
 * packshot image are handed in once through the constructor and fixed as public final fields. The
 * view model is kept in mViewModel, which a subclass's setViewModel writes and getViewModel
 * returns, null before the first set.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that VerticalSearchResultItemBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class VerticalSearchResultItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.RelativeLayout verticalSearchResultItemContainer;

  @NonNull
  public final android.widget.TextView verticalSearchResultItemMovieInfo;

  @NonNull
  public final android.widget.TextView verticalSearchResultItemMovieTitle;

  @NonNull
  public final android.widget.ImageView verticalSearchResultItemPackshot;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel mViewModel;

  /**
   * Arguments are matched by position, so a subclass must pass the container, info, title and
   * packshot in that order. Swapping the two text views would still compile but bind the wrong
   * views.
   */
  protected VerticalSearchResultItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.RelativeLayout verticalSearchResultItemContainer, android.widget.TextView verticalSearchResultItemMovieInfo, android.widget.TextView verticalSearchResultItemMovieTitle, android.widget.ImageView verticalSearchResultItemPackshot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.verticalSearchResultItemContainer = verticalSearchResultItemContainer;
    this.verticalSearchResultItemMovieInfo = verticalSearchResultItemMovieInfo;
    this.verticalSearchResultItemMovieTitle = verticalSearchResultItemMovieTitle;
    this.verticalSearchResultItemPackshot = verticalSearchResultItemPackshot;
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel viewModel);

  @Nullable
  public com.obratia.bravialounge.viewmodels.VerticalSearchResultItemViewModel getViewModel() {
    return mViewModel;
  }
}
