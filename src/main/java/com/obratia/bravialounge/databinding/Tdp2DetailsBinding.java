package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

/** Binds the TV details screen's Details tab (tdp2_details) to its TitleDetailsViewModel: the synopsis. */
public class Tdp2DetailsBinding extends ViewDataBinding {

    private final TextView synopsis;
    @Nullable
    private TitleDetailsViewModel viewModel;
    private boolean dirty = true;

    public Tdp2DetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private Tdp2DetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        synopsis = (TextView) bindings[1];
        synopsis.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != BR.viewModel) {
            return false;
        }
        viewModel = (TitleDetailsViewModel) variable;
        updateRegistration(0, viewModel);
        invalidateAll();
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        TitleDetailsViewModel model;
        synchronized (this) {
            dirty = false;
            model = viewModel;
        }
        if (model != null) {
            synopsis.setText(model.getRatingSubtitle());
        }
    }
}
