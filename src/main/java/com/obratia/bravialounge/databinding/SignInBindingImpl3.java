/*
 * Binds a ConstraintLayout screen to two variables: an AccountHelpViewModel (stateViewModel) and
 * an ImageViewModel (viewModel). The screen has header text, subtitle text, a logo image, action
 * text and an included privacy_policy layout. Setters and property-change callbacks OR bits into
 * mDirtyFlags under the instance lock and request a rebind. executeBindings then takes and clears
 * the flags, calls only the getters whose bits are set and writes the matching views. It also
 * passes stateViewModel to the included binding and finally runs that child's pending bindings.
 * invalidateAll, hasPendingBindings and setLifecycleOwner also reach the included binding, so
 * parent and child stay in step.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class SignInBindingImpl3 extends SignInBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares one include under root slot 0: the privacy_policy layout, whose binding goes
        // into slot 5 of the 6-slot array that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"privacy_policy"},
            new int[] {5},
            new int[] {com.obratia.bravialounge.R.layout.privacy_policy});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final com.obratia.bravialounge.databinding.PrivacyPolicyBinding mboundView5;

    public SignInBindingImpl3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SignInBindingImpl3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 2 gives two observable slots, 0 for stateViewModel and 1 for viewModel,
        // which match the updateRegistration calls and the onFieldChange cases.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.obratia.bravialounge.databinding.PrivacyPolicyBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        // Clears the tags of the mapped views once they sit in their fields, then tags the root
        // with this binding.
        this.actionText.setTag(null);
        this.headerText.setTag(null);
        this.logoImage.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is reserved for a full invalidation. Every mask tested in
                // executeBindings includes it, so the next pass rewrites every view.
                mDirtyFlags = 0x40L;
        }
        // Invalidates the included binding as well, because its bindings are run from this
        // binding's executeBindings.
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work when only the included binding is dirty, even if this binding's own
        // flags are clear.
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.stateViewModel == variableId) {
            setStateViewModel((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) variable);
        }
        else if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.sign_in.viewmodels.ImageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStateViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel StateViewModel) {
        // Moves observation from the previous object to the new one in slot 0, so later property
        // changes reach onFieldChange with localFieldId 0.
        updateRegistration(0, StateViewModel);
        this.mStateViewModel = StateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.stateViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.ImageViewModel ViewModel) {
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners with the same id that setVariable routes to setViewModel, then
        // schedules a rebind.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout follows the same lifecycle as this one.
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStateViewModel((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.obratia.bravialounge.sign_in.viewmodels.ImageViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStateViewModel(com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel StateViewModel, int fieldId) {
        // Field id 0 means the whole object changed. It sets 0x1, which only the mask 0x41 tests,
        // so the object is only handed to the included binding again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.sign_in.viewmodels.ImageViewModel ViewModel, int fieldId) {
        // Field id 0 sets 0x2. That bit is in all four view masks, so a whole-object change
        // rereads every getter.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 626) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 624) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 625) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags in one locked step, so a change reported while the views
            // are being written leaves fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel stateViewModel = mStateViewModel;
        // These locals start as null, so when viewModel is null each view touched below is given
        // null.
        android.graphics.Bitmap viewModelLogoImage = null;
        java.lang.String viewModelFootnote = null;
        java.lang.String viewModelActionText = null;
        com.obratia.bravialounge.sign_in.viewmodels.ImageViewModel viewModel = mViewModel;
        java.lang.String viewModelHeaderText = null;

        // The mask 0x7e covers every bit except 0x1, so a change to stateViewModel alone skips all
        // the ImageViewModel reads.
        if ((dirtyFlags & 0x7eL) != 0) {



                // For example, field 624 sets only 0x10. 0x10 & 0x52 is non-zero, so getImage is
                // read and logoImage is rebound. 0x46, 0x62 and 0x4a each give zero, so the three
                // text views are left untouched.
                if ((dirtyFlags & 0x52L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.logoImage
                            viewModelLogoImage = viewModel.getImage();
                        }
                }
                if ((dirtyFlags & 0x46L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.footnote
                            viewModelFootnote = viewModel.getFootnote();
                        }
                }
                if ((dirtyFlags & 0x62L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.actionText
                            viewModelActionText = viewModel.getCaption();
                        }
                }
                if ((dirtyFlags & 0x4aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.headerText
                            viewModelHeaderText = viewModel.getHeading();
                        }
                }
        }
        // 0x41 passes stateViewModel down on a full invalidation or when stateViewModel itself was
        // replaced or changed.
        if ((dirtyFlags & 0x41L) != 0) {

            this.mboundView5.setViewModel(stateViewModel);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelActionText);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, viewModelHeaderText);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            // Passes the bitmap, null included, to the bindBitmap adapter.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBitmap(this.logoImage, viewModelLogoImage);
        }
        if ((dirtyFlags & 0x46L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelFootnote);
        }
        // Runs the included binding's pending work after its variable was set above, so it sees
        // the new stateViewModel in this same pass.
        executeBindingsOn(mboundView5);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): stateViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): footnote
        flag 3 (0x8L): headerText
        flag 4 (0x10L): logoImage
        flag 5 (0x20L): actionText
        flag 6 (0x40L): null
    flag mapping end*/
}
