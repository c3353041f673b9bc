package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout sign_in_top_portrait_menu_header, written from the mapper's entries: no code looks up its views. */
public abstract class SignInTopPortraitMenuHeaderBinding extends ViewDataBinding {

    protected SignInTopPortraitMenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
