/*
 * Binds a BadgeViewModel to a root ConstraintLayout that holds an icon and a label. The icon
 * blinks while the model is live, and the label shows the badge's upper title. The root takes the
 * model's description, focusability and showText visibility. The model is observed as slot 0, so
 * each property notification sets one dirty bit through onFieldChange. executeBindings then reads
 * back only the model values whose bits are set.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core.data.Label;
import com.obratia.core_ui.BR;
import com.obratia.core_ui.viewmodels.BadgeViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

public class ToggleItemBinding extends IconTextBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root view, bindings[0]; it receives the description, focusable and visibility values.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Bits: 1 means model replaced or all properties changed, 2 description, 4 focusable, 8
     * showText, and 16 full invalidation. Each root update tests a mask of its own bit plus 1 and
     * 16. The icon and label use 17 and have no bit of their own, so they refresh only on a new
     * model or a full pass.
     */
    private long mDirtyFlags;


    public ToggleItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // With no id map, mapBindings finds all three views (root, icon and label) through their
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ToggleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView) bindings[1], (TextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.iconImage.setTag((Object) null);
        this.labelText.setTag((Object) null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BadgeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BadgeViewModel ViewModel) {
        // Observing the model in slot 0 makes its property notifications reach onFieldChange;
        // registering a new model replaces the old registration.
        this.updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onViewModelChanged((BadgeViewModel) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onViewModelChanged(BadgeViewModel viewModel, int fieldId) {
        // Example: a description-only notification sets 2, so the next pass tests 19 & 2 and
        // updates the content description, while the 17 and 25 groups stay untouched.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else if (fieldId == BR.description) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else if (fieldId == BR.focusable) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }

            return true;
        } else if (fieldId == BR.showText) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        BadgeViewModel viewModel = this.viewModel;
        long boolResult2 = dirtyFlags & 25L;
        boolean viewModelShowText = false;
        if (boolResult2 != 0L) {
            if (viewModel != null) {
                viewModelShowText = viewModel.isShowText();
            }

            if (boolResult2 != 0L) {
                if (viewModelShowText) {
                    dirtyFlags |= 64L;
                } else {
                    dirtyFlags |= 32L;
                }
            }
        }

        long boolResult3 = dirtyFlags & 17L;
        boolean viewModelIsLive = false;
        Label viewModelBadge;
        String labelViewModelBadgeUpperTitle = null;
        // A null model or a null badge leaves the title null and isLive false, and the label and
        // blink adapter then receive those values.
        if (boolResult3 != 0L) {
            if (viewModel != null) {
                viewModelIsLive = viewModel.isLive();
                viewModelBadge = viewModel.getBadge();
            } else {
                viewModelBadge = null;
            }

            if (viewModelBadge != null) {
                labelViewModelBadgeUpperTitle = viewModelBadge.getUpperTitle();
            }
        }

        String viewModelDescription = null;
        if ((dirtyFlags & 19L) != 0L && viewModel != null) {
            viewModelDescription = viewModel.getDescription();
        }

        boolean viewModelIsFocusable = false;
        if ((dirtyFlags & 21L) != 0L && viewModel != null) {
            viewModelIsFocusable = viewModel.isFocusable();
        }

        if ((dirtyFlags & 17L) != 0L) {
            ViewBindingAdapters.bindBlink(this.iconImage, viewModelIsLive);
            TextViewBindingAdapter.setText(this.labelText, labelViewModelBadgeUpperTitle);

        }
        if ((19L & dirtyFlags) != 0L) {
            // setContentDescription exists only from API level 4, so the call is guarded by the
            // build SDK level.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.mboundView0.setContentDescription(viewModelDescription);
            }
        }

        if ((21L & dirtyFlags) != 0L) {
            this.mboundView0.setFocusable(viewModelIsFocusable);

        }

        if ((dirtyFlags & 25L) != 0L) {
            // A false showText, including the default when the model is null, removes the whole
            // root from layout, not just the label.
            this.mboundView0.setVisibility(viewModelShowText ? View.VISIBLE : View.GONE);
        }
    }

}
