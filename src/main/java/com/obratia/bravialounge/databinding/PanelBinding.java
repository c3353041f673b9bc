/*
 * Declares the binding type for the details_update_button_layout layout: it holds a final
 * reference to each view the layout exposes, two bindable view-model slots, and static factories
 * that inflate or bind that layout. Every factory ends in the data binding library's
 * inflateInternal or bind with R.layout.details_update_button_layout, so the object returned is
 * whatever binding the library maps to that layout, cast to this type. The constructor stores the
 * views it is given. Setting the two view models is left to the abstract setters that subclasses
 * implement, while the getters read the protected fields directly.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

/**
 * Abstract, so callers get an instance through the static factories below rather than by
 * constructing it.
 */
public abstract class PanelBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final ConstraintLayout constraintBottom;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final RelativeLayout relativeFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final RelativeLayout relativeSecond;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final ConstraintLayout constraintThird;

  @NonNull
  public final ConstraintLayout constraintFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final View viewFirst;

  @NonNull
  public final View viewSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final LinearLayout linearFifth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final TextView textEleventh;

  @NonNull
  public final RelativeLayout relativeThird;

  @NonNull
  public final TextView textTwelfth;

  @NonNull
  public final RelativeLayout relativeFourth;

  @NonNull
  public final TextView textThirteenth;

  @NonNull
  public final TextView textFourteenth;

  @NonNull
  public final LinearLayout linearSixth;

  @NonNull
  public final ConstraintLayout constraintFifth;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final TextView textFifteenth;

  @NonNull
  public final TextView textSixteenth;

  @NonNull
  public final LinearLayout linearSeventh;

  @NonNull
  public final LinearLayout linearEighth;

  @NonNull
  public final ImageView imageEighth;

  @NonNull
  public final TextView textSeventeenth;

  @NonNull
  public final LinearLayout linearNinth;

  @NonNull
  public final LinearLayout linearTenth;

  @NonNull
  public final ImageView imageNinth;

  @NonNull
  public final TextView textEighteenth;

  @NonNull
  public final View viewThird;

  @NonNull
  public final ConstraintLayout constraintSixth;

  @NonNull
  public final ImageView imageTenth;

  /**
   * Read by getPanelViewModel; nothing in this class assigns it, so its value depends on the
   * subclass's implementation of setPanelViewModel.
   */
  @Bindable
  protected TitleDetailsViewModel panelViewModel;

  /**
   * Read by getListViewModel and, like panelViewModel, assigned only outside this class.
   */
  @Bindable
  protected DetailsViewModel3 listViewModel;

  protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ConstraintLayout constraintTop, ConstraintLayout constraintBottom,
      LinearLayout linearFirst, ImageView imageIcon, TextView textTitle, TextView textSubtitle,
      LinearLayout linearSecond, TextView textThird, TextView textFourth,
      RelativeLayout relativeFirst, ImageView imageSecond, TextView textFifth, ImageView imageThird,
      RelativeLayout relativeSecond, ImageView imageFourth, TextView textSixth,
      ConstraintLayout constraintThird, ConstraintLayout constraintFourth, ImageView imageFifth,
      View viewFirst, View viewSecond, TextView textSeventh, TextView textEighth,
      LinearLayout linearThird, ImageView imageSixth, TextView textNinth, LinearLayout linearFourth,
      LinearLayout linearFifth, TextView textTenth, TextView textEleventh,
      RelativeLayout relativeThird, TextView textTwelfth, RelativeLayout relativeFourth,
      TextView textThirteenth, TextView textFourteenth, LinearLayout linearSixth,
      ConstraintLayout constraintFifth, ImageView imageSeventh, TextView textFifteenth,
      TextView textSixteenth, LinearLayout linearSeventh, LinearLayout linearEighth,
      ImageView imageEighth, TextView textSeventeenth, LinearLayout linearNinth,
      LinearLayout linearTenth, ImageView imageNinth, TextView textEighteenth, View viewThird,
      ConstraintLayout constraintSixth, ImageView imageTenth) {
    // Must run before the field assignments; ViewDataBinding keeps the component and root and uses
    // _localFieldCount as the number of observable slots the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.constraintTop = constraintTop;
    this.constraintBottom = constraintBottom;
    this.linearFirst = linearFirst;
    this.imageIcon = imageIcon;
    this.textTitle = textTitle;
    this.textSubtitle = textSubtitle;
    this.linearSecond = linearSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.relativeFirst = relativeFirst;
    this.imageSecond = imageSecond;
    this.textFifth = textFifth;
    this.imageThird = imageThird;
    this.relativeSecond = relativeSecond;
    this.imageFourth = imageFourth;
    this.textSixth = textSixth;
    this.constraintThird = constraintThird;
    this.constraintFourth = constraintFourth;
    this.imageFifth = imageFifth;
    this.viewFirst = viewFirst;
    this.viewSecond = viewSecond;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.linearThird = linearThird;
    this.imageSixth = imageSixth;
    this.textNinth = textNinth;
    this.linearFourth = linearFourth;
    this.linearFifth = linearFifth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.relativeThird = relativeThird;
    this.textTwelfth = textTwelfth;
    this.relativeFourth = relativeFourth;
    this.textThirteenth = textThirteenth;
    this.textFourteenth = textFourteenth;
    this.linearSixth = linearSixth;
    this.constraintFifth = constraintFifth;
    this.imageSeventh = imageSeventh;
    this.textFifteenth = textFifteenth;
    this.textSixteenth = textSixteenth;
    this.linearSeventh = linearSeventh;
    this.linearEighth = linearEighth;
    this.imageEighth = imageEighth;
    this.textSeventeenth = textSeventeenth;
    this.linearNinth = linearNinth;
    this.linearTenth = linearTenth;
    this.imageNinth = imageNinth;
    this.textEighteenth = textEighteenth;
    this.viewThird = viewThird;
    this.constraintSixth = constraintSixth;
    this.imageTenth = imageTenth;
  }

  public abstract void setPanelViewModel(@Nullable TitleDetailsViewModel panelViewModel);

  @Nullable
  public TitleDetailsViewModel getPanelViewModel() {
    // Returns the field as stored, or null if no view model has been set.
    return panelViewModel;
  }

  public abstract void setListViewModel(@Nullable DetailsViewModel3 listViewModel);

  @Nullable
  public DetailsViewModel3 getListViewModel() {
    return listViewModel;
  }

  @Deprecated
  @NonNull
  public static PanelBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated views are added to root; with it false, root only
    // supplies layout params for the inflated root view, as LayoutInflater does.
    return ViewDataBinding.<PanelBinding>inflateInternal(inflater, R.layout.details_update_button_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PanelBinding inflateViewDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the layout's root view gets no layout
    // params from a parent.
    return ViewDataBinding.<PanelBinding>inflateInternal(inflater, R.layout.details_update_button_layout, null, false, component);
  }

  @NonNull
  public static PanelBinding inflateView(@NonNull LayoutInflater inflater) {
    // Non-deprecated form that passes DataBindingUtil's default component, which is null unless
    // one was set through setDefaultComponent.
    return inflateViewDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PanelBinding inflateViewWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as inflateViewWithComponent but with the default component, so callers need not hold a
    // component themselves.
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PanelBinding bindViewWithComponent(@NonNull View root,
      @Nullable Object component) {
    // Binds views that already exist instead of inflating; root should be the root of a view built
    // from details_update_button_layout, and a binding of another type makes the cast throw
    // ClassCastException.
    return (PanelBinding)bind(component, root, R.layout.details_update_button_layout);
  }

  public static PanelBinding bindView(@NonNull View root) {
    // Same as bindViewWithComponent with the default component.
    return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
  }
}
