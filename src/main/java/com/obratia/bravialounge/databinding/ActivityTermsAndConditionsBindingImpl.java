/*
 * Binds one layout variant of the web panel screen to a FlagViewModel. A static table tells the
 * data binding library where to find ten views, and the constructor passes them to
 * WebPanelBinding, with null for every view this layout lacks. Pending work is tracked as bits in
 * mDirtyFlags. invalidateAll and onViewModelChanged set bits, hasPendingBindings tests them, and
 * executeBindings clears them. No view is written from the model here.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

public class ActivityTermsAndConditionsBindingImpl extends WebPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Each put maps a view id to its slot in the array that mapBindings builds. Slot 0 is not
        // listed, so it is filled from a view tag rather than from an id.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content_panel, 1);
        sViewsWithIds.put(R.id.overlay_view, 2);
        sViewsWithIds.put(R.id.web_page_binding_impl_id_0a62, 3);
        sViewsWithIds.put(R.id.footer_panel, 4);
        sViewsWithIds.put(R.id.button_panel, 5);
        sViewsWithIds.put(R.id.secondary_web_view, 6);
        sViewsWithIds.put(R.id.right_panel, 7);
        sViewsWithIds.put(R.id.divider_view, 8);
        sViewsWithIds.put(R.id.caption_text, 9);
    }

    public ActivityTermsAndConditionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 10 must exceed the largest slot index, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTermsAndConditionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and only field 0, the view model, is
        // handled in onFieldChange. Argument positions must follow WebPanelBinding's constructor
        // order. The base fields that receive null stay null in this variant, so callers must
        // check them before use.
        super(bindingComponent, root, 1
            , null
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.view.View) bindings[8]
            , null
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.LinearLayout) bindings[4]
            , null
            , (android.widget.LinearLayout) bindings[5]
            , null
        );
        // Clears the marker tag that mapBindings used to find the view. setRootTag then tags the
        // root with this binding so the binding can be looked up from the view.
        this.leftPanel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is this binding's invalidate-all bit. Assigning it replaces every other
                // pending bit, which the full rebind covers anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any dirty bit is set. Only executeBindings resets the field to zero.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is accepted; the cast throws if the value is not a FlagViewModel.
        // Any other id returns false so the caller knows it was ignored.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.FlagViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.FlagViewModel ViewModel) {
        // Only stores the model. There is no registration, no dirty bit and no rebind request, so
        // later changes inside the model are not observed through this binding.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.bravialounge.viewmodels.FlagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.bravialounge.viewmodels.FlagViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole model changed. It sets bit 0x1 and returns true, and true
        // makes the base class schedule a rebind. Other field ids are ignored.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits is all a rebind does here, because no view in this layout reads
            // the model.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x2 before any
     * rebind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
