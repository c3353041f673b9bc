/*
 * Declares the base view holder for the content ranking menu: a like button and a dislike button
 * inside one ConstraintLayout, each a LinearLayout with an icon and a text, plus the
 * RatingViewModel they bind to. A subclass passes the views to the constructor and implements
 * setViewModel, and getViewModel returns the stored model.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.obratia.core_ui.viewmodels.RatingViewModel;

/** Holds the views that ContentRankingMenuBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class ContentRankingMenuBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentRankingContainer;

  @NonNull
  public final LinearLayout contentRankingDislikeButton;

  @NonNull
  public final ImageView contentRankingDislikeIcon;

  @NonNull
  public final TextView contentRankingDislikeText;

  @NonNull
  public final LinearLayout contentRankingLikeButton;

  @NonNull
  public final ImageView contentRankingLikeIcon;

  @NonNull
  public final TextView contentRankingLikeText;

  @Bindable
  protected RatingViewModel mViewModel;

  /**
   * Each button's three views arrive as adjacent arguments in the order button, icon, text.
   * Swapping two arguments of the same type still compiles and binds the wrong view, so the
   * subclass must keep this order.
   */
  protected ContentRankingMenuBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout contentRankingContainer, LinearLayout contentRankingDislikeButton, ImageView contentRankingDislikeIcon, TextView contentRankingDislikeText, LinearLayout contentRankingLikeButton, ImageView contentRankingLikeIcon, TextView contentRankingLikeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRankingContainer = contentRankingContainer;
    this.contentRankingDislikeButton = contentRankingDislikeButton;
    this.contentRankingDislikeIcon = contentRankingDislikeIcon;
    this.contentRankingDislikeText = contentRankingDislikeText;
    this.contentRankingLikeButton = contentRankingLikeButton;
    this.contentRankingLikeIcon = contentRankingLikeIcon;
    this.contentRankingLikeText = contentRankingLikeText;
  }

  public abstract void setViewModel(@Nullable RatingViewModel viewModel);

  @Nullable
  public RatingViewModel getViewModel() {
    return mViewModel;
  }
}
