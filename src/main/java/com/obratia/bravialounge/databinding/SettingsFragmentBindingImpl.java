package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout/settings_fragment, which holds the same views and expressions as the
 * television variant that SettingsFragmentBindingTelevisionImpl binds.
 */
public class SettingsFragmentBindingImpl extends SettingsFragmentBindingTelevisionImpl {

    public SettingsFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
