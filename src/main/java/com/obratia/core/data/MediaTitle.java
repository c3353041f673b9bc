/*
 * Builds a title record from a product summary, a product detail, a stored MediaItem2, a bare
 * product id or a ContentDetails, and picks one packshot to show through selectBestSource. With a
 * ContentDetails attached as parent, refresh copies its data in, and setYear, setEpisodeNumber and
 * setSeasonNumber write back into it as season, position and index; getFlags also falls back to
 * the parent's availability flags.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.networking.data.Product;
import com.obratia.networking.data.StringHolder;
import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.data.content.ProductSummary;
import storage.MediaItem2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class MediaTitle implements Serializable {

    /**
     * Static and not final, so changing it alters every later selectBestSource call; a
     * height-to-width ratio of exactly 1.5 matches the default.
     */
    public static float targetRatio = 1.5f;
    private static final long serialVersionUID = 8591065271072210085L;
    protected int number;
    private int year;
    private int rating;
    private int seasonNumber;
    private int episodeNumber;
    private int progress;
    private int position;
    private long timestamp;
    private boolean selected;
    private ArrayList<Packshot> sources;
    private Packshot preferred;
    private String name;
    private String description;
    private Product.ItemType kind;
    private String sourceUrl;
    private ContentDetails parent;
    private StringHolder usage;
    private ArrayList<AvailabilityFlag> flags;
    @NonNull
    private List<ContentDetails> items;

    public MediaTitle(ProductSummary response) {
        flags = new ArrayList<>();
        kind = Product.ItemType.UNKNOWN;
        items = new ArrayList<>();
        selected = false;
        timestamp = 0;
        usage = new StringHolder();
        name = response.getTitle();
        sources = response.getPackshots();
        number = response.getParentProductId();
        // Field names and getters do not line up: year takes the season, progress the number of
        // seasons, position the available episodes, rating the number of episodes and description
        // the duration; the MediaItem2 constructor follows the same mapping.
        year = response.getSeason();
        // selected was set to false just above, so any positive series id marks this title as a
        // SEASON.
        if ((seasonNumber = response.getSeriesId()) > 0) {
            if (!isSelected()) {
                setKind(Product.ItemType.SEASON);
            }
        }
        episodeNumber = response.getSeasonId();
        progress = response.getNumberOfSeasons();
        position = response.getAvailableEpisodes();
        rating = response.getNumberOfEpisodes();
        timestamp = response.getStreamProgress();
        description = response.getDuration();
        selectBestSource();
    }

    public MediaTitle(ProductDetail response) {
        flags = new ArrayList<>();
        kind = Product.ItemType.UNKNOWN;
        items = new ArrayList<>();
        selected = false;
        timestamp = 0;
        usage = new StringHolder();
        name = response.getTitle();
        sources = response.getPackshots();
        number = response.getParentProductId();
        year = response.getSeason();
        // A detail supplies fewer fields: season number, episode number, progress, position and
        // description keep their defaults and kind stays UNKNOWN.
        rating = response.getNumberOfEpisodes();
        timestamp = response.getStreamProgress();
        selectBestSource();
    }

    public MediaTitle(MediaItem2 objects) {
        flags = new ArrayList<>();
        kind = Product.ItemType.UNKNOWN;
        items = new ArrayList<>();
        selected = false;
        timestamp = 0;
        usage = new StringHolder();
        setName(objects.getTitle());
        setSources(objects.getPackshots());
        setProductId(objects.getParentProductId());
        setYear(objects.getSeason());
        setSeasonNumber(objects.getSeriesId());
        setEpisodeNumber(objects.getSeasonId());
        setProgress(objects.getNumberOfSeasons());
        setPosition(objects.getAvailableEpisodes());
        setRating(objects.getNumberOfEpisodes());
        setTimestamp(objects.getStreamProgress());
        setDescription(objects.getDuration());
        // Unlike the other constructors, this one takes the kind from the stored item and marks
        // the title selected, so a later refresh keeps that kind instead of forcing SEASON.
        setKind(objects.getItemType());
        setSelected(true);
        selectBestSource();
        setFlags(objects.getFlags());
    }

    public MediaTitle(int number) {
        flags = new ArrayList<>();
        kind = Product.ItemType.UNKNOWN;
        items = new ArrayList<>();
        selected = false;
        timestamp = 0;
        usage = new StringHolder();
        this.number = number;
        // Only the id is set; with an empty source list preferred stays null, and setSources alone
        // never runs selectBestSource.
        sources = new ArrayList<>();
    }

    public MediaTitle(ContentDetails metadata) {
        flags = new ArrayList<>();
        kind = Product.ItemType.UNKNOWN;
        items = new ArrayList<>();
        selected = false;
        timestamp = 0;
        usage = new StringHolder();
        parent = metadata;
        // With null metadata refresh does nothing, so name stays null, the id 0 and sources null.
        refresh();
    }

    private boolean hasSeasons() {
        // Reads as (parent exists and its season is positive) or seasonNumber is positive, because
        // && binds tighter than ||.
        return (parent != null) && (parent.getSeason() > 0) || (seasonNumber > 0);
    }

    private void refresh() {
        if (getMetadata() != null) {
            // hasSeasons runs before setSeasonNumber below, so it sees the previous seasonNumber
            // together with the parent's season.
            if (hasSeasons()) {
                if (!isSelected()) {
                    setKind(Product.ItemType.SEASON);
                }
            }
            setName(getMetadata().getTitle());
            // The setters below write the values just read straight back into the parent.
            setSources(getMetadata().getPackshots());
            setProductId(getMetadata().getProductId());
            setYear(getMetadata().getSeason());
            rating = -1;
            // Must run after setSources so it scans the new packshots; preferred is not cleared
            // first, so a packshot chosen earlier stays unless the scan finds a target-ratio
            // packshot to replace it.
            selectBestSource();
            setEpisodeNumber(getMetadata().getPosition());
            setSeasonNumber(getMetadata().getIndex());
        }
    }

    // Picks a non-landscape packshot, preferring one with the target aspect ratio, otherwise the smallest one
    private void selectBestSource() {
        Packshot innerResult = null;
        for (Packshot source : sources) {
            // Once preferred has a URL, any source at least as tall as it is skipped, so among
            // target-ratio packshots the shortest wins. Example with target 1.5: 300x450 becomes
            // preferred, 200x300 then replaces it, and 400x500 is skipped for height.
            if ((preferred != null) && (preferred.getUrl() != null) && (source.getHeight() >= preferred.getHeight())) {
                continue;
            }
            if (!source.isLandscape()) {
                float ratio = 1.0f * source.getHeight() / source.getWidth();
                if (ratio == targetRatio) {
                    preferred = source;
                } else if ((innerResult != null) && (innerResult.getUrl() != null) && (source.getHeight() >= innerResult.getHeight())) {
                    continue;
                }
                // The fallback keeps the shortest non-landscape source once it has a URL, and it
                // is used only when nothing set preferred.
                innerResult = source;
            }
        }
        if (preferred == null) {
            preferred = innerResult;
        }
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setSourceUrl(String url) {
        sourceUrl = url;
    }

    public void setKind(Product.ItemType kind) {
        this.kind = kind;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setPreferred(Packshot source) {
        preferred = source;
    }

    public void setMetadata(@Nullable ContentDetails metadata) {
        parent = metadata;
        refresh();
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setSources(List<Packshot> sources) {
        // Copies into a new ArrayList, so later changes to the caller's list do not reach this
        // title; a null list throws NullPointerException.
        this.sources = new ArrayList<Packshot>(sources);
    }

    public void setFlags(ArrayList<Integer> flags) {
        // Example: [1, 7, -1] becomes [RECENTLY_ADDED, NONE, NONE], since getEnum maps any
        // out-of-range index to NONE.
        this.flags = flags.stream().map(AvailabilityFlag::getEnum).collect(Collectors.toCollection(ArrayList::new));
    }

    public void setProductId(int productId) {
        this.number = productId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setYear(int year) {
        this.year = year;
        if (getMetadata() != null) {
            getMetadata().setSeason(year);
        }
    }

    public void setEpisodeNumber(int season) {
        episodeNumber = season;
        if (getMetadata() != null) {
            getMetadata().setPosition(episodeNumber);
        }
    }

    public void setSeasonNumber(int index) {
        seasonNumber = index;
        if (getMetadata() != null) {
            getMetadata().setIndex(index);
        }
    }

    public void setItems(@NonNull List<ContentDetails> items) {
        this.items = items;
    }

    public void setName(String description) {
        name = description;
    }

    public StringHolder getUsage() {
        return usage;
    }

    public int getPosition() {
        return position;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public Product.ItemType getKind() {
        return kind;
    }

    public String getDescription() {
        return description;
    }

    public Packshot getPreferred() {
        return preferred;
    }

    @Nullable
    public ContentDetails getMetadata() {
        return parent;
    }

    @Deprecated
    public int getLegacyNumber() {
        return getProductId();
    }

    public int getProgress() {
        return progress;
    }

    public int getRating() {
        return rating;
    }

    public List<Packshot> getSources() {
        return sources;
    }

    public ArrayList<AvailabilityFlag> getFlags() {
        // Own flags win when non-empty, then the parent's availability flags when non-empty, else
        // the empty own list; own flags come back as stored, not copied.
        if (!flags.isEmpty()) {
            return flags;
        } else if ((parent != null) && (!parent.getAvailability().getFlags().isEmpty())) {
            return parent.getAvailability().getFlags();
        }
        return flags;
    }

    public int getProductId() {
        return number;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getYear() {
        return year;
    }

    public int getEpisodeNumber() {
        return episodeNumber;
    }

    public int getSeasonNumber() {
        return seasonNumber;
    }

    @NonNull
    public List<ContentDetails> getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isSeason() {
        return kind == Product.ItemType.SEASON;
    }

    public boolean isSeries() {
        return kind == Product.ItemType.SERIES;
    }

    public void setUsage(StringHolder usage) {
        this.usage = usage;
    }

    public enum AvailabilityFlag {
        NONE, RECENTLY_ADDED, LEAVING_SOON;

        /**
         * values() returns a fresh array on every call, so it is cached once for getEnum.
         */
        private static final AvailabilityFlag[] values = AvailabilityFlag.values();

        public static final AvailabilityFlag getEnum(int index) {
            // Index 0 is NONE, 1 RECENTLY_ADDED and 2 LEAVING_SOON; any other index, negative
            // included, throws ArrayIndexOutOfBoundsException and falls back to NONE.
            try {
                return values[index];
            } catch (Exception e) { // ArrayIndexOutOfBounds
                return NONE;
            }
        }
    }
}
