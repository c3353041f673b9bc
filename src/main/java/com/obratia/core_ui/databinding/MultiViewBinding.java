/*
 * Abstract data-binding class for the multi_view layout. It exposes the container, two optional
 * views and three nested bindings for included layouts, and holds three separately bindable view
 * models. Each view model has an abstract setter for the concrete subclass and a getter that
 * returns the stored field. The inflateView and bindView overloads that omit a component pass
 * DataBindingUtil's default one to a deprecated overload, which inflates or binds
 * R.layout.multi_view.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.MenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public abstract class MultiViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  /**
   * Each nested binding is a full binding object for an included layout, with its own views and
   * view model setters.
   */
  @NonNull
  public final SingleViewBinding includedBinding;

  @NonNull
  public final TopMenuLayoutBinding footerBinding;

  @NonNull
  public final IconListBinding toolbarBinding;

  /**
   * Marked nullable, unlike the other views, so callers must check it for null before use; the
   * same holds for overlayFrame.
   */
  @Nullable
  public final ImageView imageView;

  @Nullable
  public final FrameLayout overlayFrame;

  @Bindable
  protected ToolbarViewModel itemViewModel;

  @Bindable
  protected MenuViewModel stateViewModel;

  @Bindable
  protected DynamicMenuViewModel listViewModel;

  /**
   * The parameter order differs from the field declaration order; each argument is stored in the
   * field of the same name, so callers must pass them in this order.
   */
  protected MultiViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SingleViewBinding includedBinding, ConstraintLayout container, FrameLayout overlayFrame,
      ImageView imageView, IconListBinding toolbarBinding, TopMenuLayoutBinding footerBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedBinding = includedBinding;
    this.container = container;
    this.overlayFrame = overlayFrame;
    this.imageView = imageView;
    this.toolbarBinding = toolbarBinding;
    this.footerBinding = footerBinding;
  }

  public abstract void setStateViewModel(@Nullable MenuViewModel stateViewModel);

  public abstract void setListViewModel(@Nullable DynamicMenuViewModel listViewModel);

  @Nullable
  public DynamicMenuViewModel getListViewModel() {
    return listViewModel;
  }

  @Nullable
  public MenuViewModel getStateViewModel() {
    return stateViewModel;
  }

  public abstract void setItemViewModel(@Nullable ToolbarViewModel itemViewModel);

  @Nullable
  public ToolbarViewModel getItemViewModel() {
    return itemViewModel;
  }

  @NonNull
  public static MultiViewBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MultiViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MultiViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates multi_view into root when attachToRoot is true; otherwise root, if given, only
    // supplies layout parameters for the returned view.
    return ViewDataBinding.<MultiViewBinding>inflateInternal(inflater, R.layout.multi_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MultiViewBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MultiViewBinding>inflateInternal(inflater, R.layout.multi_view, null, false, component);
  }

  public static MultiViewBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MultiViewBinding bindView(@NonNull View view, @Nullable Object component) {
    return (MultiViewBinding)bind(component, view, R.layout.multi_view);
  }
}
