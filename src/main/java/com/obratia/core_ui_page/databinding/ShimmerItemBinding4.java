/*
 * Concrete shimmer-item binding that keeps the root ConstraintLayout's next-focus-left target in
 * step with a page item view model. Setting the model registers it in observable slot 0, sets
 * dirty bit 0 and requests a rebind. An all-properties change notification from the model sets the
 * same bit. executeBindings then reads getNextFocusLeftView from the model and passes it, with the
 * root layout, to ViewHelpers.setNextFocusLeft.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class ShimmerItemBinding4 extends ShimmerItemBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Bit 0: view model changed, bit 1: full rebind requested.
    private long dirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout containerLayout;

    static {
        // The ShimmerView with id shimmer_view goes to index 1 of the bindings array and is passed
        // to the superclass; index 0 is the root layout.
        sViewsWithIds.put(R.id.shimmer_view, 1);
    }

    public ShimmerItemBinding4(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, sIncludes, sViewsWithIds));
    }

    private ShimmerItemBinding4(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1, (ShimmerView) bindings[1]);
        containerLayout = (ConstraintLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    private boolean onViewModelChanged(PageItemViewModel viewModel, int fieldId) {
        if (fieldId == PageResourceIds.allProperties) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PageItemViewModel viewModel = this.pageItemViewModel;
        long bindingFlags = flags & 3L;
        // Masking with 3 keeps both bits. For example, after invalidateAll the flags are 2, so
        // bindingFlags is 2 and the focus view is read. With no pending bits the result is 0 and
        // the root is left unchanged. A null model gives a null focus view, which is still
        // applied.
        View focusPlaceholder = bindingFlags == 0L || viewModel == null ? null : viewModel
                .getNextFocusLeftView();
        if (bindingFlags != 0L) {
            ViewHelpers.setNextFocusLeft(this.containerLayout, focusPlaceholder);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void setPageItemViewModel(@Nullable PageItemViewModel viewModel) {
        // Registering slot 0 first moves the change listener from the old model to the new one, so
        // later all-properties notifications reach onFieldChange.
        this.updateRegistration(0, viewModel);
        this.pageItemViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // Tells this binding's own listeners that viewModel changed; requestRebind then schedules
        // executeBindings.
        this.notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int fieldId, Object object, int localFieldId) {
        // The first argument is the registration slot filled by setPageItemViewModel, and the
        // third is the id of the property that changed.
        if (fieldId == 0) {
            return this.onViewModelChanged((PageItemViewModel) object, localFieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = true;
        if (PageResourceIds.viewModel == variableId) {
            // Only PageResourceIds.viewModel is handled; the cast throws ClassCastException for
            // any other object type.
            this.setPageItemViewModel((PageItemViewModel) value);
        } else {
            handled = false;
        }
        return handled;
    }
}
