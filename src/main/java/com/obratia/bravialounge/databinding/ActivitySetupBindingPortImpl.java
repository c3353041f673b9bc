/*
 * Binds one setup layout's views to a SetupActivityViewModel, copying its texts, visibility flags,
 * click handlers and a background image URL into those views. The constructor maps the inflated
 * views into slots, and setViewModel registers the model as the one observed field. Each property
 * change reported through onFieldChange sets one bit in mDirtyFlags. executeBindings then takes
 * and clears those bits, reads only the getters whose bits are set, and writes the results to the
 * views. All access to mDirtyFlags is guarded by synchronized(this), so changes made from other
 * threads are not lost between a read and a clear.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;

/**
 * Slots 0 to 12 hold views that receive values from the view model, and slots 13 to 21 hold views
 * that are only looked up by id.
 */
public class ActivitySetupBindingPortImpl extends ActivitySetupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids that carry no binding expression to their slot index, so that mapBindings can
     * place them in the bindings array; slots 13 to 21 are filled this way.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.setup_horizontal_guideline_35, 13);
        sViewsWithIds.put(R.id.setup_horizontal_guideline_70, 14);
        sViewsWithIds.put(R.id.setup_horizontal_guideline_84, 15);
        sViewsWithIds.put(R.id.setup_gradient_view, 16);
        sViewsWithIds.put(R.id.setup_xperia_image, 17);
        sViewsWithIds.put(R.id.setup_info_layout, 18);
        sViewsWithIds.put(R.id.setup_cta_layout, 19);
        sViewsWithIds.put(R.id.setup_create_account, 20);
        sViewsWithIds.put(R.id.setup_sign_in, 21);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Layout view with no id, reachable only through its slot, whose text and visibility are bound
     * here rather than in the base binding.
     */
    @NonNull
    private final android.widget.TextView mboundView12;
    // variables
    @Nullable
    private OnLongClickListenerImpl mViewModelOnLongClickAndroidViewViewOnLongClickListener;
    /**
     * Cached listener instances, created on first use in executeBindings and reused on every later
     * pass by resetting their target view model.
     */
    @Nullable
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivitySetupBindingPortImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Collects the 22 views, slots 0 to 21, from the root in one pass; the private constructor
        // then casts each slot to the type the base binding expects.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private ActivitySetupBindingPortImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, and only localFieldId 0 (the view model)
        // exists. The null entries leave those base fields without a view.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[11]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[7]
            , (ConstraintLayout) bindings[19]
            , (android.widget.TextView) bindings[2]
            , null
            , (android.view.View) bindings[16]
            , (Guideline) bindings[13]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (ConstraintLayout) bindings[18]
            , (android.view.View) bindings[9]
            , (android.widget.TextView) bindings[10]
            , null
            , null
            , (android.widget.TextView) bindings[3]
            , (ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , null
            , null
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[17]
            );
        // Clears the tags that mapBindings used to find views, so that a later lookup does not
        // take the views for unbound layout tags.
        this.manualSelectButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView12 = (android.widget.TextView) bindings[12];
        this.mboundView12.setTag(null);
        this.setupCreateAccountText.setTag(null);
        this.setupDescription.setTag(null);
        this.setupLegalFooter.setTag(null);
        this.setupLegalFooterText.setTag(null);
        this.setupMoreInfo.setTag(null);
        this.setupPopup.setTag(null);
        this.setupPopupDismiss.setTag(null);
        this.setupPopupText.setTag(null);
        this.setupPromoImage.setTag(null);
        this.setupSignInText.setTag(null);
        // The root tag is set before invalidateAll, so the first full rebind is scheduled only
        // after every view field has been assigned.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single full-refresh bit 0x2000.
                // Every mask in executeBindings includes 0x2000, so the next pass rewrites every
                // bound view.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether from invalidateAll, setViewModel or a property change, counts
            // as pending until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel, so a caller can tell that this binding
        // has no such variable; in that case nothing is stored or rebound.
        boolean variableSet = true;
        // BR.viewModel: viewModel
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
        // updateRegistration moves the observer from any previous model to this one as local field
        // 0. Bit 0x1 is part of every mask in executeBindings, so a new model, or null, re-reads
        // every getter.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is registered, so changes from any other field id are ignored and
        // return false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SetupActivityViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SetupActivityViewModel ViewModel, int fieldId) {
        // _all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // backgroundImageUrl
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // descriptionText
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // moreInfoText
        else if (fieldId == 281) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // moreInfoVisible
        else if (fieldId == 282) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // moreInfoPopupVisible
        else if (fieldId == 280) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // popupText
        else if (fieldId == 381) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // popupDismissText
        else if (fieldId == 380) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // createAccountText
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // signInText
        else if (fieldId == 482) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // legalFooterText
        else if (fieldId == 241) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // manualSelectButtonVisible
        else if (fieldId == 275) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // languageAndTerritoryText
        else if (fieldId == 235) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during the view
        // updates sets fresh bits for the next pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelDescriptionText = null;
        OnLongClickListenerImpl viewModelOnLongClickAndroidViewViewOnLongClickListener = null;
        com.obratia.bravialounge.viewmodels.SetupActivityViewModel viewModel = mViewModel;
        boolean viewModelIsManualSelectButtonVisible = false;
        int viewModelIsManualSelectButtonVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelLegalFooterText = null;
        boolean viewModelIsMoreInfoPopupVisible = false;
        int viewModelIsMoreInfoPopupVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsMoreInfoVisible = false;
        int viewModelIsMoreInfoVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPopupDismissText = null;
        java.lang.String viewModelPopupText = null;
        java.lang.String viewModelLanguageAndTerritoryText = null;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelCreateAccountText = null;
        java.lang.String viewModelMoreInfoText = null;
        java.lang.String viewModelBackgroundImageUrl = null;
        java.lang.String viewModelSignInText = null;

        // 0x3fff covers the bits 0x1 through 0x2000, that is every property bit, the view-model
        // bit and the full-refresh bit.
        if ((dirtyFlags & 0x3fffL) != 0) {


            if ((dirtyFlags & 0x3001L) != 0) {

                    // While viewModel is null, the locals keep their defaults: null texts, a false
                    // visibility flag (mapped to GONE below) and null listeners.
                    if (viewModel != null) {
                        // read viewModel.languageAndTerritoryText
                        viewModelLanguageAndTerritoryText = viewModel.getLanguageAndTerritoryText();
                    }
            }
            if ((dirtyFlags & 0x2801L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isManualSelectButtonVisible
                        viewModelIsManualSelectButtonVisible = viewModel.isManualSelectButtonVisible();
                    }
                if((dirtyFlags & 0x2801L) != 0) {
                    if(viewModelIsManualSelectButtonVisible) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                // With the default false, a missing view model hides both the manual-select button
                // and mboundView12.
                viewModelIsManualSelectButtonVisibleViewVISIBLEViewGONE = (viewModelIsManualSelectButtonVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x2001L) != 0) {

                    // This block runs only when viewModel is non-null, so setValue always returns
                    // the cached listener. When the model is null, both locals stay null and the
                    // views' click handlers are removed below.
                    if (viewModel != null) {
                        // read viewModel::onLongClick
                        viewModelOnLongClickAndroidViewViewOnLongClickListener = (((mViewModelOnLongClickAndroidViewViewOnLongClickListener == null) ? (mViewModelOnLongClickAndroidViewViewOnLongClickListener = new OnLongClickListenerImpl()) : mViewModelOnLongClickAndroidViewViewOnLongClickListener).setValue(viewModel));
                        // read viewModel::onClick
                        viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            if ((dirtyFlags & 0x2003L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backgroundImageUrl
                        viewModelBackgroundImageUrl = viewModel.getBackgroundImageUrl();
                    }
            }
            if ((dirtyFlags & 0x2041L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.popupText
                        viewModelPopupText = viewModel.getPopupText();
                    }
            }
            if ((dirtyFlags & 0x2021L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMoreInfoPopupVisible
                        viewModelIsMoreInfoPopupVisible = viewModel.isMoreInfoPopupVisible();
                    }
                if((dirtyFlags & 0x2021L) != 0) {
                    if(viewModelIsMoreInfoPopupVisible) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                viewModelIsMoreInfoPopupVisibleViewVISIBLEViewGONE = (viewModelIsMoreInfoPopupVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x2081L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.popupDismissText
                        viewModelPopupDismissText = viewModel.getPopupDismissText();
                    }
            }
            if ((dirtyFlags & 0x2201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.signInText
                        viewModelSignInText = viewModel.getSignInText();
                    }
            }
            if ((dirtyFlags & 0x2005L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.descriptionText
                        viewModelDescriptionText = viewModel.getDescriptionText();
                    }
            }
            if ((dirtyFlags & 0x2101L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.createAccountText
                        viewModelCreateAccountText = viewModel.getCreateAccountText();
                    }
            }
            if ((dirtyFlags & 0x2011L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isMoreInfoVisible
                        viewModelIsMoreInfoVisible = viewModel.isMoreInfoVisible();
                    }
                if((dirtyFlags & 0x2011L) != 0) {
                    if(viewModelIsMoreInfoVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                viewModelIsMoreInfoVisibleViewVISIBLEViewGONE = (viewModelIsMoreInfoVisible) ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x2009L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.moreInfoText
                        viewModelMoreInfoText = viewModel.getMoreInfoText();
                    }
            }
            if ((dirtyFlags & 0x2401L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.legalFooterText
                        viewModelLegalFooterText = viewModel.getLegalFooterText();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x2001L) != 0) {

            // The same click listener goes to manualSelectButton and setupMoreInfo. Both forward
            // to viewModel.onClick with the view that was clicked.
            this.manualSelectButton.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            ((ConstraintLayout) this.setupLegalFooter).setOnLongClickListener(viewModelOnLongClickAndroidViewViewOnLongClickListener);
            this.setupMoreInfo.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        // mboundView12 shares the manual-select visibility (bit 0x800), while its text comes from
        // languageAndTerritoryText (bit 0x1000) below.
        if ((dirtyFlags & 0x2801L) != 0) {

            this.manualSelectButton.setVisibility(viewModelIsManualSelectButtonVisibleViewVISIBLEViewGONE);
            this.mboundView12.setVisibility(viewModelIsManualSelectButtonVisibleViewVISIBLEViewGONE);
        }
        // The mask 0x3001 includes 0x1000, the bit onChangeViewModel sets for field id 235.
        if ((dirtyFlags & 0x3001L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView12, viewModelLanguageAndTerritoryText);
        }
        if ((dirtyFlags & 0x2101L) != 0) {

            TextViewBindingAdapter.setText(this.setupCreateAccountText, viewModelCreateAccountText);
        }
        if ((dirtyFlags & 0x2005L) != 0) {

            TextViewBindingAdapter.setText(this.setupDescription, viewModelDescriptionText);
        }
        if ((dirtyFlags & 0x2401L) != 0) {

            TextViewBindingAdapter.setText(this.setupLegalFooterText, viewModelLegalFooterText);
        }
        if ((dirtyFlags & 0x2009L) != 0) {

            TextViewBindingAdapter.setText(this.setupMoreInfo, viewModelMoreInfoText);
        }
        if ((dirtyFlags & 0x2011L) != 0) {

            this.setupMoreInfo.setVisibility(viewModelIsMoreInfoVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2021L) != 0) {

            // setupPopup is shown or hidden by isMoreInfoPopupVisible (bit 0x20), which is
            // separate from setupMoreInfo's own flag (bit 0x10).
            this.setupPopup.setVisibility(viewModelIsMoreInfoPopupVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x2081L) != 0) {

            TextViewBindingAdapter.setText(this.setupPopupDismiss, viewModelPopupDismissText);
        }
        if ((dirtyFlags & 0x2041L) != 0) {

            TextViewBindingAdapter.setText(this.setupPopupText, viewModelPopupText);
        }
        if ((dirtyFlags & 0x2003L) != 0) {

            // The image is loaded through the view model's static helper instead of a view setter.
            // It runs again whenever the URL bit 0x2, the model or a full refresh is flagged.
            com.obratia.bravialounge.viewmodels.BaseViewModel.loadImageIntoView(this.setupPromoImage, viewModelBackgroundImageUrl);
        }
        if ((dirtyFlags & 0x2201L) != 0) {

            TextViewBindingAdapter.setText(this.setupSignInText, viewModelSignInText);
        }
    }
    // Listener Stub Implementations
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        private com.obratia.bravialounge.viewmodels.SetupActivityViewModel value;
        /**
         * Returning null for a null model lets a caller pass the result straight to
         * setOnLongClickListener and clear the handler.
         */
        public OnLongClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.SetupActivityViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public boolean onLongClick(android.view.View arg0) {
            // value is set by executeBindings before the listener is attached, and the call's
            // result tells the view whether the long click was consumed.
            return this.value.onLongClick(arg0);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.SetupActivityViewModel value;
        /**
         * Same contract as the long-click stub: a null model yields null, and a non-null model
         * yields this cached instance.
         */
        public OnClickListenerImpl setValue(com.obratia.bravialounge.viewmodels.SetupActivityViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click to the current view model and passes the clicked view along.
            this.value.onClick(arg0);
        }
    }
}
