/*
 * Binds a SettingsFragmentViewModel to a help/about settings layout of fourteen views: the root
 * plus version, FAQ, contact and open-source sections, each with a visibility and one or more
 * texts. setViewModel registers the model and marks bit 0x1. The model's property-change callbacks
 * arrive through onFieldChange, and onChangeViewModel turns each known property id into one bit of
 * mDirtyFlags. requestRebind later runs executeBindings, which takes and clears the flags, calls
 * only the getters whose bits are set and writes the results into the views. Every mask also holds
 * bit 0x4000 (full refresh) and bit 0x1 (new model), so invalidateAll or setViewModel rewrites
 * every view.
 */
package com.obratia.bravialounge.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

public class SettingsHelpAboutOptionsBindingImpl extends SettingsHelpAboutOptionsBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null because every view that mapBindings must locate carries a binding expression, so none
     * needs to be found by id alone.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root view from slot 0 of the mapped views; the shown code uses it only to clear its tag in
     * the constructor.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * One bit per reason to rebind, read and written only inside synchronized (this). It starts as
     * -1L, all 64 bits set, so hasPendingBindings is true before invalidateAll narrows it to
     * 0x4000.
     */
    private long mDirtyFlags = -1L;

    public SettingsHelpAboutOptionsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 14-slot array whose indexes follow the layout, and the casts in the
        // private constructor depend on those indexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private SettingsHelpAboutOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views go to the base class in the order of its fields, and null fills each field this
        // layout has no view for. The 1 is the number of observed local fields; only the view
        // model, at local id 0, is registered.
        super(bindingComponent, root, 1, null,
                (TextView) bindings[10], (RelativeLayout) bindings[8], (TextView) bindings[9], null,
                (TextView) bindings[11], null, (RelativeLayout) bindings[1], (TextView) bindings[2], null, (TextView) bindings[3],
                null, null, null,
                (TextView) bindings[13], (RelativeLayout) bindings[12], null, null, null, null, (RelativeLayout) bindings[4], (TextView) bindings[6],
                (TextView) bindings[7], null, (TextView) bindings[5]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that mapBindings used to locate each bound view, so the tag is free for
        // other use.
        this.rootLayout.setTag(null);
        this.settingsContactInfo.setTag(null);
        this.settingsContactLayout.setTag(null);
        this.settingsContactModelName.setTag(null);
        this.settingsContactUrl.setTag(null);
        this.settingsFaqLayout.setTag(null);
        this.settingsFaqLayoutText.setTag(null);
        this.settingsFaqLayoutUrl.setTag(null);
        this.settingsOpenSourceInfo.setTag(null);
        this.settingsOpenSourceLayout.setTag(null);
        this.settingsVersionLayout.setTag(null);
        this.settingsVersionNumber.setTag(null);
        this.settingsVersionSonyPictures.setTag(null);
        this.settingsVersionVersion.setTag(null);
        // Ties this binding to the root view so it can later be looked up from that view.
        setRootTag(root);
        // Forces a first full pass even if no model is ever set. With a null model every text
        // becomes null and every visibility 0, which is View.VISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, because 0x4000 (16384) alone already matches every mask
            // in executeBindings.
            mDirtyFlags = 16384L;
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
        // BR.viewModel is the only variable id this binding accepts. Other ids return false and change
        // nothing. A value of the wrong type throws ClassCastException.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((SettingsFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingsFragmentViewModel ViewModel) {
        // Moves the property-change listener from any previous model to this one under local id 0.
        // A null model leaves nothing registered.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        // requestRebind defers the view updates. Bit 0x1 is in every mask, so the next pass
        // re-reads every getter from the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the only registration setViewModel makes. Any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SettingsFragmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SettingsFragmentViewModel ViewModel, int fieldId) {
        // Field id 0 means all properties changed and is treated like a new model. Every other id
        // sets one bit that only its own masks test. For example, 193 sets 0x2, which appears only
        // in 0x4003, so just the FAQ visibility is re-read and applied.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 193) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 213) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 214) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 584) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 220) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 219) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 218) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 211) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 210) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 212) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 314) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 215) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // Unrecognised property ids return false, so the base class schedules no rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during this pass sets
        // fresh bits and is handled in the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Defaults stay in place when ViewModel is null, so a removed model blanks every text and
        // leaves every section visible (0).
        java.lang.String helpAboutContactInfoText = null;
        SpannableString helpAboutOpenSourceInfoText = null;
        int isOpenSourceLayoutVisible = 0;
        java.lang.String faqInfoText = null;
        int isContactLayoutVisible = 0;
        int isFAQLayoutVisible = 0;
        java.lang.String aboutCampaignText = null;
        int isVersionLayoutVisiable = 0;
        java.lang.String helpAboutFaqUrlText = null;
        java.lang.String helpAboutContactUrlText = null;
        SettingsFragmentViewModel ViewModel = mViewModel;
        java.lang.String helpAboutVersionNumberText = null;
        java.lang.String helpAboutContactModelNameText = null;
        java.lang.String helpAboutVersionText = null;

        // 0x7fff covers bits 0 through 14, every bit this class uses, so the getter block is
        // skipped only when no flag is set.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each mask is 0x4000 plus 0x1 plus one property bit. For example, 0x4041 = 0x4000 +
            // 0x40 + 0x1, where 0x40 is set by field id 219.
            if (((dirtyFlags & 0x4041L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutVersionNumberText
                    helpAboutVersionNumberText = ViewModel.getHelpAboutVersionNumberText();
                }
            }
            if (((dirtyFlags & 0x4401L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutContactInfoText
                    helpAboutContactInfoText = ViewModel.getHelpAboutContactInfoText();
                }
            }
            if (((dirtyFlags & 0x4021L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutVersionText
                    helpAboutVersionText = ViewModel.getHelpAboutVersionText();
                }
            }
            if (((dirtyFlags & 0x4081L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutVersionCampaignText
                    aboutCampaignText = ViewModel.getHelpAboutVersionCampaignText();
                }
            }
            // Bit 0x1000 comes from field id 314.
            if (((dirtyFlags & 0x5001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.openSourceLayoutVisibility
                    isOpenSourceLayoutVisible = ViewModel.getOpenSourceLayoutVisibility();
                }
            }
            if (((dirtyFlags & 0x4009L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutFaqUrlText
                    helpAboutFaqUrlText = ViewModel.getHelpAboutFaqUrlText();
                }
            }
            if (((dirtyFlags & 0x4003L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.FAQLayoutVisibility
                    isFAQLayoutVisible = ViewModel.getFAQLayoutVisibility();
                }
            }
            if (((dirtyFlags & 0x4005L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutFaqText
                    faqInfoText = ViewModel.getHelpAboutFaqText();
                }
            }
            if (((dirtyFlags & 0x4101L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.contactLayoutVisibility
                    isContactLayoutVisible = ViewModel.getContactLayoutVisibility();
                }
            }
            if (((dirtyFlags & 0x4011L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.versionLayoutVisibility
                    isVersionLayoutVisiable = ViewModel.getVersionLayoutVisibility();
                }
            }
            if (((dirtyFlags & 0x4801L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutContactUrlText
                    helpAboutContactUrlText = ViewModel.getHelpAboutContactUrlText();
                }
            }
            if (((dirtyFlags & 0x4201L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutContactModelNameText
                    helpAboutContactModelNameText = ViewModel.getHelpAboutContactModelNameText();
                }
            }
            // Bit 0x2000 comes from field id 215. The value is a SpannableString, so any spans it
            // carries reach the TextView.
            if (((dirtyFlags & 0x6001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutOpenSourceInfoText
                    helpAboutOpenSourceInfoText = ViewModel.getHelpAboutOpenSourceInfoText();
                }
            }
        }
        // Each view is written under the same mask that guarded its read, so no view is set from a
        // local that was skipped and would still hold null or 0.
        if ((dirtyFlags & 0x4401L) != 0) {

            // TextViewBindingAdapter.setText returns without touching the view when the new text
            // matches the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsContactInfo, helpAboutContactInfoText);
        }
        if ((dirtyFlags & 0x4101L) != 0) {

            // The int goes straight to setVisibility, so the getter must yield View.VISIBLE,
            // INVISIBLE or GONE.
            this.settingsContactLayout.setVisibility(isContactLayoutVisible);
        }
        if ((dirtyFlags & 0x4201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsContactModelName, helpAboutContactModelNameText);
        }
        if ((dirtyFlags & 0x4801L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsContactUrl, helpAboutContactUrlText);
        }
        if ((dirtyFlags & 0x4003L) != 0) {

            this.settingsFaqLayout.setVisibility(isFAQLayoutVisible);
        }
        if ((dirtyFlags & 0x4005L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsFaqLayoutText, faqInfoText);
        }
        if ((dirtyFlags & 0x4009L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsFaqLayoutUrl, helpAboutFaqUrlText);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsOpenSourceInfo, helpAboutOpenSourceInfoText);
        }
        if ((dirtyFlags & 0x5001L) != 0) {

            this.settingsOpenSourceLayout.setVisibility(isOpenSourceLayoutVisible);
        }
        if ((dirtyFlags & 0x4011L) != 0) {

            this.settingsVersionLayout.setVisibility(isVersionLayoutVisiable);
        }
        if ((dirtyFlags & 0x4041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsVersionNumber, helpAboutVersionNumberText);
        }
        if ((dirtyFlags & 0x4081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsVersionSonyPictures, aboutCampaignText);
        }
        if ((dirtyFlags & 0x4021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsVersionVersion, helpAboutVersionText);
        }
    }
}
