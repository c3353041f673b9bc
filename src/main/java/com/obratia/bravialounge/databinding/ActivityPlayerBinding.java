package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.PlayerActivityViewModel;

/**
 * Binding of the app player's screen, bound to a PlayerActivityViewModel; a subclass applies the
 * model to its layout's views.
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
