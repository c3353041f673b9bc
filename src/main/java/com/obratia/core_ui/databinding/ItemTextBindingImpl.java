/*
 * Keeps an item's text container, title, icon and badge background in step with a BadgeViewModel.
 * Model replacement and observed property changes set bits in dirtyFlags and request a rebind;
 * executeBindings takes and clears the bits, calls only the getters tied to them and updates only
 * the matching views. The container's focusability, content description and visibility each follow
 * one model property, while the title text, title color, icon and badge background are set from
 * the whole model and its badge limit, only when the model is new or everything is invalidated.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.BR;

public class ItemTextBindingImpl extends ItemTextBinding  {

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
    private final androidx.constraintlayout.widget.ConstraintLayout textContainer;
    /**
     * Private, like the container above: views found by mapBindings in slots 0 (container), 1
     * (icon) and 2 (badge container) and not exposed on ItemTextBinding.
     */
    @NonNull
    private final android.widget.ImageView icon;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout badgeContainer;

    /**
     * The constructor's invalidateAll sets this to 0x10; bits 5 and 6 are only ever set on the
     * local copy inside executeBindings.
     */
    private long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isFocusable
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.showText
        flag 4 (0x10L): invalidateAll
        flag 5 (0x20L): viewModel.showText is false
        flag 6 (0x40L): viewModel.showText is true
    flag mapping end*/

    public ItemTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of views mapBindings must find, matching the four slots the private
        // constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Field count 1: only the view model is observed, as field 0; titleView comes from slot 3.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            );
        this.titleView.setTag(null);
        this.textContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.textContainer.setTag(null);
        this.icon = (android.widget.ImageView) bindings[1];
        this.icon.setTag(null);
        this.badgeContainer = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.badgeContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 4 is in every mask of executeBindings, so it forces every read and every
                // view update.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.BadgeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.BadgeViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is also in every mask, so a new or null model refreshes all views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui.viewmodels.BadgeViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps property ids to bits 1 to 3, and BR._all to bit 0, which redraws everything; any other
     * id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.BadgeViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.isFocusable) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.showText) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing under the lock lets a change during this pass set new bits
            // instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults used with a null model: not focusable, no description, a hidden container since
        // showText is false, and a badge limit of 0.
        java.lang.String viewModelDescriptionJavaLangStringNull = null;
        boolean viewModelIsFocusable = false;
        com.obratia.core_ui.viewmodels.BadgeViewModel viewModel = mViewModel;
        boolean viewModelShowText = false;
        int badgeLimit = 0;
        com.obratia.core.data.Label badge = null;
        int viewModelShowTextViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isFocusable
                        viewModelIsFocusable = viewModel.isFocusable();
                    }
            }
            // Example: isShowText() true gives View.VISIBLE; false gives View.GONE, so the
            // container also stops taking up space.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showText
                        viewModelShowText = viewModel.isShowText();
                    }
                if ((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowText) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.showText ? View.VISIBLE : View.GONE
                viewModelShowTextViewVISIBLEViewGONE = ((viewModelShowText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The badge has no bit of its own, so it is reread only under bit 0 or bit 4: a new
            // model, BR._all, or invalidateAll.
            if ((dirtyFlags & 0x11L) != 0) {

                                if (viewModel != null) {
                                    // read viewModel.badge
                                    badge = viewModel.getBadge();
                                }


                                // A null badge leaves badgeLimit at 0, and that is what
                                // bindBadgeTextColor receives.
                                if (badge != null) {
                                    // read viewModel.badge.limit
                                    badgeLimit = badge.getLimit();
                                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescriptionJavaLangStringNull = viewModel.getDescription();
                    }
            }
        }
        // These adapters take the whole model, which may be null, rather than single values, so
        // they run only under the same bits as the badge read.
        if ((dirtyFlags & 0x11L) != 0) {

            com.obratia.core_ui.viewmodels.BadgeViewModel.bindTextView(this.titleView, viewModel);
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.bindBadgeTextColor(this.titleView, badgeLimit);
            com.obratia.core_ui.viewmodels.BadgeViewModel.bindImageView(this.icon, viewModel);
            com.obratia.core_ui.viewmodels.BadgeViewModel.bindLayoutBackground(this.badgeContainer, viewModel);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            this.textContainer.setFocusable(viewModelIsFocusable);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // Sets the description only where the SDK level is 4 or higher; below that it is left
            // as it was.
            if (getBuildSdkInt() >= 4) {
                this.textContainer.setContentDescription(viewModelDescriptionJavaLangStringNull);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.textContainer.setVisibility(viewModelShowTextViewVISIBLEViewGONE);
        }
    }
}
