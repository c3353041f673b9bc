/*
 * Builds a POST search request whose filters travel as a JSON body and whose matches come back as
 * a list of ProductDetail objects. AdvancedSearchRequestBuilder collects the filters, requires
 * only the API key and the app language, and hands everything to the private constructor. getBody
 * serializes the stored fields each time it is called. AdvancedSearchResponse fills its results
 * list from the "results" array when the base response calls onJsonParsed.
 */
package com.obratia.networking.requests.v6;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.ProductDetail;
import com.obratia.networking.requests.BaseRequest;

public class AdvancedSearchRequest extends BaseRequest {

    private String searchQuery;
    private boolean kidsFriendly;
    private int width;
    /**
     * The three lists are stored by reference, not copied, so any change the caller makes to them
     * before getBody runs shows up in the body.
     */
    private ArrayList<Integer> contentTypes;
    private ArrayList<Integer> genres;
    private ArrayList<String> ratings;
    private int maxDurationInMinutes;

    private AdvancedSearchRequest(String apiKey, String appLanguage, String searchQuery, boolean kidsFriendly,
                                  int width, ArrayList<Integer> contentTypes, ArrayList<Integer> genres,
                                  ArrayList<String> ratings, int maxDurationInMinutes) {
        super(apiKey, appLanguage);

        this.httpMethod = "POST";
        this.searchQuery = searchQuery;
        this.kidsFriendly = kidsFriendly;
        this.width = width;
        this.contentTypes = contentTypes;
        this.genres = genres;
        this.ratings = ratings;
        this.maxDurationInMinutes = maxDurationInMinutes;
    }

    @Override
    public String buildUrl(String apiKey) {
        // The URL carries no query or path parameters; every filter goes in the body.
        return new StringBuilder(baseUrlV6)
                .append(appContext.getString(R.string.advancedSearchPath))
                .toString();
    }

    @Override
    public String getBody() {
        // Rebuilt from the current fields on every call rather than cached.
        JSONObject jsonObject = new JSONObject();

        try{
            // With org.json, putting a null value removes the key, so a null searchQuery leaves
            // "search" out of the body entirely.
            jsonObject.put("search", searchQuery);
            jsonObject.put("kids", kidsFriendly);
            jsonObject.put("width", width);
            // Filters the builder never set keep Java defaults: numbers are sent as 0 and the kids
            // flag as false.
            jsonObject.put("maxDurationInMinutes", maxDurationInMinutes);

            // Null lists become empty JSON arrays, so all three array keys are always present; for
            // example, genres [3, 7] and null ratings give "genres":[3,7] and "ratings":[].
            JSONArray contentTypesArray = new JSONArray();
            if(contentTypes != null) {
                for (int i = 0; i < contentTypes.size(); i++) {
                    contentTypesArray.put(contentTypes.get(i));
                }
            }
            jsonObject.put("contentTypes", contentTypesArray);

            JSONArray genresArray = new JSONArray();
            if(genres != null) {
                for (int i = 0; i < genres.size(); i++) {
                    genresArray.put(genres.get(i));
                }
            }
            jsonObject.put("genres", genresArray);

            JSONArray ratingsArray = new JSONArray();
            if(ratings!=null) {
                for (int i = 0; i < ratings.size(); i++) {
                    ratingsArray.put(ratings.get(i));
                }
            }
            jsonObject.put("ratings", ratingsArray);
        } catch (JSONException e){
            e.printStackTrace();
        }

        return jsonObject.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.ADVANCED_SEARCH_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AdvancedSearchResponse();
    }

    public static class AdvancedSearchResponse extends BaseRequest.Response {

        private static final String RESULTS_KEY = "results";

        /**
         * Starts as an empty list, so getResults never returns null, even when parsing throws.
         */
        private ArrayList<ProductDetail> results = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject data) throws JSONException {
            // getJSONArray throws JSONException when "results" is missing or is not an array, so
            // such a reply fails the parse instead of yielding an empty list.
            JSONArray resultsArray = data.getJSONArray(RESULTS_KEY);

            if(resultsArray != null) {
                for(int i = 0; i< resultsArray.length(); i++) {
                    // Each element must be a JSON object; a ProductDetail is built from each one
                    // and added in reply order.
                    ProductDetail productDetail = new ProductDetail(resultsArray.getJSONObject(i));
                    results.add(productDetail);
                }
            }
        }

        public ArrayList<ProductDetail> getResults() {
            return results;
        }
    }

    public static class AdvancedSearchRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String searchQuery;
        private boolean kidsFriendly;
        private int width;
        private ArrayList<Integer> contentTypes;
        private ArrayList<Integer> genres;
        private ArrayList<String> ratings;
        private int maxDurationInMinutes;

        /**
         * Only the API key and the language are checked, so every filter may be left unset.
         */
        public AdvancedSearchRequest build() throws RequestException {
            if(apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if(appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }

            return new AdvancedSearchRequest(apiKey, appLanguage, searchQuery, kidsFriendly, width, contentTypes,
                    genres, ratings, maxDurationInMinutes);
        }

        public AdvancedSearchRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public AdvancedSearchRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public AdvancedSearchRequestBuilder setSearchQuery(String searchQuery) {
            this.searchQuery = searchQuery;
            return this;
        }

        public AdvancedSearchRequestBuilder setContentTypes(ArrayList<Integer> contentTypes) {
            this.contentTypes = contentTypes;
            return this;
        }

        public AdvancedSearchRequestBuilder setGenres(ArrayList<Integer> genres) {
            this.genres = genres;
            return this;
        }

        public AdvancedSearchRequestBuilder setKidsFriendly(boolean kidsFriendly) {
            this.kidsFriendly = kidsFriendly;
            return this;
        }

        public AdvancedSearchRequestBuilder setMaxDurationInMinutes(int maxDurationInMinutes) {
            this.maxDurationInMinutes = maxDurationInMinutes;
            return this;
        }

        public AdvancedSearchRequestBuilder setRatings(ArrayList<String> ratings) {
            this.ratings = ratings;
            return this;
        }

        public AdvancedSearchRequestBuilder setWidth(int width) {
            this.width = width;
            return this;
        }
    }
}
