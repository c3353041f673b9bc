/*
 * Adds no view fields or variables to ViewDataBinding; its only member passes the binding
 * component, root view and observed-field count straight through.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout discovery_default_top_details, which discovery_tv_fragment includes. */
public abstract class DiscoveryDefaultTopDetailsBinding extends ViewDataBinding {

    protected DiscoveryDefaultTopDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
