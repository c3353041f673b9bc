/*
 * Binds a SettingsViewModel to a fixed view tree. The constructor finds the views once through
 * mapBindings. After that, every change is recorded as a bit in dirtyFlags and applied later in
 * executeBindings. setViewModel registers the model in observer slot 0, so its property-change
 * callbacks reach onFieldChange, which sets one bit per known property id. executeBindings takes
 * and clears the flags under the object lock, calls only the getters whose bit is set, and pushes
 * the results into text, visibility and click-listener setters. Bit 0x1 (new model) and bit
 * 0x1000000 (invalidateAll) are in every mask, so either one refreshes all views.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

/**
 * Concrete binding for one layout; it passes its located views up to PlaybackInfoBinding and
 * writes the bound values into them.
 */
public class DetailPanelBinding3 extends PlaybackInfoBinding  {

    /**
     * No include layouts are merged in, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps views that carry an id but no binding tag to their slot in the bound-elements array;
     * the other slots are found by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray viewIdToIndex;

    static {
        includedLayouts = null;
        viewIdToIndex = new android.util.SparseIntArray();
        // replay_button goes to slot 25, and so on up to fast_forward_button at 30; these numbers
        // index the array that the private constructor reads.
        viewIdToIndex.put(R.id.replay_button, 25);
        viewIdToIndex.put(R.id.ll_playtime, 26);
        viewIdToIndex.put(R.id.quality_button, 27);
        viewIdToIndex.put(R.id.ll_titlelbl, 28);
        viewIdToIndex.put(R.id.update_button, 29);
        viewIdToIndex.put(R.id.fast_forward_button, 30);
    }


    /**
     * Created on the first bind that has a view model and reused after that; later binds only
     * change the model it points to.
     */
    private ViewModelClickListener viewModelClickListener;
    /**
     * One bit per bound property, from 0x1 to 0x800000, plus 0x1000000 for a full refresh. It
     * starts at -1 (all bits set) until the constructor's invalidateAll replaces it with
     * 0x1000000.
     */
    private long dirtyFlags = -1L;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollContainer;

    /**
     * Framework entry point: collects 31 bound views under root (array indices 0 to 30) and hands
     * the array to the private constructor.
     */
    public DetailPanelBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 31, includedLayouts, viewIdToIndex));
    }

    private DetailPanelBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] boundElements) {
        // Each array slot is cast to the type the parent constructor expects. The 1 is the number
        // of observable local fields, which matches the single view model slot 0. Parameters
        // passed as null get no view from this layout.
        super(bindingComponent, root, 1, (android.widget.RelativeLayout) boundElements[2], (android.widget.RelativeLayout) boundElements[12], (android.widget.TextView) boundElements[18], (android.widget.TextView) boundElements[17], (android.widget.TextView) boundElements[13], (android.widget.LinearLayout) boundElements[30], (android.widget.TextView) boundElements[16], (android.widget.TextView) boundElements[15], (android.widget.LinearLayout) boundElements[25], (android.widget.TextView) boundElements[3], (android.widget.TextView) boundElements[27], (android.widget.RelativeLayout) boundElements[4], (android.widget.TextView) boundElements[5], (android.widget.RelativeLayout) boundElements[0], (android.widget.TextView) boundElements[20], (android.widget.TextView) boundElements[21], (android.widget.TextView) boundElements[8], (android.widget.TextView) boundElements[6], (android.widget.TextView) boundElements[7], (android.widget.RelativeLayout) boundElements[19], (android.widget.TextView) boundElements[11], (androidx.recyclerview.widget.RecyclerView) boundElements[29], (android.widget.TextView) boundElements[9], (android.widget.TextView) boundElements[24], (android.widget.TextView) boundElements[23], (android.widget.RelativeLayout) boundElements[22], (android.widget.ImageView) boundElements[26], null, null, null, null, null, (android.widget.RelativeLayout) boundElements[28], null, null, null, null, (android.widget.TextView) boundElements[1], (android.widget.ImageView) boundElements[14]);
        // Slot 10 is not handed to the parent and is kept in this class's own field.
        this.scrollContainer = (androidx.core.widget.NestedScrollView) boundElements[10];
        // Clears the binding tags that mapBindings read to find each view, now that the references
        // are stored in fields.
        this.scrollContainer.setTag(null);
        this.primaryPanel.setTag(null);
        this.secondaryPanel.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.descriptionText.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        this.statusText.setTag(null);
        this.footerPanel.setTag(null);
        this.captionText.setTag(null);
        this.overlayPanel.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.channelText.setTag(null);
        this.ratingText.setTag(null);
        this.genreText.setTag(null);
        this.infoPanel.setTag(null);
        this.yearText.setTag(null);
        this.headerText.setTag(null);
        this.footerText.setTag(null);
        this.emptyText.setTag(null);
        this.thumbnailPanel.setTag(null);
        this.bottomText.setTag(null);
        this.iconImage.setTag(null);
        // Links root to this binding so the binding can be found again from the view.
        setRootTag(root);
        // Replaces the initial -1 with the full-refresh bit and requests a rebind, so the first
        // pass sets every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Sets only the full-refresh bit, which every mask in executeBindings contains,
                // and drops any single-property bits because the full refresh covers them anyway.
                dirtyFlags = 0x1000000L;
        }
        // Runs after the lock is released; the view updates themselves happen later, in
        // executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the full-refresh bit, means executeBindings still has work to
            // do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is handled here; any other id makes the method return false, which
        // tells the caller this layout has no such variable.
        if (859 == variableId) {
            // Throws ClassCastException if a non-null object of another type is passed under this
            // id.
            setViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel) {
        // Registers this binding as observer of the model in local slot 0, so the model's property
        // changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        // Stored before the dirty bit is set, so the next executeBindings pass reads this model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every mask in executeBindings, so swapping the model refreshes every
            // text, visibility and listener.
            dirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that its viewModel variable changed, using the same
        // id that setVariable accepts.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed field, registered by setViewModel; any other slot falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                // A true result tells the data binding framework that the change matters and a
                // rebind should be scheduled.
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SettingsViewModel) object, fieldId);
        }
        return false;
    }
    // Marks the dirty bit that belongs to the changed view model property.
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SettingsViewModel ViewModel, int fieldId) {
        // Field id 0 is handled like a new model: it sets bit 0x1, which every refresh mask
        // contains.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // Each further id maps to exactly one bit. For example, id 845 sets 0x2, and only the
        // bottom-text mask 0x1000003 in executeBindings contains it.
        if (fieldId == 845) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        if (fieldId == 483) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == 377) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // Example: id 729 sets 0x10. The caption mask 0x1000011 contains it, so the next pass
        // calls getCaptionText again and updates only captionText.
        if (fieldId == 729) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        if (fieldId == 751) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        if (fieldId == 750) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        if (fieldId == 604) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        if (fieldId == 743) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        if (fieldId == 733) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        if (fieldId == 494) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        if (fieldId == 381) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        if (fieldId == 212) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        if (fieldId == 727) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        if (fieldId == 841) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        if (fieldId == 215) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        if (fieldId == 216) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        if (fieldId == 213) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        if (fieldId == 214) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        if (fieldId == 565) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Id 742 sets 0x100000, which drives both timeText and durationText from the same getter.
        if (fieldId == 742) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        if (fieldId == 516) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        if (fieldId == 735) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        if (fieldId == 734) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        // Unknown ids set no bit and return false, so they cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // This local copy hides the field, so the rest of the pass works on a snapshot of the
        // flags.
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means changes that arrive during this pass set
            // new bits in the field and are handled on the next pass rather than lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The defaults below are what the views receive when the model is null: null text,
        // visibility 0 (View.VISIBLE), icon GONE and a null click listener.
        android.view.View.OnClickListener viewModelClickListenerAndViewModel = null;
        com.obratia.bravialounge.viewmodels.SettingsViewModel viewModel = this.mViewModel;
        java.lang.String bottomTextViewModel = null;
        boolean iconVisibleViewModel = false;
        int iconVisibilityViewModel = 0;
        java.lang.String timeTextViewModel = null;
        int footerVisibilityViewModel = 0;
        java.lang.String statusTextViewModel = null;
        java.lang.String emptyTextViewModel = null;
        java.lang.String yearTextViewModel = null;
        java.lang.String labelTextViewModel = null;
        int infoVisibilityViewModel = 0;
        java.lang.String channelTextViewModel = null;
        int secondaryVisibilityViewModel = 0;
        java.lang.String titleTextViewModel = null;
        int channelVisibilityViewModel = 0;
        java.lang.String captionTextViewModel = null;
        java.lang.String subtitleTextViewModel = null;
        java.lang.String genreTextViewModel = null;
        java.lang.String valueTextViewModel = null;
        int thumbnailVisibilityViewModel = 0;
        java.lang.String headerTextViewModel = null;
        java.lang.String descriptionTextViewModel = null;
        java.lang.String ratingTextViewModel = null;
        java.lang.String footerTextViewModel = null;
        int contentVisibilityViewModel = 0;

        // Mask 0x1ffffff covers bits 0 through 24, which are all the bits onFieldChange and
        // invalidateAll can set; with no bit set, no getter is called.
        if ((dirtyFlags & 0x1ffffffL) != 0) {



                // Each block pairs its property's own bit with 0x1 and 0x1000000. Here 0x1000003
                // reloads the bottom text after a model swap, a full refresh, or id 845.
                if ((dirtyFlags & 0x1000003L) != 0) {
                        if (viewModel != null) {
                            bottomTextViewModel = viewModel.getBottomText();
                        }
                }
                // Icon visibility is derived from a boolean rather than read as an int: true
                // becomes VISIBLE and false becomes GONE.
                if ((dirtyFlags & 0x1004001L) != 0) {
                        if (viewModel != null) {
                            iconVisibleViewModel = viewModel.isIconVisible();
                        }
                    if((dirtyFlags & 0x1004001L) != 0) {
                        if(iconVisibleViewModel) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                        // With a null model, iconVisibleViewModel stays false, so the icon is
                        // hidden.
                        iconVisibilityViewModel = ((iconVisibleViewModel) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x1100001L) != 0) {
                        if (viewModel != null) {
                            timeTextViewModel = viewModel.getTimeText();
                        }
                }
                if ((dirtyFlags & 0x1000009L) != 0) {
                        if (viewModel != null) {
                            footerVisibilityViewModel = viewModel.getFooterVisibility();
                        }
                }
                if ((dirtyFlags & 0x1000005L) != 0) {
                        if (viewModel != null) {
                            statusTextViewModel = viewModel.getStatusText();
                        }
                }
                if ((dirtyFlags & 0x1400001L) != 0) {
                        if (viewModel != null) {
                            emptyTextViewModel = viewModel.getEmptyText();
                        }
                }
                if ((dirtyFlags & 0x1000801L) != 0) {
                        if (viewModel != null) {
                            yearTextViewModel = viewModel.getYearText();
                        }
                }
                if ((dirtyFlags & 0x1010001L) != 0) {
                        if (viewModel != null) {
                            labelTextViewModel = viewModel.getLabelText();
                        }
                }
                if ((dirtyFlags & 0x1080001L) != 0) {
                        if (viewModel != null) {
                            infoVisibilityViewModel = viewModel.getInfoVisibility();
                        }
                }
                if ((dirtyFlags & 0x1000101L) != 0) {
                        if (viewModel != null) {
                            channelTextViewModel = viewModel.getChannelText();
                        }
                }
                if ((dirtyFlags & 0x1001001L) != 0) {
                        if (viewModel != null) {
                            secondaryVisibilityViewModel = viewModel.getSecondaryVisibility();
                        }
                }
                if ((dirtyFlags & 0x1040001L) != 0) {
                        if (viewModel != null) {
                            titleTextViewModel = viewModel.getTitleText();
                        }
                }
                if ((dirtyFlags & 0x1000081L) != 0) {
                        if (viewModel != null) {
                            channelVisibilityViewModel = viewModel.getChannelVisibility();
                        }
                }
                if ((dirtyFlags & 0x1000011L) != 0) {
                        if (viewModel != null) {
                            captionTextViewModel = viewModel.getCaptionText();
                        }
                }
                if ((dirtyFlags & 0x1020001L) != 0) {
                        if (viewModel != null) {
                            subtitleTextViewModel = viewModel.getSubtitleText();
                        }
                }
                // The listener depends only on the model itself, so it is refreshed on a new model
                // or a full refresh, never on a single property change.
                if ((dirtyFlags & 0x1000001L) != 0) {
                        if (viewModel != null) {
                            // Created once and reused; setValue points it at the current model and
                            // returns null when there is none.
                            if (viewModelClickListener == null) {
                                viewModelClickListener = new ViewModelClickListener();
                            }
                            viewModelClickListenerAndViewModel = viewModelClickListener.setValue(viewModel);
                        }
                }
                if ((dirtyFlags & 0x1000041L) != 0) {
                        if (viewModel != null) {
                            genreTextViewModel = viewModel.getGenreText();
                        }
                }
                if ((dirtyFlags & 0x1008001L) != 0) {
                        if (viewModel != null) {
                            valueTextViewModel = viewModel.getValueText();
                        }
                }
                if ((dirtyFlags & 0x1200001L) != 0) {
                        if (viewModel != null) {
                            thumbnailVisibilityViewModel = viewModel.getThumbnailVisibility();
                        }
                }
                if ((dirtyFlags & 0x1000201L) != 0) {
                        if (viewModel != null) {
                            headerTextViewModel = viewModel.getHeaderText();
                        }
                }
                if ((dirtyFlags & 0x1002001L) != 0) {
                        if (viewModel != null) {
                            descriptionTextViewModel = viewModel.getDescriptionText();
                        }
                }
                if ((dirtyFlags & 0x1000021L) != 0) {
                        if (viewModel != null) {
                            ratingTextViewModel = viewModel.getRatingText();
                        }
                }
                if ((dirtyFlags & 0x1800001L) != 0) {
                        if (viewModel != null) {
                            footerTextViewModel = viewModel.getFooterText();
                        }
                }
                if ((dirtyFlags & 0x1000401L) != 0) {
                        if (viewModel != null) {
                            contentVisibilityViewModel = viewModel.getContentVisibility();
                        }
                }
        }
        // Second phase applies the values. Each block tests the same mask as the matching read
        // above, so a view is only set when its value was just recomputed.
        if ((dirtyFlags & 0x1000401L) != 0) {

                // One property controls two views: the scroll container and the header text.
                this.scrollContainer.setVisibility(contentVisibilityViewModel);
                this.headerText.setVisibility(contentVisibilityViewModel);
        }
        // All seven views share one listener. With a null model these calls pass null, which
        // removes any handler set earlier.
        if ((dirtyFlags & 0x1000001L) != 0) {

                this.primaryPanel.setOnClickListener(viewModelClickListenerAndViewModel);
                this.labelText.setOnClickListener(viewModelClickListenerAndViewModel);
                this.durationText.setOnClickListener(viewModelClickListenerAndViewModel);
                this.channelText.setOnClickListener(viewModelClickListenerAndViewModel);
                this.ratingText.setOnClickListener(viewModelClickListenerAndViewModel);
                this.genreText.setOnClickListener(viewModelClickListenerAndViewModel);
                this.footerText.setOnClickListener(viewModelClickListenerAndViewModel);
        }
        if ((dirtyFlags & 0x1001001L) != 0) {

                this.secondaryPanel.setVisibility(secondaryVisibilityViewModel);
        }
        if ((dirtyFlags & 0x1040001L) != 0) {

                // TextViewBindingAdapter.setText leaves the view alone when the new text equals
                // the current one.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleTextViewModel);
        }
        if ((dirtyFlags & 0x1020001L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, subtitleTextViewModel);
        }
        if ((dirtyFlags & 0x1002001L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, descriptionTextViewModel);
        }
        if ((dirtyFlags & 0x1010001L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelTextViewModel);
        }
        if ((dirtyFlags & 0x1008001L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, valueTextViewModel);
        }
        if ((dirtyFlags & 0x1000005L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, statusTextViewModel);
        }
        if ((dirtyFlags & 0x1000009L) != 0) {

                this.footerPanel.setVisibility(footerVisibilityViewModel);
        }
        if ((dirtyFlags & 0x1000011L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.captionText, captionTextViewModel);
        }
        if ((dirtyFlags & 0x1100001L) != 0) {

                // timeText and durationText both show getTimeText, so both update on bit 0x100000.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, timeTextViewModel);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.durationText, timeTextViewModel);
        }
        if ((dirtyFlags & 0x1000081L) != 0) {

                // channelText's visibility (bit 0x80) and its text (bit 0x100) use separate bits,
                // so each can update without the other.
                this.channelText.setVisibility(channelVisibilityViewModel);
        }
        if ((dirtyFlags & 0x1000101L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.channelText, channelTextViewModel);
        }
        if ((dirtyFlags & 0x1000021L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ratingText, ratingTextViewModel);
        }
        if ((dirtyFlags & 0x1000041L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.genreText, genreTextViewModel);
        }
        if ((dirtyFlags & 0x1080001L) != 0) {

                this.infoPanel.setVisibility(infoVisibilityViewModel);
        }
        if ((dirtyFlags & 0x1000801L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.yearText, yearTextViewModel);
        }
        if ((dirtyFlags & 0x1000201L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerText, headerTextViewModel);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, footerTextViewModel);
        }
        if ((dirtyFlags & 0x1400001L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emptyText, emptyTextViewModel);
        }
        if ((dirtyFlags & 0x1200001L) != 0) {

                this.thumbnailPanel.setVisibility(thumbnailVisibilityViewModel);
        }
        if ((dirtyFlags & 0x1000003L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bottomText, bottomTextViewModel);
        }
        if ((dirtyFlags & 0x1004001L) != 0) {

                // Applies the VISIBLE or GONE value derived earlier from isIconVisible.
                this.iconImage.setVisibility(iconVisibilityViewModel);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * Model that clicks are forwarded to; it is replaced on each pass that refreshes the
         * listener.
         */
        private com.obratia.bravialounge.viewmodels.SettingsViewModel value;
        // Returns null when there is no view model, so no listener gets attached.
        public ViewModelClickListener setValue(com.obratia.bravialounge.viewmodels.SettingsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view to the model's single onClick handler; value is set here
            // because the views only receive this listener when setValue returned it for a
            // non-null model.
            this.value.onClick(view);
        }
    }
}
