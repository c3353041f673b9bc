/*
 * Declares typed references to the views of the activity_setup layout and the static methods that
 * inflate or bind it. A subclass passes every mapped view to the protected constructor, which
 * stores each in a final public field. The SetupActivityViewModel sits in mViewModel, which
 * getViewModel returns and the abstract setViewModel leaves to subclasses. Each inflate or bind
 * overload without a component argument fetches DataBindingUtil.getDefaultComponent() and forwards
 * to the deprecated overload that takes one, which calls into ViewDataBinding with
 * R.layout.activity_setup.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SetupActivityViewModel;

/**
 * The constructor is protected, so instances come from the static inflate and bind methods, which
 * return a concrete subclass.
 */
public abstract class ActivitySetupBinding extends ViewDataBinding {
  @NonNull
  public final Button manualSelectButton;

  @NonNull
  public final RelativeLayout setupCreateAccount;

  @NonNull
  public final TextView setupCreateAccountText;

  @NonNull
  public final ConstraintLayout setupCtaLayout;

  @NonNull
  public final TextView setupDescription;

  @NonNull
  public final LinearLayout setupDescriptionLayout;

  @NonNull
  public final View setupGradientView;

  @NonNull
  public final Guideline setupHorizontalGuideline35;

  @NonNull
  public final Guideline setupHorizontalGuideline70;

  @NonNull
  public final Guideline setupHorizontalGuideline84;

  @NonNull
  public final ConstraintLayout setupInfoLayout;

  @NonNull
  public final View setupLegalFooter;

  @NonNull
  public final TextView setupLegalFooterText;

  @NonNull
  public final ImageView setupLogoImg;

  @NonNull
  public final ImageView setupLogoText;

  @NonNull
  public final TextView setupMoreInfo;

  @NonNull
  public final ConstraintLayout setupPopup;

  @NonNull
  public final TextView setupPopupDismiss;

  @NonNull
  public final TextView setupPopupText;

  @NonNull
  public final ImageView setupPromoImage;

  @NonNull
  public final ImageView setupPromoImageCover;

  @NonNull
  public final ImageView setupPromoImageGradient;

  @NonNull
  public final RelativeLayout setupSignIn;

  @NonNull
  public final TextView setupSignInText;

  @NonNull
  public final ImageView setupXperiaImage;

  @Bindable
  protected SetupActivityViewModel mViewModel;

  /**
   * Views arrive positionally, so a subclass must pass them in exactly this parameter order.
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks.
   */
  protected ActivitySetupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button manualSelectButton, RelativeLayout setupCreateAccount,
      TextView setupCreateAccountText, ConstraintLayout setupCtaLayout, TextView setupDescription,
      LinearLayout setupDescriptionLayout, View setupGradientView,
      Guideline setupHorizontalGuideline35, Guideline setupHorizontalGuideline70,
      Guideline setupHorizontalGuideline84, ConstraintLayout setupInfoLayout, View setupLegalFooter,
      TextView setupLegalFooterText, ImageView setupLogoImg, ImageView setupLogoText,
      TextView setupMoreInfo, ConstraintLayout setupPopup, TextView setupPopupDismiss,
      TextView setupPopupText, ImageView setupPromoImage, ImageView setupPromoImageCover,
      ImageView setupPromoImageGradient, RelativeLayout setupSignIn, TextView setupSignInText,
      ImageView setupXperiaImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.manualSelectButton = manualSelectButton;
    this.setupCreateAccount = setupCreateAccount;
    this.setupCreateAccountText = setupCreateAccountText;
    this.setupCtaLayout = setupCtaLayout;
    this.setupDescription = setupDescription;
    this.setupDescriptionLayout = setupDescriptionLayout;
    this.setupGradientView = setupGradientView;
    this.setupHorizontalGuideline35 = setupHorizontalGuideline35;
    this.setupHorizontalGuideline70 = setupHorizontalGuideline70;
    this.setupHorizontalGuideline84 = setupHorizontalGuideline84;
    this.setupInfoLayout = setupInfoLayout;
    this.setupLegalFooter = setupLegalFooter;
    this.setupLegalFooterText = setupLegalFooterText;
    this.setupLogoImg = setupLogoImg;
    this.setupLogoText = setupLogoText;
    this.setupMoreInfo = setupMoreInfo;
    this.setupPopup = setupPopup;
    this.setupPopupDismiss = setupPopupDismiss;
    this.setupPopupText = setupPopupText;
    this.setupPromoImage = setupPromoImage;
    this.setupPromoImageCover = setupPromoImageCover;
    this.setupPromoImageGradient = setupPromoImageGradient;
    this.setupSignIn = setupSignIn;
    this.setupSignInText = setupSignInText;
    this.setupXperiaImage = setupXperiaImage;
  }

  /**
   * Subclasses decide how the view model is stored and which views it refreshes.
   */
  public abstract void setViewModel(@Nullable SetupActivityViewModel viewModel);

  /**
   * Returns null until a view model has been stored in mViewModel.
   */
  @Nullable
  public SetupActivityViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true, the inflated view is added to root. With false, root only supplies
   * layout parameters, and null gives none.
   */
  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_setup and returns the binding typed as ActivitySetupBinding.
    return ViewDataBinding.<ActivitySetupBinding>inflateInternal(inflater, R.layout.activity_setup, root, attachToRoot, component);
  }

  /**
   * Passes no parent and does not attach, so the caller must add the returned root view to a
   * hierarchy itself.
   */
  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySetupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySetupBinding>inflateInternal(inflater, R.layout.activity_setup, null, false, component);
  }

  /**
   * The view must already be inflated from activity_setup, for example by a plain LayoutInflater
   * or setContentView.
   */
  public static ActivitySetupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySetupBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds the existing view against R.layout.activity_setup and casts the result to this type.
    return (ActivitySetupBinding)bind(component, view, R.layout.activity_setup);
  }
}
