/*
 * Builds the V6 request that sends a user's option choices with a session header, using POST or
 * PATCH as the HTTP method. The Builder requires the API key, language, session, method and option
 * list, then calls the private constructor, which records the method name and adds the Session
 * header. getPostBody turns the stored list into a JSON array when it is called. getResponse
 * returns a Response that adds nothing to ApiResponse.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.data.v6.UserOption;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SetUserOptionsRequestV6 extends ApiRequest {
    /**
     * Holds the list reference passed to the Builder. It is read only when getPostBody runs, so
     * any change made to the list before then shows up in the body.
     */
    ArrayList<UserOption> mUserOptions;

    private SetUserOptionsRequestV6(String apiKey, String appLanguage, String session, RequestMethod requestMethod, ArrayList<UserOption> userOptions) {
        super(apiKey, appLanguage);
        // Only POST and PATCH set mRequestMethod, as the enum constant's name. Any other value
        // leaves the field as it was.
        switch (requestMethod) {
            case POST:
                mRequestMethod = RequestMethod.POST.name();
                break;
            case PATCH:
                mRequestMethod = RequestMethod.PATCH.name();
                break;
            default:
                break;
        }
        // Each instance adds its own Session header to the inherited header list.
        mHeaders.add(new Pair<>("Session", session));
        mUserOptions = userOptions;
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String hostname) {
        StringBuilder urlBuilder = new StringBuilder(BASE_V6_URL);
        urlBuilder.append(APPLICATION_CONTEXT.getString(R.string.v6_user_options_request_string));
        return urlBuilder.toString();
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.SET_USER_OPTIONS_REQUEST_V6.ordinal();
    }

    @Override
    public String getPostBody() {
        // Each option becomes one JSON object in order, and an empty list gives "[]".
        JSONArray optionsArray = new JSONArray();
        for (UserOption userOption : mUserOptions) {
            JSONObject object = new JSONObject();
            try {
                object.put("optionId", userOption.getOptionId());
                // A nonzero response id is sent in place of the enabled flag. For example, option
                // 7 with response id 0 and enabled true yields {"optionId":7,"isEnabled":true},
                // while response id 3 yields {"optionId":7,"optionResponseId":3}.
                if (userOption.getOptionResponseId() != 0) {
                    object.put("optionResponseId", userOption.getOptionResponseId());
                } else {
                    object.put("isEnabled", userOption.getIsEnabled());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            optionsArray.put(object);
        }
        return optionsArray.toString();
    }

    static public class Builder {
        private String mApiKey;
        private String mAppLanguage;
        private String mSession;
        private ArrayList<UserOption> mUserOptions;
        private RequestMethod mRequestMethod;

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

        public Builder setSession(String session) {
            mSession = session;
            return this;
        }

        public Builder setRequestMethod(RequestMethod method) {
            mRequestMethod = method;
            return this;
        }


        public Builder setUserOptions(ArrayList<UserOption> userOptions) {
            mUserOptions = userOptions;
            return this;
        }


        /**
         * The values are checked in this order, so the first null one sets the exception message.
         */
        public SetUserOptionsRequestV6 createSetUserOptionsRequestV6() throws ApiRequestException {
            if (mApiKey == null)
                throw new ApiRequestException("ApiKey cannot be null");
            if (mAppLanguage == null)
                throw new ApiRequestException("AppLanguage cannot be null");
            if (mSession == null)
                throw new ApiRequestException("Session cannot be null");
            if (mRequestMethod == null)
                throw new ApiRequestException("Request method cannot be null");
            if(mUserOptions == null)
                throw new ApiRequestException("UserOptions cannot be null");

            return new SetUserOptionsRequestV6(mApiKey, mAppLanguage, mSession, mRequestMethod, mUserOptions);
        }
    }

    static public class Response extends ApiResponse {
    }
}
