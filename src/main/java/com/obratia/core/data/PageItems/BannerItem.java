/*
 * Models a banner page item whose image, title and navigation target come from a server response.
 * applyResponse scans the response's links, tags and extras for known keys, and NavigationType
 * turns the navigation-type string into an enum constant. The banner counts as having content when
 * the base list does or a navigation id is present. loadItems does no work, so the banner depends
 * entirely on applyResponse and the setters.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.BaseSession.Callback;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.CategoryImage;
import com.obratia.networking.data.CategoryTextTranslation;
import com.obratia.networking.data.ContentDetails;

public class BannerItem extends ItemListPageItem {
    /**
     * serialVersionUID - Serial Version Id
     */
    private static final long serialVersionUID = 1976685372004326193L;
    private final String imageKey = "imx";
    private String imageUrl;
    /**
     * Stays UNKNOWN until a navigation-type extra or setNavigationType supplies a value.
     */
    private NavigationType navigationType = NavigationType.UNKNOWN;
    private String navigationId = null;

    public BannerItem() {
        super(PageItemType.BANNER);
    }

    @Override
    public void loadItems(@Nullable DataRepository dbRepository, @Nullable DataSource2 dataSource, @Nullable Callback<PageItem> callback) {

    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getNavigationId() {
        return navigationId;
    }

    public NavigationType getNavigationType() {
        return navigationType;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setNavigationId(String navigationId) {
        this.navigationId = navigationId;
    }

    /**
     * Unrecognised strings map to UNKNOWN instead of failing, so the stored type is never null
     * after this call.
     */
    public void setNavigationType(String type) {
        navigationType = NavigationType.getType(type);
    }

    @Override
    public boolean hasContent() {
        // A banner with an empty item list still counts as content if it has a non-empty
        // navigation id to act on.
        return super.hasContent() || !NetworkHelper.isNullOrEmptyString(navigationId);
    }

    @Override
    public void applyResponse(ContentDetails response, @Nullable BaseSession session) {
        super.applyResponse(response, session);

        // The key is compared in lower case, so "IMX" matches as well; if several links match, the
        // last one wins.
        for (CategoryImage image : response.getLinks()) {
            if (image.getKey().toLowerCase().equals(imageKey)) {
                imageUrl = image.getValue();
            }
        }

        // The last title tag with non-empty text wins.
        for (CategoryTextTranslation textTranslation : response.getTags()) {
            if (textTranslation.getKey().toLowerCase().equals("title") && !NetworkHelper.isNullOrEmptyString(textTranslation.getText())) {
                // Writes the title field inherited from the base class.
                title = textTranslation.getText();
            }
        }

        // Keys match without regard to case, and a null value leaves the current type or id
        // unchanged, not cleared.
        for (String key : response.getExtras().keySet()) {
            if (key.equalsIgnoreCase("navigation-type")) {
                String type = response.getExtras().get(key);
                if (type != null) {
                    navigationType = NavigationType.getType(type);
                }

            } else if (key.equalsIgnoreCase("navigation-id")) {
                String id = response.getExtras().get(key);
                if (id != null) {
                    navigationId = id;
                }
            }
        }
    }

    public enum NavigationType {
        NONE("none"),
        ITEM_ID("item-id"),
        SEASON_ITEM_ID("season-item-id"),
        SERIES_ITEM_ID("series-item-id"),
        GEN_VID_ID("gen-vid-id"),
        PAGE("page"),
        PARTNER_EXIT("partner-exit"),
        TRAILER("trailer"),
        UNKNOWN(null);

        private final String mName;

        NavigationType(String name) {
            mName = name;
        }

        /**
         * Matching ignores case, so "Page" and "PAGE" both give PAGE, and any other text gives
         * UNKNOWN. The name must be non-null, since toLowerCase is called on it directly.
         */
        public static NavigationType getType(String name) {
            switch (name.toLowerCase()) {
                case "item-id":
                    return ITEM_ID;
                case "season-item-id":
                    return SEASON_ITEM_ID;
                case "series-item-id":
                    return SERIES_ITEM_ID;
                case "gen-vid-id":
                    return GEN_VID_ID;
                case "none":
                    return NONE;
                case "page":
                    return PAGE;
                case "partner-exit":
                    return PARTNER_EXIT;
                case "trailer":
                    return TRAILER;
                default:
                    return UNKNOWN;
            }
        }

        @NonNull
        public String getName() {
            return mName;
        }
    }
}
