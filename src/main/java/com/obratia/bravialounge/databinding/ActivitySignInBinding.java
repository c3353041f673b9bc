package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

/**
 * Holds the views of the activity_sign_in layout that SignInActivity looks up; a subclass supplies
 * them. The layout binds no variables.
 */
public abstract class ActivitySignInBinding extends ViewDataBinding {
  @NonNull
  public final ImageView blIcon;

  @NonNull
  public final ImageView brandIcon;

  @NonNull
  public final FragmentContainerView navHostFragment;

  protected ActivitySignInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView blIcon, ImageView brandIcon, FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blIcon = blIcon;
    this.brandIcon = brandIcon;
    this.navHostFragment = navHostFragment;
  }
}
