/*
 * Gives typed access to a progress card layout. It holds the card container and thumbnail views
 * and keeps the bindable ProgressViewModel for subclasses to apply. Its static methods either
 * inflate the progress_status layout or bind a view that is already inflated. Every inflate
 * overload ends in inflateInternal with that layout, and the shorter overloads fill in the default
 * binding component.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.ProgressViewModel;

public abstract class ProgressStatusBinding extends ViewDataBinding {
  /**
   * Subclasses store this when they implement setViewModel, and getViewModel returns it as is, so
   * it is null until a model is set.
   */
  @Bindable
  protected ProgressViewModel mViewModel;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final ImageView thumbnailImage;

  /**
   * The subclass finds the views before calling this. _localFieldCount is the number of observed
   * values the subclass tracks, and it is passed on to ViewDataBinding.
   */
  protected ProgressStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnailImage, ConstraintLayout cardLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.thumbnailImage = thumbnailImage;
  }

  public abstract void setViewModel(@Nullable ProgressViewModel viewModel);

  @Nullable
  public ProgressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ProgressStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ProgressStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProgressStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params. If attachToRoot is true, root also becomes the parent of the
    // inflated view.
    return ViewDataBinding.<ProgressStatusBinding>inflateInternal(inflater, R.layout.progress_status, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ProgressStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false returns a detached view, so the caller must add it to a
    // parent.
    return ViewDataBinding.<ProgressStatusBinding>inflateInternal(inflater, R.layout.progress_status, null, false, component);
  }

  public static ProgressStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProgressStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the existing view hierarchy instead of inflating, and casts the generic binding
    // returned for this layout id.
    return (ProgressStatusBinding)ViewDataBinding.bind(component, view, R.layout.progress_status);
  }
}
