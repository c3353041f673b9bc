/*
 * Abstract binding for the icon_list layout that exposes six views and two bindable variables, a
 * ToolbarViewModel and a MenuViewModel, each with its own setter. An implementation supplies both
 * setters and the binding logic. The static inflate and bind helpers resolve that implementation
 * through the data binding library by the icon_list layout id.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.MenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

/**
 * Six views are exposed: five LinearLayouts and an ImageView, iconView, which alone is annotated
 * nullable.
 */
public abstract class IconListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layoutB;
    /**
     * Unlike the five layouts this view is annotated nullable, so callers must check it before
     * use.
     */
    @Nullable
    public final ImageView iconView;
    @NonNull
    public final LinearLayout layoutC;
    @NonNull
    public final LinearLayout layoutD;
    @NonNull
    public final LinearLayout layoutE;
    @NonNull
    public final LinearLayout layoutF;

    /**
     * Stored by the implementation's setViewModel and returned by getViewModel, which gives null
     * before any call.
     */
    @Bindable
    protected ToolbarViewModel viewModel;
    /**
     * Kept separately from viewModel, so the toolbar and the footer model can be set and replaced
     * independently.
     */
    @Bindable
    protected MenuViewModel footerViewModel;

    /**
     * The argument order differs from the field order: iconView comes first, then layoutB through
     * layoutF, and implementations must pass views in that order.
     */
    protected IconListBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, LinearLayout layoutB, LinearLayout layoutC, LinearLayout layoutD, LinearLayout layoutE, LinearLayout layoutF) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.layoutB = layoutB;
        this.layoutC = layoutC;
        this.layoutD = layoutD;
        this.layoutE = layoutE;
        this.layoutF = layoutF;
    }

    public abstract void setViewModel(@Nullable ToolbarViewModel viewModel);

    @Nullable
    public ToolbarViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The footer model has its own abstract setter, so each variable is set through a separate
     * call.
     */
    public abstract void setFooterViewModel(@Nullable MenuViewModel footerViewModel);

    @Nullable
    public MenuViewModel getFooterViewModel() {
        return footerViewModel;
    }

    @NonNull
    public static IconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default DataBindingComponent and delegates to the deprecated overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IconListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The layout id fixed here decides which implementation the library builds for the
        // inflated tree.
        return ViewDataBinding.<IconListBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.icon_list, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static IconListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, so the root is inflated unattached and its XML layout
        // params are not applied against a parent.
        return ViewDataBinding.<IconListBinding>inflateInternal(inflater, com.obratia.core_ui.R.layout.icon_list, null, false, bindingComponent);
    }

    public static IconListBinding bind(@NonNull View view) {
        // Binds an already inflated icon_list view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IconListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the library's result to this abstract type.
        return (IconListBinding)bind(bindingComponent, view, com.obratia.core_ui.R.layout.icon_list);
    }
}
