/*
 * Requests the rank of one parent product for a session and reads a single integer "rank" from the
 * reply. The Builder rejects a missing api key, app language or session, and any parent product id
 * of zero or less. The request then formats that id into the path template and sends the session
 * as a header.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class ContentRankingRequest extends BaseRequest {

    private int parentProductId;

    private ContentRankingRequest(String apiKey, String appLang,String session, int parentProductId) {
        super(apiKey, appLang);
        this.parentProductId=parentProductId;
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String apiKey) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        // The id is the only format argument, and Locale.ENGLISH keeps its digits ASCII.
        builder.append(String.format(Locale.ENGLISH,appContext.getString(R.string.content_ranking_v6_path),parentProductId));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_CONTENT_RANKING_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ContentRankingResponse();
    }

    public static class ContentRankingResponse extends BaseRequest.Response {
        private static final String RANK_KEY ="rank";

        private int rank;
        @Override
        protected void onJsonParsed(JSONObject jsonRoot) {
            // optInt yields 0 when "rank" is absent or not numeric, so a rank of 0 cannot be told
            // apart from a missing one.
            rank=jsonRoot.optInt(RANK_KEY);
        }

        public int getRank() {
            return rank;
        }
    }

    public static class Builder {

        /**
         * This value also marks the id as unset: parentProductId starts at 0, so build throws
         * unless a positive id was set.
         */
        private static final int DEFAULT_PARENT_ID = 0;

        private String apiKey;
        private String appLang;
        private int parentProductId;
        private String session;

        /**
         * The checks run in order and only the first failure is reported; for example, a null
         * session with parent id 0 throws the session message.
         */
        public ContentRankingRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            } else if (appLang == null) {
                throw new RequestException("AppLanguage cannot be null");
            } else if (session == null) {
                throw new RequestException("Session cannot be null");
            } else if (parentProductId <= DEFAULT_PARENT_ID) {
                throw new RequestException("Parent product ID cannot be null");
            }

            return new ContentRankingRequest(apiKey,appLang, session, parentProductId);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
