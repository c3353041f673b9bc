package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait activity_data_management layout holds the same views as the one ActivityDataManagementBindingImpl binds, so it binds the same way. */
public class ActivityDataManagementBindingPortImpl extends ActivityDataManagementBindingImpl {

    public ActivityDataManagementBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
