/*
 * Builds a v6 DELETE request that removes one secondary email, identified by an integer id placed
 * in the URL path. The constructor is private, so callers must go through
 * DeleteSecondaryEmailRequestBuilder. Its build method checks the api key, language, session and
 * id before creating the request. The session travels as a Session header, and the response adds
 * no fields of its own.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

public class DeleteSecondaryEmailRequest extends BaseRequest {

    private int secondaryEmailId;

    private DeleteSecondaryEmailRequest(String apiKey, String appLanguage, String session, int secondaryEmailId) {
        super(apiKey, appLanguage);
        httpMethod = "DELETE";
        this.secondaryEmailId = secondaryEmailId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String deviceId) {
        // The path string is a format pattern that receives the id. Formatting with Locale.ENGLISH
        // keeps the digits ASCII whatever the device locale is.
        return new StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.DELETE_SECONDARY_EMAIL_PATH), secondaryEmailId)).toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.DELETE_SECONDARY_EMAIL_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DeleteSecondaryEmailResponse();
    }

    public static class DeleteSecondaryEmailResponse extends BaseRequest.Response implements Serializable {

        private static final long SERIAL_VERSION_UID = 2220299439673272885L;

    }

    public static class DeleteSecondaryEmailRequestBuilder {

        private static final int INVALID_ID = -1;
        private String apiKey;
        private String appLanguage;
        private String session;
        /**
         * Starts at -1, so a builder whose id was never set fails the id check in build.
         */
        private int secondaryEmailId = INVALID_ID;

        public DeleteSecondaryEmailRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLanguage == null)
                throw new RequestException("AppLanguage cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");

            // Rejects -1 and anything lower, while 0 passes. For example, setSecondaryEmailId(0)
            // builds and setSecondaryEmailId(-5) throws.
            if (secondaryEmailId <= INVALID_ID)
                throw new RequestException("SecondaryEmailId cannot be less than 0");

            // Reached only after all four checks pass, so the private constructor never sees a
            // null string or an id below 0.
            return new DeleteSecondaryEmailRequest(apiKey, appLanguage, session, secondaryEmailId);
        }

        public DeleteSecondaryEmailRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public DeleteSecondaryEmailRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public DeleteSecondaryEmailRequestBuilder setSecondaryEmailId(int secondaryEmailId) {
            this.secondaryEmailId = secondaryEmailId;
            return this;
        }

        public DeleteSecondaryEmailRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

}
