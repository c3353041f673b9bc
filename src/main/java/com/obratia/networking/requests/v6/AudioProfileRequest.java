/*
 * Fetches the list of available audio profiles from the v6 API. The builder checks that an API key
 * is set and creates the request. The request's URL is the v6 base URL followed by a fixed path,
 * with no query parameters. The response reads each entry of the "availableProfiles" array into a
 * key and name pair.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AudioProfileRequest extends BaseRequest {

    /**
     * No app language is passed, so this request is built from the API key alone.
     */
    public AudioProfileRequest(String apiKey) {
        super(apiKey, null);
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder url = new StringBuilder(baseUrlV6);
        url.append(appContext.getString(R.string.audioProfilesPath));
        return url.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.AUDIO_PROFILE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new AudioProfilesResponse();
    }

    public static class Builder {

        private String apiKey;

        /**
         * The API key is the only required value; build throws if it was never set.
         */
        public AudioProfileRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            return new AudioProfileRequest(apiKey);
        }

        public Builder withApiKey(String key) {
            this.apiKey = key;
            return this;
        }
    }

    public static class AudioProfilesResponse extends BaseRequest.Response {

        private static final String AVAILABLE_PROFILES_KEY = "availableProfiles";

        private static final String KEY = "key";
        private static final String NAME = "name";

        private ArrayList<Pair<String, String>> profiles = new ArrayList<>();

        /**
         * A missing or non-array "availableProfiles" leaves the list empty. Entries that are not
         * JSON objects are skipped.
         */
        @Override
        protected void onJsonParsed(JSONObject jsonObject) {

            JSONArray array = jsonObject.optJSONArray(AVAILABLE_PROFILES_KEY);
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.optJSONObject(i);
                    if (object != null) {
                        if (profiles == null) {
                            profiles = new ArrayList<>();
                        }
                        // optString gives an empty string for a missing key, so a profile with no
                        // name becomes the pair (key, "").
                        profiles.add(new Pair<>(object.optString(KEY), object.optString(NAME)));
                    }
                }
            }
        }

        public ArrayList<Pair<String, String>> getProfiles() {
            return profiles;
        }
    }

}
