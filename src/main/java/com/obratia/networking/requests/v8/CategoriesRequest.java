/*
 * Builds and parses the categories call. A builder checks the required API key and app language,
 * the private constructor stores the search settings, and buildUrl picks one of three URL formats
 * from them. createResponse supplies a CategoriesResponse. Its onJsonParsed turns the categories
 * array into ContentDetails objects, each carrying optional feature type, colour, image, text
 * translation and extra name/value data, and then reads the page-level text translations. The
 * request keeps only what the builder passed in, and the response's lists stay null until
 * onJsonParsed runs.
 */
package com.obratia.networking.requests.v8;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.CategoryColour;
import com.obratia.networking.data.CategoryImage;
import com.obratia.networking.data.CategoryTextTranslation;
import com.obratia.networking.data.ContentDetails;
import com.obratia.networking.data.PageTextTranslation;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesRequest extends BaseRequest {
    /**
     * Free-text search; when null or empty, buildUrl uses the default format and reads none of the
     * other fields.
     */
    private String query;
    /**
     * Category ids already joined into one string by the builder; null when no non-empty list was
     * given.
     */
    private String categoryIds;
    private boolean listFlag;
    private boolean queryFlag;

    /**
     * Private, so instances come only from CategoriesRequestBuilder.build, which has already
     * rejected a null key or language.
     */
    private CategoriesRequest(String apiKey, String appLang, String query, String categoryIds, boolean listFlag, boolean queryFlag) {
        super(apiKey, appLang);
        this.query = query;
        this.categoryIds = categoryIds;
        this.listFlag = listFlag;
        this.queryFlag = queryFlag;

        // Set on every categories request, since this constructor is the only way to make one.
        setForceRefresh(true);
    }

    @Override
    public String buildUrl(String baseUrl) {
        // The path is rooted at the inherited baseUrlV6; the baseUrl argument is not read.
        StringBuilder buffer = new StringBuilder(baseUrlV6);
        // Three cases. No query gives the default format. A query without ids adds only the query.
        // A query with ids adds the query, queryFlag, listFlag and the ids, in that order. Ids
        // without a query fall into the first case and are dropped: query null with ids "5" yields
        // the plain default URL.
        if (query == null || query.isEmpty()) {
            // Formatted with no arguments, so the resource string passes through apart from format
            // escapes such as %%.
            buffer.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CATEGORIES_DEFAULT_FORMAT)));
        } else {
            if (categoryIds == null || categoryIds.isEmpty()) {
                buffer.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CATEGORIES_QUERY_FORMAT), query));
            } else {
                // The argument order must match the placeholders in CATEGORIES_FULL_FORMAT: query,
                // queryFlag, listFlag, then the joined ids.
                buffer.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CATEGORIES_FULL_FORMAT), query, queryFlag, listFlag, categoryIds));
            }
        }
        return buffer.toString();
    }

    @Override
    public int getRequestType() {
        // Reports the enum position of CATEGORIES_V8, so reordering that enum changes the number
        // returned here.
        return NetworkConstants.RequestType.CATEGORIES_V8.ordinal();
    }

    @Override
    public Response createResponse() {
        return new CategoriesResponse();
    }


    /**
     * Collects settings for the request; only apiKey and appLang are required, and every other
     * field may stay unset.
     */
    public static class CategoriesRequestBuilder {
        private String apiKey;
        private String appLang;
        private String query;
        private String categoryIds;
        private boolean listFlag;
        /**
         * listFlag and queryFlag both start false unless their setters are called.
         */
        private boolean queryFlag = false;

        public CategoriesRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public CategoriesRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public CategoriesRequestBuilder setQueryFlag(boolean queryFlag) {
            this.queryFlag = queryFlag;
            return this;
        }

        public CategoriesRequestBuilder setListFlag(boolean listFlag) {
            this.listFlag = listFlag;
            return this;
        }

        public CategoriesRequestBuilder setQuery(String query) {
            this.query = query;
            return this;
        }

        /**
         * A null or empty list leaves any earlier value untouched rather than clearing it, so
         * passing an empty list after a non-empty one keeps the old ids.
         */
        public CategoriesRequestBuilder setCategoryIds(ArrayList<String> categoryIds) {
            if (categoryIds != null && !categoryIds.isEmpty()) {
                this.categoryIds = NetworkHelper.joinStrings(categoryIds);
            }

            return this;
        }

        /**
         * Checks apiKey before appLang, so the exception names the first missing one; nothing else
         * is validated.
         */
        public CategoriesRequest build() throws RequestException {
            if (apiKey == null) throw new RequestException("ApiKey cannot be null");
            if (appLang == null) throw new RequestException("AppLang cannot be null");

            return new CategoriesRequest(apiKey, appLang, query, categoryIds, listFlag, queryFlag);
        }
    }

    /**
     * Holds the parsed categories and page translations, which the getters return after
     * onJsonParsed has run.
     */
    public static class CategoriesResponse extends Response {
        private static final String KEY_CATEGORIES = "categories";
        private static final String KEY_PAGE_TEXT_TRANSLATIONS = "pageTextTranslations";

        private static final String KEY_ID = "id";
        private static final String KEY_NAME = "name";
        private static final String KEY_PLAYLIST_ID = "playlistId";
        private static final String KEY_CONSUMER_PLAYLIST_ID = "consumerPlaylistId";
        private static final String KEY_CUSTOM_LIST_ID = "customListId";
        private static final String KEY_CATEGORY_TEMPLATE_TYPE = "categoryTemplateType";
        private static final String KEY_FEATURE_TYPES = "featureTypes";

        private static final String KEY_CATEGORY_COLOURS = "categoryColours";
        private static final String KEY_HEX_CODE = "hexCode";

        private static final String KEY_CATEGORY_IMAGES = "categoryImages";
        private static final String KEY_IMAGE_URL = "imageUrl";

        private static final String KEY_CATEGORY_TEXT_TRANSLATIONS = "categoryTextTranslations";
        private static final String KEY_TEXT = "text";

        private static final String KEY_CATEGORY_OTHERS = "categoryOthers";
        private static final String KEY_VALUE = "value";

        private ArrayList<ContentDetails> categories;
        private ArrayList<PageTextTranslation> pageTextTranslations;
        /**
         * These five fields are reset and rebuilt for each category in turn, so after parsing they
         * hold the last category's values, while each ContentDetails keeps the lists made for it.
         */
        private ArrayList<String> featureTypes;
        private ArrayList<CategoryColour> categoryColours;
        private ArrayList<CategoryImage> categoryImages;
        private ArrayList<CategoryTextTranslation> categoryTextTranslations;
        private HashMap<String, String> categoryOthers;

        @Override
        protected void onJsonParsed(JSONObject response) throws JSONException {
            // getJSONArray, getInt and getString throw JSONException when the categories array, or
            // a category's id or name, is missing; the exception ends the parse with categories
            // only partly filled.
            JSONArray array = response.getJSONArray(KEY_CATEGORIES);
            categories = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject jObj = array.getJSONObject(i);
                int id = jObj.getInt(KEY_ID);
                String name = jObj.getString(KEY_NAME);
                String playListId = NetworkHelper.optNullableString(jObj, KEY_PLAYLIST_ID);
                String cPlayListId = NetworkHelper.optNullableString(jObj, KEY_CONSUMER_PLAYLIST_ID);
                String customListId = NetworkHelper.optNullableString(jObj, KEY_CUSTOM_LIST_ID);
                String categorytTemp = NetworkHelper.optNullableString(jObj, KEY_CATEGORY_TEMPLATE_TYPE);

                // Each optional sub-array, when present, gets a new list. When it is absent, the
                // list field is null for this category.
                featureTypes = null;
                // Without this reset, a category lacking an array would reuse the previous
                // category's list.
                categoryColours = null;
                categoryImages = null;
                categoryTextTranslations = null;
                categoryOthers = null;
                JSONArray featureTypesArray = jObj.optJSONArray(KEY_FEATURE_TYPES);
                // An empty array yields an empty list rather than null, and the list keeps the
                // array's order.
                if (featureTypesArray != null) {
                    featureTypes = new ArrayList<>();
                    for (int j = 0; j < featureTypesArray.length(); j++) {
                        featureTypes.add(featureTypesArray.optString(j));
                    }

                }
                JSONArray categoryColoursArray = jObj.optJSONArray(KEY_CATEGORY_COLOURS);
                if (categoryColoursArray != null) {
                    categoryColours = new ArrayList<>();
                    for (int k = 0; k < categoryColoursArray.length(); k++) {
                        // getJSONObject throws if an element of the array is not an object, in
                        // this loop and the three below.
                        JSONObject catColourObject = categoryColoursArray.getJSONObject(k);
                        String hexCode = NetworkHelper.optNullableString(catColourObject, KEY_HEX_CODE);
                        String name1 = NetworkHelper.optNullableString(catColourObject, KEY_NAME);
                        // Colour entries without a hexCode are skipped, while the name may be
                        // null; for example [{hexCode:"#fff"},{name:"x"}] gives one colour.
                        if (hexCode != null) {
                            CategoryColour categoryClour = new CategoryColour(hexCode, name1);
                            categoryColours.add(categoryClour);
                        }
                    }
                }

                JSONArray categoryImagesArray = jObj.optJSONArray(KEY_CATEGORY_IMAGES);
                if (categoryImagesArray != null) {
                    categoryImages = new ArrayList<>();
                    for (int l = 0; l < categoryImagesArray.length(); l++) {
                        JSONObject cImageObject = categoryImagesArray.getJSONObject(l);
                        String imageUrl = NetworkHelper.optNullableString(cImageObject, KEY_IMAGE_URL);
                        String name2 = NetworkHelper.optNullableString(cImageObject, KEY_NAME);
                        // Image entries without an imageUrl are skipped; the name may be null.
                        if (imageUrl != null) {
                            CategoryImage categoryImage = new CategoryImage(imageUrl, name2);
                            categoryImages.add(categoryImage);
                        }

                    }
                }

                JSONArray categoryTextArray = jObj.optJSONArray(KEY_CATEGORY_TEXT_TRANSLATIONS);
                if (categoryTextArray != null) {
                    categoryTextTranslations = new ArrayList<>();
                    for (int m = 0; m < categoryTextArray.length(); m++) {
                        JSONObject ctTextObject = categoryTextArray.getJSONObject(m);
                        String name3 = NetworkHelper.optNullableString(ctTextObject, KEY_NAME);
                        String text = NetworkHelper.optNullableString(ctTextObject, KEY_TEXT);
                        // Text translations are kept only when they have a name; the text may be
                        // null.
                        if (name3 != null) {
                            CategoryTextTranslation categoryTextTranslation = new CategoryTextTranslation(name3, text);
                            categoryTextTranslations.add(categoryTextTranslation);
                        }
                    }
                }

                JSONArray categoryOthersArray = jObj.optJSONArray(KEY_CATEGORY_OTHERS);
                if (categoryOthersArray != null) {
                    categoryOthers = new HashMap<>();
                    for (int n = 0; n < categoryOthersArray.length(); n++) {
                        JSONObject cOthersObject = categoryOthersArray.getJSONObject(n);
                        String name4 = NetworkHelper.optNullableString(cOthersObject, KEY_NAME);
                        String value = NetworkHelper.optNullableString(cOthersObject, KEY_VALUE);
                        // Every entry is stored, even one with a null name, which HashMap accepts
                        // as a key. A repeated name keeps the later value, so
                        // [{name:"a",value:"1"},{name:"a",value:"2"}] maps a to 2.
                        categoryOthers.put(name4, value);
                    }
                }
                // The lists passed here are replaced, not cleared, on the next iteration, so this
                // object's lists are not touched again by the loop.
                ContentDetails details = new ContentDetails(id, name, playListId,
                        cPlayListId, customListId, categorytTemp, featureTypes,
                        categoryColours, categoryImages, categoryTextTranslations, categoryOthers);
                categories.add(details);
            }

            // Page translations are optional. The field stays null when the array is absent, and
            // becomes an empty list when the array has no named entries.
            JSONArray pageTextTranslationArray = response.optJSONArray(KEY_PAGE_TEXT_TRANSLATIONS);
            if (pageTextTranslationArray != null) {
                pageTextTranslations = new ArrayList<>();
                for (int i = 0; i < pageTextTranslationArray.length(); i++) {
                    JSONObject o = pageTextTranslationArray.getJSONObject(i);
                    String name = NetworkHelper.optNullableString(o, KEY_NAME);
                    String text = NetworkHelper.optNullableString(o, KEY_TEXT);
                    if (name != null) {
                        PageTextTranslation pageTextTranslation = new PageTextTranslation(name, text);
                        pageTextTranslations.add(pageTextTranslation);
                    }
                }
            }
        }

        /**
         * Returns the internal list itself, so a caller's changes show up in this response.
         */
        public ArrayList<ContentDetails> getCategories() {
            return categories;
        }

        public ArrayList<PageTextTranslation> getPageTextTranslations() {
            return pageTextTranslations;
        }
    }




}
