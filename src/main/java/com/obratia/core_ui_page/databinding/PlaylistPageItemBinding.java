/*
 * Binds a playlist row whose root ConstraintLayout holds a title TextView, a RecyclerView, a
 * ProgressBar and one included shimmer layout bound as a SectionHeaderBinding. A
 * PlaylistItemsViewModel is observed at local field slot 0, and its data, title, visibility and
 * loading properties each set their own dirty bit. executeBindings reads only the getters that a
 * set bit needs, turns the booleans into VISIBLE or GONE, and applies each result to its view
 * before running the included binding. Invalidation, lifecycle owners and pending checks are
 * forwarded to the include as well.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.core_ui_page.BR;

public class PlaylistPageItemBinding extends PlaylistItemBindingBase {

    /**
     * Five binding slots: the included layout sits at slot 4, under the root at slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIds;
    @NonNull
    private final android.widget.ProgressBar loadingIndicator;
    /**
     * The included binding at slot 4. Its root is shown or hidden according to canPlayInline in
     * executeBindings.
     */
    @Nullable
    private final com.obratia.core_ui_page.databinding.SectionHeaderBinding shimmerItem;
    /**
     * Bit 0x10 is the full invalidation. The constructor's invalidateAll replaces the initial -1
     * with 0x10.
     */
    private long dirtyFlags = -1L;

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0
                , new String[]{"new_page_item_vertical_grid_row_shimmer_wide"}
                , new int[]{4}
                , new int[]{com.obratia.core_ui_page.R.layout.new_page_item_vertical_grid_row_shimmer_wide});
        // No views need lookup by id alone, so mapBindings receives null here.
        viewIds = null;
    }

    public PlaylistPageItemBinding(@Nullable androidx.databinding.DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 5, includes, viewIds));
    }

    private PlaylistPageItemBinding(androidx.databinding.DataBindingComponent bindings, android.view.View root, Object[] bindingComponents) {
        // Slots 2, 1 and 0 go to the base class as list, title and root, in that argument order.
        super(bindings, root, 1
                , (androidx.recyclerview.widget.RecyclerView) bindingComponents[2]
                , (android.widget.TextView) bindingComponents[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponents[0]
        );
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        // The include must map to a SectionHeaderBinding at slot 4, since invalidateAll
        // dereferences it during construction.
        this.shimmerItem = (com.obratia.core_ui_page.databinding.SectionHeaderBinding) bindingComponents[4];
        setContainedBinding(this.shimmerItem);
        this.loadingIndicator = (android.widget.ProgressBar) bindingComponents[3];
        this.loadingIndicator.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules a first pass, so every view gets an initial state even when no view model has
        // been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone falls within every mask used in executeBindings (0x11, 0x13, 0x15, 0x19),
            // so a full invalidation refreshes all four targets.
            dirtyFlags = 16;
        }
        shimmerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own bits are checked first, then the include's. Either one pending
            // means a rebind is due.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (shimmerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is recognised. Other ids return false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel ViewModel) {
        // Registering at slot 0 routes this model's property notifications to onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Only 0x1 is set, but 0x1 is part of every mask in executeBindings, so swapping
            // models rereads the title, inline playback, expiry, refreshing and placeholder state.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        shimmerItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onViewModelChange((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * A notification for BR._all matches none of the branches below, so it returns false and sets
     * no bit.
     */
    private boolean onViewModelChange(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel ViewModel, int fieldId) {
        // Example: a loading change sets 0x8. In executeBindings only the 0x19 mask then matches,
        // so isRefreshing is read and only the loading indicator's visibility is updated.
        if (fieldId == BR.data) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == BR.title) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == BR.visibility) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == BR.loading) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing the flags under the lock keeps changes that arrive mid-pass
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistItemsViewModel viewModel = this.mViewModel;
        // These defaults apply when the view model is null. The booleans stay false, so every
        // computed visibility is GONE and the title is null.
        int viewModelIsShowPlaceholderViewVisibleVisibilityGone = 0;
        int viewModelIsRefreshingViewVisibleVisibilityGone = 0;
        java.lang.String viewModelDisplayTitle = null;
        boolean viewModelCanPlayInline = false;
        int viewModelVisibilityIsItemExpiredViewVisibleHideExpiredItemsVisibilityVisible = 0;
        boolean viewModelIsItemExpired = false;
        int viewModelCanPlayInlineViewVisibleVisibilityGone = 0;
        boolean viewModelIsShowPlaceholderView = false;
        boolean viewModelIsRefreshing = false;

        // 0x1f is the union of all five bits. When none is set, only the include's bindings run.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x11 means data or full invalidation. A title notification (0x2) falls outside this
            // mask, so it does not reread displayTitle; it drives the 0x13 block instead.
            if ((dirtyFlags & 0x11L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.displayTitle
                        viewModelDisplayTitle = viewModel.getDisplayTitle();
                        // read viewModel.canPlayInline
                        viewModelCanPlayInline = viewModel.canPlayInline();
                    }
                if((dirtyFlags & 0x11L) != 0) {
                    if(viewModelCanPlayInline) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read viewModel.canPlayInline ? View.VISIBLE : View.GONE
                    viewModelCanPlayInlineViewVisibleVisibilityGone = ((viewModelCanPlayInline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x15 means data, visibility or full invalidation. For example, a visibility
            // notification (0x4) rereads isItemExpired; an expired item makes the list VISIBLE,
            // otherwise GONE.
            if ((dirtyFlags & 0x15L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.itemExpired
                        viewModelIsItemExpired = viewModel.isItemExpired();
                    }
                if((dirtyFlags & 0x15L) != 0) {
                    if(viewModelIsItemExpired) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read viewModel.itemExpired ? View.VISIBLE : View.GONE
                    viewModelVisibilityIsItemExpiredViewVisibleHideExpiredItemsVisibilityVisible = ((viewModelIsItemExpired) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x19 means data, loading or full invalidation, and drives the loading indicator from
            // isRefreshing.
            if ((dirtyFlags & 0x19L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelIsRefreshing = viewModel.isRefreshing();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelIsRefreshing) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // read viewModel.refreshing ? View.VISIBLE : View.GONE
                    viewModelIsRefreshingViewVisibleVisibilityGone = ((viewModelIsRefreshing) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x13 means data, title or full invalidation. showPlaceholder controls the title
            // view's visibility, not its text.
            if ((dirtyFlags & 0x13L) != 0) {



                    if (viewModel != null) {
                        // read viewModel.showPlaceholder
                        viewModelIsShowPlaceholderView = viewModel.isShowPlaceholder();
                    }
                if((dirtyFlags & 0x13L) != 0) {
                    if(viewModelIsShowPlaceholderView) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.showPlaceholder ? View.VISIBLE : View.GONE
                    viewModelIsShowPlaceholderViewVisibleVisibilityGone = ((viewModelIsShowPlaceholderView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written only when its own mask matched, using the value computed above
        // under that same mask.
        if ((dirtyFlags & 0x15L) != 0) {
            this.recyclerView.setVisibility(viewModelVisibilityIsItemExpiredViewVisibleHideExpiredItemsVisibilityVisible);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDisplayTitle);
            // The include's root visibility comes from canPlayInline, computed in the same 0x11
            // block as the title text.
            this.shimmerItem.getRoot().setVisibility(viewModelCanPlayInlineViewVisibleVisibilityGone);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.titleText.setVisibility(viewModelIsShowPlaceholderViewVisibleVisibilityGone);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.loadingIndicator.setVisibility(viewModelIsRefreshingViewVisibleVisibilityGone);
        }
        // The included binding runs last, after this row's own views have been updated.
        executeBindingsOn(shimmerItem);
    }
}
