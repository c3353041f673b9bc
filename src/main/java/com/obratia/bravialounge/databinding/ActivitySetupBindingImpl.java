/*
 * Connects a SetupActivityViewModel to the views of the setup screen, keeping texts, visibilities,
 * listeners, accessibility labels and the promo image in step with the view model's observable
 * properties. setViewModel and property-change callbacks (through onFieldChange and
 * onChangeViewModel) only set bits in mDirtyFlags and ask for a rebind. executeBindings then takes
 * a snapshot of those bits, reads just the getters whose bits are set and writes just the views
 * that depend on them. The listener classes at the end forward view events to whichever view model
 * is currently bound.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.R;

/**
 * Fills in the view fields declared by ActivitySetupBinding from the mapped view array and adds
 * the two bound views the superclass has no field for.
 */
public class ActivitySetupBindingImpl extends ActivitySetupBinding  {

    /**
     * No included layouts, so mapBindings reserves no slots for include bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Views that carry an id but no binding expression are placed by id into slots 12 to 16 of
        // the bindings array; slots 0 to 11 hold the views that mapBindings finds by their binding
        // tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setup_promo_image_cover, 12);
        sViewsWithIds.put(R.id.setup_promo_image_gradient, 13);
        sViewsWithIds.put(R.id.setup_logo_img, 14);
        sViewsWithIds.put(R.id.setup_logo_text, 15);
        sViewsWithIds.put(R.id.setup_description_layout, 16);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView11 shows languageAndTerritoryText and shares its visibility with
     * manualSelectButton.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    // variables
    private com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnLongClickListenerImpl mViewModelOnLongClickAndroidViewViewOnLongClickListener;
    /**
     * Each listener field is created on the first bind that has a non-null view model and is
     * reused after that; later binds only swap the view model it forwards to through setValue.
     */
    private com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnFocusChangeListenerImpl mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener;
    private com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    /**
     * Starting at -1L sets every bit, but the constructor's invalidateAll replaces it with 0x400
     * before any bind runs.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root into a 17-slot array, which the private
     * constructor then casts into typed view fields.
     */
    public ActivitySetupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivitySetupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable fields this binding tracks, only local field id 0 (the
        // view model). Null arguments leave those superclass view fields null for this layout.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , null
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[16]
            , null
            , null
            , null
            , null
            , null
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.TextView) bindings[7]
            , null
            );
        // mapBindings has already read the binding tags, so clearing them frees each view's tag
        // for other use.
        this.manualSelectButton.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.setupCreateAccount.setTag(null);
        this.setupCreateAccountText.setTag(null);
        this.setupDescription.setTag(null);
        this.setupLegalFooter.setTag(null);
        this.setupLegalFooterText.setTag(null);
        this.setupMoreInfo.setTag(null);
        this.setupPromoImage.setTag(null);
        this.setupSignIn.setTag(null);
        this.setupSignInText.setTag(null);
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind, so even before a view model is set the texts are cleared
        // and the conditional views are set to GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: 0x400 is part of every mask tested in
                // executeBindings, so this one bit alone makes every getter be read again and
                // every view be rewritten.
                mDirtyFlags = 0x400L;
        }
        // Only schedules executeBindings; the views are not touched here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, real or derived, counts as pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Starts as true and is cleared only in the else branch for unknown ids.
        boolean variableSet = true;
        // BR.viewModel is the only variable id this binding accepts. Any other id returns false and leaves
        // the binding unchanged.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SetupActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SetupActivityViewModel ViewModel) {
        // Moves the change observer under local field id 0 to the new view model, detaching it
        // from the previous one, so its property notifications reach onFieldChange. Passing null
        // only detaches.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 appears in every mask in executeBindings, so a new view model, or null,
            // refreshes every view and listener.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id BR.viewModel that setVariable accepts for the view model.
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only one registered, by setViewModel, so every other id falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SetupActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Returning true makes the base class schedule a rebind. Property ids not listed return false
     * and cause no work. Each branch sets one bit, so the next executeBindings rewrites only the
     * views tied to that property.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SetupActivityViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            // whole view model
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            // backgroundImageUrl
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 106) {
            // descriptionText
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 281) {
            // moreInfoText
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 282) {
            // moreInfoVisible
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 87) {
            // createAccountText
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 482) {
            // signInText
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 241) {
            // legalFooterText
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 275) {
            // manualSelectButtonVisible
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 235) {
            // languageAndTerritoryText
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a property change that arrives while views are
        // being written sets a fresh bit in mDirtyFlags for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String languageAndTerritoryText = null;
        // Holds View.VISIBLE or View.GONE; its 0 default is only kept when the 0x501 block below
        // does not run, and then the visibility is not written either.
        int isManualSelectButtonVisibleViewVISIBLEViewGONE = 0;
        com.obratia.bravialounge.viewmodels.SetupActivityViewModel viewModel = mViewModel;
        boolean isManualSelectButtonVisible = false;
        java.lang.String viewModelMoreInfoText = null;
        boolean moreInfoVisible = false;
        int moreInfoVisibleViewVISIBLEViewGONE = 0;
        com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnLongClickListenerImpl viewModelOnLongClickAndroidViewViewOnLongClickListener = null;
        com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnFocusChangeListenerImpl viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = null;
        com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelCreateAccountText = null;
        java.lang.String viewModelDescriptionText = null;
        java.lang.String viewModelLegalFooterText = null;
        java.lang.String viewModelBackgroundImageUrl = null;
        java.lang.String viewModelSignInText = null;

        // 0x7ff covers bits 0 to 10, the view model, its nine properties and invalidate all; if
        // none is set there is nothing to read.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // Each mask is one property bit plus 0x1 (view model replaced) plus 0x400 (invalidate
            // all). For example, 0x601 is 0x200 | 0x400 | 0x1, so this getter runs only when
            // languageAndTerritoryText changed, the view model was swapped, or everything was
            // invalidated.
            if ((dirtyFlags & 0x601L) != 0) {

                    // With a null view model the local defaults stay in place: null strings clear
                    // the texts and a false flag maps to GONE.
                    if (viewModel != null) {
                        // read viewModel.languageAndTerritoryText
                        languageAndTerritoryText = viewModel.getLanguageAndTerritoryText();
                    }
            }
            if ((dirtyFlags & 0x501L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isManualSelectButtonVisible
                        isManualSelectButtonVisible = viewModel.isManualSelectButtonVisible();
                    }
                if((dirtyFlags & 0x501L) != 0) {
                    if(isManualSelectButtonVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read isManualSelectButtonVisible ? View.VISIBLE : View.GONE
                    isManualSelectButtonVisibleViewVISIBLEViewGONE = ((isManualSelectButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Listeners depend only on which view model is bound, not on any of its properties,
            // hence the mask 0x401.
            if ((dirtyFlags & 0x401L) != 0) {



                    // read (viewModel) != null ? viewModel.onLongClick() : null
                    viewModelOnLongClickAndroidViewViewOnLongClickListener = (((viewModel) != null) ? ((mViewModelOnLongClickAndroidViewViewOnLongClickListener == null) ? (mViewModelOnLongClickAndroidViewViewOnLongClickListener = new com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnLongClickListenerImpl()) : mViewModelOnLongClickAndroidViewViewOnLongClickListener).setValue(viewModel) : null);
                    // read (viewModel) != null ? viewModel.onFocusChange() : null
                    viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = (((viewModel) != null) ? ((mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener == null) ? (mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener = new com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnFocusChangeListenerImpl()) : mViewModelOnFocusChangeAndroidViewViewOnFocusChangeListener).setValue(viewModel) : null);
                    // read (viewModel) != null ? viewModel.onClick() : null
                    viewModelOnClickAndroidViewViewOnClickListener = (((viewModel) != null) ? ((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new com.obratia.bravialounge.databinding.ActivitySetupBindingImpl.OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel) : null);
            }
            if ((dirtyFlags & 0x403L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundImageUrl
                        viewModelBackgroundImageUrl = viewModel.getBackgroundImageUrl();
                    }
            }
            if ((dirtyFlags & 0x405L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionText
                        viewModelDescriptionText = viewModel.getDescriptionText();
                    }
            }
            if ((dirtyFlags & 0x409L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreInfoText
                        viewModelMoreInfoText = viewModel.getMoreInfoText();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreInfoVisible
                        moreInfoVisible = viewModel.isMoreInfoVisible();
                    }
                if((dirtyFlags & 0x411L) != 0) {
                    if(moreInfoVisible) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read moreInfoVisible ? View.VISIBLE : View.GONE
                    moreInfoVisibleViewVISIBLEViewGONE = ((moreInfoVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.createAccountText
                        viewModelCreateAccountText = viewModel.getCreateAccountText();
                    }
            }
            if ((dirtyFlags & 0x441L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signInText
                        viewModelSignInText = viewModel.getSignInText();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.legalFooterText
                        viewModelLegalFooterText = viewModel.getLegalFooterText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x401L) != 0) {

            // One OnClickListenerImpl instance is shared by manualSelectButton and setupMoreInfo,
            // so the view model's onClick tells them apart by the view it receives.
            this.manualSelectButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.setupLegalFooter.setOnLongClickListener(viewModelOnLongClickAndroidViewViewOnLongClickListener);
            // Focus handling goes through BaseViewModel.onFocusChange with the view and listener,
            // rather than a direct setOnFocusChangeListener call on the view.
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.setupMoreInfo, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
            this.setupMoreInfo.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            com.obratia.bravialounge.viewmodels.BaseViewModel.onFocusChange(this.setupSignIn, viewModelOnFocusChangeAndroidViewViewOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            // Both views follow the same flag; for example, isManualSelectButtonVisible false
            // gives View.GONE to the button and to its text together.
            this.manualSelectButton.setVisibility(isManualSelectButtonVisibleViewVISIBLEViewGONE);
            this.mboundView11.setVisibility(isManualSelectButtonVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // Runs for 0x200, 0x1 or 0x400, so a null view model here sets null text on
            // mboundView11.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, languageAndTerritoryText);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            // Passes the create-account text together with a localized action label looked up by
            // StringManager key, and is applied again whenever that text or the view model
            // changes.
            com.obratia.bravialounge.utils.AccessibilityUtility.setTalkbackAccessibility(this.setupCreateAccount, viewModelCreateAccountText, com.obratia.bravialounge.managers.StringManager.getText(com.obratia.bravialounge.managers.StringManager.StringKey.landing_create_account_accessibility_action));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.setupCreateAccountText, viewModelCreateAccountText);
        }
        if ((dirtyFlags & 0x405L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.setupDescription, viewModelDescriptionText);
            // Passes a null action label, unlike the create-account and sign-in calls, which each
            // supply one from StringManager.
            com.obratia.bravialounge.utils.AccessibilityUtility.setTalkbackAccessibility(this.setupDescription, viewModelDescriptionText, (java.lang.String) null);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.setupLegalFooterText, viewModelLegalFooterText);
        }
        if ((dirtyFlags & 0x409L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.setupMoreInfo, viewModelMoreInfoText);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            // Only setupMoreInfo is hidden here; its text is still written by the 0x409 block when
            // that text changes.
            this.setupMoreInfo.setVisibility(moreInfoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x403L) != 0) {

            // Runs for 0x2, 0x1 or 0x400; with a null view model the URL passed is null.
            com.obratia.bravialounge.viewmodels.BaseViewModel.loadImageIntoView(this.setupPromoImage, viewModelBackgroundImageUrl);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            com.obratia.bravialounge.utils.AccessibilityUtility.setTalkbackAccessibility(this.setupSignIn, viewModelSignInText, com.obratia.bravialounge.managers.StringManager.getText(com.obratia.bravialounge.managers.StringManager.StringKey.landing_log_in_accessibility_action));
            // Sign-in follows the same pattern as create account, with its own accessibility
            // action key.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.setupSignInText, viewModelSignInText);
        }
    }
    // Listener Stub Implementations
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private com.obratia.bravialounge.viewmodels.SetupActivityViewModel value;
        /**
         * Returns null for a null view model, so the ternary in executeBindings hands the views a
         * null listener instead of one with nothing to forward to.
         */
        public OnLongClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.SetupActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) { 
            // The view model's return value decides whether the long press is consumed.
            return this.value.onLongClick(arg0);
        }
    }
    public static class OnFocusChangeListenerImpl implements android.view.View.OnFocusChangeListener{
        private com.obratia.bravialounge.viewmodels.SetupActivityViewModel value;
        public OnFocusChangeListenerImpl setValue(com.obratia.bravialounge.viewmodels.SetupActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) { 
            // Passes the view and its new focus state straight to the bound view model.
            this.value.onFocusChange(arg0, arg1);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.SetupActivityViewModel value;
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.SetupActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards every click from the views it is attached to, to the view model bound when
            // executeBindings last ran for flags 0x401.
            this.value.onClick(arg0);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.backgroundImageUrl
        flag 2 (0x4L): viewModel.descriptionText
        flag 3 (0x8L): viewModel.moreInfoText
        flag 4 (0x10L): viewModel.moreInfoVisible
        flag 5 (0x20L): viewModel.createAccountText
        flag 6 (0x40L): viewModel.signInText
        flag 7 (0x80L): viewModel.legalFooterText
        flag 8 (0x100L): viewModel.isManualSelectButtonVisible
        flag 9 (0x200L): viewModel.languageAndTerritoryText
        flag 10 (0x400L): invalidate all
        flag 11 (0x800L): viewModel.moreInfoVisible ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.moreInfoVisible ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isManualSelectButtonVisible ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isManualSelectButtonVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
