/*
 * Binds an observable SubOptionViewModel into a CardBinding row that has a right icon. Selection
 * drives the right icon's visibility, together with the badge icon's alpha and the title fonts.
 * The label supplies the title text and the content descriptions, and the AudioProfileViewModel
 * helpers fill the badge icon and title. Property callbacks set bits 1 through 64 and
 * invalidateAll sets 128. executeBindings takes and clears these bits and reruns only the steps
 * whose mask matches, reading from the model only what those steps need.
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

public class ItemHeaderBinding extends CardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts as -1 until the constructor's invalidateAll sets 128; every access holds the lock on
     * this.
     */
    private long mDirtyFlags = -1L;

    public ItemHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: index 0 is contentLayout, 1 titleView, 2 badgeIcon and 3
        // rightIcon.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot for the model; the first view argument is null and rightIcon comes
        // from index 3.
        super(bindingComponent, root, 1, null, (ImageView) bindings[3], (ConstraintLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[1]);
        this.rightIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 128 on its own matches every mask below.
            this.mDirtyFlags = 128L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.core_ui.BindingIds.viewModelId == variableId) {
            this.setViewModel((SubOptionViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SubOptionViewModel viewModel) {
        // Re-registers slot 0 on the new model so that its callbacks arrive as local field 0.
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
     * Bit map: primaryId 1 (shared with setViewModel), level 2, weight 4, position 8, scale 16,
     * hint 32 and subtitle 64. The handled ids return true, which schedules a rebind.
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
        } else if (fieldId == com.obratia.core_ui.BindingIds.hintId) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.subtitleId) {
            synchronized (this) {
                mDirtyFlags |= 64L;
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
            // Snapshot and clear under the lock, so a change during the pass is kept for the next
            // one.
            this.mDirtyFlags = 0L;
        }

        SubOptionViewModel viewModel = this.mViewModel;
        int rightIconVisibility = 0;
        float weight = 0.0F;
        float scale = 0.0F;
        int level = 0;
        int position = 0;
        boolean hasPrimary = false;
        String titleViewStringTitle = null;
        // Mask 239 is every bit except scale (16) and guards the selection read; 137 is bits 1, 8
        // and 128 and guards the right icon.
        if ((dirtyFlags & 255L) != 0L) {
            if ((dirtyFlags & 239L) != 0L) {
                if (viewModel != null) {
                    // A null model leaves selection false, so the right icon becomes GONE.
                    hasPrimary = viewModel.isSelected();
                }

                if ((dirtyFlags & 137L) != 0L) {
                    if (hasPrimary) {
                        dirtyFlags |= 512L;
                    } else {
                        dirtyFlags |= 256L;
                    }
                }

                if ((dirtyFlags & 137L) != 0L) {
                    rightIconVisibility = hasPrimary ? View.VISIBLE : View.GONE;
                } else {
                    rightIconVisibility = 0;
                }
            } else {
                // Reached only when scale (bit 16) is the sole bit, and only the label is
                // refreshed then.
                hasPrimary = false;
            }

            // Mask 233 is bits 1, 8, 32, 64 and 128. A null model leaves weight and scale at 0.
            if ((dirtyFlags & 233L) != 0L && viewModel != null) {
                weight = viewModel.getWeight();
                scale = viewModel.getScale();
            }

            // Mask 143 is bits 1, 2, 4, 8 and 128.
            if ((dirtyFlags & 143L) != 0L && viewModel != null) {
                level = viewModel.getLevel();
                position = viewModel.getPosition();
            }

            // Mask 145 is bits 1, 16 and 128.
            if ((dirtyFlags & 145L) != 0L && viewModel != null) {
                titleViewStringTitle = viewModel.getLabel();
            }
        }

        if ((dirtyFlags & 137L) != 0L) {
            // rightIconVisibility keeps its 0 default unless mask 137 matched, and this call runs
            // under that same mask.
            this.rightIcon.setVisibility(rightIconVisibility);
        }

        // Runs only for a new model or a full rebind, and passes the model even when it is null.
        if ((dirtyFlags & 129L) != 0L) {
            AudioProfileViewModel.bindIcon(this.badgeIcon, viewModel);
            AudioProfileViewModel.bindText(this.titleView, viewModel);
        }

        if ((dirtyFlags & 145L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.badgeIcon.setContentDescription(titleViewStringTitle);
                this.titleView.setContentDescription(titleViewStringTitle);
            }
            // When bit 1 or 128 is set this runs after bindText in the same pass.
            TextViewBindingAdapter.setText(this.titleView, titleViewStringTitle);
        }

        if ((dirtyFlags & 233L) != 0L) {
            // Example: dirty flags 32 (hint) read isSelected, skip the right icon because 32 & 137
            // is 0, read weight and scale and reach this call; masks 143 and 145 skip.
            ViewBindingAdapters.bindAlphaByUsePrimary(this.badgeIcon, hasPrimary, weight, scale);
        }

        if ((dirtyFlags & 143L) != 0L) {
            // Example: dirty flags 4 (weight) read isSelected, skip the alpha call because 4 & 233
            // is 0, and reach this call with level and position freshly read.
            ViewBindingAdapters.bindFontIds(this.titleView, hasPrimary, level, position);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
