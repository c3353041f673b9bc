/*
 * Declares the abstract binding for item_top_page_item_layout2, holding the divider, three text
 * views, the root ConstraintLayout and the bindable QuickLinkTopItem. The static factories inflate
 * that layout, or bind an existing view, through ViewDataBinding and cast the result. The
 * non-deprecated forms pass DataBindingUtil's default component to the deprecated ones. Subclasses
 * implement setViewModel and supply the views through the protected constructor.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.QuickLinkTopItem;

public abstract class TopPageItemBinding2 extends ViewDataBinding {
    @NonNull
    public final View divider;
    @NonNull
    public final TextView primaryText;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView secondaryText;
    @NonNull
    public final TextView titleText;
    @Bindable
    protected QuickLinkTopItem viewModel;

    public abstract void setViewModel(@Nullable QuickLinkTopItem quickLinkTopItem);

    @Nullable
    public QuickLinkTopItem getViewModel() {
        return this.viewModel;
    }

    /**
     * The parameters come in a different order from the fields. The first text view becomes
     * primaryText and the second secondaryText, followed by divider and rootLayout, with titleText
     * last. A subclass must pass its bindings entries in this order.
     */
    protected TopPageItemBinding2(Object obj, View view, int i, TextView textView, TextView textView2, View view2, ConstraintLayout constraintLayout, TextView textView3) {
        super(obj, view, i);
        this.primaryText = textView;
        this.secondaryText = textView2;
        this.divider = view2;
        this.rootLayout = constraintLayout;
        this.titleText = textView3;
    }

    @NonNull
    @Deprecated
    public static TopPageItemBinding2 inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (TopPageItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_top_page_item_layout2, null, false, obj);
    }

    @NonNull
    public static TopPageItemBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopPageItemBinding2 inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The boolean is attachToRoot: when it is true and a parent is given, the inflated view is
        // added to that parent.
        return inflateWithParentAndComponent(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TopPageItemBinding2 inflateWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (TopPageItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.item_top_page_item_layout2, viewGroup, z, obj);
    }

    @Deprecated
    public static TopPageItemBinding2 bindViewWithComponent(@NonNull View view, @Nullable Object obj) {
        // The cast assumes the view was inflated from item_top_page_item_layout2.
        return (TopPageItemBinding2) ViewDataBinding.bind(obj, view, R.layout.item_top_page_item_layout2);
    }

    public static TopPageItemBinding2 bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }
}
