/*
 * Binds a BadgeViewModel to a thumbnail layout made of a root container, an image, an overlay and
 * an inherited label. The view model is observed in slot 0. _all and setViewModel set bit 0x1,
 * focusable 0x2, description 0x4 and showText 0x8, while invalidateAll sets 0x10. executeBindings
 * snapshots and clears the bits, reads the getters whose masks match, and applies focusability,
 * content description and visibility to the container. The label, image and overlay are instead
 * handed the whole view model through its static binders.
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

public class ThumbnailBinding extends TextLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all four slots come from the layout.
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout container;

    @NonNull
    private final ImageView thumbnail;

    @NonNull
    private final ConstraintLayout overlay;

    // DataBinding Fields
    private long mDirtyFlags = -1;

    public ThumbnailBinding(
        @Nullable final DataBindingComponent bindingComponent, @NonNull final View view) {
        // Slot 0 is the container, 1 the thumbnail, 2 the overlay and 3 the label.
        this(bindingComponent,
            view,
            mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private ThumbnailBinding(
        final DataBindingComponent bindingComponent,
        final View view, final Object[] bindings) {
        // A field count of 1 reserves slot 0 for the view model. The label is the only view passed
        // to the base constructor.
        super(
            bindingComponent,
            view,
            1,
            (TextView) bindings[3]
        );

        label.setTag(null);

        // The container, thumbnail and overlay are held only in this class.
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);

        this.thumbnail = (ImageView) bindings[1];
        this.thumbnail.setTag(null);

        this.overlay = (ConstraintLayout) bindings[2];
        this.overlay.setTag(null);

        // Records this binding on the root before the full refresh is requested.
        setRootTag(view);

        // runs after bindings (one-time initialization)
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 is the full-refresh bit, and every mask in executeBindings includes it.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(
        int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel(
                    (com.obratia.core_ui.viewmodels.BadgeViewModel) object,
                    fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModel(
        final com.obratia.core_ui.viewmodels.BadgeViewModel ViewModel,
        final int fieldId) {
        // borderless has no bit of its own. A change to it is picked up only through _all,
        // setViewModel or invalidateAll.
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.focusable) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.description) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == com.obratia.core_ui.BindingIds.showText) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // Unrecognized properties return false and schedule nothing.
        return false;
    }

    @Override
    public void setViewModel(@Nullable final com.obratia.core_ui.viewmodels.BadgeViewModel ViewModel) {
        // Moves the change observer from any previous view model to the new one before storing it.
        // Passing null only unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Only the viewModel id is accepted, and other ids return false.
        if (com.obratia.core_ui.BindingIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.BadgeViewModel) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are snapshotted and cleared under the lock. Notifications during the pass set
        // new bits and schedule another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.core_ui.viewmodels.BadgeViewModel ViewModel = mViewModel;
        boolean localVarViewModelFocusable = false;
        int viewModelShowTextViewVisibleViewGone = 0;
        java.lang.String localVarViewModelDescription = null;
        boolean localVarViewModelBorderless = false;
        android.graphics.drawable.Drawable viewModelBorderlessThumbnailGetContextGetDrawableDrawableSimpleBadgeThumbnailGetContextGetDrawableDrawableThumbnail = null;
        boolean localVarViewModelShowText = false;

        // 0x1f covers every defined bit. With a null view model, focusable and borderless are
        // false, the description is null and the container is hidden.
        if ((dirtyFlags & 0x1fL) != 0)
        {
            if ((dirtyFlags & 0x13L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.focusable
                    localVarViewModelFocusable = ViewModel.isFocusable();
                }
            }
            // Example: a showText notification gives 0x8. 0x8 & 0x19 is nonzero, while 0x13, 0x15
            // and 0x11 do not match. Only the container's visibility changes, to VISIBLE or GONE.
            if ((dirtyFlags & 0x19L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.showText
                    localVarViewModelShowText = ViewModel.isShowText();
                }
            if((dirtyFlags & 0x19L) != 0) {
                if(localVarViewModelShowText) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            };
                viewModelShowTextViewVisibleViewGone = localVarViewModelShowText? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
            // The description read is gated by 0x15: its own bit, setViewModel or a full refresh.
            if ((dirtyFlags & 0x15L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.description
                    localVarViewModelDescription = ViewModel.getDescription();
                }
            }
            if ((dirtyFlags & 0x11L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.borderless
                    localVarViewModelBorderless = ViewModel.isBorderless();
                }
            if((dirtyFlags & 0x11L) != 0) {
                if(localVarViewModelBorderless) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                // Picks thumbnail_background_borderless when borderless is true and
                // thumbnail_background otherwise. The drawable is loaded through
                // AppCompatResources from the thumbnail's own context.
                viewModelBorderlessThumbnailGetContextGetDrawableDrawableSimpleBadgeThumbnailGetContextGetDrawableDrawableThumbnail = localVarViewModelBorderless? (androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnail.getContext(), com.obratia.core_ui.R.drawable.thumbnail_background_borderless)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnail.getContext(), com.obratia.core_ui.R.drawable.thumbnail_background));
            }
        }

        // The three static binders receive the view model itself, null included. They rerun only
        // with the borderless group on 0x11, never on the finer property bits.
        if ((dirtyFlags & 0x11L) != 0) {

            com.obratia.core_ui.viewmodels.BadgeViewModel.bindTextView(this.label, ViewModel);
            com.obratia.core_ui.viewmodels.BadgeViewModel.bindImageView(this.thumbnail, ViewModel);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thumbnail, viewModelBorderlessThumbnailGetContextGetDrawableDrawableSimpleBadgeThumbnailGetContextGetDrawableDrawableThumbnail);
            com.obratia.core_ui.viewmodels.BadgeViewModel.bindLayoutBackground(this.overlay, ViewModel);
        }
        // Focusability is reapplied on its own bit, setViewModel or a full refresh.
        if ((dirtyFlags & 0x13L) != 0) {

            this.container.setFocusable(localVarViewModelFocusable);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // The content description is set only on SDK 4 and above.
            if (getBuildSdkInt() >= 4) {
                this.container.setContentDescription(localVarViewModelDescription);
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // showText hides or shows the whole container, not only the label.
            this.container.setVisibility(viewModelShowTextViewVisibleViewGone);
        }
    }
}
