package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait activity_partner_exit layout holds the same views as the one ActivityPartnerExitBindingImpl binds, so it binds the same way. */
public class ActivityPartnerExitBindingPortImpl extends ActivityPartnerExitBindingImpl {

    public ActivityPartnerExitBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
