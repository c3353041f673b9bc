package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait settings_credit_item layout holds the same views as the one SettingsCreditItemBindingImpl binds, so it binds the same way. */
public class SettingsCreditItemBindingPortImpl extends SettingsCreditItemBindingImpl {

    public SettingsCreditItemBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
