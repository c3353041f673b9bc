/*
 * Gives the settings form layout a binding that has no bound expressions or variables. The
 * constructor fills 41 slots through mapBindings and passes the views on to SettingsFormBinding.
 * The rest only keeps the single dirty bit the framework checks. invalidateAll sets that bit and
 * requests a rebind; executeBindings clears it without touching any view, so hasPendingBindings
 * turns false after the first pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class SettingsFormBinding2 extends SettingsFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps each view id to its slot in the bindings array. The ids take slots 1 to 40, and
        // slot 0 is the root scroll view.
        sViewsWithIds.put(R.id.backgroundGroup, 1);
        sViewsWithIds.put(R.id.backgroundLightRadio, 2);
        sViewsWithIds.put(R.id.backgroundDarkRadio, 3);
        sViewsWithIds.put(R.id.backgroundDefaultRadio, 4);
        sViewsWithIds.put(R.id.browseButton, 5);
        sViewsWithIds.put(R.id.categoryCombo, 6);
        sViewsWithIds.put(R.id.dateFormatGroup, 7);
        sViewsWithIds.put(R.id.dateFormatDefault, 8);
        sViewsWithIds.put(R.id.dateFormatDDMM, 9);
        sViewsWithIds.put(R.id.dateFormatMMDD, 10);
        sViewsWithIds.put(R.id.dateFormatYYYYMMDD, 11);
        sViewsWithIds.put(R.id.dualButtonLayout, 12);
        sViewsWithIds.put(R.id.generateButton, 13);
        sViewsWithIds.put(R.id.inputRow, 14);
        sViewsWithIds.put(R.id.inputLabel, 15);
        sViewsWithIds.put(R.id.inputField, 16);
        sViewsWithIds.put(R.id.dropdownCombo, 17);
        sViewsWithIds.put(R.id.linkTextWatcher, 18);
        sViewsWithIds.put(R.id.listMode, 19);
        sViewsWithIds.put(R.id.mToggle, 20);
        sViewsWithIds.put(R.id.mToggle1, 21);
        sViewsWithIds.put(R.id.mToggle10, 22);
        sViewsWithIds.put(R.id.mToggle11, 23);
        sViewsWithIds.put(R.id.mToggle2, 24);
        sViewsWithIds.put(R.id.mToggle3, 25);
        sViewsWithIds.put(R.id.mToggle4, 26);
        sViewsWithIds.put(R.id.mToggle5, 27);
        sViewsWithIds.put(R.id.mToggle6, 28);
        sViewsWithIds.put(R.id.mToggle7, 29);
        sViewsWithIds.put(R.id.mToggle8, 30);
        sViewsWithIds.put(R.id.mToggle9, 31);
        sViewsWithIds.put(R.id.pagerButton, 32);
        sViewsWithIds.put(R.id.pagerNext, 33);
        sViewsWithIds.put(R.id.pagerPrev, 34);
        sViewsWithIds.put(R.id.pasteIntentSwitch, 35);
        sViewsWithIds.put(R.id.pinButton, 36);
        sViewsWithIds.put(R.id.scrollableView, 37);
        sViewsWithIds.put(R.id.themeSpinner, 38);
        sViewsWithIds.put(R.id.titleEditText, 39);
        sViewsWithIds.put(R.id.zoomFillRadio, 40);
    }
    // views
    @NonNull
    private final NestedScrollView rootScrollView;
    // requery flags
    private long dirtyFlags = -1L;

    public SettingsFormBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 41 slots: the root at index 0 plus the 40 id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private SettingsFormBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 0 means no object is observed. The two nulls are parent view
        // slots for which this binding passes no view.
        super(bindingComponent, root, 0
            , (Button) bindings[40]
            , (CheckBox) bindings[12]
            , (Button) bindings[5]
            , (CheckBox) bindings[31]
            , (CheckBox) bindings[29]
            , (RadioGroup) bindings[8]
            , (CheckBox) bindings[39]
            , (CheckBox) bindings[28]
            , (CheckBox) bindings[27]
            , (CheckBox) bindings[30]
            , (RadioGroup) bindings[1]
            , (TextView) bindings[17]
            , (Button) bindings[14]
            , (Button) bindings[15]
            , (TextView) bindings[16]
            , (EditText) bindings[18]
            , null
            , (Spinner) bindings[6]
            , (CheckBox) bindings[34]
            , (CheckBox) bindings[26]
            , (CheckBox) bindings[36]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[19]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[9]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[3]
            , (RadioButton) bindings[4]
            , (CheckBox) bindings[38]
            , (View) bindings[25]
            , (CheckBox) bindings[37]
            , (TextView) bindings[23]
            , (Button) bindings[21]
            , (TextView) bindings[22]
            , (EditText) bindings[24]
            , null
            , (Spinner) bindings[7]
            , (Button) bindings[20]
            , (CheckBox) bindings[35]
            , (CheckBox) bindings[33]
            , (CheckBox) bindings[32]
        );
        // The root is kept here rather than in the parent. Its tag is cleared like those of the
        // mapped views.
        this.rootScrollView = (NestedScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses; assigning it replaces the initial -1.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only between an invalidateAll and the next executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing the variable, since the layout declares
        // nothing to bind.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no change notification can reach here, and returning false
        // never triggers a rebind.
        return false;
    }


    /**
     * Called by the framework after requestRebind; clearing the flag is all that marks the pass as
     * done.
     */
    @Override
    protected void executeBindings() {
        // no bound expressions; only clears the pending flags
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
