/*
 * Binds a SignInViewModel to the fragment_sign_in layout, whose views are all looked up by id. A
 * text watcher hands what is typed in the password field to the view model. Setting the view model
 * registers it as observed field 0. After that, each change it reports sets the one dirty bit, and
 * executeBindings copies the email, password, hints, button texts and click listener onto the
 * views.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SignInViewModel;

/**
 * The fragment_sign_in layout's binding, as the mapper builds it: the e-mail and password fields
 * show the view model's values and hints and hand what is typed in the password field on to it;
 * the log-in, forgotten-password, account-help and privacy-policy buttons take their texts and the
 * screen's click listener. It follows the view model's changes.
 */
public class FragmentSignInBindingImpl extends FragmentSignInBinding {

    private final EditText emailField;
    private final EditText passwordField;
    private final Button loginButton;
    private final Button forgotPasswordButton;
    private final Button helpButton;
    private final Button privacyPolicyButton;
    @Nullable
    private SignInViewModel viewModel;
    /**
     * Every bit starts set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the flags to the one bit in use.
     */
    private long mDirtyFlags = -1;

    public FragmentSignInBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentSignInBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        emailField = root.findViewById(R.id.email_editText);
        passwordField = root.findViewById(R.id.password_editText);
        loginButton = root.findViewById(R.id.login_button);
        forgotPasswordButton = root.findViewById(R.id.forgotPassword);
        helpButton = root.findViewById(R.id.contact_help_login);
        privacyPolicyButton = root.findViewById(R.id.privacy_policy_login);
        // Only the password field is watched; this binding gives typed email text no path to the
        // view model. Text typed before a view model is set is dropped.
        TextViewKt.doAfterTextChanged(passwordField, text -> {
            if (viewModel != null) {
                viewModel.setPassword(String.valueOf(text));
            }
            return null;
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        viewModel = (SignInViewModel) variable;
        // Replaces the observer in slot 0. With null, the binding stops listening and
        // executeBindings leaves the views as they were.
        updateRegistration(0, viewModel);
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of the view model binds again.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        if (viewModel != null) {
            // Text is set only when it differs. setText on an EditText notifies its watchers, so
            // rewriting the password field would pass the same value back to setPassword, and that
            // report could start yet another pass. Skipping equal text also leaves what the user
            // typed untouched.
            if (!emailField.getText().toString().equals(viewModel.getEmailAddress())) {
                emailField.setText(viewModel.getEmailAddress());
            }
            if (!passwordField.getText().toString().equals(viewModel.getPassword())) {
                passwordField.setText(viewModel.getPassword());
            }
            emailField.setHint(viewModel.getEmailHint());
            passwordField.setHint(viewModel.getPasswordHint());
            loginButton.setText(viewModel.getSubmitButtonText());
            // The same listener object receives clicks from all four buttons.
            loginButton.setOnClickListener(viewModel.getClickListener());
            forgotPasswordButton.setText(viewModel.getForgotPasswordButtonText());
            forgotPasswordButton.setOnClickListener(viewModel.getClickListener());
            helpButton.setText(viewModel.getHelpLinkText());
            helpButton.setOnClickListener(viewModel.getClickListener());
            privacyPolicyButton.setText(viewModel.getPrivacyPolicyText());
            privacyPolicyButton.setOnClickListener(viewModel.getClickListener());
        }
    }
}
