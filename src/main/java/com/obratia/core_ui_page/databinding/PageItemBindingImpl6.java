/*
 * Binds a HeroPanelViewModel onto its layout. The constructor locates the views, fills the
 * inherited PageItemContentBinding fields and schedules a first full bind. Changes arrive through
 * setViewModel or through property notifications from the model; both set bits in mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits and refreshes only the
 * views whose inputs are dirty. Bit 0x1 means the model was replaced or all its properties
 * changed, 0x2 means contentDescription, 0x4 means imageLayout, and 0x8 means a full invalidation.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel;

public class PageItemBindingImpl6 extends PageItemContentBinding  {

    /**
     * No included layouts, so the mapping step has nothing to merge.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Lists views that carry an id but no binding expression, together with the slot each one
     * takes in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The shimmer view lands in slot 9, the last of the ten slots allocated in the
        // constructor. Slots 0 to 8 hold the views found through their binding tags.
        sViewsWithIds.put(R.id.shimmer_view, 9);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public PageItemBindingImpl6(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the ten-element array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private PageItemBindingImpl6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved, used for the view model. Parent fields whose views this
        // layout lacks receive null, so code working through the parent type must handle them
        // being null.
        super(bindingComponent, root, 1
            , (ShimmerView) bindings[9]
            , null
            , null
            , null
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (View) bindings[0]
            , (ImageView) bindings[5]
            , (View) bindings[4]
            , (LinearLayout) bindings[6]
            );
        // Clears the binding markers the mapping step relied on, which leaves the views' tags
        // free.
        this.iconImage.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.overlayView.setTag(null);
        this.arrowImage.setTag(null);
        this.shadowView.setTag(null);
        this.footerLayout.setTag(null);
        // Kept in this class so that executeBindings can pass it to setCenterLayout.
        this.rootLayout = (RelativeLayout) bindings[3];
        this.rootLayout.setTag(null);
        // Stores this binding on the root so that later lookups on the same view can find it.
        // invalidateAll then schedules the first bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits. 0x8 alone still passes each
                // mask tested in executeBindings (0x9, 0xb and 0xd), so every bound view is
                // refreshed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-invalidation bit, means executeBindings has work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than viewModel, so callers can tell this layout has
     * no such variable. A viewModel value that is not a HeroPanelViewModel throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (PageResourceIds.viewModel == variableId) {
            setViewModel((HeroPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable HeroPanelViewModel viewModel) {
        // Moves the observer in slot 0 from the old model to the new one, so property
        // notifications from the new model reach onFieldChange. A null model simply drops the
        // listener.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 forces every dependent view to be recomputed, since any property of the new
            // model may differ.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers of this binding itself learn that its viewModel property changed.
        notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so notifications for any other slot are
        // reported as unhandled.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((HeroPanelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelFieldChange(HeroPanelViewModel ViewModel, int fieldId) {
        // _all signals that every property may have changed, so it maps to the same 0x1 bit as a
        // model swap.
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.contentDescription) {
            // Only the overlay's content description depends on this property, so giving it its
            // own bit keeps the rebind narrow.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.imageLayout) {
            // imageLayout drives the shadow view's visibility through the 0xd mask.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Unknown property ids leave the flags unchanged and return false, so no rebind follows.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Changes that arrive while the views are
        // being updated then set fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        HeroPanelViewModel viewModel = mViewModel;
        java.lang.String viewModelLine1Label = null;
        java.lang.String viewModelImageUrl = null;
        java.lang.String viewModelVideoUrl = null;
        int viewModelMaxLines = 0;
        java.lang.String viewModelLine2 = null;
        java.lang.String viewModelContentDescription = null;
        View.OnClickListener viewModelClickListener = null;
        java.lang.String viewModelLine1 = null;
        java.lang.String viewModelLine2Label = null;
        java.lang.String viewModelAlignmentClass = null;
        boolean viewModelIsTextVisible = false;

        int viewModelHasImageViewVISIBLEViewGONE = 0;
        int viewModelIsImageLayoutViewVISIBLEViewGONE = 0;
        int viewModelLine2EqualsNullViewGONEViewVISIBLE = 0;
        int viewModelShowTitleViewVISIBLEViewGONE = 0;
        int viewModelHasTextViewVISIBLEViewGONE = 0;
        int viewModelHasPrimaryLineViewVISIBLEViewGONE = 0;

        // 0xf covers all four bits, and the inner masks decide which model reads are needed.
        // Example: a contentDescription notification leaves only 0x2. That value passes 0xb but
        // not 0x9 or 0xd, so only getContentDescription is called and only the overlay is updated.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0x9L) != 0) {
                boolean viewModelHasImage = false;
                boolean viewModelHasText = false;
                boolean viewModelShowTitle = false;
                boolean viewModelHasPrimaryLine = false;

                // With a null model the inputs keep their defaults: strings are null, booleans
                // false and maxLines 0. Lines and images are cleared, and every visibility
                // computed in this method becomes GONE.
                if (viewModel != null) {
                    // read viewModel.isTextVisible
                    viewModelIsTextVisible = viewModel.isTextVisible();
                    // read viewModel.alignmentClass
                    viewModelAlignmentClass = viewModel.getAlignmentClass();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getImageUrl();
                    // read viewModel.hasImage
                    viewModelHasImage = viewModel.hasImage();
                    // read viewModel.videoUrl
                    viewModelVideoUrl = viewModel.getVideoUrl();
                    // read viewModel.line1Label
                    viewModelLine1Label = viewModel.getLine1Label();
                    // read viewModel.hasText
                    viewModelHasText = viewModel.hasText();
                    // read viewModel.line2
                    viewModelLine2 = viewModel.getLine2();
                    // read viewModel.line2Label
                    viewModelLine2Label = viewModel.getLine2Label();
                    // read viewModel.showTitle
                    viewModelShowTitle = viewModel.showTitle;
                    // read viewModel.line1
                    viewModelLine1 = viewModel.getLine1();
                    // read viewModel.maxLines
                    viewModelMaxLines = viewModel.maxLines;
                    // read viewModel.hasPrimaryLine
                    viewModelHasPrimaryLine = viewModel.hasPrimaryLine();
                }
            // These higher bits record, in the local copy only, which branch of each condition was
            // taken. None of them overlaps the 0x9, 0xb or 0xd masks, so they do not change which
            // blocks run below.
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelHasImage) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelHasText) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelShowTitle) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelHasPrimaryLine) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

                // read viewModel.hasImage ? View.VISIBLE : View.GONE
                viewModelHasImageViewVISIBLEViewGONE = ((viewModelHasImage) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.hasText ? View.VISIBLE : View.GONE
                viewModelHasTextViewVISIBLEViewGONE = ((viewModelHasText) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.line2 == null
                boolean viewModelLine2EqualsNull = (viewModelLine2) == (null);
                // read viewModel.showTitle ? View.VISIBLE : View.GONE
                viewModelShowTitleViewVISIBLEViewGONE = ((viewModelShowTitle) ? (View.VISIBLE) : (View.GONE));
                // read viewModel.hasPrimaryLine ? View.VISIBLE : View.GONE
                viewModelHasPrimaryLineViewVISIBLEViewGONE = ((viewModelHasPrimaryLine) ? (View.VISIBLE) : (View.GONE));
            if((dirtyFlags & 0x9L) != 0) {
                if(viewModelLine2EqualsNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                // read viewModel.line2 == null ? View.GONE : View.VISIBLE
                viewModelLine2EqualsNullViewGONEViewVISIBLE = ((viewModelLine2EqualsNull) ? (View.GONE) : (View.VISIBLE));
            }
            // Reached for a model swap, a full refresh or an imageLayout notification. Only
            // isImageLayout is read here; it decides the shadow view's visibility.
            if ((dirtyFlags & 0xdL) != 0) {
                boolean viewModelIsImageLayout = false;
                if (viewModel != null) {
                    // read viewModel.isImageLayout
                    viewModelIsImageLayout = viewModel.isImageLayout();
                }
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsImageLayout) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // read viewModel.isImageLayout ? View.VISIBLE : View.GONE
                viewModelIsImageLayoutViewVISIBLEViewGONE = ((viewModelIsImageLayout) ? (View.VISIBLE) : (View.GONE));
            }
            // Reached for a model swap, a full refresh or a contentDescription notification.
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentDescription
                    viewModelContentDescription = viewModel.getContentDescription();
                }
            }
        }
        // Applies the 0x9 group. iconImage gets the click listener and the videoUrl through the
        // shimmer adapter, which also receives the shimmer view's id, while arrowImage shows
        // imageUrl. Both text views are passed the same maxLines through setHeroFont.
        if ((dirtyFlags & 0x9L) != 0) {
                this.iconImage.setOnClickListener(viewModelClickListener);
                ViewBindingAdapters.bindShimmerImageUrl(this.iconImage, viewModelVideoUrl, R.id.shimmer_view);
                this.divider.setVisibility(viewModelShowTitleViewVISIBLEViewGONE);
                ViewBindingAdapters.bindTextColor(this.titleText, viewModelLine1Label);
                TextViewBindingAdapter.setText(this.titleText, viewModelLine1);
                HeroPanelViewModel.setHeroFont(this.titleText, viewModelMaxLines);
                this.titleText.setVisibility(viewModelHasPrimaryLineViewVISIBLEViewGONE);
                ViewBindingAdapters.bindTextColor(this.subtitleText, viewModelLine2Label);
                TextViewBindingAdapter.setText(this.subtitleText, viewModelLine2);
                HeroPanelViewModel.setHeroFont(this.subtitleText, viewModelMaxLines);
                ViewBindingAdapters.bindAlignment(this.subtitleText, viewModelAlignmentClass);
                // Only a null line2 hides the subtitle, so an empty but non-null line2 leaves it
                // visible.
                this.subtitleText.setVisibility(viewModelLine2EqualsNullViewGONEViewVISIBLE);
                ViewBindingAdapters.bindImageUrl(this.arrowImage, viewModelImageUrl);
                ViewBindingAdapters.bindAlignment(this.arrowImage, viewModelAlignmentClass);
                this.arrowImage.setVisibility(viewModelHasImageViewVISIBLEViewGONE);
                this.footerLayout.setVisibility(viewModelHasTextViewVISIBLEViewGONE);
                // Centring follows isTextVisible, a separate flag from the hasText that controls
                // the footer's visibility.
                HeroPanelViewModel.setCenterLayout(this.rootLayout, viewModelIsTextVisible);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Applies the content description read in the 0xb branch, guarded by a build SDK
            // check.
            if(getBuildSdkInt() >= 4) {

                    ((RelativeLayout) this.overlayView).setContentDescription(viewModelContentDescription);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // Reached for 0x1, 0x4 or 0x8. An imageLayout change alone updates just this view.
                this.shadowView.setVisibility(viewModelIsImageLayoutViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
