package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The television fragment_search layout holds the same views as the one FragmentSearchBindingImpl binds, so it binds the same way. */
public class FragmentSearchBindingTelevisionImpl extends FragmentSearchBindingImpl {

    public FragmentSearchBindingTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
