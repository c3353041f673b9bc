/*
 * Builds a v6 request for the pending-legals path, with the session in a header, and parses the
 * reply's legals array into UpdateRequirement objects. The builder checks key, language and
 * session before calling the constructor. The constructor passes key and language to BaseRequest
 * and appends the Session header. buildUrl adds one fixed path to baseUrlV6. The response list
 * stays empty when the reply has no legals array.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.UpdateRequirement;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPendingLegalsRequest extends BaseRequest {

    /**
     * The constructor is public, unlike most here, so callers can create the request without the
     * builder and its null checks.
     */
    public GetPendingLegalsRequest(String apiKey,
                                   String language,
                                   String session
    ) {
        super(apiKey,
                language
        );

        // No httpMethod is assigned, so the request uses whatever method BaseRequest set up.
        this.headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String host) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(appContext.getString(R.string.pendingLegalsPath));

        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_PENDING_LEGALS_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PendingLegalsResponse();
    }

    public static class GetPendingLegalsRequestBuilder {
        private String apiKey;
        private String appLanguage;
        private String session;

        public GetPendingLegalsRequest build() throws RequestException {
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }

            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }

            return new GetPendingLegalsRequest(this.apiKey,
                    this.appLanguage,
                    this.session
            );
        }

        public GetPendingLegalsRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public GetPendingLegalsRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public GetPendingLegalsRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

    }

    public static class PendingLegalsResponse extends BaseRequest.Response {
        private static final String LEGALS_KEY = "legals";

        /**
         * The list is package-private and starts empty, so a reply lacking the array yields an
         * empty list rather than null.
         */
        ArrayList<UpdateRequirement> legals = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject jsonResult) throws JSONException {
            // A missing or non-array legals value gives null and counts as no requirements. A
            // non-object element makes getJSONObject throw, which aborts the parse while keeping
            // the entries already added.
            JSONArray legalsArray = jsonResult.optJSONArray(LEGALS_KEY);
            if (legalsArray != null) {
                for (int i = 0; i < legalsArray.length(); i++) {
                    UpdateRequirement requirement = new UpdateRequirement(legalsArray.getJSONObject(i));
                    this.legals.add(requirement);
                }
            }
        }

        public ArrayList<UpdateRequirement> getLegals() {
            return legals;
        }
    }
}
