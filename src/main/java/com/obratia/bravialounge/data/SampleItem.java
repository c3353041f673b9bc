/*
 * Holds one playable sample: display name, media URI, DRM license URL, optional subtitle tracks,
 * group name and a random-tracks flag. It is built either from a JSON object or from explicit
 * strings, and it is serializable so it can be passed around whole. Group name and random-tracks
 * are only set through the setters, because the JSON path never reads them.
 */
package com.obratia.bravialounge.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SampleItem implements Serializable {

    private final static String DRM_LICENSE_URL_KEY = "drm_license_url";
    private final static String NAME_KEY = "name";
    private final static String URI_KEY = "uri";
    private final static String SUBTITLES_KEY = "subtitles";

    private static final long serialVersionUID = 3248594597672078770L;
    private String mName;
    private String mUri;
    private String mDrmUrl;
    private boolean mRandomTracks;
    private ArrayList<SampleSubtitle> mSubtitles;
    private String mGroupName;

    /**
     * Throws JSONException if the drm_license_url, name or uri key is missing, since getString is
     * used for each of them. The subtitles key is optional, and an absent or empty array leaves an
     * empty list.
     */
    public SampleItem(JSONObject obj) throws JSONException {
        mDrmUrl = obj.getString(DRM_LICENSE_URL_KEY);
        mName = obj.getString(NAME_KEY);
        mUri = obj.getString(URI_KEY);
        JSONArray subtitles = obj.optJSONArray(SUBTITLES_KEY);
        mSubtitles = new ArrayList<>();
        if(subtitles != null && subtitles.length() > 0) {
            for(int i = 0; i < subtitles.length(); i++) {
                // getJSONObject throws JSONException for an entry that is not an object.
                JSONObject subtitle = subtitles.getJSONObject(i);
                SampleSubtitle sampleSubtitle = new SampleSubtitle(subtitle);
                mSubtitles.add(sampleSubtitle);
            }
        }
    }

    /**
     * Leaves mSubtitles null, so getSubtitles returns null for items built here, unlike the empty
     * list from the JSON constructor.
     */
    public SampleItem(String groupName, String name, String uri, String drmUrl){
        mGroupName = groupName;
        mDrmUrl = drmUrl;
        mName = name;
        mUri = uri;
        mRandomTracks = false;
    }

    public void setGroupName(String groupName){
        mGroupName = groupName;
    }
    public void setRandomTracks(boolean randomTracks){
        mRandomTracks = randomTracks;
    }

    public String getDrmUrl(){
        return mDrmUrl;
    }
    public String getName(){
        return mName;
    }
    public String getUri(){
        return mUri;
    }
    public ArrayList<SampleSubtitle> getSubtitles(){
        return mSubtitles;
    }
    public String getGroupName(){
        return mGroupName;
    }
    public boolean isRandomTracks(){
        return mRandomTracks;
    }
}
