/*
 * Binds a three-view playlist item to a PlaylistItemsViewModel. The display title goes into a
 * private title TextView, isShowPlaceholder drives that TextView's visibility, and isItemExpired
 * drives the RecyclerView's visibility. setViewModel registers the model as local field 0, and
 * handleFieldChange ORs a bit for primary (0x1), secondary (0x2) or tertiary (0x4); any other
 * property id is ignored. executeBindings reads and clears mDirtyFlags under the lock and updates
 * only the views whose mask overlaps the set bits, with 0x8 meaning a full refresh.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.BR;

public class PlaylistItemBinding3 extends PlaylistPageBinding2 {

    /**
     * No included layouts and no id-only views, so mapBindings fills its three slots from layout
     * tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final TextView titleView;

    // status bits
    private long mDirtyFlags = -1;

    public PlaylistItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 2 is passed up as the RecyclerView and slot 0 as a plain View. Three of the superclass
     * view arguments are null, and slot 1 is kept here as the title.
     */
    private PlaylistItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[2]
                , null
                , (View) bindings[0]
                , null
                , null
        );
        this.recyclerView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Any other variable id falls through to false. A value of the wrong type makes the
            // cast throw ClassCastException.
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 lies in 0x9, 0xb and 0xd, so a new model re-reads the title and both
            // booleans.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return handleFieldChange((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean handleFieldChange(
            com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel localFieldId, int fieldId) {
        // There is no branch for quaternary here, so a change to it returns false and the views
        // stay as they are.
        if (fieldId == BR.primary) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.secondary) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.tertiary) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so bits set during this pass trigger a
        // later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel viewModel = this.viewModel;
        String viewModelTitle = null;
        int viewModelIsItemExpiredViewGONEViewVISIBLE = 0;
        int viewModelIsShowPlaceholderViewGONEViewVISIBLE = 0;

        // Example: a secondary change sets 0x2. 0x2 & 0xb is nonzero while 0x9 and 0xd give zero,
        // so only isShowPlaceholder is read and only the title's visibility changes.
        if ((dirtyFlags & 0xf) != 0) {

            // With a null model the title stays null, so the TextView's text is cleared.
            if (((dirtyFlags & 0x9) != 0) && viewModel != null) {
                // read viewModel.displayTitle
                viewModelTitle = viewModel.getDisplayTitle();
            }
            if (((dirtyFlags & 0xd) != 0)) {
                boolean viewModelIsItemExpired = false;
                if (viewModel != null) {
                    // read viewModel.itemExpired
                    viewModelIsItemExpired = viewModel.isItemExpired();
                }
                if ((dirtyFlags & 0xd) != 0) {
                    if (viewModelIsItemExpired) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                viewModelIsItemExpiredViewGONEViewVISIBLE = viewModelIsItemExpired ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0xb) != 0)) {
                boolean viewModelIsShowPlaceholder = false;
                if (viewModel != null) {
                    // read viewModel.showPlaceholder
                    viewModelIsShowPlaceholder = viewModel.isShowPlaceholder();
                }
                if ((dirtyFlags & 0xb) != 0) {
                    if (viewModelIsShowPlaceholder) {
                        dirtyFlags |= 0x80L;
                    } else {
                        dirtyFlags |= 0x40L;
                    }
                }
                viewModelIsShowPlaceholderViewGONEViewVISIBLE = viewModelIsShowPlaceholder ? View.VISIBLE : View.GONE;
            }
        }
        // An expired item (true) shows the RecyclerView; false, or a null model, sets it to GONE.
        if ((dirtyFlags & 0xd) != 0) {
            this.recyclerView.setVisibility(viewModelIsItemExpiredViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0xb) != 0) {
            this.titleView.setVisibility(viewModelIsShowPlaceholderViewGONEViewVISIBLE);
        }
    }

}
