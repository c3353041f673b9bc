/*
 * Connects a SettingItemViewModel to one switch row's views through androidx data binding. The
 * model is observed as slot 0, and onChangeViewModel turns each property change it reports into
 * one bit of mDirtyFlags. executeBindings then copies and clears the bits under the lock, calls
 * only the getters behind set bits, and updates the title, subtitle, label, switch, icon, close
 * image and root views. Bit 0x1 (a new model, or field id 0) and bit 0x200 (invalidateAll) are in
 * every mask, so either one refreshes every view.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.R;

public class SwitchItemBinding6 extends com.obratia.bravialounge.databinding.SwitchItemBinding5 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * switchLayout is found by id and placed in slot 7, which the constructor passes as the last
     * view argument.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.switchLayout, 7);
    }

    /**
     * mapBindings returns an 8-slot array (indices 0 to 7), one slot per tagged or id-listed view.
     */
    public SwitchItemBinding6(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root view rootLayout. localFieldCount 1 reserves the one observable slot used
     * by setViewModel, and null fills the two parameters this layout has no view for.
     */
    private SwitchItemBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , null
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.view.View) bindings[0]
            , (android.widget.Switch) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , null
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        // Each tagged view's tag is reset once it has been located. Slot 7 was found by id, so it
        // is left out.
        this.iconImage.setTag(null);
        this.closeImage.setTag(null);
        this.rootLayout.setTag(null);
        this.toggleSwitch.setTag(null);
        this.subtitleText.setTag(null);
        this.labelText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * 0x200 is in every mask of executeBindings, so this one bit refreshes all views on the next
     * pass and overwrites any narrower pending bits.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Stays true from any setViewModel, model change or invalidateAll until executeBindings zeroes
     * the flags.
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
     * Only id 859 is accepted and cast to SettingItemViewModel; another type under that id throws
     * ClassCastException, and other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SettingItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Moves observation of slot 0 to the new model (none if null), marks bit 0x1 so every group
     * rereads, notifies listeners of this binding and schedules a rebind.
     */
    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SettingItemViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    /**
     * Slot 0 is the only observed slot; a true result makes ViewDataBinding schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SettingItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each reported property id to one dirty bit. Example: field id 245 sets 0x8. Only the
     * 0x209 checks contain 0x8, so the next pass calls getOn alone and updates only the switch's
     * checked state. Field id 0 sets 0x1 like a new model; unlisted ids return false.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SettingItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 491) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 731) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 245) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 478) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 764) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 766) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 353) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed under the lock first, so a change reported mid-pass leaves
     * bits for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null model these defaults reach the views. The int visibilities stay 0, which
        // equals View.VISIBLE; the boolean-derived ones become View.GONE; the switch alpha becomes
        // 0; and the texts become null.
        java.lang.String viewModelTitle = null;
        boolean viewModelOn = false;
        float viewModelReduceOpacity = 0;
        java.lang.String viewModelLabel = null;
        int viewModelSwitchVisibility = 0;
        int viewModelCloseImageVisibility = 0;
        int viewModelRootVisibility = 0;
        java.lang.String viewModelSubtitle = null;
        boolean viewModelLabelVisible = false;
        int viewModelLabelVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelSubtitleVisible = false;
        int viewModelSubtitleVisibleViewVISIBLEViewGONE = 0;
        com.obratia.bravialounge.CheckState viewModelTransparency = null;
        boolean viewModelAllowSwitchFocus = false;
        boolean viewModelTitleHighlighted = false;
        int viewModelTitleHighlightedColorTrueColorFalse = 0;
        com.obratia.bravialounge.viewmodels.SettingItemViewModel viewModel = mViewModel;

        // 0x3ff covers every bit that can be pending, so the reads are skipped only when nothing
        // changed.
        if ((dirtyFlags & 0x3ffL) != 0) {


                // These five values carry no single-property bit of their own. They are reread
                // only on a new model, field id 0 or invalidateAll.
                if ((dirtyFlags & 0x201L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.label
                            viewModelLabel = viewModel.getLabel();
                            // read viewModel.switchVisibility
                            viewModelSwitchVisibility = viewModel.getSwitchVisibility();
                            // read viewModel.closeImageVisibility
                            viewModelCloseImageVisibility = viewModel.getCloseImageVisibility();
                            // read viewModel.rootVisibility
                            viewModelRootVisibility = viewModel.getRootVisibility();
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSubtitle();
                        }
                }
                // Bit 0x80 (field id 766) refreshes the label's visibility; false gives View.GONE.
                if ((dirtyFlags & 0x281L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.labelVisible
                            viewModelLabelVisible = viewModel.getLabelVisible();
                        }
                    if((dirtyFlags & 0x281L) != 0) {
                        if(viewModelLabelVisible) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                        // read viewModelLabelVisible ? View.VISIBLE : View.GONE
                        viewModelLabelVisibleViewVISIBLEViewGONE = ((viewModelLabelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
        // Bit 0x4 (field id 731) refreshes the opacity later applied to toggleSwitch.
        if ((dirtyFlags & 0x205L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.reduceOpacity
                            viewModelReduceOpacity = viewModel.getReduceOpacity();
                        }
        }
        // Bit 0x40 (field id 764) refreshes the subtitle's visibility; false gives View.GONE.
        if ((dirtyFlags & 0x241L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtitleVisible
                            viewModelSubtitleVisible = viewModel.getSubtitleVisible();
                        }
                if((dirtyFlags & 0x241L) != 0) {
                    if(viewModelSubtitleVisible) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                        // read viewModelSubtitleVisible ? View.VISIBLE : View.GONE
                        viewModelSubtitleVisibleViewVISIBLEViewGONE = ((viewModelSubtitleVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x2 (field id 491) refreshes the CheckState handed to closeImage.
        if ((dirtyFlags & 0x203L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.transparency
                            viewModelTransparency = viewModel.getTransparency();
                        }
        }
        // Bit 0x10 (field id 478) refreshes whether toggleSwitch is clickable.
        if ((dirtyFlags & 0x211L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.allowSwitchFocus
                            viewModelAllowSwitchFocus = viewModel.getAllowSwitchFocus();
                        }
        }
        // Bit 0x20 (field id 800) refreshes the title, which also feeds two content descriptions.
        if ((dirtyFlags & 0x221L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
        }
        // Bit 0x100 (field id 353) refreshes the highlight. The colour is resolved through
        // titleText's resources even for a null model, where false selects R.color.note_color.
        if ((dirtyFlags & 0x301L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.titleHighlighted
                            viewModelTitleHighlighted = viewModel.getTitleHighlighted();
                        }
                if((dirtyFlags & 0x301L) != 0) {
                    if(viewModelTitleHighlighted) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                        // read viewModelTitleHighlighted ? colorTrue : colorFalse
                        viewModelTitleHighlightedColorTrueColorFalse = getColorFromResource(this.titleText, ((viewModelTitleHighlighted) ? (R.color.note_color_highlighted) : (R.color.note_color)));
        }
        if ((dirtyFlags & 0x209L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.on
                            viewModelOn = viewModel.getOn();
                        }
        }
        }

        // The title is set as the content description of both iconImage and toggleSwitch, and as
        // the title text. Only the two descriptions are guarded by build SDK level 4.
        if ((dirtyFlags & 0x221L) != 0) {

            if (getBuildSdkInt() >= 4) {
                this.iconImage.setContentDescription(viewModelTitle);
                this.toggleSwitch.setContentDescription(viewModelTitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            // closeImage gets the CheckState through setImageAutoMirrored; a null model passes
            // null.
            com.obratia.core_ui.viewmodels.ViewBindingAdapters.setImageAutoMirrored(this.closeImage, viewModelTransparency);
        }
        // These five calls use the values read only under 0x201.
        if ((dirtyFlags & 0x201L) != 0) {

            this.closeImage.setVisibility(viewModelCloseImageVisibility);
            this.rootLayout.setVisibility(viewModelRootVisibility);
            this.toggleSwitch.setVisibility(viewModelSwitchVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelLabel);
        }
        // View.setAlpha exists from API level 11, so on lower build SDK levels the switch keeps
        // its current alpha.
        if ((dirtyFlags & 0x205L) != 0) {
            if (getBuildSdkInt() >= 11) {

                this.toggleSwitch.setAlpha(viewModelReduceOpacity);
            }
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state
            // differs, so an unchanged value does not fire the switch's check listeners again.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggleSwitch, viewModelOn);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // When allowSwitchFocus is false the switch stops reacting to clicks, though it stays
            // visible.
            this.toggleSwitch.setClickable(viewModelAllowSwitchFocus);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.subtitleText.setVisibility(viewModelSubtitleVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.labelText.setVisibility(viewModelLabelVisibleViewVISIBLEViewGONE);
        }
        // The colour resolved earlier from R.color.note_color_highlighted or R.color.note_color is
        // applied here, on the same 0x301 bits that triggered its lookup.
        if ((dirtyFlags & 0x301L) != 0) {

            this.titleText.setTextColor(viewModelTitleHighlightedColorTrueColorFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
