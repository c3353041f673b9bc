/*
 * Abstract binding for the options_panel layout. It exposes its constraint layouts, guidelines,
 * subtitle and title views, a frame container and five option buttons as final fields. It also
 * holds an observable ViewingOptionsViewModel whose setter a subclass implements. The constructor
 * only assigns the views it is given, and the static inflate and bind overloads go to the
 * framework helpers with the options_panel layout id.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.media3.ui.SubtitleView;

import com.obratia.core_ui.view_options.ViewingOptionsViewModel;
import com.obratia.core_ui.views.OptionButtonView;

public abstract class OptionsPanelBinding extends ViewDataBinding {
  /**
   * Each view field is final and marked non-null, so a subclass must find every one of these views
   * in the inflated layout.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final SubtitleView subtitleView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final OptionButtonView optionButtonA;

  @NonNull
  public final OptionButtonView optionButtonB;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The four guidelines are exposed only for layout positioning. Nothing in this class reads them.
   */
  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final OptionButtonView optionButtonC;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ConstraintLayout panelLayout;

  @NonNull
  public final ConstraintLayout secondaryLayout;

  @NonNull
  public final OptionButtonView optionButtonD;

  @NonNull
  public final ConstraintLayout tertiaryLayout;

  @NonNull
  public final OptionButtonView optionButtonE;

  @Bindable
  protected ViewingOptionsViewModel options;

  /**
   * Views arrive by position, so a subclass must pass them in exactly this parameter order.
   * Swapping two views of the same type would compile but bind the wrong view.
   */
  protected OptionsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, SubtitleView subtitleView, TextView titleText,
      OptionButtonView optionButtonA, OptionButtonView optionButtonB, ConstraintLayout contentLayout,
      Guideline guidelineStart, Guideline guidelineEnd, Guideline guidelineTop,
      Guideline guidelineBottom, OptionButtonView optionButtonC, FrameLayout frameContainer,
      ConstraintLayout panelLayout, ConstraintLayout secondaryLayout,
      OptionButtonView optionButtonD, ConstraintLayout tertiaryLayout,
      OptionButtonView optionButtonE) {
    // The superclass receives the root view and the number of observable slots before any field is
    // set.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.subtitleView = subtitleView;
    this.titleText = titleText;
    this.optionButtonA = optionButtonA;
    this.optionButtonB = optionButtonB;
    this.contentLayout = contentLayout;
    this.guidelineStart = guidelineStart;
    this.guidelineEnd = guidelineEnd;
    this.guidelineTop = guidelineTop;
    this.guidelineBottom = guidelineBottom;
    this.optionButtonC = optionButtonC;
    this.frameContainer = frameContainer;
    this.panelLayout = panelLayout;
    this.secondaryLayout = secondaryLayout;
    this.optionButtonD = optionButtonD;
    this.tertiaryLayout = tertiaryLayout;
    this.optionButtonE = optionButtonE;
  }

  /**
   * How the model reaches the option buttons or the title is left to the implementing subclass.
   */
  public abstract void setOptions(@Nullable ViewingOptionsViewModel options);

  @Nullable
  public ViewingOptionsViewModel getOptions() {
    return options;
  }

  @NonNull
  public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object comp) {
    // With attachToRoot true, the inflated tree is added to root; otherwise root is used only for
    // its layout parameters.
    return ViewDataBinding.<OptionsPanelBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.options_panel, root, attachToRoot, comp);
  }

  @NonNull
  @Deprecated
  public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object comp) {
    return ViewDataBinding.<OptionsPanelBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.options_panel, null, false, comp);
  }

  public static OptionsPanelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OptionsPanelBinding bind(@NonNull View view, @Nullable Object comp) {
    // The cast succeeds only for a view tree inflated from options_panel.
    return (OptionsPanelBinding)bind(comp, view, com.obratia.core_ui.R.layout.options_panel);
  }
}
