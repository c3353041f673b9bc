/*
 * Deletes one stored preference, chosen by its key, through the v6 API. The request is sent with
 * the DELETE method, and the session is sent as a "Session" header. The preference key is
 * formatted into the URL path. The builder requires all four values, and the response type has no
 * fields.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

public class DeletePreferenceRequest extends BaseRequest {

    private String preferenceKey;

    /**
     * The constructor sets the HTTP method and adds the session header. Because it is private,
     * only the builder can call it.
     */
    private DeletePreferenceRequest(String apiKey, String appLanguage, String session, String preferenceKey) {

        super(apiKey, appLanguage);
        httpMethod = "DELETE";
        this.preferenceKey = preferenceKey;
        // Pair is used here without type arguments.
        headers.add(new Pair("Session", session));
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // The key is placed into the resource path's format slot as-is, with no encoding step in
        // this method.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.deletePreferencePath), preferenceKey));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.DELETE_PREFERENCE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DeletePreferenceResponse();
    }

    public static class Builder {

        private String apiKey;
        private String appLanguage;
        private String session;
        private String key;

        /**
         * The values are checked in the order key, language, session, preference key, and the
         * first null one throws. There is no check for an empty string.
         */
        public DeletePreferenceRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (key == null) {
                throw new RequestException("Key cannot be null");
            }
            return new DeletePreferenceRequest(apiKey, appLanguage, session, key);
        }

        public Builder withApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder withAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public Builder withKey(String key) {
            this.key = key;
            return this;
        }

        public Builder withSession(String session) {
            this.session = session;
            return this;
        }
    }

    /**
     * Has no fields, so it only marks the request's outcome.
     */
    public static class DeletePreferenceResponse extends BaseRequest.Response implements Serializable {

        private static final long SERIAL_VERSION_UID = -7031226565159876657L;
    }

}
