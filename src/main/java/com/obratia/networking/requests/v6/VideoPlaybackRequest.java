/*
 * Builds a request for playback details of a product and picks one of four URL templates,
 * depending on whether a child id and a child uid are set. Session and Token headers go with it.
 * The response collects the media tracks, the license server URLs and flags such as downloadable
 * and quality. VideoPlaybackRequestBuilder supplies defaults, checks the required fields and calls
 * the public constructor, which can also be called directly without those checks. The response is
 * Serializable so the parsed result can be stored or passed on as a whole.
 */
package com.obratia.networking.requests.v6;

import android.util.Pair;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants.RequestType;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.data.MediaTrack;
import com.obratia.networking.requests.BaseRequest;

public class VideoPlaybackRequest extends BaseRequest {

    /**
     * Fields are protected so that subclasses can read them when building their own URLs.
     */
    protected int parentProductId;
    protected int childProductId;
    protected String childProductUId;
    protected String quality;
    protected String subType;
    protected boolean drmRequired;
    protected boolean hdEnabled;

    protected int streamType;

    protected int platform;

    //Unset Id
    protected final static int UNSET_ID = -1;

    protected int resolution;

    public int getResolution(){
        return this.resolution;
    }

    /**
     * Public, so it skips the builder's null and id checks. Callers using it directly must pass
     * valid values themselves.
     */
    public VideoPlaybackRequest(final String apiKey,
                                final String appLang,
                                final String session,
                                final int productId,
                                final int episodeId,
                                final String productUId,
                                final String quality,
                                final String subType,
                                final boolean hdEnabled,
                                final int streamType,
                                final int platform,
                                int resolution,
                                final boolean drmRequired,
                                final String drmInfoToken) {
        super(apiKey, appLang);
        this.parentProductId = productId;
        this.childProductId = episodeId;
        this.childProductUId = productUId;
        this.quality = quality;
        this.subType = subType;
        this.hdEnabled = hdEnabled;
        this.streamType = streamType;
        this.platform = platform;
        this.resolution = resolution;
        this.drmRequired = drmRequired;
        headers.add(new Pair<>("Session", session));
        headers.add(new Pair<>("Token", drmInfoToken));
    }

    @Override
    public String buildUrl(String impressionId) {
        StringBuilder builder = new StringBuilder(baseUrlV6);

        // Chooses among four templates by whether the child id and the child uid are set. For
        // example, childProductId -1 with uid "abc" uses VIDEO_URL_WITH_CHILD_UID, filled with the
        // parent id, "abc", quality, subType, hdEnabled, streamType and resolution. The argument
        // order must match the placeholders in each template.
        if(childProductId == UNSET_ID && childProductUId == null) {
            builder.append(String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.VIDEO_URL),
                    parentProductId, quality, subType, hdEnabled, streamType, resolution));
        }else if (childProductId == UNSET_ID && childProductUId != null) {
            builder.append(String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.VIDEO_URL_WITH_CHILD_UID),
                    parentProductId, childProductUId, quality, subType, hdEnabled, streamType, resolution));
        }else if (childProductId != UNSET_ID && childProductUId == null) {
            // A child id is present and no uid is, so only the numeric child id goes in after the
            // parent id.
            builder.append(String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.VIDEO_URL_WITH_CHILD_ID),
                    parentProductId, childProductId, quality, subType, hdEnabled, streamType, resolution));
        }else{
            // Both child values are set, so both go in, the id before the uid.
            builder.append(String.format(
                    Locale.ENGLISH,
                    appContext.getString(R.string.VIDEO_URL_WITH_CHILD_ID_AND_UID),
                    parentProductId, childProductId, childProductUId, quality, subType, hdEnabled, streamType, resolution));
        }

        return builder.toString();
    }

    @Override
    public int getRequestType() {
        return RequestType.VIDEO_V6.ordinal();
    }

    @Override
    public BaseRequest.Response createResponse() {
        return new VideoPlaybackResponse();
    }

    /**
     * Serializing a response also serializes every MediaTrack in productTracks, so MediaTrack must
     * itself be serializable for this to succeed.
     */
    public static class VideoPlaybackResponse extends BaseRequest.Response implements Serializable {

        /**
         * A fixed serialVersionUID lets data written by one build be read by another, as long as
         * the fields stay compatible.
         */
        private static final long serialVersionUID = -6349120756475207480L;
        private ArrayList<MediaTrack> productTracks;
        // Keys
        private static final String KEY_PRODUCT_TRACKS = "productTracks";
        private static final String KEY_MOVIE_ID = "movieId";
        private static final String KEY_LINK_EXPIRY = "linkExpiry";
        private static final String KEY_AUDIO_LANGUAGES = "audioLanguages";
        private static final String KEY_FAIR_PLAY_LICENSE_SERVER = "fairPlayLicenseServer";
        private static final String KEY_PLAY_READY_LICENSE_SERVER = "playReadyLicenseServer";
        private static final String KEY_WIDEVINE_LICENSE_SERVER = "widevineLicenseServer";
        private static final String KEY_BATCH_KEY_WIDEVINE_URL = "batchKeyWidevineUrl";
        private static final String KEY_DOWNLOADABLE = "downloadable";
        private static final String KEY_TRACKING_ID = "trackingId";
        private static final String KEY_ALPHA = "alpha";
        private static final String KEY_QUALITY = "quality";

        private String linkExpiry;
        private String audioLanguages;
        //alpha
        private String alpha;
        private String fairPlayLicenseServer;
        private String playReadyLicenseServer;
        private String widevineLicenseServer;
        private String batchKeyWidevineUrl;
        private boolean downloadable;
        //tracking id
        private String trackingId;
        private int movieId;

        private int quality;

        public int getMovieId(){
            return movieId;
        }

        public String getPlayReadyLicenseServer(){
            return this.playReadyLicenseServer;
        }

        public int getQuality(){
            return this.quality;
        }

        public String getTrackingId(){
            return this.trackingId;
        }

        public ArrayList<MediaTrack> getProductTracks() {
            return productTracks;
        }

        public String getBatchKeyWidevineUrl() {
            return batchKeyWidevineUrl;
        }

        public String getWidevineLicenseServer() {
            return widevineLicenseServer;
        }

        public VideoPlaybackResponse(){
            this.productTracks = new ArrayList<>();
        }

        @Override
        protected void onJsonParsed(JSONObject json) throws JSONException {
            // The scalar fields are read with opt getters or the NetworkHelper helper, so none of
            // them is required. optInt gives 0 and optBoolean gives false when a key is missing.
            this.linkExpiry = NetworkHelper.optNullableString(json, KEY_LINK_EXPIRY);
            this.movieId = json.optInt(KEY_MOVIE_ID);
            this.audioLanguages = NetworkHelper.optNullableString(json, KEY_AUDIO_LANGUAGES);
            this.fairPlayLicenseServer = NetworkHelper.optNullableString(json, KEY_FAIR_PLAY_LICENSE_SERVER);
            this.playReadyLicenseServer = NetworkHelper.optNullableString(json, KEY_PLAY_READY_LICENSE_SERVER);
            this.widevineLicenseServer = NetworkHelper.optNullableString(json, KEY_WIDEVINE_LICENSE_SERVER);
            this.batchKeyWidevineUrl = NetworkHelper.optNullableString(json, KEY_BATCH_KEY_WIDEVINE_URL);
            this.downloadable = json.optBoolean(KEY_DOWNLOADABLE);
            this.trackingId = NetworkHelper.optNullableString(json, KEY_TRACKING_ID);
            this.alpha = NetworkHelper.optNullableString(json, KEY_ALPHA);
            this.quality = json.optInt(KEY_QUALITY);

            // productTracks is the one required key. getJSONArray throws when it is missing, after
            // the fields above have already been assigned.
            final JSONArray mediaTracks = json.getJSONArray(KEY_PRODUCT_TRACKS);
            for (int i = 0; i < mediaTracks.length(); i++) {
                JSONObject mediaTrackJson = mediaTracks.getJSONObject(i);
                MediaTrack tracks = new MediaTrack(mediaTrackJson);
                // Tracks are appended to the list created in the constructor, in the order they
                // appear in the JSON array.
                this.productTracks.add(tracks);
            }
        }

        public String getAlpha() {
            return alpha;
        }

        public String getAudioLanguages() {
            return audioLanguages;
        }

        /**
         * Returns the URL of the first track, or an empty string when the response held no tracks.
         */
        public String getPrimaryTrackId() {
            if (productTracks.size() > 0) {
                return productTracks.get(0).getUrl();
            }
            return "";
        }

        public boolean isDownloadable(){
            return downloadable;
        }

        public String getLinkExpiry(){
            return linkExpiry;
        }

        public String getFairPlayLicenseServer(){
            return this.fairPlayLicenseServer;
        }
    }

    /**
     * VideoPlaybackRequestBuilder to build VideoPlaybackRequest.
     */
    public static class VideoPlaybackRequestBuilder {

        private static final int INVALID_ID = -1;
        private String apiKey;
        private String appLang;
        private String session;
        /**
         * -1 means not set. build() rejects a parent id that is still -1, while the child id may
         * stay -1.
         */
        private int parentProductId = -1;
        private int childProductId = -1;
        private String childProductUId;
        private String quality;
        private String subType;
        /**
         * These defaults are used when the matching setter is not called: DRM required, stream
         * type 2 and resolution 1.
         */
        private boolean drmRequired = true;
        private boolean hdEnabled;
        private int streamType = 2;
        private int platform;
        private int resolution = 1;
        private String drmInfoToken;

        public VideoPlaybackRequestBuilder() {
        }

        /**
         * Rejects any parent id at or below -1, so 0 is accepted. The child id and child uid are
         * not checked. A child id of -2, for example, is not UNSET_ID, so buildUrl treats it as
         * set.
         */
        public VideoPlaybackRequest build() throws RequestException {
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            }
            if (appLang == null) {
                throw new RequestException("AppLang cannot be null");
            }
            if (session == null) {
                throw new RequestException("Session cannot be null");
            }
            if (parentProductId <= INVALID_ID) {
                throw new RequestException("ParentProductId must be greater than or equal to 0");
            }
            if (quality == null) {
                throw new RequestException("Quality cannot be null");
            }
            if (subType == null) {
                throw new RequestException("SubType cannot be null");
            }
            if (drmInfoToken == null) {
                throw new RequestException("DrmInfoToken cannot be null");
            }
            // Positional arguments must keep the constructor's order. Here the child uid comes
            // right after the child id.
            return new VideoPlaybackRequest(apiKey,
                    appLang,
                    session,
                    parentProductId,
                    childProductId,
                    childProductUId,
                    quality,
                    subType,
                    hdEnabled,
                    streamType,
                    platform,
                    resolution,
                    drmRequired,
                    drmInfoToken);
        }

        public VideoPlaybackRequestBuilder setApiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public VideoPlaybackRequestBuilder setAppLang(String appLang) {
            this.appLang = appLang;
            return this;
        }

        public VideoPlaybackRequestBuilder setDrmInfoToken(String drmInfoToken) {
            this.drmInfoToken = drmInfoToken;
            return this;
        }

        public VideoPlaybackRequestBuilder setChildProductId(int childProductId) {
            this.childProductId = childProductId;
            return this;
        }

        public VideoPlaybackRequestBuilder setHdEnabled(boolean hdEnabled) {
            this.hdEnabled = hdEnabled;
            return this;
        }

        public VideoPlaybackRequestBuilder setParentProductId(int parentProductId) {
            this.parentProductId = parentProductId;
            return this;
        }

        public VideoPlaybackRequestBuilder setChildProductUId(String childProductUId) {
            this.childProductUId = childProductUId;
            return this;
        }

        public VideoPlaybackRequestBuilder setQuality(String quality) {
            this.quality = quality;
            return this;
        }

        /**
         * Returns void instead of the builder, so it cannot be part of a call chain and must be a
         * separate statement.
         */
        public void setDrmRequired(boolean drmRequired) {
            this.drmRequired = drmRequired;
        }

        public VideoPlaybackRequestBuilder setSession(String session) {
            this.session = session;
            return this;
        }

        public VideoPlaybackRequestBuilder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public VideoPlaybackRequestBuilder setSubType(String subType) {
            this.subType = subType;
            return this;
        }

        public VideoPlaybackRequestBuilder setPlatform(int platform){
            this.platform = platform;
            return this;
        }

        public VideoPlaybackRequestBuilder setResolution(int resolution){
            this.resolution = resolution;
            return this;
        }

    }
}
