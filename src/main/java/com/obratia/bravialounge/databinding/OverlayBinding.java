/*
 * Declares the binding type for the extra_carousel_item layout. It exposes a root
 * ConstraintLayout, three icons and a label, along with a LabelViewModel. The static inflate and
 * bind helpers hand the layout id to the data binding library, which returns the concrete subclass
 * for that layout. The subclass implements setViewModel and decides how the model's values reach
 * these views.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.LabelViewModel;

public abstract class OverlayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView centerIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView label;

  /**
   * Only subclasses assign this field, through setViewModel. getViewModel returns null until a
   * model is set.
   */
  @Bindable
  protected LabelViewModel viewModel;

  protected OverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView leftIcon, ImageView centerIcon, ImageView rightIcon,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
    this.label = label;
  }

  public abstract void setViewModel(@Nullable LabelViewModel viewModel);

  @Nullable
  public LabelViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static OverlayBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the app-wide default binding component. The four-argument overload does the
    // actual inflation.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OverlayBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OverlayBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates extra_carousel_item into root and attaches it only when attachToRoot is true. The
    // result is whichever OverlayBinding subclass the library maps to that layout.
    return ViewDataBinding.<OverlayBinding>inflateInternal(inflater, R.layout.extra_carousel_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static OverlayBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<OverlayBinding>inflateInternal(inflater, R.layout.extra_carousel_item, null, false, component);
  }

  public static OverlayBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OverlayBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an extra_carousel_item layout. The cast assumes the library
    // returns an OverlayBinding for that layout id.
    return (OverlayBinding)bind(component, view, R.layout.extra_carousel_item);
  }
}
