/*
 * Reuses the link item's behaviour for a quick-link entry and binds it to its own layout through
 * QuickLinkViewHolder.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems;

import com.obratia.core.data.PageItems.PageItem;
import com.obratia.core.data.PageItems.TopItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.databinding.TopPageItemBinding2;

public class QuickLinkTopItem extends LinkPageItem {

    public QuickLinkTopItem(TopItem topItem, Page page, int position) {
        super(topItem, page, position);
        // The type is set after the superclass constructor has run, so that constructor sees the
        // item's earlier type; the change is made on the passed TopItem itself.
        topItem.setType(PageItem.PageItemType.QUICK_LINK_TOP);
    }

    public static class QuickLinkViewHolder extends BindingViewHolder {

        TopPageItemBinding2 binding;

        public QuickLinkViewHolder(TopPageItemBinding2 quickLinkTopItemBinding) {
            super(quickLinkTopItemBinding.getRoot());
            binding = quickLinkTopItemBinding;
        }

        @Override
        public void bind(ViewBindingAdapters item) {
            // Subclasses also pass this check, and no focus listeners are attached here, so focus
            // does not toggle hidden for this holder.
            if (item instanceof QuickLinkTopItem) {
                binding.setViewModel((QuickLinkTopItem) item);
                binding.executePendingBindings();
            } else {
                logInvalidModel(QuickLinkTopItem.class.getSimpleName(), item == null ? nullMessage : item.getClass().getSimpleName());
            }
        }
    }
}
