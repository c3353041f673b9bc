/*
 * Binds an observable SubOptionViewModel into a CardBinding row. The left icon's visibility
 * follows isSelected, the badge icon and title come from AudioProfileViewModel helpers and the
 * label, and the title's fonts come from selection, level and position. Property callbacks set
 * bits 1 to 16 and invalidateAll sets 32. executeBindings takes and clears these bits and reruns
 * only the steps whose mask matches. The label serves as the title text and as the content
 * description of both the badge icon and the title.
 */
package com.obratia.core_ui.databinding;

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

import com.obratia.core_ui.viewmodels.AudioProfileViewModel;
import com.obratia.core_ui.viewmodels.SubOptionViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

public class ItemDetailBinding extends CardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1 until the constructor's invalidateAll sets 32; every access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1L;

    public ItemDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is contentLayout, 1 titleView, 2 badgeIcon and 3
        // leftIcon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the model; the second view argument is null.
        super(bindingComponent, root, 1, (ImageView) bindings[3], null, (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]);
        this.leftIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 on its own matches every mask in executeBindings, so one pass rebinds
            // everything.
            this.mDirtyFlags = 32L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True until executeBindings clears the bits, including before the first pass.
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel id is accepted and other ids return false; a value of another type
        // fails the cast.
        if (com.obratia.core_ui.BindingIds.viewModelId == variableId) {
            this.setViewModel((SubOptionViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubOptionViewModel viewModel) {
        // Moves the slot-0 listener to the new model, so its property callbacks reach
        // onFieldChange with id 0.
        this.updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(com.obratia.core_ui.BindingIds.viewModelId);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((SubOptionViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * primaryId shares bit 1 with setViewModel, so it reruns every step a new model does. The five
     * handled ids return true, which schedules a rebind; any other id returns false.
     */
    private boolean onViewModelChanged(SubOptionViewModel object, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds.primaryId) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.levelId) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.weightId) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.positionId) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.scaleId) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing under the lock means a change during this pass sets new bits and triggers
            // another pass.
            this.mDirtyFlags = 0L;
        }

        SubOptionViewModel viewModel = this.mViewModel;
        int level = 0;
        int position = 0;
        boolean bool = false;
        int leftIconVisibility = 0;
        String titleViewStringTitle = null;
        // Mask 47 is bits 1, 2, 4, 8 and 32 (state read and fonts), 41 is bits 1, 8 and 32 (left
        // icon), 49 is bits 1, 16 and 32 (label) and 33 is bits 1 and 32 (icon and text helpers).
        if ((dirtyFlags & 63L) != 0L) {
            if ((dirtyFlags & 47L) != 0L) {
                // With a null model the selection stays false and level and position stay 0, so
                // the left icon becomes GONE.
                if (viewModel != null) {
                    bool = viewModel.isSelected();
                    level = viewModel.getLevel();
                    position = viewModel.getPosition();
                }

                if ((dirtyFlags & 41L) != 0L) {
                    if (bool) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                if ((dirtyFlags & 41L) != 0L) {
                    // GONE removes the icon from the layout, unlike INVISIBLE.
                    leftIconVisibility = bool ? View.VISIBLE : View.GONE;
                }
            }

            // Example: dirty flags 16 (scale) skip the 47 block and reach only this label read and
            // the content description and text update below.
            if ((dirtyFlags & 49L) != 0L && viewModel != null) {
                titleViewStringTitle = viewModel.getLabel();
            }
        }

        if ((dirtyFlags & 41L) != 0L) {
            this.leftIcon.setVisibility(leftIconVisibility);
        }
        // Runs only for a new model or a full rebind; both helpers receive the model even when it
        // is null.
        if ((dirtyFlags & 33L) != 0L) {
            AudioProfileViewModel.bindIcon(this.badgeIcon, viewModel);
            AudioProfileViewModel.bindText(this.titleView, viewModel);
        }

        if ((dirtyFlags & 49L) != 0L) {
            // Runs on SDK 4 and above and gives both views the same label as their description.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.badgeIcon.setContentDescription(titleViewStringTitle);
                this.titleView.setContentDescription(titleViewStringTitle);
            }
            // When bit 1 or 32 is set this runs after bindText in the same pass.
            TextViewBindingAdapter.setText(this.titleView, titleViewStringTitle);
        }

        if ((dirtyFlags & 47L) != 0L) {
            // Example: dirty flags 2 (level) re-read selection, level and position and reach this
            // call, but leave the left icon alone because 2 & 41 is 0.
            ViewBindingAdapters.bindFontIds(this.titleView, bool, level, position);
        }

    }

    static {
        // No includes and no id map, so all four views are found by binding tag.
        sIncludes = null;
        sViewsWithIds = null;
    }
}
