/*
 * Holds what the player needs for one title: manifest and license server URLs, identifiers, the
 * offline flag, key info and subtitle tracks. It is filled in one of two ways. The URL
 * constructors set the values directly. Otherwise the JSONObject constructor reads only name and
 * job number, and updateFromJson then reads the URLs and subtitles from a second object. The JSON
 * keys are the constants at the bottom of the class.
 */
package com.obratia.core.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlaybackInfo implements Serializable {
    private String contentId;
    private String jobNumber;
    private String title;
    private String manifestUrl;
    private String keyframeManifestUrl;
    private String drmLicenseServerUrl;

    private String batchKeyLicenseServerUrl = null;
    private boolean offline;
    private MediaItem2 keyInfo;
    private ArrayList<SubtitleTrack> subtitles;


    /**
     * Throws JSONException when "name" or "job_number" is absent. Every URL, the subtitles list
     * and keyInfo stay null until updateFromJson or the setters fill them.
     */
    public PlaybackInfo(JSONObject metaData) throws JSONException {
        this.setTitle(metaData.getString(NAME_KEY));
        this.setJobNumber(metaData.getString(JOB_NUMBER_KEY));
    }

    public PlaybackInfo(String contentId, String title, String manifestUrl) {
        // Leaves both license server URLs and the keyframe manifest URL null. getLicenseServerUrl
        // therefore returns null for an instance built this way until a setter or updateFromJson
        // adds a URL.
        this(contentId, title, manifestUrl, null, null, null);
    }

    public PlaybackInfo(String contentId, String title, String manifestUrl, String drmLicenseServerUrl, String batchKeyLicenseServerUrl, String keyframeManifestUrl) {
        this.contentId = contentId;
        this.drmLicenseServerUrl = drmLicenseServerUrl;
        this.title = title;
        this.manifestUrl = manifestUrl;
        this.batchKeyLicenseServerUrl = batchKeyLicenseServerUrl;
        this.keyframeManifestUrl = keyframeManifestUrl;
        this.offline = false;
    }

    public String getBatchKeyLicenseServerUrl() {
        return batchKeyLicenseServerUrl;
    }

    public String getDrmLicenseServerUrl() {
        return drmLicenseServerUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public String getJobNumber() {
        return jobNumber;
    }

    /**
     * Prefers the batch key URL and uses the DRM URL only when forceDrm is true or the batch key
     * URL is null or empty. With batch "b" and DRM "d", false gives "b" and true gives "d"; with
     * an empty batch URL, both give "d".
     */
    public String getLicenseServerUrl(Boolean forceDrm) {
        return !forceDrm && batchKeyLicenseServerUrl != null && !batchKeyLicenseServerUrl.isEmpty() ? batchKeyLicenseServerUrl : drmLicenseServerUrl;
    }

    public String getTitle() {
        return title;
    }
    public MediaItem2 getKeyInfo() {return keyInfo;}



    public String getKeyframeManifestUrl() {
        return keyframeManifestUrl;
    }

    public ArrayList<SubtitleTrack> getSubtitles() { return  subtitles; }

    public String getManifestUrl() {
        return manifestUrl;
    }

    public boolean getOffline() { return offline; }



    public void setBatchKeyLicenseServerUrl(String batchKeyLicenseServerUrl) {
        this.batchKeyLicenseServerUrl = batchKeyLicenseServerUrl;
    }

    public void setDrmLicenseServerUrl(String drmLicenseServerUrl) {
        this.drmLicenseServerUrl = drmLicenseServerUrl;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setJobNumber(String jobNumber) {
        this.jobNumber = jobNumber;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKeyInfo(MediaItem2 keyInfo) { this.keyInfo = keyInfo; }

    public void setOffline(boolean offline) { this.offline = offline; }
    
    public void updateFromJson(JSONObject jsonObject) throws JSONException {

        // These three keys are required, and a missing one throws JSONException. Setters that
        // already ran stay applied, so a failure can leave the object partly updated.
        setDrmLicenseServerUrl(jsonObject.getString(DRM_LICENSE_SERVER_URL_KEY));
        setManifestUrl(jsonObject.getString(MANIFEST_URL_KEY));
        setKeyframeManifestUrl(jsonObject.getString(KEYFRAME_MANIFEST_URL_KEY));

        // The batch key URL is replaced only when the key is present, so an object without the key
        // keeps whatever value was there before.
        if (jsonObject.has(BATCH_KEY_LICENSE_SERVER_URL_KEY)) {
            setBatchKeyLicenseServerUrl(jsonObject.optString(BATCH_KEY_LICENSE_SERVER_URL_KEY));
        }

        JSONArray subtitleArray = jsonObject.optJSONArray(SUBTITLES_KEY);
        // Each call starts a new list, so subtitles from an earlier call are dropped. A missing or
        // empty array leaves an empty list rather than null.
        subtitles = new ArrayList<>();
        if(subtitleArray != null && subtitleArray.length() > 0) {
            for (int i = 0; i < subtitleArray.length(); i++) {
                JSONObject subtitleObj = subtitleArray.optJSONObject(i);
                SubtitleTrack subtitle = new SubtitleTrack(subtitleObj);
                subtitles.add(subtitle);
            }
        }
    }
    
    public void setKeyframeManifestUrl(String keyframeManifestUrl) {
        this.keyframeManifestUrl = keyframeManifestUrl;
    }
    public void setManifestUrl(String manifestUrl) {
        this.manifestUrl = manifestUrl;
    }
    public static class SubtitleTrack implements Serializable {
        private static final long serialVersionUID = 7880360570138410755L;
        private static final String SUBTITLE_URL_KEY = "subtitleUrl";
        private static final String LANGUAGE_KEY = "language";
        private static final String LANGUAGE_CODE_KEY = "languageCode";
        private static final String EXTENSION_KEY = "extension";
        private static final String FORCED_KEY = "forced";

        private String url;
        private String language;
        private String languageCode;
        private String extension;
        private boolean forced;

        /**
         * Uses opt getters, so a missing key gives an empty string, or false for forced, rather
         * than an exception.
         */
        public SubtitleTrack(JSONObject jsonObject) {

            url = jsonObject.optString(SUBTITLE_URL_KEY);
            language = jsonObject.optString(LANGUAGE_KEY);
            languageCode = jsonObject.optString(LANGUAGE_CODE_KEY);
            extension = jsonObject.optString(EXTENSION_KEY);
            forced = jsonObject.optBoolean(FORCED_KEY);
        }

        public String getLanguageCode() {return languageCode;}
        public String getLanguage() {return language;}
        public String getExtension() {return extension;}
        public String getUrl() {return url;}
        public boolean getForced() {return forced;}
    }

    private static final long serialVersionUID = 3248594597672078770L;

    private static final String NAME_KEY = "name";
    private static final String DRM_LICENSE_SERVER_URL_KEY = "drmLicenseServerUrl";
    private static final String BATCH_KEY_LICENSE_SERVER_URL_KEY = "batchKeyLicenseServerUrl";
    private static final String MANIFEST_URL_KEY = "manifestUrl";
    private static final String KEYFRAME_MANIFEST_URL_KEY = "keyframeManifestUrl";
    private static final String SUBTITLES_KEY = "subtitles";

    private static final String JOB_NUMBER_KEY = "job_number";
}
