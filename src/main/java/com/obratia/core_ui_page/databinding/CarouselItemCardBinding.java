/*
 * Binds a VamCarouselItemViewModel to a card layout with six bound views. The constructor finds
 * the views, clears their tags and schedules a full rebind. Setting the view model, or any
 * observed property change on it, sets bits in mDirtyFlags under this object's lock.
 * executeBindings then copies and clears those bits, recomputes only the values whose bits are
 * set, and pushes them onto the views. Bit 0x10 is set only by invalidateAll and also covers
 * one-time setup such as outline clipping.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;

public class CarouselItemCardBinding extends VamCarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray idToIndex;
    static {
        // The container id is placed at index 5 of the array that mapBindings returns. The private
        // constructor passes that slot to the superclass as its first ConstraintLayout argument.
        idToIndex = new SparseIntArray();
        idToIndex.put(R.id.vam_item_container, 5);
    }

    public CarouselItemCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 6 must be one more than the highest index used, which is 5 from idToIndex.
        // Otherwise the casts in the private constructor would read past the array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, idToIndex));
    }
    private CarouselItemCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, registered at slot 0
        // in setViewModel. The bindings slots are passed in the order the superclass constructor
        // declares its views.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[3]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (TextView) bindings[4]
            );
        // Each bound view's tag is reset to null after mapBindings has used the layout's tags to
        // locate the views.
        this.contentLayout.setTag(null);
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.badgeImage.setTag(null);
        this.titleView.setTag(null);
        // Associates this binding with root, so later binding lookups on the same root view return
        // this object.
        setRootTag(root);
        // The first executeBindings therefore applies every value, including the one-time 0x10
        // setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 drops other pending bits, but 0x10 is inside every mask tested in
                // executeBindings (0x11, 0x13, 0x15, 0x19, 0x1f), so everything is recomputed
                // anyway.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still queued. This layout has no child bindings to
            // ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and a value of another type fails the cast. Any other
        // id returns false, telling the caller the variable does not belong to this layout.
        if (PageResourceIds.viewModel == variableId) {
            setViewModel((VamCarouselItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VamCarouselItemViewModel ViewModel) {
        // Moves the listener at local field 0 onto this view model, so its property notifications
        // reach onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask tested in executeBindings, so replacing the view model
            // recomputes all derived values.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, matching the count of 1 passed to the superclass. Any other
        // id returns false.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((VamCarouselItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(VamCarouselItemViewModel ViewModel, int fieldId) {
        // Each recognised property sets its own bit and returns true so a rebind is requested.
        // Unknown property ids return false and cause no rebind. The _all notification uses 0x1,
        // the same bit as replacing the view model.
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.contentVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.contentDescription) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.endPaddingEnabled) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock. A change that arrives during the rest of
        // this pass sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VamCarouselItemViewModel ViewModel = viewModel;
        String contentDescription = null;
        float paddingRight = 0f;
        boolean endPaddingEnabled = false;
        int primaryImageVisibility;
        float imageAlpha;
        String imageUrl;
        String title;
        int contentVisibility;
        int badgeVisibility;

        // Mask 0x1f covers every view-model bit plus 0x10. When none is set, every later check
        // also fails, so no view is touched.
        if ((dirtyFlags & 0x1fL) != 0) {
                // Title, image url, alpha and both image visibilities react only to 0x1 or 0x10.
                // No single-property notification refreshes them.
                if ((dirtyFlags & 0x11L) != 0) {
                    boolean primaryImageVisible;
                    if (ViewModel != null) {
                        imageAlpha = ViewModel.getAlpha();
                        imageUrl = ViewModel.getUrl();
                        title = ViewModel.getTitle();
                        primaryImageVisible = ViewModel.getVisible();
                    }
                    else {
                        imageUrl = null;
                        title = null;
                        imageAlpha = 0f;
                        primaryImageVisible = false;
                    }
                    if ((dirtyFlags & 0x11L) != 0) {
                        if(primaryImageVisible) {
                                dirtyFlags |= 0x140L;
                        }
                        else {
                                dirtyFlags |= 0xa0L;
                        }
                    }
                    // The primary and badge images are exclusive. A true getVisible shows the
                    // primary image and hides the badge; false does the reverse.
                    primaryImageVisibility = primaryImageVisible ? View.VISIBLE : View.GONE;
                    badgeVisibility = primaryImageVisible ? View.GONE : View.VISIBLE;
                }
                else {
                    imageUrl = null;
                    title = null;
                    imageAlpha = 0f;
                    // These zeros never reach a view, because the 0x11 check before applying them
                    // fails in the same case.
                    primaryImageVisibility = 0;
                    badgeVisibility = 0;
                }
                // Mask 0x13 adds the contentVisible bit 0x2. The value comes from the same
                // getVisible call used for the images. When hidden, the container uses INVISIBLE
                // rather than GONE, so it keeps its space in the layout.
                if ((dirtyFlags & 0x13L) != 0) {
                    boolean contentVisible = false;
                    if(ViewModel != null) {
                        contentVisible = ViewModel.getVisible();
                    }
                    if ((dirtyFlags & 0x13L) != 0) {
                        if(contentVisible) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    contentVisibility = contentVisible ? View.VISIBLE : View.INVISIBLE;
                }
                else {
                    contentVisibility = 0;
                }
                // The description stays null unless 0x1, 0x4 or 0x10 is set. In that case the 0x15
                // check below also fails, so the null is not applied.
                if ((dirtyFlags & 0x15L) != 0 && ViewModel != null) {
                    contentDescription = ViewModel.getDescription();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    if (ViewModel != null) {
                    }
                    if ((dirtyFlags & 0x19L) != 0) {
                        if(endPaddingEnabled) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                    // The end padding is the vam_item_padding_end dimension converted to pixels.
                    // Otherwise paddingRight stays 0f and the padding is cleared.
                    if (endPaddingEnabled) {
                        paddingRight = contentLayout.getResources().getDimension(R.dimen.vam_item_padding_end);
                    }
                }
        }
        else {
            // These defaults exist so every local is assigned. None of them is applied, since all
            // later masks fall inside 0x1f.
            contentDescription = null;
            imageUrl = null;
            title = null;
            paddingRight = 0f;
            imageAlpha = 0f;
            contentVisibility = 0;
            primaryImageVisibility = 0;
            badgeVisibility = 0;
        }
        // Each view property is applied under the same mask used to compute it, so a view is
        // written only when one of its inputs changed.
        if ((dirtyFlags & 0x13L) != 0) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            // The SDK checks gate each call on its minimum API level: content description at 4,
            // alpha at 11, outline clipping at 21.
            if(getBuildSdkInt() >= 4) {
                this.contentLayout.setContentDescription(contentDescription);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setPaddingRight(this.contentLayout, paddingRight);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.primaryImage.setVisibility(primaryImageVisibility);
            // The url and alpha go to secondaryImage, while the visibility values drive
            // primaryImage and badgeImage.
            ViewBindingAdapters.bindImageUrl(this.secondaryImage, imageUrl);
            this.badgeImage.setVisibility(badgeVisibility);
            TextViewBindingAdapter.setText(this.titleView, title);
            if(getBuildSdkInt() >= 11) {
                this.secondaryImage.setAlpha(imageAlpha);
            }
        }
        // 0x10 comes only from invalidateAll, so outline clipping is set on full invalidations,
        // not on view model changes.
        if ((dirtyFlags & 0x10L) != 0) {
            if(getBuildSdkInt() >= 21) {
                this.secondaryImage.setClipToOutline(true);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.contentVisible
        flag 2 (0x4L): viewModel.contentDescription
        flag 3 (0x8L): viewModel.endPaddingEnabled
        flag 4 (0x10L): null
    flag mapping end*/
}
