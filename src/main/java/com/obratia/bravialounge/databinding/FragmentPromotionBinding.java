/*
 * Declares the typed view references and the two bindable view models for the fragment_promotion
 * layout, plus static factories that inflate that layout or bind an existing view of it.
 * Subclasses supply the setters and the binding logic. The constructor only stores the views
 * handed to it and links the included details binding to this one.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class FragmentPromotionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView promotionBackgroundImage;

  @NonNull
  public final TextView promotionDescription;

  @NonNull
  public final View promotionFirstGradient;

  @NonNull
  public final HorizontalGridView promotionGridView;

  /**
   * Holds the binding of the included top_details_layout, not a plain view. The constructor
   * registers it as contained in this binding.
   */
  @NonNull
  public final TopDetailsLayoutBinding promotionMovieDetails;

  @NonNull
  public final RecyclerView promotionRecyclerView;

  @NonNull
  public final TextView promotionTitle;

  @NonNull
  public final View promotionUnderline;

  @Bindable
  protected PromotionFragmentViewModel mViewModel;

  @Bindable
  protected TopDetailsViewModel mDetailsViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to keep. The views arrive
   * already cast by the subclass, in this parameter order.
   */
  protected FragmentPromotionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView promotionBackgroundImage, TextView promotionDescription,
      View promotionFirstGradient, HorizontalGridView promotionGridView,
      TopDetailsLayoutBinding promotionMovieDetails, RecyclerView promotionRecyclerView,
      TextView promotionTitle, View promotionUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.promotionBackgroundImage = promotionBackgroundImage;
    this.promotionDescription = promotionDescription;
    this.promotionFirstGradient = promotionFirstGradient;
    this.promotionGridView = promotionGridView;
    this.promotionMovieDetails = promotionMovieDetails;
    // setContainedBinding ties the included binding to this one as its parent.
    setContainedBinding(this.promotionMovieDetails);
    this.promotionRecyclerView = promotionRecyclerView;
    this.promotionTitle = promotionTitle;
    this.promotionUnderline = promotionUnderline;
  }

  public abstract void setViewModel(@Nullable PromotionFragmentViewModel viewModel);

  @Nullable
  public PromotionFragmentViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setDetailsViewModel(@Nullable TopDetailsViewModel detailsViewModel);

  @Nullable
  public TopDetailsViewModel getDetailsViewModel() {
    return mDetailsViewModel;
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates R.layout.fragment_promotion into root, attaching it only when
    // attachToRoot is true, and returns the binding created for it.
    return ViewDataBinding.<FragmentPromotionBinding>inflateInternal(inflater, R.layout.fragment_promotion, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentPromotionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null root and attachToRoot false, the layout is inflated detached, so the caller can
    // add it to a parent later.
    return ViewDataBinding.<FragmentPromotionBinding>inflateInternal(inflater, R.layout.fragment_promotion, null, false, bindingComponent);
  }

  public static FragmentPromotionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPromotionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast to this type, so view should be the root of a fragment_promotion layout.
    return (FragmentPromotionBinding)bind(bindingComponent, view, R.layout.fragment_promotion);
  }
}
