/*
 * Builds one channel's details either by parsing a JSON response or by copying a ChannelSchedule,
 * and the getters then expose the stored values. Both routes fill the same fields. copyFrom maps
 * the schedule's provider, thumbnail, name and channel code onto source, logo, title and
 * manifestUrl. Each program entry is parsed by Program2.
 */
package com.obratia.networking.data;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelDetails implements Serializable {

    private static final String CHANNEL_KEY = "channel";
    private static final String ID_KEY = "id";
    private static final String SOURCE_KEY = "source";
    private static final String LOGO_KEY = "logo";
    private static final String TITLE_KEY = "title";
    private static final String MANIFEST_URL_KEY = "manifestUrl";
    private static final String PROGRAMS_KEY = "programs";

    private String id;

    public String getId() {
        return id;
    }
    public String getLogo() {
        return logo;
    }
    public String getManifestUrl() {
        return manifestUrl;
    }
    public ArrayList<Program2> getPrograms() {
        return programs;
    }
    public String getSource() {
        return source;
    }
    public String getTitle() {
        return title;
    }
    private String logo;
    private String manifestUrl;
    private String source;
    private String title;

    /**
     * Starts empty; loadFromJson appends to it, while copyFrom replaces it with another list.
     */
    private ArrayList<Program2> programs = new ArrayList<>();

    /**
     * The "channel" object is required, and getJSONObject throws JSONException without it. Missing
     * string fields become "" through optString. The "programs" array is read from the top-level
     * object, not from inside "channel". Calling this twice appends the programs a second time.
     */
    public void loadFromJson(JSONObject json) throws JSONException {
        final JSONObject channelJson = json.getJSONObject(CHANNEL_KEY);
        id = channelJson.optString(ID_KEY);
        source = channelJson.optString(SOURCE_KEY);
        logo = channelJson.optString(LOGO_KEY);
        title = channelJson.optString(TITLE_KEY);
        manifestUrl = channelJson.optString(MANIFEST_URL_KEY);

        final JSONArray arr = json.optJSONArray(PROGRAMS_KEY);
        if(arr != null){
            for(int i=0; i<arr.length(); i++){
                final JSONObject programJson = arr.getJSONObject(i);
                final Program2 program = new Program2();
                program.loadFromJson(programJson);

                programs.add(program);
            }
        }

    }

    /**
     * The program list is assigned by reference, so this object and the schedule share one list
     * afterwards and an add to either shows in both.
     */
    public void copyFrom(ChannelSchedule schedule) {
        id = schedule.getId();
        source = schedule.getProvider();
        this.logo = schedule.getThumbnail();
        this.title = schedule.getName();
        // channelCode is only set through setChannelCode, so manifestUrl is null unless that was
        // called on the schedule first.
        manifestUrl = schedule.getChannelCode();
        programs = schedule.getSchedule();
    }
}
