/*
 * Fetches a remote configuration JSON with GET and keeps the parsed object whole. A URL set
 * through setConfigUrl takes precedence. Otherwise buildUrl appends a file name chosen by the
 * environment to the inherited remote config base.
 */
package com.obratia.networking.requests;

import java.io.Serializable;

import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;

public class RemoteConfigRequest extends BaseRequest {

    private String configUrl = "";

    public RemoteConfigRequest() {
        httpMethod = "GET";
    }

    public void setConfigUrl(String iUrl) {
        configUrl = iUrl;
    }

    @Override
    public String buildUrl(String relativeUrl) {

        // A non-empty configUrl is returned as is, with no environment file name added.
        if(!NetworkHelper.isNullOrEmptyString(configUrl)) {
            return configUrl;
        }

        String result = getRemoteConfigUrl();

        // An environment other than PROD, UAT or STAGING gets the base URL with nothing appended.
        if(environment == Environment.PROD) {
            result += "production.json";
        } else if(environment == Environment.UAT) {
            result += "uat.json";
        } else if(environment == Environment.STAGING) {
            result += "staging.json";
        }

        return result;
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.REMOTE_CONFIG.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new Response2();
    }


    public static class Response2 extends BaseRequest.Response implements Serializable{

        private static final long serialVersionUID = -8064339841444209107L;

        protected JSONObject configJson;

        @Override
        protected void onJsonParsed(JSONObject jsonObject) {
            // The whole object is kept, so callers can read any key without this class listing
            // them.
            configJson = jsonObject;
        }

        public JSONObject getConfigJson() {
            return configJson;
        }

    }

}
