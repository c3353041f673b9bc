package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.PlayerActivityViewModel;

/**
 * Binding of the app's old PlayerActivity screen, bound to a PlayerActivityViewModel. No subclass is
 * built: the mappers inflate activity_player as core_ui_player's PlayerScreenBindingImpl.
 */
public abstract class ActivityPlayerBinding extends ViewDataBinding {

    @Bindable
    protected PlayerActivityViewModel mViewModel;

    protected ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PlayerActivityViewModel viewModel);

    @Nullable
    public PlayerActivityViewModel getViewModel() {
        return mViewModel;
    }
}
