/*
 * Abstract binding for the icon_text layout. It exposes an image view and a text view, and holds
 * an observable BadgeViewModel that a subclass binds to them. The static inflate and bind
 * overloads either supply the default binding component or go straight to the framework helpers
 * with the icon_text layout id.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.BadgeViewModel;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView labelText;

  @Bindable
  protected BadgeViewModel viewModel;

  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView labelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.labelText = labelText;
  }

  /**
   * Implementations store the model and decide how, and whether, it is observed and applied to the
   * views.
   */
  public abstract void setViewModel(@Nullable BadgeViewModel viewModel);

  @Nullable
  public BadgeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and a null parent, so the root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object comp) {
    return ViewDataBinding.<IconTextBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.icon_text, root, attachToRoot, comp);
  }

  @NonNull
  @Deprecated
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object comp) {
    return ViewDataBinding.<IconTextBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.icon_text, null, false, comp);
  }

  public static IconTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static IconTextBinding bind(@NonNull View view, @Nullable Object comp) {
    // Fails with a cast error if the view was inflated from a different layout than icon_text.
    return (IconTextBinding)bind(comp, view, com.obratia.core_ui.R.layout.icon_text);
  }
}
