package com.obratia.networking.requests.v6;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Get Content Trailer Request
 */
public class ContentTrailerRequest extends BaseRequest {


    private final int contentId;
    private final List<RequestException> errors = new ArrayList<>();

    /**
     * Private, so instances come only from Builder.build. Validation does not throw: failures are
     * collected in errors and the request is still built.
     */
    private ContentTrailerRequest(String apiKey, String appLanguage, int contentId) {
        super(apiKey, appLanguage);
        this.contentId = contentId;

        // The key is checked before the language, so errors lists them in that order.
        if (NetworkHelper.isNullOrEmptyString(apiKey)) {
            this.errors.add(new RequestException("ApiKey cannot be null or empty"));
        }

        if (NetworkHelper.isNullOrEmptyString(appLanguage)) {
            this.errors.add(new RequestException("AppLanguage cannot be null or empty"));
        }
    }

    /**
     * Returns the field itself. An empty list means neither check failed.
     */
    public List<RequestException> getErrors() {
        return(this.errors);
    }

    @NonNull
    @Override
    public String buildUrl(String data) {
        StringBuilder requestBuilder = new StringBuilder(BaseRequest.baseUrlV6);

        // Locale.ENGLISH keeps the formatting of contentId independent of the device locale.
        requestBuilder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.contentTrailerUrl), this.contentId));

        return(requestBuilder.toString());
    }

    @Override
    public int getRequestType()
    {
        return NetworkConstants.RequestType.CONTENT_TRAILER_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ContentTrailerResponse();
    }

    /**
     * Get Content Trailer Request
     * Returns the trailer of a <em>contentId</em> data from Get Content Trailer Request
     */
    public static class ContentTrailerResponse extends BaseRequest.Response {

        private static final String ID_KEY = "id";
        private static final String DEFINITION_KEY = "definition";
        private static final String URL_KEY = "url";

        public ContentTrailerResponse()
        {
            super();
        }

        private int id, definition;
        private String url;



        @Override
        protected void onJsonParsed(JSONObject responseJson) {
            // Integer.MIN_VALUE marks an absent or non-numeric field, keeping it distinct from a
            // real 0.
            id = responseJson.optInt(ID_KEY, Integer.MIN_VALUE);
            definition = responseJson.optInt(DEFINITION_KEY, Integer.MIN_VALUE);
            // A missing url gives an empty string, not null.
            url = responseJson.optString(URL_KEY);
        }


        /**
         * Gets the trailer's definition of a <em>contentId</em>
         * @return the trailers definition
         */
        public int getDefinition() {
            return definition;
        }

        /**
         * Gets the trailer's id of a <em>contentId</em>
         * @return the trailer id
         */
        public int getId() {
            return id;
        }

        /**
         * Gets the trailer's url of a <em>contentId</em>
         * @return the trailer url
         */
        public String getUrl() {
            return url;
        }

    }

    public static class Builder {

        private String apiKey;
        private String appLanguage;
        /**
         * Stays 0 if setContentId is never called. build does not check it.
         */
        private int contentId;

        @NonNull
        public ContentTrailerRequest build() {
            return new ContentTrailerRequest(this.apiKey, this.appLanguage, this.contentId);
        }

        /**
         * Sets the API key to the private variable
         * @param apiKey the api key value
         */
        @NonNull
        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        @NonNull
        public Builder setAppLanguage(String appLanguage)
        {
            this.appLanguage = appLanguage;
            return this;
        }

        /**
         * Sets Content ID to the private variable
         * ContentId
         * @param contentId the content id value
         */
        @NonNull
        public Builder setContentId(int contentId) {
            this.contentId = contentId;
            return this;
        }

    }
}
