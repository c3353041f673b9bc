/*
 * Switches the session to another profile with a POST. The profile id goes into the URL path and
 * an optional PIN into the JSON body, with a Session header. The builder requires an API key, app
 * language, session and profile id. The response type declares no fields of its own.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class SwitchProfileRequest extends BaseRequest
{

    private String profileId;
    private String pin;

    private SwitchProfileRequest(String apiKey, String appLang, String session, String profileId, String pin)
    {
        super(apiKey, appLang);
        httpMethod = "POST";
        this.profileId = profileId;
        this.pin = pin;
        // The Session header is appended after the base constructor has run, next to whatever
        // headers that constructor added.
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        StringBuilder sb = new StringBuilder(baseUrl);
        // The profile id is substituted into the formatted path with Locale.ENGLISH, so the URL
        // text does not depend on the device locale.
        sb.append(String.format(Locale.ENGLISH, appContext.getString(R.string.SWITCH_PROFILE_PATH), profileId));
        return sb.toString();
    }

    @Override
    public String getBody()
    {
        JSONObject body = new JSONObject();
        try
        {
            // JSONObject.put with a null value removes the key, so a request built without a PIN
            // sends {} instead of {"pin":null}. With pin "1234" the body is {"pin":"1234"}.
            body.put("pin", pin);
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        return body.toString();
    }

    public static class SwitchProfileRequestBuilder
    {
        private String apiKey;
        private String appLang;
        private String session;
        private String profileId;
        private String pin;

        public SwitchProfileRequestBuilder setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        public SwitchProfileRequestBuilder setAppLang(String appLang)
        {
            this.appLang = appLang;
            return this;
        }

        public SwitchProfileRequestBuilder setSession(String session)
        {
            this.session = session;
            return this;
        }

        public SwitchProfileRequestBuilder setProfileId(String profileId)
        {
            this.profileId = profileId;
            return this;
        }

        public SwitchProfileRequestBuilder setPin(String pin)
        {
            this.pin = pin;
            return this;
        }

        /**
         * pin is deliberately left out of these checks. The other four values must be non-null,
         * and the first missing one is the one reported.
         */
        public SwitchProfileRequest build() throws RequestException
        {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLang cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");
            if (profileId == null)
                throw new RequestException("ProfileId cannot be null");
            return new SwitchProfileRequest(apiKey, appLang, session, profileId, pin);
        }
    }

    @Override
    public int getRequestType()
    {
        return NetworkConstants.RequestType.SWITCH_PROFILE_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new SwitchProfileResponse();
    }

    public static class SwitchProfileResponse extends BaseRequest.Response
    {

    }
}
