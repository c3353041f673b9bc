/*
 * Binds a PremiumTitlePageItemViewModel to a page item. It loads an icon image, sets a
 * LinearLayout's visibility and background colour, and sets a TextView's text and text colour.
 * setViewModel and the view model's property callbacks OR one bit per property into mDirtyFlags.
 * executeBindings takes and clears the bits, then re-reads and reapplies only the matching
 * properties. Bit 0x40 is the full-refresh bit set by invalidateAll and 0x1 marks a new or wholly
 * changed view model; every mask contains both.
 */
package com.obratia.core_ui_page.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.PageResourceIds;

public class PageItemTextBindingImpl extends PageItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // locally preserved variables
    private long mDirtyFlags = -1L;

    public PageItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PageItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only four of the superclass's view slots are filled, from bindings[0] to bindings[3].
        // Every other slot is passed null, so those fields are null on this binding. One
        // observable slot is used, for the view model.
        super(bindingComponent, root, 1
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[0]
            , null
            , null
            , (android.widget.ImageView) bindings[1]
            , null
            , null
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , null
            , null
            );
        // Clears the tags mapBindings used to locate the views.
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.thirdLayout.setTag(null);
        this.fifthText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 alone selects every read and write in executeBindings.
                mDirtyFlags = 0x40L;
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
        // Only the viewModel id is accepted; other ids return false. A wrongly typed object makes
        // the cast throw, while null passes through.
        if (PageResourceIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel ViewModel) {
        // Observes the new view model in slot 0 and drops the old one. The 0x1 bit then refreshes
        // every property.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(PageResourceIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each property id to one bit: imageUrl 0x2, visibility 0x4, backgroundColor 0x8, text
     * 0x10 and textColor 0x20. Unknown ids return false and cause no rebind.
     */
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel ViewModel, int fieldId) {
        if (fieldId == PageResourceIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.imageUrl) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.visibility) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.backgroundColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.text) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == PageResourceIds.textColor) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so changes made during binding
            // schedule a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model the defaults apply. Image and text are null, visibility is 0
        // (View.VISIBLE), and both colours are 0, which is fully transparent.
        java.lang.String viewModelText = null;
        java.lang.String viewModelImageUrl = null;
        int viewModelBackgroundColor = 0;
        int viewModelTextColor = 0;
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PremiumTitlePageItemViewModel viewModel = this.viewModel;
        int viewModelVisibility = 0;

        if ((dirtyFlags & 0x7fL) != 0) {


            // For example, a text change sets 0x10, which matches only 0x51 (0x40|0x10|0x1). So
            // only getBadgeText is read and only fifthText's text is set.
            if ((dirtyFlags & 0x51L) != 0) {


                if (viewModel != null) {
                    // read viewModel.text
                    viewModelText = viewModel.getBadgeText();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {


                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getContentVisibility();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {


                if (viewModel != null) {
                    // read viewModel.imageUrl
                    viewModelImageUrl = viewModel.getTitleImageUrl();
                }
            }
            if ((dirtyFlags & 0x49L) != 0) {


                if (viewModel != null) {
                    // read viewModel.backgroundColor
                    viewModelBackgroundColor = viewModel.getBackgroundColor();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {


                if (viewModel != null) {
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getLabelTextColor();
                }
            }
        }

        if ((dirtyFlags & 0x43L) != 0) {

            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindImageUrl(this.icon, viewModelImageUrl);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            this.thirdLayout.setVisibility(viewModelVisibility);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The colour int is wrapped in a ColorDrawable before it is set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdLayout, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, viewModelText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.fifthText.setTextColor(viewModelTextColor);
        }
    }
}
