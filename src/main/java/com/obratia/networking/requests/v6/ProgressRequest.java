/*
 * Fetches stream progress for one product over v6. ProgressRequestBuilder validates the key,
 * session, language and product id, and the private constructor adds the session header. buildUrl
 * places the id into the progress path. ProgressResponse reads a single long, "streamProgress",
 * from the reply.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class ProgressRequest extends BaseRequest {
    private int parentProductId;

    private ProgressRequest(String apiKey, String appLang, String session, int parentProductId) {
        super(apiKey, appLang);

        this.parentProductId = parentProductId;

        //add headers here.
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);
        // The id is formatted with Locale.ENGLISH, so a value such as 17 is written with ASCII
        // digits whatever the device language.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.progress_v6_path), parentProductId));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.GET_PROGRESS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ProgressResponse();
    }

    public static class ProgressRequestBuilder {
        private final static int UNSET = -1;
        private String apiKey;
        private String appLang;
        private String session;

        /**
         * Starts at the sentinel -1, so build rejects a builder whose setter was never called.
         */
        private int parentProductId = UNSET;

        public ProgressRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            // Any negative id fails here, not just the sentinel: an id never set (-1) and an
            // explicit -7 are both rejected, while 0 is accepted.
            if (parentProductId <= -1) {
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }

            return new ProgressRequest(apiKey, appLang, session, parentProductId);
        }

        public ProgressRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public ProgressRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public ProgressRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public ProgressRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }
    }

    public static class ProgressResponse extends BaseRequest.Response {
        private static final String STREAM_PROGRESS_KEY = "streamProgress";
        private long streamProgress;

        public ProgressResponse() {

        }

        @Override
        protected void onJsonParsed(JSONObject rootJson) {
            // optLong returns 0 when "streamProgress" is missing or not numeric, so an absent
            // value reads as progress 0 and nothing throws. That is why this override declares no
            // JSONException.
            streamProgress = rootJson.optLong(STREAM_PROGRESS_KEY);

        }

        public long getStreamProgress() {
            return streamProgress;
        }
    }
}
