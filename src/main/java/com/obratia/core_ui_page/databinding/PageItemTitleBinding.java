/*
 * Binds a MetadataItemViewModel to a three-view item: the ImageView gets an image URL, the
 * TextView a display title, and the root ConstraintLayout both a left-focus target and a content
 * description. Dirty bits are 1 for a whole model, 2 for nextFocusLeftId, 4 for descriptionText
 * and 8 for invalidateAll. executeBindings snapshots and clears them, then reads and writes only
 * what each bit's mask covers.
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
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.MetadataItemViewModel;

public class PageItemTitleBinding extends ImageTextPageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Replaced by bit 8 alone when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PageItemTitleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: 0 the root, 1 the title text, 2 the image, in the order the private
        // constructor casts them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PageItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);

        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Example: a descriptionText change sets bit 4; 4 & 0xd is nonzero so only the content
     * description is rewritten, while 4 & 0xb and 4 & 9 are 0.
     */
    private boolean onViewModelChanged(MetadataItemViewModel changedViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == PageResourceIds.nextFocusLeftId) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == PageResourceIds.descriptionText) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }

        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        MetadataItemViewModel viewModel = this.viewModel;
        int viewModelNextFocusLeftId = 0;
        String viewModelImageUrl = null;
        String viewModelDisplayTitle = null;
        String viewModelDescriptionText = null;

        // Masks: 0xf is any bit, 9 = 1|8 for image and title, 0xb = 1|2|8 for focus, 0xd = 1|4|8
        // for the description.
        if ((dirtyFlags & 0xfL) != 0L) {
            if ((dirtyFlags & 9L) != 0L && viewModel != null) {
                viewModelImageUrl = viewModel.getImageUrl();
                viewModelDisplayTitle = viewModel.getDisplayTitle();
            }

            if ((dirtyFlags & 0xbL) != 0L && viewModel != null) {
                // A view model without a left-focus view maps to View.NO_ID; a null view model
                // leaves 0.
                viewModelNextFocusLeftId = viewModel.getNextFocusLeftView() == null ? android.view.View.NO_ID : viewModel.getNextFocusLeftView().getId();
            }

            if ((dirtyFlags & 0xdL) != 0L && viewModel != null) {
                viewModelDescriptionText = viewModel.getDescriptionText();
            }
        }

        if ((dirtyFlags & 0xbL) != 0L) {
            ViewBindingAdapters.bindNextFocusLeftId(this.mRoot, viewModelNextFocusLeftId);
        }

        if ((dirtyFlags & 0xdL) != 0L) {
            // setContentDescription exists from API level 4, hence the check; only the root gets
            // the description, not its child views.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.mRoot.setContentDescription(viewModelDescriptionText);
            }
        }

        if ((dirtyFlags & 9L) != 0L) {
            ViewBindingAdapters.bindImageUrl(this.image, viewModelImageUrl);
            TextViewBindingAdapter.setText(this.title, viewModelDisplayTitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes all three apply masks, so every view is rebound.
            this.mDirtyFlags = 8L;
        }
        this.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MetadataItemViewModel viewModel) {
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in every mask, so a new or null view model rebinds all views.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return this.onViewModelChanged((MetadataItemViewModel) object, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean isSet = false;
        if (PageResourceIds.viewModel == variableId) {
            this.setViewModel((MetadataItemViewModel) value);
            isSet = true;
        }
        return isSet;
    }
}
