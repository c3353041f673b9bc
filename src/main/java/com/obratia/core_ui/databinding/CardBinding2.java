/*
 * Keeps the views of a header-style layout in step with one observable ButtonViewModel. The title
 * text, a badge image and the container tint come from the model, the footer's visibility comes
 * from the focus state, and both badge images' visibility comes from the badge flag. setViewModel,
 * or a property callback from the registered model, ORs a bit into mDirtyFlags and schedules a
 * rebind. executeBindings later takes and clears those bits under the same lock and updates only
 * the views whose mask matches. invalidateAll, called from the constructor, forces the first full
 * pass.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.viewmodels.ButtonViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

/**
 * Binds a ButtonViewModel into the HEADER_2 layout. The dirty bits are: 1 for the model or
 * any change (text, badge count and colour), 2 for focused, 4 for badgeShown and 8 for a full
 * rebind.
 */
public class CardBinding2 extends HeaderBinding2 {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so no view is located through an id map; every bound view is found by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Index 1 of the mapped views; it receives the model's background colour as a tint.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Shows the image whose resource id is the model's badge count.
     */
    @NonNull
    private final ImageView mboundView2;
    /**
     * Starts as -1 (every bit set) until the constructor's invalidateAll resets it to 8; every
     * read and write holds the lock on this.
     */
    private long mDirtyFlags = -1L;

    public CardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six views are collected from the inflated tree, and the private constructor's casts
        // index into the returned array.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, slot 0, which setViewModel uses for the model.
        super(bindingComponent, root, 1, (ConstraintLayout) bindings[0], (TextView) bindings[2], (ConstraintLayout) bindings[3]);
        // Each bound view's binding tag is cleared once the view has been captured.
        this.constraintLayout.setTag(null);
        this.titleView.setTag(null);
        this.footerLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[1];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[5];
        this.mboundView2.setTag(null);
        // Stores this binding on the root view.
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the full-rebind bit alone already matches every
            // mask in executeBindings.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit remains, including before the first executeBindings.
            return this.mDirtyFlags != 0L;
        }
    }

    /**
     * Only the viewModel id is accepted and any other id returns false; a value of another type
     * fails the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.core_ui.BindingIds.viewModelId == variableId) {
            this.setViewModel((ButtonViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ButtonViewModel viewModel) {
        // Moves the slot-0 listener to the new model, or drops it for null, so later property
        // changes of that model reach onFieldChange with id 0.
        this.updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(com.obratia.core_ui.BindingIds.viewModelId);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((ButtonViewModel) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Returns true for the three handled field ids, which makes the framework schedule a rebind;
     * any other id is ignored.
     */
    private boolean onViewModelChanged(ButtonViewModel object, int fieldId) {
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.focused) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.badgeShown) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a change that arrives during this pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        ButtonViewModel viewModel = this.viewModel;
        int titleViewInt1 = 0;
        String titleViewStringText2 = null;
        boolean hasPrimary = false;
        int value = 0;
        Integer badgeCount = null;
        int visibility = 0;
        int value1 = 0;
        // Mask 9 is bits 1 and 8, 11 adds bit 2 and 13 adds bit 4. A model change or full rebind
        // therefore refreshes everything, while a focused or badgeShown change touches only its
        // own views.
        if ((dirtyFlags & 15L) != 0L) {
            int badgeCountValue;
            if ((dirtyFlags & 9L) != 0L) {
                if (viewModel != null) {
                    titleViewStringText2 = viewModel.getText();
                    badgeCount = viewModel.getBadgeCount();
                    value1 = viewModel.getBackgroundColor();
                }

                // A null badge count, or a null model, unboxes to 0.
                badgeCountValue = ViewDataBinding.safeUnbox(badgeCount);
            } else {
                badgeCountValue = 0;
            }

            // hasPrimary first holds the focus state, and it is used for titleViewInt1 before the
            // badge block below overwrites it.
            if ((dirtyFlags & 11L) != 0L) {
                if (viewModel != null) {
                    hasPrimary = viewModel.getFocused();
                }

                if ((dirtyFlags & 11L) != 0L) {
                    if (hasPrimary) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                // When focused, titleViewInt1 keeps its initial 0, which is View.VISIBLE. A null
                // model leaves hasPrimary false, so the footer is hidden.
                if (!hasPrimary) {
                    // View.INVISIBLE hides the footer but keeps its space in the layout.
                    titleViewInt1 = View.INVISIBLE;
                }
            }

            // Example: dirty flags 4 skip the 9 and 11 blocks, so only the badge images'
            // visibility is set and the 0 in badgeCountValue is never applied.
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    hasPrimary = viewModel.isBadgeShown();
                }

                if ((dirtyFlags & 13L) != 0L) {
                    if (hasPrimary) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                if ((dirtyFlags & 13L) != 0L) {
                    visibility = hasPrimary ? View.VISIBLE : View.INVISIBLE;
                }
            }

            value = badgeCountValue;
        }

        // Text, badge image and tint are applied only under mask 9, so a focus or badge-flag
        // change never resets them to the defaults above.
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, titleViewStringText2);
            ViewBindingAdapters.bindImageResourceId(this.mboundView2, value);
            // setBackgroundTintList exists from API 21, so below that the tint is not applied.
            // Converters turns the int colour into a ColorStateList.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {

                this.mboundView0.setBackgroundTintList(Converters.convertColorToColorStateList(value1));
            }
        }

        if ((dirtyFlags & 11L) != 0L) {
            this.footerLayout.setVisibility(titleViewInt1);
        }

        if ((dirtyFlags & 13L) != 0L) {
            // Both images share one visibility: VISIBLE when isBadgeShown is true, and INVISIBLE
            // when it is false or there is no model.
            this.mboundView1.setVisibility(visibility);
            this.mboundView2.setVisibility(visibility);
        }

    }

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
}
