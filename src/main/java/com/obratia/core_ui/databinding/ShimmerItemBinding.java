/*
 * Binds a ToolbarViewModel to a search toolbar layout that has a container, start and end icons, a
 * search input, hint and title texts and a loading shimmer. Each change notice from the view model
 * sets one bit in mDirtyFlags, and requestRebind later runs executeBindings. executeBindings
 * copies and clears those bits under the object lock, reads only the view-model values whose bits
 * are set and writes them to the matching views. The invalidate-all bit 0x800 and the whole-model
 * bit 0x1 are part of every mask, so either one refreshes every view.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.ToolbarViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui.views.ShimmerView;

/**
 * The view fields and viewModel used below are not declared here, so they are inherited from
 * SearchShimmerBinding, whose constructor receives the views cast from the bindings array.
 */
public class ShimmerItemBinding extends SearchShimmerBinding {

    /**
     * The layout includes no other layouts, so mapBindings is given null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // content_layout is registered by id at index 8 of the bindings array, which the private
        // constructor casts to ConstraintLayout as the seventh view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_layout, 8);
    }

    /**
     * The root ConstraintLayout is taken from index 0 of the bindings array and is held only by
     * this class.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    public ShimmerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the size of the bindings array, matching indices 0 to 8 read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ShimmerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed objects, matching the single registration slot 0 used by
        // setViewModel and onFieldChange.
        super(bindingComponent, root, 1
                , (ConstraintLayout) bindings[5]
                , (ImageView) bindings[7]
                , (EditText) bindings[6]
                , (ImageView) bindings[4]
                , (TextView) bindings[3]
                , (AppCompatTextView) bindings[2]
                , (ConstraintLayout) bindings[8]
                , (ShimmerView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each mapped view's tag is reset to null once mapBindings has found it.
        this.rootLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.iconStart.setTag(null);
        this.searchInput.setTag(null);
        this.iconEnd.setTag(null);
        this.hintText.setTag(null);
        this.titleText.setTag(null);
        this.loadingShimmer.setTag(null);
        // setRootTag links this binding to the root view so the binding can be looked up from that
        // view later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass writes every view, even before
        // a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough here because 0x800 is in every mask, so
            // earlier bits would add nothing.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads mDirtyFlags under the same lock that executeBindings uses to copy and clear it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BindingIds.viewModel == variableId) {
            setViewModel((ToolbarViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ToolbarViewModel viewModel) {
        // Registering in slot 0 replaces any earlier view model's listener, and later property
        // changes come back through onFieldChange with localFieldId 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0 appears in every mask in executeBindings, so a new view model refreshes all
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other localFieldId reports no change.
        switch (localFieldId) {
            case 0:
                return onViewModelFieldChanged((ToolbarViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Returning true asks for a rebind, and each property id sets one bit. For example, a loading
     * change sets 0x2, which matches only the 0x803 mask, so only the shimmer's visibility is
     * rewritten. An unknown fieldId returns false and causes no rebind.
     */
    private boolean onViewModelFieldChanged(ToolbarViewModel viewModel, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == BindingIds.loading) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == BindingIds.textEnabled) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == BindingIds.titleText) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == BindingIds.titleVisible) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == BindingIds.searchHintText) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == BindingIds.showHintText) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == BindingIds.showIconEnd) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == BindingIds.shouldDisplayContainerView) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == BindingIds.searchText) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == BindingIds.showIconStart) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a change that arrives while
        // views are being written sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String searchHintText = null;
        int containerVisibility = 0;
        ToolbarViewModel viewModel = this.viewModel;
        int loadingVisibility = 0;
        int titleVisibility = 0;
        String searchText = null;
        boolean textEnabled = false;
        int hintVisibility = 0;
        int iconStartVisibility = 0;
        String titleText = null;
        int iconEndVisibility = 0;

        // 0xfff covers bits 0 to 11, the only bits that callers set.
        if ((dirtyFlags & 0xfffL) != 0) {


            // 0x811 is bit 0 (view model), bit 4 (titleVisible) and bit 11 (invalidate all). Any
            // of these recomputes the title visibility from showsSecondary().
            if ((dirtyFlags & 0x811L) != 0) {
                boolean titleVisible = false;

                    // With a null view model each boolean stays false, so its view becomes GONE,
                    // and each text stays null.
                    if (viewModel != null) {
                        // read viewModel.showsSecondary()
                        titleVisible = viewModel.showsSecondary();
                    }
                if((dirtyFlags & 0x811L) != 0) {
                    if(titleVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }


                    // read viewModel.showsSecondary() ? View.VISIBLE : View.GONE
                    titleVisibility = (titleVisible) ? View.VISIBLE : View.GONE;
            }
            // 0x881 adds bit 7 (showIconEnd), and hasText() decides whether iconEnd is VISIBLE or
            // GONE.
            if ((dirtyFlags & 0x881L) != 0) {
                boolean showIconEnd = false;

                    if (viewModel != null) {
                        // read viewModel.hasText()
                        showIconEnd = viewModel.hasText();
                    }
                if((dirtyFlags & 0x881L) != 0) {
                    if(showIconEnd) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.hasText() ? View.VISIBLE : View.GONE
                    iconEndVisibility = (showIconEnd) ? View.VISIBLE : View.GONE;
            }
            // 0x803 adds bit 1 (loading), and isLoading() controls the shimmer's visibility.
            if ((dirtyFlags & 0x803L) != 0) {
                boolean loading = false;

                    if (viewModel != null) {
                        // read viewModel.isLoading()
                        loading = viewModel.isLoading();
                    }
                if((dirtyFlags & 0x803L) != 0) {
                    if(loading) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }


                    // read viewModel.isLoading() ? View.VISIBLE : View.GONE
                    loadingVisibility = (loading) ? View.VISIBLE : View.GONE;
            }
            // 0x809 adds bit 3 (titleText), and the title string comes from getTitle().
            if ((dirtyFlags & 0x809L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        titleText = viewModel.getTitle();
                    }
            }
            // 0x805 adds bit 2 (textEnabled), and isEnabled() feeds the title's scrolling-text
            // adapter.
            if ((dirtyFlags & 0x805L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEnabled()
                        textEnabled = viewModel.isEnabled();
                    }
            }
            // 0xa01 adds bit 9 (searchText), and getText() supplies the search input text.
            if ((dirtyFlags & 0xa01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getText()
                        searchText = viewModel.getText();
                    }
            }
            // 0x821 adds bit 5 (searchHintText), and getHint() supplies the hint text.
            if ((dirtyFlags & 0x821L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getHint()
                        searchHintText = viewModel.getHint();
                    }
            }
            // 0x841 adds bit 6 (showHintText), and showsPlaceholder() decides the hint's
            // visibility.
            if ((dirtyFlags & 0x841L) != 0) {
                boolean showHintText = false;

                    if (viewModel != null) {
                        // read viewModel.showsPlaceholder()
                        showHintText = viewModel.showsPlaceholder();
                    }
                if((dirtyFlags & 0x841L) != 0) {
                    if(showHintText) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                    // read viewModel.showsPlaceholder() ? View.VISIBLE : View.GONE
                    hintVisibility = (showHintText) ? View.VISIBLE : View.GONE;
            }
            // 0xc01 adds bit 10 (showIconStart), and isFrameClosed() decides whether iconStart is
            // shown.
            if ((dirtyFlags & 0xc01L) != 0) {
                boolean showIconStart = false;

                    if (viewModel != null) {
                        // read viewModel.isFrameClosed()
                        showIconStart = viewModel.isFrameClosed();
                    }
                if((dirtyFlags & 0xc01L) != 0) {
                    if(showIconStart) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                    // read viewModel.isFrameClosed() ? View.VISIBLE : View.GONE
                    iconStartVisibility = (showIconStart) ? View.VISIBLE : View.GONE;
            }
            // 0x901 adds bit 8 (shouldDisplayContainerView), and isFrameOpen() decides the
            // container's visibility.
            if ((dirtyFlags & 0x901L) != 0) {
                boolean shouldDisplayContainerView = false;

                    if (viewModel != null) {
                        // read viewModel.isFrameOpen()
                        shouldDisplayContainerView = viewModel.isFrameOpen();
                    }
                if((dirtyFlags & 0x901L) != 0) {
                    if(shouldDisplayContainerView) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                    // read viewModel.isFrameOpen() ? View.VISIBLE : View.GONE
                    containerVisibility = (shouldDisplayContainerView) ? View.VISIBLE : View.GONE;
            }
        }
        // Each write uses the same mask as the value it reads, so a view is touched only when one
        // of its inputs is dirty and never receives an unread default.
        if ((dirtyFlags & 0x901L) != 0) {

            this.containerLayout.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            this.iconStart.setVisibility(iconStartVisibility);
        }
        if ((dirtyFlags & 0xa01L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, so rebinding does not reset the search input needlessly.
            TextViewBindingAdapter.setText(this.searchInput, searchText);
        }
        if ((dirtyFlags & 0x881L) != 0) {

            this.iconEnd.setVisibility(iconEndVisibility);
        }
        if ((dirtyFlags & 0x821L) != 0) {

            TextViewBindingAdapter.setText(this.hintText, searchHintText);
        }
        if ((dirtyFlags & 0x841L) != 0) {

            this.hintText.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x805L) != 0) {

            // titleText is driven by three separate masks (0x805, 0x809, 0x811), so a change to
            // its enabled state, string or visibility updates only that aspect.
            ViewBindingAdapters.bindScrollingTextEnabled(this.titleText, textEnabled);
        }
        if ((dirtyFlags & 0x809L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, titleText);
        }
        if ((dirtyFlags & 0x811L) != 0) {

            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x803L) != 0) {

            this.loadingShimmer.setVisibility(loadingVisibility);
        }
    }
    /**
     * Starts with every bit set, so the binding counts as dirty until the constructor's
     * invalidateAll replaces the value with 0x800.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.loading
        flag 2 (0x4L): viewModel.textEnabled
        flag 3 (0x8L): viewModel.titleText
        flag 4 (0x10L): viewModel.titleVisible
        flag 5 (0x20L): viewModel.searchHintText
        flag 6 (0x40L): viewModel.showHintText
        flag 7 (0x80L): viewModel.showIconEnd
        flag 8 (0x100L): viewModel.shouldDisplayContainerView
        flag 9 (0x200L): viewModel.searchText
        flag 10 (0x400L): viewModel.showIconStart
        flag 11 (0x800L): invalidate all
        flags 12 to 23 (0x1000L to 0x800000L): branches of the visibility conditions
    flag mapping end*/
}
