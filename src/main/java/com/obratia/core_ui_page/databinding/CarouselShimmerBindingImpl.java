/*
 * Binds the carousel shimmer layout to one observed item and copies the item's subtitle into the
 * root ConstraintLayout's content description. Changes are tracked in a long bit mask:
 * setCarouselItem sets 0x1, a subtitle notification sets 0x2 and invalidateAll sets 0x4. The
 * setters request a rebind themselves, and onFieldChange returns true so that ViewDataBinding
 * schedules one. executeBindings copies and clears the mask under the object lock. If any of the
 * three bits is set, it reads the subtitle and applies it.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.views.ShimmerView;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;

public class CarouselShimmerBindingImpl extends CarouselShimmerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIndexes;
    static {
        includedLayouts = null;
        sparseIndexes = new SparseIntArray();
        // carousel_shimmer goes to slot 1 of the array built by mapBindings, and the root takes
        // slot 0, so the array has the two entries requested below.
        sparseIndexes.put(R.id.carousel_shimmer, 1);
    }

    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x4. Every
     * read and write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    public CarouselShimmerBindingImpl(@Nullable DataBindingComponent context, @NonNull View root) {
        this(context, root, mapBindings(context, root, 2, includedLayouts, sparseIndexes));
    }

    private CarouselShimmerBindingImpl(DataBindingComponent context, View root, Object[] objs) {
        // The 1 is the count of observed local fields, which matches the single registration slot
        // 0 used for the item.
        super(context, root, 1
                , (ShimmerView) objs[1]);
        rootLayout = (ConstraintLayout) objs[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first bind at once, so the root's description is written even if no item
        // is ever set, in which case it becomes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Together with 0x1 for the item and 0x2 for the
                // subtitle, it makes up the 0x7 mask tested in executeBindings.
                mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only the item variable id is accepted; any other id returns false and changes nothing.
        if (PageResourceIds.item == variableId) {
            setCarouselItem((LandscapePackshotViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCarouselItem(@Nullable LandscapePackshotViewModel CarouselItem) {
        // Moves observation slot 0 to the new item before storing it, so the item's later subtitle
        // notifications arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, CarouselItem);
        this.carouselItem = CarouselItem;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PageResourceIds.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCarouselFieldChanged((LandscapePackshotViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onCarouselFieldChanged(LandscapePackshotViewModel CarouselItem, int fieldId) {
        // A full-change notification and a subtitle notification both mark the binding dirty and
        // return true. Any other property id returns false and causes no rebind.
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.subtitle) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting under the lock means a change that arrives while the views are
            // being updated sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String carouselItemAccessibilityDescription = null;
        CarouselPackshotItemViewModel carouselItem = this.carouselItem;

        // A null item leaves the description null, which then clears the root's content
        // description.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (carouselItem != null) {
                        // read carouselItem.subtitle
                        carouselItemAccessibilityDescription = carouselItem.getSubtitle();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, with subtitle "Action" the root's content description becomes "Action".
            // It is only applied when the build SDK is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.rootLayout.setContentDescription(carouselItemAccessibilityDescription);
            }
        }
    }
}
