/*
 * Requests one credit bundle by id under the caller's session and parses the reply into bundle and
 * price lists. The Builder validates its inputs and calls the private constructor, which adds the
 * "Session" header. buildUrl formats the id into a resource template after the v6 base URL.
 * createResponse hands the base class a CreditBundleResponse, whose onJsonParsed fills its two
 * lists from the JSON arrays of the same names, exactly as CreditBundlesRequest's response does.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.CreditBundle;
import com.obratia.networking.data.catalog.CreditPrice;
import com.obratia.networking.requests.BaseRequest;

public class CreditBundleRequest extends BaseRequest {

    /**
     * Zero or more once built, because build() rejects anything at or below -1.
     */
    private int creditBundleId;

    private CreditBundleRequest(final String apiKey, final String appLang, final String session, int creditBundleId) {
        super(apiKey, appLang);

        this.creditBundleId = creditBundleId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String jsonBody) {
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);
        // Formatted with Locale.ENGLISH so the integer id is written with ASCII digits whatever
        // the device locale.
        requestUrlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.L2), creditBundleId));
        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.CREDIT_BUNDLE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CreditBundleResponse();
    }

    /**
     * Both lists are created empty in the constructor and only appended to, so the getters return
     * empty lists rather than null when nothing was parsed.
     */
    public static class CreditBundleResponse extends BaseRequest.Response {

        private static final String CREDIT_BUNDLES_KEY = "creditBundles";
        private static final String CREDIT_BUNDLE_PRICES_KEY = "creditBundlePrices";

        private ArrayList<CreditBundle> creditBundles;
        private ArrayList<CreditPrice> creditBundlePrices;

        public CreditBundleResponse() {
            creditBundles = new ArrayList<>();
            creditBundlePrices = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject jsonBody) throws JSONException {
            final JSONArray creditBundlesJson = jsonBody.getJSONArray(CREDIT_BUNDLES_KEY);
            if (creditBundlesJson != null) {
                for (int i = 0; i < creditBundlesJson.length(); i++) {
                    final JSONObject creditBundleJson = creditBundlesJson.getJSONObject(i);
                    CreditBundle creditBundle = new CreditBundle(creditBundleJson);
                    creditBundles.add(creditBundle);
                }
            }

            final JSONArray creditBundlePricesJson = jsonBody.getJSONArray(CREDIT_BUNDLE_PRICES_KEY);
            if (creditBundlePricesJson != null) {
                for (int i = 0; i < creditBundlePricesJson.length(); i++) {
                    final JSONObject creditBundlePriceJson = creditBundlePricesJson.getJSONObject(i);
                    CreditPrice creditPrice = new CreditPrice(creditBundlePriceJson);
                    creditBundlePrices.add(creditPrice);
                }
            }
        }

        /**
         * Returns the internal list itself, so a caller's changes show in this response.
         */
        public ArrayList<CreditPrice> getCreditBundlePrices() {
            return creditBundlePrices;
        }

        public ArrayList<CreditBundle> getCreditBundles() {
            return creditBundles;
        }
    }

    public static class Builder {

        /**
         * Sentinel meaning no id was set; any id at or below it fails build().
         */
        private static final int UNSET_ID = -1;

        private String apiKey;
        private String appLang;
        private String session;
        private int creditBundleId = UNSET_ID;

        public CreditBundleRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            // The default -1 fails here, as does any negative id such as -5, while 0 passes and is
            // a valid bundle id.
            if (creditBundleId <= UNSET_ID) {
                throw new RequestException("CreditBundleId must be greater than or equal to 0");
            }

            return new CreditBundleRequest(apiKey, appLang, session, creditBundleId);
        }

        public Builder setApiKey(final String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setCreditBundleId(int creditBundleId) {
            this.creditBundleId = creditBundleId;
            return this;
        }

        public Builder setAppLang(final String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSession(final String session) {
            this.session = session;
            return this;
        }
    }
}
