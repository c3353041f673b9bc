/*
 * Holds a session's access and refresh tokens, a retry count and a remember-me flag, set directly
 * or from an API key response.
 */
package com.obratia.core.data;

import com.obratia.networking.requests.v6.ApiKeyRequest;

public class UserSession {

    private String accessToken;
    private String refreshToken;
    private int retryCount;
    private boolean rememberMe = false;

    public UserSession() {
    }

    public UserSession(String accessToken, String refreshToken, boolean rememberMe) {
        this.accessToken = accessToken;
        this.refreshToken = refreshToken;
        this.rememberMe = rememberMe;
    }

    /**
     * Takes the access token from the api key, the refresh token from the country and the retry
     * count from the white label campaign. Remember-me keeps its false default.
     */
    public UserSession(ApiKeyRequest.ApiKeyResponse response) {
        setAccessToken(response.getApiKey());
        setRefreshToken(response.getCountry());
        setRetryCount(response.getWhiteLabelCampaign());
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }
}
