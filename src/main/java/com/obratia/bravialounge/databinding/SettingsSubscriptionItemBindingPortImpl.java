package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait settings_subscription_item layout holds the same views as the one SettingsSubscriptionItemBindingImpl binds, so it binds the same way. */
public class SettingsSubscriptionItemBindingPortImpl extends SettingsSubscriptionItemBindingImpl {

    public SettingsSubscriptionItemBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
