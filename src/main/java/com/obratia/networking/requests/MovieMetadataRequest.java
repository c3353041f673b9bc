/*
 * Fetches metadata for one movie. MovieMetadataBuilder checks that the key, device model, language
 * and a non-negative movie id are present, then creates the request through a private constructor.
 * buildUrl fills the movie_metadata_url resource template with those values, the current time in
 * milliseconds and the OS release, and appends the result to the shared baseUrl. createResponse
 * returns a MovieMetadataResponse already holding the movie id. Its onJsonParsed override reads
 * the Metadata object into scalar fields and lists of packshots, trailers, cast, crew and
 * episodes, then records when parsing finished.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieMetadataRequest extends BaseRequest {
    private String apiKey, appLanguage, deviceModel;
    private int movieId;

    @Override
    public String buildUrl(String timestamp) {
        // Format arguments go in the order apiKey, movieId, appLanguage, current epoch
        // milliseconds, deviceModel, OS release, so the template's placeholders must follow that
        // order. The millisecond value makes each call produce a different URL. This override
        // skips the base checks, so baseUrl and appContext must already be set: new
        // StringBuilder(null) throws a NullPointerException.
        return new StringBuilder(baseUrl).append(String.format(Locale.ENGLISH, appContext.getString(R.string.movie_metadata_url), apiKey, movieId,
                appLanguage, String.valueOf(System.currentTimeMillis()), deviceModel, Build.VERSION.RELEASE)).toString();
    }

    @Override
    public int getRequestType() {
        // The value is the enum constant's position, so reordering NetworkConstants.RequestType
        // changes it.
        return NetworkConstants.RequestType.REQUEST_MOVIE_METADATA.ordinal();
    }

    @Override
    public Response createResponse() {
        // The response needs the id before parsing, because the JSON body it reads never supplies
        // one.
        Response response = new MovieMetadataResponse();
        MovieMetadataResponse.setMovieId((MovieMetadataResponse) response, movieId);
        return response;
    }

    /**
     * Implicitly calls BaseRequest's no-argument constructor, so only a random requestId is set
     * and the header list stays null.
     */
    private MovieMetadataRequest(String apiKey, String deviceModel, int movieId, String appLanguage) {
        this.movieId = movieId;
        this.appLanguage = appLanguage;
        this.apiKey = apiKey;
        this.deviceModel = deviceModel;
    }

    public static class MovieMetadataBuilder {
        /**
         * The unset default is -1, so a builder whose id was never set fails the last check in
         * build.
         */
        private static final int INVALID_MOVIE_ID = -1;
        private String apiKey, deviceModel;
        private String appLanguage;
        private int movieId = INVALID_MOVIE_ID;

        public MovieMetadataBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public MovieMetadataBuilder setMovieId(int movieId) {
            this.movieId = movieId;
            return this;
        }

        public MovieMetadataBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public MovieMetadataBuilder setDeviceModel(String model) {
            this.deviceModel = model;
            return this;
        }

        /**
         * Checks run in order and only the first failure is reported. An id of -1 or any lower
         * value is rejected, while 0 passes.
         */
        public MovieMetadataRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            else if (deviceModel == null)
                throw new RequestException("DeviceModel cannot be null");
            else if (appLanguage == null)
                throw new RequestException("AppLang cannot be null");
            else if (movieId <= INVALID_MOVIE_ID)
                throw new RequestException("MovieId must be greater than or equal to 0");

            return new MovieMetadataRequest(apiKey, deviceModel, movieId, appLanguage);
        }
    }

    /**
     * Parsed movie metadata. All lists start empty and are only appended to, so a missing array
     * leaves an empty list rather than null, and parsing the same object twice appends a second
     * copy of each item.
     */
    public static class MovieMetadataResponse extends Response implements Serializable {
        private static final long SERIAL_VERSION_UID = -60272590223558402L;

        private static final String KEY_METADATA = "Metadata";

        private static final String KEY_TITLE_JSON = "Title";
        private static final String KEY_DEFAULT_LANGUAGE_USED = "DefaultLanguageUsed";

        private static final String KEY_PACKSHOTS = "Packshots";
        private static final String KEY_THUMBNAIL_URL = "ThumbnailUrl";
        private static final String KEY_WIDTH = "Width";
        private static final String KEY_HEIGHT = "Height";

        private static final String KEY_RATING = "Rating";
        private static final String KEY_LONG_SYNOPSIS = "LongSynopsis";
        private static final String KEY_YEAR = "Year";
        private static final String KEY_DURATION = "Duration";

        private static final String KEY_CAST_MEMBERS = "CastMembers";
        private static final String KEY_CAST_NAME = "Name";

        private static final String KEY_CREW_MEMBERS = "CrewMembers";
        private static final String KEY_CREW_NAME = "Name";
        private static final String KEY_ROLE = "Role";

        private static final String KEY_TRAILERS = "Trailers";
        private static final String KEY_TRAILER_URL = "TrailerUrl";

        private static final String KEY_COPYRIGHT = "Copyright";

        private static final String KEY_SEASON = "Season";

        private static final String KEY_EPISODES_JSON = "Episodes";
        private static final String KEY_EPISODE_DURATION = "Duration";
        private static final String KEY_EPISODE_LONG_SYNOPSIS = "LongSynopsis";
        private static final String KEY_EPISODE_TITLE = "Title";
        private static final String KEY_EPISODE = "Episode";

        private int movieId;
        private String title, rating, longSynopsis, duration, shortSynopsis,
                copyright, subtitleUrl;
        private boolean defaultLanguageUsed;
        private List<CastMember> castMembers = new ArrayList<>();
        private List<CrewMember> crewMembers = new ArrayList<>();
        private List<Packshot> packshots = new ArrayList<>();
        private List<Trailer> trailers = new ArrayList<>();
        private List<Episode> episodes = new ArrayList<>();
        private int year;
        private int season;
        /**
         * Epoch milliseconds set as the last step of onJsonParsed; it stays 0 if parsing failed or
         * never ran.
         */
        private long fetchTime;

        /**
         * Fields are written only through the package-private static setters, so code outside this
         * package sees read-only values. CastMember, CrewMember, Trailer and Episode follow the
         * same pattern.
         */
        public static class Packshot implements Serializable {
            private static final long SERIAL_VERSION_UID = 6298731687585528218L;
            private String thumbnailUrl;
            private int width, height;

            static void setHeight(Packshot packshot, int height) {
                packshot.height = height;
            }

            static void setThumbnailUrl(Packshot packshot, String thumbnailUrl) {
                packshot.thumbnailUrl = thumbnailUrl;
            }

            static void setWidth(Packshot packshot, int width) {
                packshot.width = width;
            }

            public int getHeight() {
                return height;
            }

            public String getThumbnailUrl() {
                return thumbnailUrl;
            }

            public int getWidth() {
                return width;
            }
        }

        public static class Trailer implements Serializable {
            private static final long SERIAL_VERSION_UID = 6604007560164145979L;
            private String url;

            static void setUrl(Trailer trailer, String url) {
                trailer.url = url;
            }

            public String getUrl() {
                return url;
            }
        }

        public static class CastMember implements Serializable {
            private static final long SERIAL_VERSION_UID = 3488026121751956337L;
            private String name;

            static void setName(CastMember castMember, String name) {
                castMember.name = name;
            }

            public String getName() {
                return name;
            }
        }

        public static class CrewMember implements Serializable {
            private static final long SERIAL_VERSION_UID = -6453233399175803347L;
            private String name, role;

            static void setName(CrewMember crewMember, String name) {
                crewMember.name = name;
            }

            static void setRole(CrewMember crewMember, String role) {
                crewMember.role = role;
            }

            public String getName() {
                return name;
            }

            public String getRole() {
                return role;
            }
        }

        /**
         * Filled from one element of the Episodes array, with the number read from that element's
         * Episode key.
         */
        public static class Episode implements Serializable {
            private static final long SERIAL_VERSION_UID = -3983846730076464981L;
            private String duration, longSynopsis, summary, title;
            private int episodeNumber;

            static void setDuration(Episode episode, String duration) {
                episode.duration = duration;
            }

            static void setEpisodeNumber(Episode episode, int episodeNumber) {
                episode.episodeNumber = episodeNumber;
            }

            static void setLongSynopsis(Episode episode, String longSynopsis) {
                episode.longSynopsis = longSynopsis;
            }

            static void setTitle(Episode episode, String title) {
                episode.title = title;
            }

            public String getDuration() {
                return duration;
            }

            public int getEpisodeNumber() {
                return episodeNumber;
            }

            public String getLongSynopsis() {
                return longSynopsis;
            }

            public String getSummary() {
                return summary;
            }

            public String getTitle() {
                return title;
            }
        }

        public static class Series implements Serializable {
            private static final long SERIAL_VERSION_UID = 659764775350976522L;
            private String name;

            public String getName() {
                return name;
            }
        }

        /**
         * Static so that createResponse can set the id on the freshly created response.
         */
        static void setMovieId(MovieMetadataResponse response, int movieId) {
            response.movieId = movieId;
        }

        public String getShortSynopsis() {
            return shortSynopsis;
        }

        public String getLongSynopsis() {
            return longSynopsis;
        }

        public int getMovieId() {
            return movieId;
        }

        public String getTitle() {
            return title;
        }

        public List<Packshot> getPackshots() {
            return packshots;
        }

        public String getRating() {
            return rating;
        }

        public long getFetchTime() {
            return fetchTime;
        }

        public int getSeason() {
            return season;
        }

        public String getSubtitleUrl() {
            return subtitleUrl;
        }

        public List<Trailer> getTrailers() {
            return trailers;
        }

        public int getYear() {
            return year;
        }

        public boolean isDefaultLanguageUsed() {
            return defaultLanguageUsed;
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // getJSONObject throws when Metadata is missing or is not an object. parseResponse
            // catches that and marks the reply as a -1 failure, with every field here left unset.
            JSONObject metadata = json.getJSONObject(KEY_METADATA);

            copyright = NetworkHelper.optNullableString(metadata, KEY_COPYRIGHT);
            defaultLanguageUsed = metadata.optBoolean(KEY_DEFAULT_LANGUAGE_USED, false);
            duration = NetworkHelper.optNullableString(metadata, KEY_DURATION);
            longSynopsis = NetworkHelper.optNullableString(metadata, KEY_LONG_SYNOPSIS);
            rating = NetworkHelper.optNullableString(metadata, KEY_RATING);
            title = NetworkHelper.optNullableString(metadata, KEY_TITLE_JSON);
            // optInt yields 0 when the key is missing or not numeric, so 0 means unknown for both
            // year and season.
            year = metadata.optInt(KEY_YEAR);
            season = metadata.optInt(KEY_SEASON, 0);

            // Each optional array is skipped when it is absent or not an array; the loops below
            // handle the arrays that are present.
            JSONArray packshotJsonData = metadata.optJSONArray(KEY_PACKSHOTS);
            if (packshotJsonData != null) {
                int length = packshotJsonData.length();
                for (int i = 0; i < length; i++) {
                    // An element that is not an object makes getJSONObject throw. That ends the
                    // whole parse: items added so far are kept, but later lists and fetchTime stay
                    // unfilled.
                    JSONObject jsonObj = packshotJsonData.getJSONObject(i);
                    Packshot packshot = new Packshot();

                    Packshot.setThumbnailUrl(packshot, NetworkHelper.optNullableString(jsonObj, KEY_THUMBNAIL_URL));
                    // Missing or non-numeric sizes become 0.
                    Packshot.setWidth(packshot, jsonObj.optInt(KEY_WIDTH));
                    Packshot.setHeight(packshot, jsonObj.optInt(KEY_HEIGHT));

                    packshots.add(packshot);
                }
            }

            JSONArray trailersJsonData = metadata.optJSONArray(KEY_TRAILERS);
            if (trailersJsonData != null) {
                int length = trailersJsonData.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = trailersJsonData.getJSONObject(i);
                    Trailer trailer = new Trailer();

                    // One Trailer is added per array element, even when its TrailerUrl is absent.
                    Trailer.setUrl(trailer, NetworkHelper.optNullableString(jsonObj, KEY_TRAILER_URL));

                    trailers.add(trailer);
                }
            }

            JSONArray castMembersJsonData = metadata.optJSONArray(KEY_CAST_MEMBERS);
            if (castMembersJsonData != null) {
                int length = castMembersJsonData.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = castMembersJsonData.getJSONObject(i);
                    CastMember castMember = new CastMember();

                    // Cast and crew names both come from each element's Name key.
                    CastMember.setName(castMember, NetworkHelper.optNullableString(jsonObj, KEY_CAST_NAME));

                    castMembers.add(castMember);
                }
            }

            JSONArray crewMembersJsonData = metadata.optJSONArray(KEY_CREW_MEMBERS);
            if (crewMembersJsonData != null) {
                int length = crewMembersJsonData.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = crewMembersJsonData.getJSONObject(i);
                    CrewMember crewMember = new CrewMember();

                    CrewMember.setName(crewMember, NetworkHelper.optNullableString(jsonObj, KEY_CREW_NAME));
                    // Role is read from the same crew element as the name, so list positions pair
                    // each name with its role.
                    CrewMember.setRole(crewMember, NetworkHelper.optNullableString(jsonObj, KEY_ROLE));

                    crewMembers.add(crewMember);
                }
            }

            JSONArray episodesJsonData = metadata.optJSONArray(KEY_EPISODES_JSON);
            if (episodesJsonData != null) {
                int length = episodesJsonData.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObj = episodesJsonData.getJSONObject(i);
                    Episode episode = new Episode();

                    // Duration, LongSynopsis and Title use the same key names as the top-level
                    // fields but are read from each episode element.
                    Episode.setDuration(episode, NetworkHelper.optNullableString(jsonObj, KEY_EPISODE_DURATION));
                    Episode.setLongSynopsis(episode, NetworkHelper.optNullableString(jsonObj, KEY_EPISODE_LONG_SYNOPSIS));
                    Episode.setTitle(episode, NetworkHelper.optNullableString(jsonObj, KEY_EPISODE_TITLE));
                    // A missing episode number becomes 0.
                    Episode.setEpisodeNumber(episode, jsonObj.optInt(KEY_EPISODE));

                    episodes.add(episode);
                }
            }

            // Runs only after every list has parsed without an exception, so a non-zero fetchTime
            // shows the whole payload was read.
            fetchTime = System.currentTimeMillis();
        }

        public List<CastMember> getCastMembers() {
            return castMembers;
        }

        public String getCopyright() {
            return copyright;
        }

        public List<CrewMember> getCrewMembers() {
            return crewMembers;
        }

        public String getDuration() {
            return duration;
        }

        public List<Episode> getEpisodes() {
            return episodes;
        }
    }
}
