/*
 * Feeds a RecyclerView section of search results, building and binding holders only for items
 * whose SearchItemType is VERTICAL_SEARCH_RESULT_ITEM. The view type is the enum's ordinal, and
 * onCreateViewHolder turns it back into the enum with values()[viewType]. Each bound result
 * forwards clicks to the listener with this adapter's sectionIndex and the row's position.
 */
package com.obratia.bravialounge.adapters;

import V4.OnItemClickListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.LoungeUtils.SearchItemType;
import com.obratia.bravialounge.databinding.InfoCardBinding;
import com.obratia.bravialounge.viewmodels.SearchResultViewModel;
import com.obratia.networking.Logger2;

import java.util.ArrayList;

/**
 * Recycler View data source for search results
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final String TAG = "B";
    private final String errorMessage = "Unexpected item type given";

    private ArrayList<SearchResultViewModel> items;
    private OnItemClickListener listener;
    /**
     * Passed back as the first argument of every click callback.
     */
    private int sectionIndex;

    public SearchResultsAdapter(OnItemClickListener listener, int sectionIndex) {
        this.listener = listener;
        this.sectionIndex = sectionIndex;
    }

    /**
     * @return the items
     */
    public ArrayList<SearchResultViewModel> getItems() {
        return items;
    }

    /**
     * @param items set the items
     */
    public void setItems(ArrayList<SearchResultViewModel> items) {
        // Kept as the exact list given, not a copy; notifyDataSetChanged rebinds every row.
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty section.
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        SearchItemType searchItemType = items.get(position).getItemType();
        // The ordinal round-trips through onCreateViewHolder, where values()[viewType] gives back
        // this same type.
        return searchItemType.ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SearchResultViewModel viewModel = items.get(position);

        switch (viewModel.getItemType()) {
            case VERTICAL_SEARCH_RESULT_ITEM:
                ((SearchResultViewHolder) holder).bind(viewModel);
                // position is captured at bind time, so the third row of section 1 reports
                // onItemClick(1, 2).
                holder.itemView.setOnClickListener((view) -> {
                    if (listener != null) {
                        listener.onItemClick(sectionIndex, position);
                    }
                });
                break;
            // Items of any other type get no binding and no click listener.
            default:
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        SearchItemType itemType = SearchItemType.values()[viewType];
        RecyclerView.ViewHolder viewHolder = null;

        switch (itemType) {
            case VERTICAL_SEARCH_RESULT_ITEM:
                InfoCardBinding binding = InfoCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
                viewHolder = new SearchResultViewHolder(binding);
                break;
            default:
                // For any other type this only logs, and viewHolder stays null.
                Logger2.logError(TAG, errorMessage);
        }

        return viewHolder;
    }

    class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private InfoCardBinding binding;

        public SearchResultViewHolder(InfoCardBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SearchResultViewModel viewModel) {
            binding.setViewModel(viewModel);
            // Applies the new view model at once, so the card shows this result before binding
            // returns.
            binding.executePendingBindings();
        }
    }

}
