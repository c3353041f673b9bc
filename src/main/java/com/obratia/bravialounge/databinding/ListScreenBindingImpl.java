/*
 * Binds a SearchBarViewModel to a three-slot list screen: the root, a title text and a
 * HorizontalGridView. setViewModel and the view model's property callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits under the lock and,
 * when any bit is set, writes the model's helperText into the title. The grid is handed to the
 * superclass, but nothing here binds data to it.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.obratia.bravialounge.R;

public class ListScreenBindingImpl extends RowListBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // grid_list is located through this id map and placed in slot 2; the root and title are
        // found by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.grid_list, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Bit layout: 0x1 is the view model or a whole-object change, 0x2 is property 676 and 0x4 is
     * invalidateAll. It starts at -1, so a pass is pending before the first run.
     */
    private long mDirtyFlags = -1L;

    public ListScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 3 slots: 0 root, 1 title, 2 grid.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the view model at id 0. The title comes from
        // slot 1, the grid from slot 2, and the third view argument is null.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (androidx.leanback.widget.HorizontalGridView) bindings[2]
            , null
            );
        // Tags are cleared on the title and root; the grid, found by id, is left as is.
        this.title.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs after every field is set, so the first pass writes the title.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4 alone, which is enough because the 0x7 mask in executeBindings
                // contains it.
                mDirtyFlags = 0x4L;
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
        // Ids other than 859 return false. A wrong-type value under 859 throws ClassCastException
        // at the cast.
        boolean variableSet = true;
        // 859 is the id of the viewModel variable
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SearchBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchBarViewModel ViewModel) {
        // Registers a property listener on the new model under local id 0, replacing the one on
        // the previous model; null just unregisters it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding about the viewModel variable, then schedules
        // executeBindings.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SearchBarViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit belonging to the changed property of the view model
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SearchBarViewModel ViewModel, int fieldId) {
        // fieldId 0 is the whole-object notification and sets 0x1. Example: property 676 sets 0x2,
        // 0x2 & 0x7 is non-zero, so the next pass re-reads helperText and resets the title.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 676) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set concurrently after this point are
            // kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.SearchBarViewModel viewModel = this.viewModel;
        java.lang.String viewModelHelperText = null;

        // 0x7 covers all three bits, so any recorded change re-reads helperText. With a null model
        // the value stays null and the title text is set to null.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.helperText
                    viewModelHelperText = viewModel.getHelperText();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelHelperText);
        }
    }
}
