/*
 * Keeps one view model in observable slot 0 and one dirty word. setViewModel and whole-object
 * changes set 0x1, a subtitle property change sets 0x2, and invalidateAll sets 0x4.
 * executeBindings takes and clears the word under the lock. If any bit is set, it reads three
 * values from the model and passes them to subtitleText in one adapter call.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a voucher view model's label, with its short-text and long-text font sizes, into
 * subtitleText.
 */
public class PageItemTitleBindingImpl extends TitleCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Neither includes nor id-only views exist here; both mapped views are reached through
        // binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty flags of the pending bindings
    private long pendingTouchRunnableFlag = -1L;

    public PageItemTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private PageItemTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot count of 1 matches the single registration in setViewModel. The two nulls fill
        // base-class view references that this layout's two-entry mapping does not provide.
        super(bindingComponent, root, 1
            , null
            , null
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[1]
            );
        // Clearing the tags left by mapBindings frees each view's tag after mapping.
        this.contentContainer.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing any pending bits. Nothing is lost,
                // because executeBindings treats every bit alike.
                pendingTouchRunnableFlag = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (pendingTouchRunnableFlag != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is handled, and other ids return false. A model of another type
        // fails at the cast with ClassCastException.
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel ViewModel) {
        // Moves the slot 0 listener from any previous model to this one; a null model only drops
        // the listener.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            pendingTouchRunnableFlag |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePageItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePageItemViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel PageItemViewModel, int fieldId) {
        // The subtitle bit 0x2 is handled exactly like 0x1 in executeBindings. Any other property
        // id returns false and schedules nothing.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.subtitle) {
            synchronized(this) {
                    pendingTouchRunnableFlag |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = pendingTouchRunnableFlag;
            pendingTouchRunnableFlag = 0;
        }
        java.lang.String viewModelSubtitle = null;
        int viewModelSubtitleTextColor = 0;
        int viewModelSubtitleFontSize = 0;
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel viewModel = this.viewModel;
        // Any of the three bits reads all three values. A null view model yields null text and sizes
        // 0.
        if ((dirtyFlags & 0x7L) != 0) {
                if (viewModel != null) {
                // The values read here are passed straight through; this binding does no
                // conversion or range check on them.
                viewModelSubtitleTextColor = viewModel.getPreferredSpacing();
                viewModelSubtitleFontSize = viewModel.getPreferredWidth();
                viewModelSubtitle = viewModel.getLabel();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // All three values go through one adapter call, so a subtitle change also reapplies
            // both sizes.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindButtonText(this.subtitleText, viewModelSubtitle, viewModelSubtitleFontSize, viewModelSubtitleTextColor);
        }
    }
}
