package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait fragment_reset_password layout holds the same views as the one FragmentResetPasswordBindingImpl binds, so it binds the same way. */
public class FragmentResetPasswordBindingPortImpl extends FragmentResetPasswordBindingImpl {

    public FragmentResetPasswordBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
