package com.obratia.core_ui_page.data;

import com.obratia.core.data.PageItems.PartnerBannerItem;

public class PageItemInfo  {
    private String title;
    private String subtitle;
    private String caption;
    private String iconUrl;
    private String label;
    private String thumbnailUrl;
    private String linkUrl;

    /**
     * Fields are mapped under different names. Title comes from the partner logo, caption from the
     * partner title, thumbnailUrl from the partner description, linkUrl from the link type,
     * iconUrl from the link, and label from the description.
     */
    public PageItemInfo(PartnerBannerItem item){
        title=item.getPartnerLogo();
        subtitle =item.getSubCopy();
        caption = item.getPartnerTitle();
        thumbnailUrl = item.getPartnerDescription();
        linkUrl = item.getLinkType();
        iconUrl = item.getLink();
        label = item.getDescription();

    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getLabel() {
        return label;
    }

    public String getCaption() {
        return caption;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }
}
