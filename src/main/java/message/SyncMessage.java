/*
 * Message2 carrying a SyncState and the client id it refers to.
 */
package message;

import com.obratia.mqtt.mqttmanager.BaseMqttManager.SyncState;

import org.json.JSONObject;

public class SyncMessage extends Message2 {

    private SyncState syncState;
    private String clientId;

    public SyncMessage(JSONObject jsonObject) {
        super(jsonObject);

        // An absent or unknown message_sync_state throws from valueOf; an absent message_client_id
        // gives "".
        this.syncState = SyncState.valueOf(jsonObject.optString("message_sync_state"));
        this.clientId = jsonObject.optString("message_client_id");
    }

    public String getClientId() {
        return clientId;
    }

    public SyncState getSyncState() {
        return syncState;
    }
}
