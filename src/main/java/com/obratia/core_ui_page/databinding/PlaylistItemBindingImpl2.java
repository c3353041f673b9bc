/*
 * Binds a CarouselPlaylistViewModel to a row that has a title text, a caption view, an icon and a
 * horizontal grid. The model arrives through setVariable or setPlaylistItemViewModel, which
 * registers it for change callbacks, marks it dirty and requests a rebind; property callbacks set
 * more bits in mDirtyFlags. executeBindings takes those bits and reads the title, caption, icon,
 * header flag and detail flags from the model. It then writes text, visibility, focusability and
 * the drawable to the views, and it recomputes the grid's visibility on a wider set of changes
 * than the rest.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.core_ui_page.BR;

public class PlaylistItemBindingImpl2 extends PlaylistRowBinding  {

    /**
     * Both are null: there are no included layouts, and each mapped view is found through its
     * binding tag rather than by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView3;

    public PlaylistItemBindingImpl2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, and 1 to 4 are the views the expressions write to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PlaylistItemBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: slot 0 observes the playlist model.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , null
            , (android.view.View) bindings[1]
            , null
            , null
            , (HorizontalGridView) bindings[4]
        );
        // Each setTag(null) clears the binding tag used to find that view, so the tag is free
        // again.
        this.titleText.setTag(null);
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.horizontalGrid.setTag(null);
        setRootTag(root);
        // Forces the first pass to write every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x4 alone is enough, since both masks tested in executeBindings include it.
            mDirtyFlags = 0x4L;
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
        // Any other id returns false and leaves the model unchanged.
        boolean variableSet = true;
        // The carousel row's holder hands the model on as viewModel.
        if (BR.playlistItemViewModel == variableId || BR.viewModel == variableId) {
            setPlaylistItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPlaylistItemViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel playlistItemViewModel) {
        // Moves change observation from the previous model to this one; null drops it.
        updateRegistration(0, playlistItemViewModel);
        this.playlistItemViewModel = playlistItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.playlistItemViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePlaylistItemViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePlaylistItemViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel PlaylistItemViewModel, int fieldId) {
        // BR._all is treated like replacing the model, so every expression is refreshed.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.name) {
            // A name change sets 0x2, which falls inside mask 0x7 but not 0x5, so it refreshes
            // only the grid's visibility and not the texts.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String playlistItemViewModelName = null;
        boolean playlistItemViewModelIsExpanded = false;
        java.lang.String playlistItemViewModelPlaylistTitle = null;
        int playlistItemViewModelIsExpandedViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable playlistItemViewModelIcon = null;
        // Read once so the pass works with one model throughout.
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.CarouselPlaylistViewModel playlistItemViewModel = this.playlistItemViewModel;
        boolean playlistItemViewModelIsShimmering = false;
        int playlistItemViewModelIsShimmeringViewGONEViewVISIBLE = 0;
        boolean playlistItemViewModelIsTitleFocusable = false;
        boolean playlistItemViewModelIsTitleFocusableNot = false;

        // Mask 0x7 covers a new model (0x1), a name change (0x2) and a full invalidation (0x4).
        if ((dirtyFlags & 0x7L) != 0) {
            // Mask 0x5 leaves out name changes, so the text, icon and focus values are read only
            // for a new model or a full invalidation.
            if ((dirtyFlags & 0x5L) != 0) {
                // With a null model the strings and icon stay null and both flags stay false, so
                // the texts and image are cleared and the caption view is GONE.
                if (playlistItemViewModel != null) {
                    playlistItemViewModelIsTitleFocusable = playlistItemViewModel.isShowHeader();
                    playlistItemViewModelIsExpanded = playlistItemViewModel.isShowingDetails();
                    playlistItemViewModelIcon = playlistItemViewModel.getIcon();
                    playlistItemViewModelPlaylistTitle = playlistItemViewModel.getCaption();
                    playlistItemViewModelName = playlistItemViewModel.getTitle();
                }
                if ((dirtyFlags & 0x5L) != 0) {
                    if (playlistItemViewModelIsExpanded) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }

                // read !playlistItemViewModel.isShowHeader()
                playlistItemViewModelIsTitleFocusableNot = !playlistItemViewModelIsTitleFocusable;
                // read playlistItemViewModel.isExpanded() ? View.VISIBLE : View.GONE
                playlistItemViewModelIsExpandedViewVISIBLEViewGONE = ((playlistItemViewModelIsExpanded) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // isShowingWithoutDetails is read on every change inside mask 0x7, including a name
            // change.
            if (playlistItemViewModel != null) {
                // read playlistItemViewModel.isShowingWithoutDetails()
                playlistItemViewModelIsShimmering = playlistItemViewModel.isShowingWithoutDetails();
            }
            if ((dirtyFlags & 0x7L) != 0) {
                if (playlistItemViewModelIsShimmering) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }

            // read playlistItemViewModel.isShowingWithoutDetails() ? View.GONE : View.VISIBLE
            playlistItemViewModelIsShimmeringViewGONEViewVISIBLE = ((playlistItemViewModelIsShimmering) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: isShowHeader() true makes the caption view focusable and the root not
        // focusable; false does the reverse, so only one of the two is focusable.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, playlistItemViewModelName);
            // The caption view is shown only while isShowingDetails() is true; false gives GONE.
            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.divider, playlistItemViewModelPlaylistTitle);
            ((TextView) this.divider).setVisibility(playlistItemViewModelIsExpandedViewVISIBLEViewGONE);
            ((TextView) this.divider).setFocusable(playlistItemViewModelIsTitleFocusable);
            this.mboundView0.setFocusable(playlistItemViewModelIsTitleFocusableNot);
            this.mboundView3.setImageDrawable(playlistItemViewModelIcon);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The grid is hidden while isShowingWithoutDetails() is true and shown otherwise,
            // including when the model is null.
            this.horizontalGrid.setVisibility(playlistItemViewModelIsShimmeringViewGONEViewVISIBLE);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): playlistItemViewModel
        flag 1 (0x2L): playlistItemViewModel.name
        flag 2 (0x4L): all bindings invalidated
        flag 3 (0x8L): playlistItemViewModel.isExpanded() ? View.VISIBLE : View.GONE
        flag 4 (0x10L): playlistItemViewModel.isExpanded() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): playlistItemViewModel.isShowingWithoutDetails() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): playlistItemViewModel.isShowingWithoutDetails() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
