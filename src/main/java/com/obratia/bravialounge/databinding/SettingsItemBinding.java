/*
 * Declares the binding type for the main_menu layout: one final field per view the layout exposes,
 * one bindable SideMenuViewModel slot, and static factories that inflate or bind that layout. Each
 * factory ends in the data binding library's inflateInternal or bind with R.layout.main_menu, so
 * the object returned is the binding the library maps to that layout, cast to this type. The views
 * are fixed at construction. The view model is set through the abstract setter a subclass
 * implements, and the getter reads the protected field directly.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;

/**
 * Abstract; instances come from the factories below, which resolve the concrete binding for
 * main_menu.
 */
public abstract class SettingsItemBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rowRelativeFirst;

  @NonNull
  public final ImageView imageFirst;

  @NonNull
  public final LinearLayout linearFirst;

  @NonNull
  public final RelativeLayout rowRelativeSecond;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final ImageView imageSecond;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final RelativeLayout rowRelativeThird;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final ImageView imageThird;

  @NonNull
  public final ConstraintLayout constraintFirst;

  @NonNull
  public final ImageView imageFourth;

  @NonNull
  public final ImageView imageFifth;

  @NonNull
  public final ImageView imageSixth;

  @NonNull
  public final ImageView imageSeventh;

  @NonNull
  public final ImageView imageEighth;

  @NonNull
  public final ImageView imageNinth;

  @NonNull
  public final ImageView imageTenth;

  @NonNull
  public final ImageView imageEleventh;

  @NonNull
  public final ImageView imageTwelfth;

  @NonNull
  public final RelativeLayout rowRelativeFourth;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final RelativeLayout rowRelativeFifth;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final RelativeLayout rowRelativeSixth;

  @NonNull
  public final TextView textEighth;

  @NonNull
  public final LinearLayout linearSecond;

  @NonNull
  public final ImageView imageThirteenth;

  @NonNull
  public final RelativeLayout rowRelativeSeventh;

  @NonNull
  public final TextView textNinth;

  @NonNull
  public final RelativeLayout rowRelativeEighth;

  @NonNull
  public final TextView textTenth;

  @NonNull
  public final RelativeLayout rowRelativeNinth;

  @NonNull
  public final TextView textEleventh;

  @NonNull
  public final RelativeLayout rowRelativeTenth;

  @NonNull
  public final TextView textTwelfth;

  @NonNull
  public final RelativeLayout rowRelativeEleventh;

  @NonNull
  public final LinearLayout linearThird;

  @NonNull
  public final ImageView imageFourteenth;

  @NonNull
  public final ImageView imageFifteenth;

  @NonNull
  public final TextView textThirteenth;

  @NonNull
  public final TextView textFourteenth;

  @NonNull
  public final ImageView imageSixteenth;

  @NonNull
  public final ImageView imageSeventeenth;

  @NonNull
  public final RelativeLayout rowRelativeTwelfth;

  @NonNull
  public final ConstraintLayout constraintSecond;

  @NonNull
  public final ImageView imageEighteenth;

  @NonNull
  public final ConstraintLayout constraintThird;

  @NonNull
  public final LinearLayout linearFourth;

  @NonNull
  public final ImageView imageNineteenth;

  /**
   * Returned by getSettingsViewModel; this class never assigns it, so what it holds depends on the
   * subclass's setSettingsViewModel.
   */
  @Bindable
  protected SideMenuViewModel settingsViewModel;

  protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rowRelativeFirst, ImageView imageFirst, LinearLayout linearFirst,
      RelativeLayout rowRelativeSecond, TextView textFirst, ImageView imageSecond,
      TextView textSecond, TextView textThird, TextView textFourth, RelativeLayout rowRelativeThird,
      TextView textFifth, ImageView imageThird, ConstraintLayout constraintFirst,
      ImageView imageFourth, ImageView imageFifth, ImageView imageSixth, ImageView imageSeventh,
      ImageView imageEighth, ImageView imageNinth, ImageView imageTenth, ImageView imageEleventh,
      ImageView imageTwelfth, RelativeLayout rowRelativeFourth, TextView textSixth,
      RelativeLayout rowRelativeFifth, TextView textSeventh, RelativeLayout rowRelativeSixth,
      TextView textEighth, LinearLayout linearSecond, ImageView imageThirteenth,
      RelativeLayout rowRelativeSeventh, TextView textNinth, RelativeLayout rowRelativeEighth,
      TextView textTenth, RelativeLayout rowRelativeNinth, TextView textEleventh,
      RelativeLayout rowRelativeTenth, TextView textTwelfth, RelativeLayout rowRelativeEleventh,
      LinearLayout linearThird, ImageView imageFourteenth, ImageView imageFifteenth,
      TextView textThirteenth, TextView textFourteenth, ImageView imageSixteenth,
      ImageView imageSeventeenth, RelativeLayout rowRelativeTwelfth,
      ConstraintLayout constraintSecond, ImageView imageEighteenth,
      ConstraintLayout constraintThird, LinearLayout linearFourth, ImageView imageNineteenth) {
    // Must precede the assignments; ViewDataBinding keeps the component and root and treats
    // _localFieldCount as the number of observable slots available to the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.rowRelativeFirst = rowRelativeFirst;
    this.imageFirst = imageFirst;
    this.linearFirst = linearFirst;
    this.rowRelativeSecond = rowRelativeSecond;
    this.textFirst = textFirst;
    this.imageSecond = imageSecond;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.rowRelativeThird = rowRelativeThird;
    this.textFifth = textFifth;
    this.imageThird = imageThird;
    this.constraintFirst = constraintFirst;
    this.imageFourth = imageFourth;
    this.imageFifth = imageFifth;
    this.imageSixth = imageSixth;
    this.imageSeventh = imageSeventh;
    this.imageEighth = imageEighth;
    this.imageNinth = imageNinth;
    this.imageTenth = imageTenth;
    this.imageEleventh = imageEleventh;
    this.imageTwelfth = imageTwelfth;
    this.rowRelativeFourth = rowRelativeFourth;
    this.textSixth = textSixth;
    this.rowRelativeFifth = rowRelativeFifth;
    this.textSeventh = textSeventh;
    this.rowRelativeSixth = rowRelativeSixth;
    this.textEighth = textEighth;
    this.linearSecond = linearSecond;
    this.imageThirteenth = imageThirteenth;
    this.rowRelativeSeventh = rowRelativeSeventh;
    this.textNinth = textNinth;
    this.rowRelativeEighth = rowRelativeEighth;
    this.textTenth = textTenth;
    this.rowRelativeNinth = rowRelativeNinth;
    this.textEleventh = textEleventh;
    this.rowRelativeTenth = rowRelativeTenth;
    this.textTwelfth = textTwelfth;
    this.rowRelativeEleventh = rowRelativeEleventh;
    this.linearThird = linearThird;
    this.imageFourteenth = imageFourteenth;
    this.imageFifteenth = imageFifteenth;
    this.textThirteenth = textThirteenth;
    this.textFourteenth = textFourteenth;
    this.imageSixteenth = imageSixteenth;
    this.imageSeventeenth = imageSeventeenth;
    this.rowRelativeTwelfth = rowRelativeTwelfth;
    this.constraintSecond = constraintSecond;
    this.imageEighteenth = imageEighteenth;
    this.constraintThird = constraintThird;
    this.linearFourth = linearFourth;
    this.imageNineteenth = imageNineteenth;
  }

  /**
   * Implemented by a subclass; passing null is allowed by the annotation and clears the view
   * model.
   */
  public abstract void setSettingsViewModel(@Nullable SideMenuViewModel settingsViewModel);

  @Nullable
  public SideMenuViewModel getSettingsViewModel() {
    // Returns the protected field unchanged, which is null until a view model has been stored.
    return settingsViewModel;
  }

  @Deprecated
  @NonNull
  public static SettingsItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates main_menu with the given component; attachToRoot true adds the views to root, while
    // false only lets root supply layout params, following LayoutInflater.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.main_menu, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingsItemBinding inflateViewDetached(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the inflated root view receives no layout params from a
    // parent.
    return ViewDataBinding.<SettingsItemBinding>inflateInternal(inflater, R.layout.main_menu, null, false, component);
  }

  @NonNull
  public static SettingsItemBinding inflateView(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component, which stays null unless setDefaultComponent was
    // called earlier.
    return inflateViewDetached(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingsItemBinding inflateViewWithGroup(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the deprecated component form, filling in the default component so callers need
    // not pass one.
    return inflateViewWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingsItemBinding bindViewWithComponent(@NonNull View root,
      @Nullable Object component) {
    // Wraps already inflated views; root is expected to be the root of a view built from
    // main_menu, and if the library returns a binding of another type the cast throws
    // ClassCastException.
    return (SettingsItemBinding)bind(component, root, R.layout.main_menu);
  }

  public static SettingsItemBinding bindView(@NonNull View root) {
    // Same as bindViewWithComponent but with the default component.
    return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
  }
}
