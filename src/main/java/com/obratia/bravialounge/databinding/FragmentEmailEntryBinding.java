package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout fragment_email_entry, written from the mapper's entries: no code looks up its views. */
public abstract class FragmentEmailEntryBinding extends ViewDataBinding {

    protected FragmentEmailEntryBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
