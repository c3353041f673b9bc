/*
 * Abstract base for the shimmer_page_item layout. It holds the ShimmerView reference and the
 * PageItemViewModel slot that a subclass's setViewModel fills. The static factories bind or
 * inflate that layout through ViewDataBinding and cast to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent(), and those taking one are marked
 * deprecated.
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

public abstract class ShimmerPageItemBinding extends ViewDataBinding {
    @Bindable
    protected PageItemViewModel mViewModel;

    @NonNull
    public final ShimmerView shimmerView;

    /**
     * shimmerView comes from the subclass's bindings array; PageItemShimmerBinding passes index 7.
     */
    protected ShimmerPageItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShimmerView shimmerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerView = shimmerView;
    }
    public static ShimmerPageItemBinding bindView(@NonNull View root) {
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShimmerPageItemBinding bindViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes root was inflated from shimmer_page_item.
        return (ShimmerPageItemBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.shimmer_page_item);
    }

    @NonNull
    public static ShimmerPageItemBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ShimmerPageItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ShimmerPageItemBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (ShimmerPageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_page_item, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ShimmerPageItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false inflates the root detached from any parent.
        return (ShimmerPageItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.shimmer_page_item, null, false, bindingComponent);
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable PageItemViewModel ViewModel);

    @Nullable
    public PageItemViewModel getViewModel() {
        return mViewModel;
    }

}
