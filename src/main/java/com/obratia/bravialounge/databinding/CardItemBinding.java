/*
 * Keeps a card layout in step with an EpisodeTitleViewModel: one icon's visibility and three text
 * views follow the model's visibility, formattedTitle, seasonText and title properties.
 * setViewModel registers the model in observer slot 0, and each property notice then reaches
 * onFieldChange, which sets one bit in mDirtyFlags. A rebind runs executeBindings, which takes and
 * clears those bits under the object's lock, calls only the getters whose bits are set and writes
 * the results to their views. Bit 0x1 (new model) and bit 0x20 (full refresh) are part of every
 * view's mask, so either one refreshes all four views.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class CardItemBinding extends ImageOverlayBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The three views registered here by id take slots 5 to 7 of the 8-slot bindings array;
        // slots 0 to 4 hold the root, the icon and the three text views.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_thumbnail, 5);
        sViewsWithIds.put(R.id.card_logo, 6);
        sViewsWithIds.put(R.id.card_play, 7);
    }
    // views
    @NonNull
    private final android.widget.ImageView iconView;
    @NonNull
    private final android.widget.TextView titleView;
    @NonNull
    private final android.widget.TextView subtitleView;
    @NonNull
    private final android.widget.TextView valueView;

    public CardItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private CardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single slot used by
        // updateRegistration(0, …) in setViewModel.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            );
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[1];
        this.iconView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[4];
        this.valueView.setTag(null);
        // The root is tagged first and everything is marked dirty last, so the first rebind fills
        // every view from whatever model has been set by then.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with just the full-refresh bit 0x20; every mask in
                // executeBindings includes 0x20, so this one bit makes every view update.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads under the same lock the writers use, so a bit set on another thread is seen
            // here.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is accepted and routed to setViewModel; any other id returns false
        // and leaves the binding unchanged, and an object of the wrong type for 859 fails the cast
        // with ClassCastException.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel ViewModel) {
        // Observing the model in slot 0 is what routes its later change notices into
        // onFieldChange; with a null model, executeBindings skips every getter and writes null
        // into all three texts.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 lies in every view mask, so swapping the model refreshes all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed field, so notices for any other slot return false.
                return onCardViewModelChanged((com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onCardViewModelChanged(com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel CardViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new model and so refreshes everything; each other
        // accepted id sets one property bit, and an unknown id returns false so no rebind is
        // requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 357) {
            synchronized(this) {
                    // Worked example: field 357 sets 0x2, and in executeBindings only mask 0x23
                    // contains that bit, so only the visibility is re-read and only the icon is
                    // touched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 813) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 761) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags inside the lock means a notice that arrives while
            // views are being written sets fresh bits for the next pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle = null;
        int viewModelVisibility = 0;
        java.lang.String viewModelSeasonText = null;
        java.lang.String viewModelFormattedTitle = null;
        // Reading the field once keeps every getter below on the same model even if setViewModel
        // runs during this pass.
        com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits; each mask below is 0x1 plus 0x20 plus one property bit, for
        // example 0x31 = model + title + full refresh.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.formattedTitle
                    viewModelFormattedTitle = viewModel.getFormattedTitle();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.seasonText
                    viewModelSeasonText = viewModel.getSeasonText();
                }
            }
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibility
                    viewModelVisibility = viewModel.getVisibility();
                }
            }
        }
        // With no model the visibility stays at its default of 0, which is View.VISIBLE, so the
        // icon is shown.
        if ((dirtyFlags & 0x23L) != 0) {
            this.iconView.setVisibility((viewModelVisibility));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            // titleView gets formattedTitle, while valueView below gets the plain title.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, (viewModelFormattedTitle));
        }
        if ((dirtyFlags & 0x29L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, (viewModelSeasonText));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, (viewModelTitle));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.visibility
        flag 2 (0x4L): viewModel.formattedTitle
        flag 3 (0x8L): viewModel.seasonText
        flag 4 (0x10L): viewModel.title
        flag 5 (0x20L): null
    flag mapping end*/
}
