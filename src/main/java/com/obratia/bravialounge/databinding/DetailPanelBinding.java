/*
 * Binds a SignInViewModel2 to the detail panel layout and keeps the views in step with it. The
 * binding finds the views, watches the view model for property changes and copies its values into
 * the views on each rebind. onChangeViewModel turns each property notification into one bit in
 * dirtyFlags. executeBindings takes and clears that set under the object lock, then rereads only
 * the getters whose mask contains a set bit. Setting the view model or calling invalidateAll sets
 * bits found in every read mask, so all values are reread. Two inverse listeners carry edits the
 * other way, from inputField and searchField back into the view model.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;

/**
 * The views are stored by the PageLayoutBinding constructor; this class adds the root containers,
 * the change tracking and the bind logic.
 */
public class DetailPanelBinding extends PageLayoutBinding  {

    /**
     * No layouts are included, so mapBindings gets null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no bound expression to their slots in the bindings array, the fixed
     * indices 21 to 27.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.horizontalDivider, 21);
        sViewsWithIds.put(R.id.metaRow, 22);
        sViewsWithIds.put(R.id.centerSpacer, 23);
        sViewsWithIds.put(R.id.leadingOption, 24);
        sViewsWithIds.put(R.id.checkOption, 25);
        sViewsWithIds.put(R.id.deleteOption, 26);
        sViewsWithIds.put(R.id.downloadOption, 27);
    }
    // views
    @NonNull
    private final FrameLayout frameContainer;
    /**
     * Receives the view model's form alpha in executeBindings, on SDK 11 and above only.
     */
    @NonNull
    private final LinearLayout innerContainer;
    // listeners
    private ViewModelClickListener clickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener primaryTextListener = new InverseBindingListener() {
        // Runs after the user edits inputField. It reads the current text and writes it into the
        // view model. TextViewBindingAdapter.setText leaves a view alone when its text already
        // matches, so the next rebind does not set the same text again.
        @Override
        public void onChange() {
            // Inverse of viewModel.getTypedEmail()
            //         is viewModel.setTypedEmail((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(inputField);
            // localize variables for thread safety
            com.obratia.bravialounge.viewmodels.SignInViewModel2 viewModel = DetailPanelBinding.this.viewModel;
            // this.viewModel can be null before setViewModel runs or after it is cleared. The typed
            // text is then dropped, not stored.
            if (viewModel != null) {
                // If setTypedEmail notifies BR.typedEmail, bit 0x400 is set and the next pass
                // writes the same text back, which setText ignores.
                viewModel.setTypedEmail(callbackArg_0);
            }
        }
    };
    /**
     * Mirrors primaryTextListener for searchField: the edited text goes to setTypedPassword. With
     * no view model set, the text is dropped.
     */
    private InverseBindingListener secondaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getTypedPassword()
            //         is viewModel.setTypedPassword((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(searchField);
            // localize variables for thread safety
            com.obratia.bravialounge.viewmodels.SignInViewModel2 viewModel = DetailPanelBinding.this.viewModel;
            if (viewModel != null) {
                viewModel.setTypedPassword(callbackArg_0);
            }
        }
    };
    // requery flags: bit 0 is the view model itself, bits 1-24 its observable fields,
    // bit 25 (0x2000000) requests a full rebind
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 28-slot array. The private constructor then
     * casts those slots into typed view fields.
     */
    public DetailPanelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root FrameLayout and slot 1 the inner LinearLayout; the remaining slots go to
     * the parent constructor in its parameter order.
     */
    private DetailPanelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The localFieldCount of 1 reserves one observed object, the view model at local field 0.
        // Each null is a parent view slot for which this binding passes no view.
        super(bindingComponent, root, 1
            , (TextView) bindings[5]
            , (TextView) bindings[11]
            , null
            , null
            , (ConstraintLayout) bindings[6]
            , (ConstraintLayout) bindings[23]
            , (TextView) bindings[7]
            , null
            , (RelativeLayout) bindings[18]
            , null
            , null
            , (RelativeLayout) bindings[27]
            , null
            , (RelativeLayout) bindings[2]
            , (TextView) bindings[3]
            , null
            , (EditText) bindings[10]
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[25]
            , (LinearLayout) bindings[24]
            , null
            , null
            , (TextView) bindings[4]
            , null
            , (TextView) bindings[19]
            , (EditText) bindings[15]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[12]
            , (LinearLayout) bindings[26]
            , (ConstraintLayout) bindings[22]
            , null
            , (TextView) bindings[20]
            , null
            , null
            , (ScrollView) bindings[21]
            , null
            , (TextView) bindings[16]
            , null
            , (ImageView) bindings[13]
            , (TextView) bindings[17]
            , null
        );
        // Clears the tags mapBindings used to locate these views, so the views' tag slots hold no
        // binding markers afterwards.
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.contentLayout.setTag(null);
        this.captionText.setTag(null);
        this.topBar.setTag(null);
        this.rightPanel.setTag(null);
        this.descriptionText.setTag(null);
        this.inputField.setTag(null);
        this.bottomPanel.setTag(null);
        this.statusText.setTag(null);
        this.errorText.setTag(null);
        this.summaryText.setTag(null);
        this.searchField.setTag(null);
        this.chipRow.setTag(null);
        this.detailText.setTag(null);
        this.dateText.setTag(null);
        // The two containers are not parent fields, so they are stored here from slots 0 and 1.
        this.frameContainer = (FrameLayout) bindings[0];
        this.frameContainer.setTag(null);
        this.innerContainer = (LinearLayout) bindings[1];
        this.innerContainer.setTag(null);
        this.footnoteText.setTag(null);
        this.thumbnailIcon.setTag(null);
        this.countText.setTag(null);
        // invalidateAll must come last, after every view field is assigned, because the first
        // executeBindings writes to all of them.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, so any pending bits are replaced. Bit 25 (0x2000000) appears in
        // every mask in executeBindings, so the next pass rereads every value and also installs
        // the text watchers.
        synchronized(this) {
                dirtyFlags = 0x2000000L;
        }
        // Schedules executeBindings instead of running it now. Several invalidations before the
        // next frame therefore collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. After executeBindings clears the field, this returns
            // false until a new change or invalidation arrives.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 859 is the only variable id this binding accepts. For any other id it returns false and
        // changes nothing.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.SignInViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.SignInViewModel2 ViewModel) {
        // Registration comes first, so the new view model is observed at local field 0 before any
        // rebind. Its notifications then reach onFieldChange as case 0.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every read mask, so the rebind rereads all view model values. The
            // only exception is the watcher step, which keys on bit 25 alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only observed object; changes from any other id return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.SignInViewModel2) object, fieldId);
        }
        return false;
    }
    // fieldId values are the BR ids the view model notifies its bindable properties under
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.SignInViewModel2 ViewModel, int fieldId) {
        // A fieldId of 0 means the whole object changed, so bit 0 is set and every getter is
        // reread, as if the view model were set again.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.formAlpha) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.description) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 306) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.actionFocused) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.caption) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.helperText) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.emailFocusState) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 458) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == BR.loading) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == BR.typedEmail) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 238) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 239) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == BR.legalText) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == BR.passwordFieldFocused) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == BR.passwordMasked) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 534) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == BR.passwordFocusState) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 518) {
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        else if (fieldId == BR.footerText) {
            synchronized(this) {
                    dirtyFlags |= 0x80000L;
            }
            return true;
        }
        else if (fieldId == 522) {
            synchronized(this) {
                    dirtyFlags |= 0x100000L;
            }
            return true;
        }
        else if (fieldId == BR.hint) {
            synchronized(this) {
                    dirtyFlags |= 0x200000L;
            }
            return true;
        }
        else if (fieldId == BR.buttonFocused) {
            synchronized(this) {
                    dirtyFlags |= 0x400000L;
            }
            return true;
        }
        else if (fieldId == BR.detail) {
            synchronized(this) {
                    dirtyFlags |= 0x800000L;
            }
            return true;
        }
        else if (fieldId == BR.note) {
            synchronized(this) {
                    dirtyFlags |= 0x1000000L;
            }
            return true;
        }
        // Unrecognised ids return false, so the framework does not schedule a rebind for them.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in one locked step. A notification that arrives while
        // the views are being written sets fresh bits and leads to another pass, rather than being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local. A setViewModel on another thread then cannot swap the object
        // midway through one pass.
        com.obratia.bravialounge.viewmodels.SignInViewModel2 viewModel = this.viewModel;
        // These defaults are what gets written when a mask matches but no view model is set. Texts
        // become null, booleans false, and visibilities 0, which is View.VISIBLE.
        boolean viewModelIsSubmitFocused = false;
        float viewModelFormAlpha = 0.0f;
        java.lang.String viewModelTypedEmail = null;
        ViewModelClickListener viewModelOnClickListener = null;
        java.lang.String viewModelTypedPassword = null;
        java.lang.String viewModelDescription = null;
        java.lang.String viewModelNote = null;
        java.lang.String viewModelErrorMessage = null;
        boolean viewModelIsPasswordMasked = false;
        boolean viewModelIsPasswordFieldFocused = false;
        java.lang.String viewModelLegalText = null;
        boolean viewModelIsActionFocused = false;
        java.lang.String viewModelPasswordError = null;
        int maskToggleVisibility = 0;
        java.lang.String viewModelTitle = null;
        int viewModelFooterVisibility = 0;
        com.obratia.bravialounge.LoungeUtils.FocusState viewModelPasswordFocusState = null;
        java.lang.String viewModelHelperText = null;
        View.OnFocusChangeListener viewModelFocusChangeListener = null;
        int viewModelErrorVisibility = 0;
        java.lang.String viewModelDetail = null;
        com.obratia.bravialounge.LoungeUtils.FocusState viewModelEmailFocusState = null;
        java.lang.String viewModelFooterText = null;
        java.lang.String viewModelCaption = null;
        java.lang.String viewModelHint = null;
        boolean fieldsEnabled = false;

        // 0x3ffffff covers bits 0 to 25, every bit onChangeViewModel or invalidateAll can set; if
        // none is set, the read phase is skipped.
        if ((dirtyFlags & 0x3ffffffL) != 0) {
            // Each read mask is bit 25, bit 0 and the property's own bit. For example, 0x2000401
            // is a full rebind, a new view model, or a typedEmail change (0x400).
            if ((dirtyFlags & 0x2000401L) != 0 && viewModel != null) {
                viewModelTypedEmail = viewModel.getTypedEmail();
            }
            if ((dirtyFlags & 0x3000001L) != 0 && viewModel != null) {
                viewModelNote = viewModel.getNote();
            }
            if ((dirtyFlags & 0x2000801L) != 0 && viewModel != null) {
                viewModelErrorMessage = viewModel.getErrorMessage();
            }
            // Both password flags are read under one mask covering bits 14 and 15 (0x200c001),
            // because applyMaskedIcon needs both values whenever either changes.
            if ((dirtyFlags & 0x200c001L) != 0 && viewModel != null) {
                viewModelIsPasswordMasked = viewModel.isPasswordMasked();
                viewModelIsPasswordFieldFocused = viewModel.isPasswordFieldFocused();
            }
            if ((dirtyFlags & 0x2002001L) != 0 && viewModel != null) {
                viewModelLegalText = viewModel.getLegalText();
            }
            if ((dirtyFlags & 0x2000011L) != 0 && viewModel != null) {
                viewModelIsActionFocused = viewModel.isActionFocused();
            }
            if ((dirtyFlags & 0x2000009L) != 0 && viewModel != null) {
                viewModelPasswordError = viewModel.getPasswordError();
            }
            // This block runs even when no view model is set; isFormVisible then counts as false,
            // so the thumbnail icon becomes GONE.
            if ((dirtyFlags & 0x2010001L) != 0) {
                boolean viewModelIsMaskToggleVisible = false;
                if (viewModel != null) {
                    viewModelIsMaskToggleVisible = viewModel.isFormVisible();
                }
                if ((dirtyFlags & 0x2010001L) != 0) {
                    if (viewModelIsMaskToggleVisible) {
                            dirtyFlags |= 0x8000000L;
                    }
                    else {
                            dirtyFlags |= 0x4000000L;
                    }
                }
                maskToggleVisibility = viewModelIsMaskToggleVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x2000003L) != 0 && viewModel != null) {
                viewModelFormAlpha = viewModel.getFormAlpha();
            }
            // The title and click listener have no property bit of their own. They refresh only on
            // a new view model or a full rebind. The one ViewModelClickListener instance is reused
            // and pointed at the current view model.
            if ((dirtyFlags & 0x2000001L) != 0 && viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                if (clickListener == null) {
                    clickListener = new ViewModelClickListener();
                }
                viewModelOnClickListener = clickListener.setValue(viewModel);
            }
            if ((dirtyFlags & 0x2040001L) != 0 && viewModel != null) {
                viewModelTypedPassword = viewModel.getTypedPassword();
            }
            // With no view model, isLoading counts as false, so both fields stay enabled.
            if ((dirtyFlags & 0x2000201L) != 0) {
                // input is enabled while the view model is not loading
                fieldsEnabled = !(viewModel != null ? viewModel.isLoading() : false);
            }
            // getHintVisibility is tracked under 0x100000 and, further down, sets errorText's
            // visibility, not countText's.
            if ((dirtyFlags & 0x2100001L) != 0 && viewModel != null) {
                viewModelFooterVisibility = viewModel.getHintVisibility();
            }
            if ((dirtyFlags & 0x2020001L) != 0 && viewModel != null) {
                viewModelPasswordFocusState = viewModel.getPasswordFocusState();
            }
            if ((dirtyFlags & 0x2000041L) != 0 && viewModel != null) {
                viewModelHelperText = viewModel.getHelperText();
            }
            if ((dirtyFlags & 0x2000101L) != 0 && viewModel != null) {
                viewModelFocusChangeListener = viewModel.getFocusChangeListener();
            }
            if ((dirtyFlags & 0x2001001L) != 0 && viewModel != null) {
                viewModelErrorVisibility = viewModel.getErrorVisibility();
            }
            if ((dirtyFlags & 0x2800001L) != 0 && viewModel != null) {
                viewModelDetail = viewModel.getDetail();
            }
            if ((dirtyFlags & 0x2000081L) != 0 && viewModel != null) {
                viewModelEmailFocusState = viewModel.getEmailFocusState();
            }
            if ((dirtyFlags & 0x2080001L) != 0 && viewModel != null) {
                viewModelFooterText = viewModel.getFooterText();
            }
            if ((dirtyFlags & 0x2400001L) != 0 && viewModel != null) {
                viewModelIsSubmitFocused = viewModel.isButtonFocused();
            }
            if ((dirtyFlags & 0x2000021L) != 0 && viewModel != null) {
                viewModelCaption = viewModel.getCaption();
            }
            if ((dirtyFlags & 0x2200001L) != 0 && viewModel != null) {
                viewModelHint = viewModel.getHint();
            }
            if ((dirtyFlags & 0x2000005L) != 0 && viewModel != null) {
                viewModelDescription = viewModel.getDescription();
            }
        }
        // The write steps mirror the reads: each view is written only when its own mask matched,
        // so views whose values did not change keep their state.
        if ((dirtyFlags & 0x2000001L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
            // One listener object serves six views. When no view model is set it is null, which
            // removes click handling from all six.
            this.contentLayout.setOnClickListener(viewModelOnClickListener);
            this.topBar.setOnClickListener(viewModelOnClickListener);
            this.rightPanel.setOnClickListener(viewModelOnClickListener);
            this.dateText.setOnClickListener(viewModelOnClickListener);
            this.thumbnailIcon.setOnClickListener(viewModelOnClickListener);
            this.countText.setOnClickListener(viewModelOnClickListener);
        }
        if ((dirtyFlags & 0x2000801L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x2001001L) != 0) {
            this.subtitleText.setVisibility(viewModelErrorVisibility);
        }
        if ((dirtyFlags & 0x2000011L) != 0) {
            this.contentLayout.setSelected(viewModelIsActionFocused);
        }
        if ((dirtyFlags & 0x2000021L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, viewModelCaption);
        }
        if ((dirtyFlags & 0x2400001L) != 0) {
            this.topBar.setSelected(viewModelIsSubmitFocused);
        }
        // The view model's focus listener goes to five views at once. It is refreshed by bit 0x100
        // or a new view model.
        if ((dirtyFlags & 0x2000101L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.topBar, viewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.inputField, viewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.searchField, viewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.thumbnailIcon, viewModelFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.countText, viewModelFocusChangeListener);
        }
        if ((dirtyFlags & 0x2000005L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
        }
        if ((dirtyFlags & 0x2000201L) != 0) {
            this.inputField.setEnabled(fieldsEnabled);
            this.searchField.setEnabled(fieldsEnabled);
        }
        if ((dirtyFlags & 0x2000401L) != 0) {
            TextViewBindingAdapter.setText(this.inputField, viewModelTypedEmail);
        }
        if ((dirtyFlags & 0x2000000L) != 0) {
            // The watchers are installed only on a full rebind, not on view model or field
            // changes. They read this.viewModel on each change, so swapping the view model needs no
            // reinstall.
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, primaryTextListener);
            TextViewBindingAdapter.setTextWatcher(this.searchField, null, null, null, secondaryTextListener);
        }
        if ((dirtyFlags & 0x2000081L) != 0) {
            com.obratia.bravialounge.viewmodels.SignInViewModel2.applyBorderState3(this.bottomPanel, viewModelEmailFocusState);
        }
        if ((dirtyFlags & 0x2000041L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelHelperText);
        }
        if ((dirtyFlags & 0x2000009L) != 0) {
            TextViewBindingAdapter.setText(this.errorText, viewModelPasswordError);
        }
        if ((dirtyFlags & 0x2800001L) != 0) {
            TextViewBindingAdapter.setText(this.summaryText, viewModelDetail);
        }
        if ((dirtyFlags & 0x2008001L) != 0) {
            // The masking state for searchField keys only on the passwordMasked bit (0x8000);
            // focus changes do not reapply it.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedText(this.searchField, viewModelIsPasswordMasked);
        }
        if ((dirtyFlags & 0x2040001L) != 0) {
            TextViewBindingAdapter.setText(this.searchField, viewModelTypedPassword);
        }
        if ((dirtyFlags & 0x2020001L) != 0) {
            com.obratia.bravialounge.viewmodels.SignInViewModel2.applyBorderState3(this.chipRow, viewModelPasswordFocusState);
        }
        if ((dirtyFlags & 0x2002001L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, viewModelLegalText);
        }
        if ((dirtyFlags & 0x3000001L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, viewModelNote);
        }
        if ((dirtyFlags & 0x2000003L) != 0) {
            // setAlpha is skipped below SDK 11, so on those versions the form alpha has no effect.
            if (getBuildSdkInt() >= 11) {
                this.innerContainer.setAlpha(viewModelFormAlpha);
            }
        }
        if ((dirtyFlags & 0x2080001L) != 0) {
            TextViewBindingAdapter.setText(this.footnoteText, viewModelFooterText);
        }
        if ((dirtyFlags & 0x2100001L) != 0) {
            // The view model shows and hides the password error by this visibility (setPasswordValid)
            this.errorText.setVisibility(viewModelFooterVisibility);
        }
        if ((dirtyFlags & 0x2010001L) != 0) {
            this.thumbnailIcon.setVisibility(maskToggleVisibility);
        }
        // The icon depends on both the masked and the focused state, so a change in either bit 14
        // or bit 15 redraws it.
        if ((dirtyFlags & 0x200c001L) != 0) {
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.thumbnailIcon, viewModelIsPasswordMasked, viewModelIsPasswordFieldFocused);
        }
        if ((dirtyFlags & 0x2200001L) != 0) {
            TextViewBindingAdapter.setText(this.countText, viewModelHint);
        }
    }
    // Listener Stub Implementations
    public  static class ViewModelClickListener implements android.view.View.OnClickListener{
        /**
         * Holds the view model that clicks are forwarded to; setValue replaces it on each rebind
         * that matches bit 0.
         */
        private com.obratia.bravialounge.viewmodels.SignInViewModel2 viewModel;
        /**
         * Returns null when given null. The caller then installs a null listener instead of one
         * that would forward to nothing.
         */
        public ViewModelClickListener setValue(com.obratia.bravialounge.viewmodels.SignInViewModel2 viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Every click on any of the six bound views goes to the same view model onClick, with
            // the clicked view as the argument.
            this.viewModel.onClick(arg0);
        }
    }
}
