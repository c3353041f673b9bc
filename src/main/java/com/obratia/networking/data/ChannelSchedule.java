/*
 * Parses one channel's schedule from JSON: channel fields come from the nested "channel" object
 * and a list of Program2 entries comes from the top-level "schedule" array. The channel code is
 * not in the JSON and must be supplied with setChannelCode. ChannelDetails.copyFrom later reads
 * that code as its manifest URL.
 */
package com.obratia.networking.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelSchedule implements Serializable {
    private static final String CHANNEL_KEY = "channel";
    private static final String ID_KEY = "id";
    private static final String PROVIDER_KEY = "provider";
    private static final String THUMBNAIL_KEY = "thumbnail";
    private static final String NAME_KEY = "name";
    private static final String SCHEDULE_KEY = "schedule";

    public String getId() {
        return id;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public ArrayList<Program2> getSchedule() {
        return schedule;
    }

    public String getProvider() {
        return provider;
    }

    public String getName() {
        return name;
    }

    private String id;
    private String thumbnail;
    private String provider;
    private String name;

    private String channelCode;

    /**
     * Filled by loadFromJson; getSchedule returns this same list, not a copy.
     */
    private ArrayList<Program2> schedule = new ArrayList<>();

    /**
     * Throws JSONException when "channel" is missing or when a schedule element is not an object.
     * Absent string fields become "", and an absent schedule leaves the list unchanged. Repeated
     * calls append.
     */
    public void loadFromJson(JSONObject json) throws JSONException{
        final JSONObject channelJson = json.getJSONObject(CHANNEL_KEY);
        this.id = channelJson.optString(ID_KEY);
        this.provider = channelJson.optString(PROVIDER_KEY);
        this.thumbnail = channelJson.optString(THUMBNAIL_KEY);
        this.name = channelJson.optString(NAME_KEY);

        final JSONArray arr = json.optJSONArray(SCHEDULE_KEY);
        if(arr != null){
            for(int i=0; i<arr.length(); i++){
                final JSONObject programJson = arr.getJSONObject(i);
                final Program2 program = new Program2();
                program.loadFromJson(programJson);

                schedule.add(program);
            }
        }

    }

    /**
     * Kept apart from the JSON fields; loadFromJson never touches it.
     */
    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }
}
