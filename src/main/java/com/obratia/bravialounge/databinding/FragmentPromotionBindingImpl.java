/*
 * Binds the fragment_promotion layout to a PromotionFragmentViewModel and a TopDetailsViewModel.
 * Changes are recorded as bits in mDirtyFlags: the setters mark a whole view model, onFieldChange
 * marks single properties, and each requests a rebind. executeBindings takes the bits, reads only
 * the getters they select and sets texts, backgrounds and visibilities on the views, then runs the
 * included details binding. The constructor ends with invalidateAll, whose 0x200 bit is in every
 * mask, so the first pass sets every bound view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Slots are 0 root, 1 background image, 2 first gradient, 3 an unnamed view, 4 title, 5
 * description, 6 included details binding, 7 underline and 8 recycler view.
 */
public class FragmentPromotionBindingImpl extends FragmentPromotionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Declares nine slots. The view in slot 0 hosts one include of top_details_layout, bound
        // into slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"top_details_layout"},
            new int[] {6},
            new int[] {com.obratia.bravialounge.R.layout.top_details_layout});
        // The underline and the recycler view are found by R.id and placed in slots 7 and 8, which
        // is why the constructor does not clear their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.promotion_underline, 7);
        sViewsWithIds.put(R.id.promotion_recycler_view, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView3;

    public FragmentPromotionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the nine-element array that the private constructor reads by fixed
        // index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentPromotionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: description
        // comes from slot 5 and title from slot 4. The 3 is the number of local observable slots
        // that onFieldChange handles.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[2]
            , null
            , (com.obratia.bravialounge.databinding.TopDetailsLayoutBinding) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.view.View) bindings[7]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The view in slot 3 has no public field. executeBindings gives it the second gradient and
        // the shared background visibility.
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.promotionBackgroundImage.setTag(null);
        this.promotionDescription.setTag(null);
        this.promotionFirstGradient.setTag(null);
        this.promotionTitle.setTag(null);
        // setRootTag stores this binding on root, and invalidateAll marks everything for the first
        // pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x200, which every mask in executeBindings contains, so
                // this one bit is enough to re-read and reapply every value.
                mDirtyFlags = 0x200L;
        }
        // The included binding is invalidated too, and then a rebind is requested.
        promotionMovieDetails.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work when this binding has bits set or the included details binding
        // reports its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (promotionMovieDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The value is cast to the view-model type for its id, so a value of another type throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only 295 and BR.viewModel are accepted; any other id returns false with nothing set.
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

    @Override
    public void setDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.TopDetailsViewModel DetailsViewModel) {
        // updateRegistration puts the local field 0 listener on the new object and drops the old
        // one, so its changes reach onChangeDetailsViewModel. Bit 0x1 is tested only by the 0x201
        // mask, so it limits the next pass to handing the object to the included binding.
        updateRegistration(0, DetailsViewModel);
        this.mDetailsViewModel = DetailsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel ViewModel) {
        // Uses local field 1. Bit 0x2 is in every view-model mask, so a new or null view model
        // re-reads all six getters on the next pass.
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
        promotionMovieDetails.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by local slot: 0 is the details view model, 1 the view model and 2 the included
        // binding. Other slots return false.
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
        // Only a whole-object change (field id 0) is marked.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel ViewModel, int fieldId) {
        // Each field id marks one property bit. For example, id 225 sets 0x8, which only the 0x3fa
        // and 0x20a masks test. The next pass then re-reads getBackgroundVisibility and applies it
        // to slot 3, the background image and the first gradient, leaving texts and backgrounds
        // alone. Id 0 marks 0x2 for a full re-read, and unlisted ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 91) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 137) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 157) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 258) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePromotionMovieDetails(com.obratia.bravialounge.databinding.TopDetailsLayoutBinding PromotionMovieDetails, int fieldId) {
        // A whole-object change of the included binding marks 0x4 and returns true.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are taken and cleared under the lock, so changes arriving during this pass set bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obratia.bravialounge.viewmodels.TopDetailsViewModel detailsViewModel = mDetailsViewModel;
        // Defaults apply when viewModel is null. Visibilities stay 0, which is View.VISIBLE, and
        // null strings and drawables are passed on to the views.
        int viewModelTopDetailsVisible = 0;
        int viewModelBackgroundVisibility = 0;
        android.graphics.drawable.Drawable viewModelPromotionFirstGradient = null;
        com.obratia.bravialounge.viewmodels.PromotionFragmentViewModel viewModel = mViewModel;
        java.lang.String viewModelPromotionTitle = null;
        java.lang.String viewModelPromotionDescription = null;
        android.graphics.drawable.Drawable viewModelPromotionSecondGradient = null;

        // 0x3fa covers 0x2, the property bits 0x8 to 0x100 and 0x200. With only 0x1 or 0x4 set, no
        // getter runs.
        if ((dirtyFlags & 0x3faL) != 0) {


                if ((dirtyFlags & 0x302L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.topDetailsVisible
                            viewModelTopDetailsVisible = viewModel.getTopDetailsVisible();
                        }
                }
                if ((dirtyFlags & 0x212L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.promotionFirstGradient
                            viewModelPromotionFirstGradient = viewModel.getPromotionFirstGradient();
                        }
                }
                if ((dirtyFlags & 0x20aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.backgroundVisibility
                            viewModelBackgroundVisibility = viewModel.getBackgroundVisibility();
                        }
                }
                if ((dirtyFlags & 0x242L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.promotionTitle
                            viewModelPromotionTitle = viewModel.getPromotionTitle();
                        }
                }
                if ((dirtyFlags & 0x282L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.promotionDescription
                            viewModelPromotionDescription = viewModel.getPromotionDescription();
                        }
                }
                if ((dirtyFlags & 0x222L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.promotionSecondGradient
                            viewModelPromotionSecondGradient = viewModel.getPromotionSecondGradient();
                        }
                }
        }
        // Writes use the same masks as the reads above, so each view is set only in passes where
        // its value was just read.
        if ((dirtyFlags & 0x222L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView3, viewModelPromotionSecondGradient);
        }
        // One visibility value drives three views, so slot 3, the background image and the first
        // gradient show and hide together.
        if ((dirtyFlags & 0x20aL) != 0) {

            this.mboundView3.setVisibility(viewModelBackgroundVisibility);
            this.promotionBackgroundImage.setVisibility(viewModelBackgroundVisibility);
            this.promotionFirstGradient.setVisibility(viewModelBackgroundVisibility);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionDescription, viewModelPromotionDescription);
        }
        if ((dirtyFlags & 0x212L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.promotionFirstGradient, viewModelPromotionFirstGradient);
        }
        // topDetailsVisible sets the visibility of the included layout's root view.
        if ((dirtyFlags & 0x302L) != 0) {

            this.promotionMovieDetails.getRoot().setVisibility(viewModelTopDetailsVisible);
        }
        // Bit 0x1 or 0x200 passes the details view model, possibly null, into the included
        // binding.
        if ((dirtyFlags & 0x201L) != 0) {

            this.promotionMovieDetails.setViewModel(detailsViewModel);
        }
        if ((dirtyFlags & 0x242L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.promotionTitle, viewModelPromotionTitle);
        }
        // The included binding runs its pending work in this same pass.
        executeBindingsOn(promotionMovieDetails);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsViewModel
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): promotionMovieDetails
        flag 3 (0x8L): viewModel.backgroundVisibility
        flag 4 (0x10L): viewModel.promotionFirstGradient
        flag 5 (0x20L): viewModel.promotionSecondGradient
        flag 6 (0x40L): viewModel.promotionTitle
        flag 7 (0x80L): viewModel.promotionDescription
        flag 8 (0x100L): viewModel.topDetailsVisible
        flag 9 (0x200L): null
    flag mapping end*/
}
