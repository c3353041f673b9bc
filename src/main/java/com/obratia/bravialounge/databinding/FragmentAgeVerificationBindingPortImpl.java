package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait fragment_age_verification layout holds the same views as the one FragmentAgeVerificationBindingImpl binds, so it binds the same way. */
public class FragmentAgeVerificationBindingPortImpl extends FragmentAgeVerificationBindingImpl {

    public FragmentAgeVerificationBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
