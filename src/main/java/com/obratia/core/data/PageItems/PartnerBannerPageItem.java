/*
 * A partner banner row that extends the carousel row, so it keeps the carousel flags and playlist
 * fields, then reads partner details from the category. It scans four category collections in
 * turn: images give the partner logo and background, text translations give the description, title
 * and sub-copy, the others map gives the link id and link type, and colours give the background
 * colour. A field is set only when a matching name turns up; otherwise it keeps its earlier value,
 * which is null for a new object.
 */
package com.obratia.core.data.PageItems;

import com.obratia.networking.data.CategoryColourItem;
import com.obratia.networking.data.CategoryImageItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.CategoryTextTranslationItem;

public class PartnerBannerPageItem extends CarouselPageItem {
    private static final long serialVersionUID = -3390980402349962696L;
    private String mPartnerLogoUrl;

    private String mPartnerSubCopyText;
    private String mPartnerTitle;
    private String mPartnerDescription;

    private String mBackgroundUrl;
    private String mBackgroundColor;

    private String mLinkType;
    private String mLinkId;

    public PartnerBannerPageItem() {
        // Passes its own type through CarouselPageItem's type constructor, so the carousel's page
        // number setup still runs.
        super(PageItemType.PARTNER_BANNER);
    }

    @Override
    public void initialize(CategoryItem categoryItem) {
        super.initialize(categoryItem);

        for (CategoryImageItem item : categoryItem.getCategoryImages()) {
            // Names are matched exactly by a string switch, unlike BannerPageItem, which
            // lowercases them first. A name in a different case is ignored, and when a name
            // repeats, the last match wins. A null name throws from the switch.
            switch (item.getName()) {
                case PARTNER_LOGO_IMAGE_KEY:
                    mPartnerLogoUrl = item.getImageUrl();
                    break;
                // BACKGROUND_KEY is also used in the colour loop below. The image goes to
                // mBackgroundUrl and the colour to mBackgroundColor, so one key can set both.
                case BACKGROUND_KEY:
                    mBackgroundUrl = item.getImageUrl();
                    break;
            }
        }

        for (CategoryTextTranslationItem item : categoryItem.getCategoryTextTranslations()) {
            switch (item.getName()) {
                case PARTNER_DESCRIPTION_TEXT_KEY:
                    mPartnerDescription = item.getText();
                    break;
                case PARTNER_TITLE_TEXT_KEY:
                    mPartnerTitle = item.getText();
                    break;
                case PARTNER_SUBCOPY_TEXT_KEY:
                    mPartnerSubCopyText = item.getText();
                    break;
            }
        }

        // Each key is looked up again in the map to get its value. Keys other than the two link
        // keys are skipped.
        for (String key : categoryItem.getCategoryOthers().keySet()) {
            switch (key) {
                case LINK_OTHER_KEY:
                    mLinkId = categoryItem.getCategoryOthers().get(key);
                    break;

                case LINK_TYPE_OTHER_KEY:
                    mLinkType = categoryItem.getCategoryOthers().get(key);
                    break;
            }
        }

        for (CategoryColourItem item : categoryItem.getCategoryColours()) {
            switch (item.getName()) {
                case BACKGROUND_KEY:
                    mBackgroundColor = item.getHexCode();
                    break;
            }
        }
    }


    public String getPartnerLogoUrl() {
        return mPartnerLogoUrl;
    }

    public void setPartnerLogoUrl(String mPartnerLogoUrl) {
        this.mPartnerLogoUrl = mPartnerLogoUrl;
    }

    public String getPartnerSubCopyText() {
        return mPartnerSubCopyText;
    }

    public void setPartnerSubCopyText(String mPartnerSubCopyText) {
        this.mPartnerSubCopyText = mPartnerSubCopyText;
    }

    public String getPartnerTitle() {
        return mPartnerTitle;
    }

    public void setPartnerTitle(String mPartnerTitle) {
        this.mPartnerTitle = mPartnerTitle;
    }

    public String getPartnerDescription() {
        return mPartnerDescription;
    }

    public void setPartnerDescription(String mPartnerDescription) {
        this.mPartnerDescription = mPartnerDescription;
    }

    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public void setBackgroundUrl(String mBackgroundUrl) {
        this.mBackgroundUrl = mBackgroundUrl;
    }

    public String getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor(String mBackgroundColor) {
        this.mBackgroundColor = mBackgroundColor;
    }

    public String getLinkType() {
        return mLinkType;
    }

    public void setLinkType(String mLinkType) {
        this.mLinkType = mLinkType;
    }

    public String getLinkId() {
        return mLinkId;
    }

    public void setLinkId(String mLinkId) {
        this.mLinkId = mLinkId;
    }
}
