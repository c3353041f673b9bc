/*
 * Builds a v6 DELETE request that removes a PIN and sends the old PIN in a JSON body. The target
 * is either a general PIN path or one profile's PIN path. The builder requires key, language,
 * session and old PIN but leaves the profile id optional. The private constructor passes key and
 * language to BaseRequest, switches the method to DELETE and appends a Session header. buildUrl
 * picks the path from whether a profile id was set, and getBody serializes the old PIN.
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

public class DeletePinRequest extends BaseRequest {
    private String profileId;
    private String oldPin;

    private DeletePinRequest(String apiKey, String language, String session, String id, String pin) {
        super(apiKey, language);
        this.httpMethod = "DELETE";
        this.profileId = id;
        this.oldPin = pin;

        // This is appended after the base constructor has run, so the Session header follows any
        // headers the base class added.
        this.headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String host) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        // A null profile id selects the fixed pin path. Otherwise the id is formatted into the
        // profile template, so an id of "42" fills its placeholder.
        if (this.profileId == null) {
            builder.append(appContext.getString(R.string.pinPath));
        } else {
            builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.profilePinPath), this.profileId));
        }

        return builder.toString();
    }

    @Override
    public String getBody() {
        // This produces a single-field object such as {"oldPIN":"1234"}. The builder guarantees
        // the value is not null.
        JSONObject body = new JSONObject();
        try {
            body.put("oldPIN", oldPin);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.DELETE_PIN_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DeletePinResponse();
    }

    /**
     * The class has no parse override here, so only the base response handling applies to the
     * reply.
     */
    public static class DeletePinResponse extends BaseRequest.Response implements Serializable {
        private static final long serialVersionUID = -4377516249919450263L;
    }

    public static class DeletePinRequestBuilder {
        private String apiKey;
        private String appLanguage;
        private String session;
        private String profileId;
        private String oldPin;

        /**
         * The profile id is the one optional field, and leaving it null targets the general pin
         * path.
         */
        public DeletePinRequest build() throws RequestException {
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }

            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (this.oldPin == null) {
                throw new RequestException("OldPIN cannot be null");
            }

            return new DeletePinRequest(this.apiKey,
                    this.appLanguage,
                    this.session,
                    this.profileId, this.oldPin
            );
        }

        public DeletePinRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public DeletePinRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public DeletePinRequestBuilder setOldPin(String oldPin) {
            this.oldPin = oldPin;
            return this;
        }

        public DeletePinRequestBuilder setProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }


        public DeletePinRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

    }
}
