/*
 * Builds a POST request that sends a JWT for one payment to the validate endpoint. The constructor
 * adds a Session header and a JSON body. buildUrl fills the PAYER_AUTH_VALIDATE_URL template with
 * the payment id after baseUrlV6.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class PayerAuthValidateRequest extends BaseRequest {

    private String paymentId;

    public PayerAuthValidateRequest(String apiKey, String appLanguage, String session, String paymentId,
                             String jwtValidateToken) {
        super(apiKey, appLanguage);

        httpMethod = "POST";
        headers.add(new Pair<>("Session", session));
        this.paymentId = paymentId;
        body = new JSONObject();

        // A null or empty token leaves the body as an empty JSON object. A JSONException from put
        // is only printed, so construction still succeeds.
        try {
            if (!NetworkHelper.isNullOrEmptyString(jwtValidateToken)) {
                body.put("jwt", jwtValidateToken);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String httpMethod) {
        return new StringBuilder(baseUrlV6)
                .append(String.format(Locale.ENGLISH,
                        appContext.getString(R.string.PAYER_AUTH_VALIDATE_URL), paymentId))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.PAYER_AUTH_VALIDATE_V8.ordinal();
    }
}
