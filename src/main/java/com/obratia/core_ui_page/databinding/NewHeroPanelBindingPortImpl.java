/*
 * Writes a HeroPanelViewModel into a hero panel whose RelativeLayout root holds a background
 * image, an STT image and a text layout containing two lines. Setting the model or calling
 * invalidateAll sets a bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes the bits and, if any is set, reads every model value and writes
 * colours, texts, alignment, image and visibility to the four bound views. Only a replaced model
 * or a BR._all notification causes a refresh, and the background view is located but never
 * written.
 */
package com.obratia.core_ui_page.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.R;

public class NewHeroPanelBindingPortImpl extends NewHeroPanelBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The background is located by its id home_hero_bg and placed at index 5, after the tagged
        // views at indices 0 to 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.home_hero_bg, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public NewHeroPanelBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NewHeroPanelBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the binding tags on the tagged views; the background found by id keeps its tag.
        this.homeHeroFeatureTextLine1.setTag(null);
        this.homeHeroFeatureTextLine2.setTag(null);
        this.homeHeroSttImage.setTag(null);
        this.homeHeroTextLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first bind so the panel shows model values or defaults right away.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The invalidate bit 0x2 lies within the 0x3 mask that executeBindings tests, so a
                // fresh binding writes every bound view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than viewModel leaves the binding unchanged and returns false.
        if (BR.viewModel == variableId) {
            setViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel ViewModel) {
        // Registers the new model as observed field 0 so its notifications are routed to
        // onFieldChange, then stores it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of the binding and defers the view updates to executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel ViewModel, int fieldId) {
        // Only BR._all marks the binding dirty; a single-property notification returns false and
        // does not refresh the panel.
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
            // Taking and clearing the flags in one locked step means a bit set during the view
            // updates is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelHasFeatureTextVISIBLEGONE = 0;
        java.lang.String viewModelAlignment = null;
        int viewModelUseLineTextVISIBLEINVISIBLE = 0;
        int viewModelHasSTTImageVISIBLEINVISIBLE = 0;
        int line2TextEmptyVISIBLEINVISIBLE = 0;
        java.lang.String viewModelLine2Color = null;
        java.lang.String viewModelSttImageUrl = null;
        java.lang.String viewModelLine1Color = null;
        // When the model is null the defaults stay: null strings and false flags.
        com.obratia.core_ui_page.viewmodels.pageitemviewmodels.HeroPanelViewModel viewModel = mViewModel;
        java.lang.String viewModelLine1Text = null;
        java.lang.String viewModelLine2Text = null;
        boolean viewModelHasFeatureText = false;
        boolean viewModelHasSTTImage = false;
        boolean viewModelUseLineText = false;
        boolean viewModelLine2TextNull = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // All nine values are read together because a single dirty bit covers the whole
                // model.
                if (viewModel != null) {
                    // read viewModel.alignment
                    viewModelAlignment = viewModel.getAlignment();
                    // read viewModel.STTImageUrl
                    viewModelSttImageUrl = viewModel.getSttImageUrl();
                    // read viewModel.hasSTTImage
                    viewModelHasSTTImage = viewModel.hasSTTImage();
                    // read viewModel.line1Color
                    viewModelLine1Color = viewModel.getLine1Color();
                    // read viewModel.hasFeatureText
                    viewModelHasFeatureText = viewModel.hasFeatureText();
                    // read viewModel.line2Text
                    viewModelLine2Text = viewModel.getLine2Text();
                    // read viewModel.line2Color
                    viewModelLine2Color = viewModel.getLine2Color();
                    // read viewModel.line1Text
                    viewModelLine1Text = viewModel.getLine1Text();
                    // read viewModel.useLineText
                    viewModelUseLineText = viewModel.useLineText();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasSTTImage) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasFeatureText) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelUseLineText) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


            // read viewModel.hasSTTImage ? View.VISIBLE : View.INVISIBLE
            viewModelHasSTTImageVISIBLEINVISIBLE = ((viewModelHasSTTImage) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            // read viewModel.hasFeatureText ? View.VISIBLE : View.GONE
            viewModelHasFeatureTextVISIBLEGONE = ((viewModelHasFeatureText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // read viewModel.line2Text == null
            viewModelLine2TextNull = (viewModelLine2Text == null);
            // read viewModel.useLineText ? View.VISIBLE : View.INVISIBLE
            viewModelUseLineTextVISIBLEINVISIBLE = ((viewModelUseLineText) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelLine2TextNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read viewModel.line2Text == null ? View.INVISIBLE : View.VISIBLE
            line2TextEmptyVISIBLEINVISIBLE = ((viewModelLine2TextNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.obratia.core_ui.viewmodels.BaseViewModel.setTextColor(this.homeHeroFeatureTextLine1, viewModelLine1Color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeHeroFeatureTextLine1, viewModelLine1Text);
            this.homeHeroFeatureTextLine1.setVisibility(viewModelUseLineTextVISIBLEINVISIBLE);
            com.obratia.core_ui.viewmodels.BaseViewModel.bindAlignment(this.homeHeroFeatureTextLine2, viewModelAlignment);
            com.obratia.core_ui.viewmodels.BaseViewModel.setTextColor(this.homeHeroFeatureTextLine2, viewModelLine2Color);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.homeHeroFeatureTextLine2, viewModelLine2Text);
            this.homeHeroFeatureTextLine2.setVisibility(line2TextEmptyVISIBLEINVISIBLE);
            com.obratia.core_ui.viewmodels.BaseViewModel.bindAlignment(this.homeHeroSttImage, viewModelAlignment);
            // The URL is loaded even when hasSTTImage is false; the visibility set next decides
            // whether the image is shown.
            com.obratia.core_ui.viewmodels.BaseViewModel.loadImageIntoView(this.homeHeroSttImage, viewModelSttImageUrl);
            this.homeHeroSttImage.setVisibility(viewModelHasSTTImageVISIBLEINVISIBLE);
            this.homeHeroTextLayout.setVisibility(viewModelHasFeatureTextVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
