package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout product_info_banner_tdp2, written from the mapper's entries: no code looks up its views. */
public abstract class ProductInfoBannerTdp2Binding extends ViewDataBinding {

    protected ProductInfoBannerTdp2Binding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
