/*
 * Holds typed references to the views of the settings_form_0037 layout and offers static factories
 * that inflate that layout or bind an already inflated view to it. Each factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that same layout id, and the
 * overloads without a component argument fill in DataBindingUtil.getDefaultComponent(). The class
 * is abstract and declares no variables or bindings of its own, so any instance is a subclass
 * whose constructor must hand every view to the protected constructor here.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

public abstract class SettingsFormBinding extends ViewDataBinding {

    @NonNull
    public final Button button1;

    @NonNull
    public final CheckBox checkBox1;

    @NonNull
    public final Button button2;

    @NonNull
    public final CheckBox checkBox2;

    @NonNull
    public final CheckBox checkBox3;

    @NonNull
    public final RadioGroup group1;

    /**
     * May be null, unlike the non-null fields around it, so check it before use; the same holds
     * for msgBar, selectMark, unselectMark, warnBar and xnoMark.
     */
    @Nullable
    public final CheckBox checkMark;

    @NonNull
    public final CheckBox checkBox4;

    @NonNull
    public final CheckBox checkBox5;

    @NonNull
    public final CheckBox checkBox6;

    @NonNull
    public final RadioGroup group2;

    @NonNull
    public final TextView header;

    @NonNull
    public final Button button3;

    @NonNull
    public final Button button4;

    @NonNull
    public final TextView index;

    @NonNull
    public final EditText inputField;

    @Nullable
    public final LinearLayout msgBar;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final CheckBox checkBox7;

    @NonNull
    public final CheckBox checkBox8;

    @NonNull
    public final CheckBox checkBox9;

    @NonNull
    public final LinearLayout frame1;

    @NonNull
    public final LinearLayout frame2;

    @NonNull
    public final RadioButton radio1;

    @NonNull
    public final RadioButton radio2;

    @NonNull
    public final RadioButton radio3;

    @NonNull
    public final RadioButton radio4;

    @NonNull
    public final RadioButton radio5;

    @NonNull
    public final RadioButton radio6;

    @Nullable
    public final CheckBox selectMark;

    /**
     * Typed as a plain View, so only View methods are available on separator without a cast.
     */
    @NonNull
    public final View separator;

    @Nullable
    public final CheckBox unselectMark;

    @NonNull
    public final TextView value1;

    @NonNull
    public final Button button5;

    @NonNull
    public final TextView value2;

    @NonNull
    public final EditText valueField;

    @Nullable
    public final LinearLayout warnBar;

    @NonNull
    public final Spinner spinner2;

    @NonNull
    public final Button button6;

    @Nullable
    public final CheckBox xnoMark;

    @NonNull
    public final CheckBox yesMark;

    @NonNull
    public final CheckBox yesnoMark;

    /**
     * _localFieldCount goes to ViewDataBinding and sets how many observed objects a subclass can
     * register; the views are stored exactly as passed, so a subclass must supply them in this
     * order.
     */
    protected SettingsFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button button1, CheckBox checkBox1, Button button2, CheckBox checkBox2
        , CheckBox checkBox3, RadioGroup group1, CheckBox checkMark, CheckBox checkBox4
        , CheckBox checkBox5, CheckBox checkBox6, RadioGroup group2, TextView header
        , Button button3, Button button4, TextView index, EditText inputField
        , LinearLayout msgBar, Spinner spinner, CheckBox checkBox7, CheckBox checkBox8
        , CheckBox checkBox9, LinearLayout frame1, LinearLayout frame2, RadioButton radio1
        , RadioButton radio2, RadioButton radio3, RadioButton radio4, RadioButton radio5
        , RadioButton radio6, CheckBox selectMark, View separator, CheckBox unselectMark
        , TextView value1, Button button5, TextView value2, EditText valueField
        , LinearLayout warnBar, Spinner spinner2, Button button6, CheckBox xnoMark
        , CheckBox yesMark, CheckBox yesnoMark) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button1 = button1;
        this.checkBox1 = checkBox1;
        this.button2 = button2;
        this.checkBox2 = checkBox2;
        this.checkBox3 = checkBox3;
        this.group1 = group1;
        this.checkMark = checkMark;
        this.checkBox4 = checkBox4;
        this.checkBox5 = checkBox5;
        this.checkBox6 = checkBox6;
        this.group2 = group2;
        this.header = header;
        this.button3 = button3;
        this.button4 = button4;
        this.index = index;
        this.inputField = inputField;
        this.msgBar = msgBar;
        this.spinner = spinner;
        this.checkBox7 = checkBox7;
        this.checkBox8 = checkBox8;
        this.checkBox9 = checkBox9;
        this.frame1 = frame1;
        this.frame2 = frame2;
        this.radio1 = radio1;
        this.radio2 = radio2;
        this.radio3 = radio3;
        this.radio4 = radio4;
        this.radio5 = radio5;
        this.radio6 = radio6;
        this.selectMark = selectMark;
        this.separator = separator;
        this.unselectMark = unselectMark;
        this.value1 = value1;
        this.button5 = button5;
        this.value2 = value2;
        this.valueField = valueField;
        this.warnBar = warnBar;
        this.spinner2 = spinner2;
        this.button6 = button6;
        this.xnoMark = xnoMark;
        this.yesMark = yesMark;
        this.yesnoMark = yesnoMark;
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root is not attached anywhere and gets no layout parameters
        // from a parent; use the overload taking a ViewGroup to supply one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SettingsFormBinding>inflateInternal(inflater, R.layout.settings_form_0037, null, false, component);
    }

    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root supplies the layout parameters, and with attachToRoot true the inflated layout is
        // also added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingsFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SettingsFormBinding>inflateInternal(inflater, R.layout.settings_form_0037, root, attachToRoot, component);
    }

    public static SettingsFormBinding bind(@NonNull View view) {
        // The layout id passed to ViewDataBinding.bind is fixed to settings_form_0037 and the
        // result is cast to SettingsFormBinding, so the view must be the root of that layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingsFormBinding bind(@NonNull View view, @Nullable Object component) {
        // Marked deprecated; same as the one-argument bind but with an explicit binding component.
        return (SettingsFormBinding) ViewDataBinding.bind(component, view, R.layout.settings_form_0037);
    }
}
