/*
 * Requests every credit bundle for the caller's session and parses the reply into bundle and price
 * lists. The Builder checks the API key, session and language. The private constructor adds the
 * "Session" header, and buildUrl appends a fixed resource path to the v6 base URL. createResponse
 * supplies a CreditBundlesResponse, which the base class fills through onJsonParsed.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.CreditBundle;
import com.obratia.networking.data.catalog.CreditPrice;
import com.obratia.networking.requests.BaseRequest;

public class CreditBundlesRequest extends BaseRequest {

    private CreditBundlesRequest(final String apiKey, final String appLang, final String session) {
        super(apiKey, appLang);

        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String jsonBody) {
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);
        // The path takes no parameters, so the resource string is appended as it is rather than
        // passed through String.format.
        requestUrlBuilder.append(appContext.getString(R.string.M2));
        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.CREDIT_BUNDLES_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CreditBundlesResponse();
    }

    public static class CreditBundlesResponse extends BaseRequest.Response {

        private static final String CREDIT_BUNDLES_KEY = "creditBundles";
        private static final String CREDIT_BUNDLE_PRICES_KEY = "creditBundlePrices";

        /**
         * Created in the constructor and never reassigned, so these are never null, only empty
         * until parsing adds to them.
         */
        private ArrayList<CreditBundle> creditBundles;
        private ArrayList<CreditPrice> creditBundlePrices;

        public CreditBundlesResponse() {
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
         * Both getters return the internal lists themselves, so callers share them and can change
         * them.
         */
        public ArrayList<CreditPrice> getCreditBundlePrices() {
            return creditBundlePrices;
        }

        public ArrayList<CreditBundle> getCreditBundles() {
            return creditBundles;
        }
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        private String session;

        /**
         * Checks run in the order key, session, language, so when several values are missing the
         * exception names the API key.
         */
        public CreditBundlesRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            return new CreditBundlesRequest(apiKey, appLang, session);
        }

        public Builder setApiKey(final String apiKey) {
            this.apiKey = apiKey;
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
