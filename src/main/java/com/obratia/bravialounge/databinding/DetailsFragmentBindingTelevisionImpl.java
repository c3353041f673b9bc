/*
 * Binds the television details layout: it maps the inflated view tree to fields, watches two view
 * models and an included sub-layout, and writes their values into text, visibility, images,
 * progress, heights and click listeners. Setters and property-change callbacks only set bits in
 * mDirtyFlags under the object's lock and then request a rebind. executeBindings later takes and
 * clears those bits, calls only the getters whose bits are set, and updates only the matching
 * views. The included top-details binding is kept in step: it is invalidated, given its view model
 * and lifecycle owner, and executed at the end of every pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Passes the mapped views to the DetailsFragmentBinding constructor. Views that the base declares
 * but this layout lacks are passed as null, so those base fields stay null in this variant.
 */
public class DetailsFragmentBindingTelevisionImpl extends DetailsFragmentBinding  {

    /**
     * Describes the 49 binding slots. Slot 1, the RelativeLayout, holds an include of
     * details_vam_top_details whose binding lands in slot 43.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that have an id but no binding expression are placed in slots 44 to 48, so the
     * constructor can still hand them to the base class.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        // 49 must equal the slot count passed to mapBindings in the public constructor, or the
        // higher slot indexes used below would fall outside the array.
        sIncludes = new ViewDataBinding.IncludedLayouts(49);
        // Slot 1 is the parent that holds the include, slot 43 receives its binding, and the
        // layout resource is the one inflated for it.
        sIncludes.setIncludes(1, 
            new String[] {"details_vam_top_details"},
            new int[] {43},
            new int[] {R.layout.details_vam_top_details});
        // Each put maps a view id to the slot that mapBindings fills when it finds a view with
        // that id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_title_layout, 44);
        sViewsWithIds.put(R.id.details_info_layout, 45);
        sViewsWithIds.put(R.id.details_play_button_icon, 46);
        sViewsWithIds.put(R.id.play_button_text_bg_layout, 47);
        sViewsWithIds.put(R.id.details_redeem_button_icon, 48);
    }
    // views
    private final android.widget.TextView mboundView37;
    /**
     * Holds the bookmark button's label, written from getBookmarkButtonText.
     */
    private final android.widget.TextView mboundView39;
    /**
     * Holds the background image from slot 4. Its height and its image URL are both set in
     * executeBindings.
     */
    private final android.widget.ImageView backgroundImage;
    // listeners
    private OnClickListenerImpl mViewModelButtonClickedAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the root's view tree and fills a 49-slot array, found by tag or by id,
     * before the private constructor runs.
     */
    public DetailsFragmentBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 49, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array filled by mapBindings and casts each slot to the view type the base
     * class expects.
     */
    private DetailsFragmentBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields: 0 is topDetailsViewModel, 1 is
        // topVamDetails and 2 is viewModel. These match the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.RelativeLayout) bindings[38]
            , null
            , null
            , (android.widget.TextView) bindings[27]
            , null
            , (android.view.View) bindings[0]
            , null
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.view.View) bindings[3]
            , null
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , null
            , null
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[18]
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.ProgressBar) bindings[42]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[46]
            , null
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ProgressBar) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[13]
            , null
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[28]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[19]
            , null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[8]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[41]
            , null
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[29]
            , null
            , null
            , null
            , null
            , (android.widget.TextView) bindings[30]
            , (android.widget.RelativeLayout) bindings[47]
            , null
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[35]
            , null
            , (android.widget.RelativeLayout) bindings[36]
            , null
            , null
            , null
            , null
            , null
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (com.obratia.bravialounge.databinding.DetailsVamTopDetailsBinding) bindings[43]
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            , null
            );
        // Slots 4, 37 and 39 are held in this class's own fields rather than passed to the base.
        // executeBindings writes them directly.
        this.backgroundImage = (android.widget.ImageView) bindings[4];
        // Clears the tags that mapBindings used to find each bound view, so those tags do not stay
        // on the live views.
        this.backgroundImage.setTag(null);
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
        this.extraCarousel.setTag(null);
        this.mboundView37 = (android.widget.TextView) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (android.widget.TextView) bindings[39];
        this.mboundView39.setTag(null);
        this.overlayBottom.setTag(null);
        this.overlaySide.setTag(null);
        this.playButton.setTag(null);
        this.playButtonText.setTag(null);
        this.playTrailerButton.setTag(null);
        this.playTrailerButtonText.setTag(null);
        this.redeemButton.setTag(null);
        this.startFromBeginningButton.setTag(null);
        this.startFromBeginningButtonText.setTag(null);
        // Links the root view back to this binding so the binding can later be retrieved from the
        // view.
        setRootTag(root);
        // Called last, after every field is assigned, because it schedules the first
        // executeBindings pass, which reads all of these views.
        invalidateAll();
    }

    /**
     * Forces every binding expression to run on the next pass, here and in the included layout.
     */
    @Override
    public void invalidateAll() {
        // Locked because property callbacks and setters may change the flags from other threads.
        // Assigning, rather than OR-ing, drops the all-ones starting value and leaves only bit 44,
        // which every test in executeBindings includes.
        synchronized(this) {
                mDirtyFlags = 0x100000000000L;
        }
        // The include is invalidated too, so its views refresh when executeBindingsOn runs it at
        // the end of the next pass.
        topVamDetails.invalidateAll();
        // Schedules executeBindings; it does not run the bindings immediately.
        requestRebind();
    }

    /**
     * Returns true if this binding's flags or the included binding have work queued. A clean
     * parent with a dirty include still counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, because the include keeps its own flags and lock.
        if (topVamDetails.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 248 and BR.viewModel are the variable ids for topDetailsViewModel and viewModel. An unknown id
        // returns false rather than throwing, but a known id with the wrong type fails at the
        // cast.
        if (248 == variableId) {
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
     * Sets the model passed on to the included top-details layout, starts observing it, and queues
     * a rebind of only its bit.
     */
    @Override
    public void setTopDetailsViewModel(com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel topDetailsViewModel) {
        // Registers a property listener under local id 0, so its changes arrive in onFieldChange
        // case 0. Any model registered earlier under that id is dropped first.
        updateRegistration(0, topDetailsViewModel);
        this.mTopDetailsViewModel = topDetailsViewModel;
        synchronized(this) {
            // Bit 0 is outside the outer read test 0x1ffffffffffc, so this change skips every
            // viewModel read. Only the test 0x100000000001 that hands the model to the include
            // fires.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding object itself that variable 248 changed. This is
        // separate from the view refresh queued next.
        notifyPropertyChanged(248);
        super.requestRebind();
    }
    /**
     * Sets the main details model, starts observing it under local id 2, and marks bit 2. Every
     * viewModel test in executeBindings includes bit 2, so a new model rereads and rewrites all of
     * its views.
     */
    @Override
    public void setViewModel(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel viewModel) {
        updateRegistration(2, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets anything observing this binding object learn that the viewModel variable was
        // replaced.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setDownloadProgressCircleViewModel(com.obratia.core_ui.viewmodels.DownloadProgressCircleViewModel downloadProgressCircleViewModel) {
        // This layout has no download progress circle: the model is only kept.
        this.mDownloadProgressCircleViewModel = downloadProgressCircleViewModel;
    }

    /**
     * Passes the owner on to the included binding as well, so both layouts use the same lifecycle
     * owner.
     */
    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topVamDetails.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change from an observed object to its handler by the local id it was registered
     * under. A true return tells the base class that a rebind is needed. Any other local id
     * returns false and triggers nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast is by local id, so registering a different type under id 0 would fail
                // here.
                return onChangeTopDetailsViewModel((com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel) object, fieldId);
            case 1 :
                // Local id 1 is the included binding. A whole-object change on it marks bit 2,
                // which is 0x2.
                return onChangeTopVamDetails((com.obratia.bravialounge.databinding.DetailsVamTopDetailsBinding) object, fieldId);
            case 2 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 is the data binding library's id for an object whose properties all changed. It
     * maps to the same bit the setter uses, and other ids are ignored.
     */
    private boolean onChangeTopDetailsViewModel(com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel TopDetailsViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only the whole-object id is handled. Any other property of the included binding returns
     * false and causes no rebind here.
     */
    private boolean onChangeTopVamDetails(com.obratia.bravialounge.databinding.DetailsVamTopDetailsBinding TopVamDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Turns each property id of the main model into one dirty bit, which the matching read and
     * write tests in executeBindings share. Unknown ids return false and do not rebind.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel ViewModel, int fieldId) {
        // A whole-object change sets bit 2, the same bit the setter uses, so every
        // viewModel-backed view refreshes.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 79) {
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
        else if (fieldId == 191) {
            synchronized(this) {
                    // extrasDisplayed gives both the heights and the extras' visibility.
                    mDirtyFlags |= 0x300L;
            }
            return true;
        }
        else if (fieldId == 348) {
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
        else if (fieldId == 342) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 545) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 553) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 483) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 221) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 121) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 528) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 516) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 374) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 373) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 286) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 285) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        else if (fieldId == 488) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        else if (fieldId == 376) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        else if (fieldId == 120) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
            }
            return true;
        }
        else if (fieldId == 441) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
            }
            return true;
        }
        else if (fieldId == 52) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
            }
            return true;
        }
        else if (fieldId == 192) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
            }
            return true;
        }
        else if (fieldId == 259) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
            }
            return true;
        }
        // Any property of the main model not listed above returns false and changes no bit.
        return false;
    }

    /**
     * Runs one rebind pass in two phases: first it reads the getters for the dirty bits, then it
     * writes the views under the same tests. The included binding runs last.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so a change that arrives during this
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both models are copied into locals once, so the whole pass uses one consistent pair even
        // if a setter runs meanwhile.
        com.obratia.bravialounge.viewmodels.ExtrasTopDetailsViewModel topDetailsViewModel = mTopDetailsViewModel;
        com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel viewModel = mViewModel;
        // These defaults are used when viewModel is null: texts become null, and int visibilities
        // stay 0, which equals View.VISIBLE.
        java.lang.String viewModelCreditsString = null;
        int viewModelContentAreaVisible = 0;
        int viewModelMovieProgress = 0;
        java.lang.String viewModelGenres = null;
        java.lang.String viewModelDetailsSeeMoreText = null;
        android.view.View.OnClickListener viewModelButtonClickedAndroidViewViewOnClickListenerNull = null;
        int viewModelPlayTrailerVisibility = 0;
        java.lang.String viewModelDirector = null;
        java.lang.String viewModelTitle = null;
        int viewModelDetailsContainerVisible = 0;
        int viewModelExtrasTitleVisible = 0;
        java.lang.String viewModelMovieInfo = null;
        java.lang.String viewModelDetailsStartFromBeginningText = null;
        int viewModelLargeSynopsisVisible = 0;
        java.lang.String viewModelActors = null;
        java.lang.String viewModelSynopsis = null;
        int viewModelMovieId = 0;
        java.lang.String viewModelImageUrl = null;
        int viewModelPackshotVisibility = 0;
        java.lang.String viewModelDetailsPlayTrailerButtonText = null;
        int viewModelSmallSynopsisVisible = 0;
        java.lang.String viewModelCopyright = null;
        int viewModelTitleVisible = 0;
        java.lang.String viewModelBackground = null;
        int viewModelRedeemVisibility = 0;
        java.lang.String viewModelDetailsRedeemText = null;
        int viewModelStartFromBeginningVisible = 0;
        java.lang.String viewModelAudioLanguagesAvailable = null;
        int viewModelPlayVisibility = 0;
        int viewModelLoadingVisible = 0;
        java.lang.String viewModelDetailsCastTitleText = null;
        java.lang.String viewModelBookmarkButtonText = null;
        int viewModelMovieProgressVisibility = 0;
        int viewModelExtrasVisible = 0;
        boolean viewModelIsExtrasDisplayed = false;
        float overlayHeight = 0;
        float backgroundHeight = 0;
        int viewModelDetailContentVisible = 0;
        java.lang.String viewModelDetailsSeeLessText = null;
        int viewModelExtrasDetailsVisible = 0;
        int viewModelImaxDtsIconVisible = 0;
        java.lang.String viewModelSubtitleLanguagesAvailable = null;
        java.lang.String viewModelPlayButtonText = null;
        java.lang.String viewModelDetailsDirectorTitleText = null;

        // 0x1ffffffffffc covers bits 2 through 44. A pass caused only by bit 0 or bit 1 skips
        // every viewModel read.
        if ((dirtyFlags & 0x1ffffffffffcL) != 0) {


            // Each read test is bit 44, bit 2 and one property bit. For example, 0x110000000004 is
            // bit 44, plus bit 40 (id 94), plus bit 2.
            if ((dirtyFlags & 0x110000000004L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.creditsString
                        viewModelCreditsString = viewModel.getCreditsString();
                    }
            }
            if ((dirtyFlags & 0x100000000044L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentAreaVisible
                        viewModelContentAreaVisible = viewModel.getContentAreaVisible();
                    }
            }
            if ((dirtyFlags & 0x100400000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.movieProgress
                        viewModelMovieProgress = viewModel.getMovieProgress();
                    }
            }
            if ((dirtyFlags & 0x100000400004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.genres
                        viewModelGenres = viewModel.getGenres();
                    }
            }
            if ((dirtyFlags & 0x100000040004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsSeeMoreText
                        viewModelDetailsSeeMoreText = viewModel.getDetailsSeeMoreText();
                    }
            }
            // This test has only bits 2 and 44, so the listener is retargeted only when the model
            // is replaced or on a full rebind. No property change affects it.
            if ((dirtyFlags & 0x100000000004L) != 0) {

                    // setValue returns the listener itself here because viewModel is non-null
                    // inside this check. The one cached instance is reused rather than a new one
                    // being allocated each pass.
                    if (viewModel != null) {
                        // read viewModel::buttonClicked
                        viewModelButtonClickedAndroidViewViewOnClickListenerNull = (((mViewModelButtonClickedAndroidViewViewOnClickListener == null) ? (mViewModelButtonClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelButtonClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x102000000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playTrailerVisibility
                        viewModelPlayTrailerVisibility = viewModel.getPlayTrailerVisibility();
                    }
            }
            if ((dirtyFlags & 0x100002000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.director
                        viewModelDirector = viewModel.getDirector();
                    }
            }
            if ((dirtyFlags & 0x100000002004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            // The model exposes a boolean here, which is mapped to VISIBLE or GONE. Most other
            // visibility getters already return an int.
            if ((dirtyFlags & 0x100000000014L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsContainerVisible ? View.VISIBLE : View.GONE
                        viewModelDetailsContainerVisible = viewModel.getDetailsContainerVisible() ? android.view.View.VISIBLE : android.view.View.GONE;
                    }
            }
            if ((dirtyFlags & 0x140000000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extrasTitleVisible
                        viewModelExtrasTitleVisible = viewModel.getExtrasTitleVisible();
                    }
            }
            if ((dirtyFlags & 0x100000080004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.info
                        viewModelMovieInfo = viewModel.getInfo();
                    }
            }
            if ((dirtyFlags & 0x101000000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsStartFromBeginningText
                        viewModelDetailsStartFromBeginningText = viewModel.getDetailsStartFromBeginningText();
                    }
            }
            if ((dirtyFlags & 0x100000008004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.largeSynopsisVisible
                        viewModelLargeSynopsisVisible = viewModel.getLargeSynopsisVisible();
                    }
            }
            if ((dirtyFlags & 0x100008000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actors
                        viewModelActors = viewModel.getActors();
                    }
            }
            if ((dirtyFlags & 0x100000800004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.synopsis
                        viewModelSynopsis = viewModel.getSynopsis();
                    }
            }
            // parentProductId and packshotUrl share one test over bits 10 and 11, because loadPackshot takes
            // both. A change to either one rereads both and reloads the packshot with the pair.
            if ((dirtyFlags & 0x100000000c04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parentProductId
                        viewModelMovieId = viewModel.getParentProductId();
                        // read viewModel.packshotUrl
                        viewModelImageUrl = viewModel.getPackshotUrl();
                    }
            }
            if ((dirtyFlags & 0x100000001004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.packshotVisibility
                        viewModelPackshotVisibility = viewModel.getPackshotVisibility();
                    }
            }
            if ((dirtyFlags & 0x104000000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsPlayTrailerButtonText
                        viewModelDetailsPlayTrailerButtonText = viewModel.getDetailsPlayTrailerButtonText();
                    }
            }
            if ((dirtyFlags & 0x100000020004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smallSynopsisVisible
                        viewModelSmallSynopsisVisible = viewModel.getSmallSynopsisVisible();
                    }
            }
            if ((dirtyFlags & 0x100010000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.copyright
                        viewModelCopyright = viewModel.getCopyright();
                    }
            }
            if ((dirtyFlags & 0x100000004004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVisible
                        viewModelTitleVisible = viewModel.getTitleVisible();
                    }
            }
            // backgroundUrl uses 0x10000000000c, which is bit 3 (field 26) | bit 2 | bit 44.
            if ((dirtyFlags & 0x10000000000cL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundUrl
                        viewModelBackground = viewModel.getBackgroundUrl();
                    }
            }
            if ((dirtyFlags & 0x108000000004L) != 0) {

                    // Boolean to visibility: the redeem button is GONE unless isRedeemAvailable
                    // returns true.
                    if (viewModel != null) {
                        // read viewModel.isRedeemAvailable ? View.VISIBLE : View.GONE
                        viewModelRedeemVisibility = (viewModel.isRedeemAvailable() ? android.view.View.VISIBLE : android.view.View.GONE);
                    }
            }
            if ((dirtyFlags & 0x100000200004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsRedeemText
                        viewModelDetailsRedeemText = viewModel.getDetailsRedeemText();
                    }
            }
            if ((dirtyFlags & 0x100800000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startFromBeginningVisible
                        viewModelStartFromBeginningVisible = viewModel.getStartFromBeginningVisible();
                    }
            }
            if ((dirtyFlags & 0x100020000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.audioLanguagesList
                        viewModelAudioLanguagesAvailable = viewModel.getAudioLanguagesList();
                    }
            }
            if ((dirtyFlags & 0x100080000004L) != 0) {

                    // Same boolean mapping for the play button, through getPlayButtonVisible.
                    if (viewModel != null) {
                        // read viewModel.playButtonVisible ? View.VISIBLE : View.GONE
                        viewModelPlayVisibility = (viewModel.getPlayButtonVisible() ? android.view.View.VISIBLE : android.view.View.GONE);
                    }
            }
            if ((dirtyFlags & 0x180000000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.getLoadingVisible();
                    }
            }
            if ((dirtyFlags & 0x100004000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsCastTitleText
                        viewModelDetailsCastTitleText = viewModel.getDetailsCastTitleText();
                    }
            }
            if ((dirtyFlags & 0x120000000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bookmarkButtonText
                        viewModelBookmarkButtonText = viewModel.getBookmarkButtonText();
                    }
            }
            if ((dirtyFlags & 0x100200000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.movieProgressVisibility
                        viewModelMovieProgressVisibility = viewModel.getMovieProgressVisibility();
                    }
            }
            // Uses bit 9 (0x200) of the pair that id 191 sets, and feeds the extras carousel and
            // bottom overlay.
            if ((dirtyFlags & 0x100000000204L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isExtrasDisplayed ? View.VISIBLE : View.GONE
                        viewModelExtrasVisible = (viewModel.isExtrasDisplayed() ? android.view.View.VISIBLE : android.view.View.GONE);
                    }
            }
            // Uses bit 8 (0x100). The same boolean picks one dimension for both the background
            // image and the side overlay.
            if ((dirtyFlags & 0x100000000104L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extrasDisplayed
                        viewModelIsExtrasDisplayed = viewModel.isExtrasDisplayed();
                    }
                if ((dirtyFlags & 0x100000000104L) != 0) {
                    if (viewModelIsExtrasDisplayed) {
                            dirtyFlags |= 0x400000000000L;
                            dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000000L;
                            dirtyFlags |= 0x800000000000L;
                    }
                }

                    // read overlaySide.getResources().getDimension(viewModel.extrasDisplayed ? R.dimen.details_background_height : R.dimen.details_background_max_height)
                    overlayHeight = (overlaySide.getResources().getDimension((viewModelIsExtrasDisplayed ? com.obratia.bravialounge.R.dimen.details_background_height: com.obratia.bravialounge.R.dimen.details_background_max_height)));
                    // read viewModel.extrasDisplayed ? backgroundImage.getResources().getDimension(R.dimen.details_background_height) : backgroundImage.getResources().getDimension(R.dimen.details_background_max_height)
                    backgroundHeight = (viewModelIsExtrasDisplayed ? (backgroundImage.getResources().getDimension(com.obratia.bravialounge.R.dimen.details_background_height)) : (backgroundImage.getResources().getDimension(com.obratia.bravialounge.R.dimen.details_background_max_height)));
            }
            if ((dirtyFlags & 0x100000000084L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailContentVisible
                        viewModelDetailContentVisible = viewModel.getDetailContentVisible();
                    }
            }
            if ((dirtyFlags & 0x100000010004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsSeeLessText
                        viewModelDetailsSeeLessText = viewModel.getDetailsSeeLessText();
                    }
            }
            if ((dirtyFlags & 0x100000000024L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extrasDetailsVisible
                        viewModelExtrasDetailsVisible = viewModel.getExtrasDetailsVisible();
                    }
            }
            if ((dirtyFlags & 0x100000100004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.IMAXDTSIconVisible
                        viewModelImaxDtsIconVisible = viewModel.getIMAXDTSIconVisible();
                    }
            }
            if ((dirtyFlags & 0x100040000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleLanguagesList
                        viewModelSubtitleLanguagesAvailable = viewModel.getSubtitleLanguagesList();
                    }
            }
            if ((dirtyFlags & 0x100100000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.playButtonText
                        viewModelPlayButtonText = viewModel.getPlayButtonText();
                    }
            }
            if ((dirtyFlags & 0x100001000004L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsDirectorTitleText
                        viewModelDetailsDirectorTitleText = viewModel.getDetailsDirectorTitleText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x100000000104L) != 0) {

            // Heights are applied through the static setLayoutHeight helper on HomeItemViewModel,
            // because a View has no plain height setter.
            com.obratia.bravialounge.viewmodels.HomeItemViewModel.setLayoutHeight(this.backgroundImage, backgroundHeight);
            com.obratia.bravialounge.viewmodels.HomeItemViewModel.setLayoutHeight(this.overlaySide, overlayHeight);
        }
        // Six clickable views share one listener. With a null viewModel the local stays null, and
        // each view's click listener is cleared.
        if ((dirtyFlags & 0x100000000004L) != 0) {

            this.bookmarkButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListenerNull);
            this.detailsSynopsis.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListenerNull);
            this.playButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListenerNull);
            this.playTrailerButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListenerNull);
            this.redeemButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListenerNull);
            this.startFromBeginningButton.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListenerNull);
        }
        if ((dirtyFlags & 0x100020000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsAudioAvailable, viewModelAudioLanguagesAvailable);
        }
        // Reloads the background image through loadDetailsImageUrl, whenever the background URL
        // bit, bit 2 or bit 44 is set.
        if ((dirtyFlags & 0x10000000000cL) != 0) {

            com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.loadDetailsImageUrl(this.backgroundImage, viewModelBackground);
        }
        if ((dirtyFlags & 0x100008000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsCast, viewModelActors);
        }
        if ((dirtyFlags & 0x100004000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsCastTitle, viewModelDetailsCastTitleText);
        }
        if ((dirtyFlags & 0x100000000014L) != 0) {

            this.detailsContainer.setVisibility(viewModelDetailsContainerVisible);
        }
        if ((dirtyFlags & 0x100000000084L) != 0) {

            this.detailsContentArea.setVisibility(viewModelDetailContentVisible);
        }
        if ((dirtyFlags & 0x100010000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsCopyright, viewModelCopyright);
        }
        if ((dirtyFlags & 0x100002000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsDirector, viewModelDirector);
        }
        if ((dirtyFlags & 0x100001000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsDirectorTitle, viewModelDetailsDirectorTitleText);
        }
        if ((dirtyFlags & 0x140000000004L) != 0) {

            this.detailsExtrasTitle.setVisibility(viewModelExtrasTitleVisible);
        }
        if ((dirtyFlags & 0x100000400004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsGenre, viewModelGenres);
        }
        if ((dirtyFlags & 0x100000100004L) != 0) {

            this.detailsImaxDts.setVisibility(viewModelImaxDtsIconVisible);
        }
        if ((dirtyFlags & 0x100000080004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsInfo, viewModelMovieInfo);
        }
        if ((dirtyFlags & 0x180000000004L) != 0) {

            this.detailsLoading.setVisibility(viewModelLoadingVisible);
        }
        if ((dirtyFlags & 0x100000001004L) != 0) {

            this.detailsPackshot.setVisibility(viewModelPackshotVisibility);
        }
        // Passes the packshot URL and parentProductId together, which is why both are read under
        // one test.
        if ((dirtyFlags & 0x100000000c04L) != 0) {

            com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.loadPackshot(this.detailsPackshot, viewModelImageUrl, viewModelMovieId);
        }
        if ((dirtyFlags & 0x100000200004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsRedeemText, viewModelDetailsRedeemText);
        }
        // The progress bar's visibility and its progress value are written under separate bits.
        if ((dirtyFlags & 0x100200000004L) != 0) {

            this.detailsResumeProgressBar.setVisibility(viewModelMovieProgressVisibility);
        }
        if ((dirtyFlags & 0x100400000004L) != 0) {

            this.detailsResumeProgressBar.setProgress(viewModelMovieProgress);
        }
        if ((dirtyFlags & 0x100000000044L) != 0) {

            this.detailsScrollview.setVisibility(viewModelContentAreaVisible);
        }
        // One int drives both the see-less control and the large synopsis, so they appear and hide
        // together.
        if ((dirtyFlags & 0x100000008004L) != 0) {

            this.detailsSeeLess.setVisibility(viewModelLargeSynopsisVisible);
            this.detailsSynopsisLarge.setVisibility(viewModelLargeSynopsisVisible);
        }
        if ((dirtyFlags & 0x100000010004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsSeeLessTextview, viewModelDetailsSeeLessText);
        }
        // The see-more control and the small synopsis share one visibility value.
        if ((dirtyFlags & 0x100000020004L) != 0) {

            this.detailsSeeMore.setVisibility(viewModelSmallSynopsisVisible);
            this.detailsSynopsisSmall.setVisibility(viewModelSmallSynopsisVisible);
        }
        if ((dirtyFlags & 0x100000040004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsSeeMoreTextview, viewModelDetailsSeeMoreText);
        }
        if ((dirtyFlags & 0x100040000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsSubtitleAvailable, viewModelSubtitleLanguagesAvailable);
        }
        // The same synopsis string fills both the full body and the small preview.
        if ((dirtyFlags & 0x100000800004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsSynopsisBody, viewModelSynopsis);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsSynopsisSmall, viewModelSynopsis);
        }
        if ((dirtyFlags & 0x100000002004L) != 0) {

            // setContentDescription exists from platform level 4. The runtime check keeps it off
            // older builds, while the text below is still set.
            if (getBuildSdkInt() >= 4) {
                this.detailsTitleImage.setContentDescription(viewModelTitle);
                this.detailsTitleText.setContentDescription(viewModelTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsTitleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x100000004004L) != 0) {

            this.detailsTitleText.setVisibility(viewModelTitleVisible);
        }
        // Driven by id 191 through bit 9. The carousel and the bottom overlay share one
        // visibility.
        if ((dirtyFlags & 0x100000000204L) != 0) {

            this.extraCarousel.setVisibility(viewModelExtrasVisible);
            this.overlayBottom.setVisibility(viewModelExtrasVisible);
        }
        if ((dirtyFlags & 0x110000000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView37, viewModelCreditsString);
        }
        if ((dirtyFlags & 0x120000000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView39, viewModelBookmarkButtonText);
        }
        if ((dirtyFlags & 0x100080000004L) != 0) {

            this.playButton.setVisibility(viewModelPlayVisibility);
        }
        if ((dirtyFlags & 0x100100000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playButtonText, viewModelPlayButtonText);
        }
        if ((dirtyFlags & 0x102000000004L) != 0) {

            this.playTrailerButton.setVisibility(viewModelPlayTrailerVisibility);
        }
        if ((dirtyFlags & 0x104000000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.playTrailerButtonText, viewModelDetailsPlayTrailerButtonText);
        }
        if ((dirtyFlags & 0x108000000004L) != 0) {

            this.redeemButton.setVisibility(viewModelRedeemVisibility);
        }
        if ((dirtyFlags & 0x100800000004L) != 0) {

            this.startFromBeginningButton.setVisibility(viewModelStartFromBeginningVisible);
        }
        if ((dirtyFlags & 0x101000000004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startFromBeginningButtonText, viewModelDetailsStartFromBeginningText);
        }
        // This test lacks bit 2, so the included model is handed over only when
        // topDetailsViewModel changes or on a full rebind.
        if ((dirtyFlags & 0x100000000001L) != 0) {

            this.topVamDetails.setViewModel(topDetailsViewModel);
        }
        // The include's visibility comes from the main model (getExtrasDetailsVisible), not from
        // its own model.
        if ((dirtyFlags & 0x100000000024L) != 0) {

            this.topVamDetails.getRoot().setVisibility(viewModelExtrasDetailsVisible);
        }
        // Runs the include's pending bindings now, after its view model and visibility were set
        // above, so it updates in this same pass.
        executeBindingsOn(topVamDetails);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that clicks are forwarded to. It is set before the listener is attached to any
         * view.
         */
        private com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value;
        /**
         * Returns null for a null model, so the caller attaches no listener. Otherwise it returns
         * this same instance for chaining.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * All six clickable views share this listener. buttonClicked receives the clicked view and
         * can tell them apart by it.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.buttonClicked(arg0); 
        }
    }
    // dirty flag: one bit per observed variable or property, bit 44 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
