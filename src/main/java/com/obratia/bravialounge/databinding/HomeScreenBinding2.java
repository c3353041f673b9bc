/*
 * Binds a DetailsViewModel to the detail screen's views. Each observed view-model property has a
 * bit in a dirty mask, and only the views tied to set bits are rewritten. The constructor maps the
 * inflated layout into a 41-slot array, hands most views to FragmentDetailBinding and forces a
 * full first bind. setViewModel and the model's property callbacks set bits and request a rebind;
 * executeBindings later takes the mask, calls only the getters it needs and pushes the values onto
 * views. The mask is guarded by this object's lock, and a cached click listener forwards clicks
 * from three views to the model.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.DetailsViewModel;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;
import com.obratia.core_ui_page.utility.PageItemUtils;

public class HomeScreenBinding2 extends FragmentDetailBinding {
    /**
     * No included sub-layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * The root view from slot 0, kept here because the superclass constructor does not take it.
     */
    @NonNull
    private final ConstraintLayout constraintContainer;
    /**
     * The container from slot 27, also absent from the superclass arguments; its visibility
     * follows the model's collapsed visibility.
     */
    @NonNull
    private final RelativeLayout relativeContainer;
    /**
     * Maps twelve layout resource ids to fixed slots 29 to 40 of the array mapBindings fills, so
     * the constructor can pick each of those views by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlayImage, 29);
        sViewsWithIds.put(R.id.playIcon, 30);
        sViewsWithIds.put(R.id.divider, 31);
        sViewsWithIds.put(R.id.optionLabel, 32);
        sViewsWithIds.put(R.id.headerIcon, 33);
        sViewsWithIds.put(R.id.topPanel, 34);
        sViewsWithIds.put(R.id.bottomPanel, 35);
        sViewsWithIds.put(R.id.optionPanel, 36);
        sViewsWithIds.put(R.id.infoCard, 37);
        sViewsWithIds.put(R.id.seeMore, 38);
        sViewsWithIds.put(R.id.detailScroll, 39);
        sViewsWithIds.put(R.id.extraText, 40);
    }

    /**
     * Pending-update mask: 0x1 means the whole view model changed, bits 0x2 to 0x20000000 are set
     * by individual property changes, and 0x40000000 means a full invalidation. Every write and
     * the read-and-clear in executeBindings hold this object's lock.
     */
    private long mDirtyFlags;
    /**
     * Created on the first bind that needs it and reused afterwards, so a rebind only re-points it
     * at the current model.
     */
    private com.obratia.bravialounge.databinding.HomeScreenBinding2.ViewModelClickListener mOnClickListener;

    /**
     * mapBindings walks the root and fills a 41-element array with the layout's views, from which
     * the private constructor takes each view by index.
     */
    public HomeScreenBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are passed in the order the superclass constructor declares its views; the null
     * arguments leave those superclass fields empty, and localFieldCount 1 reserves the single
     * observable slot used for the view model.
     */
    private HomeScreenBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (View) bindings[2], (TextView) bindings[15], null,
                (NestedScrollView) bindings[32], (RelativeLayout) bindings[5], (RelativeLayout) bindings[21],
                (NestedScrollView) bindings[7], null, null, (TextView) bindings[19], (ImageView) bindings[30],
                (RelativeLayout) bindings[29], (TextView) bindings[17], (TextView) bindings[16],
                (RelativeLayout) bindings[33], null, (TextView) bindings[18], (CardView) bindings[25], null,
                (TextView) bindings[14], (TextView) bindings[24], (RelativeLayout) bindings[23],
                (TextView) bindings[28], (TextView) bindings[10], (ImageView) bindings[9], (TextView) bindings[8],
                (LinearLayout) bindings[38], (ImageView) bindings[1], (RelativeLayout) bindings[31],
                (ImageView) bindings[26], (RelativeLayout) bindings[40], (TextView) bindings[6], null,
                (TextView) bindings[22], (TextView) bindings[20], null, (TextView) bindings[13],
                (RelativeLayout) bindings[12], (TextView) bindings[11], (LinearLayout) bindings[37],
                (TextView) bindings[3], (RelativeLayout) bindings[35], (RelativeLayout) bindings[34],
                (TextView) bindings[4], (RelativeLayout) bindings[36], (RecyclerView) bindings[39]);
        // All bits are set first; invalidateAll at the end replaces this with the
        // full-invalidation bit alone.
        mDirtyFlags = -1L;
        // Each bound view's tag left by the layout is cleared now that the view is held in a
        // field.
        divider.setTag(null);
        titleText.setTag(null);
        primaryTab.setTag(null);
        secondaryTab.setTag(null);
        detailScroll.setTag(null);
        constraintContainer = (ConstraintLayout) bindings[0];
        constraintContainer.setTag(null);
        relativeContainer = (RelativeLayout) bindings[27];
        relativeContainer.setTag(null);
        summaryText.setTag(null);
        optionValue.setTag(null);
        genreText.setTag(null);
        castText.setTag(null);
        infoCard.setTag(null);
        directorText.setTag(null);
        headerTitle.setTag(null);
        bottomPanel.setTag(null);
        releaseText.setTag(null);
        headerSubtitle.setTag(null);
        seeMoreView.setTag(null);
        footerText.setTag(null);
        overlayImage.setTag(null);
        playIcon.setTag(null);
        controlsTitle.setTag(null);
        messageText.setTag(null);
        hintText.setTag(null);
        optionLabel.setTag(null);
        primaryTabLabel.setTag(null);
        secondaryTabLabel.setTag(null);
        extraText.setTag(null);
        optionTitle.setTag(null);
        // Stores this binding on the root so it can later be looked up from the view.
        setRootTag(root);
        // Schedules the first executeBindings with every view-updating block enabled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40000000 is set, yet every mask tested in executeBindings includes it, so all
            // views are rewritten. Assigning rather than OR-ing drops pending bits, which the full
            // pass covers anyway.
            this.mDirtyFlags = 0x40000000;
        }
        // Defers the work to a later executeBindings call instead of binding synchronously.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, or from any change, until executeBindings clears the mask.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 859 is the variable id this binding answers for the view model; any other id is ignored
        // and false is returned so the caller knows the value was not applied.
        if (859 == variableId) {
            setViewModel((DetailsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DetailsViewModel viewModel) {
        // Moves the observed slot 0 to the new model, so its later property changes arrive through
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is part of every per-view mask, so a new model refreshes all bound views
            // except the clip-to-outline step, which needs 0x40000000.
            this.mDirtyFlags |= 0x1;
        }
        // Tells observers of this binding that its view-model variable changed, then schedules the
        // rebind.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId,
                                    Object object, int fieldId) {
        // Slot 0, registered in setViewModel, is the only observed field; changes reported for any
        // other slot are ignored.
        switch (localFieldId) {
            case 0 :
                return onViewModelFieldChanged((DetailsViewModel) object, fieldId);
        }
        return false;
    }

    // Marks the dirty bits that belong to the changed view model property.
    private boolean onViewModelFieldChanged(DetailsViewModel viewModel, int fieldId) {
        // Field id 0 signals that all properties changed, so it sets the same bit as replacing the
        // model.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1;
            }
            return true;
        }
        else if (fieldId == 500) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2;
            }
            return true;
        }
        else if (fieldId == 514) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8;
            }
            return true;
        }
        else if (fieldId == 803) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20;
            }
            return true;
        }
        else if (fieldId == 812) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40;
            }
            return true;
        }
        else if (fieldId == 777) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80;
            }
            return true;
        }
        else if (fieldId == 368) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100;
            }
            return true;
        }
        else if (fieldId == 187) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200;
            }
            return true;
        }
        else if (fieldId == 773) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2400;
            }
            return true;
        }
        else if (fieldId == 331) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800;
            }
            return true;
        }
        else if (fieldId == 295) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000;
            }
            return true;
        }
        else if (fieldId == 709) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000;
            }
            return true;
        }
        else if (fieldId == 179) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000;
            }
            return true;
        }
        else if (fieldId == 201) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000;
            }
            return true;
        }
        else if (fieldId == 199) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000;
            }
            return true;
        }
        else if (fieldId == 176) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40000;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80000;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100000;
            }
            return true;
        }
        else if (fieldId == 134) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200000;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400000;
            }
            return true;
        }
        else if (fieldId == 17) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800000;
            }
            return true;
        }
        else if (fieldId == 758) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1000000;
            }
            return true;
        }
        else if (fieldId == 188) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2000000;
            }
            return true;
        }
        else if (fieldId == 612) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4000000;
            }
            return true;
        }
        else if (fieldId == 274) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8000000;
            }
            return true;
        }
        else if (fieldId == 806) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10000000;
            }
            return true;
        }
        else if (fieldId == 453) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20000000;
            }
            return true;
        }
        // Ids not listed set no bit and return false, so no rebind is requested for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock; a change arriving while views are being
        // updated sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so every getter and the click listener in this pass refer to the
        // same model.
        DetailsViewModel viewModel = this.viewModel;
        // These defaults are what the views receive when the model is null: null text, false
        // selection, a null listener and visibility 0, which is View.VISIBLE.
        String viewModelCastText = null;
        int viewModelSeasonsVisibility = 0;
        String viewModelSummary = null;
        String viewModelHeaderSubtitle = null;
        int viewModelListVisibility = 0;
        int viewModelImageId = 0;
        String viewModelImageUrl = null;
        String viewModelSubtitle = null;
        String viewModelMessage = null;
        int viewModelCastVisibility = 0;
        ViewModelClickListener viewModelOnClickListener = null;
        int viewModelHeaderSubtitleVisibility = 0;
        String viewModelFooterText = null;
        String viewModelPageTitle = null;
        String viewModelGenre = null;
        String viewModelDescription = null;
        String viewModelTitle = null;
        String viewModelAccessibilityText = null;
        String viewModelHint = null;
        int viewModelExpandedVisibility = 0;
        int viewModelDividerVisibility = 0;
        int viewModelTopVisibility = 0;
        String viewModelDuration = null;
        String viewModelControlsTitle = null;
        String viewModelOptionText = null;
        int viewModelSeeMoreVisibility = 0;
        int viewModelCollapsedVisibility = 0;
        String viewModelOptionContentDescription = null;
        String viewModelBackgroundUrl = null;
        int viewModelCastTextVisibility = 0;
        String viewModelDirector = null;
        boolean viewModelIsSelected = false;
        int viewModelBottomVisibility = 0;

        // Getters run only when a low-31 bit is set and a model exists. With a null model the
        // apply phase below still runs and writes the defaults, clearing texts, showing views and
        // removing click listeners.
        if ((dirtyFlags & 0x7fffffffL) != 0 && viewModel != null) {
            // Each getter runs only if its mask matches. Example: dirty = 0x200000 (property 134)
            // matches 0x40200001 here and in the apply phase only, so castText's text is the only
            // value read and set.
            if ((dirtyFlags & 0x40200001L) != 0) {
                viewModelCastText = viewModel.getCastText();
            }
            if ((dirtyFlags & 0x40080001L) != 0) {
                viewModelSeasonsVisibility = viewModel.getSeasonsVisibility();
            }
            if ((dirtyFlags & 0x40800001L) != 0) {
                viewModelSummary = viewModel.getSummary();
            }
            if ((dirtyFlags & 0x40001001L) != 0) {
                viewModelHeaderSubtitle = viewModel.getHeaderSubtitle();
            }
            if ((dirtyFlags & 0x40000041L) != 0) {
                viewModelListVisibility = viewModel.getListVisibility();
            }
            if ((dirtyFlags & 0x40000007L) != 0) {
                // Id and url are fetched together because bindImage needs both; a change to either
                // bit 0x2 or bit 0x4 refreshes the pair.
                viewModelImageId = viewModel.getImageId();
                viewModelImageUrl = viewModel.getImageUrl();
            }
            if ((dirtyFlags & 0x40000011L) != 0) {
                viewModelSubtitle = viewModel.getSubtitle();
            }
            if ((dirtyFlags & 0x42000001L) != 0) {
                viewModelMessage = viewModel.getMessage();
            }
            if ((dirtyFlags & 0x40010001L) != 0) {
                viewModelCastVisibility = viewModel.getCastVisibility();
            }
            // This group has no property bit of its own, so the listener, header subtitle
            // visibility, footer text and page title change only with a new model or a full
            // invalidation.
            if ((dirtyFlags & 0x40000001L) != 0) {
                // The listener is created once and re-pointed at the current model; setValue
                // returns the listener itself here because the model is non-null.
                ViewModelClickListener listener = mOnClickListener;
                if (listener == null) {
                    listener = new ViewModelClickListener();
                    mOnClickListener = listener;
                }
                viewModelOnClickListener = listener.setValue(viewModel);
                viewModelHeaderSubtitleVisibility = viewModel.getHeaderSubtitleVisibility();
                viewModelFooterText = viewModel.getFooterText();
                viewModelPageTitle = viewModel.getPageTitle();
            }
            if ((dirtyFlags & 0x40040001L) != 0) {
                viewModelGenre = viewModel.getGenre();
            }
            if ((dirtyFlags & 0x48000001L) != 0) {
                viewModelDescription = viewModel.getDescription();
            }
            if ((dirtyFlags & 0x40020001L) != 0) {
                viewModelTitle = viewModel.getTitle();
            }
            if ((dirtyFlags & 0x40000021L) != 0) {
                viewModelAccessibilityText = viewModel.getAccessibilityText();
            }
            if ((dirtyFlags & 0x41000001L) != 0) {
                viewModelHint = viewModel.getHint();
            }
            if ((dirtyFlags & 0x44000001L) != 0) {
                viewModelExpandedVisibility = viewModel.getExpandedVisibility();
            }
            if ((dirtyFlags & 0x40000009L) != 0) {
                viewModelDividerVisibility = viewModel.getDividerVisibility();
            }
            if ((dirtyFlags & 0x40000101L) != 0) {
                viewModelTopVisibility = viewModel.getTopVisibility();
            }
            if ((dirtyFlags & 0x40100001L) != 0) {
                viewModelDuration = viewModel.getDuration();
            }
            if ((dirtyFlags & 0x40000201L) != 0) {
                viewModelControlsTitle = viewModel.getControlsTitle();
            }
            if ((dirtyFlags & 0x40002001L) != 0) {
                viewModelOptionText = viewModel.getOptionText();
            }
            if ((dirtyFlags & 0x40000801L) != 0) {
                viewModelSeeMoreVisibility = viewModel.getSeeMoreVisibility();
            }
            if ((dirtyFlags & 0x60000001L) != 0) {
                viewModelCollapsedVisibility = viewModel.getCollapsedVisibility();
            }
            if ((dirtyFlags & 0x40000401L) != 0) {
                viewModelOptionContentDescription = viewModel.getOptionText();
            }
            if ((dirtyFlags & 0x50000001L) != 0) {
                viewModelBackgroundUrl = viewModel.getBackgroundUrl();
            }
            if ((dirtyFlags & 0x40400001L) != 0) {
                viewModelCastTextVisibility = viewModel.getCastTextVisibility();
            }
            if ((dirtyFlags & 0x40008001L) != 0) {
                viewModelDirector = viewModel.getDirector();
            }
            if ((dirtyFlags & 0x40000081L) != 0) {
                viewModelIsSelected = viewModel.isSelected();
            }
            if ((dirtyFlags & 0x40004001L) != 0) {
                viewModelBottomVisibility = viewModel.getBottomVisibility();
            }
        }
        // Apply phase: each block writes only the views whose mask matched, using the values read
        // above.
        if ((dirtyFlags & 0x40000009L) != 0) {
            ((RelativeLayout) this.divider).setVisibility(viewModelDividerVisibility);
        }
        if ((dirtyFlags & 0x40020001L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x40010001L) != 0) {
            this.titleText.setVisibility(viewModelCastVisibility);
            this.directorText.setVisibility(viewModelCastVisibility);
        }
        // One listener instance serves primaryTab, secondaryTab and detailScroll, and infoCard's
        // background colour is derived from the page title through BindingAdapters.
        if ((dirtyFlags & 0x40000001L) != 0) {
            this.primaryTab.setOnClickListener(viewModelOnClickListener);
            this.secondaryTab.setOnClickListener(viewModelOnClickListener);
            this.detailScroll.setOnClickListener(viewModelOnClickListener);
            BindingAdapters.applyCardBackgroundColor(this.infoCard, viewModelPageTitle);
            this.headerSubtitle.setVisibility(viewModelHeaderSubtitleVisibility);
            TextViewBindingAdapter.setText(this.footerText, viewModelFooterText);
        }
        if ((dirtyFlags & 0x40000081L) != 0) {
            this.primaryTab.setSelected(viewModelIsSelected);
            this.secondaryTab.setSelected(viewModelIsSelected);
        }
        if ((dirtyFlags & 0x40000101L) != 0) {
            this.primaryTab.setVisibility(viewModelTopVisibility);
            this.primaryTabLabel.setVisibility(viewModelTopVisibility);
        }
        if ((dirtyFlags & 0x40004001L) != 0) {
            this.secondaryTab.setVisibility(viewModelBottomVisibility);
            this.secondaryTabLabel.setVisibility(viewModelBottomVisibility);
        }
        // Content descriptions are only written when getBuildSdkInt reports at least 4.
        if ((dirtyFlags & 0x40000401L) != 0 && getBuildSdkInt() >= 4) {
            this.detailScroll.setContentDescription(viewModelOptionContentDescription);
        }
        if ((dirtyFlags & 0x60000001L) != 0) {
            this.relativeContainer.setVisibility(viewModelCollapsedVisibility);
        }
        if ((dirtyFlags & 0x40800001L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelSummary);
        }
        if ((dirtyFlags & 0x40100001L) != 0) {
            TextViewBindingAdapter.setText(this.optionValue, viewModelDuration);
        }
        if ((dirtyFlags & 0x40080001L) != 0) {
            // One seasons-visibility value drives both optionValue and genreText.
            this.optionValue.setVisibility(viewModelSeasonsVisibility);
            this.genreText.setVisibility(viewModelSeasonsVisibility);
        }
        if ((dirtyFlags & 0x40040001L) != 0) {
            TextViewBindingAdapter.setText(this.genreText, viewModelGenre);
        }
        if ((dirtyFlags & 0x40200001L) != 0) {
            TextViewBindingAdapter.setText(this.castText, viewModelCastText);
        }
        if ((dirtyFlags & 0x40400001L) != 0) {
            this.castText.setVisibility(viewModelCastTextVisibility);
        }
        if ((dirtyFlags & 0x40008001L) != 0) {
            TextViewBindingAdapter.setText(this.directorText, viewModelDirector);
        }
        if ((dirtyFlags & 0x48000001L) != 0) {
            // The description text fills both headerTitle and releaseText.
            TextViewBindingAdapter.setText(this.headerTitle, viewModelDescription);
            TextViewBindingAdapter.setText(this.releaseText, viewModelDescription);
        }
        if ((dirtyFlags & 0x44000001L) != 0) {
            this.bottomPanel.setVisibility(viewModelExpandedVisibility);
        }
        if ((dirtyFlags & 0x40001001L) != 0) {
            TextViewBindingAdapter.setText(this.headerSubtitle, viewModelHeaderSubtitle);
        }
        if ((dirtyFlags & 0x40000801L) != 0) {
            this.seeMoreView.setVisibility(viewModelSeeMoreVisibility);
        }
        // Runs only on a full invalidation, that is the first bind or invalidateAll, since neither
        // setViewModel nor any property callback sets 0x40000000.
        if ((dirtyFlags & 0x40000000L) != 0) {
            PageItemUtils.setClipToOutline(this.overlayImage, true);
        }
        if ((dirtyFlags & 0x40000007L) != 0) {
            // Receives both the url and the image id, so a change to either property or a new
            // model reloads the overlay image.
            DetailsViewModel2.bindImage(this.overlayImage, viewModelImageUrl, viewModelImageId);
        }
        if ((dirtyFlags & 0x50000001L) != 0) {
            DetailsViewModel2.bindDetailsImage(this.playIcon, viewModelBackgroundUrl);
        }
        // Accessibility text is optionTitle's visible text and, on SDK level 4 or later, the
        // content description of playIcon and optionTitle.
        if ((dirtyFlags & 0x40000021L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.playIcon.setContentDescription(viewModelAccessibilityText);
                this.optionTitle.setContentDescription(viewModelAccessibilityText);
            }
            TextViewBindingAdapter.setText(this.optionTitle, viewModelAccessibilityText);
        }
        if ((dirtyFlags & 0x40000201L) != 0) {
            TextViewBindingAdapter.setText(this.controlsTitle, viewModelControlsTitle);
        }
        if ((dirtyFlags & 0x42000001L) != 0) {
            TextViewBindingAdapter.setText(this.messageText, viewModelMessage);
        }
        if ((dirtyFlags & 0x41000001L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelHint);
        }
        if ((dirtyFlags & 0x40002001L) != 0) {
            // The option text is shown in both optionLabel and secondaryTabLabel.
            TextViewBindingAdapter.setText(this.optionLabel, viewModelOptionText);
            TextViewBindingAdapter.setText(this.secondaryTabLabel, viewModelOptionText);
        }
        if ((dirtyFlags & 0x40000011L) != 0) {
            TextViewBindingAdapter.setText(this.extraText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x40000041L) != 0) {
            this.optionTitle.setVisibility(viewModelListVisibility);
        }
    }


    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to; re-pointed on each rebind that has bit 0x1 set.
         */
        private DetailsViewModel value;
        /**
         * Returns null for a null model, so the result can go straight to setOnClickListener and
         * leave the views without a listener.
         */
        public ViewModelClickListener setValue(DetailsViewModel viewModel) {
            this.value = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
