/*
 * Binds a ChannelViewModel to a section layout with a title, subtitle, footer and action text
 * view, plus a content container whose visibility follows the model's visible flag. setViewModel
 * or setVariable stores the model and registers it for change callbacks. onFieldChange and
 * onViewModelChanged turn each reported property into one bit of mDirtyFlags. executeBindings then
 * calls only the getters whose bits are set and pushes those values to the views. Bit 0x40 means a
 * full refresh and is part of every mask, so invalidateAll rewrites every view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class MenuSectionBindingImpl extends ListBinding  {

    /**
     * There are no included layouts, so mapBindings finds views only through binding tags and the
     * id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The RecyclerView is found by its id and stored in slot 6, which the constructor passes
        // to the parent as the list view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recyclerview, 6);
    }
    /**
     * The subtitle view is held in this class rather than the parent; executeBindings writes the
     * subtitle text into it.
     */
    @NonNull
    private final android.widget.TextView subtitleView;

    /**
     * mapBindings walks the root's hierarchy into a 7-slot array (indices 0 to 6), which the
     * private constructor unpacks.
     */
    public MenuSectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MenuSectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects; local field id 0 is the view model. The parent
        // slot with no view in this layout receives null.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , null
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to locate these views; from here on they are reached
        // through the fields.
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[5];
        this.subtitleView.setTag(null);
        this.footerText.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view, even with no model set. With
        // a null model every text becomes null and the content layout becomes GONE.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits with the full-refresh bit 0x40 instead of ORing into them; every
     * mask in executeBindings includes 0x40.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Pending whenever any bit, including the full-refresh one, has not yet been consumed by
     * executeBindings.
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
     * Only the view-model id is accepted; any other id returns false, so the caller learns that
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ChannelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ChannelViewModel ViewModel) {
        // Registers the model under local field id 0, so its property callbacks reach
        // onFieldChange and then onViewModelChanged.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every read mask, so a new model causes all getters to be read again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.obratia.bravialounge.viewmodels.ChannelViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a reported property id to one dirty bit. Id 0 means the whole object changed and sets
     * the same bit as replacing the model. Unknown ids return false and request no rebind.
     */
    private boolean onViewModelChanged(com.obratia.bravialounge.viewmodels.ChannelViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // titleText
            case 800: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            // actionText
            case 155: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            // footerText
            case 154: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // visible
            case 646: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            // subtitleText
            case 269: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the bits under the lock, so a change reported while views are being
        // written sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelSubtitleText = null;
        com.obratia.bravialounge.viewmodels.ChannelViewModel viewModel = this.viewModel;
        java.lang.String viewModelFooterText = null;
        boolean viewModelVisible = false;
        int contentLayoutVisibility = 0;
        java.lang.String viewModelActionText = null;

        // 0x7f covers bits 0 to 6; if none of them is set, no getter is called.
        if ((dirtyFlags & 0x7fL) != 0) {

                // 0x51 is the full refresh (0x40), visible (0x10) and the model (0x1). Example: a
                // visible callback (646) sets only 0x10. This block and the visibility write below
                // run, while 0x10 & 0x43, 0x45, 0x49 and 0x61 are all zero, so no text view is
                // touched.
                if((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.isVisible();
                    }
                    if(viewModelVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }

                    // read viewModel.visible ? View.VISIBLE : View.GONE
                    contentLayoutVisibility = ((viewModelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // Each text getter runs only when its own bit, the model bit or the full-refresh
                // bit is set. With a null model the value stays null and the view is cleared
                // below.
                if ((dirtyFlags & 0x49L) != 0 && viewModel != null) {
                    // read viewModel.footerText
                    viewModelFooterText = viewModel.getFooterText();
                }
                if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                    // read viewModel.titleText
                    viewModelTitleText = viewModel.getTitleText();
                }
                if ((dirtyFlags & 0x45L) != 0 && viewModel != null) {
                    // read viewModel.actionText
                    viewModelActionText = viewModel.getActionText();
                }
                if ((dirtyFlags & 0x61L) != 0 && viewModel != null) {
                    // read viewModel.subtitleText
                    viewModelSubtitleText = viewModel.getSubtitleText();
                }
        }
        // Each write uses the same mask as its read, so a view is set only from a value read in
        // this pass.
        if ((dirtyFlags & 0x51L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitleText);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelFooterText);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, viewModelActionText);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then narrows it to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.titleText
        flag 2 (0x4L): viewModel.actionText
        flag 3 (0x8L): viewModel.footerText
        flag 4 (0x10L): viewModel.visible
        flag 5 (0x20L): viewModel.subtitleText
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.visible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.visible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
