/*
 * Reports playback progress for a product as a POST. The Builder checks that key, session,
 * language, product id, tracking id and device event are present. The private constructor sets the
 * POST method and carries the session as a Session header rather than a field.
 * generateHttpRequestUrl fills a resource template with the product id, the event's constant name,
 * the progress value and the tracking id, so all request data travels in the URL. Response adds
 * nothing to ApiResponse.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.util.Locale;

public class SetProgressRequestV7 extends ApiRequest
{
    private int mParentProductId;
    private DeviceEvent mDeviceEvent;
    private long mStreamProgress;
    private String mTrackingId;

    /**
     * Constant names are sent as-is through name(), so renaming one changes the URL. Their order
     * matters too, because setDeviceEvent(Integer) indexes by position: 0 is update, 1 is end, 2
     * is start.
     */
    public enum DeviceEvent
    {
        update,
        end,
        start
    }

    @Override
    public ApiResponse getResponse(){
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String requestUrl) {
        return new StringBuilder(BASE_V6_URL).append(
                String.format(Locale.ENGLISH,
                        APPLICATION_CONTEXT.getString(R.string.v7_set_progress_request_string),
                        mParentProductId,
                        mDeviceEvent.name(),
                        mStreamProgress,
                        mTrackingId)).toString();
    }

    @Override
    public int getRequestType(){
        return ServiceConstants.ApiRequestCode.SET_PROGRESS_V7.ordinal();
    }


    public static class Response extends ApiResponse
    {
    }

    public static class Builder
    {
        /**
         * Sentinel for a product id that was never set. Any id at or below it fails the check in
         * createSetProgressRequest.
         */
        private static final int UNSET_ID = -1;

        private String mApiKey;
        private String mSession;
        private int mParentProductId = UNSET_ID;
        private String mAppLanguage;
        private DeviceEvent mDeviceEvent;
        private long mStreamProgress;
        private String mTrackingId;

        public Builder setApiKey(String apiKey) {
            mApiKey = apiKey;
            return this;
        }
        public Builder setAppLanguage(String lang) {
            mAppLanguage = lang;
            return this;
        }
        public Builder setSession(String session) {
            mSession = session;
            return this;
        }
        public Builder setParentProductId(int id) {
            mParentProductId = id;
            return this;
        }
        public Builder setDeviceEvent(DeviceEvent event) {
            mDeviceEvent = event;
            return this;
        }
        /**
         * Maps an index to an event through values(), so 2 gives start. An index outside 0 to 2
         * throws ArrayIndexOutOfBoundsException, and a null Integer throws NullPointerException on
         * unboxing.
         */
        public Builder setDeviceEvent(Integer intEvent) {
            mDeviceEvent = SetProgressRequestV7.DeviceEvent.values()[intEvent];
            return this;
        }
        public Builder setStreamProgress(long progress) {
            mStreamProgress = progress;
            return this;
        }
        public Builder setTrackingId(String trackingId) {
            mTrackingId = trackingId;
            return this;
        }

        /**
         * Progress is not checked and defaults to 0. The product id passes from 0 upward: -1 is
         * rejected, 0 is accepted.
         */
        public SetProgressRequestV7 createSetProgressRequest() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            }
            if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            }
            if (mAppLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            }
            if (mParentProductId <= UNSET_ID) {
                throw new ApiRequestException("ParentProductId must be greater than or equal to 0");
            }
            if (mTrackingId == null) {
                throw new ApiRequestException("TrackingId cannot be null");
            }
            if (mDeviceEvent == null) {
                throw new ApiRequestException("DeviceEvent cannot be null");
            }
            return new SetProgressRequestV7(
                    mApiKey,
                    mAppLanguage,
                    mSession,
                    mParentProductId,
                    mDeviceEvent,
                    mStreamProgress,
                    mTrackingId);
        }
    }

    private SetProgressRequestV7(
            String apiKey,
            String appLang,
            String session,
            int parentProductId,
            DeviceEvent deviceEvent,
            long streamProgress,
            String trackingId)
    {
        super(apiKey, appLang);
        // Marks this request as a POST even though its values are all in the URL.
        mRequestMethod = "POST";
        mParentProductId = parentProductId;
        mDeviceEvent = deviceEvent;
        mStreamProgress = streamProgress;
        mTrackingId = trackingId;
        // The session is kept in no field; it goes out only in this header.
        mHeaders.add(new Pair("Session", session));
    }

}
