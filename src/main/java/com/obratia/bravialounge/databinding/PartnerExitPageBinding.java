/*
 * Declares no view fields: the binding carries only a SearchViewModel, which the subclass's
 * setViewModel must store in mViewModel for getViewModel to return it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_partner_exit, under the name PartnerExitActivity uses: it holds the page's view model. */
public abstract class PartnerExitPageBinding extends ViewDataBinding {

    /**
     * Null before the first setViewModel call, and getViewModel returns that null.
     */
    @Bindable
    protected com.obratia.bravialounge.viewmodels.SearchViewModel mViewModel;

    protected PartnerExitPageBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchViewModel viewModel);

    @Nullable
    public com.obratia.bravialounge.viewmodels.SearchViewModel getViewModel() {
        return mViewModel;
    }
}
