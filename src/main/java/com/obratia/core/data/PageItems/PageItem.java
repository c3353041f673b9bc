/*
 * Abstract base for page rows: it stores identity, title, flags and four string maps, and parses
 * them out of a networking ContentDetails in applyResponse. The subclasses here override
 * applyResponse, call this version first, then read the maps through the getters, which go through
 * CoreUtils.getStringOrEmpty. PageItemType names the kind of row, while TemplateType turns
 * template strings from the server into enum values. Children, page state and pagination live here
 * for list-based subclasses; pageState stays null until ensurePageState creates it.
 */
package com.obratia.core.data.PageItems;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.BaseSession;
import com.obratia.core.DataRepository;
import com.obratia.core.DataSource2;
import com.obratia.core.data.ExpiryTime;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core.utility.MostRecentWatchInfo;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.CategoryColour;
import com.obratia.networking.data.CategoryImage;
import com.obratia.networking.data.CategoryTextTranslation;
import com.obratia.networking.data.ContentDetails;
import com.obratia.networking.data.StringHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public abstract class PageItem implements Serializable {

    private static final long serialVersionUID = -560751738287647431L;
    public boolean isFeatured() {
        return featured;
    }


    public enum PageItemType {
        HERO, TOP, ENHANCED_PROMO_TOP, QUICK_LINK_TOP, CAROUSEL, WIDE_CAROUSEL, VAM_CAROUSEL, EPISODE_CAROUSEL, VAM_SINGLE, FEATURED_PACKSHOT, VERTICAL_GRID_PLAYLIST, VERTICAL_GRID_PLAYLIST_DOWNLOADS, VERTICAL_GRID_ROW, BANNER, FEATURED_PLAYLIST, CATEGORIES, PARTNER_BANNER, SERIES_BANNER_COLLECTION, SERIES_BANNER, COLLECTION_BANNER, QUICKLINK_CAROUSEL, NAVIGATION_BUTTON,
        PREMIUM_TITLE, PREMIUM_TITLE_LIVE_STREAM, PARTNER_EXIT, ADDITIONAL_INFO_BOX, TAB, PLACEHOLDER, SERVICE_PREVIEW,ERROR
    }

    public enum TemplateType {
        FEATURE_TEMPLATE("feature-template"), STANDARD("std"),
        STANDARD_QUICK_LINK("std-quicklink"), LANDSCAPE("hka"),
        LANDSCAPE_FEATURE("hka-feature"), NORMAL_BANNER("banner"),
        FEATURE_PLAYLIST("feature-playlist"), VERTICAL_GRID("grid-view"),
        VERTICAL_GRID_DOWNLOADS("grid-view-downloads"),
        CONTINUE_WATCHING("continue-watching"), WATCH_LIST("watch-list"),
        VAM("vam"), VAM_SINGLE("vam-single"),
        PACKSHOT_FEATURED("packshot-featured"), CATEGORY_ITEM("category"),
        PARTNER_BANNER("partner-banner"),
        UNPARSED_SERIES_BANNER("series-banner"),
        COLLECTION_BANNER("collection-banner"),
        QUICK_LINK_CAROUSEL("genre-position"),
        PREMIUM_TITLE("premium-title-preview"),
        ADDITIONAL_INFO_BOX("additional-info-box"),
        SERVICE_PREVIEW("service-preview"),
        UNKNOWN("");
        private final String mName;

        TemplateType(String templateName) {
            mName = templateName;
        }

        /**
         * Lower-cases the input before matching, so "HKA-Feature" becomes "hka-feature" and maps
         * to LANDSCAPE_FEATURE; any unlisted string maps to UNKNOWN, and a null value throws
         * NullPointerException from toLowerCase.
         */
        public static TemplateType getType(String value) {
            switch (value.toLowerCase()) {

                case "feature-template":
                    return FEATURE_TEMPLATE;
                case "std":
                    return STANDARD;
                case "std-quicklink":
                    return STANDARD_QUICK_LINK;
                case "hka":
                    return LANDSCAPE;
                case "hka-feature":
                    return LANDSCAPE_FEATURE;
                case "banner":
                    return NORMAL_BANNER;
                case "feature-playlist":
                    return FEATURE_PLAYLIST;
                case "grid-view":
                    return VERTICAL_GRID;
                case "continue-watching":
                    return CONTINUE_WATCHING;
                case "watch-list":
                    return WATCH_LIST;
                case "vam":
                    return VAM;
                case "vam-single":
                    return VAM_SINGLE;
                case "packshot-featured":
                    return PACKSHOT_FEATURED;
                case "category":
                    return CATEGORY_ITEM;
                case "partner-banner":
                    return PARTNER_BANNER;
                case "series-banner":
                    return UNPARSED_SERIES_BANNER;
                case "collection-banner":
                    return COLLECTION_BANNER;
                case "grid-view-downloads":
                    return VERTICAL_GRID_DOWNLOADS;
                case "genre-position":
                    return QUICK_LINK_CAROUSEL;
                case "premium-title-preview":
                    return PREMIUM_TITLE;
                case "additional-info-box":
                    return ADDITIONAL_INFO_BOX;
                case "service-preview":
                    return SERVICE_PREVIEW;
                default:
                    return UNKNOWN;
            }
        }


        @NonNull
        public String getName() {
            return mName;
        }
    }

    /**
     * These keys are final fields with constant initializers, so subclasses can use them as switch
     * case labels; lookups in attributes with them rely on applyResponse storing lower-cased keys.
     */
    protected final String titleKey = "title";
    protected final String descriptionKey = "description";
    protected final String backgroundKey = "background";
    protected final String linkKey = "link";
    protected final String linkTypeKey = "link-type";
    protected final String titleNoCreditsKey = "title-no-credits";
    protected final String partnerLogoKey = "partner-logo";
    protected final String partnerTitleKey = "partner-title";
    protected final String partnerDescriptionKey = "partner-description";
    protected final String subCopyKey = "sub-copy";
    protected final String bannerCopyKey = "banner-copy";
    protected final String showLinkKey = "show-link";
    protected PageItemType type;
    protected int index;
    @Nullable
    protected String id;
    @Nullable
    protected String title = "";
    @Nullable
    protected HashMap<String, String> textValues;
    @Nullable
    protected HashMap<String, String> imageValues;
    @Nullable
    protected HashMap<String, String> attributes;
    @Nullable
    protected HashMap<String, String> linkAttributes;
    protected boolean loading;
    protected boolean enabled = false;
    protected boolean featured = false;
    @Nullable
    protected com.obratia.core.data.ContentDetails metadata;
    /**
     * Kept free of equal duplicates by addChild.
     */
    protected ArrayList<PageItem> children = new ArrayList<>();
    @NonNull
    protected ExpiryTime tracking = new ExpiryTime();
    protected StringHolder pagination = new StringHolder();
    /**
     * Null until ensurePageState runs; ItemListPageItem.hasContent checks for that.
     */
    protected ItemGroup pageState = null;
    protected boolean expanded = false;

    public PageItem(PageItemType value) {
        setType(value);
    }

    /**
     * Wraps this row in a new one-element list for callers that expect a list of rows.
     */
    public ArrayList<PageItem> asList() {
        ArrayList<PageItem> value = new ArrayList<>();
        value.add(this);
        return value;
    }

    public void setChildren(ArrayList<PageItem> children) {
    }

    public abstract void loadItems(@Nullable DataRepository maybeData2, @Nullable DataSource2 api, @Nullable BaseSession.Callback<PageItem> maybeCallback);

    /**
     * Default for rows without children: clears the loading flag and reports an empty list at
     * once, on the calling thread, with RequestKind.OTHER; the callback must not be null.
     */
    public void loadChildren(DataSource2 api, BaseSession.Callback<ArrayList<PageItem>> callback) {
        setLoading(false);
        callback.onSuccess(new ArrayList<>(), BaseSession.RequestKind.OTHER);
    }

    public void setMetadata(@Nullable com.obratia.core.data.ContentDetails metadata) {
        this.metadata = metadata;
    }

    public void setTracking(@NonNull ExpiryTime tracking) {
        this.tracking = tracking;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFeatured(boolean featured) {
        this.featured = featured;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(PageItemType value) {
        this.type = value;
    }

    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    public void setLoading(boolean value) {
        this.loading = value;
    }


    public void prepareItems(@Nullable DataRepository maybeData) {
       // Do nothing
    }

    public void addChild(PageItem child) {
        // contains compares with equals, so a child equal to one already held is dropped; the
        // check is a linear scan.
        if (!children.contains(child)) {
            children.add(child);
        }
    }

    public boolean isLoading() {
        return this.loading;
    }

    /**
     * Default for rows without indexed items; ItemListPageItem falls back here when nothing
     * matches.
     */
    public int indexOfItem(int index) {
        return -1;
    }

    @Nullable
    public StringHolder getPagination() {
        return pagination;
    }

    @Nullable
    public com.obratia.core.data.ContentDetails getMetadata() {
        return metadata;
    }

    /**
     * Reads textValues, which applyResponse fills from response.getImages() with keys as the
     * response gives them.
     */
    @NonNull
    public String getText(@NonNull String key) {
        return CoreUtils.getStringOrEmpty(textValues, key);
    }

    @NonNull
    public ExpiryTime getTracking() {
        return tracking;
    }


    public ItemGroup getPageState() {
        return pageState;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Reads imageValues, which applyResponse fills from response.getLinks() with keys kept as
     * given.
     */
    @NonNull
    public String getImage(@NonNull String key) {
        return CoreUtils.getStringOrEmpty(imageValues, key);
    }


    public MostRecentWatchInfo getContent() {
        return null;
    }

    public String getId() {
        return id;
    }

    public String getTitleNoCredits() {
        return getAttribute(titleNoCreditsKey);
    }

    @NonNull
    public String getLinkValue(@NonNull String key) {
        return CoreUtils.getStringOrEmpty(linkAttributes, key);
    }

    public PageItemType getType() {
        return type;
    }

    public boolean isExpanded() {
        return expanded;

    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Reads attributes, whose keys applyResponse lower-cases, so a key with upper-case letters
     * never matches.
     */
    @NonNull
    public String getAttribute(String key) {
        return CoreUtils.getStringOrEmpty(attributes, key);
    }

    @Nullable
    public HashMap<String, String> getAttributes() {
        return attributes;
    }

    public abstract boolean hasContent();

    public boolean containsChild(PageItem item) {
        return this.children.contains(item);
    }


    /**
     * Creates the group only once; later calls keep the existing group and its contents.
     */
    public void ensurePageState() {
        if (pageState == null) {
            pageState = new ItemGroup();
        }
    }


    public void applyResponse(ContentDetails response, @Nullable BaseSession maybeSession) {
        // The response's title becomes id and its numeric id becomes index.
        this.id = response.getTitle();
        this.index = response.getId();
        // Each call builds fresh maps, so values from an earlier response do not carry over; tag
        // keys differing only in case collapse into one entry and the last one wins.
        attributes = new HashMap<>();
        for (CategoryTextTranslation translatedImage : response.getTags()) {
            attributes.put(translatedImage.getKey().toLowerCase(), translatedImage.getValue());
        }
        // Prefers a non-empty "title" tag, so tags {"Title": "News"} give title "News"; a missing
        // or empty tag falls back to id, which may be null.
        if (attributes.containsKey(titleKey) && !NetworkHelper.isNullOrEmptyString(attributes.get(titleKey))) {
            setTitle(attributes.get(titleKey));
        } else {
            setTitle(getId());
        }
        imageValues = new HashMap<>();
        for (CategoryImage item : response.getLinks()) {
            imageValues.put(item.getKey(), item.getValue());
        }
        textValues = new HashMap<>();
        for (CategoryColour item : response.getImages()) {
            textValues.put(item.getKey(), item.getValue());
        }
        // A missing extras map becomes an empty one, so linkAttributes is non-null after this
        // call.
        if (response.getExtras() == null) {
            linkAttributes = new HashMap<>();
        } else {
            linkAttributes = response.getExtras();
        }
        // Replaced only when the response carries a holder; ItemListPageItem reads its own copy
        // instead of this one.
        if (response.getItemType()!= null) {
            this.pagination = response.getItemType();
        }
    }
    public boolean isEnabled() {
        return enabled;
    }

}
