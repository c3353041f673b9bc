/*
 * Binds a details screen layout to one observable details view model, tracking which of its
 * properties changed in a single long bit mask. setViewModel and the property-change callback set
 * bits in mDirtyFlags and ask for a rebind. executeBindings later takes and clears that mask under
 * the object's lock, calls only the getters whose bits are set, and pushes the values into text,
 * visibility, focus, image, click and accessibility setters. Every bit test also includes bit 0x1
 * (view model replaced or all properties changed) and bit 0x4000000000 (full invalidation), so
 * either of those refreshes every binding. The constructor must finish finding views and clearing
 * their tags before invalidateAll schedules the first full pass.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;
import com.obratia.core_ui_page.utility.PageItemUtils;

/**
 * The views it binds are passed to the FragmentDetailBinding superclass, which holds them as
 * fields. This class keeps only the two layout containers it needs itself, the dirty mask and a
 * cached click listener.
 */
public class LoungeViewBinding extends FragmentDetailBinding  {

    /**
     * No included layouts are merged into this one, so null is passed on to view mapping.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array for views that are looked up by id
     * during mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because the layout has no include entries to resolve.
        sIncludes = null;
        // The ids below fill slots 35 to 42 of the 43-slot array that mapBindings builds. Each id
        // must match exactly one view in the layout, or the wrong view would be cast into that
        // slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_divider, 35);
        sViewsWithIds.put(R.id.content_panel, 36);
        sViewsWithIds.put(R.id.detail_scroll, 37);
        sViewsWithIds.put(R.id.detail_top_section, 38);
        sViewsWithIds.put(R.id.details_options, 39);
        sViewsWithIds.put(R.id.details_panel, 40);
        sViewsWithIds.put(R.id.extra_content_panel_container, 41);
        // Slot 42 is the last index the 43-slot array can hold, so adding a view needs both a new
        // entry here and a larger count in the public constructor.
        sViewsWithIds.put(R.id.recycler_view, 42);
    }
    // views
    @NonNull
    private final RelativeLayout mainContainer;
    /**
     * Filled from slot 33. Its visibility follows collapsedVisibility, which is dirtied by
     * property id 453 (bit 0x2000000000).
     */
    @NonNull
    private final RelativeLayout bottomContainer;

    /**
     * Created on the first pass that has a view model and kept afterwards. Each later pass only
     * swaps the view model that clicks are forwarded to, so the views never need a new listener
     * object.
     */
    private ViewModelClickListener clickListener;

    /**
     * Starting at -1 sets every bit, so hasPendingBindings reports true even before the
     * constructor's invalidateAll replaces the value. Bit 0x1 is the view model itself, bits 0x2
     * to 0x2000000000 belong to observed properties, and 0x4000000000 is full invalidation.
     */
    private long mDirtyFlags = -1L;
    /**
     * Used when the layout is inflated. mapBindings walks the root view and fills a 43-slot array
     * with its views, using view tags and the sViewsWithIds table, then hands the array to the
     * private constructor.
     */
    public LoungeViewBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped array. Every slot cast here must hold a view of the cast type, or a
     * ClassCastException is thrown during construction.
     */
    private LoungeViewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the base class there is one observed slot; slot 0 is filled with the view
        // model in setViewModel. The arguments are positional, so their order must match the
        // superclass constructor exactly. Swapping two slots of the same type would still compile
        // but bind the wrong views.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[20]
            , null
            , (androidx.core.widget.NestedScrollView) bindings[37]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[26]
            , (androidx.core.widget.NestedScrollView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.RelativeLayout) bindings[38]
            , null
            , (android.widget.TextView) bindings[23]
            , (androidx.cardview.widget.CardView) bindings[31]
            , null
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[29]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.TextView) bindings[10]
            , null
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[25]
            , null
            , (android.widget.TextView) bindings[18]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[42]
            );
        // The tags served only to find views during mapping. They are cleared so the views carry
        // no leftover tag after construction.
        this.divider.setTag(null);
        this.titleText.setTag(null);
        this.headerPanel.setTag(null);
        this.bottomPanel.setTag(null);
        this.detailScroll.setTag(null);
        this.thumbnail.setTag(null);
        this.subtitleText.setTag(null);
        // Slot 0 is the root of the layout. It and bottomContainer are stored on this class rather
        // than in the superclass.
        this.mainContainer = (RelativeLayout) bindings[0];
        this.mainContainer.setTag(null);
        // bottomContainer is the only view whose visibility is driven by collapsedVisibility.
        this.bottomContainer = (RelativeLayout) bindings[33];
        this.bottomContainer.setTag(null);
        this.summaryText.setTag(null);
        this.badgeImage.setTag(null);
        this.durationText.setTag(null);
        this.genreText.setTag(null);
        this.castText.setTag(null);
        this.infoCard.setTag(null);
        this.directorText.setTag(null);
        this.headerTitle.setTag(null);
        this.topPanel.setTag(null);
        this.releaseText.setTag(null);
        this.headerSubtitle.setTag(null);
        this.headerIcon.setTag(null);
        this.footerText.setTag(null);
        this.overlayImage.setTag(null);
        this.playIcon.setTag(null);
        this.controlsPanel.setTag(null);
        this.controlsTitle.setTag(null);
        this.messageText.setTag(null);
        this.hintText.setTag(null);
        this.optionLabel.setTag(null);
        this.optionPanel.setTag(null);
        this.optionValue.setTag(null);
        this.extraText.setTag(null);
        this.extraPanel.setTag(null);
        this.listTitle.setTag(null);
        this.listHeader.setTag(null);

        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Must be the last step. It sets the full-invalidation bit and schedules the first
        // executeBindings, which reads the view fields assigned above.
        invalidateAll();
    }

    /**
     * Overwrites the whole mask with 0x4000000000 rather than OR-ing into it. Pending bits are not
     * lost, because every test in executeBindings includes that bit. The next pass therefore
     * re-reads every getter and also runs the clip-to-outline step, which only this bit triggers.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4000000000L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock the writers use. It is true from construction until a
     * pass clears the mask, and true again after any property change until the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 859 is accepted, and it is routed to setViewModel. A non-null object of
     * another type passed with that id makes the cast throw ClassCastException. Any other id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.DetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new view model in observed slot 0, replacing any earlier registration, so its
     * property changes arrive through onFieldChange. Bit 0x1 is in every mask, so the next pass
     * reads all getters. With a null view model every local keeps its default: texts become null,
     * visibilities 0 (View.VISIBLE), flags false and click listeners are removed.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.DetailsViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the variable change under the same id that setVariable accepts, so observers of
        // this binding can react to the swap.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed slot, so any other local id returns false and requests no
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChange((com.obratia.bravialounge.viewmodels.DetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a view-model property id into a dirty bit. Returning true tells the base class to
     * request a rebind, while ids missing from this chain return false and are ignored. For
     * example, id 47 sets 0x2, which only the artworkUrl mask 0x4000000003 contains. The next pass
     * then re-reads getArtworkUrl and rebinds badgeImage and nothing else.
     */
    private boolean onViewModelFieldChange(com.obratia.bravialounge.viewmodels.DetailsViewModel ViewModel, int fieldId) {
        // Id 0 sets bit 0x1, which every mask includes, so it acts as a change to every property
        // at once.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Ids 500 and 514 (bits 0x4 and 0x8) share the mask 0x400000000d, so either one re-reads
        // both imageUrl and imageAlpha and rebinds overlayImage with the pair.
        if (fieldId == 500) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 514) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        if (fieldId == 171) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 803) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // Id 662 sets two bits, 0x80 and 0x400000000, because isEnabledFlag is read in two places.
        // Bit 0x80 feeds the focus state of thumbnail and listTitle, and 0x400000000 feeds
        // headerTitle and releaseText.
        if (fieldId == 662) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000080L;
            }
            return true;
        }
        if (fieldId == 804) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 812) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 806) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 807) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 187) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 777) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 368) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 774) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 252) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 331) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == 295) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 773) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        if (fieldId == 709) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == 179) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        if (fieldId == 201) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        if (fieldId == 199) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        if (fieldId == 176) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        if (fieldId == 135) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000000L;
            }
            return true;
        }
        if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000000L;
            }
            return true;
        }
        if (fieldId == 758) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000000L;
            }
            return true;
        }
        if (fieldId == 188) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000000L;
            }
            return true;
        }
        if (fieldId == 612) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000000L;
            }
            return true;
        }
        if (fieldId == 274) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000000L;
            }
            return true;
        }
        // The sequence jumps from 0x200000000 to 0x800000000 because 0x400000000 is already taken
        // by id 662.
        if (fieldId == 517) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000000L;
            }
            return true;
        }
        if (fieldId == 611) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000000L;
            }
            return true;
        }
        // Id 453 holds the highest property bit. The next bit up, 0x4000000000, belongs to
        // invalidateAll, so the property bits must stay below it.
        if (fieldId == 453) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000000L;
            }
            return true;
        }
        // Unknown property ids leave the mask untouched and cause no rebind.
        return false;
    }

    /**
     * Runs in two phases: first each getter whose mask matches is read into a local, then each
     * value is applied to its views under the same mask. A view is therefore touched only when its
     * source was dirty. The view model is read once into a local, so a setViewModel call during
     * the pass cannot mix two view models in one pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock. Bits set by changes that arrive while
        // views are being updated stay in mDirtyFlags for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read viewModel
        com.obratia.bravialounge.viewmodels.DetailsViewModel viewModelInt = viewModel;
        // These defaults reach the views only when the view model is null, because every apply
        // test repeats its read test. A visibility of 0 is View.VISIBLE.
        int viewModelSeasonsVisibilityInt = 0;
        java.lang.String viewModelSummaryInt = null;
        java.lang.String viewModelHeaderSubtitleInt = null;
        java.lang.String viewModelMessageInt = null;
        int viewModelDirectorVisibilityInt = 0;
        ViewModelClickListener viewModelOnClickAndroidViewViewOnClickListenerInt = null;
        java.lang.String viewModelFooterInt = null;
        java.lang.String viewModelPageTitleInt = null;
        java.lang.String viewModelDescriptionInt = null;
        java.lang.String viewModelTitleInt = null;
        java.lang.String viewModelAccessibilityTextInt = null;
        int viewModelExpandedVisibilityInt = 0;
        int viewModelTopVisibilityInt = 0;
        java.lang.String viewModelDurationInt = null;
        java.lang.String viewModelPlaceholderInt = null;
        java.lang.String viewModelImageUrlInt = null;
        int viewModelImageAlphaInt = 0;
        boolean viewModelIsEnabledFlagInt = false;
        java.lang.String viewModelDescriptionLabelInt = null;
        java.lang.String viewModelBannerUrlInt = null;
        int viewModelCastVisibilityInt = 0;
        boolean viewModelIsHighlightedInt = false;
        int viewModelSectionVisibilityInt = 0;
        java.lang.String viewModelCastTextInt = null;
        int viewModelListVisibilityInt = 0;
        java.lang.String viewModelSubtitleInt = null;
        java.lang.String viewModelTitle2Int = null;
        java.lang.String viewModelGenresInt = null;
        int viewModelLayoutId2Int = 0;
        java.lang.String viewModelHintInt = null;
        int viewModelThumbVisibilityInt = 0;
        int viewModelDividerVisibilityInt = 0;
        java.lang.String viewModelArtworkUrlInt = null;
        java.lang.String viewModelControlsTitleInt = null;
        boolean viewModelIsEnabledFlagViewFocusableInt = false;
        int viewModelIconVisibilityInt = 0;
        int viewModelCollapsedVisibilityInt = 0;
        java.lang.String viewModelFormattedDescriptionInt = null;
        java.lang.String viewModelImageSourceInt = null;
        java.lang.String viewModelDirectorInt = null;


        // 0x7fffffffff covers every bit from 0x1 up to 0x4000000000, which is every bit this class
        // sets. The read phase is skipped only when nothing is dirty.
        if ((dirtyFlags & 0x7fffffffffL) != 0) {


            // Each read test is 0x4000000000 | 0x1 | the property's own bit. Here 0x4002000001
            // re-reads seasonsVisibility when id 13 (bit 0x2000000) fires.
            if ((dirtyFlags & 0x4002000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.seasonsVisibility
                        viewModelSeasonsVisibilityInt = viewModelInt.getSeasonsVisibility();
                    }
            }
            if ((dirtyFlags & 0x4020000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.summary
                        viewModelSummaryInt = viewModelInt.getSummary();
                    }
            }
            if ((dirtyFlags & 0x4000040001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.headerSubtitle
                        viewModelHeaderSubtitleInt = viewModelInt.getHeaderSubtitle();
                    }
            }
            if ((dirtyFlags & 0x4080000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.message
                        viewModelMessageInt = viewModelInt.getMessage();
                    }
            }
            if ((dirtyFlags & 0x4000400001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.directorVisibility
                        viewModelDirectorVisibilityInt = viewModelInt.getDirectorVisibility();
                    }
            }
            // The click listener, footer and pageTitle have no bit of their own. They refresh only
            // when the view model is replaced, all properties change, or on full invalidation.
            if ((dirtyFlags & 0x4000000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.onClick(view)
                        if (clickListener == null) {
                            // Lazily created on the first pass with a non-null view model, then
                            // kept in the field.
                            clickListener = new ViewModelClickListener();
                        }
                        // Points the shared listener at the current view model. The same object is
                        // later set on three panels.
                        viewModelOnClickAndroidViewViewOnClickListenerInt = clickListener.withViewModel(viewModelInt);
                        // read viewModel.footer
                        viewModelFooterInt = viewModelInt.getFooter();
                        // read viewModel.pageTitle
                        viewModelPageTitleInt = viewModelInt.getPageTitle();
                    }
            }
            if ((dirtyFlags & 0x4200000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.description
                        viewModelDescriptionInt = viewModelInt.getDescription();
                    }
            }
            if ((dirtyFlags & 0x4000800001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.title
                        viewModelTitleInt = viewModelInt.getTitle();
                    }
            }
            // accessibilityText has bit 0x40, set by id 800.
            if ((dirtyFlags & 0x4000000041L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.accessibilityText
                        viewModelAccessibilityTextInt = viewModelInt.getAccessibilityText();
                    }
            }
            // expandedVisibility is read through getExpandedVisibility2 and is dirtied by id 612
            // (bit 0x100000000).
            if ((dirtyFlags & 0x4100000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.expandedVisibility
                        viewModelExpandedVisibilityInt = viewModelInt.getExpandedVisibility2();
                    }
            }
            if ((dirtyFlags & 0x4000004001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.topVisibility
                        viewModelTopVisibilityInt = viewModelInt.getTopVisibility();
                    }
            }
            if ((dirtyFlags & 0x4004000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.duration
                        viewModelDurationInt = viewModelInt.getDuration();
                    }
            }
            if ((dirtyFlags & 0x4000080001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.placeholder
                        viewModelPlaceholderInt = viewModelInt.getPlaceholder();
                    }
            }
            // A combined mask: bit 0x4 or 0x8 re-reads both values, because both go to the same
            // overlayImage call.
            if ((dirtyFlags & 0x400000000dL) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.imageUrl
                        viewModelImageUrlInt = viewModelInt.getImageUrl();
                        // read viewModel.imageAlpha
                        viewModelImageAlphaInt = viewModelInt.getImageAlpha();
                    }
            }
            // The first isEnabledFlag read, under bit 0x400000000, feeds headerTitle and
            // releaseText.
            if ((dirtyFlags & 0x4400000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.isEnabledFlag
                        viewModelIsEnabledFlagInt = viewModelInt.isEnabledFlag();
                    }
            }
            if ((dirtyFlags & 0x4000008001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.descriptionLabel
                        viewModelDescriptionLabelInt = viewModelInt.getDescriptionLabel();
                    }
            }
            // 0x5000000001 is 0x4000000000 | 0x1000000000 | 0x1, where 0x1000000000 comes from id
            // 611.
            if ((dirtyFlags & 0x5000000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.bannerUrl
                        viewModelBannerUrlInt = viewModelInt.getBannerUrl();
                    }
            }
            if ((dirtyFlags & 0x4010000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.castVisibility
                        viewModelCastVisibilityInt = viewModelInt.getCastVisibility();
                    }
            }
            if ((dirtyFlags & 0x4000002001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.isHighlighted
                        viewModelIsHighlightedInt = viewModelInt.isHighlighted();
                    }
            }
            if ((dirtyFlags & 0x4000100001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.sectionVisibility
                        viewModelSectionVisibilityInt = viewModelInt.getSectionVisibility();
                    }
            }
            if ((dirtyFlags & 0x4008000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.castText
                        viewModelCastTextInt = viewModelInt.getCastText();
                    }
            }
            if ((dirtyFlags & 0x4000000201L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.listVisibility
                        viewModelListVisibilityInt = viewModelInt.getListVisibility();
                    }
            }
            if ((dirtyFlags & 0x4000000021L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.subtitle
                        viewModelSubtitleInt = viewModelInt.getSubtitle();
                    }
            }
            if ((dirtyFlags & 0x4000010001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.title2
                        viewModelTitle2Int = viewModelInt.getTitle2();
                    }
            }
            if ((dirtyFlags & 0x4001000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.genres
                        viewModelGenresInt = viewModelInt.getGenres();
                    }
            }
            if ((dirtyFlags & 0x4000000101L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.layoutId2
                        viewModelLayoutId2Int = viewModelInt.getLayoutId2();
                    }
            }
            if ((dirtyFlags & 0x4040000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.hint
                        viewModelHintInt = viewModelInt.getHint();
                    }
            }
            if ((dirtyFlags & 0x4000000801L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.thumbVisibility
                        viewModelThumbVisibilityInt = viewModelInt.getThumbVisibility();
                    }
            }
            if ((dirtyFlags & 0x4000000011L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.dividerVisibility
                        viewModelDividerVisibilityInt = viewModelInt.getDividerVisibility();
                    }
            }
            if ((dirtyFlags & 0x4000000003L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.artworkUrl
                        viewModelArtworkUrlInt = viewModelInt.getArtworkUrl();
                    }
            }
            if ((dirtyFlags & 0x4000001001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.controlsTitle
                        viewModelControlsTitleInt = viewModelInt.getControlsTitle();
                    }
            }
            // The second isEnabledFlag read, under bit 0x80. It is kept apart from the first so
            // that each pair of views refreshes on its own bit.
            if ((dirtyFlags & 0x4000000081L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.isEnabledFlag
                        viewModelIsEnabledFlagViewFocusableInt = viewModelInt.isEnabledFlag();
                    }
            }
            if ((dirtyFlags & 0x4000020001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.iconVisibility
                        viewModelIconVisibilityInt = viewModelInt.getIconVisibility();
                    }
            }
            // 0x6000000001 is 0x4000000000 | 0x2000000000 | 0x1, where the middle bit comes from
            // id 453.
            if ((dirtyFlags & 0x6000000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.collapsedVisibility
                        viewModelCollapsedVisibilityInt = viewModelInt.getCollapsedVisibility();
                    }
            }
            if ((dirtyFlags & 0x4800000001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.formattedDescription
                        viewModelFormattedDescriptionInt = viewModelInt.getFormattedDescription();
                    }
            }
            if ((dirtyFlags & 0x4000000401L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.imageSource
                        viewModelImageSourceInt = viewModelInt.getImageSource();
                    }
            }
            if ((dirtyFlags & 0x4000200001L) != 0) {

                    if (viewModelInt != null) {
                        // read viewModel.director
                        viewModelDirectorInt = viewModelInt.getDirector();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x4000000011L) != 0) {

            ((RelativeLayout) this.divider).setVisibility(viewModelDividerVisibilityInt);
        }
        // Apply phase. Each test here equals the read test of the value it uses, so a view
        // receives a value only in a pass that just read it. The divider block above it follows
        // dividerVisibility (id 171, bit 0x10).
        if ((dirtyFlags & 0x4000800001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleInt);
        }
        // titleText and directorText share directorVisibility, so id 201 (bit 0x400000) shows or
        // hides both together.
        if ((dirtyFlags & 0x4000400001L) != 0) {

            this.titleText.setVisibility(viewModelDirectorVisibilityInt);
            this.directorText.setVisibility(viewModelDirectorVisibilityInt);
        }
        // With a null view model the listener local stays null, so these calls remove any earlier
        // click listener from headerPanel, bottomPanel and detailScroll. infoCard's background is
        // set from pageTitle through BindingAdapters.applyCardBackgroundColor.
        if ((dirtyFlags & 0x4000000001L) != 0) {

            this.headerPanel.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListenerInt);
            this.bottomPanel.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListenerInt);
            this.detailScroll.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListenerInt);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyCardBackgroundColor(this.infoCard, viewModelPageTitleInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, viewModelFooterInt);
        }
        // isHighlighted (id 777, bit 0x2000) drives the selected state of both panels together.
        if ((dirtyFlags & 0x4000002001L) != 0) {

            this.headerPanel.setSelected(viewModelIsHighlightedInt);
            this.bottomPanel.setSelected(viewModelIsHighlightedInt);
        }
        // topVisibility (id 368, bit 0x4000) shows or hides headerPanel and optionPanel together.
        if ((dirtyFlags & 0x4000004001L) != 0) {

            this.headerPanel.setVisibility(viewModelTopVisibilityInt);
            this.optionPanel.setVisibility(viewModelTopVisibilityInt);
        }
        // controlsTitle both labels headerPanel for accessibility and fills the controlsTitle
        // text, so one change updates both.
        if ((dirtyFlags & 0x4000001001L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.headerPanel, viewModelControlsTitleInt, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.controlsTitle, viewModelControlsTitleInt);
        }
        // sectionVisibility (id 709, bit 0x100000) controls bottomPanel and optionValue together.
        if ((dirtyFlags & 0x4000100001L) != 0) {

            this.bottomPanel.setVisibility(viewModelSectionVisibilityInt);
            this.optionValue.setVisibility(viewModelSectionVisibilityInt);
        }
        // The message text is shown in messageText and also used as bottomPanel's accessibility
        // description.
        if ((dirtyFlags & 0x4080000001L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.bottomPanel, viewModelMessageInt, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, viewModelMessageInt);
        }
        if ((dirtyFlags & 0x4000008001L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.detailScroll, viewModelDescriptionLabelInt, true);
        }
        // thumbnail's image source comes from imageSource (id 806, bit 0x400).
        if ((dirtyFlags & 0x4000000401L) != 0) {

            DetailsViewModel2.bindDetailsImage(this.thumbnail, viewModelImageSourceInt);
        }
        // accessibilityText sets the content description of thumbnail and listTitle, listTitle's
        // text, and listHeader's accessibility description, all on bit 0x40. The build-SDK check
        // gates only the two content-description calls. The text and accessibility calls after it
        // run either way.
        if ((dirtyFlags & 0x4000000041L) != 0) {
            // api target 4

            if (getBuildSdkInt() >= 4) {
                this.thumbnail.setContentDescription(viewModelAccessibilityTextInt);
                this.listTitle.setContentDescription(viewModelAccessibilityTextInt);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.listTitle, viewModelAccessibilityTextInt);
            AccessibilityDescriptions.bindAccessibilityDescription(this.listHeader, viewModelAccessibilityTextInt, false);
        }
        // Focusability of thumbnail and listTitle follows the 0x80 read of isEnabledFlag, so id
        // 662 updates it together with headerTitle and releaseText.
        if ((dirtyFlags & 0x4000000081L) != 0) {

            this.thumbnail.setFocusable(viewModelIsEnabledFlagViewFocusableInt);
            this.listTitle.setFocusable(viewModelIsEnabledFlagViewFocusableInt);
        }
        // layoutId2 (id 804, bit 0x100) sets the view id that focus moves to when navigating down
        // from thumbnail and listTitle.
        if ((dirtyFlags & 0x4000000101L) != 0) {

            this.thumbnail.setNextFocusDownId(viewModelLayoutId2Int);
            this.listTitle.setNextFocusDownId(viewModelLayoutId2Int);
        }
        if ((dirtyFlags & 0x4000000801L) != 0) {

            this.thumbnail.setVisibility(viewModelThumbVisibilityInt);
        }
        // subtitleText shows title2 (id 252, bit 0x10000), not the subtitle value.
        if ((dirtyFlags & 0x4000010001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTitle2Int);
        }
        // Only full invalidation, a view-model swap or id 453 changes bottomContainer's
        // visibility.
        if ((dirtyFlags & 0x6000000001L) != 0) {

            this.bottomContainer.setVisibility(viewModelCollapsedVisibilityInt);
        }
        if ((dirtyFlags & 0x4020000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.summaryText, viewModelSummaryInt);
        }
        // badgeImage gets artworkUrl, dirtied by id 47 (bit 0x2) as well as by the shared bits.
        if ((dirtyFlags & 0x4000000003L) != 0) {

            DetailsViewModel2.bindDetailsImage(this.badgeImage, viewModelArtworkUrlInt);
        }
        if ((dirtyFlags & 0x4004000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelDurationInt);
        }
        // durationText and genreText are hidden or shown together by seasonsVisibility, while
        // their texts refresh on their own bits.
        if ((dirtyFlags & 0x4002000001L) != 0) {

            this.durationText.setVisibility(viewModelSeasonsVisibilityInt);
            this.genreText.setVisibility(viewModelSeasonsVisibilityInt);
        }
        if ((dirtyFlags & 0x4001000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreText, viewModelGenresInt);
        }
        if ((dirtyFlags & 0x4008000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castText, viewModelCastTextInt);
        }
        if ((dirtyFlags & 0x4010000001L) != 0) {

            this.castText.setVisibility(viewModelCastVisibilityInt);
        }
        if ((dirtyFlags & 0x4000200001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorText, viewModelDirectorInt);
        }
        // Focusability of headerTitle and releaseText follows the 0x400000000 read of
        // isEnabledFlag.
        if ((dirtyFlags & 0x4400000001L) != 0) {

            this.headerTitle.setFocusable(viewModelIsEnabledFlagInt);
            this.releaseText.setFocusable(viewModelIsEnabledFlagInt);
        }
        // description (id 274, bit 0x200000000) fills both headerTitle and releaseText and is also
        // used as the accessibility description of each.
        if ((dirtyFlags & 0x4200000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerTitle, viewModelDescriptionInt);
            AccessibilityDescriptions.bindAccessibilityDescription(this.headerTitle, viewModelDescriptionInt, false);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.releaseText, viewModelDescriptionInt);
            AccessibilityDescriptions.bindAccessibilityDescription(this.releaseText, viewModelDescriptionInt, false);
        }
        if ((dirtyFlags & 0x4100000001L) != 0) {

            this.topPanel.setVisibility(viewModelExpandedVisibilityInt);
        }
        if ((dirtyFlags & 0x4000040001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerSubtitle, viewModelHeaderSubtitleInt);
        }
        if ((dirtyFlags & 0x4000020001L) != 0) {

            this.headerIcon.setVisibility(viewModelIconVisibilityInt);
        }
        // Its mask is the invalidation bit alone, so it runs only on full invalidation and never
        // on a property change or view-model swap. In practice that is once after construction and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x4000000000L) != 0) {

            PageItemUtils.setClipToOutline(this.overlayImage, true);
        }
        // overlayImage receives the URL and alpha in one call, so a change to either sends both
        // again.
        if ((dirtyFlags & 0x400000000dL) != 0) {

            DetailsViewModel2.bindDetailsImageWithId(this.overlayImage, viewModelImageUrlInt, viewModelImageAlphaInt);
        }
        // playIcon's image comes from bannerUrl (id 611, bit 0x1000000000).
        if ((dirtyFlags & 0x5000000001L) != 0) {

            DetailsViewModel2.bindDetailsImage(this.playIcon, viewModelBannerUrlInt);
        }
        // controlsPanel's accessibility description comes from formattedDescription (id 517, bit
        // 0x800000000).
        if ((dirtyFlags & 0x4800000001L) != 0) {

            AccessibilityDescriptions.bindAccessibilityDescription(this.controlsPanel, viewModelFormattedDescriptionInt, true);
        }
        if ((dirtyFlags & 0x4040000001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, viewModelHintInt);
        }
        if ((dirtyFlags & 0x4000080001L) != 0) {

            // optionLabel and optionValue show the same placeholder text, while optionValue's
            // visibility comes separately from sectionVisibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionLabel, viewModelPlaceholderInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionValue, viewModelPlaceholderInt);
        }
        // subtitle (id 803, bit 0x20) fills extraText and also becomes extraPanel's accessibility
        // description.
        if ((dirtyFlags & 0x4000000021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extraText, viewModelSubtitleInt);
            AccessibilityDescriptions.bindAccessibilityDescription(this.extraPanel, viewModelSubtitleInt, false);
        }
        // listTitle's visibility follows listVisibility (id 812, bit 0x200).
        if ((dirtyFlags & 0x4000000201L) != 0) {

            this.listTitle.setVisibility(viewModelListVisibilityInt);
        }
    }
    // Listener Stub Implementations
    // callback impls
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * The view model that clicks are sent to. withViewModel replaces it on each pass that runs
         * the click block.
         */
        private com.obratia.bravialounge.viewmodels.DetailsViewModel value;
        /**
         * Returns null for a null view model, so no listener would be attached. Otherwise it
         * returns this same instance, so every bound view shares one listener.
         */
        public ViewModelClickListener withViewModel(com.obratia.bravialounge.viewmodels.DetailsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked view to the view model's dispatchClick. The view argument tells
            // which of the three panels was clicked.
            this.value.dispatchClick(arg0); 
        }

    }
}
