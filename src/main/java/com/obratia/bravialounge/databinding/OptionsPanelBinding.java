/*
 * Declares the binding type for the panelmenuoptions layout. It holds non-null references to its
 * six checkboxes, four buttons, input field, container, progress bar and radio group, plus a
 * LoadingViewModel variable. The static inflate and bind methods create or attach an instance
 * through ViewDataBinding, which returns the concrete subclass registered for that layout.
 * Subclasses must implement setViewModel.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.LoadingViewModel;

public abstract class OptionsPanelBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBoxFirst;
    @NonNull
    public final CheckBox checkBoxSecond;
    @NonNull
    public final CheckBox checkBoxThird;
    @NonNull
    public final CheckBox checkBoxFourth;
    @NonNull
    public final CheckBox checkBoxFifth;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final EditText inputField;
    @NonNull
    public final Button buttonPrimary;
    @NonNull
    public final Button buttonSecondary;
    @NonNull
    public final ProgressBar progressIndicator;
    @NonNull
    public final Button buttonTertiary;
    @NonNull
    public final Button buttonQuaternary;
    @NonNull
    public final CheckBox checkBoxSixth;
    @NonNull
    public final RadioGroup choiceGroup;

    @Bindable
    protected LoadingViewModel viewModel;

    /**
     * Called by the concrete binding after it has located each view; _localFieldCount is the
     * number of observable fields that subclass tracks.
     */
    protected OptionsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, CheckBox checkBoxFirst, CheckBox checkBoxSecond, CheckBox checkBoxThird, CheckBox checkBoxFourth, CheckBox checkBoxFifth, LinearLayout containerLayout, EditText inputField, Button buttonPrimary, Button buttonSecondary, ProgressBar progressIndicator, Button buttonTertiary, Button buttonQuaternary, CheckBox checkBoxSixth, RadioGroup choiceGroup) { super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.checkBoxFourth = checkBoxFourth;
        this.checkBoxFifth = checkBoxFifth;
        this.containerLayout = containerLayout;
        this.inputField = inputField;
        this.buttonPrimary = buttonPrimary;
        this.buttonSecondary = buttonSecondary;
        this.progressIndicator = progressIndicator;
        this.buttonTertiary = buttonTertiary;
        this.buttonQuaternary = buttonQuaternary;
        this.checkBoxSixth = checkBoxSixth;
        this.choiceGroup = choiceGroup;
    }

    public abstract void setViewModel(@Nullable LoadingViewModel viewModel);

    @Nullable
    public LoadingViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Each overload without a component fills in DataBindingUtil's default component and
        // delegates to the matching overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates R.layout.panelmenuoptions, attaches it to root only when
        // attachToRoot is true, and returns the binding created for it.
        return ViewDataBinding.<OptionsPanelBinding>inflateInternal(inflater, R.layout.panelmenuoptions, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static OptionsPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller adds the returned binding's root
        // view itself.
        return ViewDataBinding.<OptionsPanelBinding>inflateInternal(inflater, R.layout.panelmenuoptions, null, false, component);
    }

    public static OptionsPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OptionsPanelBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; the cast expects the view to come from the
        // panelmenuoptions layout.
        return (OptionsPanelBinding)ViewDataBinding.bind(component, view, R.layout.panelmenuoptions);
    }
}
