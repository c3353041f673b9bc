/*
 * Posts an OAuth token with device details to the OAuth login path, sending tempSessHolder as the
 * Token header. The reply is parsed by LoginRequest.LoginResponse, and the request reports the
 * same LOGIN_V7 type as LoginRequest, so both share one response shape.
 */
package com.obratia.networking.requests.v7;

import android.os.Build;
import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an OAuth login request
 */

public class OAuthLoginRequest extends BaseRequest {

    private String hardwareId;
    private String deviceIdentifier;
    private String oAuthToken;
    private String deviceModel;

    /**
     * Arguments map to fields by position: parentProductId becomes deviceIdentifier and
     * providerName becomes deviceModel, while apiKey and appLanguage go to BaseRequest.
     */
    public OAuthLoginRequest(String apiKey, String appLanguage, String parentProductId, String oAuthToken, String providerName, String tempSessHolder, String hardwareId) {
        super(apiKey, appLanguage);
        httpMethod = "POST";
        headers.add(new Pair<>("Token", tempSessHolder));
        this.hardwareId = hardwareId;
        this.deviceIdentifier = parentProductId;
        this.oAuthToken = oAuthToken;
        this.deviceModel = providerName;
    }

    @Override
    public String buildUrl(String asyncId) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(appContext.getString(R.string.OAUTH_LOGIN_PATH));
        return builder.toString();
    }

    @Override
    public String getBody() {
        JSONObject data = new JSONObject();
        try {
            data.put("deviceIdentifier", deviceIdentifier);
            data.put("deviceModel", deviceModel);
            data.put("softwareVersion", Build.VERSION.RELEASE);
            data.put("oAuthToken", oAuthToken);
            data.put("hardwareId", hardwareId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.LOGIN_V7.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LoginRequest.LoginResponse();
    }

}
