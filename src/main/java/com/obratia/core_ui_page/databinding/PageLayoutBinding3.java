/*
 * Binds three view models onto one page layout. The constructor collects the layout's views into
 * parent fields. Setters and property callbacks record what changed as bits in dirtyFlags, and
 * executeBindings reads those bits to fetch only the affected values and push them into the views.
 * Every access to dirtyFlags happens under synchronized(this): setters and onFieldChange set bits,
 * requestRebind schedules a pass, and executeBindings takes and clears the bits under the lock
 * before reading the view models outside it. The ids 0, 1 and 2 given to updateRegistration select
 * the matching onFieldChange case, so each setter's id and its case must stay in step.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * The view fields and view-model fields written here belong to PageLayoutBinding2 and are filled
 * through its constructor; only rootLayout and dirtyFlags live in this class.
 */
public class PageLayoutBinding3 extends com.obratia.core_ui_page.databinding.PageLayoutBinding2  {

    /**
     * Null means mapBindings is given no included layouts to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view resource ids to binding-array slots 23 to 34, so mapBindings can place these views
     * by id. Each slot must stay below the count of 35 passed to mapBindings, so adding an entry
     * needs a new slot and a larger count.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.section_layout, 23);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.top_divider, 24);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.bottom_divider, 25);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.body_layout, 26);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.footer_layout, 27);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.title_container, 28);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.list_container, 29);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.list_recycler, 30);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.details_layout, 31);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.scroll_container, 32);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.status_container, 33);
        sViewsWithIds.put(com.obratia.core_ui_page.R.id.content_grid, 34);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // status bit map
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and returns a 35-slot array, with the views
     * listed in sViewsWithIds at their mapped slots; the private constructor then unpacks that
     * array.
     */
    public PageLayoutBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the type the parent expects, in the parent's parameter order, so a wrong
     * slot or type fails with ClassCastException while the binding is being built. The 3 is the
     * number of observable local fields, matching ids 0 to 2 used with updateRegistration and
     * onFieldChange. The null arguments leave those parent fields null, so code that reads them
     * must allow for null.
     */
    private PageLayoutBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , null
            , null
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[25]
            , (android.view.View) bindings[24]
            , null
            , (androidx.leanback.widget.VerticalGridView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.recyclerview.widget.RecyclerView) bindings[30]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (android.view.View) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , null
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            );
        // Resets the tag of each view that executeBindings writes to, once that view has been
        // stored in its field.
        this.headerLayout.setTag(null);
        this.topBar.setTag(null);
        this.topBarTitle.setTag(null);
        this.searchIcon.setTag(null);
        this.itemRecycler.setTag(null);
        this.headerText.setTag(null);
        // Slot 0 is the layout root; it is kept in this class rather than handed to the parent.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.retryLayout.setTag(null);
        this.retryText.setTag(null);
        this.retryIcon.setTag(null);
        this.actionLayout.setTag(null);
        this.actionText.setTag(null);
        this.actionIcon.setTag(null);
        this.dividerView.setTag(null);
        this.avatarImage.setTag(null);
        this.subtitleText.setTag(null);
        this.captionText.setTag(null);
        this.extraScroll.setTag(null);
        this.badgeText.setTag(null);
        this.badgeIcon.setTag(null);
        this.statusText.setTag(null);
        this.statusIcon.setTag(null);
        // Associates this binding with root; this runs only after every field is set, so anything
        // that reaches the binding through the root sees a complete object.
        setRootTag(root);
        // dirtyFlags starts at -1, every bit set, so hasPendingBindings is already true before
        // this call; invalidateAll swaps that for the single full-rebind bit and schedules the
        // first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment drops any bits set earlier. Nothing is lost, because bit 0x10000000
            // is contained in each mask that guards a view update in executeBindings, so every
            // view is rewritten.
            dirtyFlags = 0x10000000L;
        }
        // Called outside the lock, so scheduling never runs while this binding's monitor is held.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so bits set on another thread are seen. Any
        // nonzero bit, including one added after a pass began, counts as pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the variable id. An id this layout does not use returns false and changes
        // nothing. A value of the wrong type fails with ClassCastException at the cast.
        boolean variableSet = true;
        if (com.obratia.core_ui_page.VariableIds.headerViewModel == variableId) {
            setHeaderViewModel((com.obratia.core_ui_page.viewmodels.DetailsViewModel) variable);
        }
        else if (com.obratia.core_ui_page.VariableIds.screenViewModel == variableId) {
            setScreenViewModel((com.obratia.core_ui_page.viewmodels.PageViewModel) variable);
        }
        else if (com.obratia.core_ui_page.VariableIds.itemViewModel == variableId) {
            setItemViewModel((com.obratia.core_ui_page.viewmodels.PageViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderViewModel(@Nullable com.obratia.core_ui_page.viewmodels.DetailsViewModel HeaderViewModel) {
        // Only stores the reference: it sets no dirty bit, requests no rebind and calls no
        // updateRegistration.
        this.headerViewModel = HeaderViewModel;
    }

    @Override
    public void setScreenViewModel(@Nullable com.obratia.core_ui_page.viewmodels.PageViewModel ScreenViewModel) {
        // Moves the property listener from the previous screen view model to this one, so its
        // changes reach onFieldChange case 1. Bit 0x2 is part of every mask that drives a
        // screen-based view, so replacing the model refreshes all of them on the next pass.
        updateRegistration(1, ScreenViewModel);
        this.screenViewModel = ScreenViewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.VariableIds.screenViewModel);
        // Schedules executeBindings; the bit set above decides what that pass rewrites.
        super.requestRebind();
    }

    @Override
    public void setItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.PageViewModel2 ItemViewModel) {
        // Same pattern as setScreenViewModel, with registration id 2 and bit 0x4. Bit 0x4 appears
        // in every mask that drives an item-based view.
        updateRegistration(2, ItemViewModel);
        this.itemViewModel = ItemViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.VariableIds.itemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration. A true return tells the base class
        // to schedule a rebind; an unknown id returns false, so no pass is requested.
        switch (localFieldId) {
            case 0 :
                return onHeaderViewModelChanged((com.obratia.core_ui_page.viewmodels.DetailsViewModel) object, fieldId);
            case 1 :
                return onScreenViewModelChanged((com.obratia.core_ui_page.viewmodels.PageViewModel) object, fieldId);
            case 2 :
                return onItemViewModelChanged((com.obratia.core_ui_page.viewmodels.PageViewModel2) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderViewModelChanged(com.obratia.core_ui_page.viewmodels.DetailsViewModel object, int fieldId) {
        // _all means any property may have changed; it maps to bit 0x1 only.
        if (fieldId == com.obratia.core_ui_page.VariableIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each property id gets its own bit, 0x8 through 0x100000, while _all reuses 0x2, the same bit
     * as swapping in a new screen view model. Property ids not listed fall through to false, which
     * requests no rebind.
     */
    private boolean onScreenViewModelChanged(com.obratia.core_ui_page.viewmodels.PageViewModel object, int fieldId) {
        if (fieldId == com.obratia.core_ui_page.VariableIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.badgeIconUrl) {
            synchronized(this) {
                    // Bit 0x8 is tested with 0x2 in mask 0x1000000a, which reloads badgeIcon
                    // without touching its visibility.
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.badgeVisible) {
            synchronized(this) {
                    // Bit 0x10 drives only badgeIcon visibility, through mask 0x10000012.
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.statusText) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.statusVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.focusListener) {
            synchronized(this) {
                    // Bit 0x80 re-reads the focus listener and reassigns it on all five focusable
                    // views.
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.topBarSelected) {
            synchronized(this) {
                    // Bit 0x100 reaches the top bar's selection and font, the font fetch for all
                    // selectable views, and the status icon, which also needs alternateTitleShown.
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.alternateTitleShown) {
            synchronized(this) {
                    // Bit 0x200 feeds both the choice of top bar title and bindStatusIcon.
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.defaultTitle) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.alternateTitle) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.actionSelected) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.iconColor) {
            synchronized(this) {
                    // Bit 0x2000 redraws both the retry icon (mask 0x1000a002) and the action icon
                    // (mask 0x10003002), since each icon takes the color together with its own
                    // selection state.
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.actionText) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.retrySelected) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.retryText) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.contentDescription) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.avatarSelected) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.primaryTopMargin) {
            synchronized(this) {
                    // Bits 0x80000 and 0x100000 come from the screen view model, yet they sit
                    // inside the item block's mask 0x1ff80006. The choice between the two margins
                    // depends on the item view model's subtitleShown.
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.secondaryTopMargin) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemViewModelChanged(com.obratia.core_ui_page.viewmodels.PageViewModel2 object, int fieldId) {
        // Item properties use bits 0x200000 through 0x8000000; _all reuses 0x4, the same bit as
        // replacing the item view model.
        if (fieldId == com.obratia.core_ui_page.VariableIds._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.iconUrl) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.headerVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.listVisible) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.headerText) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.badgeText) {
            synchronized(this) {
                    dirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.subtitle) {
            synchronized(this) {
                    dirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.VariableIds.subtitleShown) {
            synchronized(this) {
                    // Bit 0x8000000 decides which of subtitleText and captionText is shown, and
                    // which screen margin the content layout gets.
                    dirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass has three stages: read only the view-model values whose bits are set, derive
        // visibilities, margins and the title, then write only the views whose masks match. This
        // local shadows the field, so the branch bits added below exist only for this pass.
        long dirtyFlags = 0;
        // The snapshot and clear happen together under the lock. A change that arrives during the
        // pass sets a fresh bit and causes another pass, instead of being wiped by the clear.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Local copies keep the pass consistent if a setter swaps a view model while it runs.
        com.obratia.core_ui_page.viewmodels.PageViewModel screenViewModel = this.screenViewModel;
        com.obratia.core_ui_page.viewmodels.PageViewModel2 itemViewModel = this.itemViewModel;
        // Starts as GONE, so the header stays hidden unless isHeaderVisible returns true; a
        // null item view model hides it.
        int headerLayoutVisibility = View.GONE;
        java.lang.String screenViewModelStatusText;
        java.lang.String screenViewModelBadgeIconUrl;
        boolean screenViewModelActionSelected;
        int actionTextVisibility;
        java.lang.String screenViewModelSelectedFont;
        java.lang.String screenViewModelUnselectedFont;
        android.view.View.OnFocusChangeListener screenViewModelFocusListener;
        boolean screenViewModelAlternateTitleShown;
        int statusTextVisibility;
        java.lang.String screenViewModelActionText;
        int badgeIconVisibility;
        int retryTextVisibility;
        java.lang.String screenViewModelRetryText;
        java.lang.String screenViewModelContentDescription;
        android.view.View.OnClickListener screenViewModelClickListener;
        boolean screenViewModelTopBarSelected;
        boolean screenViewModelRetrySelected;
        int screenViewModelIconColor;
        boolean screenViewModelAvatarSelected;

        // Mask 0x1007fffa covers 0x2, the screen bits 0x8 to 0x40000 and the full-rebind bit. With
        // a null screenViewModel, strings read as null, booleans as false and the color as 0.
        if ((dirtyFlags & 0x1007fffaL) != 0) {
            // The statusText view is filled from getTitleText.
            screenViewModelStatusText = (dirtyFlags & 0x10000022L) != 0 && screenViewModel != null ? screenViewModel.getTitleText() : null;
            if ((dirtyFlags & 0x1000000aL) != 0 && screenViewModel != null) {
                screenViewModelBadgeIconUrl = screenViewModel.getBadgeIconUrl();
            } else {
                screenViewModelBadgeIconUrl = null;
            }
            // Mask 0x10003002 is actionSelected (0x1000) plus iconColor (0x2000), because
            // bindActionIcon needs both. A high bit records which branch was taken. Example: only
            // 0x2000 set means the visibility computes as VISIBLE but is never written, since the
            // write at mask 0x10001002 lacks 0x2000.
            if ((dirtyFlags & 0x10003002L) != 0) {
                if (screenViewModel != null) {
                    screenViewModelActionSelected = screenViewModel.isSelected();
                } else {
                    screenViewModelActionSelected = false;
                }
                if ((dirtyFlags & 0x10001002L) != 0) {
                    dirtyFlags |= screenViewModelActionSelected ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x10001002L) != 0 && !screenViewModelActionSelected) {
                    actionTextVisibility = View.GONE;
                } else {
                    actionTextVisibility = View.VISIBLE;
                }
            } else {
                // These 0 and false placeholders never reach a view. Every write that uses them is
                // guarded by a mask contained in 0x10003002, which was zero here.
                screenViewModelActionSelected = false;
                actionTextVisibility = 0;
            }
            // Both fonts are fetched when the top bar (0x100), action (0x1000) or retry (0x8000)
            // selection changes, because setSelectionFont takes both fonts for each of those
            // views.
            if ((dirtyFlags & 0x10009102L) != 0 && screenViewModel != null) {
                screenViewModelSelectedFont = screenViewModel.getSelectedFont();
                screenViewModelUnselectedFont = screenViewModel.getUnselectedFont();
            } else {
                screenViewModelSelectedFont = null;
                screenViewModelUnselectedFont = null;
            }
            if ((dirtyFlags & 0x10000082L) != 0 && screenViewModel != null) {
                screenViewModelFocusListener = screenViewModel.getFocusChangeListener();
            } else {
                screenViewModelFocusListener = null;
            }
            // Mask 0xf02 includes topBarSelected because bindStatusIcon needs this flag too. The
            // inner mask 0xe02 covers the three title bits and records the branch in bit
            // 0x1000000000000 or 0x800000000000. Example: alternateTitleShown changes to true, so
            // 0x200 leads to bit 0x1000000000000, and only getAlternateTitle is called further
            // down.
            if ((dirtyFlags & 0x10000f02L) != 0) {
                if (screenViewModel != null) {
                    screenViewModelAlternateTitleShown = screenViewModel.isAlternateTitleShown();
                } else {
                    screenViewModelAlternateTitleShown = false;
                }
                if ((dirtyFlags & 0x10000e02L) != 0) {
                    if (screenViewModelAlternateTitleShown) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
            } else {
                screenViewModelAlternateTitleShown = false;
            }
            // isTopBarSelected is read when topBarSelected or alternateTitleShown changes, because
            // bindStatusIcon takes both values.
            if ((dirtyFlags & 0x10000302L) != 0 && screenViewModel != null) {
                screenViewModelTopBarSelected = screenViewModel.isTopBarSelected();
            } else {
                screenViewModelTopBarSelected = false;
            }
            // isVisible maps to VISIBLE or GONE for statusText. The same mask, 0x10000042, gates
            // the write further down, so a computed value is always written.
            long statusVisibleFlags = dirtyFlags & 0x10000042L;
            if (statusVisibleFlags != 0) {
                boolean screenViewModelStatusVisible;
                if (screenViewModel != null) {
                    screenViewModelStatusVisible = screenViewModel.isVisible();
                } else {
                    screenViewModelStatusVisible = false;
                }
                if (statusVisibleFlags != 0) {
                    dirtyFlags |= screenViewModelStatusVisible ? 4294967296L : 2147483648L;
                }
                if (!screenViewModelStatusVisible) {
                    statusTextVisibility = View.GONE;
                } else {
                    statusTextVisibility = View.VISIBLE;
                }
            } else {
                statusTextVisibility = 0;
            }
            if ((dirtyFlags & 0x10004002L) != 0 && screenViewModel != null) {
                screenViewModelActionText = screenViewModel.getActionLabelText();
            } else {
                screenViewModelActionText = null;
            }
            // isPromoVisible controls badgeIcon visibility, separately from its image URL.
            long badgeVisibleFlags = dirtyFlags & 0x10000012L;
            if (badgeVisibleFlags != 0) {
                boolean screenViewModelBadgeVisible;
                if (screenViewModel != null) {
                    screenViewModelBadgeVisible = screenViewModel.isPromoVisible();
                } else {
                    screenViewModelBadgeVisible = false;
                }
                if (badgeVisibleFlags != 0) {
                    dirtyFlags |= screenViewModelBadgeVisible ? 17592186044416L : 8796093022208L;
                }
                if (!screenViewModelBadgeVisible) {
                    badgeIconVisibility = View.GONE;
                } else {
                    badgeIconVisibility = View.VISIBLE;
                }
            } else {
                badgeIconVisibility = 0;
            }
            // The mask includes iconColor (0x2000) because bindRetryIcon needs the selection state
            // alongside the color. Visibility is applied only under 0x10008002, which omits
            // 0x2000.
            if ((dirtyFlags & 0x1000a002L) != 0) {
                if (screenViewModel != null) {
                    screenViewModelRetrySelected = screenViewModel.isRetrySelected();
                } else {
                    screenViewModelRetrySelected = false;
                }
                if ((dirtyFlags & 0x10008002L) != 0) {
                    dirtyFlags |= screenViewModelRetrySelected ? 70368744177664L : 35184372088832L;
                }
                if ((dirtyFlags & 0x10008002L) != 0 && !screenViewModelRetrySelected) {
                    retryTextVisibility = View.GONE;
                } else {
                    retryTextVisibility = View.VISIBLE;
                }
            } else {
                screenViewModelRetrySelected = false;
                retryTextVisibility = 0;
            }
            // The click listener has no property bit of its own. It is refreshed only by replacing
            // the view model, by _all, or by invalidateAll.
            if ((dirtyFlags & 0x10000002L) != 0 && screenViewModel != null) {
                screenViewModelClickListener = screenViewModel.getClickListener();
            } else {
                screenViewModelClickListener = null;
            }
            if ((dirtyFlags & 0x10010002L) != 0 && screenViewModel != null) {
                // The retryText view is filled from getSubtitleText.
                screenViewModelRetryText = screenViewModel.getSubtitleText();
            } else {
                screenViewModelRetryText = null;
            }
            // Color is read when retry selection, action selection or iconColor changes, matching
            // the two icon masks combined.
            if ((dirtyFlags & 0x1000b002L) != 0 && screenViewModel != null) {
                screenViewModelIconColor = screenViewModel.getColorInt();
            } else {
                screenViewModelIconColor = 0;
            }
            if ((dirtyFlags & 0x10020002L) != 0 && screenViewModel != null) {
                screenViewModelContentDescription = screenViewModel.getContentDescription();
            } else {
                screenViewModelContentDescription = null;
            }
            if ((dirtyFlags & 0x10040002L) != 0 && screenViewModel != null) {
                screenViewModelAvatarSelected = screenViewModel.isAvatarSelected();
            } else {
                screenViewModelAvatarSelected = false;
            }
        } else {
            screenViewModelStatusText = null;
            screenViewModelFocusListener = null;
            screenViewModelSelectedFont = null;
            screenViewModelUnselectedFont = null;
            screenViewModelBadgeIconUrl = null;
            screenViewModelActionText = null;
            screenViewModelClickListener = null;
            screenViewModelRetryText = null;
            screenViewModelContentDescription = null;
            screenViewModelActionSelected = false;
            actionTextVisibility = 0;
            screenViewModelAlternateTitleShown = false;
            screenViewModelTopBarSelected = false;
            statusTextVisibility = 0;
            badgeIconVisibility = 0;
            screenViewModelRetrySelected = false;
            retryTextVisibility = 0;
            screenViewModelIconColor = 0;
            screenViewModelAvatarSelected = false;
        }

        float headerTextMargin = 0f;
        int itemRecyclerVisibility;
        java.lang.String itemViewModelBadgeText;
        boolean itemViewModelSubtitleShown;
        java.lang.String itemViewModelIconUrl;
        int subtitleTextVisibility;
        int captionTextVisibility;
        java.lang.String itemViewModelHeaderText;
        java.lang.String itemViewModelSubtitle;
        // Mask 0x1ff80006 covers 0x2, 0x4 and bits 0x80000 through 0x10000000. It includes the
        // screen bits because the content margin mixes both view models.
        if ((dirtyFlags & 0x1ff80006L) != 0) {
            long listVisibleFlags = dirtyFlags & 0x10800004L;
            if (listVisibleFlags != 0) {
                boolean itemViewModelListVisible;
                if (itemViewModel != null) {
                    itemViewModelListVisible = itemViewModel.isListVisible();
                } else {
                    itemViewModelListVisible = false;
                }
                if (listVisibleFlags != 0) {
                    dirtyFlags |= itemViewModelListVisible ? 1374389534720L : 687194767360L;
                }
                // getDimension returns the resource size as a float. It becomes the start margin
                // of headerText, written together with the recycler visibility under the same
                // mask.
                headerTextMargin = this.headerText.getResources().getDimension(itemViewModelListVisible
                        ? com.obratia.core_ui_page.R.dimen.margin_with_list
                        : com.obratia.core_ui_page.R.dimen.margin_without_list);
                itemRecyclerVisibility = itemViewModelListVisible ? View.VISIBLE : View.GONE;
            } else {
                itemRecyclerVisibility = 0;
            }
            itemViewModelBadgeText = (dirtyFlags & 0x12000004L) != 0 && itemViewModel != null ? itemViewModel.getBadgeText() : null;
            // The mask includes the screen bits and both margin bits. It sets 0x40000000 when the
            // subtitle is shown and 0x20000000 when not, so the margin block reads only the margin
            // that will be used. Example: primaryTopMargin changes (0x80000) while shown is true,
            // so 0x40000000 is set and getPrimaryTopMargin is read.
            long subtitleShownFlags = dirtyFlags & 0x18180006L;
            if (subtitleShownFlags != 0) {
                if (itemViewModel != null) {
                    itemViewModelSubtitleShown = itemViewModel.isSubtitleShown();
                } else {
                    itemViewModelSubtitleShown = false;
                }
                if (subtitleShownFlags != 0) {
                    dirtyFlags |= itemViewModelSubtitleShown ? 1073741824L : 536870912L;
                }
                if ((dirtyFlags & 0x18000004L) != 0) {
                    dirtyFlags |= itemViewModelSubtitleShown ? 1125968626319360L : 562984313159680L;
                }
                // The two visibilities are always opposite, so exactly one of subtitleText and
                // captionText shows.
                if ((dirtyFlags & 0x18000004L) != 0) {
                    subtitleTextVisibility = itemViewModelSubtitleShown ? View.VISIBLE : View.GONE;
                    captionTextVisibility = itemViewModelSubtitleShown ? View.GONE : View.VISIBLE;
                } else {
                    subtitleTextVisibility = 0;
                    captionTextVisibility = 0;
                }
            } else {
                subtitleTextVisibility = 0;
                itemViewModelSubtitleShown = false;
                captionTextVisibility = 0;
            }
            // Read only when headerVisible, the item view model or the full-rebind bit is dirty;
            // the write further down uses the same mask 0x10400004.
            long headerVisibleFlags = dirtyFlags & 0x10400004L;
            if (headerVisibleFlags != 0) {
                boolean itemViewModelHeaderVisible;
                if (itemViewModel != null) {
                    itemViewModelHeaderVisible = itemViewModel.isHeaderVisible();
                } else {
                    itemViewModelHeaderVisible = false;
                }
                if (headerVisibleFlags != 0) {
                    dirtyFlags |= itemViewModelHeaderVisible ? 4398046511104L : 2199023255552L;
                }
                if (itemViewModelHeaderVisible) {
                    headerLayoutVisibility = View.VISIBLE;
                }
            } else {
                headerLayoutVisibility = 0;
            }
            // One subtitle string feeds both subtitleText and captionText; only their visibilities
            // differ.
            itemViewModelSubtitle = (dirtyFlags & 0x14000004L) != 0 && itemViewModel != null ? itemViewModel.getSubtitle() : null;
            itemViewModelHeaderText = (dirtyFlags & 0x11000004L) != 0 && itemViewModel != null ? itemViewModel.getHeaderText() : null;
            if ((dirtyFlags & 0x10200004L) != 0 && itemViewModel != null) {
                itemViewModelIconUrl = itemViewModel.getIconUrl();
            } else {
                itemViewModelIconUrl = null;
            }
        } else {
            itemViewModelIconUrl = null;
            itemViewModelBadgeText = null;
            itemViewModelSubtitle = null;
            itemViewModelHeaderText = null;
            itemRecyclerVisibility = 0;
            itemViewModelSubtitleShown = false;
            headerLayoutVisibility = 0;
            subtitleTextVisibility = 0;
            captionTextVisibility = 0;
            headerTextMargin = 0f;
        }

        int screenViewModelPrimaryTopMargin;
        int screenViewModelSecondaryTopMargin;
        java.lang.String screenViewModelDefaultTitle;
        java.lang.String screenViewModelAlternateTitle;
        // This block must run after the ones above, because its gating bits (0x40000000 and
        // 0x20000000 from subtitleShown, 0x800000000000 and 0x1000000000000 from
        // alternateTitleShown) are set there during this pass. With a null screenViewModel,
        // margins are 0 and titles are null.
        if ((dirtyFlags & 0x1800060000000L) != 0) {
            screenViewModelPrimaryTopMargin = (dirtyFlags & 0x40000000L) != 0 && screenViewModel != null ? screenViewModel.getPrimaryTopMargin() : 0;
            screenViewModelSecondaryTopMargin = (dirtyFlags & 0x20000000L) != 0 && screenViewModel != null ? screenViewModel.getSecondaryTopMargin() : 0;
            screenViewModelDefaultTitle = (dirtyFlags & 0x800000000000L) != 0 && screenViewModel != null ? screenViewModel.getTitle() : null;
            screenViewModelAlternateTitle = (dirtyFlags & 0x1000000000000L) != 0 && screenViewModel != null ? screenViewModel.getAlternateTitle() : null;
        } else {
            screenViewModelAlternateTitle = null;
            screenViewModelDefaultTitle = null;
            screenViewModelPrimaryTopMargin = 0;
            screenViewModelSecondaryTopMargin = 0;
        }
        long contentMarginFlags = dirtyFlags & 0x18180006L;
        // Example: subtitle shown and a primary margin of 24 give contentLayout a top margin of
        // 24; not shown gives the secondary margin instead.
        int contentLayoutTopMargin = contentMarginFlags != 0
                ? (itemViewModelSubtitleShown ? screenViewModelPrimaryTopMargin : screenViewModelSecondaryTopMargin)
                : 0;
        long titleFlags = dirtyFlags & 0x10000e02L;
        // Example: alternateTitleShown true gives the alternate title, false gives the default
        // title. With a null view model both are null, so the title text becomes null.
        java.lang.String topBarTitleText = titleFlags != 0
                ? (screenViewModelAlternateTitleShown ? screenViewModelAlternateTitle : screenViewModelDefaultTitle)
                : null;

        // Each write is guarded by the same mask that produced its value, so a view is touched
        // only when one of its inputs changed.
        if ((dirtyFlags & 0x10400004L) != 0) {
            this.headerLayout.setVisibility(headerLayoutVisibility);
        }
        if ((dirtyFlags & 0x10000002L) != 0) {
            // One listener is shared by four views: topBar, retryLayout, actionLayout and
            // dividerView, which is cast to ConstraintLayout.
            this.topBar.setOnClickListener(screenViewModelClickListener);
            this.retryLayout.setOnClickListener(screenViewModelClickListener);
            this.actionLayout.setOnClickListener(screenViewModelClickListener);
            ((androidx.constraintlayout.widget.ConstraintLayout) this.dividerView).setOnClickListener(screenViewModelClickListener);
        }
        if ((dirtyFlags & 0x10000082L) != 0) {
            // The same focus listener also goes to extraScroll, five views in all.
            this.topBar.setOnFocusChangeListener(screenViewModelFocusListener);
            this.retryLayout.setOnFocusChangeListener(screenViewModelFocusListener);
            this.actionLayout.setOnFocusChangeListener(screenViewModelFocusListener);
            ((androidx.constraintlayout.widget.ConstraintLayout) this.dividerView).setOnFocusChangeListener(screenViewModelFocusListener);
            this.extraScroll.setOnFocusChangeListener(screenViewModelFocusListener);
        }
        if ((dirtyFlags & 0x10000102L) != 0) {
            this.topBar.setSelected(screenViewModelTopBarSelected);
            // setSelectionFont receives the selected flag and both fonts, so it can choose between
            // them.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.setSelectionFont(this.topBarTitle, screenViewModelTopBarSelected, screenViewModelSelectedFont, screenViewModelUnselectedFont);
        }
        if (titleFlags != 0) {
            TextViewBindingAdapter.setText(this.topBarTitle, topBarTitleText);
        }
        if ((dirtyFlags & 0x10200004L) != 0) {
            // searchIcon loads the item view model's icon URL through loadImage.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.loadImage(this.searchIcon, itemViewModelIconUrl);
        }
        if ((dirtyFlags & 0x10800004L) != 0) {
            this.itemRecycler.setVisibility(itemRecyclerVisibility);
            // The start margin of headerText follows list visibility and is written together with
            // it.
            com.obratia.core_ui.utility.ViewHelpers.setStartMargin(this.headerText, headerTextMargin);
        }
        if ((dirtyFlags & 0x11000004L) != 0) {
            TextViewBindingAdapter.setText(this.headerText, itemViewModelHeaderText);
        }
        if (contentMarginFlags != 0) {
            com.obratia.core_ui.utility.ViewHelpers.setTopMargin(this.contentLayout, contentLayoutTopMargin);
        }
        if ((dirtyFlags & 0x10008002L) != 0) {
            // The retry view's selection, text visibility and font all follow isRetrySelected.
            this.retryLayout.setSelected(screenViewModelRetrySelected);
            this.retryText.setVisibility(retryTextVisibility);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.setSelectionFont(this.retryText, screenViewModelRetrySelected, screenViewModelSelectedFont, screenViewModelUnselectedFont);
        }
        if ((dirtyFlags & 0x10010002L) != 0) {
            TextViewBindingAdapter.setText(this.retryText, screenViewModelRetryText);
        }
        if ((dirtyFlags & 0x1000a002L) != 0) {
            com.obratia.core_ui_page.viewmodels.PageViewModel.bindRetryIcon(this.retryIcon, screenViewModelIconColor, screenViewModelRetrySelected);
        }
        if ((dirtyFlags & 0x10001002L) != 0) {
            this.actionLayout.setSelected(screenViewModelActionSelected);
            this.actionText.setVisibility(actionTextVisibility);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.setSelectionFont(this.actionText, screenViewModelActionSelected, screenViewModelSelectedFont, screenViewModelUnselectedFont);
        }
        if ((dirtyFlags & 0x10004002L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, screenViewModelActionText);
        }
        if ((dirtyFlags & 0x10003002L) != 0) {
            com.obratia.core_ui_page.viewmodels.PageViewModel.bindActionIcon(this.actionIcon, screenViewModelIconColor, screenViewModelActionSelected);
        }
        // The content description from the screen view model goes onto dividerView, and is also
        // gated on getBuildSdkInt() being at least 4.
        if ((dirtyFlags & 0x10020002L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            ((androidx.constraintlayout.widget.ConstraintLayout) this.dividerView).setContentDescription(screenViewModelContentDescription);
        }
        if ((dirtyFlags & 0x10040002L) != 0) {
            ((androidx.constraintlayout.widget.ConstraintLayout) this.dividerView).setSelected(screenViewModelAvatarSelected);
            // bindAvatarImage is always given true as its second argument; only the selection
            // state varies.
            com.obratia.core_ui_page.viewmodels.PageViewModel.bindAvatarImage(this.avatarImage, true, screenViewModelAvatarSelected);
        }
        if ((dirtyFlags & 0x14000004L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, itemViewModelSubtitle);
            TextViewBindingAdapter.setText(this.captionText, itemViewModelSubtitle);
        }
        if ((dirtyFlags & 0x18000004L) != 0) {
            this.subtitleText.setVisibility(subtitleTextVisibility);
            this.captionText.setVisibility(captionTextVisibility);
        }
        if ((dirtyFlags & 0x12000004L) != 0) {
            TextViewBindingAdapter.setText(this.badgeText, itemViewModelBadgeText);
        }
        if ((dirtyFlags & 0x1000000aL) != 0) {
            // Image and visibility use separate masks, so a URL change never resets the badge's
            // visibility.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.loadImage(this.badgeIcon, screenViewModelBadgeIconUrl);
        }
        if ((dirtyFlags & 0x10000012L) != 0) {
            this.badgeIcon.setVisibility(badgeIconVisibility);
        }
        if ((dirtyFlags & 0x10000022L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, screenViewModelStatusText);
        }
        if ((dirtyFlags & 0x10000042L) != 0) {
            this.statusText.setVisibility(statusTextVisibility);
        }
        // The status icon takes alternateTitleShown and topBarSelected, so a change to either bit,
        // 0x200 or 0x100, redraws it.
        if ((dirtyFlags & 0x10000302L) != 0) {
            com.obratia.core_ui_page.viewmodels.PageViewModel.bindStatusIcon(this.statusIcon, screenViewModelAlternateTitleShown, screenViewModelTopBarSelected);
        }
    }
}
