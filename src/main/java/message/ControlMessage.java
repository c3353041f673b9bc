/*
 * Message2 carrying a playback control command: control type, seek position and playback id read
 * from the JSON.
 */
package message;

import com.obratia.mqtt.mqttmanager.BaseMqttManager.ControlType;

import org.json.JSONObject;

public class ControlMessage extends Message2 {

    private ControlType controlType;
    private long seekPosition;
    private String playbackId;

    public ControlMessage(JSONObject jsonObject) {
        super(jsonObject);


        // optString yields "" for a missing key, so valueOf throws IllegalArgumentException and
        // the message is not built; a missing seek position becomes 0 and a missing playback id
        // becomes "".
        this.controlType = ControlType.valueOf(jsonObject.optString("message_control_type"));
        this.seekPosition = jsonObject.optLong("message_control_seek_position");
        this.playbackId = jsonObject.optString("message_playback_id");
    }

    public String getPlaybackId() {
        return playbackId;
    }

    public ControlType getControlType() {
        return controlType;
    }

    public long getSeekPosition() {
        return seekPosition;
    }
}
