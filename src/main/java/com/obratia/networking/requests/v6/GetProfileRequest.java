/*
 * Fetches one profile by id. The builder validates four strings, the private constructor stores
 * the id and adds the Session header, and buildUrl formats the id into the path.
 * GetProfileResponse turns the reply's "profile" object into a Profile. httpMethod is not set
 * here, so it stays as BaseRequest leaves it.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.Profile;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the get profile flow
 */

public class GetProfileRequest extends BaseRequest {

    /**
     * Read only by buildUrl, where it is the format argument of the path.
     */
    private String profileId;

    private GetProfileRequest(String apiKey, String appLanguage, String session, String profileId) {
        super(apiKey, appLanguage);
        this.profileId = profileId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String asyncId) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        // Locale.ENGLISH keeps the formatted path the same whatever the device locale is.
        builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.GET_PROFILE_PATH), profileId));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PROFILE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new GetProfileResponse();
    }

    public static class GetProfileRequestBuilder {
        private String apiKey;
        private String appLanguage;
        private String session;
        private String profileId;

        /**
         * A null value throws a RequestException naming the first missing one, checked in the
         * order apiKey, appLanguage, session, profileId. Empty strings are not rejected.
         */
        public GetProfileRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (profileId == null) {
                throw new RequestException("ProfileId cannot be null");
            }
            return new GetProfileRequest(apiKey, appLanguage, session, profileId);
        }

        public GetProfileRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public GetProfileRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public GetProfileRequestBuilder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        public GetProfileRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }

    public static class GetProfileResponse extends BaseRequest.Response implements Serializable {
        private static final String PROFILE_KEY = "profile";
        private static final long serialVersionUID = -4826044948518306607L;

        private Profile profile;

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // optJSONObject yields null when the key is missing or holds a non-object. In that
            // case profile stays null and getProfile returns null.
            JSONObject profileObj = json.optJSONObject(PROFILE_KEY);
            if (profileObj != null) {
                this.profile = new Profile(profileObj);
            }
        }

        public Profile getProfile() {
            return profile;
        }
    }
}
