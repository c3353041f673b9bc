/*
 * Builds a POST request that reports playback progress for a parent product. Callers fill a
 * Builder with key, language, session, ids, progress, duration and a device event.
 * createSetProgressRequest then checks the required fields and calls the private constructor. The
 * constructor sends the session as a "Session" header and packs everything else into a JSON body.
 * The endpoint URL comes from the V6 base URL plus a string resource, and the response type
 * carries no fields of its own.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SetProgressRequestV8 extends ApiRequest {

    /**
     * Each constant is sent by its name() in the "event" field, so renaming one changes the value
     * sent. The declaration order also fixes the indices used by Builder.setDeviceEvent(Integer).
     */
    public enum DeviceEvent {
        update,
        end,
        start,
        complete;
    }

    /**
     * Only reachable through Builder, which guarantees non-null apiKey, appLang, session,
     * trackingId and deviceEvent and a parentProductId of at least 0.
     */
    private SetProgressRequestV8(String apiKey, String appLang, String session, int parentProductId,
                                 long streamProgress, int type, long totalDuration, DeviceEvent deviceEvent,
                                 String trackingId, int transactionType) {
        super(apiKey, appLang);
        this.mRequestMethod = "POST";
        // The session travels only as this header; it is not repeated in the JSON body.
        this.mHeaders.add(new Pair("Session", session));
        this.postBody = new JSONObject();
        try {
            this.postBody.put("parentProductId", parentProductId);
            this.postBody.put("streamProgress", streamProgress);
            this.postBody.put("type", type);
            this.postBody.put("totalDuration", totalDuration);
            // For example, DeviceEvent.complete is sent as the string "complete".
            this.postBody.put("event", deviceEvent.name());
            this.postBody.put("trackingId", trackingId);
            this.postBody.put("transactionType", transactionType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public ApiRequest.ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String url) {
        // The URL is BASE_V6_URL followed by the v8_set_progress_request_string resource, resolved
        // through APPLICATION_CONTEXT.
        return new StringBuilder()
                .append(BASE_V6_URL)
                .append(APPLICATION_CONTEXT.getString(R.string.v8_set_progress_request_string)).toString();
    }

    @Override
    public int getRequestType() {
        // Identifies the request by the ordinal of SET_PROGRESS_V8, so reordering ApiRequestCode
        // changes this value.
        return ServiceConstants.ApiRequestCode.SET_PROGRESS_V8.ordinal();
    }

    public static class Builder {
        /**
         * Sentinel for ids that were never set. parentProductId is rejected while it stays at or
         * below it, but type is not checked and goes out as -1 if never set.
         */
        private static final int UNSET_ID = -1;

        private String mApiKey;
        private String mAppLanguage;
        private String mSession;
        private int mParentProductId = UNSET_ID;
        /**
         * Stream progress, duration and transaction type are not checked and default to 0 when
         * never set.
         */
        private long mStreamProgress;
        private int mType = UNSET_ID;
        private long mDuration;
        private DeviceEvent mDeviceEvent;
        private String mTrackingId;
        private int mTransactionType;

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

        public Builder setParentProductId(int parentProductId) {
            mParentProductId = parentProductId;
            return this;
        }

        public Builder setStreamProgress(long streamProgress) {
            mStreamProgress = streamProgress;
            return this;
        }

        public Builder setType(int type) {
            mType = type;
            return this;
        }

        public Builder setDuration(long duration) {
            mDuration = duration;
            return this;
        }

        public Builder setDeviceEvent(DeviceEvent deviceEvent) {
            mDeviceEvent = deviceEvent;
            return this;
        }

        /**
         * The index follows enum order: 0 update, 1 end, 2 start, 3 complete, so 3 selects
         * complete. An index outside 0..3 throws ArrayIndexOutOfBoundsException, and null fails on
         * unboxing with NullPointerException.
         */
        public Builder setDeviceEvent(Integer deviceEventIndex) {
            mDeviceEvent = DeviceEvent.values()[deviceEventIndex];
            return this;
        }

        public Builder setTrackingId(String trackingId) {
            mTrackingId = trackingId;
            return this;
        }

        public Builder setTransactionType(int transactionType) {
            mTransactionType = transactionType;
            return this;
        }

        /**
         * Checks run in this order, and the first missing field is the one reported. The device
         * event is checked last.
         */
        public SetProgressRequestV8 createSetProgressRequest() throws ApiRequest.ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequest.ApiRequestException("ApiKey cannot be null");
            }
            if (mSession == null) {
                throw new ApiRequest.ApiRequestException("Session cannot be null");
            }
            if (mAppLanguage == null) {
                throw new ApiRequest.ApiRequestException("AppLang cannot be null");
            }
            // Since UNSET_ID is -1, a value of 0 passes, while any negative value, including the
            // unset default, is rejected.
            if (mParentProductId <= UNSET_ID) {
                throw new ApiRequest.ApiRequestException("ParentProductId must be greater than or equal to 0");
            }
            if (mTrackingId == null) {
                throw new ApiRequest.ApiRequestException("TrackingId cannot be null");
            }
            if (mDeviceEvent == null) {
                throw new ApiRequest.ApiRequestException("DeviceEvent cannot be null");
            }
            return new SetProgressRequestV8(mApiKey, mAppLanguage, mSession, mParentProductId,
                    mStreamProgress, mType, mDuration, mDeviceEvent, mTrackingId, mTransactionType);
        }
    }

    /**
     * Adds nothing to ApiResponse; getResponse returns a new instance on each call.
     */
    public static class Response extends ApiRequest.ApiResponse {

    }
}
