/*
 * Binds a QuickLinkTopItem to a top-page row. The subtitle and display title fill the three text
 * views, and the hidden flag sets the divider's visibility. The id of the item's next-focus-left
 * view becomes the root's next-focus-left id. Dirty bits 1 (view model), 2 (next-focus-left), 4
 * (hidden) and 8 (invalidate) are set under the lock by setViewModel, onChangeViewModel and
 * invalidateAll. executeBindings takes and clears them, and uses masks so that each change
 * rewrites only the views that depend on it.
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
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.QuickLinkTopItem;

public class TopPageItemBindingImpl2 extends TopPageItemBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout3;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // The inner rootLayout is found by id at bindings index 5; the row's own root view is
        // index 0.
        sparseIntArray.put(R.id.root_layout, 5);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    public TopPageItemBindingImpl2(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private TopPageItemBindingImpl2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Indices 2, 4, 3, 5 and 1 become primaryText, secondaryText, divider, rootLayout and
        // titleText; the root at index 0 is kept here as rootLayout3.
        super(dataBindingComponent, view, 1, (TextView) objArr[2], (TextView) objArr[4], (View) objArr[3], (ConstraintLayout) objArr[5], (TextView) objArr[1]);
        // Every bit starts set until invalidateAll, at the end of this constructor, narrows the
        // flags to the invalidate bit 8.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) objArr[0];
        this.rootLayout3 = constraintLayout;
        constraintLayout.setTag(null);
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.divider.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable QuickLinkTopItem quickLinkTopItem) {
        updateRegistration(0, quickLinkTopItem);
        this.viewModel = quickLinkTopItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (PageResourceIds.viewModel != i) {
            return false;
        }
        setViewModel((QuickLinkTopItem) obj);
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((QuickLinkTopItem) obj, i2);
    }

    private boolean onChangeViewModel(QuickLinkTopItem quickLinkTopItem, int i) {
        // _all sets bit 1, which every mask includes; nextFocusLeftId maps to bit 2 and hidden to
        // bit 4. Any other id returns false and causes no rebind.
        if (i == PageResourceIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == PageResourceIds.nextFocusLeftId) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (i == PageResourceIds.hidden) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int i;
        long j;
        int i2;
        String str;
        String str2;
        long j2;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        QuickLinkTopItem quickLinkTopItem = this.viewModel;
        if ((15 & j) != 0) {
            // Text is read only under mask 9 (view model or invalidate), so a hidden or focus
            // change leaves the texts unread and unwritten.
            if ((j & 9) == 0 || quickLinkTopItem == null) {
                str2 = null;
                str = null;
            } else {
                str2 = quickLinkTopItem.getSubtitle();
                str = quickLinkTopItem.getDisplayTitle();
            }
            if ((j & 13) != 0) {
                boolean isHidden = quickLinkTopItem != null ? quickLinkTopItem.isHidden() : false;
                if ((j & 13) != 0) {
                    if (isHidden) {
                        j2 = j | 32;
                        j = j2;
                    } else {
                        j2 = j | 16;
                        j = j2;
                    }
                }
                // A null view model counts as not hidden, giving View.INVISIBLE.
                i2 = isHidden ? View.VISIBLE : View.INVISIBLE;
            } else {
                i2 = 0;
            }
            // Mask 11 covers the view model, focus and invalidate bits. With no item, or no
            // next-focus-left view, the id passed on is 0.
            i = ((j & 11) == 0 || quickLinkTopItem == null || quickLinkTopItem.getNextFocusLeftView() == null) ? 0 : quickLinkTopItem.getNextFocusLeftView().getId();
        } else {
            i = 0;
            i2 = 0;
            str = null;
            str2 = null;
        }
        if ((11 & j) != 0) {
            // The id is applied to rootLayout3, the root view at index 0, not to the rootLayout
            // field found by id.
            ViewBindingAdapters.bindNextFocusLeftId(this.rootLayout3, i);
        }
        if ((j & 9) != 0) {
            // primaryText receives the subtitle, while secondaryText and titleText both receive
            // the display title.
            TextViewBindingAdapter.setText(this.primaryText, str2);
            TextViewBindingAdapter.setText(this.secondaryText, str);
            TextViewBindingAdapter.setText(this.titleText, str);
        }
        // Mask 13 covers the view model, hidden and invalidate bits. For example, a hidden change
        // sets only bit 4, so of all the views only the divider is updated.
        if ((j & 13) != 0) {
            this.divider.setVisibility(i2);
        }
    }
}
