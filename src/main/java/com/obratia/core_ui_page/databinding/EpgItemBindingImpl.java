/*
 * Binds a DetailsViewModel to the epg_item view tree, which includes a child layout bound
 * separately as topDetails. Setting the model, or a property change on it, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits, shows or
 * hides the child's root according to the model's loading state, passes the model down, and runs
 * the child's pending bindings. Invalidation, pending checks and the lifecycle owner are forwarded
 * to the child so both trees stay in step.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;

public class EpgItemBindingImpl extends EpgItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots in the bindings array: 0 is the root, 1 the included child, and 2 to 7 the
        // views listed below by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Under the root at index 0, the include found there is inflated from
        // epg_top_details_layout and its binding is stored at index 1.
        sIncludes.setIncludes(0, 
            new String[] {"epg_top_details_layout"},
            new int[] {1},
            new int[] {R.layout.epg_top_details_layout});
        // Views that have ids but no expressions are found by id and placed at these indexes.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progressBar, 2);
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.details_layout, 4);
        sViewsWithIds.put(R.id.thumbnail, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.content_layout, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public EpgItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills an array of 8 with the views and the include
        // binding; the private constructor then unpacks it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private EpgItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2: slot 0 observes the view model and slot 1 the child binding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextView) bindings[4]
            , (LinearLayout) bindings[7]
            , (View) bindings[2]
            , (RelativeLayout) bindings[5]
            , (ProgressBar) bindings[3]
            , (com.obratia.core_ui_page.databinding.DetailedPageItemBinding) bindings[1]
            , (ImageView) bindings[6]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the binding tag used to find the root, so the tag is free again.
        this.mboundView0.setTag(null);
        // Registers the child so its notified changes reach onFieldChange slot 1 and it counts as
        // part of this tree.
        setContainedBinding(this.topDetails);
        setRootTag(root);
        // Forces the first pass to bind everything, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits rather than ORing them in: bit 0x8 alone covers every
                // expression, because each mask tested in executeBindings contains it.
                mDirtyFlags = 0x8L;
        }
        // The child must be invalidated too, or its views would keep old values after a full
        // refresh.
        topDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work in the child, since executeBindings runs the child at the end
        // of its pass.
        if (topDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false, so callers know the variable does not belong to
        // this layout.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.DetailsViewModel viewModel) {
        // Moves observation in slot 0 from the old model to the new one; null simply drops it.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the model reference itself as changed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.DetailsViewModel) object, fieldId);
            case 1 :
                return onChangeTopDetails((com.obratia.core_ui_page.databinding.DetailedPageItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.DetailsViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed, so it is treated like replacing the
        // model.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.detailsViewModel) {
            // A detailsViewModel change sets only 0x4, which recomputes visibility but does not
            // pass the model to the child again.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopDetails(com.obratia.core_ui_page.databinding.DetailedPageItemBinding TopDetails, int fieldId) {
        // Any notified change in the child sets 0x2 and returns true, so a rebind is requested.
        if (fieldId == BR._all) {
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
            // Copying and clearing under the lock keeps bits set by callbacks during this pass for
            // the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so the whole pass works with one model, even if setViewModel runs meanwhile.
        com.obratia.core_ui_page.viewmodels.DetailsViewModel viewModel = mViewModel;
        // Starts at 0, which is View.VISIBLE, so only the not-loaded case needs to change it.
        int viewModelDataAcquiredViewVISIBLEViewGONE = 0;

        // Mask 0xd is bits 0x1, 0x4 and 0x8: a new model, a detailsViewModel change or a full
        // invalidation.
        if ((dirtyFlags & 0xdL) != 0) {
                boolean viewModelDataAcquired = false;
                // With a null model, dataAcquired stays false and the child root is hidden.
                if (viewModel != null) {
                    // read viewModel.dataAcquired
                    viewModelDataAcquired = !viewModel.isLoading();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelDataAcquired) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

                // read viewModel.dataAcquired ? View.VISIBLE : View.GONE
                if (!viewModelDataAcquired) {
                    // Example: isLoading() true gives dataAcquired false and GONE; isLoading()
                    // false leaves the initial 0, VISIBLE.
                    viewModelDataAcquiredViewVISIBLEViewGONE = android.view.View.GONE;
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.topDetails.getRoot().setVisibility(viewModelDataAcquiredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Mask 0x9 passes the model only when it was replaced or all bindings were
            // invalidated.
            this.topDetails.setViewModel(viewModel);
        }
        // Runs after setViewModel so the child binds the new model within this same pass.
        executeBindingsOn(topDetails);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): topDetails
        flag 2 (0x4L): viewModel.detailsViewModel
        flag 3 (0x8L): all bindings invalidated
        flag 4 (0x10L): viewModel.dataAcquired ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.dataAcquired ? View.VISIBLE : View.GONE
    flag mapping end*/
}
