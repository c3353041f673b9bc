/*
 * Lists the profiles of the current session with a GET carrying a Session header. The builder
 * requires an API key, an app language and a session. The response builds one Profile per object
 * in the "profiles" array, and the response type is Serializable so it can be stored or passed on.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.data.catalog.Profile;
import com.obratia.networking.requests.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetProfilesRequest extends BaseRequest
{

    private GetProfilesRequest(String apiKey, String appLang, String session)
    {
        super(apiKey, appLang);
        // The Session header is added after the base constructor has run, so it is appended to
        // whatever headers that constructor set up.
        headers.add(new Pair<>("Session", session));
    }

    @Override
    public String buildUrl(String baseUrlV6)
    {
        StringBuilder sb = new StringBuilder(baseUrl);
        // Appends the path resource directly without String.format, so the resource text is used
        // unchanged.
        sb.append(appContext.getString(R.string.GET_PROFILES_PATH));
        return sb.toString();
    }

    public static class GetProfilesRequestBuilder
    {
        private String apiKey;
        private String appLang;
        private String session;

        public GetProfilesRequestBuilder setApiKey(String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        public GetProfilesRequestBuilder setAppLang(String appLang)
        {
            this.appLang = appLang;
            return this;
        }

        public GetProfilesRequestBuilder setSession(String session)
        {
            this.session = session;
            return this;
        }

        public GetProfilesRequest build() throws RequestException
        {
            if (apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            if (appLang == null)
                throw new RequestException("AppLanguage cannot be null");
            if (session == null)
                throw new RequestException("Session cannot be null");
            return new GetProfilesRequest(apiKey, appLang, session);
        }
    }

    @Override
    public int getRequestType()
    {
        return NetworkConstants.RequestType.GET_PROFILES_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse()
    {
        return new GetProfilesResponse();
    }

    public static class GetProfilesResponse extends BaseRequest.Response implements Serializable
    {
        private static final long serialVersionUID = -4826044948518306607L;
        private static final String KEY_PROFILES = "profiles";

        /**
         * Initialised empty, so getProfiles() never returns null. Repeated parsing appends rather
         * than replacing.
         */
        private ArrayList<Profile> profiles = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException
        {
            // getJSONArray throws JSONException when "profiles" is absent or is not an array, so
            // such a reply fails instead of producing an empty list. Errors from the Profile
            // constructor also leave this method.
            JSONArray profilesArray = json.getJSONArray(KEY_PROFILES);
            if (profilesArray != null)
            {
                for (int i = 0; i < profilesArray.length(); i++)
                {
                    JSONObject profileJson = profilesArray.getJSONObject(i);
                    Profile profile = new Profile(profileJson);
                    profiles.add(profile);
                }
            }
        }

        public ArrayList<Profile> getProfiles()
        {
            return profiles;
        }
    }

}
