package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.ActionViewModel;

/**
 * Holds the views that TitledCardBinding binds as public final fields, in the order its
 * constructor passes them; a subclass supplies them.
 */
public abstract class CardBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout countLayout;

  @NonNull
  public final RelativeLayout actionLayout;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  protected ActionViewModel viewModel;

  protected CardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout countLayout, RelativeLayout actionLayout, TextView labelText,
      ConstraintLayout containerLayout, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countLayout = countLayout;
    this.actionLayout = actionLayout;
    this.labelText = labelText;
    this.containerLayout = containerLayout;
    this.subtitleText = subtitleText;
  }

  public abstract void setViewModel(@Nullable ActionViewModel viewModel);

  @Nullable
  public ActionViewModel getViewModel() {
    return viewModel;
  }
}
