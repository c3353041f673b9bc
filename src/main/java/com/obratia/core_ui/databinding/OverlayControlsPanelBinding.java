/*
 * Declares the base view holder for the overlay controls panel: fourteen views, among them header
 * and text frames, two buttons, status and subtitle texts, a divider and left and right overlay
 * areas, plus the StatusViewModel they bind to. A subclass passes the views to the constructor and
 * implements setViewModel, and getViewModel returns the stored model.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the views that OverlayControlsBindingImpl binds as public final fields, in the order its
 * constructor passes them; a subclass supplies them.
 */
public abstract class OverlayControlsPanelBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout headerFrame;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  @NonNull
  public final android.widget.FrameLayout styledTextFrame;

  @NonNull
  public final android.widget.TextView styledTextView;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout bodyLayout;

  @NonNull
  public final android.widget.TextView primaryTextView;

  @NonNull
  public final android.widget.LinearLayout leftOverlayLayout;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton primaryButton;

  @NonNull
  public final android.widget.TextView statusText;

  @NonNull
  public final android.widget.RelativeLayout toolbarLayout;

  @NonNull
  public final android.view.View divider;

  @NonNull
  public final androidx.appcompat.widget.AppCompatButton secondaryButton;

  @NonNull
  public final android.widget.LinearLayout rightOverlayLayout;

  @NonNull
  public final android.widget.TextView subtitleText;

  @Bindable
  protected com.obratia.core_ui.viewmodels.StatusViewModel mViewModel;

  /**
   * Many parameters share a type: two FrameLayouts, two ConstraintLayouts, two LinearLayouts, two
   * AppCompatButtons and four TextViews. A swapped pair therefore still compiles but binds the
   * wrong view, so the subclass must pass the views in exactly this order.
   */
  protected OverlayControlsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.FrameLayout headerFrame,
      androidx.constraintlayout.widget.ConstraintLayout rootLayout,
      android.widget.FrameLayout styledTextFrame,
      android.widget.TextView styledTextView,
      androidx.constraintlayout.widget.ConstraintLayout bodyLayout,
      android.widget.TextView primaryTextView,
      android.widget.LinearLayout leftOverlayLayout,
      androidx.appcompat.widget.AppCompatButton primaryButton,
      android.widget.TextView statusText,
      android.widget.RelativeLayout toolbarLayout,
      android.view.View divider,
      androidx.appcompat.widget.AppCompatButton secondaryButton,
      android.widget.LinearLayout rightOverlayLayout,
      android.widget.TextView subtitleText) {
    // _localFieldCount sizes the base class's array of observer slots, so it must cover every slot
    // index that the subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.headerFrame = headerFrame;
    this.rootLayout = rootLayout;
    this.styledTextFrame = styledTextFrame;
    this.styledTextView = styledTextView;
    this.bodyLayout = bodyLayout;
    this.primaryTextView = primaryTextView;
    this.leftOverlayLayout = leftOverlayLayout;
    this.primaryButton = primaryButton;
    this.statusText = statusText;
    this.toolbarLayout = toolbarLayout;
    this.divider = divider;
    this.secondaryButton = secondaryButton;
    this.rightOverlayLayout = rightOverlayLayout;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable com.obratia.core_ui.viewmodels.StatusViewModel viewModel);

  @Nullable
  public com.obratia.core_ui.viewmodels.StatusViewModel getViewModel() {
    return mViewModel;
  }
}
