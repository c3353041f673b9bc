/*
 * Binds the sign-in password form's views to a PasswordFieldViewModel and hands an
 * AccountHelpViewModel on to an included privacy-policy binding. Setters and change callbacks do
 * not touch views. They OR bits into dirtyFlags under a lock and request a rebind. executeBindings
 * later snapshots and clears those bits, reads only the view-model values whose masks match, and
 * writes them into the views. Bit 0x80000 marks a full invalidation and is part of every mask.
 * Text the user types flows back through inverseTextListener into the password view model.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.AccountHelpViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.sign_in.viewmodels.PasswordFieldViewModel;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.SignInViewModel;
import com.obratia.bravialounge.viewmodels.ValidatedInputViewModel;

import widgets.EditTextAdapters;

/**
 * Views found in the layout are passed to the superclass, which holds them as fields. This class
 * adds the root layout, the included privacy-policy binding and the status text.
 */
public class SignInBinding extends SignInFormBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    
    static {
        // Fifteen binding slots. The root at slot 0 includes the privacy_policy layout, and that
        // binding lands in slot 12.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(
            0, new String[] {"privacy_policy"}, new int[] {12}, new int[] {R.layout.privacy_policy});
        // These ids are mapped to slots 13 and 14 so the views reach the superclass.
        // executeBindings here never writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.link, 13);
        sViewsWithIds.put(R.id.negative_button, 14);
    }
    
    // Pushes text typed into the password field back to the view model
    private InverseBindingListener inverseTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If there is no password view model, the edit is dropped without error.
            String textString = TextViewBindingAdapter.getTextString(passwordInput);
            PasswordFieldViewModel viewModelPass = passwordViewModel;
            if (viewModelPass != null) {
                viewModelPass.setPassword(textString);
            }
        }
    };

    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private final PrivacyPolicyBinding privacyPolicyBinding;
    
    @NonNull
    private final TextView statusText;
    /**
     * Starts at -1 (all bits set), but the constructor's invalidateAll replaces it with 0x80000
     * before any binding runs.
     */
    private long dirtyFlags = -1L;
    
    public SignInBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree using the include table and the id map, and fills a
        // 15-element array indexed by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes,
                sViewsWithIds));
    }

    private SignInBinding(DataBindingComponent bindingComponent, View root,
                          Object[] bindings) {

        // Each cast must match the view actually found at that slot, or construction fails with
        // ClassCastException. Nulls are passed for the superclass parameters this constructor does
        // not fill.
        super(bindingComponent, root, 5,
                (TextView) bindings[5], null, (ConstraintLayout) bindings[8],
                (TextView) bindings[2], (EditText) bindings[4], (ConstraintLayout) bindings[13],
                null,
                (TextView) bindings[1],
                (ImageView) bindings[3],
                null,
                (ConstraintLayout) bindings[6],
                null,
                (ConstraintLayout) bindings[14],
                (TextView) bindings[7],
                (TextView) bindings[11],
                (View) bindings[10],
                null,
                null,
                null);


        // Clearing the tags removes the layout's binding markers from the bound views. setRootTag
        // below then ties the root view to this binding.
        this.alertText.setTag(null);
        this.actionLayout.setTag(null);
        this.descriptionText.setTag(null);
        this.passwordInput.setTag(null);
        this.titleText.setTag(null);
        this.statusIcon.setTag(null);
        this.secondaryLayout.setTag(null);
        this.secondaryText.setTag(null);
        this.footerText.setTag(null);
        this.fieldContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registering the included binding as contained routes its rebind requests through this
        // binding.
        this.privacyPolicyBinding = (PrivacyPolicyBinding) bindings[12];
        setContainedBinding(this.privacyPolicyBinding);

        this.statusText = (TextView) bindings[9];
        this.statusText.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings writes every view and installs the
        // text watcher.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough here. 0x80000 is part of every mask
                // executeBindings tests, so this one bit forces a full pass.
                dirtyFlags = 0x80000L;
        }
        // The child is invalidated as well, because its bindings run through executeBindingsOn at
        // the end of executeBindings.
        privacyPolicyBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding has any dirty bit or the included
            // privacy-policy binding reports pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (privacyPolicyBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this binding does not handle. A value of the wrong type for a
        // known id throws ClassCastException.
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((AccountHelpViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.formModel == variableId) {
            setFormModel((InputViewModel) variable);
        }
        else if (com.obratia.bravialounge.BR.passwordViewModel == variableId) {
            setPasswordViewModel((PasswordFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFormModel(@Nullable InputViewModel formModel) {
        // Only stores the reference. Unlike the other setters, it registers no observer, sets no
        // dirty bit and requests no rebind.
        this.formModel = formModel;
    }
    @Override
    public void setViewModel(@Nullable AccountHelpViewModel viewModel) {
        // Local id 0 routes this object's change callbacks to onFieldChange case 0. Any object
        // registered earlier under that id is replaced.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 only gates passing viewModel to the privacy-policy binding.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setPasswordViewModel(@Nullable PasswordFieldViewModel passwordViewModel) {
        // Local id 4 routes this object's property changes to onPasswordViewModelChange.
        updateRegistration(4, passwordViewModel);
        this.passwordViewModel = passwordViewModel;
        synchronized(this) {
            // 0x10 is part of every password mask, so swapping the view model refreshes every
            // password-driven view. If the new value is null, texts become null and flags become
            // false.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.passwordViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding observes the same lifecycle owner.
        privacyPolicyBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Callback for the object at local id 0. Only fieldId 0 is acted on, and it sets 0x1. Any
     * other id returns false.
     */
    private boolean localizedMsg(AccountHelpViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Callback for local id 1. fieldId 0 sets 0x2, and any other id returns false.
     */
    private boolean doValidation(PrivacyPolicyBinding object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Callback for local id 2. fieldId 0 sets 0x4.
     */
    private boolean pinValidated(ButtonStateObservable object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Callback for local id 3. fieldId 0 sets 0x8.
     */
    private boolean isLocalPrivacyInfoLoading(InputViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Gives each property id the password view model reports its own dirty bit. fieldId 0 sets
     * 0x10, which refreshes everything. For example, fieldId 800 sets 0x20, and only the title
     * mask 0x80030 contains 0x20, so a later pass rewrites just titleText. Unknown ids return
     * false.
     */
    private boolean onPasswordViewModelChange(PasswordFieldViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 800) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 162) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 240) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 244) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 242) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 340) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 458) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 84) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 297) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 133) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 325) {
            // 325 and 324 set 0x10000 and 0x20000, the two extra bits in the error-background mask
            // 0xb0010.
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        else if (fieldId == 324) {
            synchronized(this) {
                    dirtyFlags |= 0x20000L;
            }
            return true;
        }
        else if (fieldId == 326) {
            // 326 sets 0x40000, which only the footer mask 0xc0010 tests.
            synchronized(this) {
                    dirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the local id that was passed to updateRegistration. Unknown ids report no
        // change.
        switch (localFieldId) {
            case 0 :
                return localizedMsg((AccountHelpViewModel) object, fieldId);
            case 1 :
                return doValidation((PrivacyPolicyBinding) object, fieldId);
            case 2 :
                return pinValidated((ButtonStateObservable) object, fieldId);
            case 3 :
                return isLocalPrivacyInfoLoading((InputViewModel) object, fieldId);
            case 4 :
                return onPasswordViewModelChange((PasswordFieldViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the bits under the lock. Bits set by callbacks during this pass
        // then survive and trigger the next rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AccountHelpViewModel viewModel = this.viewModel;
        PasswordFieldViewModel viewModelPass = this.passwordViewModel;
        // These defaults are what gets written when viewModelPass is null: null texts, false flags
        // and no listeners.
        String viewModelPassword = null;
        String viewModelStatusText = null;
        View.OnFocusChangeListener viewModelPassFocusChangeListener = null;
        boolean viewModelErrorVisible = false;
        boolean viewModelErrored = false;
        boolean viewModelHighlighted = false;
        boolean viewModelEnabled = false;
        String viewModelSecondaryText = null;
        View.OnClickListener viewModelPassedClickListener = null;
        TextView.OnEditorActionListener viewModelEditorActionListener = null;
        String viewModelFooterText = null;
        String viewModelTitle = null;
        String viewModelDescription = null;
        String viewModelAlert = null;
        String viewModelHint = null;

        // 0xffff0 covers bits 0x10 through 0x80000, every bit a password read depends on. A pass
        // with only 0x1 set skips all of these reads.
        if ((dirtyFlags & 0xffff0L) != 0) {
                if ((dirtyFlags & 0x81010L) != 0) {
                        if (viewModelPass != null) {
                            viewModelPassword = viewModelPass.getPassword();
                        }
                }
                if ((dirtyFlags & 0x80810L) != 0) {
                        if (viewModelPass != null) {
                            viewModelPassFocusChangeListener = viewModelPass.getFocusChangeListener();
                        }
                }
                // Example: fieldId 324 sets 0x20000. 0x20000 & 0xb0010 is non-zero, so both error
                // flags are reread and the background alpha is reapplied further down.
                if ((dirtyFlags & 0xb0010L) != 0) {
                        if (viewModelPass != null) {
                            viewModelErrorVisible = viewModelPass.isErrorVisible();
                            viewModelErrored = viewModelPass.isErrored();
                        }
                }
                // Both values are read together because the status icon needs both, even when only
                // one of them changed.
                if ((dirtyFlags & 0x80190L) != 0) {
                        if (viewModelPass != null) {
                            viewModelHighlighted = viewModelPass.isHighlighted();
                            viewModelEnabled = viewModelPass.isEnabled();
                        }
                }
                if ((dirtyFlags & 0x84010L) != 0) {
                        if (viewModelPass != null) {
                            viewModelSecondaryText = viewModelPass.getSecondaryText();
                        }
                }
                if ((dirtyFlags & 0x80010L) != 0) {
                        if (viewModelPass != null) {
                            viewModelPassedClickListener = viewModelPass.getClickListener();
                        }
                }
                if ((dirtyFlags & 0x80410L) != 0) {
                        if (viewModelPass != null) {
                            viewModelEditorActionListener = viewModelPass.getEditorActionListener();
                        }
                }
                if ((dirtyFlags & 0xc0010L) != 0) {
                        if (viewModelPass != null) {
                            viewModelFooterText = viewModelPass.getFooterText();
                        }
                }
                if ((dirtyFlags & 0x80030L) != 0) {
                        if (viewModelPass != null) {
                            viewModelTitle = viewModelPass.getTitle();
                        }
                }
                if ((dirtyFlags & 0x80050L) != 0) {
                        if (viewModelPass != null) {
                            viewModelDescription = viewModelPass.getDescription();
                        }
                }
                if ((dirtyFlags & 0x80210L) != 0) {
                        if (viewModelPass != null) {
                            viewModelHint = viewModelPass.getHint();
                        }
                }
                if ((dirtyFlags & 0x82010L) != 0) {
                        if (viewModelPass != null) {
                            viewModelAlert = viewModelPass.getAlertText();
                        }
                }
                if ((dirtyFlags & 0x88010L) != 0) {
                        if (viewModelPass != null) {
                            viewModelStatusText = viewModelPass.getStatusText();
                        }
                }
        }
        // Each write below repeats the mask of the read that produced its value. A view is touched
        // only when its source value was refreshed in this pass.
        if ((dirtyFlags & 0x82010L) != 0) {
            TextViewBindingAdapter.setText(this.alertText, viewModelAlert);
        }
        // Enabled also sets focusability, so a disabled action layout cannot take focus.
        if ((dirtyFlags & 0x80110L) != 0) {
            SignInViewModel.setEnabled(this.actionLayout, viewModelEnabled);
            this.actionLayout.setFocusable(viewModelEnabled);
        }
        if ((dirtyFlags & 0x80810L) != 0) {
            // The same focus listener is shared by four views and is replaced on all of them
            // together.
            BindingAdapters.applyFocusListener(this.actionLayout, viewModelPassFocusChangeListener);
            BindingAdapters.applyFocusListener(this.passwordInput, viewModelPassFocusChangeListener);
            BindingAdapters.applyFocusListener(this.secondaryLayout, viewModelPassFocusChangeListener);
            BindingAdapters.applyFocusListener((RelativeLayout) this.fieldContainer, viewModelPassFocusChangeListener);
        }
        // The click listener has no property bit of its own. It is only reread on a full
        // invalidation or when the view model is swapped.
        if ((dirtyFlags & 0x80010L) != 0) {
            this.actionLayout.setOnClickListener(viewModelPassedClickListener);
            this.secondaryLayout.setOnClickListener(viewModelPassedClickListener);
            ((RelativeLayout) this.fieldContainer).setOnClickListener(viewModelPassedClickListener);
        }
        if ((dirtyFlags & 0x80050L) != 0) {
            TextViewBindingAdapter.setText(this.descriptionText, viewModelDescription);
        }
        if ((dirtyFlags & 0x80410L) != 0) {
            BindingAdapters.applyEditorActionListener(this.passwordInput, viewModelEditorActionListener);
        }
        // Runs only on a full invalidation. It makes the field editable and installs the watcher
        // that fires inverseTextListener, once per invalidateAll rather than on every pass.
        if ((dirtyFlags & 0x80000L) != 0) {
            EditTextAdapters.setEditableState(this.passwordInput, true);
                TextViewBindingAdapter.setTextWatcher(this.passwordInput, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inverseTextListener);
        }
        if ((dirtyFlags & 0x80210L) != 0) {
            // The hint also serves as the password field's accessibility description.
            this.passwordInput.setHint(viewModelHint);
            AccessibilityDescriptions.bindAccessibilityDescription(this.passwordInput, viewModelHint, false);
        }
        if ((dirtyFlags & 0x81010L) != 0) {
            TextViewBindingAdapter.setText(this.passwordInput, viewModelPassword);
        }
        if ((dirtyFlags & 0x80030L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
        if ((dirtyFlags & 0x80190L) != 0) {
                ValidatedInputViewModel.applyFocusIcon(this.statusIcon, viewModelHighlighted, viewModelEnabled);
        }
        if ((dirtyFlags & 0x84010L) != 0) {
            // The secondary text goes both to secondaryText and to the accessibility description
            // of its layout.
            AccessibilityDescriptions.bindAccessibilityDescription(this.secondaryLayout, viewModelSecondaryText, true);
                TextViewBindingAdapter.setText(this.secondaryText, viewModelSecondaryText);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            TextViewBindingAdapter.setText(this.footerText, viewModelFooterText);
        }
        if ((dirtyFlags & 0xb0010L) != 0) {
            BindingAdapters.applyBackgroundAlpha((RelativeLayout) this.fieldContainer, viewModelErrored, viewModelErrorVisible);
        }
        if ((dirtyFlags & 0x80001L) != 0) {
            // Only on bit 0x1 or a full invalidation. The account-help view model is passed on
            // unchanged.
            this.privacyPolicyBinding.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x88010L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, viewModelStatusText);
        }
        // Runs the included binding's pending work after its view model was set above, so it sees
        // the new value in the same pass.
        executeBindingsOn(privacyPolicyBinding);
    }
}
