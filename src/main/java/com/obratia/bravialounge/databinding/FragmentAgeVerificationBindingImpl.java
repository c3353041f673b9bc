/*
 * Keeps the age screen and a BirthDateViewModel in step both ways. executeBindings copies the
 * model's texts, states and click listener into the views, and the after-text listeners set in the
 * constructor copy typed month and year text back. setVariable is the only way to attach a model.
 * It registers the model as observed slot 0, so any change the model notifies sets the dirty bit
 * through onFieldChange and leads to a new executeBindings.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.TextViewKt;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.sign_in.viewmodels.BirthDateViewModel;

/**
 * The fragment_age_verification layout's binding, as the mapper builds it: the label shows the view
 * model's label text, the month and year fields its month and year texts and hand what is typed on
 * to them, the helper line its error text while the month or year is an invalid entry (else its
 * helper text), and the continue button its placeholder and click listener. It follows the view
 * model's changes.
 */
public class FragmentAgeVerificationBindingImpl extends FragmentAgeVerificationBinding {

    private final TextView label;
    private final EditText month;
    private final EditText year;
    private final TextView helper;
    private final Button continueButton;
    @Nullable
    private BirthDateViewModel viewModel;
    private long mDirtyFlags = -1;

    public FragmentAgeVerificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root, label and helper; the other views are looked up by id below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FragmentAgeVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, the view model.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        label = (TextView) bindings[1];
        label.setTag(null);
        helper = (TextView) bindings[2];
        helper.setTag(null);
        month = root.findViewById(R.id.registration_field_birthdate_mode_2);
        year = root.findViewById(R.id.registration_field_birthdate_mode_3);
        continueButton = root.findViewById(R.id.btnContinue);
        // Registered once. The lambda reads the viewModel field on every change, so it follows
        // whichever model is set later and drops typing while none is set.
        TextViewKt.doAfterTextChanged(month, text -> {
            if (viewModel != null) {
                viewModel.setMonthText(String.valueOf(text));
            }
            // The listener's result is not used.
            return null;
        });
        TextViewKt.doAfterTextChanged(year, text -> {
            if (viewModel != null) {
                viewModel.setYearText(String.valueOf(text));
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
        viewModel = (BirthDateViewModel) variable;
        updateRegistration(0, viewModel);
        // Marks all views for rebinding, so a swapped model replaces every bound value.
        invalidateAll();
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Neither the slot nor the property id is checked, so any notified change refreshes every
        // view.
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
            label.setText(viewModel.getLabelText());
            // Skipping equal text matters: setText would move the cursor and fire the after-text
            // listener, sending the same text back to the model.
            if (!month.getText().toString().equals(viewModel.getMonthText())) {
                month.setText(viewModel.getMonthText());
            }
            if (!year.getText().toString().equals(viewModel.getYearText())) {
                year.setText(viewModel.getYearText());
            }
            // Example: a valid month with a year state of INVALID_ENTRY gives true, so the helper
            // shows the error text. When neither state is INVALID_ENTRY, the helper text shows.
            boolean invalid = viewModel.getMonthState() == LoungeUtils.FocusState.INVALID_ENTRY
                    || viewModel.getYearState() == LoungeUtils.FocusState.INVALID_ENTRY;
            helper.setText(invalid ? viewModel.getErrorText() : viewModel.getHelperText());
            continueButton.setText(viewModel.getPlaceholder());
            continueButton.setOnClickListener(viewModel.getClickListener());
        }
    }
}
