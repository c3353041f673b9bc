/*
 * Fetches the caller's available credits and user level for a session. The Builder checks its
 * three strings and calls the private constructor, which adds the "Session" header. buildUrl
 * appends a fixed resource path to the v6 base URL, and createResponse returns a CreditsResponse
 * that reads two integers from the reply.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class CreditsRequest extends BaseRequest {

    private CreditsRequest(final String apiKey, final String appLang, final String session) {
        super(apiKey, appLang);

        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String jsonBody) {
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);
        requestUrlBuilder.append(appContext.getString(R.string.i2));
        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.CREDITS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CreditsResponse();
    }

    /**
     * Serializable so a parsed result can be passed or stored as a serialized object; the explicit
     * serialVersionUID keeps the stream identifier fixed instead of having it computed from the
     * class shape.
     */
    public static class CreditsResponse extends BaseRequest.Response implements Serializable {

        private static final long   serialVersionUID       = 7267452138760565258L;
        private static final String CREDITS_AVAILABLE_KEY  = "creditsAvailable";
        private static final String USER_LEVEL_KEY         = "userLevel";

        /**
         * Both stay 0 until onJsonParsed runs.
         */
        private int                 creditsAvailable;
        private int                 userLevel;

        public CreditsResponse() {
        }

        @Override
        protected void onJsonParsed(JSONObject jsonBody) throws JSONException {
            creditsAvailable = jsonBody.getInt(CREDITS_AVAILABLE_KEY);
            userLevel = jsonBody.getInt(USER_LEVEL_KEY);
        }

        public int getCreditsAvailable() {
            return creditsAvailable;
        }

        public int getUserLevel() {
            return userLevel;
        }
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        private String session;

        /**
         * Checks run in the order key, language, session, which decides which message is reported
         * when several are missing.
         */
        public CreditsRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLanguage cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new CreditsRequest(apiKey, appLang, session);
        }

        public Builder setApiKey(final String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(final String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSession(final String session) {
            this.session = session;
            return this;
        }
    }
}
