/*
 * Typed handle on the profile layout: a name view plus four card containers, the first three each
 * with a value and a caption and the fourth with a value only. Unlike the other bindings here it
 * declares no bound variable and no setViewModel, so callers fill the views directly through the
 * public fields. Factories inflate R.layout.profile_layout or bind a view that is already
 * inflated; the short overloads add DataBindingUtil's default component before reaching
 * ViewDataBinding.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;

public abstract class ProfileLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameView;

  @NonNull
  public final ConstraintLayout firstCard;

  @NonNull
  public final TextView firstValue;

  @NonNull
  public final TextView firstCaption;

  @NonNull
  public final ConstraintLayout secondCard;

  @NonNull
  public final TextView secondValue;

  @NonNull
  public final TextView secondCaption;

  @NonNull
  public final ConstraintLayout thirdCard;

  @NonNull
  public final TextView thirdValue;

  @NonNull
  public final TextView thirdCaption;

  /**
   * The fourth card exposes only a value view; there is no caption field for it.
   */
  @NonNull
  public final ConstraintLayout fourthCard;

  @NonNull
  public final TextView fourthValue;

  /**
   * Views arrive in the order the fields are declared, and the subclass must pass them in that
   * same order.
   */
  protected ProfileLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, ConstraintLayout firstCard, TextView firstValue, TextView firstCaption,
      ConstraintLayout secondCard, TextView secondValue, TextView secondCaption,
      ConstraintLayout thirdCard, TextView thirdValue, TextView thirdCaption,
      ConstraintLayout fourthCard, TextView fourthValue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameView = nameView;
    this.firstCard = firstCard;
    this.firstValue = firstValue;
    this.firstCaption = firstCaption;
    this.secondCard = secondCard;
    this.secondValue = secondValue;
    this.secondCaption = secondCaption;
    this.thirdCard = thirdCard;
    this.thirdValue = thirdValue;
    this.thirdCaption = thirdCaption;
    this.fourthCard = fourthCard;
    this.fourthValue = fourthValue;
  }

  @NonNull
  public static ProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Named inflate rather than inflateView, unlike the other three-argument factories here, yet
    // it still ends in the four-argument inflateView.
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.profile_layout under root and adds it to root only when attachToRoot is
    // true.
    return ViewDataBinding.<ProfileLayoutBinding>inflateInternal(inflater, R.layout.profile_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ProfileLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent, so the root element's layout_ attributes have no container to resolve against.
    return ViewDataBinding.<ProfileLayoutBinding>inflateInternal(inflater, R.layout.profile_layout, null, false, component);
  }

  public static ProfileLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ProfileLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // Casts what bind returns; the view must have been inflated from R.layout.profile_layout.
    return (ProfileLayoutBinding)bind(component, view, R.layout.profile_layout);
  }
}
