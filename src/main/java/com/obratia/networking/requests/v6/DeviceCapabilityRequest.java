/*
 * Fetches the calibration settings for a device model with a GET whose path contains the model.
 * The response turns each entry of the "calibrations" array into a TaggedJson that pairs the
 * entry's "settings" object with its "name". The result is kept as a list that callers read
 * through getCalibrations().
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.TaggedJson;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCapabilityRequest extends BaseRequest
{
    private String deviceModel;
    private String apiKey;

    /**
     * Unlike the other requests here, this one has a public constructor, no builder and no null
     * checks. It calls no base-class constructor explicitly, and apiKey is stored only in this
     * class's own field, with no header added.
     */
    public DeviceCapabilityRequest(String apiKey, String deviceModel)
    {
        this.apiKey = apiKey;
        this.deviceModel = deviceModel;
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        StringBuilder sb = new StringBuilder(baseUrl);
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.DEVICE_CAPABILITY_PATH), deviceModel));
        return sb.toString();
    }

    @Override
    public int getRequestType()
    {
        return NetworkConstants.RequestType.DEVICE_CAPABILITY_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new DeviceCapabilityResponse();
    }

    public static class DeviceCapabilityResponse extends BaseRequest.Response implements Serializable
    {
        private static final long serialVersionUID = 7587637373730519223L;
        private static final String KEY_NAME = "name";
        private static final String KEY_SETTINGS = "settings";
        private static final String KEY_CALIBRATIONS = "calibrations";

        /**
         * Created empty at construction, so getCalibrations() never returns null. Each call to
         * onJsonParsed appends to this list rather than replacing it.
         */
        private ArrayList<TaggedJson> calibrations = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException
        {
            // getJSONArray, getString and getJSONObject throw JSONException when a key is missing
            // or has the wrong type, and the exception leaves this method. A reply without
            // "calibrations", or an entry without "name" or "settings", stops the parse.
            JSONArray calibrationsArray = json.getJSONArray(KEY_CALIBRATIONS);
            if (calibrationsArray != null)
            {
                for (int i = 0; i < calibrationsArray.length(); i++)
                {
                    JSONObject calibrationJson = calibrationsArray.getJSONObject(i);
                    String name = calibrationJson.getString(KEY_NAME);
                    JSONObject settings = calibrationJson.getJSONObject(KEY_SETTINGS);
                    TaggedJson taggedJson = new TaggedJson(settings, name);
                    calibrations.add(taggedJson);
                }
            }
        }

        public ArrayList<TaggedJson> getCalibrations()
        {
            return calibrations;
        }
    }
}
