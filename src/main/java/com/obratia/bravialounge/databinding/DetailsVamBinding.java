/*
 * Binds a details screen layout to a lounge view model and a page view model, and keeps its views,
 * click and focus listeners and one nested binding in step with them. The constructor maps the
 * inflated view tree into a 72-slot array, stores typed views, clears their tags and calls
 * invalidateAll to schedule a first full bind. Setters and onFieldChange only set bits in two
 * dirty-flag words under a lock and request a rebind. executeBindings later snapshots and clears
 * those words, reads from the lounge model only the properties whose bits are set, then pushes
 * each result into its views under the same mask. Bit 0x8 marks a replaced lounge model and bit
 * 0x4000000000000000 marks invalidate-all, so every per-property mask includes both.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.leanback.widget.HorizontalGridView;
import androidx.lifecycle.LifecycleOwner;
import com.obratia.bravialounge.R;

/**
 * Extends LoungeLayoutBinding, whose fields hold most of the typed views and the model references
 * used here; only six views are stored in fields of this class.
 */
public class DetailsVamBinding extends LoungeLayoutBinding  {

    /**
     * Describes the one included layout: the view at slot 1 of the 72-slot array contains it, and
     * its binding is stored at slot 55, so mapBindings creates that nested binding while walking
     * the tree.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 56 to 71 so mapBindings can place those views in the array by id; the
     * lower slots are filled from the views' tags, which the constructor later clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size must match the 72 passed to mapBindings in the public constructor; every index
        // used here and in the private constructor has to stay below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(72);
        sIncludes.setIncludes(1, 
            new String[] {"details_vam_top_details"},
            new int[] {55},
            new int[] {com.obratia.bravialounge.R.layout.details_vam_top_details});
        // Several of these id slots, such as 59, 61 and 67, are also handed to the superclass in
        // the private constructor, so moving a slot means updating both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obratia.bravialounge.R.id.lytMetadata, 56);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.vSeparator, 57);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.centerLayout, 58);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.card_background, 59);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.cvCatagory1, 60);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.bMenuCatagory1, 61);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.btnCatagory1, 62);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.bSearchCatagory1, 63);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.vFilterCatagory1, 64);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.loading_bar_act_bar, 65);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.previewScroll, 66);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.posterViews, 67);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.ivPoster, 68);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.vPosterGuide, 69);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.backgroundViews, 70);
        sViewsWithIds.put(com.obratia.bravialounge.R.id.ivBackground, 71);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout topPanel;
    /**
     * Its visibility is driven by the shadow visibility in executeBindings, together with
     * shadowView.
     */
    @NonNull
    private final android.widget.RelativeLayout bottomPanel2;
    @NonNull
    private final android.view.View divider;
    /**
     * Created lazily in executeBindings and reused on later passes; one instance is shared by
     * emptyLayout and mediaLayout, each of which gets it only while its own clickable flag is
     * true.
     */
    private ClickListener clickListener;
    /**
     * Created lazily and reused; executeBindings attaches it to emptyLayout and mediaLayout
     * through FocusBindingAdapter when the lounge model is replaced or everything is invalidated.
     */
    private FocusChangeListener focusChangeListener;
    /**
     * Created lazily and reused; one instance is the click listener for eight containers, from
     * footerLayout to contextLayout.
     */
    private PrimaryClickListener primaryClickListener;
    /**
     * infoLayout2 and the divider field above take opposite visibilities from isInfoShown, while
     * titleText2 and subtitleText2 receive the title and subtitle strings.
     */
    @NonNull
    private final android.widget.LinearLayout infoLayout2;
    @NonNull
    private final TextView titleText2;
    @NonNull
    private final TextView subtitleText2;

    /**
     * Walks the inflated tree once with mapBindings into a 72-element array, using the include and
     * id tables above, then hands the array to the private constructor, which picks views out by
     * index.
     */
    public DetailsVamBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 72, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 5 as the count of observable slots, matching local field ids 0 to 4 in onFieldChange,
     * and hands typed views from the array to the superclass, with null for slots this layout does
     * not fill. A cast that does not match the view at its index fails here with a
     * ClassCastException, so index changes in the layout must be mirrored in these casts.
     */
    private DetailsVamBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
            , null, null, null, null
            , null, null, (android.widget.RelativeLayout) bindings[50], null
            , null, null, (android.widget.TextView) bindings[29], null
            , null, (android.view.View) bindings[3], null, null
            , null, (android.widget.TextView) bindings[27], (android.widget.TextView) bindings[26], (android.view.View) bindings[1]
            , (android.view.View) bindings[7], null, (android.widget.TextView) bindings[28], (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24], null, null, (android.widget.TextView) bindings[52]
            , null, (android.widget.TextView) bindings[20], null, null
            , null, (android.widget.ImageView) bindings[18], (android.widget.TextView) bindings[17], (android.widget.LinearLayout) bindings[59]
            , (android.widget.ProgressBar) bindings[54], (android.widget.ImageView) bindings[8], null, null
            , (android.widget.LinearLayout) bindings[34], (android.widget.TextView) bindings[35], null, null
            , (android.widget.TextView) bindings[19], (android.widget.ProgressBar) bindings[39], (androidx.core.widget.NestedScrollView) bindings[6]
            , null, (android.widget.RelativeLayout) bindings[14], (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[31], null, (android.widget.TextView) bindings[32], (android.widget.TextView) bindings[30]
            , (android.view.View) bindings[16], (android.widget.TextView) bindings[23], (android.widget.RelativeLayout) bindings[22]
            , (android.widget.TextView) bindings[21], (android.widget.LinearLayout) bindings[58], null, (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[56], (android.widget.TextView) bindings[10], (android.view.View) bindings[9]
            , null, (android.widget.RelativeLayout) bindings[67], (android.widget.TextView) bindings[45]
            , null, (android.widget.RelativeLayout) bindings[70], (android.widget.TextView) bindings[47]
            , null, null, null, null
            , null, null, (android.view.View) bindings[53]
            , null, null, null, null
            , null, (android.widget.ImageView) bindings[65], null, (android.view.View) bindings[5]
            , (android.view.View) bindings[4], (android.widget.RelativeLayout) bindings[37], (android.widget.ImageView) bindings[60], (android.widget.ImageView) bindings[63]
            , (android.widget.RelativeLayout) bindings[61], (android.widget.ImageView) bindings[62], (android.widget.TextView) bindings[38], (android.widget.RelativeLayout) bindings[64]
            , null, (android.widget.RelativeLayout) bindings[48], (android.widget.TextView) bindings[49], null
            , (android.widget.RelativeLayout) bindings[42], null, null, null
            , (android.widget.RelativeLayout) bindings[57], (android.widget.TextView) bindings[13], (android.widget.RelativeLayout) bindings[12]
            , null, null, (android.widget.RelativeLayout) bindings[40]
            , (android.widget.TextView) bindings[41], (com.obratia.bravialounge.databinding.IconItemBinding) bindings[55], null, null
            , (android.widget.RelativeLayout) bindings[44], (android.widget.ImageView) bindings[66], (android.widget.ImageView) bindings[68]
            , null, (android.widget.RelativeLayout) bindings[46], (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[71], null, null, null
            );
        // Clearing the tags removes the markers mapBindings read, leaving each view's tag slot
        // free for other code once mapping is done.
        this.footerLayout.setTag(null);
        this.nameText.setTag(null);
        this.dividerView.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.overlayView.setTag(null);
        this.shadowView.setTag(null);
        this.codeText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.messageText.setTag(null);
        this.infoText.setTag(null);
        this.thumbImage.setTag(null);
        this.countText.setTag(null);
        this.loadingBar.setTag(null);
        this.posterImage.setTag(null);
        this.actionRow.setTag(null);
        this.priceText.setTag(null);
        this.genreText.setTag(null);
        this.progressBar.setTag(null);
        this.scrollView.setTag(null);
        this.searchLayout.setTag(null);
        this.emptyText.setTag(null);
        this.separatorView.setTag(null);
        this.durationText.setTag(null);
        this.yearText.setTag(null);
        this.highlightView.setTag(null);
        this.tagText.setTag(null);
        this.infoLayout.setTag(null);
        this.sourceText.setTag(null);
        this.coverImage.setTag(null);
        this.menuText.setTag(null);
        this.bottomDivider.setTag(null);
        this.filterText.setTag(null);
        this.searchText.setTag(null);
        this.footerDivider.setTag(null);
        // These six views are assigned to this class's final fields here, each right before its
        // tag is cleared.
        this.topPanel = (android.widget.RelativeLayout) bindings[0];
        this.topPanel.setTag(null);
        this.bottomPanel2 = (android.widget.RelativeLayout) bindings[2];
        this.bottomPanel2.setTag(null);
        this.divider = (android.view.View) bindings[33];
        this.divider.setTag(null);
        this.infoLayout2 = (android.widget.LinearLayout) bindings[36];
        this.infoLayout2.setTag(null);
        this.titleText2 = (android.widget.TextView) bindings[43];
        this.titleText2.setTag(null);
        this.subtitleText2 = (android.widget.TextView) bindings[51];
        this.subtitleText2.setTag(null);
        this.topDivider.setTag(null);
        this.lineView.setTag(null);
        this.headingLayout.setTag(null);
        this.headingText.setTag(null);
        this.centerLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.titleLayout.setTag(null);
        this.selectionText.setTag(null);
        this.progressLayout.setTag(null);
        this.contextLayout.setTag(null);
        this.contextText.setTag(null);
        // Registers the nested binding so that its rebind requests go through this binding;
        // invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to
        // it as well.
        setContainedBinding(this.nestedBinding);
        this.emptyLayout.setTag(null);
        this.mediaLayout.setTag(null);
        // Tags the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Comes last so every field above is assigned before the first full bind is scheduled.
        invalidateAll();
    }

    /**
     * Sets only bit 62 and zeroes the second word; since every property mask in executeBindings
     * includes bit 62, the next pass re-reads and re-applies every lounge property. The lock keeps
     * this write from interleaving with the snapshot in executeBindings, and the nested binding is
     * invalidated before the rebind request so both refresh together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000000000000L;
                mDirtyFlags1 = 0x0L;
        }
        nestedBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if either dirty word has any bit set or the nested binding reports
     * pending work; both words are read under the same lock the setters and executeBindings use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            if (mDirtyFlags1 != 0) {
                return true;
            }
        }
        if (nestedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes by variable id: 225 to setCoreViewModel, BR.loungeViewModel to setLoungeViewModel and
     * 816 to setPageViewModel. Any other id changes nothing and returns false, telling the caller
     * this layout has no such variable; a value of the wrong type for a known id fails with a
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (225 == variableId) {
            setCoreViewModel((com.obratia.core_ui.viewmodels.ProgressViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.loungeViewModel == variableId) {
            setLoungeViewModel((com.obratia.bravialounge.viewmodels.DetailsViewModel2) variable);
        }
        else if (816 == variableId) {
            setPageViewModel((com.obratia.bravialounge.viewmodels.DetailsViewModel3) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference: it registers no observer, sets no dirty bit and requests no
     * rebind, and executeBindings does not read this field.
     */
    @Override
    public void setCoreViewModel(@Nullable com.obratia.core_ui.viewmodels.ProgressViewModel CoreViewModel) {
        this.coreViewModel = CoreViewModel;
    }
    /**
     * Registering at local slot 3 drops the observer on any previous model and routes property
     * changes of the new one to onChangeLoungeViewModel. Bit 0x8 sits in every lounge property
     * mask, so the next pass re-reads all properties; with null, each read falls back to null,
     * false or 0 and the listeners are detached.
     */
    @Override
    public void setLoungeViewModel(@Nullable com.obratia.bravialounge.viewmodels.DetailsViewModel2 LoungeViewModel) {
        updateRegistration(3, LoungeViewModel);
        this.loungeViewModel = LoungeViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.loungeViewModel);
        super.requestRebind();
    }
    /**
     * Registers at local slot 4 and sets bit 0x10. That bit is outside the outer mask in
     * executeBindings, so a page model change alone skips every lounge read and only reaches
     * nestedBinding.setPageViewModel.
     */
    @Override
    public void setPageViewModel(@Nullable com.obratia.bravialounge.viewmodels.DetailsViewModel3 PageViewModel) {
        updateRegistration(4, PageViewModel);
        this.pageViewModel = PageViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(816);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the nested binding observes under the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        nestedBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives the local slot an observable was registered at; slots 0 to 4 each go to a handler
     * whose true return asks for a rebind. Any other slot returns false and sets no bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProgressStatus((com.obratia.core_ui.databinding.ProgressStatusBinding) object, fieldId);
            case 1 :
                return onChangeCoreViewModel((com.obratia.core_ui.viewmodels.ProgressViewModel) object, fieldId);
            case 2 :
                return onChangeIconItem((com.obratia.bravialounge.databinding.IconItemBinding) object, fieldId);
            case 3 :
                return onChangeLoungeViewModel((com.obratia.bravialounge.viewmodels.DetailsViewModel2) object, fieldId);
            case 4 :
                return onChangePageViewModel((com.obratia.bravialounge.viewmodels.DetailsViewModel3) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 is acted on, setting bit 0x1; other ids return false so no rebind follows.
     */
    private boolean onChangeProgressStatus(com.obratia.core_ui.databinding.ProgressStatusBinding ProgressStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0 is acted on, setting bit 0x2; other ids return false.
     */
    private boolean onChangeCoreViewModel(com.obratia.core_ui.viewmodels.ProgressViewModel CoreViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 sets 0x10, the same bit setPageViewModel sets, so it leads to the page model
     * being passed to the nested binding again.
     */
    private boolean onChangePageViewModel(com.obratia.bravialounge.viewmodels.DetailsViewModel3 PageViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Only field id 0 is acted on, setting bit 0x4; other ids return false.
     */
    private boolean onChangeIconItem(com.obratia.bravialounge.databinding.IconItemBinding IconItem, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Maps each lounge property id to one bit of mDirtyFlags so executeBindings redoes only the
     * work that reads it. Field id 0 sets 0x8, the bit a replaced model sets, so it refreshes
     * everything. The others take bits 0x20 up to 0x2000000000000000; for example id 800 sets
     * 0x4000, which the menu text mask 0x4000000000004008 tests. Ids not listed return false, so
     * no rebind follows; bit 62 is left to invalidateAll.
     */
    private boolean onChangeLoungeViewModel(com.obratia.bravialounge.viewmodels.DetailsViewModel2 LoungeViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            // Bit 0x20 appears only in the overlay mask 0x4000000000000028, so this id re-reads
            // isOverlayVisible and updates overlayView alone.
            case 177: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 275: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            // Bit 0x80 drives the shadow visibility, which is applied to both shadowView and
            // bottomPanel2.
            case 171: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            // Bit 0x100 re-reads the image URL, which is loaded into dividerView through
            // DetailsViewModel2.setImageUrl.
            case 47: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            // Bit 0x200 re-reads isFooterVisible, which sets both margins and the visibility of
            // footerDivider and topDivider.
            case 276: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 123: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            // Bits 0x800 and 0x1000 from ids 500 and 514 share the poster mask 0x4000000000001808,
            // so a change to either re-reads URL and placeholder together.
            case 500: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 514: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 503: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 800: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 812: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 806: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
            case 807: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000L;
                }
                return true;
            }
            case 832: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000L;
                }
                return true;
            }
            case 831: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000L;
                }
                return true;
            }
            case 187: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000L;
                }
                return true;
            }
            // Bit 0x200000 is the accessibility flag's own bit; it also sits in each mask that
            // passes a text to setAccessibilityText, so toggling the flag re-applies all of those
            // texts.
            case 76: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000L;
                }
                return true;
            }
            case 777: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000L;
                }
                return true;
            }
            case 368: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000L;
                }
                return true;
            }
            case 774: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
                }
                return true;
            }
            case 342: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
                }
                return true;
            }
            case 331: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
                }
                return true;
            }
            case 183: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
                }
                return true;
            }
            case 295: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
                }
                return true;
            }
            case 773: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
                }
                return true;
            }
            case 709: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
                }
                return true;
            }
            case 179: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
                }
                return true;
            }
            case 199: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
                }
                return true;
            }
            case 176: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
                }
                return true;
            }
            case 12: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000000L;
                }
                return true;
            }
            case 134: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
                }
                return true;
            }
            case 17: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
                }
                return true;
            }
            case 758: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
                }
                return true;
            }
            case 188: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000000000L;
                }
                return true;
            }
            case 543: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000000000L;
                }
                return true;
            }
            case 603: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000000000L;
                }
                return true;
            }
            case 601: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000000000L;
                }
                return true;
            }
            case 541: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000000000L;
                }
                return true;
            }
            case 542: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000000000L;
                }
                return true;
            }
            case 433: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000000000L;
                }
                return true;
            }
            case 435: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000000000L;
                }
                return true;
            }
            case 190: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000000000L;
                }
                return true;
            }
            case 720: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000000000L;
                }
                return true;
            }
            case 148: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000000000L;
                }
                return true;
            }
            case 634: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000000000L;
                }
                return true;
            }
            case 633: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000000000000L;
                }
                return true;
            }
            case 258: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000000000000L;
                }
                return true;
            }
            case 260: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000000000000L;
                }
                return true;
            }
            case 259: {
                synchronized(this) {
                    mDirtyFlags |= 0x20000000000000L;
                }
                return true;
            }
            case 830: {
                synchronized(this) {
                    mDirtyFlags |= 0x40000000000000L;
                }
                return true;
            }
            case 835: {
                synchronized(this) {
                    mDirtyFlags |= 0x80000000000000L;
                }
                return true;
            }
            case 834: {
                synchronized(this) {
                    mDirtyFlags |= 0x100000000000000L;
                }
                return true;
            }
            case 182: {
                synchronized(this) {
                    mDirtyFlags |= 0x200000000000000L;
                }
                return true;
            }
            case 551: {
                synchronized(this) {
                    mDirtyFlags |= 0x400000000000000L;
                }
                return true;
            }
            case 75: {
                synchronized(this) {
                    mDirtyFlags |= 0x800000000000000L;
                }
                return true;
            }
            // Bit 0x1000000000000000 forms the message mask 0x5000000000000008 with the 0x8 and
            // bit-62 bits.
            case 278: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000000000000000L;
                }
                return true;
            }
            // Bit 0x2000000000000000 forms the loading mask 0x6000000000000008, driving
            // loadingBar's visibility.
            case 400: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000000000000000L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Snapshots and zeroes both dirty words under the lock, so a change arriving mid-pass sets
     * fresh bits and asks for another pass. Work runs in two phases: each needed value is first
     * read from the lounge model into a local, then applied to views under the same mask, so a
     * view is only touched when its value was read in this pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        long dirtyFlags1;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
            dirtyFlags1 = mDirtyFlags1;
            mDirtyFlags1 = 0;
        }
        // Captured once so every read below sees the same model even if a setter replaces it
        // during the pass.
        com.obratia.bravialounge.viewmodels.DetailsViewModel2 loungeViewModel = this.loungeViewModel;
        com.obratia.bravialounge.viewmodels.DetailsViewModel3 pageViewModel = this.pageViewModel;
        // Stays 0.0F unless the footer branch runs, the only place that assigns a margin from
        // resources.
        float imageMargin = 0.0F;
        String nameString;
        PrimaryClickListener primaryClick;
        FocusChangeListener focusChange;
        boolean mediaClickable;
        boolean emptyClickable;
        float lineMargin;
        String imageUrl;
        int progressValue;
        int mediaVisibility;
        int footerVisibility;
        int messageVisibility;
        String labelString;
        String priceString;
        String highlightString;
        int posterPlaceholder;
        String posterUrl;
        int contextVisibility;
        String valueString;
        int coverVisibility;
        String coverUrl;
        int infoVisibility;
        int dividerVisibility;
        int scrollVisibility;
        String infoString;
        boolean titleEnabled;
        int centerVisibility;
        int emptyVisibility;
        String timeString;
        int overlayVisibility;
        int titleVisibility;
        int posterVisibility;
        int headingVisibility;
        boolean searchSelected;
        String codeString;
        int menuVisibility;
        String genreString;
        int loadingVisibility;
        int progressLayoutVisibility;
        int progressVisibility;
        String yearString;
        int topDetailsVisibility;
        int thumbVisibility;
        int actionRowVisibility;
        String countString;
        String dateString;
        String subtitleString;
        boolean accessibilityEnabled;
        int shadowVisibility;
        int searchVisibility;
        String emptyString;
        int separatorVisibility;
        String durationString;
        String tagString;
        String menuString;
        String filterString;
        String searchString;
        String titleString;
        String headingString;
        String descriptionString;
        String selectionString;
        String contextString;
        // The mask covers every bit except 0x1, 0x2, 0x4, 0x10 and bit 63, so lounge reads are
        // skipped when only those bits are dirty. The else branch then supplies defaults that no
        // view update uses, because each update below tests a mask made of bits inside this one.
        if ((dirtyFlags & 0x7fffffffffffffe8L) != 0L) {
            // Each read follows one pattern: its mask joins the property's own bit with 0x8 (model
            // replaced) and bit 62 (invalidate-all), and a null model gives null, false or 0. Here
            // the own bit is 0x1000000000, set for field id 17.
            nameString = (dirtyFlags & 0x4000001000000008L) != 0L && loungeViewModel != null ? loungeViewModel.getNameText() : null;
            // Listeners are rebuilt only when the model itself changes, because they hold the
            // model rather than any property value; setValue returns null for a null model, so the
            // views lose their listeners.
            if ((dirtyFlags & 0x4000000000000008L) != 0L && loungeViewModel != null) {
                PrimaryClickListener primaryListener = this.primaryClickListener;
                if (primaryListener == null) {
                    primaryListener = new PrimaryClickListener();
                    this.primaryClickListener = primaryListener;
                }
                primaryClick = primaryListener.setValue(loungeViewModel);
                FocusChangeListener focusListener = this.focusChangeListener;
                if (focusListener == null) {
                    focusListener = new FocusChangeListener();
                    this.focusChangeListener = focusListener;
                }
                focusChange = focusListener.setValue(loungeViewModel);
            } else {
                focusChange = null;
                primaryClick = null;
            }
            // The own bit 0x4000 is set for field id 800; the same string later becomes menuText's
            // text, coverImage's content description and bottomDivider's accessibility text.
            if ((dirtyFlags & 0x4000000000004008L) != 0L && loungeViewModel != null) {
                menuString = loungeViewModel.getMenuText();
            } else {
                menuString = null;
            }
            // The own bit 0x0100000000000000 comes from field id 834; true maps to View.VISIBLE
            // and false or a null model to View.GONE.
            long mediaVisibleFlags = dirtyFlags & 0x4100000000000008L;
            // Starts as GONE so the footer branch only has to switch it to VISIBLE when the footer
            // is shown.
            footerVisibility = View.GONE;
            if (mediaVisibleFlags != 0L) {
                boolean mediaLayoutVisible;
                if (loungeViewModel != null) {
                    mediaLayoutVisible = loungeViewModel.isMediaLayoutVisible();
                } else {
                    mediaLayoutVisible = false;
                }
                if (mediaVisibleFlags != 0L) {
                    dirtyFlags1 |= mediaLayoutVisible ? 256L : 128L;
                }
                mediaVisibility = mediaLayoutVisible ? View.VISIBLE : View.GONE;
            } else {
                mediaVisibility = 0;
            }
            // The message mask 0x5000000000000008 uses bit 0x1000000000000000 from field id 278.
            if ((dirtyFlags & 0x5000000000000008L) != 0L && loungeViewModel != null) {
                messageVisibility = loungeViewModel.getMessageVisibility();
            } else {
                messageVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000400000008L) != 0L && loungeViewModel != null) {
                labelString = loungeViewModel.getLabelText();
            } else {
                labelString = null;
            }
            if ((dirtyFlags & 0x4000020000000008L) != 0L && loungeViewModel != null) {
                priceString = loungeViewModel.getPriceText();
            } else {
                priceString = null;
            }
            if ((dirtyFlags & 0x4008000000200008L) != 0L && loungeViewModel != null) {
                filterString = loungeViewModel.getFilterText();
            } else {
                filterString = null;
            }
            if ((dirtyFlags & 0x4000000001200008L) != 0L && loungeViewModel != null) {
                highlightString = loungeViewModel.getHighlightText();
            } else {
                highlightString = null;
            }
            if ((dirtyFlags & 0x4000000040000008L) != 0L && loungeViewModel != null) {
                separatorVisibility = loungeViewModel.getSeparatorVisibility();
            } else {
                separatorVisibility = 0;
            }
            // URL and placeholder are read as a pair so setImageUrlWithPlaceholder always receives
            // values from the same pass.
            if ((dirtyFlags & 0x4000000000001808L) != 0L && loungeViewModel != null) {
                posterPlaceholder = loungeViewModel.getPosterPlaceholder();
                posterUrl = loungeViewModel.getPosterUrl();
            } else {
                posterPlaceholder = 0;
                posterUrl = null;
            }
            if ((dirtyFlags & 0x4000800000000008L) != 0L && loungeViewModel != null) {
                contextVisibility = loungeViewModel.getContextVisibility();
            } else {
                contextVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000200000008L) != 0L && loungeViewModel != null) {
                valueString = loungeViewModel.getValueText();
            } else {
                valueString = null;
            }
            if ((dirtyFlags & 0x4800000000200008L) != 0L && loungeViewModel != null) {
                subtitleString = loungeViewModel.getSubtitleText();
            } else {
                subtitleString = null;
            }
            if ((dirtyFlags & 0x4000000000080008L) != 0L && loungeViewModel != null) {
                selectionString = loungeViewModel.getSelectionText();
            } else {
                selectionString = null;
            }
            if ((dirtyFlags & 0x4000000000020008L) != 0L && loungeViewModel != null) {
                coverVisibility = loungeViewModel.getCoverVisibility();
            } else {
                coverVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000000010008L) != 0L && loungeViewModel != null) {
                coverUrl = loungeViewModel.getCoverUrl();
            } else {
                coverUrl = null;
            }
            // The own bit 0x8000000000 comes from field id 543. One boolean drives two views in
            // opposite ways: shown gives infoLayout2 VISIBLE and the divider INVISIBLE, hidden
            // gives the reverse; INVISIBLE, unlike GONE, keeps their space in the layout.
            long infoFlags = dirtyFlags & 0x4000008000000008L;
            if (infoFlags != 0L) {
                boolean infoShown;
                if (loungeViewModel != null) {
                    infoShown = loungeViewModel.isInfoShown();
                } else {
                    infoShown = false;
                }
                if (infoFlags != 0L) {
                    dirtyFlags1 |= infoShown ? 16388L : 8194L;
                }
                infoVisibility = infoShown ? View.VISIBLE : View.INVISIBLE;
                dividerVisibility = infoShown ? View.INVISIBLE : View.VISIBLE;
            } else {
                infoVisibility = 0;
                dividerVisibility = 0;
            }
            // A true result puts 262144 (0x40000) into dirtyFlags1, one of the two bits the
            // listener check after this block tests, so the shared ClickListener exists whenever
            // the media area is clickable.
            long mediaClickableFlags = dirtyFlags & 0x4080000000000008L;
            if (mediaClickableFlags != 0L) {
                if (loungeViewModel != null) {
                    mediaClickable = loungeViewModel.isMediaClickable();
                } else {
                    mediaClickable = false;
                }
                if (mediaClickableFlags != 0L) {
                    dirtyFlags1 |= mediaClickable ? 262144L : 131072L;
                }
            } else {
                mediaClickable = false;
            }
            if ((dirtyFlags & 0x4001000000200008L) != 0L && loungeViewModel != null) {
                titleString = loungeViewModel.getTitleText();
            } else {
                titleString = null;
            }
            if ((dirtyFlags & 0x4000000000000408L) != 0L && loungeViewModel != null) {
                scrollVisibility = loungeViewModel.getScrollVisibility();
            } else {
                scrollVisibility = 0;
            }
            // A true result puts 16 (0x10) into dirtyFlags1, the other bit the listener check
            // tests; false puts 8, which that check ignores.
            long emptyClickableFlags = dirtyFlags & 0x4010000000000008L;
            if (emptyClickableFlags != 0L) {
                if (loungeViewModel != null) {
                    emptyClickable = loungeViewModel.isEmptyClickable();
                } else {
                    emptyClickable = false;
                }
                if (emptyClickableFlags != 0L) {
                    dirtyFlags1 |= emptyClickable ? 16L : 8L;
                }
            } else {
                emptyClickable = false;
            }
            if ((dirtyFlags & 0x4000000010000008L) != 0L && loungeViewModel != null) {
                infoString = loungeViewModel.getInfoText();
            } else {
                infoString = null;
            }
            if ((dirtyFlags & 0x4000004000200008L) != 0L && loungeViewModel != null) {
                durationString = loungeViewModel.getDurationText();
            } else {
                durationString = null;
            }
            if ((dirtyFlags & 0x4002000000000008L) != 0L && loungeViewModel != null) {
                titleEnabled = loungeViewModel.isTitleEnabled();
            } else {
                titleEnabled = false;
            }
            if ((dirtyFlags & 0x4400000000000008L) != 0L && loungeViewModel != null) {
                centerVisibility = loungeViewModel.getCenterVisibility();
            } else {
                centerVisibility = 0;
            }
            long emptyVisibleFlags = dirtyFlags & 0x4020000000000008L;
            if (emptyVisibleFlags != 0L) {
                boolean emptyVisible;
                if (loungeViewModel != null) {
                    emptyVisible = loungeViewModel.isEmptyVisible();
                } else {
                    emptyVisible = false;
                }
                if (emptyVisibleFlags != 0L) {
                    dirtyFlags1 |= emptyVisible ? 16777216L : 8388608L;
                }
                emptyVisibility = emptyVisible ? View.VISIBLE : View.GONE;
            } else {
                emptyVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000100000008L) != 0L && loungeViewModel != null) {
                timeString = loungeViewModel.getTimeText();
            } else {
                timeString = null;
            }
            long overlayFlags = dirtyFlags & 0x4000000000000028L;
            if (overlayFlags != 0L) {
                boolean overlayVisible;
                if (loungeViewModel != null) {
                    overlayVisible = loungeViewModel.isOverlayVisible();
                } else {
                    overlayVisible = false;
                }
                if (overlayFlags != 0L) {
                    dirtyFlags1 |= overlayVisible ? 1024L : 512L;
                }
                overlayVisibility = overlayVisible ? View.VISIBLE : View.GONE;
            } else {
                overlayVisibility = 0;
            }
            if ((dirtyFlags & 0x4040000000200008L) != 0L && loungeViewModel != null) {
                searchString = loungeViewModel.getSearchText();
            } else {
                searchString = null;
            }
            if ((dirtyFlags & 0x4000400000200008L) != 0L && loungeViewModel != null) {
                contextString = loungeViewModel.getContextText();
            } else {
                contextString = null;
            }
            if ((dirtyFlags & 0x4000000000800008L) != 0L && loungeViewModel != null) {
                searchVisibility = loungeViewModel.getSearchVisibility();
            } else {
                searchVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000020000008L) != 0L && loungeViewModel != null) {
                tagString = loungeViewModel.getTagText();
            } else {
                tagString = null;
            }
            long titleVisibleFlags = dirtyFlags & 0x4004000000000008L;
            if (titleVisibleFlags != 0L) {
                boolean titleVisible;
                if (loungeViewModel != null) {
                    titleVisible = loungeViewModel.isTitleVisible();
                } else {
                    titleVisible = false;
                }
                if (titleVisibleFlags != 0L) {
                    dirtyFlags1 |= titleVisible ? 4096L : 2048L;
                }
                titleVisibility = titleVisible ? View.VISIBLE : View.GONE;
            } else {
                titleVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000000002008L) != 0L && loungeViewModel != null) {
                posterVisibility = loungeViewModel.getPosterVisibility();
            } else {
                posterVisibility = 0;
            }
            if ((dirtyFlags & 0x4200000000200008L) != 0L && loungeViewModel != null) {
                descriptionString = loungeViewModel.getDescriptionText();
            } else {
                descriptionString = null;
            }
            long headingFlags = dirtyFlags & 0x4000080000000008L;
            if (headingFlags != 0L) {
                boolean headingVisible;
                if (loungeViewModel != null) {
                    headingVisible = loungeViewModel.isHeadingVisible();
                } else {
                    headingVisible = false;
                }
                if (headingFlags != 0L) {
                    dirtyFlags1 |= headingVisible ? 64L : 32L;
                }
                headingVisibility = headingVisible ? View.VISIBLE : View.GONE;
            } else {
                headingVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000000400008L) != 0L && loungeViewModel != null) {
                searchSelected = loungeViewModel.isSearchSelected();
            } else {
                searchSelected = false;
            }
            if ((dirtyFlags & 0x4000000800000008L) != 0L && loungeViewModel != null) {
                codeString = loungeViewModel.getCodeText();
            } else {
                codeString = null;
            }
            // The mask joins the flag's own bit 0x200000 (field id 76) with the own bits of the
            // ten texts passed alongside it to setAccessibilityText, such as 0x0800000000000000
            // for the subtitle. Each of those texts' update masks also contains 0x200000, so text
            // and flag are always re-read and applied together.
            if ((dirtyFlags & 0x4a49444001300008L) != 0L && loungeViewModel != null) {
                accessibilityEnabled = loungeViewModel.isAccessibilityEnabled();
            } else {
                accessibilityEnabled = false;
            }
            if ((dirtyFlags & 0x4000000000008008L) != 0L && loungeViewModel != null) {
                menuVisibility = loungeViewModel.getMenuVisibility();
            } else {
                menuVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000008000008L) != 0L && loungeViewModel != null) {
                genreString = loungeViewModel.getGenreText();
            } else {
                genreString = null;
            }
            if ((dirtyFlags & 0x6000000000000008L) != 0L && loungeViewModel != null) {
                loadingVisibility = loungeViewModel.getLoadingVisibility();
            } else {
                loadingVisibility = 0;
            }
            long progressLayoutFlags = dirtyFlags & 0x4000000000040008L;
            if (progressLayoutFlags != 0L) {
                boolean progressShown;
                if (loungeViewModel != null) {
                    progressShown = loungeViewModel.isProgressVisible();
                } else {
                    progressShown = false;
                }
                if (progressLayoutFlags != 0L) {
                    dirtyFlags1 |= progressShown ? 65536L : 32768L;
                }
                progressLayoutVisibility = progressShown ? View.VISIBLE : View.GONE;
            } else {
                progressLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x4000200000000008L) != 0L && loungeViewModel != null) {
                progressVisibility = loungeViewModel.getProgressVisibility();
            } else {
                progressVisibility = 0;
            }
            if ((dirtyFlags & 0x4000002000000008L) != 0L && loungeViewModel != null) {
                yearString = loungeViewModel.getYearText();
            } else {
                yearString = null;
            }
            // footerShown picks the dimension for both margins and decides whether footerDivider
            // and topDivider become VISIBLE; a hidden footer leaves footerVisibility at GONE.
            // getDimension returns the value in pixels as a float, scaled for the device.
            long footerFlags = dirtyFlags & 0x4000000000000208L;
            if (footerFlags != 0L) {
                boolean footerShown;
                if (loungeViewModel != null) {
                    footerShown = loungeViewModel.isFooterVisible();
                } else {
                    footerShown = false;
                }
                if (footerFlags != 0L) {
                    long footerDirtyFlags;
                    if (footerShown) {
                        footerDirtyFlags = 5242881L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                        footerDirtyFlags = 2621440L;
                    }
                    dirtyFlags1 |= footerDirtyFlags;
                }
                // margins depend on whether the footer row is shown
                imageMargin = this.dividerView.getResources().getDimension(footerShown ? R.dimen.image_margin_footer_shown : R.dimen.image_margin);
                lineMargin = this.lineView.getResources().getDimension(footerShown ? R.dimen.image_margin_footer_shown : R.dimen.image_margin);
                if (footerShown) {
                    footerVisibility = View.VISIBLE;
                }
            } else {
                lineMargin = 0.0F;
                footerVisibility = 0;
            }
            // The own bit 0x100000000000 comes from field id 433; the value is passed unchanged to
            // progressBar.setProgress.
            if ((0x4000100000000008L & dirtyFlags) != 0L && loungeViewModel != null) {
                progressValue = loungeViewModel.getProgress();
            } else {
                progressValue = 0;
            }
            if ((0x4000000000000088L & dirtyFlags) != 0L && loungeViewModel != null) {
                shadowVisibility = loungeViewModel.getShadowVisibility();
            } else {
                shadowVisibility = 0;
            }
            // The own bit 0x100 comes from field id 47.
            imageUrl = (dirtyFlags & 0x4000000000000108L) != 0L && loungeViewModel != null ? loungeViewModel.getImageUrl() : null;
            if ((dirtyFlags & 0x4000000000300008L) != 0L && loungeViewModel != null) {
                emptyString = loungeViewModel.getEmptyText();
            } else {
                emptyString = null;
            }
            // The own bit 0x40 comes from field id 275; the result sets the visibility of the
            // nested binding's root.
            if ((dirtyFlags & 0x4000000000000048L) != 0L && loungeViewModel != null) {
                topDetailsVisibility = loungeViewModel.getTopDetailsVisibility();
            } else {
                topDetailsVisibility = 0;
            }
            if ((dirtyFlags & 0x4000000004000008L) != 0L && loungeViewModel != null) {
                thumbVisibility = loungeViewModel.getThumbVisibility();
            } else {
                thumbVisibility = 0;
            }
            if ((dirtyFlags & 0x4000010000000008L) != 0L && loungeViewModel != null) {
                actionRowVisibility = loungeViewModel.getActionRowVisibility();
            } else {
                actionRowVisibility = 0;
            }
            if ((dirtyFlags & 0x4000040000200008L) != 0L && loungeViewModel != null) {
                headingString = loungeViewModel.getHeadingText();
            } else {
                headingString = null;
            }
            if ((dirtyFlags & 0x4000000002000008L) != 0L && loungeViewModel != null) {
                countString = loungeViewModel.getCountText();
            } else {
                countString = null;
            }
            if ((dirtyFlags & 0x4000000080000008L) != 0L && loungeViewModel != null) {
                dateString = loungeViewModel.getDateText();
            } else {
                dateString = null;
            }
        } else {
            imageMargin = 0.0F;
            lineMargin = 0.0F;
            nameString = null;
            focusChange = null;
            primaryClick = null;
            footerVisibility = 0;
            imageUrl = null;
            mediaClickable = false;
            emptyClickable = false;
            overlayVisibility = 0;
            shadowVisibility = 0;
            messageVisibility = 0;
            thumbVisibility = 0;
            loadingVisibility = 0;
            posterVisibility = 0;
            posterPlaceholder = 0;
            actionRowVisibility = 0;
            progressValue = 0;
            progressVisibility = 0;
            scrollVisibility = 0;
            searchSelected = false;
            searchVisibility = 0;
            separatorVisibility = 0;
            menuString = null;
            mediaVisibility = 0;
            labelString = null;
            priceString = null;
            filterString = null;
            highlightString = null;
            posterUrl = null;
            contextVisibility = 0;
            valueString = null;
            subtitleString = null;
            selectionString = null;
            coverVisibility = 0;
            coverUrl = null;
            infoVisibility = 0;
            dividerVisibility = 0;
            titleString = null;
            infoString = null;
            durationString = null;
            titleEnabled = false;
            centerVisibility = 0;
            emptyVisibility = 0;
            timeString = null;
            searchString = null;
            contextString = null;
            tagString = null;
            titleVisibility = 0;
            descriptionString = null;
            headingVisibility = 0;
            codeString = null;
            accessibilityEnabled = false;
            menuVisibility = 0;
            genreString = null;
            progressLayoutVisibility = 0;
            yearString = null;
            emptyString = null;
            topDetailsVisibility = 0;
            headingString = null;
            countString = null;
            dateString = null;
        }
        // Computed outside the block above because bit 0x10 is excluded from its mask; a page
        // model change needs no lounge reads.
        long pageFlags = dirtyFlags & 0x4000000000000010L;
        ClickListener click;
        // mDirtyFlags1 is only ever zeroed after construction, so dirtyFlags1 here holds just the
        // bits set in the block above, and 0x40010 asks whether the media area (0x40000) or the
        // empty area (0x10) came out clickable. Example: emptyClickable true and mediaClickable
        // false set 0x10 and 131072; the listener is created, emptyLayout gets it and the media
        // test below nulls it for mediaLayout.
        if ((dirtyFlags1 & 0x40010L) != 0L && loungeViewModel != null) {
            ClickListener clickInstance = this.clickListener;
            if (clickInstance == null) {
                clickInstance = new ClickListener();
                this.clickListener = clickInstance;
            }
            click = clickInstance.setValue(loungeViewModel);
        } else {
            click = null;
        }
        // The empty area takes the shared listener only when its clickable flag was recomputed in
        // this pass and came out true.
        long emptyClickFlags = 0x4010000000000008L & dirtyFlags;
        ClickListener emptyClick = emptyClickFlags != 0L && emptyClickable ? click : null;
        long mediaClickFlags = dirtyFlags & 0x4080000000000008L;
        // Runs after emptyClick has taken its copy, so nulling click here leaves the empty area's
        // listener in place.
        if (mediaClickFlags == 0L || !mediaClickable) {
            click = null;
        }
        // Only a replaced model or invalidate-all rebinds these listeners; property changes leave
        // them attached.
        if ((dirtyFlags & 0x4000000000000008L) != 0L) {
            this.footerLayout.setOnClickListener(primaryClick);
            this.searchLayout.setOnClickListener(primaryClick);
            ((RelativeLayout) this.separatorView).setOnClickListener(primaryClick);
            ((NestedScrollView) this.highlightView).setOnClickListener(primaryClick);
            this.headingLayout.setOnClickListener(primaryClick);
            this.centerLayout.setOnClickListener(primaryClick);
            this.titleLayout.setOnClickListener(primaryClick);
            this.contextLayout.setOnClickListener(primaryClick);
            com.obratia.bravialounge.viewmodels.FocusBindingAdapter.setFocusChangeListener(this.emptyLayout, focusChange);
            com.obratia.bravialounge.viewmodels.FocusBindingAdapter.setFocusChangeListener(this.mediaLayout, focusChange);
        }
        // Each setAccessibilityText call tests a mask that joins its text's bit with 0x200000, so
        // it reruns when either the text or the accessibility flag changes, while the plain
        // setText for the same string omits 0x200000.
        if ((0x4800000000200008L & dirtyFlags) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.footerLayout, subtitleString, accessibilityEnabled);
        }
        if ((dirtyFlags & 0x4000001000000008L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, nameString);
        }
        // dividerView receives the image URL here and a margin in the next update, under different
        // masks.
        if ((dirtyFlags & 0x4000000000000108L) != 0L) {
            com.obratia.bravialounge.viewmodels.DetailsViewModel2.setImageUrl((ImageView) this.dividerView, imageUrl);
        }
        // Margins and footer visibility share one mask because all derive from isFooterVisible.
        if ((dirtyFlags & 0x4000000000000208L) != 0L) {
            com.obratia.core_ui.utility.LayoutUtils.setMargin((ImageView) this.dividerView, imageMargin);
            ((HorizontalGridView) this.footerDivider).setVisibility(footerVisibility);
            this.topDivider.setVisibility(footerVisibility);
            com.obratia.core_ui.utility.LayoutUtils.setMargin(this.lineView, lineMargin);
        }
        if ((dirtyFlags & 0x4000000400000008L) != 0L) {
            TextViewBindingAdapter.setText(this.labelText, labelString);
        }
        if ((dirtyFlags & 0x4000000200000008L) != 0L) {
            TextViewBindingAdapter.setText(this.valueText, valueString);
        }
        if ((0x4000000000000028L & dirtyFlags) != 0L) {
            ((RelativeLayout) this.overlayView).setVisibility(overlayVisibility);
        }
        // One visibility value is applied to two views, shadowView and bottomPanel2.
        if ((0x4000000000000088L & dirtyFlags) != 0L) {
            ((RelativeLayout) this.shadowView).setVisibility(shadowVisibility);
            this.bottomPanel2.setVisibility(shadowVisibility);
        }
        if ((0x4000000800000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.codeText, codeString);
        }
        if ((0x4000000100000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, timeString);
        }
        if ((0x4000000080000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.dateText, dateString);
        }
        // The mask matches the message read above, so messageVisibility here is always the value
        // just read.
        if ((dirtyFlags & 0x5000000000000008L) != 0L) {
            this.messageText.setVisibility(messageVisibility);
        }
        if ((0x4000000010000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.infoText, infoString);
        }
        if ((0x4000000004000008L & dirtyFlags) != 0L) {
            this.thumbImage.setVisibility(thumbVisibility);
        }
        if ((0x4000000002000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.countText, countString);
        }
        if ((0x6000000000000008L & dirtyFlags) != 0L) {
            this.loadingBar.setVisibility(loadingVisibility);
        }
        if ((0x4000000000002008L & dirtyFlags) != 0L) {
            this.posterImage.setVisibility(posterVisibility);
        }
        // The mask 0x4000000000001808 matches the paired read, so URL and placeholder arrive
        // together.
        if ((dirtyFlags & 0x4000000000001808L) != 0L) {
            com.obratia.bravialounge.viewmodels.DetailsViewModel2.setImageUrlWithPlaceholder(this.posterImage, posterUrl, posterPlaceholder);
        }
        if ((0x4000010000000008L & dirtyFlags) != 0L) {
            this.actionRow.setVisibility(actionRowVisibility);
        }
        if ((dirtyFlags & 0x4000020000000008L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, priceString);
        }
        if ((0x4000000008000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.genreText, genreString);
        }
        // Progress value and visibility use separate masks, so one can change without resetting
        // the other.
        if ((0x4000100000000008L & dirtyFlags) != 0L) {
            this.progressBar.setProgress(progressValue);
        }
        if ((0x4000200000000008L & dirtyFlags) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((0x4000000000000408L & dirtyFlags) != 0L) {
            this.scrollView.setVisibility(scrollVisibility);
        }
        if ((0x4000000000400008L & dirtyFlags) != 0L) {
            this.searchLayout.setSelected(searchSelected);
        }
        // searchLayout and infoLayout always share one visibility value.
        if ((0x4000000000800008L & dirtyFlags) != 0L) {
            this.searchLayout.setVisibility(searchVisibility);
            this.infoLayout.setVisibility(searchVisibility);
        }
        // The empty string serves as searchLayout's accessibility text here and as emptyText's
        // text below, where its mask omits 0x200000.
        if ((0x4000000000300008L & dirtyFlags) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.searchLayout, emptyString, accessibilityEnabled);
        }
        if ((0x4000000000100008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.emptyText, emptyString);
        }
        // separatorView and sourceText share one visibility, while sourceText's text comes from
        // the tag string.
        if ((dirtyFlags & 0x4000000040000008L) != 0L) {
            ((RelativeLayout) this.separatorView).setVisibility(separatorVisibility);
            this.sourceText.setVisibility(separatorVisibility);
        }
        if ((0x4000004000200008L & dirtyFlags) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText((RelativeLayout) this.separatorView, durationString, accessibilityEnabled);
        }
        if ((0x4000004000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.durationText, durationString);
        }
        if ((0x4000002000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.yearText, yearString);
        }
        if ((dirtyFlags & 0x4000000001200008L) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText((NestedScrollView) this.highlightView, highlightString, accessibilityEnabled);
        }
        // The tag string is written to two views, tagText and sourceText.
        if ((0x4000000020000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.tagText, tagString);
            TextViewBindingAdapter.setText(this.sourceText, tagString);
        }
        if ((0x4000000000010008L & dirtyFlags) != 0L) {
            com.obratia.bravialounge.viewmodels.DetailsViewModel2.setImageUrl(this.coverImage, coverUrl);
        }
        // Content description is guarded by build SDK level 4, where View.setContentDescription
        // first became available. bottomDivider gets constant false instead of
        // accessibilityEnabled, which is why this mask lacks 0x200000.
        if ((dirtyFlags & 0x4000000000004008L) != 0L) {
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.coverImage.setContentDescription(menuString);
            }
            TextViewBindingAdapter.setText(this.menuText, menuString);
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText((RelativeLayout) this.bottomDivider, menuString, false);
        }
        if ((0x4000000000020008L & dirtyFlags) != 0L) {
            this.coverImage.setVisibility(coverVisibility);
        }
        if ((0x4000000000008008L & dirtyFlags) != 0L) {
            this.menuText.setVisibility(menuVisibility);
        }
        if ((0x4008000000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.filterText, filterString);
        }
        if ((0x4040000000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.searchText, searchString);
        }
        // Both values come from isInfoShown and are always opposite, one VISIBLE and the other
        // INVISIBLE.
        if ((0x4000008000000008L & dirtyFlags) != 0L) {
            this.divider.setVisibility(dividerVisibility);
            this.infoLayout2.setVisibility(infoVisibility);
        }
        if ((0x4001000000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.titleText2, titleString);
        }
        if ((0x4800000000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText2, subtitleString);
        }
        if ((0x4000080000000008L & dirtyFlags) != 0L) {
            this.headingLayout.setVisibility(headingVisibility);
        }
        if ((0x4000040000200008L & dirtyFlags) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.headingLayout, headingString, accessibilityEnabled);
        }
        if ((0x4000040000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.headingText, headingString);
        }
        if ((0x4400000000000008L & dirtyFlags) != 0L) {
            this.centerLayout.setVisibility(centerVisibility);
        }
        if ((0x4200000000200008L & dirtyFlags) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.centerLayout, descriptionString, accessibilityEnabled);
        }
        if ((0x4200000000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, descriptionString);
        }
        // titleLayout's enabled state and its visibility below come from separate properties with
        // separate masks.
        if ((0x4002000000000008L & dirtyFlags) != 0L) {
            this.titleLayout.setEnabled(titleEnabled);
        }
        if ((0x4004000000000008L & dirtyFlags) != 0L) {
            this.titleLayout.setVisibility(titleVisibility);
        }
        if ((0x4001000000200008L & dirtyFlags) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.titleLayout, titleString, accessibilityEnabled);
        }
        // The accessibility call passes constant false, so this mask, like the menu one, omits
        // 0x200000.
        if ((0x4000000000080008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.selectionText, selectionString);
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.selectionText, selectionString, false);
        }
        if ((0x4000000000040008L & dirtyFlags) != 0L) {
            this.progressLayout.setVisibility(progressLayoutVisibility);
        }
        if ((dirtyFlags & 0x4000800000000008L) != 0L) {
            this.contextLayout.setVisibility(contextVisibility);
        }
        if ((0x4000400000200008L & dirtyFlags) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.contextLayout, contextString, accessibilityEnabled);
        }
        if ((0x4000400000000008L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.contextText, contextString);
        }
        // Visibility is applied to the nested binding's root, so the whole included layout shows
        // or hides at once.
        if ((0x4000000000000048L & dirtyFlags) != 0L) {
            this.nestedBinding.getRoot().setVisibility(topDetailsVisibility);
        }
        // Runs on a replaced page model, its field-0 change or invalidate-all; a null model is
        // passed through as is.
        if (pageFlags != 0L) {
            this.nestedBinding.setPageViewModel(pageViewModel);
        }
        // emptyClick is null unless the empty area was recomputed as clickable, so this can also
        // detach the listener.
        if (emptyClickFlags != 0L) {
            this.emptyLayout.setOnClickListener(emptyClick);
        }
        if ((0x4020000000000008L & dirtyFlags) != 0L) {
            this.emptyLayout.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 0x4008000000200008L) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.emptyLayout, filterString, accessibilityEnabled);
        }
        // Same shared instance as emptyLayout's when both areas are clickable; null otherwise.
        if (mediaClickFlags != 0L) {
            this.mediaLayout.setOnClickListener(click);
        }
        if ((dirtyFlags & 0x4100000000000008L) != 0L) {
            this.mediaLayout.setVisibility(mediaVisibility);
        }
        if ((dirtyFlags & 0x4040000000200008L) != 0L) {
            com.obratia.bravialounge.utils.ViewBindingUtils.setAccessibilityText(this.mediaLayout, searchString, accessibilityEnabled);
        }
        // Runs the nested binding's pending work after this binding's updates, including the page
        // model just passed to it, so both are current when the pass returns.
        executeBindingsOn(nestedBinding);
    }
    // Listener Stub Implementations
    public static class PrimaryClickListener implements android.view.View.OnClickListener{
        /**
         * The model clicks are forwarded to; replaced on each setValue so one instance serves
         * every pass.
         */
        private com.obratia.bravialounge.viewmodels.DetailsViewModel2 value;
        /**
         * Returns this only for a non-null model; callers attach the result directly, so a null
         * model yields a null listener and the views stop forwarding clicks.
         */
        public PrimaryClickListener setValue(com.obratia.bravialounge.viewmodels.DetailsViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards the clicked view to the model's dispatchClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.dispatchClick(arg0);
        }
    }
    public static class FocusChangeListener implements android.view.View.OnFocusChangeListener{
        /**
         * The model that focus changes are forwarded to; replaced on each setValue.
         */
        private com.obratia.bravialounge.viewmodels.DetailsViewModel2 value;
        /**
         * Returns null for a null model so FocusBindingAdapter receives no listener in that case.
         */
        public FocusChangeListener setValue(com.obratia.bravialounge.viewmodels.DetailsViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Passes both the view and its new focus state through to the model's onFocusChange.
         */
        @Override
        public void onFocusChange(android.view.View arg0,boolean arg1) {
            this.value.onFocusChange(arg0,arg1);
        }
    }
    public static class ClickListener implements android.view.View.OnClickListener{
        /**
         * The model clicks on emptyLayout and mediaLayout are forwarded to.
         */
        private com.obratia.bravialounge.viewmodels.DetailsViewModel2 value;
        /**
         * Returns null for a null model; executeBindings only calls this with a non-null model.
         */
        public ClickListener setValue(com.obratia.bravialounge.viewmodels.DetailsViewModel2 value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Forwards to the model's onClick, unlike PrimaryClickListener, which calls dispatchClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Second word of dirty bits; it starts all ones, but the constructor's invalidateAll zeroes it
     * before any pass. executeBindings copies it and ORs in per-pass bits from the boolean reads,
     * testing 0x40000 and 0x10 of the result.
     */
    private  long mDirtyFlags1 = 0xffffffffffffffffL;
}
