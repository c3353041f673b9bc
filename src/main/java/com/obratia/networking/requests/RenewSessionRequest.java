/*
 * Builds the session renewal request and reads the new session id from its reply. Builder requires
 * API key, session and device model. buildUrl fills them, the caller's relativeUrl and the OS
 * release into RENEW_SESSION_URL_FORMAT. Response2 plugs into NoncedResponse by overriding
 * parseBody rather than onJsonParsed.
 */
package com.obratia.networking.requests;

import android.os.Build;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;

public class RenewSessionRequest extends NoncedRequest {

    private RenewSessionRequest(String apiKey, String session, String deviceModel) {
        this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
    }

    private String apiKey;
    private String session;
    private String deviceModel;

    @Override
    public String buildUrl(String relativeUrl) {

        // relativeUrl is the third argument, between session and device model, so it fills that
        // placeholder of the format resource.
        String constructedUrl = BaseRequest.baseUrl + String.format(Locale.ENGLISH,
                BaseRequest.appContext.getString(R.string.RENEW_SESSION_URL_FORMAT), apiKey,
                session, relativeUrl, deviceModel, Build.VERSION.RELEASE);

        return constructedUrl;

    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.RENEW_SESSION.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new Response2();
    }

    public static class Response2 extends NoncedRequest.NoncedResponse {

        public static final String SESSION_ID_KEY = "SessionId";
        private String sessionId;

        @Override
        protected void parseBody(JSONObject jsonBody) throws JSONException {
            this.sessionId = jsonBody.getString(SESSION_ID_KEY);
        }

        public String getSessionId() {
            return this.sessionId;
        }

    }

    public static class Builder {

        private String apiKey;
        private String session;
        private String deviceModel;

        public RenewSessionRequest.Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public RenewSessionRequest.Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public RenewSessionRequest.Builder setSession(String session) {
            this.session = session;
            return this;
        }

        /**
         * Checks stop at the first null, and empty strings pass.
         */
        public RenewSessionRequest build() throws BaseRequest.RequestException {
            if (apiKey == null) {
                throw new BaseRequest.RequestException("ApiKey cannot be null");
            }

            if (session == null) {
                throw new BaseRequest.RequestException("Session cannot be null");
            }

            if (deviceModel == null) {
                throw new BaseRequest.RequestException("DeviceModel cannot be null");
            }

            return new RenewSessionRequest(this.apiKey, this.session, this.deviceModel);
        }

    }

}
