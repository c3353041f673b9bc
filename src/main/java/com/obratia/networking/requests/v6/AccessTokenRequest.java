/*
 * Builds an access-token request whose URL takes one of two shapes: a bare access-token path when
 * no token is set, or a formatted path that carries the token. The nested Builder checks that the
 * API key, language and session are present before it calls the private constructor. That
 * constructor adds the session to the headers as a "Session" pair. The matching response reads a
 * single string field from the parsed JSON.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class AccessTokenRequest extends BaseRequest {

    /**
     * May stay null, because the Builder does not require it; buildUrl picks its path shape by
     * whether this is null.
     */
    private String accessToken;

    private AccessTokenRequest(String apiKey, String appLang, String session, String accessToken) {
        super(apiKey, appLang);

        this.accessToken = accessToken;

        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String diameHost) {
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);

        // Example: with no token the URL is baseUrlV6 followed by the accessTokenPath string; with
        // a token, the token is passed through String.format into accessTokenFormatPath.
        // Locale.ENGLISH keeps the formatting the same on every device locale.
        if (accessToken == null) {
            urlBuilder.append(appContext.getString(R.string.accessTokenPath));
        }else{
            urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.accessTokenFormatPath), accessToken));
        }

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.ACCESS_TOKEN_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AccessTokenResponse();
    }

    public static class AccessTokenResponse extends BaseRequest.Response implements Serializable {

        private static final long serialVersionId = -4681288592681184327L;
        /**
         * Java serialization reads only the field named serialVersionUID; it takes its value from
         * the constant above.
         */
        private static final long serialVersionUID = serialVersionId;

        private static final String ACCESS_TOKEN_KEY = "accessToken";

        private String accessToken;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // getString throws JSONException when the key is absent, so a reply without an access
            // token fails parsing instead of leaving the field null.
            accessToken = jsonObject.getString(ACCESS_TOKEN_KEY);
        }

        //
        // Getters
        //------------------------------------------------------------------------------------------

        public String getAccessToken() {
            return accessToken;
        }
    }

    public static class Builder {
        private String apiKey;
        private String appLang;
        private String session;
        /**
         * Unlike the other three fields, build accepts null here, which gives the token-free URL.
         */
        private String accessToken;

        /**
         * The checks run in order, so the exception names the first missing field among key,
         * language and session.
         */
        public AccessTokenRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new AccessTokenRequest(apiKey, appLang, session, accessToken);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }
    }
}
