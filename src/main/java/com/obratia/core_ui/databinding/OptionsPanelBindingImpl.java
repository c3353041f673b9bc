/*
 * Concrete binding for the options panel. It pushes a ViewingOptionsViewModel's labels and click
 * handler into five option buttons and marks the button that matches the model's selected
 * category. Pending work lives in mDirtyFlags, guarded by the object's monitor. invalidateAll,
 * setOptions and changes to the observed selected-category LiveData each set a bit and request a
 * rebind. executeBindings later takes and clears the bits and updates only the views those bits
 * cover.
 */
package com.obratia.core_ui.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.views.OptionButtonView;
import com.obratia.core_ui.view_options.ViewingOptionsViewModel;

public class OptionsPanelBindingImpl extends OptionsPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewIdMap;
    /**
     * A single listener instance, created lazily in executeBindings and re-pointed at each new
     * model instead of being rebuilt.
     */
    private OptionsPanelBindingImpl.ViewOptionClickListener mOptionsListener;
    /**
     * Bit 0x1 means the selected-category LiveData changed, 0x2 means the options variable was
     * set, and 0x4 means a full invalidation. The field starts as all ones, but the constructor's
     * invalidateAll narrows it to 0x4 before any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // mapBindings places each view found by one of these ids at the listed slot, so the
        // indexes cast in the private constructor must agree with this table.
        sViewIdMap = new android.util.SparseIntArray();
        sViewIdMap.put(R.id.guideline_top, 6);
        sViewIdMap.put(R.id.guideline_start, 7);
        sViewIdMap.put(R.id.subtitles_container, 8);
        sViewIdMap.put(R.id.settings_container, 9);
        sViewIdMap.put(R.id.guideline_bottom, 10);
        sViewIdMap.put(R.id.guideline_end, 11);
        sViewIdMap.put(R.id.bottom_container, 12);
        sViewIdMap.put(R.id.frameContainer, 13);
        sViewIdMap.put(R.id.title_text, 14);
        sViewIdMap.put(R.id.headerLayout, 15);
        sViewIdMap.put(R.id.subtitle_preview, 16);
    }

    public OptionsPanelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 17-slot array before the private constructor
        // hands the views to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewIdMap));
    }

    private OptionsPanelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, index 0, which executeBindings uses for the
        // selected-category LiveData.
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
        // Clears the tags that mapBindings used to locate these views, then tags the root with
        // this binding and schedules the first full bind.
        this.optionButtonA.setTag(null);
        this.optionButtonB.setTag(null);
        this.contentLayout.setTag(null);
        this.optionButtonC.setTag(null);
        this.optionButtonD.setTag(null);
        this.optionButtonE.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so pending 0x1 and 0x2 bits fold into 0x4.
            // executeBindings's masks 0x6 and 0x7 both include 0x4, so that bit alone refreshes
            // everything.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted and routed to setOptions; any other id returns false, so
        // the caller knows nothing was set.
        if (BR.viewModel == variableId) {
            setOptions((com.obratia.core_ui.view_options.ViewingOptionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOptions(@Nullable com.obratia.core_ui.view_options.ViewingOptionsViewModel Options) {
        // The model itself is stored without being observed; only its selected-category LiveData
        // is observed, and executeBindings makes that registration.
        this.options = Options;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 holds the LiveData registered by updateLiveDataRegistration(0, ...) in
                // executeBindings, which is why this cast holds.
                return onOptionTypeChanged((androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory>) object, fieldId);
        }
        return false;
    }

    private boolean onOptionTypeChanged(androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.OptionsCategory> Options, int fieldId) {
        // A LiveData emission arrives as BR._all and sets only 0x1. The next pass then refreshes
        // selection states and leaves labels, listeners and icons alone.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change made while the views
            // update sets fresh bits and triggers another pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ViewingOptionsViewModel options = this.options;

        int subtitlesIconId = 0;
        int fontIconId = 0;
        int backgroundBorderIconId = 0;
        int audioIconId = 0;
        int restoreDefaultIconId = 0;
        // The icon resources are constants, so they are applied only on a full invalidation (0x4),
        // not when the model or its category changes.
        if ((dirtyFlags & 0x4L) != 0) {
            subtitlesIconId = R.drawable.subtitles_icon;
            fontIconId = R.drawable.font_icon;
            backgroundBorderIconId = R.drawable.background_border_icon;
            audioIconId = R.drawable.audio_icon;
            restoreDefaultIconId = R.drawable.restore_default_icon;
        }

        String optionsLabelAudio = null;
        String optionsLabelRestoreDefault = null;
        String optionsLabelFont = null;
        String optionsLabelBackgroundBorder = null;
        String optionsLabelSubtitles = null;
        ViewOptionClickListener optionsOnClick = null;
        boolean backgroundBorderSelected = false;
        boolean fontSelected = false;
        boolean audioSelected = false;
        boolean subtitlesSelected = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // With a null model the labels and the listener stay null, so the buttons below get
            // null text and no click listener.
            if ((dirtyFlags & 0x6L) != 0 && options != null) {
                optionsLabelAudio = options.getAudioLabel();
                optionsLabelRestoreDefault = options.getRestoreDefaultLabel();
                optionsLabelFont = options.getFontLabel();
                optionsLabelBackgroundBorder = options.getBackgroundBorderLabel();
                if (mOptionsListener == null) {
                    mOptionsListener = new OptionsPanelBindingImpl.ViewOptionClickListener();
                }
                // For a non-null model setOptions returns the listener itself, so optionsOnClick
                // is non-null here.
                optionsOnClick = mOptionsListener.setOptions(options);
                optionsLabelSubtitles = options.getSubtitlesLabel();
            }

            LiveData<ViewingOptionsViewModel.OptionsCategory> optionsOptionType = null;
            if (options != null) {
                optionsOptionType = options.getSelectedCategory();
            }
            // Re-registers slot 0 on each pass that reaches this point, moving observation to the
            // current model's LiveData or dropping it when there is no model.
            updateLiveDataRegistration(0, optionsOptionType);

            ViewingOptionsViewModel.OptionsCategory selectedCategory = null;
            if (optionsOptionType != null) {
                selectedCategory = optionsOptionType.getValue();
            }
            // Example: if the LiveData holds FONT, only fontSelected is true; a null model or a
            // null value leaves all four false.
            backgroundBorderSelected = selectedCategory == ViewingOptionsViewModel.OptionsCategory.BACKGROUND_BORDER;
            fontSelected = selectedCategory == ViewingOptionsViewModel.OptionsCategory.FONT;
            audioSelected = selectedCategory == ViewingOptionsViewModel.OptionsCategory.AUDIO;
            subtitlesSelected = selectedCategory == ViewingOptionsViewModel.OptionsCategory.SUBTITLES;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.optionButtonA.setOnClickListener(optionsOnClick);
            OptionButtonView.setAppOptionText(optionButtonA, optionsLabelAudio);
            this.optionButtonB.setOnClickListener(optionsOnClick);
            OptionButtonView.setAppOptionText(optionButtonB, optionsLabelBackgroundBorder);
            this.optionButtonC.setOnClickListener(optionsOnClick);
            OptionButtonView.setAppOptionText(optionButtonC, optionsLabelFont);
            this.optionButtonD.setOnClickListener(optionsOnClick);
            OptionButtonView.setAppOptionText(optionButtonD, optionsLabelRestoreDefault);
            this.optionButtonE.setOnClickListener(optionsOnClick);
            OptionButtonView.setAppOptionText(optionButtonE, optionsLabelSubtitles);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            OptionButtonView.setAppOptionIcon(optionButtonA, audioIconId);
            OptionButtonView.setAppOptionIcon(optionButtonB, backgroundBorderIconId);
            OptionButtonView.setAppOptionIcon(optionButtonC, fontIconId);
            OptionButtonView.setAppOptionIcon(optionButtonD, restoreDefaultIconId);
            // The restore-default button is never tied to the selected category; its selected
            // state is cleared only here, on a full invalidation.
            OptionButtonView.setAppOptionSelected(optionButtonD, false);
            OptionButtonView.setAppOptionIcon(optionButtonE, subtitlesIconId);
        }
        // Runs for any dirty bit, so a 0x1 change from the LiveData updates the four selectable
        // buttons without touching their text or listener.
        if ((dirtyFlags & 0x7L) != 0) {
            OptionButtonView.setAppOptionSelected(optionButtonA, audioSelected);
            OptionButtonView.setAppOptionSelected(optionButtonB, backgroundBorderSelected);
            OptionButtonView.setAppOptionSelected(optionButtonC, fontSelected);
            OptionButtonView.setAppOptionSelected(optionButtonE, subtitlesSelected);
        }
    }

    /**
     * Forwards each click to the stored model's onClick along with the clicked view.
     */
    public static class ViewOptionClickListener implements android.view.View.OnClickListener {
        private com.obratia.core_ui.view_options.ViewingOptionsViewModel mOptions;

        public ViewOptionClickListener setOptions(com.obratia.core_ui.view_options.ViewingOptionsViewModel options) {
            this.mOptions = options;
            // Returning null for a null model means the buttons get no listener rather than one
            // with no model behind it.
            return options == null ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.mOptions.onClick(view);
        }
    }
}
