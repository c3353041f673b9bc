/*
 * Builds a POST request that reports one video playback event (start, update or end) for a
 * tracking id, trailer id and vam id. Callers fill a Builder, and createAltVideoProgressRequestV6
 * checks every value before calling the private constructor. The constructor stores the values and
 * adds the session as a header. getPostBody turns the four stored values into a JSON object. The
 * URL is the v6 base plus a string resource, and the matching Response carries no data.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class AltVideoProgressRequestV6 extends ApiRequest {

    private String mTrackingId;

    private int mTrailerId;

    private int mVamId;

    private Event mEvent;

    public enum Event {
        start,

        update,

        end
    }

    /**
     * Private so that instances come only from the Builder, after its checks have passed.
     */
    private AltVideoProgressRequestV6(
            String mApiKey,
            String mAppLanguage,
            String mSession,
            String mTrackingId,
            int mTrailerId,
            int mVamId,
            Event mEvent
    ) {
        super(mApiKey, mAppLanguage);
        // Marks the request as POST, to match the JSON body produced by getPostBody.
        this.mRequestMethod = "POST";

        this.mTrackingId = mTrackingId;
        this.mTrailerId = mTrailerId;
        this.mVamId = mVamId;
        this.mEvent = mEvent;

        // The session travels as a "Session" header, not inside the JSON body.
        mHeaders.add(new Pair<>("Session", mSession));
    }

    public static class Builder {

        private String mApiKey;

        private String mAppLanguage;

        private String mSession;

        private String mTrackingId;

        /**
         * Integer.MIN_VALUE stands for "not set". If setTrailerId is never called, the value stays
         * negative, so the < 0 check in createAltVideoProgressRequestV6 throws.
         */
        private int mTrailerId = Integer.MIN_VALUE;

        private int mVamId = Integer.MIN_VALUE;

        private Event mEvent = null;

        public Builder setApiKey(String mApiKey) {
            this.mApiKey = mApiKey;
            return this;
        }

        public Builder setAppLanguage(String mAppLanguage) {
            this.mAppLanguage = mAppLanguage;
            return this;
        }

        public Builder setSession(String mSession) {
            this.mSession = mSession;
            return this;
        }

        public Builder setTrackingId(String mTrackingId) {
            this.mTrackingId = mTrackingId;
            return this;
        }

        public Builder setTrailerId(int mTrailerId) {
            this.mTrailerId = mTrailerId;
            return this;
        }

        public Builder setVamId(int mVamId) {
            this.mVamId = mVamId;
            return this;
        }

        public Builder setEvent(Event mEvent) {
            this.mEvent = mEvent;
            return this;
        }

        /**
         * The checks run in the order written and the first failure throws, so the exception
         * reports only one problem.
         */
        public AltVideoProgressRequestV6 createAltVideoProgressRequestV6() throws ApiRequestException {
            if (mApiKey == null) {
                throw new ApiRequestException("ApiKey cannot be null");
            } else if (mAppLanguage == null) {
                throw new ApiRequestException("AppLang cannot be null");
            } else if (mSession == null) {
                throw new ApiRequestException("Session cannot be null");
            } else if (mTrackingId == null) {
                throw new ApiRequestException("TrackingId cannot be null");
            } else if (mTrailerId < 0) {
                throw new ApiRequestException("TrailerId must be positive");
            } else if (mVamId < 0) {
                throw new ApiRequestException("VamId must be positive");
            } else if (mEvent == null) {
                throw new ApiRequestException("Event cannot be null");
            }

            return new AltVideoProgressRequestV6(
                    mApiKey,
                    mAppLanguage,
                    mSession,
                    mTrackingId,
                    mTrailerId,
                    mVamId,
                    mEvent
            );
        }

    }

    /**
     * Declares no fields and parses nothing, so a response only shows that the call was made.
     */
    public static class Response extends ApiResponse {

    }

    @Override
    public ApiResponse getResponse() {
        return new Response();
    }

    @Override
    public String generateHttpRequestUrl(String mAppLanguage) {
        // The mAppLanguage parameter is not used, so the URL does not change with language.
        return (new StringBuilder())
                .append(BASE_V6_URL)
                .append(APPLICATION_CONTEXT.getString(R.string.v6_alt_video_progress_request_string))
                .toString();
    }

    @Override
    public int getRequestType() {
        // Uses the enum ordinal, so reordering ApiRequestCode constants changes the value returned
        // here.
        return ServiceConstants.ApiRequestCode.ALT_VIDEO_PROGRESS_V6.ordinal();
    }

    @Override
    public String getPostBody() {
        JSONObject body = new JSONObject();

        try {
            body.put("trackingId", mTrackingId);
            body.put("trailerId", mTrailerId);
            body.put("vamId", mVamId);
            // name() gives the lowercase constant names, for example "update", so renaming an
            // Event constant changes the value sent.
            body.put("event", mEvent.name());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return body.toString();
    }

}
