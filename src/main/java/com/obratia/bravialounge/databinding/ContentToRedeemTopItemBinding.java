/*
 * Gives a redeem-list heading its title, description and underline views as fixed fields, plus one
 * bindable PageItemViewModel slot that getViewModel reads and a subclass fills through
 * setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Holds the views that ContentToRedeemTopItemBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class ContentToRedeemTopItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView contentToRedeemDescription;

  @NonNull
  public final android.widget.TextView contentToRedeemTitle;

  @NonNull
  public final android.view.View contentToRedeemUnderline;

  @Bindable
  protected com.obratia.bravialounge.viewmodels.PageItemViewModel mViewModel;

  /**
   * Arguments land in the fields of the same name, in order. Title and description are both
   * TextView, so a subclass that swaps them still compiles but binds the wrong views.
   */
  protected ContentToRedeemTopItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView contentToRedeemDescription, android.widget.TextView contentToRedeemTitle, android.view.View contentToRedeemUnderline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentToRedeemDescription = contentToRedeemDescription;
    this.contentToRedeemTitle = contentToRedeemTitle;
    this.contentToRedeemUnderline = contentToRedeemUnderline;
  }

  public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PageItemViewModel viewModel);

  /**
   * Returns null until a subclass assigns mViewModel, since this constructor never sets it.
   */
  @Nullable
  public com.obratia.bravialounge.viewmodels.PageItemViewModel getViewModel() {
    return mViewModel;
  }
}
