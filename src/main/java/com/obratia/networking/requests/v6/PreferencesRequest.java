/*
 * Requests the user's preference entries from a v6 endpoint, sending the session as a Session
 * header. PreferencesRequestBuilder checks that the api key, language and session are set, then
 * constructs the request through the private constructor. PreferencesResponse reads the
 * preferences array and converts each element into a KeyValuePair held in a list.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.KeyValuePair;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PreferencesRequest extends BaseRequest {

    private PreferencesRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String deviceId) {
        return BaseRequest.baseUrlV6 +
                appContext.getString(R.string.PREFERENCES_PATH);
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PREFERENCES_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PreferencesResponse();
    }

    public static class PreferencesResponse extends BaseRequest.Response implements Serializable {

        private static final long SERIAL_VERSION_UID = -4826044948518306607L;
        /**
         * serialVersionUID is the field name that Java serialization reads, so this line is what
         * pins the class version. The constant above only supplies its value.
         */
        private static final long serialVersionUID = SERIAL_VERSION_UID;
        private static final String PREFERENCES_KEY = "preferences";

        private ArrayList<KeyValuePair> preferences = new ArrayList<KeyValuePair>();

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {

            // getJSONArray throws JSONException when preferences is missing or is not an array.
            // Unlike the device preferences parse, this key is therefore required.
            JSONArray preferencesArray = jsonObject.getJSONArray(PREFERENCES_KEY);
            if (preferencesArray != null) {
                for (int i = 0; i < preferencesArray.length(); i++) {
                    // getJSONObject also throws on any element that is not an object. One bad
                    // entry fails the whole parse rather than being skipped.
                    JSONObject object = preferencesArray.getJSONObject(i);
                    KeyValuePair item = new KeyValuePair(object);

                    preferences.add(item);
                }

            }

        }


        /**
         * Returns the live list. A response that was never parsed gives an empty list, not null.
         */
        public ArrayList<KeyValuePair> getPreferences() {
            return preferences;
        }
    }

    public static class PreferencesRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String session;

        public PreferencesRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLanguage == null)
                throw new RequestException("AppLanguage cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");

            return new PreferencesRequest(apiKey, appLanguage, session);
        }

        public PreferencesRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public PreferencesRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public PreferencesRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
