package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout details_fragment_update, written from the mapper's entries: no code looks up its views. */
public abstract class DetailsFragmentUpdateBinding extends ViewDataBinding {

    protected DetailsFragmentUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
