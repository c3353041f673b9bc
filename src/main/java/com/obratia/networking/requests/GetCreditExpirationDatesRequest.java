/*
 * Builds the request for the user's credit expiration dates and turns the JSON reply into a list
 * of CreditDate entries. A caller fills a Builder, whose create method refuses to build while any
 * field is null. The request then supplies its type code, its URL and a fresh Response. That
 * Response's parseResponse fills the list that getCreditDates exposes.
 */
package com.obratia.networking.requests;

import android.os.Build;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetCreditExpirationDatesRequest extends ApiRequest {

    private String mApiKey;
    private String mSession;
    private String mDeviceModel;

    private GetCreditExpirationDatesRequest(String apiKey, String session, String deviceModel) {
        mApiKey = apiKey;
        mSession = session;
        mDeviceModel = deviceModel;
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public int getRequestType() {
        // The value is the constant's position in ApiRequestCode, so reordering that enum changes
        // the number returned here.
        return ServiceConstants.ApiRequestCode.GET_CREDIT_EXPIRATION.ordinal();
    }

    @Override
    public String generateHttpRequestUrl(String playToken) {
        // The resource template is filled positionally with key, session, device model and OS
        // release, so its placeholders must follow this order; Locale.ENGLISH keeps formatting
        // independent of the device locale.
        return new StringBuilder(BASE_URL).append(String.format(Locale.ENGLISH,
                APPLICATION_CONTEXT.getString(R.string.get_credit_expiration_dates_request_string),
                mApiKey, mSession, mDeviceModel, Build.VERSION.RELEASE)).toString();
    }

    public static class Builder {

        private String mApiKey;
        private String mSession;
        private String mDeviceModel;

        public Builder() {

        }

        public Builder setApiKey(String apikey) {
            mApiKey = apikey;
            return this;
        }

        public Builder setSession(String session) {
            mSession = session;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            mDeviceModel = deviceModel;
            return this;
        }

        /**
         * Checks stop at the first null, so only one absent field is reported per call; empty
         * strings pass.
         */
        public GetCreditExpirationDatesRequest createGetCreditExpirationDatesRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }

            if (mDeviceModel == null) {
                throw new ApiRequestException("DeviceModel cannot be null");
            }

            return new GetCreditExpirationDatesRequest(mApiKey, mSession, mDeviceModel);
        }
    }

    public static class Response extends ApiResponse {

        /**
         * Fields are public and written directly by parseResponse; keeping serialVersionUID
         * unchanged keeps previously serialized instances readable.
         */
        public static class CreditDate implements Serializable {
            private static final long serialVersionUID = -2644302532039966490L;
            public String mCode;
            public long mDate;
            public int mNumCredits;
        }

        private static final String CREDIT_DATES_KEY = "CreditDates";
        private static final String CODE_KEY = "Code";
        private static final String DATE_KEY = "Date";
        private static final String NUM_CREDITS_KEY = "NumCredits";

        /**
         * Starts empty, so getCreditDates never returns null, even for a reply without dates; a
         * second parse appends to the same list.
         */
        private ArrayList<CreditDate> mCreditDates = new ArrayList<>();

        @Override
        protected void parseResponse(JSONObject response) throws JSONException {
            // optJSONArray gives null when the key is absent or not an array, which leaves the
            // list empty instead of failing.
            JSONArray dates = response.optJSONArray(CREDIT_DATES_KEY);
            if (dates != null) {

                for (int i = 0; i < dates.length(); i++) {
                    // A non-object element makes getJSONObject throw JSONException, ending the
                    // parse partway through.
                    JSONObject object = dates.getJSONObject(i);
                    CreditDate creditDate = new CreditDate();
                    creditDate.mCode = NetworkHelper.optNullableString(object, CODE_KEY);
                    // An absent or non-numeric Date or NumCredits becomes 0 through the opt
                    // getters.
                    creditDate.mDate = object.optLong(DATE_KEY);
                    creditDate.mNumCredits = object.optInt(NUM_CREDITS_KEY);
                    mCreditDates.add(creditDate);
                }
            }
        }

        /**
         * Returns the live list rather than a copy.
         */
        public ArrayList<CreditDate> getCreditDates() {
            return mCreditDates;
        }
    }
}
