/*
 * Base binding for a grid item with six packshot slots, numbered One to Six, each with a
 * RelativeLayout container and an ImageView, plus a PageItemViewModel. A subclass looks up the
 * twelve views and passes them to the constructor, which assigns each final field once. The
 * subclass also implements setViewModel to store the model that getViewModel returns.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

/** Holds the views that PageVerticalGridViewItemBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class PageVerticalGridViewItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout imaxGridPackshotFive;

  @NonNull
  public final RelativeLayout imaxGridPackshotFour;

  @NonNull
  public final RelativeLayout imaxGridPackshotOne;

  @NonNull
  public final RelativeLayout imaxGridPackshotSix;

  @NonNull
  public final RelativeLayout imaxGridPackshotThree;

  @NonNull
  public final RelativeLayout imaxGridPackshotTwo;

  @NonNull
  public final ImageView packshotMovieFive;

  @NonNull
  public final ImageView packshotMovieFour;

  @NonNull
  public final ImageView packshotMovieOne;

  @NonNull
  public final ImageView packshotMovieSix;

  @NonNull
  public final ImageView packshotMovieThree;

  @NonNull
  public final ImageView packshotMovieTwo;

  /**
   * Stays null until setViewModel is called, and getViewModel returns that value.
   */
  @Bindable
  protected PageItemViewModel mViewModel;

  /**
   * The parameters come in two groups, the six layouts and then the six images. Each group is
   * ordered by name (Five, Four, One, Six, Three, Two) rather than by number, so passing them in
   * numeric order would still compile but put views in the wrong fields.
   */
  protected PageVerticalGridViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout imaxGridPackshotFive, RelativeLayout imaxGridPackshotFour, RelativeLayout imaxGridPackshotOne, RelativeLayout imaxGridPackshotSix, RelativeLayout imaxGridPackshotThree, RelativeLayout imaxGridPackshotTwo, ImageView packshotMovieFive, ImageView packshotMovieFour, ImageView packshotMovieOne, ImageView packshotMovieSix, ImageView packshotMovieThree, ImageView packshotMovieTwo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imaxGridPackshotFive = imaxGridPackshotFive;
    this.imaxGridPackshotFour = imaxGridPackshotFour;
    this.imaxGridPackshotOne = imaxGridPackshotOne;
    this.imaxGridPackshotSix = imaxGridPackshotSix;
    this.imaxGridPackshotThree = imaxGridPackshotThree;
    this.imaxGridPackshotTwo = imaxGridPackshotTwo;
    this.packshotMovieFive = packshotMovieFive;
    this.packshotMovieFour = packshotMovieFour;
    this.packshotMovieOne = packshotMovieOne;
    this.packshotMovieSix = packshotMovieSix;
    this.packshotMovieThree = packshotMovieThree;
    this.packshotMovieTwo = packshotMovieTwo;
  }

  public abstract void setViewModel(@Nullable PageItemViewModel viewModel);

  @Nullable
  public PageItemViewModel getViewModel() {
    return mViewModel;
  }
}
