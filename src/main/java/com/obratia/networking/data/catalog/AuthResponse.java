/*
 * Holds the result of an authentication call in plain mutable fields with getters and setters. It
 * parses nothing itself, so every value comes from whoever calls the setters. The nested
 * AuthStatus enum names three outcomes: successful, pending and failed.
 */
package com.obratia.networking.data.catalog;

public class AuthResponse {

    private byte[] payload;
    private String transactionId;
    private String token;
    private int code;
    private String redirectUrl;
    /**
     * message starts as an empty string, while the other references start null and code starts at
     * 0, so getMessage returns null only after setMessage(null).
     */
    private String message = "";

    public enum AuthStatus {
        AUTHENTICATION_SUCCESSFUL,
        PENDING_AUTHENTICATION,
        AUTHENTICATION_FAILED
    }
    public AuthResponse() {

    }

    public byte[] getPayload() {
        return payload;
    }

    public String getTransactionId() {
        return this.transactionId;
    }

    public String getMessage() {
        return this.message;
    }

    public String getToken() {
        return this.token;
    }

    public int getCode() {
        return this.code;
    }

    public String getRedirectUrl() {
        return this.redirectUrl;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }
}
