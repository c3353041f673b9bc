/*
 * Keeps a sign-in screen layout in step with two view models: an InputViewModel handed to the
 * nested header binding, and a ResetPasswordViewModel whose properties fill texts, listeners,
 * borders and visibility of the views. Setters and property-change callbacks only OR bits into the
 * shared mDirtyFlags under a lock and request a rebind. executeBindings later snapshots and clears
 * those bits, reads just the properties whose bits are set, and pushes them to the views. The
 * password field is two-way: a watcher installed on a full rebind writes user edits back through
 * setPassword. The nested header binding is invalidated, given the lifecycle owner, and executed
 * along with this one.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import com.obratia.bravialounge.R;

/**
 * The base SignInBinding5 holds the view fields, the toolbar binding and the two view model fields
 * that this class fills from the mapped layout and reads when binding.
 */
public class SignInTopPortraitBinding extends SignInBinding5 {

    /**
     * Describes the one included layout so mapBindings can create its nested binding in slot 14 of
     * the 15-entry bindings array.
     */
    @Nullable
    private static final IncludedLayouts includedLayouts;
    /**
     * Null because no bound view is looked up by resource id; every bound view comes from
     * mapBindings by index.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    /**
     * The root ConstraintLayout, from bindings slot 0, kept so its tag can be cleared after
     * mapping.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Inverse half of the two-way password binding: it fires when passwordInput's text changes and
     * copies the text into the ResetPasswordViewModel. It is attached only when executeBindings
     * sees the full-rebind bit 0x80000.
     */
    private InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
        // Reads the field's current text as a String at the moment of the change.
        String passwordInputandroidTextAttrChanged = TextViewBindingAdapter.getTextString(passwordInput);
            // The field is read at callback time, so edits go to whichever view model is set now;
            // edits made while none is set are dropped.
            com.obratia.bravialounge.viewmodels.ResetPasswordViewModel viewModel = SignInTopPortraitBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setPassword(passwordInputandroidTextAttrChanged);
            }
        }
    };
    /**
     * Bit set of pending changes: 0x1 is the header binding, 0x2 is signInViewModel, 0x4 is the
     * whole ResetPasswordViewModel, 0x8 through 0x40000 are one property each as labelled in
     * onChangeViewModel, and 0x80000 is a full rebind. Starting at -1 keeps hasPendingBindings
     * true until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        // The 15 matches the binding count passed to mapBindings: slot 0 is the root and slot 14
        // is the include.
        includedLayouts = new IncludedLayouts(15);
        // Index 0 is the parent holding the include, and 14 is the bindings slot its binding lands
        // in.
        includedLayouts.setIncludes(0, new String[]{"sign_in_top_portrait_menu_header"}, new int[]{14}, new int[]{R.layout.sign_in_top_portrait});
        viewsWithIds = null;
    }

    /**
     * Maps the inflated view tree into a 15-slot array of views and nested bindings, then hands
     * that array to the private constructor.
     */
    public SignInTopPortraitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }

    /**
     * Casts each array slot to the type the base constructor expects in that position; null
     * arguments leave those base fields empty for this layout. The 3 is the number of observable
     * slots, 0 to 2, used with updateRegistration and onFieldChange.
     */
    private SignInTopPortraitBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , null
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[2]
                , (RelativeLayout) bindings[12]
                , (TextView) bindings[13]
                , null
                , null
                , (View) bindings[6]
                , (RelativeLayout) bindings[5]
                , null
                , (TextView) bindings[4]
                , null
                , null
                , (TextView) bindings[3]
                , null
                , null
                , null
                , (EditText) bindings[10]
                , (RelativeLayout) bindings[9]
                , null
                , (TextView) bindings[11]
                , (TextView) bindings[7]
                , null
                , null
                , null
                , null
                , (ImageView) bindings[8]
                , (com.obratia.bravialounge.databinding.SignInTopPortraitMenuHeaderBinding) bindings[14]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tags that located these views during mapping.
        this.mboundView0.setTag(null);
        this.headerContainer.setTag(null);
        this.titleText.setTag(null);
        this.formContainer.setTag(null);
        this.subtitleText.setTag(null);
        this.divider.setTag(null);
        this.buttonContainer.setTag(null);
        this.forgotPasswordText.setTag(null);
        this.signUpText.setTag(null);
        this.passwordInput.setTag(null);
        this.footerContainer.setTag(null);
        this.versionText.setTag(null);
        this.errorText.setTag(null);
        this.backIcon.setTag(null);
        // Registers the header binding as a child so it follows this binding's rebinds.
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Schedules the first full bind; the views show no view model data until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than ORs, because the full-rebind bit alone covers every view:
                // every mask tested in executeBindings includes 0x80000.
                mDirtyFlags = 0x80000L;
        }
        // The nested header binding keeps its own flags, so it must be invalidated separately.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here too, since executeBindings
        // runs it.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header binding observes with the same owner as this one.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * A matching id calls the typed setter. Any other id returns false, so the caller knows the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.signInViewModel == variableId) {
            setSignInViewModel((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) variable);
        } else if (859 == variableId) {
            setViewModel((com.obratia.bravialounge.viewmodels.ResetPasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSignInViewModel(@Nullable com.obratia.bravialounge.sign_in.viewmodels.InputViewModel SignInViewModel) {
        updateRegistration(1, SignInViewModel);
        this.signInViewModel = SignInViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding itself that the variable changed.
        notifyPropertyChanged(com.obratia.bravialounge.BR.signInViewModel);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.obratia.bravialounge.viewmodels.ResetPasswordViewModel ViewModel) {
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Same id that setVariable matches for this variable.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMenuHeader((com.obratia.bravialounge.databinding.SignInTopPortraitMenuHeaderBinding) object, fieldId);
            case 1 :
                return onChangeHeaderViewModel((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) object, fieldId);
            case 2 :
                return onChangeViewModel((com.obratia.bravialounge.viewmodels.ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds the header binding. Only id 0, meaning all properties, sets 0x1.
     */
    private boolean onChangeMenuHeader(com.obratia.bravialounge.databinding.SignInTopPortraitMenuHeaderBinding MenuHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 0 sets 0x2, which only re-passes the object to the header binding; any other property id
     * from the InputViewModel is ignored.
     */
    private boolean onChangeHeaderViewModel(com.obratia.bravialounge.sign_in.viewmodels.InputViewModel HeaderViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Maps each property id to its own bit so executeBindings touches only the views for that
     * property. Id 0 means all properties and sets 0x4, which every property mask includes.
     * Unknown ids return false and cause no rebind. Example: id 233 sets 0x80, and only the mask
     * 0x80084 contains it, so just the email text is rewritten.
     */
    private boolean onChangeViewModel(com.obratia.bravialounge.viewmodels.ResetPasswordViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // breadcrumbText
        else if (fieldId == 83) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // header
        else if (fieldId == 304) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // emailHeader
        else if (fieldId == 241) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // emailBorderState
        else if (fieldId == 237) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // email
        else if (fieldId == 233) {
            synchronized (this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // passwordHeader
        else if (fieldId == 524) {
            synchronized (this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // secondaryActionVisible
        else if (fieldId == 535) {
            synchronized (this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // focusChangeListener
        else if (fieldId == 458) {
            synchronized (this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // passwordVisible
        else if (fieldId == 529) {
            synchronized (this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // hintVisibility
        else if (fieldId == 655) {
            synchronized (this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        // passwordBorderState
        else if (fieldId == 519) {
            synchronized (this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        // password
        else if (fieldId == 518) {
            synchronized (this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // errorText
        else if (fieldId == 521) {
            synchronized (this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        // errorTextVisibility
        else if (fieldId == 522) {
            synchronized (this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // resetPasswordButtonEnabled
        else if (fieldId == 647) {
            synchronized (this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        // submitButtonText
        else if (fieldId == 754) {
            synchronized (this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep the whole pass on one pair of objects even if a setter runs meanwhile.
        com.obratia.bravialounge.sign_in.viewmodels.InputViewModel signInViewModel = this.signInViewModel;
        com.obratia.bravialounge.viewmodels.ResetPasswordViewModel viewModel = this.viewModel;
        java.lang.String viewModelPassword = null;
        boolean viewModelPasswordVisible = false;
        java.lang.String viewModelEmail = null;
        android.view.View.OnFocusChangeListener viewModelGetFocusChangeListener = null;
        boolean viewModelSecondaryActionVisible = false;
        java.lang.String viewModelGetErrorText = null;
        android.view.View.OnClickListener viewModelGetClickListener = null;
        com.obratia.bravialounge.LoungeUtils.FocusState viewModelGetPasswordBorderState = null;
        boolean viewModelGetResetPasswordButtonEnabled = false;
        java.lang.String viewModelGetBreadcrumbText = null;
        java.lang.String viewModelGetPasswordHeader = null;
        com.obratia.bravialounge.LoungeUtils.FocusState viewModelGetEmailBorderState = null;
        java.lang.String viewModelGetEmailHeader = null;
        int viewModelGetErrorTextVisibility = 0;
        java.lang.String viewModelGetHeader = null;
        java.lang.String viewModelGetSubmitButtonText = null;
        int viewModelGetHintVisibility = 0;

        // 0xffffc covers bits 0x4 through 0x80000, so all reads are skipped when only the header
        // bits 0x1 or 0x2 are set.
        if ((dirtyFlags & 0xffffcL) != 0) {

                // Each mask is the property bit plus 0x4 plus 0x80000. Here 0x80 + 0x4 + 0x80000 =
                // 0x80084, so email is read on a change of email, a new view model, or a full
                // rebind.
                if ((dirtyFlags & 0x80084L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.email
                            viewModelEmail = viewModel.getEmail();
                        }
                }
                // Both flags are read under the union mask 0x80a04 because applyMaskedIcon needs
                // both. The applyPasswordVisibility mask 0x80804 is a subset, so passwordVisible
                // is always read before it is used.
                if ((dirtyFlags & 0x80a04L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passwordVisible
                            viewModelPasswordVisible = viewModel.getPasswordVisible();
                            // read viewModel.secondaryActionVisible
                            viewModelSecondaryActionVisible = viewModel.getSecondaryActionVisible();
                        }
                }
                if ((dirtyFlags & 0x80104L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passwordHeader
                            viewModelGetPasswordHeader = viewModel.getPasswordHeader();
                        }
                }
                if ((dirtyFlags & 0x80004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.clickListener
                            viewModelGetClickListener = viewModel.getClickListener();
                        }
                }
                if ((dirtyFlags & 0x80404L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.focusChangeListener
                            viewModelGetFocusChangeListener = viewModel.getFocusChangeListener();
                        }
                }
                if ((dirtyFlags & 0x82004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.passwordBorderState
                            viewModelGetPasswordBorderState = viewModel.getPasswordBorderState();
                        }
                }
                if ((dirtyFlags & 0xa0004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.resetPasswordButtonEnabled
                            viewModelGetResetPasswordButtonEnabled = viewModel.getResetPasswordButtonEnabled();
                        }
                }
                if ((dirtyFlags & 0x80044L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emailBorderState
                            viewModelGetEmailBorderState = viewModel.getEmailBorderState();
                        }
                }
                if ((dirtyFlags & 0x80014L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.header
                            viewModelGetHeader = viewModel.getHeader();
                        }
                }
                if ((dirtyFlags & 0x8000cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.breadcrumbText
                            viewModelGetBreadcrumbText = viewModel.getBreadcrumbText();
                        }
                }
                if ((dirtyFlags & 0xc0004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.submitButtonText
                            viewModelGetSubmitButtonText = viewModel.getSubmitButtonText();
                        }
                }
                if ((dirtyFlags & 0x84004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.password
                            viewModelPassword = viewModel.getPassword();
                        }
                }
                if ((dirtyFlags & 0x81004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.hintVisibility
                            viewModelGetHintVisibility = viewModel.getHintVisibility();
                        }
                }
                if ((dirtyFlags & 0x80024L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.emailHeader
                            viewModelGetEmailHeader = viewModel.getEmailHeader();
                        }
                }
                if ((dirtyFlags & 0x88004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.errorText
                            viewModelGetErrorText = viewModel.getErrorText();
                        }
                }
                if ((dirtyFlags & 0x90004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.errorTextVisibility
                            viewModelGetErrorTextVisibility = viewModel.getErrorTextVisibility();
                        }
                }
        }
        // Views are written under the same masks as the reads, or a subset of one, so a value is
        // written only in a pass where it was read.
        if ((dirtyFlags & 0x80004L) != 0) {

            // One click listener is set on all three views.
            this.headerContainer.setOnClickListener(viewModelGetClickListener);
            this.formContainer.setOnClickListener(viewModelGetClickListener);
            this.backIcon.setOnClickListener(viewModelGetClickListener);
        }
        if ((dirtyFlags & 0x8000cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelGetBreadcrumbText);
        }
        if ((dirtyFlags & 0x80404L) != 0) {

            // The same focus listener goes to all three views whenever focusChangeListener, the
            // view model or a full rebind is dirty.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.formContainer, viewModelGetFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.passwordInput, viewModelGetFocusChangeListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.backIcon, viewModelGetFocusChangeListener);
        }
        if ((dirtyFlags & 0xa0004L) != 0) {

            this.formContainer.setEnabled(viewModelGetResetPasswordButtonEnabled);
        }
        if ((dirtyFlags & 0xc0004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelGetSubmitButtonText);
        }
        if ((dirtyFlags & 0x80084L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText((TextView) this.divider, viewModelEmail);
        }
        if ((dirtyFlags & 0x80044L) != 0) {

            com.obratia.bravialounge.viewmodels.BorderAdapters.applyBorderState(this.buttonContainer, viewModelGetEmailBorderState);
        }
        if ((dirtyFlags & 0x80024L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.forgotPasswordText, viewModelGetEmailHeader);
        }
        if ((dirtyFlags & 0x80014L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signUpText, viewModelGetHeader);
        }
        if ((dirtyFlags & 0x80804L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyPasswordVisibility(this.passwordInput, viewModelPasswordVisible);
        }
        if ((dirtyFlags & 0x84004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        // Only the full-rebind bit installs the watcher, so it is set after construction or
        // invalidateAll, not on every property change.
        if ((dirtyFlags & 0x80000L) != 0) {

            // Only the after-change hook is supplied, through textChangeListener; the three null
            // hooks add no behavior.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangeListener);
        }
        if ((dirtyFlags & 0x82004L) != 0) {

            com.obratia.bravialounge.viewmodels.BorderAdapters.applyBorderState(this.footerContainer, viewModelGetPasswordBorderState);
        }
        if ((dirtyFlags & 0x88004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, viewModelGetErrorText);
        }
        if ((dirtyFlags & 0x90004L) != 0) {

            this.versionText.setVisibility(viewModelGetErrorTextVisibility);
        }
        if ((dirtyFlags & 0x80104L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, viewModelGetPasswordHeader);
        }
        if ((dirtyFlags & 0x81004L) != 0) {

            this.backIcon.setVisibility(viewModelGetHintVisibility);
        }
        if ((dirtyFlags & 0x80a04L) != 0) {

            // Takes both booleans read under 0x80a04, so a change to either flag reruns it.
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyMaskedIcon(this.backIcon, viewModelPasswordVisible, viewModelSecondaryActionVisible);
        }
        // Only bit 0x2 or a full rebind passes the InputViewModel to the header binding.
        if ((dirtyFlags & 0x80002L) != 0) {

            this.toolbar.setSignInViewModel(signInViewModel);
        }
        // Runs the header binding's pending work in the same pass, after it has been handed its
        // view model.
        executeBindingsOn(toolbar);
    }
}
