/*
 * Describes one playable sample: its name, stream URI, DRM license URLs, seek-preview file URL and
 * subtitle tracks, either parsed from a JSON entry or passed in directly. The JSON constructor
 * requires four keys and turns the optional subtitles array into SampleSubtitle objects. The
 * string constructors chain down to the six-argument one and leave subtitles unset.
 * getLicenseUrlToUse picks one of the two license URLs based on offline mode. The group name,
 * random-tracks flag and an attached PlaybackItem are set after construction.
 */
package com.obratia.core.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SampleItem implements Serializable {


    /**
     * Holds one subtitle track parsed from a JSON object; every key is read with optString or
     * optBoolean, so a missing key yields an empty string or false rather than an exception.
     */
    public static class SampleSubtitle implements Serializable {

        private final static long serialVersionUID = 7880360570138410755L;

        private final static String SUBTITLE_URL_KEY = "subtitleUrl";
        private final static String LANGUAGE_KEY = "language";
        private final static String LANGUAGE_CODE_KEY = "languageCode";
        private final static String EXTENSION_KEY = "extension";
        private final static String FORCED_KEY = "forced";

        private String mSubtitleUrl;
        private String mLanguageName;
        private String mLanguageCode;
        private String mSubtitleFormat;
        private boolean mForced;

        public SampleSubtitle(JSONObject jsonObject) throws JSONException {
            mSubtitleUrl = jsonObject.optString(SUBTITLE_URL_KEY);
            mLanguageName = jsonObject.optString(LANGUAGE_KEY);
            mLanguageCode = jsonObject.optString(LANGUAGE_CODE_KEY);
            mSubtitleFormat = jsonObject.optString(EXTENSION_KEY);
            mForced = jsonObject.optBoolean(FORCED_KEY);
        }

        public String getSubtitleUrl() {
            return mSubtitleUrl;
        }

        public String getLanguageName() {
            return mLanguageName;
        }

        public String getLanguageCode() {
            return mLanguageCode;
        }

        public String getSubtitleFormat() {
            return mSubtitleFormat;
        }

        public boolean isForced() {
            return mForced;
        }
    }

    private static final long serialVersionUID = 3248594597672078770L;

    private static final String URI_KEY = "uri";
    private static final String NAME_KEY = "name";
    private static final String DRM_LICENSE_URL_KEY = "drm_license_url";
    private static final String BATCH_KEY_DRM_LICENSE_URL = "batch_key_license_url";
    private static final String SUBTITLES_KEY = "subtitles";
    private static final String SEEK_PREVIEW_VTT_FILE_URL_KEY = "keyframe_manifest_url";

    private String mGroupName;
    private ArrayList<SampleSubtitle> mSubtitles;
    private String mName;
    private String mDrmUrl;
    /**
     * Null unless the JSON has the batch key or a constructor or setter supplies one;
     * getLicenseUrlToUse checks for both null and empty.
     */
    private String mBatchKeyDrmUrl = null;
    private String mUri;
    private String mSeekPreviewVTTFileURL;
    private boolean mRandomTracks;
    private PlaybackItem mPlaybackItem;

    /**
     * getString throws JSONException when drm_license_url, name, uri or keyframe_manifest_url is
     * missing, so all four are required; the group name is not read here and stays null until
     * setGroupName.
     */
    public SampleItem(JSONObject jsonObject) throws JSONException {
        mDrmUrl = jsonObject.getString(DRM_LICENSE_URL_KEY);
        if (jsonObject.has(BATCH_KEY_DRM_LICENSE_URL)) {
            mBatchKeyDrmUrl = jsonObject.optString(BATCH_KEY_DRM_LICENSE_URL);
        }
        mName = jsonObject.getString(NAME_KEY);
        mUri = jsonObject.getString(URI_KEY);
        mSeekPreviewVTTFileURL = jsonObject.getString(SEEK_PREVIEW_VTT_FILE_URL_KEY);

        // The subtitle list is created here in every case, so items parsed from JSON have an empty
        // list rather than null when the array is absent.
        JSONArray subtitles = jsonObject.optJSONArray(SUBTITLES_KEY);
        mSubtitles = new ArrayList<>();
        if (subtitles != null) {
            if (subtitles.length() > 0) {
                for (int index = 0; index < subtitles.length(); index++) {
                    // getJSONObject throws JSONException for an entry that is not an object.
                    JSONObject subtitleJSON = subtitles.getJSONObject(index);
                    mSubtitles.add(new SampleSubtitle(subtitleJSON));
                }
            }
        }
    }

    /**
     * Items built by this and the other string constructors never get a subtitle list, so
     * getSubtitles returns null for them.
     */
    public SampleItem(String groupName, String name, String uri) {
        this(groupName, name, uri, null, null);
    }

    public SampleItem(String groupName, String name, String uri, String seekPreviewVTTFileURL) {
        this(groupName, name, uri, null, seekPreviewVTTFileURL);
    }

    public SampleItem(String groupName, String name, String uri, String drmUrl,
                      String seekPreviewVTTFileURL) {
        this(groupName, name, uri, drmUrl, null, seekPreviewVTTFileURL);
    }

    public SampleItem(String groupName, String name, String uri, String drmUrl,
                      String batchKeyDrmUrl, String seekPreviewVTTFileURL) {
        mGroupName = groupName;
        mDrmUrl = drmUrl;
        mName = name;
        mUri = uri;
        mBatchKeyDrmUrl = batchKeyDrmUrl;
        mSeekPreviewVTTFileURL = seekPreviewVTTFileURL;
        mRandomTracks = false;
    }

    public PlaybackItem getPlaybackItem() {
        return mPlaybackItem;
    }

    public void setPlaybackItem(PlaybackItem playbackItem) {
        mPlaybackItem = playbackItem;
    }

    public void setGroupName(String groupName) {
        mGroupName = groupName;
    }

    public void setRandomTracks(boolean randomTracks) {
        mRandomTracks = randomTracks;
    }

    /**
     * When not offline and the batch-key URL is non-empty, that URL is used; otherwise the plain
     * DRM URL is returned. For example, online with a batch URL of "" returns the DRM URL, and
     * offline mode returns the DRM URL in every case. A null argument throws NullPointerException
     * on unboxing.
     */
    public String getLicenseUrlToUse(Boolean isOfflineMode) {
        if (!isOfflineMode && mBatchKeyDrmUrl != null && !mBatchKeyDrmUrl.isEmpty()) {
            return mBatchKeyDrmUrl;
        }
        return mDrmUrl;
    }

    public void setDrmUrl(String drmUrl) {
        mDrmUrl = drmUrl;
    }

    public String getDrmUrl() {
        return mDrmUrl;
    }

    public String getBatchKeyDrmUrl() {
        return mBatchKeyDrmUrl;
    }

    public void setBatchKeyDrmUrl(String batchKeyDrmUrl) {
        mBatchKeyDrmUrl = batchKeyDrmUrl;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public String getUri() {
        return mUri;
    }

    public String getSeekPreviewVTTFileURL() {
        return mSeekPreviewVTTFileURL;
    }

    /**
     * Returns the internal list, so a caller that changes it changes this item's subtitles.
     */
    public ArrayList<SampleSubtitle> getSubtitles() {
        return mSubtitles;
    }

    public String getGroupName() {
        return mGroupName;
    }

    public boolean isRandomTracks() {
        return mRandomTracks;
    }

}
