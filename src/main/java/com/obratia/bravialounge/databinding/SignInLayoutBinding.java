/*
 * Binds a sign-in form screen, with an included privacy-policy section, to an AccountHelpViewModel
 * and a BirthDateViewModel. Setters and observable-change callbacks set bits in a shared dirty
 * mask under the object lock. A later executeBindings pass takes and clears that mask, reads only
 * the view-model getters whose bits are set, and pushes the values into the views. Edits typed
 * into codeField flow back through an inverse listener into the BirthDateViewModel's date text.
 * The included binding receives the login model, the lifecycle owner and invalidation from this
 * class, and its pending bindings run at the end of each pass.
 */
package com.obratia.bravialounge.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;

public class SignInLayoutBinding extends SignInFormBinding {

    /**
     * Describes the include at slot 9 of the root: layout name "privacy_policy" inflated from
     * R.layout.settings_screen, across 11 bound views in total.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps R.id.sign_in_layout to slot 10 of the objects array, so mapBindings can locate that
     * view by id rather than by tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The count of 11 must match the count passed to mapBindings in the public constructor,
        // because slots 0 to 10 are read by index.
        sIncludes =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new java.lang.String[]{"privacy_policy"},
                new int[]{9},
                new int[]{R.layout.settings_screen});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(
                R.id.sign_in_layout, 10);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Two-way path for codeField: on each text change it copies the text into the current
     * signInViewModel via setDateText. If no model is set yet, the edit is dropped. The local copy
     * of signInViewModel keeps a concurrent setter from swapping the model between the null check
     * and the call.
     */
    private InverseBindingListener editTextInverseListener =
            new InverseBindingListener() {
                @Override
                public void onChange() {

                    String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(codeField);
                    BirthDateViewModel viewModel = signInViewModel;
                    if (viewModel != null) {
                        viewModel.setDateText(textString);
                    }
                }
            };

    @Nullable
    private final PrivacyPolicyBinding privacyPolicyBinding;

    @NonNull
    private final TextView titleText3;

    /**
     * Each bit marks one source as changed: 0x1 login model, 0x8 sign-in model, 0x10 to 0x8000
     * single sign-in properties, and 0x10000 a full rebind. Bits 0x20000 and up are only set on
     * the local copy inside executeBindings. The -1 start value is replaced by invalidateAll in
     * the constructor.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view and fills an 11-slot array using sIncludes and
     * sViewsWithIds. The private constructor then reads that array by index.
     */
    public SignInLayoutBinding(@Nullable androidx.databinding.DataBindingComponent component, @NonNull
    android.view.View view) {
        this(component, view, androidx.databinding.ViewDataBinding.mapBindings(component, view, 11, sIncludes,
                sViewsWithIds));
    }

    private SignInLayoutBinding(androidx.databinding.DataBindingComponent component, android.view.View view, Object[] objects) {
        // The 4 passed up is the number of observable slots, matching cases 0 to 3 in
        // onFieldChange. Array slots 6, 2, 4, 10, 1, 3, 5 and 8 become the superclass view fields,
        // in that order.
        super(component, view, 4, null, null, null, (androidx.constraintlayout.widget.ConstraintLayout)
                objects[6], (android.widget.TextView) objects[2], (android.widget.EditText) objects[4], (android.view.View) objects[10]
                , (android.widget.TextView) objects[1], (android.widget.ImageView) objects[3], (android.widget.TextView) objects[5], null, (android.widget.ProgressBar) objects[8], null);
        this.formLayout.setTag(null);
        this.titleText.setTag(null);
        this.codeField.setTag(null);
        this.subtitleText.setTag(null);
        this.logoImage.setTag(null);
        this.footerText.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);
        // Slot 9 holds the included layout's binding. setContainedBinding links it to this
        // binding's rebinding.
        this.privacyPolicyBinding = (PrivacyPolicyBinding) objects[9];
        setContainedBinding(this.privacyPolicyBinding);
        this.titleText3 = (android.widget.TextView) objects[7];
        this.titleText3.setTag(null);
        setRootTag(view);
        // Starts with a full rebind so that the first executeBindings pass fills every view,
        // including the one-time setup behind bit 0x10000.
        invalidateAll();
    }

    /**
     * True when this binding has any dirty bit or the included binding has pending work. Only the
     * mask check takes the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (privacyPolicyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Replaces rather than ORs the mask with 0x10000. Every view mask in executeBindings contains
     * that bit, so one pass refreshes all views. The included binding is invalidated too.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 65536L;
        }
        privacyPolicyBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Registers the model as observable slot 0, so its change events arrive in onFieldChange case
     * 0. Bit 0x1 is the only bit that gates forwarding it to privacyPolicyBinding.
     */
    @Override
    public void setLoginViewModel(@Nullable AccountHelpViewModel loginViewModel) {
        updateRegistration(0, loginViewModel);
        this.loginViewModel = loginViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.loginViewModel);
        super.requestRebind();
    }

    @Override
    public void setRegisterViewModel(@Nullable InputViewModel registerViewModel) {
        this.registerViewModel = registerViewModel;
    }

    /**
     * Registers the model as observable slot 3 and sets 0x8. Every sign-in read mask in
     * executeBindings includes 0x8, so swapping or clearing the model refreshes all views that
     * depend on it.
     */
    @Override
    public void setSignInViewModel(@Nullable BirthDateViewModel signInViewModel) {
        updateRegistration(3, signInViewModel);
        this.signInViewModel = signInViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.signInViewModel);
        super.requestRebind();
    }

    /**
     * Forwards the owner so the included layout observes with the same lifecycle as this one.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        privacyPolicyBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Returns false for any id it does not handle, so callers can tell the variable was ignored. A
     * value of the wrong type fails on the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.loginViewModel == variableId) {
            setLoginViewModel((com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel) variable);
        } else if (com.obratia.bravialounge.BR.registerViewModel == variableId) {
            setRegisterViewModel((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) variable);
        } else if (com.obratia.bravialounge.BR.signInViewModel == variableId) {
            setSignInViewModel((com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Field id 0 is the catch-all change id. Any other property id on this model is ignored and
     * returns false, so no rebind is requested.
     */
    private boolean onChangeFormState(AccountHelpViewModel loginViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeEventHandler(com.obratia.bravialounge.sign_in.viewmodels.InputViewModel registerViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangePrivacyState(ButtonStateObservable privacyState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 0 marks the whole model (0x8). Each other listed property id sets its own bit, so only
     * views whose masks contain that bit are rebound. For example, id 59 sets 0x1000, which only
     * mask 0x11008 contains, so only codeField's text is reread. Ids not listed return false and
     * cause no rebind.
     */
    private boolean onChangeViewModel(BirthDateViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 800) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 62) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 65) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 64) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 458) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 340) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 59) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 60) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 398) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by registration slot; each helper returns true only when it recorded a dirty bit,
     * and that return value decides whether a rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeFormState((AccountHelpViewModel) object, fieldId);
            }
            case 1: {
                return onChangePrivacyState((ButtonStateObservable) object, fieldId);
            }
            case 2: {
                return onChangeEventHandler((com.obratia.bravialounge.sign_in.viewmodels.InputViewModel) object, fieldId);
            }
            case 3: {
                return onChangeViewModel((BirthDateViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Takes and clears the mask in one locked step, so changes made while views are being updated
     * set fresh bits for the next pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Works on local copies so a setter running during the pass cannot mix two models in one
        // update.
        com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel loginViewModel = this.loginViewModel;
        com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel signInViewModel = this.signInViewModel;
        boolean signInViewModelIsModeOneSelected = false;
        java.lang.String signInViewModelSeparator = null;
        boolean signInViewModelIsDateErrorShown = false;
        java.lang.String signInViewModelNoticeText = null;
        android.view.View.OnClickListener signInViewModelGetListener = null;
        android.view.View.OnFocusChangeListener signInViewModelGetListenerViewOnFocusChangeListenerNull = null;
        android.widget.TextView.OnEditorActionListener signInViewModelEditorActionListenerTextViewOnEditorActionListenerNull = null;
        int signInViewModelPartCount = 0;
        int signInViewModelProgressVisibility = 0;
        boolean signInViewModelIsLoading = false;
        java.lang.String signInViewModelInputText = null;
        java.lang.String signInViewModelDateText = null;
        java.lang.String signInViewModelInputLabelSignInViewModelInputLabelInt1InputLabelId1 = null;
        boolean signInViewModelIsDateComplete = false;
        java.lang.String signInViewModelHint = null;
        java.lang.String signInViewModelInputLabel = null;

        // 0x1fff8 covers 0x8 through 0x10000, that is every bit tied to the sign-in model. When
        // the model is null, the reads are skipped and the views receive null text, false and 0
        // defaults.
        if (((dirtyFlags & 0x1fff8L) != 0)) {


                if (((dirtyFlags & 0x10008L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getSeparator()
                    signInViewModelSeparator = signInViewModel.getSeparator();
                    // read signInViewModel.getPartCount()
                    signInViewModelPartCount = signInViewModel.getPartCount();
                    // read signInViewModel.getClickListener()
                    signInViewModelGetListener = signInViewModel.getClickListener();
                }
                if (((dirtyFlags & 0x10408L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getFocusChangeListener()
                    signInViewModelGetListenerViewOnFocusChangeListenerNull = signInViewModel.getFocusChangeListener();
                }
                if (((dirtyFlags & 0x11008L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getDateText()
                    signInViewModelDateText = signInViewModel.getDateText();
                }
                if (((dirtyFlags & 0x10808L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getEditorActionListener()
                    signInViewModelEditorActionListenerTextViewOnEditorActionListenerNull = signInViewModel.getEditorActionListener();
                }
                // Loading state feeds the progress bar. With a null model, isLoading stays false
                // and the bar is set to GONE.
                if (((dirtyFlags & 0x14008L) != 0)) {
                    if (signInViewModel != null) {
                        // read signInViewModel.isLoading()
                        signInViewModelIsLoading = signInViewModel.isLoading();
                    }
                if((dirtyFlags & 0x14008L) != 0) {
                    if(signInViewModelIsLoading) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read signInViewModelIsLoading ? View.VISIBLE : View.GONE
                signInViewModelProgressVisibility = ((signInViewModelIsLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if (((dirtyFlags & 0x12008L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getHelperText()
                    signInViewModelNoticeText = signInViewModel.getHelperText();
                }
                // The error flag is read under a wider mask because the icon, focusability and
                // enabled state all use it. When the enabled state is being recomputed, bit
                // 0x100000 records that the error is shown.
                if (((dirtyFlags & 0x141c8L) != 0)) {
                    if (signInViewModel != null) {
                        // read signInViewModel.isDateErrorShown()
                        signInViewModelIsDateErrorShown = signInViewModel.isDateErrorShown();
                    }
                if((dirtyFlags & 0x14108L) != 0) {
                    if(signInViewModelIsDateErrorShown) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                }
                if (((dirtyFlags & 0x10018L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getPlaceholder()
                    signInViewModelInputLabel = signInViewModel.getPlaceholder();
                }
                if (((dirtyFlags & 0x10028L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getInputText()
                    signInViewModelInputText = signInViewModel.getInputText();
                }
                    // Completion and mode are read together because the icon binding at the end
                    // needs both along with the error flag.
                    if (((dirtyFlags & 0x101c8L) != 0) && signInViewModel != null) {
                        // read signInViewModel.isDateComplete()
                        signInViewModelIsDateComplete = signInViewModel.isDateComplete();
                    // read signInViewModel.isModeOneSelected()
                    signInViewModelIsModeOneSelected = signInViewModel.isModeOneSelected();
                }
                if (((dirtyFlags & 0x10208L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getWarningText()
                    signInViewModelHint = signInViewModel.getWarningText();
                }
                // Only bit 0x8000, a model change or a full rebind refreshes titleText3.
                if (((dirtyFlags & 0x18008L) != 0) && signInViewModel != null) {
                    // read signInViewModel.getLabelText()
                    signInViewModelInputLabelSignInViewModelInputLabelInt1InputLabelId1 = signInViewModel.getLabelText();
                }
        }
            boolean viewModelNotLoading = false;
            // Loading is only consulted for the enabled state when the error is shown, because
            // otherwise the result is false whatever the loading state is. Error shown and not
            // loading gives enabled; error shown and loading gives disabled.
            if (((dirtyFlags & 0x100000L) != 0)) {
                if (signInViewModel != null) {
                    // read signInViewModel.isLoading()
                    signInViewModelIsLoading = signInViewModel.isLoading();
                }
                if((dirtyFlags & 0x14008L) != 0) {
                    if(signInViewModelIsLoading) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read !signInViewModelIsLoading
                viewModelNotLoading = !signInViewModelIsLoading;
            }
            boolean signInViewModelFormEnabled = false;
            if (((dirtyFlags & 0x14108L) != 0)) {

                    // enabled only while the date error is shown and nothing is loading
                    signInViewModelFormEnabled = ((signInViewModelIsDateErrorShown) ? (viewModelNotLoading) : (false));
            }
        if ((dirtyFlags & 0x14108L) != 0) {

            com.obratia.bravialounge.viewmodels.SignInViewModel.setEnabled(this.formLayout, signInViewModelFormEnabled);
        }
        // The same focus listener goes on both the form container and the input field, so focus
        // changes on either reach the model.
        if ((dirtyFlags & 0x10408L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.formLayout, signInViewModelGetListenerViewOnFocusChangeListenerNull);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyFocusListener(this.codeField, signInViewModelGetListenerViewOnFocusChangeListenerNull);
        }
        if ((dirtyFlags & 0x10108L) != 0) {

            this.formLayout.setFocusable(signInViewModelIsDateErrorShown);
        }
        // The click listener, part count and separator have no property bit of their own, so they
        // are only refreshed on a model swap or a full rebind.
        if ((dirtyFlags & 0x10008L) != 0) {

            this.formLayout.setOnClickListener(signInViewModelGetListener);
            com.obratia.bravialounge.viewmodels.BindingAdapters.addSeparatorWatcher(this.codeField, signInViewModelPartCount, signInViewModelSeparator);
        }
        if ((dirtyFlags & 0x10028L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, signInViewModelInputText);
        }
        if ((dirtyFlags & 0x10048L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyActivatedBackground(this.codeField, signInViewModelIsDateComplete);
            com.obratia.bravialounge.viewmodels.BindingAdapters.applyActivatedBackground(this.logoImage, signInViewModelIsDateComplete);
            adapters.BindingAdapters.bindCompleteState(this.footerText, signInViewModelIsDateComplete);
        }
        if ((dirtyFlags & 0x10808L) != 0) {

            com.obratia.bravialounge.viewmodels.BindingAdapters.applyEditorActionListener(this.codeField, signInViewModelEditorActionListenerTextViewOnEditorActionListenerNull);
        }
        // Bit 0x10000 is only set by invalidateAll, so input configuration and the inverse text
        // watcher are attached on a full rebind, not on every property change.
        if ((dirtyFlags & 0x10000L) != 0) {

            adapters.BindingAdapters.configureInput(this.codeField, true);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.codeField, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, editTextInverseListener);
        }
        // The hint and the accessibility description share one string, so both change together on
        // bit 0x200.
        if ((dirtyFlags & 0x10208L) != 0) {

            this.codeField.setHint(signInViewModelHint);
            com.obratia.bravialounge.utils.AccessibilityDescriptions.bindAccessibilityDescription(this.codeField, signInViewModelHint, false);
        }
        // The model's date text is written back into the field that also feeds setDateText. The
        // setText adapter skips a write when the text is unchanged, which stops the two directions
        // from looping.
        if ((dirtyFlags & 0x11008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.codeField, signInViewModelDateText);
        }
        if ((dirtyFlags & 0x10018L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, signInViewModelInputLabel);
        }
        // The icon is chosen from three flags, so any of bits 0x40, 0x80 or 0x100 triggers a
        // redraw.
        if ((dirtyFlags & 0x101c8L) != 0) {

            BirthDateViewModel.bindBirthDateIcon(this.logoImage, signInViewModelIsModeOneSelected, signInViewModelIsDateErrorShown, signInViewModelIsDateComplete);
        }
        if ((dirtyFlags & 0x12008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, signInViewModelNoticeText);
        }
        if ((dirtyFlags & 0x14008L) != 0) {

            this.progressBar.setVisibility(signInViewModelProgressVisibility);
        }
        // Bit 0x1 is set by setLoginViewModel and by slot 0 change events, and the model is passed
        // into the included layout.
        if ((dirtyFlags & 0x10001L) != 0) {

            this.privacyPolicyBinding.setLoginViewModel(loginViewModel);
        }
        if ((dirtyFlags & 0x18008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, signInViewModelInputLabelSignInViewModelInputLabelInt1InputLabelId1);
        }
        // Runs the included binding's own pending work after this layout's views are updated,
        // within the same pass.
        executeBindingsOn(privacyPolicyBinding);
    }
}
