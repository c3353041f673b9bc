/*
 * Declares the typed view references and the bindable SearchViewModel slot for the search layout,
 * and leaves setViewModel to a concrete subclass. The static inflate and bind methods create or
 * attach the binding for R.layout.search through ViewDataBinding, which returns the subclass
 * instance matched to that layout.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchViewModel;

public abstract class SearchBinding2 extends ViewDataBinding {
  @Nullable
  public final ConstraintLayout bottomLayout;

  @Nullable
  public final ConstraintLayout cardContainer;

  @Nullable
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final RelativeLayout cardContent;

  @Nullable
  public final ConstraintLayout errorLayout;

  @Nullable
  public final ConstraintLayout footerLayout;

  @NonNull
  public final CardView infoCard;

  @NonNull
  public final RelativeLayout infoContent;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView logoImage;

  @Nullable
  public final ConstraintLayout resultsLayout;

  @Nullable
  public final ConstraintLayout searchLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Held for the subclass's setViewModel to assign; getViewModel returns it unchanged, and it is
   * null until assigned.
   */
  @Bindable
  protected SearchViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding to size its table of observed objects; the views are
   * stored in exactly the order passed.
   */
  protected SearchBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout bottomLayout, ConstraintLayout cardContainer, ConstraintLayout contentLayout,
      ProgressBar progressBar, CardView cardView, RelativeLayout cardContent,
      ConstraintLayout errorLayout, ConstraintLayout footerLayout, CardView infoCard,
      RelativeLayout infoContent, TextView titleText, TextView subtitleText, ImageView logoImage,
      ConstraintLayout resultsLayout, ConstraintLayout searchLayout, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.cardContainer = cardContainer;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.cardView = cardView;
    this.cardContent = cardContent;
    this.errorLayout = errorLayout;
    this.footerLayout = footerLayout;
    this.infoCard = infoCard;
    this.infoContent = infoContent;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.logoImage = logoImage;
    this.resultsLayout = resultsLayout;
    this.searchLayout = searchLayout;
    this.rootLayout = rootLayout;
  }

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the default DataBindingComponent set through DataBindingUtil, if any.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated view is added to parent; when false, parent only
    // supplies layout parameters.
    return ViewDataBinding.<SearchBinding2>inflateInternal(inflater, R.layout.search, parent, attachToParent, component);
  }

  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and stays detached, since
    // parent is null and attachToParent false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SearchBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SearchBinding2>inflateInternal(inflater, R.layout.search, null, false, component);
  }

  public static SearchBinding2 bind(@NonNull View view) {
    // Binds a view already inflated from R.layout.search instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SearchBinding2 bind(@NonNull View view, @Nullable Object component) {
    return (SearchBinding2)bind(component, view, R.layout.search);
  }
}
