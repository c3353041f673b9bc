/*
 * Fetches data-usage records from a fixed path using a "Session" header and turns each element of
 * the reply's array into a DataUsage object. The Builder requires the API key, language and
 * session before it constructs the request. The response list starts empty and is filled in array
 * order during parsing.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.DataUsage;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUsageRequest extends BaseRequest {

    private DataUsageRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);

        headers.add(new Pair<String, String>("Session", session));
    }

    @Override
    public String buildUrl(String diameHost) {
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);
        // The diameHost argument is not used; the URL is always baseUrlV6 followed by the
        // dataUsagePath string.
        urlBuilder.append(appContext.getString(R.string.dataUsagePath));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.DATA_USAGE.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DataUsageResponse();
    }

    public static class DataUsageResponse extends BaseRequest.Response {

        /**
         * Created when the response is created, so getUsageItems returns an empty list rather than
         * null before parsing or when the array is empty.
         */
        ArrayList<DataUsage> usageItems = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            // The key name comes from DataUsage. getJSONArray throws when the key is absent, so
            // such a reply fails parsing with no items added.
            JSONArray dataArray = jsonObject.getJSONArray(DataUsage.dataUsageKey);

            // getJSONObject throws on an element that is not an object, which ends the loop with
            // the earlier elements already added. Example: with three elements where index 2 is a
            // number, two items are kept and then parsing fails.
            for (int i = 0; i < dataArray.length(); i++) {
                JSONObject object = dataArray.getJSONObject(i);

                DataUsage dataUsage = new DataUsage(object);
                usageItems.add(dataUsage);
            }
        }

        //
        // Getters
        //------------------------------------------------------------------------------------------

        public ArrayList<DataUsage> getUsageItems() {
            // Returns the field itself, so changes a caller makes to the list show up in this
            // response.
            return usageItems;
        }
    }


    public static class Builder {
        private String apiKey;
        private String appLang;
        private String session;

        /**
         * The checks run in order, and the first null field found is the one reported in the
         * exception.
         */
        public DataUsageRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new DataUsageRequest(apiKey, appLang, session);
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }
    }
}
