package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout settings_optional_data_main_option, written from the mapper's entries: no code looks up its views. */
public abstract class SettingsOptionalDataMainOptionBinding extends ViewDataBinding {

    protected SettingsOptionalDataMainOptionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
