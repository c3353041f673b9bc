/*
 * Fetches a list of features for a service, optionally a single page, and turns the reply into
 * Feature objects. FeaturesRequestBuilder checks the required values and supplies defaults, and
 * buildUrl turns them into a path plus query parameters. FeaturesResponse walks the featureList
 * array, building one Feature per entry, each with its FeatureText entries and support flags.
 * Feature also settles a banner colour, taking it from featureColors or, failing that, from the
 * texts, and in that case rewrites one text's colour.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.ContentFlag;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Marked deprecated, so the compiler warns wherever it is used.
 */
@Deprecated
public class FeaturesRequest extends BaseRequest {
    /**
     * -1 selects the path without a page number; any other value is formatted into the paged path.
     */
    private int pageNumber;
    private String serviceId;
    private String filterValue;
    private int pageSize;
    private boolean includeHidden;

    /**
     * Stores the query values as given and adds the session as a Session header; no checks happen
     * here, they are done by FeaturesRequestBuilder.build.
     */
    public FeaturesRequest(
            String apiToken, String appLanguage, String session,
            String serviceId, int pageNumber,
            String filterValue,
            int pageSize,
            boolean includeHidden
    ) {
        super(apiToken, appLanguage);
        this.pageNumber = pageNumber;
        this.serviceId = serviceId;
        this.filterValue = filterValue;
        this.pageSize = pageSize;
        this.includeHidden = includeHidden;

        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String apiUrl) {
        StringBuilder resource = new StringBuilder(baseUrlV6);

        // Example: pageNumber 3 gives FEATURES_PAGE_PATH formatted with 3, while the builder
        // default of -1 gives FEATURES_PATH.
        if (pageNumber == -1) {
            resource.append(String.format(Locale.ENGLISH, appContext.getString(R.string.FEATURES_PATH)));
        } else {
            resource.append(String.format(Locale.ENGLISH, appContext.getString(R.string.FEATURES_PAGE_PATH), pageNumber));
        }

        // Parameter names come from string resources and are added in the order service id,
        // conditions filter, page size, include hidden.
        NetworkHelper.QueryUrlBuilder urlBuilder = new NetworkHelper.QueryUrlBuilder(resource.toString());

        String encodedServiceId = appContext.getString(R.string.SERVICE_ID_PARAM);
        urlBuilder.addParam(encodedServiceId, serviceId);

        String conditionsFilterKey = appContext.getString(R.string.CONDITIONS_FILTER_PARAM);
        // The filter parameter is skipped for null or empty values; page size and include hidden
        // are always added, so the builder default page size of 0 is sent too.
        if (filterValue != null && !filterValue.isEmpty())
            urlBuilder.addParam(conditionsFilterKey, filterValue);

        String encodedPageSize = appContext.getString(R.string.PAGE_SIZE_PARAM);
        urlBuilder.addParam(encodedPageSize, pageSize);

        String includeHiddenKey = appContext.getString(R.string.INCLUDE_HIDDEN_PARAM);
        urlBuilder.addParam(includeHiddenKey, includeHidden);

        return urlBuilder.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.FEATURES_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new FeaturesResponse();
    }

    /**
     * Implements Serializable, as do the Feature and FeatureText types held in its list.
     */
    public static class FeaturesResponse extends BaseRequest.Response implements Serializable {
        private static final long SERIAL_VERSION_UID = -6422981893420595449L;

        private static final String FEATURE_LIST_KEY = "featureList";

        private static final String FEATURE_ID_KEY = "featureId";

        private static final String THEME_ID_KEY = "themeId";

        private static final String EXTERNAL_URL_KEY = "externalUrl";

        private static final String FEATURE_IMAGE_URL_KEY = "featureImageUrl";

        private static final String LARGE_FEATURE_IMAGE_URL_KEY = "largeFeatureImageUrl";

        private static final String ORDER_KEY = "order";

        private static final String DISPLAY_TYPE_KEY = "displayType";

        private static final String IS_VR_CONTENT_KEY = "isVRContent";

        private static final String LATEST_REDEMPTION_DATE_KEY = "latestRedemptionDate";

        private static final String SUPPORT_FLAGS_KEY = "supportFlags";

        private static final String NAVIGATION_LINK_TYPE_KEY = "navigationLinkType";

        private static final String NAVIGATION_LINK_KEY = "navigationLink";

        private static final String FEATURE_TEXT_KEY = "featureText";

        private static final String FEATURE_COLORS_KEY = "featureColors";

        private static final String BANNER_COLOR_KEY = "bannerColor";

        private static final String STT_URL_KEY = "sttUrl";

        private static final String PRODUCT_TITLE_KEY = "productTitle";

        private static final String FEATURE_STT_ALIGNMENT_KEY = "featureSTTAlignment";
        /**
         * Filled by onJsonParsed; getFeatures hands out this list itself, so changes made by a
         * caller show up here.
         */
        private ArrayList<Feature> features;

        public FeaturesResponse() {
            features = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // optJSONArray returns null when featureList is missing or not an array, which leaves
            // features empty. A bad entry throws JSONException from the Feature constructor, and
            // the features parsed before it stay in the list.
            JSONArray jsonArray = jsonObject.optJSONArray(FEATURE_LIST_KEY);
            if (jsonArray != null && jsonArray.length() > 0)
                for (int i = 0; i < jsonArray.length(); i++) {
                    Feature feature = new Feature(jsonArray.getJSONObject(i));
                    features.add(feature);
                }
        }

        public ArrayList<Feature> getFeatures() {
            return features;
        }

        public static class Feature implements Serializable {
            private static final long SERIAL_VERSION_UID = 2875168306497699961L;

            private String externalUrl;

            private int themeId;

            private int order;

            private boolean vrContent;

            private String largeFeatureImageUrl;

            private String latestRedemptionDate;

            private String navigationLinkType;

            private int featureId;

            private String featureImageUrl;

            private String navigationLink;

            private int parentProductId;

            private int displayType;
            /**
             * supportFlags and featureText are always non-null once the constructor returns,
             * though either may be empty.
             */
            private ArrayList<ContentFlag> supportFlags;
            private ArrayList<FeatureText> featureText;
            private String bannerColor;
            private String sttUrl;
            private String productTitle;
            private String featureSTTAlignment;

            /**
             * Keys read with get, getInt, getString, getBoolean or getJSONArray are required: a
             * missing one, or one that cannot be coerced to the type, throws JSONException and the
             * whole feature fails. featureColors, sttUrl and productTitle are read with optional
             * lookups.
             */
            public Feature(JSONObject jsonObject) throws JSONException {
                featureId = jsonObject.getInt(FeaturesResponse.FEATURE_ID_KEY);
                themeId = jsonObject.getInt(FeaturesResponse.THEME_ID_KEY);
                externalUrl = jsonObject.getString(FeaturesResponse.EXTERNAL_URL_KEY);
                featureImageUrl = jsonObject.getString(FeaturesResponse.FEATURE_IMAGE_URL_KEY);
                largeFeatureImageUrl = jsonObject.getString(FeaturesResponse.LARGE_FEATURE_IMAGE_URL_KEY);
                parentProductId = jsonObject.getInt("parentProductId");
                order = jsonObject.getInt(FeaturesResponse.ORDER_KEY);
                displayType = jsonObject.getInt(FeaturesResponse.DISPLAY_TYPE_KEY);
                vrContent = jsonObject.getBoolean(FeaturesResponse.IS_VR_CONTENT_KEY);
                latestRedemptionDate = jsonObject.getString(FeaturesResponse.LATEST_REDEMPTION_DATE_KEY);
                navigationLinkType = jsonObject.getString(FeaturesResponse.NAVIGATION_LINK_TYPE_KEY);
                navigationLink = jsonObject.getString(FeaturesResponse.NAVIGATION_LINK_KEY);

                supportFlags = new ArrayList<>();
                JSONArray supportFlagsJSONArray = jsonObject.getJSONArray(FeaturesResponse.SUPPORT_FLAGS_KEY);
                for (int i = 0; i < supportFlagsJSONArray.length(); i++)
                    supportFlags.add(new ContentFlag(supportFlagsJSONArray.getJSONObject(i)));

                featureText = new ArrayList<>();
                JSONArray featureTextJSONArray = jsonObject.getJSONArray(FeaturesResponse.FEATURE_TEXT_KEY);
                // optJSONObject yields null for an element that is not an object, and that null is
                // passed on to FeatureText.
                for (int i = 0; i < featureTextJSONArray.length(); i++)
                    featureText.add(new FeatureText(featureTextJSONArray.optJSONObject(i)));

                // Every entry with a non-empty bannerColor overwrites the previous one, so the
                // last such entry wins. Example: colours #111, empty and #222 give #222. Entries
                // that are not objects are skipped.
                JSONArray bannerColorsJSONArray = jsonObject.optJSONArray(FeaturesResponse.FEATURE_COLORS_KEY);
                if (bannerColorsJSONArray != null)
                    for (int j = 0; j < bannerColorsJSONArray.length(); j++) {
                        JSONObject bannerColorsObject = bannerColorsJSONArray.optJSONObject(j);
                        if (bannerColorsObject != null) {
                            String color = bannerColorsObject.optString(FeaturesResponse.BANNER_COLOR_KEY, "");
                            if (!NetworkHelper.isNullOrEmptyString(color)) {
                                bannerColor = color;
                            }
                        }
                    }

                // Runs only when featureColors supplied no colour and there are at least two
                // texts; with zero or one text, bannerColor stays null. Index 1 must be read
                // before it is overwritten. Example: hex codes #A and #B give bannerColor #B and
                // texts #A, #A.
                if (NetworkHelper.isNullOrEmptyString(bannerColor) && featureText.size() > 1) {
                    bannerColor = featureText.get(1).getHexCode();
                    // the second text's colour becomes the banner colour, the second text takes the first one's colour
                    featureText.get(1).setHexCode(featureText.get(0).getHexCode());
                }

                // sttUrl and productTitle go through NetworkHelper.optNullableString, while
                // featureSTTAlignment is required.
                sttUrl = NetworkHelper.optNullableString(jsonObject, FeaturesResponse.STT_URL_KEY);
                productTitle = NetworkHelper.optNullableString(jsonObject, FeaturesResponse.PRODUCT_TITLE_KEY);
                featureSTTAlignment = jsonObject.getString(FeaturesResponse.FEATURE_STT_ALIGNMENT_KEY);
            }

            public String getBannerColor() {
                return bannerColor;
            }

            public int getDisplayType() {
                return displayType;
            }

            public String getExternalUrl() {
                return externalUrl;
            }

            public int getFeatureId() {
                return featureId;
            }

            public String getFeatureImageUrl() {
                return featureImageUrl;
            }

            public String getFeatureSTTAlignment() {
                return featureSTTAlignment;
            }

            /**
             * Returns the internal list, so edits by a caller change this feature.
             */
            public ArrayList<FeatureText> getFeatureText() {
                return featureText;
            }

            public String getLargeFeatureImageUrl() {
                return largeFeatureImageUrl;
            }

            public String getLatestRedemptionDate() {
                return latestRedemptionDate;
            }

            public String getNavigationLink() {
                return navigationLink;
            }

            public String getNavigationLinkType() {
                return navigationLinkType;
            }

            public int getOrder() {
                return order;
            }

            public int getParentProductId() {
                return parentProductId;
            }

            public String getProductTitle() {
                return productTitle;
            }

            public String getSttUrl() {
                return sttUrl;
            }

            public ArrayList<ContentFlag> getSupportFlags() {
                return supportFlags;
            }

            public int getThemeId() {
                return themeId;
            }

            public boolean isVrContent() {
                return vrContent;
            }

        }

        /**
         * One text entry of a feature. hexCode is the only mutable field; the Feature constructor
         * changes it when it derives the banner colour.
         */
        public static class FeatureText implements Serializable {
            private static final long SERIAL_VERSION_UID = 228569920377693545L;

            private static final String NAME_KEY = "name";
            private static final String TEXT_KEY = "text";
            private static final String LANGUAGE_CODE_KEY = "languageCode";
            private static final String HEX_CODE_KEY = "hexCode";

            private String name;
            private String text;
            private String languageCode;
            private String hexCode;

            /**
             * Unlike Feature, this constructor declares no JSONException, so a missing key cannot
             * fail it with that exception.
             */
            public FeatureText(JSONObject jsonObject) {
                name = NetworkHelper.optNullableString(jsonObject, NAME_KEY);
                text = NetworkHelper.optNullableString(jsonObject, TEXT_KEY);
                languageCode = NetworkHelper.optNullableString(jsonObject, LANGUAGE_CODE_KEY);
                hexCode = NetworkHelper.optNullableString(jsonObject, HEX_CODE_KEY);
            }

            public String getHexCode() {
                return hexCode;
            }

            public String getLanguageCode() {
                return languageCode;
            }

            public String getName() {
                return name;
            }

            public String getText() {
                return text;
            }

            public void setHexCode(String hexCode) {
                this.hexCode = hexCode;
            }
        }

    }

    /**
     * Collects request values. pageNumber defaults to -1 (the unpaged path), pageSize to 0 and
     * includeHidden to false.
     */
    public static class FeaturesRequestBuilder {
        private String apiKey;
        private String appLanguage;
        private int pageNumber = -1;
        private String serviceId;
        private boolean includeHidden;
        private String session;
        private int pageSize = 0;
        private String filterValue;

        /**
         * Only apiKey, appLanguage and session are checked; serviceId and filterValue may stay
         * null.
         */
        public FeaturesRequest build() throws RequestException {
            if (apiKey == null) throw new RequestException("ApiKey cannot be null");
            if (appLanguage == null) throw new RequestException("AppLanguage cannot be null");
            if (session == null) throw new RequestException("Session cannot be null");
            return new FeaturesRequest(apiKey, appLanguage, session,
                    serviceId, pageNumber, filterValue, pageSize, includeHidden);
        }

        public FeaturesRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public FeaturesRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public FeaturesRequestBuilder setPageNumber(int pageNumber) {
            this.pageNumber = pageNumber;
            return this;
        }

        public FeaturesRequestBuilder setServiceId(String serviceId) {
            this.serviceId = serviceId;
            return this;
        }

        public FeaturesRequestBuilder setIncludeHidden(boolean includeHidden) {
            this.includeHidden = includeHidden;
            return this;
        }

        public FeaturesRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public FeaturesRequestBuilder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        /**
         * A null or empty list leaves any earlier filter in place instead of clearing it;
         * otherwise the list is joined into one string by NetworkHelper.joinStrings.
         */
        public FeaturesRequestBuilder setFilterValue(ArrayList<String> filterValue) {
            if (null != filterValue && !filterValue.isEmpty()) {
                this.filterValue = NetworkHelper.joinStrings(filterValue);
            }
            return this;
        }
    }
}
