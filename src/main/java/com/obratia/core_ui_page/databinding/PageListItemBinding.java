/*
 * Gives typed access to a RecyclerView, two TextViews and a ServicePreviewPageItemViewModel slot,
 * plus static factories. The one-argument and attached variants fall back to the default binding
 * component before reaching inflateInternal or bind.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.ServicePreviewPageItemViewModel;

/**
 * Holds the views of the serview_preview_carousel layout. Concrete subclasses decide what setViewModel does
 * with the view model.
 */
public abstract class PageListItemBinding extends ViewDataBinding {
  /**
   * Annotated non-null, so callers may use these three views without null checks.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  /**
   * Filled by the subclass's setViewModel and handed back unchanged by getViewModel.
   */
  @Bindable
  protected ServicePreviewPageItemViewModel mViewModel;

  /**
   * Only stores the views the subclass found; _localFieldCount goes to the base class, which sizes
   * its table of observed fields from it.
   */
  protected PageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView list, TextView title, TextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.title = title;
    this.subtitle = subtitle;
  }

  public abstract void setViewModel(@Nullable ServicePreviewPageItemViewModel viewModel);

  @Nullable
  public ServicePreviewPageItemViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent, so the returned root gets no layout params from a container.
   */
  @NonNull
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing the intended parent lets the root get that parent's layout params even when
   * attachToRoot is false.
   */
  @NonNull
  public static PageListItemBinding inflateAttached(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PageListItemBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.serview_preview_carousel, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PageListItemBinding>inflateInternal(inflater, com.obratia.core_ui_page.R.layout.serview_preview_carousel, null, false, component);
  }

  /**
   * Used when the view already exists, such as one inflated elsewhere, and returns a binding typed
   * to this layout.
   */
  public static PageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a serview_preview_carousel layout, or the cast fails.
    return (PageListItemBinding)bind(component, view, com.obratia.core_ui_page.R.layout.serview_preview_carousel);
  }
}
