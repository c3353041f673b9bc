/*
 * Typed handle on the detail layout: a root container and three rows, each pairing an icon with a
 * label, all bound to one RatingViewModel. Static factories inflate R.layout.detail_layout or bind
 * a view that is already inflated; the short overloads pass DataBindingUtil's default component on
 * to the long ones, which hand off to ViewDataBinding. The concrete subclass implements
 * setViewModel and decides what each row shows, while getViewModel only returns the stored field.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.RatingViewModel;

/**
 * Callers should use the factories below, which return the concrete subclass; the fields are final
 * and set once in the constructor.
 */
public abstract class DetailLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdLabel;

  @Bindable
  protected RatingViewModel mViewModel;

  /**
   * Takes views that are already located, in a fixed order; the subclass passes them from its
   * mapped view array, so reordering these parameters means reordering the casts there too.
   */
  protected DetailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, LinearLayout firstRow, ImageView firstIcon, TextView firstLabel,
      LinearLayout secondRow, ImageView secondIcon, TextView secondLabel, LinearLayout thirdRow,
      ImageView thirdIcon, TextView thirdLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstRow = firstRow;
    this.firstIcon = firstIcon;
    this.firstLabel = firstLabel;
    this.secondRow = secondRow;
    this.secondIcon = secondIcon;
    this.secondLabel = secondLabel;
    this.thirdRow = thirdRow;
    this.thirdIcon = thirdIcon;
    this.thirdLabel = thirdLabel;
  }

  /**
   * The implementation registers the model for change callbacks and schedules a rebind, so the
   * views change on the next binding pass.
   */
  public abstract void setViewModel(@Nullable RatingViewModel viewModel);

  @Nullable
  public RatingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DetailLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, the inflated view takes layout params from root
    // but is not added to it.
    return ViewDataBinding.<DetailLayoutBinding>inflateInternal(inflater, R.layout.detail_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DetailLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DetailLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the layout_ attributes of the root element have no container to
    // resolve against.
    return ViewDataBinding.<DetailLayoutBinding>inflateInternal(inflater, R.layout.detail_layout, null, false, component);
  }

  public static DetailLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DetailLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // Casts what bind returns, which requires the view to have been inflated from
    // R.layout.detail_layout.
    return (DetailLayoutBinding)bind(component, view, R.layout.detail_layout);
  }
}
