/*
 * Builds a v6 categories request and parses its response. The URL can carry an optional filter, a
 * hidden-categories flag and a comma-joined list of category ids. Callers go through the Builder:
 * it collects the key, the language and these options, rejects a null key or language, and only
 * then calls the private constructor. buildUrl chooses one of three URL formats depending on which
 * optional inputs are non-empty. The response reads a required categories array into
 * ContentDetails objects, each with its own feature types, colours, images and text translations.
 * It then reads an optional top-level array of page text translations.
 */
package com.obratia.networking.requests.v6;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.CategoryColour;
import com.obratia.networking.data.CategoryImage;
import com.obratia.networking.data.CategoryTextTranslation;
import com.obratia.networking.data.ContentDetails;
import com.obratia.networking.data.PageTextTranslation;
import com.obratia.networking.requests.BaseRequest;

/**
 * Categories Request
 */
public class CategoriesRequest extends BaseRequest {


    /**
     * Optional filter text; null or empty selects a URL form that leaves the filter out.
     */
    private String filter;
    private boolean includeHidden;
    /**
     * Comma-separated ids produced by Builder.setCategoryIds, or null when no non-empty list was
     * given.
     */
    private String categoryIds;

    /**
     * Private, so instances come only from Builder.build, which has already rejected a null key or
     * language; filter and categoryIds may still be null here.
     */
    private CategoriesRequest(String apiKey, String appLanguage, String filter, boolean includeHidden, String categoryIds)
    {
        super(apiKey, appLanguage);
        this.filter = filter;
        this.includeHidden = includeHidden;
        this.categoryIds = categoryIds;
    }

    @Override
    public String buildUrl(String data) {
        StringBuilder requestBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        String urlFormat;
        // Ids are used only together with a non-empty filter; ids without a filter fall through to
        // the plain form and are ignored. Example: filter "new", includeHidden false, ids "3,7"
        // selects categoriesFilterIdsUrl with the arguments "new", false, "3,7".
        if (this.filter != null && !this.filter.isEmpty() && this.categoryIds != null && !this.categoryIds.isEmpty())
        {
            urlFormat = BaseRequest.appContext.getString(R.string.categoriesFilterIdsUrl);
            // Locale.ENGLISH keeps the formatted URL independent of the device locale.
            requestBuilder.append(String.format(Locale.ENGLISH, urlFormat, this.filter, this.includeHidden, this.categoryIds));

        } else if (this.filter != null && !this.filter.isEmpty())
        {
            urlFormat = BaseRequest.appContext.getString(R.string.categoriesFilterUrl);
            requestBuilder.append(String.format(Locale.ENGLISH, urlFormat, this.filter, this.includeHidden));
        } else
        {
            urlFormat = BaseRequest.appContext.getString(R.string.categoriesUrl);
            // With no usable filter, includeHidden is the only value passed to the format.
            requestBuilder.append(String.format(Locale.ENGLISH, urlFormat, this.includeHidden));
        }

        return(requestBuilder.toString());
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CATEGORIES_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CategoriesResponse();
    }

    /**
     * Categories Response
     * Returns the informations of a <em>categories</em> data from Categories Request
     */
    public static class CategoriesResponse extends BaseRequest.Response
    {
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

        public static final String CONSUMER_OWNED_PRODUCTS_NAME = "Consumer Owned Products";

        public CategoriesResponse() {
            super();
        }

        /**
         * These fields start null. categories and pageTextTranslations have getters; the four
         * per-category lists are scratch fields rebuilt for each category, so after parsing they
         * hold the last category's lists.
         */
        private ArrayList<ContentDetails> categories;
        private ArrayList<PageTextTranslation> pageTextTranslations;
        private ArrayList<String> featureTypes;
        private ArrayList<CategoryColour> categoryColours;
        private ArrayList<CategoryImage> categoryImages;
        private ArrayList<CategoryTextTranslation> categoryTextTranslations;



        @Override
        protected void onJsonParsed(JSONObject responseJson) throws JSONException {
            // getJSONArray throws JSONException when categories is absent or not an array, so such
            // a response fails the whole parse. The same happens when an element is not an object,
            // or when a category lacks an integer id or a string name.
            JSONArray categoriesJsonArray = responseJson.getJSONArray(CATEGORIES_KEY);
            if (categoriesJsonArray != null)
            {
                categories = new ArrayList<>();
                for (int i = 0; i < categoriesJsonArray.length(); i++)
                {
                    // parse as list of categories
                    JSONObject categoryJson = categoriesJsonArray.getJSONObject(i);

                    // category variables
                    int id = categoryJson.getInt(ID_KEY);
                    String name = categoryJson.getString(NAME_KEY);

                    String playlistId = NetworkHelper.optNullableString(categoryJson, PLAYLIST_ID_KEY);
                    String consumerPlaylistId = NetworkHelper.optNullableString(categoryJson, CONSUMER_PLAYLIST_ID_KEY);
                    String customListId = NetworkHelper.optNullableString(categoryJson, CUSTOM_LIST_ID_KEY);
                    String template = NetworkHelper.optNullableString(categoryJson, CATEGORY_TEMPLATE_TYPE_KEY);
                    // Reset before each category, so a category without, for example,
                    // categoryColours gets null rather than the previous category's list. Each
                    // array that is present gets a fresh ArrayList, so no two categories share a
                    // list.
                    featureTypes = null;
                    categoryColours = null;
                    categoryImages = null;
                    categoryTextTranslations = null;
                    JSONArray featureTypesJsonArray = categoryJson.optJSONArray(FEATURE_TYPES_KEY);
                    if (featureTypesJsonArray != null)
                    {
                        featureTypes = new ArrayList<>();
                        // optString stores each element in its string form, so non-string entries
                        // are converted rather than rejected.
                        for (int j = 0; j < featureTypesJsonArray.length(); j++)
                        {
                            // add the category enum list
                            featureTypes.add(featureTypesJsonArray.optString(j));
                        }
                    }

                    // save category colours
                    JSONArray categoryColoursJArray = categoryJson.optJSONArray(CATEGORY_COLOURS_KEY);
                    if (categoryColoursJArray != null)
                    {
                        categoryColours = new ArrayList<>();
                        for (int v = 0; v < categoryColoursJArray.length(); v++)
                        {
                            // parse as category colour
                            JSONObject categoryColourJson = categoryColoursJArray.getJSONObject(v);
                            String hexCode = NetworkHelper.optNullableString(categoryColourJson, HEX_CODE_KEY);
                            String colourName = NetworkHelper.optNullableString(categoryColourJson, NAME_KEY);

                            // Colours whose hexCode comes back null are dropped, while a null
                            // colour name is kept. Example: three colour entries, one without a
                            // hexCode, give a list of two.
                            if (hexCode != null)
                            {
                                CategoryColour colour = new CategoryColour(hexCode, colourName);
                                categoryColours.add(colour);
                            }
                        }
                    }

                    // save categoryImages
                    JSONArray categoryImagesJArray = categoryJson.optJSONArray(CATEGORY_IMAGES_KEY);
                    if (categoryImagesJArray != null)
                    {
                        categoryImages = new ArrayList<>();
                        for (int s = 0; s < categoryImagesJArray.length(); s++)
                        {
                            // parse as category image
                            JSONObject categoryImageJson = categoryImagesJArray.getJSONObject(s);
                            String imageUrl = NetworkHelper.optNullableString(categoryImageJson, IMAGE_URL_KEY);
                            String imageName = NetworkHelper.optNullableString(categoryImageJson, NAME_KEY);

                            // Images are kept only when imageUrl is non-null; a null image name is
                            // allowed.
                            if (imageUrl != null)
                            {
                                CategoryImage image = new CategoryImage(imageUrl, imageName);
                                categoryImages.add(image);
                            }
                        }
                    }

                    // save category text translations
                    JSONArray categoryTextJArray = categoryJson.optJSONArray(CATEGORY_TEXT_TRANSLATIONS_KEY);
                    if (categoryTextJArray != null)
                    {
                        categoryTextTranslations = new ArrayList<>();
                        for (int u = 0; u < categoryTextJArray.length(); u++)
                        {
                            // parse as category text translation
                            JSONObject categoryTranslationJson = categoryTextJArray.getJSONObject(u);
                            String translationName = NetworkHelper.optNullableString(categoryTranslationJson, NAME_KEY);
                            String translationString = NetworkHelper.optNullableString(categoryTranslationJson, TEXT_KEY);

                            // A translation is kept only if it has a name; its text may be null.
                            if (translationName != null)
                            {
                                CategoryTextTranslation translation = new CategoryTextTranslation(translationName, translationString);
                                categoryTextTranslations.add(translation);
                            }
                        }
                    }

                    // create the category content details
                    ContentDetails category = new ContentDetails(id,
                            name,
                            playlistId,
                            consumerPlaylistId,
                            customListId,
                            template,
                            featureTypes,
                            categoryColours,
                            categoryImages,
                            categoryTextTranslations,
                            new HashMap<>()
                    );

                    // add new category
                    categories.add(category);
                }
            }

            // Page Text
            JSONArray pageTextsJsonArray = responseJson.optJSONArray(PAGE_TEXT_TRANSLATIONS_KEY);
            // Page texts are optional: when the array is absent, pageTextTranslations is not
            // assigned and its getter returns null, unlike categories, whose absence throws.
            if (pageTextsJsonArray != null)
            {
                String name;
                String text;
                pageTextTranslations = new ArrayList<>();
                for (int j = 0; j < pageTextsJsonArray.length(); j++)
                {
                    // parse as list of page text translations
                    JSONObject pageTextChild = pageTextsJsonArray.getJSONObject(j);
                    name = NetworkHelper.optNullableString(pageTextChild, NAME_KEY);
                    text = NetworkHelper.optNullableString(pageTextChild, TEXT_KEY);

                    // Entries without a name are skipped, so the list may be shorter than the JSON
                    // array.
                    if (name != null)
                    {
                        PageTextTranslation pbTranslation = new PageTextTranslation(name, text);
                        pageTextTranslations.add(pbTranslation);
                    }
                }
            }
        }

        /**
         * Gets a list of ContentDetails of the all categories.
         * @return the categories list
         */
        public ArrayList<ContentDetails> getCategories() { return categories; }


        /**
         * Gets a list of Page Text from the translations
         * @return the Page Text Translations
         */
        public ArrayList<PageTextTranslation> getPageTextTranslations() {
            return pageTextTranslations;
        }


    }

    /**
     * Builder for the Categories Request
     */
    public static class Builder {

        /**
         * Setters that are never called leave these fields null, and includeHidden keeps its
         * default of false, which build passes straight to the request.
         */
        private String apiKey;
        private String appLanguage;
        private String filter;
        private boolean includeHidden;
        private String categoryIds;

        // Public construtor
        public Builder() {
        }

        public CategoriesRequest build() throws RequestException {

            // The checks run in order, so when both the key and the language are null only the key
            // error is reported; empty strings pass both checks.
            if(this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            } else if (this.appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            } else {
                return new CategoriesRequest(this.apiKey, this.appLanguage, this.filter, this.includeHidden, this.categoryIds);
            }
        }


        /**
         * Sets the API key to the private variable
         * @param apiKey the api key value
         */
        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLanguage(String appLanguage)
        {
            this.appLanguage = appLanguage;
            return this;
        }

        /**
         * Sets hidden categories selection from the request
         * Default is set to false
         * IncludeHidden
         * @param includeHidden show the hidden true or false
         */
        public Builder setIncludeHidden(boolean includeHidden)
        {
            this.includeHidden = includeHidden;
            return this;
        }

        /**
         * Sets the filter
         * Filter
         * @param filter the filter value
         */
        public Builder setFilter(String filter) {
            this.filter = filter;
            return this;
        }

        /**
         * Sets a optional list of category id
         * List of category id's
         * @param categoryIds category list
         */
        public Builder setCategoryIds(ArrayList<String> categoryIds) {
            // convert list into comma seperated values
            if (categoryIds !=null && !categoryIds.isEmpty())
            {
                // A null or empty list skips this block and leaves any earlier value unchanged.
                // Example: ["3","7","12"] becomes "3,7,12", because a comma follows every element
                // except the last.
                StringBuilder categoriesString = new StringBuilder();
                for (int i = 0; i < categoryIds.size(); i++)
                {
                    categoriesString.append(categoryIds.get(i));
                    if (i < categoryIds.size() -1)
                    {
                        categoriesString.append(",");
                    }
                }

                String savedString = categoriesString.toString();
                this.categoryIds = savedString;
            }

            return this;
        }

    }
}
