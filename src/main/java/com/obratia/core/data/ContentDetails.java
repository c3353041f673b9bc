/*
 * Holds a title's details, built from either of two network content models whose fields are copied
 * into private fields. Nested cast, crew, genre and related lists become small holder types
 * declared here. Access data lives in a nested Availability2, which setAvailability or the apply
 * methods later overwrite in place from tier, enrollment or full-item data. hasVideoProfile,
 * hasTransactionType, isAvailable and getTiers all read through it. Many private field names
 * differ from the getters that expose them; for example, year backs getProductId, so go by the
 * getter.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.core.utility.CoreUtils;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.catalog.CatalogItem;
import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.data.catalog.ProductAvailability;
import com.obratia.networking.data.catalog.StreamSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.json.JSONObject;

import entitlement.AvailabilityData;
import entitlementdetail.AvailabilityItem;

/**
 * Every nested type declared here also implements Serializable and has its own fixed
 * serialVersionUID.
 */
public class ContentDetails implements Serializable {
    private static final long serialVersionUID = 4244315876816687581L;
    /**
     * -1 marks position and index as unset. Neither constructor assigns them; only the setters do.
     */
    private int position = -1;
    private int index = -1;
    private List<Tag> tags = new ArrayList<>();
    private List<Track> audioProfiles = new ArrayList<>();
    /**
     * Backs getSeason. It stays Integer.MIN_VALUE until a constructor copies the season in.
     */
    private int ageRating = Integer.MIN_VALUE;
    /**
     * Backs getCertificateNumber. Only the new endpoint constructor fills it, so titles from the
     * old endpoint keep the empty string.
     */
    private String description = "";
    private List<Category> categories = new ArrayList<>();
    /**
     * Backs getTrailers; only loadTrailer adds to it.
     */
    private List<Warning> warnings = new ArrayList<>();
    /**
     * Backs getTrailerUrl, which loadTrailer and setTrailerUrl write.
     */
    private String message = "";
    private List<Packshot> streams = new ArrayList<>();
    private List<Level2> levels = new ArrayList<>();
    private List<CatalogItem> markers = new ArrayList<>();
    /**
     * Stays non-null. Apart from the old endpoint constructor, nothing replaces it:
     * setAvailability and the apply methods change this instance in place, so a reference taken
     * from getAvailability stays current.
     */
    private @NonNull
    Availability2 availability = new Availability2();
    private @Nullable
    DelimitedFilter subscription = null;
    private @Nullable
    ScheduleEntry playbackStats;
    private @Nullable Integer linkedId;
    private @NonNull List<ContentDetails> children = new ArrayList<>();
    private String thumbnailUrl = "";
    /**
     * Backs getSeasonTitle and setSeasonTitle. It starts as "", so it is null only after
     * setSeasonTitle(null).
     */
    private String backdropUrl = "";
    private String title;
    private String shortTitle;
    private String longDescription;
    /**
     * localizedTitle holds the short synopsis, originalTitle the plain synopsis and alternateTitle
     * the long synopsis. getDisplaySynopsis tries them in that order.
     */
    private String originalTitle;
    private String alternateTitle;
    private String localizedTitle;
    /**
     * releaseDate backs getTitle and setTitle, contentType backs getDuration, and sourceId backs
     * getEpisode.
     */
    private String releaseDate;
    private String contentType;
    private String sourceId;
    /**
     * Backs getMainPackshot, and streams backs getPackshots.
     */
    private Packshot defaultStream;
    /**
     * year backs getProductId and setProductId, and studio backs the release year string from
     * getReleaseYear.
     */
    private int year;
    private String studio;

    // Old endpoint constructor
    public ContentDetails(com.obratia.networking.data.catalog.ContentDetails content) {
        // The content's parent product id becomes this title's product id.
        this.year = content.getParentProductId();

        this.tags = new ArrayList<>();
        for (com.obratia.networking.data.catalog.ContentDetails.CastMember item : content.getCastMembers()) {
            this.tags.add(new Tag(item));
        }

        this.audioProfiles = new ArrayList<>();
        for (com.obratia.networking.data.catalog.ContentDetails.CrewMember item : content.getCrewMembers()) {
            this.audioProfiles.add(new Track(item));
        }

        // The old model fills no short or long synopsis and no certificate number. Those fields
        // stay null or empty, so getDisplaySynopsis returns the plain synopsis.
        this.title = content.getCopyright();
        this.shortTitle = content.getRating();
        this.longDescription = content.getRatingReason();
        this.originalTitle = content.getSynopsis();
        this.releaseDate = content.getTitle();
        this.contentType = content.getDuration();
        this.sourceId = content.getEpisode();
        this.ageRating = content.getSeason();

        this.categories = new ArrayList<>();
        for (com.obratia.networking.data.catalog.ContentDetails.Genre item : content.getGenres()) {
            this.categories.add(new Category(item));
        }

        this.defaultStream = content.getMainPackshot();
        this.studio = content.getYear();
        // The packshot list is stored as the reference the content returns, with no new list made
        // here; the vam items below are stored the same way.
        this.streams = content.getPackshots();

        this.levels = new ArrayList<>();
        for (com.obratia.networking.data.catalog.ContentDetails.RelatedContent item : content.getRelatedContent()) {
            this.levels.add(new Level2(item));
        }

        this.markers = content.getVamItems();
        // Replaces the default availability with one built from the content's rating info.
        this.availability = new Availability2(content.getRatingInfo());
        // The thumbnail url comes from the content's label.
        this.thumbnailUrl = content.getLabel();
    }

    // New endpoint constructor
    public ContentDetails(com.obratia.networking.data.content.ContentDetails content) {
        // In this model the content id becomes the product id.
        this.year = content.getId();

        this.tags = new ArrayList<>();
        for (com.obratia.networking.data.content.ContentDetails.CastMember item : content.getCast()) {
            this.tags.add(new Tag(item));
        }

        this.audioProfiles = new ArrayList<>();
        for (com.obratia.networking.data.content.ContentDetails.CrewMember item : content.getCrew()) {
            this.audioProfiles.add(new Track(item));
        }

        this.title = content.getCopyright();
        this.shortTitle = content.getRating();
        this.longDescription = content.getRatingReason();
        // The short synopsis fills localizedTitle, which getDisplaySynopsis tries first.
        this.localizedTitle = content.getShortSynopsis();
        this.originalTitle = content.getSynopsis();
        this.alternateTitle = content.getLongSynopsis();
        this.releaseDate = content.getTitle();
        this.contentType = content.getDuration();
        this.sourceId = content.getEpisode();
        this.ageRating = content.getSeason();
        this.description = content.getCertificateNumber();

        this.categories = new ArrayList<>();
        for (com.obratia.networking.data.content.ContentDetails.Genre item : content.getGenres()) {
            this.categories.add(new Category(item));
        }

        this.defaultStream = content.getPrimaryImage();
        this.studio = content.getYear();
        this.streams = content.getImages();

        this.levels = new ArrayList<>();
        for (com.obratia.networking.data.content.ContentDetails.RelatedItem item : content.getRelatedContent()) {
            this.levels.add(new Level2(item));
        }

        this.markers = content.getVam();
        // Clears the default availability, leaving no video profiles, transaction types or tiers
        // while it stays enabled and visible. It remains so until setAvailability or an apply
        // method fills it.
        this.availability.clearAvailability();
        // The thumbnail url comes from the content's extra info.
        this.thumbnailUrl = content.getExtraInfo();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public @Nullable
    String getSeasonTitle() {
        return backdropUrl;
    }

    public void setSeasonTitle(String seasonTitle) {
        this.backdropUrl = seasonTitle;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Returns the live cast list, so changes to it affect this title.
     */
    public List<Tag> getCast() {
        return tags;
    }

    public String getCertificateNumber() {
        return description;
    }

    public void setCertificateNumber(String certificateNumber) {
        this.description = certificateNumber;
    }

    public String getCopyright() {
        return title;
    }

    /**
     * Tries the short, then plain, then long synopsis; returns "" rather than null when
     * all are null or empty.
     */
    public String getDisplaySynopsis() {
        if (!NetworkHelper.isNullOrEmptyString(this.localizedTitle)) {
            return this.localizedTitle;
        }
        if (!NetworkHelper.isNullOrEmptyString(this.originalTitle)) {
            return this.originalTitle;
        }
        if (!NetworkHelper.isNullOrEmptyString(this.alternateTitle)) {
            return this.alternateTitle;
        }

        return "";
    }

    public List<Track> getCrew() {
        return audioProfiles;
    }

    public String getDuration() {
        return contentType;
    }

    public @NonNull
    List<Warning> getTrailers() {
        return warnings;
    }

    /**
     * Replaces any earlier trailers with exactly one built from data, and the trailer url becomes
     * that trailer's url.
     */
    public void loadTrailer(@NonNull JSONObject data) {
        warnings.clear();

        // The single trailer takes its id, definition and url from the StreamSource that parses
        // data.
        warnings.add(new Warning(new StreamSource(data)));
        setTrailerUrl(warnings.isEmpty() ? null : warnings.get(0).getUrl());
    }

    public String getTrailerUrl() {
        return message;
    }

    public void setTrailerUrl(String trailerUrl) {
        this.message = trailerUrl;
    }

    public String getEpisode() {
        return sourceId;
    }

    public List<Category> getGenres() {
        return categories;
    }

    /**
     * Null after the new endpoint constructor until setAvailability or an apply method fills it.
     */
    @Nullable
    public List<String> getVideoProfiles() {
        return availability.getVideoProfiles();
    }

    public @Nullable
    List<Integer> getTransactionTypes() {
        return this.availability.getTransactionTypes();
    }

    /**
     * A null transaction type list means no transaction type is allowed.
     */
    public boolean hasTransactionType(int transactionType) {
        return getTransactionTypes() != null && getTransactionTypes().contains(transactionType);
    }

    /**
     * A null video profile list counts as no video profile available.
     */
    public boolean hasVideoProfile(@NonNull String videoProfile) {
        return getVideoProfiles() != null && getVideoProfiles().contains(videoProfile);
    }

    /**
     * Copies into the existing instance rather than replacing it; copyFrom describes which fields
     * it carries over.
     */
    public void setAvailability(@NonNull Availability2 availability) {
        this.availability.copyFrom(availability);
    }

    public void applyTierInfo(@NonNull ProductAvailability productTierInfo) {
        availability.applyTierInfo(productTierInfo);
    }

    /**
     * applyEnrollment replaces profiles, transaction types, tiers, flags state, visibility and
     * region ids, but it leaves credit cost and flags as they were.
     */
    public void applyRightsInfo(@NonNull AvailabilityData entitlement) {
        availability.applyEnrollment(entitlement);
    }

    /**
     * Unlike applyRightsInfo, this also sets credit cost and flags from the item.
     */
    public void applyFullInfo(@NonNull AvailabilityItem entitlement) {
        availability.applyFullInfo(entitlement);
    }

    public @NonNull
    Availability2 getAvailability() {
        return availability;
    }

    /**
     * Returns the first non-null tier that is not NEW. For example, tiers [NEW, PREMIUM] give
     * PREMIUM, while [NEW] or an empty list gives STANDARD.
     */
    @Deprecated
    public @NonNull
    Availability2.AccessTier getPrimaryTier() {
        for (Availability2.AccessTier tier : availability.getTiers()) {
            if (tier != null) {
                switch (tier) {
                    case EARLY_ACCESS:
                    case EARLY_ACCESS_PREMIUM:
                    case PREMIUM:
                    case STANDARD:
                        return tier;
                }
            }
        }
        // Fall back to the standard tier if none was found:
        return Availability2.AccessTier.STANDARD;
    }

    public @NonNull
    List<Availability2.AccessTier> getTiers() {
        return availability.getTiers();
    }

    /**
     * Reads only the enabled flag. A new availability starts enabled, so a title from the new
     * endpoint counts as available until data sets the flag false.
     */
    public boolean isAvailable() {
        return Availability2.isEnabledOf(availability);
    }

    public Packshot getMainPackshot() {
        return defaultStream;
    }

    public void setMainPackshot(Packshot mainPackshot) {
        this.defaultStream = mainPackshot;
    }

    public List<Packshot> getPackshots() {
        return streams;
    }

    public int getProductId() {
        return year;
    }

    public void setProductId(int productId) {
        this.year = productId;
    }

    /**
     * The id of the item this one stands for, and the items it holds; no response fills them yet,
     * so a title reads as unlinked with no children.
     */
    public @Nullable Integer getLinkedId() {
        return linkedId;
    }

    public @NonNull List<ContentDetails> getChildren() {
        return children;
    }

    public @Nullable
    ScheduleEntry getPlaybackStats() {
        return playbackStats;
    }

    public void setPlaybackStats(ScheduleEntry playbackStats) {
        this.playbackStats = playbackStats;
    }

    public String getReleaseYear() {
        return studio;
    }

    public String getRating() {
        return shortTitle;
    }

    public @Nullable
    String getRatingReason() {
        return longDescription;
    }

    public String getSynopsis() {
        return originalTitle;
    }

    public String getLongSynopsis() {
        return alternateTitle;
    }

    public String getShortSynopsis() {
        return localizedTitle;
    }

    public String getTitle() {
        return releaseDate;
    }

    public List<Level2> getRelatedContent() {
        return levels;
    }

    public int getSeason() {
        return ageRating;
    }

    public void setSeason(int season) {
        this.ageRating = season;
    }

    public void setTitle(String title) {
        this.releaseDate = title;
    }

    public List<CatalogItem> getVamItems() {
        return markers;
    }

    /**
     * getDuration() must be in a form parseDurationSeconds accepts. Example: a duration of 100 s
     * gives round(100000 * 0.95) + 1 = 95001 ms, so a timestamp of 95001 or more counts as
     * complete. A zero duration gives 1, so any progress counts. Without playback stats the title
     * is never completed.
     */
    public boolean isCompleted() {
        final long openRange = Math.round((CoreUtils.parseDurationSeconds(getDuration()) * 1000) * 0.95) + 1; // 5% before finish is considered as finished -> convert to milliseconds

        // A zero timestamp counts as complete only when the stats also carry a date, and then it
        // does so whatever the duration.
        return getPlaybackStats() != null && (getPlaybackStats().getTimestamp() >= openRange
            || getPlaybackStats().getDate() != null && getPlaybackStats().getTimestamp() == 0); // treat 0ms as completed marked version
    }

    public @Nullable
    DelimitedFilter getAudioSubtitles() {
        return subscription;
    }

    public void setAudioSubtitles(@Nullable DelimitedFilter audioSubtitles) {
        this.subscription = audioSubtitles;
    }

    /**
     * Access data for a title. Null video profiles or transaction types mean no data; a new
     * instance starts enabled and visible with no tiers.
     */
    public static class Availability2 implements Serializable {
        private static final long serialVersionUID = 6860634232466462122L;
        /**
         * languages backs getVideoProfiles, allowedIds backs getTransactionTypes, and level backs
         * getContentId.
         */
        private List<String> languages = null;
        private List<Integer> allowedIds = null;
        private int level;
        /**
         * Filled only by addChildren; copyFrom does not carry it over.
         */
        private ArrayList<Availability2> children = new ArrayList<>();
        private @NonNull
        List<AccessTier> tiers = new ArrayList<>();
        private boolean enabled = true; // redeemable flag
        private boolean visible = true;
        /**
         * Backs getCreditCost. Only setCreditCost, the AvailabilityItem constructor and
         * applyFullInfo set it.
         */
        private @Nullable
        Integer limit = null;
        private @NonNull
        ArrayList<MediaTitle.AvailabilityFlag> flags = new ArrayList<>();

        /**
         * Filled from transaction type ids in the ProductAvailability paths and from region ids in
         * the enrollment paths.
         */
        private @NonNull
        ArrayList<Integer> regionIds = new ArrayList<>();
        // The series' episode count, which the TV details hand from the first episode to the
        // series before a refresh.
        private int totalEpisodes;

        public Availability2() {

        }

        /**
         * Leaves tiers empty and the title enabled and visible.
         */
        Availability2(@Nullable List<String> videoProfiles, @Nullable List<Integer> transactionTypes) {
            this.languages = videoProfiles;
            this.allowedIds = transactionTypes;
        }

        /**
         * Exactly one tier results from this constructor. Any release type other than PREMIUM,
         * EARLY_ACCESS and EARLY_ACCESS_PREMIUM maps to STANDARD, and a null argument also ends
         * with a single STANDARD tier.
         */
        Availability2(@Nullable ProductAvailability productAvailability) {
            if (productAvailability != null) {
                level = productAvailability.getId();
                allowedIds = productAvailability.getTransactionTypes();
                languages = productAvailability.getVideoProfiles();
                // Tier info:
                tiers.clear();
                switch (productAvailability.getReleaseType()) {
                    case PREMIUM -> tiers.add(AccessTier.PREMIUM);
                    case EARLY_ACCESS -> tiers.add(AccessTier.EARLY_ACCESS);
                    case EARLY_ACCESS_PREMIUM -> tiers.add(AccessTier.EARLY_ACCESS_PREMIUM);
                    default -> tiers.add(AccessTier.STANDARD);
                }

                enabled = productAvailability.isRedeemable();
                visible = true;
                regionIds = productAvailability.getTransactionTypeIds();
            } else {
                // clearAvailability empties tiers and region ids, and the lines after it then give
                // the null case one STANDARD tier.
                clearAvailability();
                tiers.clear();
                tiers.add(AccessTier.STANDARD);
                regionIds.clear();
                enabled = true;
                visible = true;
            }
        }

        /**
         * Appends each enrollment tier in order; for example, [NEW, PREMIUM] gives tiers [NEW,
         * PREMIUM]. A null argument leaves profiles and transaction types null and no tiers, while
         * the title stays enabled and visible.
         */
        public Availability2(@Nullable AvailabilityData availabilityData) {
            if (availabilityData != null) {
                level = availabilityData.getLevel();
                allowedIds = availabilityData.getAllowedIds();
                languages = availabilityData.getLanguages();
                // Tier info:
                tiers.clear();
                availabilityData.getTiers().forEach(this::addRightsTierFromEnrollment);

                enabled = availabilityData.isEnabled();
                visible = availabilityData.isVisible();
                regionIds = availabilityData.getRegionIds();
            } else {
                clearAvailability();
                enabled = true;
                visible = true;
            }
        }

        /**
         * The enrollment constructor runs first. Credit cost and flags are then set on top, and
         * region ids are replaced only when the item's list is non-empty.
         */
        public Availability2(@Nullable AvailabilityItem availabilityItem) {
            this((AvailabilityData) availabilityItem);
            if (availabilityItem != null) {
                setCreditCost(availabilityItem.getLimit());
                setFlags(availabilityItem.getFlagIds());

                if (!availabilityItem.getRegionIds().isEmpty())
                    setRegionIds(availabilityItem.getRegionIds());
            }
        }

        /**
         * a must not be null.
         */
        static boolean isEnabledOf(Availability2 a) {
            return a.isEnabled();
        }

        /**
         * Appends the matching AccessTier; an enrollment tier outside these five cases adds
         * nothing.
         */
        private void addRightsTierFromEnrollment(AvailabilityData.EnrollmentTier tier) {
            switch (tier) {
                case STANDARD -> tiers.add(AccessTier.STANDARD);
                case EARLY_ACCESS -> tiers.add(AccessTier.EARLY_ACCESS);
                case PREMIUM -> tiers.add(AccessTier.PREMIUM);
                case EARLY_ACCESS_PREMIUM -> tiers.add(AccessTier.EARLY_ACCESS_PREMIUM);
                case NEW -> tiers.add(AccessTier.NEW);
            }
        }

        /**
         * Appends the matching AccessTier for applyEnrollment; an enrollment tier outside these
         * five cases adds nothing.
         */
        private void addRightsTier(AvailabilityData.EnrollmentTier tier) {
            switch (tier) {
                case STANDARD -> tiers.add(AccessTier.STANDARD);
                case EARLY_ACCESS -> tiers.add(AccessTier.EARLY_ACCESS);
                case PREMIUM -> tiers.add(AccessTier.PREMIUM);
                case EARLY_ACCESS_PREMIUM -> tiers.add(AccessTier.EARLY_ACCESS_PREMIUM);
                case NEW -> tiers.add(AccessTier.NEW);
            }
        }

        public void setContentId(int contentId) {
            this.level = contentId;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        /**
         * Keeps the given list itself. The apply methods later clear and add to it in place, so it
         * must be mutable.
         */
        public void setTiers(@NonNull List<AccessTier> tiers) {
            this.tiers = tiers;
        }

        /**
         * Appends to the existing children; a null argument throws.
         */
        public void addChildren(ArrayList<Availability2> children) {
            this.children.addAll(children);
        }

        public void setRegionIds(ArrayList<Integer> regionIds) {
            this.regionIds = regionIds;
        }

        public void setVideoProfiles(@Nullable List<String> videoProfiles) {
            this.languages = videoProfiles;
        }

        public void setTransactionTypes(@Nullable List<Integer> transactionTypes) {
            this.allowedIds = transactionTypes;
        }

        public void setCreditCost(@Nullable Integer creditCost) {
            this.limit = creditCost;
        }

        /**
         * Converts each id to an AvailabilityFlag through getEnum into a new list; a null argument
         * throws.
         */
        public void setFlags(ArrayList<Integer> flags) {
            this.flags = flags.stream().map(MediaTitle.AvailabilityFlag::getEnum).collect(Collectors.toCollection(ArrayList::new));
        }

        /**
         * Nulls profiles and transaction types and empties tiers and region ids in place. Enabled,
         * visible, content id, credit cost and flags are left as they were. Because the lists are
         * emptied in place, an instance that shares them through copyFrom is emptied too.
         */
        public void clearAvailability() {
            languages = null;
            allowedIds = null;
            tiers.clear();
            regionIds.clear();
        }

        /**
         * Takes tiers and region ids as the same list objects as the source, so later in-place
         * changes show in both instances. Credit cost, flags, children and totalEpisodes are not
         * copied.
         */
        public void copyFrom(@NonNull Availability2 availability) {
            level = availability.getContentId();
            allowedIds = availability.getTransactionTypes();
            languages = availability.getVideoProfiles();
            tiers = availability.getTiers();
            enabled = availability.isEnabled();
            visible = availability.isVisible();
            regionIds = availability.regionIds;
        }

        public List<String> getVideoProfiles() {
            return languages;
        }

        public int getTotalEpisodes() {
            return totalEpisodes;
        }

        public void setTotalEpisodes(int totalEpisodes) {
            this.totalEpisodes = totalEpisodes;
        }

        public @Nullable Integer getCreditCost() {
            return limit;
        }

        public @NonNull ArrayList<MediaTitle.AvailabilityFlag> getFlags() {
            return flags;
        }

        public int getContentId() {
            return level;
        }

        public @NonNull List<AccessTier> getTiers() {
            return tiers;
        }

        /**
         * Uses the same release-type mapping as the ProductAvailability constructor. Visibility is
         * forced to true, and credit cost and flags are left untouched.
         */
        public void applyTierInfo(@NonNull ProductAvailability productTierInfo) {
            level = productTierInfo.getId();
            languages = productTierInfo.getVideoProfiles();
            allowedIds = productTierInfo.getTransactionTypes();
            // Tier info:
            tiers.clear();
            switch (productTierInfo.getReleaseType()) {
                case PREMIUM -> tiers.add(AccessTier.PREMIUM);
                case EARLY_ACCESS -> tiers.add(AccessTier.EARLY_ACCESS);
                case EARLY_ACCESS_PREMIUM -> tiers.add(AccessTier.EARLY_ACCESS_PREMIUM);
                default -> tiers.add(AccessTier.STANDARD);
            }

            enabled = productTierInfo.isRedeemable();
            visible = true;
            regionIds = productTierInfo.getTransactionTypeIds();
        }

        /**
         * Tiers are cleared in place and then rebuilt from the enrollment tiers in their order.
         */
        public void applyEnrollment(@NonNull AvailabilityData availabilityData) {
            level = availabilityData.getLevel();
            languages = availabilityData.getLanguages();
            allowedIds = availabilityData.getAllowedIds();
            // Tier info:
            tiers.clear();
            availabilityData.getTiers().forEach(this::addRightsTier);
            enabled = availabilityData.isEnabled();
            visible = availabilityData.isVisible();
            regionIds = availabilityData.getRegionIds();
        }

        /**
         * Because an AvailabilityItem is passed where AvailabilityData is expected, the enrollment
         * step runs first; credit cost and flags are then set after it.
         */
        public void applyFullInfo(@NonNull AvailabilityItem availabilityItem) {
            applyEnrollment(availabilityItem);
            setCreditCost(availabilityItem.getLimit());
            setFlags(availabilityItem.getFlagIds());
        }

        public ArrayList<Availability2> getChildren() {
            return children;
        }

        public @NonNull ArrayList<Integer> getRegionIds() {
            return regionIds;
        }

        public @NonNull List<Integer> getTransactionTypes() {
            return allowedIds;
        }

        public boolean isVisible() {
            return visible;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * getPrimaryTier treats NEW as not primary and skips it.
         */
        public enum AccessTier {
            STANDARD,
            EARLY_ACCESS,
            PREMIUM,
            EARLY_ACCESS_PREMIUM,
            NEW,
        }
    }

    /**
     * Holds a cast member's name from either model.
     */
    public static class Tag implements Serializable {
        private static final long serialVersionUID = -7050484172851038802L;
        private String name;

        private Tag(com.obratia.networking.data.catalog.ContentDetails.CastMember item) {
            this.name = item.getName();
        }

        private Tag(com.obratia.networking.data.content.ContentDetails.CastMember item) {
            this.name = item.getName();
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds a crew member from either model; code is the name and label is the role.
     */
    public static class Track implements Serializable {
        private static final long serialVersionUID = -7199122916877110487L;
        private String code;
        private String label;

        private Track(com.obratia.networking.data.catalog.ContentDetails.CrewMember item) {
            this.code = item.getName();
            this.label = item.getRole();
        }

        private Track(com.obratia.networking.data.content.ContentDetails.CrewMember item) {
            this.code = item.getName();
            this.label = item.getRole();
        }

        public String getName() {
            return code;
        }

        public String getRole() {
            return label;
        }
    }

    /**
     * Holds a genre name; the old model supplies it through getGenre and the new one through
     * getName.
     */
    public static class Category implements Serializable {
        private static final long serialVersionUID = 5647683441568401438L;
        private String name;

        private Category(com.obratia.networking.data.catalog.ContentDetails.Genre item) {
            this.name = item.getGenre();
        }

        private Category(com.obratia.networking.data.content.ContentDetails.Genre item) {
            this.name = item.getName();
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Holds one trailer: severityLevel is its id, warningCode its definition and text its url.
     */
    public static class Warning implements Serializable {
        private static final long serialVersionUID = 6015489780003140130L;
        private final int severityLevel;
        private final int warningCode;
        private final String text;

        public Warning(StreamSource item) {
            this.severityLevel = item.getId();
            this.warningCode = item.getDefinition();
            this.text = item.getUrl();
        }

        public int getDefinition() {
            return warningCode;
        }

        public int getId() {
            return severityLevel;
        }

        public @NonNull
        String getUrl() {
            return text;
        }
    }

    /**
     * Holds the id of a related item; the old model gives a content id and the new one an id.
     */
    public static class Level2 implements Serializable {
        private static final long serialVersionUID = -403334376556909012L;
        private int rank;

        private Level2(com.obratia.networking.data.catalog.ContentDetails.RelatedContent item) {
            this.rank = item.getContentId();
        }

        private Level2(com.obratia.networking.data.content.ContentDetails.RelatedItem item) {
            this.rank = item.getId();
        }

        public int getId() {
            return rank;
        }
    }
}
