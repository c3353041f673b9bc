/*
 * Builds a POST request that reports playback progress for a product, with the Session header and
 * a JSON body built once in the constructor. SetProgressRequestBuilder gathers the values and
 * marks parentProductId and type as unset with -1. Before calling the private constructor, build
 * rejects missing credentials, a missing tracking id or a negative parent product id. The event is
 * sent as its enum constant name, and the response type adds nothing to the base parsing.
 */
package com.obratia.networking.requests.v8;

import android.util.Pair;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class SetProgressRequest extends BaseRequest {

    /**
     * event must be non-null, because the body calls event.name() and build does not check it. A
     * null thinkAnalyticsPlaylistKey drops that key from the body.
     */
    private SetProgressRequest(String apiKey, String appLang, String session, int parentProductId, long streamProgress,
                              int type, long totalDuration, ProgressEvent event, String trackingId, int transactionType,
                               String thinkAnalyticsPlaylistKey){
        super(apiKey, appLang);
        this.httpMethod = "POST";
        headers.add(new Pair<>("Session", session));

        this.body = new JSONObject();
        try {
            this.body.put("parentProductId", parentProductId);
            this.body.put("streamProgress", streamProgress);
            this.body.put("type", type);
            this.body.put("totalDuration", totalDuration);
            // Sent as the lowercase constant name; for example, ProgressEvent.start becomes
            // "start".
            this.body.put("event", event.name());
            this.body.put("trackingId", trackingId);
            this.body.put("transactionType", transactionType);
            this.body.put("thinkAnalyticsPlaylistKey", thinkAnalyticsPlaylistKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String buildUrl(String appending) {
        StringBuilder sb = new StringBuilder(baseUrlV6);
        sb.append(appContext.getString(R.string.set_progress_v8));

        return sb.toString();
    }

    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.SET_PROGRESS_V8.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new SetProgressResponse();
    }

    /**
     * Declares no parsing of its own; all handling comes from BaseRequest.Response.
     */
    public static class SetProgressResponse extends BaseRequest.Response{
    }

    public static class SetProgressRequestBuilder{

        /**
         * Marks ints that have not been set; -1 is below any accepted id.
         */
        private static final int UNSET_VALUE = -1;

        private String apiKey;
        private String appLang;
        private String session;
        private String trackingId;

        private int parentProductId;
        private int type;
        private long streamProgress;
        private long totalDuration;
        private ProgressEvent event;
        private int transactionType;
        private String thinkAnalyticsPlaylistKey;


        /**
         * Starts parentProductId and type at -1. build rejects an unset parentProductId, but type
         * is not checked and is sent as -1 if never set.
         */
        public SetProgressRequestBuilder() {
            this.parentProductId = UNSET_VALUE;
            this.type = UNSET_VALUE;
        }

        public SetProgressRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }
        public SetProgressRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }
        public SetProgressRequestBuilder setEvent(ProgressEvent event) {
            this.event = event;
            return this;
        }
        /**
         * Maps an index to a ProgressEvent by declaration order: 0 is update, 1 end, 2 start and 3
         * complete. An index outside 0 to 3 throws ArrayIndexOutOfBoundsException, and a null
         * Integer throws NullPointerException on unboxing.
         */
        public SetProgressRequestBuilder setEventIndex(Integer index) {
            this.event = ProgressEvent.values()[index];
            return this;
        }
        public SetProgressRequestBuilder setTotalDuration(long totalDuration) {
            this.totalDuration = totalDuration;
            return this;
        }
        public SetProgressRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }
        public SetProgressRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }
        public SetProgressRequestBuilder setStreamProgress(long streamProgress) {
            this.streamProgress = streamProgress;
            return this;
        }
        public SetProgressRequestBuilder setThinkAnalyticsPlaylistKey(String thinkAnalyticsPlaylistKey) {
            this.thinkAnalyticsPlaylistKey = thinkAnalyticsPlaylistKey;
            return this;
        }
        public SetProgressRequestBuilder setTrackingId(String trackingId) {
            this.trackingId = trackingId;
            return this;
        }
        public SetProgressRequestBuilder setTransactionType(int transactionType) {
            this.transactionType = transactionType;
            return this;
        }
        public SetProgressRequestBuilder setType(int type) {
            this.type = type;
            return this;
        }

        public SetProgressRequest build() throws RequestException {

            if (apiKey == null){
                throw new RequestException("ApiKey cannot be null");
            }
            if (session == null){
                throw new RequestException("Session cannot be null");
            }
            if (appLang == null){
                throw new RequestException("AppLang cannot be null");
            }
            // The check "<= -1" rejects every negative id, so 0 is the smallest accepted value, as
            // the message says.
            if (parentProductId <= UNSET_VALUE){
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }
            if (trackingId == null){
                throw new RequestException("TrackingId cannot be null");
            }

            return new SetProgressRequest(apiKey, appLang, session, parentProductId, streamProgress, type, totalDuration, event, trackingId, transactionType, thinkAnalyticsPlaylistKey);
        }
    }

    /**
     * The constant names are sent verbatim and setEventIndex relies on their order, so renaming or
     * reordering them changes what the server receives.
     */
    public enum ProgressEvent{
        update,
        end,
        start,
        complete
    }
}
