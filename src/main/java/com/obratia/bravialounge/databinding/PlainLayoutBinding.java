package com.obratia.bravialounge.databinding;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of a layout whose views the code looks up by id (the movie and TV details screens, their
 * panels, the info banners): it holds the root and keeps each variable the code hands on, by its
 * BR id, for getVariable.
 */
public class PlainLayoutBinding extends ViewDataBinding {

    private final SparseArray<Object> variables = new SparseArray<>();

    public PlainLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private PlainLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Nullable
    public Object getVariable(int variableId) {
        return variables.get(variableId);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        variables.put(variableId, variable);
        return true;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
