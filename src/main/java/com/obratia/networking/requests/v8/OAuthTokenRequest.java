/*
 * Exchanges an OAuth token for a session. It sends a POST to OAUTH_LOGIN_PATH with a Token header
 * carrying the DRM token and a JSON body of device details plus the OAuth token. It reports the
 * same request type as LoginRequest and parses the reply with LoginRequest.LoginResponse, so
 * callers handle both logins alike.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthTokenRequest extends BaseRequest {

    private String deviceIdentifier;
    private String deviceModel;
    private String oAuthToken;
    private String hardwareId;
    private String softwareVersion;

    /**
     * Unlike LoginRequest, construction is public and checks nothing; a null field is left out of
     * the body because org.json's put drops null values.
     */
    public OAuthTokenRequest(String apiKey, String appLanguage, String deviceIdentifier,
                             String oAuthToken,
                             String deviceModel, String drmToken, String hardwareId, String softwareVersion) {
        super(apiKey, appLanguage);
        httpMethod = "POST";
        headers.add(new Pair<>("Token", drmToken));

        this.hardwareId = hardwareId;
        this.deviceIdentifier = deviceIdentifier;
        this.oAuthToken = oAuthToken;
        this.deviceModel = deviceModel;
        this.softwareVersion = softwareVersion;
    }

    @Override
    public String buildUrl(String apiUrl) {
        StringBuilder resource = new StringBuilder(baseUrlV6);

        resource.append(appContext.getString(R.string.OAUTH_LOGIN_PATH));

        return resource.toString();
    }

    @Override
    public String getBody() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("deviceIdentifier", deviceIdentifier);
            obj.put("deviceModel", deviceModel);
            obj.put("oAuthToken", oAuthToken);
            obj.put("hardwareId", hardwareId);
            obj.put("softwareVersion", softwareVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.LOGIN_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new LoginRequest.LoginResponse();
    }

}
