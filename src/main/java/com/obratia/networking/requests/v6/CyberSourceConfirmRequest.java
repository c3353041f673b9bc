/*
 * Builds a PATCH request that confirms one transaction by placing its id in the URL path and
 * sending the session as a header. The reply is accepted, but nothing is read from it.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONObject;

public class CyberSourceConfirmRequest extends BaseRequest {

    String transactionId;

    /**
     * This constructor is public and no builder sits in front of it, so nothing here rejects null
     * arguments; the transactionId goes into the path as given.
     */
    public CyberSourceConfirmRequest(String apiKey, String appLang, String session, String transactionId) {
        super(apiKey, appLang);
        this.httpMethod = "PATCH";

        headers.add(new Pair<>("Session", session));

        this.transactionId = transactionId;
    }

    @Override
    public String buildUrl(String diameHost) {
        StringBuilder urlBuilder = new StringBuilder(baseUrlV6);

        // Locale.ENGLISH keeps the formatting the same whatever the device locale.
        urlBuilder.append(String.format(Locale.ENGLISH, appContext.getString(R.string.cyberSourceConfirmPath), transactionId));

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.CYBERSOURCE_CONFIRM_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new CyberSourceConfirmResponse();
    }

    public static class CyberSourceConfirmResponse extends BaseRequest.Response {

        /**
         * Empty: no field of the confirmation body is kept.
         */
        @Override
        protected void onJsonParsed(JSONObject jsonObject) {

        }
    }
}
