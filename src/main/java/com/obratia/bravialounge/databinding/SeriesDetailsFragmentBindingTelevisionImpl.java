/*
 * Connects the series-details layout to a SeriesDetailsFragmentViewModel. The constructor collects
 * the layout's views into an array by index, hands them to the SeriesDetailsFragmentBinding
 * superclass, clears their tags and schedules a full first bind. The view model is the single
 * observed variable, and setViewModel and its property-change callbacks each set bits in
 * mDirtyFlags. In that 33-bit mask, bit 0 means the whole view model, bits 1 to 31 track single
 * properties and bit 32 forces everything. executeBindings later takes and clears that mask under
 * the object lock, calls only the getters whose bits are set and pushes those values into the
 * views. One shared OnClickListenerImpl forwards clicks on three synopsis views to the view
 * model's buttonClicked.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Keeps the two bound views that the superclass constructor takes no parameter for, the root at
 * slot 0 and the layout at slot 29, plus the cached click listener and the dirty mask; every other
 * view reaches the superclass through the constructor.
 */
public class SeriesDetailsFragmentBindingTelevisionImpl extends SeriesDetailsFragmentBinding  {

    /**
     * No included layouts are declared, so mapBindings gets null here and binds none.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression; each resource id is paired with the array
     * slot where mapBindings stores that view, giving slots 31 to 41 after the bound views at 0 to
     * 30.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.series_details_background_layout, 31);
        sViewsWithIds.put(R.id.series_details_packshot_layout, 32);
        // details_scrollview at slot 33 is handed to the superclass as a NestedScrollView, so its
        // type in the layout must match that cast in the constructor.
        sViewsWithIds.put(R.id.details_scrollview, 33);
        sViewsWithIds.put(R.id.series_details_content_area_layout, 34);
        sViewsWithIds.put(R.id.series_details_title_layout, 35);
        sViewsWithIds.put(R.id.series_details_title_extra_text_container, 36);
        sViewsWithIds.put(R.id.series_details_titles, 37);
        sViewsWithIds.put(R.id.series_details_synopsis_wrapper, 38);
        sViewsWithIds.put(R.id.series_details_info_layout, 39);
        // series_episode_carousel at slot 40 is the RecyclerView passed to the superclass; nothing
        // in this class binds data to it.
        sViewsWithIds.put(R.id.series_episode_carousel, 40);
        sViewsWithIds.put(R.id.series_details_provider_layout, 41);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Slot 29 layout, whose only binding is its visibility from noProviderBannerVisible.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView29;
    // listeners
    @Nullable
    private SeriesDetailsFragmentBindingTelevisionImpl.OnClickListenerImpl mViewModelButtonClickedAndroidViewViewOnClickListener;

    /**
     * Starts with all 64 bits set, so hasPendingBindings is true from construction; the
     * constructor's invalidateAll then narrows it to bit 32, the bit that forces every read and
     * every view update in executeBindings.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public SeriesDetailsFragmentBindingTelevisionImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 42 is the array length, so slots 0 to 41 hold both the tagged views and the id-only
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private SeriesDetailsFragmentBindingTelevisionImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class how many observable fields this binding tracks, here only the
        // view model at local field id 0; each later cast must match the type of the view in that
        // slot or construction throws ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[33]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[23]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.TextView) bindings[20]
            , (androidx.cardview.widget.CardView) bindings[27]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[37]
            , (androidx.recyclerview.widget.RecyclerView) bindings[40]
            );
        // Clears the tag on each view with a binding expression, since mapBindings found those
        // views by tag and the tags are no longer needed once the views sit in fields.
        this.detailsContentArea.setTag(null);
        this.detailsDirector.setTag(null);
        this.detailsSeeLess.setTag(null);
        this.detailsSeeMore.setTag(null);
        this.detailsSynopsis.setTag(null);
        this.episodeInfoTitle.setTag(null);
        // Root layout at slot 0, kept in this class rather than the superclass.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView29 = (android.widget.RelativeLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.seriesDetailsAudioAvailable.setTag(null);
        this.seriesDetailsBackground.setTag(null);
        this.seriesDetailsCast.setTag(null);
        this.seriesDetailsCastTitle.setTag(null);
        this.seriesDetailsCopyright.setTag(null);
        this.seriesDetailsDeeplinkBackground.setTag(null);
        this.seriesDetailsDirectorTitle.setTag(null);
        this.seriesDetailsExtraText.setTag(null);
        this.seriesDetailsExtraTextContainer.setTag(null);
        this.seriesDetailsExtraTextNoDeeplink.setTag(null);
        this.seriesDetailsGenre.setTag(null);
        this.seriesDetailsImaxDts.setTag(null);
        this.seriesDetailsInfo.setTag(null);
        this.seriesDetailsPackshot.setTag(null);
        this.seriesDetailsProviderImage.setTag(null);
        this.seriesDetailsSeeLessTextview.setTag(null);
        this.seriesDetailsSeeMoreTextview.setTag(null);
        this.seriesDetailsSubtitleAvailable.setTag(null);
        this.seriesDetailsSynopsisBody.setTag(null);
        this.seriesDetailsSynopsisLarge.setTag(null);
        this.seriesDetailsSynopsisSmall.setTag(null);
        this.seriesDetailsTitleExtraText.setTag(null);
        this.seriesDetailsTitleText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Replaces the all-ones initial mask with bit 32 and requests the first full bind.
        invalidateAll();
    }

    /**
     * Bit 32 alone is enough for a full refresh because every mask tested in executeBindings
     * includes it; it is also the only bit that turns on outline clipping of the packshot.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000000L;
        }
        // Only requests a pass; executeBindings runs later, and any bits added before then are
        // handled in that same pass.
        requestRebind();
    }

    /**
     * Reports whether executeBindings still has work, judging only by mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setViewModel or a property change, means
            // executeBindings has not yet consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // BR.viewModel is the only variable id this binding accepts. Any other id returns false, so the
        // caller knows the variable was not applied here.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            // The cast throws ClassCastException if an object of another type is passed under this
            // id.
            setViewModel((com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Replaces the bound view model in a fixed order: registration first so later property events
     * arrive, then the field, then the dirty bit so the pending pass reads the new object.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel ViewModel) {
        // Registers the view model as observable under local field id 0, so its property changes
        // reach onFieldChange with that id.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is in every read mask of executeBindings, so a new view model re-reads every
            // property and updates every view, apart from the outline clipping that only bit 32
            // triggers.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered, so any other id falls through and
        // reports the change as unhandled with false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel) object, fieldId);
        }
        return false;
    }
    // Maps a changed property id of the view model to its dirty-flag bits
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel ViewModel, int fieldId) {
        // Field id 0 sets the same bit as a new view model and so re-reads every property; each
        // other branch sets one bit tied to one getter, for example id 26 sets 0x2, which only the
        // background URL read and its image load test.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 340) {
            // Ids 340 and 348 set 0x4 and 0x8, which share mask 0x10000000d with bits 0 and 32, so
            // a change to either re-reads both the packshot URL and the parent product id that
            // loadPackshot takes together.
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 348) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 546) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 545) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 553) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 530) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 122) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 528) {
            // This id sets two bits at once: 0x800 gates the synopsis used as the detailsSynopsis
            // content description and 0x8000 gates the second synopsis read for the body and small
            // synopsis texts, so one change refreshes all three views.
            synchronized(this) {
                mDirtyFlags |= 0x8800L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 221) {
            synchronized(this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 202) {
            synchronized(this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 483) {
            synchronized(this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 117) {
            synchronized(this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 114) {
            synchronized(this) {
                mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 516) {
            synchronized(this) {
                mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        else if (fieldId == 427) {
            synchronized(this) {
                mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 548) {
            synchronized(this) {
                mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 301) {
            synchronized(this) {
                mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        // Property ids with no mapped bit return false and leave the mask untouched, so such
        // changes cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the pending bits and clears them in one locked step, so a property change that
        // lands while this method runs sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts at 0, null or false; when the view model is null the reads are skipped
        // and these defaults reach the views, for example visibility 0, which is View.VISIBLE, and
        // null text.
        int viewModelActorsVisibility = 0;
        java.lang.String viewModelInfo = null;
        java.lang.String viewModelCopyright = null;
        java.lang.String viewModelDirector = null;
        java.lang.String viewModelAudioLanguagesList = null;
        int viewModelParentProductId = 0;
        java.lang.String viewModelBackgroundUrl = null;
        java.lang.String viewModelEpisodeTitle = null;
        java.lang.String viewModelActors = null;
        int viewModelDirectorVisibility = 0;
        java.lang.String viewModelDetailsCastTitleText = null;
        // Read once into a local so every getter in this pass uses the same view model even if
        // setViewModel runs meanwhile.
        com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel viewModel = mViewModel;
        int viewModelTitleVisible = 0;
        java.lang.String viewModelSynopsis = null;
        java.lang.String viewModelSubtitleLanguagesList = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelDetailsSeeMoreText = null;
        java.lang.String viewModelExtraText = null;
        java.lang.String viewModelPackshotUrl = null;
        java.lang.String viewModelTitleImageUrl = null;
        int viewModelNoProviderBannerVisible = 0;
        java.lang.String viewModelTitleExtraText = null;
        int viewModelDetailContentVisible = 0;
        int viewModelProviderBannerVisible = 0;
        int viewModelIMAXDTSIconVisible = 0;
        int viewModelCopyrightVisibility = 0;
        java.lang.String viewModelGenres = null;
        java.lang.String viewModelDetailsSeeLessText = null;
        java.lang.String viewModelDetailsDirectorTitleText = null;
        int viewModelSmallSynopsisVisible = 0;
        int viewModelLargeSynopsisVisible = 0;
        java.lang.String viewModelSynopsis1 = null;
        java.lang.String viewModelBackgroundColor = null;
        boolean viewModelSynopsisFocused = false;
        SeriesDetailsFragmentBindingTelevisionImpl.OnClickListenerImpl viewModelButtonClickedAndroidViewViewOnClickListener = null;

        // 0x1ffffffff covers bits 0 to 32, every bit in use, so all reads are skipped when nothing
        // is dirty.
        if ((dirtyFlags & 0x1ffffffffL) != 0) {


            // Each read mask is bit 32, bit 0 and one property bit; here 0x100000081 adds 0x80,
            // set by field id 553, so title visibility is re-read on a full refresh, a new view
            // model or that one property change.
            if ((dirtyFlags & 0x100000081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleVisible
                        viewModelTitleVisible = viewModel.getTitleVisible();
                    }
            }
            if ((dirtyFlags & 0x100000003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundUrl
                        viewModelBackgroundUrl = viewModel.getBackgroundUrl();
                    }
            }
            if ((dirtyFlags & 0x100000401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsSeeLessText
                        viewModelDetailsSeeLessText = viewModel.getDetailsSeeLessText();
                    }
            }
            if ((dirtyFlags & 0x108000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsSeeMoreText
                        viewModelDetailsSeeMoreText = viewModel.getDetailsSeeMoreText();
                    }
            }
            if ((dirtyFlags & 0x100000801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.synopsis
                        viewModelSynopsis = viewModel.getSynopsis();
                    }
            }
            if ((dirtyFlags & 0x100000021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleExtraText
                        viewModelTitleExtraText = viewModel.getTitleExtraText();
                    }
            }
            if ((dirtyFlags & 0x100200001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actorsVisibility
                        viewModelActorsVisibility = viewModel.getActorsVisibility();
                    }
            }
            if ((dirtyFlags & 0x100800001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.copyright
                        viewModelCopyright = viewModel.getCopyright();
                    }
            }
            if ((dirtyFlags & 0x110000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.providerBannerVisible
                        viewModelProviderBannerVisible = viewModel.getProviderBannerVisible();
                    }
            }
            // The synopsis is read a second time into viewModelSynopsis1 under bit 0x8000,
            // separate from the 0x800 read above, and feeds different views; field id 528 sets
            // both bits.
            if ((dirtyFlags & 0x100008001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.synopsis
                        viewModelSynopsis1 = viewModel.getSynopsis();
                    }
            }
            if ((dirtyFlags & 0x101000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.copyrightVisibility
                        viewModelCopyrightVisibility = viewModel.getCopyrightVisibility();
                    }
            }
            if ((dirtyFlags & 0x102000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.audioLanguagesList
                        viewModelAudioLanguagesList = viewModel.getAudioLanguagesList();
                    }
            }
            if ((dirtyFlags & 0x120000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extraText
                        viewModelExtraText = viewModel.getExtraText();
                    }
            }
            if ((dirtyFlags & 0x104000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.subtitleLanguagesList
                        viewModelSubtitleLanguagesList = viewModel.getSubtitleLanguagesList();
                    }
            }
            if ((dirtyFlags & 0x100000041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
            }
            if ((dirtyFlags & 0x100020001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsDirectorTitleText
                        viewModelDetailsDirectorTitleText = viewModel.getDetailsDirectorTitleText();
                    }
            }
            if ((dirtyFlags & 0x100040001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.directorVisibility
                        viewModelDirectorVisibility = viewModel.getDirectorVisibility();
                    }
            }
            // Mask 0x100000001 has no property bit, so the click listener and the info text change
            // only with a new view model, a full refresh or field id 0.
            if ((dirtyFlags & 0x100000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::buttonClicked
                        if (this.mViewModelButtonClickedAndroidViewViewOnClickListener == null) {
                            // Built lazily once and then reused; setValue only swaps the target
                            // view model, so the same listener object serves every pass.
                            this.mViewModelButtonClickedAndroidViewViewOnClickListener = new SeriesDetailsFragmentBindingTelevisionImpl.OnClickListenerImpl();
                        }
                        // viewModel is non-null here, so setValue returns the listener itself;
                        // with a null view model this line is skipped and the local stays null,
                        // which clears the listeners attached below.
                        viewModelButtonClickedAndroidViewViewOnClickListener = this.mViewModelButtonClickedAndroidViewViewOnClickListener.setValue(viewModel);
                        // read viewModel.info
                        viewModelInfo = viewModel.getInfo();
                    }
            }
            if ((dirtyFlags & 0x100080001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.director
                        viewModelDirector = viewModel.getDirector();
                    }
            }
            if ((dirtyFlags & 0x100100001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailsCastTitleText
                        viewModelDetailsCastTitleText = viewModel.getDetailsCastTitleText();
                    }
            }
            // Same mask as the packshot URL read further down, so both values are fresh whenever
            // loadPackshot is called.
            if ((dirtyFlags & 0x10000000dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.parentProductId
                        viewModelParentProductId = viewModel.getParentProductId();
                    }
            }
            if ((dirtyFlags & 0x100004001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.genres
                        viewModelGenres = viewModel.getGenres();
                    }
            }
            if ((dirtyFlags & 0x100002001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.IMAXDTSIconVisible
                        viewModelIMAXDTSIconVisible = viewModel.getIMAXDTSIconVisible();
                    }
            }
            if ((dirtyFlags & 0x180000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noProviderBannerVisible
                        viewModelNoProviderBannerVisible = viewModel.getNoProviderBannerVisible();
                    }
            }
            // titleImageUrl feeds the provider image view, not the title text view.
            if ((dirtyFlags & 0x140000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.titleImageUrl
                        viewModelTitleImageUrl = viewModel.getTitleImageUrl();
                    }
            }
            if ((dirtyFlags & 0x10000000dL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.packshotUrl
                        viewModelPackshotUrl = viewModel.getPackshotUrl();
                    }
            }
            if ((dirtyFlags & 0x100000201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.largeSynopsisVisible
                        viewModelLargeSynopsisVisible = viewModel.getLargeSynopsisVisible();
                    }
            }
            if ((dirtyFlags & 0x100000011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.detailContentVisible
                        viewModelDetailContentVisible = viewModel.getDetailContentVisible();
                    }
            }
            if ((dirtyFlags & 0x100001001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.episodeTitle
                        viewModelEpisodeTitle = viewModel.getEpisodeTitle();
                    }
            }
            // The background color has no property bit of its own either, so a change to it alone
            // is applied only after a field id 0 event, a new view model or invalidateAll.
            if ((dirtyFlags & 0x100000001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                    }
            }
            if ((dirtyFlags & 0x100000101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.synopsisFocused
                        viewModelSynopsisFocused = viewModel.getSynopsisFocused();
                    }
            }
            if ((dirtyFlags & 0x100010001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.smallSynopsisVisible
                        viewModelSmallSynopsisVisible = viewModel.getSmallSynopsisVisible();
                    }
            }
            if ((dirtyFlags & 0x100400001L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.actors
                        viewModelActors = viewModel.getActors();
                    }
            }
        }

        // View updates use the same masks as the reads, so a view is touched only when a value it
        // shows was re-read in this pass.
        if ((dirtyFlags & 0x100000011L) != 0) {

            this.detailsContentArea.setVisibility(viewModelDetailContentVisible);
        }
        if ((dirtyFlags & 0x100080001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detailsDirector, viewModelDirector);
        }
        // The director text and its title label share one visibility value.
        if ((dirtyFlags & 0x100040001L) != 0) {

            this.detailsDirector.setVisibility(viewModelDirectorVisibility);
            this.seriesDetailsDirectorTitle.setVisibility(viewModelDirectorVisibility);
        }
        // One listener instance is attached to three views, and each click passes the clicked view
        // to buttonClicked, which is how the three can be told apart.
        if ((dirtyFlags & 0x100000001L) != 0) {

            this.detailsSeeLess.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.detailsSeeMore.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            this.detailsSynopsis.setOnClickListener(viewModelButtonClickedAndroidViewViewOnClickListener);
            // The color string reaches the card through the static setCardBackgroundColor of
            // BaseViewModel, not through a CardView setter.
            com.obratia.bravialounge.viewmodels.BaseViewModel.setCardBackgroundColor(this.seriesDetailsDeeplinkBackground, viewModelBackgroundColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsInfo, viewModelInfo);
        }
        // See-less and see-more take the same selected state from synopsisFocused.
        if ((dirtyFlags & 0x100000101L) != 0) {

            this.detailsSeeLess.setSelected(viewModelSynopsisFocused);
            this.detailsSeeMore.setSelected(viewModelSynopsisFocused);
        }
        // detailsSeeLess shows and hides with the large synopsis, taking the visibility int
        // exactly as the getter returns it.
        if ((dirtyFlags & 0x100000201L) != 0) {

            this.detailsSeeLess.setVisibility(viewModelLargeSynopsisVisible);
            this.seriesDetailsSynopsisLarge.setVisibility(viewModelLargeSynopsisVisible);
        }
        // detailsSeeMore pairs with the small synopsis the same way.
        if ((dirtyFlags & 0x100010001L) != 0) {

            this.detailsSeeMore.setVisibility(viewModelSmallSynopsisVisible);
            this.seriesDetailsSynopsisSmall.setVisibility(viewModelSmallSynopsisVisible);
        }
        if ((dirtyFlags & 0x100000801L) != 0) {

            // The content description is set only when getBuildSdkInt reports API 4 or later.
            if (getBuildSdkInt() >= 4) {
                detailsSynopsis.setContentDescription(viewModelSynopsis);
            }
        }
        if ((dirtyFlags & 0x100001001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.episodeInfoTitle, viewModelEpisodeTitle);
        }
        // The slot 29 layout and the extra text container further down use two separate getters on
        // bits 0x80000000 and 0x10000000, so the view model sets each visibility on its own.
        if ((dirtyFlags & 0x180000001L) != 0) {

            this.mboundView29.setVisibility(viewModelNoProviderBannerVisible);
        }
        if ((dirtyFlags & 0x102000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsAudioAvailable, viewModelAudioLanguagesList);
        }
        // The background image loads through the static loadDetailsImageUrl of
        // DetailsFragmentViewModel, the same call used for the provider image.
        if ((dirtyFlags & 0x100000003L) != 0) {

            com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.loadDetailsImageUrl(this.seriesDetailsBackground, viewModelBackgroundUrl);
        }
        if ((dirtyFlags & 0x100400001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsCast, viewModelActors);
        }
        // The cast text and its title label share one visibility value.
        if ((dirtyFlags & 0x100200001L) != 0) {

            this.seriesDetailsCast.setVisibility(viewModelActorsVisibility);
            this.seriesDetailsCastTitle.setVisibility(viewModelActorsVisibility);
        }
        if ((dirtyFlags & 0x100100001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsCastTitle, viewModelDetailsCastTitleText);
        }
        if ((dirtyFlags & 0x100800001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsCopyright, viewModelCopyright);
        }
        if ((dirtyFlags & 0x101000001L) != 0) {

            this.seriesDetailsCopyright.setVisibility(viewModelCopyrightVisibility);
        }
        if ((dirtyFlags & 0x100020001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsDirectorTitle, viewModelDetailsDirectorTitleText);
        }
        if ((dirtyFlags & 0x120000001L) != 0) {

            // The extra text fills both the deeplink and the no-deeplink text views with the same
            // string.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsExtraText, viewModelExtraText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsExtraTextNoDeeplink, viewModelExtraText);
        }
        if ((dirtyFlags & 0x110000001L) != 0) {

            this.seriesDetailsExtraTextContainer.setVisibility(viewModelProviderBannerVisible);
        }
        if ((dirtyFlags & 0x100004001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsGenre, viewModelGenres);
        }
        if ((dirtyFlags & 0x100002001L) != 0) {

            this.seriesDetailsImaxDts.setVisibility(viewModelIMAXDTSIconVisible);
        }
        // Mask 0x100000000 is bit 32 alone, so clipping is set on the first bind and after
        // invalidateAll but not on a plain view model change; setClipToOutline needs API 21.
        if ((dirtyFlags & 0x100000000L) != 0) {

            if (getBuildSdkInt() >= 21) {
                seriesDetailsPackshot.setClipToOutline(true);
            }
        }
        if ((dirtyFlags & 0x10000000dL) != 0) {

            // The packshot load receives both the URL and the parent product id read under the
            // shared 0x10000000d mask.
            com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.loadPackshot(this.seriesDetailsPackshot, viewModelPackshotUrl, viewModelParentProductId);
        }
        if ((dirtyFlags & 0x140000001L) != 0) {

            com.obratia.bravialounge.viewmodels.DetailsFragmentViewModel.loadDetailsImageUrl(this.seriesDetailsProviderImage, viewModelTitleImageUrl);
        }
        // The title is both the accessible label of the provider image and the text and label of
        // the title view.
        if ((dirtyFlags & 0x100000041L) != 0) {

            if (getBuildSdkInt() >= 4) {
                seriesDetailsProviderImage.setContentDescription(viewModelTitle);
                seriesDetailsTitleText.setContentDescription(viewModelTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsTitleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x100000401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsSeeLessTextview, viewModelDetailsSeeLessText);
        }
        if ((dirtyFlags & 0x108000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsSeeMoreTextview, viewModelDetailsSeeMoreText);
        }
        if ((dirtyFlags & 0x104000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsSubtitleAvailable, viewModelSubtitleLanguagesList);
        }
        if ((dirtyFlags & 0x100008001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsSynopsisBody, viewModelSynopsis1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsSynopsisSmall, viewModelSynopsis1);
        }
        if ((dirtyFlags & 0x100000021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.seriesDetailsTitleExtraText, viewModelTitleExtraText);
        }
        if ((dirtyFlags & 0x100000081L) != 0) {

            // Title visibility comes from its own bit 0x80, apart from the title text's bit 0x40.
            this.seriesDetailsTitleText.setVisibility(viewModelTitleVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Target view model, set by setValue during executeBindings before the listener is
         * attached to any view.
         */
        private com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel value;
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.SeriesDetailsFragmentViewModel value) {
            this.value = value;
            // Returning null for a null value lets the caller attach no listener; in this class
            // setValue is only called with a non-null view model.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is attached only after setValue received a non-null view model, so
            // value is set whenever a click arrives here.
            this.value.buttonClicked(arg0);
        }
    }
}
