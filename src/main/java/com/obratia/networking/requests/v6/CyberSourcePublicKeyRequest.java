/*
 * Builds a POST request to a fixed path. Its JSON body carries the transaction id and a flexType
 * of 2, and the session is sent as a header. The response keeps the captureContext string from the
 * reply.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class CyberSourcePublicKeyRequest extends BaseRequest {

    String transactionId;

    public CyberSourcePublicKeyRequest(String apiKey, String appLang, String session, String transactionId) {
        super(apiKey, appLang);
        this.httpMethod = "POST";

        headers.add(new Pair<>("Session", session));

        this.transactionId = transactionId;

        // The body is built once, here, so a later change to the transactionId field does not
        // reach it.
        body = new JSONObject();
        // Any exception from put is swallowed, in which case the body keeps whatever entries were
        // added before the failure.
        try {
            body.put("transactionId", this.transactionId);
            body.put("flexType", 2);
        } catch (Exception e) {
            //never going to have an exception here
        }
    }

    @Override
    public String buildUrl(String diameHost) {
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);

        // With no arguments, String.format returns the path unchanged, as long as the path holds
        // no format specifiers.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.cyberSourcePublicKeyPath)));

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.CYBERSOURCE_PUBLIC_KEY_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CyberSourcePublicKeyResponse();
    }

    public static class CyberSourcePublicKeyResponse extends BaseRequest.Response {

        private String captureContext;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // optString returns an empty string when the key is missing, so after a parse the
            // value is never null; it is null only if no parse has run.
            captureContext = jsonObject.optString("captureContext");
        }

        public String getCaptureContext() {
            return captureContext;
        }
    }
}
