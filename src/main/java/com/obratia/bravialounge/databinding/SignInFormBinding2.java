/*
 * Abstract base for the sign-in screen binding: it holds final references to the views of
 * R.layout.activity_getting_started and the bound SignInViewModel, and offers static factories
 * that inflate or bind that layout. The protected constructor receives each view already located
 * and stores it. setViewModel is left to subclasses, while getViewModel returns the protected
 * mViewModel field. The factories without a component argument forward to
 * DataBindingUtil.getDefaultComponent().
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.SignInViewModel;

public abstract class SignInFormBinding2 extends ViewDataBinding {

  /**
   * localFieldCount is handed to ViewDataBinding as the number of observed objects; each view
   * argument is stored in the field of the same name.
   */
  protected SignInFormBinding2(Object bindingComponent, View root, int localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout container, android.widget.TextView caption, android.widget.ImageView icon,
      android.widget.TextView primaryText, android.widget.TextView secondaryText, android.widget.RelativeLayout overlay,
      android.view.View divider, android.widget.TextView headerText, android.widget.ImageView logo, android.widget.ImageView closeIcon,
      android.widget.Button submitButton, android.widget.TextView errorText, androidx.constraintlayout.widget.ConstraintLayout formPanel,
      android.widget.TextView hintText, androidx.constraintlayout.widget.ConstraintLayout actionPanel, android.widget.TextView actionText,
      android.widget.ImageView actionIcon, android.widget.TextView statusText, androidx.constraintlayout.widget.ConstraintLayout statusPanel) {
    super(bindingComponent, root, localFieldCount);
    this.container = container;
    this.caption = caption;
    this.icon = icon;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.overlay = overlay;
    this.divider = divider;
    this.headerText = headerText;
    this.logo = logo;
    this.closeIcon = closeIcon;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.formPanel = formPanel;
    this.hintText = hintText;
    this.actionPanel = actionPanel;
    this.actionText = actionText;
    this.actionIcon = actionIcon;
    this.statusText = statusText;
    this.statusPanel = statusPanel;
  }

  @Nullable
  public SignInViewModel getViewModel() {
    // Returns null until a view model has been stored in mViewModel.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable SignInViewModel ViewModel);

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;

  @Nullable
  public final android.widget.TextView caption;

  @NonNull
  public final android.widget.ImageView icon;

  @NonNull
  public final android.widget.TextView primaryText;

  @NonNull
  public final android.widget.TextView secondaryText;

  @Nullable
  public final android.widget.RelativeLayout overlay;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final android.widget.TextView headerText;

  @NonNull
  public final android.widget.ImageView logo;

  @Nullable
  public final android.widget.ImageView closeIcon;

  @NonNull
  public final android.widget.Button submitButton;

  @Nullable
  public final android.widget.TextView errorText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout formPanel;

  @Nullable
  public final android.widget.TextView hintText;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout actionPanel;

  @Nullable
  public final android.widget.TextView actionText;

  @Nullable
  public final android.widget.ImageView actionIcon;

  @Nullable
  public final android.widget.TextView statusText;

  @Nullable
  public final androidx.constraintlayout.widget.ConstraintLayout statusPanel;

  @Bindable
  protected SignInViewModel mViewModel;

  @NonNull
  public static SignInFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot is passed through; with true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Inflates the fixed layout R.layout.activity_getting_started and returns its binding typed as
    // this class.
    return ViewDataBinding.<SignInFormBinding2>inflateInternal(inflater, R.layout.activity_getting_started, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SignInFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SignInFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and attachToRoot false, so the caller must place the returned
    // binding's root view itself.
    return ViewDataBinding.<SignInFormBinding2>inflateInternal(inflater, R.layout.activity_getting_started, null, false, bindingComponent);
  }

  public static SignInFormBinding2 bind(@NonNull View view) {
    // Wraps a view already inflated from the same layout, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SignInFormBinding2 bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Looks up the binding for view and R.layout.activity_getting_started and casts it to this
    // class.
    return (SignInFormBinding2)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_getting_started);
  }
}
