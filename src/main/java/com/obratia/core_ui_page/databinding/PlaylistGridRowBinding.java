/*
 * Binds a playlist row to a PlaylistItemsViewModel: the display title becomes the footer text, and
 * four boolean getters drive the visibility of the footer, grid, progress bar and an included
 * shimmer layout. setViewModel registers the model as observable local field 0, and property
 * changes reach handleFieldChange through onFieldChange, which ORs one bit per property into
 * mDirtyFlags. executeBindings later reads and clears those bits under the object lock and updates
 * only the views tied to changed bits, with bit 0x10 meaning a full refresh. The included shimmer
 * binding is invalidated, checked for pending work, executed and given the lifecycle owner
 * together with this binding.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;

/**
 * Concrete binding for the fields PlaylistPageBinding2 declares. It adds a ProgressBar and an
 * included binding as private fields of its own.
 */
public class PlaylistGridRowBinding extends PlaylistPageBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five view slots in all. The include sits inside the view at index 0, and its binding is
        // placed in slot 4 of the array mapBindings returns.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
                , new String[]{"new_page_item_vertical_grid_row_shimmer"}, new int[]{4}
                , new int[]{R.layout.new_page_item_vertical_grid_row_shimmer});
        // No views are found by id alone, so every bound view is located through the layout tags
        // that mapBindings reads.
        sViewsWithIds = null;
    }

    @NonNull
    private final ProgressBar progressBar;
    @Nullable
    private final PlaylistContainerBinding includedShimmerBinding;

    // status bits
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks root and returns the five-slot array that the private constructor unpacks.
     */
    public PlaylistGridRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlaylistGridRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed object, the view model at
        // registration index 0. Two of the view arguments are passed as null.
        super(bindingComponent, root, 1
                , null
                , null
                , (View) bindings[0]
                , (HorizontalGridView) bindings[2]
                , (TextView) bindings[1]
        );
        this.includedShimmerBinding = (PlaylistContainerBinding) bindings[4];
        // Registers the included binding as a child of this one, so its bindings are driven
        // together with this binding's.
        setContainedBinding(this.includedShimmerBinding);
        this.progressBar = (ProgressBar) bindings[3];
        // Clears the tags mapBindings used to locate each view.
        this.progressBar.setTag(null);
        this.divider.setTag(null);
        this.gridView.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // Marks everything dirty and schedules the first pass, which reads every model property.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10;
        }
        this.includedShimmerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includedShimmerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel viewModel) {
        // Moves the observer at local field 0 from the previous model to the new one, so later
        // property changes arrive through onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in masks 0x11, 0x13, 0x15 and 0x19, so swapping the model re-reads all
            // four booleans and the title.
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
        // Each recognised property sets its own bit and returns true, which asks the base class to
        // rebind: primary sets 0x1, secondary 0x2, tertiary 0x4 and quaternary 0x8. Any other
        // property returns false and changes nothing.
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
        } else if (fieldId == BR.quaternary) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that lands while this pass runs
        // sets fresh bits and requests another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every read in this pass uses the same model even if
        // setViewModel runs meanwhile.
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel viewModel = this.viewModel;
        String viewModelDisplayTitle = null;
        int viewModelIsRefreshingViewGONEViewVISIBLE = 0;
        int viewModelIsShowPlaceholderViewGONEViewVISIBLE = 0;
        int viewModelCanPlayInlineViewGONEViewVISIBLE = 0;
        int viewModelIsItemExpiredViewGONEViewVISIBLE = 0;

        // Example: a quaternary change leaves dirtyFlags at 0x8. Of the masks, only 0x19 & 0x8 is
        // nonzero, so only isRefreshing is read and only the progress bar's visibility is set.
        if ((dirtyFlags & 0x1f) != 0) {

            if (((dirtyFlags & 0x11) != 0)) {
                // With a null model the defaults stand: the title stays null and every boolean
                // stays false.
                boolean viewModelCanPlayInline = false;
                if (viewModel != null) {
                    // read viewModel.displayTitle
                    viewModelDisplayTitle = viewModel.getDisplayTitle();
                    // read viewModel.canPlayInline
                    viewModelCanPlayInline = viewModel.canPlayInline();
                }
                if ((dirtyFlags & 0x11) != 0) {
                    if (viewModelCanPlayInline) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // true maps to VISIBLE and false to GONE; the other three visibility values follow
                // the same pattern.
                viewModelCanPlayInlineViewGONEViewVISIBLE = viewModelCanPlayInline ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x15) != 0)) {
                boolean viewModelIsItemExpired = false;
                if (viewModel != null) {
                    // read viewModel.itemExpired
                    viewModelIsItemExpired = viewModel.isItemExpired();
                }
                if ((dirtyFlags & 0x15) != 0) {
                    if (viewModelIsItemExpired) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
                viewModelIsItemExpiredViewGONEViewVISIBLE = viewModelIsItemExpired ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x19) != 0)) {
                boolean viewModelIsRefreshing = false;
                if (viewModel != null) {
                    // read viewModel.refreshing
                    viewModelIsRefreshing = viewModel.isRefreshing();
                }
                if ((dirtyFlags & 0x19) != 0) {
                    if (viewModelIsRefreshing) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                viewModelIsRefreshingViewGONEViewVISIBLE = viewModelIsRefreshing ? View.VISIBLE : View.GONE;
            }
            if (((dirtyFlags & 0x13) != 0)) {
                boolean viewModelIsShowPlaceholder = false;
                if (viewModel != null) {
                    // read viewModel.showPlaceholder
                    viewModelIsShowPlaceholder = viewModel.isShowPlaceholder();
                }
                if ((dirtyFlags & 0x13) != 0) {
                    if (viewModelIsShowPlaceholder) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                viewModelIsShowPlaceholderViewGONEViewVISIBLE = viewModelIsShowPlaceholder ? View.VISIBLE : View.GONE;
            }
        }
        // The title and canPlayInline share mask 0x11, so they are written together. canPlayInline
        // sets the visibility of the included layout's root, and the title becomes the footer
        // text.
        if ((dirtyFlags & 0x11) != 0) {
            this.includedShimmerBinding.getRoot().setVisibility(viewModelCanPlayInlineViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.footer, viewModelDisplayTitle);
        }
        if ((dirtyFlags & 0x19) != 0) {
            this.progressBar.setVisibility(viewModelIsRefreshingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x15) != 0) {
            this.gridView.setVisibility(viewModelIsItemExpiredViewGONEViewVISIBLE);
        }
        // Footer text and footer visibility have separate masks, so a secondary change (0x2)
        // updates visibility without touching the text.
        if ((dirtyFlags & 0x13) != 0) {
            this.footer.setVisibility(viewModelIsShowPlaceholderViewGONEViewVISIBLE);
        }
        // Runs after this binding's own view updates, so the included layout's pending work is
        // flushed in the same pass.
        executeBindingsOn(includedShimmerBinding);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedShimmerBinding.setLifecycleOwner(lifecycleOwner);
    }

}
