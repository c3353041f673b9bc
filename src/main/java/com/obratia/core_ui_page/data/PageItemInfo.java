/*
 * Snapshots a partner banner item's text, logo, and link fields into its own fields at
 * construction. After that, changes to the banner item are not reflected here, and each field can
 * be replaced through its setter.
 */
package com.obratia.core_ui_page.data;

import com.obratia.core.data.PageItems.PartnerBannerItem;

public class PageItemInfo  {
    private String partnerLogo;
    private String subCopy;
    private String partnerTitle;
    private String link;
    private String description;
    private String partnerDescription;
    private String linkType;

    /**
     * A null item throws NullPointerException. Each getter's result is copied as it stands, nulls
     * included.
     */
    public PageItemInfo(PartnerBannerItem item){
        partnerLogo=item.getPartnerLogo();
        subCopy =item.getSubCopy();
        partnerTitle = item.getPartnerTitle();
        partnerDescription = item.getPartnerDescription();
        linkType = item.getLinkType();
        link = item.getLink();
        description = item.getDescription();

    }

    public String getLink() {
        return link;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getPartnerDescription() {
        return partnerDescription;
    }

    public String getPartnerLogo() {
        return partnerLogo;
    }

    public String getSubCopy() {
        return subCopy;
    }

    public String getDescription() {
        return description;
    }

    public String getPartnerTitle() {
        return partnerTitle;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.partnerDescription = partnerDescription;
    }

    public void setPartnerLogo(String partnerLogo) {
        this.partnerLogo = partnerLogo;
    }

    public void setSubCopy(String subCopy) {
        this.subCopy = subCopy;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPartnerTitle(String partnerTitle) {
        this.partnerTitle = partnerTitle;
    }
}
