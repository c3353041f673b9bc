/*
 * Binds a ViewingOptionsViewModel to five text option buttons. Each button gets a label, one
 * shared click listener, a fixed SECONDARY type, and a selected state that follows the model's
 * selectedFontOption LiveData. Bit 0x2 marks a new model, 0x1 a LiveData value change and 0x4 a
 * full invalidation. executeBindings takes the mask and reapplies only the groups it covers. It
 * re-registers the LiveData under local field 0 on every pass, so a new model or a new LiveData is
 * observed.
 */
package com.obratia.core_ui.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.R;
import com.obratia.core_ui.view_options.ViewingOptionsViewModel;

public class TextOptionsBinding extends TextOptionsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewIds;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private OptionClickListener optionClickListener;
    /**
     * Bits: 0x1 selected font option value changed, 0x2 viewOptions replaced, 0x4 full
     * invalidation. The -1 start is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    // Static block
    static {
        sIncludes = null;
        // The container and list are found by id, going to slots 6 and 7; slot 0 is the root and
        // slots 1 to 5 are the tagged buttons.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.text_options_container, 6);
        sViewIds.put(R.id.text_options_list, 7);
    }

    public TextOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots: root, five buttons, container and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewIds));
    }
    private TextOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are not in button order: slot 1 becomes firstButton, 3 secondButton, 5
        // thirdButton, 4 fourthButton and 2 fifthButton, matching the base constructor's parameter
        // order. One observable slot is reserved, for the LiveData.
        super(bindingComponent, root, 1
            , (com.obratia.core_ui.views.OptionButtonView) bindings[1]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[3]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[2]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills labels, listeners, types and selection.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of every mask in executeBindings, so a full invalidation reapplies
                // all groups.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewOptions is accepted; any other id returns false.
        boolean variableSet = true;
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
        // Only the reference is stored; the model itself is not observed. New label values appear
        // only when this setter or invalidateAll runs again.
        this.viewOptions = ViewOptions;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewOptions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the selectedFontOption LiveData, is handled; other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeTypeLiveData((androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTypeLiveData(androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption> TypeLiveData, int fieldId) {
        // Any change notification for the LiveData sets 0x1, so the next pass recomputes just the
        // selection.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copy and clear under the lock, so bits set during the pass wait for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption> viewOptionsSelectedFontOption = null;
        java.lang.String viewOptionsFontFamilyLabel = null;
        com.obratia.core_ui.view_options.ViewingOptionsViewModel viewOptions = this.viewOptions;
        boolean viewOptionsSelectedFontOptionGetValueOPACITY = false;
        boolean viewOptionsSelectedFontOptionGetValueFAMILY = false;
        boolean viewOptionsSelectedFontOptionGetValueSIZE = false;
        boolean viewOptionsSelectedFontOptionGetValueEFFECT = false;
        java.lang.String viewOptionsColorLabel = null;
        com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption typeLiveDataGetValue = null;
        TextOptionsBinding.OptionClickListener viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull = null;
        boolean viewOptionsSelectedFontOptionGetValueCOLOR = false;
        java.lang.String viewOptionsTextSizeLabel = null;
        java.lang.String viewOptionsTextEdgeLabel = null;
        java.lang.String viewOptionsTextOpacityLabel = null;

        // Every pass with work reads the LiveData, and 0x6 also reads labels. For example, a mask
        // of 0x6 (construction followed by setViewOptions) runs all three groups below, while 0x1
        // runs only the selection group.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model, the labels and the listener stay null, so the buttons are
                    // given null text and a null click listener.
                    if (viewOptions != null) {
                        // read ViewOptions.textOpacityLabel
                        viewOptionsTextOpacityLabel = viewOptions.getTextOpacityLabel();
                        // read ViewOptions.colorLabel
                        viewOptionsColorLabel = viewOptions.getColorLabel();
                        // read ViewOptions.textSizeLabel
                        viewOptionsTextSizeLabel = viewOptions.getTextSizeLabel();
                        // read ViewOptions.textEdgeLabel
                        viewOptionsTextEdgeLabel = viewOptions.getTextEdgeLabel();
                        // One listener is created lazily and reused, pointed at the current model
                        // on each label pass.
                        if (optionClickListener == null) {
                            optionClickListener = new OptionClickListener();
                        }
                        viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull = optionClickListener.setViewOptions(viewOptions);
                        // read ViewOptions.fontFamilyLabel
                        viewOptionsFontFamilyLabel = viewOptions.getFontFamilyLabel();
                    }
            }


            if (viewOptions != null) {
                // read ViewOptions.selectedFontOption
                viewOptionsSelectedFontOption = viewOptions.getSelectedFontOption();
            }
            // Re-registers slot 0 with the current model's LiveData, replacing an older one; null
            // clears the registration. Updates arrive only while a lifecycle owner is set on the
            // binding.
            updateLiveDataRegistration(0, viewOptionsSelectedFontOption);


            // A missing LiveData or a null value leaves all five flags false, so no button is
            // selected. Each flag tests == against one enum constant, so at most one is true.
            if (viewOptionsSelectedFontOption != null) {
                // read ViewOptions.selectedFontOption.getValue()
                typeLiveDataGetValue = viewOptionsSelectedFontOption.getValue();
            }


            // read ViewOptions.selectedFontOption.getValue() == FontOption.SIZE
            viewOptionsSelectedFontOptionGetValueSIZE = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption.SIZE);
            // read ViewOptions.selectedFontOption.getValue() == FontOption.FAMILY
            viewOptionsSelectedFontOptionGetValueFAMILY = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption.FAMILY);
            // read ViewOptions.selectedFontOption.getValue() == FontOption.COLOR
            viewOptionsSelectedFontOptionGetValueCOLOR = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption.COLOR);
            // read ViewOptions.selectedFontOption.getValue() == FontOption.OPACITY
            viewOptionsSelectedFontOptionGetValueOPACITY = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption.OPACITY);
            // read ViewOptions.selectedFontOption.getValue() == FontOption.EFFECT
            viewOptionsSelectedFontOptionGetValueEFFECT = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.FontOption.EFFECT);
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

            // Label order: first color, second text edge, third font family, fourth text opacity,
            // fifth text size. All five buttons share the listener, whose model receives the
            // clicked view.
            this.firstButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.firstButton, viewOptionsColorLabel);
            this.secondButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.secondButton, viewOptionsTextEdgeLabel);
            this.thirdButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.thirdButton, viewOptionsFontFamilyLabel);
            this.fourthButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.fourthButton, viewOptionsTextOpacityLabel);
            this.fifthButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.fifthButton, viewOptionsTextSizeLabel);
        }
        // Runs only on full invalidation, since the type is constant.
        if ((dirtyFlags & 0x4L) != 0) {

            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.firstButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.secondButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.thirdButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.fourthButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.fifthButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Selection follows the label order: first COLOR, second EFFECT, third FAMILY, fourth
            // OPACITY, fifth SIZE. For example, FAMILY selects only thirdButton.
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.firstButton, viewOptionsSelectedFontOptionGetValueCOLOR);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.secondButton, viewOptionsSelectedFontOptionGetValueEFFECT);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.thirdButton, viewOptionsSelectedFontOptionGetValueFAMILY);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.fourthButton, viewOptionsSelectedFontOptionGetValueOPACITY);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.fifthButton, viewOptionsSelectedFontOptionGetValueSIZE);
        }
    }
    // Listener Stub Implementations
    public static class OptionClickListener implements android.view.View.OnClickListener{
        /**
         * Set by setViewOptions on each label pass; read by onClick.
         */
        private ViewingOptionsViewModel viewOptions;

        /**
         * Returns null for a null model, so setOnClickListener then removes the listener instead
         * of installing one with no model.
         */
        public OptionClickListener setViewOptions(ViewingOptionsViewModel value) {
            this.viewOptions = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click and the clicked view to the model from the latest setViewOptions
            // call.
            this.viewOptions.onClick(arg0); 
        }
    }
}
