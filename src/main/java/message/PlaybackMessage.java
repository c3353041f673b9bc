/*
 * Message2 describing media to play: a PlaybackType plus id, group, title, stream, DRM and
 * thumbnail URLs and a start position, all read once in the constructor and exposed through
 * getters.
 */
package message;

import com.obratia.mqtt.mqttmanager.BaseMqttManager.PlaybackType;

import org.json.JSONObject;

public class PlaybackMessage extends Message2 {

    private PlaybackType playbackType;
    private String playbackId;
    private String groupId;
    private String title;
    private String playbackUrl;
    private String drmUrl;
    private String thumbnailUrl;
    private long playbackPosition;

    public PlaybackMessage(JSONObject jsonObject) {
        super(jsonObject);

        // The type is read first and is the one field that can fail: an absent or unknown
        // message_playback_type makes valueOf throw IllegalArgumentException.
        this.playbackType = PlaybackType.valueOf(jsonObject.optString("message_playback_type"));
        this.playbackId = jsonObject.optString("message_playback_id");
        this.groupId = jsonObject.optString("message_group_id");
        // Each absent string key yields an empty string rather than null.
        this.title = jsonObject.optString("message_title");
        this.playbackUrl = jsonObject.optString("message_playback_url");
        this.drmUrl = jsonObject.optString("message_drm_url");
        this.thumbnailUrl = jsonObject.optString("message_thumbnail_url");
        // optLong gives 0 when the key is absent or cannot be read as a number, so a position of 0
        // covers both the start and a missing value.
        this.playbackPosition = jsonObject.optLong("message_playback_position");
    }

    public String getDrmUrl() {
        return drmUrl;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getPlaybackId() {

        return playbackId;
    }

    public long getPlaybackPosition() {
        return playbackPosition;
    }

    public PlaybackType getPlaybackType() {
        return playbackType;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getTitle() {
        return title;
    }
}
