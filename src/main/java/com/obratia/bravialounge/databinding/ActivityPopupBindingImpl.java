/*
 * Binds a PopupActivityViewModel to the popup layout. The layout holds two parallel UIs: a legacy
 * container and a newer card-style popup. A 64-bit dirty mask records which view-model properties
 * changed. setViewModel and property-change callbacks set bits in that mask and request a rebind.
 * executeBindings then takes the mask, reads only the getters whose bits are set, and pushes the
 * values into the matching views. Every mask tested in executeBindings includes bit 0x1 (view
 * model replaced) and bit 0x400000 (invalidate all), so either bit refreshes every view.
 */
package com.obratia.bravialounge.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.AccessibilityUtility;
import com.obratia.bravialounge.viewmodels.BaseViewModel;
import com.obratia.bravialounge.viewmodels.PopupActivityViewModel;

public class ActivityPopupBindingImpl extends ActivityPopupBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots 20 to 25 of the bindings array so mapBindings can place these
        // views. Slots 0 to 19 are found through their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bypass_layout, 20);
        sViewsWithIds.put(R.id.popup_container, 21);
        sViewsWithIds.put(R.id.legacy_popup_container, 22);
        sViewsWithIds.put(R.id.popup_title_box, 23);
        sViewsWithIds.put(R.id.description_scroll, 24);
        sViewsWithIds.put(R.id.popup_cta_box, 25);
    }
    /**
     * Views at slots 0, 5, 7 and 8 are held here rather than in the base class, because only this
     * class refers to them.
     */
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView positiveButtonLabel;
    @NonNull
    private final android.widget.TextView negativeButtonLabel;
    @NonNull
    private final android.widget.TextView footerTextView;

    /**
     * Starts with every bit set so the binding reports pending work even before the constructor's
     * invalidateAll narrows the mask to 0x400000.
     */
    private long mDirtyFlags = -1L;

    public ActivityPopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 26 is the size of the bindings array and must be one more than the highest
        // slot used (25).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private ActivityPopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable local fields; there is only the view model, registered
        // as slot 0. Each cast must match the view type found at that slot of the layout, or
        // construction fails with ClassCastException.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[20]
            , (androidx.core.widget.NestedScrollView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ProgressBar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.ImageView) bindings[11]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the tags do not
        // stay on the views.
        this.legacyPopupButtonNegative.setTag(null);
        this.legacyPopupButtonPositive.setTag(null);
        this.legacyPopupDescription.setTag(null);
        this.legacyPopupTitle.setTag(null);
        this.legacyPopupUi.setTag(null);
        this.loadingSpinner.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.positiveButtonLabel = (android.widget.TextView) bindings[5];
        this.positiveButtonLabel.setTag(null);
        this.negativeButtonLabel = (android.widget.TextView) bindings[7];
        this.negativeButtonLabel.setTag(null);
        this.footerTextView = (android.widget.TextView) bindings[8];
        this.footerTextView.setTag(null);
        this.popupBackground.setTag(null);
        this.popupButtonNegative.setTag(null);
        this.popupButtonPositive.setTag(null);
        this.popupCheckBox.setTag(null);
        this.popupCheckBoxLayout.setTag(null);
        this.popupCheckBoxText.setTag(null);
        this.popupDescription.setTag(null);
        this.popupFooter.setTag(null);
        this.popupTitle.setTag(null);
        this.popupTitleImage.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Forces the first executeBindings to refresh every view even when no view model has been
        // set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x400000 is included in every mask in executeBindings,
                // so no narrower bit is needed while it is set.
                mDirtyFlags = 0x400000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including branch bits or single-property bits, counts as pending
            // until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id BR.viewModel is known. Any other id returns false, so the caller can tell the
        // variable does not belong to this layout.
        boolean variableSet = true;
        // BR.viewModel: viewModel
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            // A variable of any other type passed with this id throws ClassCastException here
            // rather than returning false.
            setViewModel((com.obratia.bravialounge.viewmodels.PopupActivityViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PopupActivityViewModel ViewModel) {
        // Registers the new view model as observed slot 0 and drops the observer on any previous
        // one, so property callbacks arrive through onFieldChange case 0. Passing null only
        // unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so a new view model, or null,
            // rebinds all views. With null, every getter is skipped and the int visibilities stay
            // 0, which is View.VISIBLE.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; other ids fall through to false, meaning no
        // rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.PopupActivityViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Translates a changed property id into its dirty bit and returns true so the framework
     * schedules a rebind. An id not listed returns false and leaves the mask alone.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PopupActivityViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isBypassVisible
        else if (fieldId == 227) {
            // Bit 0x2 only affects bypassLayout (mask 0x400003).
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // redemptionPopup
        else if (fieldId == 448) {
            // Bit 0x4 drives both legacyPopupUi and popupBackground through mask 0x400005.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // title
        else if (fieldId == 545) {
            // Bit 0x8 refreshes both titles and popupTitle's empty-check visibility (mask
            // 0x400009).
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // description
        else if (fieldId == 102) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // positiveButtonText
        else if (fieldId == 395) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // positiveButtonVisible
        else if (fieldId == 396) {
            synchronized(this) {
                    // Sets two bits because two views read getPositiveButtonVisible under separate
                    // masks. 0x40 reaches popupButtonPositive (0x400041), and 0x100000 reaches
                    // legacyPopupButtonPositive (0x500001).
                    mDirtyFlags |= 0x100040L;
            }
            return true;
        }
        // negativeButtonText
        else if (fieldId == 288) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // negativeButtonVisible
        else if (fieldId == 289) {
            synchronized(this) {
                    // Same split as the positive case: 0x100 updates popupButtonNegative
                    // (0x400101) and 0x200000 updates legacyPopupButtonNegative (0x600001).
                    mDirtyFlags |= 0x200100L;
            }
            return true;
        }
        // footerText
        else if (fieldId == 199) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // footerVisible
        else if (fieldId == 200) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // titleVisible
        else if (fieldId == 553) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // titleImage
        else if (fieldId == 547) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // titleImageVisible
        else if (fieldId == 549) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // descriptionAlignment
        else if (fieldId == 103) {
            // Alignment is applied as gravity only to legacyPopupDescription; popupDescription is
            // not affected by this bit.
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // descriptionVisible
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // loaderVisible
        else if (fieldId == 256) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // checkBoxVisibility
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // checkBoxText
        else if (fieldId == 64) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // optionState
        else if (fieldId == 330) {
            synchronized(this) {
                    // Bit 0x80000 triggers BaseViewModel.setCheckBox on popupCheckBox through mask
                    // 0x480001.
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the mask under the lock. A property change arriving while views are
        // being updated sets fresh bits and causes another pass instead of being wiped out by this
        // one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses the same view model even if setViewModel
        // runs on another thread meanwhile.
        PopupActivityViewModel viewModel = mViewModel;
        // Defaults apply whenever the view model is null or a value's bit is not set. Ints default
        // to 0, which equals View.VISIBLE, and the others default to null; only the values whose
        // bits are set are written to views below.
        int viewModelNegativeButtonVisible = 0;
        String viewModelNegativeButtonText = null;
        int viewModelFooterVisible = 0;
        View.OnClickListener viewModelOnClickListener = null;
        int viewModelRedemptionPopupViewVISIBLEViewGONE = 0;
        int viewModelRedemptionPopupViewGONEViewVISIBLE = 0;
        Utility.OPTION_OPACITY_STATE viewModelOptionState = null;
        String viewModelTitle = null;
        int viewModelTitleEmptyViewGONEViewVISIBLE = 0;
        String viewModelDescription = null;
        int viewModelIsBypassVisible = 0;
        String viewModelPositiveButtonText = null;
        int viewModelDescriptionAlignment = 0;
        int viewModelDescriptionVisibleViewVISIBLEViewGONE = 0;
        int viewModelNegativeButtonVisibleLegacy = 0;
        int viewModelTitleVisible = 0;
        int viewModelCheckBoxVisibility = 0;
        int viewModelLoaderVisible = 0;
        int viewModelPositiveButtonVisibleLegacy = 0;
        String viewModelFooterText = null;
        String viewModelCheckBoxText = null;
        Drawable viewModelTitleImage = null;
        int viewModelPositiveButtonVisible = 0;
        int viewModelTitleImageVisible = 0;

        // 0x7fffff covers bits 0x1 through 0x400000, so any property bit or either global bit
        // enters the read phase.
        if ((dirtyFlags & 0x7fffffL) != 0) {

            if ((dirtyFlags & 0x400101L) != 0 && viewModel != null) {
                viewModelNegativeButtonVisible = viewModel.getNegativeButtonVisible();
            }
            if ((dirtyFlags & 0x400081L) != 0 && viewModel != null) {
                viewModelNegativeButtonText = viewModel.getNegativeButtonText();
            }
            if ((dirtyFlags & 0x400401L) != 0 && viewModel != null) {
                viewModelFooterVisible = viewModel.getFooterVisible();
            }
            if ((dirtyFlags & 0x400001L) != 0 && viewModel != null) {
                // No property id maps to the click listener, so it is only re-read when the view
                // model is replaced, all properties change, or everything is invalidated.
                viewModelOnClickListener = viewModel.getOnClickListener();
            }
            if ((dirtyFlags & 0x400005L) != 0) {
                // With a null view model this stays false, so the legacy UI is shown and
                // popupBackground is hidden.
                boolean viewModelRedemptionPopup = false;
                if (viewModel != null) {
                    viewModelRedemptionPopup = viewModel.isRedemptionPopup();
                }
                if (viewModelRedemptionPopup) {
                    dirtyFlags |= 0x4000000L;
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                    dirtyFlags |= 0x20000000L;
                }
                // the redemption popup replaces the legacy UI
                viewModelRedemptionPopupViewVISIBLEViewGONE = viewModelRedemptionPopup ? View.VISIBLE : View.GONE;
                // Both values come from one boolean, so legacyPopupUi and popupBackground are
                // always set to opposite visibilities in the same pass.
                viewModelRedemptionPopupViewGONEViewVISIBLE = viewModelRedemptionPopup ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x480001L) != 0 && viewModel != null) {
                viewModelOptionState = viewModel.getOptionState();
            }
            if ((dirtyFlags & 0x400009L) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                // Null and empty titles both hide popupTitle. For example, a title of "" gives
                // View.GONE, while "Offer" gives View.VISIBLE. The legacy title's visibility comes
                // separately from getTitleVisible.
                boolean viewModelTitleEmpty = Utility.isEmptyOrNull(viewModelTitle);
                if (viewModelTitleEmpty) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
                viewModelTitleEmptyViewGONEViewVISIBLE = viewModelTitleEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x400011L) != 0 && viewModel != null) {
                viewModelDescription = viewModel.getDescription();
            }
            if ((dirtyFlags & 0x400003L) != 0 && viewModel != null) {
                viewModelIsBypassVisible = viewModel.getIsBypassVisible();
            }
            if ((dirtyFlags & 0x400021L) != 0 && viewModel != null) {
                viewModelPositiveButtonText = viewModel.getPositiveButtonText();
            }
            if ((dirtyFlags & 0x404001L) != 0 && viewModel != null) {
                viewModelDescriptionAlignment = viewModel.getDescriptionAlignment();
            }
            if ((dirtyFlags & 0x408001L) != 0) {
                boolean viewModelDescriptionVisible = false;
                if (viewModel != null) {
                    // The boolean is converted here, unlike the other visibility getters, which
                    // already return View constants passed straight to setVisibility.
                    viewModelDescriptionVisible = viewModel.getDescriptionVisible();
                }
                if (viewModelDescriptionVisible) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
                viewModelDescriptionVisibleViewVISIBLEViewGONE = viewModelDescriptionVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x600001L) != 0 && viewModel != null) {
                // Same getter as at the 0x400101 check, read again under the legacy mask 0x600001
                // so a 0x200000 change alone still refreshes the legacy button.
                viewModelNegativeButtonVisibleLegacy = viewModel.getNegativeButtonVisible();
            }
            if ((dirtyFlags & 0x400801L) != 0 && viewModel != null) {
                viewModelTitleVisible = viewModel.getTitleVisible();
            }
            if ((dirtyFlags & 0x420001L) != 0 && viewModel != null) {
                viewModelCheckBoxVisibility = viewModel.getCheckBoxVisibility();
            }
            if ((dirtyFlags & 0x410001L) != 0 && viewModel != null) {
                viewModelLoaderVisible = viewModel.getLoaderVisible();
            }
            if ((dirtyFlags & 0x500001L) != 0 && viewModel != null) {
                // Legacy counterpart of the read under 0x400041, triggered by bit 0x100000 set for
                // positiveButtonVisible.
                viewModelPositiveButtonVisibleLegacy = viewModel.getPositiveButtonVisible();
            }
            if ((dirtyFlags & 0x400201L) != 0 && viewModel != null) {
                viewModelFooterText = viewModel.getFooterText();
            }
            if ((dirtyFlags & 0x440001L) != 0 && viewModel != null) {
                viewModelCheckBoxText = viewModel.getCheckBoxText();
            }
            if ((dirtyFlags & 0x401001L) != 0 && viewModel != null) {
                viewModelTitleImage = viewModel.getTitleImage();
            }
            if ((dirtyFlags & 0x400041L) != 0 && viewModel != null) {
                viewModelPositiveButtonVisible = viewModel.getPositiveButtonVisible();
            }
            if ((dirtyFlags & 0x402001L) != 0 && viewModel != null) {
                viewModelTitleImageVisible = viewModel.getTitleImageVisible();
            }
        }
        if ((dirtyFlags & 0x400003L) != 0) {

            // The view-update phase tests the same masks as the read phase, so each view only
            // receives a value that was fetched in this pass.
            this.bypassLayout.setVisibility(viewModelIsBypassVisible);
        }
        if ((dirtyFlags & 0x400081L) != 0) {

            TextViewBindingAdapter.setText(this.legacyPopupButtonNegative, viewModelNegativeButtonText);
            // The legacy buttons pass the StringManager.StringKey.activate string as the third argument,
            // while popupButtonNegative and popupButtonPositive pass null.
            AccessibilityUtility.setTalkbackAccessibility(this.legacyPopupButtonNegative, viewModelNegativeButtonText, StringManager.getText(StringManager.StringKey.activate));
            // The text goes on the inner label, while the accessibility text is set on the
            // enclosing popupButtonNegative view.
            TextViewBindingAdapter.setText(this.negativeButtonLabel, viewModelNegativeButtonText);
            AccessibilityUtility.setTalkbackAccessibility(this.popupButtonNegative, viewModelNegativeButtonText, (String) null);
        }
        if ((dirtyFlags & 0x600001L) != 0) {

            // Uses the legacy copy of the negative visibility so this update follows its own bit,
            // 0x200000.
            this.legacyPopupButtonNegative.setVisibility(viewModelNegativeButtonVisibleLegacy);
        }
        if ((dirtyFlags & 0x400021L) != 0) {

            TextViewBindingAdapter.setText(this.legacyPopupButtonPositive, viewModelPositiveButtonText);
            AccessibilityUtility.setTalkbackAccessibility(this.legacyPopupButtonPositive, viewModelPositiveButtonText, StringManager.getText(StringManager.StringKey.activate));
            // Mirrors the negative button: positiveButtonLabel shows the text and
            // popupButtonPositive carries the accessibility text.
            TextViewBindingAdapter.setText(this.positiveButtonLabel, viewModelPositiveButtonText);
            AccessibilityUtility.setTalkbackAccessibility(this.popupButtonPositive, viewModelPositiveButtonText, (String) null);
        }
        if ((dirtyFlags & 0x500001L) != 0) {

            this.legacyPopupButtonPositive.setVisibility(viewModelPositiveButtonVisibleLegacy);
        }
        if ((dirtyFlags & 0x404001L) != 0) {

            // Receives the raw int from getDescriptionAlignment as a Gravity value; 0 is used when
            // no view model is set.
            this.legacyPopupDescription.setGravity(viewModelDescriptionAlignment);
        }
        if ((dirtyFlags & 0x400011L) != 0) {

            // Both description views show the same text with matching accessibility text.
            TextViewBindingAdapter.setText(this.legacyPopupDescription, viewModelDescription);
            AccessibilityUtility.setTalkbackAccessibility(this.legacyPopupDescription, viewModelDescription, (String) null);
            TextViewBindingAdapter.setText(this.popupDescription, viewModelDescription);
            AccessibilityUtility.setTalkbackAccessibility(this.popupDescription, viewModelDescription, (String) null);
        }
        if ((dirtyFlags & 0x408001L) != 0) {

            // Only the legacy description is hidden by descriptionVisible; popupDescription has no
            // visibility binding here.
            this.legacyPopupDescription.setVisibility(viewModelDescriptionVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x400009L) != 0) {

            TextViewBindingAdapter.setText(this.legacyPopupTitle, viewModelTitle);
            AccessibilityUtility.setTalkbackAccessibility(this.legacyPopupTitle, viewModelTitle, (String) null);
            TextViewBindingAdapter.setText(this.popupTitle, viewModelTitle);
            // Visibility is derived from the title text itself, not from getTitleVisible.
            this.popupTitle.setVisibility(viewModelTitleEmptyViewGONEViewVISIBLE);
            AccessibilityUtility.setTalkbackAccessibility(this.popupTitle, viewModelTitle, (String) null);
        }
        if ((dirtyFlags & 0x400801L) != 0) {

            this.legacyPopupTitle.setVisibility(viewModelTitleVisible);
        }
        if ((dirtyFlags & 0x400005L) != 0) {

            // Only one of the two popup UIs is visible at a time; the redemption flag chooses the
            // card-style background over the legacy container.
            this.legacyPopupUi.setVisibility(viewModelRedemptionPopupViewGONEViewVISIBLE);
            this.popupBackground.setVisibility(viewModelRedemptionPopupViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x410001L) != 0) {

            // loadingSpinner is shown or hidden by its own bit 0x10000, independently of which UI
            // is visible.
            this.loadingSpinner.setVisibility(viewModelLoaderVisible);
        }
        if ((dirtyFlags & 0x400201L) != 0) {

            // The footer text is mirrored on both UIs, so either one can show it.
            TextViewBindingAdapter.setText(this.footerTextView, viewModelFooterText);
            AccessibilityUtility.setTalkbackAccessibility(this.footerTextView, viewModelFooterText, (String) null);
            TextViewBindingAdapter.setText(this.popupFooter, viewModelFooterText);
            AccessibilityUtility.setTalkbackAccessibility(this.popupFooter, viewModelFooterText, (String) null);
        }
        if ((dirtyFlags & 0x400401L) != 0) {

            // One visibility value drives both footers, so they are always hidden or shown
            // together.
            this.footerTextView.setVisibility(viewModelFooterVisible);
            this.popupFooter.setVisibility(viewModelFooterVisible);
        }
        if ((dirtyFlags & 0x400001L) != 0) {

            // Both card buttons share one listener, which must tell them apart itself, for example
            // by view id. A null view model sets a null listener.
            this.popupButtonNegative.setOnClickListener(viewModelOnClickListener);
            this.popupButtonPositive.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x400101L) != 0) {

            // Visibility of the card-style negative button follows bit 0x100 only, apart from the
            // global bits.
            this.popupButtonNegative.setVisibility(viewModelNegativeButtonVisible);
        }
        if ((dirtyFlags & 0x400041L) != 0) {

            this.popupButtonPositive.setVisibility(viewModelPositiveButtonVisible);
        }
        if ((dirtyFlags & 0x480001L) != 0) {

            // optionState may be null when there is no view model; that null is passed on to
            // setCheckBox.
            BaseViewModel.setCheckBox(this.popupCheckBox, viewModelOptionState);
        }
        if ((dirtyFlags & 0x420001L) != 0) {

            // popupCheckBoxLayout wraps the checkbox and its text, so this hides or shows them as
            // one unit.
            this.popupCheckBoxLayout.setVisibility(viewModelCheckBoxVisibility);
        }
        if ((dirtyFlags & 0x440001L) != 0) {

            // The checkbox label has no accessibility call, unlike the title, description and
            // footer texts.
            TextViewBindingAdapter.setText(this.popupCheckBoxText, viewModelCheckBoxText);
        }
        if ((dirtyFlags & 0x401001L) != 0) {

            // A null drawable from a missing view model or getter clears the title image.
            ImageViewBindingAdapter.setImageDrawable(this.popupTitleImage, viewModelTitleImage);
        }
        if ((dirtyFlags & 0x402001L) != 0) {

            // Image visibility comes from its own getter, so an image can be set yet hidden, or
            // shown while empty.
            this.popupTitleImage.setVisibility(viewModelTitleImageVisible);
        }
    }
}
