/*
 * Keeps the like and dislike rating views in step with a RatingViewModel. setViewModel registers
 * the model as observed slot 0 and marks it dirty. Property changes reported by the model arrive
 * through onFieldChange and set one bit per property. executeBindings later snapshots and clears
 * those bits under the instance lock, reads only the getters its masks call for, and writes the
 * values to the views. Every read and write of mDirtyFlags is synchronized, so a change reported
 * during a pass sets bits for the next pass instead of being lost.
 */
package com.obratia.core_ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.viewmodels.RatingViewModel;

/**
 * Binds a RatingViewModel to seven views. Bits in mDirtyFlags record which inputs
 * changed; see the flag mapping at the end of the class.
 */
public class ContentRankingMenuBindingImpl extends ContentRankingMenuBinding  {

    /**
     * Both tables are null: there are no included layouts and no views mapped by id alone, so all
     * seven views are found through the tags mapBindings reads.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // listeners
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public ContentRankingMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 7 is the number of views to map. Each index in the resulting array matches the
        // position the private constructor casts it from.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ContentRankingMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count, meaning one observable slot, id 0, which holds the view
        // model.
        super(bindingComponent, root, 1
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (ImageView) bindings[6]
            , (TextView) bindings[5]
            , (LinearLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        // Clears the tags used to locate the views, so each view's tag is free after construction.
        this.contentRankingContainer.setTag(null);
        this.contentRankingDislikeButton.setTag(null);
        this.contentRankingDislikeIcon.setTag(null);
        this.contentRankingDislikeText.setTag(null);
        this.contentRankingLikeButton.setTag(null);
        this.contentRankingLikeIcon.setTag(null);
        this.contentRankingLikeText.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so every view is written even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because flag 8 (0x100) is part of every mask in
                // executeBindings, so it alone makes every view refresh.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel, so the caller knows the variable was not
        // taken.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((RatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RatingViewModel ViewModel) {
        // Moves the slot 0 observer from the old model to the new one; passing null leaves nothing
        // observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 0 is in every mask, so a new model re-reads all getters and rewrites all views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so any other id reports no change and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((RatingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(RatingViewModel ViewModel, int fieldId) {
        // BR._all means every property may have changed. Flag 0 covers all of them, since every
        // mask includes it.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.likeButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.contentRank) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.likedFilledIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.likedOutlineIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.dislikeButtonText) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.dislikedFilledIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.dislikedOutlineIcon) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // An unrecognized property sets no bit and returns false, so no rebind is scheduled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock; bits set after this point belong
            // to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelLikeButtonText = null;
        int viewModelContentRank = 0;
        String viewModelDislikeButtonText = null;
        RatingViewModel viewModel = mViewModel;
        Drawable viewModelDislikedFilledIcon = null;
        Drawable viewModelLikedFilledIcon = null;
        Drawable viewModelDislikedOutlineIcon = null;
        View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        Drawable viewModelLikedOutlineIcon = null;

        // 0x1ff is the union of all nine flags, so this block is skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // 0x11d is 0x100, 0x10, 0x8, 0x4 and 0x1, that is invalidate-all, both like icons,
            // rank and model. The like icon depends on the rank as well as its drawables.
            if ((dirtyFlags & 0x11dL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getLikeFilledIcon()
                    viewModelLikedFilledIcon = viewModel.getLikeFilledIcon();
                    // read viewModel.getLikeOutlineIcon()
                    viewModelLikedOutlineIcon = viewModel.getLikeOutlineIcon();
                }
            }

            // 0x101 covers only invalidate-all and the model itself, so the listener changes only
            // when the model object changes. One OnClickListenerImpl is created lazily and reused
            // with the new model.
            if ((dirtyFlags & 0x101L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onClick(android.view.View)
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
            }

            // 0x103 is invalidate-all, likeButtonText and model.
            if ((dirtyFlags & 0x103L) != 0) {
                if (viewModel != null) {
                    // read viewModel.likeButtonText
                    viewModelLikeButtonText = viewModel.getLikeText();
                }
            }

            // 0x1c5 is 0x100, 0x80, 0x40, 0x4 and 0x1: invalidate-all, both dislike icons, rank
            // and model.
            if ((dirtyFlags & 0x1c5L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDislikeOutlineIcon()
                    viewModelDislikedOutlineIcon = viewModel.getDislikeOutlineIcon();
                    // read viewModel.getDislikeFilledIcon()
                    viewModelDislikedFilledIcon = viewModel.getDislikeFilledIcon();
                }
            }

            // 0x1dd is 0x11d OR 0x1c5, so the rank is read whenever either icon needs redrawing.
            // With a null model it stays 0.
            if ((dirtyFlags & 0x1ddL) != 0) {
                if (viewModel != null) {
                    // read viewModel.contentRank
                    viewModelContentRank = viewModel.getRating();
                }
            }

            // 0x121 is invalidate-all, dislikeButtonText and model.
            if ((dirtyFlags & 0x121L) != 0) {
                if (viewModel != null) {
                    // read viewModel.dislikeButtonText
                    viewModelDislikeButtonText = viewModel.getDislikeText();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x101L) != 0) {

            // All three views share one listener, which forwards the clicked view to the model's
            // onClick. With a null model the listener is null, so their click handlers are
            // cleared.
            this.contentRankingContainer.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.contentRankingDislikeButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.contentRankingLikeButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1c5L) != 0) {

            // Receives the rank with both drawables; RatingViewModel's static helper decides what
            // the icon shows.
            RatingViewModel.bindDislikeIcon(this.contentRankingDislikeIcon, viewModelContentRank, viewModelDislikedFilledIcon, viewModelDislikedOutlineIcon);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            TextViewBindingAdapter.setText(this.contentRankingDislikeText, viewModelDislikeButtonText);
        }
        // Runs under the same mask that gathered the like drawables and rank, so the inputs are
        // fresh whenever this call runs.
        if ((dirtyFlags & 0x11dL) != 0) {

            RatingViewModel.bindLikeIcon(this.contentRankingLikeIcon, viewModelContentRank, viewModelLikedFilledIcon, viewModelLikedOutlineIcon);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            TextViewBindingAdapter.setText(this.contentRankingLikeText, viewModelLikeButtonText);
        }
    }
    // callback impls
    public static class OnClickListenerImpl implements View.OnClickListener{
        /**
         * The model clicks are forwarded to; it is replaced on each rebind through setValue.
         */
        private RatingViewModel value;
        public OnClickListenerImpl setValue(RatingViewModel value) {
            this.value = value;
            // Returns null for a null model, so views get no listener rather than one whose
            // onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is installed, because setValue returns this
            // only for a non-null model.
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.likeButtonText
        flag 2 (0x4L): viewModel.contentRank
        flag 3 (0x8L): viewModel.likedFilledIcon
        flag 4 (0x10L): viewModel.likedOutlineIcon
        flag 5 (0x20L): viewModel.dislikeButtonText
        flag 6 (0x40L): viewModel.dislikedFilledIcon
        flag 7 (0x80L): viewModel.dislikedOutlineIcon
        flag 8 (0x100L): null
    flag mapping end*/
}
