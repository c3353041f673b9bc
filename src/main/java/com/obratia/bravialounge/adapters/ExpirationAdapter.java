/*
 * Shows a list of ExpirationViewModel rows in a RecyclerView. setItems replaces the whole list and
 * redraws it. Each row inflates settings_subscription_item through data binding, and
 * onBindViewHolder gives that row the model at its position.
 */
package com.obratia.bravialounge.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.SettingsSubscriptionItemBinding;
import com.obratia.bravialounge.viewmodels.ExpirationViewModel;

import java.util.ArrayList;

/**
 * The rows of a credit or subscription expiry list in the settings, one settings_subscription_item
 * each.
 */
public class ExpirationAdapter extends RecyclerView.Adapter<ExpirationAdapter.ExpirationViewHolder> {

    /**
     * Starts empty, so the count is 0 before setItems. After setItems it is the caller's own list,
     * so a later change to that list shows only after a notify.
     */
    private ArrayList<ExpirationViewModel> mItems = new ArrayList<>();

    public void setItems(ArrayList<ExpirationViewModel> items) {
        mItems = items;
        // Redraws every row, because no diff is made between the old list and the new one.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ExpirationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SettingsSubscriptionItemBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.settings_subscription_item, parent, false);
        return new ExpirationViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull ExpirationViewHolder holder, int position) {
        holder.binding.setViewModel(mItems.get(position));
        // Applies the new model in this bind rather than on the next frame, so a recycled row
        // never briefly shows its previous values.
        holder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    static class ExpirationViewHolder extends RecyclerView.ViewHolder {
        final SettingsSubscriptionItemBinding binding;

        ExpirationViewHolder(SettingsSubscriptionItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
