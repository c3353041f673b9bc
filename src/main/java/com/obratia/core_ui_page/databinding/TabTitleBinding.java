/*
 * Binds a tab title made of a BrowseFrameLayout root, a TextView, a separator and a tab
 * LinearLayout that is passed to the superclass. The TextView shows the TabViewModel's label and
 * uses its accessibility label as the content description, and the separator is shown only while
 * the tab is selected. setViewModel registers the model so that its change callbacks reach
 * onChangeViewModel. That method maps a whole-object change, an accessibilityLabel change and a
 * selected change to separate dirty bits. executeBindings then refreshes only the views whose
 * masks include a raised bit, so a selection change leaves the title text alone.
 */
package com.obratia.core_ui_page.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui_page.R;

public class TabTitleBinding extends TabItemBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Four slots are used: 0 is the root, 1 the title and 2 the separator, all found by
        // binding tag, and 3 is the tab layout, found by its id.
        sViewsWithIds.put(R.id.tab_layout, 3);
    }
    // views
    @NonNull
    private final androidx.leanback.widget.BrowseFrameLayout browseLayout;
    @NonNull
    private final android.widget.TextView titleView;

    /**
     * All bits are set at first; invalidateAll replaces them with 0x8.
     */
    private long mDirtyFlags = -1L;

    public TabTitleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private TabTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[2]
            );

        this.browseLayout = (androidx.leanback.widget.BrowseFrameLayout) bindings[0];
        this.browseLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        // The separator field is assigned by the superclass constructor, so its tag can only be
        // cleared here, after super returns.
        this.separator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (com.obratia.core_ui_page.PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel ViewModel) {
        // Registering under local field 0 sends the model's property callbacks to onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui_page.PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel ViewModel, int fieldId) {
        // Each known property id sets its own bit and returns true to request a rebind; any other
        // id returns false and is ignored.
        if (fieldId == com.obratia.core_ui_page.PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.accessibilityLabel) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui_page.PageResourceIds.selected) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a callback arriving mid-pass
            // sets a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel viewModel = this.mViewModel;
        int viewModelGetSeparatorVis = 0;
        java.lang.String viewModelAccessibilityLabel = null;
        boolean viewModelIsSelected = false;
        java.lang.String viewModelLabel = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xb covers the model, accessibilityLabel and invalidateAll bits. The label mask
            // 0x9 has no property bit, so a label change appears only after a whole-object change
            // or an invalidation.
            if ((dirtyFlags & 0xbL) != 0) {
                    // read viewModel != null ? viewModel.getAccessibilityLabel() : null
                    viewModelAccessibilityLabel = ((dirtyFlags & 0xbL) != 0) && viewModel != null ? viewModel.getAccessibilityLabel() : null;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                    // read viewModel != null ? viewModel.getLabel() : null
                    viewModelLabel = ((dirtyFlags & 0x9L) != 0) && viewModel != null ? viewModel.getLabel() : null;
            }
            // read viewModel.isSelected()
            viewModelIsSelected = (((dirtyFlags & 0xdL) != 0) && viewModel != null) ? viewModel.isSelected() : false;
            if ((dirtyFlags & 0xdL) != 0) {
                if(viewModelIsSelected) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xdL) != 0) {
                    // the separator is shown only while the tab is selected
                    viewModelGetSeparatorVis = viewModelIsSelected ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }
        // Worked case: a selected notification raises only 0x4. Both 0x4 & 0xb and 0x4 & 0x9 are
        // zero, so the description and text stay as they are. 0x4 & 0xd is nonzero, so only the
        // separator's visibility is set.
        if ((dirtyFlags & 0xbL) != 0) {
            // The content description is written only when the build SDK int is at least 4.
            if (getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(viewModelAccessibilityLabel);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text equals
            // the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelLabel);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.separator.setVisibility(viewModelGetSeparatorVis);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.accessibilityLabel
        flag 2 (0x4L): viewModel.selected
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewModel.selected is false
        flag 5 (0x20L): viewModel.selected is true
    flag mapping end*/
}
