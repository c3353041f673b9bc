package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait fragment_email_entry layout holds the same views as the one FragmentEmailEntryBindingImpl binds, so it binds the same way. */
public class FragmentEmailEntryBindingPortImpl extends FragmentEmailEntryBindingImpl {

    public FragmentEmailEntryBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
