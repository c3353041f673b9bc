/*
 * Keeps the three rating rows of the detail layout in step with a RatingViewModel. Setting the
 * model, or a change in any observed property, sets bits in dirtyFlags and requests a rebind;
 * executeBindings later takes and clears those bits, calls only the getters tied to them, and then
 * updates only the affected views. The first row shows dislike data, the second like data and the
 * third watchlist data, and one click listener forwards taps on the root and every row to the
 * model. Bit 0, set when the model is replaced, and bit 12, set by invalidateAll, force every read
 * and every view update.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.BR;

public class DetailLayoutBindingImpl extends DetailLayoutBinding  {

    /**
     * Both null, so mapBindings resolves no included layouts and no views by id alone; it returns
     * only the ten views counted in the constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private ViewModelClickListener viewModelClickListener;

    /**
     * The -1 lasts only until the constructor's invalidateAll sets it to 0x1000; after that each
     * bit marks one input, mapped below, that changed since the last executeBindings.
     */
    private long dirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.thirdText
        flag 2 (0x4L): viewModel.added
        flag 3 (0x8L): viewModel.thirdIcon
        flag 4 (0x10L): viewModel.thirdSelectedIcon
        flag 5 (0x20L): viewModel.secondText
        flag 6 (0x40L): viewModel.rating
        flag 7 (0x80L): viewModel.secondIcon
        flag 8 (0x100L): viewModel.secondSelectedIcon
        flag 9 (0x200L): viewModel.firstText
        flag 10 (0x400L): viewModel.firstIcon
        flag 11 (0x800L): viewModel.firstSelectedIcon
        flag 12 (0x1000L): invalidateAll
    flag mapping end*/

    public DetailLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the number of views mapBindings must find; its array goes to the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DetailLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the view model, as field 0. Array
        // slots map as 0 root, 1 to 3 third row, 4 to 6 second row and 7 to 9 first row, each row
        // giving its row slot, then label, then icon.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags mapBindings used to find each view, leaving the tag slots free for other
        // use.
        this.rootLayout.setTag(null);
        this.secondRow.setTag(null);
        this.secondIcon.setTag(null);
        this.secondLabel.setTag(null);
        this.firstRow.setTag(null);
        this.firstIcon.setTag(null);
        this.firstLabel.setTag(null);
        this.thirdRow.setTag(null);
        this.thirdIcon.setTag(null);
        this.thirdLabel.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding(root) can return it
        // later.
        setRootTag(root);
        // Makes the first pass write every view, even before a model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: bit 12 is in every mask of executeBindings, so any
                // other pending bits would add nothing.
                dirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any change until the next executeBindings resets the flags to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is known here; any other id leaves the binding unchanged and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.RatingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.RatingViewModel ViewModel) {
        // Slot 0 matches the field count of 1 passed to super and the case 0 in onFieldChange; the
        // earlier model, if any, stops being observed.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every mask of executeBindings, so a new or null model rereads all values
            // and rewrites all views.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding through the BR id of the @Bindable field.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui.viewmodels.RatingViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id reported by the model to its dirty bit and returns true so a rebind is
     * requested; an unknown id returns false and nothing is redrawn. Example: BR.rating sets 0x40,
     * which matches masks 0x1c41, 0x11c1 and 0x1dc1, so the next pass rereads the rating and both
     * the like and dislike icon pairs and calls bindDislikeIcon and bindLikeIcon, leaving the
     * labels and watchlist icon alone.
     */
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.RatingViewModel ViewModel, int fieldId) {
        // BR._all means any property may have changed; bit 0 alone covers that, as it is in every
        // mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.thirdText) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.added) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.thirdIcon) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.thirdSelectedIcon) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.secondText) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.rating) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.secondIcon) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == BR.secondSelectedIcon) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.firstText) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.firstIcon) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == BR.firstSelectedIcon) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // new bits and triggers another pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what the views receive when the model is null: null text, null
        // drawables, false, a rating of 0 and no click listener.
        java.lang.String viewModelFirstText = null;
        java.lang.String viewModelSecondText = null;
        java.lang.String viewModelThirdText = null;
        com.obratia.core_ui.viewmodels.RatingViewModel viewModel = mViewModel;
        boolean viewModelIsAdded = false;
        int viewModelRating = 0;
        android.graphics.drawable.Drawable viewModelFirstIcon = null;
        android.graphics.drawable.Drawable viewModelFirstSelectedIcon = null;
        android.graphics.drawable.Drawable viewModelSecondIcon = null;
        android.graphics.drawable.Drawable viewModelSecondSelectedIcon = null;
        android.graphics.drawable.Drawable viewModelThirdIcon = null;
        android.graphics.drawable.Drawable viewModelThirdSelectedIcon = null;
        ViewModelClickListener viewModelOnClick = null;

        // 0x1fff covers bits 0 to 12, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            if ((dirtyFlags & 0x1021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondText
                        viewModelSecondText = viewModel.getLikeText();
                    }
            }
            if ((dirtyFlags & 0x1003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.thirdText
                        viewModelThirdText = viewModel.getWatchlistText();
                    }
            }
            // Bits 0, 2, 3, 4 and 12: the added flag and both watchlist drawables are read
            // together because bindAddedIcon takes all three at once, and reading only the changed
            // one would pass defaults for the others.
            if ((dirtyFlags & 0x101dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isAdded
                        viewModelIsAdded = viewModel.isAdded();
                        // read viewModel.thirdSelectedIcon
                        viewModelThirdSelectedIcon = viewModel.getWatchlistOutlineIcon();
                        // read viewModel.thirdIcon
                        viewModelThirdIcon = viewModel.getWatchlistFilledIcon();
                    }
            }
            if ((dirtyFlags & 0x1201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstText
                        viewModelFirstText = viewModel.getDislikeText();
                    }
            }
            // Bit 6, the rating, joins the dislike icon bits because bindDislikeIcon takes the
            // rating along with both drawables.
            if ((dirtyFlags & 0x1c41L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.firstIcon
                        viewModelFirstIcon = viewModel.getDislikeFilledIcon();
                        // read viewModel.firstSelectedIcon
                        viewModelFirstSelectedIcon = viewModel.getDislikeOutlineIcon();
                    }
            }
            if ((dirtyFlags & 0x11c1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.secondIcon
                        viewModelSecondIcon = viewModel.getLikeFilledIcon();
                        // read viewModel.secondSelectedIcon
                        viewModelSecondSelectedIcon = viewModel.getLikeOutlineIcon();
                    }
            }
            // Only bits 0 and 12: the listener depends on which model is bound, not on any of its
            // properties.
            if ((dirtyFlags & 0x1001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onClick
                        if (this.viewModelClickListener == null) {
                            // Created on the first pass that has a model and reused after that;
                            // only its target is replaced.
                            this.viewModelClickListener = new ViewModelClickListener();
                        }
                        // setValue returns the listener for a non-null model; with no model
                        // viewModelOnClick stays null.
                        viewModelOnClick = this.viewModelClickListener.setValue(viewModel);
                    }
            }
            // 0x1dc1 is the union of the two icon masks, so the rating is read whenever either
            // icon binding will run.
            if ((dirtyFlags & 0x1dc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.rating
                        viewModelRating = viewModel.getRating();
                    }
            }
        }
        if ((dirtyFlags & 0x1001L) != 0) {

            // One listener serves the root and all three rows; the view that was tapped is passed
            // on to the model's onClick.
            this.rootLayout.setOnClickListener(viewModelOnClick);
            this.secondRow.setOnClickListener(viewModelOnClick);
            this.firstRow.setOnClickListener(viewModelOnClick);
            this.thirdRow.setOnClickListener(viewModelOnClick);
        }
        // Each setter below uses the same mask as its reads above, so it only runs with values
        // read fresh in this pass.
        if ((dirtyFlags & 0x1c41L) != 0) {

            com.obratia.core_ui.viewmodels.RatingViewModel.bindDislikeIcon(this.firstIcon, viewModelRating, viewModelFirstIcon, viewModelFirstSelectedIcon);
        }
        if ((dirtyFlags & 0x1201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstLabel, viewModelFirstText);
        }
        if ((dirtyFlags & 0x11c1L) != 0) {

            com.obratia.core_ui.viewmodels.RatingViewModel.bindLikeIcon(this.secondIcon, viewModelRating, viewModelSecondIcon, viewModelSecondSelectedIcon);
        }
        if ((dirtyFlags & 0x1021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondLabel, viewModelSecondText);
        }
        if ((dirtyFlags & 0x101dL) != 0) {

            com.obratia.core_ui.viewmodels.RatingViewModel.bindAddedIcon(this.thirdIcon, viewModelIsAdded, viewModelThirdIcon, viewModelThirdSelectedIcon);
        }
        if ((dirtyFlags & 0x1003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdLabel, viewModelThirdText);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * The model that taps are forwarded to; setValue replaces it on each rebind.
         */
        private com.obratia.core_ui.viewmodels.RatingViewModel value;
        public ViewModelClickListener setValue(com.obratia.core_ui.viewmodels.RatingViewModel viewModel) {
            this.value = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
