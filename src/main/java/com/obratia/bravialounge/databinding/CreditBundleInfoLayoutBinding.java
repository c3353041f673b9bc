package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout credit_bundle_info_layout, written from the mapper's entries: no code looks up its views. */
public abstract class CreditBundleInfoLayoutBinding extends ViewDataBinding {

    protected CreditBundleInfoLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
