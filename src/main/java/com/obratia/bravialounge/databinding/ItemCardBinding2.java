/*
 * Binds an ItemDetailViewModel to a card of image and text views, refreshing only the views whose
 * properties changed. setViewModel and each notified property OR one bit into mDirtyFlags under
 * the object lock and request a rebind. executeBindings snapshots and clears the bits, calls just
 * the matching getters, and writes the views under the same masks. Every mask includes 0x1 (new
 * model) and 0x100 (invalidateAll), so either triggers a full refresh. One value can feed two
 * views, as the badge visibility does for imageBadge and logoImage.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ItemDetailViewModel;

public class ItemCardBinding2 extends ItemCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The views at slots 8 and 9 have ids but no expressions; they go to the superclass and
     * receive no writes here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.actionBackground, 8);
        sViewsWithIds.put(R.id.actionImage, 9);
    }
    // views
    @NonNull
    private final ImageView logoImage;

    /**
     * mapBindings fills a 10-slot array (indices 0 to 9) from the layout tags and sViewsWithIds;
     * there are no included layouts.
     */
    public ItemCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed slot 0 used by setViewModel and
        // onFieldChange. Slot 0 is the ConstraintLayout root and slot 1 is the logo image kept by
        // this class.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[8]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[6]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (ImageView) bindings[7]
            );
        this.root.setTag(null);
        this.imagePrimary.setTag(null);
        this.imageBadge.setTag(null);
        this.imageSecondary.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.imageTertiary.setTag(null);
        this.logoImage = (ImageView) bindings[1];
        this.logoImage.setTag(null);
        setRootTag(root);
        // Schedules the first pass with every view written.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is in every mask in executeBindings, so this bit alone rewrites all bound
                // views.
                mDirtyFlags = 0x100L;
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
            // Only BR.viewModel is handled; any other id returns false, and a wrong object type
            // fails the cast.
            if (com.obratia.bravialounge.BR.viewModel == variableId) {
                setViewModel((ItemDetailViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ItemDetailViewModel ViewModel) {
        // Observes the model as local field 0 so its notifications reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new model, or null, rewrites all views.
            mDirtyFlags |= 0x1L;
        }
        // BR.viewModel is the same variable id that setVariable accepts.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ItemDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ItemDetailViewModel ViewModel, int fieldId) {
        // fieldId 0 means the whole model changed. Each listed property id sets one bit from 0x2
        // to 0x80 that exactly one mask pairs with 0x1 and 0x100. For example, id 761 sets 0x10,
        // so only mask 0x111 matches and only titleText's text is rewritten. Unlisted ids return
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 497) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 851) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 161) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 761) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 542) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 401) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 341) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so notifications that arrive during the pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemDetailViewModel viewModel = this.viewModel;
        String itemSummary = null;
        int enabledVisibility = 0;
        int badgeVisibility = 0;
        int imageVisibility = 0;
        String itemSubtitle = null;
        int iconVisibility = 0;
        int actionVisibility = 0;

        // 0x1ff covers bits 0x1 through 0x100; if none is set, nothing is read and no write block
        // below matches.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // Int visibilities come straight from the getters, with 0 (View.VISIBLE) as the
                // fallback for a null model. So with no model imageBadge and logoImage end up
                // visible, while the boolean-driven views go GONE.
                if ((dirtyFlags & 0x103L) != 0) {

                        // read viewModel.badgeVisibility
                        badgeVisibility = (viewModel != null) ? viewModel.getBadgeVisibility() : 0;
                }
                if ((dirtyFlags & 0x109L) != 0) {

                        // read viewModel.imageVisibility
                        imageVisibility = (viewModel != null) ? viewModel.getImageVisibility() : 0;
                }
                if ((dirtyFlags & 0x111L) != 0) {

                        // read viewModel.itemSubtitle
                        itemSubtitle = (viewModel != null) ? viewModel.getItemSubtitle() : null;
                }
                if ((dirtyFlags & 0x121L) != 0) {

                        // true makes imageSecondary VISIBLE; false or a null model makes it GONE.
                        boolean selectedDisabled = (viewModel != null) ? viewModel.isSelectedDisabled() : false;
                    if((dirtyFlags & 0x121L) != 0) {
                        if(selectedDisabled) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                        iconVisibility = ((selectedDisabled) ? (View.VISIBLE) : (View.GONE));
                }
                if ((dirtyFlags & 0x181L) != 0) {

                        // read viewModel.actionVisibility
                        actionVisibility = (viewModel != null) ? viewModel.getActionVisibility() : 0;
                }
                if ((dirtyFlags & 0x105L) != 0) {

                        // read viewModel.itemSummary
                        itemSummary = (viewModel != null) ? viewModel.getItemSummary() : null;
                }
                // enabled decides imagePrimary: VISIBLE when true, GONE when false or when there
                // is no model.
                if ((dirtyFlags & 0x141L) != 0) {

                        // read viewModel.enabled
                        boolean enabled = (viewModel != null) ? viewModel.isEnabled() : false;
                    if((dirtyFlags & 0x141L) != 0) {
                        if(enabled) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }
                        enabledVisibility = ((enabled) ? (View.VISIBLE) : (View.GONE));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x141L) != 0) {

            this.imagePrimary.setVisibility(enabledVisibility);
        }
        // Both views are written from one value in one block, so they always share the same
        // visibility.
        if ((dirtyFlags & 0x103L) != 0) {

            this.imageBadge.setVisibility(badgeVisibility);
            this.logoImage.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            this.imageSecondary.setVisibility(iconVisibility);
        }
        // titleText takes its visibility from getImageVisibility and its text from getItemSubtitle
        // in the next block; the masks differ, so each updates on its own.
        if ((dirtyFlags & 0x109L) != 0) {

            this.titleText.setVisibility(imageVisibility);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, itemSubtitle);
        }
        // subtitleText shows the summary; null clears it.
        if ((dirtyFlags & 0x105L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, itemSummary);
        }
        // With no included binding to execute, this write ends the pass.
        if ((dirtyFlags & 0x181L) != 0) {

            this.imageTertiary.setVisibility(actionVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
