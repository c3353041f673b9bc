package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout-port/settings_account_options, which holds the same views as the default variant that
 * SettingsAccountOptionsBindingImpl binds.
 */
public class SettingsAccountOptionsBindingPortImpl extends SettingsAccountOptionsBindingImpl {

    public SettingsAccountOptionsBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
