/*
 * Holds references to the views of the activity_terms_and_conditions layout and a bindable
 * FlagViewModel, and offers static inflate and bind factories for that layout. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated forms. Those
 * forms call ViewDataBinding.inflateInternal or bind with the layout id, and setViewModel is left
 * to a subclass.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.FlagViewModel;

/**
 * Abstract so a subclass implements setViewModel and the binding itself.
 */
public abstract class WebPanelBinding extends ViewDataBinding {
  @Nullable
  public final WebView webView;

  @NonNull
  public final TextView captionText;

  @Nullable
  public final View overlayView;

  @NonNull
  public final WebView secondaryWebView;

  @NonNull
  public final View dividerView;

  @Nullable
  public final RelativeLayout bannerLayout;

  @Nullable
  public final LinearLayout buttonPanel;

  @Nullable
  public final LinearLayout contentPanel;

  @Nullable
  public final LinearLayout footerPanel;

  @Nullable
  public final LinearLayout leftPanel;

  @Nullable
  public final ImageView logoImage;

  @Nullable
  public final LinearLayout rightPanel;

  @Nullable
  public final TextView statusText;

  @Nullable
  public final RelativeLayout toolbarLayout;

  /**
   * Returned by getViewModel and written by the subclass's setViewModel; null until a model is
   * set.
   */
  @Bindable
  protected FlagViewModel viewModel;

  protected WebPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WebView webView, LinearLayout leftPanel, LinearLayout rightPanel, View dividerView,
      ImageView logoImage, TextView captionText, View overlayView, LinearLayout contentPanel,
      TextView statusText, WebView secondaryWebView, LinearLayout footerPanel,
      RelativeLayout toolbarLayout, LinearLayout buttonPanel, RelativeLayout bannerLayout) {
    // The local field count sizes the observable slots the subclass may register.
    super(_bindingComponent, _root, _localFieldCount);
    this.webView = webView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.dividerView = dividerView;
    this.logoImage = logoImage;
    this.captionText = captionText;
    this.overlayView = overlayView;
    this.contentPanel = contentPanel;
    this.statusText = statusText;
    this.secondaryWebView = secondaryWebView;
    this.footerPanel = footerPanel;
    this.toolbarLayout = toolbarLayout;
    this.buttonPanel = buttonPanel;
    this.bannerLayout = bannerLayout;
  }

  /**
   * Implementations store the model, observe it and schedule a rebind; null is accepted per the
   * annotation.
   */
  public abstract void setViewModel(@Nullable FlagViewModel viewModel);

  @Nullable
  public FlagViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static WebPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WebPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the inflated view to root; false only borrows root's layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The deprecated form does the work for both non-deprecated inflate overloads that take a
    // parent.
    return ViewDataBinding.<WebPanelBinding>inflateInternal(inflater, R.layout.activity_terms_and_conditions, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static WebPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Equivalent to the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<WebPanelBinding>inflateInternal(inflater, R.layout.activity_terms_and_conditions, null, false, bindingComponent);
  }

  public static WebPanelBinding bind(@NonNull View view) {
    // Expects a view inflated from activity_terms_and_conditions.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebPanelBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Narrows the base bind result to this binding type.
    return (WebPanelBinding)bind(bindingComponent, view, R.layout.activity_terms_and_conditions);
  }
}
