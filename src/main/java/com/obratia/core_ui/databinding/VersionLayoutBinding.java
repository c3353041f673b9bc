/*
 * Abstract binding for the version_layout layout. It exposes a button, a logo image, four
 * guidelines around the logo, and title and sub-text views. It holds an observable
 * TextFieldsViewModel that a subclass sets. Every static inflate or bind overload ends in the
 * framework helpers with the version_layout id.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.TextFieldsViewModel;

public abstract class VersionLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ImageView logoImage;

  /**
   * The four guidelines only bound the logo position. They are exposed, but nothing in this class
   * uses them.
   */
  @NonNull
  public final Guideline logoBottomGuide;

  @NonNull
  public final Guideline logoEndGuide;

  @NonNull
  public final Guideline logoStartGuide;

  @NonNull
  public final Guideline logoTopGuide;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subText;

  @Bindable
  protected TextFieldsViewModel viewModel;

  /**
   * Views are matched by position, so a subclass must pass them in this order. The four guidelines
   * share a type, so a mix-up among them would compile silently.
   */
  protected VersionLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatButton button, ImageView logoImage, Guideline logoBottomGuide,
      Guideline logoEndGuide, Guideline logoStartGuide, Guideline logoTopGuide,
      TextView titleText, TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.logoImage = logoImage;
    this.logoBottomGuide = logoBottomGuide;
    this.logoEndGuide = logoEndGuide;
    this.logoStartGuide = logoStartGuide;
    this.logoTopGuide = logoTopGuide;
    this.titleText = titleText;
    this.subText = subText;
  }

  /**
   * Whether a new model updates the title, sub-text or button is up to the implementing subclass.
   */
  public abstract void setViewModel(@Nullable TextFieldsViewModel viewModel);

  @Nullable
  public TextFieldsViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static VersionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static VersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static VersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object comp) {
    return ViewDataBinding.<VersionLayoutBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.version_layout, root, attachToRoot, comp);
  }

  @NonNull
  @Deprecated
  public static VersionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object comp) {
    return ViewDataBinding.<VersionLayoutBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.version_layout, null, false, comp);
  }

  public static VersionLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VersionLayoutBinding bind(@NonNull View view, @Nullable Object comp) {
    // The cast depends on the view coming from version_layout.
    return (VersionLayoutBinding)bind(comp, view, com.obratia.core_ui.R.layout.version_layout);
  }
}
