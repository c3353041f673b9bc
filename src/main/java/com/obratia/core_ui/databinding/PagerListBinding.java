/*
 * Declares the binding for the pager_list layout, exposing its RecyclerView and ViewPager2 as
 * non-null fields with no bound variables. Subclasses supply both views through the constructor,
 * and the static factories either inflate the layout or bind a view already inflated from it.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.obratia.core_ui.R;

public abstract class PagerListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Both views are stored once in final fields; _localFieldCount is passed on as the number of
   * observed slots.
   */
  protected PagerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.viewPager = viewPager;
  }

  /**
   * All inflate and bind overloads end in the data binding runtime with
   * R.layout.pager_list; the short forms pass the default binding component.
   */
  @NonNull
  public static PagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the new tree is added to root; otherwise root, which may be null,
    // only informs the layout parameters.
    return ViewDataBinding.<PagerListBinding>inflateInternal(inflater, R.layout.pager_list, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<PagerListBinding>inflateInternal(inflater, R.layout.pager_list, null, false, bindingComponent);
  }

  public static PagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PagerListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Wraps a view tree already inflated from pager_list instead of creating one.
    return (PagerListBinding)bind(bindingComponent, view, R.layout.pager_list);
  }
}
