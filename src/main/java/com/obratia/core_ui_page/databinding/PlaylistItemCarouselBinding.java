/*
 * Binds one carousel playlist row to a CarouselPlaylistViewModel and drives three included shimmer
 * layouts. Setting the model, or a change in one of three display-mode properties, ORs a bit into
 * pendingFlags and requests a rebind. executeBindings takes the bits under the lock and fetches
 * the texts, image URL and flags. It then sets the row's texts, the row click listener and which
 * of the recycler view and the shimmer layouts show. The included bindings are invalidated, given
 * the lifecycle owner, checked for pending work and executed together with this one, so the row
 * and its shimmers update in the same pass.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel;

public class PlaylistItemCarouselBinding extends PlaylistRowBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray SPARSE_IDS;

    static {
        // The layout has ten slots in all. The root at slot 0 includes the three shimmer layouts,
        // whose bindings go to slots 7, 8 and 9 in the order the layout names are listed.
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        INCLUDES.setIncludes(0, new String[]{"new_page_item_carousel_standard_shimmer", "new_page_item_vam_carousel_shimmer", "new_page_item_landscape_carousel_shimmer"}, new int[]{7, 8, 9}, new int[]{R.layout.new_page_item_carousel_standard_shimmer, R.layout.new_page_item_vam_carousel_shimmer,
                R.layout.new_page_item_landscape_carousel_shimmer});
        // With no id map, every other view is reached through its binding tag.
        SPARSE_IDS = null;
    }

    /**
     * Every invalidateAll, lifecycle owner, pending check and execute call on this row is
     * forwarded to these three bindings.
     */
    private final ShimmerItemBindingBase standardShimmerBinding;
    private final ShimmerPageItemBinding vamShimmerBinding;
    private final ShimmerItemBinding landscapeShimmerBinding;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created on first use and reused across passes; withViewModel swaps in the current model.
     */
    private ClickHandler clickHandler;
    /**
     * Bit map: 1 model, 2 showingSimpleDetails, 4 showingDetails, 8 showingWithoutDetails, 16 full
     * refresh. 16384 is set during a pass when canPlayItem is true, and it asks for a click
     * handler. Starting at -1L sets every bit.
     */
    private long pendingFlags = -1L;

    public PlaylistItemCarouselBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_IDS));
    }

    private PlaylistItemCarouselBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the item model.
        super(bindingComponent, root, 1, (TextView) bindings[4], (RecyclerView) bindings[6],
                (View) bindings[1], (ImageView) bindings[3], (TextView) bindings[2], null
        );
        this.titleText.setTag(null);
        this.recyclerView.setTag(null);
        this.divider.setTag(null);
        this.iconImage.setTag(null);
        this.subtitleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.standardShimmerBinding = (ShimmerItemBindingBase) bindings[7];
        // Each included binding is registered as contained by this row, so its updates are tied to
        // this binding.
        this.setContainedBinding(this.standardShimmerBinding);
        this.vamShimmerBinding = (ShimmerPageItemBinding) bindings[8];
        this.setContainedBinding(this.vamShimmerBinding);
        this.landscapeShimmerBinding = (ShimmerItemBinding) bindings[9];
        this.setContainedBinding(this.landscapeShimmerBinding);
        this.imageView = (ImageView) bindings[5];
        this.imageView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        ClickHandler clickHandler1;
        boolean playlistItemViewModelShowDownloadIcon = false;
        int shimmerVisibility = 0;
        String playlistItemViewModelTitle = null;
        String playlistItemViewModelCaption = null;
        boolean playlistItemViewModelIsShowingDetails = false;
        int playlistItemViewModelIsShowingDetailsViewVISIBLEGONE = 0;
        CarouselPlaylistViewModel playlistItemViewModel = this.playlistItemViewModel;
        String playlistItemViewModelActionLabel = null;
        boolean playlistItemViewModelIsShowingSimpleDetails = false;
        int playlistItemViewModelIsShowingSimpleDetailsViewGONEVISIBLE = 0;
        String playlistItemViewModelDisplayTitle = null;
        boolean playlistItemViewModelIsShowingWithoutDetails = false;
        int playlistItemViewModelShowDownloadIconViewVISIBLEGONE = 0;
        int playlistItemViewModelShowDownloadIconViewVISIBLEGONEIsShowingWithoutDetailsViewVISIBLEGONE = 0;
        long pendingFlags;
        // Taking and zeroing the bits in one locked step keeps changes that arrive mid-pass for
        // the next pass.
        synchronized (this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }
        // 31 covers the model bit, the three mode bits and 16. The masks 17, 19, 21 and 25 each
        // add one mode bit to 1 and 16, so a mode change refetches only its own flag.
        if ((pendingFlags & 31L) != 0L) {
            if ((pendingFlags & 17L) != 0L) {
                // A null model leaves all strings null and canPlayItem false, so the icon is GONE
                // and no click listener is set.
                if (playlistItemViewModel != null) {
                    playlistItemViewModelActionLabel = playlistItemViewModel.getActionLabel();
                    playlistItemViewModelShowDownloadIcon = playlistItemViewModel.canPlayItem();
                    playlistItemViewModelDisplayTitle = playlistItemViewModel.getDisplayTitle();
                    playlistItemViewModelTitle = playlistItemViewModel.getTitle();
                    playlistItemViewModelCaption = playlistItemViewModel.getCaption();
                }
                if ((pendingFlags & 17L) != 0L) {
                    // 16448 includes 16384, the bit tested below to build the click handler; 8224
                    // leaves it clear.
                    pendingFlags |= playlistItemViewModelShowDownloadIcon ? 16448L : 8224L;
                }
                playlistItemViewModelShowDownloadIconViewVISIBLEGONE = playlistItemViewModelShowDownloadIcon ? View.VISIBLE : View.GONE;
            }
            if ((pendingFlags & 19L) != 0L) {
                if (playlistItemViewModel != null) {
                    playlistItemViewModelIsShowingSimpleDetails = playlistItemViewModel.isShowingSimpleDetails();
                }
                if ((pendingFlags & 19L) != 0L) {
                    pendingFlags |= playlistItemViewModelIsShowingSimpleDetails ? 65792L : 32896L;
                }
                // Simple details swap the recycler view for the standard shimmer: true gives
                // recyclerView GONE and the shimmer VISIBLE, and false gives the reverse.
                playlistItemViewModelIsShowingSimpleDetailsViewGONEVISIBLE = playlistItemViewModelIsShowingSimpleDetails ? View.GONE : View.VISIBLE;
                shimmerVisibility = playlistItemViewModelIsShowingSimpleDetails ? View.VISIBLE : View.GONE;
            }
            if ((pendingFlags & 25L) != 0L) {
                if (playlistItemViewModel != null) {
                    playlistItemViewModelIsShowingWithoutDetails = playlistItemViewModel.isShowingWithoutDetails();
                }
                if ((pendingFlags & 25L) != 0L) {
                    pendingFlags |= playlistItemViewModelIsShowingWithoutDetails ? 1024L : 512L;
                }
                // Each remaining mode flag shows its own shimmer: showingWithoutDetails the
                // landscape one, and showingDetails the one in vamShimmerBinding.
                playlistItemViewModelShowDownloadIconViewVISIBLEGONEIsShowingWithoutDetailsViewVISIBLEGONE = playlistItemViewModelIsShowingWithoutDetails ? View.VISIBLE : View.GONE;
            }
            if ((pendingFlags & 21L) != 0L) {
                if (playlistItemViewModel != null) {
                    playlistItemViewModelIsShowingDetails = playlistItemViewModel.isShowingDetails();
                }
                if ((pendingFlags & 21L) != 0L) {
                    pendingFlags |= playlistItemViewModelIsShowingDetails ? 4096L : 2048L;
                }
                playlistItemViewModelIsShowingDetailsViewVISIBLEGONE = playlistItemViewModelIsShowingDetails ? View.VISIBLE : View.GONE;
            }
        }
        // For example, with bit 1 set and canPlayItem true, 16384 is set above, so the cached
        // handler takes the current model and becomes the listener. With canPlayItem false,
        // clickHandler1 stays null.
        if ((pendingFlags & 16384L) != 0L) {
            if (playlistItemViewModel != null) {
                if (this.clickHandler == null) {
                    this.clickHandler = new ClickHandler();
                }
                clickHandler1 = this.clickHandler.withViewModel(playlistItemViewModel);
            } else {
                clickHandler1 = null;
            }
        } else {
            clickHandler1 = null;
        }
        // The listener is kept only when the model bits were read in this pass and canPlayItem was
        // true, so the click target is present exactly when iconImage is VISIBLE.
        if ((pendingFlags & 17L) == 0L) {
            clickHandler1 = null;
        } else if (!playlistItemViewModelShowDownloadIcon) {
            clickHandler1 = null;
        }

        // The view in divider is cast to LinearLayout to take the row click listener. Passing null
        // removes any earlier listener.
        if ((pendingFlags & 17L) != 0L) {
            ViewBindingAdapters.bindTextColor(this.titleText, playlistItemViewModelCaption);
            TextViewBindingAdapter.setText(this.titleText, playlistItemViewModelTitle);
            ((LinearLayout) this.divider).setOnClickListener(clickHandler1);
            this.iconImage.setVisibility(playlistItemViewModelShowDownloadIconViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.subtitleText, playlistItemViewModelDisplayTitle);
            ViewBindingAdapters.bindImageUrl(this.imageView, playlistItemViewModelActionLabel);
        }
        if ((pendingFlags & 19L) != 0L) {
            this.recyclerView.setVisibility(playlistItemViewModelIsShowingSimpleDetailsViewGONEVISIBLE);
            this.standardShimmerBinding.getRoot().setVisibility(shimmerVisibility);
        }
        if ((pendingFlags & 21L) != 0L) {
            this.vamShimmerBinding.getRoot().setVisibility(playlistItemViewModelIsShowingDetailsViewVISIBLEGONE);
        }
        if ((pendingFlags & 25L) != 0L) {
            this.landscapeShimmerBinding.getRoot().setVisibility(playlistItemViewModelShowDownloadIconViewVISIBLEGONEIsShowingWithoutDetailsViewVISIBLEGONE);
        }
        // The included bindings run their own pending work after this row's writes, within the
        // same pass.
        ViewDataBinding.executeBindingsOn(this.standardShimmerBinding);
        ViewDataBinding.executeBindingsOn(this.vamShimmerBinding);
        ViewDataBinding.executeBindingsOn(this.landscapeShimmerBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        // Pending work in any included layout also counts, so the row keeps reporting pending
        // until its shimmers are up to date as well.
        if (this.standardShimmerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.vamShimmerBinding.hasPendingBindings()) {
            return true;
        }
        if (this.landscapeShimmerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 16 is set; it is in every mask. The shimmer bindings are invalidated too
            // before one rebind is scheduled.
            this.pendingFlags = (long) 16L;
        }
        this.standardShimmerBinding.invalidateAll();
        this.vamShimmerBinding.invalidateAll();
        this.landscapeShimmerBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public void setPlaylistItemViewModel(@Nullable CarouselPlaylistViewModel playlistItemViewModel) {
        // Registering slot 0 makes later property changes on the new model reach
        // onChangePlaylistItemViewModel.
        this.updateRegistration(0, playlistItemViewModel);
        this.playlistItemViewModel = playlistItemViewModel;
        synchronized (this) {
            this.pendingFlags |= (long) 1L;
        }
        this.notifyPropertyChanged(PageResourceIds.playlistItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangePlaylistItemViewModel((CarouselPlaylistViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangePlaylistItemViewModel(CarouselPlaylistViewModel PlaylistItemViewModel, int fieldId) {
        // _all sets the model bit 1, which refetches every value. The three mode ids set 2, 4 or
        // 8, so only the matching visibility is recomputed.
        if (fieldId == PageResourceIds._all) {
            synchronized (this) {
                this.pendingFlags |= (long) 1L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.showingSimpleDetails) {
            synchronized (this) {
                this.pendingFlags |= (long) 2L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.showingDetails) {
            synchronized (this) {
                this.pendingFlags |= (long) 4L;
            }
            return true;
        }
        if (fieldId == PageResourceIds.showingWithoutDetails) {
            synchronized (this) {
                this.pendingFlags |= (long) 8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so that the included layouts follow the same lifecycle as the
        // row.
        super.setLifecycleOwner(lifecycleOwner);
        this.standardShimmerBinding.setLifecycleOwner(lifecycleOwner);
        this.vamShimmerBinding.setLifecycleOwner(lifecycleOwner);
        this.landscapeShimmerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Both ids install the same model; any other id returns false and changes nothing.
        boolean variableSet = true;
        // The carousel row's holder hands the model on as viewModel.
        if (PageResourceIds.playlistItemViewModel == variableId || PageResourceIds.viewModel == variableId) {
            this.setPlaylistItemViewModel((CarouselPlaylistViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Listener for the row click; it holds the model from the last withViewModel call.
     */
    public static class ClickHandler implements View.OnClickListener {
        private CarouselPlaylistViewModel viewModel;

        public ClickHandler withViewModel(CarouselPlaylistViewModel value) {
            this.viewModel = value;
            // Returning null for a null model means executeBindings only ever installs a handler
            // whose model is non-null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // The clicked view is passed straight to the model's onItemClicked.
            this.viewModel.onItemClicked(arg0);
        }
    }
}
