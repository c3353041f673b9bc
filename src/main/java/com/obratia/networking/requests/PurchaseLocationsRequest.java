/*
 * Requests a list of purchase-location URLs with their languages and reads when the list was last
 * updated. The builder requires an API key and a device model. buildUrl formats them with the
 * Android release string into the purchaseLocationsUrl resource after baseUrl, with no session or
 * nonce. createResponse returns a PurchaseLocationsResponse, which turns each UrlList entry into a
 * PurchaseLocationUrl.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * PurchaseLocationsRequest is an implementation of {@link BaseRequest}.
 * 
 *
 */
public class PurchaseLocationsRequest extends BaseRequest {

    private String apiKey;
    private String deviceModel;

    private PurchaseLocationsRequest(String apiKey, String deviceModel) {
        this.apiKey = apiKey;
        this.deviceModel = deviceModel;
    }

    @Override
    public String buildUrl(String nonce) {
        StringBuilder builder = new StringBuilder(baseUrl);
        // Placeholder order is apiKey, deviceModel, then the Android release string.
        builder.append(String.format(Locale.ENGLISH, BaseRequest.appContext.getString(R.string.purchaseLocationsUrl), this.apiKey, this.deviceModel, Build.VERSION.RELEASE));
        return builder.toString();
    }

    /**
     * Ordinal of REQUEST_PURCHASE_LOCATIONS, so it follows that constant's position in
     * RequestType.
     */
    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REQUEST_PURCHASE_LOCATIONS.ordinal();
    }
    
    @Override
    public BaseRequest.Response createResponse() {
        return new PurchaseLocationsResponse();
    }
    
    /**
     * PurchaseLocationsResponse is an implementation of {@link BaseRequest.Response}.
     * 
     *
     */
    public static class PurchaseLocationsResponse extends BaseRequest.Response {
        private static final String URL_LIST_KEY = "UrlList";
        private static final String URL_KEY = "Url";
        private static final String LANGUAGE_KEY = "Language";
        private static final String LAST_UPDATED_KEY = "LastUpdated";
        
        /**
         * Starts empty and is never reassigned, so getUrls never returns null, even when UrlList
         * is absent.
         */
        private ArrayList<PurchaseLocationUrl> urls = new ArrayList<>();
        private String lastUpdated = null;
        
        @Override
        protected void onJsonParsed(JSONObject resultObject) throws JSONException {
            // UrlList is optional, but every element must be a JSON object. getJSONObject throws
            // JSONException otherwise, leaving the entries added so far in urls.
            JSONArray urlsJson = resultObject.optJSONArray(URL_LIST_KEY);
            if (urlsJson != null) {
                for (int i = 0; i < urlsJson.length(); i++) {
                    JSONObject item = urlsJson.getJSONObject(i);
                    PurchaseLocationUrl url = new PurchaseLocationUrl();
                    url.url = NetworkHelper.optNullableString(item, URL_KEY);
                    url.language = NetworkHelper.optNullableString(item, LANGUAGE_KEY);
                    urls.add(url);
                }
            }
            
            // Read after the list, so if an entry throws, lastUpdated keeps its initial null.
            lastUpdated = NetworkHelper.optNullableString(resultObject, LAST_UPDATED_KEY);
        }

        /**
         * Returns the internal list itself, so changes made by a caller affect this response.
         */
        public ArrayList<PurchaseLocationUrl> getUrls() {
            return urls;
        }

        public String getLastUpdated() {
            return lastUpdated;
        }
    }

    /**
     * The PurchaseLocationsRequestBuilder builds a structured {@link PurchaseLocationsRequest}
     */
    public static class PurchaseLocationsRequestBuilder {
        private String apiKey;
        private String deviceModel;

        /**
         * Builds the request
         * @return {@link PurchaseLocationsRequest}
         * @throws RequestException
         */
        public PurchaseLocationsRequest build() throws RequestException {
            // Both values are required; the apiKey check runs first.
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (this.deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }
            return new PurchaseLocationsRequest(this.apiKey, this.deviceModel);
        }
        
        /**
         * Sets the apiKey
         * @param apiKey
         * @return {@link PurchaseLocationsRequestBuilder}
         */
        public PurchaseLocationsRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }
        
        /**
         * Sets the deviceModel
         * @param deviceModel
         * @return {@link PurchaseLocationsRequestBuilder}
         */
        public PurchaseLocationsRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }
    }

    /**
     * Plain holder with public, mutable fields; PurchaseLocationsResponse creates one for each
     * UrlList entry.
     */
    public static class PurchaseLocationUrl {
        public String url;
        public String language;
    }
}
