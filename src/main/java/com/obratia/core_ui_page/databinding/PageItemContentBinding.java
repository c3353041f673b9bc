/*
 * Declares the views and the HeroPanelViewModel slot for the page_item_content layout, and leaves
 * setViewModel to a subclass. The static factories inflate or bind that layout through
 * ViewDataBinding and cast the result to this type; the overloads that take no component pass the
 * default one. Fields annotated @Nullable must be checked before use. The icon, title, subtitle,
 * overlay and arrow views are declared non-null.
 */
package com.obratia.core_ui_page.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel;

public abstract class PageItemContentBinding extends ViewDataBinding {
    @Bindable
    protected HeroPanelViewModel mViewModel;

    @Nullable
    public final ShimmerView shimmerView;
    @Nullable
    public final ConstraintLayout containerLayout;
    @Nullable
    public final ConstraintLayout contentLayout;
    @Nullable
    public final ConstraintLayout actionLayout;
    @NonNull
    public final ImageView iconImage;
    @Nullable
    public final View divider;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final View overlayView;
    @NonNull
    public final ImageView arrowImage;
    @Nullable
    public final View shadowView;
    @Nullable
    public final LinearLayout footerLayout;

    /**
     * The argument order must match the order the subclass uses when it casts its bindings array.
     * Reordering one side alone would assign the wrong views to these fields.
     */
    protected PageItemContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShimmerView shimmerView
        , ConstraintLayout containerLayout
        , ConstraintLayout contentLayout
        , ConstraintLayout actionLayout
        , ImageView iconImage
        , View divider
        , TextView titleText
        , TextView subtitleText
        , View overlayView
        , ImageView arrowImage
        , View shadowView
        , LinearLayout footerLayout) {
        // _localFieldCount tells the superclass how many observable fields the subclass registers
        // with updateRegistration.
        super(_bindingComponent, _root, _localFieldCount);
        this.shimmerView = shimmerView;
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.actionLayout = actionLayout;
        this.iconImage = iconImage;
        this.divider = divider;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.overlayView = overlayView;
        this.arrowImage = arrowImage;
        this.shadowView = shadowView;
        this.footerLayout = footerLayout;
    }
    /**
     * Uses the default component and casts the result, which assumes root came from
     * page_item_content.
     */
    public static PageItemContentBinding bindView(@NonNull View root) {
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PageItemContentBinding bindViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        return (PageItemContentBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.page_item_content);
    }

    @NonNull
    public static PageItemContentBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageItemContentBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true, the inflated root is added to parent. parent may be null.
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PageItemContentBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (PageItemContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_item_content, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static PageItemContentBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflated detached, with a null parent and false, so the caller adds the view itself.
        return (PageItemContentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.page_item_content, null, false, bindingComponent);
    }

    /**
     * Implementations store the model in mViewModel and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable HeroPanelViewModel ViewModel);

    /**
     * Returns whatever setViewModel last stored, or null before any call.
     */
    @Nullable
    public HeroPanelViewModel getViewModel() {
        return mViewModel;
    }

}
