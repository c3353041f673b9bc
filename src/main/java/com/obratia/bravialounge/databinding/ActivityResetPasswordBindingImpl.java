/*
 * Binds the default reset-password layout by passing its root view and binding component straight
 * to the portrait binding's constructor, so all binding behaviour comes from that superclass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/** The default activity_reset_password layout holds the views the portrait one binds, so it binds the same way. */
public class ActivityResetPasswordBindingImpl extends ActivityResetPasswordBindingPortImpl  {

    /**
     * Null records that this layout declares no included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each layout view id to a fixed binding slot index; the eleven entries take the
        // consecutive slots 9 through 19, one id per slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reset_password_sub_header_layout, 9);
        sViewsWithIds.put(R.id.reset_password_sub_header_arrow, 10);
        sViewsWithIds.put(R.id.reset_password_logo, 11);
        sViewsWithIds.put(R.id.reset_password_options, 12);
        sViewsWithIds.put(R.id.reset_password_entry_checkboxes_layout, 13);
        sViewsWithIds.put(R.id.reset_password_email_checkbox, 14);
        sViewsWithIds.put(R.id.reset_password_options_layout, 15);
        sViewsWithIds.put(R.id.reset_password_email_layout, 16);
        sViewsWithIds.put(R.id.reset_password_password_layout, 17);
        sViewsWithIds.put(R.id.reset_password_buttons_horizontal, 18);
        sViewsWithIds.put(R.id.reset_password_buttons_vertical, 19);
    }
    public ActivityResetPasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Both arguments pass through unchanged, so this class adds no binding behaviour of its
        // own.
        super(bindingComponent, root);
    }
}
