/*
 * Keeps the detail views in step with a TitleDetailsViewModel through a bit set of dirty flags.
 * setViewModel and onFieldChange set bits under a lock and request a rebind. Later,
 * executeBindings takes and clears the bits, calls only the getters whose bits are set, and writes
 * the results into text, visibility and an accessibility description. Bit 0 (a new view model) and
 * bit 15 (invalidateAll) appear in every mask, so either one refreshes everything, while a single
 * property change touches only its own view. The flag mapping comment at the end gives the bit for
 * each property.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

public class ContentDetailBindingImpl extends ContentDetailBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that have an id but no binding
     * expression; mapBindings uses it to place them at indices 14 to 22.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layouts, so mapBindings has nothing nested to descend into.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_container, 14);
        sViewsWithIds.put(R.id.primary_list, 15);
        sViewsWithIds.put(R.id.content_root, 16);
        sViewsWithIds.put(R.id.secondary_list, 17);
        sViewsWithIds.put(R.id.synopsis_text, 18);
        sViewsWithIds.put(R.id.rating_container, 19);
        sViewsWithIds.put(R.id.studio_text, 20);
        sViewsWithIds.put(R.id.button_panel, 21);
        sViewsWithIds.put(R.id.footer_panel, 22);
    }

    public ContentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns 23 slots; the fourteen views that
        // carry binding tags fill slots 0 to 13 and the id-mapped views fill 14 to 22.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ContentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, index 0, which setViewModel registers the view
        // model into.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            );
        // Clears the binding tags mapBindings used to locate these fourteen views, leaving each
        // view's tag free for app use.
        this.castText.setTag(null);
        this.countryText.setTag(null);
        this.directorText.setTag(null);
        this.durationText.setTag(null);
        this.genreText.setTag(null);
        this.languageText.setTag(null);
        this.actionBar.setTag(null);
        this.posterContainer.setTag(null);
        this.ratingText.setTag(null);
        this.studioText.setTag(null);
        this.subtitleText.setTag(null);
        this.synopsisText.setTag(null);
        this.titleText.setTag(null);
        this.yearText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Replaces the all-ones initial flags with bit 15 alone and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 15 alone refreshes everything because every mask tested in executeBindings
                // includes 0x8000.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it here, so several invalidations in a row
        // can be handled by one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidation or property change until executeBindings takes and clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the variable id that selects the view model; any other id is ignored and reported
        // with false so the caller knows this layout does not use it.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.TitleDetailsViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.TitleDetailsViewModel ViewModel) {
        // Registers the new model in observable slot 0, replacing any earlier one, so its property
        // changes arrive at onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 forces every property to be reread, since each mask in executeBindings
            // includes 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its view model variable changed.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered here, so any other localFieldId returns false and causes
        // no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.TitleDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Turns a changed property id into its dirty bit; returning true makes the caller request a
     * rebind. For example, fieldId 644 sets 0x2, and in executeBindings only the 0x8003 mask
     * matches 0x2, so getDurationText() alone is reread and only durationText is rewritten.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.TitleDetailsViewModel ViewModel, int fieldId) {
        // fieldId 0 signals that the whole object changed, so it sets the same bit as a new view
        // model and every property is refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 644) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 629) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 682) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 230) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 614) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 613) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 178) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 773) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 175) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 199) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 758) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Property ids without a bit are ignored and do not trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a change arriving during this pass sets
        // fresh bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelSeasonText = null;
        java.lang.String viewModelGenreText = null;
        java.lang.String viewModelDirectorText = null;
        java.lang.String viewModelDuration = null;
        int viewModelPosterVisibility = 0;
        java.lang.String viewModelPosterDescription = null;
        int viewModelCastVisibility = 0;
        java.lang.String viewModelCast = null;
        java.lang.String viewModelSynopsis = null;
        java.lang.String viewModelPosterUrl = null;
        java.lang.String viewModelBackdropUrl = null;
        boolean viewModelSynopsisVisibility = false;
        int viewModelSynopsisVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelYear = null;
        boolean viewModelTitleVisibility = false;
        int viewModelTitleVisibilityViewGONEViewVISIBLE = 0;
        int viewModelTitleVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRankingLabel = null;
        java.lang.String viewModelSubtitle = null;
        java.lang.String viewModelTitleText = null;
        // Read once for the pass; with a null model every local keeps its default (null text, 0,
        // false), so the text views are emptied, and since View.VISIBLE is 0, castText and
        // posterContainer show, titleText shows, and ratingText and synopsisText are hidden.
        com.obratia.bravialounge.viewmodels.TitleDetailsViewModel viewModel = mViewModel;

        // Skips all getters when none of the sixteen tracked bits is set.
        if ((dirtyFlags & 0xffffL) != 0) {


            // Each block pairs one property bit with bits 0 and 15; 0x8009 is bit 15, bit 3 and
            // bit 0, where bit 3 is seasonText in the flag map.
            if (((dirtyFlags & 0x8009L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.seasonText
                        viewModelSeasonText = viewModel.getSeasonText();
                    }
            }
            if (((dirtyFlags & 0x8201L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.genreText
                        viewModelGenreText = viewModel.getGenreText();
                    }
            }
            // 0xa001 combines bit 13, the directorText entry in the flag map, with bits 0 and 15,
            // and the value comes from getCreditLabel().
            if (((dirtyFlags & 0xa001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.directorText
                        viewModelDirectorText = viewModel.getCreditLabel();
                    }
            }
            // The three visibility values depend only on bits 0 and 15, so they are reread on a
            // new model or a full refresh but never on a single property change.
            if (((dirtyFlags & 0x8001L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.titleVisibility
                        viewModelTitleVisibility = viewModel.getTitleVisibility() == android.view.View.VISIBLE;
                        // read viewModel.castVisibility
                        viewModelCastVisibility = viewModel.getInfoVisibility();
                        // read viewModel.synopsisVisibility
                        viewModelSynopsisVisibility = viewModel.isExpandable();
                    }
                // Records the branch taken in bits 16 to 21, outside the 0xffff range that the
                // masks in this method test.
                if((dirtyFlags & 0x8001L) != 0) {
                    // When getTitleVisibility() returns View.VISIBLE, titleText is set GONE and
                    // ratingText VISIBLE; any other value swaps them, so exactly one of the two is
                    // shown.
                    if(viewModelTitleVisibility) {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x8001L) != 0) {
                    // isExpandable() alone decides whether synopsisText is VISIBLE or GONE.
                    if(viewModelSynopsisVisibility) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }

                    // read viewModelTitleVisibility ? View.GONE : View.VISIBLE
                    viewModelTitleVisibilityViewGONEViewVISIBLE = ((viewModelTitleVisibility) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModelTitleVisibility ? View.VISIBLE : View.GONE
                    viewModelTitleVisibilityViewVISIBLEViewGONE = ((viewModelTitleVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModelSynopsisVisibility ? View.VISIBLE : View.GONE
                    viewModelSynopsisVisibilityViewVISIBLEViewGONE = ((viewModelSynopsisVisibility) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if (((dirtyFlags & 0x8011L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.titleText
                        viewModelTitleText = viewModel.getTitle();
                    }
            }
            if (((dirtyFlags & 0x9001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.posterUrl
                        viewModelPosterUrl = viewModel.getPosterUrl();
                    }
            }
            if (((dirtyFlags & 0x8401L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.rankingLabel
                        viewModelRankingLabel = viewModel.getRankingLabel();
                    }
            }
            if (((dirtyFlags & 0xc001L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.synopsis
                        viewModelSynopsis = viewModel.getSynopsis();
                    }
            }
            if (((dirtyFlags & 0x8021L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.posterDescription
                        viewModelPosterDescription = viewModel.getAccessibilityListLabel();
                    }
            }
            if (((dirtyFlags & 0x8003L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.duration
                        viewModelDuration = viewModel.getDurationText();
                    }
            }
            if (((dirtyFlags & 0x8801L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.backdropUrl
                        viewModelBackdropUrl = viewModel.getBackdropUrl();
                    }
            }
            if (((dirtyFlags & 0x8081L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.cast
                        viewModelCast = viewModel.getCreditText();
                    }
            }
            if (((dirtyFlags & 0x8101L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.year
                        viewModelYear = viewModel.getReleaseText();
                    }
            }
            if (((dirtyFlags & 0x8005L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
            }
            if (((dirtyFlags & 0x8041L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.posterVisibility
                        viewModelPosterVisibility = viewModel.getCollapsedVisibility();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8081L) != 0) {

            // Each write below repeats the mask that guarded its getter, so a view is touched only
            // when its value was just reread; TextViewBindingAdapter.setText skips the write when
            // the text is unchanged.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.castText, viewModelCast);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.directorText, viewModelDirectorText);
        }
        if ((dirtyFlags & 0x8003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, viewModelDuration);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreText, viewModelGenreText);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.languageText, viewModelBackdropUrl);
        }
        if ((dirtyFlags & 0x8041L) != 0) {

            // getCollapsedVisibility() is passed straight through, so it must return one of the
            // View visibility constants.
            this.posterContainer.setVisibility(viewModelPosterVisibility);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

            // Rebuilds the poster container's accessibility description from
            // getAccessibilityListLabel() only when bit 5, 0 or 15 is set.
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.posterContainer, viewModelPosterDescription, false);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, viewModelSeasonText);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, viewModelYear);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleText);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countryText, viewModelRankingLabel);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.synopsisText, viewModelSynopsis);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.studioText, viewModelPosterUrl);
        }
        if ((dirtyFlags & 0x8001L) != 0) {

            // All four share the 0x8001 mask, so they are applied together; castText takes
            // getInfoVisibility() unchanged.
            this.titleText.setVisibility(viewModelTitleVisibilityViewGONEViewVISIBLE);
            this.ratingText.setVisibility(viewModelTitleVisibilityViewVISIBLEViewGONE);
            this.castText.setVisibility(viewModelCastVisibility);
            this.synopsisText.setVisibility(viewModelSynopsisVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.duration
        flag 2 (0x4L): viewModel.subtitle
        flag 3 (0x8L): viewModel.seasonText
        flag 4 (0x10L): viewModel.titleText
        flag 5 (0x20L): viewModel.posterDescription
        flag 6 (0x40L): viewModel.posterVisibility
        flag 7 (0x80L): viewModel.cast
        flag 8 (0x100L): viewModel.year
        flag 9 (0x200L): viewModel.genreText
        flag 10 (0x400L): viewModel.rankingLabel
        flag 11 (0x800L): viewModel.backdropUrl
        flag 12 (0x1000L): viewModel.posterUrl
        flag 13 (0x2000L): viewModel.directorText
        flag 14 (0x4000L): viewModel.synopsis
        flag 15 (0x8000L): null
    flag mapping end*/
}
