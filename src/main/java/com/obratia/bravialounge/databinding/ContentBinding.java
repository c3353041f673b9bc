/*
 * Ties the views of R.layout.activity_login to a SignInViewModel2 variable through Android data
 * binding. A concrete subclass supplies setViewModel. The static inflate methods build the view
 * hierarchy from that layout, and the bind methods wrap a view already inflated from it. Every
 * overload without a component argument fills in DataBindingUtil's default component and delegates
 * to the overload that takes one.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SignInViewModel2;

public abstract class ContentBinding extends ViewDataBinding {
  /**
   * Keeps the two layout members in final fields set once here: header is the binding of an
   * included layout and container is a ConstraintLayout.
   */
  protected ContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PageLayoutBinding header, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.header = header;
    this.container = container;
  }

  /**
   * Only a subclass writes this, through setViewModel. getViewModel returns the stored reference,
   * so it is null until a model is set.
   */
  @Bindable
  protected SignInViewModel2 viewModel;

  @NonNull
  public final PageLayoutBinding header;

  @NonNull
  public final ConstraintLayout container;

  public abstract void setViewModel(@Nullable SignInViewModel2 viewModel);

  @Nullable
  public SignInViewModel2 getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes no parent and attachToRoot false, so the caller must add getRoot() to its own
    // hierarchy.
    return ViewDataBinding.<ContentBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
  }

  @NonNull
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ContentBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
  }

  public static ContentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ContentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from R.layout.activity_login; the result of ViewDataBinding.bind is cast
    // to this type.
    return (ContentBinding)bind(bindingComponent, view, R.layout.activity_login);
  }
}
