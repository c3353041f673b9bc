/*
 * Binds a HeaderViewModel to a six-slot card layout. The constructor maps the views, hands five of
 * them to CardItemBinding2 and calls invalidateAll, so the first pass writes every value.
 * setViewModel and the view model's property callbacks never touch views directly: they only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the object lock, reads only the properties behind the set bits, and writes the results to
 * the icon (image and visibility), the header's content description, the title and subtitle text
 * and the thumbnail's visibility.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityVersionBindingImpl extends CardItemBinding2  {

    /**
     * No included layouts, and no id map, so every view slot is located through its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Bit layout: 0x1 is the view model object (a new instance or a whole-object change), 0x2 to
     * 0x40 are one property each, and 0x80 is invalidateAll. It starts at -1, with all bits set,
     * so hasPendingBindings reports true before the first pass.
     */
    private long mDirtyFlags = -1L;

    public ActivityVersionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 6 slots from the view tree; slot 0 is the root layout and
        // slots 1 to 5 are the card views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityVersionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields (only the view model, at local id 0). Slots
        // go to the superclass as icon 2, header 4, title 5, thumbnail 1 and subtitle 3, and the
        // container argument is null.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) null
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags mapBindings used to find each view, once every slot has been assigned.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.header.setTag(null);
        this.title.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitle.setTag(null);
        // Links this binding to the root view so later lookups on that view return this instance.
        setRootTag(root);
        // Called last, after every field is assigned, so the scheduled pass can reach all the
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x80 alone is enough because every mask tested in
                // executeBindings contains 0x80, so each view gets rewritten.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a single pending property bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any id other than 859 returns false so callers can tell the variable is not part of this
        // layout. A non-HeaderViewModel passed under 859 fails the cast with ClassCastException.
        boolean variableSet = true;
        // 859 is the id of the viewModel variable
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.HeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.HeaderViewModel ViewModel) {
        // Attaches a property-change listener to the new model under local id 0, replacing the
        // registration on the previous model; null only removes it.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so a new view model (or null) refreshes all six view
            // writes.
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its viewModel variable changed; requestRebind then
        // schedules executeBindings.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered. Any other id returns false, which means no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.HeaderViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit belonging to the changed property of the view model
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.HeaderViewModel ViewModel, int fieldId) {
        // fieldId 0 is the whole-object notification and marks 0x1, the same bit a new model sets.
        // Example: id 853 sets 0x8. Only mask 0x89 contains 0x8, so the next pass re-reads
        // activeFlag and resets only the icon's visibility.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 856) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 852) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 853) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 857) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 854) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Unrecognised property ids change nothing and return false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means bits set by another thread after the
            // snapshot stay for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when viewModel is null. Both flags stay false, so the icon and
        // thumbnail become GONE, and the strings stay null, so text and description are set to
        // null.
        boolean viewModelActiveFlag = false;
        java.lang.String viewModelFooterText = null;
        int viewModelActiveFlagActiveViewVISIBLEViewGONE = 0;
        java.lang.String viewModelSubtitleText = null;
        boolean viewModelVisibleFlag = false;
        java.lang.String viewModelTitleIcon = null;
        int viewModelVisibleFlagVisibleViewVISIBLEViewGONE = 0;
        com.obratia.bravialounge.viewmodels.HeaderViewModel viewModel = this.viewModel;
        java.lang.String viewModelHeaderText = null;

        // 0xff is the union of the eight stored bits; when none is set, no property is read.
        if ((dirtyFlags & 0xffL) != 0) {


            // activeFlag is read under 0x89 (property bit 0x8, id 853) and drives the icon's
            // visibility.
            if ((dirtyFlags & 0x89L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.activeFlag
                        viewModelActiveFlag = viewModel.isActiveFlag();
                    }
                if((dirtyFlags & 0x89L) != 0) {
                    if(viewModelActiveFlag) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read viewModel.activeFlag ? View.VISIBLE : View.GONE
                    viewModelActiveFlagActiveViewVISIBLEViewGONE = ((viewModelActiveFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // footerText is read under 0xc1 (bit 0x40, id 854) and is written into title below.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.footerText
                        viewModelFooterText = viewModel.getFooterText();
                    }
            }
            // subtitleText is read under 0x91 (bit 0x10, id 857) and goes to subtitle.
            if ((dirtyFlags & 0x91L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleText
                        viewModelSubtitleText = viewModel.getSubtitleText();
                    }
            }
            // visibleFlag is read under 0x83 (bit 0x2, id 856) and drives the thumbnail's
            // visibility.
            if ((dirtyFlags & 0x83L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visibleFlag
                        viewModelVisibleFlag = viewModel.isVisibleFlag();
                    }
                if((dirtyFlags & 0x83L) != 0) {
                    if(viewModelVisibleFlag) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read viewModel.visibleFlag ? View.VISIBLE : View.GONE
                    viewModelVisibleFlagVisibleViewVISIBLEViewGONE = ((viewModelVisibleFlag) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // titleText is read under 0x85 (bit 0x4, id 852), kept in viewModelTitleIcon and
            // handed to BindingAdapters.loadImage for icon.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleIcon = viewModel.getTitleText();
                    }
            }
            // headerText is read under 0xa1 (bit 0x20, id 124) and becomes the header's content
            // description.
            if ((dirtyFlags & 0xa1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.headerText
                        viewModelHeaderText = viewModel.getHeaderText();
                    }
            }
        }
        // Each write reuses the mask of its read above, so a view is touched only when its value
        // was read in this pass.
        if ((dirtyFlags & 0x85L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.loadImage(this.icon, viewModelTitleIcon);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            this.icon.setVisibility(viewModelActiveFlagActiveViewVISIBLEViewGONE);
        }
        // The content description is written only when the build SDK int is at least 4; below that
        // the read value goes unused.
        if ((dirtyFlags & 0xa1L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {

            this.header.setContentDescription(viewModelHeaderText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelFooterText);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            this.thumbnail.setVisibility(viewModelVisibleFlagVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleText);
        }
    }
}
