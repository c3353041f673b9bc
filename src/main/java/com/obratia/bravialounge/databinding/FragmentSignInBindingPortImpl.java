package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait fragment_sign_in layout holds the same views as the one FragmentSignInBindingImpl binds, so it binds the same way. */
public class FragmentSignInBindingPortImpl extends FragmentSignInBindingImpl {

    public FragmentSignInBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
