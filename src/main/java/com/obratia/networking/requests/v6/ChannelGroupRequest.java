/*
 * Fetches a channel group, as a raw JSON object, from the v6 API. The request has one flag, sent
 * as a query parameter. The builder requires an API key and an app language. The response keeps
 * the "channelGroup" object as it is, and has its own writeObject and readObject methods. The
 * object is marked transient, so these methods write it out as a JSON string and parse it back
 * when the response is read.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper.QueryUrlBuilder;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelGroupRequest extends BaseRequest {

    /**
     * Has package access and is not final. It is set once, by the constructor.
     */
    boolean enabled;

    /**
     * The constructor is private, so the nested Builder is the only way to create this request.
     */
    private ChannelGroupRequest(String apiKey, String appLanguage, boolean enabled) {
        super(apiKey, appLanguage);
        this.enabled = enabled;
    }

    @Override
    public String buildUrl(String paramString) {
        StringBuilder appendUrl = new StringBuilder(baseUrlV6).append(appContext.getString(R.string.sonyTabPath));
        QueryUrlBuilder QueryParams = new QueryUrlBuilder(appendUrl.toString());
        // The flag is always sent. If it was never set on the builder, it goes out as false.
        QueryParams.addParam(appContext.getString(R.string.sonyTabEnabledParam), enabled);
        return QueryParams.build();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.SONY_TAB_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new ChannelGroupResponse();
    }

    public static class Builder {

        private String apiKey;
        private String appLanguage;
        private boolean enabled;

        /**
         * enabled is optional and defaults to false. Only the key and language are checked.
         */
        public ChannelGroupRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLanguage == null) {
                throw new RequestException("AppLang cannot be null");
            }
            return new ChannelGroupRequest(apiKey, appLanguage, enabled);
        }

        public Builder withApiKey(String api) {
            this.apiKey = api;
            return this;
        }

        public Builder withAppLanguage(String language) {
            this.appLanguage = language;
            return this;
        }

        public Builder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }
    }

    public static class ChannelGroupResponse extends BaseRequest.Response implements Serializable {

        private static final long SERIAL_VERSION_UID = -7221360361830632222L;
        private static final String CHANNEL_GROUP_KEY = "channelGroup";

        /**
         * The object is transient, so default serialization skips it. writeObject and readObject
         * carry it across as a string instead.
         */
        transient JSONObject channelGroup;

        /**
         * The default fields go first and the JSON text goes second. readObject must read them
         * back in this same order.
         */
        private void writeObject(ObjectOutputStream out) throws IOException {
            out.defaultWriteObject();
            // A null group is written as a null object, and readObject turns it back into null.
            out.writeObject(channelGroup == null ? null : channelGroup.toString());
        }

        /**
         * If the stored text is not valid JSON, the JSONException is rethrown as
         * InvalidObjectException, so the caller gets a serialization error instead of a half-built
         * response.
         */
        private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
            in.defaultReadObject();
            String json = (String) in.readObject();
            try {
                channelGroup = json == null ? null : new JSONObject(json);
            } catch (JSONException e) {
                throw new InvalidObjectException(e.getMessage());
            }
        }

        @Override
        protected void onJsonParsed(JSONObject jsonObject) throws JSONException {
            super.onJsonParsed(jsonObject);
            // getJSONObject throws JSONException when "channelGroup" is missing or is not an
            // object, so the parse fails instead of leaving the group null.
            channelGroup = jsonObject.getJSONObject(CHANNEL_GROUP_KEY);
        }

        public JSONObject getChannelGroup() {
            return channelGroup;
        }
    }
}
