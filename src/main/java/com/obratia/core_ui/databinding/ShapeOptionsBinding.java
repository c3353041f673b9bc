/*
 * Binds a ViewingOptionsViewModel to the four shape option buttons. Each button gets a label, the
 * one shared click listener, a fixed SECONDARY type, and a selected state that follows the model's
 * selectedBackgroundTarget LiveData. Setting the model marks bit 0x2, a LiveData change marks 0x1,
 * and invalidateAll marks 0x4. executeBindings takes that mask and reapplies only the groups it
 * covers. It re-registers the LiveData under local field 0 on every pass, so a new model or a new
 * LiveData instance is observed.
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

public class ShapeOptionsBinding extends ShapeOptionsBaseBinding  {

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
     * Bits: 0x1 selected target value changed, 0x2 viewOptions replaced, 0x4 full invalidation.
     * The -1 start is overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;
    // Static block
    static {
        sIncludes = null;
        // The container and list are found by id and go to slots 5 and 6; slot 0 is the root and
        // slots 1 to 4 are the tagged buttons.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.shape_options_container, 5);
        sViewIds.put(R.id.shape_options_list, 6);
    }

    public ShapeOptionsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: root, four buttons, container and list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewIds));
    }
    private ShapeOptionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used only for the selectedBackgroundTarget LiveData.
        super(bindingComponent, root, 1
            , (com.obratia.core_ui.views.OptionButtonView) bindings[1]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[2]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[3]
            , (com.obratia.core_ui.views.OptionButtonView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            );
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.fourthButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first pass fills labels, listeners, types and selection.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in every mask in executeBindings, so a full invalidation reapplies
                // everything; the constant SECONDARY type is applied only then.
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
        // Only the reference is stored; the model itself is not observed. New label values reach
        // the buttons only when this setter or invalidateAll runs again.
        this.viewOptions = ViewOptions;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewOptions);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, the LiveData registered in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTypeLiveData((androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.BackgroundTarget>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTypeLiveData(androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.BackgroundTarget> TypeLiveData, int fieldId) {
        // Any change notification for the LiveData sets 0x1, which makes the next pass recompute
        // only the selected states.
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
        // Copy and clear under the lock, so bits set during the pass survive for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewOptionsBorderColorLabel = null;
        androidx.lifecycle.MutableLiveData<com.obratia.core_ui.view_options.ViewingOptionsViewModel.BackgroundTarget> viewOptionsSelectedBackgroundTarget = null;
        com.obratia.core_ui.view_options.ViewingOptionsViewModel.BackgroundTarget typeLiveDataGetValue = null;
        com.obratia.core_ui.view_options.ViewingOptionsViewModel viewOptions = this.viewOptions;
        java.lang.String viewOptionsBorderOpacityLabel = null;
        java.lang.String viewOptionsBackgroundColorLabel = null;
        boolean viewOptionsSelectedBackgroundTargetGetValueBORDEROPACITY = false;
        boolean viewOptionsSelectedBackgroundTargetGetValueBORDERCOLOR = false;
        boolean viewOptionsSelectedBackgroundTargetGetValueBACKGROUNDCOLOR = false;
        ShapeOptionsBinding.OptionClickListener viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull = null;
        java.lang.String viewOptionsBackgroundOpacityLabel = null;
        boolean viewOptionsSelectedBackgroundTargetGetValueBACKGROUNDOPACITY = false;

        // Any pending bit enters this block, so every pass reads the LiveData; only 0x6 also reads
        // labels. For example, a LiveData change alone (mask 0x1) leaves labels and listeners as
        // they were but recomputes the selection.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    // With a null model, the labels and the listener variable stay null, so the
                    // buttons are given null text and a null click listener.
                    if (viewOptions != null) {
                        // read ViewOptions.borderColorLabel
                        viewOptionsBorderColorLabel = viewOptions.getBorderColorLabel();
                        // read ViewOptions.borderOpacityLabel
                        viewOptionsBorderOpacityLabel = viewOptions.getBorderOpacityLabel();
                        // read ViewOptions.backgroundColorLabel
                        viewOptionsBackgroundColorLabel = viewOptions.getBackgroundColorLabel();
                        // read ViewOptions.backgroundOpacityLabel
                        viewOptionsBackgroundOpacityLabel = viewOptions.getBackgroundOpacityLabel();
                        // One listener object is created lazily and reused; each pass points it at
                        // the current model.
                        if (optionClickListener == null) {
                            optionClickListener = new OptionClickListener();
                        }
                        viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull = optionClickListener.setViewOptions(viewOptions);
                    }
            }


            if (viewOptions != null) {
                // read ViewOptions.selectedBackgroundTarget
                viewOptionsSelectedBackgroundTarget = viewOptions.getSelectedBackgroundTarget();
            }
            // Re-registers slot 0 with the LiveData of the current model, replacing any earlier
            // one; a null value clears the registration. LiveData updates are delivered only while
            // a lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, viewOptionsSelectedBackgroundTarget);


            // A missing LiveData or a null value makes all four comparisons false, so no button is
            // selected. Because each test compares with one enum constant using ==, at most one
            // can be true.
            if (viewOptionsSelectedBackgroundTarget != null) {
                // read ViewOptions.selectedBackgroundTarget.getValue()
                typeLiveDataGetValue = viewOptionsSelectedBackgroundTarget.getValue();
            }


            // read ViewOptions.selectedBackgroundTarget.getValue() == BackgroundTarget.BACKGROUND_COLOR
            viewOptionsSelectedBackgroundTargetGetValueBACKGROUNDCOLOR = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.BackgroundTarget.BACKGROUND_COLOR);
            // read ViewOptions.selectedBackgroundTarget.getValue() == BackgroundTarget.BORDER_COLOR
            viewOptionsSelectedBackgroundTargetGetValueBORDERCOLOR = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.BackgroundTarget.BORDER_COLOR);
            // read ViewOptions.selectedBackgroundTarget.getValue() == BackgroundTarget.BORDER_OPACITY
            viewOptionsSelectedBackgroundTargetGetValueBORDEROPACITY = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.BackgroundTarget.BORDER_OPACITY);
            // read ViewOptions.selectedBackgroundTarget.getValue() == BackgroundTarget.BACKGROUND_OPACITY
            viewOptionsSelectedBackgroundTargetGetValueBACKGROUNDOPACITY = (typeLiveDataGetValue) == (com.obratia.core_ui.view_options.ViewingOptionsViewModel.BackgroundTarget.BACKGROUND_OPACITY);
        }
        // batch finished

        if ((dirtyFlags & 0x6L) != 0) {

            // All four buttons share one listener, whose model receives the clicked view.
            this.firstButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            // Label order: first background color, second background opacity, third border color,
            // fourth border opacity. The selection flags below follow the same order.
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.firstButton, viewOptionsBackgroundColorLabel);
            this.secondButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.secondButton, viewOptionsBackgroundOpacityLabel);
            this.thirdButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.thirdButton, viewOptionsBorderColorLabel);
            this.fourthButton.setOnClickListener(viewOptionsAndroidViewViewOnClickAndroidViewViewOnClickListenerNull);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionText(this.fourthButton, viewOptionsBorderOpacityLabel);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, since the type never changes.
            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.firstButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.secondButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.thirdButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
            com.obratia.core_ui.views.OptionButtonView.setOptionType(this.fourthButton, com.obratia.core_ui.views.OptionButtonView.OptionType.SECONDARY);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // For example, a value of BORDER_COLOR selects only thirdButton and clears the other
            // three.
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.firstButton, viewOptionsSelectedBackgroundTargetGetValueBACKGROUNDCOLOR);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.secondButton, viewOptionsSelectedBackgroundTargetGetValueBACKGROUNDOPACITY);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.thirdButton, viewOptionsSelectedBackgroundTargetGetValueBORDERCOLOR);
            com.obratia.core_ui.views.OptionButtonView.setAppOptionSelected(this.fourthButton, viewOptionsSelectedBackgroundTargetGetValueBORDEROPACITY);
        }
    }
    // Listener Stub Implementations
    public static class OptionClickListener implements android.view.View.OnClickListener{
        /**
         * Set by setViewOptions on each label pass; read by onClick.
         */
        private ViewingOptionsViewModel viewOptions;

        /**
         * Returns null for a null model, so handing the result to setOnClickListener removes the
         * listener rather than installing one with no model.
         */
        public OptionClickListener setViewOptions(ViewingOptionsViewModel value) {
            this.viewOptions = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the model from the most recent
            // setViewOptions call.
            this.viewOptions.onClick(arg0); 
        }
    }
}
