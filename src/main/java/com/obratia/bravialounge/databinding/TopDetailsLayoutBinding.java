/*
 * Base for the top_details_layout binding. The five text views are handed in once through the
 * constructor and fixed as final fields. The view model sits in mViewModel, which a subclass's
 * setViewModel writes and getViewModel reads back, null until set.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

/** Holds the views of top_details_layout, the details above a page's rows, as public final fields; a subclass supplies them. */
public abstract class TopDetailsLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView topDetailsTitle;

  @NonNull
  public final TextView topDetailsInfo;

  @NonNull
  public final TextView topDetailsGenres;

  @NonNull
  public final TextView topDetailsDescription;

  @NonNull
  public final TextView topDetailsCast;

  @Bindable
  protected TopDetailsViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots a subclass may register; the text views are
   * matched by position.
   */
  protected TopDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView topDetailsTitle, TextView topDetailsInfo, TextView topDetailsGenres, TextView topDetailsDescription, TextView topDetailsCast) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDetailsTitle = topDetailsTitle;
    this.topDetailsInfo = topDetailsInfo;
    this.topDetailsGenres = topDetailsGenres;
    this.topDetailsDescription = topDetailsDescription;
    this.topDetailsCast = topDetailsCast;
  }

  public abstract void setViewModel(@Nullable TopDetailsViewModel viewModel);

  @Nullable
  public TopDetailsViewModel getViewModel() {
    return mViewModel;
  }
}
