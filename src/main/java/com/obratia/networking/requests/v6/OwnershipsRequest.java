/*
 * Fetches, with a GET request, the content owned by a session and parses the reply into pairs of
 * parentProductId and transactionType. The constructor adds the session as a Session header.
 * buildUrl runs the v6 ownerships path through NetworkHelper.QueryUrlBuilder without adding
 * parameters. OwnershipsParser fills its list when onJsonParsed is called.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.R;
import com.obratia.networking.NetworkConstants.RequestType;

public class OwnershipsRequest extends BaseRequest {

    public OwnershipsRequest(String apiKey, String language, String session) {
        super(apiKey, language);
        httpMethod = "GET";
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String str) {
        StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.OWNERSHIPS_PATH)));
        NetworkHelper.QueryUrlBuilder urlQueryBuilder = new NetworkHelper.QueryUrlBuilder(urlBuilder.toString());
        return urlQueryBuilder.build();
    }

    @Override
    public int getRequestType() {
        return RequestType.GET_CONTENT_OWNED_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new OwnershipsParser();
    }

    public static class OwnershipsParser extends BaseRequest.Response {
        /**
         * Each entry holds parentProductId first and transactionType second; getOwnerships returns
         * this same list, not a copy.
         */
        private ArrayList<Pair<Integer, Integer>> ownerships = new ArrayList<>();

        private OwnershipsParser() {
        }

        @Override
        protected void onJsonParsed(JSONObject obj) throws JSONException {
            // Unlike the per-item fields, the ownerships array is required: getJSONArray throws
            // JSONException when it is missing, and the list stays empty.
            JSONArray ownershipArray = obj.getJSONArray("ownerships");
            for (int i = 0; i < ownershipArray.length(); i++) {
                JSONObject item = ownershipArray.getJSONObject(i);
                // Missing or non-numeric values default to 0; for example, {"parentProductId":42}
                // becomes the pair (42, 0).
                int parentProductId = item.optInt("parentProductId", 0);
                int transactionType = item.optInt("transactionType", 0);
                Pair<Integer, Integer> ownershipItem = new Pair<>(parentProductId, transactionType);
                ownerships.add(ownershipItem);
            }
        }

        public ArrayList<Pair<Integer, Integer>> getOwnerships() {
            return ownerships;
        }
    }

}
