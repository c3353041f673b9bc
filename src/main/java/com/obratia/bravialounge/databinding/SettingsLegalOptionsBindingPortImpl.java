package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout-port/settings_legal_options, which holds the same views as the default variant that
 * SettingsLegalOptionsBindingImpl binds.
 */
public class SettingsLegalOptionsBindingPortImpl extends SettingsLegalOptionsBindingImpl {

    public SettingsLegalOptionsBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
