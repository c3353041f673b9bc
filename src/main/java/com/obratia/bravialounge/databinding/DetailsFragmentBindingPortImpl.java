/*
 * Binds a details screen layout to a DetailsFragmentViewModel and a
 * DownloadProgressCircleViewModel, pushing text, visibility, alpha, images and click listeners
 * into the layout's views. Setters and property-change callbacks do no view work themselves: they
 * set bits in two dirty-flag words and request a rebind. executeBindings later snapshots and
 * clears those words under the object lock, reads only the view-model properties whose bits are
 * set, then writes only the matching views. The included download-progress-circle binding is kept
 * in step, with invalidation, pending checks, lifecycle owner and execution all forwarded to it.
 * Clicks go through two small listener classes that are cached across passes and re-pointed at the
 * current view model.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

/**
 * Holds one dirty bit per observed object and per observed view-model property, plus extra bits
 * recording which way a boolean went during a pass; the flag mapping at the end of the class lists
 * them, and its bit numbers are what every hex mask below is built from.
 */
public class DetailsFragmentBindingPortImpl extends DetailsFragmentBinding {

    /**
     * Describes the single included layout: the view in binding slot 23 hosts
     * download_progress_circle, whose binding object is placed in slot 42 of the array; the size
     * 52 matches the slot count passed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(52);
        sIncludes.setIncludes(23, 
            new String[] {"download_progress_circle"},
            new int[] {42},
            new int[] {R.layout.download_progress_circle});
        // Views that carry an id but no binding expression, mapped from resource id to the fixed
        // slots 43 to 51; they are found by id rather than by binding tag, and the constructor
        // leaves their tags untouched.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.details_content_area, 43);
        sViewsWithIds.put(R.id.details_button_layout, 44);
        sViewsWithIds.put(R.id.details_play_button_icon, 45);
        sViewsWithIds.put(R.id.details_transaction_button_icon, 46);
        sViewsWithIds.put(R.id.details_tvod_button_icon, 47);
        sViewsWithIds.put(R.id.details_icon_layout, 48);
        sViewsWithIds.put(R.id.icon_details, 49);
        sViewsWithIds.put(R.id.details_info_layout, 50);
        sViewsWithIds.put(R.id.details_extras_container, 51);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView6;
    // variables
    @Nullable
    private OnClickListenerImpl1 mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Lazily created listener wrappers, reused on every later pass; executeBindings re-points them
     * at the current view model through setValue instead of allocating new ones each time.
     */
    @Nullable
    private OnClickListenerImpl mViewModelButtonClickedAndroidViewViewOnClickListener;

    /**
     * Finds every view under root in one walk and returns the 52-slot array that the private
     * constructor unpacks; a null bindingComponent is accepted and passed straight through.
     */
    public DetailsFragmentBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    /**
     * Hands the views to the superclass in its declared parameter order, passing null where a
     * parameter has no view in this layout, then clears binding tags and schedules the first full
     * bind; the 5 is the number of observable slots, matching local field ids 0 to 4 dispatched in
     * onFieldChange.
     */
    private DetailsFragmentBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , null
            , null
            , null
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[0]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[34]
            , null
            , (android.view.View) bindings[43]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[51]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.ProgressBar) bindings[41]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[45]
            , (com.obratia.core_ui.databinding.DownloadProgressCircleBinding) bindings[42]
            , null
            , null
            , (android.widget.ProgressBar) bindings[7]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            , null
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[38]
            , (android.view.View) bindings[26]
            , (android.widget.TextView) bindings[31]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[46]
            , null
            , null
            , (android.widget.ImageView) bindings[47]
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[24]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.view.View) bindings[40]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[4]
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.RelativeLayout) bindings[3]
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.TextView) bindings[21]
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[8]
            , null
            , null
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[10]
            , null
            , null
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        // Views found through their binding tags have those tags cleared once mapped; slots 43 to
        // 51 came from id lookup and are not listed here.
        this.detailsAudioAvailable.setTag(null);
        this.detailsAvailabilityMessage.setTag(null);
        this.detailsBackground.setTag(null);
        this.detailsCast.setTag(null);
        this.detailsCastTitle.setTag(null);
        this.detailsContentWarningText.setTag(null);
        this.detailsCopyright.setTag(null);
        this.detailsDirector.setTag(null);
        this.detailsDirectorTitle.setTag(null);
        this.detailsDownloadIcon.setTag(null);
        this.detailsExtrasTitle.setTag(null);
        this.detailsGenre.setTag(null);
        this.detailsIconDetails.setTag(null);
        this.detailsIconText.setTag(null);
        this.detailsImaxDts.setTag(null);
        this.detailsInfo.setTag(null);
        this.detailsLoading.setTag(null);
        this.detailsPackshot.setTag(null);
        // The included binding is not a View, so instead of clearing a tag it is registered as a
        // child of this binding, which later lets executeBindingsOn drive it.
        setContainedBinding(this.detailsProgressCircle);
        this.detailsResumeProgressBar.setTag(null);
        this.detailsScrollview.setTag(null);
        this.detailsSubtitleAvailable.setTag(null);
        this.detailsSynopsis.setTag(null);
        this.detailsSynopsisBody.setTag(null);
        this.downloadIcon.setTag(null);
        this.downloadIconContainer.setTag(null);
        this.downloadIconText.setTag(null);
        this.extraCarousel.setTag(null);
        this.iconRedeem.setTag(null);
        this.iconTrailer.setTag(null);
        // Slot 6 is not passed to the superclass, so this class keeps the view itself;
        // executeBindings sets its visibility from movieProgressVisibility.
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.playButton.setTag(null);
        this.playButtonText.setTag(null);
        this.playResumeButtonLayout.setTag(null);
        this.redeemIconDetails.setTag(null);
        this.redeemIconText.setTag(null);
        this.trailerIconDetails.setTag(null);
        this.trailerIconText.setTag(null);
        this.transactionButton.setTag(null);
        this.transactionButtonText.setTag(null);
        this.tvodButton.setTag(null);
        this.tvodButtonText.setTag(null);
        this.tvodStatusText.setTag(null);
        // Comes after tag clearing and field assignment: it tags the root view with this binding
        // so the binding can be looked up again from the root.
        setRootTag(root);
        // Must be last, because the rebind it requests reads the fields assigned above; the first
        // executeBindings then sees bit 53 and writes every view.
        invalidateAll();
    }

    /**
     * Replaces rather than ORs the flags: bit 53 (0x20000000000000) alone is part of every
     * view-writing mask in executeBindings, so it forces every property to be reread and every
     * view rewritten, while word two is reset because its bits are only derived during a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000000000L;
                mDirtyFlags_1 = 0x0L;
        }
        // Invalidates the included binding as well, since its views are rebound separately through
        // executeBindingsOn at the end of this binding's pass.
        detailsProgressCircle.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either dirty word has any bit set or the included binding reports
     * pending work; the lock guards only this object's words, and the child is asked after the
     * lock is released.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags_1 != 0) {
                return true;
            }
        }
        if (detailsProgressCircle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its typed setter and returns whether the id belongs to this layout;
     * an unknown id returns false with no side effect, while a known id paired with an object of
     * the wrong type throws ClassCastException from the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The literal 149 is the same id this class passes to notifyPropertyChanged in
        // setDownloadProgressCircleViewModel.
        if (149 == variableId) {
            setDownloadProgressCircleViewModel((com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.topDetailsViewModel == variableId) {
            setTopDetailsViewModel((com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the object under local field 1 so its change callbacks reach onFieldChange case 1,
     * stores it, and sets bit 0x2; on the next pass that bit makes executeBindings hand it to the
     * included binding, then observers of this binding are notified and a rebind is scheduled.
     * Null is accepted and is passed on to the included binding as null.
     */
    @Override
    public void setDownloadProgressCircleViewModel(@Nullable com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel DownloadProgressCircleViewModel) {
        updateRegistration(1, DownloadProgressCircleViewModel);
        this.mDownloadProgressCircleViewModel = DownloadProgressCircleViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(149);
        super.requestRebind();
    }
    /**
     * Only stores the reference: unlike the other two setters it sets no dirty bit, registers no
     * observer and requests no rebind, so calling it alone schedules no view update.
     */
    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel TopDetailsViewModel) {
        this.mTopDetailsViewModel = TopDetailsViewModel;
    }
    /**
     * Registers the view model under local field 4 so its property notifications reach
     * onChangeViewModel, then sets bit 0x10; that bit is part of every view-model mask in
     * executeBindings, so replacing the view model rereads every property, rewrites every bound
     * view and re-points the cached click listeners on the next pass.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel ViewModel) {
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner down so the included binding observes under the same lifecycle as this
     * one.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        detailsProgressCircle.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches a change callback by the local field id chosen at registration, 1 for the
     * progress-circle view model and 4 for the main view model; the return value tells the caller
     * whether a rebind is needed, and ids outside 0 to 4 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDetailsProgressCircle((com.obratia.core_ui.databinding.DownloadProgressCircleBinding) object, fieldId);
            case 1 :
                return onChangeDownloadProgressCircleViewModel((com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel) object, fieldId);
            case 2 :
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel) object, fieldId);
            case 3 :
                return onChangeTopVamDetails((com.obratia.bravialounge.databinding.DetailsVamTopDetailsBinding) object, fieldId);
            case 4 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id data binding uses for a change to the whole object, sets bit 0x1; any
     * specific property id returns false and marks nothing.
     */
    private boolean onChangeDetailsProgressCircle(com.obratia.core_ui.databinding.DownloadProgressCircleBinding DetailsProgressCircle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change sets the same bit 0x2 as the setter, so the next pass hands the
     * progress-circle view model to the included binding again.
     */
    private boolean onChangeDownloadProgressCircleViewModel(com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel DownloadProgressCircleViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Whole-object change only; sets bit 0x4 and reports that a rebind is needed.
     */
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel TopDetailsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Whole-object change only; sets bit 0x8 and reports that a rebind is needed.
     */
    private boolean onChangeTopVamDetails(com.obratia.bravialounge.databinding.DetailsVamTopDetailsBinding TopVamDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property id the view model notifies to its own dirty bit as listed in the flag
     * mapping; fieldId 0 sets 0x10, which every view-model mask tests, so a whole-object
     * notification rebinds everything, and unrecognised ids return false and schedule nothing.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 340) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 348) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 372) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 375) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 286) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 285) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 177) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 564) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 569) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 568) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 565) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 566) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 567) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 383) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 560) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 377) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 393) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 443) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 441) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 389) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 142) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 384) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 391) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 221) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 116) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 528) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        else if (fieldId == 516) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        else if (fieldId == 259) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        // Any other id returns false, so unrelated property notifications leave both dirty words
        // untouched and cause no rebind.
        return false;
    }

    /**
     * Runs in two phases: first every needed view-model value is read into a local, then every
     * affected view is written; both phases test the same per-property masks, so a view is touched
     * only when a value feeding it may have changed.
     */
    @Override
    protected void executeBindings() {
        // Snapshotting and clearing both words in one locked step means bits set by callbacks
        // while views are being written land in the fields for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Each view model is read once into a local, so a setter called during the pass cannot
        // switch objects halfway; when viewModel is null, every derived local keeps its default
        // below.
        com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel downloadProgressCircleViewModel = mDownloadProgressCircleViewModel;
        com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel viewModel = mViewModel;
        // Defaults reach views only when viewModel is null, since a clear bit skips both the read
        // and the write; integers then default to 0, which as a visibility is View.VISIBLE, and
        // floats to 0.0, which as an alpha is fully transparent.
        float viewModelDownloadOpacity = 0.0f;
        java.lang.String viewModelAudioLanguagesList = null;
        int viewModelContentAreaVisible = 0;
        int viewModelMovieProgress = 0;
        boolean viewModelEstTransactionEnabled = false;
        java.lang.String viewModelGenres = null;
        java.lang.String viewModelPortraitDetailsIconText = null;
        OnClickListenerImpl viewModelButtonClickedAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelDetailsExtrasTitleText = null;
        boolean viewModelEstTransactionAvailable = false;
        int viewModelEstTransactionAvailableViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCopyright = null;
        java.lang.String viewModelDirector = null;
        boolean viewModelDownloadVisible = false;
        int viewModelDownloadVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelTvodTransactionAvailable = false;
        int viewModelTvodTransactionAvailableViewVISIBLEViewGONE = 0;
        int viewModelExtrasTitleVisible = 0;
        java.lang.String viewModelTvodButtonText = null;
        float viewModelEstButtonOpacity = 0.0f;
        float viewModelTvodButtonOpacity = 0.0f;
        boolean viewModelDownloading = false;
        int viewModelDownloadingViewGONEViewVISIBLE = 0;
        int viewModelDownloadingViewVISIBLEViewGONE = 0;
        java.lang.String viewModelActors = null;
        java.lang.String viewModelSynopsis = null;
        java.lang.String viewModelPackshotUrl = null;
        int viewModelParentProductId = 0;
        java.lang.String viewModelPortraitTrailerIconText = null;
        boolean viewModelRedeemAvailable = false;
        int viewModelPortraitSynopsisVisibility = 0;
        java.lang.String viewModelEstButtonText = null;
        boolean viewModelPlayEnabled = false;
        int viewModelDownloadButtonResource = 0;
        boolean viewModelPlayTrailerVisible = false;
        java.lang.String viewModelPortraitDownloadIconText = null;
        int viewModelLoadingVisible = 0;
        boolean viewModelTvodStatusVisible = false;
        int viewModelTvodStatusVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDetailsCastTitleText = null;
        int viewModelMovieProgressVisibility = 0;
        float viewModelTrailerOpacity = 0.0f;
        java.lang.String viewModelSubtitleLanguagesList = null;
        java.lang.String viewModelTvodStatusText = null;
        boolean viewModelExtrasDisplayed = false;
        int viewModelExtrasDisplayedViewVISIBLEViewGONE = 0;
        float viewModelPlayButtonOpacity = 0.0f;
        java.lang.String viewModelDetailsContentWarningText = null;
        int viewModelIMAXDTSIconVisible = 0;
        java.lang.String viewModelDetailsAvailabilityMessage = null;
        float viewModelRedeemOpacity = 0.0f;
        java.lang.String viewModelPlayButtonText = null;
        java.lang.String viewModelPortraitRedeemIconText = null;
        java.lang.String viewModelInfo = null;
        boolean viewModelTvodTransactionEnabled = false;
        java.lang.String viewModelDetailsDirectorTitleText = null;
        android.view.View.OnClickListener viewModelTvodTransactionEnabledViewModelOnClickAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener viewModelEstTransactionEnabledViewModelOnClickAndroidViewViewOnClickListenerNull = null;
        android.view.View.OnClickListener viewModelPlayEnabledViewModelButtonClickedAndroidViewViewOnClickListenerNull = null;

        // 0x3ffffffffffff0 covers bits 4 through 53: the view model itself, each of its properties
        // and the full-invalidate bit; a pass triggered only by bits 0 to 3 skips every property
        // read.
        if ((dirtyFlags & 0x3ffffffffffff0L) != 0) {


            // Every read follows one pattern: its mask joins the property's own bit, bit 4 (view
            // model replaced or wholly changed) and bit 53 (invalidateAll); for example
            // 0x20000080000010 is bits 53, 31 and 4, so a downloadOpacity notification rereads
            // just that getter.
            if ((dirtyFlags & 0x20000080000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadOpacity
                        viewModelDownloadOpacity = viewModel.getDownloadOpacity();
                    }
            }
            if ((dirtyFlags & 0x20800000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.audioLanguagesList
                        viewModelAudioLanguagesList = viewModel.getAudioLanguagesList();
                    }
            }
            if ((dirtyFlags & 0x20000000000030L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentAreaVisible
                        viewModelContentAreaVisible = viewModel.getContentAreaVisible();
                    }
            }
            if ((dirtyFlags & 0x20000000001010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.movieProgress
                        viewModelMovieProgress = viewModel.getMovieProgress();
                    }
            }
            // Besides reading the flag, records its outcome in the local word: bit 57 when true
            // and bit 56 when false; bit 57 later triggers the onClick listener lookup even when
            // this property alone changed.
            if ((dirtyFlags & 0x20000000004010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.estTransactionEnabled
                        viewModelEstTransactionEnabled = viewModel.isEstTransactionEnabled();
                    }
                if((dirtyFlags & 0x20000000004010L) != 0) {
                    if(viewModelEstTransactionEnabled) {
                            dirtyFlags |= 0x200000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x100000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x20008000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.genres
                        viewModelGenres = viewModel.getGenres();
                    }
            }
            if ((dirtyFlags & 0x20000001000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.portraitDetailsIconText
                        viewModelPortraitDetailsIconText = viewModel.getPortraitDetailsIconText();
                    }
            }
            // The listeners are rebuilt only when the view model object changes or everything is
            // invalidated (bits 4 and 53); each is created on first use, then setValue points it
            // at the current view model, and because this branch has a non-null view model the
            // result is always the cached instance.
            if ((dirtyFlags & 0x20000000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::buttonClicked
                        viewModelButtonClickedAndroidViewViewOnClickListener = (((mViewModelButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onClick
                        viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x22000000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsExtrasTitleText
                        viewModelDetailsExtrasTitleText = viewModel.getDetailsExtrasTitleText();
                    }
            }
            // The ternary below uses 0x0 and 0x8, View.VISIBLE and View.GONE, so a false value
            // removes the transaction button from layout rather than leaving an empty gap.
            if ((dirtyFlags & 0x20000000008010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.estTransactionAvailable
                        viewModelEstTransactionAvailable = viewModel.isEstTransactionAvailable();
                    }
                if((dirtyFlags & 0x20000000008010L) != 0) {
                    if(viewModelEstTransactionAvailable) {
                            // Word-two bits are set on the local copy only, so they influence this
                            // pass and are discarded when it ends.
                            dirtyFlags_1 |= 0x200L;
                    }
                    else {
                            dirtyFlags_1 |= 0x100L;
                    }
                }


                // read viewModel.estTransactionAvailable ? View.VISIBLE : View.GONE
                viewModelEstTransactionAvailableViewVISIBLEViewGONE = ((viewModelEstTransactionAvailable) ? (0x00000000) : (0x00000008));
            }
            if ((dirtyFlags & 0x20400000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.copyright
                        viewModelCopyright = viewModel.getCopyright();
                    }
            }
            if ((dirtyFlags & 0x20080000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.director
                        viewModelDirector = viewModel.getDirector();
                    }
            }
            // Visibility for the download icon area, using the same VISIBLE or GONE pattern; with
            // a null view model the default false gives GONE.
            if ((dirtyFlags & 0x20000100000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadVisible
                        viewModelDownloadVisible = viewModel.isDownloadVisible();
                    }
                if((dirtyFlags & 0x20000100000010L) != 0) {
                    if(viewModelDownloadVisible) {
                            dirtyFlags_1 |= 0x80L;
                    }
                    else {
                            dirtyFlags_1 |= 0x40L;
                    }
                }


                // read viewModel.downloadVisible ? View.VISIBLE : View.GONE
                viewModelDownloadVisibleViewVISIBLEViewGONE = ((viewModelDownloadVisible) ? (0x00000000) : (0x00000008));
            }
            // Records bit 61 or 60 for the TVOD availability outcome and derives the TVOD button's
            // visibility, VISIBLE when true and GONE when false.
            if ((dirtyFlags & 0x20000000080010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvodTransactionAvailable
                        viewModelTvodTransactionAvailable = viewModel.isTvodTransactionAvailable();
                    }
                if((dirtyFlags & 0x20000000080010L) != 0) {
                    if(viewModelTvodTransactionAvailable) {
                            dirtyFlags |= 0x2000000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x1000000000000000L;
                    }
                }


                // read viewModel.tvodTransactionAvailable ? View.VISIBLE : View.GONE
                viewModelTvodTransactionAvailableViewVISIBLEViewGONE = ((viewModelTvodTransactionAvailable) ? (0x00000000) : (0x00000008));
            }
            if ((dirtyFlags & 0x24000000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extrasTitleVisible
                        viewModelExtrasTitleVisible = viewModel.getExtrasTitleVisible();
                    }
            }
            if ((dirtyFlags & 0x20000000100010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvodButtonText
                        viewModelTvodButtonText = viewModel.getTvodButtonText();
                    }
            }
            if ((dirtyFlags & 0x20000000002010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.estButtonOpacity
                        viewModelEstButtonOpacity = viewModel.getEstButtonOpacity();
                    }
            }
            if ((dirtyFlags & 0x20000000020010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvodButtonOpacity
                        viewModelTvodButtonOpacity = viewModel.getTvodButtonOpacity();
                    }
            }
            // One property drives two opposite visibilities: true shows the progress circle and
            // hides the static download icon, false does the reverse, so exactly one of the two is
            // shown after this pass.
            if ((dirtyFlags & 0x20000400000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloading
                        viewModelDownloading = viewModel.isDownloading();
                    }
                if((dirtyFlags & 0x20000400000010L) != 0) {
                    if(viewModelDownloading) {
                            dirtyFlags |= 0x8000000000000000L;
                            dirtyFlags_1 |= 0x2L;
                    }
                    else {
                            dirtyFlags |= 0x4000000000000000L;
                            dirtyFlags_1 |= 0x1L;
                    }
                }


                // read viewModel.downloading ? View.GONE : View.VISIBLE
                viewModelDownloadingViewGONEViewVISIBLE = ((viewModelDownloading) ? (0x00000008) : (0x00000000));

                // read viewModel.downloading ? View.VISIBLE : View.GONE
                viewModelDownloadingViewVISIBLEViewGONE = ((viewModelDownloading) ? (0x00000000) : (0x00000008));
            }
            if ((dirtyFlags & 0x20200000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actors
                        viewModelActors = viewModel.getActors();
                    }
            }
            if ((dirtyFlags & 0x20020000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.synopsis
                        viewModelSynopsis = viewModel.getSynopsis();
                    }
            }
            // packshotUrl and parentProductId are read together under one mask holding bits 6 and
            // 7 (0xc0) plus 0x10, because loadPackshot needs both values in the same call.
            if ((dirtyFlags & 0x200000000000d0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.packshotUrl
                        viewModelPackshotUrl = viewModel.getPackshotUrl();
                        // read viewModel.parentProductId
                        viewModelParentProductId = viewModel.getParentProductId();
                    }
            }
            if ((dirtyFlags & 0x20000008000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.portraitTrailerIconText
                        viewModelPortraitTrailerIconText = viewModel.getPortraitTrailerIconText();
                    }
            }
            if ((dirtyFlags & 0x20000020000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redeemAvailable
                        viewModelRedeemAvailable = viewModel.isRedeemAvailable();
                    }
            }
            if ((dirtyFlags & 0x20001000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.portraitSynopsisVisibility
                        viewModelPortraitSynopsisVisibility = viewModel.getPortraitSynopsisVisibility();
                    }
            }
            if ((dirtyFlags & 0x20000000010010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.estButtonText
                        viewModelEstButtonText = viewModel.getEstButtonText();
                    }
            }
            // True sets word-two bit 0x20, which the step after the read phase uses to fetch the
            // buttonClicked listener; false sets word-two bit 0x10 and leads to a null play-button
            // listener.
            if ((dirtyFlags & 0x20000000000210L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playEnabled
                        viewModelPlayEnabled = viewModel.isPlayEnabled();
                    }
                if((dirtyFlags & 0x20000000000210L) != 0) {
                    if(viewModelPlayEnabled) {
                            dirtyFlags_1 |= 0x20L;
                    }
                    else {
                            dirtyFlags_1 |= 0x10L;
                    }
                }
            }
            if ((dirtyFlags & 0x20000200000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.downloadButtonResource
                        viewModelDownloadButtonResource = viewModel.getDownloadButtonResource();
                    }
            }
            if ((dirtyFlags & 0x20000004000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playTrailerVisible
                        viewModelPlayTrailerVisible = viewModel.isPlayTrailerVisible();
                    }
            }
            if ((dirtyFlags & 0x20000800000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.portraitDownloadIconText
                        viewModelPortraitDownloadIconText = viewModel.getPortraitDownloadIconText();
                    }
            }
            // Mask 0x30000000000010 is bits 53, 52 and 4: a full invalidate, a loadingVisible
            // notification or a new view model.
            if ((dirtyFlags & 0x30000000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
            }
            // Records bit 0x8 or 0x4 in word two and derives the status text's visibility, VISIBLE
            // when true and GONE when false.
            if ((dirtyFlags & 0x20000000400010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvodStatusVisible
                        viewModelTvodStatusVisible = viewModel.isTvodStatusVisible();
                    }
                if((dirtyFlags & 0x20000000400010L) != 0) {
                    if(viewModelTvodStatusVisible) {
                            dirtyFlags_1 |= 0x8L;
                    }
                    else {
                            dirtyFlags_1 |= 0x4L;
                    }
                }


                // read viewModel.tvodStatusVisible ? View.VISIBLE : View.GONE
                viewModelTvodStatusVisibleViewVISIBLEViewGONE = ((viewModelTvodStatusVisible) ? (0x00000000) : (0x00000008));
            }
            if ((dirtyFlags & 0x20100000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsCastTitleText
                        viewModelDetailsCastTitleText = viewModel.getDetailsCastTitleText();
                    }
            }
            if ((dirtyFlags & 0x20000000000810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.movieProgressVisibility
                        viewModelMovieProgressVisibility = viewModel.getMovieProgressVisibility();
                    }
            }
            if ((dirtyFlags & 0x20000002000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trailerOpacity
                        viewModelTrailerOpacity = viewModel.getTrailerOpacity();
                    }
            }
            if ((dirtyFlags & 0x21000000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleLanguagesList
                        viewModelSubtitleLanguagesList = viewModel.getSubtitleLanguagesList();
                    }
            }
            if ((dirtyFlags & 0x20000000200010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvodStatusText
                        viewModelTvodStatusText = viewModel.getTvodStatusText();
                    }
            }
            // Records bit 59 or 58 and derives the extras carousel's visibility; the extras title
            // has its own separate visibility property under bit 50.
            if ((dirtyFlags & 0x28000000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extrasDisplayed
                        viewModelExtrasDisplayed = viewModel.isExtrasDisplayed();
                    }
                if((dirtyFlags & 0x28000000000010L) != 0) {
                    if(viewModelExtrasDisplayed) {
                            dirtyFlags |= 0x800000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x400000000000000L;
                    }
                }


                // read viewModel.extrasDisplayed ? View.VISIBLE : View.GONE
                viewModelExtrasDisplayedViewVISIBLEViewGONE = ((viewModelExtrasDisplayed) ? (0x00000000) : (0x00000008));
            }
            if ((dirtyFlags & 0x20000000000110L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playButtonOpacity
                        viewModelPlayButtonOpacity = viewModel.getPlayButtonOpacity();
                    }
            }
            if ((dirtyFlags & 0x20010000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsContentWarningText
                        viewModelDetailsContentWarningText = viewModel.getDetailsContentWarningText();
                    }
            }
            if ((dirtyFlags & 0x20004000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.IMAXDTSIconVisible
                        viewModelIMAXDTSIconVisible = viewModel.getIMAXDTSIconVisible();
                    }
            }
            if ((dirtyFlags & 0x20000000800010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsAvailabilityMessage
                        viewModelDetailsAvailabilityMessage = viewModel.getDetailsAvailabilityMessage();
                    }
            }
            if ((dirtyFlags & 0x20000010000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.redeemOpacity
                        viewModelRedeemOpacity = viewModel.getRedeemOpacity();
                    }
            }
            if ((dirtyFlags & 0x20000000000410L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playButtonText
                        viewModelPlayButtonText = viewModel.getPlayButtonText();
                    }
            }
            if ((dirtyFlags & 0x20000040000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.portraitRedeemIconText
                        viewModelPortraitRedeemIconText = viewModel.getPortraitRedeemIconText();
                    }
            }
            if ((dirtyFlags & 0x20002000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }
            }
            // Records bit 55 when true, which the onClick lookup after the read phase tests, or
            // bit 54 when false.
            if ((dirtyFlags & 0x20000000040010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tvodTransactionEnabled
                        viewModelTvodTransactionEnabled = viewModel.isTvodTransactionEnabled();
                    }
                if((dirtyFlags & 0x20000000040010L) != 0) {
                    if(viewModelTvodTransactionEnabled) {
                            dirtyFlags |= 0x80000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x40000000000000L;
                    }
                }
            }
            if ((dirtyFlags & 0x20040000000010L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsDirectorTitleText
                        viewModelDetailsDirectorTitleText = viewModel.getDetailsDirectorTitleText();
                    }
            }
        }
        // Covers the case the listener block above misses: when only playEnabled changed, bits 4
        // and 53 are clear; for example fieldId 375 sets only 0x200, playEnabled reads true,
        // word-two bit 0x20 is set, and here the cached buttonClicked listener is fetched so the
        // play button stays wired.
        if ((dirtyFlags_1 & 0x20L) != 0) {

                if (viewModel != null) {
                    // read viewModel::buttonClicked
                    viewModelButtonClickedAndroidViewViewOnClickListener = (((mViewModelButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // 0x280000000000000 is bits 57 and 55, set this pass when estTransactionEnabled or
        // tvodTransactionEnabled read true; the onClick listener is then fetched so the enabled
        // button gets a handler even if the view model itself did not change.
        if ((dirtyFlags & 0x280000000000000L) != 0) {

                if (viewModel != null) {
                    // read viewModel::onClick
                    viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }

        // Runs after the listener lookups so it sees the current instance; a disabled TVOD button
        // gets a null listener, so its taps no longer reach the view model.
        if ((dirtyFlags & 0x20000000040010L) != 0) {

                // read viewModel.tvodTransactionEnabled ? viewModel::onClick : null
                viewModelTvodTransactionEnabledViewModelOnClickAndroidViewViewOnClickListenerNull = ((viewModelTvodTransactionEnabled) ? (viewModelOnClickAndroidViewViewOnClickListener) : (null));
        }
        // Same choice for the EST transaction button: its onClick listener when enabled, null
        // otherwise.
        if ((dirtyFlags & 0x20000000004010L) != 0) {

                // read viewModel.estTransactionEnabled ? viewModel::onClick : null
                viewModelEstTransactionEnabledViewModelOnClickAndroidViewViewOnClickListenerNull = ((viewModelEstTransactionEnabled) ? (viewModelOnClickAndroidViewViewOnClickListener) : (null));
        }
        // Same choice for the play button, but with the buttonClicked listener.
        if ((dirtyFlags & 0x20000000000210L) != 0) {

                // read viewModel.playEnabled ? viewModel::buttonClicked : null
                viewModelPlayEnabledViewModelButtonClickedAndroidViewViewOnClickListenerNull = ((viewModelPlayEnabled) ? (viewModelButtonClickedAndroidViewViewOnClickListener) : (null));
        }
        // Text writes go through TextViewBindingAdapter.setText; a null value from a missing view
        // model is passed through unchanged.
        if ((dirtyFlags & 0x20800000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsAudioAvailable, viewModelAudioLanguagesList);
        }
        if ((dirtyFlags & 0x20000000800010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsAvailabilityMessage, viewModelDetailsAvailabilityMessage);
        }
        if ((dirtyFlags & 0x20200000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsCast, viewModelActors);
        }
        if ((dirtyFlags & 0x20100000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsCastTitle, viewModelDetailsCastTitleText);
        }
        if ((dirtyFlags & 0x20010000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsContentWarningText, viewModelDetailsContentWarningText);
        }
        if ((dirtyFlags & 0x20400000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsCopyright, viewModelCopyright);
        }
        if ((dirtyFlags & 0x20080000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsDirector, viewModelDirector);
        }
        if ((dirtyFlags & 0x20040000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsDirectorTitle, viewModelDetailsDirectorTitleText);
        }
        // setAlpha is only available from API level 11, so every alpha write is wrapped in this
        // build SDK check; below that level opacity is left as it was.
        if ((dirtyFlags & 0x20000080000010L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.detailsDownloadIcon.setAlpha(viewModelDownloadOpacity);
            }
        }
        // Written only when the view model is replaced or on a full invalidate: four icon areas
        // share the buttonClicked listener and the TVOD status text uses onClick; with a null view
        // model all five receive null listeners.
        if ((dirtyFlags & 0x20000000000010L) != 0) {
            // api target 1

            this.detailsDownloadIcon.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.detailsIconDetails.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.redeemIconDetails.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.trailerIconDetails.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.tvodStatusText.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x20000100000010L) != 0) {
            // api target 1

            this.detailsDownloadIcon.setVisibility(viewModelDownloadVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x22000000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsExtrasTitle, viewModelDetailsExtrasTitleText);
        }
        // Visibility is taken directly from the integer the view model returns, so it must be one
        // of the View visibility constants.
        if ((dirtyFlags & 0x24000000000010L) != 0) {
            // api target 1

            this.detailsExtrasTitle.setVisibility(viewModelExtrasTitleVisible);
        }
        if ((dirtyFlags & 0x20008000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsGenre, viewModelGenres);
        }
        if ((dirtyFlags & 0x20000001000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsIconText, viewModelPortraitDetailsIconText);
        }
        if ((dirtyFlags & 0x20004000000010L) != 0) {
            // api target 1

            this.detailsImaxDts.setVisibility(viewModelIMAXDTSIconVisible);
        }
        if ((dirtyFlags & 0x20002000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsInfo, viewModelInfo);
        }
        // The loading indicator's visibility is likewise an integer supplied directly by the view
        // model.
        if ((dirtyFlags & 0x30000000000010L) != 0) {
            // api target 1

            this.detailsLoading.setVisibility(viewModelLoadingVisible);
        }
        // Called even when viewModel is null, then with a null URL and an id of 0; what happens
        // with those values is up to DetailsFragmentViewModel.loadPackshot.
        if ((dirtyFlags & 0x200000000000d0L) != 0) {
            // api target 1

            com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.loadPackshot(this.detailsPackshot, viewModelPackshotUrl, viewModelParentProductId);
        }
        // Mask 0x20000000000002 is bits 53 and 1, so the included binding gets its view model on a
        // full invalidate or when the progress-circle view model is set or wholly changed;
        // replacing the main view model does not touch it.
        if ((dirtyFlags & 0x20000000000002L) != 0) {
            // api target 1

            this.detailsProgressCircle.setViewModel(downloadProgressCircleViewModel);
        }
        // Both writes share the downloading mask, so the progress circle's root and the download
        // icon always switch together and in opposite directions.
        if ((dirtyFlags & 0x20000400000010L) != 0) {
            // api target 1

            this.detailsProgressCircle.getRoot().setVisibility(viewModelDownloadingViewVISIBLEViewGONE);
            this.downloadIcon.setVisibility(viewModelDownloadingViewGONEViewVISIBLE);
        }
        // The resume bar's progress is set from movieProgress, which defaults to 0 when no view
        // model is bound.
        if ((dirtyFlags & 0x20000000001010L) != 0) {
            // api target 1

            this.detailsResumeProgressBar.setProgress(viewModelMovieProgress);
        }
        if ((dirtyFlags & 0x20000000000030L) != 0) {
            // api target 1

            this.detailsScrollview.setVisibility(viewModelContentAreaVisible);
        }
        if ((dirtyFlags & 0x21000000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsSubtitleAvailable, viewModelSubtitleLanguagesList);
        }
        if ((dirtyFlags & 0x20001000000010L) != 0) {
            // api target 1

            this.detailsSynopsis.setVisibility(viewModelPortraitSynopsisVisibility);
        }
        if ((dirtyFlags & 0x20020000000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsSynopsisBody, viewModelSynopsis);
        }
        if ((dirtyFlags & 0x20000200000010L) != 0) {
            // api target 1

            this.downloadIcon.setImageResource(viewModelDownloadButtonResource);
        }
        if ((dirtyFlags & 0x20000800000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.downloadIconText, viewModelPortraitDownloadIconText);
        }
        if ((dirtyFlags & 0x28000000000010L) != 0) {
            // api target 1

            this.extraCarousel.setVisibility(viewModelExtrasDisplayedViewVISIBLEViewGONE);
        }
        // The boolean and an icon-type constant are passed to a static helper on
        // DetailsFragmentViewModel, which decides the drawable; the trailer icon below uses the
        // same helper with its own constant.
        if ((dirtyFlags & 0x20000020000010L) != 0) {
            // api target 1

            com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.setImageDrawable(this.iconRedeem, viewModelRedeemAvailable, com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.ICON_TYPE_REDEEM);
        }
        if ((dirtyFlags & 0x20000004000010L) != 0) {
            // api target 1

            com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.setImageDrawable(this.iconTrailer, viewModelPlayTrailerVisible, com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.ICON_TYPE_TRAILER);
        }
        // The view kept in mboundView6 takes its visibility from movieProgressVisibility, under
        // bit 11.
        if ((dirtyFlags & 0x20000000000810L) != 0) {
            // api target 1

            this.mboundView6.setVisibility(viewModelMovieProgressVisibility);
        }
        // Receives either the buttonClicked listener or null, as chosen from playEnabled earlier
        // in this pass.
        if ((dirtyFlags & 0x20000000000210L) != 0) {
            // api target 1

            this.playButton.setOnClickListener(viewModelPlayEnabledViewModelButtonClickedAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x20000000000410L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playButtonText, viewModelPlayButtonText);
        }
        if ((dirtyFlags & 0x20000000000110L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.playResumeButtonLayout.setAlpha(viewModelPlayButtonOpacity);
            }
        }
        if ((dirtyFlags & 0x20000010000010L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.redeemIconDetails.setAlpha(viewModelRedeemOpacity);
            }
        }
        if ((dirtyFlags & 0x20000040000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.redeemIconText, viewModelPortraitRedeemIconText);
        }
        if ((dirtyFlags & 0x20000002000010L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.trailerIconDetails.setAlpha(viewModelTrailerOpacity);
            }
        }
        if ((dirtyFlags & 0x20000008000010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trailerIconText, viewModelPortraitTrailerIconText);
        }
        if ((dirtyFlags & 0x20000000002010L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.transactionButton.setAlpha(viewModelEstButtonOpacity);
            }
        }
        // The EST button's listener, visibility, opacity and text each have their own bit, so
        // changing one of these properties rewrites only that aspect of the button.
        if ((dirtyFlags & 0x20000000004010L) != 0) {
            // api target 1

            this.transactionButton.setOnClickListener(viewModelEstTransactionEnabledViewModelOnClickAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x20000000008010L) != 0) {
            // api target 1

            this.transactionButton.setVisibility(viewModelEstTransactionAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000000010010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.transactionButtonText, viewModelEstButtonText);
        }
        if ((dirtyFlags & 0x20000000020010L) != 0) {
            // api target 11
            if(getBuildSdkInt() >= 11) {

                this.tvodButton.setAlpha(viewModelTvodButtonOpacity);
            }
        }
        // Receives the onClick listener or null, as chosen from tvodTransactionEnabled earlier in
        // this pass.
        if ((dirtyFlags & 0x20000000040010L) != 0) {
            // api target 1

            this.tvodButton.setOnClickListener(viewModelTvodTransactionEnabledViewModelOnClickAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x20000000080010L) != 0) {
            // api target 1

            this.tvodButton.setVisibility(viewModelTvodTransactionAvailableViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20000000100010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvodButtonText, viewModelTvodButtonText);
        }
        if ((dirtyFlags & 0x20000000200010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvodStatusText, viewModelTvodStatusText);
        }
        if ((dirtyFlags & 0x20000000400010L) != 0) {
            // api target 1

            this.tvodStatusText.setVisibility(viewModelTvodStatusVisibleViewVISIBLEViewGONE);
        }
        // Runs last, so the included binding applies its own pending bindings, including any view
        // model handed to it just above, in the same pass after this binding's writes.
        executeBindingsOn(detailsProgressCircle);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The view model clicks are forwarded to; reassigned by setValue on each pass that
         * rebuilds listeners.
         */
        private com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value;
        /**
         * Returns this listener for a non-null view model and null otherwise, so a binding without
         * a view model installs no click handler.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the click, with the clicked view, to buttonClicked on whichever view model was
         * last set.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.buttonClicked(arg0); 
        }
    }
    /**
     * Same shape as OnClickListenerImpl but forwards to the view model's onClick; it serves the
     * EST and TVOD buttons and the TVOD status text.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value;
        /**
         * Same contract as the other setValue: null in gives null out, otherwise the cached
         * instance is returned.
         */
        public OnClickListenerImpl1 setValue(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * A second word holds flags 64 to 73, which do not fit into the first long; both words start
     * all-ones, but the constructor's invalidateAll call replaces them before the first pass.
     */
    private  long mDirtyFlags_1 = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): detailsProgressCircle
        flag 1 (0x2L): downloadProgressCircleViewModel
        flag 2 (0x4L): topDetailsViewModel
        flag 3 (0x8L): topVamDetails
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): viewModel.contentAreaVisible
        flags 6-7 (0x40L, 0x80L): viewModel.packshotUrl, viewModel.parentProductId
        flag 8 (0x100L): viewModel.playButtonOpacity
        flag 9 (0x200L): viewModel.playEnabled
        flag 10 (0x400L): viewModel.playButtonText
        flag 11 (0x800L): viewModel.movieProgressVisibility
        flag 12 (0x1000L): viewModel.movieProgress
        flag 13 (0x2000L): viewModel.estButtonOpacity
        flag 14 (0x4000L): viewModel.estTransactionEnabled
        flag 15 (0x8000L): viewModel.estTransactionAvailable
        flag 16 (0x10000L): viewModel.estButtonText
        flag 17 (0x20000L): viewModel.tvodButtonOpacity
        flag 18 (0x40000L): viewModel.tvodTransactionEnabled
        flag 19 (0x80000L): viewModel.tvodTransactionAvailable
        flag 20 (0x100000L): viewModel.tvodButtonText
        flag 21 (0x200000L): viewModel.tvodStatusText
        flag 22 (0x400000L): viewModel.tvodStatusVisible
        flag 23 (0x800000L): viewModel.detailsAvailabilityMessage
        flag 24 (0x1000000L): viewModel.portraitDetailsIconText
        flag 25 (0x2000000L): viewModel.trailerOpacity
        flag 26 (0x4000000L): viewModel.playTrailerVisible
        flag 27 (0x8000000L): viewModel.portraitTrailerIconText
        flag 28 (0x10000000L): viewModel.redeemOpacity
        flag 29 (0x20000000L): viewModel.redeemAvailable
        flag 30 (0x40000000L): viewModel.portraitRedeemIconText
        flag 31 (0x80000000L): viewModel.downloadOpacity
        flag 32 (0x100000000L): viewModel.downloadVisible
        flag 33 (0x200000000L): viewModel.downloadButtonResource
        flag 34 (0x400000000L): viewModel.downloading
        flag 35 (0x800000000L): viewModel.portraitDownloadIconText
        flag 36 (0x1000000000L): viewModel.portraitSynopsisVisibility
        flag 37 (0x2000000000L): viewModel.info
        flag 38 (0x4000000000L): viewModel.IMAXDTSIconVisible
        flag 39 (0x8000000000L): viewModel.genres
        flag 40 (0x10000000000L): viewModel.detailsContentWarningText
        flag 41 (0x20000000000L): viewModel.synopsis
        flag 42 (0x40000000000L): viewModel.detailsDirectorTitleText
        flag 43 (0x80000000000L): viewModel.director
        flag 44 (0x100000000000L): viewModel.detailsCastTitleText
        flag 45 (0x200000000000L): viewModel.actors
        flag 46 (0x400000000000L): viewModel.copyright
        flag 47 (0x800000000000L): viewModel.audioLanguagesList
        flag 48 (0x1000000000000L): viewModel.subtitleLanguagesList
        flag 49 (0x2000000000000L): viewModel.detailsExtrasTitleText
        flag 50 (0x4000000000000L): viewModel.extrasTitleVisible
        flag 51 (0x8000000000000L): viewModel.extrasDisplayed
        flag 52 (0x10000000000000L): viewModel.loadingVisible
        flag 53 (0x20000000000000L): null
        flag 54 (0x40000000000000L): !viewModel.tvodTransactionEnabled
        flag 55 (0x80000000000000L): viewModel.tvodTransactionEnabled
        flag 56 (0x100000000000000L): !viewModel.estTransactionEnabled
        flag 57 (0x200000000000000L): viewModel.estTransactionEnabled
        flag 58 (0x400000000000000L): !viewModel.extrasDisplayed
        flag 59 (0x800000000000000L): viewModel.extrasDisplayed
        flag 60 (0x1000000000000000L): !viewModel.tvodTransactionAvailable
        flag 61 (0x2000000000000000L): viewModel.tvodTransactionAvailable
        flag 62 (0x4000000000000000L): !viewModel.downloading
        flag 63 (0x8000000000000000L): viewModel.downloading
        flag 64 (0x1L): !viewModel.downloading
        flag 65 (0x2L): viewModel.downloading
        flag 66 (0x4L): !viewModel.tvodStatusVisible
        flag 67 (0x8L): viewModel.tvodStatusVisible
        flag 68 (0x10L): !viewModel.playEnabled
        flag 69 (0x20L): viewModel.playEnabled
        flag 70 (0x40L): !viewModel.downloadVisible
        flag 71 (0x80L): viewModel.downloadVisible
        flag 72 (0x100L): !viewModel.estTransactionAvailable
        flag 73 (0x200L): viewModel.estTransactionAvailable
    */
}
