/*
 * Builds the URL for a request that reports acceptance of a fixed set of legal documents within a
 * session. Callers fill AcceptLegalsRequestBuilder, whose build checks the three required values
 * and hands them to the private constructor. buildUrl then appends a path formatted from the
 * acceptLegalsUrl string resource to baseUrl, and getRequestType tags the request with the
 * ACCEPT_LEGALS type.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;

import java.util.Locale;

/**
 * AcceptLegalsRequest is an implementation of {@link BaseRequest}.
 * 
 *
 */
public class AcceptLegalsRequest extends BaseRequest {

    // Fixed list of legal documents sent as accepted
    private String legalsVersions = "true-1,true-2,true-3,true-4,true-5";
    private String apiKey;
    private String session;
    private String deviceModel;

    /**
     * Private, so instances come only from the builder, which has already rejected null values.
     */
    private AcceptLegalsRequest(String apiKey, String session, String deviceModel) {
        this.apiKey = apiKey;
        this.session = session;
        this.deviceModel = deviceModel;
    }

    @Override
    public String buildUrl(String nonce) {
        StringBuilder builder = new StringBuilder(baseUrl);
        // Arguments fill the resource's placeholders in this order: apiKey, nonce, session,
        // deviceModel, the Android release string, then legalsVersions. Changing the order here or
        // in the resource means changing both. Locale.ENGLISH fixes any locale-sensitive
        // formatting.
        builder.append(String.format(Locale.ENGLISH,
                appContext.getString(R.string.acceptLegalsUrl), apiKey,
                nonce, session, deviceModel, Build.VERSION.RELEASE, legalsVersions));
        return builder.toString();
    }

    @Override
    public int getRequestType() {
        // The value is the enum constant's position, so inserting or reordering RequestType
        // constants changes the number this request reports.
        return NetworkConstants.RequestType.ACCEPT_LEGALS.ordinal();
    }

    /**
     * The AcceptLegalsRequestBuilder builds a structured {@link AcceptLegalsRequest}
     */
    public static class AcceptLegalsRequestBuilder {
        private String apiKey;
        private String session;
        private String deviceModel;

        /**
         * Builds the request
         * @return {@link AcceptLegalsRequest}
         * @throws RequestException
         */
        public AcceptLegalsRequest build() throws RequestException {
            // Checks run in this order and stop at the first null, so with nothing set the message
            // names ApiKey. The setters accept null; only build rejects it.
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (this.deviceModel == null) {
                throw new RequestException("DeviceModel cannot be null");
            }
            return new AcceptLegalsRequest(this.apiKey, this.session, this.deviceModel);
        }

        /**
         * Sets the apiKey
         * @param apiKey
         * @return {@link AcceptLegalsRequestBuilder}
         */
        public AcceptLegalsRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * Sets the deviceModel
         * @param deviceModel
         * @return {@link AcceptLegalsRequestBuilder}
         */
        public AcceptLegalsRequestBuilder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        /**
         * Sets the session
         * @param session
         * @return {@link AcceptLegalsRequestBuilder}
         */
        public AcceptLegalsRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
    }
}
