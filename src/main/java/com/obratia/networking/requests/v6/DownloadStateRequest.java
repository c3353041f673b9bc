/*
 * Sends a v6 PATCH that reports a download state for a product at a given quality.
 * DownloadStateRequestBuilder collects the key, language, session and three ints, and build
 * refuses until each has been set. The private constructor switches the verb to PATCH and adds the
 * session header. All three ints are written into the URL path, and DownloadStateResponse parses
 * nothing from the reply.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

public class DownloadStateRequest extends BaseRequest{
    private int parentProductId;
    private int downloadState;
    private int quality;

    private DownloadStateRequest(String apiKey, String appLang, String session,
                                 int parentProductId, int downloadState, int quality) {
        super(apiKey, appLang);
        // Replaces the inherited verb, so this request goes out as PATCH whatever BaseRequest uses
        // by default.
        httpMethod = "PATCH";

        this.parentProductId = parentProductId;
        this.downloadState = downloadState;
        this.quality = quality;

        //add headers here.
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrl) {
        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(baseUrlV6);

        // The download_state_v6_path template receives parentProductId, downloadState and quality
        // in that order, so its placeholders must follow the same order. Locale.ENGLISH keeps the
        // digits ASCII: 42 stays "42" even on a device set to another numeral system.
        urlBuilder.append(String.format(Locale.ENGLISH,
                appContext.getString(R.string.download_state_v6_path),
                parentProductId, downloadState, quality));

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.DOWNLOAD_STATE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new DownloadStateResponse();
    }

    public static class DownloadStateRequestBuilder {
        /**
         * Sentinel meaning a setter was never called; the three int fields start at this value.
         */
        private final static int UNSET = -1;
        private String apiKey;
        private String appLang;
        private String session;
        private int parentProductId = UNSET;
        private int downloadState = UNSET;
        private int quality = UNSET;

        /**
         * Nulls are checked before the ints, so with nothing set the message names the ApiKey.
         * Each int is compared with UNSET alone: a setter called with -2 passes the check, and -2
         * is placed in the URL.
         */
        public DownloadStateRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLanguage cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (parentProductId == UNSET) {
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }
            if (downloadState == UNSET) {
                throw new RequestException("DownloadState must be greater than or equal to 0");
            }
            if (quality == UNSET) {
                throw new RequestException("Quality must be greater than or equal to 0");
            }

            return new DownloadStateRequest(apiKey, appLang, session,
                    parentProductId, downloadState, quality);
        }

        public DownloadStateRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public DownloadStateRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public DownloadStateRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public DownloadStateRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public DownloadStateRequestBuilder setDownloadState(int downloadState) {
            this.downloadState = downloadState;
            return this;
        }

        public DownloadStateRequestBuilder setQuality(int quality) {
            this.quality = quality;
            return this;
        }
    }

    /**
     * Adds no fields and no parsing, so callers learn the outcome only from what
     * BaseRequest.Response itself records.
     */
    public static class DownloadStateResponse extends BaseRequest.Response{
        public DownloadStateResponse() {

        }
    }
}
