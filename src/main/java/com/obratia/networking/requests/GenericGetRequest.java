/*
 * Sends a GET to an absolute URL and headers supplied by the caller, with no URL assembly of its
 * own.
 */
package com.obratia.networking.requests;

import android.util.Pair;

import java.util.ArrayList;

import com.obratia.networking.NetworkConstants;

public class GenericGetRequest extends BaseRequest {

    private String url;

    public GenericGetRequest(ArrayList<Pair<String, String>> headers, String url) {
        httpMethod = "GET";
        this.url = url;
        // The headers are copied into a new list, so later changes to the caller's list don't
        // reach this request. A null list makes addAll throw NullPointerException.
        this.headers = new ArrayList<>();
        this.headers.addAll(headers);
    }

    @Override
    public String buildUrl(String url) {
        return this.url;
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GENERIC_GET.ordinal();
    }
}
