/*
 * Shows ExpiryDateViewModel entries as cards, picking one of two layouts from each item's account
 * type. getItemViewType returns the ordinal of that type. onCreateViewHolder maps the ordinal back
 * through LoungeUtils.PURCHASE_TYPES to choose a binding. CardViewHolder.bind then switches on the
 * same type to feed whichever binding the holder was built with. The scheme relies on an account
 * type's ordinal indexing the matching constant in PURCHASE_TYPES.
 */
package com.obratia.bravialounge.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.databinding.TwoTextBinding;
import com.obratia.bravialounge.databinding.TitleSubtitleBinding;
import com.obratia.bravialounge.viewmodels.ExpiryDateViewModel;

import java.util.ArrayList;

public class HomeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setItems; getItemCount returns 0 in that state.
     */
    private ArrayList<ExpiryDateViewModel> items;

    public void setItems(ArrayList<ExpiryDateViewModel> items) {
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

    @Override
    public int getItemViewType(int position) {
        // The ordinal becomes the viewType argument of onCreateViewHolder, where it is used as an
        // index into PURCHASE_TYPES.
        return items.get(position).getAccountType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ExpiryDateViewModel item = items.get(position);
        ((CardViewHolder) holder).bind(item, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // A viewType outside the bounds of PURCHASE_TYPES throws ArrayIndexOutOfBoundsException.
        switch (LoungeUtils.PURCHASE_TYPES[viewType]) {
            case CREDIT:
                TitleSubtitleBinding creditBinding = TitleSubtitleBinding.inflate(inflater, parent, false);
                return new CardViewHolder(creditBinding);
            case SUBSCRIPTION:
                TwoTextBinding subscriptionBinding = TwoTextBinding.inflateWithGroup(inflater, parent, false);
                return new CardViewHolder(subscriptionBinding);
            default:
                return null;
        }
    }

    /**
     * Each holder sets only one of its two bindings, the one its constructor received. bind works
     * because RecyclerView passes only items whose view type matches the type the holder was
     * created for.
     */
    class CardViewHolder extends RecyclerView.ViewHolder {
        private TitleSubtitleBinding creditBinding;
        private TwoTextBinding subscriptionBinding;

        public CardViewHolder(@NonNull TitleSubtitleBinding binding) {
            super(binding.getRoot());
            creditBinding = binding;
        }

        public CardViewHolder(@NonNull TwoTextBinding binding) {
            super(binding.getRoot());
            subscriptionBinding = binding;
        }

        /**
         * Switches on the item's account type to reach the binding that this holder's constructor
         * set.
         */
        public void bind(ExpiryDateViewModel item, int position) {
            switch (item.getAccountType()) {
                case CREDIT:
                    creditBinding.setViewModel(item);
                    creditBinding.executePendingBindings();
                    break;
                case SUBSCRIPTION:
                    subscriptionBinding.setViewModel(item);
                    subscriptionBinding.executePendingBindings();
                    break;
                default:
                    break;
            }
        }
    }
}
