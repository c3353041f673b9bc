/*
 * Shows titled debug options in a RecyclerView and hands the page type of the tapped row to a
 * listener supplied at construction. Each bind attaches a fresh click handler that captures that
 * row's DebugOption, so a recycled view reports the item most recently bound to it.
 */
package com.obratia.core_ui_player;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class DebugOptionAdapter extends RecyclerView.Adapter<DebugOptionAdapter.OptionViewHolder> {
    private final List<DebugOption> items;

    private final OptionSelectListener listener;

    /**
     * Pairs the label shown in a row with the page type reported when that row is tapped.
     */
    public static class DebugOption {
        public final String title;
        public final PlayerPagerAdapter.PageType option;

        public DebugOption(String title, PlayerPagerAdapter.PageType option) {
            this.title = title;
            this.option = option;
        }
    }

    public interface OptionSelectListener {
        void onSelected(PlayerPagerAdapter.PageType option);
    }

    public DebugOptionAdapter(List<DebugOption> items, OptionSelectListener listener) {
        this.items = items;
        this.listener = listener;
    }

    /**
     * The clicked view is ignored; only the item's option reaches the listener.
     */
    private void onItemClicked(DebugOption item, View v) {
        listener.onSelected(item.option);
    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.debug_option_item,
                        parent,
                        false);

        return new OptionViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull OptionViewHolder holder, int position) {
        final DebugOption item = items.get(position);
        holder.label.setText(item.title);

        holder.itemView.setOnClickListener(view -> onItemClicked(item, view));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class OptionViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        public OptionViewHolder(@NonNull View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.debug_option_label);
        }
    }
}
