/*
 * Presents a quick-link tile whose caption is stored upper-cased, with fixed default text and
 * background colors, pointing at a linked ItemListPageItem. openPage passes the linked page, title
 * and tracking id to the core's onPlayerEvent, and submitItemState sends a selection whose config
 * uses HIDE update mode. None of the setters send change notifications, so bound views only read
 * the values when they are bound. QuickLinkViewHolder binds the model and logs any other model
 * type.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import com.obratia.core.data.ImageRecord;
import com.obratia.core.data.PageItems.ItemListPageItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.databinding.CarouselItemBinding6;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;

public class CarouselQuickLinkItemViewModel extends PackshotViewModel {

    private final String defaultTextColor = "#0a3680";
    private final String defaultBackgroundColor = "#000a3680";

    private String textColor;
    private String backgroundColor;
    private String url;
    private String trackingId;
    private ItemListPageItem linkedPage;
    private String label;


    /**
     * The caption must be non-null; toUpperCase uses the default locale. The colors always start
     * at the defaults, and trackingId stays null until setTrackingId.
     */
    public CarouselQuickLinkItemViewModel(ImageRecord codeItem, Page pageInfo, int id) {
        super(PackshotType.QUICK_LINK, pageInfo, id);

        linkedPage = codeItem.getItem();
        label = codeItem.getCaption().toUpperCase();
        url = codeItem.getUrl();
        textColor = defaultTextColor;
        backgroundColor = defaultBackgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTrackingId(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setLinkedPage(ItemListPageItem linkedPage) {
        this.linkedPage = linkedPage;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    /* Page View Handlers */

    @Override
    public void openPage() {
        // Without a linked page a tap does nothing.
        if (linkedPage != null) {
            PageRegistry.getCore().onPlayerEvent(linkedPage, this.title, trackingId);
        }
    }

    @Override
    public void submitItemState(boolean isExpanded, boolean listExpanded, PageItemViewModel.SelectionCallback additionalState) {
        // Ignores collapse; when expanded the callback is called synchronously.
        if (!isExpanded) return;

        PageConfig pageConfig = new PageConfig();
        pageConfig.setLabel(this.title);
        // Only the label and HIDE mode are set; no metadata or partner info is attached.
        pageConfig.setUpdateMode(PageConfig.UpdateMode.HIDE);

        PageSettings settings = new PageSettings();
        settings.setConfig(pageConfig);
        settings.setPosition(getPosition());
        settings.setEnabled(listExpanded);

        additionalState.onSelected(settings);
    }


    /* Accessors and Utilities */

    public String getTextColor() {
        return textColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getUrl() {
        return url;
    }

    public String getTrackingId() {
        return trackingId;
    }

    public ItemListPageItem getLinkedPage() {
        return linkedPage;
    }

    public String getLabel() {
        return label;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public static class QuickLinkViewHolder extends PageItemViewModel.BindingViewHolder {

        private final CarouselItemBinding6 binding;

        public QuickLinkViewHolder(CarouselItemBinding6 itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @Override
        public void bind(ViewBindingAdapters data) {
            // executePendingBindings applies the model at once; other model types are only logged.
            if (data instanceof CarouselQuickLinkItemViewModel) {
                binding.setViewModel(((CarouselQuickLinkItemViewModel) data));
                binding.executePendingBindings();
            } else {
                logInvalidModel(QuickLinkViewHolder.class.getSimpleName(), data.getClass().getSimpleName());
            }
        }
    }
}
