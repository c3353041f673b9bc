/*
 * Turns a list of Label objects into badge rows: setItems rebuilds BadgeViewModel entries, marking
 * each active when its type appears in the caller's list of available types and flagging rating
 * labels. The label type's ordinal serves as the view type, so Live labels inflate live_badge_item
 * and all others the layout given at construction. An optional up-focus id is applied to each
 * bound row.
 */
package com.obratia.core_ui.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.Label;
import com.obratia.core_ui.R;
import com.obratia.core_ui.view_holders.BindingViewHolder;
import com.obratia.core_ui.viewmodels.BadgeViewModel;
import com.obratia.networking.Logger2;

import java.util.ArrayList;
import java.util.List;

public class BadgeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<BadgeViewModel> items;
    private int                       layoutId;
    /**
     * -1 means no up target was set; onBindViewHolder skips setNextFocusUpId while it holds that
     * value.
     */
    private int nextFocusUpId = - 1;

    public BadgeAdapter (int layoutId) {
        this.items       = new ArrayList<> ();
        this.layoutId    = layoutId;
    }

    public BadgeViewModel getItem (int position) {
        if (this.items != null && position < this.items.size ()) {
            return this.items.get (position);
        }
        return null;
    }

    public ArrayList<BadgeViewModel> getItems () {
        // Returns the adapter's own list, not a copy, so changes made through it are not announced
        // to RecyclerView until a notify call.
        return this.items;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setItems (@Nullable List<Label> labels, @NonNull List<Label.LabelType> available) {
        // Clears first, so each call replaces the rows; null labels leave an empty list, still
        // followed by a refresh.
        this.items.clear ();
        if(labels != null){
            for (Label label : labels) {
                // Example: with available holding only Rating, a Rating label is both active and
                // rating, while a Live label is neither.
                boolean isActive = available.contains (label.getType ());
                boolean isRating = label.getType () == Label.LabelType.Rating;
                this.items.add (new BadgeViewModel (label, isActive, isRating));
            }
        }
        notifyDataSetChanged ();
    }

    public void setNextFocusUpId (int value) {
        this.nextFocusUpId = value;
    }

    @Override
    public int getItemCount () {
        return this.items == null ? 0 : this.items.size ();
    }

    @Override
    public int getItemViewType (int position) {
        Label label = this.items.get (position).getBadge ();
        // The ordinal is turned back into a LabelType in onCreateViewHolder through values(), so
        // both ends read the same enum order at run time.
        return label.getType ().ordinal ();
    }

    @Override
    public void onBindViewHolder (@NonNull RecyclerView.ViewHolder holder, int position) {
        final BadgeViewModel item = this.getItem (position);
        if (item == null) {
            Logger2.logError ("LogBadging", "BadgeAdapter: onBindViewHolder() failed due to no view model at the given position.");
            return;
        }
        if (holder instanceof BindingViewHolder) {
            ((BindingViewHolder) holder).bind (item);
            if (this.nextFocusUpId != - 1) {
                holder.itemView.setNextFocusUpId (this.nextFocusUpId);
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder (@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater  inflater    = LayoutInflater.from (parent.getContext ());
        final Label.LabelType labelType   = Label.LabelType.values ()[ viewType ];
        // Live gets its own layout; every other type, Rating included, shares layoutId.
        final ViewDataBinding recyclerView = labelType == Label.LabelType.Live ?
                DataBindingUtil.inflate (inflater, R.layout.live_badge_item, parent, false) :
                DataBindingUtil.inflate (inflater, this.layoutId, parent, false);
        return new BindingViewHolder (recyclerView);
    }
}
