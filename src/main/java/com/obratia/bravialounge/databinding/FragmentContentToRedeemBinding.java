/*
 * Declares the binding for the content-to-redeem layout. It holds the views and the included
 * details binding it exposes, the two bindable view-model fields with getters and abstract
 * setters, and static helpers that inflate the layout or bind a view that already exists.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public abstract class FragmentContentToRedeemBinding extends ViewDataBinding {
  @NonNull
  public final VerticalGridView contentToRedeemGridView;

  @NonNull
  public final ProgressBar contentToRedeemLoading;

  @NonNull
  public final ImageView contentToRedeemPortraitBackground;

  @NonNull
  public final RecyclerView contentToRedeemRecyclerView;

  /**
   * Binding of the included details layout. The constructor passes it to setContainedBinding so
   * the included binding knows this one contains it.
   */
  @NonNull
  public final TopDetailsLayoutBinding contentToRedeemDetails;

  /**
   * Written by the subclass setters; the getters below return these fields as they are.
   */
  @Bindable
  protected TopDetailsViewModel mTopDetailsViewModel;

  @Bindable
  protected ContentToRedeemFragmentViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass uses. The views arrive already
   * found and cast by the subclass.
   */
  protected FragmentContentToRedeemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TopDetailsLayoutBinding contentToRedeemDetails, VerticalGridView contentToRedeemGridView,
      ProgressBar contentToRedeemLoading, ImageView contentToRedeemPortraitBackground,
      RecyclerView contentToRedeemRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentToRedeemDetails = contentToRedeemDetails;
    setContainedBinding(this.contentToRedeemDetails);;
    this.contentToRedeemGridView = contentToRedeemGridView;
    this.contentToRedeemLoading = contentToRedeemLoading;
    this.contentToRedeemPortraitBackground = contentToRedeemPortraitBackground;
    this.contentToRedeemRecyclerView = contentToRedeemRecyclerView;
  }

  public abstract void setTopDetailsViewModel(@Nullable TopDetailsViewModel topDetailsViewModel);

  public TopDetailsViewModel getTopDetailsViewModel() {
    return mTopDetailsViewModel;
  }

  public abstract void setViewModel(@Nullable ContentToRedeemFragmentViewModel viewModel);

  public ContentToRedeemFragmentViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default DataBindingComponent. root and attachToRoot act as they do in
   * LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentContentToRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentToRedeemBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentContentToRedeemBinding>inflateInternal(inflater, R.layout.fragment_content_to_redeem, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and does not attach, for callers that add the root view themselves.
   */
  @NonNull
  public static FragmentContentToRedeemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentContentToRedeemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentContentToRedeemBinding>inflateInternal(inflater, R.layout.fragment_content_to_redeem, null, false, component);
  }

  /**
   * Binds a view that is already inflated. The cast assumes the view was inflated from
   * fragment_content_to_redeem.
   */
  public static FragmentContentToRedeemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentContentToRedeemBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentContentToRedeemBinding)bind(component, view, R.layout.fragment_content_to_redeem);
  }
}
