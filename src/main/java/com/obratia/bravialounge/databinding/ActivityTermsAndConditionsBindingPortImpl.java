/*
 * Binds a second layout variant of the web panel screen, one with a banner area, to a
 * FlagViewModel. Five views are found by id and the root is found by tag. The constructor passes
 * them to WebPanelBinding, with null for the many views this variant lacks. The root is kept in a
 * private field of this class. Dirty bits are set by invalidateAll and onViewModelChanged, tested
 * by hasPendingBindings and cleared by executeBindings, which writes to no view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

public class ActivityTermsAndConditionsBindingPortImpl extends WebPanelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 are found by view id. Slot 0, the root, comes from its tag.
        sViewsWithIds.put(R.id.banner_layout, 1);
        sViewsWithIds.put(R.id.divider_view, 2);
        sViewsWithIds.put(R.id.logo_image, 3);
        sViewsWithIds.put(R.id.caption_text, 4);
        sViewsWithIds.put(R.id.secondary_web_view, 5);
    }

    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityTermsAndConditionsBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 through 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityTermsAndConditionsBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The position of each argument decides which base field it fills. Here only the divider,
        // logo, caption, secondary web view and the RelativeLayout banner are real. Every other
        // base view field is null in this variant.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , (android.view.View) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , null
            , null
            , null
            , (android.webkit.WebView) bindings[5]
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Removes the tag mapBindings relied on. The root then gets the binding's own tag through
        // setRootTag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone means invalidate all, and it overwrites any other pending bits.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 859 is the only variable this binding takes. A value of the wrong type fails at the
        // cast.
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
        // The model is kept without registering for its changes and without requesting a rebind.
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
        // Only the whole-object notification, fieldId 0, marks the binding dirty and asks for a
        // rebind.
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
            // Resetting the bits satisfies hasPendingBindings. Nothing in this layout depends on
            // the model.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
