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
import com.obratia.bravialounge.sign_in.viewmodels.TextFieldViewModel;
import com.obratia.bravialounge.viewmodels.SignInViewModel;

/**
 * The fragment_password_entry layout's binding, as the mapper builds it: the password field shows
 * the view model's support text as its hint, hands what is typed on to its value and takes its
 * editor action and focus listeners; the continue and help buttons take their texts and its click
 * listener, and continue is enabled and focusable only while the value is a valid password (the
 * view model's passwordValidated, which it notifies with each value). It follows the view model's
 * changes.
 */
public class FragmentPasswordEntryBindingImpl extends FragmentPasswordEntryBinding {

    private final EditText input;
    private final Button continueButton;
    private final Button helpButton;
    @Nullable
    private TextFieldViewModel viewModel;
    private long mDirtyFlags = -1;

    public FragmentPasswordEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private FragmentPasswordEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        input = root.findViewById(R.id.etInput);
        continueButton = root.findViewById(R.id.btnContinue);
        helpButton = root.findViewById(R.id.txtHelp);
        TextViewKt.doAfterTextChanged(input, text -> {
            if (viewModel != null) {
                viewModel.setValue(String.valueOf(text));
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
        viewModel = (TextFieldViewModel) variable;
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
            mDirtyFlags = 0;
        }
        if (viewModel != null) {
            input.setHint(viewModel.getSupportText());
            input.setOnEditorActionListener(viewModel.getEditorActionListener());
            input.setOnFocusChangeListener(viewModel.getFocusChangeListener());
            continueButton.setText(viewModel.getLabel());
            continueButton.setOnClickListener(viewModel.getClickListener());
            SignInViewModel.setEnabled(continueButton, viewModel.isValueValid());
            continueButton.setFocusable(viewModel.isValueValid());
            helpButton.setText(viewModel.getPlaceholder());
            helpButton.setOnClickListener(viewModel.getClickListener());
        }
    }
}
