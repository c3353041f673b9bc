package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The television activity_partner_exit layout holds the same views as the one ActivityPartnerExitBindingImpl binds, so it binds the same way. */
public class ActivityPartnerExitBindingTelevisionImpl extends ActivityPartnerExitBindingImpl {

    public ActivityPartnerExitBindingTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
