package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.views.CustomScrollingTextView;

/**
 * Stand-in written for the build: the base of ScrollingTextBindingImpl, the scrolling text the
 * sign-in bindings include, bound to an InputViewModel.
 */
public abstract class ButtonStateObservable extends ViewDataBinding {
    @NonNull
    public final CustomScrollingTextView scrollingText;

    @Bindable
    protected InputViewModel viewModel;

    protected ButtonStateObservable(Object _bindingComponent, View _root, int _localFieldCount,
            CustomScrollingTextView scrollingText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.scrollingText = scrollingText;
    }

    public abstract void setViewModel(@Nullable InputViewModel viewModel);
}
