/*
 * Fetches the current user's device preferences from a v6 endpoint, identifying the user through a
 * Session header. Since the constructor is private, DevicePreferencesRequestBuilder is the only
 * way to create the request, and it validates the api key, language and session first.
 * DevicePreferencesResponse turns each object in consumerDevicePreferences into a DevicePreference
 * and collects them in a list, which the getter hands out directly.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.DevicePreference;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DevicePreferencesRequest extends BaseRequest {

    private DevicePreferencesRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String deviceId) {
        return baseUrlV6 +
                appContext.getString(R.string.GET_PREFERENCES_DEVICE_USER_PATH);
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PREFERENCES_DEVICE_USER_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DevicePreferencesResponse();
    }

    public static class DevicePreferencesResponse extends BaseRequest.Response implements Serializable {

        private static final String CONSUMER_PREFERENCES_KEY = "consumerDevicePreferences";

        /**
         * The list is final and created up front, so getDevicePreferences never returns null. The
         * getter returns this live list, not a copy.
         */
        private final ArrayList<DevicePreference> devicePreferences = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {

            // optJSONArray yields null when the key is missing or is not an array. In that case
            // the list stays empty instead of the parse failing.
            JSONArray consumerPreferencesArray = jsonObject.optJSONArray(CONSUMER_PREFERENCES_KEY);

            if (consumerPreferencesArray != null) {
                for (int i = 0; i < consumerPreferencesArray.length(); i++) {
                    JSONObject devicePreferenceJson = consumerPreferencesArray.optJSONObject(i);
                    // Elements that are not JSON objects come back null from optJSONObject and are
                    // skipped, so the list can be shorter than the array. For example, [{...}, 5,
                    // {...}] gives two entries.
                    if (devicePreferenceJson != null) {
                        DevicePreference item = new DevicePreference(devicePreferenceJson);
                        devicePreferences.add(item);
                    }
                }
            }

        }


        public ArrayList<DevicePreference> getDevicePreferences() {
            return devicePreferences;
        }
    }

    public static class DevicePreferencesRequestBuilder {

        private String apiKey;
        private String appLanguage;
        private String session;

        /**
         * The checks run in order and stop at the first null field, so only that one field is
         * reported even if several are missing.
         */
        public DevicePreferencesRequest build() throws RequestException {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLanguage == null)
                throw new RequestException("AppLanguage cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");

            return new DevicePreferencesRequest(apiKey, appLanguage, session);
        }

        public DevicePreferencesRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public DevicePreferencesRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public DevicePreferencesRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
