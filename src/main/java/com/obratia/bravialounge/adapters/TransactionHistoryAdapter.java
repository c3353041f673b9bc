/*
 * Shows the settings' transaction history, one TransactionViewModel per row. setItems replaces the
 * whole list and redraws it. Rows hold a plain ViewDataBinding and receive their model through the
 * generated BR.viewModel id.
 */
package com.obratia.bravialounge.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TransactionViewModel;

import java.util.ArrayList;

/**
 * The rows of the settings' transaction history, one settings_transaction_item each.
 */
public class TransactionHistoryAdapter extends RecyclerView.Adapter<TransactionHistoryAdapter.TransactionViewHolder> {

    /**
     * Starts empty, so the count is 0 before setItems. After setItems it is the caller's own list,
     * so a later change to that list shows only after a notify.
     */
    private ArrayList<TransactionViewModel> mItems = new ArrayList<>();

    public void setItems(ArrayList<TransactionViewModel> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TransactionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated as a plain ViewDataBinding, so the holder needs no layout-specific binding
        // class.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.settings_transaction_item, parent, false);
        return new TransactionViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull TransactionViewHolder holder, int position) {
        // setVariable binds only if settings_transaction_item declares a variable named viewModel;
        // if it does not, nothing is set.
        holder.binding.setVariable(BR.viewModel, mItems.get(position));
        // Binds now rather than on the next frame, so a recycled row shows no stale transaction.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class TransactionViewHolder extends RecyclerView.ViewHolder {
        final ViewDataBinding binding;

        TransactionViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
