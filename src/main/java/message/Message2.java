/*
 * Base wrapper for a JSON message: the constructor fixes the MessageType and a text copy of the
 * JSON, while timestamp and reference id start as 0 and "" and are set afterwards through setters
 * that subclasses inherit.
 */
package message;

import com.obratia.mqtt.mqttmanager.BaseMqttManager.MessageType;

import org.json.JSONObject;

public class Message2 {

    private JSONObject json;
    private MessageType type;
    private String rawJson;

    private long timestamp;
    private String referenceId;

    public Message2(JSONObject jsonObject) {
        this.json = jsonObject;


        // optString returns "" when the key is absent, which selects miscellaneous; any other
        // value must name a MessageType or valueOf throws.
        String type = json.optString("message_type");
        this.type = (type.length() == 0 ? MessageType.miscellaneous : MessageType.valueOf(type));
        // Taken once here, so later changes to the JSONObject returned by getJson do not show in
        // getRawJson.
        this.rawJson = this.json.toString();

        this.timestamp = 0;
        this.referenceId = "";
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getRawJson() {
        return rawJson;
    }

    public JSONObject getJson() {
        return json;
    }

    public MessageType getType() {
        return type;
    }

    public String getReferenceId() {
        return referenceId;
    }


    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }


    public void setReferenceId(String referenceId) {

        this.referenceId = referenceId;
    }


}
