/*
 * Builds a request for the user's capabilities, with the session as a header and a fixed path
 * after the v6 base URL. The response turns the "capabilities" array into UserCapability objects.
 * It is lenient: a missing array gives an empty list and non-object entries are skipped. The
 * constructor is public and, unlike the builder-based requests here, checks none of its arguments.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserCapabilityRequest2 extends BaseRequest
{
    public UserCapabilityRequest2(String apiKey, String appLanguage, String session)
    {
        super(apiKey, appLanguage);
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl)
    {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        sb.append(appContext.getString(R.string.user_capabilities_url));
        return sb.toString();
    }

    @Override
    public int getRequestType()
    {
        return RequestType.GET_USER_CONSUMER_CAPABILITY_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new UserCapabilityResponse();
    }

    public static class UserCapabilityResponse extends BaseRequest.Response
    {
        private static final String capabilitiesKey = "capabilities";
        private ArrayList<UserCapability> capabilities;

        @Override
        protected void onJsonParsed(JSONObject jsonObject)
        {
            // optJSONArray gives null instead of throwing when "capabilities" is absent or not an
            // array.
            JSONArray capabilitiesArray = jsonObject.optJSONArray(capabilitiesKey);
            // Created before the null check, so after parsing getCapabilities returns an empty
            // list rather than null; before onJsonParsed runs, it is still null.
            capabilities = new ArrayList<>();
            if(capabilitiesArray != null && capabilitiesArray.length() > 0)
            {
                for(int i = 0; i < capabilitiesArray.length(); i++)
                {
                    // A non-object entry becomes null and is skipped.
                    JSONObject capJson = capabilitiesArray.optJSONObject(i);
                    if(capJson == null)
                    {
                        continue;
                    }
                    UserCapability userCapability = new UserCapability(capJson);
                    capabilities.add(userCapability);
                }
            }
        }

        public ArrayList<UserCapability> getCapabilities() {
            return capabilities;
        }
    }

    public static class UserCapability
    {
        private static final String capabilityIdKey = "capabilityId";
        private static final String nameKey = "name";
        private static final String allowKey = "allow";

        /**
         * All three fields are final, so a UserCapability does not change after construction.
         */
        private final int capabilityId;
        private final String name;
        private final boolean allow;

        /**
         * A missing "allow" reads as false and a missing "capabilityId" as 0, so an id of 0 cannot
         * be told apart from an absent one.
         */
        public UserCapability(JSONObject jsonObject)
        {
            this.name = NetworkHelper.optNullableString(jsonObject, nameKey);
            allow = jsonObject.optBoolean(allowKey, false);
            capabilityId = jsonObject.optInt(capabilityIdKey);
        }

        public int getCapabilityId() {
            return capabilityId;
        }

        public String getName() {
            return name;
        }

        public boolean isAllowed() {
            return allow;
        }
    }
}
