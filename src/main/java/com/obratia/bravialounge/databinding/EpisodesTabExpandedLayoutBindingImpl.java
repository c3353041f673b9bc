/*
 * Binds a TitleDetailsViewModel to an episodes panel from GridListBinding. Its one bound value is
 * the visibility of listContainer: the container is shown when getSeasonCount exceeds one and set
 * to View.GONE otherwise. setViewModel and a whole-object change set bit 0x1, and invalidateAll
 * sets 0x2. executeBindings reads and clears both bits before applying the visibility, and the
 * VerticalGridView is only located, never bound.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.VerticalGridView;

import com.obratia.bravialounge.R;

public class EpisodesTabExpandedLayoutBindingImpl extends GridListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The grid is located by id into slot 2 of the 3-slot array. Slots 0 and 1 hold
        // constraintRoot and listContainer, the two views untagged in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tdp_extras_vert, 2);
    }
    // dirty flags
    private long dirtyFlags = 0xffffffffffffffffL;

    public EpisodesTabExpandedLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 3-slot array that the private constructor passes to
        // GridListBinding in its fixed order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EpisodesTabExpandedLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (VerticalGridView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[1]
            );
        this.constraintRoot.setTag(null);
        this.listContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. Together with 0x1 it forms the 0x3 mask that gates
                // the only view update.
                dirtyFlags = 0x2L;
        }
        requestRebind();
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
        // Only variable id 859 is handled. Any other id returns false.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.TitleDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel) {
        // Observes the new view model in slot 0 and drops the observer on the previous one, then
        // schedules a rebind.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((com.obratia.bravialounge.viewmodels.TitleDetailsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChanged(com.obratia.bravialounge.viewmodels.TitleDetailsViewModel ViewModel, int fieldId) {
        // Only field id 0 is watched. A change reported for any single property returns false, so
        // a new season count reaches the view only through a whole-object change or a new view
        // model.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a change during this pass triggers
            // another one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel = this.viewModel;
        long viewModelDirty = dirtyFlags & 0x3L;
        // Starts at 0, the value of View.VISIBLE, and is switched to GONE only when the count is
        // one or less.
        int viewModelIntegerNullViewModelIsValidViewVISIBLEViewGONE = 0;

        if (viewModelDirty != 0) {
            // A null view model counts as 0 seasons, which hides the list. For example, counts of
            // 0 or 1 give GONE, while 3 leaves VISIBLE.
            int viewModelIntegerNull = viewModel != null ? viewModel.getSeasonCount() : 0;

            // the list is only shown when there is more than one season
            boolean viewModelBooleanNullViewModelIsValid = viewModelIntegerNull > 1;
            if (viewModelDirty != 0) {
                if (viewModelBooleanNullViewModelIsValid) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            if (!viewModelBooleanNullViewModelIsValid) {
                viewModelIntegerNullViewModelIsValidViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.listContainer.setVisibility(viewModelIntegerNullViewModelIsValidViewVISIBLEViewGONE);
        }
    }
}
