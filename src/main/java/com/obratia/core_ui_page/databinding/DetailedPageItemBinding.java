/*
 * Typed holder for the detailed_page_item layout: it exposes each view of that layout as a final
 * field and carries a DetailsViewModel for a concrete subclass to bind. The static inflate methods
 * build the views from the layout resource, and bind wraps an existing view tree. Both cast what
 * the data binding library creates for that layout to this type. The overloads without a component
 * pass DataBindingUtil's default component and delegate to the component-taking ones.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.DetailsViewModel;

/**
 * Views are assigned once in the constructor and never change. viewModel starts null and changes
 * only through the subclass's setViewModel, so getViewModel returns null until that is called.
 */
public abstract class DetailedPageItemBinding extends ViewDataBinding {
  
  // Bindable Fields
  @Bindable
  protected DetailsViewModel viewModel;
  // Views
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView badge;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout actionRow;

  @NonNull
  public final TextView caption;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final TextView description;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView status;

  // Constructor
  protected DetailedPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitle, TextView duration, TextView price, TextView badge,
      LinearLayout infoRow, ConstraintLayout contentLayout, TextView label,
      LinearLayout actionRow, TextView caption, ShapeableImageView thumbnail,
      TextView description, ConstraintLayout rootLayout, TextView status) {
    // The superclass receives the binding component, the root view and the count of observed
    // objects that the subclass tracks. The view references after them are stored as given.
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
    this.duration = duration;
    this.price = price;
    this.badge = badge;
    this.infoRow = infoRow;
    this.contentLayout = contentLayout;
    this.label = label;
    this.actionRow = actionRow;
    this.caption = caption;
    this.thumbnail = thumbnail;
    this.description = description;
    this.rootLayout = rootLayout;
    this.status = status;
  }

  //Inflate & Bind
  @NonNull
  public static DetailedPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not resolved against any
    // container, and the caller must add the root to a hierarchy itself.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DetailedPageItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Pass the parent even when attachToParent is false so the root's layout params are resolved
    // against it. With true, the root is also added to parent immediately.
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DetailedPageItemBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {

    // The cast holds because inflateInternal creates the binding class tied to
    // R.layout.detailed_page_item, which extends this type.
    return (DetailedPageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detailed_page_item, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DetailedPageItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {

    return (DetailedPageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.detailed_page_item, null, false, bindingComponent);
  }

  public static DetailedPageItemBinding bind(@NonNull View view) {
    // Use on a view already inflated from detailed_page_item, for example an item view held by a
    // list, to obtain its binding.
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailedPageItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout id selects which binding class is returned, so the cast is only valid for views
    // of this layout.
    return (DetailedPageItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.detailed_page_item);
  }
  //  Getters and Setters

  @Nullable
  public DetailsViewModel getViewModel() {
    // Returns the last model given to setViewModel, or null if none has been set.
    return viewModel;
  }
  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

}
