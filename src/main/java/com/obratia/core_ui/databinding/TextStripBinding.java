/*
 * Binds a ButtonViewModel to a strip made of a root container, a title and an icon, filling the
 * fields declared by ViewModelBaseBinding. The view model is observed in slot 0. setViewModel and
 * _all notifications set bit 0x1, badgeShown notifications set 0x2, and invalidateAll sets 0x4.
 * executeBindings copies and clears these bits under the lock. It rebinds the text, background
 * tint and icon image on 0x1 or 0x4, and rebinds the title margin and icon visibility on any bit.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.viewmodels.ButtonViewModel;

public class TextStripBinding extends ViewModelBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * No ids are mapped, so mapBindings fills all three slots from the layout alone.
     */
    private static final @Nullable SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // DataBinding Fields
    private long mDirtyFlags = -1;

    public TextStripBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Slot 0 is the container, slot 1 the icon and slot 2 the title.
        this(bindingComponent,
            view,
            mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    private TextStripBinding(
        final DataBindingComponent bindingComponent,
        final View view, final Object[] bindings) {
        // A field count of 1 reserves observable slot 0 for the view model.
        super(
            bindingComponent,
            view,
            1,
            (ConstraintLayout) bindings[0],
            (TextView) bindings[2],
            (ImageView) bindings[1]
        );
        this.container.setTag(null);
        this.title.setTag(null);
        this.icon.setTag(null);
        // Records this binding on the root, then the full-refresh bit makes the first pass bind
        // every view.
        setRootTag(view);
        // runs after bindings (one-time initialization)
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 is the full-refresh bit, and both rebinding masks, 0x5 and 0x7, include it.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(
        int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                    (ButtonViewModel) object,
                    fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(
        final ButtonViewModel ViewModel,
        final int fieldId) {
        // Only _all and badgeShown are recognized. A change to the text, color or badge count
        // reaches the views only through _all, setViewModel or invalidateAll.
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.badgeShown) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Other property ids return false, so no rebind is scheduled.
        return false;
    }

    @Override
    public void setViewModel(@Nullable final ButtonViewModel ViewModel) {
        // Re-registers slot 0 on the new view model before storing it. A null value only
        // unregisters the old one.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Fires the @Bindable viewModel property declared in the base class, then schedules the
        // rebind.
        notifyPropertyChanged(com.obratia.core_ui.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only the viewModel id is handled. Other ids return false and leave the state unchanged.
        if (com.obratia.core_ui.BindingIds.viewModel == variableId) {
            setViewModel((ButtonViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock lets notifications that arrive during this
        // pass mark the binding dirty again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ButtonViewModel ViewModel = viewModel;
        java.lang.Integer viewModelBadgeCount = null;
        int viewModelBadgeShownViewVisibleViewGone = 0;
        int viewModelBackgroundColor2 = 0;
        int viewModelBadgeCountUnbox = 0;
        float viewModelBadgeShownDimensionMS2ResourcesDimensionTr = 0.0f;
        java.lang.String localVarViewModelText2 = null;
        boolean localVarViewModelBadgeShown = false;

        // 0x7 is every defined bit, so this block runs on any change.
        if ((dirtyFlags & 0x7L) != 0)
        {
            // Example: a badgeShown notification gives 0x2. 0x2 & 0x5 is 0, so the text, color and
            // badge count are neither read nor rebound, while the badge handling below still runs.
            if ((dirtyFlags & 0x5L) != 0) {

                // A null view model leaves the text null, the color 0 and the badge count null.
                // safeUnbox then turns the null Integer into 0.
                if (ViewModel != null) {
                    // read ViewModel.badgeCount
                    viewModelBadgeCount = ViewModel.getBadgeCount();
                    // read ViewModel.text2
                    localVarViewModelText2 = ViewModel.getText();
                    // read ViewModel.backgroundColor2
                    viewModelBackgroundColor2 = ViewModel.getBackgroundColor();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModel.badgeCount)
                viewModelBadgeCountUnbox = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBadgeCount);
            }

                // isBadgeShown is read on every pass through this block. A null view model
                // therefore yields false, which gives a GONE icon and the no-badge margin.
                if (ViewModel != null) {
                    // read ViewModel.badgeShown
                    localVarViewModelBadgeShown = ViewModel.isBadgeShown();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(localVarViewModelBadgeShown) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
                viewModelBadgeShownViewVisibleViewGone = localVarViewModelBadgeShown? (android.view.View.VISIBLE) : (android.view.View.GONE);
                // The title's start margin uses margin_with_badge when the badge is shown and
                // margin_without_badge otherwise. getDimension resolves the value to pixels from
                // the title's resources.
                viewModelBadgeShownDimensionMS2ResourcesDimensionTr = this.title.getResources().getDimension(localVarViewModelBadgeShown? (com.obratia.core_ui.R.dimen.margin_with_badge) : (com.obratia.core_ui.R.dimen.margin_without_badge));
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // setBackgroundTintList exists only from API 21. On older devices the container keeps
            // its background without this tint.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
                this.container.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelBackgroundColor2));
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, localVarViewModelText2);
            // The icon's image is set from the unboxed badge count, which is 0 when the count is
            // null.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageResourceId(this.icon, viewModelBadgeCountUnbox);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The margin and icon visibility share the 0x7 mask, so they always update together.
            com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginStart(this.title, viewModelBadgeShownDimensionMS2ResourcesDimensionTr);
            this.icon.setVisibility(viewModelBadgeShownViewVisibleViewGone);
        }
    }
}
