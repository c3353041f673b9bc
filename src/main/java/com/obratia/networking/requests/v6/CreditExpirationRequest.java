/*
 * Fetches a session's credit expiration schedule and parses each entry of "creditDates" into a
 * CreditDate holding a long date, a code and a credit count. The Builder requires only api key,
 * app language and session. The URL is the v6 base plus a fixed path, and the session goes out as
 * a header.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreditExpirationRequest extends BaseRequest {

    private CreditExpirationRequest(String apiKey, String appLang, String session) {
        super(apiKey, appLang);
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String topLevelUrl) {
        // The path takes no format arguments, so every request of this type targets the same URL.
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(appContext.getString(R.string.credit_expiration_v6_path));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CREDIT_EXPIRATION_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CreditExpirationResponse();
    }

    public static class CreditExpirationResponse extends BaseRequest.Response implements Serializable {

        private static final long serialVersionUID = -3862348852968312378L;
        private static final String CREDIT_DATES_KEY = "creditDates";
        private static final String DATE_KEY = "date";
        private static final String CODE_KEY = "code";
        private static final String NUM_CREDITS_KEY = "numCredits";

        private ArrayList<CreditDate> creditDates = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonRoot) throws JSONException {
            // getJSONArray throws JSONException when "creditDates" is absent, so a missing key
            // fails the parse while an empty array leaves the list empty.
            final JSONArray jsonArray = jsonRoot.getJSONArray(CREDIT_DATES_KEY);
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int k = 0; k < jsonArray.length(); k++) {
                    final JSONObject jsonObject = jsonArray.getJSONObject(k);
                    // Each entry must carry all three keys; one bad entry aborts the loop with a
                    // JSONException after the earlier entries were added.
                    CreditDate creditDate = new CreditDate(jsonObject);
                    creditDates.add(creditDate);
                }
            }
        }

        public ArrayList<CreditDate> getCreditDates() {
            return creditDates;
        }

        /**
         * Serializable like the enclosing response; its fields are a long, a String and an int.
         */
        public static class CreditDate implements Serializable {
            private static final long serialVersionUID = 7323289194385397107L;
            private long date;
            private String code;
            private int numCredits;

            public CreditDate(JSONObject jsonObject) throws JSONException {
                // Read as a long; the unit is whatever the server sends.
                date = jsonObject.getLong(DATE_KEY);
                code = jsonObject.getString(CODE_KEY);
                numCredits = jsonObject.getInt(NUM_CREDITS_KEY);
            }

            public String getCode() {
                return code;
            }

            public long getDate() {
                return date;
            }

            public int getNumCredits() {
                return numCredits;
            }
        }
    }

    public static class Builder {


        private String apiKey;
        private String appLang;
        private String session;

        /**
         * The checks are separate ifs, but each one throws, so only the first missing value is
         * reported.
         */
        public CreditExpirationRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            return new CreditExpirationRequest(apiKey, appLang, session);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }
    }

}
