/*
 * Reports one data usage sample by POST. The builder requires the key, the language and the
 * session, and a positive amount and type. The constructor stores these values with a Session
 * header, and getBody wraps them at send time into an object whose usages array holds a single
 * entry. The field names come from the DataUsage key constants.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.DataUsage;
import com.obratia.networking.requests.BaseRequest;

public class DataUsageRequest2 extends BaseRequest {

    private int dataUsageType;
    private long dataUsage;

    private DataUsageRequest2(String apiKey,
                              String appLang,
                              String session,
                              long dataUsage,
                              int dataUsageType) {
        super(apiKey, appLang);
        httpMethod = "POST";
        this.dataUsage = dataUsage;
        this.dataUsageType = dataUsageType;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String path) {
        // The path argument is not used, because the endpoint is fixed.
        return baseUrlV6 + appContext.getString(R.string.dataUsagePath);
    }

    @Override
    public String getBody() {
        // The body is an object whose usages array holds one object with the type and the amount;
        // for example, type 2 and amount 1024 become one entry carrying those two values under
        // DataUsage.usagesKey.
        JSONArray usageList = new JSONArray();
        JSONObject jsonObject = new JSONObject();
        JSONObject usageListBody = new JSONObject();
        try {
            jsonObject.put(DataUsage.typeKey, dataUsageType);
            jsonObject.put(DataUsage.dataUsageKey, dataUsage);
            usageList.put(jsonObject);
            usageListBody.put(DataUsage.usagesKey, usageList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return usageListBody.toString();
    }

    @Override
    public int getRequestType() {
        // The type id is the DATA_USAGE constant's ordinal, so it depends on that constant's
        // position in RequestType.
        return RequestType.DATA_USAGE.ordinal();
    }

    public static class DataUsageRequestBuilder {
        private String apiKey;
        private String appLang;
        private String session;
        private int dataUsageType;
        private long dataUsage;

        /**
         * The checks run in order and the first failure throws. dataUsage and dataUsageType start
         * at zero, so both setters must be called with values of at least 1; a usage of 0, for
         * example, is rejected.
         */
        public DataUsageRequest2 build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (dataUsage < 1) {
                throw new RequestException("Data Usage must be greater than 0");
            }
            if (dataUsageType < 1) {
                throw new RequestException("Data Usage Type must be greater than 0");
            }
            return new DataUsageRequest2(apiKey, appLang, session, dataUsage, dataUsageType);
        }

        public DataUsageRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public DataUsageRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public DataUsageRequestBuilder setDataUsage(long dataUsage) {
            this.dataUsage = dataUsage;
            return this;
        }

        public DataUsageRequestBuilder setDataUsageType(int dataUsageType) {
            this.dataUsageType = dataUsageType;
            return this;
        }

        public DataUsageRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
