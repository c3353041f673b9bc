/*
 * Sends a POST that reports playback progress for a parent product, carrying the session as a
 * header and the action, progress and tracking id in the URL. SetProgressRequestBuilder requires
 * key, session, language, a parent id of at least zero, a tracking id and an action, and only then
 * calls the private constructor. The action can be given directly or by its position in
 * ProgressAction. The response class parses nothing of its own.
 */
package com.obratia.networking.requests.v7;

import android.util.Pair;

import java.util.Locale;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class SetProgressRequest extends BaseRequest {

    private int parentProductId;
    private ProgressAction action;
    private long progress;
    private String trackingId;

    /**
     * Constant names go into the URL via name(), so renaming one changes the request; reordering
     * changes what actionByIndex picks.
     */
    public enum ProgressAction {
        update,
        end,
        start;
    }

    private SetProgressRequest(String apiKey, String appLang, String session, int parentProductId, ProgressAction action, long progress, String trackingId) {
        super(apiKey, appLang);
        this.httpMethod = "POST";
        this.parentProductId = parentProductId;
        this.action = action;
        this.progress = progress;
        this.trackingId = trackingId;
        this.headers.add(new Pair<>(
                "Session",
                session
        ));
    }

    @Override
    public String buildUrl(String x) {
        // Arguments are parent id, action name, progress and tracking id, for example 42,
        // "update", 1500 and the tracking string.
        return new StringBuilder(baseUrlV6).append(String.format(Locale.ENGLISH, appContext.getString(R.string.SET_PROGRESS_URL), parentProductId, action.name(), progress, trackingId))
                .toString();
    }

    @Override
    public int getRequestType() {

        return NetworkConstants.RequestType.SET_PROGRESS_V7.ordinal();
    }

    @Override
    public Response createResponse() {
        return new SetProgressResponse();
    }

    public static class SetProgressRequestBuilder {

        /**
         * Default parent id; since build rejects values at or below it, 0 is accepted but an unset
         * id fails.
         */
        private final static int UNSET_PARENT_ID = -1;

        private String apiKey;
        private String appLang;
        private String session;
        private ProgressAction action;
        private int parentProductId = UNSET_PARENT_ID;
        /**
         * Not validated, so an unset progress is sent as 0.
         */
        private long progress;
        private String trackingId;

        /**
         * Checks run in order and the first missing value decides which exception message is
         * thrown.
         */
        public SetProgressRequest build() throws BaseRequest.RequestException {
            if (apiKey == null)
                throw new BaseRequest.RequestException("ApiKey cannot be null");
            if (session == null)
                throw new BaseRequest.RequestException("Session cannot be null");
            if (appLang == null)
                throw new BaseRequest.RequestException("AppLang cannot be null");
            if (parentProductId <= UNSET_PARENT_ID)
                throw new BaseRequest.RequestException("ParentProductId must be greater than or equal to 0");
            if (trackingId == null)
                throw new BaseRequest.RequestException("TrackingId cannot be null");
            if (action == null)
                throw new BaseRequest.RequestException("Action cannot be null");

            return new SetProgressRequest(apiKey, appLang, session, parentProductId, action, progress, trackingId);
        }

        public SetProgressRequestBuilder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public SetProgressRequestBuilder appLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public SetProgressRequestBuilder action(ProgressAction action) {
            this.action = action;
            return this;
        }

        public SetProgressRequestBuilder actionByIndex(Integer actionValue) {
            // Index by declaration order: 0 is update, 1 is end, 2 is start; any other index
            // throws ArrayIndexOutOfBoundsException and a null Integer throws NullPointerException
            // on unboxing.
            this.action = ProgressAction.values()[actionValue];
            return this;
        }

        public SetProgressRequestBuilder parentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public SetProgressRequestBuilder session(String session) {
            this.session = session;
            return this;
        }

        public SetProgressRequestBuilder progress(long progress) {
            this.progress = progress;
            return this;
        }

        public SetProgressRequestBuilder trackingId(String trackingId) {
            this.trackingId = trackingId;
            return this;
        }

    }

    public static class SetProgressResponse extends Response {

    }
}
