/*
 * Fetches one capability entry for a session over v6. The public constructor takes the key,
 * language, session and capability id without checks and adds the session header. buildUrl places
 * the id in the user capability path. UserCapabilityResponse wraps the "capability" object in a
 * UserCapability holding a name, an allow flag and an id.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class UserCapabilityRequest extends BaseRequest {
    private String session;
    private int capabilityId;

    public UserCapabilityRequest(String apiKey, String appLang, String session, int capabilityId) {
        super(apiKey, appLang);
        this.session = session;
        this.capabilityId = capabilityId;

        //add headers here.
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);
        // Locale.ENGLISH keeps the capability id's digits ASCII in the path whatever the device
        // language.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.user_capability_path), capabilityId));

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.GET_USER_CAPABILITY.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new UserCapabilityResponse();
    }

    public static class UserCapabilityResponse extends BaseRequest.Response{

        private static final String CAPABILITY_KEY = "capability";

        UserCapability capability;

        @Override
        protected void onJsonParsed(JSONObject rootJson) {
            // optJSONObject returns null when "capability" is missing or not an object, and the
            // UserCapability constructor accepts null. So this case never throws, and
            // getCapability still returns an object holding default values.
            JSONObject capabilityObject = rootJson.optJSONObject(CAPABILITY_KEY);

            capability = new UserCapability(capabilityObject);
        }

        public UserCapability getCapability() {
            return capability;
        }
    }

    public static class UserCapability {
        private static final String ALLOW_KEY = "allow";
        private static final String CAPABILITY_ID_KEY = "capabilityId";
        private static final String NAME_KEY = "name";

        private String name;
        private boolean allow;
        private int capabilityId;

        /**
         * With null input, name stays null, allow stays false and capabilityId stays 0. A present
         * object without "allow" also gives false, so a false result cannot be told apart from an
         * absent flag.
         */
        public UserCapability(JSONObject capabilityJson) {

            if (capabilityJson == null) {
                return;
            }

            name = NetworkHelper.optNullableString(capabilityJson, NAME_KEY);
            allow = capabilityJson.optBoolean(ALLOW_KEY, false);
            capabilityId = capabilityJson.optInt(CAPABILITY_ID_KEY);
        }

        public int getCapabilityId() {
            return capabilityId;
        }

        public boolean isAllow() {
            return allow;
        }

        public String getName() {
            return name;
        }
    }
}
