package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait settings_optional_data_main_option layout holds the same views as the one SettingsOptionalDataMainOptionBindingImpl binds, so it binds the same way. */
public class SettingsOptionalDataMainOptionBindingPortImpl extends SettingsOptionalDataMainOptionBindingImpl {

    public SettingsOptionalDataMainOptionBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
