/*
 * Flattens a studio response's images, texts and other name-value items into typed fields by
 * matching each item's name against the key constants at the bottom of the class. Only the
 * horizontal logo is taken from images, and only the two deeplink copy texts from texts. Other
 * items whose name has no case are kept in the extras map. Info box strings are read back out of
 * extras through StudioInfoKey, since none of the studio_info keys has its own case.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.networking.requests.v6.StudioRequest;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class StudioInfo implements Serializable {
    private static final long serialVersionUID = -8888004245871988668L;
    private String title;
    private String deeplinkCopyPlayer;
    private String deeplinkCopyPage;
    /**
     * Kept non-null: the constructor replaces a null logo URL with "", and extras starts as an
     * empty map that only grows or is swapped through setExtras.
     */
    @NonNull private String logoHorizontal = "";
    @NonNull private Map<String, String> extras = new HashMap<>();
    private boolean useInfoBox = false;
    private boolean useDeeplink = false;
    private String playerLink;
    private String carouselLink;
    private String carouselLinkType;
    private String endCardLinkType;
    @Nullable
    private String endCardLink;
    @Nullable
    private String partnerExitLink;
    private String playerLinkType;
    private String titlePageLinkType;
    private String titlePageLink;

    public StudioInfo(StudioRequest.StudioResponse studioItem) {
        // A null response returns early, leaving the title and links null, both flags false, the
        // logo empty and extras empty.
        if(studioItem == null) return;

        title = studioItem.getName();

        // Images with any other name are ignored, and when several carry the logo name, the last
        // one wins.
        for(StudioRequest.StudioImageItem imageItem: studioItem.getImages()) {
            switch (imageItem.getName()){
                case LOGO_HORIZONTAL_KEY:
                    this.logoHorizontal = imageItem.getUrl() == null ? "" : imageItem.getUrl();
                    break;
            }
        }

        for(StudioRequest.StudioTextItem textItem: studioItem.getTexts()) {
            // Texts with other names are dropped rather than added to extras, unlike unmatched
            // other items.
            switch (textItem.getName()) {
                case DEEPLINK_COPY_PLAYER_KEY:
                    deeplinkCopyPlayer = textItem.getValue();
                    break;
                case DEEPLINK_COPY_PAGE_KEY:
                    deeplinkCopyPage = textItem.getValue();
                default:
                    break;
            }
        }

        for(StudioRequest.StudioOtherItem otherItem: studioItem.getOthers()) {
            switch (otherItem.getName()){
                case END_CARD_LINK_TYPE_KEY:
                    this.endCardLinkType = otherItem.getValue();
                    break;
                case CAROUSEL_LINK_TYPE_KEY:
                    this.carouselLinkType = otherItem.getValue();
                    break;
                // Boolean.parseBoolean gives true only for "true" in any letter case, so a null or
                // any other value gives false, and a missing item leaves the false default.
                case "use-info-box":
                    String display = otherItem.getValue();
                    this.useInfoBox = Boolean.parseBoolean(display);
                    break;
                case USE_DEEPLINK_KEY:
                    useDeeplink = Boolean.parseBoolean(otherItem.getValue());
                    break;
                case CAROUSEL_LINK_KEY:
                    this.carouselLink = otherItem.getValue();
                    break;
                case END_CARD_LINK_KEY:
                    this.endCardLink = otherItem.getValue();
                    break;
                case PLAYER_LINK_TYPE_KEY:
                    this.playerLinkType = otherItem.getValue();
                    break;
                case PLAYER_LINK_KEY:
                    this.playerLink = otherItem.getValue();
                    break;
                case TITLE_PAGE_LINK_TYPE_KEY:
                    this.titlePageLinkType = otherItem.getValue();
                    break;
                case TITLE_PAGE_LINK_KEY:
                    this.titlePageLink = otherItem.getValue();
                    break;
                case PARTNER_EXIT_LINK_KEY:
                    this.partnerExitLink = otherItem.getValue();
                    break;
                // Every name without a case goes into extras, so a later item with the same name
                // overwrites an earlier one. This is where studio_info_title and the other info
                // box keys end up.
                default:
                    getExtras().put(otherItem.getName(), otherItem.getValue());
            }
        }
    }

    /**
     * Looks up the enum's key in extras and returns "" both when the key is absent and when it was
     * stored with a null value. For example, INFO_BOX_TITLE reads the "studio_info_title" entry.
     */
    @NonNull
    public String getInfoBoxText(@NonNull StudioInfoKey infoBoxTextKey){
        String text = getExtras().getOrDefault(infoBoxTextKey.getKey(),"");
        return text != null ? text : "";
    }

    /**
     * Returns the live map, so changes the caller makes are seen by getInfoBoxText.
     */
    @NonNull
    public Map<String, String> getExtras() {
        return extras;
    }

    public String getCarouselLink() {
        return carouselLink;
    }
    public String getCarouselLinkType() {
        return carouselLinkType;
    }
    @Nullable
    public String getEndCardLink() {
        return endCardLink;
    }
    public String getEndCardLinkType() {
        return endCardLinkType;
    }
    public String getDeeplinkCopyPage() {
        return deeplinkCopyPage;
    }
    public String getLogoHorizontal() {
        return logoHorizontal;
    }
    public String getTitle() {
        return title;
    }

    @Nullable
    public String getPartnerExitLink() {
        return partnerExitLink;
    }

    /**
     * Returns the same value as getDeeplinkCopyPage.
     */
    public String getDeeplinkPage() {
        return deeplinkCopyPage;
    }

    public String getPlayerLink() {
        return playerLink;
    }
    public String getPlayerLinkType() {
        return playerLinkType;
    }
    public String getDeeplinkCopyPlayer() {
        return deeplinkCopyPlayer;
    }
    public String getTitlePageLink() {
        return titlePageLink;
    }
    public String getTitlePageLinkType() {
        return titlePageLinkType;
    }

    public boolean getUseDeeplink() {
        return useDeeplink;
    }
    public boolean getUseInfoBox() {
        return useInfoBox;
    }

    /**
     * Replaces the map wholesale, so entries the constructor collected are no longer reachable
     * through this object.
     */
    public void setExtras(@NonNull Map<String, String> extras) {
        this.extras = extras;
    }

    public void setUseDeeplink(boolean useDeeplink) {
        this.useDeeplink = useDeeplink;
    }
    public void setUseInfoBox(boolean useInfoBox) {
        this.useInfoBox = useInfoBox;
    }

    /**
     * These strings must equal the item names sent in the response, since switch matching on
     * strings is exact and case-sensitive.
     */
    private static final String LOGO_HORIZONTAL_KEY = "logo-horizontal";
    private static final String DEEPLINK_COPY_PLAYER_KEY = "deeplink-copy-player";
    private static final String END_CARD_LINK_TYPE_KEY = "end-card-link-type";
    private static final String DEEPLINK_COPY_PAGE_KEY = "deeplink-copy-page";
    private static final String END_CARD_LINK_KEY = "end-card-link";
    private static final String CAROUSEL_LINK_TYPE_KEY = "carousel-link-type";
    private static final String TITLE_PAGE_LINK_TYPE_KEY = "title-page-link-type";
    private static final String CAROUSEL_LINK_KEY = "carousel-link";
    private static final String PLAYER_LINK_TYPE_KEY = "player-link-type";
    private static final String PLAYER_LINK_KEY = "player-link";
    private static final String PARTNER_EXIT_LINK_KEY = "partner-exit-link";
    private static final String USE_INFO_BOX_KEY = "use-info-box";
    private static final String USE_DEEPLINK_KEY = "use-deeplink";
    private static final String INFO_TITLE_KEY = "studio_info_title" ;
    private static final String TITLE_PAGE_LINK_KEY = "title-page-link";
    private static final String INFO_DESCRIPTION_KEY = "studio_info_description";
    private static final String INFO_QR_URL_KEY = "studio_info_qr_url";
    private static final String INFO_QR_CAPTION_KEY = "studio_info_qr_caption";
    private static final String INFO_QR_IMAGE_KEY = "studio_info_qr_image";
    private static final String INFO_HYPERLINK_TEXT_KEY = "studio_info_hyperlink_text";
    /**
     * Maps each info box field to the extras key it is stored under.
     */
    public enum StudioInfoKey {
        INFO_BOX_TITLE(INFO_TITLE_KEY),
        INFO_BOX_DESCRIPTION(INFO_DESCRIPTION_KEY),
        INFO_BOX_QR_CAPTION(INFO_QR_CAPTION_KEY),
        INFO_BOX_QR_URL(INFO_QR_URL_KEY),
        INFO_BOX_QR_IMAGE_URL(INFO_QR_IMAGE_KEY),
        INFO_BOX_QR_HYPERLINK_TEXT(INFO_HYPERLINK_TEXT_KEY);

        private final String mKey;

        StudioInfoKey(String key) {
            this.mKey = key;
        }

        @NonNull
        public String getKey(){
            return mKey;
        }
    }
}
