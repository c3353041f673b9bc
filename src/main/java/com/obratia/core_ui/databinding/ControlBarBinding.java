/*
 * Exposes the views of the control_bar layout as typed final fields, plus one nullable
 * DownloadViewModel variable, to code that inflates or binds that layout. Every static inflate and
 * bind factory ends in ViewDataBinding's inflateInternal or bind with R.layout.control_bar, so the
 * object returned is whichever concrete subclass handles that layout. Setting the model goes
 * through the abstract setViewModel. getViewModel only reads the protected mViewModel field, which
 * stays null until something assigns it.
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
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DownloadViewModel;

public abstract class ControlBarBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout firstContainer;

  @NonNull
  public final ConstraintLayout secondContainer;

  @NonNull
  public final ConstraintLayout thirdContainer;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ConstraintLayout fourthContainer;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ConstraintLayout fifthContainer;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final ConstraintLayout sixthContainer;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout seventhContainer;

  @NonNull
  public final ImageView fifthIcon;

  @Bindable
  protected DownloadViewModel mViewModel;

  /**
   * Receives the views already found in the inflated layout. The thirteen view parameters are
   * positional, so passing them in a different order would leave fields holding the wrong views.
   */
  protected ControlBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout firstContainer, ConstraintLayout secondContainer,
      ConstraintLayout thirdContainer, ImageView firstIcon, ConstraintLayout fourthContainer,
      ImageView secondIcon, ConstraintLayout fifthContainer, ImageView thirdIcon,
      ConstraintLayout sixthContainer, ImageView fourthIcon, TextView titleText,
      ConstraintLayout seventhContainer, ImageView fifthIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.thirdContainer = thirdContainer;
    this.firstIcon = firstIcon;
    this.fourthContainer = fourthContainer;
    this.secondIcon = secondIcon;
    this.fifthContainer = fifthContainer;
    this.thirdIcon = thirdIcon;
    this.sixthContainer = sixthContainer;
    this.fourthIcon = fourthIcon;
    this.titleText = titleText;
    this.seventhContainer = seventhContainer;
    this.fifthIcon = fifthIcon;
  }

  /**
   * Implemented by the concrete binding for the layout. The annotation allows a null model.
   */
  public abstract void setViewModel(@Nullable DownloadViewModel viewModel);

  @Nullable
  public DownloadViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls through to the component overload with DataBindingUtil's default component, which then
    // inflates with no parent and without attaching.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Same delegation with the default component, keeping the caller's parent and attach choice
    // unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed to control_bar, and the cast narrows the generic result to this
    // binding type.
    return ((ControlBarBinding)androidx.databinding.ViewDataBinding.<ControlBarBinding>inflateInternal(inflater, R.layout.control_bar, root, attachToRoot, component));
  }

  @NonNull
  @Deprecated
  public static ControlBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the caller must add getRoot() to a
    // view hierarchy itself.
    return ((ControlBarBinding)androidx.databinding.ViewDataBinding.<ControlBarBinding>inflateInternal(inflater, R.layout.control_bar, null, false, component));
  }

  public static ControlBarBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ControlBarBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from control_bar. The cast assumes the view really
    // came from that layout.
    return (ControlBarBinding)bind(component, view, R.layout.control_bar);
  }
}
