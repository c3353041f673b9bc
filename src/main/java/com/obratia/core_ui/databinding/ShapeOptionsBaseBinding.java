/*
 * Holds the views of the shape_options layout (four option buttons, a container and a
 * RecyclerView) and one bindable ViewingOptionsViewModel variable. It also offers static factories
 * that inflate the layout or bind an existing view. Each factory without a component argument
 * forwards to its deprecated overload with the default component, which calls into
 * ViewDataBinding. A subclass implements setViewOptions and decides how the variable reaches the
 * views.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.R;
import com.obratia.core_ui.view_options.ViewingOptionsViewModel;
import com.obratia.core_ui.views.OptionButtonView;

public abstract class ShapeOptionsBaseBinding extends ViewDataBinding {
  @NonNull
  public final OptionButtonView firstButton;

  @NonNull
  public final OptionButtonView secondButton;

  @NonNull
  public final OptionButtonView thirdButton;

  @NonNull
  public final OptionButtonView fourthButton;

  @NonNull
  public final ConstraintLayout optionsContainer;

  @NonNull
  public final RecyclerView optionsList;

  // variables
  @Bindable
  protected ViewingOptionsViewModel viewOptions;

  /**
   * _localFieldCount is the number of observable slots the subclass reserves. The view arguments
   * are stored as given, in this parameter order.
   */
  protected ShapeOptionsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      OptionButtonView firstButton, OptionButtonView secondButton, OptionButtonView thirdButton,
      OptionButtonView fourthButton, ConstraintLayout optionsContainer, RecyclerView optionsList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.optionsContainer = optionsContainer;
    this.optionsList = optionsList;
  }

  /**
   * The concrete binding stores the model and schedules a rebind.
   */
  public abstract void setViewOptions(@Nullable ViewingOptionsViewModel viewOptions);

  @Nullable
  public ViewingOptionsViewModel getViewOptions() {
    // Returns whatever the last setViewOptions stored, null before any call.
    return viewOptions;
  }

  @NonNull
  public static ShapeOptionsBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShapeOptionsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Every factory uses the same layout id, R.layout.shape_options.
    return ViewDataBinding.<ShapeOptionsBaseBinding>inflateInternal(inflater, R.layout.shape_options,
        null, false, component);
  }

  @NonNull
  public static ShapeOptionsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the deprecated four-argument overload, using the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static ShapeOptionsBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ShapeOptionsBaseBinding>inflateInternal(inflater, R.layout.shape_options, root, attachToRoot, component);
  }

  public static ShapeOptionsBaseBinding bind(@NonNull View view) {
    // Uses the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static ShapeOptionsBaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated shape_options layout, since the result is cast to
    // this type.
    return (ShapeOptionsBaseBinding)ViewDataBinding.bind(component, view, R.layout.shape_options);
  }
}
