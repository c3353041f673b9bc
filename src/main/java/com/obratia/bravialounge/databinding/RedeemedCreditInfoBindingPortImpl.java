package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait redeemed_credit_info layout holds the same views as the one RedeemedCreditInfoBindingImpl binds, so it binds the same way. */
public class RedeemedCreditInfoBindingPortImpl extends RedeemedCreditInfoBindingImpl {

    public RedeemedCreditInfoBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
