/*
 * Pushes the state of a DetailsViewModel into a detail item layout of fifteen mapped views, twelve
 * of which receive values. Each setter call or observable change records which view-model fields
 * changed as bits in mDirtyFlags. The data-binding framework later calls executeBindings, which
 * snapshots and clears those bits, reads only the getters the bits call for and writes only the
 * affected views. Bit 1 means the whole view model, bits 2, 4, 8 and 16 each mean one observable
 * field, and bit 32 means invalidateAll; every mask tested in executeBindings includes bits 1 and
 * 32.
 */
package com.obratia.core_ui_page.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.google.android.material.imageview.ShapeableImageView;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.DetailsViewModel;

public class ItemDetailBinding extends DetailedPageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; mapBindings puts them in slots 12 to 14 so
     * the superclass can hold them, and executeBindings never writes to them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Pending-change bits, read and written only inside synchronized (this) blocks so a change
     * reported from another thread while binding runs is not lost.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mRoot;

    static {
        // Keys are layout view ids and values are the slot each view takes in the array that
        // mapBindings fills.
        SparseIntArray includedViewIds = new SparseIntArray();
        sViewsWithIds = includedViewIds;
        includedViewIds.put(R.id.details_linear_layout, 12);
        sViewsWithIds.put(R.id.details_constraint_layout, 13);
        sViewsWithIds.put(R.id.details_inner_linear_layout, 14);
    }

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated hierarchy once and returns a 15-slot array: slot 0 is the root
        // ConstraintLayout, slots 1 to 11 are the views the layout marks for binding, and slots 12
        // to 14 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observables the base class may track, matching the single slot 0
        // that setViewModel registers; the casts must follow the slot order fixed by mapBindings
        // or a ClassCastException follows.
        super(bindingComponent, root, 1, (TextView) bindings[3], (TextView) bindings[2],
                (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[10],
                (LinearLayout) bindings[14], (ConstraintLayout) bindings[13], (TextView) bindings[8],
                (LinearLayout) bindings[12], (TextView) bindings[7], (ShapeableImageView) bindings[1],
                (TextView) bindings[11], (ConstraintLayout) bindings[6], (TextView) bindings[4]);

        // Overwritten by invalidateAll at the end of the constructor, which leaves only bit 32.
        this.mDirtyFlags = -1L;

        // Clears the tags mapBindings read to place each view in the array; from here on the views
        // are reached through fields.
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.duration.setTag(null);
        this.price.setTag(null);
        this.badge.setTag(null);
        this.label.setTag(null);
        this.caption.setTag(null);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.thumbnail.setTag(null);
        this.description.setTag(null);
        this.rootLayout.setTag(null);
        this.status.setTag(null);

        // Stores this binding on the root view so it can later be looked up from that view.
        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Maps an observable field id reported by the view model to its dirty bit; returning true
     * tells the base class to schedule a rebind, while an unlisted field id returns false and
     * leaves the views untouched.
     */
    private boolean onViewModelChanged(DetailsViewModel changedViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == PageResourceIds.seriesContent) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == PageResourceIds.loading) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == PageResourceIds.artwork) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == PageResourceIds.currentlyWatchingText) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot then clear under the lock, so a change reported while views are being written
        // sets a fresh bit and causes another pass instead of being wiped out.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DetailsViewModel detailsVm = this.viewModel;
        // These defaults stand when the view model is null or its getter is skipped: ints are 0,
        // which equals View.VISIBLE, strings and the drawable are null, and the text size is 0.
        int actionVisibility = 0;
        String genreLabel = null;
        String longDescription = null;
        String episodeLabel = null;
        float descriptionTextSize = 0.0F;
        String title = null;
        String description = null;
        String secondaryText = null;
        String primaryText = null;
        String timeRangeLabel = null;
        int badgeVisibility = 0;
        String metadataLine = null;
        int episodeVisibility = 0;
        Drawable artwork = null;
        int rootBackground = 0;
        int statusVisibility = 0;
        String currentlyWatchingText = null;
        boolean episodeLabelMissing = false;
        boolean descriptionMissing = false;
        boolean secondaryTextMissing = false;
        boolean primaryTextMissing = false;
        boolean metadataMissing = false;
        int episodeLabelVisibility = 0;
        int descriptionVisibility = 0;
        int secondaryTextVisibility = 0;
        int primaryTextVisibility = 0;
        int metadataVisibility = 0;

        // Mask 63 covers every recorded bit; below, 33 = whole model or full refresh, 35 adds
        // seriesContent, 37 adds loading, 41 adds artwork and 49 adds currentlyWatchingText.
        // Example: dirtyFlags 4 passes mask 37 (4 & 37 = 4) and fails 33, 35, 41 and 49, so only
        // the loading branch and mRoot's visibility run.
        if ((dirtyFlags & 63) != 0) {
            if ((dirtyFlags & 33) != 0) {
                // With a null view model these getters are skipped and the checks below run on
                // null values.
                if (detailsVm != null) {
                    actionVisibility = detailsVm.getActionVisibility();
                    genreLabel = detailsVm.getCategoryNames();
                    longDescription = detailsVm.getLongDescription();
                    episodeLabel = detailsVm.getEpisodeLabel();
                    descriptionTextSize = detailsVm.getSubtitleTextSize();
                    title = detailsVm.getTitle();
                    description = detailsVm.getDescription();
                    secondaryText = detailsVm.getSecondaryText();
                    primaryText = detailsVm.getPrimaryText();
                    timeRangeLabel = detailsVm.getTimeRangeLabel();
                    badgeVisibility = detailsVm.getBadgeVisibility();
                    metadataLine = detailsVm.getMetadataLine();
                    episodeVisibility = detailsVm.getEpisodeVisibility();
                }
                episodeLabelMissing = Utility.isBlankOrNull(episodeLabel);
                descriptionMissing = Utility.isBlankOrNull(description);
                secondaryTextMissing = Utility.isBlankOrNull(secondaryText);
                primaryTextMissing = Utility.isBlankOrNull(primaryText);
                // Unlike the four fields above, the metadata line counts as missing only when it
                // is null, so an empty string still shows rootLayout.
                metadataMissing = metadataLine == null;

                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = episodeLabelMissing ? dirtyFlags | 2048 : dirtyFlags | 1024;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = descriptionMissing ? dirtyFlags | 131072 : dirtyFlags | 65536;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = secondaryTextMissing ? dirtyFlags | 524288 : dirtyFlags | 262144;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = primaryTextMissing ? dirtyFlags | 8192 : dirtyFlags | 4096;
                }
                if ((dirtyFlags & 33) != 0) {
                    dirtyFlags = metadataMissing ? dirtyFlags | 512 : dirtyFlags | 256;
                }
                // A missing field hides its view with GONE, which also removes its layout space
                // instead of leaving a blank gap.
                episodeLabelVisibility = episodeLabelMissing ? View.GONE : View.VISIBLE;
                descriptionVisibility = descriptionMissing ? View.GONE : View.VISIBLE;
                secondaryTextVisibility = secondaryTextMissing ? View.GONE : View.VISIBLE;
                primaryTextVisibility = primaryTextMissing ? View.GONE : View.VISIBLE;
                metadataVisibility = metadataMissing ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 41) != 0 && detailsVm != null) {
                artwork = detailsVm.getArtwork();
            }
            if ((dirtyFlags & 35) != 0) {
                // A null view model counts as not series content and so gets item_background.
                boolean isSeries = detailsVm != null && detailsVm.isSeriesContent();
                if ((dirtyFlags & 35) != 0) {
                    dirtyFlags = isSeries ? dirtyFlags | 128 : dirtyFlags | 64;
                }
                // The color resource is resolved through mRoot, so it follows that view's context.
                rootBackground = ViewDataBinding.getColorFromResource(this.mRoot,
                        isSeries ? R.color.series_item_background : R.color.item_background);
            }
            if ((dirtyFlags & 37) != 0) {
                boolean isLoading = detailsVm != null && detailsVm.isLoading();
                if ((dirtyFlags & 37) != 0) {
                    dirtyFlags = isLoading ? dirtyFlags | 32768 : dirtyFlags | 16384;
                }
                // mRoot is VISIBLE only while isLoading returns true; a null view model hides it.
                statusVisibility = isLoading ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 49) != 0 && detailsVm != null) {
                currentlyWatchingText = detailsVm.getCurrentlyWatchingText();
            }
        }

        // The apply phase tests the same masks as the read phase, so a view is written only when
        // its value was recomputed in this pass.
        if ((dirtyFlags & 49) != 0) {
            TextViewBindingAdapter.setText(this.title, currentlyWatchingText);
        }
        if ((dirtyFlags & 33) != 0) {
            // Everything in this block depends only on getters read under mask 33, so a
            // single-field change such as artwork (bit 8) never reaches it.
            this.title.setVisibility(actionVisibility);
            TextViewBindingAdapter.setText(this.subtitle, timeRangeLabel);
            TextViewBindingAdapter.setText(this.duration, episodeLabel);
            this.duration.setVisibility(episodeLabelVisibility);
            TextViewBindingAdapter.setText(this.price, genreLabel);
            this.price.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.badge, secondaryText);
            this.badge.setVisibility(secondaryTextVisibility);
            TextViewBindingAdapter.setText(this.label, primaryText);
            this.label.setVisibility(primaryTextVisibility);
            TextViewBindingAdapter.setText(this.caption, longDescription);
            this.caption.setVisibility(episodeVisibility);
            // The text size is set before the text; with a null view model it receives 0.
            ViewBindingAdapters.bindTextSize(this.description, descriptionTextSize);
            TextViewBindingAdapter.setText(this.description, description);
            this.description.setVisibility(descriptionVisibility);
            this.rootLayout.setVisibility(metadataVisibility);
            TextViewBindingAdapter.setText(this.status, title);
        }
        if ((dirtyFlags & 35) != 0) {
            // The resolved color int is wrapped as a ColorDrawable and set as the root background.
            ViewBindingAdapter.setBackground(this.mRoot, Converters.convertColorToDrawable(rootBackground));
        }
        if ((dirtyFlags & 37) != 0) {
            this.mRoot.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 41) != 0) {
            // A null drawable, as with a null view model, clears the thumbnail.
            ImageViewBindingAdapter.setImageDrawable(this.thumbnail, artwork);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True between a recorded change and the executeBindings pass that consumes it.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed: bit 32 alone passes every mask in executeBindings, so any
            // other pending bits add nothing.
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model registered in setViewModel, is handled here.
        if (localFieldId != 0) {
            return false;
        }
        return this.onViewModelChanged((DetailsViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean handled = false;
        // Any other variable id is ignored and reported as not handled.
        if (PageResourceIds.viewModel == variableId) {
            this.setViewModel((DetailsViewModel) value);
            handled = true;
        }
        return handled;
    }

    @Override
    public void setViewModel(@Nullable DetailsViewModel detailsViewModel) {
        // Moves the change listener at slot 0 from the previous view model to the new one, or
        // drops it for null; onFieldChange expects that slot.
        this.updateRegistration(0, detailsViewModel);
        this.viewModel = detailsViewModel;
        synchronized (this) {
            // Bit 1 passes every mask, so a new view model rebinds every bound view.
            this.mDirtyFlags |= 1L;
        }
        // Tells observers of this binding itself that its viewModel variable changed.
        this.notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }
}
