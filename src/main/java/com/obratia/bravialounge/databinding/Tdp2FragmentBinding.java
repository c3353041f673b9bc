package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;
import com.obratia.core_ui.utility.ProductInfo;

/**
 * Binds a title's TitleDetailsViewModel to tdp2_fragment (the TV details screen): the title, the title
 * line, the seasons, the synopsis, each button's label and visibility (with the box that holds it) and
 * the credit and price notes; the buttons' clicks and focus go to the view model, which hands them to
 * the fragment. The other variables the fragment sets are kept for getVariable.
 */
public class Tdp2FragmentBinding extends ViewDataBinding {

    private static final int VIEW_COUNT = 14;

    private final TextView[] views;
    private final java.util.HashMap<Integer, Object> variables = new java.util.HashMap<>();
    @Nullable
    private TitleDetailsViewModel viewModel;
    private boolean dirty = true;
    /** Set while the views are bound: some getters notify a property, which is no change to rebind for. */
    private boolean binding;

    public Tdp2FragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, VIEW_COUNT, null, null));
    }

    private Tdp2FragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        views = new TextView[VIEW_COUNT];
        for (int i = 1; i < VIEW_COUNT; i++) {
            views[i] = (TextView) bindings[i];
            views[i].setTag(null);
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        variables.put(variableId, variable);
        if (variableId == BR.viewModel) {
            viewModel = (TitleDetailsViewModel) variable;
            updateRegistration(0, viewModel);
            invalidateAll();
        }
        return true;
    }

    @Nullable
    public Object getVariable(int variableId) {
        return variables.get(variableId);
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
        if (binding) {
            return false;
        }
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        TitleDetailsViewModel model;
        synchronized (this) {
            if (!dirty) {
                return;
            }
            dirty = false;
            model = viewModel;
        }
        if (model == null) {
            return;
        }
        binding = true;
        ProductInfo product = model.getAccountManager().getState();
        views[1].setText(model.getTitle());
        views[2].setText(model.getFullTitleLine());
        views[3].setText(model.getSeasonText());
        views[4].setText(model.getRatingSubtitle());
        bindButton(model, 5, model.getGenreLabel(), model.isPlayable() || model.isStartable() || model.isSeasonsVisible());
        bindButton(model, 6, model.getGenreSummary(), model.getResumeVisibility() == View.VISIBLE);
        bindButton(model, 7, model.getUpperLabel(), model.isVisible() && model.isAccountReady());
        // Buying uses the EST product (primary), renting the TVOD product (secondary), each with its price below.
        bindButton(model, 8, model.getTransactionText(), product.getPrimaryCatalog() != null);
        bindButton(model, 9, model.getRentLabel(), product.getSecondaryLicense() != null);
        bindButton(model, 10, model.getSynopsisText(), model.isTrailerAvailable());
        views[11].setText(model.getCreditText());
        views[12].setText(model.getRentText());
        views[13].setText(model.getStatusLine());
        binding = false;
    }

    private void bindButton(TitleDetailsViewModel model, int index, String label, boolean visible) {
        TextView button = views[index];
        button.setText(label);
        ((View) button.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(model);
        button.setOnFocusChangeListener(model);
    }
}
