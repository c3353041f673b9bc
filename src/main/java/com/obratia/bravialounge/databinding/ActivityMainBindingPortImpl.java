package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait activity_main layout holds the same views as the one ActivityMainBindingTelevisionImpl binds, so it binds the same way. */
public class ActivityMainBindingPortImpl extends ActivityMainBindingTelevisionImpl {

    public ActivityMainBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
