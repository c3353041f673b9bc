/*
 * Deletes a user profile through the v6 API. The request is sent with the DELETE method. The
 * session goes in a "Session" header, the profile id goes into the URL path, and the PIN goes in a
 * JSON body built by getBody. The builder requires five values and checks each one for null before
 * creating the request. The response type has no fields.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteProfileRequest extends BaseRequest {

    private String profileId;
    private String pin;

    /**
     * The constructor is private, so every request passes the builder's null checks first.
     * httpMethod and headers are inherited state, set here before any URL or body is built.
     */
    private DeleteProfileRequest(String apiKey, String appLanguage, String session, String profileId, String pin) {

        super(apiKey, appLanguage);
        httpMethod = "DELETE";
        this.profileId = profileId;
        this.pin = pin;
        headers.add(new Pair("Session", session));
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // The profile id fills the path's format slot. The formatting uses Locale.ENGLISH.
        url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.deleteProfilePath), profileId));
        return url.toString();
    }

    @Override
    public String getBody() {
        JSONObject body = new JSONObject();
        // If put throws, the stack trace is printed and an empty object, "{}", is sent instead of
        // failing.
        try {
            body.put("pin", pin);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.DELETE_PROFILE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DeleteProfileResponse();
    }

    public static class Builder {

        private String apiKey;
        private String appLanguage;
        private String pin;
        private String profileId;
        private String session;

        /**
         * The checks run in order: key, language, session, profile id, PIN. The first null one
         * decides the message.
         */
        public DeleteProfileRequest build() throws RequestException {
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
            if (pin == null) {
                throw new RequestException("PIN cannot be null");
            }
            return new DeleteProfileRequest(apiKey, appLanguage, session, profileId, pin);
        }

        public Builder withApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder withAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public Builder withPin(String pin) {
            this.pin = pin;
            return this;
        }

        public Builder withProfileId(String profileId) {
            this.profileId = profileId;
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
    public static class DeleteProfileResponse extends BaseRequest.Response implements Serializable {

        private static final long SERIAL_VERSION_UID = 9051052733301428732L;
    }
}
