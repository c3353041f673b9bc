/*
 * Concrete binding for the options_list layout. It finds the root constraint layout and the
 * recycler view once, at construction. No expression is bound, so it observes nothing:
 * onFieldChange always returns false, executeBindings only clears the dirty bits, and setOptions
 * only stores the reference.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class OptionsListBindingImpl extends OptionsListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows them to 0x2.
     */
    private  long dirtyFlags = -1L;

    static {
        // There are no included layouts. Slot 0 is the root and slot 1 the recycler view, found by
        // its id.
        sIncludes = null;
        sViewsWithIds =  new SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui.R.id.options_recycler_view, 1);
    }


    public OptionsListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 2 must cover every slot that the constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OptionsListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means there are no observable slots, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
                , (RecyclerView) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-refresh marker, and it keeps hasPendingBindings true until the next
            // pass.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only clears the flags. No view is updated from the options model here.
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
        // Any other variable id returns false, so the caller knows this layout rejected it.
        if (com.obratia.core_ui.BindingIds.options == variableId) {
            setOptions((com.obratia.core_ui.view_options.ViewingOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOptions(@Nullable com.obratia.core_ui.view_options.ViewingOptionsViewModel options) {
        // Only stores the model: no observer is registered, no property change is notified and no
        // rebind is requested.
        this.options = options;
    }
}
