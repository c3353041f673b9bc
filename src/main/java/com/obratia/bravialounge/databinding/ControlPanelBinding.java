/*
 * Binds a PasswordFieldViewModel to the views of a control-panel layout, keeping a bit mask of
 * which view model properties changed so that only the views fed by those properties are updated.
 * The view model's change notifications reach onFieldChange, which turns each field id into one
 * dirty bit. executeBindings copies and clears the mask under the object lock, calls only the
 * getters the mask needs, and pushes the results into text, visibility, enabled-state, border and
 * icon adapters. Text typed into searchInput goes back to the view model through an inverse
 * listener, and clicks and focus changes reach it through two reused forwarding listeners.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.bravialounge.LoungeUtils.FocusState;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.PasswordFieldViewModel;
import com.obratia.bravialounge.viewmodels.SignInViewModel;

/**
 * Inherits the view fields and mViewModel from MainScreenBinding and adds the change tracking and
 * the view updates for this layout.
 */
public class ControlPanelBinding extends com.obratia.bravialounge.databinding.MainScreenBinding {

    /**
     * Both tables are null, so mapBindings gets neither an included-layout table nor an id-only
     * view table, and all 13 slots come from tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Runs whenever searchInput's text changes and writes the new text into the view model, so
     * typing flows from the view back to the model.
     */
    private androidx.databinding.InverseBindingListener mTextViewModelAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.value
            //         is viewModel.setInputValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            // viewModel
            com.obratia.bravialounge.viewmodels.PasswordFieldViewModel viewModel = mViewModel;

            // With no view model bound, the edit is dropped.
            if (viewModel != null) {
                viewModel.setInputValue(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Created on first use in executeBindings and then reused, with only its target view model
     * swapped on each rebind.
     */
    private com.obratia.bravialounge.databinding.ControlPanelBinding.ViewModelClickListener mViewModelClickListener;
    private com.obratia.bravialounge.databinding.ControlPanelBinding.ViewModelFocusListener mViewModelFocusListener;
    // one bit per view model property, 0x8000 marks a full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills a 13-slot array indexed by each view's binding
     * tag.
     */
    public ControlPanelBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ControlPanelBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed fields, matching the single registration slot 0 used in
        // setViewModel. The null arguments stand for superclass views that this layout does not
        // contain.
        super(bindingComponent, root, 1
            , null
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , null
            , null
            , (android.view.View) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , null
            , null
            , null
            , (android.widget.TextView) bindings[3]
            , null
            , null
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , null
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , null
            , null
            , null
            , null
            , (android.widget.ImageView) bindings[7]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The tags were needed only so mapBindings could find each view; clearing them leaves no
        // binding tags on the views.
        this.mboundView0.setTag(null);
        this.headerLayout.setTag(null);
        this.titleText.setTag(null);
        this.contentLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.overlayLayout.setTag(null);
        this.statusText.setTag(null);
        this.searchInput.setTag(null);
        this.badgeLayout.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.menuIcon.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass updates every view and installs the text
        // watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask, which is enough because every mask tested
                // in executeBindings includes 0x8000.
                mDirtyFlags = 0x8000L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the initial -1, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 859 is handled. Any other id returns false so the caller knows it was
        // not applied, and a value of the wrong type fails on the cast.
        if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.PasswordFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.PasswordFieldViewModel ViewModel) {
        // Stops observing the previous view model and observes the new one as local field 0, so
        // its property changes arrive in onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property mask, so a new view model refreshes every view it
            // drives, but it does not reinstall the text watcher, which is gated on 0x8000 alone.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the view model variable itself was replaced.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only registration, so any other id is ignored.
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.PasswordFieldViewModel) object, fieldId);
        }
        return false;
    }
    // Sets the dirty bit belonging to the changed view model property; 0 means the whole object changed
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.PasswordFieldViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
            // For example, field 83 sets 0x2, which executeBindings tests with mask 0x8003 to
            // refresh titleText from getSubtitle.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 304) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 524) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 526) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 529) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 655) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 519) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 518) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 521) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 522) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 647) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 754) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Unknown field ids return false and mark nothing dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and reset under the lock, so a change that arrives during this pass
        // sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PasswordFieldViewModel viewModel = mViewModel;
        // Starts at 0 because it is assigned only inside the 0x9001 branch; 0 is View.VISIBLE.
        int viewModelErrorVisibility = 0;
        String viewModelPlaceholder;
        boolean viewModelIsPasswordHidden;
        ViewModelFocusListener viewModelFocusListener;
        ViewModelClickListener viewModelClickListener;
        FocusState viewModelFocusState;
        boolean viewModelIsShowClear;
        String viewModelHelperText;
        String viewModelHint;
        FocusState viewModelFocus;
        String viewModelTrailingText;
        boolean viewModelIsEnabled;
        String viewModelSubtitle;
        String viewModelErrorMessage;
        int viewModelDividerVisibility;
        String viewModelValue;

        // 0xffff covers all sixteen bits; if none is set, every local falls back to its default
        // below.
        if ((dirtyFlags & 0xffffL) != 0) {
            // Each mask is 0x8000 or 0x1 plus one property bit. For example, 0x8011 re-reads the
            // placeholder on a full rebind, on a new view model, or on field 233 (bit 0x10).
            viewModelPlaceholder = (dirtyFlags & 0x8011L) != 0 && viewModel != null ? viewModel.getPlaceholder() : null;
            // Bits 0x40 and 0x80 are read together because applyMaskedIcon needs both values, so a
            // change to either one re-reads both.
            if ((dirtyFlags & 0x80c1L) != 0 && viewModel != null) {
                viewModelIsPasswordHidden = viewModel.isPasswordHidden();
                viewModelIsShowClear = viewModel.isShowClear();
            } else {
                viewModelIsPasswordHidden = false;
                viewModelIsShowClear = false;
            }
            viewModelHelperText = (dirtyFlags & 0x8021L) != 0 && viewModel != null ? viewModel.getHelperText() : null;
            viewModelHint = (dirtyFlags & 0x8005L) != 0 && viewModel != null ? viewModel.getHint() : null;
            viewModelFocus = (dirtyFlags & 0x8201L) != 0 && viewModel != null ? viewModel.getFocus() : null;
            viewModelTrailingText = (dirtyFlags & 0xc001L) != 0 && viewModel != null ? viewModel.getTrailingText() : null;
            viewModelIsEnabled = (dirtyFlags & 0xa001L) != 0 && viewModel != null ? viewModel.isEnabled() : false;
            viewModelSubtitle = (dirtyFlags & 0x8003L) != 0 && viewModel != null ? viewModel.getSubtitle() : null;
            // The listeners are repointed only when the whole view model changes, because they
            // forward calls to the object rather than hold property values.
            if ((dirtyFlags & 0x8001L) != 0 && viewModel != null) {
                // reuse the listener instances, pointing them at the current view model
                if (mViewModelFocusListener == null) {
                    mViewModelFocusListener = new ViewModelFocusListener();
                }
                // setValue returns this here, because viewModel has already been checked to be
                // non-null.
                viewModelFocusListener = mViewModelFocusListener.setValue(viewModel);
                if (mViewModelClickListener == null) {
                    mViewModelClickListener = new ViewModelClickListener();
                }
                viewModelClickListener = mViewModelClickListener.setValue(viewModel);
            } else {
                // With no view model, null listeners are passed on, which removes the click and
                // focus listeners from the views.
                viewModelFocusListener = null;
                viewModelClickListener = null;
            }
            viewModelFocusState = (dirtyFlags & 0x8009L) != 0 && viewModel != null ? viewModel.getFocusState() : null;
            viewModelErrorMessage = (dirtyFlags & 0x8801L) != 0 && viewModel != null ? viewModel.getErrorMessage() : null;
            viewModelDividerVisibility = (dirtyFlags & 0x8101L) != 0 && viewModel != null ? viewModel.getDividerVisibility() : 0;
            viewModelValue = (dirtyFlags & 0x8401L) != 0 && viewModel != null ? viewModel.getValue() : null;
            if ((dirtyFlags & 0x9001L) != 0 && viewModel != null) {
                viewModelErrorVisibility = viewModel.getErrorVisibility();
            }
        } else {
            viewModelIsEnabled = false;
            viewModelIsPasswordHidden = false;
            viewModelDividerVisibility = 0;
            viewModelIsShowClear = false;
            viewModelPlaceholder = null;
            viewModelFocusListener = null;
            viewModelClickListener = null;
            viewModelFocusState = null;
            viewModelValue = null;
            viewModelSubtitle = null;
            viewModelHint = null;
            viewModelFocus = null;
            viewModelTrailingText = null;
            viewModelErrorMessage = null;
            viewModelHelperText = null;
        }
        // Clicks on headerLayout, contentLayout and menuIcon, and focus changes on contentLayout,
        // searchInput and menuIcon, all go to the same view model.
        if ((dirtyFlags & 0x8001L) != 0) {

                this.headerLayout.setOnClickListener(viewModelClickListener);

                BindingAdapters.applyFocusListener(this.contentLayout, viewModelFocusListener);

                this.contentLayout.setOnClickListener(viewModelClickListener);

                BindingAdapters.applyFocusListener(this.searchInput, viewModelFocusListener);

                BindingAdapters.applyFocusListener(this.menuIcon, viewModelFocusListener);

                this.menuIcon.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x8003L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0xa001L) != 0) {

                this.contentLayout.setEnabled(viewModelIsEnabled);
        }
        if ((dirtyFlags & 0xc001L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelTrailingText);
        }
        if ((dirtyFlags & 0x8011L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.divider, viewModelPlaceholder);
        }
        if ((dirtyFlags & 0x8009L) != 0) {

                // overlayLayout's border follows getFocusState, while badgeLayout's border below
                // follows getFocus, on separate bits 0x8 and 0x200.
                SignInViewModel.setBorderState(this.overlayLayout, viewModelFocusState);
        }
        if ((dirtyFlags & 0x8005L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelHint);
        }
        // Only the 0x80 bit re-runs the toggle on searchInput; a change to isShowClear alone does
        // not.
        if ((dirtyFlags & 0x8081L) != 0) {

                BindingAdapters.applyToggleState(this.searchInput, viewModelIsPasswordHidden);
        }
        if ((dirtyFlags & 0x8401L) != 0) {

                // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged,
                // which stops the inverse listener's write-back from resetting the input on each
                // keystroke.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelValue);
        }
        if ((dirtyFlags & 0x8000L) != 0) {

            // Installed only on a full rebind, because mTextViewModelAttrChanged never changes and
            // reads mViewModel at the moment each edit happens.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null
                , (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , mTextViewModelAttrChanged);
        }
        if ((dirtyFlags & 0x8201L) != 0) {

                SignInViewModel.setBorderState(this.badgeLayout, viewModelFocus);
        }
        if ((dirtyFlags & 0x8801L) != 0) {

                // timeText shows the error message, and its visibility follows getErrorVisibility
                // under bit 0x1000.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, viewModelErrorMessage);
        }
        if ((dirtyFlags & 0x9001L) != 0) {

                this.timeText.setVisibility(viewModelErrorVisibility);
        }
        if ((dirtyFlags & 0x8021L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelHelperText);
        }
        if ((dirtyFlags & 0x8101L) != 0) {

                // menuIcon's visibility comes from getDividerVisibility, and its icon is set just
                // below from the two masking flags.
                this.menuIcon.setVisibility(viewModelDividerVisibility);
        }
        if ((dirtyFlags & 0x80c1L) != 0) {

                BindingAdapters.applyMaskedIcon(this.menuIcon, viewModelIsPasswordHidden, viewModelIsShowClear);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelFocusListener implements android.view.View.OnFocusChangeListener{
        /**
         * The view model that events are forwarded to, replaced on each rebind through setValue.
         */
        private com.obratia.bravialounge.viewmodels.PasswordFieldViewModel value;
        public ViewModelFocusListener setValue(com.obratia.bravialounge.viewmodels.PasswordFieldViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the view's listener
            // instead of installing one with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onFocusChange(android.view.View arg0, boolean arg1) {
            // Passes the view and its new focus state straight to the view model.
            this.value.onFocusChange(arg0, arg1); 
        }
    }
    public static class ViewModelClickListener implements android.view.View.OnClickListener{
        private com.obratia.bravialounge.viewmodels.PasswordFieldViewModel value;
        public ViewModelClickListener setValue(com.obratia.bravialounge.viewmodels.PasswordFieldViewModel value) {
            this.value = value;
            // Like the focus listener, this returns null for a null view model so that the click
            // listener is cleared.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0); 
        }
    }
}
