package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait privacy_policy layout holds the same views as the one PrivacyPolicyBindingImpl binds, so it binds the same way. */
public class PrivacyPolicyBindingPortImpl extends PrivacyPolicyBindingImpl {

    public PrivacyPolicyBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
