/*
 * Binds a MetadataItemViewModel to a three-view item: the root ConstraintLayout gets a left-focus
 * target, the ImageView an image URL and the TextView a display title. Changes are recorded as
 * bits in mDirtyFlags (1 whole model, 2 nextFocusLeftId, 4 full refresh) and applied by
 * executeBindings on the next framework pass.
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

public class PageItemSimpleBinding extends ImageTextPageItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout mRoot;

    /**
     * Overwritten by invalidateAll in the constructor, which leaves only bit 4.
     */
    private long mDirtyFlags = -1L;

    public PageItemSimpleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the title text and slot 2 the image, matching the casts in
        // the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private PageItemSimpleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[2], (TextView) bindings[1]);

        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);

        this.setRootTag(root);

        this.invalidateAll();
    }

    /**
     * Example: a nextFocusLeftId change sets bit 2; in executeBindings 2 & 7 is nonzero so focus
     * is rebound, but 2 & 5 is 0 so the image and title are not reloaded.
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

        // Mask 7 is any recorded bit; mask 5 limits image and title to a whole-model change or a
        // full refresh.
        if ((dirtyFlags & 7L) != 0L) {
            if ((dirtyFlags & 5L) != 0L && viewModel != null) {
                viewModelImageUrl = viewModel.getImageUrl();
                viewModelDisplayTitle = viewModel.getDisplayTitle();
            }

            // The focus id is recomputed on any dirty bit; a view model with no left-focus view
            // yields View.NO_ID, and a null view model leaves it 0.
            if (viewModel != null) {
                viewModelNextFocusLeftId = viewModel.getNextFocusLeftView() == null ? android.view.View.NO_ID : viewModel.getNextFocusLeftView().getId();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            ViewBindingAdapters.bindNextFocusLeftId(this.mRoot, viewModelNextFocusLeftId);
        }

        if ((dirtyFlags & 5L) != 0L) {
            // With a null view model both the URL and the title passed here are null.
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
            // Assigned rather than ORed: bit 4 alone passes both masks, so all three views are
            // rebound.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MetadataItemViewModel viewModel) {
        // Swaps the observed instance at slot 0, the only slot onFieldChange accepts.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 is in both masks, so a new view model rebinds all three views.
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
