/*
 * Shows a SettingsViewModel in a row: the visibility of rootLayout, a title, an icon bitmap and
 * left and right texts. The view model is the only observed object, in slot 0. onViewModelChanged
 * turns each property notification into one bit of dirtyFlags: the whole object is 1, 586 is 2,
 * 742 is 4, 741 is 8, 739 is 16 and 738 is 32, with 64 meaning everything. executeBindings then
 * re-reads only the getters whose masks share a set bit and writes only those views.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.viewmodels.SettingsViewModel;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

public class InfoPanelBinding extends ItemBadgeBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so bindings count as pending until the constructor's
     * invalidateAll narrows the flags to 64.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout2;

    public InfoPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the six views of this layout, indexed as the private constructor
        // expects.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InfoPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 gives the single slot that setViewModel registers the view
        // model in.
        super(bindingComponent, root, 1, (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        rootLayout2 = (android.widget.RelativeLayout) bindings[0];
        rootLayout2.setTag(null);
        rootLayout.setTag(null);
        titleText.setTag(null);
        iconImage.setTag(null);
        leftText.setTag(null);
        rightText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // Each observed view model property marks its own dirty bit
    private boolean onViewModelChanged(SettingsViewModel viewModel, int index) {
        // Field 0 is a change to the whole object; bit 1 is in every getter mask, so all five
        // values are read again. Property ids not listed here return false and cause no rebind.
        if (index == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        } else if (index == 586) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        } else if (index == 742) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        } else if (index == 741) {
            synchronized (this) {
                dirtyFlags |= 8L;
            }
            return true;
        } else if (index == 739) {
            synchronized (this) {
                dirtyFlags |= 16L;
            }
            return true;
        } else if (index == 738) {
            synchronized (this) {
                dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsSnapshot;
        synchronized (this) {
            dirtyFlagsSnapshot = dirtyFlags;
            dirtyFlags = 0L;
        }

        // mViewModel is the field set by setViewModel; when it is null, every value keeps the
        // default given below.
        SettingsViewModel viewModel = this.mViewModel;
        String titleText = null;
        int visibility = 0;
        android.graphics.Bitmap iconImage = null;
        String leftText = null;
        String rightText = null;

        // 0x7f covers all seven bits.
        if ((dirtyFlagsSnapshot & 0x7fL) != 0L) {
            // 0x45 is bits 1, 4 and 64. Example: notification 742 sets bit 4, so only this read
            // and the right-text write run, and the other views keep their current values.
            if ((dirtyFlagsSnapshot & 0x45L) != 0L && viewModel != null) {
                rightText = viewModel.getRightText();
            }

            if ((dirtyFlagsSnapshot & 0x43L) != 0L && viewModel != null) {
                // The default of 0 when the view model is null equals View.VISIBLE, so the row
                // stays shown.
                visibility = viewModel.getVisibility();
            }

            if ((dirtyFlagsSnapshot & 0x51L) != 0L && viewModel != null) {
                iconImage = viewModel.getBitmap();
            }

            if ((dirtyFlagsSnapshot & 0x61L) != 0L && viewModel != null) {
                titleText = viewModel.getTitleText();
            }

            if ((dirtyFlagsSnapshot & 0x49L) != 0L && viewModel != null) {
                leftText = viewModel.getLeftText();
            }
        }

        if ((dirtyFlagsSnapshot & 0x43L) != 0L) {
            // Writes happen only after all reads, each guarded by the same mask as its read, so a
            // view is never written with a value that was not read in this pass.
            this.rootLayout.setVisibility(visibility);
        }

        if ((dirtyFlagsSnapshot & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleText);
        }

        if ((dirtyFlagsSnapshot & 0x51L) != 0L) {
            // The bitmap, null when there is no view model, is handed to the adapter in core_ui,
            // which decides how the image view shows it.
            ViewBindingAdapters.bindBitmap(this.iconImage, iconImage);
        }

        if ((dirtyFlagsSnapshot & 0x49L) != 0L) {
            TextViewBindingAdapter.setText(this.leftText, leftText);
        }

        if ((dirtyFlagsSnapshot & 0x45L) != 0L) {
            TextViewBindingAdapter.setText(this.rightText, rightText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 is part of every mask, so the next pass rewrites all five views.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable SettingsViewModel viewModel) {
        // Slot 0 moves property observation from the previous view model to the new one before the
        // field changes.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 859 is the binding variable id of the view model
        notifyPropertyChanged(859);
        // Schedules executeBindings, which sees bit 1 and refreshes every value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int index, Object object, int field) {
        // Only slot 0 exists; any other index returns false.
        switch (index) {
            case 0: {
                return onViewModelChanged((SettingsViewModel) object, field);
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Returns false for any other variable id, so callers can tell the value was not taken.
        if (859 == variableId) {
            setViewModel((SettingsViewModel) value);
        } else {
            result = false;
        }
        return result;
    }
}
