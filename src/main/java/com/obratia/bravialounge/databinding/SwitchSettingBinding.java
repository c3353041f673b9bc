/*
 * Holds direct references to the views of the switch_setting layout and one bindable
 * SettingGroupViewModel. A concrete subclass locates the views and implements setViewModel.
 * mainRow, mainSwitch and optionsContainer are second names for the rightLayout, toggleSwitch and
 * rowLayout objects, set in the constructor. setGroup forwards to setViewModel, and the static
 * inflate and bind methods create or attach to the layout and return the subclass cast to this
 * type.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;

public abstract class SwitchSettingBinding extends ViewDataBinding {
    /** The same views under the names the options adapter uses. */
    @NonNull
    public final RelativeLayout mainRow;
    @NonNull
    public final Switch mainSwitch;
    @NonNull
    public final LinearLayout optionsContainer;


    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout rowLayout;
    @NonNull
    public final Switch toggleSwitch;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * Nullable, so both side layouts must be checked for null before use.
     */
    @Nullable
    public final RelativeLayout leftLayout;
    @Nullable
    public final RelativeLayout rightLayout;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView hintText;

    /**
     * Set by the subclass's setViewModel, directly or through setGroup, and returned by
     * getViewModel.
     */
    @Bindable
    protected SettingGroupViewModel viewModel;

    /**
     * Receives the views already located by the subclass; localFieldCount is passed to
     * ViewDataBinding to size the observed slots.
     */
    protected SwitchSettingBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconImage,
            LinearLayout rowLayout, Switch toggleSwitch, TextView titleText, TextView subtitleText,
            RelativeLayout leftLayout, RelativeLayout rightLayout, TextView valueText, TextView hintText) {
        super(bindingComponent, root, localFieldCount);
        this.iconImage = iconImage;
        this.rowLayout = rowLayout;
        this.toggleSwitch = toggleSwitch;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.valueText = valueText;
        this.hintText = hintText;
        // The alias fields are assigned last, each from its counterpart. Both names hold the same
        // reference, so a change made through one name is seen through the other, and mainRow
        // holds whatever rightLayout received.
        this.mainRow = rightLayout;
        this.mainSwitch = toggleSwitch;
        this.optionsContainer = rowLayout;
    }

    /**
     * Abstract, so observing and rebinding the view model depend on the concrete subclass.
     */
    public abstract void setViewModel(@Nullable SettingGroupViewModel viewModel);

    @Nullable
    public SettingGroupViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Forwards with the default binding component from DataBindingUtil.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates R.layout.switch_setting unattached; the cast holds only while that layout maps
        // to a subclass of this type.
        return (SwitchSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.switch_setting, null, false, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SwitchSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        return (SwitchSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.switch_setting, parent, attachToParent, bindingComponent);
    }

    public static SwitchSettingBinding bind(@NonNull View root) {
        // Attaches to a view already inflated from switch_setting rather than inflating a new one.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchSettingBinding bind(@NonNull View root, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding to build for root.
        return (SwitchSettingBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.switch_setting);
    }

    /**
     * Another entry point to setViewModel, so it passes through the subclass's registration and
     * rebind logic unchanged.
     */
    public void setGroup(@Nullable SettingGroupViewModel group) {
        setViewModel(group);
    }
}
