/*
 * Abstract binding for the player_layout layout, holding the container FrameLayout, an included
 * menu binding (SettingsItemBinding), an included player binding (PlayerControlsBinding), and two
 * bindable view models. MainActivityBinding extends it, fills these references from its mapped
 * slots and implements both setters, which store the view model here, register it and request a
 * rebind. The static inflate and bind methods resolve R.layout.player_layout through
 * ViewDataBinding and cast the result.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public abstract class PlayerLayoutBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout container;

    /**
     * An included child binding rather than a view; MainActivityBinding attaches it with
     * setContainedBinding and runs its bindings from its own executeBindings.
     */
    @NonNull
    public final SettingsItemBinding menuLayout;

    @NonNull
    public final com.obratia.core_ui_player.databinding.PlayerControlsBinding playerLayout;

    /**
     * Both view model fields are null until their setters run, and the getters return them
     * unchanged.
     */
    @Bindable
    protected com.obratia.bravialounge.viewmodels.SideMenuViewModel mainViewModel;

    @Bindable
    protected com.obratia.core_ui_player.PlayerOverlayViewModel playerViewModel;

    /**
     * Arguments are taken in the order container, menu binding, player binding.
     */
    protected PlayerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container
            , SettingsItemBinding menuLayout
            , com.obratia.core_ui_player.databinding.PlayerControlsBinding playerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.menuLayout = menuLayout;
        this.playerLayout = playerLayout;
    }

    public abstract void setMainViewModel(@Nullable com.obratia.bravialounge.viewmodels.SideMenuViewModel MainViewModel);

    @Nullable
    public com.obratia.bravialounge.viewmodels.SideMenuViewModel getMainViewModel() {
        return mainViewModel;
    }

    public abstract void setPlayerViewModel(@Nullable com.obratia.core_ui_player.PlayerOverlayViewModel PlayerViewModel);

    @Nullable
    public com.obratia.core_ui_player.PlayerOverlayViewModel getPlayerViewModel() {
        return playerViewModel;
    }

    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil
                .getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (PlayerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.player_layout, root, attachToRoot, component);
    }

    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PlayerLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflated without a parent and not attached.
        return (PlayerLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.player_layout, null, false, component);
    }

    public static PlayerLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlayerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (PlayerLayoutBinding) bind(component, view, R.layout.player_layout);
    }
}
