/*
 * Asks, through a deprecated v6 call, which support flags apply to a device model. The builder
 * requires an API key and a model. The constructor fills the headers list itself instead of going
 * through the base constructor with a key and language. The response converts each object in
 * "supportFlags" into a ContentFlag.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.ContentFlag;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class DeviceSupportRequest extends BaseRequest
{

    private String deviceModel;

    /**
     * Assigns a new headers list holding ApiKey, accept and Content-Type. This replaces any list
     * set up by the implicit base-class constructor, so those three are the only headers this
     * request adds.
     */
    private DeviceSupportRequest(String apiKey, String deviceModel)
    {
        headers = new ArrayList<>();
        headers.add(new Pair<>("ApiKey", apiKey));
        headers.add(new Pair<>("accept", "application/json"));
        headers.add(new Pair<>("Content-Type", "application/json"));
        this.deviceModel = deviceModel;
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.DEVICE_SUPPORT_PATH), deviceModel));
        return sb.toString();
    }

    public static class DeviceSupportRequestBuilder
    {
        private String apiKey;
        private String deviceModel;

        public DeviceSupportRequestBuilder setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        public DeviceSupportRequestBuilder setDeviceModel(String deviceModel)
        {
            this.deviceModel = deviceModel;
            return this;
        }

        public DeviceSupportRequest build() throws RequestException
        {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (deviceModel == null)
                throw new RequestException("Device Model cannot be null");
            return new DeviceSupportRequest(apiKey, deviceModel);
        }
    }

    @Override
    public int getRequestType()
    {
        return NetworkConstants.RequestType.DEVICE_SUPPORT_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new DeviceSupportResponse();
    }

    public static class DeviceSupportResponse extends BaseRequest.Response implements Serializable
    {
        private static final long serialVersionUID = 7643520777768860327L;
        private static final String KEY_SUPPORT_FLAGS = "supportFlags";

        /**
         * Null until onJsonParsed runs. After that it is always a list, empty when the key is
         * absent.
         */
        private ArrayList<ContentFlag> supportFlags;

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException
        {
            // optJSONArray returns null when "supportFlags" is missing or is not an array, which
            // leaves an empty list. The length check skips the loop for an empty array.
            JSONArray supportFlagsArray = json.optJSONArray(KEY_SUPPORT_FLAGS);
            supportFlags = new ArrayList<>();
            if (supportFlagsArray != null && supportFlagsArray.length() > 0)
            {
                for (int i = 0; i < supportFlagsArray.length(); i++)
                {
                    // getJSONObject throws JSONException if an element is not an object. Any
                    // exception from the ContentFlag constructor also leaves this method.
                    JSONObject supportFlagJson = supportFlagsArray.getJSONObject(i);
                    ContentFlag supportFlag = new ContentFlag(supportFlagJson);
                    supportFlags.add(supportFlag);
                }
            }

        }

        public ArrayList<ContentFlag> getSupportFlags()
        {
            return supportFlags;
        }
    }

}
