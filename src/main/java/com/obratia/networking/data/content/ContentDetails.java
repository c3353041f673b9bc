/*
 * Turns one JSON object describing a piece of content into a serializable record, with all parsing
 * done in the constructor. Scalar fields are read first with optional lookups. Each optional array
 * (images, genres, cast, crew, related ids, vam) then becomes a list of nested value objects, and
 * the image with the smallest height is picked as the primary one. After construction the object
 * is read through getters; only id and extraInfo have setters. The nested Genre, CastMember,
 * CrewMember and RelatedItem classes carry the per-entry values.
 */
package com.obratia.networking.data.content;

import com.obratia.networking.data.catalog.CatalogItem;
import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ContentDetails implements Serializable {
    /**
     * Stream version for Java serialization; changing it makes instances serialized earlier fail
     * to read back with InvalidClassException. The same holds for the nested classes' own values.
     */
    private static final long serialVersionUID = 6192926079538545390L;
    private static final String titleKey = "title";
    private static final String imagesKey = "images";
    private static final String ratingKey = "rating";
    private static final String longSynopsisKey = "longSynopsis";
    private static final String ratingReasonKey = "ratingReason";
    private static final String yearKey = "year";
    private static final String durationKey = "duration";
    private static final String shortSynopsisKey = "shortSynopsis";
    private static final String seasonKey = "season";
    private static final String episodeKey = "episode";
    private static final String certificateNumberKey = "certificateNumber";
    private static final String castKey = "cast";
    private static final String crewKey = "crew";
    private static final String nameKey = "name";
    private static final String roleKey = "role";
    private static final String copyrightKey = "copyright";
    private static final String relatedContentKey = "relatedContent";
    private static final String vamKey = "vam";
    private static final String genresKey = "genres";
    private static final String synopsisKey = "synopsis";
    private static final String idKey = "id";
    /**
     * List fields start empty and are only appended to in the constructor, so a missing or
     * non-array JSON key leaves an empty list rather than null.
     */
    private List<CastMember> cast = new ArrayList<>();
    private List<CrewMember> crew = new ArrayList<>();
    private String certificateNumber = "";
    private List<Genre> genres = new ArrayList<>();
    /**
     * Placeholder that the image loop replaces; with no images array it is what getPrimaryImage
     * returns.
     */
    private Packshot primaryImage = new Packshot();
    private List<Packshot> images = new ArrayList<>();
    private List<RelatedItem> relatedContent = new ArrayList<>();
    private List<CatalogItem> vam = new ArrayList<>();
    private String copyright;
    private String duration;
    private String shortSynopsis;
    private String synopsis, longSynopsis, rating, ratingReason, title, year;
    private int season, id;
    private String episode;
    /**
     * Not read from JSON; stays empty until setExtraInfo is called.
     */
    private String extraInfo = "";

    public ContentDetails(JSONObject json) throws JSONException {
        // optInt yields 0 when id is missing or not numeric, so 0 can mean no id; setId can
        // overwrite it later.
        this.id = json.optInt(idKey);
        this.copyright = NetworkHelper.optNullableString(json, copyrightKey);
        this.duration = NetworkHelper.optNullableString(json, durationKey);
        this.shortSynopsis = NetworkHelper.optNullableString(json, shortSynopsisKey);
        this.synopsis = NetworkHelper.optNullableString(json, synopsisKey);
        this.longSynopsis = NetworkHelper.optNullableString(json, longSynopsisKey);
        this.rating = NetworkHelper.optNullableString(json, ratingKey);
        this.ratingReason = NetworkHelper.optNullableString(json, ratingReasonKey);
        this.title = NetworkHelper.optNullableString(json, titleKey);
        this.year = NetworkHelper.optNullableString(json, yearKey);
        // The default is the text of Integer.MIN_VALUE, so when the helper falls back to it,
        // parseInt returns Integer.MIN_VALUE as a no-season marker. A season value that isn't an
        // integer string makes parseInt throw NumberFormatException, which is not a JSONException.
        this.season = Integer.parseInt(NetworkHelper.optStringOrDefault(json, seasonKey, String.valueOf(Integer.MIN_VALUE)));
        this.episode = NetworkHelper.optNullableString(json, episodeKey);
        // Overwrites the empty-string initializer with the helper's result.
        this.certificateNumber = NetworkHelper.optNullableString(json, certificateNumberKey);

        JSONArray jsonArray = json.optJSONArray(imagesKey);
        if (jsonArray != null) {
            for (int index = 0, length = jsonArray.length(); index < length; index++) {
                JSONObject obj = jsonArray.optJSONObject(index);
                Packshot packshot = new Packshot(obj);
                images.add(packshot);
                // While the current pick has no URL, the new packshot replaces it; after that only
                // a strictly smaller height does, so ties keep the earlier one. Heights 300, 200,
                // 200 end with the packshot at index 1.
                if (primaryImage.getUrl() == null || packshot.getHeight() < primaryImage.getHeight()) {
                    primaryImage = packshot;
                }
            }
        }

        JSONArray genreArray = json.optJSONArray(genresKey);
        if (genreArray != null) {
            // Each genre entry is a bare string; a failing getString is printed and that entry
            // skipped, so the rest of the list still loads.
            for (int index = 0; index < genreArray.length(); index++) {
                try {
                    Genre genre = new Genre();
                    genre.setName(genre, genreArray.getString(index));
                    genres.add(genre);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        JSONArray castArray = json.optJSONArray(castKey);
        if (castArray != null) {
            for (int i = 0; i < castArray.length(); i++) {
                CastMember member = new CastMember();
                // Unlike genres, a getString failure here is not caught and aborts the whole
                // constructor with JSONException.
                member.setName(member, castArray.getString(i));
                cast.add(member);
            }
        }

        JSONArray crewArray = json.optJSONArray(crewKey);
        if (crewArray != null) {
            for (int index = 0, size = crewArray.length(); index < size; index++) {
                // Crew entries are objects holding a name and a role, read separately.
                JSONObject object = crewArray.optJSONObject(index);
                CrewMember member = new CrewMember();
                member.setName(member, NetworkHelper.optNullableString(object, nameKey));
                member.setRole(member, NetworkHelper.optNullableString(object, roleKey));
                crew.add(member);
            }
        }

        JSONArray relatedContentArray = json.optJSONArray(relatedContentKey);
        if (relatedContentArray != null) {
            for (int index = 0, length = relatedContentArray.length(); index < length; index++) {
                // Related content is stored as bare integer ids; getInt throws JSONException on a
                // non-numeric entry and aborts construction.
                int id = relatedContentArray.getInt(index);
                relatedContent.add(new RelatedItem(id));
            }
        }

        JSONArray vamArray = json.optJSONArray(vamKey);
        if (vamArray != null) {
            for (int i = 0; i < vamArray.length(); i++) {
                JSONObject vamObject = vamArray.optJSONObject(i);
                // Each vam entry is passed whole to the CatalogItem constructor.
                CatalogItem item = new CatalogItem(vamObject);
                vam.add(item);
            }
        }

    }

    /**
     * Getters return the field itself, not a copy, so changes a caller makes to a returned list
     * show in this object.
     */
    public List<CastMember> getCast() {
        return cast;
    }

    public String getCertificateNumber() {
        return certificateNumber;
    }

    public String getCopyright() {
        return copyright;
    }

    public List<CrewMember> getCrew() {
        return crew;
    }

    public String getDuration() {
        return duration;
    }

    public String getEpisode() {
        return episode;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public int getId() {
        return id;
    }

    public Packshot getPrimaryImage() {
        return primaryImage;
    }

    public List<Packshot> getImages() {
        return images;
    }

    public String getRating() {
        return rating;
    }

    public String getRatingReason() {
        return ratingReason;
    }

    public List<RelatedItem> getRelatedContent() {
        return relatedContent;
    }

    public String getYear() {
        return year;
    }

    public int getSeason() {
        return season;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getLongSynopsis() {
        return longSynopsis;
    }

    public String getShortSynopsis() {
        return shortSynopsis;
    }

    public String getTitle() {
        return title;
    }

    public List<CatalogItem> getVam() {
        return vam;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * The nested value types have package-private static setters that take the target instance, so
     * only code in this package, such as the constructor above, fills them; outside callers can
     * only read them.
     */
    public static class Genre implements Serializable {
        private static final long serialVersionUID = 3346697678297246299L;
        private String name;

        static void setName(Genre genre, String name) {
            genre.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class CastMember implements Serializable {
        private static final long serialVersionUID = 1571251092299147027L;
        private String name;

        static void setName(CastMember member, String name) {
            member.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public static class CrewMember implements Serializable {
        private static final long serialVersionUID = 7442193453976788373L;
        private String name;
        private String role;

        static void setName(CrewMember member, String name) {
            member.name = name;
        }

        static void setRole(CrewMember member, String role) {
            member.role = role;
        }

        public String getName() {
            return name;
        }

        public String getRole() {
            return role;
        }
    }

    /**
     * Holds only the numeric id of a related item, not its content.
     */
    public static class RelatedItem implements Serializable {
        private static final long serialVersionUID = 5330261926636153588L;
        private int id;

        public RelatedItem(int id) {
            this.id = id;
        }

        public int getId() {
            return id;
        }
    }
}
