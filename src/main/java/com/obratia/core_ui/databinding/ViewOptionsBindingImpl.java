/*
 * Binds a ViewingOptionsViewModel to five OptionButtonViews: their labels and one shared click
 * listener, fixed dimensions, and a selected state taken from the model's selectedCategory
 * LiveData. Dirty bits are 0x1 for a new LiveData value, 0x2 for a replaced model and 0x4 for a
 * full invalidate. The model itself is stored without observation, while each pass that meets 0x7
 * re-registers its selectedCategory in local field slot 0, so a new category value comes back
 * through onFieldChange and onLiveDataChanged as bit 0x1. executeBindings snapshots and clears the
 * bits under the instance lock, then updates only the blocks whose masks meet the snapshot.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;

public class ViewOptionsBindingImpl extends OptionsPanelBinding2  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Eleven views found by id take indices 6 to 16 in the 17-slot array; indices 0 to 5 are
        // the tagged views that receive bindings.
        sViewsWithIds.put(R.id.viewOptionsGuidelineStart, 6);
        sViewsWithIds.put(R.id.viewOptionsGuidelineBottom, 7);
        sViewsWithIds.put(R.id.viewOptionsMenu, 8);
        sViewsWithIds.put(R.id.viewOptionsPanel, 9);
        sViewsWithIds.put(R.id.viewOptionsGuidelineTop, 10);
        sViewsWithIds.put(R.id.viewOptionsGuidelineEnd, 11);
        sViewsWithIds.put(R.id.viewOptionsSettings, 12);
        sViewsWithIds.put(R.id.viewOptionsHeader, 13);
        sViewsWithIds.put(R.id.viewOptionsTitle, 14);
        sViewsWithIds.put(R.id.previewContainer, 15);
        sViewsWithIds.put(R.id.previewSubtitles, 16);
    }
    // listeners
    private OptionClickListener clickListener;

    public ViewOptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewOptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, slot 0, is reserved for the selectedCategory LiveData.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.media3.ui.SubtitleView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[1]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[3]
            , (android.widget.FrameLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[2]
            );
        this.audioButton.setTag(null);
        this.backgroundBorderButton.setTag(null);
        this.fontContainer.setTag(null);
        this.fontButton.setTag(null);
        this.textButton.setTag(null);
        this.subtitlesButton.setTag(null);
        setRootTag(root);
        // Sets 0x4 so the dimensions and the fixed textButton state are applied in the first pass;
        // no other method sets 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 drops pending bits, which is harmless because 0x4 alone meets
                // every mask in executeBindings (0x7, 0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewOptions is accepted. Any other id leaves the binding unchanged and returns
        // false.
        if (BR.viewOptions == variableId) {
            setViewOptions((com.obratia.core_ui.view_options.ViewingOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewOptions(@Nullable com.obratia.core_ui.view_options.ViewingOptionsViewModel ViewOptions) {
        // Replacing the model sets 0x2, which reruns labels, listener and selection but not the
        // dimensions.
        this.viewOptions = ViewOptions;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewOptions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 only ever holds the selectedCategory LiveData registered in
                // executeBindings.
                return onLiveDataChanged((androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with the all-fields id (BR._all), which is how LiveData reports a new
     * value, marks the selection dirty. Other field ids are ignored.
     */
    private boolean onLiveDataChanged(androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory> viewModelSelectedCategory, int fieldId) {
        if (fieldId == BR._all) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelTitle3 = null;
        androidx.lifecycle.LiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory> viewModelSelectedCategory = null;
        java.lang.String viewModelTitle1 = null;
        com.obratia.core_ui.view_options.ViewingOptionsViewModel viewModel = this.viewOptions;
        java.lang.String viewModelTitle0 = null;
        java.lang.String viewModelTitle2 = null;
        java.lang.String viewModelTitle4 = null;
        OptionClickListener viewModelClickListener = null;
        com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory viewModelSelectedCategoryGetValue = null;
        boolean viewModelSelectedCategoryIsBackgroundBorder = false;
        boolean viewModelSelectedCategoryIsFont = false;
        boolean viewModelSelectedCategoryIsAudio = false;
        boolean viewModelSelectedCategoryIsSubtitles = false;

        // Example: selectedCategory receives FONT, so only 0x1 is set; this block runs, the 0x6
        // label block and the 0x4 dimension block are skipped, and fontButton ends up selected
        // while the audio, background-border and subtitles buttons are cleared.
        if ((dirtyFlags & 0x7L) != 0) {

                // Labels and the listener depend only on the model reference, so a LiveData change
                // alone (0x1) does not reread them.
                if ((dirtyFlags & 0x6L) != 0) {
                    if (viewModel != null) {
                        viewModelTitle0 = viewModel.getAudioLabel();
                        viewModelTitle1 = viewModel.getRestoreDefaultLabel();
                        viewModelTitle2 = viewModel.getFontLabel();
                        viewModelTitle3 = viewModel.getBackgroundBorderLabel();
                        // one listener instance is reused and pointed at the current view model
                        if (clickListener == null) {
                            clickListener = new OptionClickListener();
                        }
                        // Inside this branch the model is non-null, so setValue returns the
                        // listener; with a null model the branch is skipped and the buttons get a
                        // null listener.
                        viewModelClickListener = clickListener.setValue(viewModel);
                        viewModelTitle4 = viewModel.getSubtitlesLabel();
                    }
                }

                if (viewModel != null) {
                    viewModelSelectedCategory = viewModel.getSelectedCategory();
                }
                // Re-registering on every pass moves the observer to the current model's LiveData;
                // with a null model it only removes the old registration. LiveData updates reach
                // the binding only while a LifecycleOwner is set on it.
                updateLiveDataRegistration(0, viewModelSelectedCategory);

                if (viewModelSelectedCategory != null) {
                    viewModelSelectedCategoryGetValue = viewModelSelectedCategory.getValue();
                }

                // Enum identity checks: a null value makes all four false, leaving no button
                // selected.
                viewModelSelectedCategoryIsBackgroundBorder = (viewModelSelectedCategoryGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory.BACKGROUND_BORDER);
                viewModelSelectedCategoryIsFont = (viewModelSelectedCategoryGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory.FONT);
                viewModelSelectedCategoryIsAudio = (viewModelSelectedCategoryGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory.AUDIO);
                viewModelSelectedCategoryIsSubtitles = (viewModelSelectedCategoryGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory.SUBTITLES);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // All five buttons share one listener, which forwards each click, with the clicked
            // view, to the model's onClick.
            this.audioButton.setOnClickListener(viewModelClickListener);
            this.backgroundBorderButton.setOnClickListener(viewModelClickListener);
            this.fontButton.setOnClickListener(viewModelClickListener);
            this.textButton.setOnClickListener(viewModelClickListener);
            this.subtitlesButton.setOnClickListener(viewModelClickListener);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.audioButton, viewModelTitle0);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.backgroundBorderButton, viewModelTitle3);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.fontButton, viewModelTitle2);
            // textButton shows the restore-default label.
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.textButton, viewModelTitle1);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.subtitlesButton, viewModelTitle4);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // These dimension resources and textButton's unselected state are applied only under
            // 0x4, that is, at construction and on any later invalidateAll.
            com.obratia.core_ui.views.OptionButtonView.bindDimension(this.audioButton, R.dimen.option_audio);
            com.obratia.core_ui.views.OptionButtonView.bindDimension(this.backgroundBorderButton, R.dimen.option_background_border);
            com.obratia.core_ui.views.OptionButtonView.bindDimension(this.fontButton, R.dimen.option_font);
            com.obratia.core_ui.views.OptionButtonView.bindDimension(this.textButton, R.dimen.option_text);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.textButton, false);
            com.obratia.core_ui.views.OptionButtonView.bindDimension(this.subtitlesButton, R.dimen.option_subtitles);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // textButton is absent here, so its selected state never follows selectedCategory.
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.audioButton, viewModelSelectedCategoryIsAudio);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.backgroundBorderButton, viewModelSelectedCategoryIsBackgroundBorder);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.fontButton, viewModelSelectedCategoryIsFont);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.subtitlesButton, viewModelSelectedCategoryIsSubtitles);
        }
    }
    // Listener Stub Implementations
    public static class OptionClickListener implements android.view.View.OnClickListener{
        private com.obratia.core_ui.view_options.ViewingOptionsViewModel value;
        public OptionClickListener setValue(com.obratia.core_ui.view_options.ViewingOptionsViewModel value) {
            this.value = value;
            // Callers can hand the result straight to setOnClickListener; a null model yields
            // null, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the model given by the most recent setValue.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
