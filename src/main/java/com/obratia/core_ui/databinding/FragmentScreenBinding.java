/*
 * Abstract data-binding class for the fragment_screen layout. It holds final references to the
 * layout's views and one bindable StatusViewModel, and offers static factories that either inflate
 * the layout or attach to a view already inflated from it. Each inflateView and bindView overload
 * without a component argument fills in DataBindingUtil's default component and forwards to the
 * deprecated overload that takes one. Subclasses must implement setViewModel, and the getter
 * returns the protected field that they assign.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.StatusViewModel;

public abstract class FragmentScreenBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected StatusViewModel viewModel;

  /**
   * Receives views already located by the concrete subclass; _localFieldCount sizes the
   * superclass's table of observable fields that the binding may listen to.
   */
  protected FragmentScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, TextView titleText, TextView subtitleText,
      FragmentContainerView fragmentContainer, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable StatusViewModel viewModel);

  @Nullable
  public StatusViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static FragmentScreenBinding inflateView(@NonNull LayoutInflater inflater) {
    // With no parent given, the delegate inflates with a null root and attachToRoot false, so the
    // returned root is not added to any view group.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentScreenBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentScreenBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenBinding>inflateInternal(inflater, R.layout.fragment_screen, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentScreenBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentScreenBinding>inflateInternal(inflater, R.layout.fragment_screen, null, false, component);
  }

  public static FragmentScreenBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentScreenBinding bindView(@NonNull View view, @Nullable Object component) {
    // The layout id tells bind which binding class to produce for the view, and the result is cast
    // to this type.
    return (FragmentScreenBinding)bind(component, view, R.layout.fragment_screen);
  }
}
