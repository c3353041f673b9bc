/*
 * Binds an AccountHelpViewModel to a small help layout: helpVisible shows the help layout or sets
 * it to GONE, qrUrl becomes labelText's text, and the model's click listener is attached to
 * labelText. setViewModel registers the model in observer slot 0, and onSignInViewModelChanged
 * turns its notices into dirty bits. executeBindings takes and clears those bits under the lock
 * and applies only the matching parts. Bits 0x1 (new model) and 0x8 (full refresh) are in every
 * mask.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SignInActionBinding extends PrivacyPolicyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public SignInActionBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No view is looked up by id here because sViewsWithIds is null; the 2-slot array holds
        // the root at 0 and a TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SignInActionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        this.helpLayout.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x8 is needed for a full refresh because every mask in executeBindings
                // includes it.
                mDirtyFlags = 0x8L;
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
        // Only id 859 is handled; any other id returns false.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel ViewModel) {
        // With a null model helpVisible stays false, so the help layout becomes GONE, and
        // labelText gets null text and a null click listener.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onSignInViewModelChanged((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onSignInViewModelChanged(com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel SignInViewModel, int fieldId) {
        // Field 0 re-dirties the whole model, 589 sets 0x2 for helpVisible and 587 sets 0x4 for
        // qrUrl; unknown ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 589) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 587) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelQrUrl = null;
        int actionLayoutAndroidVisibili = 0;
        com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel viewModel = this.viewModel;
        boolean viewModelHelpVisible = false;
        android.view.View.OnClickListener viewModelClickListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb = model + helpVisible + full refresh.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.helpVisible
                    viewModelHelpVisible = viewModel.getHelpVisible();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelHelpVisible) {
                            // The branch bits 0x20 and 0x10 are set on the local copy only and are
                            // not tested later in this method.
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                // read viewModel.helpVisible ? View.VISIBLE : View.GONE
                actionLayoutAndroidVisibili = ((viewModelHelpVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    // read viewModel.qrUrl
                    viewModelQrUrl = viewModel.getQrUrl();
                }
            }
            // Mask 0x9 has no property bit of its own, so a changed listener reaches labelText
            // only through a new model, field 0 or a full refresh.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            this.helpLayout.setVisibility((actionLayoutAndroidVisibili));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.labelText.setOnClickListener(viewModelClickListener);
        }
        // Worked example: field 587 sets 0x4, which matches only 0xd, so just labelText's text is
        // rewritten, and both its listener and the help layout's visibility are left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelQrUrl);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.helpVisible
        flag 2 (0x4L): viewModel.qrUrl
        flag 3 (0x8L): null
        flag 4 (0x10L): viewModel.helpVisible ? View.VISIBLE : View.GONE
        flag 5 (0x20L): viewModel.helpVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
