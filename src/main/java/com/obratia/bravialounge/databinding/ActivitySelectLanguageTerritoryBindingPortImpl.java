/*
 * Wires the views of the select-language-and-territory layout variant that wraps each override
 * EditText in a LinearLayout into the fields of ActivitySelectLanguageTerritoryBinding. The public
 * constructor has mapBindings fill 46 slots from the inflated tree using the static id table. The
 * private constructor then casts each slot and passes it to the superclass in parameter order,
 * including the two wrapper layouts. No variable or observable field is bound, so the dirty flag
 * only records whether the scheduled rebind has run.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class ActivitySelectLanguageTerritoryBindingPortImpl extends ActivitySelectLanguageTerritoryBinding {

    /**
     * Null because no included layout needs a binding of its own.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a unique slot from 1 to 45, leaving slot 0 for the root. Any new entry
     * needs a slot below the count handed to mapBindings, which is 46 here.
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
        // Adding language_override_layout at 18 pushes every later view up one slot, so
        // language_override lands at 19. territory_override_layout at 25 adds a second shift,
        // putting territory_override at 26 and debug_ssaid_checkbox at 45, against 24 and 43 in
        // the other variant.
        sViewsWithIds.put(R.id.language_override_layout, 18);
        sViewsWithIds.put(R.id.language_override, 19);
        sViewsWithIds.put(R.id.quick_territory_buttons, 20);
        sViewsWithIds.put(R.id.territory_us_button, 21);
        sViewsWithIds.put(R.id.territory_japan_button, 22);
        sViewsWithIds.put(R.id.territory_label, 23);
        sViewsWithIds.put(R.id.territory_code_used, 24);
        sViewsWithIds.put(R.id.territory_override_layout, 25);
        sViewsWithIds.put(R.id.territory_override, 26);
        sViewsWithIds.put(R.id.select_language_checkbox_layout, 27);
        sViewsWithIds.put(R.id.network_logging_checkbox, 28);
        sViewsWithIds.put(R.id.ignore_svod_rules_checkbox, 29);
        sViewsWithIds.put(R.id.hes_checkbox, 30);
        sViewsWithIds.put(R.id.enable_network_caching_checkbox, 31);
        sViewsWithIds.put(R.id.accept_button, 32);
        sViewsWithIds.put(R.id.accessibility_checkbox, 33);
        sViewsWithIds.put(R.id.imax_catalog_checkbox, 34);
        sViewsWithIds.put(R.id.fast_support_checkbox, 35);
        sViewsWithIds.put(R.id.mdcim_flow_checkbox, 36);
        sViewsWithIds.put(R.id.clear_cta, 37);
        sViewsWithIds.put(R.id.auto_fill_button, 38);
        sViewsWithIds.put(R.id.apply_button, 39);
        sViewsWithIds.put(R.id.player_tunneling_checkbox, 40);
        sViewsWithIds.put(R.id.play_integrity_checkbox, 41);
        sViewsWithIds.put(R.id.tdp2_checkbox, 42);
        sViewsWithIds.put(R.id.enable_rebrand_checkbox, 43);
        sViewsWithIds.put(R.id.debug_hwid_checkbox, 44);
        sViewsWithIds.put(R.id.debug_ssaid_checkbox, 45);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * 46 is the array length mapBindings allocates, one more than the highest slot in
     * sViewsWithIds. Views whose ids are not found in the inflated tree stay null in the array.
     */
    public ActivitySelectLanguageTerritoryBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }

    private ActivitySelectLanguageTerritoryBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Parameters are filled positionally, so accept_button from slot 32 comes first. The
        // wrapper LinearLayouts from slots 18 and 25 each follow their override EditText, in the
        // two places where the other variant passes null. A slot of the wrong widget type fails
        // with ClassCastException during construction.
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[32]
                , (android.widget.CheckBox) bindings[12]
                , (android.widget.Button) bindings[5]
                , (android.widget.CheckBox) bindings[31]
                , (android.widget.RadioGroup) bindings[8]
                , (android.widget.CheckBox) bindings[30]
                , (android.widget.CheckBox) bindings[29]
                , (android.widget.RadioGroup) bindings[1]
                , (android.widget.TextView) bindings[17]
                , (android.widget.Button) bindings[14]
                , (android.widget.Button) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.EditText) bindings[19]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.Spinner) bindings[6]
                , (android.widget.CheckBox) bindings[28]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.RadioButton) bindings[10]
                , (android.widget.RadioButton) bindings[11]
                , (android.widget.RadioButton) bindings[9]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (android.view.View) bindings[27]
                , (android.widget.TextView) bindings[24]
                , (android.widget.Button) bindings[22]
                , (android.widget.TextView) bindings[23]
                , (android.widget.EditText) bindings[26]
                , (android.widget.LinearLayout) bindings[25]
                , (android.widget.Spinner) bindings[7]
                , (android.widget.Button) bindings[21]
                , (android.widget.CheckBox) bindings[33]
                , (android.widget.CheckBox) bindings[34]
                , (android.widget.CheckBox) bindings[35]
                , (android.widget.CheckBox) bindings[36]
                , (android.widget.Button) bindings[37]
                , (android.widget.Button) bindings[38]
                , (android.widget.Button) bindings[39]
                , (android.widget.CheckBox) bindings[40]
                , (android.widget.CheckBox) bindings[41]
                , (android.widget.CheckBox) bindings[42]
                , (android.widget.CheckBox) bindings[43]
                , (android.widget.CheckBox) bindings[44]
                , (android.widget.CheckBox) bindings[45]
        );
        // Slot 0 holds the root ConstraintLayout found by mapBindings.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the plain tag on the root once the views have been mapped.
        this.mboundView0.setTag(null);
        // Attaches this binding to the root view for later lookup.
        setRootTag(root);
        // Requests the first rebind as the last constructor step, after every field is assigned.
        invalidateAll();
    }

    /**
     * Only bit 0x1 is used because the layout has no variables. The flag is written under the
     * lock, and requestRebind runs after the lock is released.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any flag bit is set. The field starts with all bits set, so this
     * is true before the first executeBindings.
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
     * Accepts any variable id without storing it, as the layout declares none.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Returns false for every field because none is observed, so nothing triggers a rebind from
     * here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the whole rebind, since no view values are bound from expressions.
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
