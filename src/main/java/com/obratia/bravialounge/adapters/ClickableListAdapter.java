/*
 * Binds LabelViewModel items into RecyclerView rows inflated from an overlay layout. Clicks and
 * focus changes are reported by row position to an OnItemEventListener, and D-pad keys go to a
 * separate key listener. setItems replaces the whole list and refreshes every row. setPendingFocus
 * arms a one-shot focus request that fires the next time the matching position is bound. Each bind
 * also loads the row icon through the shared ImageLoader and copies the row's focus state into the
 * view model's highlighted flag.
 */
package com.obratia.bravialounge.adapters;

import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.OverlayBinding;
import com.obratia.bravialounge.viewmodels.LabelViewModel;
import com.obratia.core_ui.utility.ImageLoader;

import java.util.ArrayList;

@Deprecated
public class ClickableListAdapter extends RecyclerView.Adapter<ClickableListAdapter.ClickableViewHolder> {

    /**
     * Null until setItems is called; getItemCount then reports 0, so no row is bound before a list
     * is supplied.
     */
    private ArrayList<LabelViewModel> items;
    private OnItemEventListener callback;
    /**
     * Optional; while it is null, D-pad up is not consumed here and falls through to the other key
     * branches.
     */
    private V4.OnItemKeyListener listener;
    /**
     * Integer.MIN_VALUE means nothing is pending; no adapter position can equal it, so no row
     * requests focus until setPendingFocus is called.
     */
    private int pendingFocusPosition = Integer.MIN_VALUE;

    public ClickableListAdapter(OnItemEventListener callback) {
        this.callback = callback;
    }

    @Override
    public void onBindViewHolder(@NonNull ClickableViewHolder holder, int position) {
        final LabelViewModel item = items.get(position);
        holder.bind(item);
        // A new id is generated on every bind and passed to onItemFocusChanged, so the id
        // identifies the view only for its current binding, not across rebinds.
        holder.itemView.setId(View.generateViewId());
        holder.itemView.setSoundEffectsEnabled(false);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // position is captured when the row is bound, so the index reported is the one
                    // the row had at its last bind.
                    callback.onItemClicked(position);
                }
            }
        });
        holder.itemView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (callback != null) {
                    callback.onItemFocusChanged(position, hasFocus, v.getId());
                }
                // Focus also drives the view model's highlighted flag, so the bound layout can
                // restyle the row when it gains or loses focus.
                item.setHighlighted(hasFocus);
            }
        });

        holder.itemView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // When a key listener is set, D-pad up is consumed on every row for both key-down
                // and key-up, so the default upward focus search never runs.
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && listener != null) {
                    listener.onItemKey(v, keyCode, event);
                    return true;
                } else if (position == 0 && keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
                    View parent = holder.getBinding().getRoot().getRootView();
                    View rowView = parent.findViewById(R.id.filter_row_list);
                    rowView.requestFocus();
                    return true;
                } else {
                    // Returning false lets RecyclerView's default focus handling process every
                    // other key.
                    return false;
                }
            }
        });

        holder.itemView.setContentDescription(item.getSubtitle());

        // On small screens, moving up from any row jumps to the menu list instead of the nearest
        // view above.
        if (LoungeUtils.isSmallScreen(holder.getBinding().getRoot().getContext())) {
            holder.itemView.setNextFocusUpId(R.id.menu_list);
        }

        // The item's title string is passed as the image URL.
        ImageLoader.getInstance().loadUrl(item.getTitle()).into(holder.binding.centerIcon);
        // The sentinel is reset after the request, so later rebinds of the same position do not
        // take focus again.
        if (position == pendingFocusPosition) {
            holder.itemView.requestFocus();
            pendingFocusPosition = Integer.MIN_VALUE;
        }
    }

    @Override
    @NonNull
    public ClickableViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        OverlayBinding binding = OverlayBinding.inflateView(inflater, parent, false);
        return new ClickableViewHolder(binding);
    }

    public void setListener(V4.OnItemKeyListener listener) {
        this.listener = listener;
    }

    public void setPendingFocus(int position) {
        this.pendingFocusPosition = position;
    }

    public void setItems(ArrayList<LabelViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    class ClickableViewHolder extends RecyclerView.ViewHolder {
        private OverlayBinding binding;

        public ClickableViewHolder(OverlayBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public OverlayBinding getBinding() {
            return binding;
        }

        public void bind(LabelViewModel item) {
            binding.setViewModel(item);
            binding.executePendingBindings();
        }
    }

    /**
     * Receives the bound position, plus focus state and the generated view id when focus changes.
     */
    public interface OnItemEventListener {
        void onItemClicked(int position);
        void onItemFocusChanged(int position, boolean hasFocus, int id);
    }
}
