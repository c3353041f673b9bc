/*
 * Binds a DetailsViewModel3 to a row layout: five text or image values and two visibility values
 * are pushed into the row's views. setViewModel and the view model's property-change callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits, calls
 * just the getters whose bits are set and writes just the matching views. Each view property has
 * its own bit, always paired with bit 0x1 (model replaced) and bit 0x200 (full refresh). So a new
 * model or invalidateAll refreshes every view, while one property change touches only its own
 * view.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;

public class ListItemBindingImpl extends IconItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no bound value get the fixed slots 7 to 9, after the bound
        // views in slots 0 to 6; that is why mapBindings below is sized 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider_two, 7);
        sViewsWithIds.put(R.id.divider_one, 8);
        sViewsWithIds.put(R.id.row_layout, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns one view per slot, which the
        // private constructor casts into the typed fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots this binding watches; slot 0 is the view model,
        // matching updateRegistration(0, ...) and the localFieldId check in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the layout tags that mapBindings used to find these bound views.
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.subtitleText.setTag(null);
        this.topRight.setTag(null);
        this.titleText.setTag(null);
        this.labelSeven.setTag(null);
        // The root ConstraintLayout sits in slot 0 and has no binding expression of its own.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so it can be found again from the view.
        setRootTag(root);
        // Forces a first full pass, so every view is written even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 0x200 is in every read and write mask in
                // executeBindings, so on its own it refreshes all views. It also replaces the
                // initial all-ones value.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown variable ids return false and leave the binding untouched.
        boolean variableSet = true;
        // 859 is the id of the viewModel variable
        if (859 == variableId) {
            setViewModel((DetailsViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailsViewModel3 ViewModel) {
        // Moves the slot-0 change listener to the new view model, so later property changes arrive
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask below, so replacing the model (even with null) re-reads all
            // eight getters.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so events from any other slot are not handled here.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((DetailsViewModel3) object, fieldId);
    }

    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onChangeViewModel(DetailsViewModel3 ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new model, so it refreshes every view.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each remaining id sets one bit. For example, 815 sets 0x2, and only mask 0x203 in
        // executeBindings tests that bit, so only badgeText is re-read and only labelTwo is
        // reloaded.
        if (fieldId == 815) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 436) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 812) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 806) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 807) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 304) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 851) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 761) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // An id that is not listed sets no bit and reports the change as not handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int viewModelExpandedVisibility = 0;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelMetadataSecondary = null;
        java.lang.String viewModelBadgeText = null;
        java.lang.String viewModelSubtitle = null;
        int viewModelCollapsedVisibility = 0;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelMetadataValue = null;
        DetailsViewModel3 viewModel = this.viewModel;

        // Copies and clears the bits under the lock. A change that arrives while the getters run
        // sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3ff is the union of bits 0x1 through 0x200, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // 0x203 is 0x200 (full refresh), 0x2 (badgeText) and 0x1 (new model); every later mask
            // follows the same pattern with its own property bit.
            if ((dirtyFlags & 0x203L) != 0) {
                    // With a null model each local keeps its default: null for strings, 0 for
                    // visibilities, and 0 is View.VISIBLE.
                    if (viewModel != null) {
                        // read viewModel.badgeText
                        viewModelBadgeText = viewModel.getBadgeText();
                    }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.expandedVisibility
                        viewModelExpandedVisibility = viewModel.getExpandedVisibility();
                    }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.metadataSecondary
                        viewModelMetadataSecondary = viewModel.getMetadataSecondary();
                    }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.metadataValue
                        viewModelMetadataValue = viewModel.getMetadataValue();
                    }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.collapsedVisibility
                        viewModelCollapsedVisibility = viewModel.getCollapsedVisibility();
                    }
            }
        }
        // The write masks match the read masks, so a view is written only when its value was just
        // re-read.
        if ((dirtyFlags & 0x241L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelOne, viewModelTitle);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // badgeText is handed to BindingAdapters.loadImage for labelTwo; the same adapter is
            // used for description on labelSeven below.
            BindingAdapters.loadImage(this.labelTwo, viewModelBadgeText);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The visibility int from the view model is applied as is, with no mapping.
            this.subtitleText.setVisibility(viewModelExpandedVisibility);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topRight, viewModelMetadataValue);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMetadataSecondary);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            BindingAdapters.loadImage(this.labelSeven, viewModelDescription);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            this.labelSeven.setVisibility(viewModelCollapsedVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
