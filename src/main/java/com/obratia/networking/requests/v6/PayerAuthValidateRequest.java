/*
 * Builds a POST request that submits a JWT to validate payer authentication for the id in the URL
 * path, with the session token in a header. The constructor builds the JSON body once, and it
 * holds at most a "jwt" key.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class PayerAuthValidateRequest extends BaseRequest {

    private String payerAuthId;

    public PayerAuthValidateRequest(String apiKey, String appLanguage, String sessionToken, String payerAuthId, String jwt){
        super(apiKey, appLanguage);
        this.httpMethod = "POST";
        this.headers.add(new Pair("Session", sessionToken));
        this.payerAuthId = payerAuthId;

        this.body = new JSONObject();
        try {
            // A null or empty jwt leaves the body as an empty object {}.
            if(!NetworkHelper.isNullOrEmptyString(jwt)){
                this.body.put("jwt", jwt);
            }
        }catch(JSONException e){
            e.printStackTrace();
        }

    }

    @Override
    public String buildUrl(String apiKey) {
        return new StringBuilder(baseUrlV6)
                .append(String.format(Locale.ENGLISH, appContext.getString(R.string.payerAuthValidatePath), payerAuthId))
                .toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.CYBERSOURCE_PAYER_AUTH_VALIDATE_V6.ordinal();
    }

}
