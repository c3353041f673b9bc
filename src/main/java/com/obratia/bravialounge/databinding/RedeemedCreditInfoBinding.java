package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout redeemed_credit_info, written from the mapper's entries: no code looks up its views. */
public abstract class RedeemedCreditInfoBinding extends ViewDataBinding {

    protected RedeemedCreditInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
