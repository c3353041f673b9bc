/*
 * Abstract binding for the options_list layout. It exposes a single RecyclerView and holds an
 * observable ViewingOptionsViewModel that a concrete subclass binds. All inflate and bind
 * overloads end in the framework helpers with the options_list layout id, using the default
 * component unless one is given.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.view_options.ViewingOptionsViewModel;

public abstract class OptionsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @Bindable
  protected ViewingOptionsViewModel options;

  protected OptionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * A concrete subclass implements this setter and controls whether setting the model triggers any
   * rebind.
   */
  public abstract void setOptions(@Nullable ViewingOptionsViewModel options);

  @Nullable
  public ViewingOptionsViewModel getOptions() {
    return options;
  }

  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object comp) {
    return ViewDataBinding.<OptionsListBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.options_list, root, attachToRoot, comp);
  }

  @NonNull
  @Deprecated
  public static OptionsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object comp) {
    return ViewDataBinding.<OptionsListBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.options_list, null, false, comp);
  }

  public static OptionsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionsListBinding bind(@NonNull View view, @Nullable Object comp) {
    // The cast relies on the view having been inflated from options_list.
    return (OptionsListBinding)bind(comp, view, com.obratia.core_ui.R.layout.options_list);
  }
}
