/*
 * Binds an IMAXTheaterItemViewModel to a carousel item: a title and a description text, a layout
 * whose visibility is bound, and a tinted icon, while the horizontal grid view is only located by
 * id. The view model is observed as local field 0. setViewModel and onChangeViewModel OR bits into
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object's lock. Each view is written only when its mask matches, and each mask is its property
 * bit plus the view-model bit 0x1 and the invalidate-all bit 0x40, so one property change touches
 * only the views that depend on it.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class ImaxCarouselItemBindingImpl extends ImaxCarouselItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the grid view is found by resource id, at slot 5 of the bindings array. Slots 0 to
        // 4 are the views that take bound values, and the constructor casts and untags each of
        // them.
        sViewsWithIds.put(R.id.horizontal_grid_view, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;

    public ImaxCarouselItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the number of slots mapBindings fills, indices 0 to 5, matching the casts in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ImaxCarouselItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields. Only the view model, registered as local
        // field 0, is watched.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.leanback.widget.HorizontalGridView) bindings[5]
            );
        this.carouselDescription.setTag(null);
        this.carouselTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        // Tags the root with this binding, then invalidateAll marks everything stale so the first
        // pass writes every view, even before a view model is set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs: 0x40 is in every mask executeBindings tests, so
                // this one bit forces all views to refresh.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value of mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id changes nothing and returns false.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel ViewModel) {
        // Points the local field 0 listener at the new view model, so its later property changes
        // arrive through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view's mask, so a new view model re-reads and rewrites all
            // five bound values.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists. A callback for any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel ViewModel, int fieldId) {
        // Each known property id maps to one dirty bit, and returning true makes the base class
        // schedule a rebind. Field id 0 sets 0x1 like a fresh model, so every view refreshes. An
        // unlisted id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 69) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared inside the lock. A change that arrives while views
            // are being written therefore sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written only when the view model is null: null texts, 0 for
        // visibility and colour, and a null drawable.
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDescription = null;
        int viewModelVisible = 0;
        int viewModelDescriptionColor = 0;
        android.graphics.drawable.Drawable viewModelIconDrawable = null;
        com.obratia.bravialounge.viewmodels.IMAXTheaterItemViewModel viewModel = mViewModel;

        // 0x7f covers all seven bits. Example: a change that sets only 0x4 passes 0x45 but fails
        // 0x49, 0x61, 0x43 and 0x51, so only getTitle is called and only carouselTitle is updated.
        if ((dirtyFlags & 0x7fL) != 0) {


                if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                }
                if ((dirtyFlags & 0x49L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.iconDrawable
                        viewModelIconDrawable = viewModel.getIconDrawable();
                    }
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.visible
                        viewModelVisible = viewModel.getVisible();
                    }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.descriptionColor
                        viewModelDescriptionColor = viewModel.getDescriptionColor();
                    }
                }
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselDescription, viewModelDescription);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // Colour and tint share one bit, so a descriptionColor change recolours both the
            // description text and the icon.
            this.carouselDescription.setTextColor(viewModelDescriptionColor);
            // setImageTintList exists from API 21 on. On older builds the icon keeps its own
            // colours while the text colour still changes.
            if (getBuildSdkInt() >= 21) { this.mboundView4.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(viewModelDescriptionColor));}
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.carouselTitle, viewModelTitle);
        }
        if ((dirtyFlags & 0x43L) != 0) {

            // Visibility goes to the inner layout at slot 1, not the root. With a null model 0 is
            // passed, which Android treats as View.VISIBLE.
            this.mboundView1.setVisibility(viewModelVisible);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView4, viewModelIconDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): visible
        flag 2 (0x4L): title
        flag 3 (0x8L): description
        flag 4 (0x10L): descriptionColor
        flag 5 (0x20L): iconDrawable
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
