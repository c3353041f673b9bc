/*
 * Builds a GET request that fetches a JWT for one payment and reads it back from the reply. The
 * constructor stores the payment id and adds a Session header. buildUrl appends the formatted
 * PAYER_AUTH_JWT_URL template to baseUrlV6. createResponse hands back a PayerAuthJwtResponse,
 * whose onJsonParsed copies the jwt field.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class PayerAuthJwtRequest extends BaseRequest {

    public static class PayerAuthJwtResponse extends BaseRequest.Response {

        private static final String JWT_KEY = "jwt";

        private String jwt;

        public PayerAuthJwtResponse() {
            super();
        }

        @Override
        protected void onJsonParsed(JSONObject object) {
            // optString yields an empty string, not null, when the reply has no jwt key.
            jwt = object.optString(JWT_KEY);
        }

        public String getJwt() {
            return jwt;
        }
    }

    private String paymentId;

    public PayerAuthJwtRequest(String apiKey, String appLanguage, String session, String paymentId) {
        super(apiKey, appLanguage);

        httpMethod = "GET";
        headers.add(new Pair<>("Session", session));
        this.paymentId = paymentId;
    }

    @Override
    public String buildUrl(String httpMethod) {
        return new StringBuilder(baseUrlV6)
                .append(String.format(Locale.ENGLISH, appContext.getString(R.string.PAYER_AUTH_JWT_URL), paymentId))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PAYER_AUTH_JWT_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new PayerAuthJwtResponse();
    }
}
