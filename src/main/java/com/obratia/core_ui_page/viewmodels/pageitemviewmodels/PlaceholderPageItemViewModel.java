/*
 * Page row view model with no content of its own, used to take up a place in a page list, plus a
 * plain holder that binds it through data binding.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.databinding.NewPlaceholderItemBinding;

public class PlaceholderPageItemViewModel extends PageItemViewModel {
    public PlaceholderPageItemViewModel(PageItem pageItem, Page page, int itemIndex) {
        super(pageItem, page, itemIndex);
    }

    /**
     * Clicks are deliberately ignored for placeholder rows.
     */
    @Override
    public void onClick(int viewModelIndex) {

    }

    public static class PlaceholderPageItemViewHolder extends RecyclerView.ViewHolder {
        private final NewPlaceholderItemBinding binding;

        public PlaceholderPageItemViewHolder(NewPlaceholderItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Accepts any PageItemViewModel and binds it without a type check, flushing the binding at
         * once.
         */
        public void bind(PageItemViewModel pageItemViewModel) {
            binding.setViewModel(pageItemViewModel);
            binding.executePendingBindings();
        }
    }
}
