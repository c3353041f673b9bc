/*
 * Declares the binding for the content_panel layout: two included child bindings, the left and
 * right RelativeLayouts, and two bindable variables (a DynamicMenuViewModel for the page and a
 * ToolbarViewModel for items). The setters are abstract and left to a subclass that records the
 * change and schedules a rebind; the getters return the stored fields. Every static inflate and
 * bind overload ends in inflateInternal or bind with R.layout.content_panel, and the short forms
 * supply DataBindingUtil's default component.
 */
package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

public abstract class ContentPanelBinding2 extends ViewDataBinding {
    /**
     * These view and child-binding fields are final and set once by the constructor from the
     * subclass's mapped slots.
     */
    @NonNull
    public final SearchShimmerBinding topMenuBody;
    @NonNull
    public final RelativeLayout leftPanel;
    @NonNull
    public final RelativeLayout rightPanel;
    @NonNull
    public final TopMenuUtilButtonsBinding topMenuUtilButtons;
    /**
     * Written only through the abstract setters, which store the model and signal the change; null
     * until set.
     */
    @Bindable
    protected DynamicMenuViewModel pageViewModel;
    @Bindable
    protected ToolbarViewModel itemViewModel;

    protected ContentPanelBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                   SearchShimmerBinding topMenuBody, RelativeLayout leftPanel,
                                   RelativeLayout rightPanel, TopMenuUtilButtonsBinding topMenuUtilButtons) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topMenuBody = topMenuBody;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.topMenuUtilButtons = topMenuUtilButtons;
    }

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
    public static ContentPanelBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the caller must add the returned root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ContentPanelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                               boolean attachToRoot, @Nullable Object bindingComponent) {
        // Inflates R.layout.content_panel. root supplies layout params and gets the view added
        // only when attachToRoot is true.
        return inflateInternal(inflater, R.layout.content_panel, root, attachToRoot,
                bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ContentPanelBinding2 inflate(@NonNull LayoutInflater inflater,
                                               @Nullable Object bindingComponent) {
        return inflateInternal(inflater, R.layout.content_panel, null, false, bindingComponent);
    }

    /**
     * The view should be the root of a content_panel layout, since the result is cast to this
     * type.
     */
    public static ContentPanelBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentPanelBinding2 bind(@NonNull View view,
                                            @Nullable Object bindingComponent) {
        return (ContentPanelBinding2) bind(bindingComponent, view, R.layout.content_panel);
    }
}
