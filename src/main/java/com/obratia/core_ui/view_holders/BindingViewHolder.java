/*
 * Holds a data binding as a RecyclerView row and binds a model to the layout's viewModel variable.
 */
package com.obratia.core_ui.view_holders;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.BR;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;

public class BindingViewHolder extends RecyclerView.ViewHolder {

    protected final ViewDataBinding binding;

    public BindingViewHolder(ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public void bind(ViewBindingAdapters model) {
        binding.setVariable(BR.viewModel, model);
        // Runs pending bindings now, so a recycled row shows its new model at once.
        binding.executePendingBindings();
    }
}
