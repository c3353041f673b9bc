/*
 * Builds the URL for a category listing, optionally narrowed by one or two filters, and parses the
 * JSON reply into Category objects plus page-level text translations. A caller sets key, language
 * and filters on CategoriesRequestBuilder, whose build checks key and language before calling the
 * private constructor. buildUrl picks one of three URL templates from how many filters are set.
 * createResponse returns a CategoriesResponse whose onJsonParsed walks the categories array,
 * building each Category's feature types, colours, images, text translations and extra name/value
 * pairs before moving on to the next one.
 */
package com.obratia.networking.requests.v7;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.Category;
import com.obratia.networking.data.CategoryColour;
import com.obratia.networking.data.CategoryImage;
import com.obratia.networking.data.CategoryTextTranslation;
import com.obratia.networking.data.PageTextTranslation;
import com.obratia.networking.requests.BaseRequest;

/**
 * Request for the version 7 category list, created only through CategoriesRequestBuilder.
 */
public class CategoriesRequest extends BaseRequest {

    /**
     * First URL filter; when null or empty, buildUrl uses the unfiltered template and
     * secondaryFilter is ignored.
     */
    private String primaryFilter;

    /**
     * Comma-joined filter string produced by the builder's secondaryFilters; it reaches the URL
     * only when primaryFilter is also set.
     */
    private String secondaryFilter;

    /**
     * Private so every instance passes the builder's null checks on apiKey and appLang first.
     */
    private CategoriesRequest(String apiKey, String appLang, String primaryFilter, String secondaryFilter) {
        super(apiKey, appLang);
        this.primaryFilter = primaryFilter;
        this.secondaryFilter = secondaryFilter;
    }

    @Override
    public String buildUrl(String x) {
        StringBuilder sb = new StringBuilder(baseUrlV6);

        // Cases, in order: primary "music" with secondary null gives CATEGORIES_FILTER_URL with
        // one argument; primary "music" with secondary "a,b" gives CATEGORIES_FILTERS_URL with
        // two; primary null with secondary "a,b" still gives plain CATEGORIES_URL.
        if (primaryFilter == null || primaryFilter.isEmpty()) {
            // String.format with no arguments still interprets % sequences, so this template must
            // not contain a format specifier or the call throws.
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CATEGORIES_URL)));
        } else if (secondaryFilter == null || secondaryFilter.isEmpty()) {
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CATEGORIES_FILTER_URL), primaryFilter));
        } else {
            sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CATEGORIES_FILTERS_URL), primaryFilter, secondaryFilter));
        }
        return sb.toString();
    }

    @Override
    public int getRequestType() {
        // The request type is the enum position, so reordering NetworkConstants.RequestType
        // changes the value returned here.
        return NetworkConstants.RequestType.CATEGORIES_V7.ordinal();
    }


    @Override
    public Response createResponse() {
        return new CategoriesResponse();
    }

    /**
     * Holds the parsed category list and page translations; both stay null until onJsonParsed
     * runs.
     */
    public static class CategoriesResponse extends Response {

        private static final String CATEGORIES_KEY = "categories";
        private static final String PAGE_TEXT_TRANSLATIONS_KEY = "pageTextTranslations";
        private static final String ID_KEY = "id";
        private static final String NAME_KEY = "name";
        private static final String PLAYLIST_ID_KEY = "playlistId";
        private static final String CONSUMER_PLAYLIST_ID_KEY = "consumerPlaylistId";
        private static final String CUSTOM_LIST_ID_KEY = "customListId";
        private static final String CATEGORY_TEMPLATE_TYPE_KEY = "categoryTemplateType";
        private static final String FEATURE_TYPES_KEY = "featureTypes";
        private static final String CATEGORY_COLOURS_KEY = "categoryColours";
        private static final String HEX_CODE_KEY = "hexCode";
        private static final String CATEGORY_IMAGES_KEY = "categoryImages";
        private static final String IMAGE_URL_KEY = "imageUrl";
        private static final String CATEGORY_TEXT_TRANSLATIONS_KEY = "categoryTextTranslations";
        private static final String TEXT_KEY = "text";
        private static final String CATEGORY_OTHERS_KEY = "categoryOthers";
        private static final String VALUE_KEY = "value";

        private ArrayList<Category> categories;
        private ArrayList<PageTextTranslation> pageTextTranslations;
        /**
         * Scratch field filled for one category at a time and handed to that category's
         * constructor.
         */
        private ArrayList<String> featureTypes;
        private ArrayList<CategoryColour> colours;
        private ArrayList<CategoryImage> images;
        private ArrayList<CategoryTextTranslation> textTranslations;
        /**
         * Extra per-category name/value pairs; later entries with the same name overwrite earlier
         * ones.
         */
        private HashMap<String, String> others;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // The categories array, each id and each name are read with get methods, so a missing
            // one throws JSONException; every other field is optional.
            JSONArray categoriesArray = jsonObject.getJSONArray(CATEGORIES_KEY);
            categories = new ArrayList<>();
            for (int i = 0; i < categoriesArray.length(); ++i) {
                JSONObject categoryObject = categoriesArray.getJSONObject(i);

                int id = categoryObject.getInt(ID_KEY);
                String name = categoryObject.getString(NAME_KEY);
                String playlistId = NetworkHelper.optNullableString(categoryObject, PLAYLIST_ID_KEY);
                String consumerPlaylistId = NetworkHelper.optNullableString(categoryObject, CONSUMER_PLAYLIST_ID_KEY);
                String customListId = NetworkHelper.optNullableString(categoryObject, CUSTOM_LIST_ID_KEY);
                String templateType = NetworkHelper.optNullableString(categoryObject, CATEGORY_TEMPLATE_TYPE_KEY);

                // Reset before each category so one lacking an array gets null, not the list built
                // for the previous category.
                featureTypes = null;
                colours = null;
                images = null;
                textTranslations = null;
                others = null;
                JSONArray featureTypesArray = categoryObject.optJSONArray(FEATURE_TYPES_KEY);
                // An absent array leaves the field null while an empty array gives an empty list,
                // and the Category sees that difference.
                if (featureTypesArray != null) {
                    featureTypes = new ArrayList<>();
                    for (int f = 0; f < featureTypesArray.length(); ++f) {
                        // optString turns each entry into text, so non-string feature types are
                        // kept as their string form.
                        featureTypes.add(featureTypesArray.optString(f));
                    }
                }

                JSONArray colourListArray = categoryObject.optJSONArray(CATEGORY_COLOURS_KEY);
                if (colourListArray != null) {
                    colours = new ArrayList<>();
                    for (int j = 0; j < colourListArray.length(); ++j) {
                        JSONObject colourObject = colourListArray.getJSONObject(j);
                        String hexCode = NetworkHelper.optNullableString(colourObject, HEX_CODE_KEY);
                        String colourName = NetworkHelper.optNullableString(colourObject, NAME_KEY);
                        // A colour without a hex code is dropped; its name may still be null in
                        // the kept entries.
                        if (hexCode != null) {
                            CategoryColour categoryColour = new CategoryColour(hexCode, colourName);
                            colours.add(categoryColour);
                        }
                    }
                }

                JSONArray imageArray = categoryObject.optJSONArray(CATEGORY_IMAGES_KEY);
                if (imageArray != null) {
                    images = new ArrayList<>();
                    for (int j = 0; j < imageArray.length(); ++j) {
                        JSONObject imageObject = imageArray.getJSONObject(j);
                        String url = NetworkHelper.optNullableString(imageObject, IMAGE_URL_KEY);
                        String imageName = NetworkHelper.optNullableString(imageObject, NAME_KEY);
                        // An image without a URL is dropped, while a missing name is allowed.
                        if (url != null) {
                            CategoryImage categoryImage = new CategoryImage(url, imageName);
                            images.add(categoryImage);
                        }
                    }
                }

                JSONArray translationArray = categoryObject.optJSONArray(CATEGORY_TEXT_TRANSLATIONS_KEY);
                if (translationArray != null) {
                    textTranslations = new ArrayList<>();
                    for (int j = 0; j < translationArray.length(); ++j) {
                        JSONObject translationObject = translationArray.getJSONObject(j);
                        String translationName = NetworkHelper.optNullableString(translationObject, NAME_KEY);
                        String text = NetworkHelper.optNullableString(translationObject, TEXT_KEY);
                        // Translations are kept only when they have a name; the text may be null.
                        if (translationName != null) {
                            CategoryTextTranslation translation = new CategoryTextTranslation(translationName, text);
                            textTranslations.add(translation);
                        }
                    }
                }

                JSONArray othersArray = categoryObject.optJSONArray(CATEGORY_OTHERS_KEY);
                if (othersArray != null) {
                    others = new HashMap<>();
                    for (int j = 0; j < othersArray.length(); ++j) {
                        JSONObject otherObject = othersArray.getJSONObject(j);
                        String key = NetworkHelper.optNullableString(otherObject, NAME_KEY);
                        String value = NetworkHelper.optNullableString(otherObject, VALUE_KEY);
                        // Entries are not filtered, so a null name becomes the HashMap's null key,
                        // and a repeated name keeps only its last value.
                        others.put(key, value);
                    }
                }

                Category category = new Category(id, name, playlistId, consumerPlaylistId, customListId, templateType, featureTypes, colours, images
                        , textTranslations, others);
                categories.add(category);
            }

            // Page translations are optional: without the array, getPageTextTranslations returns
            // null rather than an empty list.
            JSONArray pageTranslationsArray = jsonObject.optJSONArray(PAGE_TEXT_TRANSLATIONS_KEY);
            if (pageTranslationsArray != null) {
                pageTextTranslations = new ArrayList<>();
                for (int i = 0; i < pageTranslationsArray.length(); ++i) {
                    JSONObject translationObject = pageTranslationsArray.getJSONObject(i);
                    String name = NetworkHelper.optNullableString(translationObject, NAME_KEY);
                    String text = NetworkHelper.optNullableString(translationObject, TEXT_KEY);
                    // Entries without a name are skipped, as with category translations.
                    if (name != null) {
                        PageTextTranslation translation = new PageTextTranslation(name, text);
                        pageTextTranslations.add(translation);
                    }
                }
            }
        }

        public ArrayList<Category> getCategories() {
            return categories;
        }

        public ArrayList<PageTextTranslation> getPageTextTranslations() {
            return pageTextTranslations;
        }
    }

    /**
     * Collects request fields; only apiKey and appLang are required, the filters may stay null.
     */
    public static class CategoriesRequestBuilder {
        private String apiKey;
        private String appLang;
        private String primaryFilter;
        private String secondaryFilter;

        /**
         * Checks run in order, so a builder missing both values reports only the ApiKey error.
         */
        public CategoriesRequest build() throws BaseRequest.RequestException {

            if (apiKey == null) {
                throw new BaseRequest.RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new BaseRequest.RequestException("AppLang cannot be null");
            }
            return new CategoriesRequest(apiKey, appLang, primaryFilter, secondaryFilter);
        }


        public CategoriesRequestBuilder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public CategoriesRequestBuilder appLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public CategoriesRequestBuilder primaryFilter(String primaryFilter) {
            this.primaryFilter = primaryFilter;
            return this;
        }

        /**
         * Joins the list with commas, for example ["a", "b", "c"] gives "a,b,c"; a null or empty
         * list leaves any earlier value unchanged instead of clearing it.
         */
        public CategoriesRequestBuilder secondaryFilters(ArrayList<String> secondaryFilters) {
            if (secondaryFilters != null && !secondaryFilters.isEmpty()) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < secondaryFilters.size(); ++i) {
                    builder.append(secondaryFilters.get(i));
                    if (i < secondaryFilters.size() - 1) {
                        builder.append(",");
                    }
                }
                this.secondaryFilter = builder.toString();
            }
            return this;
        }


    }
}
