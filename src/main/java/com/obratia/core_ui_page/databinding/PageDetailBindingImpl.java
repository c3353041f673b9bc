/*
 * Connects a page view model and a container view model to the views of a detail screen, turning
 * their property changes into visibility, text, image, margin, listener and selection updates.
 * Setting a model registers it for change callbacks and sets a bit in mDirtyFlags. Property
 * callbacks go through onFieldChange, which maps each property id to its own bit. executeBindings
 * takes and clears those bits under the object lock, reads from the models only the values whose
 * bits are set, and then applies each value to its views, guarded by the same mask used to compute
 * it. invalidateAll sets a single bit that every view-update test includes, so it forces a full
 * pass.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.utility.ViewHelpers;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageResourceIds;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.PageViewModel2;
import com.obratia.core_ui_page.viewmodels.DetailsViewModel;
import com.obratia.core_ui_page.viewmodels.PageViewModel;

/**
 * Binding for the detail layout. It keeps a 64-bit dirty mask in which low bits 0x1 to 0x2000000
 * mark one model or one property each, and 0x4000000 means invalidate everything. Reads and writes
 * of the mask are synchronized on this instance, so property callbacks on other threads can mark
 * bits while a bind is pending.
 */
public class PageDetailBindingImpl extends PageLayoutBinding  {

    /**
     * Null because this layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 23–34. These are views that take no bound expressions but
        // that the base class still exposes. Slots 0–22 are found through the view tags that data
        // binding writes into the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_container, 23);
        sViewsWithIds.put(R.id.background_shade, 24);
        sViewsWithIds.put(R.id.background_overlay, 25);
        sViewsWithIds.put(R.id.details_container, 26);
        sViewsWithIds.put(R.id.actions_container, 27);
        sViewsWithIds.put(R.id.title_container, 28);
        sViewsWithIds.put(R.id.list_container, 29);
        sViewsWithIds.put(R.id.horizontal_list, 30);
        sViewsWithIds.put(R.id.info_container, 31);
        sViewsWithIds.put(R.id.metadata_container, 32);
        sViewsWithIds.put(R.id.extras_container, 33);
        sViewsWithIds.put(R.id.content_grid, 34);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's call to invalidateAll then replaces this value
     * with the single full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public PageDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for a 35-entry array, indices 0–34, which covers both the tagged views
        // and the id-mapped views in sViewsWithIds. The private constructor then casts each entry
        // into its base-class field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    private PageDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 passed to the base class is the number of observable slots. It matches cases 0–2
        // in onFieldChange and the slot numbers passed to updateRegistration.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (com.obratia.core_ui.views.CountDownTimerView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[24]
            , (androidx.leanback.widget.VerticalGridView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the binding tags that mapBindings used to find these views returns their tag
        // property to the app. Only views found by tag are cleared; the id-mapped ones were never
        // tagged.
        this.contentLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.itemsList.setTag(null);
        this.loadingLayout.setTag(null);
        this.countDownTimer.setTag(null);
        this.logoImage.setTag(null);
        this.secondaryList.setTag(null);
        this.titleText.setTag(null);
        // The root ConstraintLayout is held only here because the base binding class has no field
        // for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.toolbarLayout.setTag(null);
        this.badgeLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.coverImage.setTag(null);
        this.infoLayout.setTag(null);
        this.priceText.setTag(null);
        this.iconImage.setTag(null);
        this.menuLayout.setTag(null);
        this.durationText.setTag(null);
        this.countText.setTag(null);
        this.dateText.setTag(null);
        this.scrollView.setTag(null);
        this.thumbnailImage.setTag(null);
        this.statusText.setTag(null);
        // Registers this binding on the root view, so that data binding lookups from the root view
        // return this instance.
        setRootTag(root);
        // Schedules the first full bind, so every bound view gets a value even before any model is
        // set. With null models each view receives the null-model defaults computed in
        // executeBindings.
        invalidateAll();
    }

    /**
     * Replaces the mask with 0x4000000 rather than ORing into it. Every view-update test in
     * executeBindings includes that bit, so the next pass recomputes and reapplies every bound
     * value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, including a bit set by a property change
     * that arrived after the last pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a variable id to its typed setter and returns false for ids this layout does not
     * declare. A value of the wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (PageResourceIds.sectionViewModel == variableId) {
            setSectionViewModel((DetailsViewModel) variable);
        }
        else if (PageResourceIds.pageViewModel == variableId) {
            setPageViewModel((PageViewModel) variable);
        }
        else if (PageResourceIds.containerViewModel == variableId) {
            setContainerViewModel((PageViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. It registers no listener, sets no dirty bit and requests no
     * rebind.
     */
    @Override
    public void setSectionViewModel(@Nullable DetailsViewModel SectionViewModel) {
        this.sectionViewModel = SectionViewModel;
    }
    /**
     * Registering in slot 1 means the model's property callbacks arrive at onFieldChange as case
     * 1, and the previous model in that slot is unregistered. Bit 0x2 is part of every page-model
     * mask in executeBindings, so every page-derived view is recomputed.
     */
    @Override
    public void setPageViewModel(@Nullable PageViewModel PageViewModel) {
        updateRegistration(1, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(PageResourceIds.pageViewModel);
        super.requestRebind();
    }
    /**
     * Slot 2 carries the container model's callbacks. Bit 0x4 is included in every container mask.
     * It is also included in the toolbar-margin mask, because that margin depends on the
     * container's count visibility.
     */
    @Override
    public void setContainerViewModel(@Nullable PageViewModel2 ContainerViewModel) {
        updateRegistration(2, ContainerViewModel);
        this.containerViewModel = ContainerViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(PageResourceIds.containerViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the registration slot, not a property id. A true result tells the base class
     * that a dirty bit was set, so a rebind gets scheduled. Unknown slots return false and change
     * nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSectionViewModel((DetailsViewModel) object, fieldId);
            case 1 :
                return onChangePageViewModel((PageViewModel) object, fieldId);
            case 2 :
                return onChangeContainerViewModel((PageViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * Only the whole-object notification is handled for slot 0. Any other property id returns
     * false without marking anything.
     */
    private boolean onChangeSectionViewModel(DetailsViewModel SectionViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each page-model property to its own bit, so one change refreshes only the views that
     * depend on it. For example, thumbnailUrl sets 0x8, and in executeBindings only the 0x400000a
     * test matches it, so only thumbnailImage's image is rebound. Unlisted property ids return
     * false and trigger no rebind.
     */
    private boolean onChangePageViewModel(PageViewModel PageViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.thumbnailUrl) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.thumbnailVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.statusText) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.statusVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.focusChangeListener) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.menuSelected) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.durationText) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.actionsVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.infoSelected) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.iconColor) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.priceText) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.badgeSelected) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.subtitleText) {
            synchronized(this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.footerVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.toolbarMarginWithCount) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.toolbarMarginWithoutCount) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps container-model properties to bits 0x80000 through 0x2000000. A whole-object
     * notification sets 0x4, which is shared by every container mask.
     */
    private boolean onChangeContainerViewModel(PageViewModel2 ContainerViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.logoUrl) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.loadingVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.secondaryListVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.title) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.countVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.infoText) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.countDownVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one bind pass in three stages: read page-model values, read container-model values,
     * then apply to views. Each stage tests the same bit masks, so a value computed under one mask
     * is applied only under that mask.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the mask and clears it under the lock. A property change during this
        // pass sets fresh bits and schedules another pass instead of being lost. Bits ORed into
        // dirtyFlags later exist only in this local copy.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copies the model fields once so the whole pass reads from one model instance, even if a
        // setter replaces the field mid-pass.
        PageViewModel pageViewModel = this.pageViewModel;
        PageViewModel2 containerViewModel = this.containerViewModel;
        String containerViewModelLogoUrl = null;
        boolean pageViewModelBadgeSelected;
        int subtitleTextVisibility;
        View.OnClickListener pageViewModelClickListener;
        boolean pageViewModelInfoSelected;
        int priceTextVisibility;
        String pageViewModelSubtitleText;
        String pageViewModelDurationText;
        int statusTextVisibility;
        String pageViewModelPriceText;
        int footerVisibility;
        boolean pageViewModelFooterVisible;
        int thumbnailVisibility;
        String pageViewModelStatusText;
        String pageViewModelThumbnailUrl;
        int actionsVisibility;
        View.OnFocusChangeListener pageViewModelFocusChangeListener;
        String pageViewModelSelectedTextColor;
        String pageViewModelDefaultTextColor;
        int pageViewModelIconColor;
        boolean pageViewModelMenuSelected;
        // values read from pageViewModel
        if ((dirtyFlags & 0x401fffaL) != 0L) {
            // Thumbnail visibility is recomputed when thumbnailVisible (0x10) changes, when the
            // page model is replaced, or on full rebind. A null model gives false, so the
            // thumbnail becomes GONE.
            long thumbnailVisibleFlags = dirtyFlags & 0x4000012L;
            if (thumbnailVisibleFlags != 0L) {
                boolean pageViewModelThumbnailVisible;
                if (pageViewModel != null) {
                    pageViewModelThumbnailVisible = pageViewModel.isVisible();
                } else {
                    pageViewModelThumbnailVisible = false;
                }
                if (thumbnailVisibleFlags != 0L) {
                    dirtyFlags |= pageViewModelThumbnailVisible ? 274877906944L : 137438953472L;
                }
                if (!pageViewModelThumbnailVisible) {
                    thumbnailVisibility = View.GONE;
                } else {
                    thumbnailVisibility = View.VISIBLE;
                }
            } else {
                // 0 is View.VISIBLE, but this placeholder is never applied. The thumbnail
                // visibility update at the end tests the same 0x4000012 mask.
                thumbnailVisibility = 0;
            }
            // The status text comes from getTitleText. It is read when statusText (0x20) changes
            // and stays null when the model is null.
            if ((dirtyFlags & 0x4000022L) != 0L && pageViewModel != null) {
                pageViewModelStatusText = pageViewModel.getTitleText();
            } else {
                pageViewModelStatusText = null;
            }
            // The selected state is read when badgeSelected (0x4000) or iconColor (0x1000)
            // changes. It is needed for the subtitle and also for the cover icon, which takes both
            // the colour and the state.
            if ((dirtyFlags & 0x4005002L) != 0L) {
                if (pageViewModel != null) {
                    pageViewModelBadgeSelected = pageViewModel.isSelected();
                } else {
                    pageViewModelBadgeSelected = false;
                }
                if ((dirtyFlags & 0x4004002L) != 0L) {
                    dirtyFlags |= pageViewModelBadgeSelected ? 1099511627776L : 549755813888L;
                }
                // Subtitle visibility is GONE only when the badge mask matched and the state is
                // unselected. When only the icon colour changed, VISIBLE is computed, but the
                // subtitle visibility update is skipped by its 0x4004002 test.
                if ((dirtyFlags & 0x4004002L) != 0L && !pageViewModelBadgeSelected) {
                    subtitleTextVisibility = View.GONE;
                } else {
                    subtitleTextVisibility = View.VISIBLE;
                }
            } else {
                pageViewModelBadgeSelected = false;
                subtitleTextVisibility = 0;
            }
            // The thumbnail URL is read on thumbnailUrl (0x8). A null model gives a null URL to
            // bindImageUrl.
            if ((dirtyFlags & 0x400000aL) != 0L && pageViewModel != null) {
                pageViewModelThumbnailUrl = pageViewModel.getImageUrl();
            } else {
                pageViewModelThumbnailUrl = null;
            }
            // The click listener has no property bit of its own. It is refreshed only when the
            // page model is replaced or on full rebind.
            if ((dirtyFlags & 0x4000002L) != 0L && pageViewModel != null) {
                pageViewModelClickListener = pageViewModel.getClickListener();
            } else {
                pageViewModelClickListener = null;
            }
            // Same pattern as the badge: infoSelected (0x800) or iconColor (0x1000) triggers the
            // read. The result drives infoLayout's selection, priceText's visibility and colour,
            // and the liked icon.
            if ((dirtyFlags & 0x4001802L) != 0L) {
                if (pageViewModel != null) {
                    pageViewModelInfoSelected = pageViewModel.isSelected();
                } else {
                    pageViewModelInfoSelected = false;
                }
                if ((dirtyFlags & 0x4000802L) != 0L) {
                    dirtyFlags |= pageViewModelInfoSelected ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x4000802L) != 0L && !pageViewModelInfoSelected) {
                    priceTextVisibility = View.GONE;
                } else {
                    priceTextVisibility = View.VISIBLE;
                }
            } else {
                pageViewModelInfoSelected = false;
                priceTextVisibility = 0;
            }
            // The subtitle text is read on subtitleText (0x8000) and set on subtitleText.
            if ((dirtyFlags & 0x4008002L) != 0L && pageViewModel != null) {
                pageViewModelSubtitleText = pageViewModel.getSubtitleText();
            } else {
                pageViewModelSubtitleText = null;
            }
            // The page model carries no text colours, so the views keep the layout's colours.
            pageViewModelSelectedTextColor = null;
            pageViewModelDefaultTextColor = null;
            // The focus listener is read on focusChangeListener (0x80). A null model clears the
            // listener on all four views that receive it.
            if ((dirtyFlags & 0x4000082L) != 0L && pageViewModel != null) {
                pageViewModelFocusChangeListener = pageViewModel.getFocusChangeListener();
            } else {
                pageViewModelFocusChangeListener = null;
            }
            // actionsVisible (0x400) uses isPromoVisible, and one value sets the visibility of
            // both badgeLayout and infoLayout.
            long actionsVisibleFlags = dirtyFlags & 0x4000402L;
            if (actionsVisibleFlags != 0L) {
                boolean pageViewModelActionsVisible;
                if (pageViewModel != null) {
                    pageViewModelActionsVisible = pageViewModel.isPromoVisible();
                } else {
                    pageViewModelActionsVisible = false;
                }
                if (actionsVisibleFlags != 0L) {
                    dirtyFlags |= pageViewModelActionsVisible ? 281474976710656L : 140737488355328L;
                }
                if (!pageViewModelActionsVisible) {
                    actionsVisibility = View.GONE;
                } else {
                    actionsVisibility = View.VISIBLE;
                }
            } else {
                actionsVisibility = 0;
            }
            // 0x4005802 is the union of the cover-icon mask 0x4005002 and the liked-icon mask
            // 0x4001802. The colour is read whenever either icon is about to be rebound.
            if ((dirtyFlags & 0x4005802L) != 0L && pageViewModel != null) {
                pageViewModelIconColor = pageViewModel.getColorInt();
            } else {
                pageViewModelIconColor = 0;
            }
            // durationText (0x200) is read through getSubtitleText, the same getter as the
            // subtitle.
            if ((dirtyFlags & 0x4000202L) != 0L && pageViewModel != null) {
                pageViewModelDurationText = pageViewModel.getSubtitleText();
            } else {
                pageViewModelDurationText = null;
            }
            // menuSelected (0x100) drives menuLayout's selection and the colour of durationText.
            if ((dirtyFlags & 0x4000102L) != 0L && pageViewModel != null) {
                pageViewModelMenuSelected = pageViewModel.isSelected();
            } else {
                pageViewModelMenuSelected = false;
            }
            // statusVisible (0x40) uses getShimmerVisible. false, including for a null model,
            // hides statusText.
            long statusVisibleFlags = dirtyFlags & 0x4000042L;
            if (statusVisibleFlags != 0L) {
                boolean pageViewModelStatusVisible;
                if (pageViewModel != null) {
                    pageViewModelStatusVisible = pageViewModel.getShimmerVisible();
                } else {
                    pageViewModelStatusVisible = false;
                }
                if (statusVisibleFlags != 0L) {
                    dirtyFlags |= pageViewModelStatusVisible ? 1073741824L : 536870912L;
                }
                if (!pageViewModelStatusVisible) {
                    statusTextVisibility = View.GONE;
                } else {
                    statusTextVisibility = View.VISIBLE;
                }
            } else {
                statusTextVisibility = 0;
            }
            // priceText (0x2000) is read through getSecondaryText.
            if ((dirtyFlags & 0x4002002L) != 0L && pageViewModel != null) {
                pageViewModelPriceText = pageViewModel.getSecondaryText();
            } else {
                pageViewModelPriceText = null;
            }
            // footerVisible (0x10000) uses getRecyclerVisible. The same boolean also sets whether
            // itemsList can take focus.
            long footerVisibleFlags = dirtyFlags & 0x4010002L;
            if (footerVisibleFlags != 0L) {
                if (pageViewModel != null) {
                    pageViewModelFooterVisible = pageViewModel.getRecyclerVisible();
                } else {
                    pageViewModelFooterVisible = false;
                }
                if (footerVisibleFlags != 0L) {
                    dirtyFlags |= pageViewModelFooterVisible ? 70368744177664L : 35184372088832L;
                }
                footerVisibility = pageViewModelFooterVisible ? View.VISIBLE : View.GONE;
            } else {
                footerVisibility = 0;
                pageViewModelFooterVisible = false;
            }
        } else {
            // Reached when no page bit and no full-rebind bit is set. Every page-derived view
            // update below tests a subset of 0x401fffa, so none of these defaults reach a view.
            pageViewModelClickListener = null;
            pageViewModelStatusText = null;
            pageViewModelThumbnailUrl = null;
            pageViewModelSubtitleText = null;
            pageViewModelSelectedTextColor = null;
            pageViewModelDefaultTextColor = null;
            pageViewModelFocusChangeListener = null;
            pageViewModelDurationText = null;
            pageViewModelPriceText = null;
            thumbnailVisibility = 0;
            pageViewModelInfoSelected = false;
            pageViewModelBadgeSelected = false;
            subtitleTextVisibility = 0;
            priceTextVisibility = 0;
            actionsVisibility = 0;
            pageViewModelIconColor = 0;
            pageViewModelMenuSelected = false;
            statusTextVisibility = 0;
            footerVisibility = 0;
            pageViewModelFooterVisible = false;
        }
        float contentMarginTop = 0.0F;
        int dateTextVisibility;
        int countTextVisibility;
        int countDownVisibility;
        String containerViewModelTitle;
        int loadingVisibility;
        int secondaryListVisibility;
        float titleMarginStart;
        boolean containerViewModelCountVisible;
        String containerViewModelInfoText;
        // values read from containerViewModel
        if ((dirtyFlags & 0x7fe0006L) != 0L) {
            // secondaryListVisible (0x200000) uses isBadgesVisible. It sets both the secondary
            // list's visibility and the title's start margin.
            long secondaryListVisibleFlags = dirtyFlags & 0x4200004L;
            if (secondaryListVisibleFlags != 0L) {
                boolean containerViewModelSecondaryListVisible;
                if (containerViewModel != null) {
                    containerViewModelSecondaryListVisible = containerViewModel.isBadgesVisible();
                } else {
                    containerViewModelSecondaryListVisible = false;
                }
                if (secondaryListVisibleFlags != 0L) {
                    dirtyFlags |= containerViewModelSecondaryListVisible ? 4503603922337792L : 2251801961168896L;
                }
                if (containerViewModelSecondaryListVisible) {
                    secondaryListVisibility = View.VISIBLE;
                } else {
                    secondaryListVisibility = View.GONE;
                }
                // getDimension returns the dimension in pixels as a float. For example, a visible
                // list selects R.dimen.title_margin_with_list, and a hidden list or null model
                // selects title_margin_default.
                titleMarginStart = titleText.getResources()
                        .getDimension(containerViewModelSecondaryListVisible ? R.dimen.title_margin_with_list : R.dimen.title_margin_default);
            } else {
                secondaryListVisibility = 0;
                titleMarginStart = 0.0F;
            }
            // infoText (0x1000000) comes from getInfoLine. The same string is later written into
            // both countText and dateText.
            if ((dirtyFlags & 0x5000004L) != 0L && containerViewModel != null) {
                containerViewModelInfoText = containerViewModel.getInfoLine();
            } else {
                containerViewModelInfoText = null;
            }
            // countDownVisible (0x2000000) uses isCountdownVisible. It drives the timer's
            // visibility and contentLayout's top margin, which switches to
            // R.dimen.content_margin_with_timer while the timer shows.
            long countDownVisibleFlags = dirtyFlags & 0x6000004L;
            if (countDownVisibleFlags != 0L) {
                boolean containerViewModelCountDownVisible;
                if (containerViewModel != null) {
                    containerViewModelCountDownVisible = containerViewModel.isCountdownVisible();
                } else {
                    containerViewModelCountDownVisible = false;
                }
                if (countDownVisibleFlags != 0L) {
                    dirtyFlags |= containerViewModelCountDownVisible ? 21990232555520L : 10995116277760L;
                }
                if (containerViewModelCountDownVisible) {
                    countDownVisibility = View.VISIBLE;
                } else {
                    countDownVisibility = View.GONE;
                }
                contentMarginTop = contentLayout.getResources()
                        .getDimension(containerViewModelCountDownVisible ? R.dimen.content_margin_with_timer : R.dimen.content_margin_default);
            } else {
                countDownVisibility = 0;
            }
            // title (0x400000) fills titleText. A null model gives null text.
            if ((0x4400004L & dirtyFlags) != 0L && containerViewModel != null) {
                containerViewModelTitle = containerViewModel.getTitle();
            } else {
                containerViewModelTitle = null;
            }
            // The container model carries no logo, so containerViewModelLogoUrl stays null.
            long countVisibleFlags = dirtyFlags & 0x4860006L;
            if (countVisibleFlags != 0L) {
                if (containerViewModel != null) {
                    containerViewModelCountVisible = containerViewModel.isCountdownVisible();
                } else {
                    containerViewModelCountVisible = false;
                }
                if (countVisibleFlags != 0L) {
                    // Marks 0x10000000 when the count is visible and 0x8000000 when it is not.
                    // These local bits select which page-model margin the toolbar block reads, so
                    // only the margin that will be used is fetched.
                    dirtyFlags |= containerViewModelCountVisible ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x4800004L) != 0L) {
                    dirtyFlags |= containerViewModelCountVisible ? 19140298416324608L : 9570149208162304L;
                }
                // The count and date views get visibilities only when the count bit, container
                // replacement or full rebind is present. A change to a page toolbar margin alone
                // does not touch them.
                if ((dirtyFlags & 0x4800004L) != 0L) {
                    // The two views are mutually exclusive: a visible count shows countText and
                    // hides dateText, and a hidden count does the reverse.
                    if (containerViewModelCountVisible) {
                        countTextVisibility = View.VISIBLE;
                    } else {
                        countTextVisibility = View.GONE;
                    }
                    if (containerViewModelCountVisible) {
                        dateTextVisibility = View.GONE;
                    } else {
                        dateTextVisibility = View.VISIBLE;
                    }
                } else {
                    countTextVisibility = 0;
                    dateTextVisibility = 0;
                }
            } else {
                countTextVisibility = 0;
                containerViewModelCountVisible = false;
                dateTextVisibility = 0;
            }
            // loadingVisible (0x100000) uses isLoading. false, also for a null container model,
            // hides loadingLayout.
            long loadingVisibleFlags = dirtyFlags & 0x4100004L;
            if (loadingVisibleFlags != 0L) {
                boolean containerViewModelLoadingVisible;
                if (containerViewModel != null) {
                    containerViewModelLoadingVisible = containerViewModel.isLoading();
                } else {
                    containerViewModelLoadingVisible = false;
                }
                if (loadingVisibleFlags != 0L) {
                    dirtyFlags |= containerViewModelLoadingVisible ? 68719476736L : 34359738368L;
                }
                loadingVisibility = containerViewModelLoadingVisible ? View.VISIBLE : View.GONE;
            } else {
                loadingVisibility = 0;
            }
        } else {
            // Reached when no container-related bit is set. The container-derived view updates
            // below all require 0x4 or 0x4000000, which are absent here, so these defaults are
            // never applied.
            containerViewModelLogoUrl = null;
            containerViewModelTitle = null;
            containerViewModelInfoText = null;
            loadingVisibility = 0;
            countDownVisibility = 0;
            containerViewModelCountVisible = false;
            secondaryListVisibility = 0;
            dateTextVisibility = 0;
            titleMarginStart = 0.0F;
            contentMarginTop = 0.0F;
            countTextVisibility = 0;
        }
        // the toolbar margin comes from pageViewModel, chosen by containerViewModel's count visibility
        int pageViewModelToolbarMarginWithCount;
        int pageViewModelToolbarMarginWithoutCount;
        // The selector bits are set only inside the count-visibility branch, so both margins stay
        // 0 unless that branch ran. Trace: count visible sets 0x10000000, so getBadgeMargin is
        // read and getItemSpacing is skipped. A null page model gives 0.
        if ((dirtyFlags & 0x18000000L) != 0L) {
            pageViewModelToolbarMarginWithCount = (dirtyFlags & 0x10000000L) != 0L && pageViewModel != null ? pageViewModel.getBadgeMargin() : 0;
            pageViewModelToolbarMarginWithoutCount = (dirtyFlags & 0x8000000L) != 0L && pageViewModel != null ? pageViewModel.getItemSpacing() : 0;
        } else {
            pageViewModelToolbarMarginWithoutCount = 0;
            pageViewModelToolbarMarginWithCount = 0;
        }
        // Uses the same mask as the count-visibility read, so the toolbar margin is applied
        // exactly when the value choosing it was computed.
        long toolbarMarginFlags = dirtyFlags & 0x4860006L;
        // For example, with the count visible and getBadgeMargin returning 24, toolbarLayout gets
        // a top margin of 24. With the count hidden it gets getItemSpacing's value instead.
        int toolbarMarginTop = toolbarMarginFlags != 0L
                ? containerViewModelCountVisible ? pageViewModelToolbarMarginWithCount : pageViewModelToolbarMarginWithoutCount
                : 0;
        // From here each view is updated only when its value's mask matched above. Views whose
        // inputs did not change keep their current state.
        if ((dirtyFlags & 0x6000004L) != 0L) {
            ViewHelpers.setLayoutMarginTop(this.contentLayout, contentMarginTop);
            this.countDownTimer.setVisibility(countDownVisibility);
        }
        if ((dirtyFlags & 0x4010002L) != 0L) {
            this.footerLayout.setVisibility(footerVisibility);
            // itemsList can take focus only while the footer is visible, so focus navigation does
            // not reach a hidden list.
            this.itemsList.setFocusable(pageViewModelFooterVisible);
        }
        if ((dirtyFlags & 0x4100004L) != 0L) {
            this.loadingLayout.setVisibility(loadingVisibility);
        }
        if ((0x4080004L & dirtyFlags) != 0L) {
            ViewBindingAdapters.bindImageUrl(this.logoImage, containerViewModelLogoUrl);
        }
        if ((0x4200004L & dirtyFlags) != 0L) {
            this.secondaryList.setVisibility(secondaryListVisibility);
            ViewHelpers.setLayoutMarginStart(this.titleText, titleMarginStart);
        }
        if ((0x4400004L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, containerViewModelTitle);
        }
        if (toolbarMarginFlags != 0L) {
            ViewHelpers.setLayoutMarginTop(this.toolbarLayout, toolbarMarginTop);
        }
        if ((dirtyFlags & 0x4000402L) != 0L) {
            this.badgeLayout.setVisibility(actionsVisibility);
            this.infoLayout.setVisibility(actionsVisibility);
        }
        // One click listener from the page model serves all three action layouts. The handler has
        // to tell them apart by the view it receives.
        if ((dirtyFlags & 0x4000002L) != 0L) {
            this.badgeLayout.setOnClickListener(pageViewModelClickListener);
            this.infoLayout.setOnClickListener(pageViewModelClickListener);
            this.menuLayout.setOnClickListener(pageViewModelClickListener);
        }
        // scrollView shares the focus listener with the three layouts, so focus movement between
        // any of them reaches the same handler.
        if ((dirtyFlags & 0x4000082L) != 0L) {
            this.badgeLayout.setOnFocusChangeListener(pageViewModelFocusChangeListener);
            this.infoLayout.setOnFocusChangeListener(pageViewModelFocusChangeListener);
            this.menuLayout.setOnFocusChangeListener(pageViewModelFocusChangeListener);
            this.scrollView.setOnFocusChangeListener(pageViewModelFocusChangeListener);
        }
        // badgeSelected sets the badge layout's selected state and the subtitle's visibility
        // together. Text colour follows the selected state, with null colours, so the layout's own
        // colours stay in place.
        if ((dirtyFlags & 0x4004002L) != 0L) {
            this.badgeLayout.setSelected(pageViewModelBadgeSelected);
            this.subtitleText.setVisibility(subtitleTextVisibility);
            ViewBindingAdapters.bindTextColorByFocus(this.subtitleText, pageViewModelBadgeSelected, pageViewModelSelectedTextColor, pageViewModelDefaultTextColor);
        }
        if ((dirtyFlags & 0x4008002L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, pageViewModelSubtitleText);
        }
        // The cover icon is redrawn from both the icon colour and the badge state. Either input
        // changing triggers this call.
        if ((dirtyFlags & 0x4005002L) != 0L) {
            PageViewModel.bindDislikedIcon(this.coverImage, pageViewModelIconColor, pageViewModelBadgeSelected);
        }
        if ((dirtyFlags & 0x4000802L) != 0L) {
            this.infoLayout.setSelected(pageViewModelInfoSelected);
            this.priceText.setVisibility(priceTextVisibility);
            ViewBindingAdapters.bindTextColorByFocus(this.priceText, pageViewModelInfoSelected, pageViewModelSelectedTextColor, pageViewModelDefaultTextColor);
        }
        if ((0x4002002L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, pageViewModelPriceText);
        }
        // The liked icon takes the same colour as the cover icon but follows the info state
        // instead of the badge state.
        if ((dirtyFlags & 0x4001802L) != 0L) {
            PageViewModel.bindLikedIcon(this.iconImage, pageViewModelIconColor, pageViewModelInfoSelected);
        }
        if ((0x4000102L & dirtyFlags) != 0L) {
            this.menuLayout.setSelected(pageViewModelMenuSelected);
            ViewBindingAdapters.bindTextColorByFocus(this.durationText, pageViewModelMenuSelected, pageViewModelSelectedTextColor, pageViewModelDefaultTextColor);
        }
        if ((dirtyFlags & 0x4000202L) != 0L) {
            TextViewBindingAdapter.setText(this.durationText, pageViewModelDurationText);
        }
        if ((0x5000004L & dirtyFlags) != 0L) {
            // Both views hold the same info text. The visibility update below shows only one of
            // them, depending on count visibility.
            TextViewBindingAdapter.setText(this.countText, containerViewModelInfoText);
            TextViewBindingAdapter.setText(this.dateText, containerViewModelInfoText);
        }
        if ((dirtyFlags & 0x4800004L) != 0L) {
            this.countText.setVisibility(countTextVisibility);
            this.dateText.setVisibility(dateTextVisibility);
            // scrollView can take focus only while the count view is shown.
            this.scrollView.setFocusable(containerViewModelCountVisible);
        }
        if ((dirtyFlags & 0x400000aL) != 0L) {
            ViewBindingAdapters.bindImageUrl(this.thumbnailImage, pageViewModelThumbnailUrl);
        }
        // The thumbnail's URL and its visibility are rebound separately. A visibility change alone
        // does not reload the image.
        if ((dirtyFlags & 0x4000012L) != 0L) {
            this.thumbnailImage.setVisibility(thumbnailVisibility);
        }
        if ((dirtyFlags & 0x4000022L) != 0L) {
            TextViewBindingAdapter.setText(this.statusText, pageViewModelStatusText);
        }
        // Status text visibility follows getShimmerVisible. The text itself is rebound
        // independently under the statusText bit.
        if ((dirtyFlags & 0x4000042L) != 0L) {
            this.statusText.setVisibility(statusTextVisibility);
        }
    }
}
