/*
 * Sends a request that opts a push device in to or out of notifications, using the HTTP method
 * rather than a body to express the choice. The constructor passes no language to the base class
 * and instead puts the session and app language in the header list. The URL is the v6 base with
 * the device id appended. Builder.createPushNotificationsOptInRequest checks all five values
 * before construction, and Response declares no fields or parsing of its own.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

public class PushNotificationsOptRequestV6 extends ApiRequest {
    private String mPushDeviceId;

    /**
     * optIn is unboxed to pick the method, so calling this public constructor with null throws
     * NullPointerException; the Builder rejects null first. Example: optIn false gives DELETE.
     */
    public PushNotificationsOptRequestV6(String apiKey, String session, String pushDeviceId,
                                         Boolean optIn, String appLanguage) {
        // The language is sent in the AppLanguage header below instead of through the base
        // constructor.
        super(apiKey, null);
        //PUT opts in, DELETE opts out
        mRequestMethod = optIn ? "PUT" : "DELETE";
        mPushDeviceId = pushDeviceId;

        // Both headers are added after super returns, so they join any headers already in the base
        // list.
        mHeaders.add(new Pair<>("Session", session));
        mHeaders.add(new Pair<>("AppLanguage", appLanguage));
    }

    @Override
    public int getRequestType() {
        return ServiceConstants.ApiRequestCode.PUSH_NOTIFICATION_OPT_V6.ordinal();
    }

    @Override
    public String generateHttpRequestUrl(String apiKey) throws ApiRequestException {
        StringBuilder httpUrl = new StringBuilder(BASE_V6_URL);
        // The device id is appended verbatim after the resource text, with no formatting, so that
        // text has to end just where the id belongs.
        httpUrl.append(
                APPLICATION_CONTEXT.getString(R.string.v6_push_notifications_opt_request_string))
                .append(mPushDeviceId);
        return httpUrl.toString();
    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    public static class Builder {
        private String mApiKey;

        private String mSession;

        private String mPushDeviceId;

        /**
         * Boxed so an unset choice stays null and is rejected rather than defaulting to false.
         */
        private Boolean mIsOptedIn;

        private String mAppLanguage;

        public PushNotificationsOptRequestV6.Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }

        public PushNotificationsOptRequestV6.Builder setSession(String session) {
            mSession = session;
            return this;
        }

        public PushNotificationsOptRequestV6.Builder setPushDeviceId(String pushDeviceId) {
            mPushDeviceId = pushDeviceId;
            return this;
        }

        public PushNotificationsOptRequestV6.Builder setIsOptedIn(Boolean isOptedIn) {
            mIsOptedIn = isOptedIn;
            return this;
        }

        public PushNotificationsOptRequestV6.Builder setAppLanguage(String appLanguage) {
            mAppLanguage = appLanguage;
            return this;
        }

        /**
         * Validation runs key, session, device id, opt choice, then language, and the first
         * missing value decides the message. Despite the method name, the request built opts out
         * when mIsOptedIn is false.
         */
        public PushNotificationsOptRequestV6 createPushNotificationsOptInRequest() throws
                ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }

            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }

            if (mPushDeviceId == null) {
                throw new ApiRequestException("Push device Id cannot be null");
            }

            if (mIsOptedIn == null) {
                throw new ApiRequestException("Must select whether or not the user is opting in");
            }

            if (mAppLanguage == null) {
                throw new ApiRequestException("Must include an app language in the header");
            }

            return new PushNotificationsOptRequestV6(mApiKey, mSession, mPushDeviceId, mIsOptedIn,
                    mAppLanguage);
        }
    }

    /**
     * Declares nothing, so parsing is whatever ApiResponse provides.
     */
    public static class Response extends ApiResponse {
    }
}
