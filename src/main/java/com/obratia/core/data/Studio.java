/*
 * Turns a studio response into flat partner fields: a logo URL, two teaser texts, link type and
 * link pairs for the carousel, title page, end card and player, and a page id. The constructor
 * walks the response's image, text and other lists. It copies each entry whose name matches a
 * known key and skips unknown names. Fields with no matching entry stay null, and all fields stay
 * null when the response is null. If a list holds the same name twice, the later entry overwrites
 * the earlier one.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.StudioRequestV6;

import java.io.Serializable;

public class Studio implements Serializable {

    /**
     * Only images with this name are kept; every other image in the response is ignored.
     */
    private static final String LOGO_KEY = "logo-horizontal";

    private static final String CAROUSEL_DEEPLINK_TYPE_KEY = "carousel-link-type";
    private static final String CAROUSEL_DEEPLINK_KEY = "carousel-link";

    private static final String TITLE_PAGE_LINK_TYPE_KEY = "title-page-link-type";
    private static final String TITLE_PAGE_LINK_KEY = "title-page-link";

    private static final String END_CARD_LINK_TYPE_KEY = "end-card-link-type";
    private static final String END_CARD_LINK_KEY = "end-card-link";

    private static final String PLAYER_DEEPLINK_TYPE_KEY = "player-link-type";
    private static final String PLAYER_DEEPLINK_KEY = "player-link";

    private static final String PAGE_DEEPLINK_TEXT_KEY = "deeplink-copy-page";
    private static final String PLAYER_DEEPLINK_TEXT_KEY = "deeplink-copy-player";

    /**
     * The value under this key becomes mPageId, returned by getPageId.
     */
    private static final String PAGE_ID_KEY = "partner-exit-link";

    private final static long serialVersionUID = -8888004245871988668L;

    private String mName;
    private String mLogoUrl;
    private String mLogoText;
    private String mPlayerPartnerTeaserText;
    private String mPlayerLinkType;
    private String mPlayerDeeplink;
    private String mCarouselLinkType;
    private String mCarouselDeeplink;
    private String mTitlePageLinkType;
    private String mTitlePageLink;
    private String mEndCardLinkType;
    private String mEndCardLink;
    private String mPageId;

    public Studio(StudioRequestV6.Response studioResponse) {
        if (studioResponse == null) {
            return;
        }
        mName = studioResponse.getName();

        // A switch on a String throws NullPointerException if image.getName() returns null; the
        // same holds for the text and other loops below.
        for (StudioRequestV6.StudioRequestV6Image image : studioResponse.getImageList()) {
            switch (image.getName()) {
                case LOGO_KEY:
                    mLogoUrl = image.getImageUrl();
                    break;
            }
        }

        for (StudioRequestV6.StudioRequestV6Text text : studioResponse.getTextList()) {
            switch (text.getName()) {
                // The page teaser text is stored in mLogoText, which both getLogoText and
                // getPagePartnerTeaserText return.
                case PAGE_DEEPLINK_TEXT_KEY:
                    mLogoText = text.getValue();
                    break;
                case PLAYER_DEEPLINK_TEXT_KEY:
                    mPlayerPartnerTeaserText = text.getValue();
                    break;
            }
        }

        for (StudioRequestV6.StudioRequestV6Other other : studioResponse.getOthersList()) {
            switch (other.getName()) {
                // The default branch comes first but changes nothing: every case ends in break, so
                // each name still reaches only its own branch.
                default:
                    break;
                case CAROUSEL_DEEPLINK_TYPE_KEY:
                    mCarouselLinkType = other.getValue();
                    break;
                case CAROUSEL_DEEPLINK_KEY:
                    mCarouselDeeplink = other.getValue();
                    break;
                case TITLE_PAGE_LINK_TYPE_KEY:
                    mTitlePageLinkType = other.getValue();
                    break;
                case TITLE_PAGE_LINK_KEY:
                    mTitlePageLink = other.getValue();
                    break;
                case END_CARD_LINK_TYPE_KEY:
                    mEndCardLinkType = other.getValue();
                    break;
                case END_CARD_LINK_KEY:
                    mEndCardLink = other.getValue();
                    break;
                case PLAYER_DEEPLINK_TYPE_KEY:
                    mPlayerLinkType = other.getValue();
                    break;
                case PLAYER_DEEPLINK_KEY:
                    mPlayerDeeplink = other.getValue();
                    break;
                case PAGE_ID_KEY:
                    mPageId = other.getValue();
                    break;
            }
        }

    }

    public String getName() {
        return mName;
    }

    public String getLogoUrl() {
        return mLogoUrl;
    }

    public String getLogoText() {
        return mLogoText;
    }

    public String getPlayerPartnerTeaserText() {
        return mPlayerPartnerTeaserText;
    }

    /**
     * Returns the same field as getLogoText.
     */
    public String getPagePartnerTeaserText() {
        return mLogoText;
    }

    public String getPlayerLinkType() {
        return mPlayerLinkType;
    }

    public String getPlayerDeeplink() {
        return mPlayerDeeplink;
    }

    public String getCarouselLinkType() {
        return mCarouselLinkType;
    }

    public String getCarouselDeeplink() {
        return mCarouselDeeplink;
    }

    public String getTitlePageLinkType() {
        return mTitlePageLinkType;
    }

    public String getTitlePageLink() {
        return mTitlePageLink;
    }

    public String getEndCardLinkType() {
        return mEndCardLinkType;
    }

    public String getEndCardLink() {
        return mEndCardLink;
    }

    public String getPageId() {
        return mPageId;
    }
}
