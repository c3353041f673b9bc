/*
 * Builds a POST request that changes a PIN, sending the old and new values as a JSON body and the
 * session token as a header. SetPinRequestBuilder requires the key, the language, the session and
 * both PINs, but the account id is optional. The account id decides the endpoint: without it the
 * general PIN path is used, otherwise the account-specific path with the id filled in. The
 * response type adds nothing to the base response.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.io.Serializable;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class SetPinRequest extends BaseRequest {

    private String accountId;
    private String newPin;
    private String oldPin;

    private SetPinRequest(String apiKey, String appLanguage, String sessionToken, String accountId, String oldPin,
                          String newPin) {
        super(apiKey, appLanguage);
        this.httpMethod = "POST";

        this.accountId = accountId;
        this.oldPin = oldPin;
        this.newPin = newPin;
        headers.add(new Pair("Session", sessionToken));
    }

    @Override
    public String buildUrl(String apiKey) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        // A null account id uses setPinPath as it is, while an id such as "acc-1" fills
        // setAccountPinPath's placeholder with acc-1. An empty string still takes the account
        // branch.
        if (accountId == null) {
            url.append(appContext.getString(R.string.setPinPath));
        } else {
            url.append(String.format(Locale.ENGLISH, appContext.getString(R.string.setAccountPinPath),
                    accountId));
        }
        return url.toString();
    }

    @Override
    public String getBody() {
        // Built fresh from the stored PINs on each call. The builder ensures both PINs are
        // non-null, so both keys are always present.
        JSONObject body = new JSONObject();

        try {
            body.put("newPIN", newPin);
            body.put("oldPIN", oldPin);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.SET_PIN_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SetPinResponse();
    }

    /**
     * Serializable but declares no fields of its own.
     */
    public static class SetPinResponse extends BaseRequest.Response implements Serializable {

        private static final long serialVersionUID = -4377516249919450263L;

    }

    public static class SetPinRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String sessionToken;
        private String accountId;
        private String oldPin;
        private String newPin;

        /**
         * accountId is not checked, and leaving it null selects the general PIN endpoint. Empty
         * PIN strings also pass these checks.
         */
        public SetPinRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (sessionToken == null) {
                throw new RequestException("Session cannot be null");
            }

            if (oldPin == null) {
                throw new RequestException("OldPIN cannot be null");
            }

            if (newPin == null) {
                throw new RequestException("NewPIN cannot be null");
            }

            return new SetPinRequest(apiKey, appLanguage, sessionToken, accountId, oldPin, newPin);
        }

        public SetPinRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public SetPinRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public SetPinRequestBuilder setNewPin(String newPin) {
            this.newPin = newPin;
            return this;
        }

        public SetPinRequestBuilder setOldPin(String oldPin) {
            this.oldPin = oldPin;
            return this;
        }

        public SetPinRequestBuilder setAccountId(String accountId) {
            this.accountId = accountId;
            return this;
        }

        public SetPinRequestBuilder setSession(String session) {
            this.sessionToken = session;
            return this;
        }
    }
}
