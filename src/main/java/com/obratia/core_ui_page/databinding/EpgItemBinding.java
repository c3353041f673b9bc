/*
 * Holds typed references to the views of the epg_item layout and a bindable DetailsViewModel. Its
 * static factories inflate or bind that layout through the data binding library. A caller gets an
 * instance from inflate or bind, then passes a model to setViewModel, which a concrete subclass
 * implements to schedule a rebind. getViewModel only reads back the protected field that the
 * subclass fills.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.DetailsViewModel;

public abstract class EpgItemBinding extends ViewDataBinding {
  @Bindable
  protected DetailsViewModel mViewModel;

  @NonNull
  public final TextView detailsLayout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final View progressBar;

  @NonNull
  public final RelativeLayout thumbnail;

  @NonNull
  public final ProgressBar titleText;

  /**
   * Binding of the included child layout, kept so the parent can push its model into it and run
   * its bindings.
   */
  @NonNull
  public final DetailedPageItemBinding topDetails;

  @NonNull
  public final ImageView divider;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * in the view arguments after it has found them in the inflated tree.
   */
  protected EpgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView detailsLayout, LinearLayout contentLayout, View progressBar,
      RelativeLayout thumbnail, ProgressBar titleText, DetailedPageItemBinding topDetails,
      ImageView divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.detailsLayout = detailsLayout;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.thumbnail = thumbnail;
    this.titleText = titleText;
    this.topDetails = topDetails;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable DetailsViewModel viewModel);

  @Nullable
  public DetailsViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static EpgItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to the default component from DataBindingUtil, which may be null when none has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent, @Nullable Object component) {
    // The cast holds because inflateInternal builds the binding class registered for
    // R.layout.epg_item; attachToParent true adds the root to parent at once.
    return (EpgItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.epg_item, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static EpgItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attach false leaves the root detached and without layout params from a
    // parent.
    return (EpgItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.epg_item, null, false, component);
  }

  public static EpgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EpgItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should be the root of an inflated epg_item layout so that the binding found matches the
    // cast.
    return (EpgItemBinding)bind(component, view, R.layout.epg_item);
  }
}
