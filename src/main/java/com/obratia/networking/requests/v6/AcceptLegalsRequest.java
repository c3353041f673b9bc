/*
 * Builds a POST request that sends a legal-acceptance string in its URL, along with the caller's
 * session in a "Session" header. Callers fill the nested Builder, either with a ready string or
 * with a map that it flattens. build() checks every required value before the private constructor
 * runs, and buildUrl then formats the acceptance into a resource template after the v6 base URL.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class AcceptLegalsRequest extends BaseRequest {

    /**
     * Holds the acceptance text exactly as the builder produced it; build() guarantees it is
     * neither null nor empty.
     */
    private String acceptance;

    private AcceptLegalsRequest(final String apiKey, final String appLang, final String session, final String acceptance) {
        super(apiKey, appLang);
        // Replaces the inherited HTTP method for this request only.
        httpMethod = "POST";

        this.acceptance = acceptance;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String jsonBody) {
        final StringBuilder requestUrlBuilder = new StringBuilder(baseUrlV6);
        // The resource string is the format template and the acceptance its only argument;
        // Locale.ENGLISH keeps the result independent of the device locale.
        requestUrlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.u1), acceptance));
        return requestUrlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.ACCEPT_LEGALS_V6.ordinal();
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        private String session;
        private String acceptance;

        public AcceptLegalsRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }

            if (session == null) {
                throw new RequestException("Session cannot be null");
            }

            // Rejecting the empty string also catches setAcceptanceMap being given an empty map,
            // which produces "".
            if (acceptance == null || acceptance.isEmpty()) {
                throw new RequestException("Acceptance cannot be null or empty");
            }

            return new AcceptLegalsRequest(apiKey, appLang, session, acceptance);
        }

        public Builder setAcceptance(final String acceptance) {
            this.acceptance = acceptance;
            return this;
        }

        /**
         * Writes each entry as key, dash, value, joined by commas, so {true=3} gives "true-3".
         * Entries follow HashMap iteration order, not insertion order, and any string set earlier
         * by setAcceptance is overwritten.
         */
        public Builder setAcceptanceMap(final HashMap<Boolean, Integer> acceptanceMap) {
            final StringBuilder acceptanceBuilder = new StringBuilder();
            for (Map.Entry<Boolean, Integer> entry : acceptanceMap.entrySet()) {
                acceptanceBuilder.append(entry.getKey());
                acceptanceBuilder.append("-");
                acceptanceBuilder.append(entry.getValue());
                acceptanceBuilder.append(",");
            }

            // Drops the trailing comma left by the loop; the length check stops an empty map from
            // calling setLength(-1), which would throw.
            if (acceptanceBuilder.length() > 0) {
                acceptanceBuilder.setLength(acceptanceBuilder.length() - 1);
            }

            this.acceptance = acceptanceBuilder.toString();
            return this;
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
