/*
 * Binds a packshot shimmer layout, a ConstraintLayout root holding one shimmer view found by id,
 * to a PageItemViewModel, and passes the shimmer view to PackshotShimmerBinding. The view model is
 * only stored in the inherited mViewModel field and no observer is registered, so dirty bits come
 * only from invalidateAll. executeBindings just clears those bits.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class ShimmerBinding extends PackshotShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // There are two slots: 0 is the root layout and 1 the shimmer view.
        viewsWithIds.put(R.id.packshot_shimmer, 1);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    // control flags
    private long dirtyFlags = -1;

    public ShimmerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }

    private ShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable slots, and the shimmer view from slot 1 goes to the
        // superclass.
        super(bindingComponent, root, 1
                , (com.obratia.core_ui.views.ShimmerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The root's binding tag is cleared once the root has been captured.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and requests a rebind, so hasPendingBindings reports true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Other ids return false, and a value of another type fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChanged((PageItemViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onViewModelChanged(PageItemViewModel ViewModel, int fieldId) {
        // Only BR.viewModelChanged sets bit 0x1. BR._all and other properties return false.
        if (fieldId == BR.viewModelChanged) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PageItemViewModel ViewModel) {
        // Stores the reference only, with no registration, dirty bit or rebind request.
        this.mViewModel = ViewModel;
    }

    @Override
    protected void executeBindings() {
        // the layout binds nothing from the view model, so only the flags are cleared
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
