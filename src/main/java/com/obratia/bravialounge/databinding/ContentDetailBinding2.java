/*
 * Holds typed references to the views of the expanded_details_tab_layout layout and to a bound
 * TitleDetailsViewModel, and offers static factories that either inflate that layout or attach to
 * a view already inflated from it. Each inflate or bind overload without a component argument
 * passes DataBindingUtil.getDefaultComponent() on to its counterpart. That counterpart then calls
 * ViewDataBinding.inflateInternal or bind with the same layout id. The view fields are final and
 * set once in the constructor, while setViewModel is left abstract for a subclass that does the
 * actual binding.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

/**
 * Abstract so a subclass supplies setViewModel and the binding logic; this class only stores the
 * views and the view model reference.
 */
public abstract class ContentDetailBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final RecyclerView primaryList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final LinearLayout ratingContainer;

  @NonNull
  public final TextView genreText;

  @NonNull
  public final LinearLayout genreContainer;

  @NonNull
  public final TextView yearText;

  @NonNull
  public final RelativeLayout posterContainer;

  @NonNull
  public final TextView castText;

  @NonNull
  public final TextView directorText;

  @NonNull
  public final TextView synopsisText;

  @NonNull
  public final TextView languageText;

  @NonNull
  public final TextView countryText;

  @NonNull
  public final TextView studioText;

  @NonNull
  public final LinearLayout actionBar;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final NestedScrollView scrollContainer;

  /**
   * Returned by getViewModel and written by the subclass's setViewModel; it stays null until a
   * model is bound.
   */
  @Bindable
  protected TitleDetailsViewModel mViewModel;

  protected ContentDetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout contentRoot, RecyclerView primaryList, RecyclerView secondaryList,
      TextView titleText, TextView subtitleText, TextView durationText, TextView ratingText,
      LinearLayout ratingContainer, TextView genreText, LinearLayout genreContainer,
      TextView yearText, RelativeLayout posterContainer, TextView castText, TextView directorText,
      TextView synopsisText, TextView languageText, TextView countryText, TextView studioText,
      LinearLayout actionBar, LinearLayout bottomBar, LinearLayout headerContainer,
      LinearLayout footerContainer, NestedScrollView scrollContainer) {
    // _localFieldCount tells ViewDataBinding how many observable slots to reserve for listening to
    // bound objects.
    super(_bindingComponent, _root, _localFieldCount);
    this.contentRoot = contentRoot;
    this.primaryList = primaryList;
    this.secondaryList = secondaryList;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.durationText = durationText;
    this.ratingText = ratingText;
    this.ratingContainer = ratingContainer;
    this.genreText = genreText;
    this.genreContainer = genreContainer;
    this.yearText = yearText;
    this.posterContainer = posterContainer;
    this.castText = castText;
    this.directorText = directorText;
    this.synopsisText = synopsisText;
    this.languageText = languageText;
    this.countryText = countryText;
    this.studioText = studioText;
    this.actionBar = actionBar;
    this.bottomBar = bottomBar;
    this.headerContainer = headerContainer;
    this.footerContainer = footerContainer;
    this.scrollContainer = scrollContainer;
  }

  /**
   * Implementations store the model, start observing it and schedule a rebind; null is accepted
   * per the annotation.
   */
  public abstract void setViewModel(@Nullable TitleDetailsViewModel viewModel);

  @Nullable
  public TitleDetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ContentDetailBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root view has no layout params from a
    // container until it is added somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The deprecated overload still does the work for the three-argument form, passing the
    // expanded_details_tab_layout id.
    return ViewDataBinding.<ContentDetailBinding2>inflateInternal(inflater, R.layout.expanded_details_tab_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ContentDetailBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the form above with a null parent and attachToRoot false.
    return ViewDataBinding.<ContentDetailBinding2>inflateInternal(inflater, R.layout.expanded_details_tab_layout, null, false, bindingComponent);
  }

  public static ContentDetailBinding2 bind(@NonNull View view) {
    // Expects a view that was inflated from expanded_details_tab_layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentDetailBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows the ViewDataBinding returned by the base bind helper to this type.
    return (ContentDetailBinding2)bind(bindingComponent, view, R.layout.expanded_details_tab_layout);
  }
}
