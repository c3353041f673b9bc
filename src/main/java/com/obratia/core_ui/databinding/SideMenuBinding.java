package com.obratia.core_ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.DynamicMenuViewModel;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;

/**
 * Abstract binding for side_menu_container. It holds two included child bindings and two bindable
 * view models, one for the side menu and one for the drawer.
 */
public abstract class SideMenuBinding extends ViewDataBinding {

    /**
     * Included layouts are exposed as their own bindings rather than as plain views.
     */
    @NonNull
    public final SingleViewBinding topMenuInclude;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView menuIcon;

    @NonNull
    public final View divider;

    @NonNull
    public final ContentPanelBinding2 menuTopLayoutInclude;

    /**
     * Assigned only through setSideMenuViewModel in the implementation; null is allowed.
     */
    @Bindable
    protected DynamicMenuViewModel sideMenuViewModel;

    @Bindable
    protected ToolbarViewModel drawerViewModel;

    protected SideMenuBinding(Object bindingComponent, View root, int localFieldCount, SingleViewBinding topMenuInclude,
                              ConstraintLayout rootLayout, ImageView menuIcon, View divider, ContentPanelBinding2 menuTopLayoutInclude) {
        super(bindingComponent, root, localFieldCount);
        this.topMenuInclude = topMenuInclude;
        this.rootLayout = rootLayout;
        this.menuIcon = menuIcon;
        this.divider = divider;
        this.menuTopLayoutInclude = menuTopLayoutInclude;
    }

    @Nullable
    public DynamicMenuViewModel getSideMenuViewModel() {
        return sideMenuViewModel;
    }

    /**
     * Implementations store the model, observe it and schedule a rebind. Null clears it.
     */
    public abstract void setSideMenuViewModel(@Nullable DynamicMenuViewModel sideMenuViewModel);

    @Nullable
    public ToolbarViewModel getDrawerViewModel() {
        return drawerViewModel;
    }

    /**
     * Same contract as setSideMenuViewModel, for the drawer model.
     */
    public abstract void setDrawerViewModel(@Nullable ToolbarViewModel drawerViewModel);

    /**
     * This method receives the specified view, internally calls {@link
     * DataBindingUtil#getDefaultComponent()} and then calls the other {@code bind()} method with the
     * default binding component.
     *
     * @param view The view corresponding to this binding
     * @return An instance of the binding for that view
     */
    public static SideMenuBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the specified view and the dataBindingComponent, and internally creates
     * the appropriate binding.
     *
     * @param view   The view corresponding to this binding
     * @param bindingComponent The data binding component that has the binding adapter calls,
     *                         inverse binding adapter calls, etc. This will be
     *                         the instance provided to the {@code @BindingAdapter},
     *                         {@code @InverseBindingAdapter} and {@code @BindingMethod}
     *                         annotations.
     * @return An instance of the binding for that view
     */
    @Deprecated
    public static SideMenuBinding bindWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from side_menu_container. The cast assumes the binding built for that
        // layout is this type.
        return (SideMenuBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.side_menu_container);
    }

    @NonNull
    public static SideMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and passes no parent, so nothing is attached.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SideMenuBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Even when attachToParent is false, parent still supplies the layout params for the
        // inflated root.
        return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SideMenuBinding inflateWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                                @Nullable Object bindingComponent) {
        // All creation paths name side_menu_container and must stay consistent for the casts to
        // hold.
        return (SideMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.side_menu_container, parent, attachToParent,
                bindingComponent);
    }

    /**
     * This inflates a view and the binding with the specified {@link LayoutInflater}. This does
     * <b>not</b> attach to a parent, i.e. {@link LayoutInflater#inflate(int, ViewGroup,
     * boolean)} is called with {@code false} for {@code attachToParent}.
     *
     * @param inflater The LayoutInflater used to inflate the View
     * @return An instance of the binding for the inflated view
     */
    @Deprecated
    @NonNull
    public static SideMenuBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SideMenuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.side_menu_container, null, false, bindingComponent);
    }
}
