package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;

/**
 * The shared part of the details screens' bindings: the layout's views tagged binding_1 to binding_N-1,
 * its view model (BR.viewModel), observed so that a change binds them again, and the other variables
 * the fragment sets, kept for getVariable. The subclass binds the model to the views.
 */
public abstract class DetailsViewModelBinding<M extends DetailsViewModel2> extends ViewDataBinding {

    protected final TextView[] views;
    private final java.util.HashMap<Integer, Object> variables = new java.util.HashMap<>();
    @Nullable
    private M viewModel;
    private boolean dirty = true;
    /** Set while the views are bound: some getters notify a property, which is no change to rebind for. */
    private boolean binding;

    protected DetailsViewModelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, int viewCount) {
        this(bindingComponent, root, viewCount, mapBindings(bindingComponent, root, viewCount, null, null));
    }

    private DetailsViewModelBinding(DataBindingComponent bindingComponent, View root, int viewCount, Object[] bindings) {
        super(bindingComponent, root, 1);
        views = new TextView[viewCount];
        for (int i = 1; i < viewCount; i++) {
            views[i] = (TextView) bindings[i];
            views[i].setTag(null);
        }
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Binds the model to the views. */
    protected abstract void bind(@NonNull M model);

    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object variable) {
        variables.put(variableId, variable);
        if (variableId == BR.viewModel) {
            viewModel = (M) variable;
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
        M model;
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
        bind(model);
        binding = false;
    }
}
