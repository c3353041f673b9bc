package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait credit_bundle_info_layout layout holds the same views as the one CreditBundleInfoLayoutBindingImpl binds, so it binds the same way. */
public class CreditBundleInfoLayoutBindingPortImpl extends CreditBundleInfoLayoutBindingImpl {

    public CreditBundleInfoLayoutBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
