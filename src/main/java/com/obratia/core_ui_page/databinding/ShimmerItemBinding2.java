/*
 * Declares the typed view handle for the shimmer_item layout. It holds the layout's single
 * ShimmerView and a bindable PageItemViewModel slot whose setter a concrete subclass implements.
 * The inflate overloads create the view tree and the bind overloads wrap an existing one. Each
 * passes the layout id to ViewDataBinding and falls back to the default binding component when
 * none is given.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public abstract class ShimmerItemBinding2 extends ViewDataBinding {

    // variables
    @Bindable
    protected PageItemViewModel mViewModel;
  /**
   * The layout's only exposed view, declared non-null so callers can use it without a check.
   */
  @NonNull
  public final ShimmerView shimmerView;

    /**
     * _localFieldCount is handed to the base class, which sizes its table of observed fields from
     * it.
     */
    protected ShimmerItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ShimmerView shimmerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerView = shimmerView;
    }
    /**
     * getViewModel below returns mViewModel, so it reflects whatever the subclass's setter stores
     * there.
     */
    public abstract void setViewModel(@Nullable PageItemViewModel viewModel);
    @Nullable
    public PageItemViewModel getViewModel() {
        return mViewModel;
    }
    @NonNull
    public static ShimmerItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ShimmerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The casts here and in bind rely on shimmer_item resolving to a ShimmerItemBinding2 subclass.
     */
    @NonNull
    @Deprecated
    public static ShimmerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((ShimmerItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_item, root, attachToRoot, component));
    }
    @NonNull
    @Deprecated
    public static ShimmerItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ((ShimmerItemBinding2)ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_item, null, false, component));
    }
    /**
     * Expects a view inflated from shimmer_item and uses the default component.
     */
    public static ShimmerItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ShimmerItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (ShimmerItemBinding2)bind(component, view, R.layout.shimmer_item);
    }
}
