/*
 * Binds a playlist carousel item layout to a CarouselPlaylistViewModel, filling its texts, icon
 * and click handling and the visibility of two nested shimmer layouts. Setting the view model, or
 * any change the model reports, sets bits in dirtyFlags under the instance lock and requests a
 * rebind. executeBindings later takes and clears those bits and refreshes only the views whose
 * masks match. Bit 0x1 stands for a new view model or an all-properties change, 0x2 and 0x4 for
 * the two shimmer flags, and 0x8 for a full invalidation. Both nested shimmer bindings share this
 * binding's invalidation, lifecycle owner and execution pass.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class CarouselPlaylistItemBinding extends PlaylistItemBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has nine binding slots. The root in slot 0 includes the two shimmer layouts,
        // which land in slots 6 and 7. The recycler view is found by its id and lands in slot 8.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0,
                new String[] {"new_page_item_carousel_standard_shimmer_wide", "new_page_item_landscape_carousel_shimmer_wide"},
                new int[] {6, 7},
                new int[] { com.obratia.core_ui_page.R.layout.new_page_item_carousel_standard_shimmer_wide, com.obratia.core_ui_page.R.layout.new_page_item_landscape_carousel_shimmer_wide});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.playlist_recycler_view, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    @NonNull
    private final android.widget.ImageView thumbnail;
    /**
     * Created on the first rebind that finds content available, then reused; setValue swaps the
     * view model it targets.
     */
    private ViewModelClickListener clickListener;

    /**
     * Starts with every bit set; the constructor's call to invalidateAll then replaces this with
     * the full-invalidation bit 0x8.
     */
    private long dirtyFlags = -1L;
    public CarouselPlaylistItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a nine-slot array, which the private constructor
        // casts into typed views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private CarouselPlaylistItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Each mapped view's tag is cleared. setRootTag below tags the root, so bind can find this
        // binding from its view again.
        this.artwork.setTag(null);
        this.container.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        // The two included shimmer bindings are registered as children of this binding, so they
        // are tied to its rebinding.
        this.standardShimmerBinding = (StandardShimmerBinding) bindings[6];
        setContainedBinding(this.standardShimmerBinding);
        this.landscapeShimmerBinding = (PageItemBindingBase) bindings[7];
        setContainedBinding(this.landscapeShimmerBinding);
        this.thumbnail = (android.widget.ImageView) bindings[5];
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; the views stay unfilled until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. 0x8 alone selects every view update in executeBindings, because
        // each of its masks includes 0x8.
        synchronized(this) {
                dirtyFlags = 0x8L;
        }
        standardShimmerBinding.invalidateAll();
        landscapeShimmerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (standardShimmerBinding.hasPendingBindings()) {
            return true;
        }
        if (landscapeShimmerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the viewModel id; any other id returns false and changes nothing. The cast
        // throws ClassCastException if the object is not a CarouselPlaylistViewModel.
        boolean variableSet = true;
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setPlaylistItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaylistItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel PlaylistItemViewModel) {
        // Moves the observer at local field 0 to the new model, so the model's property changes
        // reach onFieldChange. Passing null only drops the old registration.
        updateRegistration(0, PlaylistItemViewModel);
        this.playlistItemViewModel = PlaylistItemViewModel;
        synchronized(this) {
            // 0x1 matches every mask in executeBindings, so the next pass re-reads all values from
            // the new model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other field id reports no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a reported property id to one dirty bit and returns true, which requests a rebind. Ids
     * it does not track return false and cause no rebind.
     */
    private boolean onViewModelChanged(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel playlistItemViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.standardShimmerVisible) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.landscapeShimmerVisible) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        standardShimmerBinding.setLifecycleOwner(lifecycleOwner);
        landscapeShimmerBinding.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A change that arrives during this pass
        // sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply when the view model is null: null texts and icon, and false flags,
        // which resolve to View.GONE.
        android.graphics.drawable.Drawable playlistItemViewModelIcon = null;
        java.lang.String playlistItemViewModelSubtitle = null;
        java.lang.String playlistItemViewModelLabel = null;
        boolean playlistItemViewModelStandardShimmerVisible = false;
        boolean playlistItemViewModelContentAvailable = false;
        boolean playlistItemViewModelLandscapeShimmerVisible = false;
        int playlistItemViewModelStandardShimmerVisibleViewVISIBLEViewGONE = 0;
        int playlistItemViewModelContentAvailableViewVISIBLEViewGONE = 0;
        int playlistItemViewModelLandscapeShimmerVisibleViewVISIBLEViewGONE = 0;
        ViewModelClickListener playlistItemViewModelOnItemClicked = null;
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel playlistItemViewModel = this.playlistItemViewModel;

        // 0xf covers all four tracked bits. For example, if only the standard shimmer flag
        // changed, dirtyFlags is 0x2. Then 0x2 & 0xb is non-zero and that shimmer's visibility is
        // recomputed, while 0x2 & 0x9 and 0x2 & 0xd are zero, so the texts, icon, click listener
        // and landscape shimmer are left alone.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {

                if (playlistItemViewModel != null) {
                    // The standard shimmer's visibility comes from isShowingSimpleDetails.
                    playlistItemViewModelStandardShimmerVisible = playlistItemViewModel.isShowingSimpleDetails();
                }
                if((dirtyFlags & 0xbL) != 0) {
                    if(playlistItemViewModelStandardShimmerVisible) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                playlistItemViewModelStandardShimmerVisibleViewVISIBLEViewGONE = ((playlistItemViewModelStandardShimmerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The texts, icon and availability have no bits of their own, so they refresh only on
            // 0x1 or 0x8. The title view gets getSubtitle and the subtitle view gets
            // getActionLabel.
            if ((dirtyFlags & 0x9L) != 0) {

                if (playlistItemViewModel != null) {
                    playlistItemViewModelIcon = playlistItemViewModel.getIcon();
                    playlistItemViewModelSubtitle = playlistItemViewModel.getSubtitle();
                    playlistItemViewModelLabel = playlistItemViewModel.getActionLabel();
                    playlistItemViewModelContentAvailable = playlistItemViewModel.isItemAvailable();
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(playlistItemViewModelContentAvailable) {
                            // 0x200 marks available content; it is the bit that later decides
                            // whether a click listener is built.
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x100L;
                    }
                }

                playlistItemViewModelContentAvailableViewVISIBLEViewGONE = ((playlistItemViewModelContentAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (playlistItemViewModel != null) {
                    // The landscape shimmer's visibility comes from isShowingWithoutDetails.
                    playlistItemViewModelLandscapeShimmerVisible = playlistItemViewModel.isShowingWithoutDetails();
                }
                if((dirtyFlags & 0xdL) != 0) {
                    if(playlistItemViewModelLandscapeShimmerVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }

                playlistItemViewModelLandscapeShimmerVisibleViewVISIBLEViewGONE = ((playlistItemViewModelLandscapeShimmerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        if (((dirtyFlags & 0x200L) != 0) && (playlistItemViewModel != null)) {
                // Reuses the single listener instance and points it at the current view model.
                playlistItemViewModelOnItemClicked = (((clickListener == null) ? (clickListener = new ViewModelClickListener()) : (clickListener)).setValue(playlistItemViewModel));
        }
        // the item is only clickable while its content is available
        if (((dirtyFlags & 0x9L) == 0) || !playlistItemViewModelContentAvailable) {
                // This also nulls the listener when the model did not change. In that case the
                // container is not touched below, so its current listener stays in place.
                playlistItemViewModelOnItemClicked = null;
        }

        // When content is unavailable, the subtitle view becomes GONE and the container gets a
        // null listener, which removes its click handler.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, playlistItemViewModelLabel);
                this.container.setOnClickListener(playlistItemViewModelOnItemClicked);
            this.subtitleText.setVisibility(playlistItemViewModelContentAvailableViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, playlistItemViewModelSubtitle);
                this.thumbnail.setImageDrawable(playlistItemViewModelIcon);
        }
        if ((dirtyFlags & 0xbL) != 0) {


                // Visibility is applied to the included layout's root view, not to a view inside
                // it.
                this.standardShimmerBinding.getRoot().setVisibility(playlistItemViewModelStandardShimmerVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xdL) != 0) {


                this.landscapeShimmerBinding.getRoot().setVisibility(playlistItemViewModelLandscapeShimmerVisibleViewVISIBLEViewGONE);
        }

        // Runs any pending bindings of the nested shimmers in the same pass, after this binding's
        // own views.
        ViewDataBinding.executeBindingsOn(standardShimmerBinding);
        ViewDataBinding.executeBindingsOn(landscapeShimmerBinding);
    }


    /**
     * Holds one view model and forwards each click to its onItemClicked. setValue returns null for
     * a null model, so no listener is installed; onClick assumes the value is not null.
     */
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel value;
        public ViewModelClickListener setValue(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }
    /**
     * Assigned in the constructor from slots 6 and 7, and used without null checks in every method
     * that touches them.
     */
    @Nullable
    private final StandardShimmerBinding standardShimmerBinding;
    @Nullable
    private final PageItemBindingBase landscapeShimmerBinding;
}
