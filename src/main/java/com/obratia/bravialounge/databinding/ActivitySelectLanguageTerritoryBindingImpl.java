/*
 * Wires the views of one variant of the select-language-and-territory layout, the one without
 * override wrapper layouts, into the fields of ActivitySelectLanguageTerritoryBinding. A static
 * table gives each view id an array slot. The public constructor has mapBindings fill 44 slots
 * from the inflated tree, then the private constructor casts each slot and hands it to the
 * superclass in its parameter order. No variable or observable field is bound, so the dirty flag
 * only records whether the scheduled rebind has run yet.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class ActivitySelectLanguageTerritoryBindingImpl extends ActivitySelectLanguageTerritoryBinding {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is kept for the
     * root ConstraintLayout, so slots start at 1. Every slot must be unique and smaller than the
     * count given to mapBindings, here 44, so the highest usable slot is 43.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lang_terr_radio_group, 1);
        sViewsWithIds.put(R.id.radio_year_all, 2);
        sViewsWithIds.put(R.id.radio_year_one, 3);
        sViewsWithIds.put(R.id.radio_year_two, 4);
        sViewsWithIds.put(R.id.default_launch_button, 5);
        sViewsWithIds.put(R.id.language_spinner, 6);
        sViewsWithIds.put(R.id.territory_spinner, 7);
        sViewsWithIds.put(R.id.endpoint_radio_group, 8);
        sViewsWithIds.put(R.id.radio_endpoint_uat, 9);
        sViewsWithIds.put(R.id.radio_endpoint_prod, 10);
        sViewsWithIds.put(R.id.radio_endpoint_staging, 11);
        sViewsWithIds.put(R.id.checkbox_contentqa, 12);
        sViewsWithIds.put(R.id.quick_language_buttons, 13);
        sViewsWithIds.put(R.id.language_english_button, 14);
        sViewsWithIds.put(R.id.language_japanese_button, 15);
        sViewsWithIds.put(R.id.language_label, 16);
        sViewsWithIds.put(R.id.language_code_used, 17);
        sViewsWithIds.put(R.id.language_override, 18);
        sViewsWithIds.put(R.id.quick_territory_buttons, 19);
        sViewsWithIds.put(R.id.territory_us_button, 20);
        sViewsWithIds.put(R.id.territory_japan_button, 21);
        sViewsWithIds.put(R.id.territory_label, 22);
        sViewsWithIds.put(R.id.territory_code_used, 23);
        // The two override EditTexts sit at slots 18 and 24 here. The other variant inserts a
        // wrapper layout before each, so its later slots differ and the two tables cannot be
        // swapped between classes.
        sViewsWithIds.put(R.id.territory_override, 24);
        sViewsWithIds.put(R.id.select_language_checkbox_layout, 25);
        sViewsWithIds.put(R.id.network_logging_checkbox, 26);
        sViewsWithIds.put(R.id.ignore_svod_rules_checkbox, 27);
        sViewsWithIds.put(R.id.hes_checkbox, 28);
        sViewsWithIds.put(R.id.enable_network_caching_checkbox, 29);
        sViewsWithIds.put(R.id.accept_button, 30);
        sViewsWithIds.put(R.id.accessibility_checkbox, 31);
        sViewsWithIds.put(R.id.imax_catalog_checkbox, 32);
        sViewsWithIds.put(R.id.fast_support_checkbox, 33);
        sViewsWithIds.put(R.id.mdcim_flow_checkbox, 34);
        sViewsWithIds.put(R.id.clear_cta, 35);
        sViewsWithIds.put(R.id.auto_fill_button, 36);
        sViewsWithIds.put(R.id.apply_button, 37);
        sViewsWithIds.put(R.id.player_tunneling_checkbox, 38);
        sViewsWithIds.put(R.id.play_integrity_checkbox, 39);
        sViewsWithIds.put(R.id.tdp2_checkbox, 40);
        sViewsWithIds.put(R.id.enable_rebrand_checkbox, 41);
        sViewsWithIds.put(R.id.debug_hwid_checkbox, 42);
        sViewsWithIds.put(R.id.debug_ssaid_checkbox, 43);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * mapBindings walks root once and stores each view whose id appears in sViewsWithIds at that
     * slot, with the root at slot 0. A view missing from the inflated layout leaves its slot null,
     * and the casts below pass that null through unchanged.
     */
    public ActivitySelectLanguageTerritoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 44, sIncludes, sViewsWithIds));
    }

    // this layout has no override wrapper layouts, so those views are passed as null
    private ActivitySelectLanguageTerritoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order:
        // accept_button from slot 30 comes first and checkbox_contentqa from slot 12 second. A
        // slot cast to the wrong widget type throws ClassCastException here, while swapping two
        // slots of the same type silently wires the wrong field. The 0 is the local field count,
        // since nothing observable is tracked.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[30]
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.Button) bindings[5]
                , (android.widget.CheckBox) bindings[29]
                , (android.widget.RadioGroup) bindings[8]
                , (android.widget.CheckBox) bindings[28]
                , (android.widget.CheckBox) bindings[27]
                , (android.widget.RadioGroup) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.EditText) bindings[18]
                , null
                , (android.widget.Spinner) bindings[6]
                , (android.widget.CheckBox) bindings[26]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (android.view.View) bindings[25]
                , (android.widget.TextView) bindings[23]
                , (android.widget.Button) bindings[21]
                , (android.widget.TextView) bindings[22]
                , (android.widget.EditText) bindings[24]
                , null
                , (android.widget.Spinner) bindings[7]
                , (android.widget.Button) bindings[20]
                , (android.widget.CheckBox) bindings[31]
                , (android.widget.CheckBox) bindings[32]
                , (android.widget.CheckBox) bindings[33]
                , (android.widget.CheckBox) bindings[34]
                , (android.widget.Button) bindings[35]
                , (android.widget.Button) bindings[36]
                , (android.widget.Button) bindings[37]
                , (android.widget.CheckBox) bindings[38]
                , (android.widget.CheckBox) bindings[39]
                , (android.widget.CheckBox) bindings[40]
                , (android.widget.CheckBox) bindings[41]
                , (android.widget.CheckBox) bindings[42]
                , (android.widget.CheckBox) bindings[43]
        );
        // The root comes from slot 0, which the id table never assigns.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the plain tag on the root view now that mapping is done.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first executeBindings pass through requestRebind.
        invalidateAll();
    }

    /**
     * Sets the single dirty bit under the lock, since there are no variables to need bits of their
     * own. requestRebind is then called outside the lock, so scheduling does not run while this
     * monitor is held.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reads the flag under the same lock that invalidateAll and executeBindings use to write it.
     * It is true from construction, where the field starts with every bit set, until
     * executeBindings clears it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * No variables exist for this layout, so any id is accepted, nothing is stored and true is
     * returned.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Nothing is observed, so no field change marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no expressions to evaluate, a rebind only clears the flag under the lock; view contents
     * set elsewhere are left as they are.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
