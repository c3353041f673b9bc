/*
 * Exposes five views of a section layout, among them a RecyclerView and a ConstraintLayout. It
 * also holds the DataManagementActivityViewModel that a subclass supplies through setViewModel.
 * The views are fixed at construction, while the model may change later or stay null.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.obratia.bravialounge.viewmodels.DataManagementActivityViewModel;

/** Holds the views that DataManagementSectionBindingImpl binds as public final fields; a subclass supplies them. */
public abstract class DataManagementSectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView dataManagementAtaButton;

  @NonNull
  public final RelativeLayout dataManagementAtaButtonLayout;

  @NonNull
  public final RecyclerView dataManagementOptionRecyclerView;

  @NonNull
  public final ConstraintLayout dataManagementSection;

  @NonNull
  public final TextView dataManagementSectionDescription;

  @Bindable
  protected DataManagementActivityViewModel mViewModel;

  /**
   * Stores each view as given. The local field count passes straight to ViewDataBinding for the
   * subclass's observables.
   */
  protected DataManagementSectionBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView dataManagementAtaButton, RelativeLayout dataManagementAtaButtonLayout, RecyclerView dataManagementOptionRecyclerView, ConstraintLayout dataManagementSection, TextView dataManagementSectionDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dataManagementAtaButton = dataManagementAtaButton;
    this.dataManagementAtaButtonLayout = dataManagementAtaButtonLayout;
    this.dataManagementOptionRecyclerView = dataManagementOptionRecyclerView;
    this.dataManagementSection = dataManagementSection;
    this.dataManagementSectionDescription = dataManagementSectionDescription;
  }

  /**
   * How the model reaches the views is left to each subclass.
   */
  public abstract void setViewModel(@Nullable DataManagementActivityViewModel viewModel);

  @Nullable
  public DataManagementActivityViewModel getViewModel() {
    // Null until a subclass stores a model.
    return mViewModel;
  }
}
