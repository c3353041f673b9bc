/*
 * Row model with no behaviour of its own: a click does nothing, and BindingViewHolder.bind skips
 * it. The two holders here bind any PageItemViewModel, one through the generic viewModel variable
 * and one through a generated typed setter, and both apply the bindings at once.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui_page.BR;
import com.obratia.core_ui_page.databinding.PageItemBinding3;

public class PlaceholderItemViewModel extends PageItemViewModel {
    public PlaceholderItemViewModel(PageItem item, Page containingPage, int indexInPage) {
        super(item, containingPage, indexInPage);
    }

    /**
     * Clicks on a placeholder are ignored, and the callback is never called.
     */
    @Override
    public void onItemClicked(Activity activity, int index, SelectionCallback callback) {

    }


    public static class GenericItemViewHolder extends RecyclerView.ViewHolder {

        private final ViewDataBinding binding;
        public GenericItemViewHolder(final ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PageItemViewModel viewModel) {
            binding.setVariable(BR.viewModel, viewModel);
            binding.executePendingBindings();
        }
    }

    public static class BindingItemViewHolder extends RecyclerView.ViewHolder {
        private final PageItemBinding3 binding;
        public BindingItemViewHolder(final PageItemBinding3 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(PageItemViewModel viewModel) {
            binding.setViewModel(viewModel);
            binding.executePendingBindings();
        }
    }
}
