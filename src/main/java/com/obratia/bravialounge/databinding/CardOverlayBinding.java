/*
 * Holds typed references to the five views of the card_overlay layout and provides static bind and
 * inflate entry points that return this type. Each factory without a component argument forwards
 * to a deprecated overload using DataBindingUtil's default component. Those overloads let
 * ViewDataBinding bind or inflate R.layout.card_overlay and cast the result.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

/**
 * Layout binding whose views other than the caption may be absent in some layout variants.
 */
public abstract class CardOverlayBinding extends ViewDataBinding {
  @Nullable
  public final ImageView leftImage;
  @Nullable
  public final ImageView rightImage;
  @Nullable
  public final View dividerView;
  @NonNull
  public final TextView captionText;
  @Nullable
  public final LinearLayout overlayLayout;

  /**
   * Stores the views that a concrete binding found. The nullable ones may arrive as null, so
   * callers must check leftImage, rightImage, dividerView and overlayLayout before use.
   */
  protected CardOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftImage, ImageView rightImage, View dividerView, TextView captionText,
      LinearLayout overlayLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.dividerView = dividerView;
    this.captionText = captionText;
    this.overlayLayout = overlayLayout;
  }

  public static CardOverlayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardOverlayBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast holds only when view is the root of a card_overlay layout, because ViewDataBinding
    // chooses the binding class from the layout id.
    return (CardOverlayBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.card_overlay);
  }

  @NonNull
  public static CardOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Whether the inflated tree is added to root depends on attachToRoot; with false, root only
    // supplies layout parameters.
    return (CardOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_overlay, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CardOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToRoot false, so the returned root is detached and no parent
    // layout parameters are applied.
    return (CardOverlayBinding)ViewDataBinding.inflateInternal(inflater, R.layout.card_overlay, null, false, bindingComponent);
  }
}
