package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binding for layout-port/activity_sign_in, which holds the same views as the default variant
 * that ActivitySignInBindingImpl binds.
 */
public class ActivitySignInBindingPortImpl extends ActivitySignInBindingImpl {

    public ActivitySignInBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
