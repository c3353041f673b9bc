/*
 * Builds a session-authenticated GET for the ids of blocked products and parses the reply into a
 * list of integers. The Builder checks that api key, app language and session are set. The private
 * constructor stores the query options and adds the session as a "Session" header. buildUrl picks
 * one of two path templates depending on whether a filter was given, and createResponse supplies
 * the response whose onJsonParsed fills the id list.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockedContentRequest extends BaseRequest {

    private boolean includeAdult;
    private int pageSize;
    private String filter;

    /**
     * Reachable only through Builder.build, so apiKey, appLang and session are non-null here.
     */
    private BlockedContentRequest(String apiKey, String appLang, String session, boolean includeAdult, int pageSize, String filter) {
        super(apiKey, appLang);
        this.includeAdult = includeAdult;
        this.pageSize = pageSize;
        this.filter = filter;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String apiKey) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        // A null filter selects the template taking (includeAdult, pageSize); otherwise the
        // filtered template takes (filter, includeAdult, pageSize), so each argument list must
        // match its string resource's format specifiers.
        if (filter==null) {
            // Locale.ENGLISH keeps the formatted numbers in ASCII digits whatever the device
            // locale is.
            builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.blocked_content_v6_path), includeAdult, pageSize));
        } else {
            builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.blocked_content_filtered_v6_path), filter, includeAdult, pageSize));
        }
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        // Uses the enum constant's ordinal, so reordering RequestType changes this value.
        return NetworkConstants.RequestType.GET_BLOCKED_CONTENT_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new BlockedContentResponse();
    }

    public static class BlockedContentResponse extends BaseRequest.Response {
        private static final String PRODUCT_IDS_KEY ="productIds";
        private ArrayList<Integer> productIds=new ArrayList<>();

        public BlockedContentResponse() {
            super();
        }

        @Override
        protected void onJsonParsed(JSONObject jsonRoot) throws JSONException {
            // getJSONArray throws JSONException when "productIds" is missing or is not an array,
            // so the exception reaches the caller instead of yielding an empty list.
            JSONArray jsonArray= jsonRoot.getJSONArray(PRODUCT_IDS_KEY);
            if (jsonArray != null) {
                for (int t = 0; t < jsonArray.length(); t++) {
                    // getInt throws if an element cannot be coerced to an int; ids added before
                    // that element stay in the list.
                    Integer productId=jsonArray.getInt(t);
                    productIds.add(productId);
                }
            }
        }

        public ArrayList<Integer> getProductIds() {
            return productIds;
        }
    }

    public static class Builder {

        private String apiKey;
        private String appLang;
        private boolean includeAdult;
        /**
         * build does not check this, so 0 is sent when setPageSize is never called.
         */
        private int pageSize=0;
        private String filter;
        private String session;

        public BlockedContentRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            return new BlockedContentRequest(apiKey, appLang, session, includeAdult, pageSize,filter);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setIncludeAdult(boolean includeAdult) {
            this.includeAdult = includeAdult;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setFilter(String filter) {
            this.filter = filter;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
