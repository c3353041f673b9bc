/*
 * Binds a ResetPasswordViewModel to the fragment_reset_password layout. The header comes from the
 * tagged views that mapBindings collects, and the password field and reset button are found by id.
 * Setting the view model registers it as observed field 0. Any change it reports then sets the
 * single dirty bit and schedules executeBindings, which copies the header, the hint, the button
 * text and the click listener onto the views.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ResetPasswordViewModel;

/**
 * The fragment_reset_password layout's binding, as the mapper builds it: the header shows the view
 * model's header, the new password field its hint, the reset button its text and the screen's
 * click listener. It follows the view model's changes.
 */
public class FragmentResetPasswordBindingImpl extends FragmentResetPasswordBinding {

    private final TextView header;
    private final EditText passwordField;
    private final Button resetButton;
    @Nullable
    private ResetPasswordViewModel viewModel;
    private long mDirtyFlags = -1;

    public FragmentResetPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots: index 0 is the root and index 1 the tagged header view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentResetPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        header = (TextView) bindings[1];
        header.setTag(null);
        // The layout must hold views with both ids; otherwise findViewById returns null and
        // executeBindings throws on them.
        passwordField = root.findViewById(R.id.login_password_input);
        resetButton = root.findViewById(R.id.reset_password_button);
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
        viewModel = (ResetPasswordViewModel) variable;
        // Moves the slot-0 observer from the old view model to the new one. With null, the binding
        // stops listening and the views keep whatever they last showed.
        updateRegistration(0, viewModel);
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The bit is cleared before the view model is read, so a change reported during
            // binding sets it again and asks for another pass.
            mDirtyFlags = 0;
        }
        if (viewModel != null) {
            header.setText(viewModel.getHeader());
            passwordField.setHint(viewModel.getPasswordHint());
            resetButton.setText(viewModel.getSubmitButtonText());
            resetButton.setOnClickListener(viewModel.getClickListener());
        }
    }
}
