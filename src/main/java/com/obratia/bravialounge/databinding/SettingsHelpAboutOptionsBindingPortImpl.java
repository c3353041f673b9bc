/*
 * Binds a SettingsFragmentViewModel to a portrait help/about layout. Beyond the version, FAQ,
 * contact and open-source sections it fills section titles, a breadcrumb text, the user email and
 * one shared click listener. setViewModel registers the model. Property-change callbacks arrive
 * through onFieldChange, and onChangeViewModel maps nineteen property ids to bits 0x1 through
 * 0x40000 of mDirtyFlags. executeBindings takes and clears those flags, calls only the getters
 * whose bits are set and applies the results. Bit 0x80000 marks a full refresh and sits in every
 * mask alongside bit 0x1, so invalidateAll or a new model rewrites every bound view.
 */
package com.obratia.bravialounge.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SettingsFragmentViewModel;

public class SettingsHelpAboutOptionsBindingPortImpl extends SettingsHelpAboutOptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The four views registered here have ids but no binding expressions. mapBindings places
        // them in slots 20 to 23, which is why the array holds 24 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.settings_email_layout, 20);
        sViewsWithIds.put(R.id.settings_profile_icon, 21);
        sViewsWithIds.put(R.id.settings_help_about_breadcrumb_text_back, 22);
        sViewsWithIds.put(R.id.settings_suboption_layout, 23);
    }

    /**
     * Listener kept across passes so that later passes only retarget it instead of creating a new
     * one.
     */
    @Nullable
    private OnClickListenerImpl viewModelOnClickListener;

    /**
     * Dirty bits, read and written only inside synchronized (this). The starting value of -1L sets
     * all bits, so hasPendingBindings is true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public SettingsHelpAboutOptionsBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 24 slots, and each cast in the private constructor depends on its
        // slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private SettingsHelpAboutOptionsBindingPortImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base class's field order. The single null fills a field this
        // layout has no view for, and the 1 is the count of observed local fields, the view model
        // alone.
        super(bindingComponent, root, 1,
                (RelativeLayout) bindings[2], (TextView) bindings[15], (RelativeLayout) bindings[12], (TextView) bindings[14],
                (TextView) bindings[13], (TextView) bindings[16], (LinearLayout) bindings[20], (RelativeLayout) bindings[9],
                null, (TextView) bindings[10],
                (TextView) bindings[11], (TextView) bindings[3], (TextView) bindings[22], (RelativeLayout) bindings[0], (TextView) bindings[19], (RelativeLayout) bindings[17], (TextView) bindings[18], (ImageView) bindings[21], (RelativeLayout) bindings[23], (TextView)
                        bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[7], (TextView) bindings[8],
                (TextView) bindings[5], (TextView) bindings[6]);
        // Clears the tags that mapBindings used to locate the bound views. The four id-only views
        // are not listed here.
        this.settingsBreadcrumb.setTag(null);
        this.settingsContactInfo.setTag(null);
        this.settingsContactLayout.setTag(null);
        this.settingsContactModelName.setTag(null);
        this.settingsContactTitle.setTag(null);
        this.settingsContactUrl.setTag(null);
        this.settingsFaqLayout.setTag(null);
        this.settingsFaqLayoutTitle.setTag(null);
        this.settingsFaqLayoutUrl.setTag(null);
        this.settingsHelpAboutBreadcrumbText.setTag(null);
        this.settingsHelpAboutLayout.setTag(null);
        this.settingsOpenSourceInfo.setTag(null);
        this.settingsOpenSourceLayout.setTag(null);
        this.settingsOpenSourceTitle.setTag(null);
        this.settingsUserEmail.setTag(null);
        this.settingsVersionLayout.setTag(null);
        this.settingsVersionNumber.setTag(null);
        this.settingsVersionSonyPictures.setTag(null);
        this.settingsVersionTitle.setTag(null);
        this.settingsVersionVersion.setTag(null);
        // Associates this binding with the root so it can be found from the view.
        setRootTag(root);
        // Schedules a full first pass. With no model every text is null, every visibility is 0
        // (View.VISIBLE) and both click listeners are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 524288 is 0x80000, bit 19. It is present in every mask, so any stale partial bits do
            // not matter.
            mDirtyFlags = 524288L;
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
        // BR.viewModel is the only accepted variable id. Other ids return false. A value of the wrong type
        // throws ClassCastException.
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
        // Notifies listeners observing this binding that its viewModel property changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        // Bit 0x1 is in every mask, so the deferred pass re-reads every getter and rebuilds the
        // click listener for the new model.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0 is ever registered. Any other id returns false and triggers no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((SettingsFragmentViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(SettingsFragmentViewModel ViewModel, int fieldId) {
        // Field id 0 signals that all properties changed and marks the same bit as a new model.
        // Every other id sets a single bit. For example, 575 sets 0x2, which only the mask 0x80003
        // contains, so only the user email is re-read and re-applied.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 575) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 321) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 584) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 510) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 220) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 219) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 218) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 193) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 494) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 214) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 491) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 211) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 210) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 314) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 498) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 215) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // Unknown property ids return false, so the base class ignores them.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. Changes reported during this pass set new
        // bits and cause another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Defaults stay when ViewModel is null, so every text is blanked, every section shown (0)
        // and the click listeners removed.
        java.lang.String helpAboutContactInfoText = null;
        SpannableString helpAboutOpenSourceInfoText = null;
        int isOpenSourceLayoutVisible = 0;
        android.view.View.OnClickListener viewModelOnClickListener = null;
        int isContactLayoutVisible = 0;
        int isFAQLayoutVisible = 0;
        java.lang.String aboutCampaignText = null;
        int isVersionLayoutVisiable = 0;
        java.lang.String helpAboutFaqUrlText = null;
        java.lang.String helpAboutContactUrlText = null;
        java.lang.String subOptionContactText = null;
        SettingsFragmentViewModel ViewModel = mViewModel;
        java.lang.String helpAboutVersionNumberText = null;
        java.lang.String subOptionFaqText = null;
        java.lang.String subOptionOpenSourceText = null;
        java.lang.String helpAboutContactModelNameText = null;
        java.lang.String helpAboutVersionText = null;
        java.lang.String subOptionVersionText = null;
        java.lang.String userEmail = null;
        java.lang.String optionHelpAboutText = null;

        // 0xfffff covers bits 0 through 19, every bit this class uses, so the getter block runs
        // whenever any flag is set.
        if ((dirtyFlags & 0xfffffL) != 0) {


            // 0x80003 = 0x80000 + 0x2 + 0x1, and 0x2 is set by field id 575.
            if (((dirtyFlags & 0x80003L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.userEmail
                    userEmail = ViewModel.getUserEmail();
                }
            }
            if (((dirtyFlags & 0x80041L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutVersionNumberText
                    helpAboutVersionNumberText = ViewModel.getHelpAboutVersionNumberText();
                }
            }
            if (((dirtyFlags & 0x84001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutContactInfoText
                    helpAboutContactInfoText = ViewModel.getHelpAboutContactInfoText();
                }
            }
            if (((dirtyFlags & 0x80021L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutVersionText
                    helpAboutVersionText = ViewModel.getHelpAboutVersionText();
                }
            }
            // Bit 0x1000 is set by field id 491.
            if (((dirtyFlags & 0x81001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.subOptionContactText
                    subOptionContactText = ViewModel.getSubOptionContactText();
                }
            }
            if (((dirtyFlags & 0x80201L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.subOptionFaqText
                    subOptionFaqText = ViewModel.getSubOptionFaqText();
                }
            }
            if (((dirtyFlags & 0x80081L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutVersionCampaignText
                    aboutCampaignText = ViewModel.getHelpAboutVersionCampaignText();
                }
            }
            if (((dirtyFlags & 0x90001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.openSourceLayoutVisibility
                    isOpenSourceLayoutVisible = ViewModel.getOpenSourceLayoutVisibility();
                }
            }
            if (((dirtyFlags & 0x80401L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutFaqUrlText
                    helpAboutFaqUrlText = ViewModel.getHelpAboutFaqUrlText();
                }
            }
            if (((dirtyFlags & 0x80101L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.FAQLayoutVisibility
                    isFAQLayoutVisible = ViewModel.getFAQLayoutVisibility();
                }
            }
            // The listener depends only on the model reference, not on any property, so its mask
            // holds just the full-refresh bit and 0x1.
            if (((dirtyFlags & 0x80001L) != 0)) {

                // The getter is called only with a non-null model. With a null model the local
                // stays null and the views lose their click handling.
                if (ViewModel != null) {
                    // click listener forwarding to viewModel.onClick
                    viewModelOnClickListener = getViewModelOnClickListener(ViewModel);
                }
            }
            // Bit 0x4 is set by field id 321.
            if (((dirtyFlags & 0x80005L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.optionHelpAboutText
                    optionHelpAboutText = ViewModel.getOptionHelpAboutText();
                }
            }
            if (((dirtyFlags & 0x80801L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.contactLayoutVisibility
                    isContactLayoutVisible = ViewModel.getContactLayoutVisibility();
                }
            }
            if (((dirtyFlags & 0x80009L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.versionLayoutVisibility
                    isVersionLayoutVisiable = ViewModel.getVersionLayoutVisibility();
                }
            }
            if (((dirtyFlags & 0x88001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutContactUrlText
                    helpAboutContactUrlText = ViewModel.getHelpAboutContactUrlText();
                }
            }
            // Bit 0x20000 is set by field id 498.
            if (((dirtyFlags & 0xa0001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.subOptionOpenSourceText
                    subOptionOpenSourceText = ViewModel.getSubOptionOpenSourceText();
                }
            }
            if (((dirtyFlags & 0x82001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutContactModelNameText
                    helpAboutContactModelNameText = ViewModel.getHelpAboutContactModelNameText();
                }
            }
            // Bit 0x40000 is set by field id 215. The SpannableString result keeps any spans when
            // shown.
            if (((dirtyFlags & 0xc0001L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.helpAboutOpenSourceInfoText
                    helpAboutOpenSourceInfoText = ViewModel.getHelpAboutOpenSourceInfoText();
                }
            }
            // Bit 0x10 is set by field id 510.
            if (((dirtyFlags & 0x80011L) != 0)) {

                if (ViewModel != null) {
                    // read viewModel.subOptionVersionText
                    subOptionVersionText = ViewModel.getSubOptionVersionText();
                }
            }
        }
        // Both views share one listener instance, and the model's onClick receives whichever View
        // was clicked.
        if ((dirtyFlags & 0x80001L) != 0) {

            this.settingsBreadcrumb.setOnClickListener(viewModelOnClickListener);
            this.settingsFaqLayoutUrl.setOnClickListener(viewModelOnClickListener);
        }
        // Each view is written under the same mask that guarded its read, so a skipped read never
        // overwrites a view with a leftover null or 0.
        if ((dirtyFlags & 0x84001L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text matches what
            // it already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsContactInfo, helpAboutContactInfoText);
        }
        if ((dirtyFlags & 0x80801L) != 0) {

            // The getter's int goes directly to setVisibility, so it must be View.VISIBLE,
            // INVISIBLE or GONE.
            this.settingsContactLayout.setVisibility(isContactLayoutVisible);
        }
        if ((dirtyFlags & 0x82001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsContactModelName, helpAboutContactModelNameText);
        }
        if ((dirtyFlags & 0x81001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsContactTitle, subOptionContactText);
        }
        if ((dirtyFlags & 0x88001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsContactUrl, helpAboutContactUrlText);
        }
        if ((dirtyFlags & 0x80101L) != 0) {

            this.settingsFaqLayout.setVisibility(isFAQLayoutVisible);
        }
        if ((dirtyFlags & 0x80201L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsFaqLayoutTitle, subOptionFaqText);
        }
        if ((dirtyFlags & 0x80401L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsFaqLayoutUrl, helpAboutFaqUrlText);
        }
        if ((dirtyFlags & 0x80005L) != 0) {

            // The breadcrumb text changes with field id 321 (bit 0x4), independently of the
            // listener on settingsBreadcrumb.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsHelpAboutBreadcrumbText, optionHelpAboutText);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsOpenSourceInfo, helpAboutOpenSourceInfoText);
        }
        if ((dirtyFlags & 0x90001L) != 0) {

            this.settingsOpenSourceLayout.setVisibility(isOpenSourceLayoutVisible);
        }
        if ((dirtyFlags & 0xa0001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsOpenSourceTitle, subOptionOpenSourceText);
        }
        // The email text reacts to field id 575 through bit 0x2.
        if ((dirtyFlags & 0x80003L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsUserEmail, userEmail);
        }
        if ((dirtyFlags & 0x80009L) != 0) {

            this.settingsVersionLayout.setVisibility(isVersionLayoutVisiable);
        }
        if ((dirtyFlags & 0x80041L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsVersionNumber, helpAboutVersionNumberText);
        }
        if ((dirtyFlags & 0x80081L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsVersionSonyPictures, aboutCampaignText);
        }
        if ((dirtyFlags & 0x80011L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsVersionTitle, subOptionVersionText);
        }
        if ((dirtyFlags & 0x80021L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.settingsVersionVersion, helpAboutVersionText);
        }
    }

    /**
     * Click listener that forwards clicks to whichever SettingsFragmentViewModel it currently
     * holds, so one instance serves across model changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private SettingsFragmentViewModel value;

        /**
         * Retargets this listener and returns it, or returns null for a null model so the caller
         * can pass the result straight to setOnClickListener.
         */
        public OnClickListenerImpl setValue(SettingsFragmentViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Hands the clicked View to the model, which handles the breadcrumb and FAQ URL clicks
            // alike.
            this.value.onClick(arg0);
        }
    }

    /**
     * Creates the listener once per binding, then only swaps its target on each pass, so the same
     * instance stays attached to both views.
     */
    private android.view.View.OnClickListener getViewModelOnClickListener(SettingsFragmentViewModel value) {
        if (viewModelOnClickListener == null) {
            viewModelOnClickListener = new OnClickListenerImpl();
        }
        return viewModelOnClickListener.setValue(value);
    }
}
