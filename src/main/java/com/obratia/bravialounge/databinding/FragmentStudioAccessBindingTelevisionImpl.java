/*
 * Binds a layout's views to two view models: it sets the visibility of background and detail
 * panels, sets a grid's top margin and feeds an included details layout. Setters and change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and updates just the views whose bits are set. Bit 0x80 from invalidateAll
 * forces every update, bit 0x4 (view model replaced) refreshes all four view-model-driven views,
 * and bits 0x8 to 0x40 each refresh a single property. The included details binding is
 * invalidated, given the lifecycle owner and executed along with this one.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.leanback.widget.VerticalGridView;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.StudioAccessFragmentViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;

public class FragmentStudioAccessBindingTelevisionImpl extends FragmentStudioAccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits, guarded by synchronized(this); the constructor's call to invalidateAll
     * replaces this value with 0x80.
     */
    private long mDirtyFlags = -1L;

    static {
        // Seven binding slots; the view in slot 4 contains an included top_details_layout whose
        // binding is stored in slot 6.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(4, new String[]{"top_details_layout"}, new int[]{6}, new int[]{R.layout.top_details_layout});
        // No views are looked up by id alone, so every slot is filled from layout tags or from the
        // include.
        sViewsWithIds = null;
    }

    public FragmentStudioAccessBindingTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns the views and the include binding
        // by slot; the private constructor casts them into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentStudioAccessBindingTelevisionImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (View) bindings[3], (View) bindings[1], (View) bindings[2], (RelativeLayout) bindings[0], (VerticalGridView) bindings[5], null, (TopDetailsLayoutBinding) bindings[6], (RelativeLayout) bindings[4]);
        // Clears the tags that mapping used to find these views, so the tags do not stay on them.
        this.defaultBackgroundGradient.setTag(null);
        this.studioAccessBackground.setTag(null);
        this.studioAccessBackgroundGradient.setTag(null);
        this.studioAccessContainer.setTag(null);
        this.studioAccessGridView.setTag(null);
        this.studioAccessTopVamDetailsContainer.setTag(null);
        setRootTag(root);
        // Schedules a first full bind so the views show view model state before any change
        // arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone matches every mask in executeBindings, so every
            // view-model-driven view is refreshed on the next pass.
            mDirtyFlags = 0x80L;
        }
        // The included layout keeps its own flags, so it must be invalidated separately.
        studioAccessTopVamDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock because setters and change callbacks may write the flags from
            // another thread.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, since executeBindings runs it.
        if (studioAccessTopVamDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The literal 248 is the same id that setTopDetailsViewModel passes to
        // notifyPropertyChanged. Any other unmatched id returns false, so the caller knows this
        // layout does not use that variable.
        if (248 == variableId) {
            setTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        } else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.StudioAccessFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTopDetailsViewModel(@Nullable TopDetailsViewModel TopDetailsViewModel) {
        // Local field 1 routes change callbacks from this object to onChangeTopDetailsViewModel
        // through onFieldChange; passing a new object replaces the old registration.
        updateRegistration(1, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        synchronized (this) {
            // Bit 0x2 only matches the 0x82 mask, so a new details view model is simply handed to
            // the included binding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(248);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable StudioAccessFragmentViewModel ViewModel) {
        // Registered as local field 2, so its property changes reach onChangeViewModel.
        updateRegistration(2, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x4 is in every view-model mask, so replacing the view model rereads all four
            // properties.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes with the same lifecycle.
        studioAccessTopVamDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registration indices: 0 for the included binding, 1 and 2 for
        // the two view models. Returning true tells the binding framework to schedule a rebind;
        // false ignores the change.
        switch (localFieldId) {
            case 0:
                return onChangeStudioAccessTopVamDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
            case 1:
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 2:
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.StudioAccessFragmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStudioAccessTopVamDetails(TopDetailsLayoutBinding StudioAccessTopVamDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTopDetailsViewModel(TopDetailsViewModel TopDetailsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(StudioAccessFragmentViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole object reported a change, which is treated like a replaced
        // view model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // studioAccessBackgroundVisible
        else if (fieldId == 208) {
            // Each recognized property sets its own bit, so executeBindings touches only the views
            // that depend on it.
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // defaultBackgroundGradientVisible
        else if (fieldId == 303) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // studioTopDetailsVisible
        else if (fieldId == 196) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // studioAccessVerticalGridViewMarginTop
        else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Any other property id is ignored and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes that arrive while views
            // update set fresh bits and schedule another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.StudioAccessFragmentViewModel viewModel = mViewModel;
        // These defaults of 0 are applied when viewModel is null; for setVisibility, 0 is
        // View.VISIBLE.
        int viewModelDefaultBackgroundGradientVisibleInt = 0;
        int studioAccessBackgroundVisible = 0;
        int studioAccessVerticalGridViewTopMargin = 0;
        int viewModelStudioTopDetailsVisibleInt = 0;

        // 0xfc covers bit 0x80 and bits 0x4 to 0x40; the included-binding bit 0x1 and the details
        // bit 0x2 need no getter reads.
        if ((dirtyFlags & 0xfcL) != 0) {



                // Mask 0x8c = invalidate 0x80 | background property 0x8 | view model 0x4. For
                // example, when only field 208 has changed the flags are 0x8, so this read and the
                // two background updates below run while the other three are skipped.
                if ((dirtyFlags & 0x8cL) != 0) {

                        if (viewModel != null) {
                            // read viewModel.studioAccessBackgroundVisible
                            studioAccessBackgroundVisible = viewModel.getStudioAccessBackgroundVisible();
                        }
                }
                if ((dirtyFlags & 0xc4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.studioAccessVerticalGridViewMarginTop
                            studioAccessVerticalGridViewTopMargin = viewModel.getStudioAccessVerticalGridViewMarginTop();
                        }
                }
                if ((dirtyFlags & 0x94L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.defaultBackgroundGradientVisible
                            viewModelDefaultBackgroundGradientVisibleInt = viewModel.getDefaultBackgroundGradientVisible();
                        }
                }
                if ((dirtyFlags & 0xa4L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.studioTopDetailsVisible
                            viewModelStudioTopDetailsVisibleInt = viewModel.getStudioTopDetailsVisible();
                        }
                }
        }
        // Each write uses the same mask as its read, so a view is only set from a value read in
        // this pass.
        if ((dirtyFlags & 0x94L) != 0) {
            this.defaultBackgroundGradient.setVisibility(viewModelDefaultBackgroundGradientVisibleInt);
        }
        if ((dirtyFlags & 0x8cL) != 0) {
            this.studioAccessBackground.setVisibility(studioAccessBackgroundVisible);
            this.studioAccessBackgroundGradient.setVisibility(studioAccessBackgroundVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // A static helper on another view model class applies the margin to the grid; with a
            // null viewModel it receives 0.
            com.obratia.bravialounge.viewmodels.SearchFragmentViewModel.setTopMargin(this.studioAccessGridView, studioAccessVerticalGridViewTopMargin);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // The included binding receives the details view model here and is run right after.
            this.studioAccessTopVamDetails.setViewModel(topDetailsViewModel);
        }
        if ((dirtyFlags & 0xa4L) != 0) {
            this.studioAccessTopVamDetailsContainer.setVisibility(viewModelStudioTopDetailsVisibleInt);
        }
        // Runs the included binding's pending updates now, so the details layout is in sync when
        // this pass ends.
        executeBindingsOn(studioAccessTopVamDetails);
    }
}
