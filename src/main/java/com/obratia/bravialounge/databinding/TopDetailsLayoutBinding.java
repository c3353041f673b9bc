package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout top_details_layout, which the fragments' bindings include: it shows its view model's title. */
public abstract class TopDetailsLayoutBinding extends ViewDataBinding {

    @Bindable
    protected com.obratia.bravialounge.viewmodels.TopDetailsViewModel mViewModel;

    protected TopDetailsLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel viewModel);

    @Nullable
    public com.obratia.bravialounge.viewmodels.TopDetailsViewModel getViewModel() {
        return mViewModel;
    }
}
