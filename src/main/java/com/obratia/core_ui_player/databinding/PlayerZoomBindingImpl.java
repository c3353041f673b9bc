/*
 * Backs the player_zoom_controls layout with a binding that has no variables and no expressions.
 * It locates 23 view slots, the root plus 22 ids, and passes them to PlayerControlsBinding3 as
 * typed fields. Its dirty mask only records that an initial pass is pending, and executeBindings
 * merely clears it. Nothing is observed: setVariable accepts every id without storing anything,
 * and onFieldChange never requests a rebind.
 */
package com.obratia.core_ui_player.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PlayerZoomBindingImpl extends PlayerControlsBinding3  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIds;
    static {
        // The layout includes no other binding layouts, so mapBindings receives null here.
        sIncludes = null;
        // Every non-root view is reached by id; slots 1 to 22 follow this table.
        sViewIds = new android.util.SparseIntArray();
                    sViewIds.put(com.obratia.core_ui_player.R.id.guideline_top, 1);
                    sViewIds.put(com.obratia.core_ui_player.R.id.guideline_start, 2);
                    sViewIds.put(com.obratia.core_ui_player.R.id.playback_control_video_info_start, 3);
                    sViewIds.put(com.obratia.core_ui_player.R.id.guideline_end, 4);
                    sViewIds.put(com.obratia.core_ui_player.R.id.info_panel, 5);
                    sViewIds.put(com.obratia.core_ui_player.R.id.center_panel, 6);
                    sViewIds.put(com.obratia.core_ui_player.R.id.time_text, 7);
                    sViewIds.put(com.obratia.core_ui_player.R.id.zoom_button, 8);
                    sViewIds.put(com.obratia.core_ui_player.R.id.mute_button, 9);
                    sViewIds.put(com.obratia.core_ui_player.R.id.exo_zoom_image, 10);
                    sViewIds.put(com.obratia.core_ui_player.R.id.top_bar, 11);
                    sViewIds.put(com.obratia.core_ui_player.R.id.forward_button, 12);
                    sViewIds.put(com.obratia.core_ui_player.R.id.next_button, 13);
                    sViewIds.put(com.obratia.core_ui_player.R.id.time_bar, 14);
                    sViewIds.put(com.obratia.core_ui_player.R.id.bottom_bar, 15);
                    sViewIds.put(com.obratia.core_ui_player.R.id.title_text, 16);
                    sViewIds.put(com.obratia.core_ui_player.R.id.rewind_button, 17);
                    sViewIds.put(com.obratia.core_ui_player.R.id.fullscreen_button, 18);
                    sViewIds.put(com.obratia.core_ui_player.R.id.speed_button, 19);
                    sViewIds.put(com.obratia.core_ui_player.R.id.play_button, 20);
                    sViewIds.put(com.obratia.core_ui_player.R.id.lock_button, 21);
                    sViewIds.put(com.obratia.core_ui_player.R.id.duration_text, 22);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public PlayerZoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 23 slots, 0 to 22. Slot 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewIds));
    }
    private PlayerZoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 because nothing is observed. The slots go in the order PlayerControlsBinding3
        // declares, so the mapping decides which view each field gets. Slot 3, id
        // playback_control_video_info_start, becomes bottomGuideline. Slot 10, id exo_zoom_image,
        // becomes captionButton.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (androidx.constraintlayout.widget.Guideline) bindings[3]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            );
        // The root is kept privately; the base class has no field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the all-ones starting mask with one bit. hasPendingBindings then
                // reports true until the first pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any id and ignores the value, because this layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to update: clearing the mask is the whole pass, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
