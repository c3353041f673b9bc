/*
 * Sends a POST to an absolute URL and headers that the caller supplies, building no URL itself.
 */
package com.obratia.networking.requests;

import android.util.Pair;

import java.util.ArrayList;

import com.obratia.networking.NetworkConstants;

public class GenericPostRequest extends BaseRequest {

    private String url;

    public GenericPostRequest(ArrayList<Pair<String, String>> headers, String url) {
        httpMethod = "POST";
        this.url = url;
        // A fresh list holds a copy of the caller's headers, isolating this request from later
        // edits. Passing null makes addAll throw NullPointerException.
        this.headers = new ArrayList<>();
        this.headers.addAll(headers);
    }

    @Override
    public String buildUrl(String url) {
        return this.url;
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GENERIC_POST.ordinal();
    }
}
