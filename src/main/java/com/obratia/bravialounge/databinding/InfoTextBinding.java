/*
 * A concrete InfoCardBinding that copies SearchResultViewModel values into the card's views.
 * Changes are tracked as bits in mDirtyFlags. setViewModel, property-change callbacks from the
 * observed model (routed through onFieldChange) and invalidateAll set bits and request a rebind.
 * executeBindings later takes and clears the bits under the lock and updates only the views whose
 * bits are set. Each text or image property has its own bit, and replacing the model or
 * invalidating everything refreshes all views.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class InfoTextBinding extends InfoCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public InfoTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views into an array, and the private constructor unpacks that
        // array by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InfoTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the view model, the slot that setViewModel
        // registers. The index mapping is bindings[0] root, [1] icon, [2] detail, [3] subtitle,
        // [4] title.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // Clears the tags on the mapped views. setRootTag then associates the root with this
        // binding.
        this.detailText.setTag(null);
        this.iconImage.setTag(null);
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass fills every view before any model is set.
        // With a null model, all three texts are set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing because bit 0x20 alone is enough: every view mask used
                // in executeBindings (0x21, 0x23, 0x25, 0x29, 0x31) contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the invalidate bit on its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the same id that setViewModel passes to notifyPropertyChanged. Any other id
        // returns false, which tells the caller that this layout has no such variable.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SearchResultViewModel ViewModel) {
        // Slot 0 moves the observer from the old model to the new one, so changes on a replaced
        // model no longer mark this binding dirty.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model refreshes all four
            // values and also the packshot styling.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. A change from any other slot returns false and
        // triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.bravialounge.viewmodels.SearchResultViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.obratia.bravialounge.viewmodels.SearchResultViewModel ViewModel, int fieldId) {
        // fieldId 0 sets the model bit. Each other known id sets one property bit; for example, id
        // 808 sets 0x4, and executeBindings tests that with 0x25 to refresh only detailText.
        // Unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 500) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 808) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 432) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDetail = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelTitle = null;
        com.obratia.bravialounge.viewmodels.SearchResultViewModel viewModel = this.viewModel;

        // 0x3f is the union of all six bits. Each getter runs only when its own bit, the model bit
        // or the invalidate bit is set; otherwise its local stays null.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x25L) != 0) {
                    // With a null model the value stays null, and that null is what later goes to
                    // setText or loadSearchImage.
                    if (viewModel != null) {
                        // read viewModel.getDetailText()
                        viewModelDetail = viewModel.getDetailText();
                    }
            }
            if ((dirtyFlags & 0x23L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getImageUrl()
                        viewModelImageUrl = viewModel.getImageUrl();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getSubtitle()
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x31L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
            }
        }
        // Mask 0x21 holds no property bit, so text color and background are reapplied only when
        // the model is replaced or everything is invalidated, not when a single property changes.
        if ((dirtyFlags & 0x21L) != 0) {

            com.obratia.bravialounge.viewmodels.SearchResultViewModel.applyPackshotTextColor(this.titleText, viewModel);
            // Runs before loadSearchImage on the same ImageView. After invalidateAll (0x20), for
            // example, the background is applied first and the image URL loaded afterwards.
            com.obratia.bravialounge.viewmodels.SearchResultViewModel.applyPackshotBackground(this.iconImage, viewModel);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Example: a change notified with id 94 sets 0x10, and 0x10 & 0x31 is non-zero, so
            // only the title text is refreshed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailText, viewModelDetail);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Runs when the model is replaced, when everything is invalidated, or when a change is
            // notified with id 500 (bit 0x2).
            com.obratia.bravialounge.viewmodels.SearchResultViewModel.loadSearchImage(this.iconImage, viewModelImageUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffff_ffff_ffff_ffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.getImageUrl()
        flag 2 (0x4L): viewModel.getDetail()
        flag 3 (0x8L): viewModel.getSubtitle()
        flag 4 (0x10L): viewModel.getTitle()
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
