/*
 * Binds the opening account-creation screen to a CreateAccountActivityViewModel: a title, a
 * voucher marketing message, and that message's visibility. Property changes and view model
 * replacement set bits in mDirtyFlags. executeBindings takes and clears those bits, reads only the
 * matching properties and writes only the affected views. The view model's visibility flag becomes
 * View.VISIBLE or View.GONE on the message view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import com.obratia.bravialounge.R;

public class CreateAccountUiMainBindingImpl extends CreateAccountUiMainBinding   {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The logo has an id but no expressions, so it is mapped straight to slot 3 of the
        // bindings array.
        sViewsWithIds.put(R.id.bravia_core_logo, 3);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 0x10
     * before any pass runs.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    public CreateAccountUiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the title at 1, the message at 2 and the logo at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CreateAccountUiMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The null arguments fill base-class view parameters this class leaves unbound.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[3]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.createAccountTitle.setTag(null);
        this.createAccountVoucherMarketingMessage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // 0x10 is contained in 0x13, 0x15 and 0x19, so the first pass reads and writes all three
        // properties.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x10 alone already matches every mask.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel) {
        // Local field id 0 is the only one onFieldChange dispatches, so the view model's property
        // changes reach onChangeViewModel through this registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is in every mask, so a new view model rewrites title, message text and
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeViewModel((com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each recognised property id sets its own bit and returns true; fieldId 0 means the whole
     * object and sets 0x1. Any other id marks nothing and returns false.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // createAccountTitle
        else if (fieldId == com.obratia.bravialounge.BR.createAccountTitle) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // voucherMarketingMessage
        else if (fieldId == com.obratia.bravialounge.BR.voucherMarketingMessage) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // voucherMarketingMessageVisible
        else if (fieldId == com.obratia.bravialounge.BR.voucherMarketingMessageVisible) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so changes arriving during this pass
            // keep their bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelVoucherMarketingMessage = null;
        int viewModelVoucherMarketingMessageVisibleViewVISIBLEViewGONE = 0;
        com.obratia.bravialounge.viewmodels.CreateAccountActivityViewModel viewModel = mViewModel;
        java.lang.String viewModelCreateAccountTitle = null;
        boolean viewModelVoucherMarketingMessageVisible = false;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is 0x10 | 0x8 | 0x1. With no view model the flag stays false, so the message
            // gets View.GONE; true gives View.VISIBLE.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read viewModel.voucherMarketingMessageVisible
                    viewModelVoucherMarketingMessageVisible = (viewModel != null) ? viewModel.getVoucherMarketingMessageVisible() : false;
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelVoucherMarketingMessageVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.voucherMarketingMessageVisible ? View.VISIBLE : View.GONE
                    viewModelVoucherMarketingMessageVisibleViewVISIBLEViewGONE = ((viewModelVoucherMarketingMessageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // With a null view model the read is skipped and null is written as the message
                // text.
                if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                    // read viewModel.voucherMarketingMessage
                    viewModelVoucherMarketingMessage = viewModel.getVoucherMarketingMessage();
                }

                if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                    // read viewModel.createAccountTitle
                    viewModelCreateAccountTitle = viewModel.getCreateAccountTitle();
                }
        }
        // The writes reuse the read masks, so each view is written only in a pass that read its
        // value.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountTitle, viewModelCreateAccountTitle);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createAccountVoucherMarketingMessage, viewModelVoucherMarketingMessage);
        }
        // Visibility is written apart from the text, so a change to voucherMarketingMessageVisible
        // alone (bit 0x8) shows or hides the view without rewriting its text.
        if ((dirtyFlags & 0x19L) != 0) {

            this.createAccountVoucherMarketingMessage.setVisibility(viewModelVoucherMarketingMessageVisibleViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.createAccountTitle
        flag 2 (0x4L): viewModel.voucherMarketingMessage
        flag 3 (0x8L): viewModel.voucherMarketingMessageVisible
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.voucherMarketingMessageVisible ? View.VISIBLE : View.GONE
        flag 6 (0x40L): viewModel.voucherMarketingMessageVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
