/*
 * Sends the current session as a header to a fixed session path and reads a session string back
 * from the reply. The Builder requires the API key, language and session before it calls the
 * private constructor.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionRequest extends BaseRequest {

    private SessionRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);

        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String diameHost) {
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // The diameHost argument is not used; the URL is always baseUrlV6 followed by the
        // sessionPath string.
        urlBuilder.append(appContext.getString(R.string.sessionPath));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.SESSION_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SessionResponse();
    }

    public static class SessionResponse extends BaseRequest.Response {
        private static final String SESSION_KEY = "session";

        /**
         * Readable both directly and through getSession; it holds null until a parse succeeds.
         */
        public String session;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // getString throws JSONException when the key is absent, so a reply without a session
            // fails parsing and leaves the field unset.
            session = jsonObject.getString(SESSION_KEY);
        }

        //
        // Getters
        //------------------------------------------------------------------------------------------

        public String getSession() {
            return session;
        }
    }

    public static class Builder {
        private String apiKey;
        private String appLang;
        private String session;

        /**
         * The checks run in order; the first null field found is the one reported in the
         * exception.
         */
        public SessionRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new SessionRequest(apiKey, appLang, session);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSession(String session){
            this.session = session;
            return this;
        }
    }
}
