/*
 * Holds typed references to the views of a switch item layout, all declared @NonNull, plus a
 * bindable SettingsViewModel whose setter is left to a subclass. Static factories either inflate
 * the layout or attach to an existing view. The overloads without a component pass
 * DataBindingUtil's default component to the deprecated forms, which call inflateInternal or the
 * inherited bind.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsViewModel;

public abstract class SwitchItemBinding4 extends ViewDataBinding {
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final Switch toggleSwitch;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ConstraintLayout itemLayout;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * Null until a subclass's setViewModel stores a model; getViewModel returns whatever is
     * stored.
     */
    @Bindable
    protected SettingsViewModel viewModel;

    /**
     * Stores each view in the field of the same name. A subclass supplies the views in this
     * parameter order, so the two lists must agree.
     */
    protected SwitchItemBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, TextView subtitleText, Switch toggleSwitch, TextView labelText,
            TextView valueText, TextView detailText, LinearLayout container,
            ConstraintLayout itemLayout, TextView summaryText, TextView hintText,
            LinearLayout footerLayout) {
        // Hands the component, root and observed-slot count to ViewDataBinding before any field is
        // set.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.toggleSwitch = toggleSwitch;
        this.labelText = labelText;
        this.valueText = valueText;
        this.detailText = detailText;
        this.container = container;
        this.itemLayout = itemLayout;
        this.summaryText = summaryText;
        this.hintText = hintText;
        this.footerLayout = footerLayout;
    }

    /**
     * Abstract, and the parameter accepts null, for example to detach the current model.
     */
    public abstract void setViewModel(@Nullable SettingsViewModel viewModel);

    @Nullable
    public SettingsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates under root with the default component; attachToRoot keeps LayoutInflater's meaning.
     */
    @NonNull
    public static SwitchItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent and leaves the root detached.
     */
    @NonNull
    public static SwitchItemBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Every inflate and bind path here uses layout id R.layout.switch_item_0043. They must stay equal, or
        // this class would be paired with a different layout.
        return ViewDataBinding.<SwitchItemBinding4>inflateInternal(inflater, R.layout.switch_item_0043, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SwitchItemBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SwitchItemBinding4>inflateInternal(inflater, R.layout.switch_item_0043, null, false, component);
    }

    /**
     * Attaches this binding to a view already inflated from this layout instead of inflating a new
     * one.
     */
    public static SwitchItemBinding4 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated, so bind(View) with the default component is the usual way in; the inherited
     * bind's result is cast to this type.
     */
    @Deprecated
    public static SwitchItemBinding4 bind(@NonNull View view, @Nullable Object component) {
        return (SwitchItemBinding4)bind(component, view, R.layout.switch_item_0043);
    }
}
