/*
 * Binds a sign-in and password-reset form to a ResetPasswordViewModel, using one long of dirty
 * bits so that only views whose source data changed are rewritten. The constructor maps the
 * layout's views into a 21-slot array, hands them to the base binding and calls invalidateAll, so
 * the first pass refreshes everything. setViewModel and onFieldChange set bits under a lock.
 * executeBindings swaps the bits out, reads each property whose bits are set and then writes only
 * the matching views. The password field also runs the other way: a text watcher installed on the
 * full pass copies edits back through setNewPassword.
 */
package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.InputViewModel;
import com.obratia.bravialounge.viewmodels.BindingAdapters;
import com.obratia.bravialounge.viewmodels.ResetPasswordViewModel;
import com.obratia.bravialounge.viewmodels.ValidatedInputViewModel;

/**
 * Fields assigned through this, such as logoImage, passwordInput, signInViewModel and viewModel,
 * are inherited from the base binding rather than declared here.
 */
public class SignInFormBinding4 extends SignInBinding5  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slot in the bindings array. These ten views occupy slots 11 to 20 and
     * are found by id, while slots 0 to 10 hold the views the constructor untags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are registered with mapBindings for this layout.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_cancel_icon, 11);
        sViewsWithIds.put(R.id.reset_hint, 12);
        sViewsWithIds.put(R.id.pass_error_icon, 13);
        sViewsWithIds.put(R.id.layout_divider_2, 14);
        sViewsWithIds.put(R.id.pass_confirm_text, 15);
        sViewsWithIds.put(R.id.email_error_icon, 16);
        sViewsWithIds.put(R.id.layout_divider_1, 17);
        sViewsWithIds.put(R.id.layoutForgot, 18);
        sViewsWithIds.put(R.id.reset_password_icon, 19);
        sViewsWithIds.put(R.id.email_reset_text, 20);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * 21 is the slot count: one past 20, the highest index used by sViewsWithIds.
     */
    public SignInFormBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private SignInFormBinding4(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable local fields, matching cases 0 to 2 in onFieldChange. Null
        // is passed to each base parameter for which this layout provides no view, so those
        // inherited fields stay null in this binding.
        super(bindingComponent, root, 3
            , (ImageView) bindings[3]
            , null
            , null
            , (RelativeLayout) bindings[9]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[19]
            , (LinearLayout) bindings[20]
            , (View) bindings[6]
            , null
            , (ImageView) bindings[15]
            , null
            , (LinearLayout) bindings[17]
            , (LinearLayout) bindings[14]
            , (TextView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[13]
            , (LinearLayout) bindings[16]
            , (EditText) bindings[7]
            , null
            , (ImageView) bindings[5]
            , null
            , null
            , (LinearLayout) bindings[18]
            , (ImageView) bindings[12]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[2]
            , (ImageView) bindings[8]
            , null
        );
        // Each captured view has its binding tag reset to null. mboundView0, the root
        // RelativeLayout in slot 0, is treated the same way before setRootTag marks the root with
        // this binding.
        this.logoImage.setTag(null);
        this.formContainer.setTag(null);
        this.signUpText.setTag(null);
        this.inputField.setTag(null);
        this.subtitleText.setTag(null);
        this.backIcon.setTag(null);
        this.passwordInput.setTag(null);
        this.googleIcon.setTag(null);
        this.termsText.setTag(null);
        this.clearEmailIcon.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first full pass. mDirtyFlags starts at -1L from its initializer, and this
        // call overwrites it with 0x20000, which every view block in executeBindings tests.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs, because 0x20000 is part of every view mask in executeBindings,
        // so that single bit already covers any bits it discards.
        synchronized(this) {
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, including 0x1 and 0x2, which are reset only by the
            // clearing at the top of executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids leave variableSet false so the caller can tell the variable was not taken.
        // 859 is the same id that setViewModel passes to notifyPropertyChanged.
        boolean variableSet = true;
        if (com.obratia.bravialounge.BR.signInViewModel == variableId) {
            setSignInViewModel((InputViewModel) variable);
        }
        else if (859 == variableId) {
            setViewModel((ResetPasswordViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSignInViewModel(@Nullable InputViewModel SignInViewModel) {
        // Only stores the model. Unlike setViewModel it registers no listener, sets no dirty bit
        // and requests no rebind, so this call alone refreshes no view.
        this.signInViewModel = SignInViewModel;
    }
    @Override
    public void setViewModel(@Nullable ResetPasswordViewModel ViewModel) {
        // Registering in local slot 2 before the field write routes the new model's property
        // changes to onFormModelChanged and replaces whatever slot 2 observed before.
        updateRegistration(2, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of every property mask in executeBindings, so a new model refreshes all
            // views except the text-watcher setup, which needs 0x20000.
            mDirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable 859 changed, then asks for a rebind,
        // which runs executeBindings later.
        notifyPropertyChanged(859);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: slot 2 is the view model, while
        // slots 0 and 1 route to the item and sign-in handlers. Returning true reports that a bit
        // was set and a rebind is wanted.
        switch (localFieldId) {
            case 0 :
                return onItemModelChanged((IncludedLayoutBinding) object, fieldId);
            case 1 :
                return onSignInModelChanged((InputViewModel) object, fieldId);
            case 2 :
                return onFormModelChanged((ResetPasswordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onSignInModelChanged(InputViewModel SignInViewModel, int fieldId) {
        switch (fieldId) {
            // fieldId 0 sets 0x2, which lies outside the 0x3fffc mask in executeBindings, so no
            // view block reacts to it.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onItemModelChanged(IncludedLayoutBinding ItemModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFormModelChanged(ResetPasswordViewModel FormModel, int fieldId) {
        // Each property id maps to its own bit, and executeBindings rereads a property only when
        // its bit, 0x4 or 0x20000 is set. For example, property 304 sets 0x8, which appears only
        // in mask 0x2000c, so the next pass rereads getSubtitle, rewrites subtitleText and leaves
        // every other view alone. Unlisted ids return false and set nothing.
        switch (fieldId) {
            case 0: {
                // fieldId 0 on the model sets 0x4, the same bit as replacing the model through
                // setViewModel.
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 304: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 724: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
            case 632: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
            case 523: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
            case 530: {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            case 233: {
                synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
                return true;
            }
            case 458: {
                synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
                return true;
            }
            case 529: {
                synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
                return true;
            }
            case 525: {
                synchronized(this) {
                    mDirtyFlags |= 0x800L;
                }
                return true;
            }
            case 518: {
                synchronized(this) {
                    mDirtyFlags |= 0x1000L;
                }
                return true;
            }
            case 535: {
                synchronized(this) {
                    mDirtyFlags |= 0x2000L;
                }
                return true;
            }
            case 655: {
                synchronized(this) {
                    mDirtyFlags |= 0x4000L;
                }
                return true;
            }
            case 647: {
                synchronized(this) {
                    mDirtyFlags |= 0x8000L;
                }
                return true;
            }
            case 754: {
                synchronized(this) {
                    mDirtyFlags |= 0x10000L;
                }
                return true;
            }
        }
        return false;
    }

    // Each bit of the dirty flags marks one changed view-model property; 0x20000 forces a full rebind.
    @Override
    protected void executeBindings() {
        // Copying and clearing the bits under the lock means a change reported during this pass
        // sets a bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps this whole pass on the same model even if setViewModel runs
        // meanwhile.
        ResetPasswordViewModel viewModel = this.viewModel;
        boolean viewModelFormEnabled = false;
        String viewModelInputText;
        String viewModelTerms;
        boolean viewModelNewPasswordVisible;
        boolean viewModelNewPasswordHasFocus;
        String viewModelSubtitle;
        boolean viewModelGoogleIconSelected;
        boolean viewModelGoogleIconEnabled;
        String viewModelSignUpText;
        int logoImageVisibility;
        int backIconVisibility;
        int viewModelClearEmailIconVisibility;
        String viewModelNewPasswordHint;
        String viewModelNewPassword;
        View.OnFocusChangeListener viewModelFocusChangeListener;
        View.OnClickListener viewModelClickListener;

        // 0x3fffc covers bits 0x4 through 0x20000. If none of them is set, everything takes the
        // defaults in the else branch and no view block below runs.
        if ((dirtyFlags & 0x3fffcL) != 0) {
            // Each read is guarded by its own bit plus 0x4 and 0x20000, and a null model yields
            // null or false instead of a call. Here 0x100, set by property 233, selects
            // getInputText.
            viewModelInputText = (dirtyFlags & 0x20104L) != 0 && viewModel != null ? viewModel.getInputText() : null;
            // Properties 529 and 535 set 0x400 and 0x2000. Either one rereads both values, since
            // setIconState below uses them together.
            if ((dirtyFlags & 0x22404L) != 0 && viewModel != null) {
                viewModelNewPasswordVisible = viewModel.getNewPasswordVisible();
                viewModelNewPasswordHasFocus = viewModel.getNewPasswordHasFocus();
            } else {
                viewModelNewPasswordVisible = false;
                viewModelNewPasswordHasFocus = false;
            }
            if ((dirtyFlags & 0x2000cL) != 0 && viewModel != null) {
                viewModelSubtitle = viewModel.getSubtitle();
            } else {
                viewModelSubtitle = null;
            }
            if ((dirtyFlags & 0x200c4L) != 0 && viewModel != null) {
                viewModelGoogleIconSelected = viewModel.isGoogleIconSelected();
                viewModelGoogleIconEnabled = viewModel.isGoogleIconEnabled();
            } else {
                viewModelGoogleIconSelected = false;
                viewModelGoogleIconEnabled = false;
            }
            if ((dirtyFlags & 0x30004L) != 0 && viewModel != null) {
                viewModelSignUpText = viewModel.getSignUpText();
            } else {
                viewModelSignUpText = null;
            }
            // Example: when property 632 sets 0x20 and getBackIconVisible returns true, logoImage
            // becomes GONE and backIcon VISIBLE. False gives the reverse, and a null model counts
            // as false.
            long visibilityDirtyFlags = dirtyFlags & 0x20024L;
            if (visibilityDirtyFlags != 0) {
                boolean viewModelBackIconVisible;
                if (viewModel != null) {
                    viewModelBackIconVisible = viewModel.getBackIconVisible();
                } else {
                    viewModelBackIconVisible = false;
                }
                if (visibilityDirtyFlags != 0) {
                    dirtyFlags |= viewModelBackIconVisible ? 0x280000L : 0x140000L;
                }
                logoImageVisibility = viewModelBackIconVisible ? View.GONE : View.VISIBLE;
                backIconVisibility = viewModelBackIconVisible ? View.VISIBLE : View.GONE;
            } else {
                // These zeros are never applied, because the view update uses the same 0x20024
                // mask, which is clear on this path.
                logoImageVisibility = 0;
                backIconVisibility = 0;
            }
            if ((dirtyFlags & 0x20004L) != 0 && viewModel != null) {
                viewModelClickListener = viewModel.getClickListener();
            } else {
                viewModelClickListener = null;
            }
            if ((dirtyFlags & 0x24004L) != 0 && viewModel != null) {
                viewModelClearEmailIconVisibility = viewModel.getClearEmailIconVisibility();
            } else {
                viewModelClearEmailIconVisibility = 0;
            }
            if ((dirtyFlags & 0x20804L) != 0 && viewModel != null) {
                viewModelNewPasswordHint = viewModel.getNewPasswordHint();
            } else {
                viewModelNewPasswordHint = null;
            }
            if ((dirtyFlags & 0x21004L) != 0 && viewModel != null) {
                viewModelNewPassword = viewModel.getNewPassword();
            } else {
                viewModelNewPassword = null;
            }
            if ((dirtyFlags & 0x20204L) != 0 && viewModel != null) {
                viewModelFocusChangeListener = viewModel.getFocusChangeListener();
            } else {
                viewModelFocusChangeListener = null;
            }
            // There is no else branch, so viewModelFormEnabled keeps its initial false when the
            // bit is clear or the model is null.
            if ((dirtyFlags & 0x28004L) != 0 && viewModel != null) {
                viewModelFormEnabled = viewModel.getFormEnabled();
            }
            if ((dirtyFlags & 0x20014L) != 0 && viewModel != null) {
                viewModelTerms = viewModel.getTerms();
            } else {
                viewModelTerms = null;
            }
        } else {
            logoImageVisibility = 0;
            backIconVisibility = 0;
            viewModelFormEnabled = false;
            viewModelNewPasswordVisible = false;
            viewModelGoogleIconEnabled = false;
            viewModelGoogleIconSelected = false;
            viewModelClearEmailIconVisibility = 0;
            viewModelNewPasswordHasFocus = false;
            viewModelTerms = null;
            viewModelInputText = null;
            viewModelSubtitle = null;
            viewModelFocusChangeListener = null;
            viewModelSignUpText = null;
            viewModelClickListener = null;
            viewModelNewPasswordHint = null;
            viewModelNewPassword = null;
        }
        if ((dirtyFlags & 0x20024L) != 0) {
            this.logoImage.setVisibility(logoImageVisibility);
            this.backIcon.setVisibility(backIconVisibility);
        }
        if ((dirtyFlags & 0x20204L) != 0) {
            // One focus listener from the model goes to three views, and with a null model null is
            // passed to each.
            BindingAdapters.setFocusChangeListener(this.formContainer, viewModelFocusChangeListener);
            BindingAdapters.setFocusChangeListener(this.passwordInput, viewModelFocusChangeListener);
            BindingAdapters.setFocusChangeListener(this.clearEmailIcon, viewModelFocusChangeListener);
        }
        if ((dirtyFlags & 0x28004L) != 0) {
            this.formContainer.setEnabled(viewModelFormEnabled);
        }
        // 0x20004 contains no property bit, so the click listener is refreshed only for a new
        // model or a full pass.
        if ((dirtyFlags & 0x20004L) != 0) {
            this.formContainer.setOnClickListener(viewModelClickListener);
            this.clearEmailIcon.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            TextViewBindingAdapter.setText(this.signUpText, viewModelSignUpText);
        }
        if ((dirtyFlags & 0x20104L) != 0) {
            TextViewBindingAdapter.setText((EditText) this.inputField, viewModelInputText);
        }
        if ((dirtyFlags & 0x2000cL) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, viewModelSubtitle);
        }
        if ((dirtyFlags & 0x20404L) != 0) {
            // Applied on 0x400 only, though the value is also read on 0x2000, so property 535
            // alone reaches setIconState but not setPasswordVisible.
            BindingAdapters.setPasswordVisible(this.passwordInput, viewModelNewPasswordVisible);
        }
        if ((dirtyFlags & 0x20000L) != 0) {
            // Only the full pass from invalidateAll installs the input configuration and the text
            // watcher. Replacing the model keeps the existing watcher, which reads viewModel on
            // each edit anyway.
            adapters.EditTextBindingAdapters.configureInput(this.passwordInput, true);
            TextViewBindingAdapter.setTextWatcher(this.passwordInput, null, null, null, textChangeListener);
        }
        if ((dirtyFlags & 0x20804L) != 0) {
            this.passwordInput.setHint(viewModelNewPasswordHint);
        }
        if ((dirtyFlags & 0x21004L) != 0) {
            // Password text, hint and visibility have separate bits (0x1000, 0x800, 0x400), so
            // each can change without resetting the others.
            TextViewBindingAdapter.setText(this.passwordInput, viewModelNewPassword);
        }
        if ((dirtyFlags & 0x200c4L) != 0) {
            // Enabled and selected come from properties 523 and 530, at bits 0x40 and 0x80, and a
            // change in either reapplies both.
            ValidatedInputViewModel.applyFocusIcon(this.googleIcon, viewModelGoogleIconEnabled, viewModelGoogleIconSelected);
        }
        if ((dirtyFlags & 0x20014L) != 0) {
            TextViewBindingAdapter.setText(this.termsText, viewModelTerms);
        }
        if ((dirtyFlags & 0x24004L) != 0) {
            this.clearEmailIcon.setVisibility(viewModelClearEmailIconVisibility);
        }
        if ((dirtyFlags & 0x22404L) != 0) {
            // clearEmailIcon takes its state from the password visibility and focus values, while
            // its visibility comes from property 655 at 0x4000.
            BindingAdapters.setIconState(this.clearEmailIcon, viewModelNewPasswordVisible, viewModelNewPasswordHasFocus);
        }
    }
    // dirty flag
    private long mDirtyFlags = -1L;

    // Pushes the edited password text back into the view model.
    private  InverseBindingListener textChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on each edit of passwordInput and reads viewModel at call time, so edits made
            // while no model is set are dropped.
            String newPassword = TextViewBindingAdapter.getTextString(passwordInput);
            ResetPasswordViewModel castedViewModel = viewModel;
            if (castedViewModel != null) {
                castedViewModel.setNewPassword(newPassword);
            }
        }
    };
}
