/*
 * Builds a v6 request that sends a user's option choices, as POST or PATCH, to the user options
 * path. The builder requires key, language, session, method and option list. The private
 * constructor passes key and language to BaseRequest, maps the chosen method, appends the Session
 * header and keeps the list. getBody turns each OptionResponse into an object carrying either a
 * response id or an enabled flag. The reply type adds no fields to the base response.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.requests.BaseRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetUserOptionsRequest extends BaseRequest {
    /**
     * The field is package-private and keeps the caller's list by reference, so it is read only
     * when getBody runs.
     */
    ArrayList<OptionResponse> userOptions;

    private SetUserOptionsRequest(String apiKey,
                                  String language,
                                  String session,
                                  HttpMethod requestMethod,
                                  ArrayList<OptionResponse> userOptions) {
        super(apiKey,
                language
        );

        // Only POST and PATCH assign a method, using name() to give text such as "PATCH". Any
        // other HttpMethod value leaves httpMethod as BaseRequest set it.
        switch (requestMethod) {
            case POST:
                this.httpMethod = HttpMethod.POST.name();
                break;
            case PATCH:
                this.httpMethod = HttpMethod.PATCH.name();
                break;
            default:
                break;
        }

        this.headers.add(new Pair<>("Session", session));

        this.userOptions = userOptions;
    }

    @Override
    public String buildUrl(String host) {
        StringBuilder builder = new StringBuilder(baseUrlV6);
        builder.append(appContext.getString(R.string.userOptionsPath));

        return builder.toString();
    }

    @Override
    public String getBody() {
        JSONArray array = new JSONArray();
        for (OptionResponse response : this.userOptions) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("optionId", response.getOptionId());

                // A response id of 0 or more is sent as optionResponseId. A negative id sends
                // isEnabled instead, so each object carries optionId plus one of the two. For
                // example, option 3 with response -1 and enabled true gives optionId 3 and
                // isEnabled true.
                if (response.getOptionResponseId() >= 0) {
                    obj.put("optionResponseId", response.getOptionResponseId());
                } else {
                    obj.put("isEnabled", response.isEnabled());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The object is appended after the try block, whether or not every put inside it
            // completed.
            array.put(obj);
        }

        return array.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.SET_USER_OPTIONS_REQUEST_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SetUserOptionsResponse();
    }

    public static class SetUserOptionsRequestBuilder {
        private String apiKey;
        private String appLanguage;
        private String session;
        private HttpMethod requestMethod;
        private ArrayList<OptionResponse> userOptions;

        /**
         * All five inputs are checked in order, so the first missing one names the error. An empty
         * option list passes and produces [].
         */
        public SetUserOptionsRequest build() throws RequestException {
            if (this.apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }

            if (this.appLanguage == null) {
                throw new RequestException("AppLanguage cannot be null");
            }

            if (this.session == null) {
                throw new RequestException("Session cannot be null");
            }

            if (this.requestMethod == null) {
                throw new RequestException("Request method cannot be null");
            }

            if (this.userOptions == null) {
                throw new RequestException("UserOptions cannot be null");
            }

            return new SetUserOptionsRequest(this.apiKey, this.appLanguage, this.session, this.requestMethod, this.userOptions);
        }

        public SetUserOptionsRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public SetUserOptionsRequestBuilder setAppLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        public SetUserOptionsRequestBuilder setRequestMethod(HttpMethod requestMethod) {
            this.requestMethod = requestMethod;
            return this;
        }

        public SetUserOptionsRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public SetUserOptionsRequestBuilder setUserOptions(ArrayList<OptionResponse> userOptions) {
            this.userOptions = userOptions;
            return this;
        }
    }

    /**
     * This type has no parse override, so only the base response handling applies to the reply.
     */
    public static class SetUserOptionsResponse extends BaseRequest.Response {
    }
}
