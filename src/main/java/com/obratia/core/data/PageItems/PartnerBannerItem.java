/*
 * Partner banner row that, after the parent's parsing, picks partner strings out of the same
 * response: background and logo from links, copy and partner title and description from tags, link
 * and link type from extras, and description and background text from images. The values sit in
 * plain fields with getters and setters, and hasMinItems compares the title count with a minimum
 * set at construction.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.networking.data.CategoryColour;
import com.obratia.networking.data.CategoryImage;
import com.obratia.networking.data.CategoryTextTranslation;
import com.obratia.networking.data.ContentDetails;

public class PartnerBannerItem extends CarouselItem {

    private static final long serialVersionUID = -3390980402349962696L;
    private String partnerLogo;
    private String link;
    private String linkType;
    private String partnerTitle;
    private String partnerDescription;
    private String subCopy;
    private String backgroundText;
    private String backgroundUrl;
    private String description;
    /**
     * Zero with the no-arg constructor, so hasMinItems then only needs a non-null list.
     */
    private int minItems;

    public PartnerBannerItem() {
        super(PageItemType.PARTNER_BANNER);
    }

    public PartnerBannerItem(int minItems) {
        super(PageItemType.PARTNER_BANNER);
        this.minItems = minItems;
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

    public String getPartnerTitle() {
        return partnerTitle;
    }

    public int getMinItems() {
        return minItems;
    }

    public String getDescription() {
        return description;
    }

    public boolean hasMinItems() {
        // With minItems 3, two titles give false and three give true; a null list always gives
        // false.
        return this.items != null && this.items.size() >= minItems;
    }

    public void setBackgroundText(String backgroundText) {
        this.backgroundText = backgroundText;
    }

    public void setBackgroundUrl(String backgroundUrl) {
        this.backgroundUrl = backgroundUrl;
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

    public void setPartnerTitle(String partnerTitle) {
        this.partnerTitle = partnerTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBackgroundText() {
        return backgroundText;
    }

    public String getBackgroundUrl() {
        return backgroundUrl;
    }

    @Override
    public void applyResponse(ContentDetails response, @Nullable BaseSession maybeSession) {
        super.applyResponse(response, maybeSession);

        // Each scan keeps the last matching entry for a key, and fields whose key is absent keep
        // their previous values instead of being cleared.
        for (CategoryImage item : response.getLinks()) {
            switch (item.getKey()) {
                // The background key is read twice: from links it sets backgroundUrl, and from
                // images it sets backgroundText.
                case backgroundKey:
                    backgroundUrl = item.getValue();
                    break;
                case partnerLogoKey:
                    this.partnerLogo = item.getValue();
                    break;
            }
        }
        for (CategoryTextTranslation translatedImage : response.getTags()) {
            // Tag keys are compared exactly as sent, unlike the base class, which lower-cases them
            // into attributes; a "Sub-Copy" tag reaches getAttribute("sub-copy") but not subCopy.
            switch (translatedImage.getKey()) {
                case subCopyKey:
                    this.subCopy = translatedImage.getValue();
                    break;
                case partnerTitleKey:
                    this.partnerTitle = translatedImage.getValue();
                    break;
                case partnerDescriptionKey:
                    this.partnerDescription = translatedImage.getValue();
                    break;
            }
        }

        if (response.getExtras() != null) {
            // Only link and link-type are read here; other extras remain reachable through
            // getLinkValue.
            for (String key : response.getExtras().keySet()) {
                switch (key) {
                    case linkKey:
                        this.link = response.getExtras().get(key);
                        break;
                    case linkTypeKey:
                        this.linkType = response.getExtras().get(key);
                        break;
                }
            }
        }
        for (CategoryColour item : response.getImages()) {
            switch (item.getKey()) {
                case descriptionKey:
                    this.description = item.getValue();
                    break;
                case backgroundKey:
                    backgroundText = item.getValue();
                    break;
            }
        }
    }


    public int getItemCount() {
        // Gives 0 for a null list instead of throwing.
        return this.items != null ? items.size() : 0;
    }

    public String getLink() {
        return this.link;
    }
}
