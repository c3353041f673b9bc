/*
 * Binds a TopDetailsViewModel to a RelativeLayout that holds four text views and an image. It
 * listens to the view model, records each change as a bit in mDirtyFlags, and on the next rebind
 * copies only the affected strings into their text views. setViewModel or setVariable store the
 * model and register a listener under local slot 0. onFieldChange and onChangeViewModel turn
 * property changes into bits, and executeBindings snapshots and clears those bits and applies
 * them. The image view is looked up and stored but never written here.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class DiscoveryTopDetailsBindingImpl extends DiscoveryTopDetailsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings only has to find the tagged views and the
        // one view located by id.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image is found by its id rather than by a binding tag and lands in bindings[5],
        // which the constructor passes up as the ImageView. Of the six slots, 0 is the root, 1 to
        // 4 are the text views and 5 is this image.
        sViewsWithIds.put(R.id.top_details_image, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DiscoveryTopDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DiscoveryTopDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields, matching the single slot 0 that
        // setViewModel registers and onFieldChange handles.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tag that mapBindings used to locate each view, now that the view is held in a
        // field.
        this.topDetailsCast.setTag(null);
        this.topDetailsDescription.setTag(null);
        this.topDetailsInfo.setTag(null);
        this.topDetailsTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x20 and schedules the first
        // pass, so every text view is filled once even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but 0x20 is part of every mask in executeBindings,
                // so any pending bits it drops are still covered.
                mDirtyFlags = 0x20L;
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
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else {
            // Any id other than BR.viewModel returns false so the caller knows the variable is not
            // part of this layout. A value of the wrong type for BR.viewModel throws
            // ClassCastException at the cast.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel ViewModel) {
        // Slot 0 is the localFieldId that onFieldChange later receives for this view model's
        // change events.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // This uses the same id BR.viewModel that setVariable accepts.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each known fieldId sets one bit from the mapping at the end of the class. fieldId 0 sets the
     * same bit as replacing the view model, so every text is reread. Unknown ids return false and
     * cause no rebind.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 171) {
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
            // The flags are snapshotted and cleared under the lock so that a change arriving while
            // the views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelInfo = null;
        java.lang.String viewModelCast = null;
        java.lang.String viewModelDescription = null;
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;

        // 0x3f covers all six flags. Each inner mask is one property bit plus 0x1 for a new view
        // model and 0x20 for invalidateAll.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x25 is 0x20 | 0x4 | 0x1, so info is reread after invalidateAll, after a new
                // view model is set, or after an info change alone.
                if ((dirtyFlags & 0x25L) != 0) {
                    // With a null view model the local stays null, and null is what gets handed to
                    // setText below.
                    if (viewModel != null) {
                        // read viewModel.getInfo()
                        viewModelInfo = viewModel.getInfo();
                    }
                }
                if ((dirtyFlags & 0x31L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getCast()
                        viewModelCast = viewModel.getCast();
                    }
                }
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getDescription()
                        viewModelDescription = viewModel.getDescription();
                    }
                }
                if ((dirtyFlags & 0x23L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    }
                }
        }
        // The same masks gate the writes, so a view is touched only when its string was reread
        // above.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topDetailsCast, viewModelCast);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topDetailsDescription, viewModelDescription);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topDetailsInfo, viewModelInfo);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.topDetailsTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel.info
        flag 3 (0x8L): viewModel.description
        flag 4 (0x10L): viewModel.cast
        flag 5 (0x20L): null
    flag mapping end*/
}
