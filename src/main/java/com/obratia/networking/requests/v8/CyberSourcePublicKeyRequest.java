/*
 * Builds a POST call that sends a transaction id in a JSON body, with the session token as a
 * Session header, and reads back one captureContext string. The URL is a fixed path with no
 * placeholders filled in.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class CyberSourcePublicKeyRequest extends BaseRequest {
    String transactionId;

    public CyberSourcePublicKeyRequest(String apiKey, String appLang, String sessionToken, String transactionId) {
        super(apiKey, appLang);
        // Sends a JSON body holding transactionId and a fixed flexType of 2.
        this.httpMethod = "POST";
        headers.add(new Pair<>("Session", sessionToken));
        this.transactionId = transactionId;

        body = new JSONObject();
        try {
            body.put("transactionId", transactionId);
            body.put("flexType", 2);
        } catch (Exception e) {
        }
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.CYBERSOURCE_PUBLIC_KEY_FORMAT)));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CYBERSOURCE_PUBLIC_KEY_V8.ordinal();
    }

    @Override
    public Response createResponse() {
        return new CyberSourcePublicKeyResponse();
    }

    public static class CyberSourcePublicKeyResponse extends Response {
        private String captureContext;

        @Override
        protected void onJsonParsed(JSONObject response) {
            // optString yields an empty string when the key is absent, so after parsing
            // getCaptureContext returns an empty string rather than null.
            captureContext = response.optString("captureContext");
        }

        public String getCaptureContext() {
            return captureContext;
        }
    }
}
