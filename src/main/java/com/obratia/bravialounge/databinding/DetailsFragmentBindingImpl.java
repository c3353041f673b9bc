/*
 * Binds a details-screen layout to a DetailsFragmentViewModel and an ExtrasTopDetailsViewModel. It
 * copies texts, visibilities, heights, images and click and focus listeners onto the layout's
 * views and onto an included top-details binding. Setters and observable-property callbacks only
 * record work as bits in two long flag words and ask for a rebind. executeBindings later snapshots
 * and clears those bits, calls just the view-model getters whose bits are set, and writes just the
 * matching views. Bit 0x10 (the view model itself) and bit 0x100000000000000 (full invalidation)
 * appear in every view-model mask, so either one refreshes all of them, and every read or write of
 * the stored flag words happens under a lock on this object.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel;
import com.obratia.core_ui.utility.ViewUtility;

/**
 * Extends DetailsFragmentBinding, which supplies the public view fields and the mViewModel,
 * mTopDetailsViewModel and mDownloadProgressCircleViewModel variables assigned here. That base
 * class receives its view references in one fixed positional order from the constructor below.
 */
public class DetailsFragmentBindingImpl extends DetailsFragmentBinding  {

    /**
     * Describes the single included layout. The view in binding slot 1 hosts
     * details_vam_top_details, and that layout's binding is stored in slot 52 of the 70-slot array
     * that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids to binding slots 53 to 69. These views have an id but no bound expression,
     * so mapBindings finds them by id instead of by a binding tag. Slots 0 to 51 are tagged views
     * and slot 52 is the include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(70);
        sIncludes.setIncludes(1, 
            new String[] {"details_vam_top_details"},
            new int[] {52},
            new int[] {R.layout.details_vam_top_details});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_title_layout, 53);
        sViewsWithIds.put(R.id.details_titles, 54);
        sViewsWithIds.put(R.id.rental_status, 55);
        sViewsWithIds.put(R.id.details_synopsis_wrapper, 56);
        sViewsWithIds.put(R.id.details_info_layout, 57);
        sViewsWithIds.put(R.id.play_button_bg, 58);
        sViewsWithIds.put(R.id.play_button_icon_layout, 59);
        sViewsWithIds.put(R.id.play_button_logo_bg, 60);
        sViewsWithIds.put(R.id.play_button_icon_focused, 61);
        sViewsWithIds.put(R.id.play_button_text_bg_layout, 62);
        sViewsWithIds.put(R.id.details_redeem_button_icon, 63);
        sViewsWithIds.put(R.id.transaction_button_bg, 64);
        sViewsWithIds.put(R.id.details_transaction_button_icon_layout, 65);
        sViewsWithIds.put(R.id.transaction_button_dot, 66);
        sViewsWithIds.put(R.id.tvod_button_bg, 67);
        sViewsWithIds.put(R.id.details_tvod_button_icon_layout, 68);
        sViewsWithIds.put(R.id.tvod_button_dot, 69);
    }
    /**
     * The six mboundView fields hold views that receive bound values but have no field on the base
     * class. Each number is the view's slot in the bindings array; for example, mboundView32 is
     * slot 32.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView2;
    @NonNull
    private final View mboundView32;
    @NonNull
    private final LinearLayout mboundView33;
    @NonNull
    private final TextView mboundView40;
    @NonNull
    private final TextView mboundView48;
    /**
     * Listener objects are created on first use, cached across passes and re-pointed at the
     * current view model by setValue, so a rebind doesn't allocate new listeners. Each stays null
     * until its block in executeBindings first runs with a non-null view model.
     */
    private OnClickListenerImpl mViewModelButtonClickedAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnClickAndroidViewViewOnClickListener;
    private OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    /**
     * Bits 0x1 to 0x10 follow the five registered local fields, 0x20 to 0x80000000000000 follow
     * single view-model properties, and 0x100000000000000 means rebind everything. Starting at -1
     * marks every bit until the constructor's invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;
    /**
     * Second flag word. No method outside executeBindings sets its bits, and invalidateAll resets
     * it to zero. Inside executeBindings its local copy records which side of each boolean branch
     * a pass took.
     */
    private long mDirtyFlags_1 = -1L;

    /**
     * mapBindings walks the inflated root and fills a 70-element array using the include table and
     * the id table; the private constructor then unpacks that array into fields.
     */
    public DetailsFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 70, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled array: slots 0 to 51 are tagged views, slot 52 is the included
     * DetailsVamTopDetailsBinding, and slots 53 to 69 are the id-only views listed in
     * sViewsWithIds.
     */
    private DetailsFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of local observable fields, matching cases 0 to 4 of onFieldChange.
        // The remaining arguments fill the base class's view fields strictly by position, with
        // null where this layout has no such view, so a shifted index would hand a field the wrong
        // view or a failing cast.
        super(bindingComponent, root, 5
            , (RelativeLayout) bindings[47]
            , null
            , null
            , (TextView) bindings[28]
            , null
            , (View) bindings[3]
            , null
            , (TextView) bindings[26]
            , (TextView) bindings[25]
            , (RelativeLayout) bindings[1]
            , (View) bindings[7]
            , null
            , (TextView) bindings[27]
            , (TextView) bindings[24]
            , (TextView) bindings[23]
            , null
            , null
            , (TextView) bindings[49]
            , (TextView) bindings[19]
            , null
            , null
            , null
            , (ImageView) bindings[17]
            , (TextView) bindings[16]
            , (LinearLayout) bindings[57]
            , (ProgressBar) bindings[51]
            , (ImageView) bindings[8]
            , null
            , null
            , (ImageView) bindings[63]
            , (TextView) bindings[18]
            , (ProgressBar) bindings[36]
            , (NestedScrollView) bindings[6]
            , (RelativeLayout) bindings[13]
            , (TextView) bindings[14]
            , (View) bindings[30]
            , null
            , (TextView) bindings[31]
            , (TextView) bindings[29]
            , (View) bindings[15]
            , (TextView) bindings[22]
            , (RelativeLayout) bindings[21]
            , (TextView) bindings[20]
            , (LinearLayout) bindings[56]
            , (ImageView) bindings[10]
            , (RelativeLayout) bindings[53]
            , (TextView) bindings[9]
            , (RelativeLayout) bindings[54]
            , null
            , (RelativeLayout) bindings[65]
            , (TextView) bindings[42]
            , null
            , (RelativeLayout) bindings[68]
            , (TextView) bindings[44]
            , null
            , null
            , null
            , null
            , null
            , (View) bindings[50]
            , null
            , null
            , null
            , null
            , null
            , (View) bindings[5]
            , (View) bindings[4]
            , (RelativeLayout) bindings[34]
            , (ImageView) bindings[58]
            , (ImageView) bindings[61]
            , (RelativeLayout) bindings[59]
            , (ImageView) bindings[60]
            , (TextView) bindings[35]
            , (RelativeLayout) bindings[62]
            , null
            , (RelativeLayout) bindings[45]
            , (TextView) bindings[46]
            , null
            , (RelativeLayout) bindings[39]
            , null
            , null
            , (RelativeLayout) bindings[55]
            , (TextView) bindings[12]
            , (RelativeLayout) bindings[11]
            , (RelativeLayout) bindings[37]
            , (TextView) bindings[38]
            , (DetailsVamTopDetailsBinding) bindings[52]
            , null
            , null
            , (RelativeLayout) bindings[41]
            , (ImageView) bindings[64]
            , (ImageView) bindings[66]
            , null
            , (RelativeLayout) bindings[43]
            , (ImageView) bindings[67]
            , (ImageView) bindings[69]
            , null
            , null
            );
        // Each view located through its binding tag gets that tag cleared once it is mapped, so
        // the tag no longer holds the binding marker. Id-only views such as the button backgrounds
        // never carried one and are left alone.
        this.bookmarkButton.setTag(null);
        this.detailsAudioAvailable.setTag(null);
        this.detailsBackground.setTag(null);
        this.detailsCast.setTag(null);
        this.detailsCastTitle.setTag(null);
        this.detailsContainer.setTag(null);
        this.detailsContentArea.setTag(null);
        this.detailsCopyright.setTag(null);
        this.detailsDirector.setTag(null);
        this.detailsDirectorTitle.setTag(null);
        this.detailsExtrasTitle.setTag(null);
        this.detailsGenre.setTag(null);
        this.detailsImaxDts.setTag(null);
        this.detailsInfo.setTag(null);
        this.detailsLoading.setTag(null);
        this.detailsPackshot.setTag(null);
        this.detailsRedeemText.setTag(null);
        this.detailsResumeProgressBar.setTag(null);
        this.detailsScrollview.setTag(null);
        this.detailsSeeLess.setTag(null);
        this.detailsSeeLessTextview.setTag(null);
        this.detailsSeeMore.setTag(null);
        this.detailsSeeMoreTextview.setTag(null);
        this.detailsSubtitleAvailable.setTag(null);
        this.detailsSynopsis.setTag(null);
        this.detailsSynopsisBody.setTag(null);
        this.detailsSynopsisLarge.setTag(null);
        this.detailsSynopsisSmall.setTag(null);
        this.detailsTitleImage.setTag(null);
        this.detailsTitleText.setTag(null);
        this.detailsTransactionButtonText.setTag(null);
        this.detailsTvodButtonText.setTag(null);
        this.extraCarousel.setTag(null);
        // Views without a base-class field are cast out of the array here and kept in this class's
        // own final fields.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (android.widget.LinearLayout) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView40 = (android.widget.TextView) bindings[40];
        this.mboundView40.setTag(null);
        this.mboundView48 = (android.widget.TextView) bindings[48];
        this.mboundView48.setTag(null);
        this.overlayBottom.setTag(null);
        this.overlaySide.setTag(null);
        this.playButton.setTag(null);
        this.playButtonText.setTag(null);
        this.playTrailerButton.setTag(null);
        this.playTrailerButtonText.setTag(null);
        this.redeemButton.setTag(null);
        this.rentalStatusMessage.setTag(null);
        this.rentalStatusWrapper.setTag(null);
        this.startFromBeginningButton.setTag(null);
        this.startFromBeginningButtonText.setTag(null);
        // The included layout's root belongs to the child binding, so instead of clearing a tag it
        // is registered as a child binding of this one.
        setContainedBinding(this.topVamDetails);
        this.transactionButton.setTag(null);
        this.tvodButton.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones starting flags with the single full-rebind bit and schedules the
        // first executeBindings pass.
        invalidateAll();
    }

    /**
     * Marks everything for rebinding. Bit 0x100000000000000 is part of every mask tested in
     * executeBindings, so one bit stands in for all of them. The included binding keeps its own
     * flags, so it is invalidated separately before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000000000000L;
                // The second word is zeroed because no stored bit in it is ever needed; its bits
                // only matter inside a single executeBindings pass.
                mDirtyFlags_1 = 0x0L;
        }
        topVamDetails.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when either flag word is non-zero or the included binding has pending
     * work of its own. The lock on this object is released before the child is asked.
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
        if (topVamDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by id to its typed setter, casting the Object, so a value of the wrong
     * type throws ClassCastException. Unknown ids return false, telling the caller the variable
     * was not taken by this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // This id is written as the literal 149, while the other two branches compare against BR
        // fields.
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
     * Only stores the reference. Unlike the other two setters it registers no observer, sets no
     * dirty bit and requests no rebind, and executeBindings never reads the stored value.
     */
    @Override
    public void setDownloadProgressCircleViewModel(@Nullable com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel DownloadProgressCircleViewModel) {
        this.mDownloadProgressCircleViewModel = DownloadProgressCircleViewModel;
    }
    @Override
    public void setTopDetailsViewModel(@Nullable com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel TopDetailsViewModel) {
        // Registration slot 2 makes property changes on this object arrive in onFieldChange as
        // localFieldId 2. Passing null drops the observer attached to the previous object.
        updateRegistration(2, TopDetailsViewModel);
        this.mTopDetailsViewModel = TopDetailsViewModel;
        // Bit 0x4 is tested only where the model is handed to the included binding, so a new
        // top-details model reaches the child on the next pass and touches no other view.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the variable changed, then schedules
        // executeBindings.
        notifyPropertyChanged(com.obratia.bravialounge.BR.topDetailsViewModel);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel ViewModel) {
        // Registration slot 4 routes this view model's property notifications to
        // onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        // Bit 0x10 is in every view-model mask of executeBindings, so swapping the view model
        // refreshes every view it feeds, including all listeners and the play-button loaded state.
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    /**
     * Passes the same owner to the included binding, which tracks its lifecycle owner separately.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topVamDetails.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when a registered observable fires; localFieldId is the slot given to
     * updateRegistration. Returning true tells the base class that flags were set and a rebind is
     * needed, and returning false means the change is ignored. Slot numbers outside 0 to 4 fall
     * through to false.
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
     * Field id 0 means the whole observable changed and sets bit 0x1. Any other property id on the
     * progress-circle binding is ignored.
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
     * Same pattern for slot 1: only a whole-object change is reacted to, setting bit 0x2.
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
     * Whole-object change of the top-details view model sets 0x4, the same bit
     * setTopDetailsViewModel sets.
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
     * Whole-object change of the included binding sets bit 0x8; other property ids are ignored.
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
     * Turns each property id of the view model into its own dirty bit by comparing the ids one at
     * a time. Ids with no entry return false, so no rebind happens. Each bit is read by one block
     * of executeBindings, so adding a property needs a new id here, a new unused bit, and that bit
     * added to both the matching read mask and the matching write mask.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel ViewModel, int fieldId) {
        // Id 0 is a change of the whole object, so it sets 0x10, the same bit setViewModel sets,
        // and therefore refreshes everything the view model feeds.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 191) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 340) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 348) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 342) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 545) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 553) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 548) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 549) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 567) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 566) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 530) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 221) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 528) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 483) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 516) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 374) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 285) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 286) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 488) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == 441) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
            }
            return true;
        }
        else if (fieldId == 180) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000000L;
            }
            return true;
        }
        else if (fieldId == 569) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
            }
            return true;
        }
        else if (fieldId == 568) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
            }
            return true;
        }
        else if (fieldId == 565) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000000L;
            }
            return true;
        }
        else if (fieldId == 376) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000000L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000000L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000000L;
            }
            return true;
        }
        else if (fieldId == 259) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000000L;
            }
            return true;
        }
        // Unknown ids leave the flags untouched.
        return false;
    }

    /**
     * Takes a snapshot of both flag words and clears them under the lock, so changes arriving
     * mid-pass set fresh bits for the next pass instead of being lost. It then calls only the
     * getters whose bits are set, storing results in locals, and writes only the views whose masks
     * match. With a null viewModel every local keeps its default: texts become null and
     * getter-supplied visibilities become 0, which is View.VISIBLE. Booleans become false, turning
     * derived visibilities into GONE or INVISIBLE.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        long dirtyFlags_1 = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags_1 = mDirtyFlags_1;
            mDirtyFlags_1 = 0;
        }
        // Both variables are read once into locals so that the whole pass works from the same pair
        // of objects.
        com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel viewModel = mViewModel;
        float detailsBackgroundHeightDim = 0.0f;
        float overlaySideHeightDim = 0.0f;
        boolean viewModelIsEstTransactionEnabled = false;
        boolean viewModelIsTvodTransactionEnabled = false;
        OnClickListenerImpl viewModelButtonClickedAndroidViewViewOnClickListener = null;
        OnFocusChangeListenerImpl viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        java.lang.String viewModelCredits = null;
        java.lang.String viewModelAudioLanguagesList = null;
        int viewModelContentAreaVisible = 0;
        int viewModelMovieProgress = 0;
        java.lang.String viewModelGenres = null;
        java.lang.String viewModelDetailsSeeMoreText = null;
        int playButtonsPlaceholderVisibility = 0;
        int playButtonsVisibility = 0;
        int viewModelPlayTrailerVisibility = 0;
        int transactionButtonVisibility = 0;
        java.lang.String viewModelDirector = null;
        java.lang.String viewModelTitle = null;
        int tvodButtonVisibility = 0;
        int detailsContainerDetailsContainerVisibleViewVISIBLEViewGONE = 0;
        int viewModelExtrasTitleVisible = 0;
        java.lang.String viewModelTvodButtonText = null;
        java.lang.String viewModelDetailsStartFromBeginningText = null;
        int viewModelLargeSynopsisVisible = 0;
        java.lang.String viewModelActors = null;
        java.lang.String viewModelSynopsis = null;
        java.lang.String viewModelPackshotUrl = null;
        int viewModelParentProductId = 0;
        int redeemButtonVisibility = 0;
        int viewModelPackshotVisibility = 0;
        java.lang.String viewModelDetailsPlayTrailerButtonText = null;
        java.lang.String viewModelEstButtonText = null;
        int playButtonVisibility = 0;
        boolean viewModelSynopsisFocused = false;
        int viewModelSmallSynopsisVisible = 0;
        java.lang.String viewModelCopyright = null;
        int viewModelTitleVisible = 0;
        java.lang.String viewModelDetailsRedeemText = null;
        int viewModelStartFromBeginningVisible = 0;
        int viewModelLoadingVisible = 0;
        int rentalStatusVisibility = 0;
        java.lang.String viewModelDetailsCastTitleText = null;
        java.lang.String viewModelBookmarkButtonText = null;
        int viewModelMovieProgressVisibility = 0;
        java.lang.String viewModelSubtitleLanguagesList = null;
        java.lang.String viewModelTvodStatusText = null;
        int viewModelTitleImageVisible = 0;
        int extrasVisibility = 0;
        int viewModelDetailContentVisible = 0;
        java.lang.String viewModelBackgroundUrl = null;
        java.lang.String viewModelDetailsSeeLessText = null;
        int viewModelExtrasDetailsVisible = 0;
        int viewModelIMAXDTSIconVisible = 0;
        java.lang.String viewModelPlayButtonText = null;
        java.lang.String viewModelTitleImageUrl = null;
        java.lang.String viewModelInfo = null;
        java.lang.String viewModelDetailsDirectorTitleText = null;

        // Bits 0x10 through 0x100000000000000 gate all view-model reads, while bits 0x1 to 0x8 do
        // not. Example: with only 0x4 set, 0x4 & 0x1fffffffffffff0 is 0, so no getter is called
        // and the only write is handing the top-details model to the child.
        if ((dirtyFlags & 0x1fffffffffffff0L) != 0) {


            if (((dirtyFlags & 0x100100000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.creditsString
                        viewModelCredits = viewModel.getCreditsString();
                    }
            }
            if (((dirtyFlags & 0x100000400000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.audioLanguagesList
                        viewModelAudioLanguagesList = viewModel.getAudioLanguagesList();
                    }
            }
            if (((dirtyFlags & 0x100000000000410L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.contentAreaVisible
                        viewModelContentAreaVisible = viewModel.getContentAreaVisible();
                    }
            }
            if (((dirtyFlags & 0x100008000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.movieProgress
                        viewModelMovieProgress = viewModel.getMovieProgress();
                    }
            }
            if (((dirtyFlags & 0x100200000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isEstTransactionEnabled
                        viewModelIsEstTransactionEnabled = viewModel.isEstTransactionEnabled();
                    }
                // Repeats the outer test, so it always holds here. It records in the local
                // dirtyFlags_1 whether Est transactions are enabled (0x4) or not (0x2), and the
                // 0x4 bit is what the onClick listener setup below tests.
                if((dirtyFlags & 0x100200000000010L) != 0) {
                    if(viewModelIsEstTransactionEnabled) {
                            dirtyFlags_1 |= 0x4L;
                    }
                    else {
                            dirtyFlags_1 |= 0x2L;
                    }
                }
            }
            if (((dirtyFlags & 0x100000004000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.genres
                        viewModelGenres = viewModel.getGenres();
                    }
            }
            if (((dirtyFlags & 0x100001000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.detailsSeeMoreText
                        viewModelDetailsSeeMoreText = viewModel.getDetailsSeeMoreText();
                    }
            }
            // Listeners and arePlayButtonsLoaded are refreshed only on 0x10 or full invalidation.
            // No property id maps to them, so a change in the loaded state shows up only when the
            // whole view model is notified with id 0 or replaced.
            if (((dirtyFlags & 0x100000000000010L) != 0)) {
                boolean viewModelArePlayButtonsLoaded = false;

                    // Each cached listener is created once and re-pointed at this view model.
                    // Because viewModel is non-null inside this branch, setValue returns the
                    // listener itself rather than null.
                    if (viewModel != null) {
                        // read viewModel::buttonClicked
                        viewModelButtonClickedAndroidViewViewOnClickListener = (((mViewModelButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                        // read viewModel::onFocusChange
                        viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = (((mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new OnFocusChangeListenerImpl()) : mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(viewModel));
                        // read viewModel.arePlayButtonsLoaded
                        viewModelArePlayButtonsLoaded = viewModel.arePlayButtonsLoaded();
                    }
                // Loaded sets the button row VISIBLE and the placeholder INVISIBLE; not loaded
                // swaps them. INVISIBLE, unlike GONE, keeps each view's space in the layout.
                if((dirtyFlags & 0x100000000000010L) != 0) {
                    if(viewModelArePlayButtonsLoaded) {
                            dirtyFlags_1 |= 0x1000L;
                            dirtyFlags_1 |= 0x10000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x800L;
                            dirtyFlags_1 |= 0x8000L;
                    }
                }


                    // read viewModel.arePlayButtonsLoaded ? View.INVISIBLE : View.VISIBLE
                    playButtonsPlaceholderVisibility = ((viewModelArePlayButtonsLoaded) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                    // read viewModel.arePlayButtonsLoaded ? View.VISIBLE : View.INVISIBLE
                    playButtonsVisibility = ((viewModelArePlayButtonsLoaded) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            if (((dirtyFlags & 0x108000000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.playTrailerVisibility
                        viewModelPlayTrailerVisibility = viewModel.getPlayTrailerVisibility();
                    }
            }
            // True availability gives View.VISIBLE and false gives View.GONE, so an unavailable
            // Est button takes no space in the row.
            if (((dirtyFlags & 0x100400000000010L) != 0)) {
                boolean viewModelIsEstTransactionAvailable = false;

                    if (viewModel != null) {
                        // read viewModel.isEstTransactionAvailable
                        viewModelIsEstTransactionAvailable = viewModel.isEstTransactionAvailable();
                    }
                if((dirtyFlags & 0x100400000000010L) != 0) {
                    if(viewModelIsEstTransactionAvailable) {
                            dirtyFlags_1 |= 0x40000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x20000L;
                    }
                }


                    // read viewModel.isEstTransactionAvailable ? View.VISIBLE : View.GONE
                    transactionButtonVisibility = ((viewModelIsEstTransactionAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x100000040000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.director
                        viewModelDirector = viewModel.getDirector();
                    }
            }
            if (((dirtyFlags & 0x100000000004010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // Same visibility rule for the Tvod button, keyed on bit 0x2000000000000.
            if (((dirtyFlags & 0x102000000000010L) != 0)) {
                boolean viewModelIsTvodTransactionAvailable = false;

                    if (viewModel != null) {
                        // read viewModel.isTvodTransactionAvailable
                        viewModelIsTvodTransactionAvailable = viewModel.isTvodTransactionAvailable();
                    }
                if((dirtyFlags & 0x102000000000010L) != 0) {
                    if(viewModelIsTvodTransactionAvailable) {
                            dirtyFlags_1 |= 0x40L;
                    }
                    else {
                            dirtyFlags_1 |= 0x20L;
                    }
                }


                    // read viewModel.isTvodTransactionAvailable ? View.VISIBLE : View.GONE
                    tvodButtonVisibility = ((viewModelIsTvodTransactionAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Mask 0x30 pairs the property bit 0x20 with 0x10; the boolean becomes VISIBLE or GONE
            // for detailsContainer.
            if (((dirtyFlags & 0x100000000000030L) != 0)) {
                boolean viewModelDetailsContainerVisible = false;

                    if (viewModel != null) {
                        // read viewModel.detailsContainerVisible
                        viewModelDetailsContainerVisible = viewModel.getDetailsContainerVisible();
                    }
                if((dirtyFlags & 0x100000000000030L) != 0) {
                    if(viewModelDetailsContainerVisible) {
                            dirtyFlags_1 |= 0x100L;
                    }
                    else {
                            dirtyFlags_1 |= 0x80L;
                    }
                }


                    // read viewModel.detailsContainerVisible ? View.VISIBLE : View.GONE
                    detailsContainerDetailsContainerVisibleViewVISIBLEViewGONE = ((viewModelDetailsContainerVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x140000000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.extrasTitleVisible
                        viewModelExtrasTitleVisible = viewModel.getExtrasTitleVisible();
                    }
            }
            if (((dirtyFlags & 0x104000000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.tvodButtonText
                        viewModelTvodButtonText = viewModel.getTvodButtonText();
                    }
            }
            if (((dirtyFlags & 0x100040000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.detailsStartFromBeginningText
                        viewModelDetailsStartFromBeginningText = viewModel.getDetailsStartFromBeginningText();
                    }
            }
            if (((dirtyFlags & 0x100000000200010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.largeSynopsisVisible
                        viewModelLargeSynopsisVisible = viewModel.getLargeSynopsisVisible();
                    }
            }
            if (((dirtyFlags & 0x100000100000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.actors
                        viewModelActors = viewModel.getActors();
                    }
            }
            if (((dirtyFlags & 0x100000008000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.synopsis
                        viewModelSynopsis = viewModel.getSynopsis();
                    }
            }
            // The URL and the parent product id are read together because loadPackshot takes both,
            // and either bit triggers this read.
            if (((dirtyFlags & 0x100000000001810L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.packshotUrl
                        viewModelPackshotUrl = viewModel.getPackshotUrl();
                        // read viewModel.parentProductId
                        viewModelParentProductId = viewModel.getParentProductId();
                    }
            }
            // Redeem availability becomes VISIBLE or GONE on redeemButton, the same mapping as the
            // transaction buttons.
            if (((dirtyFlags & 0x100080000000010L) != 0)) {
                boolean viewModelIsRedeemAvailable = false;

                    if (viewModel != null) {
                        // read viewModel.isRedeemAvailable
                        viewModelIsRedeemAvailable = viewModel.isRedeemAvailable();
                    }
                if((dirtyFlags & 0x100080000000010L) != 0) {
                    if(viewModelIsRedeemAvailable) {
                            dirtyFlags_1 |= 0x400L;
                    }
                    else {
                            dirtyFlags_1 |= 0x200L;
                    }
                }


                    // read viewModel.isRedeemAvailable ? View.VISIBLE : View.GONE
                    redeemButtonVisibility = ((viewModelIsRedeemAvailable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x100000000002010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.packshotVisibility
                        viewModelPackshotVisibility = viewModel.getPackshotVisibility();
                    }
            }
            if (((dirtyFlags & 0x110000000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.detailsPlayTrailerButtonText
                        viewModelDetailsPlayTrailerButtonText = viewModel.getDetailsPlayTrailerButtonText();
                    }
            }
            if (((dirtyFlags & 0x100800000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.estButtonText
                        viewModelEstButtonText = viewModel.getEstButtonText();
                    }
            }
            // playButton itself toggles between VISIBLE and GONE, while the row that contains the
            // buttons, mboundView33, toggles between VISIBLE and INVISIBLE.
            if (((dirtyFlags & 0x100002000000010L) != 0)) {
                boolean viewModelPlayButtonVisible = false;

                    if (viewModel != null) {
                        // read viewModel.playButtonVisible
                        viewModelPlayButtonVisible = viewModel.getPlayButtonVisible();
                    }
                if((dirtyFlags & 0x100002000000010L) != 0) {
                    if(viewModelPlayButtonVisible) {
                            dirtyFlags_1 |= 0x10L;
                    }
                    else {
                            dirtyFlags_1 |= 0x8L;
                    }
                }


                    // read viewModel.playButtonVisible ? View.VISIBLE : View.GONE
                    playButtonVisibility = ((viewModelPlayButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x100000000100010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.synopsisFocused
                        viewModelSynopsisFocused = viewModel.getSynopsisFocused();
                    }
            }
            if (((dirtyFlags & 0x100000010000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.smallSynopsisVisible
                        viewModelSmallSynopsisVisible = viewModel.getSmallSynopsisVisible();
                    }
            }
            if (((dirtyFlags & 0x100000200000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.copyright
                        viewModelCopyright = viewModel.getCopyright();
                    }
            }
            if (((dirtyFlags & 0x100000000008010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.titleVisible
                        viewModelTitleVisible = viewModel.getTitleVisible();
                    }
            }
            if (((dirtyFlags & 0x100000002000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.detailsRedeemText
                        viewModelDetailsRedeemText = viewModel.getDetailsRedeemText();
                    }
            }
            if (((dirtyFlags & 0x100020000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.startFromBeginningVisible
                        viewModelStartFromBeginningVisible = viewModel.getStartFromBeginningVisible();
                    }
            }
            if (((dirtyFlags & 0x180000000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
            }
            // Rental status visibility comes from a boolean and becomes VISIBLE or GONE on
            // rentalStatusWrapper; its message text has its own bit, 0x80000.
            if (((dirtyFlags & 0x100000000040010L) != 0)) {
                boolean viewModelIsTvodStatusVisible = false;

                    if (viewModel != null) {
                        // read viewModel.isTvodStatusVisible
                        viewModelIsTvodStatusVisible = viewModel.isTvodStatusVisible();
                    }
                if((dirtyFlags & 0x100000000040010L) != 0) {
                    if(viewModelIsTvodStatusVisible) {
                            dirtyFlags_1 |= 0x4000L;
                    }
                    else {
                            dirtyFlags_1 |= 0x2000L;
                    }
                }


                    // read viewModel.isTvodStatusVisible ? View.VISIBLE : View.GONE
                    rentalStatusVisibility = ((viewModelIsTvodStatusVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x100000080000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.detailsCastTitleText
                        viewModelDetailsCastTitleText = viewModel.getDetailsCastTitleText();
                    }
            }
            if (((dirtyFlags & 0x120000000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.bookmarkButtonText
                        viewModelBookmarkButtonText = viewModel.getBookmarkButtonText();
                    }
            }
            if (((dirtyFlags & 0x100010000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.movieProgressVisibility
                        viewModelMovieProgressVisibility = viewModel.getMovieProgressVisibility();
                    }
            }
            if (((dirtyFlags & 0x100000800000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.subtitleLanguagesList
                        viewModelSubtitleLanguagesList = viewModel.getSubtitleLanguagesList();
                    }
            }
            if (((dirtyFlags & 0x100000000080010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.tvodStatusText
                        viewModelTvodStatusText = viewModel.getTvodStatusText();
                    }
            }
            if (((dirtyFlags & 0x100000000020010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.titleImageVisible
                        viewModelTitleImageVisible = viewModel.getTitleImageVisible();
                    }
            }
            // One flag picks both a height resource and a visibility. When extras are displayed,
            // detailsBackground and overlaySide use details_background_height, and extraCarousel
            // and overlayBottom are VISIBLE. Otherwise both heights use
            // details_background_max_height and those two views are GONE. getDimension returns
            // pixels as a float.
            if (((dirtyFlags & 0x100000000000210L) != 0)) {
                boolean viewModelExtrasDisplayed = false;

                    if (viewModel != null) {
                        // read viewModel.isExtrasDisplayed
                        viewModelExtrasDisplayed = viewModel.isExtrasDisplayed();
                    }
                if((dirtyFlags & 0x100000000000210L) != 0) {
                    if(viewModelExtrasDisplayed) {
                            // These bits record the branch taken in this pass only; they live in
                            // the local copy and are discarded when the method returns.
                            dirtyFlags |= 0x1000000000000000L;
                            dirtyFlags |= 0x4000000000000000L;
                            dirtyFlags_1 |= 0x1L;
                    }
                    else {
                            dirtyFlags |= 0x800000000000000L;
                            dirtyFlags |= 0x2000000000000000L;
                            dirtyFlags |= 0x8000000000000000L;
                    }
                }


                    // read viewModel.isExtrasDisplayed ? @dimen/details_background_height : @dimen/details_background_max_height
                    detailsBackgroundHeightDim = this.detailsBackground.getResources().getDimension((viewModelExtrasDisplayed) ? (R.dimen.details_background_height) : (R.dimen.details_background_max_height));
                    // overlaySide gets the same dimension resource as detailsBackground, so both
                    // always end up the same height.
                    overlaySideHeightDim = this.overlaySide.getResources().getDimension((viewModelExtrasDisplayed) ? (R.dimen.details_background_height) : (R.dimen.details_background_max_height));
                    // read viewModel.isExtrasDisplayed ? View.VISIBLE : View.GONE
                    extrasVisibility = ((viewModelExtrasDisplayed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x100000000000090L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.detailContentVisible
                        viewModelDetailContentVisible = viewModel.getDetailContentVisible();
                    }
            }
            if (((dirtyFlags & 0x100000000000110L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.backgroundUrl
                        viewModelBackgroundUrl = viewModel.getBackgroundUrl();
                    }
            }
            if (((dirtyFlags & 0x100000000400010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.detailsSeeLessText
                        viewModelDetailsSeeLessText = viewModel.getDetailsSeeLessText();
                    }
            }
            if (((dirtyFlags & 0x100000000000050L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.extrasDetailsVisible
                        viewModelExtrasDetailsVisible = viewModel.getExtrasDetailsVisible();
                    }
            }
            if (((dirtyFlags & 0x100000001000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.IMAXDTSIconVisible
                        viewModelIMAXDTSIconVisible = viewModel.getIMAXDTSIconVisible();
                    }
            }
            if (((dirtyFlags & 0x100004000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.playButtonText
                        viewModelPlayButtonText = viewModel.getPlayButtonText();
                    }
            }
            if (((dirtyFlags & 0x100000000010010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.titleImageUrl
                        viewModelTitleImageUrl = viewModel.getTitleImageUrl();
                    }
            }
            if (((dirtyFlags & 0x100000000800010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }
            }
            if (((dirtyFlags & 0x100000020000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.detailsDirectorTitleText
                        viewModelDetailsDirectorTitleText = viewModel.getDetailsDirectorTitleText();
                    }
            }
            // The Tvod enabled state records its branch in the local dirtyFlags: 0x400000000000000
            // when enabled, which the listener setup below tests, and 0x200000000000000 otherwise.
            if (((dirtyFlags & 0x101000000000010L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isTvodTransactionEnabled
                        viewModelIsTvodTransactionEnabled = viewModel.isTvodTransactionEnabled();
                    }
                if((dirtyFlags & 0x101000000000010L) != 0) {
                    if(viewModelIsTvodTransactionEnabled) {
                            dirtyFlags |= 0x400000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000000L;
                    }
                }
            }
        }
        // the onClick listener is only needed when a transaction button is enabled
        OnClickListenerImpl1 viewModelOnClickAndroidViewViewOnClickListener = null;
        // Worked example: the view model is replaced (0x10) while Tvod is enabled and Est is
        // disabled. That sets 0x400000000000000 and dirtyFlags_1 0x2, so the first operand passes
        // and the cached OnClickListenerImpl1 is pointed at viewModel.
        if (((dirtyFlags & 0x400000000000000L) != 0 || (dirtyFlags_1 & 0x4L) != 0) && viewModel != null) {

                // read viewModel::onClick
                viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
        }
        // A button gets the shared onClick listener only when its own enabled-state block ran this
        // pass and returned true. Otherwise its listener is null, which clears any listener set
        // earlier.
        long tvodClickDirty = dirtyFlags & 0x101000000000010L;
        OnClickListenerImpl1 tvodButtonClickListener = ((tvodClickDirty != 0) && viewModelIsTvodTransactionEnabled) ? viewModelOnClickAndroidViewViewOnClickListener : null;
        // Continuing the example: transactionClickDirty is non-zero because 0x10 is in its mask,
        // but Est is disabled, so transactionButton receives null while tvodButton receives the
        // listener.
        long transactionClickDirty = dirtyFlags & 0x100200000000010L;
        OnClickListenerImpl1 transactionButtonClickListener = ((transactionClickDirty != 0) && viewModelIsEstTransactionEnabled) ? viewModelOnClickAndroidViewViewOnClickListener : null;
        // One buttonClicked listener serves eight views: bookmark, see less, see more, synopsis,
        // play, trailer, redeem and start from beginning. It passes the clicked View on to the
        // view model.
        if ((dirtyFlags & 0x100000000000010L) != 0) {
            this.bookmarkButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.detailsSeeLess.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            ((RelativeLayout) this.detailsSeeMore).setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            ((NestedScrollView) this.detailsSynopsis).setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            // The placeholder and the button row get opposite visibilities from
            // arePlayButtonsLoaded, as computed above.
            this.mboundView32.setVisibility(playButtonsPlaceholderVisibility);
            this.mboundView33.setVisibility(playButtonsVisibility);
            this.playButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.playTrailerButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.redeemButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.startFromBeginningButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            // Focus handling for the two transaction buttons goes through the static
            // BaseViewModel.onFocusChange method instead of a direct setOnFocusChangeListener
            // call.
            BaseViewModel.onFocusChange(this.transactionButton, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            BaseViewModel.onFocusChange(this.tvodButton, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x100000400000010L) != 0) {
            // TextViewBindingAdapter.setText returns early when the new text has the same contents
            // as the current text, so unchanged strings cost no relayout.
            TextViewBindingAdapter.setText(this.detailsAudioAvailable, viewModelAudioLanguagesList);
        }
        if ((dirtyFlags & 0x100000000000110L) != 0) {
            // Image loading is delegated to a static method on DetailsFragmentViewModel. A null
            // URL from a null view model is passed through unchanged.
            DetailsFragmentViewModel.loadDetailsImageUrl((ImageView) this.detailsBackground, viewModelBackgroundUrl);
        }
        if ((dirtyFlags & 0x100000000000210L) != 0) {
            // Heights and extras visibility are written under the same mask they were computed
            // under, so after a pass the two never disagree.
            ViewUtility.setLayoutHeight((ImageView) this.detailsBackground, detailsBackgroundHeightDim);
            ((HorizontalGridView) this.extraCarousel).setVisibility(extrasVisibility);
            this.overlayBottom.setVisibility(extrasVisibility);
            ViewUtility.setLayoutHeight(this.overlaySide, overlaySideHeightDim);
        }
        if ((dirtyFlags & 0x100000100000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsCast, viewModelActors);
        }
        if ((dirtyFlags & 0x100000080000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsCastTitle, viewModelDetailsCastTitleText);
        }
        if ((dirtyFlags & 0x100000000000030L) != 0) {
            this.detailsContainer.setVisibility(detailsContainerDetailsContainerVisibleViewVISIBLEViewGONE);
        }
        // detailsContentArea and mboundView2 always receive the same visibility value.
        if ((dirtyFlags & 0x100000000000090L) != 0) {
            ((RelativeLayout) this.detailsContentArea).setVisibility(viewModelDetailContentVisible);
            this.mboundView2.setVisibility(viewModelDetailContentVisible);
        }
        if ((dirtyFlags & 0x100000200000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsCopyright, viewModelCopyright);
        }
        if ((dirtyFlags & 0x100000040000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsDirector, viewModelDirector);
        }
        if ((dirtyFlags & 0x100000020000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsDirectorTitle, viewModelDetailsDirectorTitleText);
        }
        if ((dirtyFlags & 0x140000000000010L) != 0) {
            this.detailsExtrasTitle.setVisibility(viewModelExtrasTitleVisible);
        }
        if ((dirtyFlags & 0x100000004000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsGenre, viewModelGenres);
        }
        if ((dirtyFlags & 0x100000001000010L) != 0) {
            this.detailsImaxDts.setVisibility(viewModelIMAXDTSIconVisible);
        }
        if ((dirtyFlags & 0x100000000800010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsInfo, viewModelInfo);
        }
        if ((dirtyFlags & 0x180000000000010L) != 0) {
            this.detailsLoading.setVisibility(viewModelLoadingVisible);
        }
        if ((dirtyFlags & 0x100000000002010L) != 0) {
            this.detailsPackshot.setVisibility(viewModelPackshotVisibility);
        }
        // Runs when either the URL bit 0x800 or the product-id bit 0x1000 is set, and always
        // passes both current values.
        if ((dirtyFlags & 0x100000000001810L) != 0) {
            DetailsFragmentViewModel.loadPackshot(this.detailsPackshot, viewModelPackshotUrl, viewModelParentProductId);
        }
        if ((dirtyFlags & 0x100000002000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsRedeemText, viewModelDetailsRedeemText);
        }
        // Progress value and progress-bar visibility have separate bits, so a progress update
        // alone does not touch visibility.
        if ((dirtyFlags & 0x100008000000010L) != 0) {
            this.detailsResumeProgressBar.setProgress(viewModelMovieProgress);
        }
        if ((dirtyFlags & 0x100010000000010L) != 0) {
            this.detailsResumeProgressBar.setVisibility(viewModelMovieProgressVisibility);
        }
        if ((dirtyFlags & 0x100000000000410L) != 0) {
            this.detailsScrollview.setVisibility(viewModelContentAreaVisible);
        }
        if ((dirtyFlags & 0x100000000100010L) != 0) {
            this.detailsSeeLess.setSelected(viewModelSynopsisFocused);
        }
        // The see-less control and the large synopsis share one visibility, just as the see-more
        // control and the small synopsis share another below.
        if ((dirtyFlags & 0x100000000200010L) != 0) {
            this.detailsSeeLess.setVisibility(viewModelLargeSynopsisVisible);
            this.detailsSynopsisLarge.setVisibility(viewModelLargeSynopsisVisible);
        }
        if ((dirtyFlags & 0x100000000400010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsSeeLessTextview, viewModelDetailsSeeLessText);
        }
        if ((dirtyFlags & 0x100000010000010L) != 0) {
            ((RelativeLayout) this.detailsSeeMore).setVisibility(viewModelSmallSynopsisVisible);
            this.detailsSynopsisSmall.setVisibility(viewModelSmallSynopsisVisible);
        }
        if ((dirtyFlags & 0x100001000000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsSeeMoreTextview, viewModelDetailsSeeMoreText);
        }
        if ((dirtyFlags & 0x100000800000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsSubtitleAvailable, viewModelSubtitleLanguagesList);
        }
        if ((dirtyFlags & 0x100000008000010L) != 0) {
            // The same synopsis string fills both the body view and the small synopsis view.
            TextViewBindingAdapter.setText(this.detailsSynopsisBody, viewModelSynopsis);
            TextViewBindingAdapter.setText(this.detailsSynopsisSmall, viewModelSynopsis);
        }
        if ((dirtyFlags & 0x100000000010010L) != 0) {
            DetailsFragmentViewModel.loadDetailsImageUrl(this.detailsTitleImage, viewModelTitleImageUrl);
        }
        // The title serves as visible text and as the content description of both the title image
        // and the title text, so accessibility services get it from either view.
        if ((dirtyFlags & 0x100000000004010L) != 0) {
            // api target 4
            if(getBuildSdkInt() >= 4) {

                    this.detailsTitleImage.setContentDescription(viewModelTitle);
                    this.detailsTitleText.setContentDescription(viewModelTitle);
            }
            TextViewBindingAdapter.setText(this.detailsTitleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x100000000020010L) != 0) {
            this.detailsTitleImage.setVisibility(viewModelTitleImageVisible);
        }
        if ((dirtyFlags & 0x100000000008010L) != 0) {
            this.detailsTitleText.setVisibility(viewModelTitleVisible);
        }
        if ((dirtyFlags & 0x100800000000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsTransactionButtonText, viewModelEstButtonText);
        }
        if ((dirtyFlags & 0x104000000000010L) != 0) {
            TextViewBindingAdapter.setText(this.detailsTvodButtonText, viewModelTvodButtonText);
        }
        // Credits text goes to a view with no base-class field, mboundView40.
        if ((dirtyFlags & 0x100100000000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView40, viewModelCredits);
        }
        if ((dirtyFlags & 0x120000000000010L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView48, viewModelBookmarkButtonText);
        }
        if ((dirtyFlags & 0x100002000000010L) != 0) {
            this.playButton.setVisibility(playButtonVisibility);
        }
        if ((dirtyFlags & 0x100004000000010L) != 0) {
            TextViewBindingAdapter.setText(this.playButtonText, viewModelPlayButtonText);
        }
        if ((dirtyFlags & 0x108000000000010L) != 0) {
            this.playTrailerButton.setVisibility(viewModelPlayTrailerVisibility);
        }
        if ((dirtyFlags & 0x110000000000010L) != 0) {
            TextViewBindingAdapter.setText(this.playTrailerButtonText, viewModelDetailsPlayTrailerButtonText);
        }
        if ((dirtyFlags & 0x100080000000010L) != 0) {
            this.redeemButton.setVisibility(redeemButtonVisibility);
        }
        if ((dirtyFlags & 0x100000000080010L) != 0) {
            TextViewBindingAdapter.setText(this.rentalStatusMessage, viewModelTvodStatusText);
        }
        if ((dirtyFlags & 0x100000000040010L) != 0) {
            this.rentalStatusWrapper.setVisibility(rentalStatusVisibility);
        }
        if ((dirtyFlags & 0x100020000000010L) != 0) {
            this.startFromBeginningButton.setVisibility(viewModelStartFromBeginningVisible);
        }
        if ((dirtyFlags & 0x100040000000010L) != 0) {
            TextViewBindingAdapter.setText(this.startFromBeginningButtonText, viewModelDetailsStartFromBeginningText);
        }
        // The included layout is shown or hidden as a whole through its root view.
        if ((dirtyFlags & 0x100000000000050L) != 0) {
            this.topVamDetails.getRoot().setVisibility(viewModelExtrasDetailsVisible);
        }
        // Hands the top-details view model down on bit 0x4 or on full invalidation; the child
        // applies it during its own bindings.
        if ((dirtyFlags & 0x100000000000004L) != 0) {
            this.topVamDetails.setViewModel(topDetailsViewModel);
        }
        // The Est button's listener and its visibility use different masks: the listener follows
        // the enabled state and the visibility follows availability. A button that is available
        // but not enabled is therefore shown with no click listener.
        if (transactionClickDirty != 0) {
            this.transactionButton.setOnClickListener(transactionButtonClickListener);
        }
        if ((dirtyFlags & 0x100400000000010L) != 0) {
            this.transactionButton.setVisibility(transactionButtonVisibility);
        }
        // Same split for the Tvod button: the listener is keyed on the enabled-state bit
        // 0x1000000000000, the visibility on the availability bit 0x2000000000000.
        if (tvodClickDirty != 0) {
            this.tvodButton.setOnClickListener(tvodButtonClickListener);
        }
        if ((dirtyFlags & 0x102000000000010L) != 0) {
            this.tvodButton.setVisibility(tvodButtonVisibility);
        }
        // Runs the included binding's pending bindings right after this one's, so a view model
        // handed down above is shown in the same pass.
        executeBindingsOn(topVamDetails);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are forwarded to. It is replaced on each rebind that
         * reaches the listener block.
         */
        private com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value;
        /**
         * Returns null for a null view model, so the caller hands null to setOnClickListener
         * instead of a listener with no target.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the view model's buttonClicked.
            value.buttonClicked(arg0); 
        }
    }
    /**
     * Focus listener that forwards the view and its new focus state to the view model's
     * onFocusChange; setValue returns null for a null view model, as in the click listener.
     */
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value;
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0,boolean arg1) {
            value.onFocusChange(arg0,arg1); 
        }
    }
    /**
     * Second click listener type, forwarding to the view model's onClick instead of buttonClicked.
     * It is only assigned to the Est and Tvod transaction buttons, and only when their enabled
     * state is true.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value;
        public OnClickListenerImpl1 setValue(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked transaction button to the view model's onClick.
            value.onClick(arg0); 
        }
    }

}
