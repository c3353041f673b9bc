/*
 * Binds the partner exit screen's three text views to a SearchViewModel: the model's body, footer
 * and query texts fill the description and the two buttons, and both buttons take the model's
 * click and focus listeners. setViewModel stores the model, observes it in slot 0 and sets bit
 * 0x1, invalidateAll sets bit 0x2, and onFieldChange sets 0x1 when the observed model reports a
 * change. Each path leads to a rebind, where executeBindings clears the flags and rewrites every
 * text and listener from the current model, whichever bit was set.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.viewmodels.SearchViewModel;

/**
 * The activity_partner_exit layout's binding, as the mapper builds it: the page's description
 * (binding_1), the deeplink button cta_image with the page's deeplink text (binding_2) and the back
 * button cta_text_secondary with the query text (binding_3); both buttons take the view model's
 * click and focus listeners.
 */
public class ActivityPartnerExitBindingImpl extends PartnerExitPageBinding {

    @NonNull
    private final TextView description;
    @NonNull
    private final TextView deeplinkButton;
    @NonNull
    private final TextView backButton;

    /**
     * -1 sets every bit, so the binding counts as pending until the first bind pass clears it.
     */
    private long mDirtyFlags = -1;

    public ActivityPartnerExitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are mapped: the root at index 0 and the three text views at indices 1 to 3,
        // with no include or id tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActivityPartnerExitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observer slot, which setViewModel fills as slot 0.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        description = (TextView) bindings[1];
        description.setTag(null);
        deeplinkButton = (TextView) bindings[2];
        deeplinkButton.setTag(null);
        backButton = (TextView) bindings[3];
        backButton.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a bind pass runs once the views exist; it writes nothing
        // until a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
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
        // Any other id returns false, so the caller learns this binding has no such variable; a
        // value of the wrong type fails the cast.
        if (com.obratia.bravialounge.BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SearchViewModel viewModel) {
        // Moves the slot 0 observer from any earlier model to this one, so onFieldChange only
        // hears the current model.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.obratia.bravialounge.BR.viewModel);
        super.requestRebind();
    }

    /** Any change of the view model (its page arrives, its texts change) rebinds the texts. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the model is read, so a change flagged after this point
            // stays pending and brings another pass.
            mDirtyFlags = 0;
        }
        SearchViewModel viewModel = mViewModel;
        if (viewModel == null) {
            // With no model, the views keep whatever text and listeners they had before.
            return;
        }
        description.setText(viewModel.getBody());
        deeplinkButton.setText(viewModel.getFooter());
        backButton.setText(viewModel.getQuery());
        // The same getters feed both buttons, so one click listener and one focus listener serve
        // both views.
        deeplinkButton.setOnClickListener(viewModel.getClickListener());
        backButton.setOnClickListener(viewModel.getClickListener());
        deeplinkButton.setOnFocusChangeListener(viewModel.getFocusChangeListener());
        backButton.setOnFocusChangeListener(viewModel.getFocusChangeListener());
    }
}
