/*
 * Requests the v6 capability list and parses it. The URL is baseUrlV6 plus a fixed path resource
 * with no parameters, and no session header is added. CapabilityListResponse turns each element of
 * the "capabilities" array into a Capability holding a name and a numeric id.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CapabilityListRequest extends BaseRequest{
    /**
     * A public constructor with no builder, so no null checks run on the key or language here.
     */
    public CapabilityListRequest(String apiKey, String appLang) {
        super(apiKey, appLang);
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);
        urlBuilder.append(appContext.getString(R.string.capability_list_path));

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.GET_CAPABILITY_LIST.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CapabilityListResponse();
    }

    public static class CapabilityListResponse extends BaseRequest.Response{

        private static final String CAPABILITIES_KEY = "capabilities";

        ArrayList<Capability> capabilities = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject rootJson) throws JSONException {
            // A missing or non-array "capabilities" key throws JSONException here. An element that
            // is not an object throws from getJSONObject, after the earlier elements have already
            // been added.
            JSONArray capabilityArray = rootJson.getJSONArray(CAPABILITIES_KEY);
            for (int i = 0; i < capabilityArray.length(); i++) {
                Capability capability = new Capability(capabilityArray.getJSONObject(i));
                capabilities.add(capability);
            }
        }

        public ArrayList<Capability> getCapabilities() {
            return capabilities;
        }
    }

    public static class Capability {
        private static final String NAME_KEY = "name";
        private static final String ID_KEY = "id";
        private String name;
        private int capabilityId;

        /**
         * A null object leaves name null and capabilityId 0. A missing "id" also yields 0 through
         * optInt, so an id of 0 cannot be told apart from an absent one.
         */
        public Capability(JSONObject capabilityJson) {

            if (capabilityJson == null) {
                return;
            }

            name = NetworkHelper.optNullableString(capabilityJson, NAME_KEY);
            capabilityId = capabilityJson.optInt(ID_KEY);
        }

        public int getCapabilityId() {
            return capabilityId;
        }

        public String getName() {
            return name;
        }
    }
}
