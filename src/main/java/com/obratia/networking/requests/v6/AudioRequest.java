/*
 * Requests the audio and subtitle options for one parent product from the v6 API. The builder
 * starts with defaults, checks the required values in build and passes everything except the tag
 * to the request. buildUrl puts the product id into the path and adds the remaining settings as
 * query parameters in a fixed order. The response keeps the audio languages, subtitle languages
 * and profiles as strings, plus a quality number. Because the response is Serializable, it can be
 * passed on after parsing.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkHelper.QueryUrlBuilder;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONObject;

public class AudioRequest extends BaseRequest {

    /**
     * All values are final, so one request always builds the same URL.
     */
    private final int parentProductId;
    private final String profile;
    private final String variant;
    private final int quality;
    private final String subType;
    private final boolean enabled;
    private final int streamType;
    private final int encoding;
    private final int svodCountryId;
    private final int countryId;
    private final int extraId;

    public AudioRequest(String apiKey, String appLanguage, int parentProductId, String profile,
                        String variant, int quality, String subType, boolean enabled, int streamType,
                        int encoding, int svodCountryId, int countryId, int extraId) {

        super(apiKey, appLanguage);
        this.parentProductId = parentProductId;
        this.profile = profile;
        this.variant = variant;
        this.quality = quality;
        this.subType = subType;
        this.enabled = enabled;
        this.streamType = streamType;
        this.encoding = encoding;
        this.svodCountryId = svodCountryId;
        this.countryId = countryId;
        this.extraId = extraId;
    }

    @Override
    public String buildUrl(String paramString) {
        // The product id is formatted into the path with Locale.ENGLISH, so the digits stay ASCII
        // whatever the device locale. For example, id 42 fills the path's format slot with "42".
        StringBuilder appendUrl = new StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.audioPath), parentProductId));
        // Each addParam call below adds one query parameter. The resource strings hold the
        // parameter names.
        QueryUrlBuilder QueryParams = new QueryUrlBuilder(appendUrl.toString());
        QueryParams.addParam(appContext.getString(R.string.qualityParam), quality);
        QueryParams.addParam(appContext.getString(R.string.subTypeParam), subType);
        QueryParams.addParam(appContext.getString(R.string.audioEnabledParam), enabled);
        QueryParams.addParam(appContext.getString(R.string.streamTypeParam), streamType);
        QueryParams.addParam(appContext.getString(R.string.encodingParam), encoding);
        QueryParams.addParam(appContext.getString(R.string.variantParam), variant);
        QueryParams.addParam(appContext.getString(R.string.profileParam), profile);
        QueryParams.addParam(appContext.getString(R.string.svodCountryIdParam), svodCountryId);
        QueryParams.addParam(appContext.getString(R.string.countryIdParam), countryId);
        // The builder default for extraId is Integer.MIN_VALUE, so the parameter is left out
        // unless a positive id was set. For example, 0 or the default adds nothing, while 7 adds
        // the extra id parameter with value 7.
        if (extraId > 0) {
            QueryParams.addParam(appContext.getString(R.string.extraIdParam), extraId);
        }
        return QueryParams.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.AUDIO_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AudioResponse();
    }

    public static class Builder {

        /**
         * The -1 marks a product id that was never set. build accepts 0 and above.
         */
        private static final int NO_PARENT_PRODUCT_ID = -1;

        private String apiKey;
        private String appLanguage;
        private int parentProductId = NO_PARENT_PRODUCT_ID;
        // Kept by the builder only; it is not passed on to the request.
        private String tag;
        private String profile;
        private String variant;
        /**
         * Integer.MIN_VALUE makes build fail until a positive quality is supplied.
         */
        private int quality = Integer.MIN_VALUE;
        private String subType;
        private boolean enabled;
        /**
         * Stream type 2 and encoding 1 are sent when the caller sets neither one.
         */
        private int streamType = 2;
        private int encoding = 1;
        /**
         * Unlike countryId, the SVOD country id defaults to a value that build accepts, so setting
         * it is optional.
         */
        private int svodCountryId = 0;
        /**
         * Integer.MIN_VALUE fails the countryId < 0 check, so build rejects the request until a
         * country id of 0 or more is set.
         */
        private int countryId = Integer.MIN_VALUE;
        private int extraId = Integer.MIN_VALUE;

        /**
         * The checks run in a fixed order, so the first missing or out-of-range value decides the
         * exception message. profile, variant, enabled, encoding and extraId are not checked, so
         * null strings and any encoding value pass through to buildUrl.
         */
        public AudioRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }
            // Any id of -1 or below fails here, including the default. 0 passes.
            if (parentProductId <= NO_PARENT_PRODUCT_ID) {
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }
            if (quality <= 0) {
                throw new RequestException("Quality cannot be less than or equal to 0");
            }
            if (subType == null) {
                throw new RequestException("SubType cannot be null");
            }
            if (streamType < 0) {
                throw new RequestException("StreamType cannot be less than 0");
            }
            if (svodCountryId < 0) {
                throw new RequestException("Svod country id cannot be less than 0");
            }
            if (countryId < 0) {
                throw new RequestException("Country id cannot be less than 0");
            }
            return new AudioRequest(apiKey, appLanguage, parentProductId, profile, variant, quality,
                    subType, enabled, streamType, encoding, svodCountryId, countryId, extraId);
        }

        public Builder withApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder withAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public Builder withCountryId(int countryId) {
            this.countryId = countryId;
            return this;
        }

        public Builder withProfile(String profile) {
            this.profile = profile;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder withParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public Builder withVariant(String variant) {
            this.variant = variant;
            return this;
        }

        public Builder withQuality(int quality) {
            this.quality = quality;
            return this;
        }

        public Builder withTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder withStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder withSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public Builder withSvodCountryId(int svodCountryId) {
            this.svodCountryId = svodCountryId;
            return this;
        }

        public Builder withEncoding(int encoding) {
            this.encoding = encoding;
            return this;
        }

        public Builder withExtraId(int extraId) {
            this.extraId = extraId;
            return this;
        }
    }

    /**
     * Holds the parsed audio details. Every field is a String or an int, so default Java
     * serialization covers them.
     */
    public static class AudioResponse extends BaseRequest.Response implements Serializable {

        private static final long serialVersionUID = 6705676092172927650L;
        private static final String AUDIO_LANGUAGES_KEY = "audioLanguages";
        private static final String SUBTITLE_LANGUAGES_KEY = "subtitleLanguages";
        private static final String PROFILES_KEY = "profiles";
        private static final String QUALITY_KEY = "quality";

        private String audioLanguages;
        private String subtitleLanguages;
        private String profiles;
        private int quality;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // The three string fields are read through the NetworkHelper helper rather than
            // optString.
            audioLanguages = NetworkHelper.optNullableString(jsonObject, AUDIO_LANGUAGES_KEY);
            subtitleLanguages = NetworkHelper.optNullableString(jsonObject, SUBTITLE_LANGUAGES_KEY);
            profiles = NetworkHelper.optNullableString(jsonObject, PROFILES_KEY);
            // optInt gives 0 when "quality" is missing or not a number.
            quality = jsonObject.optInt(QUALITY_KEY);
        }

        public String getAudioLanguages() {
            return audioLanguages;
        }

        public String getProfiles() {
            return profiles;
        }

        public int getQuality() {
            return quality;
        }

        public String getSubtitleLanguages() {
            return subtitleLanguages;
        }
    }
}
