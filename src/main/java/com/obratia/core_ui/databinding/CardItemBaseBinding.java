/*
 * Abstract data-binding base for the card_item_base layout. It exposes the badge, container, icon
 * and title views as public final fields. Its static factories either inflate that layout or bind
 * a view that is already inflated. In both cases the library builds the concrete subclass, and
 * that subclass's constructor fills the four fields. The factories that take no component pass the
 * library's default binding component to their deprecated counterparts, so every path ends in
 * inflateInternal or ViewDataBinding.bind with the same layout id.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class CardItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView badge;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * The view arguments arrive from a subclass constructor, already cast from the slots that
   * mapBindings filled. _localFieldCount tells the base how many observable slots it must track
   * for change listeners.
   */
  protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView badge, ConstraintLayout container, ImageView icon, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badge = badge;
    this.container = container;
    this.icon = icon;
    this.title = title;
  }

  @NonNull
  public static CardItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CardItemBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CardItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library's result is cast to this type. When attachToRoot is true and a parent is given,
    // the inflated root is added to that parent.
    return ViewDataBinding.<CardItemBaseBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.card_item_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CardItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root is left unattached and gets no layout parameters from a
    // parent.
    return ViewDataBinding.<CardItemBaseBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.card_item_base, null, false, component);
  }

  public static CardItemBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CardItemBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a card_item_base inflation, because the library looks
    // up the binding for that layout id.
    return (CardItemBaseBinding) ViewDataBinding.bind(component, view, com.obratia.core_ui.R.layout.card_item_base);
  }
}
