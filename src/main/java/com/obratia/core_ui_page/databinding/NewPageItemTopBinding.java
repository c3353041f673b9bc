/*
 * Abstract binding for the top_page_item layout that keeps references to the title, subtitle,
 * description and label texts, the divider, the action button and two constraint layouts, plus the
 * TopPageItemViewModel in mItem. A subclass supplies the views through the constructor and
 * implements setViewModel. Every static inflate and bind overload resolves through inflateInternal
 * or bind with the top_page_item id, using DataBindingUtil's default component when none is given.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.TopPageItemViewModel;

public abstract class NewPageItemTopBinding extends ViewDataBinding {
  /**
   * View fields are nullable because a subclass may pass null for a view it does not bind;
   * TopPageItemBindingImpl3 passes null for labelText, so check before use.
   */
  @Nullable
  public final Button actionButton;

  @Nullable
  public final ConstraintLayout actionLayout;

  @Nullable
  public final ConstraintLayout contentLayout;

  @Nullable
  public final TextView descriptionText;

  @Nullable
  public final View dividerView;

  @Nullable
  public final TextView labelText;

  @Nullable
  public final TextView subtitleText;

  @Nullable
  public final TextView titleText;

  /**
   * Write this only through setViewModel in the subclass, which also sets the dirty flag and requests a
   * rebind. Assigning the field directly leaves the views stale.
   */
  @Bindable
  protected TopPageItemViewModel mItem;

  /**
   * Parameter order differs from the field order above (title, subtitle, divider, description,
   * label, action button, content layout, action layout); a subclass must pass views in exactly
   * this order or they land in the wrong fields.
   */
  protected NewPageItemTopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, View dividerView, TextView descriptionText,
      TextView labelText, Button actionButton, ConstraintLayout contentLayout,
      ConstraintLayout actionLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dividerView = dividerView;
    this.descriptionText = descriptionText;
    this.labelText = labelText;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.actionLayout = actionLayout;
  }

  /**
   * The setter is named setViewModel while the getter is getItem; both work on mItem.
   */
  public abstract void setViewModel(@Nullable TopPageItemViewModel item);

  @Nullable
  public TopPageItemViewModel getItem() {
    // Returns the stored model only; it reflects whatever setViewModel last assigned.
    return mItem;
  }

  @NonNull
  public static NewPageItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NewPageItemTopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static NewPageItemTopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewPageItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<NewPageItemTopBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.top_page_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NewPageItemTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and attachToRoot false, so the caller must add the root view to a container
    // itself.
    return ViewDataBinding.<NewPageItemTopBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.top_page_item, null, false, component);
  }

  @Deprecated
  public static NewPageItemTopBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from top_page_item.
    return (NewPageItemTopBinding)bind(component, view, com.obratia.core_ui_page.R.layout.top_page_item);
  }
}
