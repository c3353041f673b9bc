/*
 * Turns one catalog content JSON object into a Serializable detail model. It holds text fields, a
 * season number, a ProductAvailability built from the same object, and lists of packshots,
 * trailers, genres, cast, crew, related content ids and CatalogItem entries. All parsing happens
 * in the constructor, which fills each list from its array in a fixed order. The nested value
 * classes are filled through package-private static setters, so outside this package they can only
 * be read. Only label and parentProductId can be changed after parsing.
 */
package com.obratia.networking.data.catalog;

import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.obratia.networking.NetworkHelper.optNullableString;
import static com.obratia.networking.NetworkHelper.optStringOrDefault;

public class ContentDetails implements Serializable {
    private static final long serialVersionUID = 6052802787451118092L;

    /**
     * Every list field starts as an empty ArrayList and is never reassigned. Its getter therefore
     * returns an empty list, not null, when the JSON lacks the array.
     */
    private List<CastMember> castMembers= new ArrayList<>();
    private String copyright;
    private List<CrewMember> crewMembers = new ArrayList<>();
    private String duration;
    private String episode;
    private ProductAvailability ratingInfo;
    private List<Genre> genres= new ArrayList<>();
    /**
     * Placeholder with a null url and height 0; the packshot loop in the constructor replaces it
     * with the first parsed packshot.
     */
    private Packshot mainPackshot= new Packshot();
    private List<Trailer> trailers = new ArrayList<>();
    private List<Packshot> packshots  = new ArrayList<>();
    private int parentProductId;
    private String rating;
    private String ratingReason;
    private List<RelatedContent> relatedContent = new ArrayList<>();
    private String year;
    private int season;
    /**
     * The label is not read from the JSON; it stays empty until setLabel is called.
     */
    private String label = "";
    private String synopsis;
    private String title;
    private List<CatalogItem> vamItems = new ArrayList<>();

    private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
    private static final String COPYRIGHT_KEY = "copyright";
    private static final String DURATION_KEY = "duration";
    private static final String SYNOPSIS_KEY = "synopsis";
    private static final String RATING_KEY = "rating";
    private static final String RATING_REASON_KEY = "ratingReason";
    private static final String TITLE_KEY = "title";
    private static final String YEAR_KEY = "year";
    private static final String SEASON_KEY = "season";
    private static final String EPISODE_KEY = "episode";

    private static final String PACKSHOTS_KEY = "packshots";
    private static final String TRAILERS_KEY = "trailers";
    private static final String TRANSACTION_TYPES_KEY = "transactionTypes";
    private static final String GENRES_KEY = "genres";
    private static final String CAST_MEMBERS_KEY = "castMembers";
    private static final String CREW_MEMBERS_KEY = "crewMembers";
    private static final String RELATED_CONTENT_KEY = "relatedContent";

    private static final String AVAILABLE_PROFILES_KEY = "availableProfiles";

    private static final String VAM_KEY = "vam";

    private static final String CAST_NAME_KEY = "name";
    private static final String CREW_NAME_KEY = "name";
    private static final String CREW_ROLE_KEY = "role";

    private static final String ID_KEY = "id";
    private static final String TRAILER_DEFINITION_KEY = "definition";
    private static final String TRAILER_URL_KEY = "url";
    private static final String GENRE_KEY = "genre";
    private static final String LANGUAGE_KEY = "language";

    /**
     * Missing scalar keys never throw. JSONException comes from getJSONObject on a non-object
     * array entry, from a genre without an id or genre value, or from a related content entry that
     * is not a number. Any of these aborts the whole object.
     */
    public ContentDetails(JSONObject contentDetailsJson) throws JSONException {
        // optInt gives 0 when the key is missing or not numeric.
        parentProductId=contentDetailsJson.optInt(PARENT_PRODUCT_ID_KEY);
        copyright = optNullableString(contentDetailsJson, COPYRIGHT_KEY);
        duration = optNullableString(contentDetailsJson, DURATION_KEY);
        synopsis = optNullableString(contentDetailsJson, SYNOPSIS_KEY);
        rating = optNullableString(contentDetailsJson, RATING_KEY);
        ratingReason = optNullableString(contentDetailsJson, RATING_REASON_KEY);
        title = optNullableString(contentDetailsJson, TITLE_KEY);
        year = optNullableString(contentDetailsJson, YEAR_KEY);
        // The default handed to optStringOrDefault is the text of Integer.MIN_VALUE, so that value
        // becomes the season when the default is used. Text that is not an integer makes
        // Integer.parseInt throw NumberFormatException out of the constructor.
        season = Integer.parseInt(optStringOrDefault(contentDetailsJson,SEASON_KEY,String.valueOf(Integer.MIN_VALUE)));
        episode = optNullableString(contentDetailsJson, EPISODE_KEY);
        // ProductAvailability reads the whole content object, not a nested one.
        ratingInfo = new ProductAvailability(contentDetailsJson);

        final JSONArray packshotsArray = contentDetailsJson.optJSONArray(PACKSHOTS_KEY);
        if (null != packshotsArray) {
            final int packshotsSize = packshotsArray.length();
            //Add every packshot to the list and keep the one with the smallest height as the main one.
            for(int i=0;i<packshotsSize;++i) {
                final JSONObject packshotJson = packshotsArray.getJSONObject(i);
                final Packshot packshot = new Packshot(packshotJson);
                packshots.add(packshot);
                // The null-url test lets the first packshot replace the placeholder, whatever its
                // height. For example, heights 300, 150 and 200 give 300 first, then 150, and 200
                // is ignored, so the 150 one is main. Ties keep the earlier one.
                if (null == mainPackshot.getUrl() || packshot.getHeight() < mainPackshot.getHeight()) {
                    mainPackshot = packshot;
                }
            }
        }

        JSONArray trailersArray = contentDetailsJson.optJSONArray(TRAILERS_KEY);
        if (null != trailersArray) {
            final int trailersSize = trailersArray.length();
            for(int i=0;i<trailersSize;++i) {
                final JSONObject trailerJson = trailersArray.getJSONObject(i);
                final Trailer trailer = new Trailer();
                // Trailers keep the array order, and getTrailerUrl uses the first one. A missing
                // id or definition becomes 0 through optInt.
                Trailer.setId(trailer, trailerJson.optInt(ID_KEY));
                Trailer.setDefinition(trailer, trailerJson.optInt(TRAILER_DEFINITION_KEY));
                Trailer.setUrl(trailer, optNullableString(trailerJson, TRAILER_URL_KEY));
                trailers.add(trailer);
            }
        }

        final JSONArray genresArray = contentDetailsJson.optJSONArray(GENRES_KEY);
        if (null != genresArray) {
            final int genresSize = genresArray.length();
            for(int i=0;i<genresSize;++i) {
                final JSONObject genreJson = genresArray.getJSONObject(i);
                final Genre genre = new Genre();
                // Unlike trailers, a genre must carry both keys: getInt and getString throw
                // JSONException when either is missing.
                Genre.setId(genre, genreJson.getInt(ID_KEY));
                Genre.setGenre(genre, genreJson.getString(GENRE_KEY));
                genres.add(genre);
            }
        }

        final JSONArray castMembersArray = contentDetailsJson.optJSONArray(CAST_MEMBERS_KEY);
        if (null != castMembersArray) {
            final int castMembersSize = castMembersArray.length();
            for(int i=0;i<castMembersSize;++i) {
                final JSONObject castMemberJson = castMembersArray.getJSONObject(i);
                final CastMember castMember = new CastMember();
                CastMember.setName(castMember, optNullableString(castMemberJson, CAST_NAME_KEY));
                castMembers.add(castMember);
            }
        }

        final JSONArray crewMembersArray = contentDetailsJson.optJSONArray(CREW_MEMBERS_KEY);
        if (null != crewMembersArray) {
            final int crewMembersSize = crewMembersArray.length();
            for(int i=0;i<crewMembersSize;++i) {
                final JSONObject crewMemberJson = crewMembersArray.getJSONObject(i);
                final CrewMember crewMember = new CrewMember();
                CrewMember.setName(crewMember, optNullableString(crewMemberJson, CREW_NAME_KEY));
                CrewMember.setRole(crewMember, optNullableString(crewMemberJson, CREW_ROLE_KEY));
                crewMembers.add(crewMember);
            }
        }

        final JSONArray relatedContentArray = contentDetailsJson.optJSONArray(RELATED_CONTENT_KEY);
        if (null != relatedContentArray) {
            final int relatedContentArraySize = relatedContentArray.length();
            for (int i = 0; i < relatedContentArraySize; ++i) {
                // The related content array holds bare numbers, not objects. Each number is
                // wrapped in its own RelatedContent.
                final int relatedContentId = relatedContentArray.getInt(i);
                final RelatedContent relatedContent = new RelatedContent(relatedContentId);
                this.relatedContent.add(relatedContent);
            }
        }

        JSONArray vam = contentDetailsJson.optJSONArray(VAM_KEY);
        if (vam != null) {
            for (int i=0; i < vam.length(); i++) {
                // Unlike the loops above, entries are read with optJSONObject. A non-object entry
                // does not throw here and reaches CatalogItem as null.
                JSONObject item = vam.optJSONObject(i);
                vamItems.add(new CatalogItem(item));
            }
        }
    }

    @Nullable
    public ProductAvailability getRatingInfo() {
        return ratingInfo;
    }

    /**
     * The list getters return the stored lists themselves, so a caller that changes a returned
     * list changes this object.
     */
    public List<CastMember> getCastMembers() {
        return this.castMembers;
    }

    public String getCopyright() {
        return this.copyright;
    }

    public List<CrewMember> getCrewMembers() {
        return this.crewMembers;
    }

    public String getDuration() {
        return this.duration;
    }

    public String getEpisode() {
        return this.episode;
    }

    public List<Genre> getGenres() {
        return this.genres;
    }

    /**
     * When the JSON had no packshots, this returns the placeholder with a null url rather than
     * null.
     */
    public Packshot getMainPackshot() {
        return mainPackshot;
    }

    public List<Packshot> getPackshots() {
        return this.packshots;
    }

    public int getParentProductId() {
        return this.parentProductId;
    }

    public String getRating() {
        return this.rating;
    }

    public String getRatingReason() {
        return this.ratingReason;
    }

    public List<RelatedContent> getRelatedContent() { return this.relatedContent; }

    public String getYear() {
        return this.year;
    }

    /**
     * Integer.MIN_VALUE here means the season came from the default given to optStringOrDefault.
     */
    public int getSeason() {
        return season;
    }
    
    public String getLabel() {
        return this.label;
    }

    public String getSynopsis() {
        return this.synopsis;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Takes the url of the first trailer in JSON order, or null when there are none. A first
     * trailer without a url also yields null, even if later ones have one.
     */
    public String getTrailerUrl() {
        return trailers.isEmpty() ? null : Trailer.readUrl(trailers.get(0));
    }

    public List<com.obratia.networking.data.catalog.ContentDetails.Trailer> getTrailers() {
        return this.trailers;
    }

    public List<CatalogItem> getVamItems() {
        return vamItems;
    }

    /**
     * Overrides the value parsed from parentProductId in the JSON.
     */
    public void setParentProductId(int parentProductId) {
        this.parentProductId = parentProductId;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * One genre entry. Both fields are set right after construction by the ContentDetails
     * constructor.
     */
    public static class Genre implements Serializable{
        private static final long serialVersionUID=-7050016219246217557L;
        private int id;
        private String genre;

        /**
         * The setters are static, take the target instance and have package access, so code
         * outside this package cannot change a parsed genre.
         */
        static void setId(final Genre genre, int id) {
            genre.id = id;
        }

        static void setGenre(final Genre genre, String value) {
            genre.genre = value;
        }

        public String getGenre() {
            return this.genre;
        }

        public int getId() {
            return this.id;
        }
    }

    public static class CastMember implements Serializable{
        private static final long serialVersionUID=3488026121751956337L;
        private String name;

        /**
         * Same package-only static setter pattern as Genre; the name may be null when the JSON
         * entry lacks it.
         */
        static void setName(final CastMember castMember, String name) {
            castMember.name = name;
        }

        public String getName() {
            return this.name;
        }
    }

    public static class CrewMember implements Serializable{
        private static final long serialVersionUID=-6453233399175803347L;
        private String name;
        private String role;

        /**
         * Name and role are set separately through these package-only setters, and either may be
         * absent in the JSON.
         */
        static void setName(final CrewMember crewMember, String name) {
            crewMember.name = name;
        }

        static void setRole(final CrewMember crewMember, String role) {
            crewMember.role = role;
        }

        public String getName() {
            return this.name;
        }

        public String getRole() {
            return this.role;
        }
    }

    public static class Trailer implements Serializable{
        private static final long serialVersionUID=6604007560164145979L;
        private int id;
        private int definition;
        private String url;

        /**
         * Returns the same value as getUrl, but only code in this package can call it;
         * getTrailerUrl in ContentDetails uses it.
         */
        static String readUrl(final Trailer trailer) {
            return trailer.url;
        }

        static void setDefinition(final Trailer trailer, int definition) {
            trailer.definition = definition;
        }

        static void setId(final Trailer trailer, int id) {
            trailer.id = id;
        }

        static void setUrl(final Trailer trailer, String url) {
            trailer.url = url;
        }

        public int getDefinition() {
            return this.definition;
        }

        public int getId() {
            return this.id;
        }

        public String getUrl() {
            return this.url;
        }
    }

    /**
     * Wraps one related content id, set once in the constructor with no setter.
     */
    public static class RelatedContent implements Serializable{
        private static final long serialVersionUID= -2838278744903582875L;
        private int contentId;

        public RelatedContent(final int contentId) {
            this.contentId = contentId;
        }

        public int getContentId() {
            return this.contentId;
        }
    }

}
