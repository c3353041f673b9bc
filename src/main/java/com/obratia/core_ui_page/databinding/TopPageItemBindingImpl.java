/*
 * Binds a promotion item layout to one observed PromotionItem. Its values are spread over a
 * primary text, a secondary text, a second secondary text, a container, a separator view and the
 * root layout. Nine dirty bits track state: 0x1 for a new item or full change, 0x2 to 0x80 for
 * single-property notifications, and 0x100 for invalidateAll. executeBindings snapshots the mask
 * and calls only the getters whose mask matches; each mask is 0x101 plus the property's own bit.
 * It then applies each value under the same mask, so a single property notification refreshes only
 * the views that depend on it.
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

import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.PromotionItem;

public class TopPageItemBindingImpl extends TopPageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray sparseIndexes;
    static {
        includedLayouts = null;
        sparseIndexes = new SparseIntArray();
        // Only the image view is looked up by id, at slot 6. mapBindings fills the other slots
        // from the layout's binding tags, giving seven slots with the root at 0.
        sparseIndexes.put(R.id.top_page_item_image, 6);
    }

    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x100. It is
     * only read or written inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout rootLayout;


    @NonNull
    private final TextView secondaryText2;

    public TopPageItemBindingImpl(@Nullable DataBindingComponent context, @NonNull View root) {
        this(context, root, mapBindings(context, root, 7, includedLayouts, sparseIndexes));
    }

    private TopPageItemBindingImpl(DataBindingComponent context, View root, Object[] objs) {
        // Slots map as 5 primary text, 3 secondary text, 6 image, 1 container and 4 separator. The
        // two nulls take the positions that TopPageTextBindingImpl fills with its count and detail
        // text views.
        super(context, root, 1
                , (TextView) objs[5], (TextView) objs[3]
                , (ImageView) objs[6], (ConstraintLayout) objs[1]
                , null, null, (View) objs[4]);
        primaryText.setTag(null);
        secondaryText.setTag(null);
        container.setTag(null);
        separatorView.setTag(null);
        rootLayout = (ConstraintLayout) objs[0];
        rootLayout.setTag(null);
        // secondaryText2, at slot 2, is held in this class rather than passed to the superclass,
        // so only this class updates it.
        secondaryText2 = (TextView) objs[2];
        secondaryText2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // notifications reach onFieldChange with localFieldId 0.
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
                return onTopItemFieldChanged((PromotionItem) object, fieldId);
        }
        return false;
    }
    private boolean onTopItemFieldChanged(PromotionItem TopPageItem, int fieldId) {
        // Each recognised property id sets its own bit and returns true so ViewDataBinding
        // schedules a rebind; an unrecognised id returns false. For example, a width notification
        // sets 0x20. That bit matches only the 0x121 mask, so getWidth and bindHeightDp run again
        // while every other view is left alone.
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
        else if (fieldId == PageResourceIds.imageSize) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.footerText) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.hiddenId) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.width) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.detailText) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.subtitle10) {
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
        synchronized(this) {
            // Copying and clearing under the lock lets changes made during the view updates set
            // new bits for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean topPageItemIsHidden = false;
        java.lang.String topPageItemAccessibilityDescription = null;
        int topPageItemContainerVisibility = 0;
        java.lang.String topPageItemSubtitle = null;
        java.lang.String topPageItemDisplayText = null;
        int topPageItemPosi = 0;
        int topPageItemSeparatorVisibility = 0;
        float topPageItemWidth = 0f;
        boolean topPageItemDisplayPage = false;
        PromotionItem topPageItem = this.topPageItem;
        java.lang.String topPageItemSubtitle10 = null;
        java.lang.String topPageItemFooterText = null;
        java.lang.String topPageItemDetailText = null;
        float topPageItemImageSize = 0f;

        // The 0x1ff mask covers all nine bits. Each read below also checks for a null item; when
        // the item is null the defaults (null, 0, 0f, false) are what get pushed to the views.
        if ((dirtyFlags & 0x1ffL) != 0) {


            if (((dirtyFlags & 0x103L) != 0)) {

                    if (topPageItem != null) {
                        // read topPageItem.position
                        topPageItemPosi = topPageItem.getSelectedPosition();
                    }
            }
            // These four values share the 0x101 mask, which has no single-property bit. They are
            // re-read only for a new item, a full change or invalidateAll.
            if (((dirtyFlags & 0x101L) != 0)) {

                    if (topPageItem != null) {
                        // read topPageItem.combinedText
                        topPageItemAccessibilityDescription = topPageItem.getCombinedText();
                        // read topPageItem.subtitle
                        topPageItemSubtitle = topPageItem.getSubtitle();
                        // read topPageItem.displayText
                        topPageItemDisplayText = topPageItem.getSecondaryText();
                        // read topPageItem.shouldDisplay()
                        topPageItemDisplayPage = topPageItem.shouldDisplay();
                    }
                // The container becomes VISIBLE when shouldDisplay() is true and INVISIBLE
                // otherwise, so it keeps its space in the layout. A null item gives INVISIBLE.
                if((dirtyFlags & 0x101L) != 0) {
                    if(topPageItemDisplayPage) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read topPageItem.shouldDisplay() ? View.VISIBLE : View.INVISIBLE
                    topPageItemContainerVisibility = ((topPageItemDisplayPage) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A detailText notification (0x40) re-reads only getDetailText.
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (topPageItem != null) {
                        // read topPageItem.detailText
                        topPageItemDetailText = topPageItem.getDetailText();
                    }
            }
            // A width notification (0x20) re-reads only getWidth, which defaults to 0f for a null
            // item.
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (topPageItem != null) {
                        // read topPageItem.width
                        topPageItemWidth = topPageItem.getWidth();
                    }
            }
            // isHidden() true gives the separator VISIBLE and false gives INVISIBLE. A null item
            // therefore leaves it INVISIBLE.
            if (((dirtyFlags & 0x111L) != 0)) {

                    if (topPageItem != null) {
                        // read topPageItem.hidden
                        topPageItemIsHidden = topPageItem.isHidden();
                    }
                if((dirtyFlags & 0x111L) != 0) {
                    if(topPageItemIsHidden) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                    // read topPageItem.hidden ? View.VISIBLE : View.INVISIBLE
                    topPageItemSeparatorVisibility = ((topPageItemIsHidden) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A subtitle10 notification (0x80) re-reads getSubtitle(), which feeds both the text
            // and the description of primaryText.
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (topPageItem != null) {
                        // read topPageItem.subtitle10
                        topPageItemSubtitle10 = topPageItem.getSubtitle();
                    }
            }
            // An imageSize notification (0x4) re-reads getImageSize, which is used as
            // secondaryText's text size.
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (topPageItem != null) {
                        // read topPageItem.imageSize
                        topPageItemImageSize = topPageItem.getImageSize();
                    }
            }
            // A footerText notification (0x8) re-reads getFooterText, which is used for
            // secondaryText's color.
            if (((dirtyFlags & 0x109L) != 0)) {

                    if (topPageItem != null) {
                        // read topPageItem.footerText
                        topPageItemFooterText = topPageItem.getFooterText();
                    }
            }
        }

        // The detail text value is applied to primaryText through bindTextColor.
        if ((dirtyFlags & 0x141L) != 0) {

            ViewBindingAdapters.bindTextColor(this.primaryText, topPageItemDetailText);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // The content description is set only when the build SDK is 4 or higher; the same
            // string is then used as primaryText's text.
            if (getBuildSdkInt() >= 4) {
                this.primaryText.setContentDescription(topPageItemSubtitle10);
            }
            TextViewBindingAdapter.setText(this.primaryText, topPageItemSubtitle10);
        }
        // The width is handed to bindHeightDp for primaryText together with the flag true.
        if ((dirtyFlags & 0x121L) != 0) {

            ViewBindingAdapters.bindHeightDp(this.primaryText, topPageItemWidth, true);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            ViewBindingAdapters.bindTextSize(this.secondaryText, topPageItemImageSize);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            ViewBindingAdapters.bindTextColor(this.secondaryText, topPageItemFooterText);
        }
        // These updates apply together. secondaryText gets the secondary text as both text and
        // description, and secondaryText2 gets the subtitle. The root and secondaryText2 share the
        // combined text as their description.
        if ((dirtyFlags & 0x101L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryText, topPageItemDisplayText);
            this.container.setVisibility(topPageItemContainerVisibility);
            TextViewBindingAdapter.setText(this.secondaryText2, topPageItemSubtitle);
            if (getBuildSdkInt() >= 4) {
                this.secondaryText.setContentDescription(topPageItemDisplayText);
                this.rootLayout.setContentDescription(topPageItemAccessibilityDescription);
                this.secondaryText2.setContentDescription(topPageItemAccessibilityDescription);
            }
        }
        if ((dirtyFlags & 0x111L) != 0) {

            this.separatorView.setVisibility(topPageItemSeparatorVisibility);
        }
        // Only position changes (0x2) among the single-property bits reach this call. For example,
        // a selected position of 3 is passed to bindNextFocusLeftId as 3.
        if ((dirtyFlags & 0x103L) != 0) {

            ViewBindingAdapters.bindNextFocusLeftId(this.rootLayout, topPageItemPosi);
        }
    }
}
