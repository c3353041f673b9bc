/*
 * Binds a settings subscription row to an ExpirationViewModel, putting its expiration header and
 * expiration date into two text views. setViewModel listens to the view model, and a header or
 * date change sets bit 0x2 or 0x4 and schedules a rebind. executeBindings then rewrites only the
 * text whose mask is hit. Bit 0x1 (new view model) and bit 0x8 (invalidateAll) refresh both texts.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.viewmodels.ExpirationViewModel;

public class SettingsSubscriptionItemBindingImpl extends SettingsSubscriptionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No view is looked up by id alone: all three views are bound, filling the three slots
        // passed to mapBindings.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout itemRoot;

    public SettingsSubscriptionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingsSubscriptionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Slot 0 is the root RelativeLayout; the two text views go to the base class.
        this.itemRoot = (RelativeLayout) bindings[0];
        this.itemRoot.setTag(null);
        this.settingsSubscriptionExpirationTextview.setTag(null);
        this.settingsSubscriptionTextview.setTag(null);
        setRootTag(root);
        // Full invalidation, so the first pass sets both texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the all-views bit and is part of both masks.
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
        // Only the viewModel variable is accepted; any other id returns false.
        boolean variableSet = true;
        // viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((ExpirationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ExpirationViewModel ViewModel) {
        // Registers the listener under local field 0; null only drops the old listener.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A true result is what makes the binding schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ExpirationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Example: a date change (182) sets 0x4. Then 0x4 & 0xd is nonzero but 0x4 & 0xb is 0, so only
     * the date text is reread and set. Any other id returns false and schedules nothing.
     */
    private boolean onChangeViewModel(ExpirationViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // expirationHeader
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // expirationDate
        else if (fieldId == 182) {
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
        // Snapshot and clear under the lock, so a change made during this pass triggers another
        // one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both stay null when there is no view model, so a pass with 0x1 set clears both texts.
        String viewModelExpirationDate = null;
        String viewModelExpirationHeader = null;
        ExpirationViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xfL) != 0) {

                if ((dirtyFlags & 0xbL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.expirationHeader
                            viewModelExpirationHeader = viewModel.getExpirationHeader();
                        }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.expirationDate
                            viewModelExpirationDate = viewModel.getExpirationDate();
                        }
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.settingsSubscriptionExpirationTextview, viewModelExpirationDate);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // The header goes into settingsSubscriptionTextview and the date into
            // settingsSubscriptionExpirationTextview.
            TextViewBindingAdapter.setText(this.settingsSubscriptionTextview, viewModelExpirationHeader);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
