/*
 * Binds an observable NotificationViewModel2 to a card layout made of two cards, an image, several
 * text views and the root background. setViewModel registers the model in local field slot 0, so
 * each property change arrives through onFieldChange and onViewModelChanged, which turn the BR id
 * into one dirty bit (0x1 for value or model replacement, 0x2 for title up to 0x200 for
 * imageVisible, 0x400 for a full invalidate). executeBindings snapshots and clears those bits
 * under the instance lock, reads only the getters whose group mask meets the snapshot, and then
 * pushes the values to the views through ViewBindingAdapters and TextViewBindingAdapter. With a
 * null model every value stays at its null, false or 0 default.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.viewmodels.NotificationViewModel2;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

public class CardLayoutBindingImpl extends CardLayoutBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four views are found by id rather than by binding tag; they take indices 9 to 12,
        // after the tagged views 0 to 8, in the 13-slot array that mapBindings fills.
        sViewsWithIds.put(R.id.leftGuideline, 9);
        sViewsWithIds.put(R.id.rightGuideline, 10);
        sViewsWithIds.put(R.id.topGuideline, 11);
        sViewsWithIds.put(R.id.bottomGuideline, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final TextView labelText;
    @NonNull
    private final TextView captionText;

    public CardLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private CardLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for the view model. The rootLayout argument is
        // null, so that inherited field stays null; the root view is held in constraintRoot
        // instead.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , null
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            );
        // Clearing each tag removes the marker the layout used to locate the view for binding.
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.primaryCard.setTag(null);
        this.secondaryText.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.labelText = (android.widget.TextView) bindings[6];
        this.labelText.setTag(null);
        this.captionText = (android.widget.TextView) bindings[8];
        this.captionText.setTag(null);
        this.secondaryCard.setTag(null);
        setRootTag(root);
        // Sets 0x400 so the first pass runs every block even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x400 is in every mask used by executeBindings, so a full invalidate reruns
                // every read and every view update.
                mDirtyFlags = 0x400L;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((NotificationViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable NotificationViewModel2 ViewModel) {
        // Moves the property-change listener of slot 0 from the previous model to this one; with
        // null the old model is only unregistered.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask, so replacing the model reruns all reads and updates, the
            // same as a BR.value change does.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so any other slot id is ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((NotificationViewModel2) object, fieldId);
        }
        return false;
    }
    /**
     * The bit set here decides which blocks rerun. For example, BR.imageVisible (0x200) reruns
     * the 0x601 captionText block and the 0x601 visibility block.
     */
    private boolean onViewModelChanged(NotificationViewModel2 ViewModel, int fieldId) {
        // Returning true tells ViewDataBinding the change matters and a rebind is requested;
        // false, for an unlisted id, leaves the views as they are.
        if (fieldId == BR.value) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        if (fieldId == BR.title) {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
        }
        if (fieldId == BR.startDate) {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
        }
        if (fieldId == BR.textColor) {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
        }
        if (fieldId == BR.caption) {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
        }
        if (fieldId == BR.accentColor) {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
        }
        if (fieldId == BR.message) {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
        }
        if (fieldId == BR.imageUrl) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
        }
        if (fieldId == BR.defaultStyle) {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
        }
        if (fieldId == BR.imageVisible) {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once so every getter in this pass is called on the same
        // instance.
        com.obratia.core_ui.viewmodels.NotificationViewModel2 viewModel = mViewModel;
        boolean viewModelDefaultStyle = false;
        java.lang.String viewModelBackgroundColor3 = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelStartDate = null;
        java.lang.String viewModelTextColor = null;
        java.lang.String viewModelCaption = null;
        java.lang.String viewModelAccentColor = null;
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelImageUrl = null;
        boolean viewModelDefaultStyle1 = false;
        int viewModelImageVisibleViewVISIBLEViewGONE = 0;
        android.view.View.OnClickListener viewModelClickListener = null;
        android.view.View.OnFocusChangeListener viewModelFocusChangeListener = null;
        java.lang.String viewModelTextColor3 = null;
        java.lang.String viewModelValue = null;
        java.lang.String viewModelBackgroundImage = null;
        boolean viewModelImageVisible = false;

        // Model replacement, BR.value, BR.title, BR.startDate, BR.textColor or a full invalidate
        // reread these values.
        if ((dirtyFlags & 0x40fL) != 0) {


                // Example: BR.textColor sets 0x8, which meets 0x40f, 0x48f and 0x48d but not
                // 0x411, 0x421, 0x441 or 0x601, so texts, text colors, click listeners and card
                // backgrounds are refreshed while focus listeners, labelText, captionText and
                // visibility keep their values.
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    viewModelStartDate = viewModel.getStartDate();
                    viewModelValue = viewModel.getBannerUrl();
                    // read viewModel.textColor
                    viewModelTextColor = viewModel.getTextColor();
                    // read viewModel.clickListener
                    viewModelClickListener = viewModel.getClickListener();
                    viewModelAccentColor = viewModel.getMessage();
                    viewModelImageUrl = viewModel.getBackgroundColor();
                }
        }
        if ((dirtyFlags & 0x40fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.defaultStyle
                    viewModelDefaultStyle = viewModel.isDefaultStyle();
                }
        }
        // Only 0x10 (caption), 0x1 or 0x400 refresh the focus-change listener shared by both
        // cards.
        if ((dirtyFlags & 0x411L) != 0) {


                if (viewModel != null) {
                    // read viewModel.focusChangeListener
                    viewModelFocusChangeListener = viewModel.getFocusChangeListener();
                }
        }
        // 0x48f contains every bit of 0x40f and of 0x48d, so whenever either card background block
        // runs below, both colors have already been read.
        if ((dirtyFlags & 0x48fL) != 0) {


                if (viewModel != null) {
                    // read viewModel.backgroundColor3
                    viewModelBackgroundColor3 = viewModel.getBackgroundColor3();
                    // read viewModel.textColor3
                    viewModelTextColor3 = viewModel.getTextColor3();
                }
        }
        if ((dirtyFlags & 0x601L) != 0) {


                if (viewModel != null) {
                    // read viewModel.imageVisible
                    viewModelImageVisible = viewModel.isImageVisible();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    // A false value, which is also what a null model yields, becomes View.GONE for
                    // secondaryCard, so the card takes no layout space rather than staying
                    // invisible in place.
                    if(viewModelImageVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.imageVisible ? View.VISIBLE : View.GONE
                    viewModelImageVisibleViewVISIBLEViewGONE = ((viewModelImageVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x421L) != 0) {


                if (viewModel != null) {
                    viewModelCaption = viewModel.getAccentColor();
                }
        }
        if ((dirtyFlags & 0x601L) != 0) {


                if (viewModel != null) {
                    // Shares the 0x601 mask with visibility, so captionText's text refreshes on
                    // BR.imageVisible, model replacement or full invalidate only.
                    viewModelBackgroundImage = viewModel.getImageUrl2();
                }
        }
        if ((dirtyFlags & 0x48dL) != 0) {


                if (viewModel != null) {
                    // isAlternateStyle feeds the secondaryCard background; 0x48d lacks 0x2, so a
                    // title change does not repaint that card.
                    viewModelDefaultStyle1 = viewModel.isAlternateStyle();
                }
        }
        // Only BR.message (0x40), 0x1 or 0x400 reread the labelText text.
        if ((dirtyFlags & 0x441L) != 0) {


                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage2();
                }
        }

        if ((dirtyFlags & 0x40fL) != 0) {

            // bindBackgroundImageUrl receives the banner URL, and the same text color goes to all
            // three text views in this block.
            ViewBindingAdapters.bindBackgroundImageUrl(this.imageView, viewModelValue);
            ViewBindingAdapters.bindTextColor(this.titleText, viewModelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            ViewBindingAdapters.bindTextColor(this.subtitleText, viewModelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelAccentColor);
            // Both cards share one click listener; with a null model it is set to null, clearing
            // any earlier listener.
            this.primaryCard.setOnClickListener(viewModelClickListener);
            ViewBindingAdapters.bindTextColor(this.secondaryText, viewModelTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondaryText, viewModelStartDate);
            // The root background comes from getBackgroundColor through
            // bindConstraintBackgroundColor.
            ViewBindingAdapters.bindConstraintBackgroundColor(this.constraintRoot, viewModelImageUrl);
            this.secondaryCard.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            this.primaryCard.setOnFocusChangeListener(viewModelFocusChangeListener);
            this.secondaryCard.setOnFocusChangeListener(viewModelFocusChangeListener);
        }
        if ((dirtyFlags & 0x40fL) != 0) {

            // primaryCard uses isDefaultStyle together with the two colors read under 0x48f.
            ViewBindingAdapters.bindCardBackgroundColorByFocus(this.primaryCard, viewModelDefaultStyle, viewModelBackgroundColor3, viewModelTextColor3);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // labelText and captionText both take their text color from getAccentColor.
            ViewBindingAdapters.bindTextColor(this.labelText, viewModelCaption);
            ViewBindingAdapters.bindTextColor(this.captionText, viewModelCaption);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelMessage);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, viewModelBackgroundImage);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Applies the visibility computed above under the same 0x601 mask.
            this.secondaryCard.setVisibility(viewModelImageVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x48dL) != 0) {

            ViewBindingAdapters.bindCardBackgroundColorByFocus(this.secondaryCard, viewModelDefaultStyle1, viewModelBackgroundColor3, viewModelTextColor3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
