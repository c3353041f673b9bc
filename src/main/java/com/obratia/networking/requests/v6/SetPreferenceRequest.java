/*
 * Stores one preference as a key and value pair by POST. The builder requires all five of its
 * inputs to be non-null, and the constructor keeps them with a Session header. getBody writes them
 * under the key and value fields at send time. The response declares nothing beyond its
 * serialization id.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class SetPreferenceRequest extends BaseRequest {
    private String preferenceKey;
    private String preferenceValue;


    private SetPreferenceRequest(String apiKey,
                                 String appLang,
                                 String session,
                                 String preferenceKey,
                                 String preferenceValue) {
        super(apiKey, appLang);
        httpMethod = "POST";
        this.preferenceKey = preferenceKey;
        this.preferenceValue = preferenceValue;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String path) {
        // The path argument is ignored; the endpoint is fixed and the preference travels in the
        // body.
        return baseUrlV6 + appContext.getString(R.string.setPreferencePath);
    }

    @Override
    public String getBody() {
        // For preferenceKey volume and value 7, the body is {"key":"volume","value":"7"}; the
        // value is always sent as a JSON string.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", preferenceKey);
            jsonObject.put("value", preferenceValue);
        } catch (JSONException e) {
            // put throws only for a null name or a non-finite number, and here the names are
            // literals and the values are strings, so this branch is not reached with these
            // inputs.
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.SET_PREFERENCE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SetPreferenceResponse();
    }

    /**
     * The fixed serialVersionUID lets serialized instances be read back by builds whose class
     * shape is unchanged.
     */
    public static class SetPreferenceResponse extends BaseRequest.Response implements Serializable {
        private static final long serialVersionUID = 8378790812074420070L;
    }

    public static class SetPreferenceRequestBuilder {
        private String apiKey;
        private String appLang;
        private String session;
        private String preferenceKey;
        private String preferenceValue;

        /**
         * Each null check throws before construction, in field order; empty strings pass, so an
         * empty key or value is sent as it is.
         */
        public SetPreferenceRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (preferenceKey == null) {
                throw new RequestException("Key cannot be null");
            }
            if (preferenceValue == null) {
                throw new RequestException("Value cannot be null");
            }
            return new SetPreferenceRequest(apiKey, appLang, session, preferenceKey, preferenceValue);
        }


        public SetPreferenceRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public SetPreferenceRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public SetPreferenceRequestBuilder setPreferenceKey(String preferenceKey) {
            this.preferenceKey = preferenceKey;
            return this;
        }

        public SetPreferenceRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public SetPreferenceRequestBuilder setPreferenceValue(String preferenceValue) {
            this.preferenceValue = preferenceValue;
            return this;
        }
    }
}
