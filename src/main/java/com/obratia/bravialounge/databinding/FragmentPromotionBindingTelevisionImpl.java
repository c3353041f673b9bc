/*
 * Binds a promotion screen layout with nine mapped views to two view models: a promotion view
 * model that supplies title, description, gradient drawables and visibilities, and a details view
 * model that is forwarded to an included top-details layout binding. Setters and observable-change
 * callbacks only set bits in mDirtyFlags under the instance lock and request a rebind.
 * executeBindings later takes and clears those bits, calls only the getters whose bits are set,
 * and pushes the values into the views. The included binding is invalidated, given the lifecycle
 * owner and executed together with this one, so the two stay in step.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class FragmentPromotionBindingTelevisionImpl extends FragmentPromotionBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots. Slot 0, the root, holds the top_details_layout include, and that
        // include's binding is placed in slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {6},
            new int[] {com.obratia.bravialounge.R.layout.top_details_layout});
        // These views have ids but no bound expressions. mapBindings places them in slots 7 and 8
        // so the base constructor can receive the underline view and the grid view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.bravialounge.R.id.promotion_underline, 7);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.promotion_grid_view, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The view in slot 3 has no public field in the base class, so it is kept here. It receives
     * the second gradient background and the shared background visibility.
     */
    @NonNull
    private final android.view.View mboundView3;

    public FragmentPromotionBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated hierarchy and fills a nine-element array by slot, using
        // the include and id tables above. The private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPromotionBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed slots used by updateRegistration and onFieldChange: 0
        // for the details view model, 1 for the promotion view model and 2 for the included
        // binding. One argument is null because this layout supplies no view for it.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , (androidx.leanback.widget.HorizontalGridView) bindings[8]
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[6]
            , null
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag left on each bound view for mapping. The root instead gets this binding
        // stored on it by setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.promotionBackgroundImage.setTag(null);
        this.promotionDescription.setTag(null);
        this.promotionFirstGradient.setTag(null);
        this.promotionTitle.setTag(null);
        setRootTag(root);
        // Starts with every expression dirty, so the first executeBindings fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x200 is part of every mask in executeBindings, so it forces a complete
                // pass. Assigning instead of OR-ing drops any finer bits already pending, which
                // the full pass covers anyway.
                mDirtyFlags = 0x200L;
        }
        // The included layout is invalidated too, because executeBindings runs its pending work at
        // the end.
        promotionMovieDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (promotionMovieDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 295 routes to setDetailsViewModel and BR.viewModel routes to setViewModel. Any other
        // id returns false and changes nothing. A value of the wrong class for a matched id throws
        // ClassCastException from the cast.
        if (295 == variableId) {
            setDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel) {
        // Points observed slot 0 at the new object, so that object's change notifications reach
        // onFieldChange with local id 0.
        updateRegistration(0, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            // Bit 0x1 only matches mask 0x201, which hands the view model to the included binding.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel ViewModel) {
        // Slot 1. Bit 0x2 is in every promotion view model read mask, so swapping the object
        // rereads all six getters.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes lifecycle-aware data with the same owner.
        promotionMovieDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot number given to updateRegistration. An unknown slot reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsViewModel((com.obratia.bravialounge.viewmodels.TopDetailsViewModel) object, fieldId);
            case 1 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel) object, fieldId);
            case 2 :
                return onChangePromotionMovieDetails((com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDetailsViewModel(com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel, int fieldId) {
        // Field id 0 means the whole object changed, and it is handled like a new view model.
        // Other fields of this object are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else {
            return false;
        }
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel ViewModel, int fieldId) {
        // Each promotion property has its own bit, so only the views that depend on it are
        // rewritten. For example, a promotionTitle change sets 0x40, and in executeBindings only
        // mask 0x242 (together with the outer 0x3fa) matches it.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.backgroundVisibility) {
            // backgroundVisibility
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 91) {
            // promotionFirstGradient
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 137) {
            // promotionSecondGradient
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 20) {
            // promotionTitle
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 157) {
            // promotionDescription
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.obratia.bravialounge.BR.topDetailsVisible) {
            // topDetailsVisible
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromotionMovieDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding PromotionMovieDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags inside the lock means that changes arriving while views
        // are being updated set new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies give one pass a consistent pair of view models even if a setter runs
        // meanwhile.
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel detailsViewModel = mDetailsViewModel;
        com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model is null: null drawables
        // and text, and visibility 0, which equals View.VISIBLE.
        android.graphics.drawable.Drawable promotionFirstGradient = null;
        int topDetailsVisible = 0;
        int backgroundVisibility = 0;
        android.graphics.drawable.Drawable promotionSecondGradient = null;
        java.lang.String promotionTitle = null;
        java.lang.String promotionDescription = null;

        // 0x3fa is the union of bit 0x2, the property bits 0x8 to 0x100 and the full-pass bit
        // 0x200. A pass triggered only by 0x1 or 0x4 calls no getter.
        if ((dirtyFlags & 0x3fa) != 0) {
            if (viewModel != null) {
                // Each read mask is the property's own bit, plus 0x2 for a new view model and
                // 0x200 for a full pass. For example, 0x212 is 0x10 for the first gradient.
                if ((dirtyFlags & 0x212) != 0) {
                    // read viewModel.promotionFirstGradient
                    promotionFirstGradient = viewModel.getPromotionFirstGradient();
                }
                if ((dirtyFlags & 0x302) != 0) {
                    // read viewModel.topDetailsVisible
                    topDetailsVisible = viewModel.getTopDetailsVisible();
                }
                if ((dirtyFlags & 0x20a) != 0) {
                    // read viewModel.backgroundVisibility
                    backgroundVisibility = viewModel.getBackgroundVisibility();
                }
                if ((dirtyFlags & 0x222) != 0) {
                    // read viewModel.promotionSecondGradient
                    promotionSecondGradient = viewModel.getPromotionSecondGradient();
                }
                if ((dirtyFlags & 0x242) != 0) {
                    // read viewModel.promotionTitle
                    promotionTitle = viewModel.getPromotionTitle();
                }
                if ((dirtyFlags & 0x282) != 0) {
                    // read viewModel.promotionDescription
                    promotionDescription = viewModel.getPromotionDescription();
                }
            }
        }
        if ((dirtyFlags & 0x222) != 0) {
            // The second gradient goes on the plain view in slot 3. The first gradient goes on
            // promotionFirstGradient further below.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, promotionSecondGradient);
        }
        if ((dirtyFlags & 0x20a) != 0) {
            // One visibility value is applied to three views, so the background image and both
            // gradient layers show or hide together.
            this.mboundView3.setVisibility(backgroundVisibility);
            this.promotionBackgroundImage.setVisibility(backgroundVisibility);
            this.promotionFirstGradient.setVisibility(backgroundVisibility);
        }
        if ((dirtyFlags & 0x282) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionDescription, promotionDescription);
        }
        if ((dirtyFlags & 0x212) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.promotionFirstGradient, promotionFirstGradient);
        }
        if ((dirtyFlags & 0x302) != 0) {
            // Shows or hides the whole included layout through its root view.
            this.promotionMovieDetails.getRoot().setVisibility(topDetailsVisible);
        }
        // Mask 0x201 makes this depend only on the details setter bit and a full pass.
        if ((dirtyFlags & 0x201) != 0) {
            this.promotionMovieDetails.setViewModel(detailsViewModel);
        }
        if ((dirtyFlags & 0x242) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTitle, promotionTitle);
        }
        // Runs the included binding's pending work after its view model and visibility were set
        // above.
        executeBindingsOn(promotionMovieDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
