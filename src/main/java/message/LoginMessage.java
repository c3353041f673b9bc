/*
 * Message2 describing a client's login: username, client id, device and ConnectionState.
 */
package message;

import com.obratia.mqtt.mqttmanager.BaseMqttManager.ConnectionState;

import org.json.JSONObject;

public class LoginMessage extends Message2 {

    private String username;
    private String clientId;
    private String device;
    private ConnectionState status;

    public LoginMessage(JSONObject message) {
        super(message);

        // The three string fields fall back to "" when their keys are absent.
        this.username = message.optString("message_username");
        this.clientId = message.optString("message_client_id");
        this.device = message.optString("message_device");
        // Status is parsed last, so an absent or unknown message_status throws
        // IllegalArgumentException after the strings are read, and construction fails.
        this.status = ConnectionState.valueOf(message.optString("message_status"));
    }

    public String getClientId() {
        return clientId;
    }

    public ConnectionState getStatus() {
        return status;
    }

    public String getDevice() {
        return device;
    }

    public String getUsername() {
        return username;
    }
}
