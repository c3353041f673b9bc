/*
 * Holds the display and link fields of one partner banner. The constructor copies them once from a
 * PartnerBannerItem into six strings, and each getter and setter reads or replaces one of them.
 */
package com.obratia.core_ui_page.data;

import com.obratia.core.data.PageItems.PartnerBannerItem;

/**
 * Data Container Class for holding a Partner Banner and description
 */
public class PartnerLogoContent {

    private String mPartnerLogoUrl;
    private String mPartnerSubCopyText;
    private String mPartnerTitle;
    private String mPartnerDescription;
    private String mLinkType;
    private String mLinkId;


    /**
     * Reads the item on every line with no null check, so a null pageItem throws
     * NullPointerException. Null fields on the item are copied as null. The item's getLink() value
     * is stored as the link id.
     */
    public PartnerLogoContent(PartnerBannerItem pageItem) {
        mPartnerLogoUrl = pageItem.getPartnerLogo();
        mPartnerSubCopyText = pageItem.getSubCopy();
        mPartnerTitle = pageItem.getPartnerTitle();
        mPartnerDescription = pageItem.getPartnerDescription();
        mLinkType = pageItem.getLinkType();
        mLinkId = pageItem.getLink();
    }

    public String getPartnerLogoUrl() {
        return mPartnerLogoUrl;
    }

    public void setPartnerLogoUrl(String partnerLogoUrl) {
        this.mPartnerLogoUrl = partnerLogoUrl;
    }

    public String getPartnerSubCopyText() {
        return mPartnerSubCopyText;
    }

    public void setPartnerSubCopyText(String partnerSubCopyText) {
        this.mPartnerSubCopyText = partnerSubCopyText;
    }

    public String getPartnerTitle() {
        return mPartnerTitle;
    }

    public void setPartnerTitle(String partnerTitle) {
        this.mPartnerTitle = partnerTitle;
    }

    public String getPartnerDescription() {
        return mPartnerDescription;
    }

    public void setPartnerDescription(String partnerDescription) {
        this.mPartnerDescription = partnerDescription;
    }

    public String getLinkType() {
        return mLinkType;
    }

    public void setLinkType(String linkType) {
        this.mLinkType = linkType;
    }

    public String getLinkId() {
        return mLinkId;
    }

    public void setLinkId(String linkId) {
        this.mLinkId = linkId;
    }
}
