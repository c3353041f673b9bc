/*
 * Fetches the list of genres from a fixed path under the v6 base URL and parses each entry into a
 * Genre. Instances come only from GenresRequestBuilder, because the constructor is private, and
 * the builder rejects a null apiKey or appLang. No HTTP method or header is set here, so both come
 * from BaseRequest. The response keeps a list that is created empty and filled by onJsonParsed.
 */
package com.obratia.networking.requests.v6;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class GenresRequest extends BaseRequest {

    /**
     * Private so that build() is the only way in, which guarantees that apiKey and appLang are
     * non-null.
     */
    private GenresRequest(final String apiKey,
                          final String appLang) {
        super(apiKey, appLang);
    }

    @Override
    public String buildUrl(String impressionId) {
        StringBuilder builder = new StringBuilder(baseUrlV6);

        // The URL is the base plus one resource string, with no path or query values, so every
        // GenresRequest targets the same address.
        builder.append(appContext.getString(R.string.GENRES_URL));

        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.GENRES_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new GenresResponse();
    }

    public static class GenresResponse extends BaseRequest.Response {

        // JSON strings.
        private static final String KEY_GENRE_LIST = "genreList";

        private static final String KEY_ID = "id";
        private static final String KEY_LOCALISED_TITLE = "localisedTitle";
        private static final String KEY_TITLE = "title";

        /**
         * Starts empty and only grows. Entries from a second call to onJsonParsed would be
         * appended after the first set.
         */
        private ArrayList<Genre> genres;

        public GenresResponse() {
            genres = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // getJSONArray throws JSONException when genreList is absent or is not an array, and
            // parsing stops there.
            final JSONArray genreList = json.getJSONArray(KEY_GENRE_LIST);

            if (genreList != null) {
                // Each element must be an object holding id, localisedTitle and title. If one
                // entry throws, the genres added before it stay in the list.
                for (int i = 0; i < genreList.length(); i++) {
                    final Genre genre = new Genre(genreList.getJSONObject(i));
                    genres.add(genre);
                }
            }
        }

        public ArrayList<Genre> getGenres() {
            return genres;
        }

        /**
         * An object that represents a genre.
         */
        public static class Genre {
            private int id;
            private String localisedTitle;
            private String title;

            /**
             * Each of the three keys is required, so a missing key throws JSONException instead of
             * leaving a default value.
             */
            public Genre(JSONObject json) throws JSONException {
                this.id = json.getInt(KEY_ID);
                this.localisedTitle = json.getString(KEY_LOCALISED_TITLE);
                this.title = json.getString(KEY_TITLE);
            }

            public int getId() { return this.id; }

            public String getLocalisedTitle() {
                return this.localisedTitle;
            }

            public String getTitle() {
                return this.title;
            }
        }
    }

    /**
     * GenresRequestBuilder to build GenresRequest.
     */
    public static class GenresRequestBuilder {

        private String apiKey;
        private String appLang;

        public GenresRequestBuilder() {}

        /**
         * Checks apiKey first and appLang second, so when both are missing the error names apiKey.
         */
        public GenresRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            return new GenresRequest(apiKey, appLang);
        }

        public GenresRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }
        public GenresRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }
    }
}
