/*
 * Typed access to the two views of the image_text_page_item layout, an image and a title, plus a
 * MetadataItemViewModel that a concrete subclass binds to them. The inflate variants build the
 * views from that layout and bind wraps an existing view. The overloads without a component fall
 * back to DataBindingUtil's default component.
 */
package com.obratia.core_ui_page.databinding;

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

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.MetadataItemViewModel;

public abstract class ImageTextPageItemBinding extends ViewDataBinding {
  
  // Bindable Fields
  @Bindable
  protected MetadataItemViewModel viewModel;
  // Views
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  // Constructor
  protected ImageTextPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView title) {
    // Both views arrive from the subclass already located in the inflated tree. They are final and
    // never reassigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.title = title;
  }

  //Inflate & Bind
  @NonNull
  public static ImageTextPageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextPageItemBinding inflateWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true adds the root to parent at once. False still uses parent to resolve the
    // root's layout params.
    return inflateWithGroupAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTextPageItemBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object bindingComponent) {

    return (ImageTextPageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_text_page_item, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ImageTextPageItemBinding inflateWithComponent(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {

    // A null parent with false means the returned root is detached and its layout attributes are
    // not resolved.
    return (ImageTextPageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.image_text_page_item, null, false, bindingComponent);
  }

  public static ImageTextPageItemBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImageTextPageItemBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The layout resource decides which concrete binding is created, and the result is cast to
    // this type.
    return (ImageTextPageItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.image_text_page_item);
  }
  //  Getters and Setters

  @Nullable
  public MetadataItemViewModel getViewModel() {
    // Null until setViewModel is called with a model.
    return viewModel;
  }
  public abstract void setViewModel(@Nullable MetadataItemViewModel viewModel);

}
