/*
 * Binds a list of MenuItem entries to RecyclerView rows inflated from item_debug_menu. Each row
 * shows its item's label, and a click on the row reports that item's DebugOption to the
 * OptionListener given at construction.
 */
package com.obratia.bravialounge.feature.playerdebug;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;

import java.util.List;

/**
 * Displays the list of debugging options.
 */
public class DebugMenuAdapter extends RecyclerView.Adapter<DebugViewHolder> {
    /**
     * Kept as the same list passed in. Both getItemCount and onBindViewHolder read it directly, so
     * it decides the row count and the content of each row.
     */
    private final List<MenuItem> items;
    private final OptionListener listener;

    public DebugMenuAdapter(List<MenuItem> items, OptionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    private void onItemClicked(MenuItem item, View view) {
        listener.onOptionSelected(item.option);
    }

    @Override
    public void onBindViewHolder(@NonNull DebugViewHolder holder, int position) {
        MenuItem item = items.get(position);
        holder.titleView.setText(item.label);
        // The lambda captures the item read for this position. A recycled holder gets a new
        // listener on every bind, so a click always reports the row's current item rather than one
        // it showed earlier.
        holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
    }

    @NonNull
    @Override
    public DebugViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View holderView = inflater.inflate(R.layout.item_debug_menu, parent, false);
        return new DebugViewHolder(holderView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
