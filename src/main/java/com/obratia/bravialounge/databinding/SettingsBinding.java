/*
 * Locates the views of a settings layout rooted at a NestedScrollView and hands them to the
 * superclass; no variables or observed objects are bound. The public constructor maps 39 slots,
 * and the private one casts them into superclass fields and clears the root's tag. invalidateAll
 * then marks one dirty bit, which executeBindings only clears, as no view value is set here.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class SettingsBinding extends SettingsFormBinding {

    /**
     * Null because the layout has no included layouts, so mapBindings resolves none.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives views found by resource id slots 1 to 38 of the bindings array; slot 0 holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers must match the constructor's casts. For example, slots 5 and 38 are both
        // read as Button, so a renumbered entry gives the superclass the wrong view or throws
        // ClassCastException.
        sViewsWithIds.put(R.id.back_settings_button, 1);
        sViewsWithIds.put(R.id.settings_audio_output_view_container, 2);
        sViewsWithIds.put(R.id.settings_digital_audio_out, 3);
        sViewsWithIds.put(R.id.settings_title_HDMI_ARC, 4);
        sViewsWithIds.put(R.id.go_settings_options_button, 5);
        sViewsWithIds.put(R.id.settings_image, 6);
        sViewsWithIds.put(R.id.device_preference_detect_address_textview, 7);
        sViewsWithIds.put(R.id.device_detected_linear_container, 8);
        sViewsWithIds.put(R.id.settings_audio_out, 9);
        sViewsWithIds.put(R.id.settings_audio_out_radio_group, 10);
        sViewsWithIds.put(R.id.settings_audio_out_internal_speaker, 11);
        sViewsWithIds.put(R.id.settings_audio_out_internal_speaker_radio, 12);
        sViewsWithIds.put(R.id.settings_audio_out_internal_external_speaker, 13);
        sViewsWithIds.put(R.id.settings_audio_out_external_speaker_radio, 14);
        sViewsWithIds.put(R.id.settings_audio_out_internal_hdmi_arc_speaker, 15);
        sViewsWithIds.put(R.id.settings_audio_out_hdmi_arc_speaker_radio, 16);
        sViewsWithIds.put(R.id.device_preference_reconnect_options_linear_container, 17);
        sViewsWithIds.put(R.id.reconnect_device_textview, 18);
        sViewsWithIds.put(R.id.reconnect_device_detail_textview, 19);
        sViewsWithIds.put(R.id.reconnect_device_edittext, 20);
        sViewsWithIds.put(R.id.device_preference_reconnect_distance_linear_container, 21);
        sViewsWithIds.put(R.id.device_preference_reconnect_distance_textview, 22);
        sViewsWithIds.put(R.id.device_preference_reconnect_distance_detail_textview, 23);
        sViewsWithIds.put(R.id.distance_spinner_container, 24);
        sViewsWithIds.put(R.id.distance_reconnect_spinner, 25);
        sViewsWithIds.put(R.id.device_preference_reconnect_fixed_ip_address_container, 26);
        sViewsWithIds.put(R.id.device_preference_fixed_ip_address_edittext_label, 27);
        sViewsWithIds.put(R.id.device_preference_fixed_ip_address_edittext, 28);
        sViewsWithIds.put(R.id.device_preference_fixed_ip_address_error_textview, 29);
        sViewsWithIds.put(R.id.device_preference_fixed_ip_address_button, 30);
        sViewsWithIds.put(R.id.device_preference_reconnect, 31);
        sViewsWithIds.put(R.id.device_preference_reconnect_no_auto, 32);
        sViewsWithIds.put(R.id.device_preference_reconnect_auto, 33);
        sViewsWithIds.put(R.id.reconnect_further_configure_textview, 34);
        sViewsWithIds.put(R.id.device_preference_reconnect_standby, 35);
        sViewsWithIds.put(R.id.device_preference_reconnect_standby_adapt, 36);
        sViewsWithIds.put(R.id.device_preference_name_linear_container, 37);
        sViewsWithIds.put(R.id.device_preference_name_button_help_button, 38);
    }
    /**
     * Root view from slot 0; kept only so its tag can be cleared.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mRootScrollView;
    // bit mask of bindings waiting to be rebound
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Walks the root into a 39-element array, slots 0 to 38, before the private constructor casts
     * each slot.
     */
    public SettingsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed objects. Each null argument leaves that superclass view field
        // null, so any code reading those fields on this layout gets null.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[38]
            , (android.widget.CheckBox) bindings[12]
            , (android.widget.Button) bindings[5]
            , (android.widget.CheckBox) bindings[33]
            , (android.widget.CheckBox) bindings[31]
            , (android.widget.RadioGroup) bindings[8]
            , null
            , (android.widget.CheckBox) bindings[30]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.CheckBox) bindings[32]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.Button) bindings[14]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.EditText) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.CheckBox) bindings[36]
            , (android.widget.CheckBox) bindings[28]
            , (android.widget.CheckBox) bindings[37]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.RadioButton) bindings[10]
            , (android.widget.RadioButton) bindings[11]
            , (android.widget.RadioButton) bindings[9]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , null
            , (android.view.View) bindings[27]
            , null
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.Spinner) bindings[7]
            , (android.widget.Button) bindings[21]
            , null
            , (android.widget.CheckBox) bindings[35]
            , (android.widget.CheckBox) bindings[34]
            );
        this.mRootScrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mRootScrollView.setTag(null);
        // Links the root to this binding so it can be found from the view; invalidateAll then
        // schedules a pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the all-ones initializer with bit 0x1. requestRebind schedules executeBindings,
     * which clears that bit again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * True only between an invalidate and the next executeBindings, since nothing else sets a bit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Holds no variables: nothing is stored, and true is returned for every id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Nothing is observed, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * No values are bound, so a pass only zeroes the flags under the lock. After that,
     * hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
