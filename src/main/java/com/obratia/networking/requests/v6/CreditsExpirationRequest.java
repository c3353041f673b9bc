package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Calls the Get Credits Expiration V6 API web service that allows the application to
 * get the amount of credits available to the app user and also their dates of expiry.
 */
public class CreditsExpirationRequest extends ApiRequest {

    /**
     * Private, so instances come only from Builder, which has already rejected a null key,
     * language or session. The session is sent as a "Session" header rather than in the URL.
     */
    private CreditsExpirationRequest(String apiKey, String appLanguage, String session) {
        super(apiKey, appLanguage);
        mHeaders.add(new Pair<>("Session", session));
    }

    /**
     * Each call returns a new, empty Response for the parser to fill.
     */
    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String urlToUse) {
        StringBuilder builder = new StringBuilder(BASE_V6_URL);
        builder.append(APPLICATION_CONTEXT.getString(R.string.v6_credits_expiration_request_string));
        return builder.toString();
    }

    /**
     * The request code is the enum constant's ordinal, so reordering ApiRequestCode changes the
     * value returned here.
     */
    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.CREDIT_EXPIRATION_V6.ordinal();
    }

    /**
     * Builder used to construct a valid credits expiration request.
     */
    public static class Builder {

        private String mApiKey;
        private String mAppLanguage;
        private String mSession;

        public Builder() {

        }

        /**
         * Sets the API key to be used for the request which is mandatory.
         *
         * @param apiKey The API key to be used for the request.
         *
         * @return The builder instance used for the building the credits expiration request.
         *
         * @see #mApiKey
         */
        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        /**
         * Sets the app language to use for the request which is mandatory.
         *
         * @param appLanguage The language code to be used for the request.
         *
         * @return The builder instance used for the building the credits expiration request.
         *
         * @see #mAppLanguage
         */
        public Builder setAppLanguage(String appLanguage) {
            mAppLanguage = appLanguage;
            return this;
        }

        /**
         * Sets the session to use for the request which is mandatory.
         *
         * @param session The session to be used for the request.
         *
         * @return The builder instance used for the building the credits expiration request.
         *
         * @see #mSession
         */
        public Builder setSession(String session) {
            mSession = session;
            return this;
        }

        /**
         * Creates a credits expiration request object with the properties given to this builder.
         *
         * @return The {@link CreditsExpirationRequest} object that was built.
         *
         * @throws ApiRequest.ApiRequestException
         */
        public CreditsExpirationRequest createCreditsExpirationRequest() throws ApiRequest.ApiRequestException {
            // All three values are required. The checks run in this order, so when several are
            // missing the exception names the API key first.
            if (mApiKey == null) {
                throw new ApiRequest.ApiRequestException("ApiKey cannot be null");
            }
            if (mAppLanguage == null) {
                throw new ApiRequest.ApiRequestException("AppLanguage cannot be null");
            }
            if (mSession == null) {
                throw new ApiRequest.ApiRequestException("Session cannot be null");
            }
            return new CreditsExpirationRequest(mApiKey, mAppLanguage, mSession);
        }
    }

    /**
     * {@link ApiResponse} implementation for the credits expiration request containing a list of credit
     * expiration dates. It ignores the code and success properties.
     */
    public static class Response extends ApiResponse implements Serializable {
        /**
         * Keep this value fixed while the fields stay compatible. A different value makes
         * previously serialized responses fail to load.
         */
        private static final long serialVersionUID = -3862348852968312378L;

        private static final String CREDIT_DATES_KEY = "creditDates";

        private static final String NUM_CREDITS_KEY = "numCredits";
        private static final String DATE_KEY = "date";
        private static final String CODE_KEY = "code";

        private ArrayList<CreditDate> mCreditDates;

        /**
         * Object representing a single date of expiry.
         */
        public static class CreditDate implements Serializable {
            /**
             * CreditDate must stay Serializable because Response serializes its list of them.
             */
            private static final long serialVersionUID = 7323289194385397107L;
            
            private long mDate;
            private String mCode;
            private int mNumCredits;

            /**
             * Creates the credit date object from the given JSON.
             *
             * @param json A JSON representation of the object.
             *
             * @throws JSONException
             */
            public CreditDate(JSONObject json) throws JSONException {
                // getLong, getString and getInt throw JSONException when a key is missing or has
                // an unusable type, so all three fields are required in every entry.
                mDate = json.getLong(DATE_KEY);
                mCode = json.getString(CODE_KEY);
                mNumCredits = json.getInt(NUM_CREDITS_KEY);
            }

            /**
             * Returns the UTC date of expiry as a long.
             */
            public long getDate() {
                return mDate;
            }

            /**
             * Returns a code representing the nature of the credits being expired.
             */
            public String getCode() {
                return mCode;
            }

            /**
             * Returns the number of credits to be expired on date shown for the code.
             */
            public int getNumCredits() {
                return mNumCredits;
            }
        }


        public Response() {
            mCreditDates = new ArrayList<>();
        }

        @Override
        protected void parseResponse(JSONObject json) throws JSONException {
            // super.parseResponse is not called, so code and success are never read. getJSONArray
            // throws when "creditDates" is absent, while an empty array just leaves the list
            // empty.
            JSONArray creditList = json.getJSONArray(CREDIT_DATES_KEY);
            if (creditList != null && creditList.length() > 0) {
                for (int i = 0 ; i < creditList.length() ; i++) {
                    // If one entry fails to parse, the exception escapes and the entries already
                    // added stay in the list.
                    CreditDate date = new CreditDate(creditList.getJSONObject(i));
                    mCreditDates.add(date);
                }
            }
        }

        /**
         * Returns an ArrayList containing all the dates of expiry returned by the response.
         */
        public ArrayList<CreditDate> getCreditDates() {
            // Returns the list itself, so changes made by the caller alter this response.
            return mCreditDates;
        }
    }
}
