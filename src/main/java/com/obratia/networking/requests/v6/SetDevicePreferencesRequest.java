package com.obratia.networking.requests.v6;

import android.util.Pair;

import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 * Submits a device preference using the supplied id and value. The client specifies whether the
 * request is sent as a POST or a PUT request.
 * <br><br><b>Required Fields</b> <br><i> SetDevicePreferencesRequestBuilder</i>.<code>setApiKey</code> <code>setAppLang</code>
 * <code>setPreference</code> <code>setMethod</code> and <code>setSession</code>
 *
 */
public class SetDevicePreferencesRequest extends BaseRequest
{
    /** JSON key of the device preference id. */
    protected static final String PREFERENCE_ID_KEY = "devicePreferenceId";
    /** JSON key of the device preference value. */
    protected static final String PREFERENCE_VALUE_KEY = "devicePreferenceValue";

    /** POST request string. */
    private static final String METHOD_POST = "POST";
    /** PUT request string. */
    private static final String METHOD_PUT = "PUT";

    /** The device preference. */
    private final DevicePreference preference;

    /**
     * Class constructor.
     *
     * @param apiKey the api key
     * @param appLang the app language
     * @param session the session value
     * @param preference the device preference
     * @param method the http method to use
     */
    public SetDevicePreferencesRequest(final String apiKey, final String appLang, final String session, final
            DevicePreference preference, final PreferenceMethod method)
    {
        // Each instance sends the API key and app language through the base request; the session
        // goes into its own header below.
        super(apiKey, appLang);

        // Every instance sends the session in a "Session" header. build() rejects a null session,
        // so this value is never null when the builder is used.
        this.headers.add(new Pair<>("Session", session));
        this.preference = preference;
        // The HTTP verb comes from the enum, so it can only be POST or PUT. method must be set
        // before build(), because getName() is called on it here.
        this.httpMethod = method.getName();
    }

    /**
     * Build the device preference json.
     *
     * @param devicePreference the preference
     *
     * @return the resulting json
     */
    private JSONObject buildPreferenceJson(final DevicePreference devicePreference)
    {
        // Built fresh on each getBody() call, so the body always reflects the preference this
        // request holds. Example: id 3 and value "on" give an object with devicePreferenceId 3 and
        // devicePreferenceValue "on".
        final JSONObject retval = new JSONObject();

        try
        {
            retval.put(PREFERENCE_ID_KEY, devicePreference.getId());
            retval.put(PREFERENCE_VALUE_KEY, devicePreference.getValue());
        }
        catch (final JSONException e)
        {
            // A failed put is only logged. The object is still returned, holding whatever keys
            // were added before the failure.
            e.printStackTrace();
        }

        return retval;
    }

    /*
     * (non-Javadoc)
     *
     * @see com.obratia.networking.requests.BaseRequest#buildUrl(java.lang.String)
     */
    @Override
    public String buildUrl(final String url)
    {
        // The url argument is not used. The address is always the version 6 base followed by the
        // path string resource.
        return BaseRequest.baseUrlV6 + BaseRequest.appContext.getString(R.string.setPreferencesDeviceUserPath);
    }

    /*
     * (non-Javadoc)
     *
     * @see com.obratia.networking.requests.BaseRequest#getBody()
     */
    @Override
    public String getBody()
    {
        return this.buildPreferenceJson(this.preference).toString();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.obratia.networking.requests.BaseRequest#getRequestType()
     */
    @Override
    public int getRequestType()
    {
        // The ordinal serves as the request type id, so reordering RequestType changes the value
        // returned here.
        return NetworkConstants.RequestType.SET_PREFERENCES_DEVICE_USER_V6.ordinal();
    }

    /*
     * (non-Javadoc)
     *
     * @see com.obratia.networking.requests.BaseRequest#createResponse()
     */
    @Override
    public BaseRequest.Response createResponse()
    {
        return new SetDevicePreferencesResponse();
    }

    /**
     * Enumeration for the different HTTP methods that can be used for the request.
     */
    public enum PreferenceMethod
    {
        /** Represents POST. */
        post(METHOD_POST),
        /** Represents PUT. */
        put(METHOD_PUT);

        /** The name. */
        private final String name;

        /**
         * Class constructor.
         *
         * @param name the name associated with the HTTP method type
         */
        PreferenceMethod(final String name)
        {
            // name is the exact HTTP verb string that the request assigns to httpMethod.
            this.name = name;
        }

        /**
         * Gets the name.
         *
         * @return the name
         */
        public String getName()
        {
            return this.name;
        }
    }

    /**
     * Class that represents a device preference id and value.
     */
    public static class DevicePreference
    {
        /** The id. */
        private final int id;
        /** The value. */
        private final String value;

        /**
         * Class constructor.
         *
         * @param id the id
         * @param value the value
         */
        public DevicePreference(final int id, final String value)
        {
            // The pair is kept as given, and the value is not checked here.
            this.id = id;
            this.value = value;
        }

        /**
         * Gets the id.
         *
         * @return the id
         */
        public int getId()
        {
            return this.id;
        }

        /**
         * Gets the value.
         *
         * @return the value
         */
        public String getValue()
        {
            return this.value;
        }
    }

    /**
     * Class that represents the response of the request.
     *
     */
    public static class SetDevicePreferencesResponse extends BaseRequest.Response
    {
        /*
         * (non-Javadoc)
         *
         * @see com.obratia.networking.requests.BaseRequest.Response#onJsonParsed(org.json.JSONObject)
         */
        @Override
        protected void onJsonParsed(final JSONObject jsonObj) throws JSONException
        {
            // Adds nothing to the base parsing, because this response has no fields of its own.
            super.onJsonParsed(jsonObj);
        }
    }

    /**
     * The builder class used to construct the <i>SetDevicePreferencesRequest</i> instance. Refer to the documentation for the
     * <i>SetDevicePreferencesRequest</i> class for the required fields.
     *
     */
    public static class SetDevicePreferencesRequestBuilder
    {
        /** The api key. */
        private String apiKey;
        /** The application language. */
        private String appLang;
        /** The device preference to set. */
        private DevicePreference preference;
        /** The HTTP method to use. */
        private PreferenceMethod method;
        /** The session value. */
        private String session;

        /**
         * Initializes a new instance of the <i>SetDevicePreferencesRequest</i> class using the data passed into the builder.
         *
         * @return The fully initialized <i>SetDevicePreferencesRequest</i> instance.
         *
         * @throws RequestException - Occurs if any of the required fields are not filled.
         */
        public SetDevicePreferencesRequest build() throws RequestException
        {
            // Fields are checked in this order, so only the first missing one is reported.
            if (this.apiKey == null)
                throw new RequestException("ApiKey cannot be null");
            else if (this.appLang == null)
                throw new RequestException("AppLang cannot be null");
            else if (this.session == null)
                throw new RequestException("Session cannot be null");
            else if (this.preference == null)
                throw new RequestException("PreferencesDeviceUserRequestBody cannot be null");
            else if (this.method == null)
                throw new RequestException("Method cannot be null");

            // preference is passed by reference, so the request sends the object the caller set.
            return new SetDevicePreferencesRequest(this.apiKey, this.appLang, this.session, this.preference, this.method);
        }

        /**
         * The device api key.
         *
         * @param apiKey - The api key.
         *
         * @return Reference to the <i>SetDevicePreferencesRequestBuilder</i> object.
         */
        public SetDevicePreferencesRequestBuilder setApiKey(final String apiKey)
        {
            this.apiKey = apiKey;
            return this;
        }

        /**
         * The application language.
         *
         * @param appLang - The application language.
         *
         * @return Reference to the <i>SetDevicePreferencesRequestBuilder</i> object.
         */
        public SetDevicePreferencesRequestBuilder setAppLang(final String appLang)
        {
            this.appLang = appLang;
            return this;
        }

        /**
         * Sets the device preference to use.
         *
         * @param preference the preference
         *
         * @return <code>Reference to the current
         *         SetDevicePreferencesRequestBuilder
         *         instance</code>
         */
        public SetDevicePreferencesRequestBuilder setPreference(final DevicePreference preference)
        {
            this.preference = preference;
            return this;
        }

        /**
         * Sets the method to use in the request.
         *
         * @param method the method
         *
         * @return <code>Reference to the current
         *         SetDevicePreferencesRequestBuilder
         *         instance</code>
         */
        public SetDevicePreferencesRequestBuilder setMethod(final PreferenceMethod method)
        {
            this.method = method;
            return this;
        }

        /**
         * Sets the session value.
         *
         * @param session the session
         *
         * @return <code>Reference to the current
         *         SetDevicePreferencesRequestBuilder
         *         instance</code>
         */
        public SetDevicePreferencesRequestBuilder setSession(final String session)
        {
            this.session = session;
            return this;
        }
    }
}
