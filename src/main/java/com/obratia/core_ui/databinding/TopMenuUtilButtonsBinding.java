/*
 * Declares the binding for the top_menu_util_buttons layout: an included DynamicMenuIconBinding
 * named bodyBinding, plus two bindable variables (a page DynamicMenuViewModel and an item
 * ToolbarViewModel). ContentPanelBindingImpl passes its own models in through the two abstract
 * setters during its executeBindings. The static inflate and bind overloads all end in
 * inflateInternal or bind with R.layout.top_menu_util_buttons, and the short forms use
 * DataBindingUtil's default component.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public abstract class TopMenuUtilButtonsBinding extends ViewDataBinding {
    /**
     * The included child binding, fixed once by the constructor.
     */
    @NonNull
    public final com.obratia.core_ui.databinding.DynamicMenuIconBinding bodyBinding;
    @Bindable
    protected DynamicMenuViewModel pageViewModel;
    @Bindable
    protected ToolbarViewModel itemViewModel;

    protected TopMenuUtilButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                        DynamicMenuIconBinding bodyBinding) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bodyBinding = bodyBinding;
    }

    /**
     * Implementations store the model and signal the change; the getter below returns the last
     * stored model, or null.
     */
    public abstract void setPageViewModel(@Nullable DynamicMenuViewModel pageViewModel);

    @Nullable
    public DynamicMenuViewModel getPageViewModel() {
        return pageViewModel;
    }

    public abstract void setItemViewModel(@Nullable ToolbarViewModel itemViewModel);

    @Nullable
    public ToolbarViewModel getItemViewModel() {
        return itemViewModel;
    }

    @NonNull
    public static TopMenuUtilButtonsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller places the returned root
        // view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TopMenuUtilButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TopMenuUtilButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.top_menu_util_buttons. root supplies layout params and gets the view
        // added only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.top_menu_util_buttons, root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static TopMenuUtilButtonsBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.top_menu_util_buttons, null, false, bindingComponent);
    }

    /**
     * Expects the root of a top_menu_util_buttons layout, since the result is cast to this type.
     */
    public static TopMenuUtilButtonsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TopMenuUtilButtonsBinding bind(@NonNull View view,
                                                 @Nullable Object bindingComponent) {
        return (TopMenuUtilButtonsBinding) bind(bindingComponent, view, R.layout.top_menu_util_buttons);
    }
}
