/*
 * Declares the binding for imax_theater_top_item. It exposes a RelativeLayout and a TextView as
 * final public fields, plus a bindable PageItemViewModel that a subclass supplies through
 * setViewModel. The static inflate and bind overloads delegate to ViewDataBinding, passing
 * DataBindingUtil's default component when none is given.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;

public abstract class ImaxTheaterTopItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout imaxEnterImaxExperienceButton;

  @NonNull
  public final TextView imaxEnterImaxExperienceButtonText;

  @Bindable
  protected PageItemViewModel mViewModel;

  /**
   * Stores the two views in the order the subclass passes them from its bindings array.
   */
  protected ImaxTheaterTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout imaxEnterImaxExperienceButton, TextView imaxEnterImaxExperienceButtonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imaxEnterImaxExperienceButton = imaxEnterImaxExperienceButton;
    this.imaxEnterImaxExperienceButtonText = imaxEnterImaxExperienceButtonText;
  }

  /**
   * The subclass implementation assigns mViewModel. Until it runs, getViewModel returns null.
   */
  public abstract void setViewModel(@Nullable PageItemViewModel viewModel);

  @Nullable
  public PageItemViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ImaxTheaterTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImaxTheaterTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImaxTheaterTopItemBinding>inflateInternal(inflater, R.layout.imax_theater_top_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImaxTheaterTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImaxTheaterTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and attachToRoot false, so container layout parameters are not
    // applied.
    return ViewDataBinding.<ImaxTheaterTopItemBinding>inflateInternal(inflater, R.layout.imax_theater_top_item, null, false, component);
  }

  public static ImaxTheaterTopItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImaxTheaterTopItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Requires a view inflated from imax_theater_top_item for the cast to hold.
    return (ImaxTheaterTopItemBinding)bind(component, view, R.layout.imax_theater_top_item);
  }
}
