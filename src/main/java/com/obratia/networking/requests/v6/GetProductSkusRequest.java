/*
 * Retrieves the list of product SKU strings with a GET that takes no path parameters. The builder
 * requires an API key and an app language, which go to the base constructor. The response copies
 * each element of the "skus" array into a string list.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProductSkusRequest extends BaseRequest
{
    private GetProductSkusRequest(String apiKey, String appLang)
    {
        super(apiKey, appLang);
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        StringBuilder sb = new StringBuilder(baseUrl);
        // String.format is given no arguments here, so the path resource text is used as it
        // stands, unless it contains format specifiers.
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.GET_PRODUCT_SKUS_PATH)));
        return sb.toString();
    }

    public static class GetProductSkusRequestBuilder
    {
        private String apiKey;
        private String appLang;

        public GetProductSkusRequestBuilder setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        public GetProductSkusRequestBuilder setAppLang(String appLang)
        {
            this.appLang = appLang;
            return this;
        }

        public GetProductSkusRequest build() throws RequestException
        {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            return new GetProductSkusRequest(apiKey, appLang);
        }
    }

    @Override
    public int getRequestType()
    {
        return NetworkConstants.RequestType.GET_PRODUCT_SKUS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new GetProductSkusResponse();
    }

    public static class GetProductSkusResponse extends BaseRequest.Response
    {
        private static final String KEY_SKUS = "skus";

        /**
         * Stays null when the reply has no "skus" array, which callers can tell apart from an
         * empty list: {"skus":[]} gives an empty list, while {} gives null.
         */
        private ArrayList<String> skus;

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException
        {
            JSONArray skusArray = json.optJSONArray(KEY_SKUS);
            if (skusArray != null)
            {
                this.skus = new ArrayList<>();
                for (int i = 0; i < skusArray.length(); i++)
                {
                    // Reads each element with getString. An element that cannot be read as a
                    // string throws JSONException, which ends the parse.
                    skus.add(skusArray.getString(i));
                }
            }
        }

        public ArrayList<String> getSkus()
        {
            return skus;
        }
    }
}
