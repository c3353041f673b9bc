/*
 * Fetches the feature list for a product and parses each entry into a Feature with its trailer,
 * texts and overlay hex code. FeaturesRequestBuilder checks only apiKey and appLanguage before
 * calling the public constructor. The constructor records whether a non-empty session was given
 * and, if so, adds a Session header. buildUrl uses that flag to choose between two URL templates
 * and formats in the product id. It then appends language, optional sttUrl, sortOrder and
 * showNavigation as query parameters through NetworkHelper.QueryUrlBuilder. createResponse
 * supplies a FeaturesResponse whose onJsonParsed builds Feature objects, each of which builds
 * FeatureText objects.
 */
package com.obratia.networking.requests.v9;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeaturesRequest extends BaseRequest {

    public static class FeaturesResponse extends BaseRequest.Response implements Serializable {

        private static final long serialVersionUID = -7946996767971168396L;

        private static final String FEATURE_LIST_KEY = "featureList";
        private static final String FEATURE_ID_KEY = "featureId";
        private static final String FEATURE_IMAGE_URL_KEY = "featureImageUrl";
        private static final String ORDER_KEY = "order";
        private static final String NAVIGATION_LINK_TYPE_KEY = "navigationLinkType";
        private static final String NAVIGATION_LINK_KEY = "navigationLink";
        private static final String FEATURE_TRAILER_KEY = "featureTrailer";
        private static final String ID_KEY = "id";
        private static final String DEFINITION_KEY = "definition";
        private static final String URL_KEY = "url";
        private static final String FEATURE_TEXT_KEY = "featureText";
        private static final String SKU_KEY = "sku";
        private static final String STT_URL_KEY = "sttUrl";
        private static final String FEATURE_STT_ALIGNMENT_KEY = "featureSTTAlignment";
        private static final String LINE1_KEY = "Line1";
        private static final String LINE2_KEY = "Line2";
        private static final String TEXT_OVERLAY_KEY = "TextOverlay";
        private static final String FEATURE_COLORS_KEY = "featureColors";

        /**
         * Filled only by onJsonParsed and returned directly by getFeatures, so callers see, and
         * can change, the same list.
         */
        private final ArrayList<Feature> features = new ArrayList<>();

        @Override
        protected void onJsonParsed(@NonNull JSONObject object) throws JSONException {
            // A missing or non-array featureList gives null from optJSONArray, so the reply parses
            // to an empty list instead of throwing.
            JSONArray jsonArray = object.optJSONArray(FEATURE_LIST_KEY);
            if (jsonArray != null && jsonArray.length() > 0) {
                // Each element is strict, unlike the list itself. A non-object entry or a Feature
                // missing a required key throws JSONException, which ends the loop with the
                // earlier features already added.
                for (int i = 0; i < jsonArray.length(); i++) {
                    Feature item = new Feature(jsonArray.getJSONObject(i));
                    features.add(item);
                }
            }
        }

        @NonNull
        public List<Feature> getFeatures() {
            return features;
        }

        public static class Feature implements Serializable {

            private static final long serialVersionUID = 4352322456609591578L;

            private final int featureId;
            private final String imageUrl;
            private final String sttAlignment;
            private final ArrayList<FeatureText> texts = new ArrayList<>();
            private final int order;
            private final String navigationLinkType;
            private final String navigationLink;
            private final int trailerId;
            private final int trailerDefinition;
            @NonNull
            private final String trailerUrl;
            private final String sku;
            private final String sttUrl;
            private String textOverlay = null;

            /**
             * Required keys use getInt, getString or getJSONArray and throw JSONException when
             * absent: featureId, featureImageUrl, order, navigationLinkType, navigationLink,
             * featureSTTAlignment and featureText. The trailer, sttUrl and sku are optional and
             * fall back to defaults.
             */
            public Feature(@NonNull JSONObject object) throws JSONException {
                featureId = object.getInt(FEATURE_ID_KEY);
                imageUrl = object.getString(FEATURE_IMAGE_URL_KEY);
                order = object.getInt(ORDER_KEY);
                navigationLinkType = object.getString(NAVIGATION_LINK_TYPE_KEY);
                navigationLink = object.getString(NAVIGATION_LINK_KEY);

                // Without a featureTrailer object, the trailer id and definition are 0 and the URL
                // is empty. Inside one, optInt gives 0 and optString gives an empty string for
                // each missing key, so trailerUrl is never null.
                JSONObject trailerJsonObject = object.optJSONObject(FEATURE_TRAILER_KEY);
                if (trailerJsonObject != null && trailerJsonObject != JSONObject.NULL) {
                    trailerId = trailerJsonObject.optInt(ID_KEY);
                    trailerDefinition = trailerJsonObject.optInt(DEFINITION_KEY);
                    trailerUrl = trailerJsonObject.optString(URL_KEY, "");
                } else {
                    trailerId = 0;
                    trailerDefinition = 0;
                    trailerUrl = "";
                }

                sttUrl = NetworkHelper.optNullableString(object, STT_URL_KEY);
                sttAlignment = object.getString(FEATURE_STT_ALIGNMENT_KEY);
                // optString gives an empty string for sku when the key is missing.
                sku = object.optString(SKU_KEY);

                // Every text is kept in order. When one is named TextOverlay, its hex code becomes
                // textOverlay, and with several such texts the last one wins. For example, texts
                // named Line1, TextOverlay with hexCode A, and TextOverlay with hexCode B leave
                // textOverlay as B.
                texts.clear();
                JSONArray jsonArray = object.getJSONArray(FEATURE_TEXT_KEY);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject gives null for an element that is not an object, and that null
                    // is handed to FeatureText unchanged.
                    FeatureText text = new FeatureText(jsonArray.optJSONObject(i));
                    texts.add(text);

                    if (TEXT_OVERLAY_KEY.equals(FeatureText.nameOf(text))) {
                        textOverlay = FeatureText.hexCodeOf(text);
                    }
                }
            }

            @NonNull
            public String getTextOverlay() {
                return textOverlay;
            }

            public int getFeatureId() {
                return featureId;
            }

            @NonNull
            public String getImageUrl() {
                return imageUrl;
            }

            @NonNull
            public String getSttAlignment() {
                return sttAlignment;
            }

            @NonNull
            public List<FeatureText> getTexts() {
                return texts;
            }

            @NonNull
            public String getNavigationLink() {
                return navigationLink;
            }

            @NonNull
            public String getNavigationLinkType() {
                return navigationLinkType;
            }

            public int getOrder() {
                return order;
            }

            public String getSku() {
                return sku;
            }

            @NonNull
            public String getSttUrl() {
                return sttUrl;
            }

            public int getTrailerDefinition() {
                return trailerDefinition;
            }

            public int getTrailerId() {
                return trailerId;
            }

            @NonNull
            public String getTrailerUrl() {
                return trailerUrl;
            }
        }

        /**
         * Holds one name, text and hex code triple, all read with NetworkHelper.optNullableString.
         * Only hexCode can change afterwards, through setHexCode.
         */
        public static class FeatureText implements Serializable {

            private static final long serialVersionUID = -1940014974992688924L;

            private static final String NAME_KEY = "name";
            private static final String TEXT_KEY = "text";
            private static final String HEX_CODE_KEY = "hexCode";

            private final String name;
            private final String text;
            private String hexCode;

            public FeatureText(@Nullable JSONObject jsonObject) {
                name = NetworkHelper.optNullableString(jsonObject, NAME_KEY);
                text = NetworkHelper.optNullableString(jsonObject, TEXT_KEY);
                hexCode = NetworkHelper.optNullableString(jsonObject, HEX_CODE_KEY);
            }

            /**
             * These package-private static accessors let Feature read the name and hex code while
             * parsing. Feature matches on nameOf and copies hexCodeOf.
             */
            static String hexCodeOf(FeatureText text) {
                return text.hexCode;
            }

            static String nameOf(FeatureText text) {
                return text.name;
            }

            @Nullable
            public String getHexCode() {
                return hexCode;
            }

            @Nullable
            public String getName() {
                return name;
            }

            @Nullable
            public String getText() {
                return text;
            }

            /**
             * Changing the hex code here does not update a Feature's textOverlay, which copied the
             * value during parsing.
             */
            public void setHexCode(String hexCode) {
                this.hexCode = hexCode;
            }
        }
    }

    public static class FeaturesRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String session;
        private String productId;
        /**
         * -1 unless setProductIdValue is called; build passes it on without checking.
         */
        private int productIdValue = -1;
        private String sttUrl;
        private int sortOrder = 0;
        private boolean showNavigation;

        /**
         * Only apiKey and appLanguage are checked. Every other field goes to the constructor as
         * set or at its default.
         */
        @NonNull
        public FeaturesRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }

            return new FeaturesRequest(apiKey, appLanguage, session, productId, productIdValue, sttUrl, sortOrder, showNavigation);
        }

        @NonNull
        public FeaturesRequestBuilder setApiKey(@NonNull String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        @NonNull
        public FeaturesRequestBuilder setAppLanguage(@NonNull String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        @NonNull
        public FeaturesRequestBuilder setProductIdValue(int productIdValue) {
            this.productIdValue = productIdValue;
            return this;
        }

        @NonNull
        public FeaturesRequestBuilder setProductId(@NonNull String productId) {
            this.productId = productId;
            return this;
        }

        @NonNull
        public FeaturesRequestBuilder setShowNavigation(boolean showNavigation) {
            this.showNavigation = showNavigation;
            return this;
        }

        @NonNull
        public FeaturesRequestBuilder setSession(@NonNull String session) {
            this.session = session;
            return this;
        }

        @NonNull
        public FeaturesRequestBuilder setSortOrder(int sortOrder) {
            this.sortOrder = sortOrder;
            return this;
        }

        /**
         * Joins the list into one string with NetworkHelper.joinStrings. A null or empty list
         * leaves any earlier value, and a value never set stays null, so buildUrl adds no sttUrl
         * parameter.
         */
        @NonNull
        public FeaturesRequestBuilder setSttUrl(@Nullable List<String> sttUrl) {
            if (sttUrl != null && !sttUrl.isEmpty()) {
                this.sttUrl = NetworkHelper.joinStrings(sttUrl);
            }

            return this;
        }
    }

    private final String language;
    private final String sttUrl;
    private final int productId;
    private final int sortOrder;
    private final boolean showNavigation;
    /**
     * Set once by the constructor and read by buildUrl to choose the URL template, so the header
     * and the template always agree.
     */
    private boolean hasSession = false;

    public FeaturesRequest(
            @NonNull String apiKey,
            @NonNull String appLanguage,
            @NonNull String session,
            @NonNull String language,
            int productId,
            @NonNull String sttUrl,
            int sortOrder,
            boolean showNavigation
    ) {
        super(apiKey, appLanguage);
        this.language = language;
        this.productId = productId;
        this.sttUrl = sttUrl;
        this.sortOrder = sortOrder;
        this.showNavigation = showNavigation;

        // A null or empty session means no Session header and the template without a session. For
        // example, passing an empty string yields FEATURES_URL_WITHOUT_SESSION.
        if (!NetworkHelper.isNullOrEmptyString(session)) {
            headers.add(new Pair<>("Session", session));
            hasSession = true;
        }
    }

    @Override
    @NonNull
    public String buildUrl(@NonNull String s) {
        int stringsKey = hasSession ? R.string.FEATURES_URL_WITH_SESSION : R.string.FEATURES_URL_WITHOUT_SESSION;

        StringBuilder sb = new StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH,
                appContext.getString(stringsKey), productId));

        // The base path, with the product id formatted in, goes to QueryUrlBuilder. Parameters are
        // added in call order: language first, then sttUrl when present, then sortOrder and
        // showNavigation.
        NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(sb.toString());
        queryUrlBuilder.addParam(appContext.getString(R.string.LANGUAGE_PARAM), language);

        // A null or empty sttUrl is left out of the query rather than sent as an empty value.
        if (sttUrl != null && !sttUrl.isEmpty()) {
            queryUrlBuilder.addParam(appContext.getString(R.string.STT_URL_PARAM), sttUrl);
        }

        queryUrlBuilder.addParam(appContext.getString(R.string.SORT_ORDER_PARAM), sortOrder)
                .addParam(appContext.getString(R.string.SHOW_NAVIGATION_PARAM), showNavigation);

        return queryUrlBuilder.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.FEATURES_V9.ordinal();
    }

    @Override
    @NonNull
    public BaseRequest.Response createResponse() {
        return new FeaturesResponse();
    }
}
