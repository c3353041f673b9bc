/*
 * Binds a HeroPanelViewModel to the hero panel views. It locates the views once, observes the
 * model, and on each rebind copies the model's text, image URLs, colours, alignment, click
 * listener and visibility flags onto them. State is a bitmask of dirty flags shared by every
 * method under a lock on this instance. setItem and the model's property notifications set bits,
 * requestRebind schedules a pass, and executeBindings takes and clears the bits and then refreshes
 * only the view groups whose mask matches. Bit 0x1 stands for the item or its contentField, 0x2
 * for visibilityField, 0x4 for layoutField, and 0x8 for a full rebind.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class NewHeroPanelWideBindingImpl extends PageItemImageBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewIdIndexMap;

    static {
        // There are no included layouts. The only view found by id rather than by binding tag is
        // the shimmer view.
        includes = null;
        viewIdIndexMap = new android.util.SparseIntArray();
        // Index 9 is the slot the constructor casts to ShimmerView. The other slots, 0 to 8, are
        // filled from the layout's binding tags.
        viewIdIndexMap.put(com.obratia.core_ui_page.R.id.shimmer_view, 9);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x8 before any
     * bind runs.
     */
    private long dirtyFlags = -1L;

    public NewHeroPanelWideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills a 10-slot array, one slot per view this
        // binding needs.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdIndexMap));
    }

    private NewHeroPanelWideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects: local field 0, the item registered in setItem.
        super(bindingComponent, root, 1, (com.obratia.core_ui.views.ShimmerView) bindings[9]
                , (com.google.android.material.imageview.ShapeableImageView) bindings[1], (android.view.View) bindings[2], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8]
                , (android.widget.RelativeLayout) bindings[0], (android.widget.ImageView) bindings[5], (android.view.View) bindings[4], (android.widget.LinearLayout) bindings[6]);
        // Clears the tags that were used to locate each view. The shimmer view, found by id, is
        // not touched here.
        this.imageView.setTag(null);
        this.spacerView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.iconImage.setTag(null);
        this.footerSpacer.setTag(null);
        this.rootLayout.setTag(null);
        // The container at index 3 is held only by this class; executeBindings passes it to
        // setCenterLayout.
        this.container = (android.widget.RelativeLayout) bindings[3];
        this.container.setTag(null);
        // Stores this binding on the root so a later bind of the same root returns it instead of
        // mapping the views again.
        setRootTag(root);
        // Requests a full rebind so the first pass fills every view even if setItem is never
        // called. With no item, the title, subtitle, icon, spacer, footer spacer and rootLayout
        // are all set to GONE.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit means a change that executeBindings has not yet applied.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not OR-ed. 0x8 falls inside the 0x9, 0xb and 0xd masks, so this bit alone
            // makes executeBindings redo every block.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the item variable is accepted. Any other id returns false, telling the caller that
        // this layout has no such variable.
        if (com.obratia.core_ui_page.PageResourceIds.itemVariable == variableId) {
            setItem((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItem(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel Item) {
        // Moves the property observer on local field 0 from the old item to the new one; a null
        // item only removes it.
        updateRegistration(0, Item);
        this.mItem = Item;
        synchronized(this) {
            // Bit 0x1 is in the 0x9, 0xb and 0xd masks, so a new item triggers all three read
            // blocks.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.itemVariable);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the item registered in setItem, so its property changes are
                // routed to onChangeViewModel.
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel ViewModel, int fieldId) {
        // Each known property maps to its own bit. Returning true asks for a rebind, while unknown
        // properties return false and cause none.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds.contentField) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.visibilityField) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.layoutField) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock. A change that arrives during the pass then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The model is read once into a local, so the whole pass works from that one reference.
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel item = this.mItem;
        // These defaults apply when the item is null: false flags, zero maxLines, null strings,
        // and a null click listener that removes any earlier listener.
        boolean itemIsTextVisible = false;
        boolean itemShowTitle = false;
        boolean itemHasImage = false;
        boolean itemHasText = false;
        boolean itemHasPrimaryLine = false;
        boolean itemIsImageLayout = false;
        boolean itemLine2IsNull = false;
        int itemMaxLines = 0;
        java.lang.String itemLine1 = null;
        java.lang.String itemLine1Label = null;
        java.lang.String itemLine2 = null;
        java.lang.String itemLine2Label = null;
        java.lang.String itemAlignmentClass = null;
        java.lang.String itemImageUrl = null;
        java.lang.String itemVideoUrl = null;
        java.lang.String itemContentDescription = null;
        int itemHasImageViewVISIBLEViewGONE = 0;
        int itemShowTitleViewVISIBLEViewGONE = 0;
        int itemHasTextViewVISIBLEViewGONE = 0;
        int itemHasPrimaryLineViewVISIBLEViewGONE = 0;
        int itemLine2IsNullViewGONEViewVISIBLE = 0;
        int itemIsImageLayoutViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener itemClickListener = null;


        // 0xf covers all four low bits, so any change enters the read phase. Each inner block then
        // checks its own mask.
        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0x9 means the item itself changed or a full rebind was requested. Only then are
            // the text, image and flag properties read.
            if ((dirtyFlags & 0x9L) != 0) {

                    if (item != null) {
                        // read item.textVisible
                        itemIsTextVisible = item.isTextVisible();
                        // read item.alignmentClass
                        itemAlignmentClass = item.getAlignmentClass();
                        // read item.clickListener
                        itemClickListener = item.getClickListener();
                        // read item.imageUrl
                        itemImageUrl = item.getImageUrl();
                        // read item.hasImage
                        itemHasImage = item.hasImage();
                        // read item.videoUrl
                        itemVideoUrl = item.getVideoUrl();
                        // read item.Line1Label
                        itemLine1Label = item.getLine1Label();
                        // read item.hasText
                        itemHasText = item.hasText();
                        // read item.Line2
                        itemLine2 = item.getLine2();
                        // read item.Line2Label
                        itemLine2Label = item.getLine2Label();
                        // read item.showTitle
                        itemShowTitle = item.showTitle;
                        // read item.Line1
                        itemLine1 = item.getLine1();
                        // read item.maxLines
                        itemMaxLines = item.maxLines;
                        // read item.hasPrimaryLine
                        itemHasPrimaryLine = item.hasPrimaryLine();
                    }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemHasImage) {
                            dirtyFlags |= 0x8000L;


                    } else {
                            dirtyFlags |= 0x4000L;


                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemHasText) {
                            dirtyFlags |= 0x800L;


                    } else {
                            dirtyFlags |= 0x400L;


                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemShowTitle) {
                            dirtyFlags |= 0x20L;


                    } else {
                            dirtyFlags |= 0x10L;


                    }
                }
                if((dirtyFlags & 0x9L) != 0) {
                    if(itemHasPrimaryLine) {
                            dirtyFlags |= 0x80L;


                    } else {
                            dirtyFlags |= 0x40L;


                    }
                }
                    // read item.Line2 == null
                    itemLine2IsNull = itemLine2 == null;
                        // Visibility values are derived from the flags read above. With a null
                        // item every flag is false, so each one resolves to GONE.
                        if(itemHasImage) {
                            itemHasImageViewVISIBLEViewGONE = android.view.View.VISIBLE;
                        } else {
                            itemHasImageViewVISIBLEViewGONE = android.view.View.GONE;
                        }
                        if(itemHasText) {
                            itemHasTextViewVISIBLEViewGONE = android.view.View.VISIBLE;
                        } else {
                            itemHasTextViewVISIBLEViewGONE = android.view.View.GONE;
                        }
                        if(itemShowTitle) {
                            itemShowTitleViewVISIBLEViewGONE = android.view.View.VISIBLE;
                        } else {
                            itemShowTitleViewVISIBLEViewGONE = android.view.View.GONE;
                        }
                        if(itemHasPrimaryLine) {
                            itemHasPrimaryLineViewVISIBLEViewGONE = android.view.View.VISIBLE;
                        } else {
                            itemHasPrimaryLineViewVISIBLEViewGONE = android.view.View.GONE;
                        }
                    if((dirtyFlags & 0x9L) != 0) {
                        if(itemLine2IsNull) {
                            dirtyFlags |= 0x2000L;


                        } else {
                            dirtyFlags |= 0x1000L;


                        }
                    }
                        // The subtitle is hidden only when Line2 is null; an empty string still
                        // leaves it VISIBLE.
                        if(itemLine2IsNull) {
                            itemLine2IsNullViewGONEViewVISIBLE = android.view.View.GONE;
                        } else {
                            itemLine2IsNullViewGONEViewVISIBLE = android.view.View.VISIBLE;
                        }
            }
            // Mask 0xd covers the item, layoutField or a full rebind. isImageLayout alone decides
            // footerSpacer's visibility.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (item != null) {
                        // read item.isImageLayout()
                        itemIsImageLayout = item.isImageLayout();
                    }
                if((dirtyFlags & 0xdL) != 0) {
                    if(itemIsImageLayout) {
                            dirtyFlags |= 0x200L;


                    } else {
                            dirtyFlags |= 0x100L;


                    }
                }
                if(itemIsImageLayout) {
                    itemIsImageLayoutViewVISIBLEViewGONE = android.view.View.VISIBLE;
                } else {
                    itemIsImageLayoutViewVISIBLEViewGONE = android.view.View.GONE;
                }
            }
            // Mask 0xb covers the item, visibilityField or a full rebind. Only the content
            // description is read here.
            if ((dirtyFlags & 0xbL) != 0) {
                    if (item != null) {
                        // read item.contentDescription
                        itemContentDescription = item.getContentDescription();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // Every setter in this block takes values from the 0x9 read block. They must stay
            // under the same mask, or a pass triggered by another bit would write the defaults
            // over the views.
            this.imageView.setOnClickListener(itemClickListener);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindShimmerImageUrl(this.imageView, itemVideoUrl, com.obratia.core_ui_page.R.id.shimmer_view);
            this.spacerView.setVisibility(itemShowTitleViewVISIBLEViewGONE);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextColor(this.titleText, itemLine1Label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemLine1);
            // setHeroFont receives the same maxLines for the title and the subtitle.
            com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel.setHeroFont(this.titleText, itemMaxLines);
            this.titleText.setVisibility(itemHasPrimaryLineViewVISIBLEViewGONE);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindTextColor(this.subtitleText, itemLine2Label);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemLine2);
            com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel.setHeroFont(this.subtitleText, itemMaxLines);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindAlignment(this.subtitleText, itemAlignmentClass);
            this.subtitleText.setVisibility(itemLine2IsNullViewGONEViewVISIBLE);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.iconImage, itemImageUrl);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindAlignment(this.iconImage, itemAlignmentClass);
            this.iconImage.setVisibility(itemHasImageViewVISIBLEViewGONE);
            this.rootLayout.setVisibility(itemHasTextViewVISIBLEViewGONE);
            // setCenterLayout receives textVisible for the container, independent of the flags
            // that control each text view's visibility.
            com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel.setCenterLayout(this.container, itemIsTextVisible);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // setContentDescription is applied only when getBuildSdkInt reports API level 4 or
            // higher.
            if (getBuildSdkInt() >= 4) {

                this.contentLayout.setContentDescription(itemContentDescription);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // footerSpacer is VISIBLE only when the item reports an image layout; a null item
            // hides it.
            this.footerSpacer.setVisibility(itemIsImageLayoutViewVISIBLEViewGONE);
        }
    }
}
