/*
 * Pushes a PasswordFieldViewModel into the e-mail screen in one direction only. setVariable
 * registers the model as observed slot 0, any notified change sets the single dirty bit, and
 * executeBindings rewrites the texts, listeners and error line. No text listener is added here, so
 * this binding does not copy typed e-mail text to the model.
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
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.PasswordFieldViewModel;

/**
 * The fragment_email_entry layout's binding, as the mapper builds it: the e-mail field takes the
 * view model's label as its hint and its editor action listener, the continue button its text
 * and the screen's click listener, and the Google entry (layoutAccountHelp) its words and that listener.
 */
public class FragmentEmailEntryBindingImpl extends FragmentEmailEntryBinding {

    private final EditText etEmail;
    private final Button btnEmailEntry;
    private final Button googleEntry;
    private final TextView errorView;
    @Nullable
    private PasswordFieldViewModel viewModel;
    private long mDirtyFlags = -1;

    public FragmentEmailEntryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots, the root and the error view; the field and both buttons are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FragmentEmailEntryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        errorView = (TextView) bindings[1];
        errorView.setTag(null);
        etEmail = root.findViewById(R.id.etEmail);
        btnEmailEntry = root.findViewById(R.id.btnEmailEntry);
        googleEntry = root.findViewById(R.id.layoutAccountHelp);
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
        viewModel = (PasswordFieldViewModel) variable;
        // Slot 0 follows the new model, replacing the registration on the previous one.
        updateRegistration(0, viewModel);
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Returning true tells ViewDataBinding that a rebind is needed.
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // With no model, the views keep whatever was last bound.
        if (viewModel != null) {
            etEmail.setHint(viewModel.getLabel());
            etEmail.setOnEditorActionListener(viewModel.getEditorActionListener());
            btnEmailEntry.setText(viewModel.getHint());
            // The continue button and the Google entry receive the same listener, which can tell
            // the two clicks apart only by the clicked view.
            btnEmailEntry.setOnClickListener(viewModel.getClickListener());
            googleEntry.setText(viewModel.getConfirmation());
            googleEntry.setOnClickListener(viewModel.getClickListener());
            boolean invalid = viewModel.getState() == LoungeUtils.FocusState.INVALID_ENTRY;
            // The error text is written on every pass, and visibility alone decides whether it
            // shows. Example: a state of INVALID_ENTRY gives VISIBLE, and any other state gives
            // GONE.
            errorView.setText(viewModel.getErrorText());
            errorView.setVisibility(invalid ? View.VISIBLE : View.GONE);
        }
    }
}
