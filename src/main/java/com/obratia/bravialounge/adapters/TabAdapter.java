/*
 * Shows ItemDetailViewModel items as cards and reports clicks and focus changes by position to an
 * optional TabListener. A focus change also marks the item selected or unselected, so the view
 * model follows focus. A caller can ask for one row to be focused: setPendingFocusPosition records
 * it, and the next bind of that row takes focus and clears the request. setItems replaces the list
 * and redraws all rows.
 */
package com.obratia.bravialounge.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.ItemCardBinding;
import com.obratia.bravialounge.viewmodels.ItemDetailViewModel;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;
import com.obratia.core_ui.utility.ImageLoader;

import java.util.ArrayList;

public class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {

    /**
     * May be null; every callback checks before calling it.
     */
    private TabListener listener;

    /**
     * Position to focus when it is next bound in {@link #onBindViewHolder}.
     * Defaults to {@code Integer.MIN_VALUE} (no focus) and is reset to that
     * value once focus has been requested.
     */
    private int pendingFocusPosition = Integer.MIN_VALUE;

    // Data
    private ArrayList<ItemDetailViewModel> items;

    public interface TabListener {
        public void onItemClicked(int index);
        public void onItemFocusChanged(int index, boolean hasFocus, int id);
    }

    public TabAdapter(TabListener listener) {
        this.listener = listener;
    }

    public int getPendingFocusPosition() { return pendingFocusPosition; }

    public ItemDetailViewModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        // Before setItems the list is null and the adapter shows no rows.
        if (items == null) return 0;
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TabViewHolder holder, final int position) {
        final ItemDetailViewModel item = items.get(position);
        holder.bind(item);

        // A fresh id is generated on every bind, so the id passed to onItemFocusChanged belongs to
        // this bind and changes when the row is rebound.
        holder.itemView.setId(View.generateViewId());
        holder.itemView.setSoundEffectsEnabled(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onItemClicked(position);
            }
        });

        // Notify listener and update selection on focus change
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The listener is told before the item's selected state changes to match the
                // focus.
                if (listener != null) listener.onItemFocusChanged(position, hasFocus, v.getId());

                // Manage selection
                item.setSelected(hasFocus);
            }
        });

        // Set accessibility announcement
        holder.itemView.setContentDescription(item.getSubtitle());

        // On large layouts, moving up goes to the search card
        if (LoungeUtils.isTablet(holder.itemBinding.getRoot().getContext())) {
            // Only on tablets is the up target fixed to the search card; elsewhere the default
            // focus search applies.
            holder.itemView.setNextFocusUpId(R.id.searchCardView);
        }
        // getTitle is used as the image URL for the card.
        ImageLoader.getInstance().loadUrl(item.getTitle()).into(holder.itemBinding.imageSecondary);

        // Apply pending focus request
        if (position == pendingFocusPosition) {
            // One-shot request: after setPendingFocusPosition(2), the first bind of row 2 takes
            // focus and the field returns to Integer.MIN_VALUE, so later rebinds of row 2 leave
            // focus alone. A position that is never bound keeps waiting.
            holder.itemView.requestFocus();
            pendingFocusPosition = Integer.MIN_VALUE;
        }
    }

    class TabViewHolder extends RecyclerView.ViewHolder {
        private ItemCardBinding itemBinding;

        public TabViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }

        public void bind(ItemDetailViewModel item) {
            itemBinding.setViewModel(item);
            itemBinding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public TabAdapter.TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemCardBinding binding = ItemCardBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new TabAdapter.TabViewHolder(binding);
    }

    /**
     * Integer.MIN_VALUE, or any value that is not a row position, means no row will take focus.
     */
    public void setPendingFocusPosition(int position) {
        this.pendingFocusPosition = position;
    }

    public void setItems(ArrayList<ItemDetailViewModel> items, TitleDetailsViewModel viewModel) {
        this.items = items;

        // Every row is rebound, which is when a pending focus position on a visible row gets
        // applied.
        notifyDataSetChanged();
    }
}
