/*
 * Binds an option row's views to an OptionItemViewModel. The constructor collects the views.
 * setViewModel registers the model as an observable and marks the binding dirty. Property-change
 * callbacks reach onFieldChange, which sets one bit per changed property in mDirtyFlags.
 * executeBindings then takes and clears those bits under the instance lock, calls only the getters
 * whose bits are set, and pushes the values into the checkbox image, description, switch, switch
 * layout, on/off text and title views; the masks pair each view write with the property it depends
 * on.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.OptionItemViewModel;

public class DataManagementOptionBindingPortImpl extends DataManagementOptionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression are stored at fixed slots 7 to 9 of the
        // bindings array, so the constructor can pass them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_management_option_wrapper, 7);
        sViewsWithIds.put(R.id.data_management_option_title_layout, 8);
        sViewsWithIds.put(R.id.data_management_container_read_more_layout, 9);
    }
    /**
     * Root RelativeLayout taken from slot 0; it is held here because the superclass has no field
     * for it, and its tag still has to be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public DataManagementOptionBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree into an array of 10 slots, 0 to 9: slot 0 is the root,
        // slots 1 to 6 are bound views and slots 7 to 9 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DataManagementOptionBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables this binding watches, matching the single slot 0 used
        // by setViewModel; the three null arguments fill superclass fields for views this layout
        // does not contain.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            , null
            , (Switch) bindings[3]
            , (RelativeLayout) bindings[2]
            , null
            , null
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (RelativeLayout) bindings[8]
            , (RelativeLayout) bindings[7]
            );
        // The tags that were used to locate bound views in the tree are cleared once the array is
        // built.
        this.dataManagementOptionCheckbox.setTag(null);
        this.dataManagementOptionDescription.setTag(null);
        this.dataManagementOptionSwitch.setTag(null);
        this.dataManagementOptionSwitchLayout.setTag(null);
        this.dataManagementOptionSwitchOnOffText.setTag(null);
        this.dataManagementOptionTitle.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves a full pass pending so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask in executeBindings, so this one bit makes the
                // next pass re-read every getter and rewrite every view; assigning rather than
                // OR-ing loses nothing, since 0x200 already covers any narrower bit.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setViewModel or a property callback, means
            // executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is handled; any other id returns false and changes nothing, while a
        // value of the wrong type for viewModel fails the cast.
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((OptionItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable OptionItemViewModel ViewModel) {
        // Registers the model in observable slot 0, replacing whatever was there, so its property
        // callbacks arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask below, so swapping the model re-reads all of its
            // properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other localFieldId returns false and schedules no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((OptionItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(OptionItemViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            // BR._all means every property may have changed, so it sets the same bit as replacing
            // the model.
            case com.obratia.bravialounge.BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Each numeric field id sets a single bit, named in the flag mapping below; returning
            // true tells the base class a rebind is needed, and an id not listed falls through and
            // returns false.
            case 330: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 67: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 527: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 228: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 524: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 545: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 102: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 110: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken and cleared under the lock, so a change that arrives while
            // views are being written sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelSwitchText = null;
        Utility.OPTION_OPACITY_STATE viewModelOptionState = null;
        int viewModelCheckboxVisible = 0;
        int viewModelSwitchVisible = 0;
        boolean viewModelIsEnabled = false;
        int viewModelDescriptionVisible = 0;
        String viewModelTitle = null;
        String viewModelDescription = null;
        boolean viewModelSwitchVisibleInt0 = false;
        int viewModelSwitchVisibleInt0ViewVISIBLEViewINVISIBLE = 0;
        // The model is read once into a local so the whole pass works on one model even if
        // setViewModel runs meanwhile.
        OptionItemViewModel viewModel = mViewModel;

        // 0x3ff covers bits 0 to 9, which are all the bits the methods above can set.
        if ((dirtyFlags & 0x3ffL) != 0) {

            // Each mask is the property's own bit plus 0x1 (model replaced) and 0x200 (full
            // invalidate); for example 0x221 = 0x200 | 0x20 | 0x1. With a null model the getter is
            // skipped and the default (null, 0 or false) is written to the view.
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    // read viewModel.switchText
                    viewModelSwitchText = viewModel.getSwitchText();
                }
            }
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    // read viewModel.switchVisible
                    viewModelSwitchVisible = viewModel.getSwitchVisible();
                }
                // read (viewModel.switchVisible) == (0)
                viewModelSwitchVisibleInt0 = (viewModelSwitchVisible) == (0);
                // The branch taken is recorded in the local copy only; mDirtyFlags is not touched.
                if((dirtyFlags & 0x209L) != 0) {
                    if(viewModelSwitchVisibleInt0) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // read ((viewModel.switchVisible) == (0)) ? (View.VISIBLE) : (View.INVISIBLE)
                viewModelSwitchVisibleInt0ViewVISIBLEViewINVISIBLE = ((viewModelSwitchVisibleInt0) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x205L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkboxVisible
                    viewModelCheckboxVisible = viewModel.getCheckboxVisible();
                }
            }
            if ((dirtyFlags & 0x203L) != 0) {
                if (viewModel != null) {
                    // read viewModel.optionState
                    viewModelOptionState = viewModel.getOptionState();
                }
            }
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.descriptionVisible
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    viewModelDescription = viewModel.getDescription();
                }
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isEnabled
                    viewModelIsEnabled = viewModel.getIsEnabled();
                }
            }
        }
        // Views are written only after every needed getter has been read, and each write is gated
        // by the same mask as the read that fed it.
        if ((dirtyFlags & 0x203L) != 0) {
            // The checkbox ImageView is updated here by BaseViewModel.setCheckBox from
            // optionState, and separately below by a visibility from checkboxVisible.
            BaseViewModel.setCheckBox(this.dataManagementOptionCheckbox, viewModelOptionState);
        }
        if ((dirtyFlags & 0x205L) != 0) {
            // checkboxVisible is passed straight to setVisibility, so the model must supply a View
            // visibility constant; a null model gives 0, which is View.VISIBLE.
            this.dataManagementOptionCheckbox.setVisibility(viewModelCheckboxVisible);
        }
        if ((dirtyFlags & 0x281L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementOptionDescription, viewModelDescription);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.dataManagementOptionDescription.setVisibility(viewModelDescriptionVisible);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.dataManagementOptionSwitch, viewModelIsEnabled);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.dataManagementOptionSwitchLayout.setVisibility(viewModelSwitchVisibleInt0ViewVISIBLEViewINVISIBLE);
        }
        if ((dirtyFlags & 0x221L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementOptionSwitchOnOffText, viewModelSwitchText);
        }
        if ((dirtyFlags & 0x241L) != 0) {
            TextViewBindingAdapter.setText(this.dataManagementOptionTitle, viewModelTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.optionState
        flag 2 (0x4L): viewModel.checkboxVisible
        flag 3 (0x8L): viewModel.switchVisible
        flag 4 (0x10L): viewModel.isEnabled
        flag 5 (0x20L): viewModel.switchText
        flag 6 (0x40L): viewModel.title
        flag 7 (0x80L): viewModel.description
        flag 8 (0x100L): viewModel.descriptionVisible
        flag 9 (0x200L): null
        flag 10 (0x400L): (viewModel.switchVisible) == (0) is false
        flag 11 (0x800L): (viewModel.switchVisible) == (0) is true
    flag mapping end*/
}
