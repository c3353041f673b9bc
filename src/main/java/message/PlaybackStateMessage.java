/*
 * Message2 reporting a player's state: PlayerState, title, playback id, client and username,
 * position, session time, group, host and thumbnail, all read in the constructor.
 */
package message;

import com.obratia.mqtt.mqttmanager.BaseMqttManager.PlayerState;

import org.json.JSONObject;

public class PlaybackStateMessage extends Message2 {

    private PlayerState playbackState;
    private String title;
    private String playbackId;
    private String clientId;
    private String username;
    private long playbackPosition;
    private long sessionTime;
    private String groupId;
    private String hostId;
    private String thumbnailUrl;


    public PlaybackStateMessage(JSONObject jsonObject) {
        super(jsonObject);


        // Only the state can fail; an absent or unknown message_playback_state makes valueOf throw
        // and no message is built.
        this.playbackState = PlayerState.valueOf(jsonObject.optString("message_playback_state"));
        this.title = jsonObject.optString("message_title");
        this.playbackId = jsonObject.optString("message_playback_id");
        // Absent string keys become "", so a report with no host or group still builds, with empty
        // ids.
        this.username = jsonObject.optString("message_username");
        this.clientId = jsonObject.optString("message_client_id");
        // Both longs default to 0 when absent, e.g. a JSON without message_playback_session_time
        // gives getSessionTime() == 0.
        this.playbackPosition = jsonObject.optLong("message_playback_position");
        // Session time comes from message_playback_session_time, a key that differs from the
        // field's name.
        this.sessionTime = jsonObject.optLong("message_playback_session_time");
        this.groupId = jsonObject.optString("message_group_id");
        this.hostId = jsonObject.optString("message_host_id");
        this.thumbnailUrl = jsonObject.optString("message_thumbnail_url");
    }

    public String getClientId() {
        return clientId;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getHostId() {
        return hostId;
    }

    public String getPlaybackId() {
        return playbackId;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public long getSessionTime() {
        return sessionTime;
    }

    public PlayerState getPlaybackState() {
        return playbackState;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getUsername() {
        return username;
    }
}
