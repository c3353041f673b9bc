/*
 * Binds a PlaylistItemsViewModel to a playlist layout that embeds a shimmer row as a nested
 * binding. Four flags from the view model set the visibility of the list, the shimmer row, the
 * progress bar and the header, and the display title fills the header. Changes are kept as bits in
 * mDirtyFlags (1 whole model, 2 showPlaceholder, 4 gridShown, 8 refreshing, 16 full refresh) and
 * applied by executeBindings, which also runs the nested binding's pending work every time.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the nested binding so
 * the two stay in step.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel;

public class PlaylistShimmerBinding extends PlaylistPageBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ProgressBar progressBar;
    /**
     * Pending-change bits, guarded by synchronized (this).
     */
    private long mDirtyFlags;
    /**
     * Binding for the included shimmer row; this class sets only its root view's visibility, and
     * its own executeBindings binds the rest.
     */
    @Nullable
    private final PlaylistContainerBinding shimmerBinding;

    static {
        // Five slots; the view in slot 0 includes the shimmer row layout, whose binding is stored
        // in slot 4.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"new_page_item_vertical_grid_row_shimmer"}, new int[]{4},
                new int[]{R.layout.new_page_item_vertical_grid_row_shimmer});
        sViewsWithIds = null;
    }

    public PlaylistShimmerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots: 0 the root view, 1 the header text, 2 the list, 3 the progress bar, 4 the nested
        // shimmer binding.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PlaylistShimmerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TextView) bindings[1], (View) bindings[0],
                null, null);

        // Replaced by bit 16 alone once invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        this.recyclerView.setTag(null);
        this.header.setTag(null);

        this.shimmerBinding = (PlaylistContainerBinding) bindings[4];
        // Registers the nested binding as contained in this one, so a rebind it requests is routed
        // through this binding.
        this.setContainedBinding(this.shimmerBinding);

        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);

        this.divider.setTag(null);
        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Example: a refreshing change sets bit 8; in executeBindings only masks 31 and 25 match (8 &
     * 17, 8 & 21 and 8 & 19 are 0), so only isRefreshing is read and only the progress bar's
     * visibility changes.
     */
    private boolean onViewModelChanged(PlaylistItemsViewModel changedViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == PageResourceIds.showPlaceholder) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == PageResourceIds.gridShown) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == PageResourceIds.refreshing) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        PlaylistItemsViewModel playlistItemsVm = this.viewModel;
        int itemsVisibility = 0;
        boolean shimmerShown = false;
        boolean refreshing = false;
        boolean gridShown = false;
        boolean placeholderShown = false;
        int loaderVisibility = 0;
        int shimmerVisibility = 0;
        String headerText = null;
        int headerVisibility = 0;
        // Masks: 31 is any bit, 17 = 1|16 for the title and shimmer, 21 = 1|4|16 for the list, 25
        // = 1|8|16 for the progress bar, 19 = 1|2|16 for the header's visibility.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 17) != 0 && playlistItemsVm != null) {
                headerText = playlistItemsVm.getDisplayTitle();
                shimmerShown = playlistItemsVm.isShimmerShown();
            }
            if ((dirtyFlags & 17) != 0) {
                dirtyFlags = shimmerShown ? dirtyFlags | 1024 : dirtyFlags | 512;
            }
            // A null view model leaves every boolean false, so all four views are hidden.
            shimmerVisibility = shimmerShown ? View.VISIBLE : View.GONE;

            if ((dirtyFlags & 21) != 0 && playlistItemsVm != null) {
                gridShown = playlistItemsVm.isGrid();
            }
            if ((dirtyFlags & 21) != 0) {
                dirtyFlags = gridShown ? dirtyFlags | 64 : dirtyFlags | 32;
            }
            // Each visibility is computed on any dirty bit, even when its getter was skipped and
            // its flag is still false; the apply step tests the same mask as the getter, so such a
            // default is never written to a view.
            itemsVisibility = gridShown ? View.VISIBLE : View.GONE;

            if ((dirtyFlags & 25) != 0 && playlistItemsVm != null) {
                refreshing = playlistItemsVm.isRefreshing();
            }
            if ((dirtyFlags & 25) != 0) {
                dirtyFlags = refreshing ? dirtyFlags | 256 : dirtyFlags | 128;
            }
            loaderVisibility = refreshing ? View.VISIBLE : View.GONE;

            if ((dirtyFlags & 19) != 0 && playlistItemsVm != null) {
                placeholderShown = playlistItemsVm.isShowPlaceholder();
            }
            if ((dirtyFlags & 19) != 0) {
                dirtyFlags = placeholderShown ? dirtyFlags | 4096 : dirtyFlags | 2048;
            }
            headerVisibility = placeholderShown ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 21) != 0) {
            this.recyclerView.setVisibility(itemsVisibility);
        }
        if ((dirtyFlags & 17) != 0) {
            // The header text follows mask 17 while the header's visibility follows
            // showPlaceholder under mask 19, so a placeholder change toggles the header without
            // rereading the title.
            TextViewBindingAdapter.setText(this.header, headerText);
            this.shimmerBinding.getRoot().setVisibility(shimmerVisibility);
        }
        if ((dirtyFlags & 19) != 0) {
            this.header.setVisibility(headerVisibility);
        }
        if ((dirtyFlags & 25) != 0) {
            this.progressBar.setVisibility(loaderVisibility);
        }

        // Runs on every pass so changes pending in the nested shimmer binding are flushed too,
        // even when none of this binding's own bits were set.
        ViewDataBinding.executeBindingsOn(this.shimmerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work is reported if either this binding or the nested one has dirty bits.
        return this.shimmerBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        // A full refresh also invalidates the nested binding, so the shimmer row is rebound as
        // well.
        this.shimmerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onViewModelChanged((PlaylistItemsViewModel) object, fieldId);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested binding gets the same lifecycle owner as this one.
        this.shimmerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        // Any other variable id returns false.
        if (PageResourceIds.viewModel == variableId) {
            this.setViewModel((PlaylistItemsViewModel) value);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable PlaylistItemsViewModel playlistViewModel) {
        // Observes the new view model at slot 0, the slot onFieldChange accepts; bit 1, set below,
        // then passes every mask.
        this.updateRegistration(0, playlistViewModel);
        this.viewModel = playlistViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }
}
