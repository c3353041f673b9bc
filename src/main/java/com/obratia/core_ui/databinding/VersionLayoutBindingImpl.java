/*
 * Concrete binding for the version_layout layout. It maps eight views by id into slots 1 to 8,
 * with the root constraint layout in slot 0, and hands them to the abstract parent. It declares
 * one observable slot whose whole-object change sets bit 0x1, but setViewModel only stores the
 * reference. executeBindings just clears the dirty bits, so no view is written from the model
 * here.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class VersionLayoutBindingImpl extends VersionLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll replaces them with 0x2.
     */
    private  long dirtyFlags = -1L;

    static {
        // There are no included layouts. Each id entry below gives a view its slot in the
        // nine-element bindings array.
        sIncludes = null;
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui.R.id.version_logo_top, 1);
        sViewsWithIds.put(com.obratia.core_ui.R.id.version_logo_bottom, 2);
        sViewsWithIds.put(com.obratia.core_ui.R.id.version_logo_start, 3);
        sViewsWithIds.put(com.obratia.core_ui.R.id.version_logo_end, 4);
        sViewsWithIds.put(com.obratia.core_ui.R.id.version_logo, 5);
        sViewsWithIds.put(com.obratia.core_ui.R.id.version_sub_text, 6);
        sViewsWithIds.put(com.obratia.core_ui.R.id.version_title, 7);
        sViewsWithIds.put(com.obratia.core_ui.R.id.version_button, 8);
    }


    public VersionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slot 0 (the root) plus slots 1 to 8 from the id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private VersionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable local slot is declared (id 0). The casts follow the id map: for example,
        // version_button maps to slot 8, so bindings[8] becomes the button, and version_logo_top
        // maps to slot 1, so bindings[1] becomes logoTopGuide.
        super(bindingComponent, root, 1
                , (AppCompatButton) bindings[8]
                , (ImageView) bindings[5]
                , (Guideline) bindings[2]
                , (Guideline) bindings[4]
                , (Guideline) bindings[3]
                , (Guideline) bindings[1]
                , (TextView) bindings[7]
                , (TextView) bindings[6]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full refresh, separate from 0x1, which records a view model change.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.TextFieldsViewModel viewModel, int fieldId) {
        // Only a whole-object change is recorded. Any other field id returns false, so no rebind
        // follows.
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only slot declared in the constructor, so any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui.viewmodels.TextFieldsViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the pending flags are cleared. None of the bound views is changed here.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted. Any other id returns false.
        if (com.obratia.core_ui.BindingIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.TextFieldsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.TextFieldsViewModel viewModel) {
        // Only the reference is stored: no registration on slot 0, no notification and no rebind
        // request.
        this.viewModel = viewModel;
    }
}
