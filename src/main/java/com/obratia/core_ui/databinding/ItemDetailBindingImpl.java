/*
 * Binds a DownloadViewModel to a set of text views, icons and containers, and redraws only the
 * views whose inputs changed. Notifications from the observed view model reach onFieldChange,
 * which sets one bit per property in mDirtyFlags. setViewModel sets bit 0x1 and invalidateAll sets
 * 0x2000, and every view's mask includes both bits. executeBindings takes and clears the bits
 * under the lock, calls only the getters whose masks match, then writes the matching views. With a
 * null view model, texts and the click listener become null, both icons use icon_inactive and each
 * visibility-driven container is GONE.
 */
package com.obratia.core_ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ItemDetailBindingImpl extends ControlBarBinding  {


    /**
     * Null because the layout has no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps four view ids to fixed slots 15 to 18 of the bindings array so mapBindings can place
     * those views by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * The six text views below exist only in this class, so the private constructor reads them
     * from the bindings array instead of passing them to the superclass.
     */
    @NonNull
    private final TextView primaryText;
    @NonNull
    private final TextView secondaryText;
    @NonNull
    private final TextView tertiaryText;
    @NonNull
    private final TextView captionText;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final TextView footerText;

    /**
     * Starts with every bit set, so hasPendingBindings is true from the start; the constructor's
     * invalidateAll then narrows this to the single full-refresh bit 0x2000.
     */
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obratia.core_ui.R.id.first_container, 15);
        sViewsWithIds.put(com.obratia.core_ui.R.id.first_icon, 16);
        sViewsWithIds.put(com.obratia.core_ui.R.id.second_icon, 17);
        sViewsWithIds.put(com.obratia.core_ui.R.id.fifth_icon, 18);
    }
    public ItemDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans root into a 19-slot array, indices 0 to 18, which the private
        // constructor then unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ItemDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots and matches slot 0, the only one setViewModel
        // registers. Each index must agree with how mapBindings filled the array, or the casts
        // fail.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.ImageView) bindings[18]
            );
        // Resets the tag of each view mapBindings located, so no stale tag remains once the views
        // are held in fields.
        this.secondContainer.setTag(null);
        this.thirdContainer.setTag(null);
        this.fourthContainer.setTag(null);
        this.fifthContainer.setTag(null);
        this.thirdIcon.setTag(null);
                this.sixthContainer.setTag(null);
        this.fourthIcon.setTag(null);
        this.titleText.setTag(null);
        this.seventhContainer.setTag(null);
        // primaryText, secondaryText, tertiaryText, captionText, valueText and footerText take
        // slots 10, 12, 14, 2, 4 and 7, which no superclass argument uses.
        this.primaryText = (android.widget.TextView) bindings[10];
        this.primaryText.setTag(null);
        this.secondaryText = (android.widget.TextView) bindings[12];
        this.secondaryText.setTag(null);
        this.tertiaryText = (android.widget.TextView) bindings[14];
        this.tertiaryText.setTag(null);
        this.captionText = (android.widget.TextView) bindings[2];
        this.captionText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[4];
        this.valueText.setTag(null);
        this.footerText = (android.widget.TextView) bindings[7];
        this.footerText.setTag(null);
        // Links this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; until it runs, no view shows view-model data.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // mDirtyFlags is only touched under this object's lock, so this write cannot interleave
        // with the read-and-clear in executeBindings.
        synchronized(this) {
                // Assigns instead of ORing, because 0x2000 alone already matches every view's mask
                // and any earlier bits would add nothing.
                mDirtyFlags = 8192L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit, including the full-refresh bit 0x2000, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false and changes nothing. A
        // value of another type fails the cast with ClassCastException.
        if (com.obratia.core_ui.BindingIds.viewModel == variableId) {
            setViewModel((com.obratia.core_ui.viewmodels.DownloadViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui.viewmodels.DownloadViewModel ViewModel) {
        // Registering in slot 0 moves the property listener to the new view model, or drops it for
        // null, and this is what routes its notifications into onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so a new view model refreshes all
            // views; for example 0x1 & 0x2021 is nonzero.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.core_ui.BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable, so any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui.viewmodels.DownloadViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui.viewmodels.DownloadViewModel ViewModel, int fieldId) {
        // _all announces that every property changed; it maps to 0x1, the same bit a new view
        // model sets.
        if (fieldId == com.obratia.core_ui.BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.titleText) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.captionText) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.thirdContainerVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.valueText) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.sixthContainerVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.iconActive) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.footerText) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.fifthContainerVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.primaryText) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.fourthContainerVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.secondaryText) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == com.obratia.core_ui.BindingIds.seventhContainerVisible) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Unlisted property ids return false, reporting that nothing bound here changed.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a notification that arrives
        // mid-bind sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model is null. A view whose mask does not match is
        // never written, so it keeps its current value.
        boolean viewModelSixthContainerVisible = false;
        int viewModelSixthContainerVisibility = 0;
        boolean viewModelSeventhContainerVisible = false;
        int viewModelSeventhContainerVisibility = 0;
        java.lang.String viewModelFooterText = null;
        boolean viewModelIconActive = false;
        int viewModelIconResource = 0;
        java.lang.String viewModelCaptionText = null;
        android.view.View.OnClickListener viewModelClickListener = null;
        java.lang.String viewModelTertiaryText = null;
        java.lang.String viewModelTitleText = null;
        java.lang.String viewModelPrimaryText = null;
        java.lang.String viewModelValueText = null;
        java.lang.String viewModelSecondaryText = null;
        boolean viewModelThirdContainerVisible = false;
        int viewModelThirdContainerVisibility = 0;
        boolean viewModelFourthContainerVisible = false;
        int viewModelFourthContainerVisibility = 0;
        boolean viewModelFifthContainerVisible = false;
        int viewModelFifthContainerVisibility = 0;

        com.obratia.core_ui.viewmodels.DownloadViewModel viewModel = this.mViewModel;
        // 0x3fff covers bits 0x1 through 0x2000; if none is set, no getter is called.
        if ((dirtyFlags & 0x3fffL) != 0) {


            // 0x2021 is the full-refresh bit 0x2000, the sixthContainerVisible bit 0x20 and the
            // new-view-model bit 0x1.
            if ((dirtyFlags & 0x2021L) != 0) {
                    if (viewModel != null) {
                        viewModelSixthContainerVisible = viewModel.isSavedVisible();
                    }
                if((dirtyFlags & 0x2021L) != 0) {
                    if(viewModelSixthContainerVisible) {
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000L;
                    }
                }
                    // true gives VISIBLE and false gives GONE, so a hidden container takes no
                    // space in the layout.
                    viewModelSixthContainerVisibility = ((viewModelSixthContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x3001 adds the seventhContainerVisible bit 0x1000, which selects isSaved.
            if ((dirtyFlags & 0x3001L) != 0) {


                    if (viewModel != null) {
                        viewModelSeventhContainerVisible = viewModel.isSaved();
                    }
                if((dirtyFlags & 0x3001L) != 0) {
                    if(viewModelSeventhContainerVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                    viewModelSeventhContainerVisibility = ((viewModelSeventhContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2081L) != 0) {



                    if (viewModel != null) {
                        viewModelFooterText = viewModel.getViewAllText();
                    }
            }
            // 0x2041 carries the iconActive bit 0x40. isPaused picks icon_active when true and
            // icon_inactive when false or when the view model is null.
            if ((dirtyFlags & 0x2041L) != 0) {



                    if (viewModel != null) {
                        viewModelIconActive = viewModel.isPaused();
                    }
                if((dirtyFlags & 0x2041L) != 0) {
                    if(viewModelIconActive) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                    viewModelIconResource = ((viewModelIconActive) ? (com.obratia.core_ui.R.drawable.icon_active) : (com.obratia.core_ui.R.drawable.icon_inactive));
            }
            // Worked example: a captionText notification sets only 0x4. Then 0x4 & 0x2005 is
            // nonzero, so getStatusText runs, while 0x4 & 0x2021 is zero, so the sixth container
            // is skipped.
            if ((dirtyFlags & 0x2005L) != 0) {



                    if (viewModel != null) {
                        viewModelCaptionText = viewModel.getStatusText();
                    }
            }
            // 0x2001 holds no property bit, so the click listener and getDetailsText refresh only
            // for a new view model, _all or a full refresh, never for a single-property
            // notification.
            if ((dirtyFlags & 0x2001L) != 0) {

                    if (viewModel != null) {
                        viewModelClickListener = viewModel.getClickListener();
                        viewModelTertiaryText = viewModel.getDetailsText();
                    }
            }
            if ((dirtyFlags & 0x2003L) != 0) {



                    if (viewModel != null) {
                        viewModelTitleText = viewModel.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {



                    if (viewModel != null) {
                        viewModelPrimaryText = viewModel.getPauseResumeText();
                    }
            }
            if ((dirtyFlags & 0x2011L) != 0) {



                    if (viewModel != null) {
                        viewModelValueText = viewModel.getProgressText();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {



                    if (viewModel != null) {
                        viewModelSecondaryText = viewModel.getCancelText();
                    }
            }
            // 0x2009 pairs the thirdContainerVisible bit 0x8 with isResumable; 0x2401 and 0x2101
            // below do the same for isEnabled and isNotStarted.
            if ((dirtyFlags & 0x2009L) != 0) {



                    if (viewModel != null) {
                        viewModelThirdContainerVisible = viewModel.isResumable();
                    }
                if((dirtyFlags & 0x2009L) != 0) {
                    if(viewModelThirdContainerVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    viewModelThirdContainerVisibility = ((viewModelThirdContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2401L) != 0) {


                    if (viewModel != null) {
                        viewModelFourthContainerVisible = viewModel.isEnabled();
                    }
                    if((dirtyFlags & 0x2401L) != 0) {
                        if(viewModelFourthContainerVisible) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                        viewModelFourthContainerVisibility = ((viewModelFourthContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x2101L) != 0) {




                    if (viewModel != null) {
                        viewModelFifthContainerVisible = viewModel.isNotStarted();
                    }
                    if((dirtyFlags & 0x2101L) != 0) {
                        if(viewModelFifthContainerVisible) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                        viewModelFifthContainerVisibility = ((viewModelFifthContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        // Views are written with the same masks used to read the values, so a view is written only
        // when its value was recomputed in this pass.
        if ((dirtyFlags & 0x2005L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, viewModelCaptionText);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            this.sixthContainer.setVisibility(viewModelSixthContainerVisibility);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x3001L) != 0) {

            this.seventhContainer.setVisibility(viewModelSeventhContainerVisibility);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            this.fifthContainer.setVisibility(viewModelFifthContainerVisibility);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            // Both icons share one resource, so they always show the same state.
            this.thirdIcon.setImageResource(viewModelIconResource);
            this.fourthIcon.setImageResource(viewModelIconResource);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            TextViewBindingAdapter.setText(this.primaryText, viewModelPrimaryText);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            TextViewBindingAdapter.setText(this.valueText, viewModelValueText);
        }
        if ((dirtyFlags & 0x2801L) != 0) {

            TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryText);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            this.thirdContainer.setVisibility(viewModelThirdContainerVisibility);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            this.fourthContainer.setVisibility(viewModelFourthContainerVisibility);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            TextViewBindingAdapter.setText(this.footerText, viewModelFooterText);
        }
        if ((dirtyFlags & 0x2001L) != 0) {

            // Both containers get the same listener; a null view model clears their listeners.
            this.secondContainer.setOnClickListener(viewModelClickListener);
            this.thirdContainer.setOnClickListener(viewModelClickListener);
            TextViewBindingAdapter.setText(this.tertiaryText, viewModelTertiaryText);
        }
    }
}
