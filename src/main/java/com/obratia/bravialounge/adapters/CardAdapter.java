/*
 * Shows TransactionViewModel entries as rows inflated from the settings transaction item layout
 * and filled through data binding. setItems swaps in a new list and redraws every row; until it is
 * first called the list is empty.
 */
package com.obratia.bravialounge.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.databinding.SettingsTransactionItemBinding;
import com.obratia.bravialounge.viewmodels.TransactionViewModel;

import java.util.ArrayList;

public class CardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<TransactionViewModel> items;

    public void setItems(ArrayList<TransactionViewModel> metadata) {
        this.items = metadata;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Before setItems the list is null, so the count is zero and onBindViewHolder is never
        // asked to read it.
        return items != null ? items.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final TransactionViewModel item = items.get(position);

        // The cast holds because onCreateViewHolder only ever returns a CardViewHolder.
        CardViewHolder cardHolder = (CardViewHolder)holder;
        cardHolder.bind(item, position);
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        private SettingsTransactionItemBinding itemBinding;

        public CardViewHolder(@NonNull SettingsTransactionItemBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }

        public void bind(TransactionViewModel item, int position) {
            itemBinding.setViewModel(item);
            // Applies the new view model at once, so a recycled row does not keep the previous
            // item's values until the next frame.
            itemBinding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SettingsTransactionItemBinding binding = SettingsTransactionItemBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new CardViewHolder(binding);
    }
}
