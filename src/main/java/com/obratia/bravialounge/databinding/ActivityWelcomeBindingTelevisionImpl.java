package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The television activity_welcome layout holds the same views as the one ActivityWelcomeBindingImpl binds, so it binds the same way. */
public class ActivityWelcomeBindingTelevisionImpl extends ActivityWelcomeBindingImpl {

    public ActivityWelcomeBindingTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
