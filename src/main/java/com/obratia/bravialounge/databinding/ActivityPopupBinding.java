/*
 * Declares the popup screen's binding: twenty-two views held as public final fields, plus a
 * PopupActivityViewModel in mViewModel. The views form two sets, the legacyPopup ones and the
 * popup ones, along with a background, the bypassLayout view, a description scroll and a loading
 * spinner. A subclass passes every view to the constructor, which stores each one once after
 * handing the root and observer slot count to ViewDataBinding. setViewModel is left abstract, so
 * getViewModel returns only what a subclass has stored in mViewModel, and null before that.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that ActivityPopupBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class ActivityPopupBinding extends ViewDataBinding {
  @NonNull
  public final android.view.View bypassLayout;

  /**
   * A NestedScrollView, so content placed in it scrolls when it is taller than the view.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView descriptionScroll;

  /**
   * The legacyPopup buttons are plain TextViews, while the popup set uses CardViews for the same
   * roles.
   */
  @NonNull
  public final android.widget.TextView legacyPopupButtonNegative;

  @NonNull
  public final android.widget.TextView legacyPopupButtonPositive;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout legacyPopupContainer;

  @NonNull
  public final android.widget.TextView legacyPopupDescription;

  @NonNull
  public final android.widget.TextView legacyPopupTitle;

  @NonNull
  public final android.widget.RelativeLayout legacyPopupUi;

  @NonNull
  public final android.widget.ProgressBar loadingSpinner;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout popupBackground;

  /**
   * A CardView here, not a TextView as in the legacyPopup set, so any label sits inside it as a
   * separate view.
   */
  @NonNull
  public final androidx.cardview.widget.CardView popupButtonNegative;

  @NonNull
  public final androidx.cardview.widget.CardView popupButtonPositive;

  /**
   * An ImageView rather than a CheckBox, so it carries no checked state of its own; any state has
   * to be shown by changing its image.
   */
  @NonNull
  public final android.widget.ImageView popupCheckBox;

  @NonNull
  public final android.widget.RelativeLayout popupCheckBoxLayout;

  @NonNull
  public final android.widget.TextView popupCheckBoxText;

  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout popupContainer;

  @NonNull
  public final android.widget.RelativeLayout popupCtaBox;

  @NonNull
  public final android.widget.TextView popupDescription;

  @NonNull
  public final android.widget.TextView popupFooter;

  @NonNull
  public final android.widget.TextView popupTitle;

  @NonNull
  public final android.widget.RelativeLayout popupTitleBox;

  @NonNull
  public final android.widget.ImageView popupTitleImage;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.PopupActivityViewModel mViewModel;

  protected ActivityPopupBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View bypassLayout, androidx.core.widget.NestedScrollView descriptionScroll, android.widget.TextView legacyPopupButtonNegative, android.widget.TextView legacyPopupButtonPositive, androidx.constraintlayout.widget.ConstraintLayout legacyPopupContainer, android.widget.TextView legacyPopupDescription, android.widget.TextView legacyPopupTitle, android.widget.RelativeLayout legacyPopupUi, android.widget.ProgressBar loadingSpinner, androidx.constraintlayout.widget.ConstraintLayout popupBackground, androidx.cardview.widget.CardView popupButtonNegative, androidx.cardview.widget.CardView popupButtonPositive, android.widget.ImageView popupCheckBox, android.widget.RelativeLayout popupCheckBoxLayout, android.widget.TextView popupCheckBoxText, androidx.constraintlayout.widget.ConstraintLayout popupContainer, android.widget.RelativeLayout popupCtaBox, android.widget.TextView popupDescription, android.widget.TextView popupFooter, android.widget.TextView popupTitle, android.widget.RelativeLayout popupTitleBox, android.widget.ImageView popupTitleImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bypassLayout = bypassLayout;
    this.descriptionScroll = descriptionScroll;
    this.legacyPopupButtonNegative = legacyPopupButtonNegative;
    this.legacyPopupButtonPositive = legacyPopupButtonPositive;
    this.legacyPopupContainer = legacyPopupContainer;
    this.legacyPopupDescription = legacyPopupDescription;
    this.legacyPopupTitle = legacyPopupTitle;
    this.legacyPopupUi = legacyPopupUi;
    this.loadingSpinner = loadingSpinner;
    this.popupBackground = popupBackground;
    this.popupButtonNegative = popupButtonNegative;
    this.popupButtonPositive = popupButtonPositive;
    this.popupCheckBox = popupCheckBox;
    this.popupCheckBoxLayout = popupCheckBoxLayout;
    this.popupCheckBoxText = popupCheckBoxText;
    this.popupContainer = popupContainer;
    this.popupCtaBox = popupCtaBox;
    this.popupDescription = popupDescription;
    this.popupFooter = popupFooter;
    this.popupTitle = popupTitle;
    this.popupTitleBox = popupTitleBox;
    this.popupTitleImage = popupTitleImage;
  }

  /**
   * The base class only holds the field, so storing, observing and binding the model is the
   * subclass's job.
   */
  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PopupActivityViewModel viewModel);

  /**
   * Null until a subclass has stored a model.
   */
  @Nullable
  public com.obratia.bravialounge.viewmodels.PopupActivityViewModel getViewModel() {
    return mViewModel;
  }
}
