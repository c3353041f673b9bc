/*
 * Fetches the device-level preferences for a session from the v6 API. The builder requires an API
 * key, an app language and a session, and the session is sent as a "Session" header. The URL is
 * the v6 base URL followed by a fixed path. The response turns each object in the
 * "devicePreferences" array into a DefaultSetting, in array order.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.DefaultSetting;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetDevicePreferencesRequest extends BaseRequest {

    /**
     * The constructor does not set httpMethod, so the request uses whatever method BaseRequest
     * defaults to.
     */
    private GetDevicePreferencesRequest(String apiKey, String appLanguage, String session) {
        super(apiKey, appLanguage);
        headers.add(new Pair("Session", session));
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        url.append(appContext.getString(R.string.devicePreferencesPath));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PREFERENCES_DEVICE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DevicePreferencesResponse();
    }

    public static class Builder {

        private String apiKey;
        private String appLanguage;
        private String session;

        /**
         * All three values are required. The first one found null throws.
         */
        public GetDevicePreferencesRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            return new GetDevicePreferencesRequest(apiKey, appLanguage, session);
        }

        public Builder withApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder withAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public Builder withSession(String session) {
            this.session = session;
            return this;
        }
    }


    public static class DevicePreferencesResponse extends BaseRequest.Response implements Serializable {

        private static final String DEVICE_PREFERENCES_KEY = "devicePreferences";
        /**
         * The list is final and created once. Each onJsonParsed call appends to it, so parsing a
         * second JSON object adds its entries after the first ones.
         */
        private final ArrayList<DefaultSetting> devicePreferences = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // A missing or non-array "devicePreferences" leaves the list empty instead of
            // throwing.
            JSONArray array = jsonObject.optJSONArray(DEVICE_PREFERENCES_KEY);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        // If the DefaultSetting constructor throws JSONException, the exception
                        // leaves this method and stops the loop part-way.
                        DefaultSetting setting = new DefaultSetting(object);
                        devicePreferences.add(setting);
                    }
                }
            }
        }

        public ArrayList<DefaultSetting> getDevicePreferences() {
            return devicePreferences;
        }
    }
}
