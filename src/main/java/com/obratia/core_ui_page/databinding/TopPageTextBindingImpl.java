/*
 * Binds a text-only variant of the promotion item layout, reusing TopPageItemBinding with only its
 * count and detail text views filled in. One PromotionItem is observed in slot 0. The dirty bits
 * are 0x1 for a new item or full change, 0x2 for position, 0x4 for detailText, 0x8 for subtitle10
 * and 0x10 for invalidateAll. executeBindings re-reads only the getters whose mask matches and
 * updates countText, detailText and the root's next-focus binding, each under its own mask.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.PromotionItem;

public class TopPageTextBindingImpl extends TopPageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIndexes;
    static {
        includedLayouts = null;
        // No views are looked up by id. mapBindings fills the three slots (root, count text,
        // detail text) from the layout's binding tags.
        sparseIndexes = null;
    }

    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    public TopPageTextBindingImpl(@Nullable DataBindingComponent context, @NonNull View root) {
        this(context, root, mapBindings(context, root, 3, includedLayouts, sparseIndexes));
    }

    private TopPageTextBindingImpl(DataBindingComponent context, View root, Object[] objs) {
        // The primary text, secondary text, image, container and separator positions stay null.
        // This is the reverse of TopPageItemBindingImpl, which leaves the count and detail text
        // positions null.
        super(context, root, 1
                , null, null
                , null, null
                , (TextView) objs[1], (TextView) objs[2], null);
        countText.setTag(null);
        detailText.setTag(null);
        rootLayout = (ConstraintLayout) objs[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit. Each mask in executeBindings combines it with 0x1
                // and at most one property bit.
                mDirtyFlags = 0x10L;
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
        // Only the item id is handled; any other id returns false.
        if (PageResourceIds.item == variableId) {
            setTopPageItem((PromotionItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTopPageItem(@Nullable PromotionItem TopPageItem) {
        // Moves observation slot 0 to the new item before storing it, so its property
        // notifications arrive with localFieldId 0.
        updateRegistration(0, TopPageItem);
        this.topPageItem = TopPageItem;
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
                return onTopTextFieldChanged((PromotionItem) object, fieldId);
        }
        return false;
    }
    private boolean onTopTextFieldChanged(PromotionItem TopPageItem, int fieldId) {
        // For example, a detailText notification sets 0x4. Only the 0x15 mask matches it, so only
        // detailText's color binding runs again. Unrecognised ids return false and cause no
        // rebind.
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.position) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.detailText) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.subtitle10) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock so a change made during the view updates schedules
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String topTextItemDisplayText = null;
        java.lang.String topTextItemSubtitle10 = null;
        int topTextItemPosi = 0;
        java.lang.String topTextItemDetailText = null;
        PromotionItem topPageItem = this.topPageItem;

        // Each read below tests its own mask and a non-null item. A null item leaves the strings
        // null and the position 0, and those values are still applied.
        if ((dirtyFlags & 0x1fL) != 0) {


                    // countText gets getSubtitle() under mask 0x11. It therefore refreshes only
                    // for a new item, a full change or invalidateAll, not for a subtitle10
                    // notification.
                    if ((dirtyFlags & 0x11L) != 0 && topPageItem != null) {
                        // read topPageItem.subtitle
                        topTextItemDisplayText = topPageItem.getSubtitle();
                    }
                    // A subtitle10 notification (0x8) re-reads the same getSubtitle() value, but
                    // only for detailText.
                    if ((dirtyFlags & 0x19L) != 0 && topPageItem != null) {
                        // read topPageItem.subtitle10
                        topTextItemSubtitle10 = topPageItem.getSubtitle();
                    }
                    if ((dirtyFlags & 0x13L) != 0 && topPageItem != null) {
                        // read topPageItem.position
                        topTextItemPosi = topPageItem.getSelectedPosition();
                    }
                    if ((dirtyFlags & 0x15L) != 0 && topPageItem != null) {
                        // read topPageItem.detailText
                        topTextItemDetailText = topPageItem.getDetailText();
                    }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            TextViewBindingAdapter.setText(this.countText, topTextItemDisplayText);
        }
        // detailText is written twice per full pass: bindTextColor with the detail text value runs
        // first, then setText with the subtitle. A single notification reruns only one of the two.
        if ((dirtyFlags & 0x15L) != 0) {

            ViewBindingAdapters.bindTextColor(this.detailText, topTextItemDetailText);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.detailText, topTextItemSubtitle10);
        }
        // A position notification (0x2) reruns only bindNextFocusLeftId on the root, passing the
        // selected position unchanged.
        if ((dirtyFlags & 0x13L) != 0) {

            ViewBindingAdapters.bindNextFocusLeftId(this.rootLayout, topTextItemPosi);
        }
    }
}
