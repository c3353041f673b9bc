/*
 * Creates, changes or deletes the content ranking for one parent product, taking the HTTP verb
 * from the method set on the Builder. POST goes to a general ranking path, while the other verbs
 * put the product id into the path. Every verb sends a JSON body with the product id and the rank,
 * built anew on each getBody call. The Builder requires the key, language, session and method, and
 * sets lower bounds on the product id and ranking.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SetContentRankingRequest extends BaseRequest {

    protected static final String RANK_KEY = "rank";

    private int parentProductId;
    private int contentRanking;

    private SetContentRankingRequest(String apiKey, String appLang, String session, HttpMethod method, int parentProductId,
                                     int contentRanking) {
        super(apiKey, appLang);
        // Switching on a null enum throws, but the Builder rejects a null method first. Only POST,
        // PATCH and DELETE assign httpMethod; any other HttpMethod value leaves it as BaseRequest
        // set it.
        switch (method) {
            case POST:
                this.httpMethod = "POST";
                break;
            case PATCH:
                this.httpMethod = "PATCH";
                break;
            case DELETE:
                this.httpMethod = "DELETE";
                break;
            default:
                break;
        }

        headers.add(new Pair<>("Session", session));

        this.parentProductId = parentProductId;
        this.contentRanking = contentRanking;
    }

    @Override
    public String buildUrl(String diameHost) {
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);

        // Example: POST with product 7 uses contentRankingPath alone, while PATCH or DELETE with
        // product 7 formats 7 into contentRankingProductPath.
        if (httpMethod.equals("POST")) {
            urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.contentRankingPath)));
        } else {
            urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.contentRankingProductPath), parentProductId));
        }

        return urlBuilder.toString();
    }

    @Override
    public String getBody() {
        // Built on every call, so the body always reflects the current fields; for product 7 and
        // ranking 4 it holds parentProductId 7 and rank 4.
        JSONObject bodyJson = new JSONObject();

        try {
            bodyJson.put("parentProductId", parentProductId);
            bodyJson.put(SetContentRankingRequest.RANK_KEY, contentRanking);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return bodyJson.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.SET_CONTENT_RANKING_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SetContentRankingResponse();
    }

    /**
     * Declares no parsing override, so it uses whatever BaseRequest.Response provides.
     */
    public static class SetContentRankingResponse extends BaseRequest.Response {
    }

    public static class Builder {
        private String apiKey;
        private String appLang;
        private String session;
        private BaseRequest.HttpMethod method;
        /**
         * Defaults to 0, which passes the build check, so a builder that never calls
         * setParentProductId still builds with product 0.
         */
        private int parentProductId;
        /**
         * Defaults to 0; build rejects only values below -1, so -1 is accepted.
         */
        private int contentRanking;

        public SetContentRankingRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (method == null) {
                throw new RequestException("Request method cannot be null");
            }
            // Example: -1 throws and 0 passes.
            if (parentProductId <= -1) {
                throw new RequestException("Parent product ID cannot be null");
            }
            // Example: -2 throws, while -1 and 0 pass.
            if (contentRanking < -1) {
                throw new RequestException("Content ranking cannot be null");
            }

            return new SetContentRankingRequest(apiKey, appLang, session, method, parentProductId, contentRanking);
        }

        public Builder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public Builder setContentRanking(int contentRanking) {
            this.contentRanking = contentRanking;
            return this;
        }

        public Builder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public Builder setMethod(HttpMethod method) {
            this.method = method;
            return this;
        }

        public Builder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
