/*
 * Builds a V6 request whose URL is the sony-tab path plus an imax query parameter, and parses the
 * answer into a channel-group JSON object. The Builder requires the API key and language, and imax
 * stays false unless it is set. Response keeps the parsed object in a transient field. Its custom
 * serialization hooks write that field as a string and rebuild it on read.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.ApiRequest;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SonyTabRequestV6 extends ApiRequest {
    boolean mImax;

    private SonyTabRequestV6(String apiKey, String appLang, boolean imax) {
        super(apiKey, appLang);
        mImax = imax;
    }


    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.SONY_TAB_V6.ordinal();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String hostname) {
        StringBuilder urlBuilder = new StringBuilder(BASE_V6_URL);
        urlBuilder.append(APPLICATION_CONTEXT.getString(R.string.v6_sony_tab_request_string));
        // The path built so far goes to NetworkHelper.QueryUrlBuilder, which adds the imax flag
        // under a parameter name taken from resources before build() returns the final URL.
        NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(urlBuilder.toString());
        queryUrlBuilder.addParam(APPLICATION_CONTEXT.getString(R.string.parameter_imax), mImax);
        return queryUrlBuilder.build();
    }

    static public class Builder {
        private String mApiKey;
        private String mAppLanguage;
        private boolean mImax;

        public Builder() {
        }

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public Builder setAppLanguage(String appLanguage) {
            mAppLanguage = appLanguage;
            return this;
        }

        public Builder setImax(boolean imax) {
            mImax = imax;
            return this;
        }

        public SonyTabRequestV6 createSonyTabRequestV6() throws ApiRequestException {
            if (mApiKey == null)
                throw new ApiRequestException("ApiKey cannot be null");
            if (mAppLanguage == null)
                throw new ApiRequestException("AppLang cannot be null");
            return new SonyTabRequestV6(mApiKey, mAppLanguage, mImax);
        }
    }

    static public class Response extends ApiResponse implements Serializable {
        private static final long serialVersionUID = -7221360361830632222L;

        private static final String CHANNEL_GROUP_KEY = "channelGroup";

        /**
         * The field is transient because JSONObject does not implement Serializable, so
         * writeObject and readObject carry it as its string form instead.
         */
        transient JSONObject mChannelGroup;

        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            // A null group is written as null so that readObject restores it as null. The string
            // has to follow the default fields because readObject reads them back in the same
            // order.
            out.writeObject(mChannelGroup == null ? null : mChannelGroup.toString());
        }

        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            String channelGroup = (String) in.readObject();
            try {
                mChannelGroup = channelGroup == null ? null : new JSONObject(channelGroup);
            } catch (JSONException e) {
                // A stored string that no longer parses is reported as InvalidObjectException, a
                // checked type that readObject may throw.
                throw new InvalidObjectException(e.getMessage());
            }
        }

        @Override
        protected void parseResponse(JSONObject jsonObject) throws JSONException {
            super.parseResponse(jsonObject);
            // getJSONObject throws JSONException when channelGroup is absent or is not an object,
            // so parsing fails rather than leaving the field null.
            mChannelGroup = jsonObject.getJSONObject(CHANNEL_GROUP_KEY);
        }

        public JSONObject getChannelGroup() {
            return mChannelGroup;
        }
    }
}
