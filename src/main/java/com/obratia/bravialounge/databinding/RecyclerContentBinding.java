/*
 * Declares the binding for the recycler_content layout. It keeps final references to that layout's
 * linear layouts, text views and one RecyclerView, plus a bindable SettingsViewModel slot that a
 * concrete subclass fills through setViewModel. Instances come only from the static inflate and
 * bind factories. Every factory passes R.layout.recycler_content to ViewDataBinding, and each uses
 * the default binding component unless one is given.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public abstract class RecyclerContentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout toolbarLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Read by getViewModel. Nothing shown here assigns it, so it stays null until a subclass's
   * setViewModel stores a model.
   */
  @Bindable
  protected SettingsViewModel viewModel;

  /**
   * Called by the generated subclass once its views are mapped. The parameters arrive in a
   * different order from the field declarations, so each one is assigned by name.
   */
  protected RecyclerContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, TextView captionText, TextView counterText,
      TextView descriptionText, TextView emptyText, LinearLayout containerLayout,
      TextView headerText, RecyclerView itemList, TextView hintText, TextView actionText,
      LinearLayout footerLayout, LinearLayout leftPanel, TextView statusText,
      LinearLayout rightPanel, LinearLayout toolbarLayout, TextView subtitleText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.captionText = captionText;
    this.containerLayout = containerLayout;
    this.counterText = counterText;
    this.descriptionText = descriptionText;
    this.emptyText = emptyText;
    this.footerLayout = footerLayout;
    this.headerText = headerText;
    this.hintText = hintText;
    this.leftPanel = leftPanel;
    this.itemList = itemList;
    this.rightPanel = rightPanel;
    this.actionText = actionText;
    this.statusText = statusText;
    this.toolbarLayout = toolbarLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Nullable
  public SettingsViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

  /**
   * Inflates a detached instance. It delegates to the component overload below, which passes a
   * null parent and attachToRoot false.
   */
  @NonNull
  public static RecyclerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With a non-null root, the layout params come from root, and attachToRoot decides whether the
   * inflated view is also added to it, as in LayoutInflater.
   */
  @NonNull
  public static RecyclerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This and the next overload are where every inflate path ends. Both hand the fixed layout id to
   * inflateInternal, so the result is always a recycler_content binding.
   */
  @Deprecated
  @NonNull
  public static RecyclerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RecyclerContentBinding>inflateInternal(inflater, R.layout.recycler_content, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static RecyclerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RecyclerContentBinding>inflateInternal(inflater, R.layout.recycler_content, null, false, component);
  }

  /**
   * Binds an already inflated view with the default component. The cast below assumes the view was
   * inflated from recycler_content.
   */
  public static RecyclerContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RecyclerContentBinding bind(@NonNull View view, @Nullable Object component) {
    return (RecyclerContentBinding)bind(component, view, R.layout.recycler_content);
  }
}
