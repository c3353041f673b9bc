/*
 * Gives typed access to the views of the R.layout.content_panel layout and holds the
 * PackshotViewModel they bind to, using Android data binding. The static inflateWithParent and
 * inflate methods build the view tree and its binding in one step, while bind wraps a tree that
 * already exists. Each path ends in ViewDataBinding with that same layout id, using the default
 * binding component unless one is passed in.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PackshotViewModel;
import com.obratia.core_ui_page.databinding.ThumbnailItemBinding;

public abstract class ContentPanelBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView textView;

  /**
   * A binding object for a separate layout from the core_ui_page package rather than a plain view;
   * the views of that layout are reached through it, and it is handed to the constructor
   * ready-made.
   */
  @NonNull
  public final ThumbnailItemBinding includedBinding;

  @Bindable
  protected PackshotViewModel mViewModel;

  /**
   * The parameters arrive in a different order from the field declarations, but each is assigned
   * by name, so reordering either list alone changes nothing. Any subclass call must still match
   * this signature exactly.
   */
  protected ContentPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout, ImageView imageView, TextView textView,
      ConstraintLayout constraintLayout, ThumbnailItemBinding includedBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
    this.imageView = imageView;
    this.textView = textView;
    this.constraintLayout = constraintLayout;
    this.includedBinding = includedBinding;
  }

  public abstract void setViewModel(@Nullable PackshotViewModel viewModel);

  @Nullable
  public PackshotViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The three-argument inflate under a different name. With a non-null root and attachToRoot
   * false, LayoutInflater uses root only for layout parameters and does not add the new view to
   * it.
   */
  @NonNull
  public static ContentPanelBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ContentPanelBinding>inflateInternal(inflater, R.layout.content_panel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ContentPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ContentPanelBinding>inflateInternal(inflater, R.layout.content_panel, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from R.layout.content_panel instead of inflating a new one.
   */
  public static ContentPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentPanelBinding bind(@NonNull View view, @Nullable Object component) {
    return (ContentPanelBinding)bind(component, view, R.layout.content_panel);
  }
}
