/*
 * Draws a row of page indicator items from page_indicator_item, one per page up to
 * InAppNotificationDisplayer.maxVisible, and binds each with an active flag that is true only at
 * activeIndex. Both numbers are fixed at construction, so moving the highlight needs a new
 * adapter.
 */
package com.obratia.core_ui.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.baseAdapters.BR;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.R;
import com.obratia.core_ui.managers.InAppNotificationManager.InAppNotificationDisplayer;

public class ActiveIndicatorAdapter extends RecyclerView.Adapter<ActiveIndicatorAdapter.ActiveViewHolder> {
    private final int activeIndex;
    private final int count;

    public ActiveIndicatorAdapter (int activeIndex, int count) {
        this.activeIndex = activeIndex;
        this.count       = count;
    }

    @Override
    public void onBindViewHolder (@NonNull ActiveIndicatorAdapter.ActiveViewHolder holder, int position) {
        // If activeIndex is at or past the number of items shown, for example 5 with count 5, no
        // item is highlighted.
        boolean isActive = position == this.activeIndex;
        holder.setActive (isActive);
    }

    @NonNull
    @Override
    public ActiveIndicatorAdapter.ActiveViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater layoutInflater = LayoutInflater.from (parent.getContext ());
        final ViewDataBinding binding       = DataBindingUtil.inflate (layoutInflater, R.layout.page_indicator_item, parent, false);
        return new ActiveIndicatorAdapter.ActiveViewHolder (binding);
    }

    @Override
    public int getItemCount () {
        // The cap means every page gets an item while count is below maxVisible; beyond that, the
        // extra pages get none.
        return Math.min (InAppNotificationDisplayer.maxVisible, this.count);
    }

    public class ActiveViewHolder extends RecyclerView.ViewHolder {
        protected final ViewDataBinding binding;

        public ActiveViewHolder (ViewDataBinding binding) {
            super (binding.getRoot ());
            this.binding = binding;
        }

        public void setActive (boolean active) {
            this.binding.setVariable (BR.active, active);
            // Applies the binding now instead of on the next frame, so a recycled holder never
            // shows its previous active state.
            this.binding.executePendingBindings ();
        }
    }
}
