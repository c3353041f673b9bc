/*
 * Abstract data-binding base for the view_model_base layout. It holds the container, title and
 * icon views along with a bindable ButtonViewModel, which subclasses store through their own
 * setViewModel and expose through getViewModel. Its static factories inflate or bind that layout
 * through the library, using the default component unless one is given. In each case the concrete
 * subclass's constructor fills the view fields.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.ButtonViewModel;

public abstract class ViewModelBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView icon;

  @Bindable
  protected ButtonViewModel viewModel;

  protected ViewModelBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView title, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.title = title;
    this.icon = icon;
  }

  /**
   * TextStripBinding's implementation registers the model in observable slot 0, stores it in
   * viewModel and schedules a rebind.
   */
  public abstract void setViewModel(@Nullable ButtonViewModel viewModel);

  @Nullable
  public ButtonViewModel getViewModel() {
    // Returns null until a model is set.
    return viewModel;
  }

  @NonNull
  public static ViewModelBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewModelBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewModelBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates view_model_base. When attachToRoot is true and a parent is given, the root is added
    // to that parent.
    return ViewDataBinding.<ViewModelBaseBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.view_model_base, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewModelBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the root stays unattached.
    return ViewDataBinding.<ViewModelBaseBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.view_model_base, null, false, component);
  }

  public static ViewModelBaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewModelBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of a view_model_base inflation.
    return (ViewModelBaseBinding) ViewDataBinding.bind(component, view, com.obratia.core_ui.R.layout.view_model_base);
  }
}
