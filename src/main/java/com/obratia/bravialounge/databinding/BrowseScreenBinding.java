/*
 * Keeps the browse panel's views in step with a TitleDetailsViewModel held as panelViewModel.
 * setPanelViewModel and the model's change callbacks, which arrive through onFieldChange, only set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later snapshots and clears those bits,
 * calls only the getters whose bits are set, and writes only the views those values feed. Bit 0x2
 * stands for the model as a whole and 0x800000000 for a full invalidation, and every view mask in
 * executeBindings includes both. The three nested listener classes forward view clicks and focus
 * changes to the panel model. mDirtyFlags is only read or written under synchronized(this).
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.DetailsViewModel3;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

/**
 * The view fields, listViewModel and panelViewModel assigned below are not declared here; they
 * come from PanelBinding, whose constructor receives the views in a fixed order.
 */
public class BrowseScreenBinding extends PanelBinding {

    /**
     * No included layouts are mapped, so mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that carry no binding expression to fixed slots 37 to 51 of the
     * bindings array. mapBindings fills slots 0 to 36 from the bound views in the layout. For
     * example, the constructor reads the view with id frame_layout from slot 51.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_first, 37);
        sViewsWithIds.put(R.id.view_second, 38);
        sViewsWithIds.put(R.id.image_fifth, 39);
        sViewsWithIds.put(R.id.image_icon, 40);
        sViewsWithIds.put(R.id.image_seventh, 41);
        sViewsWithIds.put(R.id.image_eighth, 42);
        sViewsWithIds.put(R.id.image_ninth, 43);
        sViewsWithIds.put(R.id.relative_third, 44);
        sViewsWithIds.put(R.id.image_sixth, 45);
        sViewsWithIds.put(R.id.view_third, 46);
        sViewsWithIds.put(R.id.image_tenth, 47);
        sViewsWithIds.put(R.id.image_third, 48);
        sViewsWithIds.put(R.id.image_fourth, 49);
        sViewsWithIds.put(R.id.image_second, 50);
        sViewsWithIds.put(R.id.frame_layout, 51);
    }
    /**
     * Each listener field is created once, on first need in executeBindings, and then reused.
     * setViewModel points it at the current panel model each time.
     */
    private com.obratia.bravialounge.databinding.BrowseScreenBinding.ClickListener mClickListener;
    private com.obratia.bravialounge.databinding.BrowseScreenBinding.FocusChangeListener mFocusListener;
    private com.obratia.bravialounge.databinding.BrowseScreenBinding.AltClickListener mAltClickListener;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with the single
     * full-invalidation bit 0x800000000 before any pass runs. Bits 0x1 to 0x400000000 are set here
     * by onFieldChange and setPanelViewModel. Higher bits are only ever added to the local copy
     * inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and returns 52 slots, one per bound or id-mapped view. The private
     * constructor casts those slots into the view fields.
     */
    public BrowseScreenBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 52, sIncludes, sViewsWithIds));
    }
    private BrowseScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding can watch, matching localFieldIds 0
        // and 1 in onFieldChange. Argument order must follow PanelBinding's parameter order. A
        // slot cast to the wrong view class throws ClassCastException, while swapping two slots of
        // the same class would bind the wrong view without any error.
        super(bindingComponent, root, 2
            , (android.widget.FrameLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[34]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.TextView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[39]
            , (android.view.View) bindings[37]
            , (android.view.View) bindings[38]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.RelativeLayout) bindings[44]
            , (android.widget.TextView) bindings[22]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[24]
            , (android.view.View) bindings[46]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.ImageView) bindings[47]
            );
        // Clears the tags mapBindings relied on to locate each bound view in the layout.
        this.constraintTop.setTag(null);
        this.constraintBottom.setTag(null);
        this.linearFirst.setTag(null);
        this.textTitle.setTag(null);
        this.textSubtitle.setTag(null);
        this.linearSecond.setTag(null);
        this.textThird.setTag(null);
        this.textFourth.setTag(null);
        this.relativeFirst.setTag(null);
        this.textFifth.setTag(null);
        this.relativeSecond.setTag(null);
        this.textSixth.setTag(null);
        this.constraintThird.setTag(null);
        this.constraintFourth.setTag(null);
        this.textSeventh.setTag(null);
        this.textEighth.setTag(null);
        this.linearThird.setTag(null);
        this.textNinth.setTag(null);
        this.linearFourth.setTag(null);
        this.linearFifth.setTag(null);
        this.textTenth.setTag(null);
        this.textEleventh.setTag(null);
        this.textTwelfth.setTag(null);
        this.relativeFourth.setTag(null);
        this.textThirteenth.setTag(null);
        this.textFourteenth.setTag(null);
        this.linearSixth.setTag(null);
        this.constraintFifth.setTag(null);
        this.textFifteenth.setTag(null);
        this.textSixteenth.setTag(null);
        this.linearSeventh.setTag(null);
        this.linearEighth.setTag(null);
        this.textSeventeenth.setTag(null);
        this.linearNinth.setTag(null);
        this.linearTenth.setTag(null);
        this.textEighteenth.setTag(null);
        this.constraintSixth.setTag(null);
        // setRootTag links root back to this binding. invalidateAll then schedules the first pass,
        // which writes every view because every mask includes 0x800000000.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because the full-invalidation bit already satisfies every
        // narrower mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x800000000L;
        }
        // Schedules executeBindings to run later instead of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bit 0x1 from the screen-state slot.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for the two variable ids this layout declares. Any other id leaves all
        // state unchanged and returns false, so the caller can tell the value was not applied.
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.listViewModel == variableId) {
            setListViewModel((com.obratia.bravialounge.viewmodels.DetailsViewModel3) variable);
        }
        else if (com.obratia.bravialounge.BR.panelViewModel == variableId) {
            setPanelViewModel((com.obratia.bravialounge.viewmodels.TitleDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListViewModel(@Nullable com.obratia.bravialounge.viewmodels.DetailsViewModel3 ListViewModel) {
        // Only stores the reference: no observer is registered and no dirty bit is set.
        // executeBindings reads only panelViewModel, so this call alone never changes a view.
        this.listViewModel = ListViewModel;
    }
    @Override
    public void setPanelViewModel(@Nullable com.obratia.bravialounge.viewmodels.TitleDetailsViewModel PanelViewModel) {
        // Moves observation to the new model on local slot 1, so its later property callbacks
        // arrive as onFieldChange(1, ...).
        updateRegistration(1, PanelViewModel);
        this.panelViewModel = PanelViewModel;
        synchronized(this) {
            // Bit 0x2 is in every view mask, so replacing the model rewrites all model-driven
            // views, not only those whose property changed.
            mDirtyFlags |= 0x2L;
        }
        // BR.panelViewModel is the same id that setVariable routes to this setter.
        notifyPropertyChanged(com.obratia.bravialounge.BR.panelViewModel);
        // The rebind is requested after the flag is set under the lock, so the scheduled pass sees
        // bit 0x2.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId names the observed object: 0 is the screen-state slot and 1 is the slot
        // setPanelViewModel registers. A true result means a dirty bit was set and a rebind is
        // wanted.
        switch (localFieldId) {
            case 0 :
                return onChangeScreenState((com.obratia.bravialounge.viewmodels.DetailsViewModel3) object, fieldId);
            case 1 :
                return onChangeContentViewModel((com.obratia.bravialounge.viewmodels.TitleDetailsViewModel) object, fieldId);
        }
        // Unknown slot ids report no change.
        return false;
    }
    /**
     * Only fieldId 0 is handled, and it sets bit 0x1. Every other id is ignored and reported as no
     * change.
     */
    private boolean onChangeScreenState(DetailsViewModel3 ScreenState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * fieldId 0 sets 0x2, which every view mask includes. Every other recognised id sets one
     * distinct bit, from 0x4 up to 0x400000000, and executeBindings tests that bit to refresh only
     * the views fed by that property. For example, fieldId 148 sets 0x400, which the 0x800000402
     * test at the title step matches, so only textTenth is rewritten. Unrecognised ids return
     * false without touching the flags.
     */
    private boolean onChangeContentViewModel(TitleDetailsViewModel ContentViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A whole-model change is recorded as 0x2, the same bit that setPanelViewModel
                    // sets.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 542) {
            // Bit 0x4 is tested by the download-visibility step through mask 0x800000006.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 541) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 537) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 692) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 799) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 540) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 633) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 787) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 720) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 189) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 259) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 258) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 260) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 257) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == 834) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 835) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == 832) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == 831) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == 833) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == 830) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        else if (fieldId == 551) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        else if (fieldId == 182) {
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
        else if (fieldId == 866) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        else if (fieldId == 389) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        else if (fieldId == 392) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        else if (fieldId == 203) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        else if (fieldId == 206) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        else if (fieldId == 129) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        else if (fieldId == 128) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
            }
            return true;
        }
        // Reached for any fieldId not listed above, leaving mDirtyFlags unchanged.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags in one locked step. A callback that fires while the views
        // are being written sets bits in mDirtyFlags again, so it is handled in the next pass and
        // not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so every getter in this pass is called on the same model object.
        TitleDetailsViewModel contentViewModel = this.panelViewModel;
        java.lang.String contentViewModelHeaderText;
        FocusChangeListener contentViewModelOnFocusChange;
        ClickListener contentViewModelOnClick;
        boolean contentViewModelIsSecondaryActionClickable;
        int contentViewModelContentVisibility;
        boolean contentViewModelIsPrimaryActionClickable;
        java.lang.String contentViewModelRentLabel;
        java.lang.String contentViewModelFirstItemDescription;
        java.lang.String contentViewModelCaptionText;
        boolean contentViewModelIsEnabled;
        java.lang.String contentViewModelWatchlistLabel;
        boolean contentViewModelIsFocusable;
        int contentViewModelDetailsVisibility;
        int contentViewModelFirstItemVisibility;
        int contentViewModelSelectedVisibility;
        int contentViewModelCompactVisibility;
        java.lang.String contentViewModelStatusLabel;
        java.lang.String contentViewModelSecondItemDescription;
        java.lang.String contentViewModelLikeLabel;
        java.lang.String contentViewModelSummaryText;
        java.lang.String contentViewModelDescriptionText;
        java.lang.String contentViewModelMediaText;
        int contentViewModelSecondItemVisibility;
        java.lang.String contentViewModelRentText;
        java.lang.String contentViewModelTimeRemaining;
        java.lang.String contentViewModelDurationText2;
        java.lang.String contentViewModelStatusText2;
        java.lang.String contentViewModelSecondaryText;
        int contentViewModelDownloadVisibility;
        java.lang.String contentViewModelOverviewText;
        int contentViewModelExpandedVisibility;
        java.lang.String contentViewModelSubtitle;
        java.lang.String contentViewModelExpiryText;
        int contentViewModelBannerVisibility;
        java.lang.String contentViewModelSupportingText;
        boolean contentViewModelIsDescriptionEnabled;
        int contentViewModelTrailerVisibility;

        // 0xffffffffe covers bits 0x2 through 0x800000000, everything except the screen-state bit
        // 0x1. If only that bit is dirty, no getter is called, and the else branch sets defaults
        // that no later mask writes.
        if ((dirtyFlags & 0xffffffffeL) != 0) {
            // Worked example: a change to fieldId 148 sets 0x400, which 0x800000402 matches, so
            // getTitleValue is called. A model swap (0x2) or a full invalidation also matches.
            // With a null model the text is null.
            contentViewModelHeaderText = ((dirtyFlags & 0x800000402L) != 0) && (contentViewModel != null) ? contentViewModel.getTitleValue() : null;
            // Bit 0x20000 comes from fieldId 260. The result, taken from isEnabled, decides below
            // whether linearSeventh gets the alt-click listener.
            long primaryClickFlags = dirtyFlags & 0x800020002L;
            if (primaryClickFlags != 0) {
                if (contentViewModel != null) {
                    // The primary action counts as clickable exactly when isEnabled returns true,
                    // and a null model counts as not clickable.
                    contentViewModelIsPrimaryActionClickable = contentViewModel.isEnabled();
                } else {
                    contentViewModelIsPrimaryActionClickable = false;
                }
                // remember which branch was taken so the dependent listener binding reruns
                if (primaryClickFlags != 0) {
                    dirtyFlags |= contentViewModelIsPrimaryActionClickable ? 0x8000000000L : 0x4000000000L;
                }
            } else {
                contentViewModelIsPrimaryActionClickable = false;
            }
            // Visibilities read straight from a getter fall back to View.VISIBLE when the
            // model is null. The ones derived from a boolean fall back to View.GONE.
            if (((dirtyFlags & 0x808000002L) != 0) && (contentViewModel != null)) {
                // This one value drives the four containers written at the 0x808000002 step. It is
                // refreshed by bit 0x8000000, which fieldId 123 sets.
                contentViewModelContentVisibility = contentViewModel.getPrimaryRowVisibility();
            } else {
                contentViewModelContentVisibility = 0;
            }
            if (((dirtyFlags & 0x800800002L) != 0) && (contentViewModel != null)) {
                contentViewModelRentLabel = contentViewModel.getRentLabel();
            } else {
                contentViewModelRentLabel = null;
            }
            if (((dirtyFlags & 0x880000002L) != 0) && (contentViewModel != null)) {
                contentViewModelFirstItemDescription = contentViewModel.getRankingLabel();
            } else {
                contentViewModelFirstItemDescription = null;
            }
            if (((dirtyFlags & 0x800000082L) != 0) && (contentViewModel != null)) {
                contentViewModelCaptionText = contentViewModel.getReleaseText2();
            } else {
                contentViewModelCaptionText = null;
            }
            // Only a model swap or a full invalidation refreshes these three values, because no
            // single-property bit is in 0x800000002. The shared FocusChangeListener is pointed at
            // the current model instead of being replaced.
            if (((dirtyFlags & 0x800000002L) != 0) && (contentViewModel != null)) {
                contentViewModelIsEnabled = contentViewModel.isEnabled();
                contentViewModelOnFocusChange = (((mFocusListener == null) ? (mFocusListener = new com.obratia.bravialounge.databinding.BrowseScreenBinding.FocusChangeListener()) : mFocusListener).setViewModel(contentViewModel));
                contentViewModelWatchlistLabel = contentViewModel.getWatchlistLabel();
            } else {
                contentViewModelOnFocusChange = null;
                contentViewModelIsEnabled = false;
                contentViewModelWatchlistLabel = null;
            }
            // Bit 0x10, from fieldId 537, refreshes the click listener and
            // contentViewModelIsFocusable. Like contentViewModelIsEnabled above and the
            // primary-action flag, that value comes from isEnabled, but it has its own mask, so
            // each copy only updates with its own bits.
            if (((dirtyFlags & 0x800000012L) != 0) && (contentViewModel != null)) {
                contentViewModelOnClick = (((mClickListener == null) ? (mClickListener = new com.obratia.bravialounge.databinding.BrowseScreenBinding.ClickListener()) : mClickListener).setViewModel(contentViewModel));
                contentViewModelIsFocusable = contentViewModel.isEnabled();
            } else {
                contentViewModelOnClick = null;
                contentViewModelIsFocusable = false;
            }
            if (((dirtyFlags & 0x802000002L) != 0) && (contentViewModel != null)) {
                contentViewModelDetailsVisibility = contentViewModel.getSecondaryRowVisibility();
            } else {
                contentViewModelDetailsVisibility = 0;
            }
            if (((dirtyFlags & 0x900000002L) != 0) && (contentViewModel != null)) {
                contentViewModelFirstItemVisibility = contentViewModel.getLikeVisibility();
            } else {
                contentViewModelFirstItemVisibility = 0;
            }
            // Bit 0x8000 comes from fieldId 259. isDetailsState decides whether linearSeventh and
            // linearEighth are shown.
            long selectedFlags = dirtyFlags & 0x800008002L;
            // This starts at View.GONE and becomes View.VISIBLE only when isCompact is
            // true. A null model and a false result both hide relativeFourth. If the compact bits
            // are clean, it is reset to 0 below and is not written.
            contentViewModelCompactVisibility = View.GONE;
            if (selectedFlags != 0) {
                boolean contentViewModelIsSelected;
                if (contentViewModel != null) {
                    contentViewModelIsSelected = contentViewModel.isDetailsState();
                } else {
                    contentViewModelIsSelected = false;
                }
                if (selectedFlags != 0) {
                    dirtyFlags |= contentViewModelIsSelected ? 0x2000000000000L : 0x1000000000000L;
                }
                // A null model counts as not selected. linearSeventh and linearEighth are then
                // hidden with View.GONE.
                if (!contentViewModelIsSelected) {
                    contentViewModelSelectedVisibility = View.GONE;
                } else {
                    contentViewModelSelectedVisibility = View.VISIBLE;
                }
            } else {
                contentViewModelSelectedVisibility = 0;
            }
            // Bit 0x80000 comes from fieldId 834. When isPromoEnabled is true, linearNinth and
            // linearTenth are shown. When it is false, or the model is null, they get View.GONE.
            long trailerFlags = dirtyFlags & 0x800080002L;
            if (trailerFlags != 0) {
                boolean contentViewModelIsTrailerVisible;
                if (contentViewModel != null) {
                    contentViewModelIsTrailerVisible = contentViewModel.isPromoEnabled();
                } else {
                    contentViewModelIsTrailerVisible = false;
                }
                if (trailerFlags != 0) {
                    dirtyFlags |= contentViewModelIsTrailerVisible ? 0x80000000000L : 0x40000000000L;
                }
                if (!contentViewModelIsTrailerVisible) {
                    contentViewModelTrailerVisibility = View.GONE;
                } else {
                    contentViewModelTrailerVisibility = View.VISIBLE;
                }
            } else {
                contentViewModelTrailerVisibility = 0;
            }
            if (((dirtyFlags & 0x801000002L) != 0) && (contentViewModel != null)) {
                contentViewModelStatusLabel = contentViewModel.getStatusLine();
            } else {
                contentViewModelStatusLabel = null;
            }
            if (((dirtyFlags & 0x820000002L) != 0) && (contentViewModel != null)) {
                contentViewModelSecondItemDescription = contentViewModel.getDislikeLabel();
            } else {
                contentViewModelSecondItemDescription = null;
            }
            if (((dirtyFlags & 0xc00000002L) != 0) && (contentViewModel != null)) {
                contentViewModelLikeLabel = contentViewModel.getLikeLabel();
            } else {
                contentViewModelLikeLabel = null;
            }
            if (((dirtyFlags & 0x800040002L) != 0) && (contentViewModel != null)) {
                // Bit 0x40000 comes from fieldId 257, and the result feeds only textSeventeenth.
                contentViewModelSummaryText = contentViewModel.getSynopsis();
            } else {
                contentViewModelSummaryText = null;
            }
            // 0x800003002 joins bit 0x1000 (fieldId 190) and bit 0x2000 (fieldId 76). The season
            // text is fetched for either bit, because linearSixth's description also depends on
            // isExpandable, which bit 0x2000 refreshes. textSixteenth itself is only rewritten
            // under 0x800001002.
            if (((dirtyFlags & 0x800003002L) != 0) && (contentViewModel != null)) {
                contentViewModelSupportingText = contentViewModel.getSeasonText();
            } else {
                contentViewModelSupportingText = null;
            }
            // Bit 0x100 comes from fieldId 633. isExpanded chooses VISIBLE or GONE for
            // linearFourth and linearFifth.
            long expandedFlags = dirtyFlags & 0x800000102L;
            if (expandedFlags != 0) {
                boolean contentViewModelIsExpanded;
                if (contentViewModel != null) {
                    contentViewModelIsExpanded = contentViewModel.isExpanded();
                } else {
                    contentViewModelIsExpanded = false;
                }
                if (expandedFlags != 0) {
                    dirtyFlags |= contentViewModelIsExpanded ? 0x200000000000L : 0x100000000000L;
                }
                if (!contentViewModelIsExpanded) {
                    contentViewModelExpandedVisibility = View.GONE;
                } else {
                    contentViewModelExpandedVisibility = View.VISIBLE;
                }
            } else {
                contentViewModelExpandedVisibility = 0;
            }
            if (((dirtyFlags & 0x804000002L) != 0) && (contentViewModel != null)) {
                contentViewModelDescriptionText = contentViewModel.getTransactionText();
            } else {
                contentViewModelDescriptionText = null;
            }
            if (((dirtyFlags & 0x800000202L) != 0) && (contentViewModel != null)) {
                contentViewModelSubtitle = contentViewModel.getSubtitle();
            } else {
                contentViewModelSubtitle = null;
            }
            // Read for bit 0x10000 (fieldId 258) or bit 0x2000 (fieldId 76). textTitle uses it
            // only under 0x10000, while the two descriptions at the 0x800012002 step also need the
            // current isExpandable value.
            if (((dirtyFlags & 0x800012002L) != 0) && (contentViewModel != null)) {
                contentViewModelStatusText2 = contentViewModel.getStatusText2();
            } else {
                contentViewModelStatusText2 = null;
            }
            if (((dirtyFlags & 0xa00000002L) != 0) && (contentViewModel != null)) {
                contentViewModelMediaText = contentViewModel.getMediaText();
            } else {
                contentViewModelMediaText = null;
            }
            // 0x800000006 adds bit 0x4, which fieldId 542 sets. Example: a model whose
            // isDownloadEligible returns true gives constraintThird and constraintFourth
            // View.VISIBLE, while a null model gives false and so View.GONE.
            long downloadFlags = dirtyFlags & 0x800000006L;
            if (downloadFlags != 0) {
                boolean contentViewModelIsDownloadEligible;
                if (contentViewModel != null) {
                    contentViewModelIsDownloadEligible = contentViewModel.isDownloadEligible();
                } else {
                    contentViewModelIsDownloadEligible = false;
                }
                if (downloadFlags != 0) {
                    dirtyFlags |= contentViewModelIsDownloadEligible ? 0x20000000000L : 0x10000000000L;
                }
                if (!contentViewModelIsDownloadEligible) {
                    contentViewModelDownloadVisibility = View.GONE;
                } else {
                    contentViewModelDownloadVisibility = View.VISIBLE;
                }
            } else {
                contentViewModelDownloadVisibility = 0;
            }
            if (((dirtyFlags & 0x840000002L) != 0) && (contentViewModel != null)) {
                contentViewModelSecondItemVisibility = contentViewModel.getDislikeVisibility();
            } else {
                contentViewModelSecondItemVisibility = 0;
            }
            // Refreshed when any of bits 0x1000, 0x2000 or 0x10000 is dirty, so both description
            // steps that pass this flag see its current value.
            if (((dirtyFlags & 0x800013002L) != 0) && (contentViewModel != null)) {
                contentViewModelIsDescriptionEnabled = contentViewModel.isExpandable();
            } else {
                contentViewModelIsDescriptionEnabled = false;
            }
            if (((dirtyFlags & 0x800000802L) != 0) && (contentViewModel != null)) {
                contentViewModelBannerVisibility = contentViewModel.getBannerVisibility();
            } else {
                contentViewModelBannerVisibility = 0;
            }
            long compactFlags = dirtyFlags & 0x800200002L;
            if (compactFlags != 0) {
                boolean contentViewModelIsCompact;
                if (contentViewModel != null) {
                    contentViewModelIsCompact = contentViewModel.isSelectMode();
                } else {
                    contentViewModelIsCompact = false;
                }
                if (compactFlags != 0) {
                    dirtyFlags |= contentViewModelIsCompact ? 0x800000000000L : 0x400000000000L;
                }
                if (contentViewModelIsCompact) {
                    contentViewModelCompactVisibility = View.VISIBLE;
                }
            } else {
                contentViewModelCompactVisibility = 0;
            }
            if (((dirtyFlags & 0x800400002L) != 0) && (contentViewModel != null)) {
                contentViewModelExpiryText = contentViewModel.getWatchText();
            } else {
                contentViewModelExpiryText = null;
            }
            // Bit 0x4000 comes from fieldId 189, and the result feeds only textFifteenth.
            if (((dirtyFlags & 0x800004002L) != 0) && (contentViewModel != null)) {
                contentViewModelRentText = contentViewModel.getRentText();
            } else {
                contentViewModelRentText = null;
            }
            if (((dirtyFlags & 0x800000042L) != 0) && (contentViewModel != null)) {
                contentViewModelTimeRemaining = contentViewModel.getTimeRemaining();
            } else {
                contentViewModelTimeRemaining = null;
            }
            // Bit 0x8 comes from fieldId 541. One source text feeds textEighth and the
            // descriptions of constraintThird and linearThird.
            if (((dirtyFlags & 0x80000000aL) != 0) && (contentViewModel != null)) {
                contentViewModelOverviewText = contentViewModel.getSourceText();
            } else {
                contentViewModelOverviewText = null;
            }
            if (((dirtyFlags & 0x810000002L) != 0) && (contentViewModel != null)) {
                contentViewModelSecondaryText = contentViewModel.getRatingNote();
            } else {
                contentViewModelSecondaryText = null;
            }
            if (((dirtyFlags & 0x800000022L) != 0) && (contentViewModel != null)) {
                contentViewModelDurationText2 = contentViewModel.getDurationText2();
            } else {
                contentViewModelDurationText2 = null;
            }
            // Bit 0x100000 comes from fieldId 835. isStreamable decides whether linearNinth gets
            // the alt-click listener.
            long secondaryClickFlags = dirtyFlags & 0x800100002L;
            if (secondaryClickFlags != 0) {
                if (contentViewModel != null) {
                    contentViewModelIsSecondaryActionClickable = contentViewModel.isStreamable();
                } else {
                    contentViewModelIsSecondaryActionClickable = false;
                }
                if (secondaryClickFlags != 0) {
                    dirtyFlags |= contentViewModelIsSecondaryActionClickable ? 0x2000000000L : 0x1000000000L;
                }
            } else {
                contentViewModelIsSecondaryActionClickable = false;
            }
        } else {
            // These defaults are never written to a view: with no bit from 0x2 upward, every view
            // mask and both click masks test as zero.
            contentViewModelHeaderText = null;
            contentViewModelOnClick = null;
            contentViewModelOnFocusChange = null;
            contentViewModelRentLabel = null;
            contentViewModelFirstItemDescription = null;
            contentViewModelFirstItemVisibility = 0;
            contentViewModelSelectedVisibility = 0;
            contentViewModelIsEnabled = false;
            contentViewModelWatchlistLabel = null;
            contentViewModelContentVisibility = 0;
            contentViewModelIsPrimaryActionClickable = false;
            contentViewModelIsSecondaryActionClickable = false;
            contentViewModelCaptionText = null;
            contentViewModelIsFocusable = false;
            contentViewModelDetailsVisibility = 0;
            contentViewModelCompactVisibility = 0;
            contentViewModelTrailerVisibility = 0;
            contentViewModelStatusLabel = null;
            contentViewModelSecondItemDescription = null;
            contentViewModelLikeLabel = null;
            contentViewModelSummaryText = null;
            contentViewModelSupportingText = null;
            contentViewModelExpandedVisibility = 0;
            contentViewModelDescriptionText = null;
            contentViewModelSubtitle = null;
            contentViewModelStatusText2 = null;
            contentViewModelMediaText = null;
            contentViewModelDownloadVisibility = 0;
            contentViewModelSecondItemVisibility = 0;
            contentViewModelIsDescriptionEnabled = false;
            contentViewModelBannerVisibility = 0;
            contentViewModelExpiryText = null;
            contentViewModelRentText = null;
            contentViewModelTimeRemaining = null;
            contentViewModelOverviewText = null;
            contentViewModelSecondaryText = null;
            contentViewModelDurationText2 = null;
        }
        AltClickListener contentViewModelOnAltClick;
        // 0xa000000000 joins the two true-branch bits: 0x8000000000 from the isEnabled check and
        // 0x2000000000 from the isStreamable check. The shared AltClickListener is prepared if
        // either action was found clickable in this pass; otherwise the value is null.
        if (((dirtyFlags & 0xa000000000L) != 0) && (contentViewModel != null)) {
            contentViewModelOnAltClick = (((mAltClickListener == null) ? (mAltClickListener = new com.obratia.bravialounge.databinding.BrowseScreenBinding.AltClickListener()) : mAltClickListener).setViewModel(contentViewModel));
        } else {
            contentViewModelOnAltClick = null;
        }
        long secondaryClickBindFlags = 0x800100002L & dirtyFlags;
        AltClickListener secondaryActionOnClick;
        // The secondary copy must be taken before the next step can null
        // contentViewModelOnAltClick. With the steps reversed, linearNinth would lose its listener
        // whenever only the secondary action is clickable. Example: isEnabled false and
        // isStreamable true give linearNinth the listener and linearSeventh null.
        if (secondaryClickBindFlags != 0 && contentViewModelIsSecondaryActionClickable) {
            secondaryActionOnClick = contentViewModelOnAltClick;
        } else {
            secondaryActionOnClick = null;
        }
        long primaryClickBindFlags = dirtyFlags & 0x800020002L;
        // From here on, contentViewModelOnAltClick holds the value for linearSeventh. It keeps the
        // listener only when the primary bits were dirty and isEnabled returned true.
        if (primaryClickBindFlags == 0 || !contentViewModelIsPrimaryActionClickable) {
            contentViewModelOnAltClick = null;
        }

        if ((dirtyFlags & 0x808000002L) != 0) {
            this.constraintTop.setVisibility(contentViewModelContentVisibility);
            this.constraintBottom.setVisibility(contentViewModelContentVisibility);
            this.linearSecond.setVisibility(contentViewModelContentVisibility);
            this.constraintSixth.setVisibility(contentViewModelContentVisibility);
        }
        if ((dirtyFlags & 0x800010002L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, contentViewModelStatusText2);
        }
        if ((dirtyFlags & 0x800800002L) != 0) {
            TextViewBindingAdapter.setText(this.textSubtitle, contentViewModelRentLabel);
        }
        // Written only on a model swap or a full invalidation. ViewBindingAdapter.setOnClick also
        // sets clickability from its boolean, so linearFourth stops being clickable when isEnabled
        // is false or the model is null.
        if ((dirtyFlags & 0x800000002L) != 0) {
            this.linearSecond.setOnClickListener(contentViewModelOnClick);
            TextViewBindingAdapter.setText(this.textFourth, contentViewModelWatchlistLabel);
            // applyFocusListener receives null when the model is null.
            BindingAdapters.applyFocusListener(this.relativeFirst, contentViewModelOnFocusChange);
            this.relativeFirst.setOnClickListener(contentViewModelOnClick);
            BindingAdapters.applyFocusListener(this.relativeSecond, contentViewModelOnFocusChange);
            this.relativeSecond.setOnClickListener(contentViewModelOnClick);
            this.linearThird.setOnClickListener(contentViewModelOnClick);
            ViewBindingAdapter.setOnClick(this.linearFourth, contentViewModelOnClick, contentViewModelIsEnabled);
            this.linearSixth.setOnClickListener(contentViewModelOnClick);
        }
        if ((dirtyFlags & 0x810000002L) != 0) {
            // linearSecond's description and textThird share getRatingNote, refreshed by bit
            // 0x10000000 from fieldId 866.
            AccessibilityDescriptions.bindAccessibilityDescription(this.linearSecond, contentViewModelSecondaryText, true);
            TextViewBindingAdapter.setText(this.textThird, contentViewModelSecondaryText);
        }
        if ((dirtyFlags & 0x900000002L) != 0) {
            this.relativeFirst.setVisibility(contentViewModelFirstItemVisibility);
        }
        if ((dirtyFlags & 0x880000002L) != 0) {
            AccessibilityDescriptions.bindAccessibilityDescription(this.relativeFirst, contentViewModelFirstItemDescription, true);
        }
        if ((dirtyFlags & 0xc00000002L) != 0) {
            TextViewBindingAdapter.setText(this.textFifth, contentViewModelLikeLabel);
        }
        if ((dirtyFlags & 0x840000002L) != 0) {
            this.relativeSecond.setVisibility(contentViewModelSecondItemVisibility);
        }
        if ((dirtyFlags & 0x820000002L) != 0) {
            AccessibilityDescriptions.bindAccessibilityDescription(this.relativeSecond, contentViewModelSecondItemDescription, true);
        }
        if ((dirtyFlags & 0xa00000002L) != 0) {
            TextViewBindingAdapter.setText(this.textSixth, contentViewModelMediaText);
        }
        // Both containers follow the isDownloadEligible result computed under 0x800000006.
        if ((dirtyFlags & 0x800000006L) != 0) {
            this.constraintThird.setVisibility(contentViewModelDownloadVisibility);
            this.constraintFourth.setVisibility(contentViewModelDownloadVisibility);
        }
        if ((dirtyFlags & 0x80000000aL) != 0) {
            AccessibilityDescriptions.bindAccessibilityDescription(this.constraintThird, contentViewModelOverviewText, true);
            TextViewBindingAdapter.setText(this.textEighth, contentViewModelOverviewText);
            AccessibilityDescriptions.bindAccessibilityDescription(this.linearThird, contentViewModelOverviewText, true);
        }
        if ((dirtyFlags & 0x800000012L) != 0) {
            // Clickability here follows contentViewModelIsFocusable, refreshed by bit 0x10.
            // linearFourth instead uses contentViewModelIsEnabled, which only bit 0x2 refreshes.
            ViewBindingAdapter.setOnClick(this.constraintThird, contentViewModelOnClick, contentViewModelIsFocusable);
        }
        if ((dirtyFlags & 0x800000082L) != 0) {
            TextViewBindingAdapter.setText(this.textSeventh, contentViewModelCaptionText);
        }
        if ((dirtyFlags & 0x802000002L) != 0) {
            this.linearThird.setVisibility(contentViewModelDetailsVisibility);
        }
        if ((dirtyFlags & 0x804000002L) != 0) {
            TextViewBindingAdapter.setText(this.textNinth, contentViewModelDescriptionText);
        }
        // Both layouts follow the isExpanded result from the 0x800000102 step.
        if ((dirtyFlags & 0x800000102L) != 0) {
            this.linearFourth.setVisibility(contentViewModelExpandedVisibility);
            this.linearFifth.setVisibility(contentViewModelExpandedVisibility);
        }
        if ((dirtyFlags & 0x800000202L) != 0) {
            // linearFourth's description and textEleventh both come from getSubtitle, refreshed by
            // bit 0x200 from fieldId 787.
            AccessibilityDescriptions.bindAccessibilityDescription(this.linearFourth, contentViewModelSubtitle, true);
            TextViewBindingAdapter.setText(this.textEleventh, contentViewModelSubtitle);
        }
        if ((dirtyFlags & 0x800000402L) != 0) {
            TextViewBindingAdapter.setText(this.textTenth, contentViewModelHeaderText);
        }
        // Text and description come from getWatchText, refreshed by bit 0x400000 from fieldId 831.
        if ((dirtyFlags & 0x800400002L) != 0) {
            TextViewBindingAdapter.setText(this.textTwelfth, contentViewModelExpiryText);
            AccessibilityDescriptions.bindAccessibilityDescription(this.textTwelfth, contentViewModelExpiryText, false);
        }
        // relativeFourth is visible only when isSelectMode returns true. Its bit is 0x200000, from
        // fieldId 832.
        if ((dirtyFlags & 0x800200002L) != 0) {
            this.relativeFourth.setVisibility(contentViewModelCompactVisibility);
        }
        if ((dirtyFlags & 0x800000042L) != 0) {
            TextViewBindingAdapter.setText(this.textThirteenth, contentViewModelTimeRemaining);
        }
        if ((dirtyFlags & 0x800000022L) != 0) {
            TextViewBindingAdapter.setText(this.textFourteenth, contentViewModelDurationText2);
        }
        // Banner visibility, refreshed by bit 0x800 from fieldId 720, controls both linearSixth
        // and constraintFifth.
        if ((dirtyFlags & 0x800000802L) != 0) {
            this.linearSixth.setVisibility(contentViewModelBannerVisibility);
            this.constraintFifth.setVisibility(contentViewModelBannerVisibility);
        }
        if ((dirtyFlags & 0x800003002L) != 0) {
            // Mask 0x800003002 covers both inputs: the season text under 0x1000 and the
            // isExpandable flag under 0x2000.
            AccessibilityDescriptions.bindAccessibilityDescription(this.linearSixth, contentViewModelSupportingText, contentViewModelIsDescriptionEnabled);
        }
        if ((dirtyFlags & 0x800004002L) != 0) {
            TextViewBindingAdapter.setText(this.textFifteenth, contentViewModelRentText);
        }
        // Narrower than the read at the 0x800003002 step: a change under fieldId 76 alone re-reads
        // the text but leaves textSixteenth unchanged.
        if ((dirtyFlags & 0x800001002L) != 0) {
            TextViewBindingAdapter.setText(this.textSixteenth, contentViewModelSupportingText);
        }
        if (primaryClickBindFlags != 0) {
            // Uses the primary-click mask, so linearSeventh's listener is reassigned, possibly to
            // null, whenever isEnabled was re-read.
            this.linearSeventh.setOnClickListener(contentViewModelOnAltClick);
        }
        if ((dirtyFlags & 0x800008002L) != 0) {
            // Both layouts follow isDetailsState, refreshed by bit 0x8000.
            this.linearSeventh.setVisibility(contentViewModelSelectedVisibility);
            this.linearEighth.setVisibility(contentViewModelSelectedVisibility);
        }
        if ((dirtyFlags & 0x800012002L) != 0) {
            // Mask 0x800012002 joins the status text's bit 0x10000 and isExpandable's bit 0x2000,
            // so either change refreshes both descriptions.
            AccessibilityDescriptions.bindAccessibilityDescription(this.linearSeventh, contentViewModelStatusText2, contentViewModelIsDescriptionEnabled);
            AccessibilityDescriptions.bindAccessibilityDescription(this.linearNinth, contentViewModelStatusText2, contentViewModelIsDescriptionEnabled);
        }
        if ((dirtyFlags & 0x800040002L) != 0) {
            TextViewBindingAdapter.setText(this.textSeventeenth, contentViewModelSummaryText);
        }
        if (secondaryClickBindFlags != 0) {
            // linearNinth keeps the listener only while isStreamable returns true. A false result
            // or a null model clears it.
            this.linearNinth.setOnClickListener(secondaryActionOnClick);
        }
        if ((dirtyFlags & 0x800080002L) != 0) {
            // Both layouts follow isPromoEnabled, refreshed by bit 0x80000.
            this.linearNinth.setVisibility(contentViewModelTrailerVisibility);
            this.linearTenth.setVisibility(contentViewModelTrailerVisibility);
        }
        if ((dirtyFlags & 0x801000002L) != 0) {
            // Bit 0x1000000 from fieldId 830 refreshes textEighteenth with getStatusLine.
            TextViewBindingAdapter.setText(this.textEighteenth, contentViewModelStatusLabel);
        }
    }
    /**
     * Holds the panel model and forwards focus changes to its onFocusChange. setViewModel returns
     * null for a null model, so the caller receives no listener instead of one with no model.
     */
    public static class FocusChangeListener implements android.view.View.OnFocusChangeListener{
        private com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel;
        public FocusChangeListener setViewModel(com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0,boolean arg1) {
            // Calls the model set last. executeBindings only hands this instance out after
            // setViewModel was given a non-null model.
            this.viewModel.onFocusChange(arg0, arg1);
        }
    }
    /**
     * Forwards taps to dispatchClick on the panel model. One instance is reused for every view
     * that receives contentViewModelOnClick.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel;
        public ClickListener setViewModel(com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the view that was tapped, so the model's dispatchClick receives which of the
            // several views was clicked.
            this.viewModel.dispatchClick(arg0);
        }
    }
    /**
     * Forwards taps to the model's onClick, a different method from ClickListener's dispatchClick.
     * linearSeventh and linearNinth share this one instance.
     */
    public static class AltClickListener implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel;
        public AltClickListener setViewModel(com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // As with the other listeners, the model set last is called, and this instance is only
            // attached after a non-null model was set.
            this.viewModel.onClick(arg0);
        }
    }
}
