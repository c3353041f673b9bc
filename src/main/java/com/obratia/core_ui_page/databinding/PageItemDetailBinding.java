/*
 * Binds a detail page item layout to a LivePremiumTitlePageItemViewModel, pushing its text,
 * colours, gradients, image URLs and its featured and label state into the views. Each property
 * the view model reports sets its own bit in dirtyFlags. 0x1 stands for a replaced view model or
 * an all-properties change, and 0x2000 for a full invalidation. executeBindings takes and clears
 * the bits, reads only the values whose mask matches and then applies them, so a single property
 * change touches only its own views. Top margins are picked from dimension resources by the
 * featured and hasLabel flags.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class PageItemDetailBinding extends com.obratia.core_ui_page.databinding.PageItemBinding8  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The five views found by id fill slots 12 to 16 of a
        // 17-slot binding array, and slots 0 to 11 hold the tagged views.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.details_info_layout, 12);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.details_badges_layout, 13);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.details_recycler_view, 14);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.details_progress_layout, 15);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.details_grid_view, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;

    /**
     * All bits are set at first; the constructor's call to invalidateAll replaces this with the
     * full-invalidation bit 0x2000.
     */
    private long dirtyFlags = -1L;
    public PageItemDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 17 slots, which the private constructor casts into typed views for the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PageItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (androidx.leanback.widget.HorizontalGridView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (com.obratia.core_ui.views.CountDownTimerView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            );
        // Tags on the mapped views are cleared after mapping. setRootTag then tags the root, so
        // bind can find this binding from the view.
        this.leftBackground.setTag(null);
        this.rightBackground.setTag(null);
        this.shadowView.setTag(null);
        this.thumbnail.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.footerLayout.setTag(null);
        this.iconImage.setTag(null);
        this.durationText.setTag(null);
        this.countdownTimer.setTag(null);
        // Slot 11 is kept locally as constraintRoot, whose top margin depends on the featured
        // flag.
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        this.constraintRoot.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Schedules the first full bind; nothing is shown until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2000, which every view mask in executeBindings includes, so all views
                // are refreshed on the next pass.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts only the viewModel id; other ids return false. The cast throws
        // ClassCastException if the object is not a LivePremiumTitlePageItemViewModel.
        boolean variableSet = true;
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setPageItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.LivePremiumTitlePageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.LivePremiumTitlePageItemViewModel PageItemViewModel) {
        // Observes the new view model at local field 0 and drops any earlier registration, so the
        // model's property changes arrive in onFieldChange.
        updateRegistration(0, PageItemViewModel);
        this.pageItemViewModel = PageItemViewModel;
        synchronized(this) {
            // 0x1 is part of every mask in executeBindings, so the next pass re-reads every value
            // from the new model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is observed; other field ids report no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.LivePremiumTitlePageItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a property id into one dirty bit and returns true to request a rebind; unknown ids
     * return false. _all maps to 0x1, and the named properties take 0x2 through 0x1000 in the
     * order they are checked.
     */
    private boolean onViewModelChanged(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.LivePremiumTitlePageItemViewModel pageItemViewModel, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.headerDescription) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.thumbnailUrl) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.rightBackgroundColor) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.shadowBackground) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.leftBackground) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.durationText) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.durationTextColor) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.iconUrl) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.featured) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.subtitleColor) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.displayTitle) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.titleColor) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so changes reported during this pass set new
        // bits for a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults apply to a null view model: 0 colours and null strings and drawables. The
        // false flags pick the non-featured and no-label dimensions and hide the countdown timer.
        float pageItemViewModelDetailsIconIconImageTopMargin = 0;
        java.lang.String pageItemViewModelIconUrl = null;
        int pageItemViewModelRightBackgroundColor = 0;
        float pageItemViewModelFeaturedFooterLayoutTopMargin = 0;
        float pageItemViewModelFeaturedConstraintRootTopMargin = 0;
        android.graphics.drawable.GradientDrawable pageItemViewModelLeftBackground = null;
        float pageItemViewModelDetailsIconDurationTextTopMargin = 0;
        java.lang.String pageItemViewModelHeaderDescription = null;
        java.lang.String pageItemViewModelThumbnailUrl = null;
        int pageItemViewModelDurationTextColor = 0;
        int pageItemViewModelFeaturedViewVISIBLEViewGONE = 0;
        int pageItemViewModelTitleColor = 0;
        java.lang.String pageItemViewModelDisplayTitle = null;
        android.graphics.drawable.GradientDrawable pageItemViewModelShadowBackground = null;
        java.lang.String pageItemViewModelSubtitle = null;
        java.lang.String pageItemViewModelDurationText = null;
        int pageItemViewModelSubtitleColor = 0;
        boolean pageItemViewModelFeatured = false;
        boolean pageItemViewModelDetailsIcon = false;
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.LivePremiumTitlePageItemViewModel pageItemViewModel = this.pageItemViewModel;

        // 0x3fff covers all fourteen tracked bits. Each mask below is 0x2000 | 0x1 | one property
        // bit. For example, a durationTextColor change sets 0x80, matches only 0x2081 and re-reads
        // just getLabelTextColor.
        if ((dirtyFlags & 0x3fffL) != 0) {

            if ((dirtyFlags & 0x2081L) != 0) {
                    pageItemViewModelDurationTextColor = ((pageItemViewModel != null) ? (pageItemViewModel.getLabelTextColor()) : (0));
            }
            // The featured state drives the footer and root top margins and the countdown timer's
            // visibility. A featured item shows the timer and uses the featured margin dimensions.
            if ((dirtyFlags & 0x2201L) != 0) {

                if (pageItemViewModel != null) {
                    pageItemViewModelFeatured = pageItemViewModel.isFeatured();
                }
                if((dirtyFlags & 0x2201L) != 0) {
                    if(pageItemViewModelFeatured) {
                            dirtyFlags |= 0x2a0000L;
                    }
                    else {
                            dirtyFlags |= 0x150000L;
                    }
                }

                // getDimension returns the resource value in pixels as a float, which is later
                // passed to setLayoutMarginTop.
                pageItemViewModelFeaturedFooterLayoutTopMargin = footerLayout.getResources().getDimension((pageItemViewModelFeatured) ? (com.obratia.core_ui_page.R.dimen.page_item_tv_hero_footer_top_featured_margin) : (com.obratia.core_ui_page.R.dimen.page_item_tv_hero_footer_top_margin));
                pageItemViewModelFeaturedViewVISIBLEViewGONE = ((pageItemViewModelFeatured) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                pageItemViewModelFeaturedConstraintRootTopMargin = constraintRoot.getResources().getDimension((pageItemViewModelFeatured) ? (com.obratia.core_ui_page.R.dimen.page_item_tv_hero_top_featured_margin) : (com.obratia.core_ui_page.R.dimen.page_item_tv_hero_top_margin));
            }
            // The left background gets the horizontal gradient; further down, the shadow view gets
            // the vertical gradient.
            if ((dirtyFlags & 0x2021L) != 0) {
                    pageItemViewModelLeftBackground = ((pageItemViewModel != null) ? (pageItemViewModel.getHorizontalGradient()) : (null));
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                    pageItemViewModelDisplayTitle = ((pageItemViewModel != null) ? (pageItemViewModel.getDisplayTitle()) : (null));
            }
            // hasLabel and getSubtitle have no bit of their own. The subtitle text and the icon
            // and duration margins therefore refresh only on a new view model, an all-properties
            // change or a full invalidation.
            if ((dirtyFlags & 0x2001L) != 0) {

                if (pageItemViewModel != null) {
                    pageItemViewModelDetailsIcon = pageItemViewModel.hasLabel();
                    pageItemViewModelSubtitle = pageItemViewModel.getSubtitle();
                }
                if((dirtyFlags & 0x2001L) != 0) {
                    if(pageItemViewModelDetailsIcon) {
                            dirtyFlags |= 0x808000L;
                    }
                    else {
                            dirtyFlags |= 0x404000L;
                    }
                }

                // With a label, the details margin dimensions are used; without one, the progress
                // ones are.
                pageItemViewModelDetailsIconIconImageTopMargin = iconImage.getResources().getDimension((pageItemViewModelDetailsIcon) ? (com.obratia.core_ui_page.R.dimen.page_item_tv_hero_icon_top_details_margin) : (com.obratia.core_ui_page.R.dimen.page_item_tv_hero_icon_top_progress_margin));
                pageItemViewModelDetailsIconDurationTextTopMargin = durationText.getResources().getDimension((pageItemViewModelDetailsIcon) ? (com.obratia.core_ui_page.R.dimen.page_item_tv_hero_duration_top_details_margin) : (com.obratia.core_ui_page.R.dimen.page_item_tv_hero_duration_top_progress_margin));
            }
            // The headerDescription bit pairs with the header's content description, which is read
            // from getDescription.
            if ((dirtyFlags & 0x2003L) != 0) {
                    pageItemViewModelHeaderDescription = ((pageItemViewModel != null) ? (pageItemViewModel.getDescription()) : (null));
            }
            if ((dirtyFlags & 0x3001L) != 0) {
                    pageItemViewModelTitleColor = ((pageItemViewModel != null) ? (pageItemViewModel.getTitleColor()) : (0));
            }
            // The thumbnailUrl bit reads getTitleImageUrl, and further down the iconUrl bit reads
            // getBackgroundImageUrl.
            if ((dirtyFlags & 0x2005L) != 0) {
                    pageItemViewModelThumbnailUrl = ((pageItemViewModel != null) ? (pageItemViewModel.getTitleImageUrl()) : (null));
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                    pageItemViewModelShadowBackground = ((pageItemViewModel != null) ? (pageItemViewModel.getVerticalGradient()) : (null));
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                    pageItemViewModelDurationText = ((pageItemViewModel != null) ? (pageItemViewModel.getLabel()) : (null));
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                    pageItemViewModelIconUrl = ((pageItemViewModel != null) ? (pageItemViewModel.getBackgroundImageUrl()) : (null));
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                    pageItemViewModelSubtitleColor = ((pageItemViewModel != null) ? (pageItemViewModel.getDescriptionColor()) : (0));
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                    // An int colour; without a view model it stays 0.
                    pageItemViewModelRightBackgroundColor = ((pageItemViewModel != null) ? (pageItemViewModel.getBackgroundColor()) : (0));
            }
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            ViewBindingAdapter.setBackground(this.leftBackground, pageItemViewModelLeftBackground);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            // The int colour is wrapped in a colour drawable before being set as the background,
            // so a 0 colour gives a fully transparent background.
            ViewBindingAdapter.setBackground(this.rightBackground, Converters.convertColorToDrawable(pageItemViewModelRightBackgroundColor));
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            ViewBindingAdapter.setBackground(this.shadowView, pageItemViewModelShadowBackground);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
                // Both image URLs go through ViewBindingAdapters.bindImageUrl, including when they
                // are null.
                com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.thumbnail, pageItemViewModelThumbnailUrl);
        }
        // The content description is set only when getBuildSdkInt reports at least 4.
        if (((dirtyFlags & 0x2003L) != 0) && (ViewDataBinding.getBuildSdkInt() >= 4)) {
                this.headerLayout.setContentDescription(pageItemViewModelHeaderDescription);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, pageItemViewModelDisplayTitle);
        }
        // The title text and title colour have separate bits, so a colour change does not reset
        // the text.
        if ((dirtyFlags & 0x3001L) != 0) {
            this.titleText.setTextColor(pageItemViewModelTitleColor);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            // The footer margin, countdown visibility and root margin are applied together from
            // the same featured value.
            com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.footerLayout, pageItemViewModelFeaturedFooterLayoutTopMargin);
                this.countdownTimer.setVisibility(pageItemViewModelFeaturedViewVISIBLEViewGONE);
            com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.constraintRoot, pageItemViewModelFeaturedConstraintRootTopMargin);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
                com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.iconImage, pageItemViewModelIconUrl);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            // These apply what the hasLabel block computed: both top margins and the subtitle
            // text.
            com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.iconImage, pageItemViewModelDetailsIconIconImageTopMargin);
            com.obratia.core_ui.utility.ViewHelpers.setLayoutMarginTop(this.durationText, pageItemViewModelDetailsIconDurationTextTopMargin);
            TextViewBindingAdapter.setText(this.subtitleText, pageItemViewModelSubtitle);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            // The duration text and its colour update independently, under 0x40 and 0x80.
            TextViewBindingAdapter.setText(this.durationText, pageItemViewModelDurationText);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            this.durationText.setTextColor(pageItemViewModelDurationTextColor);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            // The subtitle colour has its own bit 0x400, while the subtitle text has none.
            this.subtitleText.setTextColor(pageItemViewModelSubtitleColor);
        }
    }
}
