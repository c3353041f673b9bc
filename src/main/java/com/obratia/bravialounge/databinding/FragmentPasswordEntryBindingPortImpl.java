package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait fragment_password_entry layout holds the same views as the one FragmentPasswordEntryBindingImpl binds, so it binds the same way. */
public class FragmentPasswordEntryBindingPortImpl extends FragmentPasswordEntryBindingImpl {

    public FragmentPasswordEntryBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
