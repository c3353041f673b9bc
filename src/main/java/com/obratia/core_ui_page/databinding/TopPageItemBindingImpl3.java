/*
 * Binds a TopPageItemViewModel to the top_page_item layout. setViewModel and property-change
 * callbacks set bits in dirtyFlags and request a rebind. executeBindings takes the bits under the
 * lock, reads only the item values whose mask is hit, and turns booleans into visibilities and
 * resource dimensions. It then writes them to the title, subtitle, description, divider, action
 * button, the two constraint layouts and the root layout. Clicks on the action button go through a
 * cached PresenterClickListener to the item along with its index. Bits 0x1 (new item) and 0x80
 * (invalidateAll) fall in every mask, so either one refreshes every view.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.TopPageItemViewModel;

public class TopPageItemBindingImpl3 extends NewPageItemTopBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * One listener instance is created on the first bind with a non-null item and then reused,
     * each bind pointing it at the current item.
     */
    private PresenterClickListener itemActionOnBackClickAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 item, 0x2 nextFocusLeftId, 0x4 contentDescription, 0x8 dividerVisible, 0x10
     * headline, 0x20 largeTopMargin, 0x40 titleTextSize, 0x80 invalidateAll. Starting at -1 marks
     * everything pending until the first pass.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    public TopPageItemBindingImpl3(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // No views are mapped by id here, so all 8 slots come from binding tags.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private TopPageItemBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // initialize components
        super(bindingComponent, root, 1
                , (TextView) bindings[4]
                , (TextView) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[7]
                , null
                , (Button) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[1]
        );
        // initialize view holders
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.dividerView.setTag(null);
        this.descriptionText.setTag(null);
        // Slot 0, the root ConstraintLayout, is kept here rather than passed up; labelText
        // received null in the super call, so this binding never touches it.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.actionLayout.setTag(null);
        // set this as root container
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment drops other pending bits, which loses nothing because 0x80 is in every
            // mask that executeBindings checks.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((TopPageItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TopPageItemViewModel Item) {
        updateRegistration(0, Item);
        // mItem is declared in NewPageItemTopBinding; getItem returns it.
        this.mItem = Item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeItem(
                        (TopPageItemViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each property id maps to its own bit. Example: a headline change sets 0x10; 0x10 & 0x91 is
     * non-zero, so the title height and text are redone, while masks 0xa1, 0xc1, 0x81, 0x89, 0x83
     * and 0x85 each give zero and those views stay as they are.
     */
    private boolean onChangeItem(TopPageItemViewModel Item, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.nextFocusLeftId) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.contentDescription) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.dividerVisible) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.headline) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.largeTopMargin) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.titleTextSize) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The defaults below are what the views get when item is null: the three layouts and the
        // button GONE, the divider INVISIBLE, focus id 0, texts and listener null, and text size
        // 0.
        TopPageItemViewModel item = this.mItem;
        float titleTextMarginTop = 0f;
        java.lang.String itemHeadline = null;
        boolean itemLargeTopMargin = false;
        float titleTextLayoutHeight = 0f;
        int itemVisibleContentViewVisibleGone = 0;
        PresenterClickListener itemItemOnBackClickAndroidViewViewOnClickListener = null;
        int itemVisibleLinkableVisibleGone = 0;
        java.lang.String itemDescription = null;
        int itemVisibleHeadingableVisibleGone = 0;
        java.lang.String itemSubtitle = null;
        java.lang.String itemActionText = null;
        int itemNextFocusLeftId = 0;
        java.lang.String itemContentDescription = null;
        float textSizeValue = 0f;
        int itemVisibleDividerOnItemVisibleInvisible = 0;

        // 0xff is the union of the eight bits and gates only the reads; each view update below
        // checks its own mask again.
        if ((dirtyFlags & 0xffL) != 0) {

            // Mask 0x81: description, subtitle, button text, listener and the three visibilities
            // refresh only on a new item or invalidation, because onChangeItem has no bit for any
            // of them.
            if ((dirtyFlags & 0x81L) != 0) {
                boolean itemContentVisible = false;
                boolean itemActionVisible = false;
                boolean itemActionLayoutVisible = false;
                if (item != null) {
                    itemContentVisible = item.isTitleDescriptionLayoutVisible();
                    itemDescription = item.getDescription();
                    itemActionVisible = item.isButtonVisible();
                    // Created lazily and kept; withItem returns the listener itself here because
                    // item is non-null in this branch.
                    PresenterClickListener clickListener = this.itemActionOnBackClickAndroidViewViewOnClickListener;
                    if (clickListener == null) {
                        clickListener = new PresenterClickListener();
                        this.itemActionOnBackClickAndroidViewViewOnClickListener = clickListener;
                    }
                    itemItemOnBackClickAndroidViewViewOnClickListener = clickListener.withItem(item);
                    itemSubtitle = item.getSubtitle();
                    itemActionText = item.getButtonText();
                    // isUseNoContentLayout drives both actionLayout visibility here and the large
                    // top margin read under mask 0xa1 below.
                    itemActionLayoutVisible = item.isUseNoContentLayout();
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (itemContentVisible) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (itemActionVisible) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (itemActionLayoutVisible) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // contentLayout shows when isTitleDescriptionLayoutVisible is true, actionButton
                // when isButtonVisible is true, and actionLayout when isUseNoContentLayout is
                // true; each is GONE otherwise.
                itemVisibleLinkableVisibleGone = ((itemContentVisible) ? (View.VISIBLE) : (View.GONE));
                itemVisibleHeadingableVisibleGone = ((itemActionVisible) ? (View.VISIBLE) : (View.GONE));
                itemVisibleContentViewVisibleGone = ((itemActionLayoutVisible) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (item != null) {
                    // A missing focus view maps to View.NO_ID; otherwise its id is passed to
                    // bindNextFocusLeftId on the root layout.
                    itemNextFocusLeftId = item.getNextFocusLeftView() == null ? View.NO_ID : item.getNextFocusLeftView().getId();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (item != null) {
                    itemContentDescription = item.getContentDescription();
                }
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                if (item != null) {
                    // Mask 0xc1 ties this read to the titleTextSize bit; the value is applied to
                    // titleText below.
                    textSizeValue = item.getDescriptionTextSize();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                boolean itemDividerVisible = false;
                if (item != null) {
                    itemDividerVisible = item.isUnderlineVisible();
                }
                if ((dirtyFlags & 0x89L) != 0) {
                    if (itemDividerVisible) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                // INVISIBLE rather than GONE, so a hidden divider still keeps its space in the
                // layout.
                itemVisibleDividerOnItemVisibleInvisible = ((itemDividerVisible) ? (View.VISIBLE) : (View.INVISIBLE));
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (item != null) {
                    itemHeadline = item.getDisplayTitle();
                }
                // The blank check chooses between the title_height_empty and title_height
                // dimensions for titleText's height.
                boolean itemHeadlineBlank = Utility.isBlankOrNull(itemHeadline);
                if ((dirtyFlags & 0x91L) != 0) {
                    if (itemHeadlineBlank) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // getDimension returns the resource value in pixels as a float, which
                // setLayoutHeight then applies.
                titleTextLayoutHeight = titleText.getResources().getDimension(itemHeadlineBlank
                        ? com.obratia.core_ui_page.R.dimen.title_height_empty
                        : com.obratia.core_ui_page.R.dimen.title_height);
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (item != null) {
                    itemLargeTopMargin = item.isUseNoContentLayout();
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                    if (itemLargeTopMargin) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }
                }
                // title_margin_top_large applies when isUseNoContentLayout is true,
                // title_margin_top otherwise, including when item is null.
                titleTextMarginTop = titleText.getResources().getDimension(itemLargeTopMargin
                        ? com.obratia.core_ui_page.R.dimen.title_margin_top_large
                        : com.obratia.core_ui_page.R.dimen.title_margin_top);
            }
        }
        // Height and text both come from the same headline read, so they are refreshed together.
        if ((dirtyFlags & 0x91L) != 0) {
            com.obratia.core_ui.utility.ViewHelpers.setLayoutHeight(this.titleText, titleTextLayoutHeight);
            TextViewBindingAdapter.setText(this.titleText, itemHeadline);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.titleText, titleTextMarginTop);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // Receives 0 when item is null.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextSize(this.titleText, textSizeValue);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemSubtitle);
            TextViewBindingAdapter.setText(this.descriptionText, itemDescription);
            TextViewBindingAdapter.setText(this.actionButton, itemActionText);
            // The listener is null when item is null, which removes any earlier listener from the
            // button.
            this.actionButton.setOnClickListener(itemItemOnBackClickAndroidViewViewOnClickListener);
            this.actionButton.setVisibility(itemVisibleHeadingableVisibleGone);
            this.contentLayout.setVisibility(itemVisibleLinkableVisibleGone);
            this.actionLayout.setVisibility(itemVisibleContentViewVisibleGone);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            this.dividerView.setVisibility(itemVisibleDividerOnItemVisibleInvisible);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            // With no item the local stays 0, not View.NO_ID.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindNextFocusLeftId(this.rootLayout, itemNextFocusLeftId);
        }
        // setContentDescription needs API level 4, hence the check.
        if ((dirtyFlags & 0x85L) != 0 && getBuildSdkInt() >= 4) {
            this.rootLayout.setContentDescription(itemContentDescription);
        }
    }

    //flag 0 item
    public static class PresenterClickListener implements android.view.View.OnClickListener{
        /**
         * The item that button clicks are forwarded to; it is replaced by withItem on each bind.
         */
        private TopPageItemViewModel item;
        public PresenterClickListener withItem(TopPageItemViewModel item){
            this.item = item;
            // Returning null for a null item leaves the button without a listener rather than one
            // holding no item.
            return item == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the item's own index to its onClick; the item is non-null here because
            // executeBindings installs this listener only after withItem received a non-null item.
            this.item.onClick(this.item.getIndex());
        }
    }
}
