/*
 * Lists EpisodeTitleViewModel items as image cards and turns clicks, focus changes and one remote
 * key into callbacks on a SeasonListener. setItems supplies both the list and the TabController,
 * and must run before the adapter is asked for its count, because getItemCount reads the list
 * without a null check. On each bind the row gets a click handler and a focus handler that shows
 * its arrows only while focused. The first row alone also gets an up-key handler that jumps to the
 * episodes tab label.
 */
package com.obratia.bravialounge.adapters;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.TDP2.TabController;
import com.obratia.bravialounge.TDP2.TabItem;
import com.obratia.bravialounge.databinding.ImageOverlayBinding;
import com.obratia.bravialounge.viewmodels.EpisodeTitleViewModel;
import com.obratia.core_ui.utility.ImageLoader;

import java.util.ArrayList;

public class SeasonAdapter extends RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder> {

    private SeasonListener listener;
    private ArrayList<EpisodeTitleViewModel> items;

    /**
     * Only stored and returned through its getter and setter; binding never reads it.
     */
    private int selectedPosition;

    /**
     * Set together with the list in setItems and read only by the first row's up-key handler.
     */
    private TabController keyMap;

    public interface SeasonListener {
        public void onItemFocused(int index, boolean hasFocus, View view);
        public void onEpisodeClicked(int index);
    }

    public SeasonAdapter(SeasonListener listener) {
        this.listener = listener;
    }

    /**
     * Notifies the listener of a focus change and shows the arrows only while the item has focus.
     *
     * </p>├── listener.onItemFocused()  ← Delegates selection state (if set)
     * </p>├── findViewById(left_arrow)  ← Toggles visibility (VISIBLE/INVISIBLE)
     * </p>└── findViewById(right_arrow) ← Toggles visibility (VISIBLE/INVISIBLE)
     */
    private void onItemFocusChanged(int v, View view, boolean hasFocus) {
        // The listener hears of the change before the arrows are toggled; with no listener the
        // arrows still update.
        if (listener != null) {
            listener.onItemFocused(v, hasFocus, view);
        }

        // Update UI
        view.findViewById(R.id.left_arrow).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
        view.findViewById(R.id.right_arrow).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public EpisodeTitleViewModel getItem(int position) {
        return items.get(position);
    }

    public ArrayList<EpisodeTitleViewModel> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SeasonViewHolder holder, final int position) {
        final EpisodeTitleViewModel item = items.get(position);
        holder.bind(item);

        holder.itemView.setSoundEffectsEnabled(false);
        // The click reports the position captured at bind time; setItems redraws every row, so the
        // captured value stays in line with the list.
        holder.itemView.setOnClickListener(view -> {
            if (listener != null) listener.onEpisodeClicked(position);
        });

        // Toggle arrows and notify listener on focus change
        holder.itemView.setOnFocusChangeListener((view,hasFocus) -> onItemFocusChanged(position, view, hasFocus));

        // Only the top row moves focus up to the tab label; other rows keep the default up
        // navigation.
        if (position == 0) {
            holder.itemView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Matching only ACTION_DOWN keeps one press from acting twice, once on press
                    // and once on release.
                    if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        View labelView = v.getRootView().findViewById(keyMap.labelIdFor(TabItem.TabType.EPISODES));
                        if (labelView != null) {
                            labelView.requestFocus();
                        }
                    }
                    // The event is never consumed, so normal key handling still runs after the
                    // focus request.
                    return false;
                }
            });
        } else {
            // Holders are recycled, so a holder once bound at position 0 must drop its key
            // listener when reused for another row.
            holder.itemView.setOnKeyListener(null);
        }
        // getProviderName is used as the image URL for the card.
        ImageLoader.getInstance().loadUrl(item.getProviderName()).into(holder.itemBinding.thirdImage);
    }

    class SeasonViewHolder extends RecyclerView.ViewHolder {
        private ImageOverlayBinding itemBinding;

        public SeasonViewHolder(ImageOverlayBinding binding) {
            super(binding.getRoot());
            this.itemBinding = binding;
        }

        public void bind(EpisodeTitleViewModel item) {
            itemBinding.setViewModel(item);
            itemBinding.executePendingBindings();
        }
    }

    @NonNull
    @Override
    public SeasonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageOverlayBinding binding = ImageOverlayBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        return new SeasonViewHolder(binding);
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setItems(ArrayList<EpisodeTitleViewModel> items, TabController keyMap) {
        this.items = items;
        this.keyMap = keyMap;
        notifyDataSetChanged();
    }
}
