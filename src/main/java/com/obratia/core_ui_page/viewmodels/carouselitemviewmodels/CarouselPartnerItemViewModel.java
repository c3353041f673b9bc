/*
 * Presents a partner promotion tile in a carousel, copying its display fields at construction from
 * the PageItemInfo of a playlist row. The setters that affect display call notifyChange so bound
 * views re-evaluate. openPage first tries dispatchPageAction with the navigation type parsed from
 * linkUrl and, if that is not handled, opens a link from imageUrl and actionUrl. submitItemState
 * wraps the partner info in a PageSettings for the selection callback, and PartnerViewHolder binds
 * the model and makes the root focusable only when a link type is present.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels;

import android.graphics.Color;

import androidx.databinding.Bindable;

import com.obratia.core.data.PageItems.BannerItem;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.PageRegistry;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.data.PageItemInfo;
import com.obratia.core_ui_page.data.PageSettings;
import com.obratia.core_ui_page.databinding.CarouselItemBinding4;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.PageItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.playlistviewmodels.PlaylistRowViewModel;

public class CarouselPartnerItemViewModel extends PackshotViewModel {

    /**
     * Passed to PageConfig.setColumns in submitItemState.
     */
    private final int contentType = 6;

    private PageItemInfo partnerInfo;
    private String partnerName;
    private String title11;
    private String backgroundColor;
    private String imageUrl;
    private String subtitle;
    private String linkUrl;
    private String actionUrl;

    /**
     * item.getItemData() must be non-null. Fields come from differently named getters: imageUrl
     * from getPartnerTitle, backgroundColor from getDescription, linkUrl from getLinkType and
     * actionUrl from getLink.
     */
    public CarouselPartnerItemViewModel(PlaylistRowViewModel item, Page page, int id) {
        super(PackshotType.PARTNER, page, id);

        partnerInfo = item.getItemData();
        partnerName = partnerInfo.getPartnerLogo();
        title11 = partnerInfo.getSubCopy();
        backgroundColor = partnerInfo.getDescription();
        imageUrl = partnerInfo.getPartnerTitle();
        subtitle = partnerInfo.getPartnerDescription();
        linkUrl = partnerInfo.getLinkType();
        actionUrl = partnerInfo.getLink();
    }

    public int getBackgroundColor() {
        // A blank or null value uses the fixed default; any other value goes to Color.parseColor,
        // which throws IllegalArgumentException for a string it cannot parse.
        return Utility.isBlankOrNull(backgroundColor) ? Color.parseColor("#f4faff") : Color.parseColor(backgroundColor);
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * True when the link type taken from getLinkType is non-blank.
     */
    public boolean hasLink() {
        return !Utility.isBlankOrNull(linkUrl);
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
        notifyChange();
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
        notifyChange();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyChange();
    }

    public void setPartnerInfo(PageItemInfo partnerInfo) {
        // Only replaces the info object: the fields copied in the constructor keep their values
        // and no change is notified.
        this.partnerInfo = partnerInfo;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
        notifyChange();
    }


    @Override
    @Bindable
    public String getSubtitle() {
        StringBuilder summary = new StringBuilder();
        summary.append(title11);
        if (imageUrl != null) {
            summary.append(imageUrl).append(",");
        }

        if (subtitle != null) {
            summary.append(subtitle).append(",");
        }

        return summary.toString();
    }

    public void setTitle9(String title11) {
        // Sets title11 despite the method's name.
        this.title11 = title11;
        notifyChange();
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
        notifyChange();
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        notifyChange();
    }


    /* Page View Handlers */

    @Override
    public void openPage() {
        // Opens the link only when dispatchPageAction returns false.
        if (!dispatchPageAction(ServiceLocator.getInstance(), BannerItem.NavigationType.getType(linkUrl), getActionUrl(), imageUrl)) {
            PageRegistry.getCore().openLink(imageUrl, actionUrl);
        }
    }

    @Override
    public void submitItemState(boolean isExpanded, boolean listExpanded, PageItemViewModel.SelectionCallback additionalState) {
        if (!isExpanded) return;

        // refresh runs before the config is built and the callback is called synchronously.
        refresh();

        PageConfig pageConfig = new PageConfig();
        pageConfig.setUpdateMode(PageConfig.UpdateMode.UPDATE_WITH_PARTNER_INFO);
        pageConfig.setVisible(false);
        // The fixed contentType value becomes the config's column setting.
        pageConfig.setColumns(contentType);
        pageConfig.setInfo(this.partnerInfo);
        pageConfig.setLabel(title);

        PageSettings settings = new PageSettings();
        settings.setConfig(pageConfig);
        settings.setPosition(getPosition());
        settings.setEnabled(listExpanded);

        additionalState.onSelected(settings);
    }


    /* Accessors and Utilities */

    @Bindable
    public boolean hasNoActionUrl() {
        return Utility.isBlankOrNull(actionUrl);
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getSubtitle5() {
        return subtitle;
    }

    public PageItemInfo getPartnerInfo() {
        return partnerInfo;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public String getTitle11() {
        return title11;
    }

    public static class PartnerViewHolder extends PageItemViewModel.BindingViewHolder {

        private final CarouselItemBinding4 binding;

        public PartnerViewHolder(CarouselItemBinding4 itemView) {
            super(itemView.getRoot());
            binding = itemView;
        }

        @Override
        public void bind(ViewBindingAdapters data) {
            if (data instanceof CarouselPartnerItemViewModel) {
                CarouselPartnerItemViewModel packshot = (CarouselPartnerItemViewModel) data;
                binding.setCarouselViewModel(packshot);
                binding.executePendingBindings();
                // Set after binding; the tile is focusable only when it has a non-blank link type.
                binding.rootLayout.setFocusable(!Utility.isBlankOrNull(packshot.getLinkUrl()));
            } else {
                logInvalidModel(PartnerViewHolder.class.getSimpleName(), data.getClass().getSimpleName());
            }
        }
    }
}
